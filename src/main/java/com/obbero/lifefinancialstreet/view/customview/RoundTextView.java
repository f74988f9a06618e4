/*
 * Paints a pill-shaped background in the current colour behind the text; setRoundColor changes the
 * colour and redraws.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView on a rounded background of roundColor (blue at first); ObjectAnimator animates it
 * through "roundColor".
 */
public class RoundTextView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff199bff);
    }

    public void setRoundColor(int roundColor) {
        paint.setColor(roundColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height makes the ends fully round, e.g. a view 40 px high
        // gets 20 px corners.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        // The text is drawn after the shape so it stays on top.
        super.onDraw(canvas);
    }
}

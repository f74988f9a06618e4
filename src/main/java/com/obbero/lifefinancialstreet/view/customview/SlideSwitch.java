/*
 * Custom-drawn on/off switch holding a single boolean. Touch acts only on finger lift, flipping
 * the state through setState, which redraws and then calls open or close on the listener.
 * setStateWithoutOperate is the silent path for setting the state from code without callbacks.
 * onDraw reads the state to choose the track colour and the end the knob sits at.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * On/off switch. A tap flips it and reports open() or close() to the SlideListener; setState
 * reports too, setStateWithoutOperate only shows the new state.
 */
public class SlideSwitch extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean state;
    private SlideListener slideListener;

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 50 by 30 dp (100 by 60 px at density 2); resolveSize replaces it when
        // the parent gives an exact size and caps it under an at-most limit.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), radius = h / 2f;
        paint.setColor(state ? 0xff16b172 : 0xffcccccc);
        canvas.drawRoundRect(0, 0, getWidth(), h, radius, radius, paint);
        paint.setColor(0xffffffff);
        // The knob radius is two pixels less than half the height, leaving a rim of track around
        // it; when on, the knob sits at the right end.
        canvas.drawCircle(state ? getWidth() - radius : radius, radius, radius - 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled switch returns false, so it neither flips nor consumes the gesture.
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Any lift flips the switch, even one after the finger slid off the view.
            setState(!state);
        }
        // Returning true on the down event keeps the later events, including the up, coming here.
        return true;
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public boolean getState() {
        return state;
    }

    /**
     * The listener is called even when the state did not change, because no comparison is made.
     */
    public void setState(boolean state) {
        setStateWithoutOperate(state);
        if (slideListener != null) {
            if (state) {
                slideListener.open();
            } else {
                slideListener.close();
            }
        }
    }

    public void setStateWithoutOperate(boolean state) {
        this.state = state;
        invalidate();
    }

    /** 开关 回调 */
    public interface SlideListener {
        void open();

        void close();
    }
}

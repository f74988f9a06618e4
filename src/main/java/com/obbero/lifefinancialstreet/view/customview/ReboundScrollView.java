/*
 * Adds an elastic overscroll to a ScrollView by moving its single child with translationY instead
 * of scrolling. While the view sits at its top or bottom edge, each move adds half the finger's
 * travel to the child's offset. On release or cancel, the offset animates back to zero in 200 ms.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView whose content can be pulled past the top or the bottom by half the finger's way and
 * springs back when released.
 */
public class ReboundScrollView extends ScrollView {

    /**
     * Y of the previous move event, or -1 when no drag is in progress, so the first move only
     * records a start point.
     */
    private float lastY = -1;

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    float y = ev.getY();
                    if (lastY >= 0) {
                        // Halved drag delta: a finger moving 40 px down shifts the content 20 px.
                        float dy = (y - lastY) / 2;
                        boolean atTop = getScrollY() == 0;
                        // Also true when the content is no taller than the view, since the largest
                        // scroll is then 0 or below.
                        boolean atBottom = getScrollY() >= content.getHeight() - getHeight();
                        float moved = content.getTranslationY();
                        // An offset already applied keeps the drag in stretch mode in either
                        // direction, so moving back first shrinks the offset.
                        if ((atTop && (dy > 0 || moved > 0)) || (atBottom && (dy < 0 || moved < 0))) {
                            content.setTranslationY(moved + dy);
                            lastY = y;
                            // Consumes the move so the base ScrollView does not scroll at the same
                            // time.
                            return true;
                        }
                    }
                    lastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastY = -1;
                    content.animate().translationY(0).setDuration(200).start();
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}

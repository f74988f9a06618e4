package com.obbero.lifefinancialstreet.view.customview;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

/**
 * Opens (down) a layout from height 0 to targetHeight, or closes it (up) back to 0 and hides it.
 */
public class DropDownAnim extends Animation {

    private final RelativeLayout view;
    private final int targetHeight;
    private final boolean down;

    public DropDownAnim(RelativeLayout view, int targetHeight, boolean down) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.down = down;
    }

    /** startAnimation sets the start time; a closed (GONE) layout is shown then, or it would never draw. */
    @Override
    public void setStartTime(long startTimeMillis) {
        super.setStartTime(startTimeMillis);
        if (down) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        view.getLayoutParams().height = (int) (targetHeight * (down ? interpolatedTime : 1 - interpolatedTime));
        if (!down && interpolatedTime >= 1) {
            view.setVisibility(View.GONE);
        }
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}

/*
 * RelativeLayout subclass with no behaviour of its own: the inflation constructor and the nested
 * LayoutParams pass their arguments straight to RelativeLayout.
 */
package com.obbero.lifefinancialstreet.view.customview.percent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout of the percent layouts; its children take its own LayoutParams.
 */
public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes pixel sizes or MATCH_PARENT/WRAP_CONTENT as RelativeLayout does; nothing here reads
     * percentages.
     */
    public static class LayoutParams extends RelativeLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}

/*
 * RecyclerView whose height is capped by a maximum read from its XML attributes. When the maximum
 * is positive, the view is measured under an AT_MOST spec of that size in place of the parent's
 * height spec.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.obbero.lifefinancialstreet.R;

public class MaxHeightRecyclerView extends RecyclerView {
    private int mMaxHeight;

    /**
     * Attributes are not read here, so the maximum stays 0 and the height is not capped.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // first attribute of the MaxHeightRecyclerView styleable: the maximum height
        mMaxHeight = a.getLayoutDimension(0, mMaxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Example: with a maximum of 300 px, content 200 px tall measures 200 and content 800 px
        // tall measures 300. A match_parent or wrap_content value reads as a negative number and
        // leaves the parent's spec in place.
        int newHeigthMeasureSpec = mMaxHeight > 0 ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightSpec;

        super.onMeasure(widthSpec, newHeigthMeasureSpec);
    }
}

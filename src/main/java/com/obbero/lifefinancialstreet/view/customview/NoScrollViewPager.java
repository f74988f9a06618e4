/*
 * ViewPager whose finger swiping can be switched off. When paging is disabled, both touch methods
 * return false without calling the ViewPager code, so the pager neither intercepts nor consumes
 * touches and its children still get them. setCurrentItem is not affected.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off with setPagingEnabled(false); pages then change only
 * through setCurrentItem.
 */
public class NoScrollViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With paging off, && short-circuits, so ViewPager never sees the touch and never starts a
        // drag.
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves the touch to the child views, so their clicks and scrolling
        // still work when paging is off.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}

/*
 * Classifies each scroll change of a WebView as reaching the page end, the top, or neither. It
 * reports exactly one of the three to an optional listener.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that tells its OnScrollChangeListener when the page reaches its end or its top, and
 * passes every other scroll change on.
 */
public class ScrollWebView extends WebView {

    private OnScrollChangeListener onScrollChangeListener;

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener == null) {
            return;
        }
        // getContentHeight is in CSS pixels, so it is scaled to view pixels before it is compared
        // with the scroll offset.
        float contentHeight = getContentHeight() * getScale();
        // Anything within one pixel of the bottom counts as the end, which absorbs rounding from
        // the scale; content of 2000 px in an 800 px view reports the end from t = 1199 on.
        if (contentHeight - (getHeight() + t) <= 1) {
            onScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else if (t == 0) {
            onScrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else {
            onScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}

// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), not served by any registry: only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.widget.ScrollView;

final class ScrollViews {
    /** Whether the scroll view shows the bottom of its content. */
    static boolean atEnd(ScrollView v) {
        return v.getChildCount() == 0 || v.getScrollY() >= v.getChildAt(0).getHeight() - v.getHeight();
    }
}

/*
 * Keeps a pinned letter title over a ListView of FriendBean rows. On each scroll it shows the
 * first visible friend's letter, and when the next row begins a new letter it slides the title up
 * by the first child's position. FriendAdapter calls setUp after every data change, which
 * registers the helper as the scroll listener again and hides the title when the list is empty. It
 * works with the list's adapter either directly or wrapped for header views; without headers, the
 * adapter must be a FriendAdapter.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.bean.FriendBean;

class ListViewHelper implements AbsListView.OnScrollListener {
    public ListViewHelper(ListView listView, TextView titleView) {
        this.listView = listView;
        this.titleView = titleView;
    }

    private ListView listView;
    private TextView titleView;

    public void setUp() {
        listView.setOnScrollListener(this);
        if (listView.getAdapter().getCount() == 0) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            int count = listView.getHeaderViewsCount();
            // Positions below the header count belong to header views, so no title is shown over
            // them.
            if (firstVisibleItem < count) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                FriendBean bean = (FriendBean) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter().getItem(
                        firstVisibleItem - count);
                titleView.setText(bean.getFirstLetter() + "");
                // The next row is passed on only if it exists in the wrapped adapter; on the last
                // row no relayout is done.
                if (firstVisibleItem + 1 - count < ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter().getCount()) {
                    reLayoutItemTitle(bean, (FriendBean) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter().getItem(
                            firstVisibleItem + 1 - count));
                }
            }
        } else {
            if (listView.getAdapter().getCount() == 0) {
                titleView.setVisibility(View.GONE);
            } else if (firstVisibleItem < listView.getAdapter().getCount()) {
                titleView.setVisibility(View.VISIBLE);
                FriendBean bean = ((FriendAdapter) listView.getAdapter()).getItem(firstVisibleItem);
                titleView.setText(bean.getFirstLetter() + "");
                // Without headers, totalItemCount equals the adapter's count, so this checks that
                // a next row exists.
                if (firstVisibleItem + 1 < totalItemCount) {
                    reLayoutItemTitle(bean, (FriendBean) listView.getAdapter().getItem(firstVisibleItem + 1));
                }
            }
        }
    }

    /**
     * Example: with a title 40 pixels high and the first child's bottom at 25, top is -15 and
     * bottom is 25, so the title is pushed up by 15 as the next letter's header comes in; with the
     * bottom at 60, it stays at 0 to 40. When both rows share a letter, it is put back at the top.
     */
    private void reLayoutItemTitle(FriendBean bean, FriendBean bean2) {
        if (bean.getFirstLetter() != bean2.getFirstLetter()) {
            View childView = listView.getChildAt(0);
            if (childView != null) {
                int childBottom = childView.getBottom();
                int left = 0;
                int top;
                if (childBottom > titleView.getMeasuredHeight()) {
                    top = 0;
                } else {
                    top = childBottom - titleView.getMeasuredHeight();
                }
                int right = titleView.getMeasuredWidth();
                int bottom = childBottom >= titleView.getMeasuredHeight() ? titleView.getMeasuredHeight() : childBottom;
                titleView.layout(left, top, right, bottom);
            }
        } else {
            int left = 0;
            int right = titleView.getMeasuredWidth();
            int bottom = titleView.getMeasuredHeight();
            titleView.layout(left, 0, right, bottom);
        }
    }
}

// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), not served by any registry: only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs) {
            private boolean footerAdded;

            @Override
            public void setAdapter(android.widget.ListAdapter adapter) {
                // as in the library, the loading footer's frame goes in last, after the app's own footers
                if (!footerAdded) {
                    addFooterView(new android.widget.FrameLayout(getContext()), null, false);
                    footerAdded = true;
                }
                super.setAdapter(adapter);
            }
        };
        listView.setId(android.R.id.list);
        // as in the library, the loading header is the list's first row, so tapped positions start at 1
        listView.addHeaderView(new android.widget.FrameLayout(context), null, false);
        return listView;
    }
}

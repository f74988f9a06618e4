// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), not served by any registry: only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical LinearLayout of a header loading layout, the refreshable view and a footer loading
 * layout. Pulling past the header's height at the top (or the footer's at the bottom), as the mode
 * allows, or setRefreshing(), starts a refresh and calls the listener for that end;
 * onRefreshComplete() ends it. Children given in a layout file go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullToRefresh() {
            return this != DISABLED && this != MANUAL_REFRESH_ONLY;
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final T refreshableView;
    private final LoadingLayout header, footer;
    private final int touchSlop, threshold;
    private Mode mode = Mode.PULL_FROM_START, currentMode = Mode.PULL_FROM_START, pulling;
    private boolean refreshing;
    private float initY;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The point at which a release starts a refresh is fixed here at 60 dp of pull, counted
        // after the drag is halved. The library uses the height of the loading layout instead.
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        header = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新...");
        footer = new LoadingLayout(context, "上拉加载更多", "松开加载更多", "正在加载...");
        refreshableView = createRefreshableView(context, attrs);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Builds the view that scrolls inside this one. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A child from a layout file goes into the refreshable view when that view is a ViewGroup.
        // Otherwise, as with a list or grid, it is added to this outer layout, below the footer.
        // The library instead tries to add every child to the refreshable view and throws when
        // that view is not a ViewGroup.
        if (refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        currentMode = mode != Mode.BOTH ? mode : Mode.PULL_FROM_START;
    }

    public final Mode getMode() {
        return mode;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    public ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                for (LoadingLayout l : layouts(includeStart, includeEnd)) l.pull = label;
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                for (LoadingLayout l : layouts(includeStart, includeEnd)) l.release = label;
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                for (LoadingLayout l : layouts(includeStart, includeEnd)) l.refreshingText = label;
            }

            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                for (LoadingLayout l : layouts(includeStart, includeEnd)) {
                    l.sub.setText(label);
                    l.sub.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
                }
            }
        };
    }

    private LoadingLayout[] layouts(boolean start, boolean end) {
        return start && end ? new LoadingLayout[]{header, footer}
                : start ? new LoadingLayout[]{header} : end ? new LoadingLayout[]{footer} : new LoadingLayout[0];
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    /** Starts a refresh from the current end, as a pull would; the scroll flag is not used here. */
    public final void setRefreshing(boolean doScroll) {
        if (!refreshing) startRefresh(currentMode);
    }

    public final void onRefreshComplete() {
        refreshing = false;
        header.show(false, 0);
        footer.show(false, 0);
    }

    private void startRefresh(Mode end) {
        refreshing = true;
        currentMode = end;
        LoadingLayout l = end == Mode.PULL_FROM_END ? footer : header;
        l.label.setText(l.refreshingText);
        l.show(true, LayoutParams.WRAP_CONTENT);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(PullToRefreshBase.this);
                } else if (onRefreshListener2 != null) {
                    if (currentMode == Mode.PULL_FROM_END) onRefreshListener2.onPullUpToRefresh(PullToRefreshBase.this);
                    else onRefreshListener2.onPullDownToRefresh(PullToRefreshBase.this);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mode.permitsPullToRefresh() || refreshing) return false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            initY = ev.getY();
            pulling = null;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && pulling == null) {
            float dy = ev.getY() - initY;
            if (dy > touchSlop && mode.showHeaderLoadingLayout() && isReadyForPullStart()) pulling = Mode.PULL_FROM_START;
            else if (-dy > touchSlop && mode.showFooterLoadingLayout() && isReadyForPullEnd()) pulling = Mode.PULL_FROM_END;
        }
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pulling == null) return super.onTouchEvent(ev);
        LoadingLayout l = pulling == Mode.PULL_FROM_END ? footer : header;
        int dist = (int) Math.max(0, (pulling == Mode.PULL_FROM_END ? initY - ev.getY() : ev.getY() - initY) / 2);
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            l.label.setText(dist >= threshold ? l.release : l.pull);
            l.show(true, dist);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            Mode end = pulling;
            pulling = null;
            // A refresh starts here on release even if no listener is set, and a cancelled gesture
            // never starts one. The library needs a listener, and it treats cancel the same as
            // release.
            if (dist >= threshold && ev.getAction() == MotionEvent.ACTION_UP) startRefresh(end);
            else l.show(false, 0);
        }
        return true;
    }

    /** A header or footer: a label and an optional last-updated line. */
    private static class LoadingLayout extends LinearLayout {
        final TextView label, sub;
        CharSequence pull, release, refreshingText;

        LoadingLayout(Context context, CharSequence pull, CharSequence release, CharSequence refreshing) {
            super(context);
            this.pull = pull;
            this.release = release;
            this.refreshingText = refreshing;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            label = new TextView(context);
            sub = new TextView(context);
            sub.setVisibility(GONE);
            addView(label);
            addView(sub);
            setVisibility(GONE);
        }

        void show(boolean visible, int height) {
            setVisibility(visible ? VISIBLE : GONE);
            getLayoutParams().height = height;
            requestLayout();
        }
    }
}

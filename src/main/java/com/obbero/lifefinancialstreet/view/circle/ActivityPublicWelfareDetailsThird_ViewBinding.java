/*
 * Connects ActivityPublicWelfareDetailsThird's twelve view fields to views found by id under a
 * source view, defaulting to the window's decor view. Taps on tv_comment and on tvClickToExpand
 * both go, debounced, to the one onClick of the target, which receives the tapped view. unbind
 * nulls all twelve fields, detaches both listeners and throws if it is called a second time.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.ScrollWebView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityPublicWelfareDetailsThird_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses this to refuse a second call.
     */
    private ActivityPublicWelfareDetailsThird target;

    /**
     * The two clickable views are kept so their listeners can be removed after the matching fields
     * are nulled.
     */
    private View view2131296747;
    private View view2131296736;

    @UiThread
    public ActivityPublicWelfareDetailsThird_ViewBinding(ActivityPublicWelfareDetailsThird target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityPublicWelfareDetailsThird_ViewBinding(final ActivityPublicWelfareDetailsThird target, View source) {
        this.target = target;

        View view;
        // Any missing id or mismatched type throws here, with the quoted field description in the
        // message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ScrollWebView.class);
        target.pullToRefreshListView1 = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView1, "field 'pullToRefreshListView1'", PullToRefreshScrollView.class);
        target.listviewWelfareComment = Utils.findRequiredViewAsType(source, R.id.listview_welfare_comment, "field 'listviewWelfareComment'", ListView.class);
        // Found as a plain View so the same instance becomes both the tv_comment field and the
        // click source.
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'onClick'");
        target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        view2131296747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        // Same pattern as tv_comment; both listeners call the same onClick method of the target.
        view = Utils.findRequiredView(source, R.id.tv_click_to_expand, "field 'tvClickToExpand' and method 'onClick'");
        target.tvClickToExpand = Utils.castView(view, R.id.tv_click_to_expand, "field 'tvClickToExpand'", TextView.class);
        view2131296736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityPublicWelfareDetailsThird target = this.target;
        // Throws on a repeated unbind, since this.target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.iv_more = null;
        target.webView = null;
        target.pullToRefreshListView1 = null;
        target.listviewWelfareComment = null;
        target.tv_comment = null;
        target.tvProgress = null;
        target.progressBar2 = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.tvClickToExpand = null;
        target.ll_container = null;

        // Both listeners are removed through the kept references, because the fields above are
        // already null.
        view2131296747.setOnClickListener(null);
        view2131296747 = null;
        view2131296736.setOnClickListener(null);
        view2131296736 = null;
    }
}

/*
 * Binds the cart screen's views into an ActivityCart and wires five of them to its click handler,
 * then undoes both on unbind. The constructor finds each required view under a root view and
 * stores it in the matching activity field. For the clickable views it also keeps the view in a
 * private field and attaches a debouncing listener. unbind runs once after construction: it nulls
 * every field it set and detaches the five listeners. All of this runs on the UI thread.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.RecyclerViewForScrollView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityCart_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, which marks the binding as
     * released.
     */
    private ActivityCart target;

    /**
     * Kept only so unbind can detach tv_delete_off's listener. The four view fields below do the
     * same for tv_add_order, tv_move_collect, tv_delete and tv_goto_look.
     */
    private View view2131624319;

    private View view2131624465;

    private View view2131624466;

    private View view2131624467;

    private View view2131624473;

    @UiThread
    public ActivityCart_ViewBinding(ActivityCart target) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityCart_ViewBinding(final ActivityCart target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error naming the quoted field when the id is absent or
        // the view has another type. The description strings only feed that message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToRefreshScrollView.class);
        target.rv_on = Utils.findRequiredViewAsType(source, R.id.rv_on, "field 'rv_on'", RecyclerViewForScrollView.class);
        target.rv_off = Utils.findRequiredViewAsType(source, R.id.rv_off, "field 'rv_off'", RecyclerViewForScrollView.class);
        // Clickable views are found and then cast, so one reference can fill the field, be kept
        // for unbind and receive the listener.
        view = Utils.findRequiredView(source, R.id.tv_delete_off, "field 'tv_delete_off' and method 'onClick'");
        target.tv_delete_off = Utils.castView(view, R.id.tv_delete_off, "field 'tv_delete_off'", TextView.class);
        view2131624319 = view;
        // Drops clicks that arrive before the main thread re-enables clicking after the previous
        // one. It then passes the tapped view to the shared onClick, so one handler serves all
        // five views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_order, "field 'tv_add_order' and method 'onClick'");
        target.tv_add_order = Utils.castView(view, R.id.tv_add_order, "field 'tv_add_order'", TextView.class);
        view2131624465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_move_collect, "field 'tv_move_collect' and method 'onClick'");
        target.tv_move_collect = Utils.castView(view, R.id.tv_move_collect, "field 'tv_move_collect'", TextView.class);
        view2131624466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        view2131624467 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.cb_all = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cb_all'", CheckBox.class);
        target.rl_delete_off = Utils.findRequiredViewAsType(source, R.id.rl_delete_off, "field 'rl_delete_off'", RelativeLayout.class);
        target.rl_list_none = Utils.findRequiredViewAsType(source, R.id.rl_list_none, "field 'rl_list_none'", RelativeLayout.class);
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_goto_look, "field 'tv_goto_look' and method 'onClick'");
        target.tv_goto_look = Utils.castView(view, R.id.tv_goto_look, "field 'tv_goto_look'", TextView.class);
        view2131624473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityCart target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.scrollView = null;
        target.rv_on = null;
        target.rv_off = null;
        target.tv_delete_off = null;
        target.tv_total_price = null;
        target.tv_add_order = null;
        target.tv_move_collect = null;
        target.tv_delete = null;
        target.textView2 = null;
        target.cb_all = null;
        target.rl_delete_off = null;
        target.rl_list_none = null;
        target.rl_bottom = null;
        target.tv_goto_look = null;

        // Each listener captures target, so it is removed before the view reference is dropped.
        view2131624319.setOnClickListener(null);
        view2131624319 = null;
        view2131624465.setOnClickListener(null);
        view2131624465 = null;
        view2131624466.setOnClickListener(null);
        view2131624466 = null;
        view2131624467.setOnClickListener(null);
        view2131624467 = null;
        view2131624473.setOnClickListener(null);
        view2131624473 = null;
    }
}

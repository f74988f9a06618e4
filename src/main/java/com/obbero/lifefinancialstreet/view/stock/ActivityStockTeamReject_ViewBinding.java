package com.obbero.lifefinancialstreet.view.stock;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

/**
 * Binds the reject screen's views and its confirm click. Views are located in the source view, and
 * tv_ok is wired to the activity's onClick.
 */
public class ActivityStockTeamReject_ViewBinding implements Unbinder {
    private ActivityStockTeamReject target;

    private View viewTvOk;

    @UiThread
    public ActivityStockTeamReject_ViewBinding(ActivityStockTeamReject target) {
        // Uses the activity window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityStockTeamReject_ViewBinding(final ActivityStockTeamReject target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type.
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
        target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        viewTvOk = view;
        // The debouncing listener forwards the click to the activity's onClick.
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
        ActivityStockTeamReject target = this.target;
        // Calling unbind a second time fails, because target was already cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_bar = null;
        target.listview = null;
        target.tv_ok = null;

        // Removing the listener drops the click handler's reference to the activity.
        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
    }
}

/*
 * Connects the activity's bound view fields to views in its layout, and later disconnects them. A
 * constructor looks up each field's view by id in a source view, which defaults to the window's
 * decor view, and assigns it with a type check. unbind then nulls those fields and forgets the
 * target, so a second call throws.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityStockTeamList_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the bindings as already released.
     */
    private ActivityStockTeamList target;

    @UiThread
    public ActivityStockTeamList_ViewBinding(ActivityStockTeamList target) {
        // The decor view holds the whole window content, so ids from the layout set by
        // setContentView resolve from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityStockTeamList_ViewBinding(ActivityStockTeamList target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException that names the field, such as
        // "field 'title_bar'", if the id is absent or the view has another type; the activity must
        // have set its content view before binding.
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullToRefreshListView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.tv_team_slogan = Utils.findRequiredViewAsType(source, R.id.tv_team_slogan, "field 'tv_team_slogan'", TextView.class);
        target.tv_team_yield = Utils.findRequiredViewAsType(source, R.id.tv_team_yield, "field 'tv_team_yield'", TextView.class);
        target.tv_team_name = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tv_team_name'", TextView.class);
        target.ll_unjoined_unstarted = Utils.findRequiredViewAsType(source, R.id.ll_unjoined_unstarted, "field 'll_unjoined_unstarted'", LinearLayout.class);
        target.ll_unjoined_started = Utils.findRequiredViewAsType(source, R.id.ll_unjoined_started, "field 'll_unjoined_started'", LinearLayout.class);
        target.rl_joined = Utils.findRequiredViewAsType(source, R.id.rl_joined, "field 'rl_joined'", RelativeLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.ll_team_detail = Utils.findRequiredViewAsType(source, R.id.ll_team_detail, "field 'll_team_detail'", LinearLayout.class);
        target.ll_team_create = Utils.findRequiredViewAsType(source, R.id.ll_team_create, "field 'll_team_create'", LinearLayout.class);
        target.ll_team_account = Utils.findRequiredViewAsType(source, R.id.ll_team_account, "field 'll_team_account'", LinearLayout.class);
        target.ll_team_account1 = Utils.findRequiredViewAsType(source, R.id.ll_team_account1, "field 'll_team_account1'", LinearLayout.class);
        target.ll_team_account2 = Utils.findRequiredViewAsType(source, R.id.ll_team_account2, "field 'll_team_account2'", LinearLayout.class);
        target.iv_search_delete = Utils.findRequiredViewAsType(source, R.id.iv_search_delete, "field 'iv_search_delete'", ImageView.class);
        target.ll_warning = Utils.findRequiredViewAsType(source, R.id.ll_warning, "field 'll_warning'", LinearLayout.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityStockTeamList target = this.target;
        // Checking and clearing target first makes a second unbind fail rather than null the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the bound fields are released; the header copies found in setData and all other
        // state are left untouched.
        target.title_bar = null;
        target.listview = null;
        target.frameLayout = null;
        target.tv_team_slogan = null;
        target.tv_team_yield = null;
        target.tv_team_name = null;
        target.ll_unjoined_unstarted = null;
        target.ll_unjoined_started = null;
        target.rl_joined = null;
        target.et_search = null;
        target.ll_team_detail = null;
        target.ll_team_create = null;
        target.ll_team_account = null;
        target.ll_team_account1 = null;
        target.ll_team_account2 = null;
        target.iv_search_delete = null;
        target.ll_warning = null;
        target.tv_search = null;
    }
}

/*
 * Binds the team details screen: it looks up the title bar, team info texts, list, warning row and
 * pull-to-refresh scroll view by id and stores them on the activity. Five views (invite, setting,
 * edit setting, quit and the bottom text) get debouncing click listeners. Each listener passes the
 * clicked view to one shared onClick(View), so the activity must tell them apart by the view or
 * its id. Each raw clickable view is also kept here, so unbind() can null the activity's fields
 * and then detach all five listeners. A second unbind() throws.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.ListViewForScrollView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityStockTeamDetails_ViewBinding implements Unbinder {
  private ActivityStockTeamDetails target;

  /**
   * These fields hold the clickable views apart from the target's fields, so their listeners can
   * be removed after those fields are nulled.
   */
  private View inviteView;
  private View teamSettingView;
  private View teamEditSettingView;
  private View teamQuitView;
  private View bottomView;

  @UiThread
  public ActivityStockTeamDetails_ViewBinding(ActivityStockTeamDetails activity) {
    // Uses the decor view as the lookup root, so the content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ActivityStockTeamDetails_ViewBinding(final ActivityStockTeamDetails target, View source) {
    this.target = target;

    // This variable is reused for each clickable view. Each use needs the uncast View both for the
    // listener and for its own field above.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'll_invite' and method 'onClick'");
    target.ll_invite = Utils.castView(view, R.id.ll_invite, "field 'll_invite'", LinearLayout.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is forwarded, and it is how the shared handler tells the five
        // clickable views apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_setting, "field 'll_team_setting' and method 'onClick'");
    target.ll_team_setting = Utils.castView(view, R.id.ll_team_setting, "field 'll_team_setting'", LinearLayout.class);
    teamSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_edit_setting, "field 'll_team_edit_setting' and method 'onClick'");
    target.ll_team_edit_setting = Utils.castView(view, R.id.ll_team_edit_setting, "field 'll_team_edit_setting'", LinearLayout.class);
    teamEditSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_quit, "field 'll_team_quit' and method 'onClick'");
    target.ll_team_quit = Utils.castView(view, R.id.ll_team_quit, "field 'll_team_quit'", LinearLayout.class);
    teamQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    target.tv_team_name = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tv_team_name'", TextView.class);
    target.tv_team_slogan = Utils.findRequiredViewAsType(source, R.id.tv_team_slogan, "field 'tv_team_slogan'", TextView.class);
    target.tv_team_yield = Utils.findRequiredViewAsType(source, R.id.tv_team_yield, "field 'tv_team_yield'", TextView.class);
    target.tv_team_unit = Utils.findRequiredViewAsType(source, R.id.tv_team_unit, "field 'tv_team_unit'", TextView.class);
    target.tv_team_number = Utils.findRequiredViewAsType(source, R.id.tv_team_number, "field 'tv_team_number'", TextView.class);
    // tv_bottom is bound like the layouts above, and a TextView can take clicks through the same
    // onClick(View) route.
    view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'tv_bottom' and method 'onClick'");
    target.tv_bottom = Utils.castView(view, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    bottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.ll_warning = Utils.findRequiredViewAsType(source, R.id.ll_warning, "field 'll_warning'", LinearLayout.class);
    // The pull-to-refresh scroll view is bound as a plain field with no listener. Any refresh
    // handling must be set up by the activity.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityStockTeamDetails target = this.target;
    // Bindings can be cleared only once; a repeated call throws instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_invite = null;
    target.ll_team_setting = null;
    target.ll_team_edit_setting = null;
    target.ll_team_quit = null;
    target.title_bar = null;
    target.tv_team_name = null;
    target.tv_team_slogan = null;
    target.tv_team_yield = null;
    target.tv_team_unit = null;
    target.tv_team_number = null;
    target.tv_bottom = null;
    target.listview = null;
    target.ll_warning = null;
    target.scroll_view = null;

    // Each listener captures the activity, so the listeners are removed to drop that reference.
    // Each stored view is then nulled so this binding holds no views.
    inviteView.setOnClickListener(null);
    inviteView = null;
    teamSettingView.setOnClickListener(null);
    teamSettingView = null;
    teamEditSettingView.setOnClickListener(null);
    teamEditSettingView = null;
    teamQuitView.setOnClickListener(null);
    teamQuitView = null;
    bottomView.setOnClickListener(null);
    bottomView = null;
  }
}

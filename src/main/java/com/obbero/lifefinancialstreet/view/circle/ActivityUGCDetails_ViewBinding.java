/*
 * Binds the views of an ActivityUGCDetails screen to the activity's fields, and later clears them.
 * The constructor finds each required view by id under a root view, casts it to the field's type
 * and assigns it to the target. Two text views, the activity creator and the click-to-expand view,
 * also get debounced click listeners that forward to target.onClick. Those two views are kept in
 * this object so unbind can detach their listeners. unbind works once per instance; a second call
 * throws.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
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

public class ActivityUGCDetails_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which also marks the bindings as cleared.
   */
  private ActivityUGCDetails target;

  /**
   * Creator text view, kept only so unbind can remove the click listener attached in the
   * constructor.
   */
  private View view7f090565;

  /**
   * Click-to-expand text view, kept for the same reason as the creator view above.
   */
  private View view7f0905bd;

  @UiThread
  public ActivityUGCDetails_ViewBinding(ActivityUGCDetails target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // window and the layout must already be inflated into it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityUGCDetails_ViewBinding(final ActivityUGCDetails target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, with the quoted field description in
    // the message, instead of leaving a null field to fail later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.layoutIndicator = Utils.findRequiredViewAsType(source, R.id.layout_indicator, "field 'layoutIndicator'", LinearLayout.class);
    target.tvUGCTitle = Utils.findRequiredViewAsType(source, R.id.tv_ugc_title, "field 'tvUGCTitle'", TextView.class);
    target.tvRegDate = Utils.findRequiredViewAsType(source, R.id.tv_reg_date, "field 'tvRegDate'", TextView.class);
    target.tvActDate = Utils.findRequiredViewAsType(source, R.id.tv_act_date, "field 'tvActDate'", TextView.class);
    target.tvActTime = Utils.findRequiredViewAsType(source, R.id.tv_act_time, "field 'tvActTime'", TextView.class);
    // Fetched as a plain View so one reference can be cast into the field and also keep the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_act_creator, "field 'tvActCreator' and method 'onClick'");
    target.tvActCreator = Utils.castView(view, R.id.tv_act_creator, "field 'tvActCreator'", TextView.class);
    view7f090565 = view;
    // Debouncing drops rapid repeat clicks; because both listeners call the same onClick, the
    // activity must tell the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvActLoc = Utils.findRequiredViewAsType(source, R.id.tv_act_loc, "field 'tvActLoc'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_click_to_expand, "field 'tvClickToExpand' and method 'onClick'");
    target.tvClickToExpand = Utils.castView(view, R.id.tv_click_to_expand, "field 'tvClickToExpand'", TextView.class);
    view7f0905bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listviewUGCComment = Utils.findRequiredViewAsType(source, R.id.listview_ugc_comment, "field 'listviewUGCComment'", ListViewForScrollView.class);
    target.pullToRefreshListView1 = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView1, "field 'pullToRefreshListView1'", PullToRefreshScrollView.class);
    target.webviewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webviewContainer'", LinearLayout.class);
    target.tvJoined = Utils.findRequiredViewAsType(source, R.id.tv_joined, "field 'tvJoined'", TextView.class);
    target.tv_review_status = Utils.findRequiredViewAsType(source, R.id.tv_review_status, "field 'tv_review_status'", TextView.class);
    target.iv_review_status = Utils.findRequiredViewAsType(source, R.id.iv_review_status, "field 'iv_review_status'", ImageView.class);
    target.llActStatusBg = Utils.findRequiredViewAsType(source, R.id.ll_act_status_bg, "field 'llActStatusBg'", LinearLayout.class);
    target.tvUgcPrice = Utils.findRequiredViewAsType(source, R.id.tv_ugc_price, "field 'tvUgcPrice'", TextView.class);
    target.tvUgcNumber = Utils.findRequiredViewAsType(source, R.id.tv_ugc_number, "field 'tvUgcNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityUGCDetails target = this.target;
    // Makes a second unbind fail fast instead of silently nulling fields of a stale target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above sees the bindings as cleared even if a later
    // step throws.
    this.target = null;

    target.titleBar = null;
    target.viewpager = null;
    target.layoutIndicator = null;
    target.tvUGCTitle = null;
    target.tvRegDate = null;
    target.tvActDate = null;
    target.tvActTime = null;
    target.tvActCreator = null;
    target.tvActLoc = null;
    target.webView = null;
    target.tvClickToExpand = null;
    target.listviewUGCComment = null;
    target.pullToRefreshListView1 = null;
    target.webviewContainer = null;
    target.tvJoined = null;
    target.tv_review_status = null;
    target.iv_review_status = null;
    target.llActStatusBg = null;
    target.tvUgcPrice = null;
    target.tvUgcNumber = null;

    // The anonymous listeners capture target, so they are removed to stop these views from keeping
    // the activity reachable after unbind.
    view7f090565.setOnClickListener(null);
    view7f090565 = null;
    view7f0905bd.setOnClickListener(null);
    view7f0905bd = null;
  }
}

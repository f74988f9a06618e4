/*
 * Binds the views of an ActivityPublicWelfareDetails layout to the activity's fields and wires
 * click handling, using ButterKnife's helpers. The constructor looks up each view by resource id
 * under a root view. It stores each one in a field of the target activity. Eight of the views also
 * get a debouncing click listener, and all eight forward to the same target.onClick(View), so that
 * method must tell them apart by the view it receives. unbind() reverses this: it nulls the
 * activity's view fields, detaches the listeners and marks the binding as spent.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityPublicWelfareDetails_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind(); a null value is how a second unbind() call
   * is detected.
   */
  private ActivityPublicWelfareDetails target;

  /**
   * This field and the seven like it below keep the clickable views only so unbind() can remove
   * their listeners, since the activity's own fields are nulled first.
   */
  private View ivWelfareFollowView;

  private View tvWelfareFollowsView;

  private View tvIndependenceView;

  private View tvCrowdFundingView;

  private View tvClickToExpandView;

  private View tvClickToExpand2View;

  private View tvClickToExpand3View;

  private View tvCommentView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups below will fail.
   */
  @UiThread
  public ActivityPublicWelfareDetails_ViewBinding(ActivityPublicWelfareDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is "required": ButterKnife throws an exception naming the field in the
   * description string if the id is absent under source or the view has the wrong type.
   */
  @UiThread
  public ActivityPublicWelfareDetails_ViewBinding(final ActivityPublicWelfareDetails target,
      View source) {
    this.target = target;

    // Reused scratch reference for each clickable view, which needs both a cast into the target
    // field and a listener.
    View view;
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_commentCount, "field 'tvCommentCount'", TextView.class);
    // Clickable views are found first as a plain View so the same instance can be cast into the
    // field, remembered in a local field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_welfare_follow, "field 'ivWelfareFollow' and method 'onClick'");
    target.ivWelfareFollow = Utils.castView(view, R.id.iv_welfare_follow, "field 'ivWelfareFollow'", ImageView.class);
    ivWelfareFollowView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, which guards against double taps triggering onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webviewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webviewContainer'", LinearLayout.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvWelfareGoing = Utils.findRequiredViewAsType(source, R.id.tv_welfare_going, "field 'tvWelfareGoing'", TextView.class);
    target.tvWelfareSuccess = Utils.findRequiredViewAsType(source, R.id.tv_welfare_success, "field 'tvWelfareSuccess'", TextView.class);
    target.llWelfareStatusBg = Utils.findRequiredViewAsType(source, R.id.ll_welfare_status_bg, "field 'llWelfareStatusBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_welfare_follows, "field 'tvWelfareFollows' and method 'onClick'");
    target.tvWelfareFollows = Utils.castView(view, R.id.tv_welfare_follows, "field 'tvWelfareFollows'", TextView.class);
    tvWelfareFollowsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWelfareTitle = Utils.findRequiredViewAsType(source, R.id.tv_welfare_title, "field 'tvWelfareTitle'", TextView.class);
    target.tvWelfareTarget = Utils.findRequiredViewAsType(source, R.id.tv_welfare_target, "field 'tvWelfareTarget'", TextView.class);
    target.tvRecipient = Utils.findRequiredViewAsType(source, R.id.tv_recipient, "field 'tvRecipient'", TextView.class);
    target.tvWelfareDescription = Utils.findRequiredViewAsType(source, R.id.tv_welfare_description, "field 'tvWelfareDescription'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.listviewWelfareProgress = Utils.findRequiredViewAsType(source, R.id.listview_welfare_progress, "field 'listviewWelfareProgress'", ListView.class);
    target.listviewWelfareComment = Utils.findRequiredViewAsType(source, R.id.listview_welfare_comment, "field 'listviewWelfareComment'", ListView.class);
    target.pullToRefreshListView1 = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView1, "field 'pullToRefreshListView1'", PullToRefreshScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_independence, "field 'tvIndependence' and method 'onClick'");
    target.tvIndependence = Utils.castView(view, R.id.tv_independence, "field 'tvIndependence'", TextView.class);
    tvIndependenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crowd_funding, "field 'tvCrowdFunding' and method 'onClick'");
    target.tvCrowdFunding = Utils.castView(view, R.id.tv_crowd_funding, "field 'tvCrowdFunding'", TextView.class);
    tvCrowdFundingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", LinearLayout.class);
    // Bound as a plain View with no cast, so the layout may use any view type for this id.
    target.layoutFloatLayer = Utils.findRequiredView(source, R.id.layout_float_layer, "field 'layoutFloatLayer'");
    view = Utils.findRequiredView(source, R.id.tv_click_to_expand, "field 'tvClickToExpand' and method 'onClick'");
    target.tvClickToExpand = Utils.castView(view, R.id.tv_click_to_expand, "field 'tvClickToExpand'", TextView.class);
    tvClickToExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_to_expand_2, "field 'tvClickToExpand2' and method 'onClick'");
    target.tvClickToExpand2 = Utils.castView(view, R.id.tv_click_to_expand_2, "field 'tvClickToExpand2'", TextView.class);
    tvClickToExpand2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_to_expand_3, "field 'tvClickToExpand3' and method 'onClick'");
    target.tvClickToExpand3 = Utils.castView(view, R.id.tv_click_to_expand_3, "field 'tvClickToExpand3'", TextView.class);
    tvClickToExpand3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutWebView = Utils.findRequiredViewAsType(source, R.id.layout_webView, "field 'layoutWebView'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.layoutIndicator = Utils.findRequiredViewAsType(source, R.id.layout_indicator, "field 'layoutIndicator'", LinearLayout.class);
    // The description names the field 'tv_comment', matching the activity's field name, which
    // appears in any error message for this id.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'onClick'");
    target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    tvCommentView = view;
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
    ActivityPublicWelfareDetails target = this.target;
    // Calling unbind() twice fails here, because the first call cleared target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the activity's fields, so it no longer
    // holds the activity.
    this.target = null;

    // Nulling the fields stops the activity from keeping the view tree alive after unbinding; code
    // that touches these fields afterwards will see null.
    target.tvCommentCount = null;
    target.ivWelfareFollow = null;
    target.webviewContainer = null;
    target.progressContainer = null;
    target.tvTotalPrice = null;
    target.titleBar = null;
    target.tvWelfareGoing = null;
    target.tvWelfareSuccess = null;
    target.llWelfareStatusBg = null;
    target.tvWelfareFollows = null;
    target.tvWelfareTitle = null;
    target.tvWelfareTarget = null;
    target.tvRecipient = null;
    target.tvWelfareDescription = null;
    target.webView = null;
    target.listviewWelfareProgress = null;
    target.listviewWelfareComment = null;
    target.pullToRefreshListView1 = null;
    target.tvIndependence = null;
    target.tvCrowdFunding = null;
    target.layoutBottom = null;
    target.flContent = null;
    target.layoutFloatLayer = null;
    target.tvClickToExpand = null;
    target.tvClickToExpand2 = null;
    target.tvClickToExpand3 = null;
    target.layoutWebView = null;
    target.viewpager = null;
    target.layoutIndicator = null;
    target.tv_comment = null;

    // Each anonymous listener captured the target, so removing it cuts the view's link back to the
    // activity before the stored view reference is dropped.
    ivWelfareFollowView.setOnClickListener(null);
    ivWelfareFollowView = null;
    tvWelfareFollowsView.setOnClickListener(null);
    tvWelfareFollowsView = null;
    tvIndependenceView.setOnClickListener(null);
    tvIndependenceView = null;
    tvCrowdFundingView.setOnClickListener(null);
    tvCrowdFundingView = null;
    tvClickToExpandView.setOnClickListener(null);
    tvClickToExpandView = null;
    tvClickToExpand2View.setOnClickListener(null);
    tvClickToExpand2View = null;
    tvClickToExpand3View.setOnClickListener(null);
    tvClickToExpand3View = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
  }
}

/*
 * Connects the store detail activity to its layout. The constructor looks up each widget by id,
 * stores it in a field of the activity, and gives the shop-call icon and the spread row debounced
 * click listeners that both forward to the activity's onViewClicked. unbind undoes this: it clears
 * every field it set and detaches both listeners. unbind may run once per binding; a second call
 * throws.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ActivityStoreDetail_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind. A null here is how unbind detects that it
   * has already run.
   */
  private ActivityStoreDetail target;

  /**
   * Held only so unbind can remove the listener attached to the shop-call icon.
   */
  private View view2131165482;

  /**
   * Held only so unbind can remove the listener attached to the spread row.
   */
  private View view2131164233;

  @UiThread
  public ActivityStoreDetail_ViewBinding(ActivityStoreDetail target) {
    // Searches from the window's decor view, so the activity's content must already be inflated.
    // Otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityStoreDetail_ViewBinding(final ActivityStoreDetail target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class. The
    // quoted description names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView2e = Utils.findRequiredViewAsType(source, R.id.textView2e, "field 'textView2e'", TextView.class);
    target.tvCorpTime = Utils.findRequiredViewAsType(source, R.id.tv_corp_time, "field 'tvCorpTime'", TextView.class);
    // Bound as a plain View, so no cast is checked and any view type with this id is accepted.
    target.viewShu = Utils.findRequiredView(source, R.id.view_shu, "field 'viewShu'");
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvCorpCost = Utils.findRequiredViewAsType(source, R.id.tv_corp_cost, "field 'tvCorpCost'", TextView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.textView2ee = Utils.findRequiredViewAsType(source, R.id.textView2ee, "field 'textView2ee'", TextView.class);
    target.tvCorpAddress = Utils.findRequiredViewAsType(source, R.id.tv_corp_address, "field 'tvCorpAddress'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", RelativeLayout.class);
    // The description names both the field and the click method, so an error for a missing view
    // points at both.
    view = Utils.findRequiredView(source, R.id.iv_shop_call, "field 'ivShopCall' and method 'onViewClicked'");
    target.ivShopCall = Utils.castView(view, R.id.iv_shop_call, "field 'ivShopCall'", ImageView.class);
    // Keeps the same view the listener is attached to, so unbind can later detach exactly this
    // listener.
    view2131165482 = view;
    // The anonymous listener captures the final target, so it keeps the activity reachable until
    // unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both clickable views call the same handler, which must tell them apart from clickedView.
        target.onViewClicked(clickedView);
      }
    });
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
    target.llCouponReceived = Utils.findRequiredViewAsType(source, R.id.ll_coupon_received, "field 'llCouponReceived'", LinearLayout.class);
    target.rvShopCoupon = Utils.findRequiredViewAsType(source, R.id.rv_shop_coupon, "field 'rvShopCoupon'", RecyclerViewForScrollView.class);
    target.tvSpread = Utils.findRequiredViewAsType(source, R.id.tv_spread, "field 'tvSpread'", TextView.class);
    target.ivSpread = Utils.findRequiredViewAsType(source, R.id.iv_spread, "field 'ivSpread'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_spread, "field 'llSpread' and method 'onViewClicked'");
    target.llSpread = Utils.castView(view, R.id.ll_spread, "field 'llSpread'", LinearLayout.class);
    view2131164233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToRefreshScrollView.class);
    target.rl_coupon_title = Utils.findRequiredViewAsType(source, R.id.rl_coupon_title, "field 'rl_coupon_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityStoreDetail target = this.target;
    // Reads the field into a local before clearing it, so the rest of the method still has the
    // activity after this.target becomes null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivHead = null;
    target.imageView = null;
    target.textView2e = null;
    target.tvCorpTime = null;
    target.viewShu = null;
    target.imageView2 = null;
    target.textView = null;
    target.tvCorpCost = null;
    target.imageView4 = null;
    target.textView2ee = null;
    target.tvCorpAddress = null;
    target.linearLayout = null;
    target.ivShopCall = null;
    target.imageView5 = null;
    target.imageView6 = null;
    target.llCouponReceived = null;
    target.rvShopCoupon = null;
    target.tvSpread = null;
    target.ivSpread = null;
    target.llSpread = null;
    target.webView = null;
    target.scrollView = null;
    target.rl_coupon_title = null;

    // Removing the listeners drops the views' references to the listeners, which in turn hold the
    // activity.
    view2131165482.setOnClickListener(null);
    view2131165482 = null;
    view2131164233.setOnClickListener(null);
    view2131164233 = null;
  }
}

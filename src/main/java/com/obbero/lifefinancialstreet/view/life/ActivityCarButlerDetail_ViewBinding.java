/*
 * Binds the ten layout views of the service-detail screen into fields of ActivityCarButlerDetail.
 * Clicks on the call row, the call text and the buy-now text are sent to its onViewClicked. Those
 * three views are also kept here so that unbind can detach their listeners after clearing every
 * injected field. unbind may run only once per instance.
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

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.ReboundScrollView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityCarButlerDetail_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ActivityCarButlerDetail target;

  /**
   * Uncast views that carry click listeners, kept only so unbind can remove them.
   */
  private View rlCallView;

  private View tvCallView;

  private View tvBuyNowView;

  @UiThread
  public ActivityCarButlerDetail_ViewBinding(ActivityCarButlerDetail target) {
    // Looks up ids from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCarButlerDetail_ViewBinding(final ActivityCarButlerDetail target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // rl_call and tv_call both forward to onViewClicked, which handles them the same way. The
    // debouncing listener drops a second click that arrives before the first has been handled.
    view = Utils.findRequiredView(source, R.id.rl_call, "field 'rlCall' and method 'onViewClicked'");
    target.rlCall = Utils.castView(view, R.id.rl_call, "field 'rlCall'", RelativeLayout.class);
    rlCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onViewClicked'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onViewClicked'");
    target.tvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    tvBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views get no listener. Each must match its requested class, or a subclass of
    // it, or the lookup throws.
    target.llCallBuy = Utils.findRequiredViewAsType(source, R.id.ll_call_buy, "field 'llCallBuy'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
    target.webView1 = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView1'", WebView.class);
    target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ReboundScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCarButlerDetail target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imageView1 = null;
    target.rlCall = null;
    target.imageView2 = null;
    target.tvCall = null;
    target.tvBuyNow = null;
    target.llCallBuy = null;
    target.llBottom = null;
    target.webView1 = null;
    target.scrollView1 = null;

    // Detaching each listener drops the reference to the activity that the listener captured.
    rlCallView.setOnClickListener(null);
    rlCallView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
    tvBuyNowView.setOnClickListener(null);
    tvBuyNowView = null;
  }
}

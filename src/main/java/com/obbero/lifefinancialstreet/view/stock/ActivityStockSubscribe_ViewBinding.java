/*
 * Finds the stock subscription screen's views under a root view and stores them in fields on the
 * activity, and hooks the subscribe button up to the activity's no-argument onClick. Each lookup
 * by id throws if the view is missing or has the wrong class, and the quoted field text goes into
 * that error message. The views must already be inflated when the constructor runs. unbind() is
 * the reverse step: it clears every field and the button's listener, and it can run only once.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.ChooseNumberTextView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityStockSubscribe_ViewBinding implements Unbinder {
  private ActivityStockSubscribe target;

  /**
   * Keeps the raw button view so unbind() can still detach its listener after the target's fields
   * are nulled.
   */
  private View goSubscribeView;

  @UiThread
  public ActivityStockSubscribe_ViewBinding(ActivityStockSubscribe activity) {
    // Searches from the window's decor view, so setContentView must have run before this
    // constructor.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ActivityStockSubscribe_ViewBinding(final ActivityStockSubscribe target, View source) {
    this.target = target;

    View view;
    target.tv_subscribe_name = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_name, "field 'tv_subscribe_name'", TextView.class);
    target.icon_reward_info = Utils.findRequiredViewAsType(source, R.id.icon_reward_info, "field 'icon_reward_info'", ImageView.class);
    target.tv_total_rate = Utils.findRequiredViewAsType(source, R.id.tv_total_rate, "field 'tv_total_rate'", TextView.class);
    target.tv_month_rate = Utils.findRequiredViewAsType(source, R.id.tv_month_rate, "field 'tv_month_rate'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webview'", WebView.class);
    target.rg_reward_limit = Utils.findRequiredViewAsType(source, R.id.rg_reward_limit, "field 'rg_reward_limit'", RadioGroup.class);
    target.tv_subscribe_price = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_price, "field 'tv_subscribe_price'", TextView.class);
    target.tv_subscribe_count = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_count, "field 'tv_subscribe_count'", ChooseNumberTextView.class);
    target.tv_subscribe_total = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_total, "field 'tv_subscribe_total'", TextView.class);
    target.tv_my_gold = Utils.findRequiredViewAsType(source, R.id.tv_my_gold, "field 'tv_my_gold'", TextView.class);
    // The view is found and cast in two steps so the uncast View can be kept for unbind(). The
    // message names both the field and the click method, because a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.btn_go_subscribe, "field 'btn_go_subscribe' and method 'onClick'");
    target.btn_go_subscribe = Utils.castView(view, R.id.btn_go_subscribe, "field 'btn_go_subscribe'", Button.class);
    goSubscribeView = view;
    // The debouncing listener drops rapid repeat taps before it calls doClick, so a double tap
    // doesn't start two subscriptions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityStockSubscribe target = this.target;
    // A second unbind() call lands here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before any other work so that a repeated call fails fast at the guard
    // above.
    this.target = null;

    target.tv_subscribe_name = null;
    target.icon_reward_info = null;
    target.tv_total_rate = null;
    target.tv_month_rate = null;
    target.webview = null;
    target.rg_reward_limit = null;
    target.tv_subscribe_price = null;
    target.tv_subscribe_count = null;
    target.tv_subscribe_total = null;
    target.tv_my_gold = null;
    target.btn_go_subscribe = null;
    target.title_bar = null;

    // The listener captures target, so leaving it on the view would keep the activity reachable
    // through its view tree.
    goSubscribeView.setOnClickListener(null);
    goSubscribeView = null;
  }
}

/*
 * The ButterKnife binding for RewardResultPopupWindow. Its only constructor takes the target and
 * the source view, because the popup is not itself a View and ButterKnife.bind(this, popView)
 * supplies the inflated layout. It fills the eight bound fields from that layout, and unbind
 * clears them and can run only once.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;

public class RewardResultPopupWindow_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a non-null value means the fields are bound.
   */
  private RewardResultPopupWindow target;

  @UiThread
  public RewardResultPopupWindow_ViewBinding(RewardResultPopupWindow target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong type, so the popup's constructor
    // can attach click listeners without null checks.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.tvSubscription = Utils.findRequiredViewAsType(source, R.id.tv_subscription, "field 'tvSubscription'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
    target.tvCheckall = Utils.findRequiredViewAsType(source, R.id.tv_checkall, "field 'tvCheckall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardResultPopupWindow target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the popup's fields are null, so a later setData would dereference null views.
    target.ivHead = null;
    target.tvSubscription = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvRate = null;
    target.ivClose = null;
    target.layoutContent = null;
    target.tvCheckall = null;
  }
}

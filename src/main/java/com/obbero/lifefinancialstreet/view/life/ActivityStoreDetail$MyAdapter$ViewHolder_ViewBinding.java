/*
 * Binds the eight view fields of the coupon row holder to the views found under a given root view,
 * and clears them again on unbind. The constructor must run before any of those fields is read.
 * Unbind may be called only once, because a second call finds the target already null and throws.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;

public class ActivityStoreDetail$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are bound here; it is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private ActivityStoreDetail.MyAdapter.ViewHolder target;

  @UiThread
  public ActivityStoreDetail$MyAdapter$ViewHolder_ViewBinding(ActivityStoreDetail.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given type;
    // the quoted text names the field in that error.
    target.tv_get = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tv_get'", TextView.class);
    target.tv_coupon_value = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'tv_coupon_value'", TextView.class);
    target.tv_order_cost = Utils.findRequiredViewAsType(source, R.id.tv_order_cost, "field 'tv_order_cost'", TextView.class);
    target.tv_coupon_time = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tv_coupon_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_rules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tv_rules'", TextView.class);
    target.iv_coupon_spread = Utils.findRequiredViewAsType(source, R.id.iv_coupon_spread, "field 'iv_coupon_spread'", ImageView.class);
    target.rl_rule = Utils.findRequiredViewAsType(source, R.id.rl_rule, "field 'rl_rule'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityStoreDetail.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails the null check above.
    this.target = null;

    target.tv_get = null;
    target.tv_coupon_value = null;
    target.tv_order_cost = null;
    target.tv_coupon_time = null;
    target.tv_name = null;
    target.tv_rules = null;
    target.iv_coupon_spread = null;
    target.rl_rule = null;
  }
}

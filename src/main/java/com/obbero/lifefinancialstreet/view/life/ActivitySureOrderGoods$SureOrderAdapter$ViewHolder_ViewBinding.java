/*
 * Binds the shop row holder of the order screen to its row layout. The constructor looks up eight
 * views in the row and stores them in the holder's fields, and unbind sets those fields back to
 * null.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;

public class ActivitySureOrderGoods$SureOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards marks the binding as released.
   */
  private ActivitySureOrderGoods.SureOrderAdapter.ViewHolder target;

  @UiThread
  public ActivitySureOrderGoods$SureOrderAdapter$ViewHolder_ViewBinding(
      ActivitySureOrderGoods.SureOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, so the row layout must contain all eight ids with these view types.
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_delivery_cost = Utils.findRequiredViewAsType(source, R.id.tv_delivery_cost, "field 'tv_delivery_cost'", TextView.class);
    target.tv_package_cost = Utils.findRequiredViewAsType(source, R.id.tv_package_cost, "field 'tv_package_cost'", TextView.class);
    target.tv_total_number = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'tv_total_number'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.ll_meals = Utils.findRequiredViewAsType(source, R.id.ll_meals, "field 'll_meals'", LinearLayout.class);
    target.rl_delivery_charge = Utils.findRequiredViewAsType(source, R.id.rl_delivery_charge, "field 'rl_delivery_charge'", RelativeLayout.class);
    target.rl_package_charge = Utils.findRequiredViewAsType(source, R.id.rl_package_charge, "field 'rl_package_charge'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySureOrderGoods.SureOrderAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this object stops pointing at the holder even
    // though the holder itself lives on.
    this.target = null;

    target.tv_shop_name = null;
    target.tv_delivery_cost = null;
    target.tv_package_cost = null;
    target.tv_total_number = null;
    target.tv_total_price = null;
    target.ll_meals = null;
    target.rl_delivery_charge = null;
    target.rl_package_charge = null;
  }
}

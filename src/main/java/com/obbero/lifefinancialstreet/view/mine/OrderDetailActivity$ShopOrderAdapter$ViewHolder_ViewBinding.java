/*
 * Binds the four view fields of the shop-order row holder and releases them again. The constructor
 * looks up each view by id in the row and assigns it to the holder, and unbind sets all four back
 * to null. Binding has to happen before unbind, and a second unbind throws.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;

public class OrderDetailActivity$ShopOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetailActivity.ShopOrderAdapter.ViewHolder target;

  @UiThread
  public OrderDetailActivity$ShopOrderAdapter$ViewHolder_ViewBinding(
      OrderDetailActivity.ShopOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if its id is missing, so the row layout
    // must contain all four views.
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.ll_goods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'll_goods'", LinearLayout.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity.ShopOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shop_name = null;
    target.ll_goods = null;
    target.view1 = null;
    target.view2 = null;
  }
}

/*
 * Binds and clears the four views of a shop-order row holder. The constructor looks each id up
 * under the given source view and stores it on the target holder, and ButterKnife's required
 * lookups fail when a view is missing. unbind then drops the holder reference and nulls those same
 * four fields.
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

public class OrderDetailAssistantActivity$ShopOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetailAssistantActivity.ShopOrderAdapter.ViewHolder target;

  @UiThread
  public OrderDetailAssistantActivity$ShopOrderAdapter$ViewHolder_ViewBinding(
      OrderDetailAssistantActivity.ShopOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.ll_goods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'll_goods'", LinearLayout.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailAssistantActivity.ShopOrderAdapter.ViewHolder target = this.target;
    // The reference is nulled right after this check, so a second unbind call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shop_name = null;
    target.ll_goods = null;
    target.view1 = null;
    target.view2 = null;
  }
}

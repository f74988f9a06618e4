/*
 * Fills the fourteen bound view fields of CartViewNew from views found by id in a source view, and
 * sets them back to null on unbind. CartViewNew reaches the two-argument constructor through
 * ButterKnife.bind, passing its inflated child layout as the source.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;

public class CartViewNew_ViewBinding implements Unbinder {
  private CartViewNew target;

  /**
   * With no separate source view, the target itself is searched.
   */
  @UiThread
  public CartViewNew_ViewBinding(CartViewNew target) {
    this(target, target);
  }

  @UiThread
  public CartViewNew_ViewBinding(CartViewNew target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view is not of the stated
    // class. The layout must therefore hold all fourteen ids with matching types.
    target.rl_cart = Utils.findRequiredViewAsType(source, R.id.rl_cart, "field 'rl_cart'", RelativeLayout.class);
    target.tv_service_price = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tv_service_price'", TextView.class);
    target.tv_package_cost = Utils.findRequiredViewAsType(source, R.id.tv_package_cost, "field 'tv_package_cost'", TextView.class);
    target.tv_buy_now = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tv_buy_now'", TextView.class);
    target.tv_add_cart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'tv_add_cart'", TextView.class);
    target.rl_collect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'rl_collect'", RelativeLayout.class);
    target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    target.rl_cart_1 = Utils.findRequiredViewAsType(source, R.id.rl_cart_1, "field 'rl_cart_1'", RelativeLayout.class);
    target.layout_list = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layout_list'", LinearLayout.class);
    target.layout_detail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'layout_detail'", LinearLayout.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_number_1 = Utils.findRequiredViewAsType(source, R.id.tv_number_1, "field 'tv_number_1'", TextView.class);
    target.iv_cart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'iv_cart'", ImageView.class);
    target.iv_cart_1 = Utils.findRequiredViewAsType(source, R.id.iv_cart_1, "field 'iv_cart_1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartViewNew target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any CartViewNew method that touches these fields would throw
    // NullPointerException.
    target.rl_cart = null;
    target.tv_service_price = null;
    target.tv_package_cost = null;
    target.tv_buy_now = null;
    target.tv_add_cart = null;
    target.rl_collect = null;
    target.iv_collection = null;
    target.rl_cart_1 = null;
    target.layout_list = null;
    target.layout_detail = null;
    target.tv_number = null;
    target.tv_number_1 = null;
    target.iv_cart = null;
    target.iv_cart_1 = null;
  }
}

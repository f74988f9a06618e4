/*
 * Assigns CartPopupWindow's view fields from the inflated layout through ButterKnife's
 * required-view lookups, so a missing id or a wrong view type fails at bind time. Unlike the
 * receipt popup's binding, this one attaches no click listeners, so the target must set up its own
 * handlers. unbind clears every bound field and throws if it is called a second time.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;

public class CartPopupWindow_ViewBinding implements Unbinder {
  private CartPopupWindow target;

  @UiThread
  public CartPopupWindow_ViewBinding(CartPopupWindow target, View source) {
    this.target = target;

    // Each call passes the source view, the id, a description used in the failure message, and the
    // class the view is cast to.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    target.iv_good_head = Utils.findRequiredViewAsType(source, R.id.iv_good_head, "field 'iv_good_head'", ImageView.class);
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
    target.tv_current_cost = Utils.findRequiredViewAsType(source, R.id.tv_current_cost, "field 'tv_current_cost'", TextView.class);
    // Field names do not always match ids: specifications_layout is bound to flow_layout, and
    // chooseNumberTextView to chooseNumberTextView1. FlowLayout and ChooseNumberTextView resolve
    // from this same package.
    target.specifications_layout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'specifications_layout'", FlowLayout.class);
    target.chooseNumberTextView = Utils.findRequiredViewAsType(source, R.id.chooseNumberTextView1, "field 'chooseNumberTextView'", ChooseNumberTextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_send_need = Utils.findRequiredViewAsType(source, R.id.tv_send_need, "field 'tv_send_need'", TextView.class);
    target.ll_number = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'll_number'", LinearLayout.class);
    target.ll_add_buy = Utils.findRequiredViewAsType(source, R.id.ll_add_buy, "field 'll_add_buy'", LinearLayout.class);
    target.tv_add_cart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'tv_add_cart'", TextView.class);
    target.tv_buy_now = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tv_buy_now'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartPopupWindow target = this.target;
    // Clearing the target reference first makes a repeated unbind fail here, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set back to null here, so a view added to one list
    // must be added to the other.
    target.tv_title = null;
    target.iv_cancel = null;
    target.iv_good_head = null;
    target.tv_good_name = null;
    target.tv_current_cost = null;
    target.specifications_layout = null;
    target.chooseNumberTextView = null;
    target.tv_ok = null;
    target.tv_send_need = null;
    target.ll_number = null;
    target.ll_add_buy = null;
    target.tv_add_cart = null;
    target.tv_buy_now = null;
  }
}

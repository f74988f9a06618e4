/*
 * Connects the nine views of an editable cart row to the fields of a CartListAdapter.ViewHolder.
 * ButterKnife.bind in ViewHolder's constructor reaches this constructor, which resolves every view
 * by id under the row's root and stores it in the holder. unbind releases them, and only the first
 * call succeeds. The set of fields here must match the @BindView fields declared in ViewHolder.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.ChooseNumberTextView;

public class CartListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CartListAdapter.ViewHolder target;

  /**
   * Each lookup fails with an exception naming the field if the id is absent or the view has the
   * wrong type. The row layout therefore needs every id below, including the checkbox and the
   * quantity picker.
   */
  @UiThread
  public CartListAdapter$ViewHolder_ViewBinding(CartListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_good_head = Utils.findRequiredViewAsType(source, R.id.iv_good_head, "field 'iv_good_head'", ImageView.class);
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
    target.tv_spec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tv_spec'", TextView.class);
    target.tv_spec_choose = Utils.findRequiredViewAsType(source, R.id.tv_spec_choose, "field 'tv_spec_choose'", TextView.class);
    target.tv_current_cost = Utils.findRequiredViewAsType(source, R.id.tv_current_cost, "field 'tv_current_cost'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    // The id chooseNumberTextView1 differs from the field name. Renaming either one means updating
    // both this line and the @BindView in ViewHolder.
    target.chooseNumberTextView = Utils.findRequiredViewAsType(source, R.id.chooseNumberTextView1, "field 'chooseNumberTextView'", ChooseNumberTextView.class);
    target.cb_item = Utils.findRequiredViewAsType(source, R.id.cb_item, "field 'cb_item'", CheckBox.class);
    target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields makes a repeated unbind throw IllegalStateException.
    CartListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_good_head = null;
    target.tv_good_name = null;
    target.tv_spec = null;
    target.tv_spec_choose = null;
    target.tv_current_cost = null;
    target.tv_number = null;
    target.chooseNumberTextView = null;
    target.cb_item = null;
    target.view_divider = null;
  }
}

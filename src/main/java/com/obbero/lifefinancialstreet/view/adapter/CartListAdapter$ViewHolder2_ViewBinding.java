/*
 * Connects the views of one unavailable-item cart row to the fields of a
 * CartListAdapter.ViewHolder2, and later lets them go. The constructor finds each view by id under
 * the row's root and assigns it to the holder. unbind clears the same fields and can succeed only
 * once per binding.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;

public class CartListAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private CartListAdapter.ViewHolder2 target;

  /**
   * Every lookup is required: Utils.findRequiredViewAsType throws, naming the field, if the id is
   * missing from source or the view has another type. So the row layout must contain all seven
   * ids.
   */
  @UiThread
  public CartListAdapter$ViewHolder2_ViewBinding(CartListAdapter.ViewHolder2 target, View source) {
    this.target = target;

    target.iv_good_head = Utils.findRequiredViewAsType(source, R.id.iv_good_head, "field 'iv_good_head'", ImageView.class);
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
    target.tv_spec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tv_spec'", TextView.class);
    target.tv_current_cost = Utils.findRequiredViewAsType(source, R.id.tv_current_cost, "field 'tv_current_cost'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    // view_divider is fetched as a plain View, so no type check applies to it.
    target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the holder and then nulling this.target makes a second unbind throw
    // IllegalStateException instead of passing silently.
    CartListAdapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.iv_good_head = null;
    target.tv_good_name = null;
    target.tv_spec = null;
    target.tv_current_cost = null;
    target.tv_number = null;
    target.view_divider = null;
    target.tv_status = null;
  }
}

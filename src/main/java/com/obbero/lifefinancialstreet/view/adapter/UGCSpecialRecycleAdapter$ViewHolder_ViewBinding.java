/*
 * Fills the two view fields of a UGCSpecialRecycleAdapter.ViewHolder from its item view and clears
 * them again. Each lookup fails, naming the quoted field, when an id is missing or of another
 * type. unbind nulls target before clearing the fields, so a second call throws
 * IllegalStateException.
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

public class UGCSpecialRecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UGCSpecialRecycleAdapter.ViewHolder target;

  @UiThread
  public UGCSpecialRecycleAdapter$ViewHolder_ViewBinding(UGCSpecialRecycleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_special_head = Utils.findRequiredViewAsType(source, R.id.iv_special_head, "field 'iv_special_head'", ImageView.class);
    target.tv_special_name = Utils.findRequiredViewAsType(source, R.id.tv_special_name, "field 'tv_special_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UGCSpecialRecycleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_special_head = null;
    target.tv_special_name = null;
  }
}

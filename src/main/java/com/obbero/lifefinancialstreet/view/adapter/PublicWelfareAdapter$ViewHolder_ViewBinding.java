/*
 * Fills the five view fields of a PublicWelfareAdapter.ViewHolder from a row view and clears them
 * again. Each lookup casts the view found by id in source to its field's type.
 * Utils.findRequiredViewAsType fails, naming the quoted field, when an id is missing or has
 * another type.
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

public class PublicWelfareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PublicWelfareAdapter.ViewHolder target;

  @UiThread
  public PublicWelfareAdapter$ViewHolder_ViewBinding(PublicWelfareAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvWelfareGoing = Utils.findRequiredViewAsType(source, R.id.tv_welfare_going, "field 'tvWelfareGoing'", TextView.class);
    target.tvWelfareSuccess = Utils.findRequiredViewAsType(source, R.id.tv_welfare_success, "field 'tvWelfareSuccess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicWelfareAdapter.ViewHolder target = this.target;
    // A binding can be unbound only once: target is cleared first, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvTitle = null;
    target.tvTotalPrice = null;
    target.tvWelfareGoing = null;
    target.tvWelfareSuccess = null;
  }
}

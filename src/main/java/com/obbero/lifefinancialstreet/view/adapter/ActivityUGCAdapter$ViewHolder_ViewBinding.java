/*
 * Connects the eleven view fields of an ActivityUGCAdapter.ViewHolder to the views with matching
 * ids inside a row, and later clears them. The constructor fills the fields and keeps a reference
 * to the holder. unbind nulls every field and that reference, so it can run only once per binding.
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

public class ActivityUGCAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value afterwards marks the binding as cleared.
   */
  private ActivityUGCAdapter.ViewHolder target;

  @UiThread
  public ActivityUGCAdapter$ViewHolder_ViewBinding(ActivityUGCAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // field name is used in the error raised when that lookup fails.
    target.tvJoined = Utils.findRequiredViewAsType(source, R.id.tv_joined, "field 'tvJoined'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivUGC = Utils.findRequiredViewAsType(source, R.id.iv_ugc, "field 'ivUGC'", ImageView.class);
    target.tvRegistrationTime = Utils.findRequiredViewAsType(source, R.id.tv_registration_time, "field 'tvRegistrationTime'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_ugc_number, "field 'tvNumber'", TextView.class);
    target.ivGather = Utils.findRequiredViewAsType(source, R.id.iv_gather, "field 'ivGather'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local and the field is nulled before the views are cleared, so a
    // second call finds null and throws instead of clearing twice.
    ActivityUGCAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJoined = null;
    target.tvTitle = null;
    target.ivUGC = null;
    target.tvRegistrationTime = null;
    target.tvActivityTime = null;
    target.ivFavorite = null;
    target.tvStatus = null;
    target.ivStatus = null;
    target.tvPrice = null;
    target.tvNumber = null;
    target.ivGather = null;
  }
}

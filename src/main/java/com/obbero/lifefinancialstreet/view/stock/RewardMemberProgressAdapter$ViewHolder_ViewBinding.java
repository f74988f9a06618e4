/*
 * Binds the views of one member-progress row to its ViewHolder and releases them again. The
 * constructor looks up each child of the source row by id and assigns it, cast to its expected
 * type, to the matching holder field. unbind sets the holder reference and every field back to
 * null, and a second call is refused.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.RewardProgressView;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;

public class RewardMemberProgressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RewardMemberProgressAdapter.ViewHolder target;

  @UiThread
  public RewardMemberProgressAdapter$ViewHolder_ViewBinding(RewardMemberProgressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not in the row or the view has another type, so
    // a wrong layout fails at bind time and not later with a null field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.tvSubscription = Utils.findRequiredViewAsType(source, R.id.tv_subscription, "field 'tvSubscription'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.reward_progress_view, "field 'progressView'", RewardProgressView.class);
    target.ivVictory = Utils.findRequiredViewAsType(source, R.id.iv_victory, "field 'ivVictory'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardMemberProgressAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of doing nothing, because the target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so this binding no longer
    // holds the holder or its views.
    this.target = null;

    target.ivHead = null;
    target.tvSubscription = null;
    target.name = null;
    target.tvProgress = null;
    target.progressView = null;
    target.ivVictory = null;
  }
}

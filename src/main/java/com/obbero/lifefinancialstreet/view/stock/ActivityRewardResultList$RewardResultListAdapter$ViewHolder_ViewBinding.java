/*
 * Wires one reward-result row holder to its views. The constructor looks up the head image, name,
 * subscription label, rate and victory icon in the row view and stores them in the holder's
 * fields, and unbind clears them again. ButterKnife.bind(this, view) in the holder's constructor
 * resolves to this class, so the fields set here must match the holder's @BindView fields.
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
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;

public class ActivityRewardResultList$RewardResultListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivityRewardResultList.RewardResultListAdapter.ViewHolder target;

  @UiThread
  public ActivityRewardResultList$RewardResultListAdapter$ViewHolder_ViewBinding(
      ActivityRewardResultList.RewardResultListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks that id or the view
    // has another type, so the layout and the holder must stay in step.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tvSubscription = Utils.findRequiredViewAsType(source, R.id.tv_subscription, "field 'tvSubscription'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.ivVictory = Utils.findRequiredViewAsType(source, R.id.iv_victory, "field 'ivVictory'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRewardResultList.RewardResultListAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.name = null;
    target.tvSubscription = null;
    target.tvRate = null;
    target.ivVictory = null;
  }
}

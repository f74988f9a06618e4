/*
 * The ButterKnife binding class for RewardItemView, which ButterKnife.bind(this, rootView) in that
 * view uses. The constructor looks up each bound view by id in a source view and assigns it to the
 * matching package-private field. unbind clears those fields and can run only once.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;

public class RewardItemView_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  private RewardItemView target;

  @UiThread
  public RewardItemView_ViewBinding(RewardItemView target) {
    // Uses the target as the view to search, which fits here because RewardItemView inflates its
    // layout into itself.
    this(target, target);
  }

  @UiThread
  public RewardItemView_ViewBinding(RewardItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error message.
    target.roundImageView1 = Utils.findRequiredViewAsType(source, R.id.roundImageView1, "field 'roundImageView1'", RoundImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvRewardSlogan = Utils.findRequiredViewAsType(source, R.id.tv_reward_slogan, "field 'tvRewardSlogan'", TextView.class);
    target.tvRewardTime = Utils.findRequiredViewAsType(source, R.id.tv_reward_time, "field 'tvRewardTime'", TextView.class);
    target.tvRewardMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_reward_member_num, "field 'tvRewardMemberNum'", TextView.class);
    target.tvRewardCoin = Utils.findRequiredViewAsType(source, R.id.tv_reward_coin, "field 'tvRewardCoin'", TextView.class);
    target.ivRewardLock = Utils.findRequiredViewAsType(source, R.id.iv_reward_lock, "field 'ivRewardLock'", ImageView.class);
    target.tvRewardFull = Utils.findRequiredViewAsType(source, R.id.tv_reward_full, "field 'tvRewardFull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before the views are nulled, so a second call
    // fails with "Bindings already cleared.".
    RewardItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the references to the child views held in the target's fields.
    target.roundImageView1 = null;
    target.ivIcon = null;
    target.tvRewardSlogan = null;
    target.tvRewardTime = null;
    target.tvRewardMemberNum = null;
    target.tvRewardCoin = null;
    target.ivRewardLock = null;
    target.tvRewardFull = null;
  }
}

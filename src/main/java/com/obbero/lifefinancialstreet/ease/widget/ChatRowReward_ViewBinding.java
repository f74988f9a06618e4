/*
 * Holds ButterKnife view bindings for ChatRowReward. Constructing it looks up the four reward text
 * views in the source view and assigns them to the row's package-private fields, and unbind clears
 * them again. The one-argument form uses the row itself as the source view. Each lookup is
 * required, so a layout lacking one of the ids throws during construction.
 */
package com.obbero.lifefinancialstreet.ease.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;

public class ChatRowReward_ViewBinding implements Unbinder {
  private ChatRowReward target;

  @UiThread
  public ChatRowReward_ViewBinding(ChatRowReward target) {
    this(target, target);
  }

  @UiThread
  public ChatRowReward_ViewBinding(ChatRowReward target, View source) {
    this.target = target;

    target.tvRewardMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_reward_member_num, "field 'tvRewardMemberNum'", TextView.class);
    target.tvRewardSlogan = Utils.findRequiredViewAsType(source, R.id.tv_reward_slogan, "field 'tvRewardSlogan'", TextView.class);
    target.tvRewardType = Utils.findRequiredViewAsType(source, R.id.tv_reward_type, "field 'tvRewardType'", TextView.class);
    target.tvRewardCoin = Utils.findRequiredViewAsType(source, R.id.tv_reward_coin, "field 'tvRewardCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRowReward target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the row's references to the bound views.
    target.tvRewardMemberNum = null;
    target.tvRewardSlogan = null;
    target.tvRewardType = null;
    target.tvRewardCoin = null;
  }
}

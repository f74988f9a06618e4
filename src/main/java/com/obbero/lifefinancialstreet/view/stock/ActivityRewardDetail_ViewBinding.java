/*
 * Binds the views in ActivityRewardDetail's layout to the activity's fields and sends clicks on
 * six views to its onClick, then undoes all of it in unbind. The constructor finds each required
 * view by id and fails at once if one is missing or has the wrong type. It keeps each clickable
 * view in a private field so unbind can detach its listener later. unbind may run only once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityRewardDetail_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; its null value marks the bindings as cleared.
   */
  private ActivityRewardDetail target;

  /**
   * This and the other View fields are kept only so unbind can remove their click listeners.
   */
  private View ivSettingView;

  private View btnSendView;

  private View tvBtnGotoTradeView;

  private View tvRewardInviteView;

  private View tvBtnMySubscriptionView;

  private View tvCategoryView;

  @UiThread
  public ActivityRewardDetail_ViewBinding(ActivityRewardDetail target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRewardDetail_ViewBinding(final ActivityRewardDetail target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is absent or the view is not a
    // TitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvRewardTitle = Utils.findRequiredViewAsType(source, R.id.tv_reward_title, "field 'tvRewardTitle'", TextView.class);
    // The plain View is fetched first so one lookup serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // Debouncing drops a repeat click within the same frame, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRewardPrivate = Utils.findRequiredViewAsType(source, R.id.tv_reward_private, "field 'tvRewardPrivate'", TextView.class);
    target.tvRewardTypeName = Utils.findRequiredViewAsType(source, R.id.tv_reward_type_name, "field 'tvRewardTypeName'", TextView.class);
    target.tvCoinsNumber = Utils.findRequiredViewAsType(source, R.id.tv_coins_number, "field 'tvCoinsNumber'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRewardNumber = Utils.findRequiredViewAsType(source, R.id.tv_reward_number, "field 'tvRewardNumber'", TextView.class);
    target.tvRewardTime = Utils.findRequiredViewAsType(source, R.id.tv_reward_time, "field 'tvRewardTime'", TextView.class);
    target.lvRewardMember = Utils.findRequiredViewAsType(source, R.id.lv_reward_member, "field 'lvRewardMember'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_goto_trade, "field 'tvBtnGotoTrade' and method 'onClick'");
    target.tvBtnGotoTrade = Utils.castView(view, R.id.tv_btn_goto_trade, "field 'tvBtnGotoTrade'", TextView.class);
    tvBtnGotoTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward_invite_friend, "field 'tvRewardInvite' and method 'onClick'");
    target.tvRewardInvite = Utils.castView(view, R.id.tv_reward_invite_friend, "field 'tvRewardInvite'", TextView.class);
    tvRewardInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iconReward1 = Utils.findRequiredViewAsType(source, R.id.icon_reward_1, "field 'iconReward1'", ImageView.class);
    target.layoutSlogan = Utils.findRequiredViewAsType(source, R.id.layout_slogan, "field 'layoutSlogan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_my_subscription, "field 'tvBtnMySubscription' and method 'onClick'");
    target.tvBtnMySubscription = Utils.castView(view, R.id.tv_btn_my_subscription, "field 'tvBtnMySubscription'", TextView.class);
    tvBtnMySubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click target; no field of the activity receives this view.
    view = Utils.findRequiredView(source, R.id.tv_category, "method 'onClick'");
    tvCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRewardDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before clearing the fields, so any later call fails the guard above.
    this.target = null;

    target.titleBar = null;
    target.tvRewardTitle = null;
    target.ivSetting = null;
    target.tvRewardPrivate = null;
    target.tvRewardTypeName = null;
    target.tvCoinsNumber = null;
    target.etInput = null;
    target.btnSend = null;
    target.tvRewardNumber = null;
    target.tvRewardTime = null;
    target.lvRewardMember = null;
    target.tvBtnGotoTrade = null;
    target.tvRewardInvite = null;
    target.iconReward1 = null;
    target.layoutSlogan = null;
    target.tvBtnMySubscription = null;

    // Removing the listeners drops each view's link to the activity through the anonymous classes,
    // which capture target.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    tvBtnGotoTradeView.setOnClickListener(null);
    tvBtnGotoTradeView = null;
    tvRewardInviteView.setOnClickListener(null);
    tvRewardInviteView = null;
    tvBtnMySubscriptionView.setOnClickListener(null);
    tvBtnMySubscriptionView = null;
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
  }
}

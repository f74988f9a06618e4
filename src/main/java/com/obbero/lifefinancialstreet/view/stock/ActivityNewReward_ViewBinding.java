/*
 * Connects the fields and click or focus handlers of an ActivityNewReward to the views of its
 * layout, and can later detach them. The constructor finds each required view by id under a root
 * view, casts it to the field's type and stores it in the target. Where a handler is needed, it
 * attaches a listener that forwards to the target's onClick or onFocusChange and keeps that view
 * so unbind() can remove the listener. unbind() clears the target fields first and the listeners
 * after, and may run only once.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.NoScrollGridView;
import com.obbero.lifefinancialstreet.view.customview.SlideSwitch;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityNewReward_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), so a null value marks an already released
   * binding.
   */
  private ActivityNewReward target;

  /**
   * Only views that received a listener are kept here, nine in all, so unbind() can detach them;
   * views bound without a listener are not kept.
   */
  private View boundSloganView;
  private View boundTimeFromView;
  private View boundTimeToView;
  private View boundMemberNumView;
  private View boundLimitView;
  private View boundPrivacyView;
  private View boundPwView;
  private View boundInviteFriendView;
  private View boundCreateView;

  @UiThread
  public ActivityNewReward_ViewBinding(ActivityNewReward target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNewReward_ViewBinding(final ActivityNewReward target, View source) {
    this.target = target;

    // For a view that needs no listener, one call finds it and casts it; the string names the
    // field in the error raised when the view is missing or of the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    View view;
    // For a view that also gets a listener, lookup and cast are split so the same View is both
    // stored in the field and given the listener; the description names the field and the handler
    // for error messages.
    view = Utils.findRequiredView(source, R.id.et_reward_slogan, "field 'etRewardSlogan' and method 'onFocusChange'");
    target.etRewardSlogan = Utils.castView(view, R.id.et_reward_slogan, "field 'etRewardSlogan'", EditText.class);
    boundSloganView = view;
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // The three edit texts share this one handler, which receives the view and whether it
        // gained focus, so the target must tell them apart by the view.
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_from, "field 'tvTimeFrom' and method 'onClick'");
    target.tvTimeFrom = Utils.castView(view, R.id.tv_time_from, "field 'tvTimeFrom'", TextView.class);
    boundTimeFromView = view;
    // The DebouncingOnClickListener from the library drops rapid repeat clicks and calls doClick
    // for the accepted ones.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click listener calls the same target.onClick, so the target branches on the
        // clicked view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_to, "field 'tvTimeTo' and method 'onClick'");
    target.tvTimeTo = Utils.castView(view, R.id.tv_time_to, "field 'tvTimeTo'", TextView.class);
    boundTimeToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_reward_member_num, "field 'etRewardMemberNum' and method 'onFocusChange'");
    target.etRewardMemberNum = Utils.castView(view, R.id.et_reward_member_num, "field 'etRewardMemberNum'", EditText.class);
    boundMemberNumView = view;
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // The three limit buttons are bound with no listener of their own; the target reads them
    // directly.
    target.rbRewardLimit1000 = Utils.findRequiredViewAsType(source, R.id.rb_reward_limit_1000, "field 'rbRewardLimit1000'", RadioButton.class);
    target.rbRewardLimit5000 = Utils.findRequiredViewAsType(source, R.id.rb_reward_limit_5000, "field 'rbRewardLimit5000'", RadioButton.class);
    target.rbRewardLimit10000 = Utils.findRequiredViewAsType(source, R.id.rb_reward_limit_10000, "field 'rbRewardLimit10000'", RadioButton.class);
    // The limit group gets a click listener on the group view itself, not a checked-change
    // listener.
    view = Utils.findRequiredView(source, R.id.rg_reward_limit, "field 'rgRewardLimit' and method 'onClick'");
    target.rgRewardLimit = Utils.castView(view, R.id.rg_reward_limit, "field 'rgRewardLimit'", RadioGroup.class);
    boundLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The type buttons and their group are bound without any listener.
    target.rbRewardType0 = Utils.findRequiredViewAsType(source, R.id.rb_reward_type_0, "field 'rbRewardType0'", RadioButton.class);
    target.rbRewardType1 = Utils.findRequiredViewAsType(source, R.id.rb_reward_type_1, "field 'rbRewardType1'", RadioButton.class);
    target.rgRewardType = Utils.findRequiredViewAsType(source, R.id.rg_reward_type, "field 'rgRewardType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.sw_reward_privacy, "field 'swRewardPrivacy' and method 'onClick'");
    target.swRewardPrivacy = Utils.castView(view, R.id.sw_reward_privacy, "field 'swRewardPrivacy'", SlideSwitch.class);
    boundPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_reward_pw, "field 'etRewardPw' and method 'onFocusChange'");
    target.etRewardPw = Utils.castView(view, R.id.et_reward_pw, "field 'etRewardPw'", EditText.class);
    boundPwView = view;
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward_invite_friend, "field 'tvRewardInviteFriend' and method 'onClick'");
    target.tvRewardInviteFriend = Utils.castView(view, R.id.tv_reward_invite_friend, "field 'tvRewardInviteFriend'", TextView.class);
    boundInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward_create, "field 'tvRewardCreate' and method 'onClick'");
    target.tvRewardCreate = Utils.castView(view, R.id.tv_reward_create, "field 'tvRewardCreate'", TextView.class);
    boundCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three fields are plain lookups with no handlers.
    target.gvFriend = Utils.findRequiredViewAsType(source, R.id.gv_friend, "field 'gvFriend'", NoScrollGridView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.layoutPwArea = Utils.findRequiredViewAsType(source, R.id.layout_pw_area, "field 'layoutPwArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNewReward target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, nineteen in all, so the activity keeps no view
    // references after unbinding.
    target.titleBar = null;
    target.etRewardSlogan = null;
    target.tvTimeFrom = null;
    target.tvTimeTo = null;
    target.etRewardMemberNum = null;
    target.rbRewardLimit1000 = null;
    target.rbRewardLimit5000 = null;
    target.rbRewardLimit10000 = null;
    target.rgRewardLimit = null;
    target.rbRewardType0 = null;
    target.rbRewardType1 = null;
    target.rgRewardType = null;
    target.swRewardPrivacy = null;
    target.etRewardPw = null;
    target.tvRewardInviteFriend = null;
    target.tvRewardCreate = null;
    target.gvFriend = null;
    target.ll_content = null;
    target.layoutPwArea = null;

    // Each stored view loses the kind of listener it was given: focus listeners on the three edit
    // texts and click listeners on the other six. The stored reference is dropped afterwards.
    boundSloganView.setOnFocusChangeListener(null);
    boundSloganView = null;
    boundTimeFromView.setOnClickListener(null);
    boundTimeFromView = null;
    boundTimeToView.setOnClickListener(null);
    boundTimeToView = null;
    boundMemberNumView.setOnFocusChangeListener(null);
    boundMemberNumView = null;
    boundLimitView.setOnClickListener(null);
    boundLimitView = null;
    boundPrivacyView.setOnClickListener(null);
    boundPrivacyView = null;
    boundPwView.setOnFocusChangeListener(null);
    boundPwView = null;
    boundInviteFriendView.setOnClickListener(null);
    boundInviteFriendView = null;
    boundCreateView.setOnClickListener(null);
    boundCreateView = null;
  }
}

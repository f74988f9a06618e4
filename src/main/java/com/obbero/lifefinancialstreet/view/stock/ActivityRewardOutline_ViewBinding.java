/*
 * Wires ActivityRewardOutline's annotated fields and click handler to its layout through
 * ButterKnife. The constructor looks each id up in the source view, casts it and stores it in the
 * activity's field, and gives both buttons a debouncing listener that calls the activity's
 * onClick. unbind later nulls those fields, detaches the listeners and makes this binding
 * unusable.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityRewardOutline_ViewBinding implements Unbinder {
  private ActivityRewardOutline target;

  private View viewBtnMySubscription;

  private View viewBtnOperation;

  @UiThread
  public ActivityRewardOutline_ViewBinding(ActivityRewardOutline target) {
    // The window's decor view is the search root, so the layout must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRewardOutline_ViewBinding(final ActivityRewardOutline target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has the wrong type, so a layout
    // change fails at bind time rather than later.
    target.tvRewardTitle = Utils.findRequiredViewAsType(source, R.id.tv_reward_title, "field 'tvRewardTitle'", TextView.class);
    target.tvRewardTypeName = Utils.findRequiredViewAsType(source, R.id.tv_reward_type_name, "field 'tvRewardTypeName'", TextView.class);
    target.tvCoinsNumber = Utils.findRequiredViewAsType(source, R.id.tv_coins_number, "field 'tvCoinsNumber'", TextView.class);
    target.tvRewardNumber = Utils.findRequiredViewAsType(source, R.id.tv_reward_number, "field 'tvRewardNumber'", TextView.class);
    target.tvRewardTime = Utils.findRequiredViewAsType(source, R.id.tv_reward_time, "field 'tvRewardTime'", TextView.class);
    target.lvRewardMember = Utils.findRequiredViewAsType(source, R.id.lv_reward_member, "field 'lvRewardMember'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_operation, "field 'tvBtnOperation' and method 'onClick'");
    target.tvBtnOperation = Utils.castView(view, R.id.tv_btn_operation, "field 'tvBtnOperation'", TextView.class);
    // Kept so unbind can detach this listener.
    viewBtnOperation = view;
    // The debouncing listener ignores further clicks until the main thread has run its re-enable
    // step, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_my_subscription, "field 'tvBtnMySubscription' and method 'onClick'");
    target.tvBtnMySubscription = Utils.castView(view, R.id.tv_btn_my_subscription, "field 'tvBtnMySubscription'", TextView.class);
    viewBtnMySubscription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRewardOutline target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRewardTitle = null;
    target.tvRewardTypeName = null;
    target.tvCoinsNumber = null;
    target.tvRewardNumber = null;
    target.tvRewardTime = null;
    target.lvRewardMember = null;
    target.tvBtnOperation = null;
    target.titleBar = null;
    target.tvBtnMySubscription = null;

    // Removing the listeners drops the views' references to the activity held through target.
    viewBtnOperation.setOnClickListener(null);
    viewBtnOperation = null;
    viewBtnMySubscription.setOnClickListener(null);
    viewBtnMySubscription = null;
  }
}

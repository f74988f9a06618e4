/*
 * Looks up the popup's views in a source view and assigns them to its fields. It wires four of
 * them to the popup's single onClick through debouncing listeners. The clickable views are also
 * kept here, so that unbind can detach their listeners after clearing the target's fields. unbind
 * is allowed once, and a second call throws.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;

/**
 * Binds the popup's fields and routes the add, minus, cancel and ok clicks to onClick.
 */
public class WelfareCrowdFundingAmountPopupWindow_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it as the bound flag.
   */
  private WelfareCrowdFundingAmountPopupWindow target;

  /**
   * Kept apart from the target's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View viewIvWelfareMinus;
  private View viewIvWelfareAdd;
  private View viewTvCancel;
  private View viewTvOk;

  @UiThread
  public WelfareCrowdFundingAmountPopupWindow_ViewBinding(final WelfareCrowdFundingAmountPopupWindow target, View source) {
    this.target = target;

    View view;
    target.tvWelfareCrowdfundingOneShareAmount = Utils.findRequiredViewAsType(source, R.id.tv_welfare_crowdfunding_one_share_amount, "field 'tvWelfareCrowdfundingOneShareAmount'", TextView.class);
    // The description string ends up in the exception thrown when the id is missing from the
    // source.
    view = Utils.findRequiredView(source, R.id.iv_welfare_minus, "field 'ivWelfareMinus' and method 'onClick'");
    // castView checks that the found view is an ImageView and fails with the field name otherwise.
    target.ivWelfareMinus = Utils.castView(view, R.id.iv_welfare_minus, "field 'ivWelfareMinus'", ImageView.class);
    viewIvWelfareMinus = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap is not counted twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views call the same onClick, which has to tell them apart by the view passed
        // in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_welfare_add, "field 'ivWelfareAdd' and method 'onClick'");
    target.ivWelfareAdd = Utils.castView(view, R.id.iv_welfare_add, "field 'ivWelfareAdd'", ImageView.class);
    viewIvWelfareAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share input and the amount text are bound as fields only and get no click listener.
    target.etWelfareCrowdfundingShare = Utils.findRequiredViewAsType(source, R.id.et_welfare_crowdfunding_share, "field 'etWelfareCrowdfundingShare'", EditText.class);
    target.tvWelfareCrowdfundingAmount = Utils.findRequiredViewAsType(source, R.id.tv_welfare_crowdfunding_amount, "field 'tvWelfareCrowdfundingAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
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
    WelfareCrowdFundingAmountPopupWindow target = this.target;
    // Checked before anything is cleared, so a repeated call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which marks the binding as released.
    this.target = null;

    target.tvWelfareCrowdfundingOneShareAmount = null;
    target.ivWelfareMinus = null;
    target.ivWelfareAdd = null;
    target.etWelfareCrowdfundingShare = null;
    target.tvWelfareCrowdfundingAmount = null;
    target.tvCancel = null;
    target.tvOk = null;

    // Removing the listeners drops the references the anonymous listeners hold to the target.
    viewIvWelfareMinus.setOnClickListener(null);
    viewIvWelfareMinus = null;
    viewIvWelfareAdd.setOnClickListener(null);
    viewIvWelfareAdd = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}

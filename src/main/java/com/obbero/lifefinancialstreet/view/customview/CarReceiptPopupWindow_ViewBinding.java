/*
 * Wires CarReceiptPopupWindow's annotated fields to views inside the inflated popup layout and
 * routes the three clickable views to its onViewClicked. Each lookup goes through ButterKnife's
 * required-view helpers, so a missing id or a wrong view type fails right away. unbind reverses
 * the wiring: it clears the target's view fields and detaches the click listeners. A second call
 * throws.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;

public class CarReceiptPopupWindow_ViewBinding implements Unbinder {
  private CarReceiptPopupWindow target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields have been cleared.
   */
  private View ivCancelView;
  private View tvSubmitView;
  private View btnNoNeedView;

  @UiThread
  public CarReceiptPopupWindow_ViewBinding(final CarReceiptPopupWindow target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception ButterKnife raises when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the current
    // click has finished posting; each of the three clickable views forwards to the same target
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views are only assigned to fields, with no click handling attached.
    target.textview5 = Utils.findRequiredViewAsType(source, R.id.textview5, "field 'textview5'", TextView.class);
    target.rbPersonal = Utils.findRequiredViewAsType(source, R.id.rb_personal, "field 'rbPersonal'", RadioButton.class);
    target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.llName1 = Utils.findRequiredViewAsType(source, R.id.ll_name_1, "field 'llName1'", LinearLayout.class);
    target.etName2 = Utils.findRequiredViewAsType(source, R.id.et_name_2, "field 'etName2'", EditText.class);
    target.llName2 = Utils.findRequiredViewAsType(source, R.id.ll_name_2, "field 'llName2'", LinearLayout.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btnSubmit is bound as a plain field with no listener; only tv_submit triggers the submit
    // handler.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_no_need, "field 'btn_no_need' and method 'onViewClicked'");
    target.btn_no_need = Utils.castView(view, R.id.btn_no_need, "field 'btn_no_need'", TextView.class);
    btnNoNeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarReceiptPopupWindow target = this.target;
    // The target is cleared first, so any later call fails here instead of clearing fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.textview5 = null;
    target.rbPersonal = null;
    target.rbCompany = null;
    target.etName = null;
    target.llName1 = null;
    target.etName2 = null;
    target.llName2 = null;
    target.etNumber = null;
    target.llNumber = null;
    target.tvSubmit = null;
    target.btnSubmit = null;
    target.btn_no_need = null;

    // Detaching the listeners drops the anonymous listeners' references to the target, so the
    // popup can be collected.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    btnNoNeedView.setOnClickListener(null);
    btnNoNeedView = null;
  }
}

/*
 * Connects ApplyHousingActivity's view fields to views found by id under a root view, and routes
 * the submit button's clicks to target.onClick through a debouncing listener. The one-argument
 * constructor uses the activity's window decor view as that root. unbind undoes all of this once
 * and refuses a second call.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ApplyHousingActivity_ViewBinding implements Unbinder {
  private ApplyHousingActivity target;

  /**
   * Holds the submit button so unbind can remove its click listener.
   */
  private View view7f09006b;

  @UiThread
  public ApplyHousingActivity_ViewBinding(ApplyHousingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyHousingActivity_ViewBinding(final ApplyHousingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the field, when the id is missing from the
    // layout or has the wrong view type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etApplyName = Utils.findRequiredViewAsType(source, R.id.et_apply_name, "field 'etApplyName'", EditText.class);
    target.etApplyTel = Utils.findRequiredViewAsType(source, R.id.et_apply_tel, "field 'etApplyTel'", EditText.class);
    target.etApplyCompany = Utils.findRequiredViewAsType(source, R.id.et_apply_company, "field 'etApplyCompany'", EditText.class);
    target.et_area = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'et_area'", EditText.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.etApplyRemark = Utils.findRequiredViewAsType(source, R.id.et_apply_remark, "field 'etApplyRemark'", EditText.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.tvHouseSpec = Utils.findRequiredViewAsType(source, R.id.tv_house_spec, "field 'tvHouseSpec'", TextView.class);
    target.ll_spec_count = Utils.findRequiredViewAsType(source, R.id.ll_spec_count, "field 'll_spec_count'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The button is first found as a plain View so that the same reference can be cast into
    // btnSubmit and given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f09006b = view;
    // DebouncingOnClickListener drops clicks that arrive right after a previous one, so a rapid
    // double tap calls onClick once.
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
    ApplyHousingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etApplyName = null;
    target.etApplyTel = null;
    target.etApplyCompany = null;
    target.et_area = null;
    target.et_price = null;
    target.etApplyRemark = null;
    target.tvHouseName = null;
    target.tvHouseSpec = null;
    target.ll_spec_count = null;
    target.tvCount = null;
    target.btnSubmit = null;

    // Removing the listener stops the button from holding a reference to the activity through the
    // listener.
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
  }
}

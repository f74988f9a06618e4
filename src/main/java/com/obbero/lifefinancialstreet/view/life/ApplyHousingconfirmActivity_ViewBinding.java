/*
 * Connects ApplyHousingconfirmActivity's fields to the views in its layout through ButterKnife and
 * sends confirm-button clicks to its onClick; unbind undoes both. The one-argument constructor
 * uses the window's decor view as the root, so it needs the content view to be set already. Each
 * lookup is required and fails with the quoted field name if the id is missing or the view has the
 * wrong type.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ApplyHousingconfirmActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings were already cleared.
   */
  private ApplyHousingconfirmActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View btnSureView;

  @UiThread
  public ApplyHousingconfirmActivity_ViewBinding(ApplyHousingconfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyHousingconfirmActivity_ViewBinding(final ApplyHousingconfirmActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.tvHouseSpec = Utils.findRequiredViewAsType(source, R.id.tv_house_spec, "field 'tvHouseSpec'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The button is found as a plain View first, so the same reference serves both the typed field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    // The debouncing listener ignores a quick second tap, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ll_spec_count = Utils.findRequiredViewAsType(source, R.id.ll_spec_count, "field 'll_spec_count'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyHousingconfirmActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvCompany = null;
    target.tv_area = null;
    target.tv_price = null;
    target.tvRemark = null;
    target.tvHouseName = null;
    target.tvHouseSpec = null;
    target.tvCount = null;
    target.btnSure = null;
    target.ll_spec_count = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}

/*
 * Binds ActivityCompanyDetail's annotated views: each constructor finds the required views by ID
 * under source, the window's decor view by default, casts them to the field types and stores them
 * on the activity. unbind() sets those fields back to null and drops the target.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityCompanyDetail_ViewBinding implements Unbinder {
  private ActivityCompanyDetail target;

  @UiThread
  public ActivityCompanyDetail_ViewBinding(ActivityCompanyDetail target) {
    // The decor view covers the whole window, so setContentView has to run before this binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCompanyDetail_ViewBinding(ActivityCompanyDetail target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCompanyDetail = Utils.findRequiredViewAsType(source, R.id.tv_company_detail, "field 'tvCompanyDetail'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCompanyDetail target = this.target;
    // target is nulled on the first unbind, so a repeat call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvIndustry = null;
    target.tvPhone = null;
    target.tvCompanyDetail = null;
    target.titleBar = null;
  }
}

/*
 * Looks up every view field of HousingOrderDetailActivity from a root view and assigns it, then
 * clears them all again in unbind. The two divider lines are bound as plain View, and the rest are
 * checked against their declared widget types. A missing id or a wrong type throws at bind time,
 * naming the field. No listeners are attached, so unbind only nulls the fields.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

/**
 * 房租订单详情
 */
public class HousingOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private HousingOrderDetailActivity target;

  @UiThread
  public HousingOrderDetailActivity_ViewBinding(HousingOrderDetailActivity target) {
    // Searches from the window's decor view, so it works only after setContentView, which is why
    // the activity binds right after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousingOrderDetailActivity_ViewBinding(HousingOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup passes a description that appears in the exception message if the view is
    // absent.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    // Bound without a cast because the activity only changes its visibility.
    target.lineCode = Utils.findRequiredView(source, R.id.line_code, "field 'lineCode'");
    target.layoutCode = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layoutCode'", LinearLayout.class);
    target.lineReason = Utils.findRequiredView(source, R.id.line_reason, "field 'lineReason'");
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.tvHouseDesc = Utils.findRequiredViewAsType(source, R.id.tv_house_desc, "field 'tvHouseDesc'", TextView.class);
    target.tvHouseNumber = Utils.findRequiredViewAsType(source, R.id.tv_house_number, "field 'tvHouseNumber'", TextView.class);
    target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tvApplyName'", TextView.class);
    target.tvApplyPhone = Utils.findRequiredViewAsType(source, R.id.tv_apply_phone, "field 'tvApplyPhone'", TextView.class);
    target.tvSaleCorpName = Utils.findRequiredViewAsType(source, R.id.tv_sale_corp_name, "field 'tvSaleCorpName'", TextView.class);
    target.tvVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'tvVerificationCode'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.layoutReason = Utils.findRequiredViewAsType(source, R.id.layout_reason, "field 'layoutReason'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HousingOrderDetailActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed even while the activity object is still
    // referenced.
    target.titleBar = null;
    target.tvOrderNumber = null;
    target.tvOrderStatus = null;
    target.lineCode = null;
    target.layoutCode = null;
    target.lineReason = null;
    target.tvReason = null;
    target.tvHouseName = null;
    target.tvHouseDesc = null;
    target.tvHouseNumber = null;
    target.tvApplyName = null;
    target.tvApplyPhone = null;
    target.tvSaleCorpName = null;
    target.tvVerificationCode = null;
    target.tv_area = null;
    target.tv_price = null;
    target.layoutReason = null;
  }
}

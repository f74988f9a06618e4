/*
 * Connects the views of the order detail layout to fields of OrderDetailAssistantActivity, and
 * later disconnects them. The constructors look up each view by resource id under a root view and
 * assign it to the matching field of the target. unbind() clears the target reference and then
 * sets every one of those fields to null. Construction must happen on the UI thread after the
 * layout has been inflated, and unbind() may run only once per binding.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class OrderDetailAssistantActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. It becomes null after unbind(), which is how a
   * repeated unbind() is detected.
   */
  private OrderDetailAssistantActivity target;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window. Call it only after setContentView, or the required lookups fail.
   */
  @UiThread
  public OrderDetailAssistantActivity_ViewBinding(OrderDetailAssistantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each id below source. Each required lookup throws if the id is absent, and the typed
   * calls also throw if the view is not of the requested class. The quoted field name is what the
   * error message reports.
   */
  @UiThread
  public OrderDetailAssistantActivity_ViewBinding(OrderDetailAssistantActivity target, View source) {
    this.target = target;

    // Ids are bound in a fixed order. A missing view stops the constructor at that point, leaving
    // the fields before it assigned and the rest untouched.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.tvUsername2 = Utils.findRequiredViewAsType(source, R.id.tv_username_2, "field 'tvUsername2'", TextView.class);
    target.tvPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_phone_2, "field 'tvPhone2'", TextView.class);
    target.iconAddress2 = Utils.findRequiredViewAsType(source, R.id.icon_address_2, "field 'iconAddress2'", ImageView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address_2, "field 'tvAddress2'", TextView.class);
    target.tvDefaultAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_default_address_2, "field 'tvDefaultAddress2'", TextView.class);
    target.tvAddressTag2 = Utils.findRequiredViewAsType(source, R.id.tv_address_tag_2, "field 'tvAddressTag2'", TextView.class);
    target.relativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout_2, "field 'relativeLayout2'", RelativeLayout.class);
    target.layoutReceipt2 = Utils.findRequiredViewAsType(source, R.id.layout_receipt_2, "field 'layoutReceipt2'", LinearLayout.class);
    // Uses the untyped lookup, so view_line_receipt receives the plain View with no class check.
    target.view_line_receipt = Utils.findRequiredView(source, R.id.view_line_receipt, "field 'view_line_receipt'");
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.tvGoodInfo = Utils.findRequiredViewAsType(source, R.id.tv_good_info, "field 'tvGoodInfo'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    // Fields with the suffix 2, 3 or 4 bind ids carrying the same suffix, so each field maps
    // one-to-one onto its own id.
    target.tvServiceTime2 = Utils.findRequiredViewAsType(source, R.id.tv_service_time_2, "field 'tvServiceTime2'", TextView.class);
    target.tvGoodInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_good_info_2, "field 'tvGoodInfo2'", TextView.class);
    target.tvRemark2 = Utils.findRequiredViewAsType(source, R.id.tv_remark_2, "field 'tvRemark2'", TextView.class);
    target.tvGoodHeight2 = Utils.findRequiredViewAsType(source, R.id.tv_good_height_2, "field 'tvGoodHeight2'", TextView.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.tvServiceTime3 = Utils.findRequiredViewAsType(source, R.id.tv_service_time_3, "field 'tvServiceTime3'", TextView.class);
    target.tvGasNumber3 = Utils.findRequiredViewAsType(source, R.id.tv_gas_number_3, "field 'tvGasNumber3'", TextView.class);
    target.tvGasStation3 = Utils.findRequiredViewAsType(source, R.id.tv_gas_station_3, "field 'tvGasStation3'", TextView.class);
    target.tvCarNum3 = Utils.findRequiredViewAsType(source, R.id.tv_car_num_3, "field 'tvCarNum3'", TextView.class);
    target.tvRemark3 = Utils.findRequiredViewAsType(source, R.id.tv_remark_3, "field 'tvRemark3'", TextView.class);
    target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
    target.tvServiceTime4 = Utils.findRequiredViewAsType(source, R.id.tv_service_time_4, "field 'tvServiceTime4'", TextView.class);
    target.tvCarNum4 = Utils.findRequiredViewAsType(source, R.id.tv_car_num_4, "field 'tvCarNum4'", TextView.class);
    target.tvRemark4 = Utils.findRequiredViewAsType(source, R.id.tv_remark_4, "field 'tvRemark4'", TextView.class);
    target.linearLayout4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);
    // These two are bound after linearLayout4, but in the same way; the order of assignment only
    // decides which lookup fails first.
    target.tvCarAddressDetail3 = Utils.findRequiredViewAsType(source, R.id.tv_car_address_detail_3, "field 'tvCarAddressDetail3'", TextView.class);
    target.tvAddressName3 = Utils.findRequiredViewAsType(source, R.id.tv_address_name_3, "field 'tvAddressName3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailAssistantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above rejects any later call on this binding.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views. Any activity code
    // that reads these fields afterward gets null.
    target.titleBar = null;
    target.relativeLayout = null;
    target.tvUsername2 = null;
    target.tvPhone2 = null;
    target.iconAddress2 = null;
    target.tvAddress2 = null;
    target.tvDefaultAddress2 = null;
    target.tvAddressTag2 = null;
    target.relativeLayout2 = null;
    target.layoutReceipt2 = null;
    target.view_line_receipt = null;
    target.tvServiceTime = null;
    target.tvGoodInfo = null;
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.tvRemark = null;
    target.linearLayout1 = null;
    target.tvServiceTime2 = null;
    target.tvGoodInfo2 = null;
    target.tvRemark2 = null;
    target.tvGoodHeight2 = null;
    target.linearLayout2 = null;
    target.tvServiceTime3 = null;
    target.tvGasNumber3 = null;
    target.tvGasStation3 = null;
    target.tvCarNum3 = null;
    target.tvRemark3 = null;
    target.linearLayout3 = null;
    target.tvServiceTime4 = null;
    target.tvCarNum4 = null;
    target.tvRemark4 = null;
    target.linearLayout4 = null;
    target.tvCarAddressDetail3 = null;
    target.tvAddressName3 = null;
  }
}

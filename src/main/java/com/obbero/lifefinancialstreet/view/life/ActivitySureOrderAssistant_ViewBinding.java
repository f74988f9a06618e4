/*
 * Connects the order confirmation activity to its layout. The constructor resolves each required
 * widget by id into a field of the activity, covering several parallel groups of fields told apart
 * by numbered suffixes. It gives only the pay view a debounced click listener, which forwards to
 * onViewClicked. unbind clears every one of those fields, detaches that listener, and throws if
 * called a second time. Every lookup is required, so the layout must contain each id with a
 * compatible view type, or construction fails before the activity can use any field.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.ObservableScrollView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivitySureOrderAssistant_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until unbind. unbind uses a null value to reject a second call.
   */
  private ActivitySureOrderAssistant target;

  /**
   * Holds the pay view so unbind can remove its click listener. No other view here gets a
   * listener.
   */
  private View view2131164276;

  @UiThread
  public ActivitySureOrderAssistant_ViewBinding(ActivitySureOrderAssistant target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySureOrderAssistant_ViewBinding(final ActivitySureOrderAssistant target, View source) {
    // Stored before any lookup, so a later unbind works on the same activity whose fields are
    // filled here.
    this.target = target;

    View view;
    // A lookup throws if its id is absent or the found view is not an instance of the class given.
    // The quoted text identifies the field in that message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);

    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);

    target.tvPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_phone_2, "field 'tvPhone2'", TextView.class);

    target.iconAddress2 = Utils.findRequiredViewAsType(source, R.id.icon_address_2, "field 'iconAddress2'", ImageView.class);

    target.tvAddressName2 = Utils.findRequiredViewAsType(source, R.id.tv_address_name_2, "field 'tvAddressName2'", TextView.class);

    target.tvDefaultAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_default_address_2, "field 'tvDefaultAddress2'", TextView.class);

    target.tvAddressTag2 = Utils.findRequiredViewAsType(source, R.id.tv_address_tag_2, "field 'tvAddressTag2'", TextView.class);

    // The relativeLayout2 and llAddress2 fields are both cast to RelativeLayout, despite the ll
    // prefix on the second name. The activity's fields must accept that type.
    target.relativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout_2, "field 'relativeLayout2'", RelativeLayout.class);

    target.llAddress2 = Utils.findRequiredViewAsType(source, R.id.ll_address_2, "field 'llAddress2'", RelativeLayout.class);

    // Bound as a LinearLayout, unlike the two address rows above it, which are cast to
    // RelativeLayout.
    target.llAddressTotal = Utils.findRequiredViewAsType(source, R.id.ll_address_total, "field 'llAddressTotal'", LinearLayout.class);

    target.llChooseAddress2 = Utils.findRequiredViewAsType(source, R.id.ll_choose_address_2, "field 'llChooseAddress2'", LinearLayout.class);

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);

    target.iconAddress = Utils.findRequiredViewAsType(source, R.id.icon_address, "field 'iconAddress'", ImageView.class);

    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);

    target.tvDefaultAddress = Utils.findRequiredViewAsType(source, R.id.tv_default_address, "field 'tvDefaultAddress'", TextView.class);

    target.tvAddressTag = Utils.findRequiredViewAsType(source, R.id.tv_address_tag, "field 'tvAddressTag'", TextView.class);

    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);

    // Like llAddress2, llAddress is resolved as a RelativeLayout. A layout that uses another
    // container type for this id fails the cast at bind time.
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", RelativeLayout.class);

    target.llChooseAddress = Utils.findRequiredViewAsType(source, R.id.ll_choose_address, "field 'llChooseAddress'", LinearLayout.class);

    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);

    target.tvGoodInfo = Utils.findRequiredViewAsType(source, R.id.tv_good_info, "field 'tvGoodInfo'", TextView.class);

    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);

    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);

    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);

    // linearLayout1 through linearLayout5 are separate containers. Each is bound after the text
    // fields that share its number.
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);

    target.tvServiceTime2 = Utils.findRequiredViewAsType(source, R.id.tv_service_time_2, "field 'tvServiceTime2'", TextView.class);

    target.tvGoodInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_good_info_2, "field 'tvGoodInfo2'", TextView.class);

    target.tvRemark2 = Utils.findRequiredViewAsType(source, R.id.tv_remark_2, "field 'tvRemark2'", TextView.class);

    target.tvGoodHeight2 = Utils.findRequiredViewAsType(source, R.id.tv_good_height_2, "field 'tvGoodHeight2'", TextView.class);

    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);

    target.tvServiceTime3 = Utils.findRequiredViewAsType(source, R.id.tv_service_time_3, "field 'tvServiceTime3'", TextView.class);

    target.tvGasNumber3 = Utils.findRequiredViewAsType(source, R.id.tv_gas_number_3, "field 'tvGasNumber3'", TextView.class);

    target.tvGasStation3 = Utils.findRequiredViewAsType(source, R.id.tv_gas_station_3, "field 'tvGasStation3'", TextView.class);

    target.tvCarNum3 = Utils.findRequiredViewAsType(source, R.id.tv_car_num_3, "field 'tvCarNum3'", TextView.class);

    target.tvCarAddressDetail3 = Utils.findRequiredViewAsType(source, R.id.tv_car_address_detail_3, "field 'tvCarAddressDetail3'", TextView.class);

    target.tvRemark3 = Utils.findRequiredViewAsType(source, R.id.tv_remark_3, "field 'tvRemark3'", TextView.class);

    target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);

    target.tvServiceTime4 = Utils.findRequiredViewAsType(source, R.id.tv_service_time_4, "field 'tvServiceTime4'", TextView.class);

    target.tvCarNum4 = Utils.findRequiredViewAsType(source, R.id.tv_car_num_4, "field 'tvCarNum4'", TextView.class);

    target.tvRemark4 = Utils.findRequiredViewAsType(source, R.id.tv_remark_4, "field 'tvRemark4'", TextView.class);

    target.linearLayout4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);

    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);

    target.tvCouponContent = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content, "field 'tvCouponContent'", TextView.class);

    target.tvCouponContentNone = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content_none, "field 'tvCouponContentNone'", TextView.class);

    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);

    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);

    target.tvCouponCharge = Utils.findRequiredViewAsType(source, R.id.tv_coupon_charge, "field 'tvCouponCharge'", TextView.class);

    target.rlCouponCharge = Utils.findRequiredViewAsType(source, R.id.rl_coupon_charge, "field 'rlCouponCharge'", RelativeLayout.class);

    // Cast to ObservableScrollView, so a plain ScrollView with this id would fail the type check.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);

    // The description names the field and onViewClicked, so an error for a missing view points at
    // both.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    // Keeps the exact view that receives the listener, so unbind detaches the same one.
    view2131164276 = view;
    // The debouncing listener collapses rapid repeat taps on the pay view before they reach
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener holds the captured activity, so it keeps the activity reachable until
        // unbind removes it.
        target.onViewClicked(clickedView);
      }
    });

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);

    target.tvActualPriceBottom = Utils.findRequiredViewAsType(source, R.id.tv_actual_price_bottom, "field 'tvActualPriceBottom'", TextView.class);

    target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);

    target.tvAddressBottom = Utils.findRequiredViewAsType(source, R.id.tv_address_bottom, "field 'tvAddressBottom'", TextView.class);

    target.tvAddressBottom2 = Utils.findRequiredViewAsType(source, R.id.tv_address_bottom_2, "field 'tvAddressBottom2'", TextView.class);

    target.llAddressBottom = Utils.findRequiredViewAsType(source, R.id.ll_address_bottom, "field 'llAddressBottom'", LinearLayout.class);

    // Bound as a plain View without a cast, so any view type with this id is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");

    target.iv_service_type = Utils.findRequiredViewAsType(source, R.id.iv_service_type, "field 'iv_service_type'", ImageView.class);

    target.iv_service_type_2 = Utils.findRequiredViewAsType(source, R.id.iv_service_type_2, "field 'iv_service_type_2'", ImageView.class);

    target.linearLayout5 = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);

    target.tvRemark5 = Utils.findRequiredViewAsType(source, R.id.tv_remark_5, "field 'tvRemark5'", TextView.class);

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);

    target.ivAddressLine = Utils.findRequiredViewAsType(source, R.id.iv_address_line, "field 'ivAddressLine'", ImageView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.tvAddressName3 = Utils.findRequiredViewAsType(source, R.id.tv_address_name_3, "field 'tvAddressName3'", TextView.class);
    // Also a plain View, so no type check applies to this id.
    target.view_line_coupon = Utils.findRequiredView(source, R.id.view_line_coupon, "field 'view_line_coupon'");
    target.tvGasPayway = Utils.findRequiredViewAsType(source, R.id.tv_gas_payway, "field 'tvGasPayway'",
            TextView.class);
      target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.tv_receipt,
              "field 'tvReceipt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySureOrderAssistant target = this.target;
    // Reaching here with a null target means unbind already ran. The method throws rather than
    // repeat the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding no longer references the activity even while the
    // field clearing below runs.
    this.target = null;

    target.titleBar = null;

    target.tvName2 = null;

    target.tvPhone2 = null;

    target.iconAddress2 = null;

    target.tvAddressName2 = null;

    target.tvDefaultAddress2 = null;

    target.tvAddressTag2 = null;

    target.relativeLayout2 = null;

    target.llAddress2 = null;

    target.llAddressTotal = null;

    target.llChooseAddress2 = null;

    target.tvName = null;

    target.tvPhone = null;

    target.iconAddress = null;

    target.tvAddressName = null;

    target.tvDefaultAddress = null;

    target.tvAddressTag = null;

    target.relativeLayout = null;

    target.llAddress = null;

    target.llChooseAddress = null;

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

    target.tvCarAddressDetail3 = null;

    target.tvRemark3 = null;

    target.linearLayout3 = null;

    target.tvServiceTime4 = null;

    target.tvCarNum4 = null;

    target.tvRemark4 = null;

    target.linearLayout4 = null;

    target.image1 = null;

    target.tvCouponContent = null;

    target.tvCouponContentNone = null;

    target.rlCoupon = null;

    target.tvTotalCost = null;

    target.tvCouponCharge = null;

    target.rlCouponCharge = null;

    target.scrollView = null;

    // Clears only the activity's reference to the pay view. The listener on that view is detached
    // separately at the end.
    target.tvPay = null;

    target.textView = null;

    target.tvActualPriceBottom = null;

    target.rlPay = null;

    target.tvAddressBottom = null;

    target.tvAddressBottom2 = null;

    target.llAddressBottom = null;

    target.viewLine = null;

    target.iv_service_type = null;

    target.iv_service_type_2 = null;

    target.linearLayout5 = null;

    target.llContainer = null;

    target.tvRemark5 = null;

    target.tvType = null;

    target.ivAddressLine = null;
    target.rl1 = null;
    target.rl2 = null;
    target.tvAddressName3 = null;
    target.view_line_coupon = null;
    target.tvGasPayway = null;
    target.tvReceipt = null;


    // Detaching the listener breaks the path from the pay view back to the activity through the
    // anonymous class.
    view2131164276.setOnClickListener(null);
    // Once this is null, a later call has no listener left to detach. The null target check above
    // throws first anyway.
    view2131164276 = null;


  }


}

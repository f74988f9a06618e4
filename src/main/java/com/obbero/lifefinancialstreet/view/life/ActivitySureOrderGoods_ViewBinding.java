/*
 * Wires the views of an ActivitySureOrderGoods screen into that activity's fields, and clears them
 * again, under ButterKnife's Unbinder contract. A constructor looks up each view id under a root
 * view, casts the view to the field's declared type and assigns it. Later, unbind nulls every one
 * of those fields and drops the held activity. The only shared state is the target reference,
 * which stays non-null from construction until the first unbind. So the expected order is:
 * construct once after the layout exists, then unbind exactly once.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.ObservableScrollView;
import com.obbero.lifefinancialstreet.view.customview.RecyclerViewForScrollView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

/**
 * One instance serves a single activity; binding a second activity needs a new instance.
 */
public class ActivitySureOrderGoods_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where null becomes the marker that bindings were
   * already cleared.
   */
  private ActivitySureOrderGoods target;

  /**
   * Searches the window's decor view, so it must run after the activity's content view is set, or
   * the first required lookup throws.
   */
  @UiThread
  public ActivitySureOrderGoods_ViewBinding(ActivitySureOrderGoods target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view that contains every id below, so the caller decides which hierarchy is
   * searched.
   */
  @UiThread
  public ActivitySureOrderGoods_ViewBinding(ActivitySureOrderGoods target, View source) {
    // Stored before the lookups, so if a lookup throws partway, the fields already assigned stay
    // set on the activity.
    this.target = target;

    // Each findRequiredViewAsType call searches source for the id and throws IllegalStateException
    // if the view is absent or is not of the given class; the quoted field text only feeds that
    // error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvAddressAdd = Utils.findRequiredViewAsType(source, R.id.tv_address_add, "field 'tvAddressAdd'", TextView.class);
    target.iconAddress = Utils.findRequiredViewAsType(source, R.id.icon_address, "field 'iconAddress'", ImageView.class);
    target.tvDefaultAddress = Utils.findRequiredViewAsType(source, R.id.tv_default_address, "field 'tvDefaultAddress'", TextView.class);
    target.tvAddressTag = Utils.findRequiredViewAsType(source, R.id.tv_address_tag, "field 'tvAddressTag'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // llAddress is cast to RelativeLayout, so the element with id ll_address in the layout must be
    // a RelativeLayout (or a subclass), whatever its id suggests, or binding fails here.
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", RelativeLayout.class);
    target.rlSelectReceivingAddress = Utils.findRequiredViewAsType(source, R.id.rl_select_receiving_address, "field 'rlSelectReceivingAddress'", RelativeLayout.class);
    target.llChooseAddress = Utils.findRequiredViewAsType(source, R.id.ll_choose_address, "field 'llChooseAddress'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.rlConsumptionCode = Utils.findRequiredViewAsType(source, R.id.rl_consumption_code, "field 'rlConsumptionCode'", RelativeLayout.class);
    // rvOrder is bound as the app's RecyclerViewForScrollView, so the layout must declare that
    // class rather than a plain platform list for this cast to pass.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerViewForScrollView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
    target.tvDeliveryCost = Utils.findRequiredViewAsType(source, R.id.tv_delivery_cost, "field 'tvDeliveryCost'", TextView.class);
    target.tvPackageCost = Utils.findRequiredViewAsType(source, R.id.tv_package_cost, "field 'tvPackageCost'", TextView.class);
    target.tvCorpServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_corp_service_price, "field 'tvCorpServicePrice'", TextView.class);
    target.tvCorpServiceDiscount = Utils.findRequiredViewAsType(source, R.id.tv_corp_service_discount, "field 'tvCorpServiceDiscount'", TextView.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
    target.tvCouponCharge = Utils.findRequiredViewAsType(source, R.id.tv_coupon_charge, "field 'tvCouponCharge'", TextView.class);
    target.rlCouponCharge = Utils.findRequiredViewAsType(source, R.id.rl_coupon_charge, "field 'rlCouponCharge'", RelativeLayout.class);
    // scrollView must be an ObservableScrollView in the layout; declaring a plain ScrollView would
    // fail this cast.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
    target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
    target.tvAddressBottom = Utils.findRequiredViewAsType(source, R.id.tv_address_bottom, "field 'tvAddressBottom'", TextView.class);
    target.llAddressBottom = Utils.findRequiredViewAsType(source, R.id.ll_address_bottom, "field 'llAddressBottom'", LinearLayout.class);
    target.rl_send = Utils.findRequiredViewAsType(source, R.id.rl_send, "field 'rl_send'", RelativeLayout.class);
    target.rl_package = Utils.findRequiredViewAsType(source, R.id.rl_package, "field 'rl_package'", RelativeLayout.class);
    target.rl_service = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'rl_service'", RelativeLayout.class);
    target.rl_corp_service = Utils.findRequiredViewAsType(source, R.id.rl_corp_service, "field 'rl_corp_service'", RelativeLayout.class);
    target.rl_corp_service_discount = Utils.findRequiredViewAsType(source, R.id.rl_corp_service_discount, "field 'rl_corp_service_discount'", RelativeLayout.class);
    target.tv_coupon_content = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content, "field 'tv_coupon_content'", TextView.class);
    target.tv_coupon_content_none = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content_none, "field 'tv_coupon_content_none'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.rl_delivery_note = Utils.findRequiredViewAsType(source, R.id.rl_delivery_note, "field 'rl_delivery_note'", RelativeLayout.class);
    // Last lookup; once it returns, every field that unbind clears has been assigned.
    target.et_delivery_note = Utils.findRequiredViewAsType(source, R.id.et_delivery_note, "field 'et_delivery_note'", EditText.class);
  }

  /**
   * CallSuper requires an overriding subclass to call this method, so the fields below are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivitySureOrderGoods target = this.target;
    // A second call throws instead of doing nothing, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding stops referencing the activity and
    // later calls hit the check above.
    this.target = null;

    // Nulling each field lets the activity let go of its views; code that reads these fields after
    // unbind gets null and must not dereference them.
    target.titleBar = null;
    target.imageView1 = null;
    target.image = null;
    target.tvAddressAdd = null;
    target.iconAddress = null;
    target.tvDefaultAddress = null;
    target.tvAddressTag = null;
    target.relativeLayout = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddressName = null;
    target.imageView = null;
    target.llAddress = null;
    target.rlSelectReceivingAddress = null;
    target.llChooseAddress = null;
    target.tv1 = null;
    target.tvPhoneNumber = null;
    target.rlConsumptionCode = null;
    target.rvOrder = null;
    target.tvTotalCost = null;
    target.tvDeliveryCost = null;
    target.tvPackageCost = null;
    target.tvCorpServicePrice = null;
    target.tvCorpServiceDiscount = null;
    target.tvServicePrice = null;
    target.tvCouponCharge = null;
    target.rlCouponCharge = null;
    target.scrollView = null;
    target.tvPay = null;
    target.textView = null;
    target.tvActualPrice = null;
    target.rlPay = null;
    target.tvAddressBottom = null;
    target.llAddressBottom = null;
    target.rl_send = null;
    target.rl_package = null;
    target.rl_service = null;
    target.rl_corp_service = null;
    target.rl_corp_service_discount = null;
    target.tv_coupon_content = null;
    target.tv_coupon_content_none = null;
    target.image1 = null;
    target.rl_delivery_note = null;
    target.et_delivery_note = null;
  }
}

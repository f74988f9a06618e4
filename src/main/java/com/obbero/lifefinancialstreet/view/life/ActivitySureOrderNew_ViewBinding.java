/*
 * Binds the views of an ActivitySureOrderNew screen to that activity's fields and later clears
 * them, following ButterKnife's Unbinder contract. A constructor resolves each view id under a
 * root view, checks it against the field's declared type and assigns it. unbind then nulls the
 * same set of fields and releases the activity. The only state shared between the two is the
 * target reference: non-null after construction, null after unbind. A second unbind therefore
 * throws rather than passing silently.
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
import com.obbero.lifefinancialstreet.view.customview.ReboundScrollView;
import com.obbero.lifefinancialstreet.view.customview.SlideSwitch;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

/**
 * Each instance is tied to one activity for its whole life and is not reused.
 */
public class ActivitySureOrderNew_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and set to null only by unbind, which reads null as already
   * cleared.
   */
  private ActivitySureOrderNew target;

  /**
   * Delegates with the window's decor view as root, which holds views only after the content view
   * has been set on the activity; calling earlier makes the first lookup throw.
   */
  @UiThread
  public ActivitySureOrderNew_ViewBinding(ActivitySureOrderNew target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works with any root that contains all the ids below, letting the caller choose the hierarchy
   * to search.
   */
  @UiThread
  public ActivitySureOrderNew_ViewBinding(ActivitySureOrderNew target, View source) {
    // Assigned before any lookup, so a lookup failure part way through leaves this reference and
    // the earlier fields in place.
    this.target = target;

    // findRequiredViewAsType finds the id under source, throws IllegalStateException when it is
    // missing or of another class, and uses the quoted field text only in that message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvAddressAdd = Utils.findRequiredViewAsType(source, R.id.tv_address_add, "field 'tvAddressAdd'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.iconAddress = Utils.findRequiredViewAsType(source, R.id.icon_address, "field 'iconAddress'", ImageView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvDefaultAddress = Utils.findRequiredViewAsType(source, R.id.tv_default_address, "field 'tvDefaultAddress'", TextView.class);
    target.tvAddressTag = Utils.findRequiredViewAsType(source, R.id.tv_address_tag, "field 'tvAddressTag'", TextView.class);
    target.tvDeliveryPrompt = Utils.findRequiredViewAsType(source, R.id.tv_delivery_prompt, "field 'tvDeliveryPrompt'", TextView.class);
    target.llWarning = Utils.findRequiredViewAsType(source, R.id.ll_warning, "field 'llWarning'", LinearLayout.class);
    // Here llAddress is cast to LinearLayout, so the element with id ll_address in this screen's
    // layout must be a LinearLayout (or a subclass).
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llChooseAddress = Utils.findRequiredViewAsType(source, R.id.ll_choose_address, "field 'llChooseAddress'", LinearLayout.class);
    target.tvCouponContent = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content, "field 'tvCouponContent'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvDeliveryNote = Utils.findRequiredViewAsType(source, R.id.tv_delivery_note, "field 'tvDeliveryNote'", TextView.class);
    target.rlDeliveryNote = Utils.findRequiredViewAsType(source, R.id.rl_delivery_note, "field 'rlDeliveryNote'", RelativeLayout.class);
    // swInvoice must be the app's SlideSwitch in the layout; a platform switch widget would fail
    // this cast.
    target.swInvoice = Utils.findRequiredViewAsType(source, R.id.sw_invoice, "field 'swInvoice'", SlideSwitch.class);
    target.rlSelectInvoice = Utils.findRequiredViewAsType(source, R.id.rl_select_invoice, "field 'rlSelectInvoice'", RelativeLayout.class);
    // etInvoice is bound as an EditText, so the element with id et_invoice must accept text input,
    // not be a plain TextView.
    target.etInvoice = Utils.findRequiredViewAsType(source, R.id.et_invoice, "field 'etInvoice'", EditText.class);
    target.rlInvoice = Utils.findRequiredViewAsType(source, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
    target.ivChooseZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_choose_zhifubao, "field 'ivChooseZhifubao'", ImageView.class);
    target.rlZhifubao = Utils.findRequiredViewAsType(source, R.id.rl_zhifubao, "field 'rlZhifubao'", RelativeLayout.class);
    target.ivChooseWx = Utils.findRequiredViewAsType(source, R.id.iv_choose_wx, "field 'ivChooseWx'", ImageView.class);
    target.rlWx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    target.iconStore = Utils.findRequiredViewAsType(source, R.id.icon_store, "field 'iconStore'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvActivityNumber = Utils.findRequiredViewAsType(source, R.id.tv_activity_number, "field 'tvActivityNumber'", TextView.class);
    target.rlMerchant = Utils.findRequiredViewAsType(source, R.id.rl_merchant, "field 'rlMerchant'", RelativeLayout.class);
    target.llMeals = Utils.findRequiredViewAsType(source, R.id.ll_meals, "field 'llMeals'", LinearLayout.class);
    target.tvServerCost = Utils.findRequiredViewAsType(source, R.id.tv_server_cost, "field 'tvServerCost'", TextView.class);
    target.tvAddressOutside1 = Utils.findRequiredViewAsType(source, R.id.tv_address_outside1, "field 'tvAddressOutside1'", TextView.class);
    target.rlServerCharge = Utils.findRequiredViewAsType(source, R.id.rl_server_charge, "field 'rlServerCharge'", RelativeLayout.class);
    target.tvDeliveryCost = Utils.findRequiredViewAsType(source, R.id.tv_delivery_cost, "field 'tvDeliveryCost'", TextView.class);
    target.tvAddressOutside = Utils.findRequiredViewAsType(source, R.id.tv_address_outside, "field 'tvAddressOutside'", TextView.class);
    target.rlDeliveryCharge = Utils.findRequiredViewAsType(source, R.id.rl_delivery_charge, "field 'rlDeliveryCharge'", RelativeLayout.class);
    target.tvPackageCost = Utils.findRequiredViewAsType(source, R.id.tv_package_cost, "field 'tvPackageCost'", TextView.class);
    target.rlPackageCharge = Utils.findRequiredViewAsType(source, R.id.rl_package_charge, "field 'rlPackageCharge'", RelativeLayout.class);
    target.tvCouponCharge = Utils.findRequiredViewAsType(source, R.id.tv_coupon_charge, "field 'tvCouponCharge'", TextView.class);
    target.rlCouponCharge = Utils.findRequiredViewAsType(source, R.id.rl_coupon_charge, "field 'rlCouponCharge'", RelativeLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.rlTotalCost = Utils.findRequiredViewAsType(source, R.id.rl_total_cost, "field 'rlTotalCost'", RelativeLayout.class);
    target.llCouponNo = Utils.findRequiredViewAsType(source, R.id.ll_coupon_no, "field 'llCouponNo'", LinearLayout.class);
    // scrollView is cast to ReboundScrollView, so the layout must declare that class for the
    // scroll_view id.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ReboundScrollView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
    target.tvAddressBottom = Utils.findRequiredViewAsType(source, R.id.tv_address_bottom, "field 'tvAddressBottom'", TextView.class);
    target.llAddressBottom = Utils.findRequiredViewAsType(source, R.id.ll_address_bottom, "field 'llAddressBottom'", LinearLayout.class);
    target.llPayWay = Utils.findRequiredViewAsType(source, R.id.ll_pay_way, "field 'llPayWay'", LinearLayout.class);
    target.rlActivityTitle = Utils.findRequiredViewAsType(source, R.id.rl_activity_title, "field 'rlActivityTitle'", RelativeLayout.class);
    // Final lookup; after it returns, every field that unbind clears has been assigned.
    target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
  }

  /**
   * CallSuper obliges any overriding subclass to call this, so these field resets still happen.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivitySureOrderNew target = this.target;
    // Throws on a repeated call, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so this binding no longer references the activity and any
    // later unbind call fails the check above.
    this.target = null;

    // Resetting each field to null releases the activity's hold on its views; code touching these
    // fields after unbind must expect null.
    target.titleBar = null;
    target.tvAddressAdd = null;
    target.tvName = null;
    target.tvPhone = null;
    target.iconAddress = null;
    target.tvAddressName = null;
    target.tvDefaultAddress = null;
    target.tvAddressTag = null;
    target.tvDeliveryPrompt = null;
    target.llWarning = null;
    target.llAddress = null;
    target.llChooseAddress = null;
    target.tvCouponContent = null;
    target.rlCoupon = null;
    target.tv = null;
    target.tvDeliveryNote = null;
    target.rlDeliveryNote = null;
    target.swInvoice = null;
    target.rlSelectInvoice = null;
    target.etInvoice = null;
    target.rlInvoice = null;
    target.ivChooseZhifubao = null;
    target.rlZhifubao = null;
    target.ivChooseWx = null;
    target.rlWx = null;
    target.iconStore = null;
    target.tvStoreName = null;
    target.tvActivityNumber = null;
    target.rlMerchant = null;
    target.llMeals = null;
    target.tvServerCost = null;
    target.tvAddressOutside1 = null;
    target.rlServerCharge = null;
    target.tvDeliveryCost = null;
    target.tvAddressOutside = null;
    target.rlDeliveryCharge = null;
    target.tvPackageCost = null;
    target.rlPackageCharge = null;
    target.tvCouponCharge = null;
    target.rlCouponCharge = null;
    target.tvTotalPrice = null;
    target.rlTotalCost = null;
    target.llCouponNo = null;
    target.scrollView = null;
    target.tvPay = null;
    target.rlPay = null;
    target.tvAddressBottom = null;
    target.llAddressBottom = null;
    target.llPayWay = null;
    target.rlActivityTitle = null;
    target.tvActivityTitle = null;
  }
}

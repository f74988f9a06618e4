/*
 * Binds the views of the gas-assistant layout to FragmentAssistantGas and routes taps on nine of
 * them (tv_submit, ll_phone, iv_spread, rl_time, iv_close, ll_choose_address_2, tv_agreement,
 * ll_choose_address and rl_receipt) to its onViewClicked. Each clickable view is looked up once,
 * cast into its field, kept in a private field, then given a debouncing listener. unbind reverses
 * this by nulling every field on the fragment and detaching the nine listeners. Construct a
 * binding after the fragment's view exists and unbind it once when that view goes.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.view.customview.RadioGroupEx;
import com.obbero.lifefinancialstreet.R;

public class FragmentAssistantGas_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while bound; unbind uses the null to refuse a second call.
   */
  private FragmentAssistantGas target;

  /**
   * These nine references let unbind reach the clickable views after the fragment's own fields
   * have been cleared.
   */
  private View tvSubmitView;

  private View llPhoneView;

  private View ivSpreadView;

  private View rlTimeView;

  private View ivCloseView;

  private View llChooseAddress2View;

  private View tvAgreementView;

  private View llChooseAddressView;

  private View rlReceiptView;

  /**
   * Every id is searched for in source; if a required view is missing, the constructor stops with
   * an exception and the fields bound so far stay set.
   */
  @UiThread
  public FragmentAssistantGas_ViewBinding(final FragmentAssistantGas target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; its value is copied into the matching saved field
    // before the next lookup overwrites it.
    View view;
    // Both RadioButtons and the RadioGroup are only bound; this class attaches no check listener
    // to them.
    target.rbPayCash = Utils.findRequiredViewAsType(source, R.id.rb_pay_cash, "field 'rbPayCash'", RadioButton.class);
    target.rbPayCard = Utils.findRequiredViewAsType(source, R.id.rb_pay_card, "field 'rbPayCard'", RadioButton.class);
    target.RgGasPayWay = Utils.findRequiredViewAsType(source, R.id.rg_gas_payway, "field 'RgGasPayWay'", RadioGroup.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
    // tv_submit is the submit control routed to onViewClicked; btn_submit, bound last, gets no
    // listener from this class.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // All ButterKnife debouncing listeners share one enabled flag, so a tap on any of the nine
    // views blocks taps on all of them until the main thread runs the posted reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so the single handler can tell the nine sources apart
        // by id.
        target.onViewClicked(p0);
      }
    });
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    // ll_phone must be a LinearLayout; otherwise castView throws with the "field 'llPhone'" text.
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If ivSpreadView = view were dropped, unbind would hit a null reference when it removes this
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_spread, "field 'ivSpread' and method 'onViewClicked'");
    target.ivSpread = Utils.castView(view, R.id.iv_spread, "field 'ivSpread'", ImageView.class);
    ivSpreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WebView and its container are only bound; nothing here loads or sets up the WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.webviewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webviewContainer'", LinearLayout.class);
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image2'", ImageView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    // Both ids must hold RadioGroupEx views; findRequiredViewAsType fails on any other class.
    target.rgGasNumber = Utils.findRequiredViewAsType(source, R.id.rg_gas_number, "field 'rgGasNumber'", RadioGroupEx.class);
    target.rgGasStation = Utils.findRequiredViewAsType(source, R.id.rg_gas_station, "field 'rgGasStation'", RadioGroupEx.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_time_hint, "field 'tvTimeHint'", TextView.class);
    // The rl_time row is clickable, while tv_date and tv_time_hint above are plain TextViews with
    // no listener.
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
    target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // One of three EditTexts here, with et_address_detail_2 and et_remarks; this binding gives
    // none of them a listener.
    target.etAssistantCarInfo = Utils.findRequiredViewAsType(source, R.id.et_assistant_car_info, "field 'etAssistantCarInfo'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvDefaultAddress = Utils.findRequiredViewAsType(source, R.id.tv_default_address, "field 'tvDefaultAddress'", TextView.class);
    target.tvAddressTag = Utils.findRequiredViewAsType(source, R.id.tv_address_tag, "field 'tvAddressTag'", TextView.class);
    // ll_address is cast as a RelativeLayout, so the layout must put a RelativeLayout or subclass
    // at that id.
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    // Wired like tv_submit even though it is found late; the order of lookups only decides which
    // missing view is reported first.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_out_service = Utils.findRequiredViewAsType(source, R.id.rl_out_service, "field 'rl_out_service'", RelativeLayout.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.iconAddress = Utils.findRequiredViewAsType(source, R.id.icon_address, "field 'iconAddress'", ImageView.class);
    target.tvAddressAdd = Utils.findRequiredViewAsType(source, R.id.tv_address_add, "field 'tvAddressAdd'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // The ids ending in _2 are separate views from their unsuffixed namesakes; both sets are
    // bound, and each of the two choose-address views gets its own listener.
    target.tvAddressAdd2 = Utils.findRequiredViewAsType(source, R.id.tv_address_add_2, "field 'tvAddressAdd2'", TextView.class);
    target.etAddressDetail2 = Utils.findRequiredViewAsType(source, R.id.et_address_detail_2, "field 'etAddressDetail2'", EditText.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    // Kept in its own saved field so unbind can detach it separately from llChooseAddress.
    view = Utils.findRequiredView(source, R.id.ll_choose_address_2, "field 'llChooseAddress2' and method 'onViewClicked'");
    target.llChooseAddress2 = Utils.castView(view, R.id.ll_choose_address_2, "field 'llChooseAddress2'", LinearLayout.class);
    llChooseAddress2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSelectReceivingAddress2 = Utils.findRequiredViewAsType(source, R.id.rl_select_receiving_address_2, "field 'rlSelectReceivingAddress2'", RelativeLayout.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    // cb_agreement gets no listener; through this binding only tv_agreement is clickable.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_address, "field 'llChooseAddress' and method 'onViewClicked'");
    target.llChooseAddress = Utils.castView(view, R.id.ll_choose_address, "field 'llChooseAddress'", LinearLayout.class);
    llChooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSelectReceivingAddress = Utils.findRequiredViewAsType(source, R.id.rl_select_receiving_address, "field 'rlSelectReceivingAddress'", RelativeLayout.class);
    // rl_receipt is the ninth clickable view; tv_receipt and iv_receipt_arrow after it are bound
    // without listeners.
    view = Utils.findRequiredView(source, R.id.rl_receipt, "field 'rlReceipt' and method 'onViewClicked'");
    target.rlReceipt = Utils.castView(view, R.id.rl_receipt, "field 'rlReceipt'", RelativeLayout.class);
    rlReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.tv_receipt, "field 'tvReceipt'", TextView.class);
    target.ivReceiptArrow = Utils.findRequiredViewAsType(source, R.id.iv_receipt_arrow, "field 'ivReceiptArrow'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  /**
   * Clears the fields, then the listeners; after it returns, every one of these fields on the
   * fragment is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment within reach for the nulling below once this.target is
    // cleared.
    FragmentAssistantGas target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, in the same order; a field added to the
    // constructor but left out here would keep its view alive after unbind.
    target.rbPayCash = null;
    target.rbPayCard = null;
    target.RgGasPayWay = null;
    target.tvServicePrice = null;
    target.tvSubmit = null;
    target.textview = null;
    target.tvServicePhone = null;
    target.llPhone = null;
    target.ivSpread = null;
    target.webView = null;
    target.webviewContainer = null;
    target.textview1 = null;
    target.image = null;
    target.image2 = null;
    target.textview2 = null;
    target.rgGasNumber = null;
    target.rgGasStation = null;
    target.tvDate = null;
    target.tvTimeHint = null;
    target.rlTime = null;
    target.etAssistantCarInfo = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddressName = null;
    target.tvDefaultAddress = null;
    target.tvAddressTag = null;
    target.llAddress = null;
    target.imageView = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.iv_close = null;
    target.rl_out_service = null;
    target.imageView3 = null;
    target.iconAddress = null;
    target.tvAddressAdd = null;
    target.linearLayout = null;
    target.tvAddressAdd2 = null;
    target.etAddressDetail2 = null;
    target.relativeLayout = null;
    target.llChooseAddress2 = null;
    target.rlSelectReceivingAddress2 = null;
    target.etRemarks = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.llChooseAddress = null;
    target.rlSelectReceivingAddress = null;
    target.rlReceipt = null;
    target.tvReceipt = null;
    target.ivReceiptArrow = null;
    target.btnSubmit = null;

    // Listeners are removed through the saved references because the fragment's fields were nulled
    // above; each setOnClickListener(null) drops the anonymous listener and its hold on the
    // fragment.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    ivSpreadView.setOnClickListener(null);
    ivSpreadView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llChooseAddress2View.setOnClickListener(null);
    llChooseAddress2View = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    llChooseAddressView.setOnClickListener(null);
    llChooseAddressView = null;
    // rlReceiptView is the last of the nine; after this the binding holds no views.
    rlReceiptView.setOnClickListener(null);
    rlReceiptView = null;
  }
}

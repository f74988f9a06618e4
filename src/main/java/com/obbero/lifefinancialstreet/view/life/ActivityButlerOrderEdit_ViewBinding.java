/*
 * Binds the order-edit screen's layout views into fields of ActivityButlerOrderEdit and sends
 * clicks on five of them to its single onViewClicked handler. The constructor finds each id under
 * a root view, casts it to the field's type and stores it on the target. The clickable views are
 * also kept in private fields here. unbind undoes this work: it clears every injected field and
 * detaches the five listeners. unbind may run only once per instance.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityButlerOrderEdit_ViewBinding implements Unbinder {
  /**
   * The bound screen. unbind sets it to null and uses that null to detect a second unbind.
   */
  private ActivityButlerOrderEdit target;

  /**
   * These are the raw views that received click listeners. They are held only so unbind can remove
   * those listeners.
   */
  private View tvSubmitView;

  private View llChooseAddressView;

  private View llChooseAddress2View;

  private View tvAgreementView;

  private View tvServicePhoneView;

  @UiThread
  public ActivityButlerOrderEdit_ViewBinding(ActivityButlerOrderEdit target) {
    // Searches from the window's decor view, so any id in the whole window can be found, title bar
    // included. The activity must have called setContentView first, or every required lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityButlerOrderEdit_ViewBinding(final ActivityButlerOrderEdit target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the uncast view so the listener can be attached and
    // the reference stored after the typed cast.
    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, when the id is
    // absent under source. It fails the same way if the view is not of the requested class. A
    // layout change therefore breaks binding at once instead of leaving a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // btnSubmit above gets no listener, but tv_submit does. Its description names both the field
    // and the handler, so a failed lookup points to both.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so a fast double tap is sent once. Every clickable view here forwards to the same
    // onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvAddressAdd = Utils.findRequiredViewAsType(source, R.id.tv_address_add, "field 'tvAddressAdd'", TextView.class);
    target.rlSelectReceivingAddress = Utils.findRequiredViewAsType(source, R.id.rl_select_receiving_address, "field 'rlSelectReceivingAddress'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.iconAddress = Utils.findRequiredViewAsType(source, R.id.icon_address, "field 'iconAddress'", ImageView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvDefaultAddress = Utils.findRequiredViewAsType(source, R.id.tv_default_address, "field 'tvDefaultAddress'", TextView.class);
    target.tvAddressTag = Utils.findRequiredViewAsType(source, R.id.tv_address_tag, "field 'tvAddressTag'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    // llAddress is cast to RelativeLayout here, so the activity's field must be declared with a
    // type that this cast fits.
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", RelativeLayout.class);
    // Tapping this first choose-address row goes to the shared onViewClicked like every other
    // clickable view.
    view = Utils.findRequiredView(source, R.id.ll_choose_address, "field 'llChooseAddress' and method 'onViewClicked'");
    target.llChooseAddress = Utils.castView(view, R.id.ll_choose_address, "field 'llChooseAddress'", LinearLayout.class);
    llChooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ids with a _2 suffix fill a second set of address fields that mirrors the first block.
    // This set has its own choose-address trigger below.
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image2'", ImageView.class);
    target.tvAddressAdd2 = Utils.findRequiredViewAsType(source, R.id.tv_address_add_2, "field 'tvAddressAdd2'", TextView.class);
    target.rlSelectReceivingAddress2 = Utils.findRequiredViewAsType(source, R.id.rl_select_receiving_address_2, "field 'rlSelectReceivingAddress2'", RelativeLayout.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.tvPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_phone_2, "field 'tvPhone2'", TextView.class);
    target.iconAddress2 = Utils.findRequiredViewAsType(source, R.id.icon_address_2, "field 'iconAddress2'", ImageView.class);
    target.tvAddressName2 = Utils.findRequiredViewAsType(source, R.id.tv_address_name_2, "field 'tvAddressName2'", TextView.class);
    target.tvDefaultAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_default_address_2, "field 'tvDefaultAddress2'", TextView.class);
    target.tvAddressTag2 = Utils.findRequiredViewAsType(source, R.id.tv_address_tag_2, "field 'tvAddressTag2'", TextView.class);
    target.relativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout_2, "field 'relativeLayout2'", RelativeLayout.class);
    target.llAddress2 = Utils.findRequiredViewAsType(source, R.id.ll_address_2, "field 'llAddress2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_address_2, "field 'llChooseAddress2' and method 'onViewClicked'");
    target.llChooseAddress2 = Utils.castView(view, R.id.ll_choose_address_2, "field 'llChooseAddress2'", LinearLayout.class);
    llChooseAddress2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
    // This binding gives cbAgreement no listener, while tv_agreement beside it does receive one.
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
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // The service-phone text is the fifth and last view routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_service_phone, "field 'tvServicePhone' and method 'onViewClicked'");
    target.tvServicePhone = Utils.castView(view, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    tvServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    // These two are bound as plain View with no cast, so any view type at those ids is accepted.
    target.viewLineAddress1 = Utils.findRequiredView(source, R.id.view_line_address_1, "field 'viewLineAddress1'");
    target.viewLineAddress2 = Utils.findRequiredView(source, R.id.view_line_address_2, "field 'viewLineAddress2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled. The rest of the body can still
    // clear the target's fields, while a second call finds null and throws at the check below.
    ActivityButlerOrderEdit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every injected field is set to null so the views can be released even if the activity object
    // outlives its layout. Any later use of these fields by the activity will meet null.
    target.titleBar = null;
    target.scrollView = null;
    target.btnSubmit = null;
    target.tvSubmit = null;
    target.frameLayout = null;
    target.llOrderInfo = null;
    target.imageView1 = null;
    target.image = null;
    target.tvAddressAdd = null;
    target.rlSelectReceivingAddress = null;
    target.imageView = null;
    target.tvName = null;
    target.tvPhone = null;
    target.iconAddress = null;
    target.tvAddressName = null;
    target.tvDefaultAddress = null;
    target.tvAddressTag = null;
    target.relativeLayout = null;
    target.llAddress = null;
    target.llChooseAddress = null;
    target.imageView3 = null;
    target.image2 = null;
    target.tvAddressAdd2 = null;
    target.rlSelectReceivingAddress2 = null;
    target.tvName2 = null;
    target.tvPhone2 = null;
    target.iconAddress2 = null;
    target.tvAddressName2 = null;
    target.tvDefaultAddress2 = null;
    target.tvAddressTag2 = null;
    target.relativeLayout2 = null;
    target.llAddress2 = null;
    target.llChooseAddress2 = null;
    target.etRemarks = null;
    target.tvServicePrice = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.linearLayout = null;
    target.tvServicePhone = null;
    target.llPhone = null;
    target.viewLineAddress1 = null;
    target.viewLineAddress2 = null;

    // Each anonymous listener captures target. Removing the listener means a view held elsewhere
    // no longer keeps the activity reachable.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llChooseAddressView.setOnClickListener(null);
    llChooseAddressView = null;
    llChooseAddress2View.setOnClickListener(null);
    llChooseAddress2View = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvServicePhoneView.setOnClickListener(null);
    tvServicePhoneView = null;
  }
}

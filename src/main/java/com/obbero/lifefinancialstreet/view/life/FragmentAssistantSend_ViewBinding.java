/*
 * Binds the send-assistant fragment's layout. The constructor looks up each view by id under the
 * given root and stores it in a field of the fragment. For the eight clickable views it also keeps
 * the view here and attaches a debounced listener that passes the click to the fragment's
 * onViewClicked. unbind undoes this: it nulls the fragment's fields and detaches those listeners,
 * and it may run only once per binding. The constructor runs on the UI thread after the fragment's
 * view exists, and unbind must run before that view is discarded so no listener keeps the fragment
 * reachable.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

/**
 * Holds the fragment only between construction and unbind; a null target marks a binding that has
 * already been cleared.
 */
public class FragmentAssistantSend_ViewBinding implements Unbinder {
  private FragmentAssistantSend target;

  /**
   * Each of these View fields keeps one clickable view so unbind can remove its listener, since
   * unbind nulls the fragment's own fields before it reaches the listeners.
   */
  private View ivSpreadView;

  private View ivCloseView;

  private View tvAgreementView;

  private View llPhoneView;

  private View rlTimeView;

  private View llChooseAddressView;

  private View tvSubmitView;

  /**
   * The only handle this code keeps to the ll_choose_address_2 view: the fragment receives its
   * clicks but gets no field for it.
   */
  private View llChooseAddress2View;

  @UiThread
  public FragmentAssistantSend_ViewBinding(final FragmentAssistantSend target, View source) {
    this.target = target;

    // Reused for each clickable view: the same instance is cast into the fragment's field and kept
    // in the matching View field here.
    View view;
    // Fields are assigned in this order, so if a lookup throws, the fields before it are already
    // set and no later listener is attached.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // findRequiredView returns a plain View so one instance serves both the listener and the
    // field; castView then checks that it really is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_spread, "field 'ivSpread' and method 'onViewClicked'");
    target.ivSpread = Utils.castView(view, R.id.iv_spread, "field 'ivSpread'", ImageView.class);
    ivSpreadView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its re-enable step, so a fast double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method with the clicked view, so the fragment has to
        // tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.webviewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webviewContainer'", LinearLayout.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodWeight = Utils.findRequiredViewAsType(source, R.id.tv_good_weight, "field 'tvGoodWeight'", TextView.class);
    target.etGoodName = Utils.findRequiredViewAsType(source, R.id.et_good_name, "field 'etGoodName'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.iconAddress = Utils.findRequiredViewAsType(source, R.id.icon_address, "field 'iconAddress'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image2'", ImageView.class);
    target.iconAddress2 = Utils.findRequiredViewAsType(source, R.id.icon_address_2, "field 'iconAddress2'", ImageView.class);
    target.tvAddressTag = Utils.findRequiredViewAsType(source, R.id.tv_address_tag, "field 'tvAddressTag'", TextView.class);
    target.tvDefaultAddress = Utils.findRequiredViewAsType(source, R.id.tv_default_address, "field 'tvDefaultAddress'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.tvPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_phone_2, "field 'tvPhone2'", TextView.class);
    target.tvAddressTag2 = Utils.findRequiredViewAsType(source, R.id.tv_address_tag_2, "field 'tvAddressTag2'", TextView.class);
    target.tvDefaultAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_default_address_2, "field 'tvDefaultAddress2'", TextView.class);
    target.tvAddressName2 = Utils.findRequiredViewAsType(source, R.id.tv_address_name_2, "field 'tvAddressName2'", TextView.class);
    target.rlSelectReceivingAddress = Utils.findRequiredViewAsType(source, R.id.rl_select_receiving_address, "field 'rlSelectReceivingAddress'", RelativeLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", RelativeLayout.class);
    target.rlSelectReceivingAddress2 = Utils.findRequiredViewAsType(source, R.id.rl_select_receiving_address_2, "field 'rlSelectReceivingAddress2'", RelativeLayout.class);
    target.llAddress2 = Utils.findRequiredViewAsType(source, R.id.ll_address_2, "field 'llAddress2'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_time_hint, "field 'tvTimeHint'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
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
    target.rl_out_service = Utils.findRequiredViewAsType(source, R.id.rl_out_service, "field 'rl_out_service'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPointBlue = Utils.findRequiredViewAsType(source, R.id.tv_point_blue, "field 'tvPointBlue'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
    target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_address, "field 'llChooseAddress' and method 'onViewClicked'");
    target.llChooseAddress = Utils.castView(view, R.id.ll_choose_address, "field 'llChooseAddress'", LinearLayout.class);
    llChooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvAddressAdd = Utils.findRequiredViewAsType(source, R.id.tv_address_add, "field 'tvAddressAdd'", TextView.class);
    target.tvAddressAdd2 = Utils.findRequiredViewAsType(source, R.id.tv_address_add_2, "field 'tvAddressAdd2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.relativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout_2, "field 'relativeLayout2'", RelativeLayout.class);
    // Bound for its click only: the description names no field and castView is not called, so any
    // View subclass at this id is accepted.
    view = Utils.findRequiredView(source, R.id.ll_choose_address_2, "method 'onViewClicked'");
    llChooseAddress2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field so the rest of the method can still
    // null the fragment's views.
    FragmentAssistantSend target = this.target;
    // A second unbind finds null here and throws at once, instead of failing later on the already
    // nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment outlive its view without keeping the view tree
    // reachable through these fields.
    target.webView = null;
    target.textview = null;
    target.image = null;
    target.ivSpread = null;
    target.webviewContainer = null;
    target.tvServicePrice = null;
    target.iv_close = null;
    target.tvGoodWeight = null;
    target.etGoodName = null;
    target.tvName = null;
    target.tvPhone = null;
    target.iconAddress = null;
    target.image2 = null;
    target.iconAddress2 = null;
    target.tvAddressTag = null;
    target.tvDefaultAddress = null;
    target.tvAddressName = null;
    target.tvName2 = null;
    target.tvPhone2 = null;
    target.tvAddressTag2 = null;
    target.tvDefaultAddress2 = null;
    target.tvAddressName2 = null;
    target.rlSelectReceivingAddress = null;
    target.llAddress = null;
    target.rlSelectReceivingAddress2 = null;
    target.llAddress2 = null;
    target.imageView = null;
    target.tvTimeHint = null;
    target.btnSubmit = null;
    target.etRemarks = null;
    target.imageView3 = null;
    target.tvServicePhone = null;
    target.imageView1 = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.rl_out_service = null;
    target.llPhone = null;
    target.tvPointBlue = null;
    target.tvDate = null;
    target.rlTime = null;
    target.imageView2 = null;
    target.llChooseAddress = null;
    target.scrollView = null;
    target.linearLayout = null;
    target.tvAddressAdd = null;
    target.tvAddressAdd2 = null;
    target.tvSubmit = null;
    target.relativeLayout = null;
    target.relativeLayout2 = null;

    // Each anonymous listener captured the fragment, so clearing it stops the view from
    // referencing the fragment; nulling the field then drops this binding's own reference to the
    // view.
    ivSpreadView.setOnClickListener(null);
    ivSpreadView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    llChooseAddressView.setOnClickListener(null);
    llChooseAddressView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llChooseAddress2View.setOnClickListener(null);
    llChooseAddress2View = null;
  }
}

/*
 * Binds the views of the assistant-buy layout to fields of FragmentAssistantBuy and sends taps on
 * seven of them to its single onViewClicked, which must tell them apart by the view it gets. The
 * constructor looks up each id in the given view tree. Later, unbind nulls every field and removes
 * the seven click listeners, so the fragment should call it once, when its views go away, to stop
 * these references from keeping them alive.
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

public class FragmentAssistantBuy_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as spent.
   */
  private FragmentAssistantBuy target;

  /**
   * The clickable views are kept apart from the fragment's fields because unbind must still reach
   * them to remove their listeners after those fields are nulled.
   */
  private View llPhoneView;

  private View ivCloseView;

  private View rlTimeView;

  private View tvAgreementView;

  private View tvSubmitView;

  private View llChooseAddressView;

  private View ivSpreadView;

  /**
   * The caller picks the root to search. A lookup that finds nothing or the wrong type throws
   * IllegalStateException at once instead of leaving a null field.
   */
  @UiThread
  public FragmentAssistantBuy_ViewBinding(final FragmentAssistantBuy target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: found once, cast into the field, saved for
    // unbind, then given its listener.
    View view;
    // The description string is used only in the exception message when the lookup fails.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.rl_out_service = Utils.findRequiredViewAsType(source, R.id.rl_out_service, "field 'rl_out_service'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The description names both the field and the method, so a missing id also points at the
    // click wiring.
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    // castView checks the view just found against LinearLayout; any other widget at ll_phone
    // throws here instead of failing later where the field is used.
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    // The debouncing listener ignores a click that comes before the main thread has re-enabled
    // clicks after the last one, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // Wired the same way as ll_phone; without the saved ivCloseView, unbind could not clear this
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These EditTexts, like et_remarks, are only looked up; this binding attaches no listener to
    // them.
    target.etGoodName = Utils.findRequiredViewAsType(source, R.id.et_good_name, "field 'etGoodName'", EditText.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.etShopAddress = Utils.findRequiredViewAsType(source, R.id.et_shop_address, "field 'etShopAddress'", EditText.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
    target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener here, while tv_agreement below does.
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
    // btn_submit gets no click listener from this binding; only tv_submit, below, is routed to
    // onViewClicked.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_time_hint, "field 'tvTimeHint'", TextView.class);
    target.iconAddress = Utils.findRequiredViewAsType(source, R.id.icon_address, "field 'iconAddress'", ImageView.class);
    target.rlSelectReceivingAddress = Utils.findRequiredViewAsType(source, R.id.rl_select_receiving_address, "field 'rlSelectReceivingAddress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_spread, "field 'ivSpread' and method 'onViewClicked'");
    target.ivSpread = Utils.castView(view, R.id.iv_spread, "field 'ivSpread'", ImageView.class);
    ivSpreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // ll_address is cast as a RelativeLayout, so the layout must hold a RelativeLayout or subclass
    // at that id.
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", RelativeLayout.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    target.webviewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webviewContainer'", LinearLayout.class);
    target.tvPointBlue = Utils.findRequiredViewAsType(source, R.id.tv_point_blue, "field 'tvPointBlue'", TextView.class);
    target.tvAddressAdd = Utils.findRequiredViewAsType(source, R.id.tv_address_add, "field 'tvAddressAdd'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAddressTag = Utils.findRequiredViewAsType(source, R.id.tv_address_tag, "field 'tvAddressTag'", TextView.class);
    target.tvDefaultAddress = Utils.findRequiredViewAsType(source, R.id.tv_default_address, "field 'tvDefaultAddress'", TextView.class);
  }

  /**
   * Undoes the constructor in two passes, fields first, then listeners; it can run at most once.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment within reach for the nulling below after this.target is
    // cleared.
    FragmentAssistantBuy target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so no view outlives the fragment's
    // view tree through them.
    target.image = null;
    target.scrollView = null;
    target.rl_out_service = null;
    target.webView = null;
    target.llPhone = null;
    target.iv_close = null;
    target.etGoodName = null;
    target.etShopName = null;
    target.etShopAddress = null;
    target.tvAddressName = null;
    target.rlTime = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.btnSubmit = null;
    target.tvTimeHint = null;
    target.iconAddress = null;
    target.rlSelectReceivingAddress = null;
    target.tvSubmit = null;
    target.llChooseAddress = null;
    target.ivSpread = null;
    target.linearLayout = null;
    target.tvPhone = null;
    target.imageView1 = null;
    target.textview = null;
    target.imageView2 = null;
    target.imageView = null;
    target.relativeLayout = null;
    target.tvName = null;
    target.llAddress = null;
    target.tvServicePrice = null;
    target.etRemarks = null;
    target.tvServicePhone = null;
    target.webviewContainer = null;
    target.tvPointBlue = null;
    target.tvAddressAdd = null;
    target.tvDate = null;
    target.tvAddressTag = null;
    target.tvDefaultAddress = null;

    // Setting null drops the anonymous listener, and with it its hold on the fragment; then the
    // saved view is released.
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llChooseAddressView.setOnClickListener(null);
    llChooseAddressView = null;
    ivSpreadView.setOnClickListener(null);
    ivSpreadView = null;
  }
}

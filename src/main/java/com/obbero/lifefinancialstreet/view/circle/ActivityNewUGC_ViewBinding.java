/*
 * Wires an ActivityNewUGC screen to its layout with ButterKnife and later releases it. The
 * constructor looks up each required view in a source view tree and stores it in a field of the
 * activity. It also attaches listeners that send focus changes, checked-state changes and clicks
 * back to the activity's own onFocusChange, onCheckedChanged and onClick methods. Views that
 * received a listener are also kept in this object's own fields, so unbind can detach those
 * listeners after clearing the activity's fields. Calls must run on the UI thread, and unbind may
 * be called at most once per binding.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

/**
 * One instance binds one activity. The target field doubles as the "still bound" flag that unbind
 * checks, so a second unbind call fails instead of silently doing nothing.
 */
public class ActivityNewUGC_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared to null in unbind; a null value means the bindings were
   * already released.
   */
  private ActivityNewUGC target;

  /**
   * Each view field below holds the same view object as the matching activity field, but only for
   * views that got a listener. Unbind needs these references to detach listeners after the
   * activity's own fields have been nulled.
   */
  private View viewEtActName;

  private View viewEtActLoc;

  private View viewEtActDes;

  private View viewEtActContactName;

  private View viewEtActContactPhone;

  /**
   * The three radio-button views are kept as plain View and cast to CompoundButton in unbind,
   * because setOnCheckedChangeListener is declared on CompoundButton, not on View.
   */
  private View viewRbBankAccount;

  private View viewRbWeixinAccount;

  private View viewRbAlipayAccount;

  /**
   * Holds the agreement checkbox for its click listener, not a checked-change listener, so the
   * activity hears about it through onClick.
   */
  private View viewCbAgreement;

  private View viewTvAgreement;

  private View viewTvSubmit;

  private View viewEtRegistrationStartDate;

  private View viewEtRegistrationEndDate;

  private View viewEtActStartDate;

  private View viewEtActEndDate;

  private View viewEtActStartTime;

  private View viewEtActEndTime;

  private View viewIvRegDate1;

  private View viewIvRegDate;

  private View viewIvActDate1;

  private View viewIvActDate;

  private View viewIvActTime1;

  private View viewIvActTime;

  /**
   * Convenience constructor that searches the whole window, from the decor view down. The
   * activity's content view must already be set, or every required lookup fails.
   */
  @UiThread
  public ActivityNewUGC_ViewBinding(ActivityNewUGC target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any source view tree, such as an inflated root. Every lookup here is required,
   * so a missing id or a view of the wrong class throws an IllegalStateException that names the
   * field. Binding then stops partway, leaving earlier fields set and later ones unset.
   */
  @UiThread
  public ActivityNewUGC_ViewBinding(final ActivityNewUGC target, View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a listener: it is found once as a
    // plain View, cast for the field, saved for unbind, and then given its listener.
    View view;
    // Views with no listener are found and cast in a single call and are not kept in this object,
    // so unbind only nulls the activity field for them.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The description string is used only in the exception message if the id is absent, to name
    // the field and handler involved.
    view = Utils.findRequiredView(source, R.id.et_act_name, "field 'etActName' and method 'onFocusChange'");
    target.etActName = Utils.castView(view, R.id.et_act_name, "field 'etActName'", EditText.class);
    viewEtActName = view;
    // The five text fields all share one focus listener target, so the activity must tell them
    // apart by the View argument, for example by its id.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_act_loc, "field 'etActLoc' and method 'onFocusChange'");
    target.etActLoc = Utils.castView(view, R.id.et_act_loc, "field 'etActLoc'", EditText.class);
    viewEtActLoc = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    // The counter text views are bound for the activity to update; this class attaches nothing to
    // them and ties them to no input field.
    target.tvActLocCount = Utils.findRequiredViewAsType(source, R.id.tv_act_loc_count, "field 'tvActLocCount'", TextView.class);
    target.etActParticipatorNum = Utils.findRequiredViewAsType(source, R.id.et_act_participator_num, "field 'etActParticipatorNum'", EditText.class);
    target.etActParticipatorCost = Utils.findRequiredViewAsType(source, R.id.et_act_participator_cost, "field 'etActParticipatorCost'", EditText.class);
    target.tvActDesCount = Utils.findRequiredViewAsType(source, R.id.tv_act_des_count, "field 'tvActDesCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_act_des, "field 'etActDes' and method 'onFocusChange'");
    target.etActDes = Utils.castView(view, R.id.et_act_des, "field 'etActDes'", EditText.class);
    viewEtActDes = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    // The grid view is bound by type only. Its adapter and item clicks, if any, are set up outside
    // this binding.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.images_gv, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.et_act_contact_name, "field 'etActContactName' and method 'onFocusChange'");
    target.etActContactName = Utils.castView(view, R.id.et_act_contact_name, "field 'etActContactName'", EditText.class);
    viewEtActContactName = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_act_contact_phone, "field 'etActContactPhone' and method 'onFocusChange'");
    target.etActContactPhone = Utils.castView(view, R.id.et_act_contact_phone, "field 'etActContactPhone'", EditText.class);
    viewEtActContactPhone = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    // Each of the three payment-account radio buttons forwards every checked-state change, both
    // checking and unchecking, to one activity method. The isChecked flag tells the activity which
    // way the state moved.
    view = Utils.findRequiredView(source, R.id.rb_bank_account, "field 'rbBankAccount' and method 'onCheckedChanged'");
    target.rbBankAccount = Utils.castView(view, R.id.rb_bank_account, "field 'rbBankAccount'", RadioButton.class);
    viewRbBankAccount = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_weixin_account, "field 'rbWeixinAccount' and method 'onCheckedChanged'");
    target.rbWeixinAccount = Utils.castView(view, R.id.rb_weixin_account, "field 'rbWeixinAccount'", RadioButton.class);
    viewRbWeixinAccount = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_alipay_account, "field 'rbAlipayAccount' and method 'onCheckedChanged'");
    target.rbAlipayAccount = Utils.castView(view, R.id.rb_alipay_account, "field 'rbAlipayAccount'", RadioButton.class);
    viewRbAlipayAccount = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // The account detail inputs and their container layouts are bound without listeners, so any
    // showing or hiding of the bank, Weixin and Alipay sections in response to the radio buttons
    // happens inside the activity's onCheckedChanged.
    target.etCardInstitution = Utils.findRequiredViewAsType(source, R.id.et_card_institution, "field 'etCardInstitution'", EditText.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
    target.etActReceiver = Utils.findRequiredViewAsType(source, R.id.et_act_receiver, "field 'etActReceiver'", EditText.class);
    target.layoutBankAccount = Utils.findRequiredViewAsType(source, R.id.layout_bank_account, "field 'layoutBankAccount'", LinearLayout.class);
    target.etWeixinAccount = Utils.findRequiredViewAsType(source, R.id.et_weixin_account, "field 'etWeixinAccount'", EditText.class);
    target.layoutWeixinAccount = Utils.findRequiredViewAsType(source, R.id.layout_weixin_account, "field 'layoutWeixinAccount'", LinearLayout.class);
    target.etAlipayAccount = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'etAlipayAccount'", EditText.class);
    target.layoutAlipayAccount = Utils.findRequiredViewAsType(source, R.id.layout_alipay_account, "field 'layoutAlipayAccount'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The agreement checkbox and its label both route to onClick. The checkbox still toggles its
    // own checked state as a CompoundButton, and the activity reads that state when the click
    // arrives.
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement' and method 'onClick'");
    target.cbAgreement = Utils.castView(view, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    viewCbAgreement = view;
    // DebouncingOnClickListener lets one click through and drops further clicks on any debounced
    // view until the main thread has run again. A fast double tap therefore reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // btnSubmit gets a field but no listener here; only tvSubmit below is routed to onClick, so
    // taps on btnSubmit reach the activity only through a listener it sets itself.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.frameLayout1 = Utils.findRequiredViewAsType(source, R.id.frameLayout1, "field 'frameLayout1'", FrameLayout.class);
    // The registration and activity date and time fields are EditTexts handled through click, not
    // focus. The activity's onClick receives the tapped view and works out from it which date or
    // time is being edited.
    view = Utils.findRequiredView(source, R.id.et_registration_start_date, "field 'etRegistrationStartDate' and method 'onClick'");
    target.etRegistrationStartDate = Utils.castView(view, R.id.et_registration_start_date, "field 'etRegistrationStartDate'", EditText.class);
    viewEtRegistrationStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_registration_end_date, "field 'etRegistrationEndDate' and method 'onClick'");
    target.etRegistrationEndDate = Utils.castView(view, R.id.et_registration_end_date, "field 'etRegistrationEndDate'", EditText.class);
    viewEtRegistrationEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_act_start_date, "field 'etActStartDate' and method 'onClick'");
    target.etActStartDate = Utils.castView(view, R.id.et_act_start_date, "field 'etActStartDate'", EditText.class);
    viewEtActStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_act_end_date, "field 'etActEndDate' and method 'onClick'");
    target.etActEndDate = Utils.castView(view, R.id.et_act_end_date, "field 'etActEndDate'", EditText.class);
    viewEtActEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_act_start_time, "field 'etActStartTime' and method 'onClick'");
    target.etActStartTime = Utils.castView(view, R.id.et_act_start_time, "field 'etActStartTime'", EditText.class);
    viewEtActStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_act_end_time, "field 'etActEndTime' and method 'onClick'");
    target.etActEndTime = Utils.castView(view, R.id.et_act_end_time, "field 'etActEndTime'", EditText.class);
    viewEtActEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each date and time field has two ImageView companions here, one with a trailing 1 in its id
    // and one without, and all of them are sent to the same onClick as the text fields.
    view = Utils.findRequiredView(source, R.id.iv_reg_date1, "field 'iv_reg_date1' and method 'onClick'");
    target.iv_reg_date1 = Utils.castView(view, R.id.iv_reg_date1, "field 'iv_reg_date1'", ImageView.class);
    viewIvRegDate1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reg_date, "field 'iv_reg_date' and method 'onClick'");
    target.iv_reg_date = Utils.castView(view, R.id.iv_reg_date, "field 'iv_reg_date'", ImageView.class);
    viewIvRegDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_act_date1, "field 'iv_act_date1' and method 'onClick'");
    target.iv_act_date1 = Utils.castView(view, R.id.iv_act_date1, "field 'iv_act_date1'", ImageView.class);
    viewIvActDate1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_act_date, "field 'iv_act_date' and method 'onClick'");
    target.iv_act_date = Utils.castView(view, R.id.iv_act_date, "field 'iv_act_date'", ImageView.class);
    viewIvActDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_act_time1, "field 'iv_act_time1' and method 'onClick'");
    target.iv_act_time1 = Utils.castView(view, R.id.iv_act_time1, "field 'iv_act_time1'", ImageView.class);
    viewIvActTime1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_act_time, "field 'iv_act_time' and method 'onClick'");
    target.iv_act_time = Utils.castView(view, R.id.iv_act_time, "field 'iv_act_time'", ImageView.class);
    viewIvActTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the work below, leaving the binding
    // marked as cleared even if a later step throws.
    ActivityNewUGC target = this.target;
    // A second call lands here because target was nulled on the first call, so double unbinding is
    // reported instead of hitting null references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every activity view field stops the activity from holding views after release. Code
    // in the activity that touches these fields afterwards will see null.
    target.titleBar = null;
    target.etActName = null;
    target.etActLoc = null;
    target.tvActLocCount = null;
    target.etActParticipatorNum = null;
    target.etActParticipatorCost = null;
    target.tvActDesCount = null;
    target.etActDes = null;
    target.gridView = null;
    target.etActContactName = null;
    target.etActContactPhone = null;
    target.rbBankAccount = null;
    target.rbWeixinAccount = null;
    target.rbAlipayAccount = null;
    target.etCardInstitution = null;
    target.etCardNum = null;
    target.etActReceiver = null;
    target.layoutBankAccount = null;
    target.etWeixinAccount = null;
    target.layoutWeixinAccount = null;
    target.etAlipayAccount = null;
    target.layoutAlipayAccount = null;
    target.llContent = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.linearLayout = null;
    target.btnSubmit = null;
    target.tvSubmit = null;
    target.frameLayout1 = null;
    target.etRegistrationStartDate = null;
    target.etRegistrationEndDate = null;
    target.etActStartDate = null;
    target.etActEndDate = null;
    target.etActStartTime = null;
    target.etActEndTime = null;
    target.iv_reg_date1 = null;
    target.iv_reg_date = null;
    target.iv_act_date1 = null;
    target.iv_act_date = null;
    target.iv_act_time1 = null;
    target.iv_act_time = null;

    // Listeners are detached through the saved view fields because the activity's fields are
    // already null at this point. Each view gets back the same listener type it was given: focus,
    // checked-change or click.
    viewEtActName.setOnFocusChangeListener(null);
    viewEtActName = null;
    viewEtActLoc.setOnFocusChangeListener(null);
    viewEtActLoc = null;
    viewEtActDes.setOnFocusChangeListener(null);
    viewEtActDes = null;
    viewEtActContactName.setOnFocusChangeListener(null);
    viewEtActContactName = null;
    viewEtActContactPhone.setOnFocusChangeListener(null);
    viewEtActContactPhone = null;
    ((CompoundButton) viewRbBankAccount).setOnCheckedChangeListener(null);
    viewRbBankAccount = null;
    ((CompoundButton) viewRbWeixinAccount).setOnCheckedChangeListener(null);
    viewRbWeixinAccount = null;
    ((CompoundButton) viewRbAlipayAccount).setOnCheckedChangeListener(null);
    viewRbAlipayAccount = null;
    // Passing null to setOnClickListener removes the debouncing listener. A view that later gets a
    // listener again is still clickable, because setOnClickListener(null) does not turn
    // clickability back off.
    viewCbAgreement.setOnClickListener(null);
    viewCbAgreement = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewEtRegistrationStartDate.setOnClickListener(null);
    viewEtRegistrationStartDate = null;
    viewEtRegistrationEndDate.setOnClickListener(null);
    viewEtRegistrationEndDate = null;
    viewEtActStartDate.setOnClickListener(null);
    viewEtActStartDate = null;
    viewEtActEndDate.setOnClickListener(null);
    viewEtActEndDate = null;
    viewEtActStartTime.setOnClickListener(null);
    viewEtActStartTime = null;
    viewEtActEndTime.setOnClickListener(null);
    viewEtActEndTime = null;
    viewIvRegDate1.setOnClickListener(null);
    viewIvRegDate1 = null;
    viewIvRegDate.setOnClickListener(null);
    viewIvRegDate = null;
    viewIvActDate1.setOnClickListener(null);
    viewIvActDate1 = null;
    viewIvActDate.setOnClickListener(null);
    viewIvActDate = null;
    viewIvActTime1.setOnClickListener(null);
    viewIvActTime1 = null;
    // After this last pair every field of this object is null, so the binding holds nothing alive
    // and cannot be reused.
    viewIvActTime.setOnClickListener(null);
    viewIvActTime = null;
  }
}

/*
 * Wires the activity's view fields to its layout. The constructor looks up each id under the
 * source view, checks its type, assigns it to the matching target field, and attaches a click
 * listener on btn_fix that forwards to target.onClick. unbind undoes this by nulling every field
 * and removing that listener, and it can run only once per binding. The one-argument constructor
 * searches the activity's window decor view.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityUGCDetailPrivate_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private ActivityUGCDetailPrivate target;

  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  private View view7f090054;

  @UiThread
  public ActivityUGCDetailPrivate_ViewBinding(ActivityUGCDetailPrivate target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityUGCDetailPrivate_ViewBinding(final ActivityUGCDetailPrivate target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent or its view has another type, naming the
    // field in the message, so a layout mismatch fails at bind time instead of later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.layoutIndicator = Utils.findRequiredViewAsType(source, R.id.layout_indicator, "field 'layoutIndicator'", LinearLayout.class);
    target.tvReviewStatus = Utils.findRequiredViewAsType(source, R.id.tv_review_status, "field 'tvReviewStatus'", TextView.class);
    target.ivReviewStatus = Utils.findRequiredViewAsType(source, R.id.iv_review_status, "field 'ivReviewStatus'", ImageView.class);
    target.llReviewStatus = Utils.findRequiredViewAsType(source, R.id.ll_review_status, "field 'llReviewStatus'", LinearLayout.class);
    target.tvReviewMsg = Utils.findRequiredViewAsType(source, R.id.tv_review_msg, "field 'tvReviewMsg'", TextView.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    target.tvCommonwealUnit = Utils.findRequiredViewAsType(source, R.id.tv_commonweal_unit, "field 'tvCommonwealUnit'", TextView.class);
    target.tvActivityStartEndTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_start_end_time, "field 'tvActivityStartEndTime'", TextView.class);
    target.tvActivityStartEndDate = Utils.findRequiredViewAsType(source, R.id.tv_activity_start_end_date, "field 'tvActivityStartEndDate'", TextView.class);
    target.tvActivityAddress = Utils.findRequiredViewAsType(source, R.id.tv_activity_address, "field 'tvActivityAddress'", TextView.class);
    target.tvCommonwealDetail = Utils.findRequiredViewAsType(source, R.id.tv_commonweal_detail, "field 'tvCommonwealDetail'", TextView.class);
    target.tvJoinCount = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'tvJoinCount'", TextView.class);
    target.tvPersonMoney = Utils.findRequiredViewAsType(source, R.id.tv_person_money, "field 'tvPersonMoney'", TextView.class);
    target.tvInitiatorName = Utils.findRequiredViewAsType(source, R.id.tv_initiator_name, "field 'tvInitiatorName'", TextView.class);
    target.tvInitiatorPhone = Utils.findRequiredViewAsType(source, R.id.tv_initiator_phone, "field 'tvInitiatorPhone'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPayType'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tvBankName'", TextView.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
    target.tvBankUserName = Utils.findRequiredViewAsType(source, R.id.tv_bank_username, "field 'tvBankUserName'", TextView.class);
    target.tvPaytype2 = Utils.findRequiredViewAsType(source, R.id.tv_paytype2, "field 'tvPaytype2'", TextView.class);
    target.ivPayIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_icon, "field 'ivPayIcon'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", PullToRefreshScrollView.class);
    // btn_fix is looked up once and serves both the field and the click handler, which is why
    // finding and casting are split.
    view = Utils.findRequiredView(source, R.id.btn_fix, "field 'btnFix' and method 'onClick'");
    target.btnFix = Utils.castView(view, R.id.btn_fix, "field 'btnFix'", Button.class);
    view7f090054 = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // open the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rowBankname = Utils.findRequiredViewAsType(source, R.id.row_bankname, "field 'rowBankname'", TableRow.class);
    target.rowBankNumber = Utils.findRequiredViewAsType(source, R.id.row_bank_number, "field 'rowBankNumber'", TableRow.class);
    target.rowBankUsername = Utils.findRequiredViewAsType(source, R.id.row_bank_username, "field 'rowBankUsername'", TableRow.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityUGCDetailPrivate target = this.target;
    // A second unbind call throws here instead of touching fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewpager = null;
    target.layoutIndicator = null;
    target.tvReviewStatus = null;
    target.ivReviewStatus = null;
    target.llReviewStatus = null;
    target.tvReviewMsg = null;
    target.tvActivityName = null;
    target.tvCommonwealUnit = null;
    target.tvActivityStartEndTime = null;
    target.tvActivityStartEndDate = null;
    target.tvActivityAddress = null;
    target.tvCommonwealDetail = null;
    target.tvJoinCount = null;
    target.tvPersonMoney = null;
    target.tvInitiatorName = null;
    target.tvInitiatorPhone = null;
    target.tvPayType = null;
    target.tvBankName = null;
    target.tvBankNumber = null;
    target.tvBankUserName = null;
    target.tvPaytype2 = null;
    target.ivPayIcon = null;
    target.scrollView = null;
    target.btnFix = null;
    target.rowBankname = null;
    target.rowBankNumber = null;
    target.rowBankUsername = null;

    // Removing the listener drops the reference it holds to target.
    view7f090054.setOnClickListener(null);
    view7f090054 = null;
  }
}

/*
 * Looks up the views of an ActivityNewCommonweal screen by resource id, stores them in the
 * activity's fields and sends their click and focus events back to the activity's onClick and
 * onFocusChange. The constructor does every lookup and listener hookup at once, and unbind undoes
 * it by clearing the activity's fields and detaching the listeners. Each view that has a listener
 * is also kept in a private field here, so unbind can detach it without reading the activity. Call
 * unbind once, after construction.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityNewCommonweal_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in; it is set to null by unbind and then serves as
   * the marker that bindings are already cleared.
   */
  private ActivityNewCommonweal target;

  /**
   * These View fields point at the same views as the activity's fields, typed only as View, and
   * exist solely so unbind can remove the listeners set below.
   */
  private View viewSelectArea;

  private View viewTarget;

  private View viewUnit;

  private View viewTargetDetail;

  private View viewUnitDetail;

  private View viewSubmit;

  private View viewAgreement;

  private View viewContent;

  @UiThread
  public ActivityNewCommonweal_ViewBinding(ActivityNewCommonweal target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNewCommonweal_ViewBinding(final ActivityNewCommonweal target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent, and castView throws when the view is not a TextView. A layout change therefore fails
    // here at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.tv_select_area, "field 'tv_select_area' and method 'onClick'");
    target.tv_select_area = Utils.castView(view, R.id.tv_select_area, "field 'tv_select_area'", TextView.class);
    viewSelectArea = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the captured final parameter. Five views share this one onClick, so the
        // activity must tell them apart by the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_target, "field 'et_target' and method 'onFocusChange'");
    target.et_target = Utils.castView(view, R.id.et_target, "field 'et_target'", EditText.class);
    viewTarget = view;
    // The four edit texts all report to the same onFocusChange with the hasFocus flag; the
    // activity separates them by v.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v,hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_unit, "field 'et_unit' and method 'onFocusChange'");
    target.et_unit = Utils.castView(view, R.id.et_unit, "field 'et_unit'", EditText.class);
    viewUnit = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v,hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_target_detail, "field 'et_target_detail' and method 'onFocusChange'");
    target.et_target_detail = Utils.castView(view, R.id.et_target_detail, "field 'et_target_detail'", EditText.class);
    viewTargetDetail = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v,hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_unit_detail, "field 'et_unit_detail' and method 'onFocusChange'");
    target.et_unit_detail = Utils.castView(view, R.id.et_unit_detail, "field 'et_unit_detail'", EditText.class);
    viewUnitDetail = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v,hasFocus);
      }
    });
    // Views bound without a listener get no private copy here; unbind only clears the activity's
    // field for them.
    target.et_commonweal_info = Utils.findRequiredViewAsType(source, R.id.et_commonweal_info, "field 'et_commonweal_info'", EditText.class);
    target.tv_target_detail_count = Utils.findRequiredViewAsType(source, R.id.tv_target_detail_count, "field 'tv_target_detail_count'", TextView.class);
    target.tv_unit_detail_count = Utils.findRequiredViewAsType(source, R.id.tv_unit_detail_count, "field 'tv_unit_detail_count'", TextView.class);
    target.tv_commonweal_info_count = Utils.findRequiredViewAsType(source, R.id.tv_commonweal_info_count, "field 'tv_commonweal_info_count'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.images_gv, "field 'gridView'", GridView.class);
    // btn_submit is bound without a listener, unlike tv_submit below, which forwards to onClick.
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The checkbox has no listener here, so the activity only reads its state when it needs it.
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onClick'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    target.tv_commonweal_create_msg = Utils.findRequiredViewAsType(source, R.id.tv_commonweal_create_msg, "field 'tv_commonweal_create_msg'", TextView.class);
    // The whole content container is clickable and routes to the same onClick as the other click
    // views.
    view = Utils.findRequiredView(source, R.id.ll_content, "field 'll_content' and method 'onClick'");
    target.ll_content = Utils.castView(view, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    viewContent = view;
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
    ActivityNewCommonweal target = this.target;
    // A second call finds target already null and throws, so unbind is not idempotent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a call that re-enters while clearing also hits the
    // check above and throws.
    this.target = null;

    target.tv_select_area = null;
    target.et_target = null;
    target.et_unit = null;
    target.et_target_detail = null;
    target.et_unit_detail = null;
    target.et_commonweal_info = null;
    target.tv_target_detail_count = null;
    target.tv_unit_detail_count = null;
    target.tv_commonweal_info_count = null;
    target.gridView = null;
    target.btn_submit = null;
    target.tv_submit = null;
    target.cb_agreement = null;
    target.tv_agreement = null;
    target.title_bar = null;
    target.tv_commonweal_create_msg = null;
    target.ll_content = null;

    // The anonymous listeners hold the activity through the captured target. Removing them stops
    // views that outlive the activity from keeping it reachable; the view fields are then dropped
    // as well.
    viewSelectArea.setOnClickListener(null);
    viewSelectArea = null;
    viewTarget.setOnFocusChangeListener(null);
    viewTarget = null;
    viewUnit.setOnFocusChangeListener(null);
    viewUnit = null;
    viewTargetDetail.setOnFocusChangeListener(null);
    viewTargetDetail = null;
    viewUnitDetail.setOnFocusChangeListener(null);
    viewUnitDetail = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewContent.setOnClickListener(null);
    viewContent = null;
  }
}

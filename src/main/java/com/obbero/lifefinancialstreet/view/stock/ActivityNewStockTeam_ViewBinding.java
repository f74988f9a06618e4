/*
 * Binds views and listeners onto an ActivityNewStockTeam for ButterKnife. The constructor finds
 * each required view in the source and casts it into the target's field. The three edit fields
 * forward focus changes to the target's onFocusChange, and the area, agreement and create views
 * forward debounced clicks to its onClick. The views that got listeners are kept so that unbind
 * can detach them. unbind clears the target's fields and those listeners, and a second call
 * throws.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityNewStockTeam_ViewBinding implements Unbinder {
  private ActivityNewStockTeam target;

  private View boundTeamNameView;
  private View boundTeamNumberView;
  private View boundSelectAreaView;
  private View boundTeamSloganView;
  private View boundAgreementView;
  private View boundTeamCreateView;

  @UiThread
  public ActivityNewStockTeam_ViewBinding(ActivityNewStockTeam target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNewStockTeam_ViewBinding(final ActivityNewStockTeam target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is missing or the view has the wrong type. A
    // layout change that drops or retypes a view therefore fails here at bind time, not later as a
    // null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.et_team_name, "field 'et_team_name' and method 'onFocusChange'");
    target.et_team_name = Utils.castView(view, R.id.et_team_name, "field 'et_team_name'", EditText.class);
    boundTeamNameView = view;
    // Focus changes are forwarded directly with no debounce; only the click listeners use
    // DebouncingOnClickListener.
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_team_number, "field 'et_team_number' and method 'onFocusChange'");
    target.et_team_number = Utils.castView(view, R.id.et_team_number, "field 'et_team_number'", EditText.class);
    boundTeamNumberView = view;
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_area, "field 'tv_select_area' and method 'onClick'");
    target.tv_select_area = Utils.castView(view, R.id.tv_select_area, "field 'tv_select_area'", TextView.class);
    boundSelectAreaView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables them on the main
    // thread, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_team_slogan, "field 'et_team_slogan' and method 'onFocusChange'");
    target.et_team_slogan = Utils.castView(view, R.id.et_team_slogan, "field 'et_team_slogan'", EditText.class);
    boundTeamSloganView = view;
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // These two views get fields but no listeners, so no reference to them is kept for unbind.
    target.tv_slogan_count = Utils.findRequiredViewAsType(source, R.id.tv_slogan_count, "field 'tv_slogan_count'", TextView.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onClick'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    boundAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team_create, "field 'tv_team_create' and method 'onClick'");
    // The view is cast to Button, so in the layout it must be a Button or a subclass of Button.
    target.tv_team_create = Utils.castView(view, R.id.tv_team_create, "field 'tv_team_create'", Button.class);
    boundTeamCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNewStockTeam target = this.target;
    // The target field also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.et_team_name = null;
    target.et_team_number = null;
    target.tv_select_area = null;
    target.et_team_slogan = null;
    target.tv_slogan_count = null;
    target.cb_agreement = null;
    target.tv_agreement = null;
    target.tv_team_create = null;

    // Removing the listeners drops the anonymous classes that capture the target, so a view that
    // outlives the binding no longer holds on to the activity.
    boundTeamNameView.setOnFocusChangeListener(null);
    boundTeamNameView = null;
    boundTeamNumberView.setOnFocusChangeListener(null);
    boundTeamNumberView = null;
    boundSelectAreaView.setOnClickListener(null);
    boundSelectAreaView = null;
    boundTeamSloganView.setOnFocusChangeListener(null);
    boundTeamSloganView = null;
    boundAgreementView.setOnClickListener(null);
    boundAgreementView = null;
    boundTeamCreateView.setOnClickListener(null);
    boundTeamCreateView = null;
  }
}

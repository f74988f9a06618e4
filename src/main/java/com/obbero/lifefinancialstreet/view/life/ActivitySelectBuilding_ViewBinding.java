/*
 * Connects ActivitySelectBuilding's annotated fields to the views in its layout.
 * ButterKnife.bind(activity) creates this binder, which searches the activity's decor view. Each
 * lookup must find a view of the declared type, or it throws with the quoted field description.
 * The two panel buttons get click listeners that forward to the activity's onClick. unbind clears
 * every field and both listeners, and a second call throws.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.FlowLayout;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivitySelectBuilding_ViewBinding implements Unbinder {
  private ActivitySelectBuilding target;

  private View rlLifeInsideView;
  private View rlLifeOutsideView;

  @UiThread
  public ActivitySelectBuilding_ViewBinding(ActivitySelectBuilding target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySelectBuilding_ViewBinding(final ActivitySelectBuilding target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.rl_life_inside, "field 'rl_life_inside' and method 'onClick'");
    target.rl_life_inside = Utils.castView(view, R.id.rl_life_inside, "field 'rl_life_inside'", RelativeLayout.class);
    // The view is kept so unbind can remove its listener after the field has been cleared.
    rlLifeInsideView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has finished, then calls the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_life_outside, "field 'rl_life_outside' and method 'onClick'");
    target.rl_life_outside = Utils.castView(view, R.id.rl_life_outside, "field 'rl_life_outside'", RelativeLayout.class);
    rlLifeOutsideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", RelativeLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    target.et_search_building = Utils.findRequiredViewAsType(source, R.id.et_search_building, "field 'et_search_building'", EditText.class);
    target.ll_warning = Utils.findRequiredViewAsType(source, R.id.ll_warning, "field 'll_warning'", LinearLayout.class);
    target.lv_building = Utils.findRequiredViewAsType(source, R.id.lv_building, "field 'lv_building'", ListView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.lv_area = Utils.findRequiredViewAsType(source, R.id.lv_area, "field 'lv_area'", ListView.class);
    target.flow_layout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flow_layout'", FlowLayout.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySelectBuilding target = this.target;
    // Clearing target first makes any later call fail here instead of clearing fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_life_inside = null;
    target.rl_life_outside = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.et_search_building = null;
    target.ll_warning = null;
    target.lv_building = null;
    target.titleBar = null;
    target.lv_area = null;
    target.flow_layout = null;
    target.ll_history = null;

    // Removing the listeners drops their references to the activity.
    rlLifeInsideView.setOnClickListener(null);
    rlLifeInsideView = null;
    rlLifeOutsideView.setOnClickListener(null);
    rlLifeOutsideView = null;
  }
}

/*
 * Connects MyOrderActivityNew to its layout: it finds each view by id, checks its type, stores it
 * in the activity's field, and sends taps on the four tabs to the activity's onClick. unbind
 * reverses this by clearing the activity's view fields and the tab click listeners, and it may run
 * once only.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class MyOrderActivityNew_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private MyOrderActivityNew target;

  /**
   * The four tab views are kept here so unbind can remove their click listeners after the
   * activity's own fields are cleared.
   */
  private View tvAllView;
  private View tvPendingView;
  private View tvUnderwayView;
  private View tvCompletedView;

  @UiThread
  public MyOrderActivityNew_ViewBinding(MyOrderActivityNew target) {
    // Searches the activity's whole window, starting at the decor view, for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivityNew_ViewBinding(final MyOrderActivityNew target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong class; the
    // message names the field for that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // ButterKnife's debouncing listener ignores a click that closely follows another, so rapid
    // taps on tabs produce one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pending, "field 'tvPending' and method 'onClick'");
    target.tvPending = Utils.castView(view, R.id.tv_pending, "field 'tvPending'", TextView.class);
    tvPendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_underway, "field 'tvUnderway' and method 'onClick'");
    target.tvUnderway = Utils.castView(view, R.id.tv_underway, "field 'tvUnderway'", TextView.class);
    tvUnderwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_completed, "field 'tvCompleted' and method 'onClick'");
    target.tvCompleted = Utils.castView(view, R.id.tv_completed, "field 'tvCompleted'", TextView.class);
    tvCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivityNew target = this.target;
    // Guards against unbinding twice; the target is cleared before the fields so this check
    // catches a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvAll = null;
    target.tvPending = null;
    target.tvUnderway = null;
    target.tvCompleted = null;
    target.view1 = null;
    target.viewPager = null;

    // Removing listeners stops the anonymous classes, which hold the activity, from keeping it
    // reachable through the views.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvPendingView.setOnClickListener(null);
    tvPendingView = null;
    tvUnderwayView.setOnClickListener(null);
    tvUnderwayView = null;
    tvCompletedView.setOnClickListener(null);
    tvCompletedView = null;
  }
}

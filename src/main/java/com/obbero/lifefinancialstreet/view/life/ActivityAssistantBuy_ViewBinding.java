/*
 * Binds ActivityAssistantBuy's annotated fields to views looked up by ID and wires both tab
 * containers to its onViewClicked. Every lookup is required, so the constructor must run after the
 * content view is set, and the ButterKnife Utils helpers throw when an ID is missing or has the
 * wrong type. unbind reverses this by clearing the fields and click listeners, and it can run only
 * once.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityAssistantBuy_ViewBinding implements Unbinder {
  private ActivityAssistantBuy target;

  private View ll1View;
  private View ll2View;

  @UiThread
  public ActivityAssistantBuy_ViewBinding(ActivityAssistantBuy target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAssistantBuy_ViewBinding(final ActivityAssistantBuy target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview_1, "field 'textview1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = Utils.castView(view, R.id.ll_1, "field 'll1'", LinearLayout.class);
    // Kept here because unbind nulls target.ll1 before detaching the click listener; ll2View does
    // the same for the second tab.
    ll1View = view;
    // The debouncing listener filters rapid repeat clicks, then forwards the clicked view to
    // onViewClicked, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview_2, "field 'textview2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = Utils.castView(view, R.id.ll_2, "field 'll2'", LinearLayout.class);
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", FrameLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    // viewLine is declared as a plain View, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAssistantBuy target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching the
    // cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.textview1 = null;
    target.ll1 = null;
    target.textview2 = null;
    target.ll2 = null;
    target.linearLayout = null;
    target.contentLayout = null;
    target.relativeLayout = null;
    target.viewLine = null;

    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
  }
}

/*
 * Binds HouseOrderSuccessfulActivity's title bar and two buttons from a view tree, wires both
 * buttons to the activity's onClick, and undoes all of it in unbind. The constructor fills the
 * activity's fields and keeps the two clicked views so that unbind can detach their listeners.
 * unbind may run only once, because a second call finds target null and throws.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

/**
 * 下单成功
 */
public class HouseOrderSuccessfulActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private HouseOrderSuccessfulActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View lookOrderClickView;
  private View homeClickView;

  @UiThread
  public HouseOrderSuccessfulActivity_ViewBinding(HouseOrderSuccessfulActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseOrderSuccessfulActivity_ViewBinding(final HouseOrderSuccessfulActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    View view;
    // Throws if the layout has no view with this id, and the description names the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.btn_look_order, "field 'btnLookOrder' and method 'onClick'");
    target.btnLookOrder = Utils.castView(view, R.id.btn_look_order, "field 'btnLookOrder'", Button.class);
    lookOrderClickView = view;
    // The debounced listener drops a click that arrives too soon after the previous one. Both
    // buttons call the same onClick and pass it the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'onClick'");
    target.btnHome = Utils.castView(view, R.id.btn_home, "field 'btnHome'", Button.class);
    homeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseOrderSuccessfulActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnLookOrder = null;
    target.btnHome = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    lookOrderClickView.setOnClickListener(null);
    lookOrderClickView = null;
    homeClickView.setOnClickListener(null);
    homeClickView = null;
  }
}

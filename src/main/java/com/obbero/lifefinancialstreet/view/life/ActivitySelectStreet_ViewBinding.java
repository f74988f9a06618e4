/*
 * Fills the activity's title bar and street list fields from its view tree, looking up each id
 * once, and clears them again in unbind, which works only once per binding.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

/**
 * Copies the title bar and the street list from the layout into the activity's fields.
 */
public class ActivitySelectStreet_ViewBinding implements Unbinder {
  private ActivitySelectStreet target;

  @UiThread
  public ActivitySelectStreet_ViewBinding(ActivitySelectStreet target) {
    // This form searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySelectStreet_ViewBinding(ActivitySelectStreet target, View source) {
    this.target = target;

    // If the id is absent or holds another view type, findRequiredViewAsType throws, naming the
    // field in its message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.lv_street = Utils.findRequiredViewAsType(source, R.id.lv_street, "field 'lv_street'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySelectStreet target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.lv_street = null;
  }
}

/*
 * Connects the activity's title bar, list and time label to their layout views and releases them
 * on unbind. ButterKnife.bind(this) in onCreate runs the one-argument constructor, which searches
 * the window's decor view.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityRewardResultList_ViewBinding implements Unbinder {
  private ActivityRewardResultList target;

  @UiThread
  public ActivityRewardResultList_ViewBinding(ActivityRewardResultList target) {
    // Uses the whole window as the search root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRewardResultList_ViewBinding(ActivityRewardResultList target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRewardResultList target = this.target;
    // Guards against unbinding twice, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listview = null;
    target.tvTime = null;
  }
}

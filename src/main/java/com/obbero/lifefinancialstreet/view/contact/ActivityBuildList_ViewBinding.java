/*
 * Binds ActivityBuildList's annotated view fields: the constructors look up each ID under source,
 * the window's decor view by default, and assign it to the matching activity field, with Butter
 * Knife's required-view lookup throwing when an ID is absent or of another type. unbind() sets
 * every one of those fields back to null and drops the target.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.SideBar;

public class ActivityBuildList_ViewBinding implements Unbinder {
  private ActivityBuildList target;

  @UiThread
  public ActivityBuildList_ViewBinding(ActivityBuildList target) {
    // Uses the whole window as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityBuildList_ViewBinding(ActivityBuildList target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'etSearch'", EditText.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listView1'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.sideBar1 = Utils.findRequiredViewAsType(source, R.id.sideBar1, "field 'sideBar1'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBuildList target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.layoutSearch = null;
    target.listView1 = null;
    target.tvTitle = null;
    target.sideBar1 = null;
  }
}

/*
 * Butter Knife binding for ActivityStockTeamRejectAdapter.ViewHolder. The constructor looks up
 * five views by id in the row and assigns them to the holder's fields, and unbind sets them back
 * to null.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;

public class ActivityStockTeamRejectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivityStockTeamRejectAdapter.ViewHolder target;

  @UiThread
  public ActivityStockTeamRejectAdapter$ViewHolder_ViewBinding(ActivityStockTeamRejectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class. The
    // quoted field name is used only in that error message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_assets = Utils.findRequiredViewAsType(source, R.id.tv_assets, "field 'tv_assets'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityStockTeamRejectAdapter.ViewHolder target = this.target;
    // Unbinding works only once. Since target is cleared just below, a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_assets = null;
    target.tv_rate = null;
    target.linearLayout = null;
    target.checkbox = null;
  }
}

/*
 * Connects the CheckBox in an industry row's layout to the cb_field field of the adapter's
 * ViewHolder, and clears it again on unbind.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;

public class FiledPopupWindow$FiledAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FiledPopupWindow.FiledAdapter.ViewHolder target;

  @UiThread
  public FiledPopupWindow$FiledAdapter$ViewHolder_ViewBinding(FiledPopupWindow.FiledAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Looks up R.id.cb_field under the row view and casts it to CheckBox; the field description
    // string names the field in the error raised when the view is missing.
    target.cb_field = Utils.findRequiredViewAsType(source, R.id.cb_field, "field 'cb_field'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiledPopupWindow.FiledAdapter.ViewHolder target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_field = null;
  }
}

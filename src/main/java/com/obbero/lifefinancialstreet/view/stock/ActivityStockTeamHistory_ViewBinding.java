/*
 * Stores the team history screen's title bar on the activity, and clears it again on unbind(). A
 * second unbind() throws.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityStockTeamHistory_ViewBinding implements Unbinder {
  private ActivityStockTeamHistory target;

  @UiThread
  public ActivityStockTeamHistory_ViewBinding(ActivityStockTeamHistory activity) {
    // The decor view is used as the root, so the activity's layout must be inflated before this
    // runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ActivityStockTeamHistory_ViewBinding(ActivityStockTeamHistory target, View source) {
    this.target = target;

    // Throws with the quoted field name if the layout has no title_bar view or that view is not a
    // TitleBar.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityStockTeamHistory target = this.target;
    // Target is null after a first unbind(), so calling it again throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
  }
}

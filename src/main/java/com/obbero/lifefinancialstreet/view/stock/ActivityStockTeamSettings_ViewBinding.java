/*
 * Connects ActivityStockTeamSettings to its layout: the constructor looks up the title bar and the
 * three rows in a root view, stores them in the activity's fields and sends each row's clicks to
 * the activity's one onClick. The three rows are also kept here so that unbind can later remove
 * their listeners. unbind reverses the whole setup and works only once. Calling it a second time
 * throws.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityStockTeamSettings_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect that it already
   * ran.
   */
  private ActivityStockTeamSettings target;

  /**
   * Held only so that unbind can detach the listener set on this row.
   */
  private View boundRenameView;
  private View boundRejectView;
  private View boundBreakView;

  @UiThread
  public ActivityStockTeamSettings_ViewBinding(ActivityStockTeamSettings target) {
    // Searches the window's decor view, so the activity's content view must already be set; a
    // required view that is missing throws here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityStockTeamSettings_ViewBinding(final ActivityStockTeamSettings target, View source) {
    this.target = target;

    View view;
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    // The description string goes into the exception message if R.id.ll_rename is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_rename, "field 'll_rename' and method 'onClick'");
    target.ll_rename = Utils.castView(view, R.id.ll_rename, "field 'll_rename'", LinearLayout.class);
    boundRenameView = view;
    // The debouncing listener ignores a second click that arrives before the first one's handling
    // has been posted back, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows share onClick, which tells them apart only by the view it is given.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reject, "field 'll_reject' and method 'onClick'");
    target.ll_reject = Utils.castView(view, R.id.ll_reject, "field 'll_reject'", LinearLayout.class);
    boundRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_break, "field 'll_break' and method 'onClick'");
    target.ll_break = Utils.castView(view, R.id.ll_break, "field 'll_break'", LinearLayout.class);
    boundBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityStockTeamSettings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind fails at the check above and does not touch
    // null fields.
    this.target = null;

    target.title_bar = null;
    target.ll_rename = null;
    target.ll_reject = null;
    target.ll_break = null;

    // Removing the listener drops the anonymous class, which holds the activity.
    boundRenameView.setOnClickListener(null);
    boundRenameView = null;
    boundRejectView.setOnClickListener(null);
    boundRejectView = null;
    boundBreakView.setOnClickListener(null);
    boundBreakView = null;
  }
}

/*
 * Fills ActivityAssistantCar's annotated view fields by looking up each id in a source view, and
 * sends clicks on the ll_1 and ll_2 rows to onViewClicked. The one-argument constructor uses the
 * window's decor view as the source, so the content view must already be set. unbind clears the
 * fields and both listeners, and it can run only once.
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
import com.obbero.lifefinancialstreet.view.customview.RoundTextView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityAssistantCar_ViewBinding implements Unbinder {
  private ActivityAssistantCar target;

  /**
   * The two clickable rows are kept so that unbind can remove their listeners.
   */
  private View ll1ClickView;
  private View ll2ClickView;

  @UiThread
  public ActivityAssistantCar_ViewBinding(ActivityAssistantCar target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAssistantCar_ViewBinding(final ActivityAssistantCar target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws. The quoted text names the field in that
    // error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview_1, "field 'textview1'", TextView.class);
    View view;
    // One lookup serves both as the ll1 field and as the click source, which is why the error text
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = Utils.castView(view, R.id.ll_1, "field 'll1'", LinearLayout.class);
    ll1ClickView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview_2, "field 'textview2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = Utils.castView(view, R.id.ll_2, "field 'll2'", LinearLayout.class);
    ll2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", RoundTextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAssistantCar target = this.target;
    // A null target means unbind has already run, so a second call fails instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.textview1 = null;
    target.ll1 = null;
    target.textview2 = null;
    target.ll2 = null;
    target.tv3 = null;
    target.contentLayout = null;
    target.relativeLayout = null;
    target.flContent = null;

    // Removing the listeners stops the rows from holding on to the activity after unbinding.
    ll1ClickView.setOnClickListener(null);
    ll1ClickView = null;
    ll2ClickView.setOnClickListener(null);
    ll2ClickView = null;
  }
}

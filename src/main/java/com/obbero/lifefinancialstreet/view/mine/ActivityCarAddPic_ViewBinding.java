/*
 * Wires the car-photo screen's title bar, image grid, submit button and text view into an
 * ActivityCarAddPic and forwards submit-button clicks to its no-argument onViewClicked. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. unbind clears those fields and the button listener, and throws if it is called a second
 * time.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityCarAddPic_ViewBinding implements Unbinder {
  private ActivityCarAddPic target;

  /**
   * Kept so unbind can remove the click listener after the activity's btnSubmit field is nulled.
   */
  private View btnSubmitView;

  @UiThread
  public ActivityCarAddPic_ViewBinding(ActivityCarAddPic target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCarAddPic_ViewBinding(final ActivityCarAddPic target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.imagesGv = Utils.findRequiredViewAsType(source, R.id.images_gv, "field 'imagesGv'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // tv_submit is only looked up here and gets no listener.
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCarAddPic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imagesGv = null;
    target.btnSubmit = null;
    target.tv_submit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

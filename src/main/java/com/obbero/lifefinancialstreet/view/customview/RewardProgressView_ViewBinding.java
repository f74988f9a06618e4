/*
 * Looks up the two LinearLayouts of a RewardProgressView in a source view and assigns them to its
 * fields, and unbind clears them again. The one-argument constructor searches the view itself.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;

/**
 * Binds the two progress layouts of RewardProgressView from its inflated layout.
 */
public class RewardProgressView_ViewBinding implements Unbinder {
  private RewardProgressView target;

  @UiThread
  public RewardProgressView_ViewBinding(RewardProgressView target) {
    this(target, target);
  }

  @UiThread
  public RewardProgressView_ViewBinding(RewardProgressView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardProgressView target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutProgress = null;
    target.layoutBg = null;
  }
}

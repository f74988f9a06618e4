/*
 * Binds the views of ActivityYellowPageGoodsDetail by finding five required views by id in a
 * source view and assigning them to the activity's fields, and clears those fields on unbind. The
 * one-argument constructor uses the window's decor view as the source. unbind can succeed only
 * once, because a second call finds the target already null and throws.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.ReboundScrollView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityYellowPageGoodsDetail_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is what marks the
   * binding as cleared.
   */
  private ActivityYellowPageGoodsDetail target;

  @UiThread
  public ActivityYellowPageGoodsDetail_ViewBinding(ActivityYellowPageGoodsDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityYellowPageGoodsDetail_ViewBinding(ActivityYellowPageGoodsDetail target,
      View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws, naming the field in the message, if
    // the id is missing or the view is not of the given class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView'", WebView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ReboundScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityYellowPageGoodsDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so any later unbind call hits the
    // exception above.
    this.target = null;

    target.titleBar = null;
    target.ivHead = null;
    target.webView = null;
    target.tvGoodName = null;
    target.scrollView1 = null;
  }
}

/*
 * Fills the notice-detail activity's title bar, title text and WebView fields from the given view
 * tree, and nulls them again in unbind().
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

/**
 * Binds the notice detail screen's views into the activity's fields and clears them again in
 * unbind().
 */
public class ActivityStreetNoticeDetails_ViewBinding implements Unbinder {
  private ActivityStreetNoticeDetails target;

  @UiThread
  public ActivityStreetNoticeDetails_ViewBinding(ActivityStreetNoticeDetails target) {
    // With no source given, the window's decor view serves as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityStreetNoticeDetails_ViewBinding(ActivityStreetNoticeDetails target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws, naming the field, if the view is missing or is not of
    // the stated type.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityStreetNoticeDetails target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.tv_title = null;
    target.webView = null;
  }
}

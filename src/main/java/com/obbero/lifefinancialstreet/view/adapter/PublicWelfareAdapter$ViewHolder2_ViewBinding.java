/*
 * Fills each view field of a PublicWelfareAdapter.ViewHolder2 from a row view and clears the
 * fields again. The constructor looks up six ids in source and casts each view to its field's
 * type. Utils.findRequiredViewAsType fails, naming the quoted field, when an id is missing or has
 * another type.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;

public class PublicWelfareAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private PublicWelfareAdapter.ViewHolder2 target;

  @UiThread
  public PublicWelfareAdapter$ViewHolder2_ViewBinding(PublicWelfareAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicWelfareAdapter.ViewHolder2 target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call on the same
    // binding throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvTitle = null;
    target.tvProgress = null;
    target.progressBar2 = null;
    target.tvStart = null;
    target.tvEnd = null;
  }
}

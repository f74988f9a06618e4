/*
 * Binds the eight view fields of a WelfareProgressAdapter.ViewHolder from an inflated row, and
 * later clears them. The constructor resolves each field from the source view by id. unbind nulls
 * the fields again and can succeed only once per binding.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;

public class WelfareProgressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WelfareProgressAdapter.ViewHolder target;

  @UiThread
  public WelfareProgressAdapter$ViewHolder_ViewBinding(WelfareProgressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from the row
    // layout or the view is not of the requested class. The layout must therefore contain all
    // eight ids.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvWelfareGoing = Utils.findRequiredViewAsType(source, R.id.tv_welfare_going, "field 'tvWelfareGoing'", TextView.class);
    target.tvWelfareSuccess = Utils.findRequiredViewAsType(source, R.id.tv_welfare_success, "field 'tvWelfareSuccess'", TextView.class);
    target.tvWelfareCertificate = Utils.findRequiredViewAsType(source, R.id.tv_welfare_certificate, "field 'tvWelfareCertificate'", TextView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is detached before its fields are cleared, so a second unbind call finds null and
    // throws.
    WelfareProgressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvWelfareGoing = null;
    target.tvWelfareSuccess = null;
    target.tvWelfareCertificate = null;
    target.ivSuccess = null;
  }
}

/*
 * Binds five views of a HouseOrderFragment layout to the fragment's fields when constructed and
 * clears them in unbind. Each lookup uses Butter Knife's findRequiredViewAsType. It throws when
 * the id is missing from source or the view has another type, and names the field in the message.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;

public class HouseOrderFragment_ViewBinding implements Unbinder {
  private HouseOrderFragment target;

  @UiThread
  public HouseOrderFragment_ViewBinding(HouseOrderFragment target, View source) {
    this.target = target;

    target.lv_myorder = Utils.findRequiredViewAsType(source, R.id.lv_myorder, "field 'lv_myorder'",
        PullToRefreshListView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'",
        RelativeLayout.class);
    target.rl_list_none = Utils.findRequiredViewAsType(source, R.id.rl_list_none, "field 'rl_list_none'",
        RelativeLayout.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'",
        TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'",
        TextView.class);
  }

  /**
   * Works once: it clears target first, so a second call throws IllegalStateException. Afterwards
   * the fragment's five view fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    HouseOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_myorder = null;
    target.rl_bottom = null;
    target.rl_list_none = null;
    target.tv_total_price = null;
    target.tv_pay = null;
  }
}

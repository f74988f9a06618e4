/*
 * Wires the settlement screen's views from a root view into the fields of an
 * ActivityButlerSettlement and forwards clicks on four of them to its onViewClicked handlers. The
 * one-argument constructor searches the window's decor view, so it must run after the activity's
 * content view is set, or the required-view lookups throw. Each clickable view is also kept in a
 * field of this binding so unbind can detach its listener. unbind then nulls the activity's fields
 * and may be called only once.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityButlerSettlement_ViewBinding implements Unbinder {
  private ActivityButlerSettlement target;

  /**
   * Views given click listeners are held here as well, so unbind can still reach them after it has
   * nulled the matching fields on the activity.
   */
  private View rlZhifubaoView;

  private View rlWxView;

  private View tvSubmitView;

  private View tvHintView;

  @UiThread
  public ActivityButlerSettlement_ViewBinding(ActivityButlerSettlement target) {
    // The decor view holds the whole window hierarchy, so ids from the layout set with
    // setContentView are found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityButlerSettlement_ViewBinding(final ActivityButlerSettlement target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.ivChooseZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_choose_zhifubao, "field 'ivChooseZhifubao'", ImageView.class);
    // A view that is both a field and a click target is looked up once, then cast and stored, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.rl_zhifubao, "field 'rlZhifubao' and method 'onViewClicked'");
    target.rlZhifubao = Utils.castView(view, R.id.rl_zhifubao, "field 'rlZhifubao'", RelativeLayout.class);
    rlZhifubaoView = view;
    // DebouncingOnClickListener drops rapid repeat clicks on debounced views until the main thread
    // re-enables them, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivChooseWx = Utils.findRequiredViewAsType(source, R.id.iv_choose_wx, "field 'ivChooseWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'onViewClicked'");
    target.rlWx = Utils.castView(view, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    rlWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imagesGv = Utils.findRequiredViewAsType(source, R.id.images_gv, "field 'imagesGv'", GridView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    // Unlike the other three listeners, this one calls the no-argument onViewClicked, so the
    // clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tv_symbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tv_symbol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hint, "field 'tv_hint' and method 'onViewClicked'");
    target.tv_hint = Utils.castView(view, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    tvHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityButlerSettlement target = this.target;
    // A second unbind finds target already null and throws instead of touching the listeners
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.et_price = null;
    target.ivChooseZhifubao = null;
    target.rlZhifubao = null;
    target.ivChooseWx = null;
    target.rlWx = null;
    target.imagesGv = null;
    target.btnSubmit = null;
    target.tv_submit = null;
    target.tv_symbol = null;
    target.tv_hint = null;

    // Clearing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    rlZhifubaoView.setOnClickListener(null);
    rlZhifubaoView = null;
    rlWxView.setOnClickListener(null);
    rlWxView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvHintView.setOnClickListener(null);
    tvHintView = null;
  }
}

/*
 * Binds the house-details screen's views into the activity's fields and routes six of those views'
 * clicks to the activity's single onClick handler. The constructor looks up each view by id under
 * a root view, which is the window's decor view when only the activity is given, casts it and
 * stores it on the target. Six clickable views are also kept in this class so that unbind can
 * detach their listeners later. unbind clears every bound field and listener and can run only once
 * per binding.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityHouseDetails_ViewBinding implements Unbinder {
  private ActivityHouseDetails target;

  /**
   * Clickable views are kept here as well as on the target, so unbind can still reach them after
   * the target's fields are nulled.
   */
  private View houseTypeMoreView;

  private View housePicMoreView;

  private View clickToExpandView;

  private View rlAddressView;

  private View tvApplyView;

  private View tvPhoneView;

  @UiThread
  public ActivityHouseDetails_ViewBinding(ActivityHouseDetails target) {
    // Using the decor view as the root lets every id in the activity's whole content hierarchy be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityHouseDetails_ViewBinding(final ActivityHouseDetails target, View source) {
    // The target is kept so unbind can clear its fields; a null value here later marks the binding
    // as already cleared.
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field if the id is absent or
    // the view has a different type, so a layout change surfaces at bind time instead of as a
    // later null.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    target.pullToRefreshListView1 = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView1, "field 'pullToRefreshListView1'", PullToRefreshScrollView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tv_discountInstruction = Utils.findRequiredViewAsType(source, R.id.tv_discountInstruction, "field 'tv_discountInstruction'", TextView.class);
    target.tv_priceDesc = Utils.findRequiredViewAsType(source, R.id.tv_priceDesc, "field 'tv_priceDesc'", TextView.class);
    target.tv_houseTypeName = Utils.findRequiredViewAsType(source, R.id.tv_houseTypeName, "field 'tv_houseTypeName'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_area_unit = Utils.findRequiredViewAsType(source, R.id.tv_area_unit, "field 'tv_area_unit'", TextView.class);
    target.images_iv = Utils.findRequiredViewAsType(source, R.id.images_iv, "field 'images_iv'", ImageView.class);
    target.recycle_house_diagram = Utils.findRequiredViewAsType(source, R.id.recycle_house_diagram, "field 'recycle_house_diagram'", RecyclerView.class);
    target.recycle_house_album = Utils.findRequiredViewAsType(source, R.id.recycle_house_album, "field 'recycle_house_album'", RecyclerView.class);
    target.recycle_house_tags = Utils.findRequiredViewAsType(source, R.id.recycle_house_tags, "field 'recycle_house_tags'", RecyclerView.class);
    target.recycle_house_spec = Utils.findRequiredViewAsType(source, R.id.recycle_house_spec, "field 'recycle_house_spec'", RecyclerView.class);
    // The lookup and the cast are separate steps because the same uncast View is also needed to
    // attach the listener and to be remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tv_house_type_more, "field 'tv_house_type_more' and method 'onClick'");
    target.tv_house_type_more = Utils.castView(view, R.id.tv_house_type_more, "field 'tv_house_type_more'", TextView.class);
    houseTypeMoreView = view;
    // All six listeners call the same target.onClick, so that method must tell the views apart by
    // id; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_house_pic_more, "field 'tv_house_pic_more' and method 'onClick'");
    target.tv_house_pic_more = Utils.castView(view, R.id.tv_house_pic_more, "field 'tv_house_pic_more'", TextView.class);
    housePicMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_to_expand, "field 'tvClickToExpand' and method 'onClick'");
    target.tvClickToExpand = Utils.castView(view, R.id.tv_click_to_expand, "field 'tvClickToExpand'", TextView.class);
    clickToExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_spec = Utils.findRequiredViewAsType(source, R.id.ll_spec, "field 'll_spec'", LinearLayout.class);
    // line_spec is bound as a plain View with no cast, so any view type in the layout is accepted.
    target.line_spec = Utils.findRequiredView(source, R.id.line_spec, "field 'line_spec'");
    target.tv_info_detail = Utils.findRequiredViewAsType(source, R.id.tv_info_detail, "field 'tv_info_detail'", TextView.class);
    target.ll_house_info = Utils.findRequiredViewAsType(source, R.id.ll_house_info, "field 'll_house_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onClick'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tv_apply' and method 'onClick'");
    // The view is cast to LinearLayout, so the activity's field and the layout element must both
    // be of that type or binding fails.
    target.tv_apply = Utils.castView(view, R.id.tv_apply, "field 'tv_apply'", LinearLayout.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClick'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", LinearLayout.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_house_info = Utils.findRequiredViewAsType(source, R.id.tv_house_info, "field 'tv_house_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHouseDetails target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, so even a partly finished unbind counts as done.
    this.target = null;

    target.title_bar = null;
    target.pullToRefreshListView1 = null;
    target.mMapView = null;
    target.tv_discountInstruction = null;
    target.tv_priceDesc = null;
    target.tv_houseTypeName = null;
    target.tv_address = null;
    target.tv_area_unit = null;
    target.images_iv = null;
    target.recycle_house_diagram = null;
    target.recycle_house_album = null;
    target.recycle_house_tags = null;
    target.recycle_house_spec = null;
    target.tv_house_type_more = null;
    target.tv_house_pic_more = null;
    target.tvClickToExpand = null;
    target.ll_spec = null;
    target.line_spec = null;
    target.tv_info_detail = null;
    target.ll_house_info = null;
    target.rl_address = null;
    target.tv_apply = null;
    target.tv_phone = null;
    target.tv_house_info = null;

    // Removing the listeners stops each view from holding the anonymous listener, which in turn
    // references the activity.
    houseTypeMoreView.setOnClickListener(null);
    houseTypeMoreView = null;
    housePicMoreView.setOnClickListener(null);
    housePicMoreView = null;
    clickToExpandView.setOnClickListener(null);
    clickToExpandView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
  }
}

/*
 * Looks up the four views of an album row inside a given root view and stores them into the row
 * holder. unbind clears those fields again. The constructor must run before unbind, and unbind
 * works only once, because it drops its reference to the holder.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;

public class ActivityHouseAlbumsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivityHouseAlbumsAdapter.ViewHolder target;

  @UiThread
  public ActivityHouseAlbumsAdapter$ViewHolder_ViewBinding(ActivityHouseAlbumsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // class. The quoted field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.recycle_house_pic = Utils.findRequiredViewAsType(source, R.id.recycle_house_pic, "field 'recycle_house_pic'", RecyclerView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHouseAlbumsAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rl_title = null;
    target.recycle_house_pic = null;
    target.tv_more = null;
  }
}

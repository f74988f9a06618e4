/*
 * Binds the address-picker activity's views to its fields and sends clicks on five text views to
 * the activity's single onClick handler. The one-argument constructor uses the window's decor view
 * as the root, and the two-argument constructor looks up each view by id, failing with a message
 * that names the field if a view is missing or of the wrong type. The five clickable views are
 * kept in this object so unbind can detach their listeners. unbind clears every field and may run
 * only once.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class BuildingAdressActivity_ViewBinding implements Unbinder {

   /**
    * Set by the constructor and nulled by unbind; a null value marks the bindings as already
    * cleared.
    */
   private BuildingAdressActivity target;

   /**
    * The clickable views get their own references because unbind nulls the activity's fields first
    * and still needs these views to remove the listeners.
    */
   private View areaClickView;

   private View buildingClickView;

   private View lifeInsideClickView;

   private View lifeOutsideClickView;

   private View bjOutsideClickView;

   @UiThread
   public BuildingAdressActivity_ViewBinding(BuildingAdressActivity target) {
      // The decor view is the root of the whole window, so any id in the activity's content layout
      // can be found from it.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public BuildingAdressActivity_ViewBinding(final BuildingAdressActivity target,
         View view) {
      this.target = target;

      View view1;
      // findRequiredView throws if the id is not in the tree under the root; the description
      // string only feeds that error message.
      view1 = Utils.findRequiredView(view, R.id.tv_area, "field 'tv_area' and method 'onClick'");
      target.tv_area = Utils.castView(view1, R.id.tv_area, "field 'tv_area'", TextView.class);
      areaClickView = view1;
      // The debouncing listener drops a second click that arrives before the first has been
      // handled, so a quick double tap calls onClick once.
      view1.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            // All five views share target.onClick, which has to tell them apart by the clicked
            // view's id.
            target.onClick(clickedView);
         }
      });
      view1 = Utils.findRequiredView(view, R.id.tv_building, "field 'tv_building' and method 'onClick'");
      target.tv_building = Utils.castView(view1, R.id.tv_building, "field 'tv_building'", TextView.class);
      buildingClickView = view1;
      view1.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onClick(clickedView);
         }
      });
      view1 = Utils.findRequiredView(view, R.id.tv_life_inside, "field 'tv_life_inside' and method 'onClick'");
      target.tv_life_inside = Utils.castView(view1, R.id.tv_life_inside, "field 'tv_life_inside'", TextView.class);
      lifeInsideClickView = view1;
      view1.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onClick(clickedView);
         }
      });
      view1 = Utils.findRequiredView(view, R.id.tv_life_outside, "field 'tv_life_outside' and method 'onClick'");
      target.tv_life_outside = Utils.castView(view1, R.id.tv_life_outside, "field 'tv_life_outside'", TextView.class);
      lifeOutsideClickView = view1;
      view1.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onClick(clickedView);
         }
      });
      view1 = Utils.findRequiredView(view, R.id.tv_bj_outside, "field 'tv_bj_outside' and method 'onClick'");
      target.tv_bj_outside = Utils.castView(view1, R.id.tv_bj_outside, "field 'tv_bj_outside'", TextView.class);
      bjOutsideClickView = view1;
      view1.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onClick(clickedView);
         }
      });
      // These views get no listener, so the typed lookup alone is enough; it fails if the view
      // exists but is not of the given class.
      target.line1 = Utils.findRequiredViewAsType(view, R.id.line1, "field 'line1'", TextView.class);
      target.line2 = Utils.findRequiredViewAsType(view, R.id.line2, "field 'line2'", TextView.class);
      target.ll_area = Utils.findRequiredViewAsType(view, R.id.ll_area, "field 'll_area'", LinearLayout.class);
      target.ll_building = Utils.findRequiredViewAsType(view, R.id.ll_building, "field 'll_building'", LinearLayout.class);
      target.et_search_building = Utils.findRequiredViewAsType(view, R.id.et_search_building, "field 'et_search_building'", EditText.class);
      target.ll_warning = Utils.findRequiredViewAsType(view, R.id.ll_warning, "field 'll_warning'", LinearLayout.class);
      target.lv_building = Utils.findRequiredViewAsType(view, R.id.lv_building, "field 'lv_building'", ListView.class);
      target.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", TitleBar.class);
      target.iv_icon_search = Utils.findRequiredViewAsType(view, R.id.iv_icon_search, "field 'iv_icon_search'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      BuildingAdressActivity target = this.target;
      // Nulling target before anything else makes a second unbind throw here instead of failing
      // partway through.
      if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null;

      // Dropping these references lets the view tree be released even while the activity object is
      // still reachable.
      target.tv_area = null;
      target.tv_building = null;
      target.tv_life_inside = null;
      target.tv_life_outside = null;
      target.tv_bj_outside = null;
      target.line1 = null;
      target.line2 = null;
      target.ll_area = null;
      target.ll_building = null;
      target.et_search_building = null;
      target.ll_warning = null;
      target.lv_building = null;
      target.titleBar = null;
      target.iv_icon_search = null;

      // Removing each listener breaks the link from the view back to the anonymous listener, which
      // holds the activity.
      areaClickView.setOnClickListener(null);
      areaClickView = null;
      buildingClickView.setOnClickListener(null);
      buildingClickView = null;
      lifeInsideClickView.setOnClickListener(null);
      lifeInsideClickView = null;
      lifeOutsideClickView.setOnClickListener(null);
      lifeOutsideClickView = null;
      bjOutsideClickView.setOnClickListener(null);
      bjOutsideClickView = null;
   }
}

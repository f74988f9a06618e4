/*
 * Binds the seven shop-row views of the cart's shop list holder from the inflated item layout by
 * id, and clears them again on unbind. Construction must come before unbind, and unbind can
 * succeed only once per instance.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.customview.RecyclerViewForScrollView;

/**
 * Description: 购物车 商家 ViewHolder view
 */
public class ActivityCart$ShopCartAdapter$ViewHolder_ViewBinding implements Unbinder {

    private ActivityCart.ShopCartAdapter.ViewHolder target;

    @UiThread
    public ActivityCart$ShopCartAdapter$ViewHolder_ViewBinding(ActivityCart.ShopCartAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails when the id is absent from source or the view has another type, and
        // the quoted field name appears in that error.
        target.cb_good = Utils.findRequiredViewAsType(source, R.id.cb_good, "field 'cb_good'", CheckBox.class);
        target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
        target.tv_corp_price = Utils.findRequiredViewAsType(source, R.id.tv_corp_price, "field 'tv_corp_price'", TextView.class);
        target.tv_corp_price_need = Utils.findRequiredViewAsType(source, R.id.tv_corp_price_need, "field 'tv_corp_price_need'", TextView.class);
        target.rv_good_list = Utils.findRequiredViewAsType(source, R.id.rv_good_list, "field 'rv_good_list'", RecyclerViewForScrollView.class);
        target.view_separate = Utils.findRequiredView(source, R.id.view_separate, "field 'view_separate'");
        target.rl_shop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rl_shop'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ActivityCart.ShopCartAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws, so the holder's fields are released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cb_good = null;
        target.tv_shop_name = null;
        target.tv_corp_price = null;
        target.tv_corp_price_need = null;
        target.rv_good_list = null;
        target.view_separate = null;
        target.rl_shop = null;
    }
}

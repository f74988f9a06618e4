/*
 * Generated ButterKnife binding for the shop row ViewHolder: the constructor finds tv_shop_name
 * and ll_goods by id inside source and assigns them to the holder, failing if either view is
 * missing or has the wrong type, and unbind() later clears those fields.
 */
package com.obbero.lifefinancialstreet.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbero.lifefinancialstreet.R;

public class MyOrderAdapter$ShopOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyOrderAdapter.ShopOrderAdapter.ViewHolder target;

    @UiThread
    public MyOrderAdapter$ShopOrderAdapter$ViewHolder_ViewBinding(MyOrderAdapter.ShopOrderAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
        target.ll_goods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'll_goods'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderAdapter.ShopOrderAdapter.ViewHolder target = this.target;
        // Clearing target first makes a second unbind() call fail here instead of silently nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_shop_name = null;
        target.ll_goods = null;
    }
}

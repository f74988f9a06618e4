package com.obbero.lifefinancialstreet.view.life;

import com.obbero.lifefinancialstreet.bean.Good;

/**
 * 购物车数目变化回调
 */
interface OnCartListChangedListener {
    // 用于购物车判断该处是否能购买
    boolean canPurchase(Good good);

    // 购物车数目变化后的回调
    void onCartListChanged();
}

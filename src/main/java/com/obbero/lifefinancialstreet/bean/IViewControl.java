/*
 * Lists boolean switches, serializable with the objects that implement them, that say which parts
 * of an order page to show: address, products, charges, payment, coupons, invoice and title. They
 * also say whether the address and coupon may be changed.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public interface IViewControl extends Serializable{
    boolean isNeedAddress();//是否需要显示地址相关

    boolean isNeedProductList();//是否需要显示商品列表

    boolean isNeedServerCharge();//是否需要显示服务费

    boolean isNeedCouponCharge();//是否需要显示积分、卡券抵用相关

    boolean isNeedDeliveryCharge();//是否需要显示配送费

    boolean isNeedPackageCharge();//是否需要显示包装费

    boolean isNeedPayWay();//是否需要显示支付方式

    boolean isNeedDeliveryNote();//是否需要显示商家配送信息、备注

    boolean isNeedCoupon(); //是否需要显示优惠券

    boolean isChangeable();//是否可以改变地址、优惠券

    boolean isNeedShowInvoice();//是否需要发票

    boolean isNeedActivityTitle(); //是否需要标题
}

/*
 * Groups the integer and string code sets used across the app, each as a nested annotation type
 * whose member constants are the valid codes. Every annotation has SOURCE retention, so it is
 * dropped at compile time and cannot be read by reflection; only the constants remain, inlined
 * wherever they are referenced. The annotations declare no elements and no value check, so tagging
 * a parameter or field with one documents the expected code set but does not stop other values
 * from compiling.
 */
package com.obbero.lifefinancialstreet.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Final holder that only nests the annotation types; it has no members of its own.
 */
public final class Annotations {

    //订单类型
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    public @interface OrderType {
        int ORDER_TYPE_PRODUCT = 0;
        int ORDER_TYPE_ACTIVE = 1;
        int ORDER_TYPE_UGC = 2;
    }

    //优惠券的业务类型
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD, ElementType.LOCAL_VARIABLE})
    public @interface BusinessType {
        // Declaration order differs from value order here: TYPE_PREFERENCE is 2 and TYPE_ACTIVITY
        // is 3, so compare by value, never by position.
        int TYPE_PENDING_PAY = 0;
        int TYPE_COMMODITY = 1;
        int TYPE_ACTIVITY = 3;
        int TYPE_PREFERENCE = 2;
        int TYPE_UGC_ACTIVITY = 4;
    }

    //优惠券首页，UGC优惠券还是商户优惠券还是活动优惠券
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.LOCAL_VARIABLE, ElementType.FIELD})
    public @interface CouponType {
        int COUPON_TYPE_MERCHANT = 0;
        int COUPON_TYPE_ACTIVITY = 1;
        int COUPON_TYPE_UGC = 2;
    }

    /**
     * 城市范围的注解
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD, ElementType.LOCAL_VARIABLE})
    public @interface RangeType {
        int FINANCIAL_STREET_INNER_BUILDING = 0;//金融街范围的楼
        int FINANCIAL_STREET_OTHER_BUILDING = 1;//金融街之外的楼
        int FINANCIAL_STREET_OUTER_BEIJING_INNER = 2;//五环内的楼
        int BEIJING_OUTER = 3;//五环外的楼
    }

    /**
     * 对应的模块的注解
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER})
    public @interface ModuleType {
         // String codes; "6" has no name in this set, and COFFEEANDLUNCH is "7".
         String UNKNOWN = "0";
         String LUNCH = "1";
         String COFFEE = "2";
         String CVS = "3";
         String PREFERENTIAL = "4";
         String WAITER = "5";
         String COFFEEANDLUNCH="7";
         String STORE="8";//便利店
    }

    /**
     * 商城、标题的类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD, ElementType.LOCAL_VARIABLE})
    public @interface TitleType {
        // Shares "1" to "4" with ModuleType, but from "5" on the two sets diverge, e.g. WAITER is
        // "5" there and "8" here, so a code from one set must not be read with the other; values
        // also jump from "14" to "29".
        String OTHER = "0";
        String LUNCH = "1";
        String COFFEE = "2";
        String CVS = "3";
        String PREFERENTIAL = "4";
        String VIRTUAL = "5";
        String ACTIVITY = "6";
        String GUESS = "7";
        String WAITER = "8";
        String HOUSE = "9";
        String GOOD = "10";
        String ASSISTANT_WASH = "11";
        String ASSISTANT_GAS = "12";
        String ASSISTANT_BUY = "13";
        String ASSISTANT_SEND = "14";
        String BUTLER_REPAIR = "29";
        String BUTLER_CHECK = "30";
        String BUTLER_INSURANCE = "31";
        String BUTLER_REPLACEMENT = "32";
        String BUTLER_PLATE = "33";
    }
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD, ElementType.LOCAL_VARIABLE})
    public @interface SubMouduleType {
        int SUBMODULETYPE_GOOD_BIG=1;//实物商品
        int SUBMODULETYPE_GOOD_SMALL=2;//虚拟商品
        int SUBMODULETYPE_ASSISTANT_CAR=3;//汽车
        int SUBMODULETYPE_ASSISTANT_SEND=4;//快递
        int SUBMODULETYPE_ASSISTANT_WEB=5;//网上购买
        int SUBMODULETYPE_BUTLER_REPAIR=6;//上门维修
        int SUBMODULETYPE_BUTLER_CHECK=7;//上门验车
        int SUBMODULETYPE_BUTLER_INSURANCE=8;
        int SUBMODULETYPE_BUTLER_REPLACEMENT=9;
        int SUBMODULETYPE_BUTLER_PLATE=10;
        int SUBMODULETYPE_STORE_STORE=11;
        int SUBMODULETYPE_STORE_GOOD=12;
    }
}

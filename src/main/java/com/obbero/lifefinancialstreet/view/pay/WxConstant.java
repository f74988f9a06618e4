/*
 * Process-wide mutable strings that describe the current WeChat payment; each starts empty, and
 * PayManager fills the order, account, app and prepay fields.
 */
package com.obbero.lifefinancialstreet.view.pay;

/**
 * 微信支付要的信息
 */

public class WxConstant {
    public static String ORDERID = "";
    public static String ACCOUNTID = "";
    public static String TITLETYPE = "";
    public static String PAYORDERINTEGRAL = "";

    public static String APP_ID = "";
    public static String PREPAY_ID = "";
    public static String MCH_ID = "";
    public static String NONCE_STR = "";
    public static String TRADE_TYPE = "";
    public static String SIGN = "";
}

/*
 * Holds the payment-channel settings as a plain Serializable bean. Two boolean switches say
 * whether Alipay and WeChat payment are on, and the other fields carry account ids and Alipay
 * details. Nothing here validates or links the fields: callers read and write them through the
 * getters and setters, and toString renders all eight for logging or debugging.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

/**
 * 支付渠道
 */

public class PayChannel implements Serializable {
    /**
     * Both switches start false, so a newly built instance enables neither channel until a setter
     * or a deserializer turns one on.
     */
    private boolean payAlipay;
    private boolean payWechat;
    /**
     * Account ids default to 0 and are kept whatever the matching switch says; nothing here clears
     * them when a channel is turned off.
     */
    private int alipayAccountId;
    private int wechatAccountId;
    /**
     * The four Alipay strings stay null until set, and no setter checks their format or content.
     */
    private String alipayPublicKey;
    private String alipayNotifyUrl;
    private String alipayPartner;
    private String alipaySellerId;

    public boolean isPayAlipay() {
        return payAlipay;
    }

    public void setPayAlipay(boolean payAlipay) {
        this.payAlipay = payAlipay;
    }

    public boolean isPayWechat() {
        return payWechat;
    }

    public void setPayWechat(boolean payWechat) {
        this.payWechat = payWechat;
    }

    public int getAlipayAccountId() {
        return alipayAccountId;
    }

    public void setAlipayAccountId(int alipayAccountId) {
        this.alipayAccountId = alipayAccountId;
    }

    public int getWechatAccountId() {
        return wechatAccountId;
    }

    public void setWechatAccountId(int wechatAccountId) {
        this.wechatAccountId = wechatAccountId;
    }

    public String getAlipayPublicKey() {
        return alipayPublicKey;
    }

    public void setAlipayPublicKey(String alipayPublicKey) {
        this.alipayPublicKey = alipayPublicKey;
    }

    public String getAlipayNotifyUrl() {
        return alipayNotifyUrl;
    }

    public void setAlipayNotifyUrl(String alipayNotifyUrl) {
        this.alipayNotifyUrl = alipayNotifyUrl;
    }

    public String getAlipayPartner() {
        return alipayPartner;
    }

    public void setAlipayPartner(String alipayPartner) {
        this.alipayPartner = alipayPartner;
    }

    public String getAlipaySellerId() {
        return alipaySellerId;
    }

    public void setAlipaySellerId(String alipaySellerId) {
        this.alipaySellerId = alipaySellerId;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and a null one prints as 'null', while
        // booleans and ints print bare, for example payAlipay=true, alipayAccountId=0.
        return "PayChannel{" +
                "payAlipay=" + payAlipay +
                ", payWechat=" + payWechat +
                ", alipayAccountId=" + alipayAccountId +
                ", wechatAccountId=" + wechatAccountId +
                ", alipayPublicKey='" + alipayPublicKey + '\'' +
                ", alipayNotifyUrl='" + alipayNotifyUrl + '\'' +
                ", alipayPartner='" + alipayPartner + '\'' +
                ", alipaySellerId='" + alipaySellerId + '\'' +
                '}';
    }
}

/*
 * Serializable result of a delivery-address check holding a message, an int delivery price and a
 * transfer status code, with plain accessors and no logic.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class CheckAddressAvailable implements Serializable{

    /**
     * msg : 3000米以内
     * corpTranPrice : 9
     */

    private String msg;
    /**
     * An int, unlike the BigDecimal prices in CartShopBean; the sample above shows 9.
     */
    private int corpTranPrice;

    private int tranStatus;//补充的运费，10:免费，20:根据REAR_VALUE文本配送 注意单位均为分
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCorpTranPrice() {
        return corpTranPrice;
    }

    public void setCorpTranPrice(int corpTranPrice) {
        this.corpTranPrice = corpTranPrice;
    }

    public int getTranStatus() {
        return tranStatus;
    }

    public void setTranStatus(int tranStatus) {
        this.tranStatus = tranStatus;
    }
}

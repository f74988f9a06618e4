/*
 * Serializable coupon model carrying shop, validity, price and usage data as plain fields, plus
 * three nested enums for status, type and use range. Each enum maps an int id to a constant
 * through a static create lookup that falls back to a default for unknown ids. clone relies on
 * Object.clone to copy every field, then reassigns the enum fields through those lookups.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

/**
 * 优惠券model
 */
public class Coupon implements Serializable, Cloneable {

    private Status status;
    private Type type;
    private String corpName;
    private String corpTel;
    private String validBeginTime;
    private String validEndTime;
    private String description;
    private String consumerName;
    private String consumerValue;
    /**
     * Prices are kept as strings, unlike the int orderCost; nothing here parses or validates them.
     */
    private String costPrice;
    private String actualPrice;
    private long couponId;//优惠券Id
    private long businessId;//所属业务的id
    private UseRange useRange;//优惠券的使用范围
    /**
     * Plain int order amount; zero until set.
     */
    private int orderCost;//订单金额
    private boolean isSpread;
    private String rule;//补充的规则的字段，在服务费描述中使用到
    /**
     * corpId is a String here, while couponId and businessId are longs.
     */
    private String corpId;

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public boolean getIsSpread() {
        return isSpread;
    }

    public void setIsSpread(boolean spread) {
        isSpread = spread;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public UseRange getUseRange() {
        return useRange;
    }

    public void setUseRange(UseRange useRange) {
        this.useRange = useRange;
    }

    public int getOrderCost() {
        return orderCost;
    }

    public void setOrderCost(int orderCost) {
        this.orderCost = orderCost;
    }

    public String getValidBeginTime() {
        return validBeginTime;
    }

    public void setValidBeginTime(String validBeginTime) {
        this.validBeginTime = validBeginTime;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public String getConsumerValue() {
        return consumerValue;
    }

    public void setConsumerValue(String consumerValue) {
        this.consumerValue = consumerValue;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getCorpTel() {
        return corpTel;
    }

    public void setCorpTel(String corpTel) {
        this.corpTel = corpTel;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    /**
     * super.clone copies every field, so the copy shares the same String objects. Each non-null
     * enum field is then set through create(getId()); for a constant's own id that lookup returns
     * the same constant, so the copy keeps the original's enum values. Null enum fields stay null.
     */
    @Override
    public Coupon clone() throws CloneNotSupportedException {
        Coupon clone = (Coupon) super.clone();
        if (status != null) {
            clone.setStatus(Status.create(status.getId()));
        }
        if (type != null) {
            clone.setType(Type.create(type.getId()));
        }
        if (useRange != null) {
            clone.setUseRange(UseRange.create(useRange.getId()));
        }
        return clone;
    }

    /**
     * 优惠券使用范围：适用所有、适用部分
     */
    public enum UseRange {
        /**
         * Ids match declaration order here, so All is 0 and Other is 1.
         */
        All(0),
        Other(1);

        /**
         * Linear scan over values(); any id other than 0 or 1, e.g. 5, yields All.
         */
        public static UseRange create(int id) {
            for (UseRange status : values()) {
                if (status.getId() == id)
                    return status;
            }
            return All;
        }

        private int id;

        UseRange(int x) {
            id = x;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * 优惠券状态：可用、已使用、已过期、已冻结(支付时候抵钱了，但是还没收到退单信息)
     */
    public enum Status {
        Available(0),
        Used(1),
        OutOfDate(2),
        Freeze(3),
        Canceled(4),
        /**
         * Unavailable has id -1 but ordinal 5, so ordinal() and getId() diverge only for this
         * constant.
         */
        Unavailable(-1);

        /**
         * Returns the constant with this id, or Unavailable for an unknown id, e.g. create(9)
         * gives Unavailable, the same result as create(-1).
         */
        public static Status create(int id) {
            for (Status status : values()) {
                if (status.getId() == id)
                    return status;
            }
            return Unavailable;
        }

        private int id;

        Status(int x) {
            id = x;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * 优惠券类型：电子代金券，消费券
     */
    public enum Type {
        /**
         * Declared out of id order: CashCoupon has id 1 but ordinal 0, and ECoupon has id 0 but
         * ordinal 1, so persist or compare getId(), not ordinal().
         */
        CashCoupon(1, "消费券"),
        ECoupon(0, "代金券");

        private int id;
        private String name;

        Type(int x, String y) {
            id = x;
            name = y;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Unknown ids fall back to ECoupon, e.g. create(3) returns ECoupon, the same as create(0).
         */
        public static Type create(int id) {
            for (Type type : Type.values()) {
                if (type.getId() == id) {
                    return type;
                }
            }
            return Type.ECoupon;
        }
    }
}

/*
 * Serializable description of one shop in the cart: its name, business hours, delivery and
 * packaging prices, display settings, module ids and a cached product list. Money is held as
 * BigDecimal, and clone builds an independent copy by round-tripping the whole object through Gson
 * JSON.
 */
package com.obbero.lifefinancialstreet.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CartShopBean implements Serializable {

    /**
     * corpTimeNoWork : 20:00-08:00
     * corpTimeWork : 08:00-20:00
     * showType : 2
     * corpTime : 08:00-20:00
     * freeOrderAmount : 10.00
     * corpTimeType : 1
     */

    private long userId;
    private String corpName;
    private int showType;
    /**
     * The class comment's sample pairs corpTimeType 1 with a corpTime equal to corpTimeWork, both
     * "08:00-20:00".
     */
    private int corpTimeType;
    /**
     * Time strings are plain text ranges in HH:mm-HH:mm form, as in the sample above; nothing here
     * parses them.
     */
    private String corpTime;
    private String corpTimeWork;
    private String corpTimeNoWork;
    /**
     * Sample value 10.00; null until set, since only transCost has an initializer.
     */
    private BigDecimal freeOrderAmount;
    private String corpTranCondition;
    /**
     * Like the other BigDecimal prices here, null unless assigned; callers doing arithmetic must
     * check first.
     */
    private BigDecimal corpTranPrice;
    private BigDecimal corpTranInsidePrice;
    private BigDecimal corpTranOutsidePrice;
    private BigDecimal corpPackagePrice;
    private String corpImage;
    private String corpTranTime;
    private String corpTranConditionValue;
    private int isBusiness;//0 否  1是
    private String cartText;
    private String cartIcon;
    private String transNote;//补充的去配送用的字段------数据来自第一次选择了一个店铺的时候，通过购物车接口获取得来的
    private int oneModuleId;
    private String oneModuleTitle;
    private int oneModuleType;
    private int moduleId;
    private int moduleCategoryId;
    private BigDecimal corpService;
    /**
     * Starts at BigDecimal.ZERO, so on a fresh instance it is the only money field that can be
     * added to without a null check.
     */
    private BigDecimal transCost= BigDecimal.ZERO;

    public String getTransNote() {
        return transNote;
    }

    public void setTransNote(String transNote) {
        this.transNote = transNote;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getCorpTimeType() {
        return corpTimeType;
    }

    public void setCorpTimeType(int corpTimeType) {
        this.corpTimeType = corpTimeType;
    }

    public String getCorpTime() {
        return corpTime;
    }

    public void setCorpTime(String corpTime) {
        this.corpTime = corpTime;
    }

    public String getCorpTimeWork() {
        return corpTimeWork;
    }

    public void setCorpTimeWork(String corpTimeWork) {
        this.corpTimeWork = corpTimeWork;
    }

    public String getCorpTimeNoWork() {
        return corpTimeNoWork;
    }

    public void setCorpTimeNoWork(String corpTimeNoWork) {
        this.corpTimeNoWork = corpTimeNoWork;
    }

    public BigDecimal getFreeOrderAmount() {
        return freeOrderAmount;
    }

    public void setFreeOrderAmount(BigDecimal freeOrderAmount) {
        this.freeOrderAmount = freeOrderAmount;
    }

    public String getCorpTranCondition() {
        return corpTranCondition;
    }

    public void setCorpTranCondition(String corpTranCondition) {
        this.corpTranCondition = corpTranCondition;
    }

    public BigDecimal getCorpTranPrice() {
        return corpTranPrice;
    }

    public void setCorpTranPrice(BigDecimal corpTranPrice) {
        this.corpTranPrice = corpTranPrice;
    }

    public BigDecimal getCorpTranInsidePrice() {
        return corpTranInsidePrice;
    }

    public void setCorpTranInsidePrice(BigDecimal corpTranInsidePrice) {
        this.corpTranInsidePrice = corpTranInsidePrice;
    }

    public BigDecimal getCorpTranOutsidePrice() {
        return corpTranOutsidePrice;
    }

    public void setCorpTranOutsidePrice(BigDecimal corpTranOutsidePrice) {
        this.corpTranOutsidePrice = corpTranOutsidePrice;
    }

    public BigDecimal getCorpPackagePrice() {
        return corpPackagePrice;
    }

    public void setCorpPackagePrice(BigDecimal corpPackagePrice) {
        this.corpPackagePrice = corpPackagePrice;
    }

    public BigDecimal getTransCost() {
        return transCost;
    }

    public void setTransCost(BigDecimal transCost) {
        this.transCost = transCost;
    }

    /**
     * Declared among the methods but still an ordinary field, so Gson serializes it and clone
     * copies the list together with its Good items.
     */
    private List<Good> cacheProductList;

    public List<Good> getCacheProductList() {
        return cacheProductList;
    }

    /**
     * Stores the caller's list reference as is; later edits to that list show up here.
     */
    public void setCacheProductList(List<Good> cacheProductList) {
        this.cacheProductList = cacheProductList;
    }

    /**
     * Serializes to JSON and parses back into a new CartShopBean, giving a deep copy of all fields
     * including cacheProductList. Gson leaves out null fields by default and builds the copy with
     * the no-arg constructor, so a null transCost comes back as ZERO rather than null.
     * Object.clone is never called, so the class needs no Cloneable.
     */
    @Override
    public CartShopBean clone() {
        Gson gson=new Gson();
        String s = gson.toJson(this);
        return gson.fromJson(s, CartShopBean.class);
    }

    public String getCorpImage() {
        return corpImage;
    }

    public void setCorpImage(String corpImage) {
        this.corpImage = corpImage;
    }

    public String getCorpTranTime() {
        return corpTranTime;
    }

    public void setCorpTranTime(String corpTranTime) {
        this.corpTranTime = corpTranTime;
    }

    public String getCorpTranConditionValue() {
        return corpTranConditionValue;
    }

    public void setCorpTranConditionValue(String corpTranConditionValue) {
        this.corpTranConditionValue = corpTranConditionValue;
    }

    public int getIsBusiness() {
        return isBusiness;
    }

    /**
     * Any int is stored; nothing here keeps it to 0 or 1.
     */
    public void setIsBusiness(int isBusiness) {
        this.isBusiness = isBusiness;
    }

    public String getCartText() {
        return cartText;
    }

    public void setCartText(String cartText) {
        this.cartText = cartText;
    }

    public String getCartIcon() {
        return cartIcon;
    }

    public void setCartIcon(String cartIcon) {
        this.cartIcon = cartIcon;
    }

    public int getOneModuleId() {
        return oneModuleId;
    }

    public void setOneModuleId(int oneModuleId) {
        this.oneModuleId = oneModuleId;
    }

    public int getOneModuleType() {
        return oneModuleType;
    }

    /**
     * These setters are independent; nothing here keeps oneModuleId, oneModuleTitle and
     * oneModuleType consistent with each other.
     */
    public void setOneModuleType(int oneModuleType) {
        this.oneModuleType = oneModuleType;
    }

    public String getOneModuleTitle() {
        return oneModuleTitle;
    }

    public void setOneModuleTitle(String oneModuleTitle) {
        this.oneModuleTitle = oneModuleTitle;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * moduleId and moduleCategoryId are plain ints that default to 0 when unset or absent from
     * parsed JSON.
     */
    public int getModuleCategoryId() {
        return moduleCategoryId;
    }

    public void setModuleCategoryId(int moduleCategoryId) {
        this.moduleCategoryId = moduleCategoryId;
    }

    public BigDecimal getCorpService() {
        return corpService;
    }

    /**
     * corpService is a BigDecimal like the prices and is null until set or parsed.
     */
    public void setCorpService(BigDecimal corpService) {
        this.corpService = corpService;
    }
}

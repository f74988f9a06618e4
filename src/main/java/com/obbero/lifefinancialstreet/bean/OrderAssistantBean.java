/*
 * A mutable, Serializable holder of 24 String fields, each written and read through its own
 * accessor with no checks or conversion, so ids, amounts, times and flags keep exactly the text
 * the caller gives and read back as null until set. Eleven of its names match String fields of
 * OrderDetailBean.CorpOrdersBean.LfOrderServiceBean (buildId, carAddressDescri, carColorAndNum,
 * corpAddress, gasStation, petrolCostWay, petrolNo, productDescri, remarks, reserveServiceTime,
 * serviceType), so those copy across as they stand; collectionAddressId is the one shared name
 * whose type differs.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class OrderAssistantBean implements Serializable {
	private String carAddressDescri;
	private String carColorAndNum;
	private String corpAddress;
	private String corpName;
	private String gasStation;
	private String invoiceTitle;
	/**
	 * Kept as a String, unlike the int isInvoice of OrderDetailBean and OrderDetailActBean and the
	 * boolean invoice of OrderBean.PendingPayOrderBean, so moving this flag between them needs an
	 * explicit conversion.
	 */
	private String isInvoice;
	private String petrolCostWay;
	private String petrolNo;
	private String productDescri;
	private String remarks;
	/**
	 * Free text; no date or time format is parsed or checked here.
	 */
	private String reserveServiceTime;
	private String serviceId;
	private String serviceType;
	private String userId;
	private String addressId;
	private String buildId;
	/**
	 * String here but int in OrderDetailBean.CorpOrdersBean.LfOrderServiceBean, so copying from
	 * here to there needs Integer.parseInt, which throws NumberFormatException on empty or
	 * non-numeric text.
	 */
	private String collectionAddressId;
	private String couponId;
	/**
	 * String here but int in OrderDetailBean, so values moving between the two need an explicit
	 * conversion.
	 */
	private String invoiceTitleType;
	private String invoiceType;
	/**
	 * The amount is text, so any sum or comparison must parse it first; nothing here keeps a
	 * numeric form.
	 */
	private String serviceMoney;
	private String sonModuleId;
	private String taxNo;

	public String getCarAddressDescri() {
		return carAddressDescri;
	}

	public void setCarAddressDescri(String carAddressDescri) {
		this.carAddressDescri = carAddressDescri;
	}

	public String getCarColorAndNum() {
		return carColorAndNum;
	}

	public void setCarColorAndNum(String carColorAndNum) {
		this.carColorAndNum = carColorAndNum;
	}

	public String getCorpAddress() {
		return corpAddress;
	}

	public void setCorpAddress(String corpAddress) {
		this.corpAddress = corpAddress;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getGasStation() {
		return gasStation;
	}

	public void setGasStation(String gasStation) {
		this.gasStation = gasStation;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	public String getIsInvoice() {
		return isInvoice;
	}

	public void setIsInvoice(String isInvoice) {
		this.isInvoice = isInvoice;
	}

	public String getPetrolCostWay() {
		return petrolCostWay;
	}

	public void setPetrolCostWay(String petrolCostWay) {
		this.petrolCostWay = petrolCostWay;
	}

	public String getPetrolNo() {
		return petrolNo;
	}

	public void setPetrolNo(String petrolNo) {
		this.petrolNo = petrolNo;
	}

	public String getProductDescri() {
		return productDescri;
	}

	public void setProductDescri(String productDescri) {
		this.productDescri = productDescri;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getReserveServiceTime() {
		return reserveServiceTime;
	}

	public void setReserveServiceTime(String reserveServiceTime) {
		this.reserveServiceTime = reserveServiceTime;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setBuildId(String buildId) {
		this.buildId = buildId;
	}

	public String getBuildId() {
		return buildId;
	}

	public void setCollectionAddressId(String collectionAddressId) {
		this.collectionAddressId = collectionAddressId;
	}

	public String getCollectionAddressId() {
		return collectionAddressId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setInvoiceTitleType(String invoiceTitleType) {
		this.invoiceTitleType = invoiceTitleType;
	}

	public String getInvoiceTitleType() {
		return invoiceTitleType;
	}

	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}

	public void setServiceMoney(String serviceMoney) {
		this.serviceMoney = serviceMoney;
	}

	public String getServiceMoney() {
		return serviceMoney;
	}

	public void setSonModuleId(String sonModuleId) {
		this.sonModuleId = sonModuleId;
	}

	public void setTaxNo(String taxNo) {
		this.taxNo = taxNo;
	}

	public String getTaxNo() {
		return taxNo;
	}
}

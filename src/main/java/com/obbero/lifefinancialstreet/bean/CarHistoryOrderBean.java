/*
 * Serializable holder for a past order's details: an address id, invoice and petrol settings as
 * ints, text fields for vehicle, station, receiver and tax data, and a list of nested building
 * entries. Several fields have getters but no setters, so within this class they can only be read.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;
import java.util.List;

public class CarHistoryOrderBean implements Serializable {
	private int addressId;
	/**
	 * No setter exists, and getBuildingList returns this same list object, so changes made through
	 * it alter the bean; it is null unless set by direct field access.
	 */
	private List<BuildingListBean> buildingList;
	private String carColorAndNum;
	private String gasStation;
	private String invoiceTitle;
	/**
	 * invoiceTitleType, isInvoice and petrolCostWay are int codes that default to 0 when absent.
	 */
	private int invoiceTitleType;
	private int isInvoice;
	private int petrolCostWay;
	private String petrolNo;
	/**
	 * The three receiver fields only have getters.
	 */
	private String receiverAddress;
	private String receiverName;
	private String receiverPhone;
	private String remarks;
	private String tagName;
	private String taxNo;

	public int getAddressId() {
		return addressId;
	}

	public void setAddressId(int addressId) {
		this.addressId = addressId;
	}

	public List<BuildingListBean> getBuildingList() {
		return buildingList;
	}

	public String getCarColorAndNum() {
		return carColorAndNum;
	}

	public void setCarColorAndNum(String carColorAndNum) {
		this.carColorAndNum = carColorAndNum;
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

	public int getInvoiceTitleType() {
		return invoiceTitleType;
	}

	public void setInvoiceTitleType(int invoiceTitleType) {
		this.invoiceTitleType = invoiceTitleType;
	}

	public int getIsInvoice() {
		return isInvoice;
	}

	public void setIsInvoice(int isInvoice) {
		this.isInvoice = isInvoice;
	}

	public int getPetrolCostWay() {
		return petrolCostWay;
	}

	public void setPetrolCostWay(int petrolCostWay) {
		this.petrolCostWay = petrolCostWay;
	}

	public String getPetrolNo() {
		return petrolNo;
	}

	public void setPetrolNo(String petrolNo) {
		this.petrolNo = petrolNo;
	}

	public String getReceiverAddress() {
		return receiverAddress;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public String getReceiverPhone() {
		return receiverPhone;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getTaxNo() {
		return taxNo;
	}

	public void setTaxNo(String taxNo) {
		this.taxNo = taxNo;
	}

	/**
	 * Static nested type, so it holds no reference to the enclosing bean; it is Serializable so it
	 * can travel inside the order's list.
	 */
	public static class BuildingListBean implements Serializable {
		private String carAddressDescri;
		/**
		 * infoContent and infoId have getters only; carAddressDescri alone can be set through this
		 * class.
		 */
		private String infoContent;
		private String infoId;

		public String getCarAddressDescri() {
			return carAddressDescri;
		}

		public void setCarAddressDescri(String carAddressDescri) {
			this.carAddressDescri = carAddressDescri;
		}

		public String getInfoContent() {
			return infoContent;
		}

		public String getInfoId() {
			return infoId;
		}
	}
}

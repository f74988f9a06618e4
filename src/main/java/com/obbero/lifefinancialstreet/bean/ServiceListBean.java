/*
 * Models one bookable service: its id, type, price and unit, a contact telephone, timing values
 * kept as ints (advance reservation time, service date, start and end times), two address status
 * flags, protocol text, and a list of form items. The nested ItemListBean describes one item with
 * a name, a value and an int state. Its value is written through setItemValue and read back by
 * getItermValue, and both reach the same field.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceListBean implements Serializable {
	/**
	 * advanceReservationTime, serviceDate, serviceStarTime and serviceEndTime are raw ints. This
	 * class applies no unit or format to them, and none of them has a setter.
	 */
	private int advanceReservationTime;
	private String gasStation;
	private String gasolineNum;
	/**
	 * getItemList returns this same list object, so a caller that changes the returned list
	 * changes this bean's items. The field stays null until something fills it.
	 */
	private List<ItemListBean> itemList;
	private String kgExplain;
	private int orderFunctionStatus;
	private String protocolName;
	/**
	 * receivingAddressStatus and returnAddressStatus are separate int flags, each read on its own;
	 * nothing here ties one to the other.
	 */
	private int receivingAddressStatus;
	private int returnAddressStatus;
	private int serviceDate;
	private int serviceEndTime;
	private String serviceId;
	private String serviceMoney;
	private String serviceProtocol;
	private int serviceStarTime;
	private String serviceType;
	private String servicerExplain;
	private String telephone;
	private String unit;
	private String userId;

	public int getAdvanceReservationTime() {
		return advanceReservationTime;
	}

	public String getGasStation() {
		return gasStation;
	}

	public void setGasStation(String gasStation) {
		this.gasStation = gasStation;
	}

	public String getGasolineNum() {
		return gasolineNum;
	}

	public List<ItemListBean> getItemList() {
		return itemList;
	}

	public String getKgExplain() {
		return kgExplain;
	}

	public int getOrderFunctionStatus() {
		return orderFunctionStatus;
	}

	public String getProtocolName() {
		return protocolName;
	}

	public int getReceivingAddressStatus() {
		return receivingAddressStatus;
	}

	public int getReturnAddressStatus() {
		return returnAddressStatus;
	}

	public int getServiceDate() {
		return serviceDate;
	}

	public int getServiceEndTime() {
		return serviceEndTime;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getServiceMoney() {
		return serviceMoney;
	}

	public void setServiceMoney(String serviceMoney) {
		this.serviceMoney = serviceMoney;
	}

	public String getServiceProtocol() {
		return serviceProtocol;
	}

	public int getServiceStarTime() {
		return serviceStarTime;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getServicerExplain() {
		return servicerExplain;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getUnit() {
		return unit;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public static class ItemListBean implements Serializable {
		/**
		 * itemName and itermName are two separate fields with their own accessors, so setItermName
		 * never changes what getItemName returns.
		 */
		private String itemName;
		private String itermValue;
		/**
		 * state is the only item field beyond itermName and the value that can be changed after
		 * the item is built.
		 */
		private int state;
		private String itermName;

		public String getItemName() {
			return itemName;
		}

		public String getItermValue() {
			return itermValue;
		}

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}

		/** The value typed on the order form, kept under the server's key read back by getItermValue. */
		public void setItemValue(String itemValue) {
			this.itermValue = itemValue;
		}

		public void setItermName(String itermName) {
			this.itermName = itermName;
		}

		public String getItermName() {
			return itermName;
		}
	}
}

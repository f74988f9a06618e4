/*
 * Serializable holder for an order as a three-level tree: the order itself, a list of
 * CorpOrdersBean groups, and in each group a list of LfProductsBean items plus one
 * LfOrderServiceBean and a list of name and value pairs. Nothing here computes or checks a value.
 * Amounts are split between BigDecimal (actualCost, twoPayActual) and String (the other amounts),
 * and many fields have getters only, so no public method assigns them. The checked field has two
 * readers, getChecked and isChecked.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailBean implements Serializable {
	private String actualCorpServicePrice;
	/**
	 * BigDecimal here but String in OrderDetailActBean; with no setter it is null until filled, so
	 * callers adding or comparing it must handle null.
	 */
	private BigDecimal actualCost;
	private int addressId;
	private String cancelPeople;
	/**
	 * A plain flag with one setter and two readers; nothing else in this class reads it.
	 */
	private boolean checked;
	private List<OrderDetailBean.CorpOrdersBean> corpOrders;
	private String corpServicePrice;
	private String couponCost;
	private String couponId;
	private String createTime;
	private String cropId;
	private String houseImage;
	private String houseName;
	private String houseOrderNo;
	private String invoiceTitle;
	/**
	 * int code here, String in OrderAssistantBean; the numbers are not interpreted in this class.
	 */
	private int invoiceTitleType;
	private int isDefault;
	private int isInvoice;
	private String orderId;
	private String orderNo;
	private String packageCost;
	private String parentOrderId;
	private long payAccountId;
	private int payOrderIntegral;
	/**
	 * payWay and twoPayWay are int codes, while OrderDetailActBean and PendingPayOrderBean store
	 * payWay as a String.
	 */
	private int payWay;
	private String productCost;
	private String receiverAddress;
	private String receiverName;
	private String receiverPhone;
	private String servicePrice;
	private int status;
	private String tagName;
	private String taxNo;
	private String title;
	/**
	 * int here but String in OrderBean and OrderDetailActBean.
	 */
	private int titleType;
	private String transCost;
	private String transNote;
	/**
	 * BigDecimal and getter-only like actualCost, so it reads null until filled.
	 */
	private BigDecimal twoPayActual;
	private int twoPayWay;
	private String userId;

	public String getActualCorpServicePrice() {
		return actualCorpServicePrice;
	}

	public BigDecimal getActualCost() {
		return actualCost;
	}

	public int getAddressId() {
		return addressId;
	}

	public void setAddressId(int addressId) {
		this.addressId = addressId;
	}

	public String getCancelPeople() {
		return cancelPeople;
	}

	/**
	 * getChecked and isChecked both return this same field, so either name sees the value from
	 * setChecked.
	 */
	public boolean getChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isChecked() {
		return checked;
	}

	public List<OrderDetailBean.CorpOrdersBean> getCorpOrders() {
		return corpOrders;
	}

	public String getCorpServicePrice() {
		return corpServicePrice;
	}

	public String getCouponCost() {
		return couponCost;
	}

	public void setCouponCost(String couponCost) {
		this.couponCost = couponCost;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCropId() {
		return cropId;
	}

	public String getHouseImage() {
		return houseImage;
	}

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	public String getHouseOrderNo() {
		return houseOrderNo;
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

	public int getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	public int getIsInvoice() {
		return isInvoice;
	}

	public void setIsInvoice(int isInvoice) {
		this.isInvoice = isInvoice;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getPackageCost() {
		return packageCost;
	}

	public String getParentOrderId() {
		return parentOrderId;
	}

	public long getPayAccountId() {
		return payAccountId;
	}

	public void setPayAccountId(long payAccountId) {
		this.payAccountId = payAccountId;
	}

	public int getPayOrderIntegral() {
		return payOrderIntegral;
	}

	public void setPayOrderIntegral(int payOrderIntegral) {
		this.payOrderIntegral = payOrderIntegral;
	}

	public int getPayWay() {
		return payWay;
	}

	public void setPayWay(int payWay) {
		this.payWay = payWay;
	}

	public String getProductCost() {
		return productCost;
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

	public String getServicePrice() {
		return servicePrice;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTitleType() {
		return titleType;
	}

	public void setTitleType(int titleType) {
		this.titleType = titleType;
	}

	public String getTransCost() {
		return transCost;
	}

	public void setTransCost(String transCost) {
		this.transCost = transCost;
	}

	public String getTransNote() {
		return transNote;
	}

	public void setTransNote(String transNote) {
		this.transNote = transNote;
	}

	public BigDecimal getTwoPayActual() {
		return twoPayActual;
	}

	public int getTwoPayWay() {
		return twoPayWay;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * An ordinary instance field despite sitting after the methods; it has no setter and is read
	 * only through getpicture.
	 */
	private String picture;

	public String getpicture() {
		return picture;
	}

	/**
	 * One group of the order: a corpName, its product list, two time texts, one
	 * LfOrderServiceBean, a list of name and value rows, a service image and its own
	 * petrolCostWay.
	 */
	public static class CorpOrdersBean implements Serializable {
		private String corpName;
		/**
		 * Getter-only like the other lists here, so null until filled; iterate with a null check.
		 */
		private List<OrderDetailBean.CorpOrdersBean.LfProductsBean> lfProducts;
		private String operationCotsTime;
		private String serviceCostTime;

		public String getCorpName() {
			return corpName;
		}

		public void setCorpName(String corpName) {
			this.corpName = corpName;
		}

		public List<OrderDetailBean.CorpOrdersBean.LfProductsBean> getLfProducts() {
			return lfProducts;
		}

		public String getOperationCotsTime() {
			return operationCotsTime;
		}

		public String getServiceCostTime() {
			return serviceCostTime;
		}

		/**
		 * A single nested record per group holding address, car, fuel and timing text.
		 */
		private LfOrderServiceBean lfOrderService;
		private List<LfOrderServiceInfoRelationBean> lfOrderServiceInfoRelation;
		private String serviceImage;
		/**
		 * Separate from LfOrderServiceBean.petrolCostWay; setting one leaves the other unchanged,
		 * so code that reads both must pick one.
		 */
		private String petrolCostWay;

		public LfOrderServiceBean getLfOrderService() {
			return lfOrderService;
		}

		public List<LfOrderServiceInfoRelationBean> getLfOrderServiceInfoRelation() {
			return lfOrderServiceInfoRelation;
		}

		public String getServiceImage() {
			return serviceImage;
		}

		public String getPetrolCostWay() {
			return petrolCostWay;
		}

		/**
		 * Its String fields share names with OrderAssistantBean and copy across directly;
		 * collectionAddressId is an int here but a String there, so it needs Integer.parseInt or
		 * String.valueOf.
		 */
		public static class LfOrderServiceBean implements Serializable {
			private String buildId;
			private String buildName;
			private String carAddressDescri;
			private String carColorAndNum;
			private String collectionAddress;
			/**
			 * int, so it reads 0 when unset.
			 */
			private int collectionAddressId;
			private String collectionName;
			private String collectionPhone;
			private String collectionTagName;
			private String corpAddress;
			/**
			 * Getter-only and distinct from the group's corpName; neither is copied into the other
			 * here.
			 */
			private String corpNameX;
			private String gasStation;
			private String kgExplain;
			private String petrolCostWay;
			private String petrolNo;
			private String productDescri;
			private String remarks;
			private String reserveServiceTime;
			private String serviceType;

			public String getBuildId() {
				return buildId;
			}

			public void setBuildId(String buildId) {
				this.buildId = buildId;
			}

			public String getBuildName() {
				return buildName;
			}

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

			public String getCollectionAddress() {
				return collectionAddress;
			}

			public int getCollectionAddressId() {
				return collectionAddressId;
			}

			public void setCollectionAddressId(int collectionAddressId) {
				this.collectionAddressId = collectionAddressId;
			}

			public String getCollectionName() {
				return collectionName;
			}

			public String getCollectionPhone() {
				return collectionPhone;
			}

			public String getCollectionTagName() {
				return collectionTagName;
			}

			public String getCorpAddress() {
				return corpAddress;
			}

			public void setCorpAddress(String corpAddress) {
				this.corpAddress = corpAddress;
			}

			public String getCorpNameX() {
				return corpNameX;
			}

			public String getGasStation() {
				return gasStation;
			}

			public void setGasStation(String gasStation) {
				this.gasStation = gasStation;
			}

			public String getKgExplain() {
				return kgExplain;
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

			public String getServiceType() {
				return serviceType;
			}

			public void setServiceType(String serviceType) {
				this.serviceType = serviceType;
			}
		}

		/**
		 * One extra name and value text pair for the group; itermValue has no setter.
		 */
		public static class LfOrderServiceInfoRelationBean implements Serializable {
			private String itermName;
			private String itermValue;

			public String getItermName() {
				return itermName;
			}

			public void setItermName(String itermName) {
				this.itermName = itermName;
			}

			public String getItermValue() {
				return itermValue;
			}
		}

		/**
		 * One product row in a group: count, image, status text, name, price text, id text, spec
		 * text, team list and an int type.
		 */
		public static class LfProductsBean implements Serializable {
			private int count;
			private String image;
			private String lpStatus;
			private String name;
			/**
			 * Price is text here, unlike the BigDecimal price in
			 * OrderDetailActBean.LfOrderDetailsBean, so sums over rows must parse each price
			 * first; e.g. rows "3.50" with count 2 and "1.00" with count 1 total 8.00.
			 */
			private String price;
			/**
			 * String here and long in OrderDetailActBean.LfOrderDetailsBean.
			 */
			private String productId;
			private String specsValue;
			/**
			 * Declared as ArrayList, unlike the List in OrderDetailActBean.LfOrderDetailsBean;
			 * getter-only, so null until filled.
			 */
			private ArrayList<CouponVirtual> teamList;
			/**
			 * An int code with a setter; this class gives its values no meaning.
			 */
			private int type;

			public int getCount() {
				return count;
			}

			public void setCount(int count) {
				this.count = count;
			}

			public String getImage() {
				return image;
			}

			public void setImage(String image) {
				this.image = image;
			}

			public String getLpStatus() {
				return lpStatus;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getPrice() {
				return price;
			}

			public void setPrice(String price) {
				this.price = price;
			}

			public String getProductId() {
				return productId;
			}

			public void setProductId(String productId) {
				this.productId = productId;
			}

			public String getSpecsValue() {
				return specsValue;
			}

			public void setSpecsValue(String specsValue) {
				this.specsValue = specsValue;
			}

			public ArrayList<CouponVirtual> getTeamList() {
				return teamList;
			}

			public int getType() {
				return type;
			}

			public void setType(int type) {
				this.type = type;
			}
		}
	}
}

/*
 * Serializable holder of one order's details together with a list of LfOrderDetailsBean lines,
 * each carrying product, spec, count, price and user fields. Several fields, such as actualCost,
 * cropId, packageCost, totalCost, the receiver fields and the line list, have getters but no
 * setters, so no public method assigns them. Order-level amounts are text while each line's price
 * is a BigDecimal.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OrderDetailActBean implements Serializable {
	private String activeId;
	/**
	 * Text amount, while OrderDetailBean keeps actualCost as a BigDecimal, so moving it between
	 * them needs a parse or toString.
	 */
	private String actualCost;
	/**
	 * int here; OrderAssistantBean and PendingPayOrderBean hold addressId as a String, so copying
	 * across needs conversion.
	 */
	private int addressId;
	private String couponCost;
	private String couponId;
	private String cropId;
	private String invoiceTitle;
	/**
	 * isDefault and isInvoice are int codes here, not booleans as in PendingPayOrderBean; this
	 * class gives the numbers no meaning.
	 */
	private int isDefault;
	private int isInvoice;
	/**
	 * Null until filled, since there is no setter and no default empty list; iterate with a null
	 * check.
	 */
	private List<OrderDetailActBean.LfOrderDetailsBean> lfOrderDetails;
	private String orderId;
	private String packageCost;
	private long payAccountId;
	/**
	 * int here but String in PendingPayOrderBean.
	 */
	private int payOrderIntegral;
	private String payType;
	/**
	 * payWay is a String here but an int in OrderDetailBean, so the two beans need conversion for
	 * this field.
	 */
	private String payWay;
	private String receiverAddress;
	private String receiverName;
	private String receiverPhone;
	private int status;
	private String tagName;
	private String title;
	/**
	 * String here, as in OrderBean, but int in OrderDetailBean.
	 */
	private String titleType;
	private String totalCost;
	private String transCost;
	private String transNote;

	public String getActiveId() {
		return activeId;
	}

	public void setActiveId(String activeId) {
		this.activeId = activeId;
	}

	public String getActualCost() {
		return actualCost;
	}

	public int getAddressId() {
		return addressId;
	}

	public void setAddressId(int addressId) {
		this.addressId = addressId;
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

	public String getCropId() {
		return cropId;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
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

	public List<OrderDetailActBean.LfOrderDetailsBean> getLfOrderDetails() {
		return lfOrderDetails;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPackageCost() {
		return packageCost;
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

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPayWay() {
		return payWay;
	}

	public void setPayWay(String payWay) {
		this.payWay = payWay;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitleType() {
		return titleType;
	}

	public void setTitleType(String titleType) {
		this.titleType = titleType;
	}

	public String getTotalCost() {
		return totalCost;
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

	/**
	 * One line of the order: a product with spec, count, unit price, line total and the user it
	 * belongs to. For a serialized copy of the outer bean, every element here, including those of
	 * teamList, must be Serializable too.
	 */
	public static class LfOrderDetailsBean implements Serializable {
		private String corpId;
		private int count;
		private String image;
		private String name;
		/**
		 * Unit price as BigDecimal while totalCost of the same line is a String, so checking the
		 * total needs a parse first; e.g. price 12.50 and count 2 give 25.00 through
		 * BigDecimal.multiply.
		 */
		private BigDecimal price;
		/**
		 * long here, while LfProductsBean in OrderDetailBean keeps productId as a String.
		 */
		private long productId;
		private int specsId;
		private String specsName;
		/**
		 * No setter, so it stays null unless filled without one.
		 */
		private List<CouponVirtual> teamList;
		private String totalCost;
		private long userId;
		private String userName;

		public String getCorpId() {
			return corpId;
		}

		public void setCorpId(String corpId) {
			this.corpId = corpId;
		}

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

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public BigDecimal getPrice() {
			return price;
		}

		public void setPrice(BigDecimal price) {
			this.price = price;
		}

		public long getProductId() {
			return productId;
		}

		public void setProductId(long productId) {
			this.productId = productId;
		}

		public int getSpecsId() {
			return specsId;
		}

		public void setSpecsId(int specsId) {
			this.specsId = specsId;
		}

		public String getSpecsName() {
			return specsName;
		}

		public void setSpecsName(String specsName) {
			this.specsName = specsName;
		}

		public List<CouponVirtual> getTeamList() {
			return teamList;
		}

		public String getTotalCost() {
			return totalCost;
		}

		public long getUserId() {
			return userId;
		}

		public void setUserId(long userId) {
			this.userId = userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}
	}
}

/*
 * Supplies one shared, mutable order object per business type 0 to 4 through get, which builds
 * each kind on its first request and returns that same instance afterwards, so fields set by one
 * caller are seen by the next caller of the same type. Each subclass fixes its businessType,
 * orderType and a ViewControl of twelve flags in its constructor, and the flags are read through
 * getViewControl. Only ActivityOrderBean changes a flag after construction. Subclasses add the
 * fields their kind needs on top of the shared coupon type, title type, title and business id.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

/**
 * 确认订单页的订单: one kind for each business type, 0 pending pay, 1 commodity, 2 virtual,
 * 3 activity, 4 UGC activity. Each kind says through its view control which parts of the
 * confirm screen it shows.
 */
public abstract class OrderBean implements Serializable {
	/**
	 * Cache indexed by businessType; slots start null and are filled lazily by get, and nothing
	 * here clears or replaces a filled slot.
	 */
	private static final OrderBean[] ORDERS = new OrderBean[5];

	private final int businessType;
	private final int orderType; // 0 订单, 1 活动报名, 2 UGC活动报名 (paid by joinId)
	private int couponType;
	private String titleType;
	private String businessId;
	private String title;
	/**
	 * Protected so subclasses reach the concrete ViewControl and its flags; ActivityOrderBean uses
	 * this to toggle the address flag.
	 */
	protected final ViewControl viewControl;

	/**
	 * Package-private, so instances come only from subclasses in this package, each passing its
	 * own constant type codes and a fresh ViewControl.
	 */
	OrderBean(int businessType, int orderType, ViewControl viewControl) {
		this.businessType = businessType;
		this.orderType = orderType;
		this.viewControl = viewControl;
	}

	/** The order of the given business type that OrderBean holds; it is reused from call to call. */
	public static OrderBean get(int businessType) {
		// businessType must be 0 to 4: a negative or larger value throws
		// ArrayIndexOutOfBoundsException on this array read, before the switch is reached.
		if (ORDERS[businessType] == null) {
			switch (businessType) {
				case 0:
					ORDERS[0] = new PendingPayOrderBean();
					break;
				case 1:
					ORDERS[1] = new CommodityOrderBean();
					break;
				case 2:
					ORDERS[2] = new PreferenceOrderBean();
					break;
				case 3:
					ORDERS[3] = new ActivityOrderBean();
					break;
				// For an in-range argument only 4 reaches this branch, so it fills slot 4; e.g.
				// get(4) builds a UGCActivityOrderBean with orderType 2, and a second get(4)
				// returns that same object.
				default:
					ORDERS[4] = new UGCActivityOrderBean();
					break;
			}
		}
		return ORDERS[businessType];
	}

	public int getBusinessType() {
		return businessType;
	}

	public int getOrderType() {
		return orderType;
	}

	public int getCouponType() {
		return couponType;
	}

	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}

	public String getTitleType() {
		return titleType;
	}

	public void setTitleType(String titleType) {
		this.titleType = titleType;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returned as the interface type, so callers read the flags through IViewControl while the
	 * array stays private to ViewControl.
	 */
	public IViewControl getViewControl() {
		return viewControl;
	}

	/**
	 * Flags in the order of IViewControl: address, product list, service charge, coupon charge,
	 * delivery charge, package charge, pay way, delivery note, coupon, changeable, invoice,
	 * activity title.
	 */
	static class ViewControl implements IViewControl {
		/**
		 * Index i answers the i-th query method below, from 0 for isNeedAddress to 11 for
		 * isNeedActivityTitle; a constructor call with fewer than twelve values would make the
		 * later queries throw ArrayIndexOutOfBoundsException.
		 */
		private final boolean[] flags;

		/**
		 * Keeps the varargs array itself rather than a copy, which is what lets
		 * ActivityOrderBean.setNeedAddress change flags[0] in place.
		 */
		ViewControl(boolean... flags) {
			this.flags = flags;
		}

		public boolean isNeedAddress() { return flags[0]; }
		public boolean isNeedProductList() { return flags[1]; }
		public boolean isNeedServerCharge() { return flags[2]; }
		public boolean isNeedCouponCharge() { return flags[3]; }
		public boolean isNeedDeliveryCharge() { return flags[4]; }
		public boolean isNeedPackageCharge() { return flags[5]; }
		public boolean isNeedPayWay() { return flags[6]; }
		public boolean isNeedDeliveryNote() { return flags[7]; }
		public boolean isNeedCoupon() { return flags[8]; }
		public boolean isChangeable() { return flags[9]; }
		public boolean isNeedShowInvoice() { return flags[10]; }
		public boolean isNeedActivityTitle() { return flags[11]; }
	}

	/** 待支付订单: an order already placed, shown as it was placed and not changeable. */
	public static class PendingPayOrderBean extends OrderBean {
		private String addressId;
		private String addressName;
		private String couponCost;
		private String couponId;
		private String invoiceTitle;
		private String orderId;
		/**
		 * long, matching payAccountId in OrderDetailBean and OrderDetailActBean.
		 */
		private long payAccountId;
		private String payOrderIntegral;
		private String payType;
		private String payWay;
		private String phone;
		private String tagName;
		private String totalPrice;
		private String transNote;
		private String username;
		private boolean isDefault;
		/**
		 * boolean here, while the detail beans keep isInvoice and isDefault as int codes, so
		 * filling this bean from them needs an explicit mapping.
		 */
		private boolean invoice;

		PendingPayOrderBean() {
			// On: address, product list, coupon charge, delivery charge, package charge, pay way,
			// delivery note and invoice; off: service charge, coupon, changeable and activity
			// title.
			super(0, 0, new ViewControl(true, true, false, true, true, true, true, true, false, false, true, false));
		}

		public String getAddressId() {
			return addressId;
		}

		public void setAddressId(String addressId) {
			this.addressId = addressId;
		}

		public String getAddressName() {
			return addressName;
		}

		public void setAddressName(String addressName) {
			this.addressName = addressName;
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

		public String getInvoiceTitle() {
			return invoiceTitle;
		}

		public void setInvoiceTitle(String invoiceTitle) {
			this.invoiceTitle = invoiceTitle;
		}

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public long getPayAccountId() {
			return payAccountId;
		}

		public void setPayAccountId(long payAccountId) {
			this.payAccountId = payAccountId;
		}

		public String getPayOrderIntegral() {
			return payOrderIntegral;
		}

		public void setPayOrderIntegral(String payOrderIntegral) {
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

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public String getTagName() {
			return tagName;
		}

		public void setTagName(String tagName) {
			this.tagName = tagName;
		}

		public String getTotalPrice() {
			return totalPrice;
		}

		public void setTotalPrice(String totalPrice) {
			this.totalPrice = totalPrice;
		}

		public String getTransNote() {
			return transNote;
		}

		public void setTransNote(String transNote) {
			this.transNote = transNote;
		}

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public boolean isDefault() {
			return isDefault;
		}

		public void setDefault(boolean isDefault) {
			this.isDefault = isDefault;
		}

		public boolean isInvoice() {
			return invoice;
		}

		public void setInvoice(boolean invoice) {
			this.invoice = invoice;
		}
	}

	/** 商品订单: goods from the cart, everything shown and changeable. */
	public static class CommodityOrderBean extends OrderBean {
		CommodityOrderBean() {
			// Differs from PendingPayOrderBean only in flags 8 (coupon) and 9 (changeable), both
			// on here, and in businessType 1.
			super(1, 0, new ViewControl(true, true, false, true, true, true, true, true, true, true, true, false));
		}
	}

	/** 优惠(虚拟)订单: no address and no delivery. */
	public static class PreferenceOrderBean extends OrderBean {
		private boolean virtual;

		PreferenceOrderBean() {
			// On: product list, coupon charge, pay way, coupon and changeable; off: address,
			// service, delivery and package charges, delivery note, invoice and activity title.
			super(2, 0, new ViewControl(false, true, false, true, false, false, true, false, true, true, false, false));
		}

		public boolean isVirtual() {
			return virtual;
		}
	}

	/** 活动报名订单: the address is asked for only when the activity needs it. */
	public static class ActivityOrderBean extends OrderBean {
		/**
		 * Primitive float, so it reads 0.0 until set.
		 */
		private float activeCost;
		private int activityNumber;

		ActivityOrderBean() {
			// Starts with only pay way, changeable and activity title on; the address flag begins
			// off and is switched by setNeedAddress.
			super(3, 1, new ViewControl(false, false, false, false, false, false, true, false, false, true, false, true));
		}

		public void setNeedAddress(boolean needAddress) {
			// Writes into the one ViewControl owned by the cached instance, so the value stays for
			// every later get(3) caller until set again; set it for each activity before
			// isNeedAddress is read.
			viewControl.flags[0] = needAddress;
		}

		public float getActiveCost() {
			return activeCost;
		}

		public void setActiveCost(float activeCost) {
			this.activeCost = activeCost;
		}

		public int getActivityNumber() {
			return activityNumber;
		}

		public void setActivityNumber(int activityNumber) {
			this.activityNumber = activityNumber;
		}
	}

	/** UGC活动报名订单 */
	public static class UGCActivityOrderBean extends OrderBean {
		/**
		 * Boxed Float, unlike the float in ActivityOrderBean: it reads null until set, so unboxing
		 * it before then throws NullPointerException.
		 */
		private Float activeCost;
		private int activityNumber;
		private String activeNote;

		UGCActivityOrderBean() {
			// Same twelve flags as ActivityOrderBean, but with no setter here the address flag
			// stays off; businessType 4 and orderType 2 are the only other differences.
			super(4, 2, new ViewControl(false, false, false, false, false, false, true, false, false, true, false, true));
		}

		public Float getActiveCost() {
			return activeCost;
		}

		public void setActiveCost(Float activeCost) {
			this.activeCost = activeCost;
		}

		public int getActivityNumber() {
			return activityNumber;
		}

		public void setActivityNumber(int activityNumber) {
			this.activityNumber = activityNumber;
		}

		public String getActiveNote() {
			return activeNote;
		}

		public void setActiveNote(String activeNote) {
			this.activeNote = activeNote;
		}
	}
}

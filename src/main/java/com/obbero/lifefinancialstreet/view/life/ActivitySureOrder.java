/*
 * Runs the order confirmation screen: it shows the cart lines and costs, collects the address,
 * delivery note, invoice title, coupon and payment choice, then saves the order or activity entry
 * and routes the user to a payment or result screen. onCreate binds views, registers listeners and
 * then calls initData, which either restores an already saved order from the "orderBundle" extra
 * (locking the payment choices) or requests the default address. Server replies come back through
 * result(), keyed by HttpStaticApi codes, and child screens come back through onActivityResult(),
 * keyed by the request codes below. The shared fields addressId, payType/payWay,
 * couponId/couponCost, totalCost, tranStatus and the two lock flags connect these paths.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Address;
import com.obbero.lifefinancialstreet.bean.Cart;
import com.obbero.lifefinancialstreet.bean.Coupon;
import com.obbero.lifefinancialstreet.bean.Good;
import com.obbero.lifefinancialstreet.bean.PayChannel;
import com.obbero.lifefinancialstreet.bean.Specs;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.LogUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.ReboundScrollView;
import com.obbero.lifefinancialstreet.view.customview.SlideSwitch;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.mine.OrderDetailActivity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认支付页面
 *
 * 已弃用
 */
@Deprecated
public class ActivitySureOrder extends BaseActivity implements View.OnClickListener, SlideSwitch.SlideListener, View.OnTouchListener {
    /**
     * Request code handled by the payment branch of onActivityResult, which reads "pay_result" as
     * success, fail, cancel or invalid.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;
    // 选择地址之后
    public static final int SELECT_ADDRESS_SUCCESS = 2;
    // 进入的是配送备注
    public static final int DELIVERY_NOTE = 3;

    private RelativeLayout select_receiving_address_layout;
    private RelativeLayout delivery_note_layout;
    private RelativeLayout pay_success_layout;
    private RelativeLayout zhifubao_layout;
    private RelativeLayout wx_layout;
    private RelativeLayout coupon_layout;
    private RelativeLayout select_invoice_layout;
    private LinearLayout ll_meals;
    private LinearLayout address_layout;
    private LinearLayout ll_address_bottom;
    private LinearLayout ll_address, ll_warning;
    private TextView delivery_note;
    private TextView coupon_content;
    private TextView tv_pay;
    private TextView name_tv;
    private TextView tv_address_bottom;
    private ImageView zhifubao_iv;
    private ImageView wx_iv;
    // 发票
    private SlideSwitch sw_invoice;
    private TextView phone_tv, tv_store_name, address_name_tv, tv_address_tag, tv_default_address;
    private ImageView icon_store;
    private TitleBar titleBar;
    private RelativeLayout layout_invoice;
    private EditText et_invoice;
    private TextView address_add_tv, tv_number;
    // 是否是锁定状态
    private boolean isLocked;
    // 是否锁定支付方式
    private boolean isLockedPay;
    /**
     * When true, finish() empties the Cart and returns RESULT_OK with an "isCartClear" extra. It
     * is set when resuming a saved order and after a successful order save.
     */
    private boolean isCartClear;

    private TextView tv_servercost, tv_transcost, tv_packagecost, tv_total_price, tv_coupon_charge, tv_msg;
    // 服务费
    private RelativeLayout layout_server_charge, rl_merchant, layout_send_charge, layout_package_charge, layout_coupon_charge, layout_total_cost;
    // 活动编号
    private String activeId;
    // 用户编号
    private String userId;
    private String token;
    private String name;
    private String phone;
    private String addressName;
    private String buildingName;
    private String street;
    /**
     * Either "0" or "1". The invoice switch callbacks open() and close() flip it, and both the pay
     * validation and getOrderNew read it.
     */
    private String isInvoice = "0";
    // 订单编号
    private String orderId;
    private String transNote;
    // 地址编号
    private String addressId = "";
    // 付款途径 alipay wx
    public static final String CHANNEL_ALIPAY = "alipay";
    public static final String CHANNEL_WX = "wx";
    /**
     * Together with payWay it picks the flow: "0"/"0" is pay at store, "1"/"1" is Alipay and
     * "1"/"2" is WeChat. Any other pair matches none of the pay branches.
     */
    private String payType;//支付时机
    private String payWay;//支付方式
    /**
     * Non-null only when the screen was opened with an "orderBundle" extra, meaning an order
     * already exists. The pay click then skips saving and goes straight to payment or the order
     * detail.
     */
    private Bundle orderBundle;
    private ReboundScrollView scrollview;
    private String coupon_tips;
    // 发票抬头
    private String invoiceTitle;
    // 小标签名称
    private String tagName;
    // 是否是默认地址
    private boolean isDefault;
    // 总价格
    private BigDecimal totalCost;
    /**
     * Sum of purchase counts across the cart, rebuilt on each calc() call.
     */
    private int totalNumber;
    // 总价格
    private String totalPrice;

    // 商户名称
    private String title;
    private String couponType;
    // 优惠券编号
    private String couponId = "";
    private String businessId;
    // 优惠券金额
    private String couponCost = "";
    /**
     * Merchant type. "1", "2" and "3" show delivery and packaging fees, "4" shows a service fee
     * instead, and "5" blocks the invoice title prefill from the default address.
     */
    private String titleType = "0";
    // 运输和服务费
    private String corpTranPrice;
    // 代客下单
    private String type;
    /**
     * -1 marks a regular cart order. Any other value marks an activity order, and only 1 still
     * asks for a delivery address.
     */
    private int activeNeedAddress = -1;
    private String payOrderIntegral;
    private float activeCost;
    // 是否是UGC活动
    private boolean isUGC = false;
    /**
     * Activity share count from the "number" extra, sent as "activeCount" and used for the UGC
     * join.
     */
    private int number;
    // 是否是团购优惠券
    private String isTeam = "0";
    /**
     * Range type of the chosen address. Only "2" and "3" show the two outside-range labels.
     */
    private String rangeType;
    private TextView tv_address_outside, tv_address_outside1;
    /**
     * Address availability from the server. "0" blocks the pay click and shows msg instead.
     */
    private String tranStatus;
    // 提示信息
    private String msg;

    /**
     * Request codes for screens whose RESULT_OK makes this screen return RESULT_OK and close.
     */
    private static final int REQUEST_ACTIVE = 5;
    private static final int REQUEST_ORDER = 6;
    private static final int SELECT_COUPON = 4;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initview must run before setListener and initData, because both dereference the view
        // fields it assigns. setListener must also precede initData, since initData triggers a
        // click on the Alipay row.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_order);
        initview();
        setListener();
        initData();
    }

    private void initData() {
        // 取得当前用户编号
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // A "number" extra switches the header to activity style: the count shows as "× n", the
        // store icon is hidden, and number defaults to 1 if the value is missing.
        if (intent.hasExtra("number")) {
            tv_number.setVisibility(View.VISIBLE);
            icon_store.setVisibility(View.GONE);
            tv_store_name.setTextColor(Color.BLACK);
            number = intent.getIntExtra("number", 1);
            tv_number.setText("× " + number);
        }
        // Each optional extra is read only when present, so absent ones keep the field defaults
        // (titleType "0", couponId and couponCost "", activeNeedAddress -1).
        if (intent.hasExtra("payType")) {
            payType = intent.getStringExtra("payType");
        }
        if (intent.hasExtra("payWay")) {
            payWay = intent.getStringExtra("payWay");
        }
        if (intent.hasExtra("titleType")) {
            titleType = intent.getStringExtra("titleType");
        }
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
        }
        if (intent.hasExtra("activeNeedAddress")) {
            activeNeedAddress = intent.getIntExtra("activeNeedAddress", -1);
        }
        if (intent.hasExtra("activeCost")) {
            activeCost = intent.getFloatExtra("activeCost", 0);
        }
        if (intent.hasExtra("couponType")) {
            couponType = intent.getStringExtra("couponType");
        }
        if (intent.hasExtra("businessId")) {
            businessId = intent.getStringExtra("businessId");
        }
        if (intent.hasExtra("couponId")) {
            couponId = intent.getStringExtra("couponId");
        }
        if (intent.hasExtra("couponCost")) {
            couponCost = intent.getStringExtra("couponCost");
        }
        if (intent.hasExtra("isUGC")) {
            isUGC = intent.getBooleanExtra("isUGC", false);
        }
        if (titleType.equals("4")) {
        } else if (titleType.equals("5")) {
        }
        // 代客下单过来
        if (type != null && type.equals("coupon")) {
            // 隐藏收货地址
            ll_address.setVisibility(View.GONE);
            // 隐藏配送备注
            delivery_note_layout.setVisibility(View.GONE);
            // 隐藏发票
            select_invoice_layout.setVisibility(View.GONE);
            isTeam = "1";
        }
        // Resuming an existing order: values from the bundle override those read from the extras
        // above and are written straight into the address, note and invoice views.
        if (intent.getBundleExtra("orderBundle") != null) {
            orderBundle = intent.getBundleExtra("orderBundle");
            title = orderBundle.getString("title");
            titleType = orderBundle.getString("titleType");
            totalPrice = orderBundle.getString("totalPrice");
            orderId = orderBundle.getString("orderId");
            payType = orderBundle.getString("payType");
            payWay = orderBundle.getString("payWay");
            // Payment choices are frozen only when the order id and both pay codes are all
            // non-empty. From then on, the address, note, coupon and payment rows ignore clicks.
            if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(payType) && !TextUtils.isEmpty(payWay)) {
                isLockedPay = true;
            }
            addressId = orderBundle.getString("addressId");
            name_tv.setText(orderBundle.getString("username"));
            phone_tv.setText(orderBundle.getString("phone"));
            address_name_tv.setText(orderBundle.getString("addressName"));
            tv_address_bottom.setText("送至：" + orderBundle.getString("addressName"));
            transNote = orderBundle.getString("transNote");
            isInvoice = orderBundle.getString("isInvoice");
            invoiceTitle = orderBundle.getString("invoiceTitle");
            activeId = orderBundle.getString("activeId");
            tagName = orderBundle.getString("tagName");
            isDefault = orderBundle.getBoolean("isDefault");
            tv_default_address.setVisibility(isDefault ? View.VISIBLE : View.GONE);
            tv_address_tag.setText(tagName);
            // The tag label hides only for an exact empty string. Any other tag, including a blank
            // one, stays visible.
            tv_address_tag.setVisibility("".equals(tagName) ? View.GONE : View.VISIBLE);
            // 如果是活动
            if (!TextUtils.isEmpty(activeId)) {
                select_invoice_layout.setVisibility(View.GONE);
                delivery_note_layout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(transNote)) {
                delivery_note.setText(transNote);
            }
            if (isInvoice.equals("1")) {
                layout_invoice.setVisibility(View.VISIBLE);
                et_invoice.setText(invoiceTitle);
                // The invoice title shows read-only, because the saved order already carries it.
                et_invoice.setEnabled(false);
            }
            address_layout.setVisibility(View.VISIBLE);
            address_add_tv.setVisibility(View.GONE);
            // A coupon amount of "", "0" or "0.0" leaves the coupon text untouched. Another
            // spelling of zero, such as "0.00", would still show as "减0.00元".
            if (!TextUtils.isEmpty(couponCost) && !couponCost.equals("0") && !couponCost.equals("0.0")) {
                coupon_content.setText(String.format("减%1$s元", couponCost));
            }
            tv_coupon_charge.setText("-¥" + couponCost);
            tv_total_price.setText("¥" + totalPrice);
            // The availability check takes the getUserId() of the first cart item as its last
            // argument. Its reply updates fees and totals in result() under ADDRESS_AVAILABLE.
            if (!Cart.isEmpty()) {
                showWaitDialog();
                // 判断地址是否可用
                RequestMethod.checkAddressAvailable(this, this, userId, token, addressId, Cart.getSingleton().getCartList().get(0).getUserId() + "");
            } else {
                LogUtil.e("ActivitySureOrder", "错误:购物车为空!");
            }
            // 退出时清空购物车
            isCartClear = true;
        } else {
            // No saved order, so the default address is fetched with a wait dialog. Its reply is
            // handled under HTTP_GET_DEFAULT_ADDRESS.
            getDefaultAddress(true);
        }
        if (!TextUtils.isEmpty(payType) && !TextUtils.isEmpty(payWay)) {
            // Reflects a preset payment pair in the radio icons and pay button label. A pair that
            // matches none of the three cases leaves the views as they are.
            if (payType.equals("0") && payWay.equals("0")) {
                // 到店支付
                zhifubao_iv.setImageResource(R.drawable.address_default_false);
                tv_pay.setText("立即下单");
                payWay = "0";
                payType = "0";
            } else if (payType.equals("1") && payWay.equals("1")) {
                zhifubao_iv.setImageResource(R.drawable.address_default_true);
                wx_iv.setImageResource(R.drawable.address_default_false);
                tv_pay.setText("立即支付");
                payWay = "1";
                payType = "1";
            } else if (payType.equals("1") && payWay.equals("2")) {
                // 微信
                zhifubao_iv.setImageResource(R.drawable.address_default_false);
                wx_iv.setImageResource(R.drawable.address_default_true);
                tv_pay.setText("立即支付");
                payWay = "2";
                payType = "1";
            }
        }
        // When not locked, performClick runs the Alipay branch of onClick. That resets payWay and
        // payType to "1"/"1", so a preset from above stays in effect only for locked orders.
        if (isLockedPay) {
            sw_invoice.setEnabled(false);
        } else {
            // 设置为默认选中
            zhifubao_layout.performClick();
        }
        // Activity orders drop delivery, packaging and invoice rows and take the total from the
        // activeCost extra. For example, 12.5f becomes the string "12.5" and then BigDecimal 12.5,
        // while cart orders get their total from calc().
        if (activeNeedAddress != -1) {
            layout_send_charge.setVisibility(View.GONE);
            layout_package_charge.setVisibility(View.GONE);
            layout_invoice.setVisibility(View.GONE);
            select_invoice_layout.setVisibility(View.GONE);
            delivery_note_layout.setVisibility(View.GONE);
            if (activeNeedAddress != 1) {
                ll_address.setVisibility(View.GONE);
            }
            totalCost = new BigDecimal("" + activeCost);
        } else {
            calc();
        }
        // Runs after the total is known, because showDetail prints totalCost whenever no
        // totalPrice came from a bundle.
        showDetail();
        // A preselected coupon is shown as "减X元". Otherwise, for unlocked orders, the server is
        // asked whether any coupon fits this merchant and total. The reply is handled under
        // HTTP_FINDISAVAILABLECOUPON.
        if (couponId != null && !couponId.equals("0") && !couponId.equals("")) {
            coupon_content.setText(String.format("减%1$s元", couponCost));
        } else {
            // 未选择优惠券并且未锁定, 查询是否有可用的优惠券
            if (!isLockedPay) {
                RequestMethod.findIsAvailableCoupon(this, this, userId, token, couponType, businessId, totalCost.floatValue());
            }
        }
    }

    /**
     * Fills the cost summary and appends one ordername_item row per cart item to ll_meals. Because
     * rows are appended and never cleared, each call adds a full copy of the list.
     */
    private void showDetail() {
        // Fee rows depend on the merchant type: types 1 to 3 show transport and packaging prices
        // from the cart, and type 4 shows the transport price in the service fee row.
        if (titleType.equals("1") || titleType.equals("2") || titleType.equals("3")) {
            layout_send_charge.setVisibility(View.VISIBLE);
            layout_package_charge.setVisibility(View.VISIBLE);
            layout_server_charge.setVisibility(View.GONE);
            // 获取运输服务费
            tv_transcost.setText("¥" + Cart.getSingleton().getDi().getCorpTranPrice());
            // 包装费
            tv_packagecost.setText("¥" + Cart.getSingleton().getDi().getCorpPackagePrice());
        } else if (titleType.equals("4")) {
            layout_send_charge.setVisibility(View.GONE);
            layout_package_charge.setVisibility(View.GONE);
            layout_server_charge.setVisibility(View.VISIBLE);
            tv_servercost.setText("¥" + Cart.getSingleton().getDi().getCorpTranPrice());
        }
        // 如果是活动 不显示包装费和运费
        if (activeNeedAddress != -1) {
            layout_send_charge.setVisibility(View.GONE);
            layout_package_charge.setVisibility(View.GONE);
        }
        layout_coupon_charge.setVisibility(View.VISIBLE);
        // An empty coupon amount shows as "-¥0".
        if (!TextUtils.isEmpty(couponCost)) {
            tv_coupon_charge.setText("-¥" + couponCost);
        } else {
            tv_coupon_charge.setText("-¥" + 0);
        }
        if (totalPrice == null) {
            tv_total_price.setText("¥" + totalCost.doubleValue());
        }
        tv_store_name.setText(title);
        for (int i = 0; i < Cart.getSingleton().getCartList().size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.ordername_item, null);
            Good good = Cart.getSingleton().getCartList().get(i);
            // 规格名称
            String specsName = "";
            List<Specs> specsList = good.getSpecsList();
            if (specsList != null && specsList.size() > 0) {
                for (int j = 0; j < specsList.size(); j++) {
                    if (specsList.get(j).isChoose()) {
                        specsName = specsList.get(j).getSpecsName();
                        break;
                    }
                }
            } else {
                specsName = good.getSpecsName();
            }
            ((TextView) view.findViewById(R.id.tv_meal_name)).setText(String.format("%1$s(%2$s)", good.getName(), specsName));
            ((TextView) view.findViewById(R.id.tv_count)).setText("x " + good.getGoodPurchaseNumber());
            ((TextView) view.findViewById(R.id.tv_price)).setText("¥" + good.getGoodTotalCost());
            ll_meals.addView(view);
        }
    }

    /**
     * Binds every view field by id. All other methods assume this has run, since none of them
     * null-check the views.
     */
    private void initview() {
        et_invoice = (EditText) findViewById(R.id.et_invoice);
        address_layout = (LinearLayout) findViewById(R.id.ll_choose_address);
        address_add_tv = (TextView) findViewById(R.id.tv_address_add);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        pay_success_layout = (RelativeLayout) findViewById(R.id.pay_layout);
        select_receiving_address_layout = (RelativeLayout) findViewById(R.id.rl_select_receiving_address);
        delivery_note_layout = (RelativeLayout) findViewById(R.id.rl_delivery_note);
        //优惠券
        coupon_layout = (RelativeLayout) findViewById(R.id.coupon_layout);
        delivery_note = (TextView) findViewById(R.id.tv_delivery_note);
        coupon_content = (TextView) findViewById(R.id.tv_coupon_content);
        zhifubao_layout = (RelativeLayout) findViewById(R.id.rl_zhifubao);
        wx_layout = (RelativeLayout) findViewById(R.id.rl_wx);
        layout_invoice = (RelativeLayout) findViewById(R.id.rl_invoice);
        select_invoice_layout = (RelativeLayout) findViewById(R.id.rl_select_invoice);
        zhifubao_iv = (ImageView) findViewById(R.id.iv_choose_zhifubao);
        wx_iv = (ImageView) findViewById(R.id.iv_choose_wx);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        name_tv = (TextView) findViewById(R.id.name_tv);
        phone_tv = (TextView) findViewById(R.id.phone_tv);
        address_name_tv = (TextView) findViewById(R.id.address_name_tv);
        sw_invoice = (SlideSwitch) findViewById(R.id.sw_invoice);
        rl_merchant = (RelativeLayout) findViewById(R.id.rl_merchant);
        tv_store_name = (TextView) findViewById(R.id.tv_store_name);
        ll_meals = (LinearLayout) findViewById(R.id.ll_meals);
        // 服务费
        layout_server_charge = (RelativeLayout) findViewById(R.id.layout_server_charge);
        tv_servercost = (TextView) findViewById(R.id.tv_servercost);
        // 配送费
        layout_send_charge = (RelativeLayout) findViewById(R.id.layout_send_charge);
        tv_transcost = (TextView) findViewById(R.id.tv_transcost);
        // 包装费
        layout_package_charge = (RelativeLayout) findViewById(R.id.layout_package_charge);
        tv_packagecost = (TextView) findViewById(R.id.tv_packagecost);

        layout_coupon_charge = (RelativeLayout) findViewById(R.id.layout_coupon_charge);
        tv_coupon_charge = (TextView) findViewById(R.id.tv_coupon_charge);
        layout_total_cost = (RelativeLayout) findViewById(R.id.layout_total_cost);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tv_number = (TextView) findViewById(R.id.tv_activity_number);
        scrollview = (ReboundScrollView) findViewById(R.id.scroll_view);
        ll_address_bottom = (LinearLayout) findViewById(R.id.ll_address_bottom);
        tv_address_bottom = (TextView) findViewById(R.id.tv_address_bottom);
        icon_store = (ImageView) findViewById(R.id.icon_store);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        tv_address_tag = (TextView) findViewById(R.id.tv_address_tag);
        ll_warning = (LinearLayout) findViewById(R.id.ll_warning);
        tv_msg = (TextView) findViewById(R.id.tv_delivery_prompt);
        tv_default_address = (TextView) findViewById(R.id.tv_default_address);
        tv_address_outside = (TextView) findViewById(R.id.tv_address_outside);
        tv_address_outside1 = (TextView) findViewById(R.id.tv_address_outside1);
    }

    /**
     * Invoice switch turned on: the title input appears and the order will request an invoice.
     */
    @Override
    public void open() {
        isInvoice = "1";
        layout_invoice.setVisibility(View.VISIBLE);
    }

    /**
     * Invoice switch turned off: the input is hidden and isInvoice goes back to "0", so
     * getOrderNew omits the title.
     */
    @Override
    public void close() {
        isInvoice = "0";
        layout_invoice.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The bottom "送至" bar only makes sense once an address is chosen, so it is hidden while
        // addressId is null or empty.
        if (addressId == null || addressId.equals("")) {
            ll_address_bottom.setVisibility(View.GONE);
        } else {
            // measure(0, 0) passes the UNSPECIFIED spec for both dimensions to get the block's
            // natural height. The bar appears once the scroll offset passes it, for example
            // scrollY 200 against a height of 180.
            address_layout.measure(0, 0);
            int h = address_layout.getMeasuredHeight();
            ll_address_bottom.setVisibility(scrollview.getScrollY() > h ? View.VISIBLE : View.GONE);
        }
        // Returning false leaves the touch unconsumed, so the scroll view still scrolls.
        return false;
    }

    private void setListener() {
        sw_invoice.setSlideListener(this);
        zhifubao_layout.setOnClickListener(this);
        wx_layout.setOnClickListener(this);
        // The title bar reports its back button through leftClick().
        titleBar.setTopBarClickListener(this);
        select_receiving_address_layout.setOnClickListener(this);
        delivery_note_layout.setOnClickListener(this);
        pay_success_layout.setOnClickListener(this);
        coupon_layout.setOnClickListener(this);
        scrollview.setOnTouchListener(this);
    }

    /**
     * 获取默认地址
     *
     * @param showWaitingDialog true显示false不显示
     */
    private void getDefaultAddress(boolean showWaitingDialog) {
        // The request is sent only when Utils.noArrayNull accepts userId and token. Otherwise
        // nothing happens and no dialog is shown.
        if (Utils.noArrayNull(userId, token)) {
            if (showWaitingDialog) {
                showWaitDialog();
            }
            RequestMethod.getDefaultAddress(this, userId, token);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.coupon_layout:
            // Coupons apply only to online payment, so the coupon list is blocked for the
            // pay-at-store pair. The current totalCost is sent so the list can match coupons to
            // the amount, and the chosen coupon returns under SELECT_COUPON.
            if (!isLockedPay) {
                if (payType.equals("0") && payWay.equals("0")) {// 到店支付
                    ToastUtil.makeShortText(this, "仅在线支付可用");
                    return;
                }
                Intent intent = new Intent(ActivitySureOrder.this, ActivityCouponList.class);
                intent.putExtra("type", 1);
                intent.putExtra("couponType", couponType);
                intent.putExtra("businessId", businessId);
                intent.putExtra("totalCost", totalCost.floatValue());
                startActivityForResult(intent, SELECT_COUPON);
            }
            break;
        case R.id.pay_layout:
            // isLocked blocks repeat taps while a save or payment is running. It is set below
            // before any request and cleared by the save and UGC failure replies and the payment
            // callback.
            if (!isLocked) {
                // 缺少地址
                showWaitDialog();
                // Address and invoice checks apply only to orders that deliver: not "coupon" type,
                // and either cart orders or activities that need an address (activeNeedAddress 1).
                if (!"coupon".equals(type)) {
                    if (activeNeedAddress == -1 || activeNeedAddress == 1) {
                        dismissWaitDialog();
                        if (TextUtils.isEmpty(addressId)) {
                            ToastUtil.makeShortText(this, "请选择收货地址");
                            return;
                        }
                        // 不是代金券
                        if (isInvoice.equals("1") && et_invoice.getText().toString().equals("")) {
                            ToastUtil.makeShortText(this, "请输入发票抬头");
                            return;
                        }
                    }
                }
                // 不在送货范围
                if ("0".equals(tranStatus)) {
                    dismissWaitDialog();
                    ToastUtil.makeLongText(this, msg);
                    return;
                }
                if (TextUtils.isEmpty(payType) || TextUtils.isEmpty(payWay)) {
                    dismissWaitDialog();
                    ToastUtil.makeShortText(this, "请选择支付方式");
                    return;
                }
                isLocked = true;
                // Resumed order: pay at store has nothing to pay, so it opens that order's detail
                // and the activity success screen and closes. Online pairs pay the bundle total,
                // falling back to totalCost.
                if (orderBundle != null) {
                    if (payType.equals("0") && payWay.equals("0")) { // 到店支付， 直接跳转到相应的订单
                        dismissWaitDialog();
                        Intent intent = new Intent(this, OrderDetailActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        activePaySuccess();
                        finish();
                        return;
                    }
                    showWaitDialog();
                    if (payType.equals("1") && payWay.equals("1")) { // 在线支付，支付宝
                        pay("alipay", null == totalPrice ? totalCost.toString() : totalPrice, orderId);
                    } else if (payType.equals("1") && payWay.equals("2")) { // 在线支付，微信
                        pay("wx", null == totalPrice ? totalCost.toString() : totalPrice, orderId);
                    }
                    return;
                }
                // A cart order that already has an id, such as one saved earlier in this session,
                // is paid again directly. Otherwise the order header and its detail lines are
                // saved first, and payment continues from result() under HTTP_ORDER_SAVE.
                if (activeNeedAddress == -1) {// 非活动
                    if (!TextUtils.isEmpty(orderId)) {
                        if (payType.equals("1") && payWay.equals("1")) { // 在线支付，支付宝
                            pay("alipay", null == totalPrice ? totalCost.toString() : totalPrice, orderId);
                        } else if (payType.equals("1") && payWay.equals("2")) { // 在线支付，微信
                            pay("wx", null == totalPrice ? totalCost.toString() : totalPrice, orderId);
                        }
                    } else {
                        RequestMethod.getOrderSaveNew(this, getOrderNew(), getOrderDetails(), userId, token);
                    }
                } else {
                    // Activity orders either join the UGC activity or save an activity order,
                    // whose reply is handled under HTTP_ACTIVEORDERSAVE.
                    if (isUGC) {
                        payUGC();
                    } else {
                        if (!TextUtils.isEmpty(orderId)) {
                            if (payType.equals("1") && payWay.equals("1")) { // 在线支付，支付宝
                                pay("alipay", null == totalPrice ? totalCost.toString() : totalPrice, orderId);
                            } else if (payType.equals("1") && payWay.equals("2")) { // 在线支付，微信
                                pay("wx", null == totalPrice ? totalCost.toString() : totalPrice, orderId);
                            }
                        } else {
                            RequestMethod.activeOrderSave(this, this, getActiveOrder(), userId, token);
                        }
                    }
                }
            }
            break;
        case R.id.rl_select_receiving_address:
            // 收货地址
            if (!isLockedPay) {
                Intent intent = new Intent(this, ActivityReceivingAddress.class);
                startActivityForResult(intent, SELECT_ADDRESS_SUCCESS);
            }
            break;
        case R.id.rl_delivery_note:
            if (!isLockedPay) {
                // 配送备注
                Intent intent = new Intent(this, ActivityDeliveryNote.class);
                // The current note is passed on only when it is real text and not the "添加备注"
                // placeholder. The edited note returns under DELIVERY_NOTE.
                String note = delivery_note.getText().toString();
                if (!TextUtils.isEmpty(note) && !note.equals("添加备注")) {
                    intent.putExtra("delivery_note", note);
                }
                startActivityForResult(intent, DELIVERY_NOTE);
            }
            break;
        // Selecting Alipay or WeChat sets the online pair ("1"/"1" or "1"/"2") and reshows the
        // coupon row.
        case R.id.rl_zhifubao:
            if (!isLockedPay) {
                coupon_layout.setVisibility(View.VISIBLE);
                zhifubao_iv.setImageResource(R.drawable.address_default_true);
                wx_iv.setImageResource(R.drawable.address_default_false);
                payWay = "1";
                payType = "1";
                tv_pay.setText("立即支付");
            }
            break;
        case R.id.rl_wx:
            if (!isLockedPay) {
                coupon_layout.setVisibility(View.VISIBLE);
                zhifubao_iv.setImageResource(R.drawable.address_default_false);
                wx_iv.setImageResource(R.drawable.address_default_true);
                payWay = "2";
                payType = "1";
                tv_pay.setText("立即支付");
            }
            break;
        }
    }

    /**
     * Rebuilds totalCost and totalNumber from the Cart singleton. Goods totals are summed, then
     * the transport price is added, and the packaging price is added too unless the cart is in
     * preferential mode.
     */
    private void calc() {
        Cart cart = Cart.getSingleton();
        if (!Cart.isEmpty()) {
            Good good = cart.getCartList().get(0);
            // In preferential mode, a first item with a nonzero type clears the transport price in
            // the cart before the sum. This also changes what getOrderNew later sends as
            // transCost.
            if (Cart.getMode() == Cart.MODE_PREFERENTIAL && good.getType() != 0) {
                cart.getDi().setCorpTranPrice("0");
            }
        }
        totalNumber = 0;
        totalCost = BigDecimal.ZERO;
        if (cart.getCartList() != null) {
            for (int i = 0; i < cart.getCartList().size(); i++) {
                Good good = cart.getCartList().get(i);
                // 计算总价格
                totalCost = totalCost.add(good.getGoodTotalCost());
                totalNumber += good.getGoodPurchaseNumber();
            }
            if (cart.getDi() != null) {
                // 计算总金额
                if (Cart.getMode() == Cart.MODE_PREFERENTIAL) {
                    // Example: goods 20.00 and 15.50 with transport 5 and packaging 2 give 42.50
                    // in normal mode, or 40.50 in preferential mode. Without the fee holder from
                    // getDi() the total falls back to zero.
                    totalCost = totalCost.add(new BigDecimal(cart.getDi().getCorpTranPrice()));
                } else {
                    totalCost = totalCost.add(new BigDecimal(cart.getDi().getCorpTranPrice())).add(new BigDecimal(cart.getDi().getCorpPackagePrice()));
                }
            } else {
                totalCost = BigDecimal.ZERO;
            }
        }
    }

    private int calcPackingCost() {
        // 所有商品包装费的总费用
        return 0;
    }

    /**
     * 获得订单详情
     */
    private String getOrder() {
        JSONObject json = new JSONObject();
        String result = "";
        try {
            json.put("userId", userId);
            json.put("addressId", addressId);
            String note = delivery_note.getText().toString();
            if (!TextUtils.isEmpty(note) && !note.equals("添加备注")) {
                json.put("transNote", note);
            }
            json.put("title", title);
            json.put("titleType", titleType);
            json.put("transCost", "0");
            json.put("packageCost", "0");
            json.put("discountCost", "0");
            json.put("isInvoice", isInvoice);
            json.put("invoiceTitle", et_invoice.getText().toString());
            json.put("payWay", payWay);
            json.put("payType", payType);
            result = json.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取活动信息，保存接口
     * {
     * userId        用户ID
     * activeId   活动ID
     * activeCount  活动份额
     * couponId   代金券ID
     * payWay    支付途径（1：支付宝，2：微信）
     * addressId
     * payType   支付时机
     * }
     */
    private String getActiveOrder() {
        // Note that the "activeId" key carries businessId, not the activeId field read from the
        // order bundle. The JSON building yields "" if it throws.
        JSONObject json = new JSONObject();
        String result = "";
        try {
            json.put("userId", userId);
            json.put("addressId", addressId);
            json.put("payWay", payWay);
            json.put("payType", payType);
            // 活动ID
            json.put("activeId", businessId);
            // 优惠券编号
            json.put("couponId", couponId);
            // 活动份额
            json.put("activeCount", number);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获得订单详情
     * 参数列表:
     * userId        用户ID
     * addressId  地址ID
     * transNote   配送标注
     * title      商户名称
     * titleType   商户类型
     * transCost   配送费
     * packageCost  包装费
     * discountCost  优惠
     * isInvoice   是否需要开发票
     * invoiceTitle   发票抬头
     * couponId  优惠券ID
     * couponCost  优惠券金额
     * payWay  支付途径(1:支付宝, 2:微信)
     * payType 支付时机
     * isTeam  团购(0:否, 1:是)
     */
    private String getOrderNew() {
        // Unlike getOrder, the fees come from the cart's getDi() values, so calc() and the address
        // check must have updated them first. The invoice title is sent only when isInvoice is
        // "1".
        JSONObject json = new JSONObject();
        String result = "";
        try {
            json.put("userId", userId);
            json.put("addressId", addressId);
            String note = delivery_note.getText().toString();
            if (!TextUtils.isEmpty(note) && !note.equals("添加备注")) {
                json.put("transNote", note);
            }
            json.put("title", title);
            json.put("titleType", titleType);
            json.put("transCost", Cart.getSingleton().getDi().getCorpTranPrice());
            json.put("packageCost", Cart.getSingleton().getDi().getCorpPackagePrice());
            json.put("discountCost", "0");
            json.put("isInvoice", isInvoice);
            if (isInvoice.equals("1")) {
                json.put("invoiceTitle", et_invoice.getText().toString());
            }
            json.put("payWay", payWay);
            json.put("payType", payType);
            json.put("couponId", couponId);
            json.put("couponCost", couponCost);
            json.put("isTeam", isTeam);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds the line items as [{specsId, count}]. Goods with a spec list add one entry per chosen
     * spec, each with the good's full purchase count. A list with no chosen spec adds nothing, and
     * goods without a list use their own specsId.
     */
    private String getOrderDetails() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (Good good : Cart.getSingleton().getCartList()) {
                List<Specs> specsList = good.getSpecsList();
                if (specsList != null && specsList.size() > 0) {
                    for (Specs specs : specsList) {
                        if (specs.isChoose()) {
                            JSONObject obj = new JSONObject();
                            obj.put("specsId", specs.getSpecsId());
                            obj.put("count", good.getGoodPurchaseNumber());
                            jsonArray.put(obj);
                        }
                    }
                } else {
                    JSONObject obj = new JSONObject();
                    obj.put("specsId", good.getSpecsId());
                    obj.put("count", good.getGoodPurchaseNumber());
                    jsonArray.put(obj);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    /**
     * 支付
     *
     * @param payWay
     *         支付方式:alipay 支付宝;wx 微信
     * @param amountText
     *         格式化价格 元
     */
    public void pay(String payWay, String amountText, String orderId) {
        // An empty amount is skipped, but null or non-numeric text would make the BigDecimal
        // constructor throw.
        if (!"".equals(amountText)) {
            BigDecimal Amount = new BigDecimal(amountText);
            // 计算总价格(分)
            int amount = Amount.multiply(BigDecimal.TEN.multiply(BigDecimal.TEN)).intValue();
        }
    }

    /**
     * 参加UGC活动
     */
    private void payUGC() {
        // The UGC reply comes back under UGC_JOIN. The activity id and note come from the launch
        // Intent's "activityId" and "activeNote" extras.
        showWaitDialog();
        String channel = getChannel();
        // 请求UGC参与
        RequestMethod.ugcJoin(this, this, userId, token, getIntent().getStringExtra("activityId"), number + "", channel, getIntent().getStringExtra("activeNote"));
    }

    @NonNull
    private String getChannel() {
        String channel = CHANNEL_ALIPAY;
        if (payWay.equals("1")) {
            channel = CHANNEL_ALIPAY;
        } else if (payWay.equals("2")) {
            channel = CHANNEL_WX;
        }
        return channel;
    }

    @Override
    public void finish() {
        // Every exit, including back, the title bar and success paths, goes through here. When
        // flagged, it empties the cart and replaces any result set earlier with RESULT_OK carrying
        // the flag.
        if (isCartClear) {
            Cart.clear();
            Intent data = new Intent();
            data.putExtra("isCartClear", isCartClear);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 支付宝/微信回调
        case REQUEST_CODE_PAYMENT:
            // The payment attempt is over whatever the outcome, so the pay button is unlocked and
            // the dialog dismissed.
            isLocked = false;
            dismissWaitDialog();
            pay_success_layout.setOnClickListener(this);
            if (resultCode == RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                Set<String> strings = data.getExtras().keySet();
                LogUtil.e("result", result);
                // On success the cart is emptied. UGC joins show a toast and close, cart orders
                // open the pay-success page, and activity orders open the activity success page.
                if (result.equals("success")) {
                    Cart.clear();
                    // UGC活动
                    if (isUGC) {
                        ToastUtil.makeLongText(this, "报名成功");
                        setResult(RESULT_OK);
                        finish();
                        return;
                    } else {
                        // 如果不是活动
                        if (activeNeedAddress == -1) {
                            paySuccess(true);
                        } else {
                            activePaySuccess();
                        }
                    }
                } else {
                    // For non-success results, fail, cancel and invalid each get their own toast.
                    // Any other value shows nothing.
                    String errorCode = data.getExtras().getString("error_msg");
                    String extra_msg = data.getExtras().getString("extra_msg");
                    if (result.equals("fail")) {
                        ToastUtil.makeShortText(this, "支付失败");

                    } else if (result.equals("cancel")) {
                        ToastUtil.makeShortText(this, "您已取消支付");
                    } else if (result.equals("invalid")) {
                        ToastUtil.makeShortText(this, "插件未安装");
                    }

                }
            }
            break;
            // 选择地址之后
        case SELECT_ADDRESS_SUCCESS:
            // A returned address replaces the shown one, and the availability check is re-run for
            // it because delivery fees and the range verdict depend on the address.
            if (data != null && data.hasExtra("address")) {
                address_layout.setVisibility(View.VISIBLE);
                address_add_tv.setVisibility(View.GONE);
                Address address = (Address) data.getSerializableExtra("address");
                addressId = "" + address.getAddressId();
                name = address.getName();
                name_tv.setText(name);
                phone = address.getPhone();
                phone_tv.setText(phone);
                tagName = address.getTagName();
                tv_address_tag.setText(tagName);
                tv_address_tag.setVisibility("".equals(tagName) ? View.GONE : View.VISIBLE);
                addressName = address.getAddressName();
                buildingName = address.getBuildingName();
                street = address.getStreet();
                // The full address reads building, then street, then address name, concatenated
                // with no separator.
                address_name_tv.setText(buildingName + street + addressName);
                tv_address_bottom.setText("送至：" + buildingName + street + addressName);
                isDefault = address.getIsDefault() == 1;
                tv_default_address.setVisibility(isDefault ? View.VISIBLE : View.GONE);
                // 2 3 显示 其他不显示
                rangeType = address.getRangeType() + "";
                tv_address_outside.setVisibility("2".equals(rangeType) || "3".equals(rangeType) ? View.VISIBLE : View.GONE);
                tv_address_outside1.setVisibility("2".equals(rangeType) || "3".equals(rangeType) ? View.VISIBLE : View.GONE);
                if (!Cart.isEmpty()) {
                    showWaitDialog();
                    // 判断地址是否可用
                    RequestMethod.checkAddressAvailable(this, this, userId, token, addressId, Cart.getSingleton().getCartList().get(0).getUserId() + "");
                }
            }
            // 地址被删除
            if (data != null && data.hasExtra("address_delete")) {
                List<HashMap<String, Object>> addressList = (List<HashMap<String, Object>>) data.getSerializableExtra("address_list");
                boolean isDelete = true;
                for (int i = 0; i < addressList.size(); i++) {
                    if (addressId.equals(addressList.get(i).get("addressId"))) {
                        isDelete = false;
                    }
                }
                if (isDelete) {
                    address_layout.setVisibility(View.GONE);
                    address_add_tv.setVisibility(View.VISIBLE);
                    ll_address_bottom.setVisibility(View.GONE);
                    // 重置状态
                    tv_address_outside.setVisibility(View.GONE);
                    tv_address_outside1.setVisibility(View.GONE);
                    addressId = "";
                }
            }
            break;
            // 配送备注
        case DELIVERY_NOTE:
            if (data != null && data.hasExtra("data")) {
                String extra = data.getStringExtra("data");
                delivery_note.setText(extra);
            }
            break;
        case SELECT_COUPON:
            // The coupon id and full amount are stored, but the labels show only the integer part,
            // so "5.8" shows as "减5元" and "-¥5".
            if (data != null && data.hasExtra("data")) {
                Coupon coupon = (Coupon) data.getSerializableExtra("data");
                couponId = "" + coupon.getCouponId();
                couponCost = String.valueOf(coupon.getCostPrice());
                coupon_content.setText(String.format("减%1$s元", String.valueOf((int) Double.parseDouble(coupon.getCostPrice()))));
                tv_coupon_charge.setText("-¥" + (int) Double.parseDouble(coupon.getCostPrice()));
                // The shown total is totalCost minus the full coupon amount, floored at zero. For
                // example, 42.50 minus 5.8 shows ¥36.70, while 4.00 minus 5 shows ¥0. totalCost
                // itself stays unchanged.
                BigDecimal subtract = totalCost.subtract(new BigDecimal(String.valueOf(coupon.getCostPrice())));
                tv_total_price.setText("¥" + (subtract.compareTo(BigDecimal.ZERO) > 0 ? subtract.toString() : "0"));
            }
            break;
        case REQUEST_ACTIVE:
            // The success screens opened with these codes return RESULT_OK when done, and this
            // screen passes that up and closes.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
            break;
        case REQUEST_ORDER:
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
            break;
        }
    }

    /**
     * isPay true opens the pay-success page and false opens the order detail. Both use
     * REQUEST_ORDER, so their RESULT_OK also closes this screen.
     */
    private void paySuccess(boolean isPay) {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.putExtra("payOrderIntegral", payOrderIntegral);
        intent.putExtra("titleType", titleType);
        // The "title" extra names the channel only for payWay "1" or "2". Pay-at-store orders send
        // none.
        if (payWay != null && payWay.equals("1")) {
            intent.putExtra("title", "支付宝");
        } else if (payWay != null && payWay.equals("2")) {
            intent.putExtra("title", "微信");
        }
        if (isPay) {
            intent.setClassName(ActivitySureOrder.this, ActivityPaySuccess.class.getName());
        } else {
            intent.setClass(ActivitySureOrder.this, OrderDetailActivity.class);
        }
        startActivityForResult(intent, REQUEST_ORDER);
    }

    /**
     * Joins the title with each non-empty message on its own line and shows it in a plain dialog
     * with one OK button.
     */
    public void showMsg(String title, String msg1, String msg2) {

        String str = title;
        if (null != msg1 && msg1.length() != 0) {
            str += "\n" + msg1;
        }
        if (null != msg2 && msg2.length() != 0) {
            str += "\n" + msg2;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(str);
        builder.setTitle("提示");
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }

    @Override
    public void result(String data, boolean state, int method) {
        super.result(data, state, method);
        // Every reply ends the wait dialog, including types that no case below handles.
        dismissWaitDialog();
        switch (method) {
        case HttpStaticApi.ADDRESS_AVAILABLE: // 地址是否可用
            Bundle bundle = ParserUtil.parserAddressAvailable(data);
            if (bundle != null) {
                // The availability reply sets the range verdict, warning text and transport price.
                // Writing the price into the cart before calc() makes the new fee part of
                // totalCost and of the later saved order.
                if (state) {
                    // 是否不可以使用0:不可用 1:可用
                    tranStatus = bundle.getString("tranStatus");
                    // 提示信息
                    msg = bundle.getString("msg");
                    // 配送费/服务费
                    corpTranPrice = bundle.getString("corpTranPrice");
                    // An empty fee string is treated as 0, both on screen and in the cart below,
                    // which calc then parses.
                    BigDecimal transCost = corpTranPrice.equals("") ? BigDecimal.ZERO :
                            new BigDecimal(corpTranPrice);
                    tv_transcost.setText("¥" + transCost);
                    tv_servercost.setText("¥" + transCost);
                    tv_msg.setText(msg);
                    ll_warning.setVisibility("0".equals(tranStatus) ? View.VISIBLE : View.GONE);
                    // 配送费
                    Cart.getSingleton().getDi().setCorpTranPrice(transCost.toString());
                    // 开始计算
                    calc();
                    tv_total_price.setText("¥" + totalCost);
                }
            }
            break;
        case HttpStaticApi.HTTP_ORDER_SAVE: // 保存订单
            // The save has finished, so the pay button is unlocked. It is locked again below only
            // if payment starts.
            isLocked = false;
            dismissWaitDialog();
            bundle = ParserUtil.parserOrderSave(data);
            if (bundle != null) {
                String msg = bundle.getString("message");
                if (state) {
                    // 购物车清空
                    isCartClear = true;
                    String actualCost = bundle.getString("actualCost");
                    orderId = bundle.getString("orderId");
                    titleType = bundle.getString("titleType");
                    payOrderIntegral = bundle.getString("payOrderIntegral");
                    // A pay-at-store order needs no payment, so the pay-success page opens right
                    // after the save.
                    if (payType.equals("0") && payWay.equals("0")) { // 到店支付
                        paySuccess(true);
                        return;
                    }
                    // A cost of zero at any scale, such as "0" or "0.00", counts as free. Such an
                    // order skips payment and opens the order detail page instead of the
                    // pay-success page.
                    if (!TextUtils.isEmpty(actualCost) && new BigDecimal(actualCost).signum() == 0) {
                        paySuccess(false);
                        return;
                    }
                    // Payment runs with the server's actualCost rather than the locally computed
                    // total.
                    isLocked = true;
                    showWaitDialog();
                    if (payType.equals("1") && payWay.equals("1")) { // 在线支付，支付宝
                        pay("alipay", actualCost, orderId);
                    } else if (payType.equals("1") && payWay.equals("2")) { // 在线支付，微信
                        pay("wx", actualCost, orderId);
                    }
                } else {
                    ToastUtil.makeShortText(this, msg);
                }
            }
            break;
        case HttpStaticApi.HTTP_ACTIVEORDERSAVE: // 保存活动订单
            isLocked = false;
            dismissWaitDialog();
            bundle = ParserUtil.parserActiveOrderSave(data);
            if (bundle != null) {
                String msg = bundle.getString("message");
                if (state) {
                    // Same flow as the cart order save, but the cart is not flagged for clearing
                    // and a zero cost opens the activity success page.
                    String actualCost = bundle.getString("actualCost");
                    orderId = bundle.getString("orderId");
                    titleType = bundle.getString("titleType");
                    payOrderIntegral = bundle.getString("payOrderIntegral");
                    if (!TextUtils.isEmpty(actualCost) && new BigDecimal(actualCost).signum() == 0) {
                        activePaySuccess();
                        return;
                    }
                    isLocked = true;
                    showWaitDialog();
                    if (payType.equals("1") && payWay.equals("1")) { // 在线支付，支付宝
                        pay("alipay", actualCost, orderId);
                    } else if (payType.equals("1") && payWay.equals("2")) { // 在线支付，微信
                        pay("wx", actualCost, orderId);
                    }
                } else {
                    ToastUtil.makeShortText(this, msg);
                }
            }
            break;
        case HttpStaticApi.HTTP_GET_DEFAULT_ADDRESS: // 默认地址
            bundle = ParserUtil.parserGetDefaultAddress(data);
            // An empty "addressId" in a successful reply means the user has no default address, so
            // the add-address prompt stays. This parses the reply without the null check that the
            // other cases use.
            if (state) {
                if (!bundle.getString("addressId").equals("")) {
                    address_layout.setVisibility(View.VISIBLE);
                    address_add_tv.setVisibility(View.GONE);
                    addressId = bundle.getString("addressId");
                    name = bundle.getString("name");
                    phone = bundle.getString("phone");
                    addressName = bundle.getString("addressName");

                    buildingName = bundle.getString("buildingName");
                    street = bundle.getString(ParserUtil.STREET);
                    invoiceTitle = bundle.getString("invoiceTitle");
                    tagName = bundle.getString(ParserUtil.TAGNAME);
                    rangeType = bundle.getString("rangeType");
                    name_tv.setText(name);
                    phone_tv.setText(phone);
                    address_name_tv.setText(buildingName + street + addressName);
                    tv_address_tag.setText(tagName);
                    tv_address_tag.setVisibility("".equals(tagName) ? View.GONE : View.VISIBLE);
                    tv_address_bottom.setText("送至：" + buildingName + street + addressName);
                    // The default badge is always shown here, since this address came from the
                    // default address request.
                    tv_default_address.setVisibility(View.VISIBLE);
                    // 2 3 显示 其他不显示
                    tv_address_outside.setVisibility("2".equals(rangeType) || "3".equals(rangeType) ? View.VISIBLE : View.GONE);
                    tv_address_outside1.setVisibility("2".equals(rangeType) || "3".equals(rangeType) ? View.VISIBLE : View.GONE);

                    if (!Cart.isEmpty()) {
                        showWaitDialog();
                        // 判断地址是否可用
                        RequestMethod.checkAddressAvailable(this, this, userId, token, addressId, Cart.getSingleton().getCartList().get(0).getUserId() + "");
                    }
                    // 发票抬头不为空, 不是活动, 并且商户类型不是5时填入发票抬头
                    if (!TextUtils.isEmpty(invoiceTitle) && activeNeedAddress == -1 && !titleType.equals("5")) {
                        et_invoice.setText(invoiceTitle);

                    }
                }
            } else {
                // On failure, code 0 only logs that there is no address. Any other code shows the
                // server message.
                int code = bundle.getInt("code");
                if (code == 0) {
                    LogUtil.e("no_address", "no_address");
                } else {
                    String message = bundle.getString("message");
                    ToastUtil.makeShortText(this, message);
                }
            }
            break;
        case HttpStaticApi.HTTP_FINDISAVAILABLECOUPON: // 是否有可用优惠券
            bundle = ParserUtil.parserFindIsAvailableCoupon(data);
            if (bundle != null && state) {
                String str = bundle.getString("data");
                // Only "1" means a coupon is available. Otherwise the row shows "暂无可用代金券" and
                // stops responding to taps.
                if (str != null && str.equals("1")) {
                    coupon_tips = "有可用代金券";
                    coupon_content.setText(coupon_tips);
                } else {
                    coupon_tips = "暂无可用代金券";
                    coupon_content.setText(coupon_tips);
                    coupon_layout.setClickable(false);
                }
            }
            break;
        case HttpStaticApi.PAY_GET_CHANNELS: // 支付渠道
            bundle = ParserUtil.parserPayChannel(data);
            if (bundle != null) {
                if (state) {
                    LogUtil.e("paychannel", ((PayChannel) bundle.getSerializable("data")).toString());

                } else {
                    String message = bundle.getString("message");
                    ToastUtil.makeShortText(this, message);
                }
            }
            break;
        case HttpStaticApi.UGC_JOIN: // UGC参与
            bundle = ParserUtil.parserUGCJoin(data);
            if (bundle != null) {
                String message = bundle.getString("message");
                // A failed join unlocks the pay button and shows the message. A successful one
                // changes nothing here.
                if (!state) {
                    isLocked = false;
                    ToastUtil.makeShortText(this, message);
                }
            }
            break;
        }
    }

    /**
     * Opens the pay-success page with the "finish" tag and the order details. Its RESULT_OK comes
     * back under REQUEST_ACTIVE and closes this screen.
     */
    private void activePaySuccess() {
        Intent intent = new Intent(this, ActivityPaySuccess.class);
        intent.putExtra("tag", "finish");
        intent.putExtra("titleType", titleType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payOrderIntegral", payOrderIntegral);
        if (payWay != null && payWay.equals("1")) {
            intent.putExtra("title", "支付宝");
        } else if (payWay != null && payWay.equals("2")) {
            intent.putExtra("title", "微信");
        }
        startActivityForResult(intent, REQUEST_ACTIVE);
    }
}

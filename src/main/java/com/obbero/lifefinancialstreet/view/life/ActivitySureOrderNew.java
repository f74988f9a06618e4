/*
 * Runs the order confirmation screen for cart, virtual, activity, UGC activity and already saved
 * (pending) orders, then pays through Alipay or WeChat. initData reads the serialized OrderBean
 * extra, shows or hides sections from its IViewControl flags, fills prices through a setter chosen
 * by business type, and starts the coupon, default address and payment channel requests. Every
 * network reply comes back through result(), keyed by request code; after an order is saved it
 * calls pay(), which fetches a server signature and hands off to the Alipay task or the WeChat
 * SDK. Payment outcomes meet in afterPay, while the shared Cart singleton supplies goods and fees
 * and is cleared in finish() when isCartClear is set.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.bean.Address;
import com.obbero.lifefinancialstreet.bean.Cart;
import com.obbero.lifefinancialstreet.bean.CheckAddressAvailable;
import com.obbero.lifefinancialstreet.bean.Coupon;
import com.obbero.lifefinancialstreet.bean.Good;
import com.obbero.lifefinancialstreet.bean.IViewControl;
import com.obbero.lifefinancialstreet.bean.OrderBean;
import com.obbero.lifefinancialstreet.bean.PayChannel;
import com.obbero.lifefinancialstreet.bean.Specs;
import com.obbero.lifefinancialstreet.bean.UGCJoinBean;
import com.obbero.lifefinancialstreet.bean.WXPrepayBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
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
import com.obbero.lifefinancialstreet.view.pay.ALIPayTask;
import com.obbero.lifefinancialstreet.view.pay.PayManager;
import com.obbero.lifefinancialstreet.view.pay.PayResult;
import com.obbero.lifefinancialstreet.view.pay.WxConstant;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 确认订单
 */

public class ActivitySureOrderNew extends BaseActivity implements View.OnClickListener, IWXAPIEventHandler, SlideSwitch.SlideListener, View.OnTouchListener {
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, so together
     * with SELECT_COUPON, REQUEST_ACTIVE and REQUEST_ORDER they must stay distinct (2 to 6 here)
     * for each result to reach one case.
     */
    public static final int SELECT_ADDRESS_SUCCESS = 2;
    public static final int DELIVERY_NOTE = 3;
    /**
     * EventBus tags: IS_CART_CLEAR is posted sticky with true from finish(), WECHAT_DONE is the
     * tag operationDone listens on, and OPERATION_DONE is posted sticky by postEventOk.
     */
    public static final String IS_CART_CLEAR = "isCartClear";
    public static final String WECHAT_DONE = "wechatDone";
    public static final String OPERATION_DONE = "operationDone";
    private static final int REQUEST_ACTIVE = 5;
    private static final int REQUEST_ORDER = 6;
    /**
     * Channel values sent as "channel" to the signature request and matched as the literals
     * "alipay" and "wx" in pay's reply. The field channel is only ever assigned these two
     * constants, and the == comparisons in getPayAccountId, paySuccess, afterPay and
     * activePaySuccess rely on that.
     */
    private static final String CHANNEL_WX = "wx";
    private static final String CHANNEL_ALIPAY = "alipay";
    private static final int SELECT_COUPON = 4;
    /**
     * ButterKnife fills these from activity_sure_order in onCreate's bind call; every method below
     * that touches a view must run after it.
     */
    @BindView(R.id.icon_store)
    ImageView iconStore;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.rl_merchant)
    RelativeLayout rlMerchant;
    @BindView(R.id.iv_choose_zhifubao)
    ImageView ivChooseZhifubao;
    @BindView(R.id.rl_zhifubao)
    RelativeLayout rlZhifubao;
    @BindView(R.id.iv_choose_wx)
    ImageView ivChooseWx;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.ll_pay_way)
    LinearLayout llPayWay;
    @BindView(R.id.scroll_view)
    ReboundScrollView scrollView;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.icon_address)
    ImageView iconAddress;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_address_add)
    TextView tvAddressAdd;
    @BindView(R.id.ll_choose_address)
    LinearLayout llChooseAddress;
    @BindView(R.id.rl_activity_title)
    RelativeLayout rlActivityTitle;
    @BindView(R.id.tv_activity_title)
    TextView tvActivityTitle;
    @BindView(R.id.tv_activity_number)
    TextView tvActivityNumber;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_meals)
    LinearLayout llMeals;
    @BindView(R.id.rl_delivery_note)
    RelativeLayout rlDeliveryNote;
    @BindView(R.id.tv_delivery_note)
    TextView tvDeliveryNote;
    @BindView(R.id.rl_package_charge)
    RelativeLayout rlPackageCharge;
    @BindView(R.id.rl_delivery_charge)
    RelativeLayout rlDeliveryCharge;
    @BindView(R.id.rl_server_charge)
    RelativeLayout rlServerCharge;
    @BindView(R.id.tv_package_cost)
    TextView tvPackageCost;
    @BindView(R.id.tv_delivery_cost)
    TextView tvDeliveryCost;
    @BindView(R.id.tv_server_cost)
    TextView tvServerCost;
    @BindView(R.id.ll_warning)
    LinearLayout llWarning;
    @BindView(R.id.tv_delivery_prompt)
    TextView tvDeliveryPrompt;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_default_address)
    TextView tvDefaultAddress;
    @BindView(R.id.tv_address_tag)
    TextView tvAddressTag;
    @BindView(R.id.rl_select_invoice)
    RelativeLayout rlSelectInvoice;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.tv_coupon_content)
    TextView tvCouponContent;
    @BindView(R.id.ll_coupon_no)
    LinearLayout llCouponNo;
    @BindView(R.id.ll_address_bottom)
    LinearLayout llAddressBottom;
    @BindView(R.id.tv_address_bottom)
    TextView tvAddressBottom;
    @BindView(R.id.tv_address_outside)
    TextView tvAddressOutside;
    @BindView(R.id.tv_address_outside1)
    TextView tvAddressOutside1;
    @BindView(R.id.rl_total_cost)
    RelativeLayout rlTotalCost;
    @BindView(R.id.sw_invoice)
    SlideSwitch swInvoice;
    @BindView(R.id.et_invoice)
    EditText etInvoice;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rl_coupon_charge)
    RelativeLayout rlCouponCharge;
    @BindView(R.id.tv_coupon_charge)
    TextView tvCouponCharge;
    /**
     * Set to "1"/"2" (payWay) and "1" (payType) by the pay option clicks and sent in the order
     * JSON; they stay null until a click or the channel reply's auto-selection. setPendingPayData
     * uses locals of the same names and leaves these fields unset.
     */
    private String payWay, payType;
    /**
     * When true, finish() empties the Cart and posts IS_CART_CLEAR. It is set for pending orders
     * and after a successful order or activity save.
     */
    private boolean isCartClear;
    /**
     * Fee total from calc(), or the activity cost; a chosen coupon is subtracted only in the
     * displayed text, never in this value.
     */
    private BigDecimal totalCost;
    private String userId;
    private String token;
    private IWXAPI api;

    private PayChannel payChannel;
    private OrderBean orderBean;
    private Address address;
    /**
     * Range type of the current address; 2 or 3 shows both "outside range" notices.
     */
    private int rangeType;
    /**
     * Id of the saved order, from the pending order or the save reply. For business types 1 to 3 a
     * non-empty id with titleType other than "0" makes the pay button pay this order instead of
     * saving another.
     */
    private String orderId;
    private String payOrderIntegral;
    private String channel;
    private Coupon coupon;
    /**
     * Latest deliverability reply; a tranStatus of 0 blocks the pay button with its message.
     */
    private CheckAddressAvailable checkAddressAvailable;
    /**
     * Guards the pay button against repeat taps while a save or pay request is being started;
     * pay() and the save and join replies clear it.
     */
    private boolean isLocked;
    private IViewControl viewControl;
    private long payAccountId;
    /**
     * True when IViewControl says the order cannot be changed; onClick and setOrderChangable then
     * refuse edits with a toast.
     */
    private boolean orderImmutable;
    /**
     * From the "isGather" extra; picks which pair of statistic type codes the clicks report.
     */
    private boolean isGather = false;

    /**
     * Entry time in milliseconds, set in onStart and reported with the leave time in onStop.
     */
    private long enterTime = 0;

    @Override
    public void onStart() {
        super.onStart();
        enterTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        // Reports the visit with entry and departure timestamps before the activity stops; each
        // onStart/onStop pair produces one report.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1104");
        map.put("enterTime", enterTime + "");
        map.put("departure", System.currentTimeMillis() + "");
        RequestMethod.statisticNew(this, this, map);
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_order);
        // Binding has to come before setListener and initData, since both use the bound views.
        ButterKnife.bind(this);
        setListener();
        initData();
        // Created after initData; handleIntent passes a WeChat result carried by the launch intent
        // to onResp, the same way onNewIntent does for later intents.
        api = WXAPIFactory.createWXAPI(this, WxConstant.APP_ID, true);
        api.handleIntent(getIntent(), this);
    }

    /**
     * Reads the user credentials and the OrderBean, lays out the sections, fills prices, lists the
     * cart goods and starts the remote requests. totalCost must be set by the business-type setter
     * before the coupon request, which sends its float value.
     */
    private void initData() {
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        Intent intent = getIntent();
        // Without an order the screen closes at once; isCartClear is still false here, so finish()
        // leaves the Cart as it was.
        if (!intent.hasExtra("orderBean")) {
            finish();
            return;
        }
        orderBean = (OrderBean) intent.getSerializableExtra("orderBean");
        if (orderBean == null) {
            finish();
            return;
        }
        if (intent.hasExtra("isGather")) {
            isGather = intent.getBooleanExtra("isGather", false);
        }
        // Order type 0 and types 1 or 2 get different titles; any other type keeps the title from
        // the layout.
        if (orderBean.getOrderType() == 0) {
            titleBar.setTitle_text("确认订单");
        } else if (orderBean.getOrderType() == 1 || orderBean.getOrderType() == 2) {
            titleBar.setTitle_text("确认报名");
        }
        // viewControl must be non-null; every visibility decision below and in onClick reads it.
        viewControl = orderBean.getViewControl();
        llChooseAddress.setVisibility(viewControl.isNeedAddress() ? View.VISIBLE : View.GONE);
        rlCoupon.setVisibility(viewControl.isNeedCoupon() ? View.VISIBLE : View.GONE);
        rlDeliveryNote.setVisibility(viewControl.isNeedDeliveryNote() ? View.VISIBLE : View.GONE);
        rlSelectInvoice.setVisibility(viewControl.isNeedShowInvoice() ? View.VISIBLE : View.GONE);
        llPayWay.setVisibility(viewControl.isNeedPayWay() ? View.VISIBLE : View.GONE);
        rlMerchant.setVisibility(viewControl.isNeedProductList() ? View.VISIBLE : View.GONE);
        llMeals.setVisibility(viewControl.isNeedProductList() ? View.VISIBLE : View.GONE);
        rlActivityTitle.setVisibility(viewControl.isNeedActivityTitle() ? View.VISIBLE : View.GONE);
        rlPackageCharge.setVisibility(viewControl.isNeedPackageCharge() ? View.VISIBLE : View.GONE);
        rlDeliveryCharge.setVisibility(viewControl.isNeedDeliveryCharge() ? View.VISIBLE : View.GONE);
        rlServerCharge.setVisibility(viewControl.isNeedServerCharge() ? View.VISIBLE : View.GONE);
        rlCouponCharge.setVisibility(viewControl.isNeedCouponCharge() ? View.VISIBLE : View.GONE);
        // Runs before the per-type setters. For an unchangeable order the note placeholder has
        // already been blanked, so setCommodityPayData no longer copies the cart memo into it.
        setOrderChangable(viewControl.isChangeable());
        // business type: 0 pending pay, 1 commodity, 2 virtual, 3 activity, 4 UGC activity
        switch (orderBean.getBusinessType()) {
            case 0:
                setPendingPayData(orderBean);
                break;
            case 1:
                setCommodityPayData(orderBean);
                break;
            case 2:
                setVirtualPayData(orderBean);
                break;
            case 3:
                setActivityPayData(orderBean);
                break;
            case 4:
                setUGCActivityPayData(orderBean);
                break;
        }
        // One row per cart good, shown as "name(spec)". The spec is the first chosen entry of the
        // good's spec list, or the good's own spec name when it has no list; a list with nothing
        // chosen gives "Rice()" for a good named Rice.
        if (viewControl.isNeedProductList()) {
            for (int i = 0; i < Cart.getSingleton().getCartList().size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.ordername_item, null);
                Good good = Cart.getSingleton().getCartList().get(i);
                String specsName = "";
                List<Specs> mSpecsList = good.getSpecsList();
                if (mSpecsList != null && mSpecsList.size() > 0) {
                    for (int j = 0; j < mSpecsList.size(); j++) {
                        if (mSpecsList.get(j).isChoose()) {
                            specsName = mSpecsList.get(j).getSpecsName();
                            break;
                        }
                    }
                } else {
                    specsName = good.getSpecsName();
                }
                ((TextView) view.findViewById(R.id.tv_meal_name))
                        .setText(String.format("%1$s(%2$s)", good.getName(), specsName));
                llMeals.addView(view);
            }
        }
        // Only new orders look up the default address and coupon availability; a pending order
        // keeps the address and coupon already filled in by setPendingPayData.
        if (orderBean.getBusinessType() != 0) {
            if (viewControl.isNeedAddress()) {
                getDefaultAddress(true);
            }
            // Starts the coupon charge row at zero until a coupon is picked in onActivityResult.
            tvCouponCharge.setText("-¥0");
            RequestMethod.findIsAvailableCoupon(this, this, userId, token, orderBean.getCouponType() + "", orderBean.getBusinessId(), totalCost.floatValue());
        }
        // Channels are fetched for every order type; the reply shows the allowed options and, for
        // non-pending orders, selects one.
        RequestMethod.getChannel(this, this, userId, token, orderBean.getOrderType(), orderBean.getBusinessId());
    }

    /**
     * For an unchangeable order, each editable row gets a touch listener that consumes every event
     * and shows the toast, so taps never reach onClick. Passing true changes nothing and does not
     * remove listeners set by an earlier call with false.
     */
    private void setOrderChangable(boolean changeable) {
        this.orderImmutable = !changeable;
        if (orderImmutable) {
            rlSelectInvoice.setClickable(false);
            rlSelectInvoice.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    showUnvalaidOperation();
                    return true;
                }
            });
            swInvoice.setClickable(false);
            swInvoice.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    showUnvalaidOperation();
                    return true;
                }
            });
            etInvoice.setClickable(false);
            etInvoice.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    showUnvalaidOperation();
                    return true;
                }
            });
            rlCoupon.setClickable(false);
            rlCoupon.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    showUnvalaidOperation();
                    return true;
                }
            });
            rlDeliveryNote.setClickable(false);
            rlDeliveryNote.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    showUnvalaidOperation();
                    return true;
                }
            });
            llChooseAddress.setClickable(false);
            llChooseAddress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    showUnvalaidOperation();
                    return true;
                }
            });
            // An applied coupon keeps its text; only the empty-coupon hint is cleared.
            if (coupon == null) {
                tvCouponContent.setText("");
            }
            // The note placeholder is blanked so a locked order shows no invitation to add a note.
            if (tvDeliveryNote.getText().toString().equals("添加备注")) {
                tvDeliveryNote.setText("");
            }
        }
    }

    private void showUnvalaidOperation() {
        ToastUtil.makeShortText(this, "订单已生成，相关信息不能修改");
    }

    /**
     * Commodity orders show the cart's transport and package fees and a total from calc(); in
     * normal cart mode transport "5" and package "2" give "¥7.0".
     */
    private void setCommodityPayData(OrderBean orderBean) {
        OrderBean.CommodityOrderBean commodityOrderBean = (OrderBean.CommodityOrderBean) orderBean;
        totalCost = calc();
        tvStoreName.setText(commodityOrderBean.getTitle());
        tvDeliveryCost.setText("¥" + Cart.getSingleton().getDi().getCorpTranPrice());
        tvPackageCost.setText("¥" + Cart.getSingleton().getDi().getCorpPackagePrice());
        tvTotalPrice.setText("¥" + totalCost.doubleValue());
        // The cart memo fills the note only while it still shows the placeholder, so a note the
        // user typed is not overwritten.
        if ("添加备注".equals(tvDeliveryNote.getText().toString()) && Cart.getSingleton().getDi().getMemoInformation() != null) {
            tvDeliveryNote.setText(Cart.getSingleton().getDi().getMemoInformation());
        }
    }

    /**
     * Virtual orders show the transport price in the service cost row; in preferential cart mode
     * calc() counts only that price.
     */
    private void setVirtualPayData(OrderBean orderBean) {
        OrderBean.PreferenceOrderBean preferenceOrderBean = (OrderBean.PreferenceOrderBean) orderBean;
        totalCost = calc();
        tvStoreName.setText(preferenceOrderBean.getTitle());
        tvServerCost.setText("¥" + Cart.getSingleton().getDi().getCorpTranPrice());
        tvTotalPrice.setText("¥" + totalCost.doubleValue());
    }

    private void setActivityPayData(OrderBean orderBean) {
        OrderBean.ActivityOrderBean activityOrderBean = (OrderBean.ActivityOrderBean) orderBean;
        tvActivityNumber.setText("× " + activityOrderBean.getActivityNumber());
        tvActivityTitle.setText(activityOrderBean.getTitle());
        // Going through String.valueOf keeps the printed decimal, so a cost of 0.1 becomes exactly
        // 0.1 rather than the binary expansion of the double.
        totalCost = new BigDecimal(String.valueOf(activityOrderBean.getActiveCost()));
        tvTotalPrice.setText("¥" + totalCost.doubleValue());
    }

    private void setUGCActivityPayData(OrderBean orderBean) {
        OrderBean.UGCActivityOrderBean ugcActivityOrderBean = (OrderBean.UGCActivityOrderBean) orderBean;
        tvActivityNumber.setText("× " + ugcActivityOrderBean.getActivityNumber());
        tvActivityTitle.setText(ugcActivityOrderBean.getTitle());
        totalCost = new BigDecimal(String.valueOf(ugcActivityOrderBean.getActiveCost()));
        tvTotalPrice.setText("¥" + totalCost.doubleValue());
    }

    /**
     * Restores a saved order: address, note, invoice, coupon, total and the stored pay choice. It
     * also reads the saved order id and points, and marks the cart to be cleared on leave.
     */
    private void setPendingPayData(OrderBean orderBean) {
        OrderBean.PendingPayOrderBean pendingPayOrderBean = (OrderBean.PendingPayOrderBean) orderBean;
        if (pendingPayOrderBean.getViewControl().isNeedAddress()) {
            address = new Address();
            int addressId;
            // An address id that is not an integer becomes 0, which the pay button treats as no
            // address and answers with "please add an address".
            try {
                addressId = Integer.parseInt(((OrderBean.PendingPayOrderBean) orderBean).getAddressId());
            } catch (NumberFormatException e) {
                addressId = 0;
                e.printStackTrace();
            }
            address.setAddressId(addressId);
            llAddress.setVisibility(View.VISIBLE);
            tvAddressAdd.setVisibility(View.GONE);
            tvName.setText(pendingPayOrderBean.getUsername());
            tvPhone.setText(pendingPayOrderBean.getPhone());
            tvAddressName.setText(pendingPayOrderBean.getAddressName());
            tvAddressBottom.setText("送至：" + pendingPayOrderBean.getAddressName());
            tvDefaultAddress.setVisibility(pendingPayOrderBean.isDefault() ? View.VISIBLE : View.GONE);
            String tagName = pendingPayOrderBean.getTagName();
            if (!TextUtils.isEmpty(tagName)) {
                tvAddressTag.setText(tagName);
                tvAddressTag.setVisibility(View.VISIBLE);
            } else {
                tvAddressTag.setVisibility(View.GONE);
            }
        }
        payAccountId = pendingPayOrderBean.getPayAccountId();
        payOrderIntegral = pendingPayOrderBean.getPayOrderIntegral();
        orderId = pendingPayOrderBean.getOrderId();
        String transNote = pendingPayOrderBean.getTransNote();
        if (!TextUtils.isEmpty(transNote)) {
            tvDeliveryNote.setText(transNote);
        } else {
            tvDeliveryNote.setText("");
        }
        // The invoice block is shown only when the saved order had one and this layout shows
        // invoices at all.
        if (pendingPayOrderBean.isInvoice() && viewControl.isNeedShowInvoice()) {
            swInvoice.setState(true);
            rlInvoice.setVisibility(View.VISIBLE);
            etInvoice.setText(pendingPayOrderBean.getInvoiceTitle());
            etInvoice.clearFocus();
            etInvoice.setCursorVisible(false);
        }
        String costPrice = pendingPayOrderBean.getCouponCost();
        String couponId = pendingPayOrderBean.getCouponId();
        // A coupon counts only when its id is non-empty and not "0"; id "12" with cost "5" shows
        // "减5元" and "-¥5".
        if (!TextUtils.isEmpty(couponId) && !couponId.equals("0")) {
            tvCouponContent.setText(String.format("减%1$s元", costPrice));
            tvCouponCharge.setText("-¥" + costPrice);
        } else {
            tvCouponCharge.setText("-¥0");
        }
        // The shown total comes from the server's saved total, not from calc().
        tvTotalPrice.setText("¥" + pendingPayOrderBean.getTotalPrice());
        String payType = pendingPayOrderBean.getPayType();
        String payWay = pendingPayOrderBean.getPayWay();
        // Logs a statistic with the saved payWay; isGather decides the type code.
        HashMap<String, String> map = new HashMap<>();
        if (isGather) {
            map.put("type", "107");
        }else {
            map.put("type", "455");
        }
        map.put("bizId", orderBean.getBusinessId());
        map.put("payWay", payWay);
        RequestMethod.statisticNew(this, new RequestListener() {
            @Override
            public void result(String result, boolean result1, int requstCode) {
            }
        }, map);
        // Stored payType "1" with payWay "1" selects Alipay and "1" with "2" selects WeChat; any
        // other pair leaves channel null, so the pay button then asks the user to choose a method.
        if (payType.equals("1") && payWay.equals("1")) {
            ivChooseZhifubao.setImageResource(R.drawable.address_default_true);
            ivChooseWx.setImageResource(R.drawable.address_default_false);
            tvPay.setText("立即支付");
            channel = CHANNEL_ALIPAY;
        } else if (payType.equals("1") && payWay.equals("2")) {
            ivChooseZhifubao.setImageResource(R.drawable.address_default_false);
            ivChooseWx.setImageResource(R.drawable.address_default_true);
            tvPay.setText("立即支付");
            channel = CHANNEL_WX;
        }
        // The order is already saved, so leaving this screen empties the cart.
        isCartClear = true;
        // totalCost is recomputed from the cart fees for the coupon list, while the displayed
        // total stays the server's.
        totalCost = calc();
        // titleType picks which rows get text: "1" to "3" delivery and package fees, "4" and "5"
        // the service fee, "6" the activity title.
        switch (pendingPayOrderBean.getTitleType()) {
            case "1":
            case "2":
            case "3":
                tvDeliveryCost.setText("¥" + Cart.getSingleton().getDi().getCorpTranPrice());
                tvPackageCost.setText("¥" + Cart.getSingleton().getDi().getCorpPackagePrice());
                tvStoreName.setText(pendingPayOrderBean.getTitle());
                break;
            case "4":
                tvServerCost.setText("¥" + Cart.getSingleton().getDi().getCorpTranPrice());
                tvStoreName.setText(pendingPayOrderBean.getTitle());
                break;
            case "5":
                tvServerCost.setText("¥" + Cart.getSingleton().getDi().getCorpTranPrice());
                tvStoreName.setText(pendingPayOrderBean.getTitle());
                break;
            case "6":
                tvActivityTitle.setText(pendingPayOrderBean.getTitle());
                break;
        }
    }

    /**
     * All tappable rows share onClick, the scroll view's touches drive the bottom address bar in
     * onTouch, and the invoice switch reports to open() and close().
     */
    private void setListener() {
        swInvoice.setSlideListener(this);
        rlZhifubao.setOnClickListener(this);
        rlWx.setOnClickListener(this);
        titleBar.setTopBarClickListener(this);
        llChooseAddress.setOnClickListener(this);
        rlDeliveryNote.setOnClickListener(this);
        rlPay.setOnClickListener(this);
        rlCoupon.setOnClickListener(this);
        scrollView.setOnTouchListener(this);
    }

    /**
     * Returns without a request when Utils.noArrayNull rejects the credentials; otherwise the
     * reply arrives in result() as HTTP_GET_DEFAULT_ADDRESS, which also dismisses the dialog.
     */
    private void getDefaultAddress(boolean showDialog) {
        if (!Utils.noArrayNull(userId, token)) {
            return;
        }
        if (showDialog) {
            showWaitDialog();
        }
        RequestMethod.getDefaultAddress(ActivitySureOrderNew.this, userId, token);
    }

    /**
     * Handles taps on the address, coupon, note, pay and pay-option rows; editing rows are refused
     * while the order is unchangeable.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_choose_address:
                if (orderImmutable) {
                    showUnvalaidOperation();
                    return;
                }
                // Passes the current address id so the picker knows which one is selected; the
                // choice returns as SELECT_ADDRESS_SUCCESS.
                Intent intent = new Intent(this, ActivityReceivingAddress.class);
                if (null != address) {
                    intent.putExtra("addressId", address.getAddressId());
                }
                startActivityForResult(intent, SELECT_ADDRESS_SUCCESS);
                break;
            case R.id.rl_coupon:
                if (orderImmutable) {
                    showUnvalaidOperation();
                    return;
                }
                // Sends the same coupon type, business id and total used for the availability
                // request; the pick returns as SELECT_COUPON.
                Intent i = new Intent(this, ActivityCouponList.class);
                i.putExtra("type", 1);
                i.putExtra("couponType", orderBean.getCouponType() + "");
                i.putExtra("businessId", orderBean.getBusinessId());
                i.putExtra("totalCost", totalCost.floatValue());
                startActivityForResult(i, SELECT_COUPON);
                break;
            case R.id.rl_delivery_note:
                if (orderImmutable) {
                    showUnvalaidOperation();
                    return;
                }
                intent = new Intent(this, ActivityDeliveryNote.class);
                String deliveryNote = tvDeliveryNote.getText().toString();
                String memo =  Cart.getSingleton().getDi().getMemoInformation();

                // Only a note typed by the user is passed on: not empty, not the placeholder and
                // not the cart memo. getOrderNew uses the same test to decide whether to send
                // transNote.
                if (!TextUtils.isEmpty(deliveryNote) && !deliveryNote.equals("添加备注") && !deliveryNote.equals(memo)) {
                    intent.putExtra("delivery_note", deliveryNote);
                }
                startActivityForResult(intent, DELIVERY_NOTE);
                break;
            case R.id.rl_pay:
                // The statistic is sent before the lock check, so every tap is counted even when
                // it is ignored.
                HashMap<String, String> map = new HashMap<>();
                if (isGather) {
                    map.put("type", "108");
                }else {
                    map.put("type", "456");
                }
                map.put("bizId",orderBean.getBusinessId());
                RequestMethod.statisticNew(this, new RequestListener() {
                    @Override
                    public void result(String result, boolean result1, int requstCode) {
                    }
                }, map);
                // A submission is already in progress; the tap does nothing else.
                if (isLocked) {
                    return;
                }
                // Checks run in order address, invoice title, deliverability, channel list, chosen
                // channel; each failure shows a toast and returns before the lock is taken.
                if (viewControl.isNeedAddress()) {
                    if (address == null || address.getAddressId() == 0) {
                        ToastUtil.makeShortText(this, "请添加收货地址");
                        return;
                    }
                }
                if (viewControl.isNeedShowInvoice() && swInvoice.getState() && etInvoice.getText().toString().equals("")) {
                    ToastUtil.makeShortText(this, "请输入发票抬头");
                    return;
                }
                if (checkAddressAvailable != null && checkAddressAvailable.getTranStatus() == 0) {
                    ToastUtil.makeLongText(ActivitySureOrderNew.this, checkAddressAvailable.getMsg());
                    return;
                }
                // Every order, pending ones included, needs the channel list before paying.
                if (payChannel == null) {
                    ToastUtil.makeShortText(ActivitySureOrderNew.this, "未获取到渠道信息");
                    return;
                }
                if (TextUtils.isEmpty(channel)) {
                    ToastUtil.makeShortText(ActivitySureOrderNew.this, "请选择支付方式");
                    return;
                }
                // Locked before any request so a second tap cannot submit again while this one is
                // starting.
                isLocked = true;
                showWaitDialog();
                // Business type 0 pays the saved order with the channel from its stored pay
                // choice, 1 and 2 pay or save a goods order, 3 pays or saves an activity order,
                // and 4 joins a UGC activity before paying.
                switch (orderBean.getBusinessType()) {
                    case 0:
                        OrderBean.PendingPayOrderBean pendingPayOrderBean = (OrderBean.PendingPayOrderBean) orderBean;
                        if ("1".equals(pendingPayOrderBean.getPayType()) && "1".equals(pendingPayOrderBean.getPayWay())) {
                            pay(CHANNEL_ALIPAY, getPayAccountId(), orderBean.getOrderType(), ((OrderBean.PendingPayOrderBean) orderBean).getOrderId());
                        } else if ("1".equals(pendingPayOrderBean.getPayType()) && "2".equals(pendingPayOrderBean.getPayWay())) {
                            pay(CHANNEL_WX, getPayAccountId(), orderBean.getOrderType(), ((OrderBean.PendingPayOrderBean) orderBean).getOrderId());
                        }
                        break;
                    case 2:
                    case 1:
                        // titleType "0" always saves a new order, even when an order id is already
                        // known; the save reply then calls pay().
                        if (!TextUtils.isEmpty(orderId) && !orderBean.getTitleType().equals("0")) {
                            pay(channel, getPayAccountId(), orderBean.getOrderType(), orderId);
                        } else {
                            RequestMethod.getOrderSaveNew(ActivitySureOrderNew.this, getOrderNew(), getOrderDetails(), userId, token);
                        }
                        break;
                    case 4:
                        payUGC((OrderBean.UGCActivityOrderBean) orderBean);
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(orderId) && !orderBean.getTitleType().equals("0")) {
                            pay(channel, getPayAccountId(), orderBean.getOrderType(), orderId);
                        } else {
                            // The reply comes back as HTTP_ACTIVEORDERSAVE, which decides between
                            // paying and the free success page.
                            RequestMethod.activeOrderSave(ActivitySureOrderNew.this, ActivitySureOrderNew.this, getActiveOrder((OrderBean.ActivityOrderBean) orderBean), userId, token);
                        }
                        break;
                }
                break;
            case R.id.rl_wx:
                // Logs the WeChat choice with payWay "0" (Alipay logs "1"). The channel reply's
                // performClick also runs this, so an automatic selection is logged too.
                HashMap<String, String> map1 = new HashMap<>();
                if (isGather) {
                    map1.put("type","107");
                }else {
                    map1.put("type","455");
                }
                map1.put("payWay","0");
                map1.put("bizId",orderBean.getBusinessId());
                RequestMethod.statisticNew(this, new RequestListener() {
                    @Override
                    public void result(String result, boolean result1, int requstCode) {
                    }
                }, map1);
                if (orderImmutable) {
                    showUnvalaidOperation();
                    return;
                }
                ivChooseZhifubao.setImageResource(R.drawable.address_default_false);
                ivChooseWx.setImageResource(R.drawable.address_default_true);
                // Same code pair as a pending order's stored choice: payWay "2" for WeChat and "1"
                // for Alipay, each with payType "1".
                payWay = "2";
                payType = "1";
                channel = CHANNEL_WX;
                tvPay.setText("立即支付");
                break;
            case R.id.rl_zhifubao:
                HashMap<String, String> map2 = new HashMap<>();
                if (isGather) {
                    map2.put("type","107");
                }else {
                    map2.put("type","455");
                }
                map2.put("payWay","1");
                map2.put("bizId",orderBean.getBusinessId());
                RequestMethod.statisticNew(this, new RequestListener() {
                    @Override
                    public void result(String result, boolean result1, int requstCode) {
                    }
                }, map2);
                if (orderImmutable) {
                    showUnvalaidOperation();
                    return;
                }
                ivChooseZhifubao.setImageResource(R.drawable.address_default_true);
                ivChooseWx.setImageResource(R.drawable.address_default_false);
                payWay = "1";
                payType = "1";
                channel = CHANNEL_ALIPAY;
                tvPay.setText("立即支付");
                break;
        }
    }

    /**
     * Sums only the fees held by the cart's delivery info, not the goods: transport alone in
     * preferential mode, transport plus package otherwise. Fee strings must be numeric text for
     * new BigDecimal; a null cart list or delivery info gives zero.
     */
    private BigDecimal calc() {
        BigDecimal totalCost = BigDecimal.ZERO;
        Cart cart = Cart.getSingleton();
        // In preferential mode, when the first good's type is not 0, the shared cart's transport
        // price is set to "0"; this persists for later calc() calls, the order JSON and the fee
        // rows.
        if (!Cart.isEmpty()) {
            Good good = cart.getCartList().get(0);
            if (Cart.getMode() == Cart.MODE_PREFERENTIAL && good.getType() != 0) {
                cart.getDi().setCorpTranPrice("0");
            }
        }
        if (null != cart.getCartList()) {
            for (int i = 0; i < cart.getCartList().size(); i++) {
                Good good = cart.getCartList().get(i);
            }
            if (cart.getDi() != null) {
                // Example: transport "5" and package "2" give 7 in normal mode; in preferential
                // mode they give 5, or 0 when the rule above has zeroed transport.
                if (Cart.getMode() == Cart.MODE_PREFERENTIAL) {
                    totalCost = totalCost.add(new BigDecimal(cart.getDi().getCorpTranPrice()));
                } else {
                    totalCost = totalCost.add(new BigDecimal(cart.getDi().getCorpTranPrice()))
                            .add(new BigDecimal(cart.getDi().getCorpPackagePrice()));
                }
            } else {
                totalCost = BigDecimal.ZERO;
            }
        }
        return totalCost;
    }

    /**
     * Builds the activity save body: address only when required and known, coupon id only when one
     * was picked, and the account id of the chosen channel. A JSON error makes it return an empty
     * string.
     */
    private String getActiveOrder(OrderBean.ActivityOrderBean activityOrderBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            if (viewControl.isNeedAddress() && address != null) {
                jsonObject.put("addressId", address.getAddressId());
            }
            jsonObject.put("payWay", payWay);
            jsonObject.put("payType", payType);
            jsonObject.put("activeId", activityOrderBean.getBusinessId());
            if (coupon != null) {
                jsonObject.put("couponId", coupon.getCouponId());
            }
            jsonObject.put("activeCount", activityOrderBean.getActivityNumber());
            jsonObject.put("payAccountId", getPayAccountId());
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }

    /**
     * Builds the goods order body from the title, cart fees, note, invoice, pay choice and coupon,
     * with discountCost always "0". isTeam is added only for business type 2, as 1 or 0 from
     * isVirtual; a JSON error returns an empty string.
     */
    private String getOrderNew() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            if (viewControl.isNeedAddress() && address != null) {
                jsonObject.put("addressId", address.getAddressId());
            }
            String deliveryNote = tvDeliveryNote.getText().toString();
            String memo =  Cart.getSingleton().getDi().getMemoInformation();
            if (!TextUtils.isEmpty(deliveryNote) && !deliveryNote.equals("添加备注") && !deliveryNote.equals(memo)) {
                jsonObject.put("transNote", deliveryNote);
            }
            jsonObject.put("title", orderBean.getTitle());
            jsonObject.put("titleType", orderBean.getTitleType());
            jsonObject.put("transCost", Cart.getSingleton().getDi().getCorpTranPrice());
            jsonObject.put("packageCost", Cart.getSingleton().getDi().getCorpPackagePrice());
            jsonObject.put("discountCost", "0");
            // The switch state alone decides the invoice fields; the title is sent only while it
            // is on.
            jsonObject.put("isInvoice", swInvoice.getState() ? 1 : 0);
            if (swInvoice.getState()) {
                jsonObject.put("invoiceTitle", etInvoice.getText().toString());
            }
            jsonObject.put("payWay", payWay);
            jsonObject.put("payType", payType);
            if (coupon != null) {
                jsonObject.put("couponId", coupon.getCouponId());
                jsonObject.put("couponCost", coupon.getCostPrice());
            }
            if (orderBean.getBusinessType() == 2) {
                jsonObject.put("isTeam", ((OrderBean.PreferenceOrderBean) orderBean).isVirtual() ? 1 : 0);
            }
            jsonObject.put("payAccountId", getPayAccountId());
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }

    /**
     * Lists one {"specsId"} object per chosen spec of each good, or the good's own specsId when it
     * has no spec list. Unlike the product rows, every chosen spec is sent, so a good with two
     * chosen specs gives two entries; on a JSON error the entries built so far are returned.
     */
    private String getOrderDetails() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (Good good : Cart.getSingleton().getCartList()) {
                List<Specs> mSpecsList = good.getSpecsList();
                if (mSpecsList != null && mSpecsList.size() > 0) {
                    for (Specs specs : mSpecsList) {
                        if (specs.isChoose()) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("specsId", specs.getSpecsId());
                            jsonArray.put(jsonObject);
                        }
                    }
                } else {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("specsId", good.getSpecsId());
                    jsonArray.put(jsonObject);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    /**
     * Asks the server for a payment signature for the given order and channel and starts the
     * matching payment app. It clears isLocked first so the pay button works again; orderType 2
     * sends the id as joinId, others as orderId.
     */
    public void pay(String payWay, int accountId, int orderType, String orderId) {
        isLocked = false;
        final Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("equipmentKey", MyApplication.equipmentKey);
        map.put("equipmentName", MyApplication.equipmentName);
        map.put("phoneType", MyApplication.phoneType);
        map.put("accountId", accountId + "");
        map.put("orderType", orderType + "");
        if (orderType == 2) {
            map.put("joinId", orderId);
        } else {
            map.put("orderId", orderId);
        }
        map.put("channel", payWay);
        // The Alipay task is built for every call but only executed when the reply is for
        // "alipay"; its success and confirm results are both verified on the server.
        final ALIPayTask aliPay = new ALIPayTask(this, payWay).callback(new ALIPayTask.PayCallback() {
            @Override
            public void onPreExecute() {
                showWaitDialog();
            }

            @Override
            public void onPaySuccess(PayResult payResult) {
                verifyAliSign(payResult.getResult());
            }

            @Override
            public void onPayFailed(PayResult payResult) {
                // The code treats status "6001" as a cancel and any other failure status as a
                // failed payment.
                if ("6001".equals(payResult.getResultStatus())) {
                    afterPay("cancel");
                } else {
                    afterPay("fail");
                }
            }

            @Override
            public void onCancelled(Map<String, String> result) {

            }

            @Override
            public void onPayConfirm(PayResult payResult) {
                verifyAliSign(payResult.getResult());
            }

            @Override
            public void onPostExecute() {
                dismissWaitDialog();
            }
        });
        // The reply is parsed per channel: Alipay gets the signed order string in "data"; WeChat
        // gets a prepay bean that PayManager turns into the SDK request, whose result comes back
        // through onResp.
        RequestMethod.paySignatures(this, new RequestListener() {
            @Override
            public void result(String result, boolean result1, int requstCode) {
                if (payWay.equals("alipay")) {
                    Bundle bd = ParserUtil.parserBaseData(result);
                    if (result1) {
                        String data = bd.getString("data");
                        LogUtil.e(">>>", data);
                        aliPay.execute(data);
                    } else {
                        ToastUtil.makeShortText(ActivitySureOrderNew.this, bd.getString("message"));
                    }
                } else if (payWay.equals("wx")) {
                    //微信支付
                    Bundle bd = ParserUtil.parserWXPrepay(result);
                    if (result1) {
                        WXPrepayBean mWXPrepayBean = (WXPrepayBean) bd.getSerializable("data");
                        String type = "1";
                        // The type given to PayManager is "0" for order type 2 and "1" otherwise,
                        // mirroring the joinId and orderId split above.
                        if (orderType == 2) {
                            type = "0";
                        }
                        // When PayManager returns false, afterPay("") shows no toast but still
                        // opens the order detail page for order types other than 2.
                        if (!PayManager.getInstance().setWxConstants(mWXPrepayBean, accountId, orderId, ActivitySureOrderNew.this, type, payOrderIntegral + "")) {
                            //如果没有支付信息则直接设置未支付状态
                            afterPay("");
                        }
                    } else {
                        String msg_content = bd.getString("message");
                        ToastUtil.makeShortText(ActivitySureOrderNew.this, msg_content);
                    }
                }

            }
        }, map);
    }

    /**
     * Sends the Alipay result string to the server; the ALIPAY_VERIFY_SIGN reply calls
     * afterPay("success") only when the server accepts it.
     */
    private void verifyAliSign(String signedStr) {
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("result", signedStr);
        RequestMethod.alipayVerifySign(this, this, userId, token, params);
    }

    /**
     * A WeChat result can arrive as a new intent to this running activity; setIntent keeps
     * getIntent current before handleIntent routes it to onResp.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Dismisses the dialog for every response. For a pay response, 0 asks the server to confirm
     * the trade with the account and trade number from WxConstant, -1 reports failure and -2
     * reports cancel; other codes change nothing more.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        dismissWaitDialog();
        // 5: WeChat pay response
        if (baseResp.getType() == 5) {
            LogUtil.d("WXPAYERRCODE", "onPayFinish, errCode = " + baseResp.errCode);
            if (baseResp.errCode == 0) {
                LogUtil.e(tag, "支付成功");
                //通知 支付结果及支付方式
                Map<String, String> map = new HashMap<>();
                map.put("accountId", WxConstant.ACCOUNTID);
                map.put("orderType", orderBean.getOrderType() + "");
                map.put("outTradeNo", WxConstant.ORDERID);
                RequestMethod.wechatQuery(ActivitySureOrderNew.this, ActivitySureOrderNew.this, userId, token, map);
            } else if (baseResp.errCode == -1) {
                LogUtil.e(tag, "支付错误");
                afterPay("fail");

            } else if (baseResp.errCode == -2) {
                LogUtil.e(tag, "取消支付");
                afterPay("cancel");
            }
        }
    }

    /**
     * Joins the UGC activity with the count, chosen channel and note; the UGC_JOIN reply supplies
     * the join id that pay() sends as joinId for order type 2.
     */
    private void payUGC(OrderBean.UGCActivityOrderBean orderBean) {
        showWaitDialog();
        RequestMethod.ugcJoin(this, this, userId, token,
                orderBean.getBusinessId(), orderBean.getActivityNumber() + "", channel, orderBean.getActiveNote());
    }

    /**
     * Shows the bottom "deliver to" bar once the scroll passes the address block's height.
     * measure(0, 0) uses unspecified specs, so the height is the block's natural height; returning
     * false lets the scroll view still handle the touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (address != null) {
            int height = 0;
            llAddress.measure(0, 0);
            height = llAddress.getMeasuredHeight();
            llAddressBottom.setVisibility(scrollView.getScrollY() > height ? View.VISIBLE : View.GONE);
        } else {
            llAddressBottom.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * Every exit, including back, the title bar, the missing-order check and the payment outcomes,
     * goes through here, so the cart is cleared and IS_CART_CLEAR posted whenever the flag is set.
     */
    @Override
    public void finish() {
        if (isCartClear) {
            Cart.clear();
            EventBus.getDefault().postSticky(true, IS_CART_CLEAR);
        }
        super.finish();
    }

    @Override
    public void leftClick() {
        finish();
    }

    /**
     * Applies the results of the address picker, note editor and coupon list, and leaves for home
     * when a success screen returns RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_ADDRESS_SUCCESS:
                // A valid address fills the same views as the default address reply and checks
                // deliverability against the first cart good's getUserId(). An address with id 0
                // is stored but ends the case early, so the delete flag is not read.
                if (data != null && data.hasExtra("address")) {
                    address = (Address) data.getSerializableExtra("address");
                    if (address != null && address.getAddressId() != 0) {
                        llAddress.setVisibility(View.VISIBLE);
                        tvAddressAdd.setVisibility(View.GONE);
                        tvName.setText(address.getName());
                        tvPhone.setText(address.getPhone());
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(address.getBuildingName());
                        stringBuilder.append(address.getStreet());
                        stringBuilder.append(address.getAddressName());
                        tvAddressName.setText(stringBuilder.toString());
                        tvAddressBottom.setText("送至：" + stringBuilder.toString());
                        String tagName = address.getTagName();
                        if (!TextUtils.isEmpty(tagName)) {
                            tvAddressTag.setText(tagName);
                            tvAddressTag.setVisibility(View.VISIBLE);
                        } else {
                            tvAddressTag.setVisibility(View.GONE);
                        }
                        rangeType = address.getRangeType();
                        // Range types 2 and 3 show both outside-range notices; any other value
                        // hides them.
                        boolean visible = (2 == rangeType || 3 == rangeType);
                        tvAddressOutside.setVisibility(visible ? View.VISIBLE : View.GONE);
                        tvAddressOutside1.setVisibility(visible ? View.VISIBLE : View.GONE);
                        tvDefaultAddress.setVisibility(address.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
                        if (!Cart.isEmpty()) {
                            showWaitDialog();
                            RequestMethod.checkAddressAvailable(this, this, userId, token, address.getAddressId() + "", Cart.getSingleton().getCartList().get(0).getUserId() + "");
                        }
                    } else {
                        break;
                    }
                }
                // When the picker reports the address was deleted, the address views are reset and
                // address set to null, so the pay button will ask for a new one.
                if (data != null && data.hasExtra("address_delete")) {
                    boolean delete = data.getBooleanExtra("address_delete", false);
                    if (delete) {
                        llAddress.setVisibility(View.GONE);
                        tvAddressAdd.setVisibility(View.VISIBLE);
                        llAddressBottom.setVisibility(View.GONE);
                        tvAddressOutside.setVisibility(View.GONE);
                        tvAddressOutside1.setVisibility(View.GONE);
                        address = null;
                    }
                }
                break;
            case DELIVERY_NOTE:
                // An empty note from the editor brings back the placeholder, which the order body
                // then leaves out.
                if (data != null && data.hasExtra("data")) {
                    String note = data.getStringExtra("data");
                    if (!TextUtils.isEmpty(note)) {
                        tvDeliveryNote.setText(note);
                    } else {
                        tvDeliveryNote.setText("添加备注");
                    }
                }
                break;
            case SELECT_COUPON:
                if (data != null && data.hasExtra("data")) {
                    // The coupon only changes the displayed total, clamped at zero: totalCost 12.5
                    // with "3" shows "¥9.5", and 8 with "10" gives -2 and shows "¥0". The coupon
                    // itself is sent by id in the order body.
                    coupon = (Coupon) data.getSerializableExtra("data");
                    if (coupon != null) {
                        String price = coupon.getCostPrice();
                        tvCouponContent.setText(String.format("减%1$s元", price));
                        tvCouponCharge.setText("-¥" + price);
                        BigDecimal totalPrice = totalCost.subtract(new BigDecimal(String.valueOf(price)));
                        tvTotalPrice.setText("¥" +
                                (totalPrice.compareTo(BigDecimal.ZERO) > 0 ? totalPrice.toString() : "0"));
                    }
                }
                break;
            // RESULT_OK from a success screen posts OPERATION_DONE and returns the app to its home
            // screen.
            case REQUEST_ACTIVE:
                if (resultCode == RESULT_OK) {
                    postEventOk();
                    MyApplication.finishActivityListToHome();
                }
                break;
            case REQUEST_ORDER:
                if (resultCode == RESULT_OK) {
                    postEventOk();
                    MyApplication.finishActivityListToHome();
                }
                break;
        }
    }

    /**
     * Opens the pay success page when gotoPaySuccess is true, otherwise the order detail page, as
     * a zero-cost save does. Both get the order id, points, title type and a channel label, and
     * return as REQUEST_ORDER.
     */
    private void paySuccess(boolean gotoPaySuccess) {
        Intent paySuccessintent = new Intent();
        paySuccessintent.putExtra("orderId", orderId);
        paySuccessintent.putExtra("payOrderIntegral", payOrderIntegral);
        paySuccessintent.putExtra("titleType", orderBean.getTitleType());
        if (channel == CHANNEL_ALIPAY) {
            paySuccessintent.putExtra("title", "支付宝");
        } else if (channel == CHANNEL_WX) {
            paySuccessintent.putExtra("title", "微信");
        }
        if (gotoPaySuccess) {
            paySuccessintent.setClassName(this, ActivityPaySuccess.class.getName());
        } else {
            paySuccessintent.setClass(this, OrderDetailActivity.class);
        }
        startActivityForResult(paySuccessintent, REQUEST_ORDER);
    }

    /**
     * Central reply handler for every request started with this activity as listener. The base
     * result runs first and the wait dialog is dismissed before dispatch, so handlers that start
     * another request show it again.
     */
    @Override
    public void result(String result, boolean result1, int requstCode) {
        super.result(result, result1, requstCode);
        dismissWaitDialog();
        Bundle bd;
        switch (requstCode) {
            // On success a non-zero address fills the address views and starts the deliverability
            // check like a picked address. A saved invoice title is prefilled while the switch
            // stays off.
            case HttpStaticApi.HTTP_GET_DEFAULT_ADDRESS:
                bd = ParserUtil.parserGetDefaultAddress(result);
                if (result1) {
                    address = (Address) bd.getSerializable("data");
                    if (null != address && address.getAddressId() != 0) {
                        rangeType = address.getRangeType();
                        llAddress.setVisibility(View.VISIBLE);
                        tvAddressAdd.setVisibility(View.GONE);
                        tvName.setText(address.getName());
                        tvPhone.setText(address.getPhone());
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(address.getBuildingName());
                        stringBuilder.append(address.getStreet());
                        stringBuilder.append(address.getAddressName());
                        tvAddressName.setText(stringBuilder.toString());
                        tvAddressBottom.setText("送至：" + stringBuilder.toString());
                        String tagName = address.getTagName();
                        if (!TextUtils.isEmpty(tagName)) {
                            tvAddressTag.setText(tagName);
                            tvAddressTag.setVisibility(View.VISIBLE);
                        } else {
                            tvAddressTag.setVisibility(View.GONE);
                        }
                        boolean visible = (2 == rangeType || 3 == rangeType);
                        tvAddressOutside.setVisibility(visible ? View.VISIBLE : View.GONE);
                        tvAddressOutside1.setVisibility(visible ? View.VISIBLE : View.GONE);
                        tvDefaultAddress.setVisibility(address.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
                        if (!Cart.isEmpty()) {
                            showWaitDialog();
                            RequestMethod.checkAddressAvailable(this, this, userId, token, address.getAddressId() + "", Cart.getSingleton().getCartList().get(0).getUserId() + "");
                        }
                        String invoiceTitle = address.getInvoiceTitle();
                        if (!TextUtils.isEmpty(invoiceTitle) && viewControl.isNeedShowInvoice()) {
                            swInvoice.setState(false);
                            rlInvoice.setVisibility(View.GONE);
                            etInvoice.setText(invoiceTitle);
                            etInvoice.clearFocus();
                        }
                    }
                } else {
                    // The code treats a failure with code 0 as "no default address" and only logs
                    // it; other failures show the server message.
                    if (bd.getInt("code") == 0) {
                        LogUtil.e("no_address", "no_address");
                    } else {
                        ToastUtil.makeShortText(this, bd.getString("message"));
                    }
                }
                break;
            // Writes the returned transport price into both fee rows and the cart, then recomputes
            // the total: price 6 with package "2" in normal mode shows "¥8". A tranStatus of 0
            // shows the warning and blocks the pay button.
            case HttpStaticApi.ADDRESS_AVAILABLE:
                bd = ParserUtil.parserAddressAvailable(result);
                if (bd != null) {
                    if (result1) {
                        checkAddressAvailable = (CheckAddressAvailable) bd.getSerializable("data");
                        int corpTranPrice = checkAddressAvailable.getCorpTranPrice();
                        BigDecimal transCost = new BigDecimal(corpTranPrice);
                        tvDeliveryCost.setText("¥" + transCost);
                        tvServerCost.setText("¥" + transCost);
                        tvDeliveryPrompt.setText(checkAddressAvailable.getMsg());
                        llWarning.setVisibility(checkAddressAvailable.getTranStatus() == 0 ? View.VISIBLE : View.GONE);
                        Cart.getSingleton().getDi().setCorpTranPrice(corpTranPrice + "");
                        totalCost = calc();
                        tvTotalPrice.setText("¥" + totalCost);
                    }
                }
                break;
            // Order save reply: unlocks the button, marks the cart for clearing and keeps the new
            // order id and points. For titleType other than "0" the screen is locked, so a later
            // tap pays this same order instead of saving again.
            case HttpStaticApi.HTTP_ORDER_SAVE:
                isLocked = false;
                dismissWaitDialog();
                bd = ParserUtil.parserOrderSave(result);
                if (bd != null) {
                    String message = bd.getString("message");
                    if (result1) {
                        isCartClear = true;
                        String price = bd.getString("actualCost");
                        orderId = bd.getString("orderId");
                        if (!orderBean.getTitleType().equals("0")) {
                            setOrderChangable(false);
                        }
                        payOrderIntegral = bd.getString("payOrderIntegral");
                        // Only an actual cost of zero at any scale, such as "0" or "0.00", counts as
                        // free and goes straight to the order detail page. An empty or missing cost
                        // still goes to payment, as does any other amount such as "12.5". Payment
                        // also needs payChannel to be loaded.
                        if (TextUtils.isEmpty(price) || new BigDecimal(price).signum() != 0) {
                            showWaitDialog();
                            if (payChannel != null) {
                                int accountId = getPayAccountId();
                                pay(channel, accountId, orderBean.getOrderType(), orderId);
                            }
                        } else {
                            paySuccess(false);
                        }
                    } else {
                        ToastUtil.makeShortText(ActivitySureOrderNew.this, message);
                    }
                }
                break;
            // Activity save reply, handled like the order save but ending on the activity success
            // page when nothing is owed.
            case HttpStaticApi.HTTP_ACTIVEORDERSAVE:
                isLocked = false;
                dismissWaitDialog();
                bd = ParserUtil.parserActiveOrderSave(result);
                if (bd != null) {
                    String message = bd.getString("message");
                    if (result1) {
                        isCartClear = true;
                        String price = bd.getString("actualCost");
                        orderId = bd.getString("orderId");
                        if (!orderBean.getTitleType().equals("0")) {
                            setOrderChangable(false);
                        }
                        payOrderIntegral = bd.getString("payOrderIntegral");
                        // This branch tests the other way round from the order save response: a
                        // null or empty cost goes to payment here. Only a cost of zero at any scale
                        // skips payment and opens the activity success page.
                        if (!TextUtils.isEmpty(price) && new BigDecimal(price).signum() == 0) {
                            activePaySuccess();
                        } else {
                            showWaitDialog();
                            int accountId = getPayAccountId();
                            pay(channel, accountId, orderBean.getOrderType(), orderId);
                        }
                    } else {
                        ToastUtil.makeShortText(this, message);
                    }
                }
                break;
            // The join reply's id is used as the payment id; nothing is paid when the channel list
            // has not arrived.
            case HttpStaticApi.UGC_JOIN:
                isLocked = false;
                bd = ParserUtil.parserUGCJoin(result);
                if (bd != null) {
                    if (result1) {
                        UGCJoinBean joinBean = (UGCJoinBean) bd.getSerializable("data");
                        if (payChannel != null) {
                            int accountId = getPayAccountId();
                            pay(channel, accountId, orderBean.getOrderType(), joinBean.getJoinId() + "");
                        }
                    } else {
                        ToastUtil.makeShortText(ActivitySureOrderNew.this, bd.getString("message"));
                    }
                }
                break;
            // Shows only the channels the server allows. For non-pending orders Alipay is selected
            // first, else WeChat, through performClick so onClick's selection and statistic both
            // run; pending orders keep their stored choice.
            case HttpStaticApi.PAY_GET_CHANNELS:
                bd = ParserUtil.parserPayChannel(result);
                if (bd != null) {
                    if (result1) {
                        payChannel = (PayChannel) bd.getSerializable("data");
                        if (payChannel != null) {
                            rlZhifubao.setVisibility(payChannel.isPayAlipay() ? View.VISIBLE : View.GONE);
                            rlWx.setVisibility(payChannel.isPayWechat() ? View.VISIBLE : View.GONE);
                            if (!(orderBean instanceof OrderBean.PendingPayOrderBean)) {
                                if (payChannel.isPayAlipay()) {
                                    rlZhifubao.performClick();
                                } else if (payChannel.isPayWechat()) {
                                    rlWx.performClick();
                                }
                            }

                        }
                    } else {
                        ToastUtil.makeShortText(ActivitySureOrderNew.this, bd.getString("message"));
                    }
                }
                break;
            // Alipay and WeChat confirmations both end in afterPay("success") once the server
            // agrees; otherwise only the message is shown.
            case HttpStaticApi.ALIPAY_VERIFY_SIGN:
                bd = ParserUtil.parserBase(result);
                if (bd != null) {
                    if (result1) {
                        afterPay("success");
                    } else {
                        ToastUtil.makeShortText(this, bd.getString("message"));
                    }
                }
                break;
            case HttpStaticApi.WECHAT_QUERY:
                bd = ParserUtil.parserBase(result);
                if (bd != null) {
                    if (result1) {
                        afterPay("success");
                    } else {
                        ToastUtil.makeShortText(this, bd.getString("message"));
                    }
                }
                break;
            // The code reads "1" in data as coupons available and makes the row tappable; any
            // other value marks none and disables it.
            case HttpStaticApi.HTTP_FINDISAVAILABLECOUPON:
                bd = ParserUtil.parserFindIsAvailableCoupon(result);
                if (bd != null) {
                    if (result1) {
                        String data = bd.getString("data");
                        if (data != null && data.equals("1")) {
                            tvCouponContent.setText("有可用代金券");
                            rlCoupon.setClickable(true);
                        } else {
                            tvCouponContent.setText("暂无可用代金券");
                            rlCoupon.setClickable(false);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Returns the account id of the chosen channel from the channel list, or 0 when no channel is
     * chosen; payChannel must be loaded whenever channel is set.
     */
    private int getPayAccountId() {
        int accountId = 0;
        if (channel == CHANNEL_ALIPAY) {
            accountId = payChannel.getAlipayAccountId();
        } else if (channel == CHANNEL_WX) {
            accountId = payChannel.getWechatAccountId();
        }
        return accountId;
    }

    /**
     * "success" empties the cart, then titleType "0" shows the signup toast, posts OPERATION_DONE
     * and closes, "1" to "5" open the pay success page and "6" the activity success page. Any
     * other result shows a toast for "fail", "cancel" or "invalid" (none for other text) and,
     * except for order type 2, replaces this screen with the order detail page.
     */
    private void afterPay(String result) {
        if (result.equals("success")) {
            Cart.clear();
            if (orderBean.getTitleType().equals("0")) {
                ToastUtil.makeLongText(this, "报名成功");
                postEventOk();
                finish();
            } else if (orderBean.getTitleType().equals("1") || orderBean.getTitleType().equals("2")
                    || orderBean.getTitleType().equals("3") || orderBean.getTitleType().equals("4")
                    || orderBean.getTitleType().equals("5")) {
                paySuccess(true);
            } else if (orderBean.getTitleType().equals("6")) {
                activePaySuccess();
            }
        } else {
            if (result.equals("fail"))
                ToastUtil.makeShortText(this, "支付失败");
            else if (result.equals("cancel"))
                ToastUtil.makeShortText(this, "您已取消支付");
            else if (result.equals("invalid"))
                ToastUtil.makeShortText(this, "插件未安装");
            if (orderBean.getOrderType() != 2) {
                Intent intent = new Intent(this, OrderDetailActivity.class);
                // CLEAR_TOP with gotoOrderList hands the detail page the order id, points and
                // channel label; order type 2 stays on this screen instead.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("orderId", orderId);
                intent.putExtra("payOrderIntegral", payOrderIntegral);
                intent.putExtra("titleType", orderBean.getTitleType());
                intent.putExtra("gotoOrderList", true);
                if (channel == CHANNEL_ALIPAY) {
                    intent.putExtra("title", "支付宝");
                } else if (channel == CHANNEL_WX) {
                    intent.putExtra("title", "微信");
                }
                startActivity(intent);
                finish();
            }

        }
    }

    /**
     * Posted sticky so a subscriber that registers later still receives RESULT_OK under
     * OPERATION_DONE.
     */
    private void postEventOk() {
        EventBus.getDefault().postSticky(RESULT_OK, OPERATION_DONE);
    }

    /**
     * Receives the WECHAT_DONE event; RESULT_OK passes completion on and closes the screen. The
     * sticky event is removed on every delivery so it does not fire again.
     */
    @Subscriber(tag = WECHAT_DONE)
    public void operationDone(int done) {
        if (done == RESULT_OK) {
            postEventOk();
            finish();
        }
        EventBus.getDefault().removeStickyEvent(Integer.class, WECHAT_DONE);
    }

    /**
     * Opens the pay success page for an activity with its id, title type, order id, points and
     * channel label; the result returns as REQUEST_ACTIVE.
     */
    private void activePaySuccess() {
        Intent intentActive = new Intent(this, ActivityPaySuccess.class);
        intentActive.putExtra("activityId", orderBean.getBusinessId());
        intentActive.putExtra("titleType", orderBean.getTitleType());
        intentActive.putExtra("orderId", orderId);
        intentActive.putExtra("payOrderIntegral", payOrderIntegral);
        if (channel == CHANNEL_ALIPAY) {
            intentActive.putExtra("title", "支付宝");
        } else if (channel == CHANNEL_WX) {
            intentActive.putExtra("title", "微信");
        }
        startActivityForResult(intentActive, REQUEST_ACTIVE);
    }

    /**
     * Invoice switch callbacks only show or hide the title input; the order body reads the switch
     * state, not this visibility.
     */
    @Override
    public void open() {
        rlInvoice.setVisibility(View.VISIBLE);
    }

    @Override
    public void close() {
        rlInvoice.setVisibility(View.GONE);
    }

}

/*
 * Shows a confirmation page for an order and takes it through payment. The order details come from
 * the launching intent: the order bean, the price, the addresses and the items. The service-type
 * string picks which section is filled and which save request is sent. Two requests run while the
 * page builds: one fetches the pay channel and one fetches the usable coupons, and both answers
 * arrive in result(). The pay button saves the order, then either finishes a free order at once or
 * opens PayPopupWindow. From the popup, onSurePay runs Alipay through ALIPayTask or WeChat Pay
 * through PayManager. Payment results come back through result() tags and onResp, which lead to a
 * success screen or the order list.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.bean.Address;
import com.obbero.lifefinancialstreet.bean.Coupon;
import com.obbero.lifefinancialstreet.bean.OrderAssistantBean;
import com.obbero.lifefinancialstreet.bean.PayChannel;
import com.obbero.lifefinancialstreet.bean.ServiceListBean;
import com.obbero.lifefinancialstreet.bean.WXPrepayBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.ScrollViewListener;
import com.obbero.lifefinancialstreet.util.LogUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.ObservableScrollView;
import com.obbero.lifefinancialstreet.view.customview.PayPopupWindow;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.pay.ALIPayTask;
import com.obbero.lifefinancialstreet.view.pay.PayManager;
import com.obbero.lifefinancialstreet.view.pay.PayResult;
import com.obbero.lifefinancialstreet.view.pay.WxConstant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

/**
 * Implements SurePayListener so the pay popup can call onSurePay. Implements IWXAPIEventHandler so
 * that api.handleIntent, in onCreate and onNewIntent, passes WeChat results to onResp.
 */
public class ActivitySureOrderAssistant extends BaseActivity implements PayPopupWindow.SurePayListener, IWXAPIEventHandler {
    /**
     * userId and token are read once in setData and sent with every request this page makes.
     */
    private String userId;
    private String token;
    private String phone;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.tv_good_info)
    TextView tvGoodInfo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;
    /**
     * linearLayout1 to linearLayout5 are per-service sections, and setServiceData makes exactly
     * one of them visible. linearLayout1 is for type "3", 2 for "4", 3 for "2", 4 for "1" and 5
     * for "6" to "10".
     */
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    /**
     * This is the first address card. setAddressData hides it when the intent has no "address"
     * extra.
     */
    @BindView(R.id.ll_address)
    RelativeLayout llAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.tv_car_address_detail_3)
    TextView tvCarAddressDetail3;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_phone_2)
    TextView tvPhone2;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_tag)
    TextView tvAddressTag;
    @BindView(R.id.tv_default_address)
    TextView tvDefaultAddress;
    @BindView(R.id.icon_address)
    ImageView iconAddress;
    /**
     * This is the second address card. It is shown when the intent carries "address2" (full
     * address) or "building" (plain text); rl1 and rl2 are its two alternative layouts.
     */
    @BindView(R.id.ll_address_2)
    RelativeLayout llAddress2;
    @BindView(R.id.tv_address_name_2)
    TextView tvAddressName2;
    @BindView(R.id.tv_address_name_3)
    TextView tvAddressName3;
    @BindView(R.id.tv_address_tag_2)
    TextView tvAddressTag2;
    @BindView(R.id.tv_default_address_2)
    TextView tvDefaultAddress2;
    @BindView(R.id.icon_address_2)
    ImageView iconAddress2;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * setAddressData measures this block, and the scroll listener uses its height as the point at
     * which the compact address bar appears.
     */
    @BindView(R.id.ll_address_total)
    LinearLayout llAddressTotal;
    /**
     * A compact address summary. It is shown only while the page is scrolled past the address
     * block.
     */
    @BindView(R.id.ll_address_bottom)
    LinearLayout llAddressBottom;
    @BindView(R.id.tv_service_time_2)
    TextView tvServiceTime2;
    @BindView(R.id.tv_good_info_2)
    TextView tvGoodInfo2;
    @BindView(R.id.tv_remark_2)
    TextView tvRemark2;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.tv_receipt)
    TextView tvReceipt;
    @BindView(R.id.tv_service_time_3)
    TextView tvServiceTime3;
    @BindView(R.id.tv_car_num_3)
    TextView tvCarNum3;
    @BindView(R.id.tv_gas_payway)
    TextView tvGasPayway;

    @BindView(R.id.tv_gas_number_3)
    TextView tvGasNumber3;
    @BindView(R.id.tv_gas_station_3)
    TextView tvGasStation3;
    @BindView(R.id.tv_remark_3)
    TextView tvRemark3;
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;
    @BindView(R.id.tv_service_time_4)
    TextView tvServiceTime4;
    @BindView(R.id.tv_car_num_4)
    TextView tvCarNum4;
    @BindView(R.id.tv_remark_4)
    TextView tvRemark4;
    @BindView(R.id.linearLayout4)
    LinearLayout linearLayout4;
    /**
     * This divider, like rlCouponCharge, is visible only when a coupon with a cost other than the
     * text "0" is selected.
     */
    @BindView(R.id.view_line_coupon)
    View view_line_coupon;
    @BindView(R.id.tv_coupon_content)
    TextView tvCouponContent;
    @BindView(R.id.tv_coupon_content_none)
    TextView tvCouponContentNone;
    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_actual_price_bottom)
    TextView tvActualPriceBottom;
    @BindView(R.id.tv_address_bottom)
    TextView tvAddressBottom;
    @BindView(R.id.iv_address_line)
    ImageView ivAddressLine;
    @BindView(R.id.tv_address_bottom_2)
    TextView tvAddressBottom2;
    @BindView(R.id.tv_good_height_2)
    TextView tvGoodHeight2;
    @BindView(R.id.ll_choose_address)
    LinearLayout llChooseAddress;
    @BindView(R.id.ll_choose_address_2)
    LinearLayout llChooseAddress2;
    @BindView(R.id.iv_service_type)
    ImageView iv_service_type;
    @BindView(R.id.iv_service_type_2)
    ImageView iv_service_type_2;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.relativeLayout_2)
    RelativeLayout relativeLayout2;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.tv_coupon_charge)
    TextView tvCouponCharge;
    @BindView(R.id.rl_coupon_charge)
    RelativeLayout rlCouponCharge;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.linearLayout5)
    LinearLayout linearLayout5;
    @BindView(R.id.tv_remark_5)
    TextView tvRemark5;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    /**
     * SELECT_COUPON is the request code for ActivityCouponList. REQUEST_ORDER is for the
     * pay-success screens, and a RESULT_OK from them returns the app to home.
     */
    private static final int SELECT_COUPON = 4;
    private static final int REQUEST_ORDER = 6;
    /**
     * This bean comes from the "bean" extra and is serialized to JSON on submit. Its service-type
     * string drives every switch here: "1" to "4" form one group and "6" to "10" the other. Any
     * other value matches no case, so nothing is filled or sent.
     */
    private OrderAssistantBean orderAssistantBean;
    private Address address;
    private Address address2;
    /**
     * Comes from the "price" extra and is parsed as a BigDecimal in setPriceData, so it must be a
     * decimal string such as "100.00".
     */
    private String price;
    /**
     * Rows from the save response. Each row holds the keys orderId, payOrderIntegral and
     * actualCost.
     */
    private List<HashMap<String, String>> orderList;

    /**
     * At first this is price minus the coupon. After a save it is replaced by the sum of the
     * server's actualCost values, which is the amount passed to PayPopupWindow.
     */
    private BigDecimal totalActualCost;
    /**
     * Set by onSurePay to "alipay" or "wx" and read by getPayAccountId.
     */
    private String channel;
    /**
     * Stays null until the PAY_GET_CHANNELS request succeeds, and the pay button refuses to submit
     * while it is null.
     */
    private PayChannel payChannel;
    /**
     * The coupon picked in ActivityCouponList. sureOrder copies its id into the bean, and
     * setPriceData subtracts its costPrice.
     */
    private Coupon currentCoupon;
    private IWXAPI api;
    /**
     * The height of llAddressTotal, measured before layout in setAddressData. It is the scroll
     * threshold for llAddressBottom.
     */
    private int measuredHeight;
    /**
     * Platform coupons. The coupon response replaces this list, and updateCouponList puts these
     * first in the choice list.
     */
    private ArrayList<Coupon> commonCoupList = new ArrayList<>();
    /**
     * Merchant coupons. Each map holds a "corpId" and a "corpList" of Coupon objects.
     */
    private ArrayList<HashMap<String, Object>> couponResultList = new ArrayList<>();
    /**
     * The sum of the payOrderIntegral values over the saved orders. It is passed to the success
     * screen and to PayManager for WeChat Pay.
     */
    private int payOrderIntegral;
    private PayPopupWindow payPopupWindow;
    /**
     * Car-service items from the "itemList" extra. They are shown as rows and sent as JSON with a
     * car-group order.
     */
    private List<ServiceListBean.ItemListBean> itemList;
    /**
     * 页面进入时间戳
     */
    private long enterTime = 0;
    /**
     * Saved order ids joined with "_", for example "a_b". It is empty until the first save
     * succeeds, so the pay statistic sent before that carries an empty dataId.
     */
    private StringBuilder orderId = new StringBuilder();

    @Override
    public void onStart() {
        super.onStart();
        // Reset on every start, so each visible stretch of the page is timed on its own.
        enterTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        // Reports the time spent on the page as two millisecond timestamps, the entry and the
        // departure, under a fixed statistic type.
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
        setContentView(R.layout.activity_sure_order_assistant);
        // Binding must come before initView and setData, because they write to the bound views.
        ButterKnife.bind(this);
        initView();
        // setData must run before setListener: setListener checks the address and address2 fields,
        // which setAddressData sets inside setData.
        setData();
        setListener();
        api = WXAPIFactory.createWXAPI(this, WxConstant.APP_ID, true);
        // Handles the launching intent in case a WeChat result arrives with it; onNewIntent covers
        // results that arrive later.
        api.handleIntent(getIntent(), this);
    }

    private void setData() {
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        phone = UserInfoUtil.init(this).getUserInfo().getPhone();
        // There is no default for the bean: the getChannel call below dereferences it right away,
        // so the "bean" extra is required.
        if (getIntent().hasExtra("bean")) {
            orderAssistantBean = (OrderAssistantBean) getIntent().getSerializableExtra("bean");
        }
        if (getIntent().hasExtra("price")) {
            price = getIntent().getStringExtra("price");
        }
        // The channel and coupon requests run asynchronously. setPriceData runs right away with no
        // coupon, so the first total shown equals the price.
        RequestMethod.getChannel(this, this, userId, token, 0, orderAssistantBean.getUserId() + "");
        setServiceData();
        setAddressData();
        setCouponData();
        setPriceData();
    }

    private void setListener() {
        // The scroll listener and divider are set only when at least one address exists. Otherwise
        // there is no summary bar to show.
        if (address == null && address2 == null) {
            ivAddressLine.setVisibility(View.GONE);
        } else {
            ivAddressLine.setVisibility(View.VISIBLE);
            scrollView.setScrollViewListener(new ScrollViewListener() {
                @Override
                public void onScrollChanged(final ObservableScrollView scrollView, final int x, final int y, final int oldx, final int oldy) {
                    // Example with measuredHeight 300: scrolling to y=310 while the bar is gone
                    // shows it, and going back to y=290 hides it. At exactly y=300 nothing
                    // changes, so the bar does not flicker at the boundary.
                    if (llAddressBottom.getVisibility() == View.GONE && y > measuredHeight) {
                        llAddressBottom.setVisibility(View.VISIBLE);
                    } else if (llAddressBottom.getVisibility() == View.VISIBLE && y < measuredHeight) {
                        llAddressBottom.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Title bar clicks go to this activity, which BaseActivity handles.
        titleBar.setTopBarClickListener(this);
    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // A click statistic is sent before the channel check, so it is recorded even when
                // submission is refused. Its type code depends only on the service group.
                HashMap<String, String> map = new HashMap<>();
                switch (orderAssistantBean.getServiceType()) {
                    case "3":
                    case "4":
                    case "2":
                    case "1":
                        map.put("type", "325");
                        break;
                    case "6":
                    case "7":
                    case "8":
                    case "9":
                    case "10":
                        map.put("type", "329");
                        break;
                }
                // Before the first save this is empty. After a save it still holds the ids from
                // that save.
                map.put("dataId", orderId.toString());
                map.put("serviceId", orderAssistantBean.getServiceId());
                RequestMethod.statisticNew(this, this, map);

                if(payChannel==null){
                    ToastUtil.makeLongText(this, "未获取到渠道信息");
                }else{
                    // Disabled to block a second submission. It is re-enabled when the save
                    // response completes a free order, shows the pay popup or is refused.
                    tvPay.setEnabled(false);
                    sureOrder();
                }
                break;
        }
    }

    /**
     * 确认订单
     */
    private void sureOrder() {
        // Whatever the group, the bean is serialized after the coupon id is set, so the server
        // gets the chosen coupon. The answer comes back in result() under ORDER_SAVE_ASSISTANT or
        // ORDER_SAVE_CAR.
        showWaitDialog();
        // With no coupon chosen, the bean keeps whatever couponId it came with.
        if (currentCoupon != null) {
            orderAssistantBean.setCouponId(currentCoupon.getCouponId() + "");
        }
        Gson gson = new Gson();
        String orderJson = gson.toJson(orderAssistantBean);
        switch (orderAssistantBean.getServiceType()) {
            case "3":
            case "4":
            case "2":
            case "1":
                RequestMethod.getOrderSaveAssistant(this, this, orderJson, userId, token);
                break;
            case "6":
            case "7":
            case "8":
            case "9":
            case "10":
                // Car-group orders also send the item list as JSON, including the item names
                // copied in setServiceData.
                RequestMethod.getOrderSaveCar(this, this, orderJson, gson.toJson(itemList), userId, token);
                break;
        }
    }

    private void updateCouponList() {
        // Builds the list offered to the coupon chooser: platform coupons first, then merchant
        // coupons.
        ArrayList<Object> useAbleCouponList = new ArrayList<>();
        //平台代金卷
        if (commonCoupList != null) {
            for (int i = 0; i < commonCoupList.size(); i++) {
                useAbleCouponList.add(commonCoupList.get(i));
            }
        }
        //商家代金卷
        for (int i = 0; i < couponResultList.size(); i++) {
            HashMap<String, Object> map = couponResultList.get(i);
            List<Coupon> corpList = (List<Coupon>) map.get("corpList");
            String corpId = (String) map.get("corpId");
            if (null != corpList && String.valueOf(orderAssistantBean.getUserId()).equals(corpId)) {
                useAbleCouponList.addAll(corpList);
                break;
            } else if (null != corpList) {
                useAbleCouponList.addAll(corpList);
            }
        }
        // With nothing usable, the chooser cannot be opened: the arrow is hidden and the "none"
        // label is shown.
        if (useAbleCouponList.size() == 0) {
            tvCouponContent.setVisibility(View.GONE);
            tvCouponContentNone.setVisibility(View.VISIBLE);
            image1.setVisibility(View.INVISIBLE);
            tvCouponCharge.setText("-¥0");
        } else {
            tvCouponContent.setVisibility(View.VISIBLE);
            tvCouponContentNone.setVisibility(View.GONE);
            image1.setVisibility(View.VISIBLE);
            // The listener is set again on each refresh, and it captures the current list. A click
            // sends a statistic, then opens ActivityCouponList with type 2; the choice comes back
            // in onActivityResult under SELECT_COUPON.
            tvCouponContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    switch (orderAssistantBean.getServiceType()) {
                        case "3":
                        case "4":
                        case "2":
                        case "1":
                            map.put("type", "323");
                            break;
                        case "6":
                        case "7":
                        case "8":
                        case "9":
                        case "10":
                            map.put("type", "330");
                            break;
                    }
                    map.put("serviceId", orderAssistantBean.getServiceId());
                    RequestMethod.statisticNew(ActivitySureOrderAssistant.this, ActivitySureOrderAssistant.this, map);

                    Intent intent = new Intent(ActivitySureOrderAssistant.this, ActivityCouponList.class);
                    intent.putExtra("couponList", useAbleCouponList);
                    intent.putExtra("type", 2);
                    intent.putExtra("serviceId", orderAssistantBean.getServiceId());
                    startActivityForResult(intent, SELECT_COUPON);
                }
            });
            // With a coupon chosen, the label shows its value in the theme colour on white.
            // Otherwise it shows a highlighted "available" badge.
            if (currentCoupon == null) {
                tvCouponContent.setText("有可用代金券");
                tvCouponContent.setTextColor(Color.WHITE);
                tvCouponContent.setBackgroundResource(R.drawable.bg_order_has_coupon);
                tvCouponCharge.setText("-¥0");
            } else {
                tvCouponContent.setText(currentCoupon.getCostPrice() + "元代金券");
                tvCouponContent.setTextColor(getResources().getColor(R.color.main_theme_oranage));
                tvCouponContent.setBackgroundColor(Color.WHITE);
                tvCouponCharge.setText("-¥" + currentCoupon.getCostPrice());
            }
        }
        // Recomputes the totals. This also writes tvCouponCharge again from currentCoupon.
        setPriceData();
    }

    private void setServiceData() {
        // Fills the section for the service type and sets the pay button's label: "去支付" for the
        // car group and "提交订单" for the assistant types.
        switch (orderAssistantBean.getServiceType()) {
            case "6":
            case "7":
            case "8":
            case "9":
            case "10":
                tvPay.setText("去支付");
                iv_service_type.setImageResource(R.drawable.icon_butler_recieve);
                iv_service_type_2.setImageResource(R.drawable.icon_butler_return);
                linearLayout5.setVisibility(View.VISIBLE);
                tvRemark5.setText(orderAssistantBean.getRemarks());
                // Without the "itemList" extra, itemList stays null and no item rows are built.
                if (getIntent().hasExtra("itemList")) {
                    itemList = (List<ServiceListBean.ItemListBean>) getIntent().getSerializableExtra("itemList");
                    llContainer.removeAllViews();
                    for (int i = 0; i < itemList.size(); i++) {
                        ServiceListBean.ItemListBean itemListBean = itemList.get(i);
                        // Each item becomes a "name：value" row. setItermName copies the value from
                        // getItemName, so the JSON sent by sureOrder carries the name under that
                        // field too.
                        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_butler_order_detail_item, null);
                        TextView textView1 = (TextView) inflate.findViewById(R.id.tv_1);
                        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_2);
                        textView1.setText(itemListBean.getItemName() + "：");
                        textView2.setText(itemListBean.getItermValue());
                        itemListBean.setItermName(itemListBean.getItemName());
                        llContainer.addView(inflate);
                    }
                }
                break;
            case "3":
                tvPay.setText("提交订单");
                iv_service_type.setImageResource(R.drawable.icon_assistant_send);
                linearLayout1.setVisibility(View.VISIBLE);
                // The reserve time is either the literal "立即服务" or a count of seconds, which is
                // multiplied by 1000 for Date. Only HH:mm is shown, in the device's default time
                // zone, so the date part is dropped. Any other text makes Long.valueOf throw.
                if (!orderAssistantBean.getReserveServiceTime().equals("立即服务")) {
                    Date date = new Date(Long.valueOf(orderAssistantBean.getReserveServiceTime()) * 1000);
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
                    tvServiceTime.setText(sdf.format(date));
                } else {
                    tvServiceTime.setText("立即服务");
                }
                tvGoodInfo.setText(orderAssistantBean.getProductDescri());
                tvShopName.setText(orderAssistantBean.getCorpName());
                tvShopAddress.setText(orderAssistantBean.getCorpAddress());
                tvRemark.setText(orderAssistantBean.getRemarks());
                break;
            case "4":
                tvPay.setText("提交订单");
                iv_service_type.setImageResource(R.drawable.icon_assistant_get);
                iv_service_type_2.setImageResource(R.drawable.icon_assistant_receive);
                linearLayout2.setVisibility(View.VISIBLE);

                if (!orderAssistantBean.getReserveServiceTime().equals("立即服务")) {
                    Date date = new Date(Long.valueOf(orderAssistantBean.getReserveServiceTime()) * 1000);
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
                    tvServiceTime2.setText(sdf.format(date));
                } else {
                    tvServiceTime2.setText("立即服务");
                }
                tvGoodInfo2.setText(orderAssistantBean.getProductDescri());
                tvRemark2.setText(orderAssistantBean.getRemarks());
                // The weight is read straight from the "weight" extra rather than from the bean.
                tvGoodHeight2.setText(getIntent().getStringExtra("weight"));
                break;
            case "2":
                tvPay.setText("提交订单");
                iv_service_type.setImageResource(R.drawable.icon_assistant_customer_blue_green);
                iv_service_type_2.setImageResource(R.drawable.icon_assistant_stop_green);
                linearLayout3.setVisibility(View.VISIBLE);
                if (!orderAssistantBean.getReserveServiceTime().equals("立即服务")) {
                    Date date = new Date(Long.valueOf(orderAssistantBean.getReserveServiceTime()) * 1000);
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
                    tvServiceTime3.setText(sdf.format(date));
                } else {
                    tvServiceTime3.setText("立即服务");
                }
                tvCarNum3.setText(orderAssistantBean.getCarColorAndNum());
                tvGasNumber3.setText(orderAssistantBean.getPetrolNo());
                tvGasStation3.setText(orderAssistantBean.getGasStation());
                tvRemark3.setText(orderAssistantBean.getRemarks());
                // An isInvoice of "1" shows the invoice title, and any other value shows "不需要发票".
                // A petrolCostWay of "0" shows online payment, and any other value shows the fuel
                // card.
                tvReceipt.setText(orderAssistantBean.getIsInvoice().equals("1") ? orderAssistantBean.getInvoiceTitle() : "不需要发票");
                tvGasPayway.setText(orderAssistantBean.getPetrolCostWay().equals("0") ? "线上支付" : "加油卡");
                break;
            case "1":
                tvPay.setText("提交订单");
                iv_service_type.setImageResource(R.drawable.icon_assistant_customer_blue);
                iv_service_type_2.setImageResource(R.drawable.icon_assistant_stop_blue);
                linearLayout4.setVisibility(View.VISIBLE);
                if (!orderAssistantBean.getReserveServiceTime().equals("立即服务")) {
                    Date date = new Date(Long.valueOf(orderAssistantBean.getReserveServiceTime()) * 1000);
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
                    tvServiceTime4.setText(sdf.format(date));
                } else {
                    tvServiceTime4.setText("立即服务");
                }
                tvCarNum4.setText(orderAssistantBean.getCarColorAndNum());
                tvRemark4.setText(orderAssistantBean.getRemarks());
                break;
        }
        // The page title comes from the "title" extra, and only for the car group.
        switch (orderAssistantBean.getServiceType()) {
            case "6":
            case "7":
            case "8":
            case "9":
            case "10":
                tvType.setText(getIntent().getStringExtra("title"));
                break;
        }
    }

    private void setPriceData() {
        // Example: price "100.00" with a coupon costPrice of "20" gives totalActualCost 80.00. The
        // page then shows ¥100.00, -¥20 and ¥80.00, because BigDecimal keeps the larger scale when
        // subtracting.
        BigDecimal totalCost = new BigDecimal(price);
        BigDecimal coupCost = (currentCoupon == null) ? BigDecimal.ZERO : new BigDecimal(currentCoupon.getCostPrice());
        totalActualCost = totalCost.subtract(coupCost);
        tvTotalCost.setText("¥" + totalCost);
        tvCouponCharge.setText("-¥" + (currentCoupon == null ? 0 : currentCoupon.getCostPrice()));
        tvActualPriceBottom.setText("¥" + totalActualCost);
        // The coupon row is hidden by a string comparison, so only the exact text "0" hides it; a
        // costPrice such as "0.00" still shows the row.
        rlCouponCharge.setVisibility(currentCoupon != null && !currentCoupon.getCostPrice().equals("0") ? View.VISIBLE : View.GONE);
        view_line_coupon.setVisibility(currentCoupon != null && !currentCoupon.getCostPrice().equals("0") ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For SELECT_COUPON the resultCode is not checked: any returned intent with a "data" extra
        // replaces the coupon. For REQUEST_ORDER, only RESULT_OK from a success screen closes the
        // activities back to home.
        switch (requestCode) {
            case SELECT_COUPON:
                if (null != data && data.hasExtra("data")) {
                    currentCoupon = (Coupon) data.getSerializableExtra("data");
                    updateCouponList();
                }
                break;
            case REQUEST_ORDER:
                if (resultCode == Activity.RESULT_OK) {
                    MyApplication.finishActivityListToHome();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closing the popup fires its dismiss listener, which opens the order list and finishes
        // this page.
        if (null != payPopupWindow && payPopupWindow.isShowing()) {
            payPopupWindow.dismiss();
        }
    }

    private void setAddressData() {
        // The detail line joins building, street and address name for types "3", "4" and "6" to
        // "10", but uses only the address name for "1" and "2". The summary bar prefixes it with a
        // per-type label.
        if (getIntent().hasExtra("address")) {
            address = (Address) getIntent().getSerializableExtra("address");
            tvName.setText(address.getName());
            tvPhone.setText(address.getPhone());
            StringBuilder detailBuilder = new StringBuilder();
            switch (orderAssistantBean.getServiceType()) {
                case "3":
                    detailBuilder.append(address.getBuildingName());
                    detailBuilder.append(address.getStreet());
                    detailBuilder.append(address.getAddressName());
                    tvAddressBottom.setText("收货地址：" + detailBuilder.toString());
                    break;
                case "4":
                    detailBuilder.append(address.getBuildingName());
                    detailBuilder.append(address.getStreet());
                    detailBuilder.append(address.getAddressName());
                    tvAddressBottom.setText("取物地址：" + detailBuilder.toString());
                    break;
                case "2":
                case "1":
                    detailBuilder.append(address.getAddressName());
                    tvAddressBottom.setText("车钥匙地址：" + detailBuilder.toString());
                    break;
                case "6":
                case "7":
                case "8":
                case "9":
                case "10":
                    detailBuilder.append(address.getBuildingName());
                    detailBuilder.append(address.getStreet());
                    detailBuilder.append(address.getAddressName());
                    tvAddressBottom.setText("接车地址：" + detailBuilder.toString());
                    break;
            }
            tvAddressName.setText(detailBuilder.toString());
            String tagName = address.getTagName();
            if (!TextUtils.isEmpty(tagName)) {
                tvAddressTag.setText(tagName);
                tvAddressTag.setVisibility(View.VISIBLE);
            } else {
                tvAddressTag.setVisibility(View.GONE);
            }
            // The "default" badge shows only when isDefault is exactly 1.
            tvDefaultAddress.setVisibility(address.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
        } else {
            llAddress.setVisibility(View.GONE);
            tvAddressBottom.setVisibility(View.GONE);
        }

        // "address2" takes priority over "building" when both extras are present.
        if (getIntent().hasExtra("address2") || getIntent().hasExtra("building")) {
            llAddress2.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            if (getIntent().hasExtra("address2")) {
                rl1.setVisibility(View.VISIBLE);
                rl2.setVisibility(View.GONE);
                address2 = (Address) getIntent().getSerializableExtra("address2");
                tvName2.setText(address2.getName());
                tvPhone2.setText(address2.getPhone());
                StringBuilder detailBuilder = new StringBuilder();
                detailBuilder.append(address2.getBuildingName());
                detailBuilder.append(address2.getStreet());
                detailBuilder.append(address2.getAddressName());
                tvAddressName2.setText(detailBuilder.toString());
                tvAddressBottom2.setVisibility(View.VISIBLE);
                // The bottom label has text only for type "4" and the car group. For other types
                // it keeps what the layout gives it, even though it is made visible.
                switch (orderAssistantBean.getServiceType()) {
                    case "4":
                        tvAddressBottom2.setText("签收地址：" + detailBuilder.toString());
                        break;
                    case "6":
                    case "7":
                    case "8":
                    case "9":
                    case "10":
                        tvAddressBottom2.setText("还车地址：" + detailBuilder.toString());
                        break;
                }
                String tagName = address2.getTagName();
                if (!TextUtils.isEmpty(tagName)) {
                    tvAddressTag2.setText(tagName);
                    tvAddressTag2.setVisibility(View.VISIBLE);
                } else {
                    tvAddressTag2.setVisibility(View.GONE);
                }
                tvDefaultAddress2.setVisibility(address2.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
            } else {
                rl2.setVisibility(View.VISIBLE);
                rl1.setVisibility(View.GONE);
                tvAddressName3.setText(getIntent().getStringExtra("building"));
                // The car address detail is hidden when it is null or empty.
                tvCarAddressDetail3.setVisibility(orderAssistantBean.getCarAddressDescri() == null || "".equals(orderAssistantBean.getCarAddressDescri()) ? View.GONE : View.VISIBLE);
                tvCarAddressDetail3.setText(orderAssistantBean.getCarAddressDescri());
                tvAddressBottom2.setVisibility(View.VISIBLE);
                tvAddressBottom2.setText("车辆地址：" + tvAddressName3.getText().toString());
            }
        }
        // Measuring with 0, 0 means an UNSPECIFIED MeasureSpec in both directions, which yields a
        // height before layout has run. The scroll listener needs that height.
        llAddressTotal.measure(0, 0);
        measuredHeight = llAddressTotal.getMeasuredHeight();
    }

    private void setCouponData() {
        // Sends a one-element JSON array that holds only the corpId taken from the bean's userId.
        // The service type is passed alongside, and the answer is handled under
        // FIND_IS_AVAILABLE_COUPON_NEW.
        List<HashMap<String, Object>> list = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("corpId", orderAssistantBean.getUserId());
        list.add(map);
        JSONArray jsonArray = new JSONArray(list);
        showWaitDialog();
        RequestMethod.findIsAvailableCouponNew(this, this, userId, token, jsonArray.toString(), orderAssistantBean.getServiceType());
    }

    @Override
    public void result(String dataString, boolean success, int tag) {
        // super.result runs first for every tag, then the tag picks the handler.
        super.result(dataString, success, tag);
        switch (tag) {
            // When the channel request fails, a toast is shown and payChannel stays null, so the
            // pay button keeps refusing.
            case HttpStaticApi.PAY_GET_CHANNELS://支付信息
                Bundle bundle1 = ParserUtil.parserPayChannel(dataString);
                if (bundle1 != null) {
                    if (success) {
                        payChannel = (PayChannel) bundle1.getSerializable("data");
                    } else {
                        String message = bundle1.getString("message");
                        ToastUtil.makeShortText(this, message);
                    }
                }
                break;
            case HttpStaticApi.FIND_IS_AVAILABLE_COUPON_NEW://代金券
                Bundle bundle = ParserUtil.parserFindIsAvailableCouponNew(dataString);
                // A success replaces both coupon lists and rebuilds the coupon row. A failure only
                // shows the server message.
                if (success) {
                    commonCoupList = (ArrayList<Coupon>) bundle.getSerializable("commonCoupList");
                    couponResultList = (ArrayList<HashMap<String, Object>>) bundle.getSerializable("couponResultList");
                    updateCouponList();
                } else {
                    String message = bundle.getString("message");
                    ToastUtil.makeShortText(this, message);
                }
                break;
            case HttpStaticApi.ORDER_SAVE_ASSISTANT://生成订单
            case HttpStaticApi.ORDER_SAVE_CAR:
                // These two save tags share one handler because the response format is the same
                // for both service groups.
                Bundle b = ParserUtil.parserOrderSaveAssistant(dataString);
                if (null != b) {
                    orderList = (List<HashMap<String, String>>) b.getSerializable("data");
                    String message = b.getString("message");
                    if (success && null != orderList) {
                        orderId = new StringBuilder();
                        payOrderIntegral = 0;
                        // Example: rows {orderId "a", payOrderIntegral "5"} and {orderId "b",
                        // payOrderIntegral ""} give orderId "a_b" and payOrderIntegral 5. An empty
                        // points value counts as 0, and the trailing "_" is removed after the
                        // loop.
                        for (HashMap<String, String> map : orderList) {
                            String id = map.get("orderId");
                            String pTemp = map.get("payOrderIntegral");
                            int p = "".equals(pTemp) ? 0 : Integer.parseInt(pTemp);
                            payOrderIntegral += p;
                            orderId.append(id);
                            orderId.append("_");
                        }
                        if (orderId.length() != 0) {
                            orderId.deleteCharAt(orderId.length() - 1);
                        }
                        // The server's actualCost values replace the local price-minus-coupon
                        // figure, and blank values are skipped. Example: "30.50" and "" sum to
                        // 30.50.
                        totalActualCost = BigDecimal.ZERO;
                        boolean free = true;//是否全免
                        for (HashMap<String, String> map : orderList) {
                            if (!TextUtils.isEmpty(map.get("actualCost"))) {
                                BigDecimal costTemp = new BigDecimal(map.get("actualCost"));
                                totalActualCost = totalActualCost.add(costTemp);
                            }
                            // An order stays free only if every actualCost is blank or zero at any
                            // scale, such as "0" or "0.00".
                            if (!TextUtils.isEmpty(map.get("actualCost")) && new BigDecimal(map.get("actualCost")).signum() != 0) {
                                free = false;
                            }
                        }
                        // A free order skips payment and goes straight to the success screen.
                        if (free) {//全免
                            paySuccess(true);
                            tvPay.setEnabled(true);
                        } else {
                            // The popup gets the channel, the server total and the joined order
                            // ids. Any dismissal resets the dim, then opens the order list with
                            // "toClose" for the assistant group or "toPay" for the car group,
                            // clears the activities above it and finishes this page.
                            payPopupWindow = new PayPopupWindow(this, payChannel, totalActualCost, this, orderAssistantBean.getServiceId(), orderId.toString(), orderAssistantBean.getServiceType());
                            payPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                                    lp.alpha = 1f;
                                    getWindow().setAttributes(lp);
                                    Intent intent = new Intent(ActivitySureOrderAssistant.this, MyOrderActivityNew.class);
                                    switch (orderAssistantBean.getServiceType()) {
                                        case "3":
                                        case "4":
                                        case "2":
                                        case "1":
                                            intent.putExtra("type", "toClose");
                                            break;
                                        case "6":
                                        case "7":
                                        case "8":
                                        case "9":
                                        case "10":
                                            intent.putExtra("type", "toPay");
                                            break;
                                    }
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            // The window is dimmed to 0.6 alpha while the popup is open, and
                            // onDismiss sets it back to 1.
                            payPopupWindow.showAtLocation(tvPay, Gravity.BOTTOM, 0, 0);
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 0.6f;
                            getWindow().setAttributes(lp);
                            tvPay.setEnabled(true);
                        }
                    } else {
                        ToastUtil.makeShortText(this, message);
                        tvPay.setEnabled(true);
                    }
                }
                break;
            // A successful server check of the Alipay result completes the order. A failure only
            // shows a toast, and the page stays open.
            case HttpStaticApi.ALIPAY_VERIFY_SIGN:
                Bundle bundleA = ParserUtil.parserBase(dataString);
                if (null != bundleA) {
                    if (success) {
                        afterPay("success");
                    } else {
                        String message = bundleA.getString("message");
                        ToastUtil.makeShortText(this, message);
                    }
                }
                break;
            // This is the server confirmation requested by onResp after WeChat reports success. It
            // is handled the same way as the Alipay check.
            case HttpStaticApi.WECHAT_QUERY:
                Bundle bundleW = ParserUtil.parserBase(dataString);
                if (null != bundleW) {
                    if (success) {
                        afterPay("success");
                    } else {
                        String message = bundleW.getString("message");
                        ToastUtil.makeShortText(this, message);
                    }
                }
                break;
        }
    }

    @Override
    public void onSurePay(String channel, String type, String orderId) {
        // The joined order ids in the orderId field are used, not the orderId argument. orderType
        // 0 makes pay() send them as "orderId" rather than "joinId". A payment starts only when
        // payChannel is set.
        this.channel = channel;
        showWaitDialog();
        if (payChannel != null) {
            pay(channel, getPayAccountId(), 0, this.orderId.toString());
        }
    }

    private void paySuccess(boolean success) {
        // With success, types "1" and "2" open ActivityPaySuccessCar and every other type opens
        // ActivityPaySuccess. Without success, the order list opens after the activities back to
        // home are finished. Both are started for REQUEST_ORDER.
        Intent intent = new Intent();
        intent.putExtra("payOrderIntegral", payOrderIntegral + "");
        intent.putExtra("titleType", "1");
        intent.putExtra("title", "");
        if (success) {
            if (!orderAssistantBean.getServiceType().equals("1") && !orderAssistantBean.getServiceType().equals("2")) {
                intent.setClassName(ActivitySureOrderAssistant.this, ActivityPaySuccess.class.getName());
            } else {
                intent.setClassName(ActivitySureOrderAssistant.this, ActivityPaySuccessCar.class.getName());
            }
        } else {
            intent.setClass(this, MyOrderActivityNew.class);
            MyApplication.finishActivityListToHome();
        }
        startActivityForResult(intent, REQUEST_ORDER);
    }

    private int getPayAccountId() {
        // Maps the chosen channel to its account id. Any channel other than "alipay" or "wx" gives
        // 0.
        if (channel.equals("alipay")) {
            return payChannel.getAlipayAccountId();
        } else if (channel.equals("wx")) {
            return payChannel.getWechatAccountId();
        }
        return 0;
    }

    public void pay(final String payWay, int accountId, int orderType, final String orderId) {
        // orderType 2 sends the id under "joinId", and any other value sends it under "orderId".
        Map<String, String> map = new HashMap<>();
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
        // The Alipay task is built first but runs only after the signature request returns its
        // order string. Both the success and the confirm callbacks send the raw result to the
        // server for checking.
        final ALIPayTask aliPay = new ALIPayTask(this, payWay)
                .callback(new ALIPayTask.PayCallback() {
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
                        // A result status of "6001" is treated as a cancel, and any other failure
                        // as a failed payment. Both lead to the order list through afterPay.
                        if ("6001".equals(payResult.getResultStatus())) {
                            // 取消
                            afterPay("cancel");
                        } else {
                            // 失败
                            afterPay("fail");
                        }
                    }

                    @Override
                    public void onPayConfirm(PayResult payResult) {
                        verifyAliSign(payResult.getResult());
                    }

                    @Override
                    public void onCancelled(Map<String, String> params) {
                    }

                    @Override
                    public void onPostExecute() {
                        dismissWaitDialog();
                    }
                });
        // The signature response is parsed by channel. Alipay gets a signed order string to
        // execute. WeChat gets a prepay bean, which PayManager uses to open WeChat Pay, and the
        // result comes back through onResp.
        RequestMethod.paySignatures(this, new RequestListener() {
            @Override
            public void result(String dataString, boolean success, int tag) {
                if (payWay.equals("alipay")) {
                    Bundle bundle = ParserUtil.parserBaseData(dataString);
                    if (success) {
                        String data = bundle.getString("data");
                        LogUtil.e(">>>", data);
                        aliPay.execute(data);
                    } else {
                        String message = bundle.getString("message");
                        ToastUtil.makeShortText(ActivitySureOrderAssistant.this, message);
                    }
                } else if (payWay.equals("wx")) {
                    Bundle bundle = ParserUtil.parserWXPrepay(dataString);
                    if (success) {
                        WXPrepayBean bean = (WXPrepayBean) bundle.getSerializable("data");
                        String aoType = "";
                        // Maps each service type to the order-type code PayManager takes, for
                        // example "6" to "29". An unmatched type leaves it empty.
                        switch (orderAssistantBean.getServiceType()) {
                            case "3":
                                aoType = "13";
                                break;
                            case "4":
                                aoType = "14";
                                break;
                            case "2":
                                aoType = "12";
                                break;
                            case "1":
                                aoType = "11";
                                break;
                            case "6":
                                aoType = "29";
                                break;
                            case "7":
                                aoType = "30";
                                break;
                            case "8":
                                aoType = "31";
                                break;
                            case "9":
                                aoType = "32";
                                break;
                            case "10":
                                aoType = "33";
                                break;
                        }
                        boolean b = PayManager.getInstance().setWxConstants(bean, accountId, orderId, ActivitySureOrderAssistant.this, aoType, payOrderIntegral + "");
                        // When PayManager reports it could not start WeChat Pay, afterPay("")
                        // runs. An empty status shows no toast but still opens the order list and
                        // finishes this page.
                        if (!b) {
                            afterPay("");
                        }
                    } else {
                        String message = bundle.getString("message");
                        ToastUtil.makeShortText(ActivitySureOrderAssistant.this, message);
                    }
                }
            }
        }, map);
    }

    private void verifyAliSign(String result) {
        // The answer comes back in result() under ALIPAY_VERIFY_SIGN, and only a successful check
        // completes the order.
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("result", result);
        RequestMethod.alipayVerifySign(this, this, userId, token, params);
    }

    private void afterPay(String status) {
        // "success" goes to the success screen. Every other status, including unknown or empty
        // ones, opens the order list with the same per-group type as the popup's dismiss path and
        // finishes this page. Only "fail", "cancel" and "invalid" show a toast.
        if (status.equals("success")) {
            paySuccess(true);
        } else {
            if (status.equals("fail")) {
                ToastUtil.makeShortText(this, "支付失败");
            } else if (status.equals("cancel")) {
                ToastUtil.makeShortText(this, "您已取消支付");
            } else if (status.equals("invalid")) {
                ToastUtil.makeShortText(this, "插件未安装");
            }

            Intent intent = new Intent(this, MyOrderActivityNew.class);
            switch (orderAssistantBean.getServiceType()) {
                case "3":
                case "4":
                case "2":
                case "1":
                    intent.putExtra("type", "toClose");
                    break;
                case "6":
                case "7":
                case "8":
                case "9":
                case "10":
                    intent.putExtra("type", "toPay");
                    break;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls read the new intent. handleIntent then passes a
        // WeChat result carried by that intent to onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The wait dialog closes for every response, but only pay commands are handled.
        dismissWaitDialog();
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LogUtil.d("WXPAYERRCODE", "onPayFinish, errCode = " + resp.errCode);
            // errCode 0 starts a server query with the WeChat account and order ids from
            // WxConstant, which result() handles under WECHAT_QUERY. errCode -1 counts as a
            // failure and -2 as a cancel. Any other code does nothing beyond closing the dialog.
            if (resp.errCode == 0) {
                LogUtil.e(tag, "支付成功");
                Map<String, String> map = new HashMap<>();
                map.put("accountId", WxConstant.ACCOUNTID);
                map.put("orderType", orderAssistantBean.getServiceType() + "");
                map.put("outTradeNo", WxConstant.ORDERID);
                RequestMethod.wechatQuery(this, this, userId, token, map);
            } else if (resp.errCode == -1) {
                LogUtil.e(tag, "支付错误");
                afterPay("fail");
            } else if (resp.errCode == -2) {
                LogUtil.e(tag, "取消支付");
                afterPay("cancel");
            }
        }
    }

    /**
     * Called from onCreate before setData and does nothing, so all view content is set in setData.
     */
    private void initView() {

    }
}

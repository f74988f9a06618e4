/*
 * Shows one service order and drives its payment. init sends the detail request for the intent's
 * orderId, result() routes each server reply by request code, and setData fills the screen by
 * service type and status, stores the status and ends by asking for pay channels. The channel
 * reply builds payPopupWindow, which the pay button opens for unpaid orders; confirming there
 * calls onSurePay. pay then fetches a signature and either runs the Alipay task or hands off to
 * WeChat, and Alipay results pass through verifyAliSign before afterPay picks the next screen.
 * Unpaid orders also run a one-second countdown to one hour after creation, and orderDetailBean,
 * status and payChannel are the state these steps share.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.bean.CouponVirtual;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.bean.OrderDetailBean;
import com.obbero.lifefinancialstreet.bean.PayChannel;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.bean.WXPrepayBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.LogUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.PayPopupWindow;
import com.obbero.lifefinancialstreet.view.customview.StockTeamDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.life.ActivityGoodDetails;
import com.obbero.lifefinancialstreet.view.life.ActivityPaySuccess;
import com.obbero.lifefinancialstreet.view.life.ActivityPaySuccessCar;
import com.obbero.lifefinancialstreet.view.life.MyOrderActivityNew;
import com.obbero.lifefinancialstreet.view.pay.ALIPayTask;
import com.obbero.lifefinancialstreet.view.pay.PayManager;
import com.obbero.lifefinancialstreet.view.pay.PayResult;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;

public class OrderDetailAssistantActivity extends BaseActivity implements View.OnClickListener, PayPopupWindow.SurePayListener {
    /**
     * Event tag posted as a sticky event when the order becomes cancelled, either by the cancel
     * request or by the countdown reaching zero, so listeners registered later still receive it.
     */
    public static final String POST_ORDER_STATE_CHANGE = "post_order_state_change";
    /**
     * Static, so it is shared by every instance: set true at the end of onCreate and false in
     * onDestroy.
     */
    public static boolean isForeground = false;
    /**
     * Request code for the picture-upload screen; onActivityResult reloads the order no matter
     * which code comes back.
     */
    private static final int REQUSET_CODE_ADD_PIC = 0;
    @ViewInject(R.id.tv_order_type)
    private TextView tv_order_type;
    @ViewInject(R.id.tv_order_number)
    private TextView tv_order_number;
    @ViewInject(R.id.tv_order_number_1)
    private TextView tv_order_number_1;
    @ViewInject(R.id.tv_state)
    private TextView tv_state;
    @ViewInject(R.id.tv_type)
    private TextView tv_type;
    @ViewInject(R.id.tv_type_3)
    private TextView tv_type_3;
    @ViewInject(R.id.tv_type_4)
    private TextView tv_type_4;
    @ViewInject(R.id.tv_address)
    private TextView tv_address;
    @ViewInject(R.id.tv_receipt)
    TextView tv_receipt;
    @ViewInject(R.id.layout_receipt)
    private LinearLayout layout_receipt;
    @ViewInject(R.id.tv_default_address)
    private TextView tv_default_address;
    @ViewInject(R.id.tv_address_tag)
    private TextView tv_address_tag;
    @ViewInject(R.id.tv_username)
    private TextView tv_username;
    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;
    @ViewInject(R.id.layout_pay_time_2)
    private RelativeLayout layout_pay_time_2;
    @ViewInject(R.id.ll_cost_assistant)
    private LinearLayout ll_cost_assistant;
    @ViewInject(R.id.ll_cost_butler_2)
    private LinearLayout ll_cost_butler_2;
    @ViewInject(R.id.ll_cost_butler_3)
    private LinearLayout ll_cost_butler_3;
    @ViewInject(R.id.ll_cost_butler_4)
    LinearLayout ll_cost_butler_4;
    @ViewInject(R.id.tv_corp_service_price)
    private TextView tv_corp_service_price;
    @ViewInject(R.id.tv_corp_service_price_2)
    private TextView tv_corp_service_price_2;
    @ViewInject(R.id.tv_corp_service_price_3)
    private TextView tv_corp_service_price_3;
    @ViewInject(R.id.tv_corp_service_price_4)
    TextView tv_corp_service_price_4;
    @ViewInject(R.id.tv_actual_cost)
    private TextView tv_actual_cost;
    @ViewInject(R.id.tv_total_cost)
    private TextView tv_total_cost;
    @ViewInject(R.id.tv_total_cost_2)
    private TextView tv_total_cost_2;
    @ViewInject(R.id.tv_total_cost_4)
    TextView tv_total_cost_4;
    @ViewInject(R.id.tv_total_cost_top)
    private TextView tv_total_cost_top;
    @ViewInject(R.id.tv_coupon_charge)
    private TextView tv_coupon_charge;
    @ViewInject(R.id.tv_coupon_charge_2)
    private TextView tv_coupon_charge_2;
    @ViewInject(R.id.tv_create_time)
    private TextView tv_create_time;
    @ViewInject(R.id.tv_create_time_1)
    private TextView tv_create_time_1;
    @ViewInject(R.id.tv_pay_time_2)
    private TextView tv_pay_time_2;
    @ViewInject(R.id.tv_pay_time_3)
    private TextView tv_pay_time_3;
    @ViewInject(R.id.tv_pay_way)
    private TextView tv_pay_way;
    @ViewInject(R.id.tv_pay_way_1)
    TextView tv_pay_way_1;
    @ViewInject(R.id.tv_pay_way_3)
    private TextView tv_pay_way_3;
    @ViewInject(R.id.tv_pay_way_4)
    TextView tv_pay_way_4;
    @ViewInject(R.id.tv_gas_payway)
    TextView tv_gas_payway;
    @ViewInject(R.id.layout_pay_way)
    private LinearLayout layout_pay_way;
    @ViewInject(R.id.tv_pay_way_2)
    private TextView tv_pay_way_2;
    @ViewInject(R.id.layout_pay_way_2)
    private RelativeLayout layout_pay_way_2;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_remark_2)
    TextView tvRemark2;
    @BindView(R.id.tv_remark_3)
    TextView tvRemark3;
    @BindView(R.id.tv_remark_4)
    TextView tvRemark4;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.tv_good_info)
    TextView tvGoodInfo;
    @BindView(R.id.tv_service_time_2)
    TextView tvServiceTime2;
    @BindView(R.id.tv_good_info_2)
    TextView tvGoodInfo2;
    @BindView(R.id.tv_good_height_2)
    TextView tvGoodHeight2;
    @BindView(R.id.tv_username_2)
    TextView tvUsername2;
    @BindView(R.id.tv_phone_2)
    TextView tvPhone2;
    @BindView(R.id.tv_address_2)
    TextView tvAddress2;
    @BindView(R.id.tv_default_address_2)
    TextView tvDefaultAddress2;
    @BindView(R.id.tv_address_tag_2)
    TextView tvAddressTag2;
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;
    @ViewInject(R.id.tv_pay_time_1)
    TextView tv_pay_time_1;
    @ViewInject(R.id.tv_pay_time_4)
    TextView tv_pay_time_4;
    @BindView(R.id.tv_address_name_3)
    TextView tvAddressName3;
    @BindView(R.id.tv_car_address_detail_3)
    TextView tvCarAddressDetail3;
    @BindView(R.id.tv_service_time_3)
    TextView tvServiceTime3;
    @BindView(R.id.tv_service_time_4)
    TextView tvServiceTime4;
    @BindView(R.id.tv_car_num_3)
    TextView tvCarNum3;
    @BindView(R.id.tv_car_num_4)
    TextView tvCarNum4;
    @BindView(R.id.tv_gas_number_3)
    TextView tvGasNumber3;
    @BindView(R.id.tv_gas_station_3)
    TextView tvGasStation3;
    @BindView(R.id.linearLayout4)
    LinearLayout linearLayout4;
    /**
     * rl_1 and rl_2 are alternatives inside the second address block: setData shows rl_2 for
     * service types 1 and 2 and rl_1 for every other type.
     */
    @ViewInject(R.id.rl_1)
    RelativeLayout rl_1;
    @ViewInject(R.id.rl_2)
    RelativeLayout rl_2;
    @ViewInject(R.id.iv_service_type)
    private ImageView iv_service_type;
    @ViewInject(R.id.iv_service_type_2)
    private ImageView iv_service_type_2;
    @ViewInject(R.id.layout_actual_cost)
    private RelativeLayout layout_actual_cost;
    @ViewInject(R.id.layout_order_status)
    private RelativeLayout layout_order_status;
    @ViewInject(R.id.layout_order_status_unpaid)
    private RelativeLayout layout_order_status_unpaid;
    @ViewInject(R.id.layout_order_status_paid)
    private RelativeLayout layout_order_status_paid;
    @ViewInject(R.id.layout_total_cost)
    private RelativeLayout layout_total_cost;
    @ViewInject(R.id.tv_pay)
    private TextView tv_pay;
    @ViewInject(R.id.tv_time_tip)
    private TextView tv_time_tip;
    @ViewInject(R.id.ll_integral)
    private LinearLayout ll_integral;
    @ViewInject(R.id.tv_integral)
    private TextView tv_integral;
    @ViewInject(R.id.layout_address)
    private LinearLayout layout_address;
    @ViewInject(R.id.layout_coupon_charge)
    private RelativeLayout layout_coupon_charge;
    @ViewInject(R.id.layout_coupon_charge_2)
    private RelativeLayout layout_coupon_charge_2;
    @ViewInject(R.id.layout_corp_service_price)
    private RelativeLayout layout_corp_service_price;
    @ViewInject(R.id.layout_pay_way_1)
    RelativeLayout layout_pay_way_1;
    @ViewInject(R.id.layout_pay_way_3)
    private RelativeLayout layout_pay_way_3;
    @ViewInject(R.id.layout_pay_time_1)
    RelativeLayout layout_pay_time_1;
    @ViewInject(R.id.layout_pay_time_3)
    private RelativeLayout layout_pay_time_3;
    @ViewInject(R.id.ll_picture)
    private LinearLayout ll_picture;
    @ViewInject(R.id.ll_picture_container)
    private LinearLayout ll_picture_container;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.layout_receipt_2)
    LinearLayout layoutReceipt2;
    @BindView(R.id.view_line_receipt)
    View view_line_receipt;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.relativeLayout_2)
    RelativeLayout relativeLayout2;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.icon_address_2)
    ImageView iconAddress2;
    @ViewInject(R.id.linearLayout5)
    private LinearLayout linearLayout5;
    @ViewInject(R.id.tv_remark_5)
    private TextView tvRemark5;
    @ViewInject(R.id.ll_container)
    private LinearLayout llContainer;
    @ViewInject(R.id.ll_type)
    private LinearLayout ll_type;
    @ViewInject(R.id.ll_pay_time_2)
    private LinearLayout ll_pay_time_2;
    /**
     * Stays null until the pay-channel reply arrives, which is why onClick and onSurePay check for
     * it first.
     */
    private PayPopupWindow payPopupWindow;
    /**
     * Read from the intent in init, then replaced in onSurePay by the loaded bean's orderId before
     * paying.
     */
    private String orderId;
    /**
     * Copied from the bean in onSurePay and passed on to the success screen and to the WeChat
     * handoff.
     */
    private int payOrderIntegral;
    private String userId;
    private String token;
    private String channel;
    private String payType;
    private long payAccountId;
    /**
     * Label for the payment channel: setData rewrites it from the pay-way code, and onSurePay
     * overwrites it with the popup's choice.
     */
    private String payWay = "无";
    private String twoPayWay = "无";
    private OrderDetailBean orderDetailBean;
    private PayChannel payChannel;
    private String couponCost;
    private String actualCost;
    private String twoPayActual;
    /**
     * Seconds left before the unpaid order expires; only the countdown ticks decrement it, on the
     * UI thread.
     */
    private long diff;
    private Timer countdownTimer;
    private long createTime;
    /**
     * Creation time plus one hour, in epoch milliseconds; it stays 0 if the creation time never
     * parsed.
     */
    private long endTime;
    /**
     * Server status code copied in setData. onClick and setData branch on it: 0 is unpaid, 1 to 5
     * and 8 are in progress, 6 is finished and 7 is cancelled; the countdown also sets it to 7 on
     * expiry.
     */
    private int status;
    private boolean gotoOrderList;
    /**
     * True only for service types 6 to 10; it picks orderNo over orderId for display and decides
     * whether the finished state shows the extra cost rows.
     */
    private boolean isCarButler = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding and injection must come after setContentView and before init and setListener,
        // because both of those touch injected views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_assistant);
        ButterKnife.bind(this);
        ViewUtils.inject(this);
        init();
        setListener();
        // Marks the screen as showing; onDestroy clears the flag.
        isForeground = true;
    }

    private void init() {
        Intent intent = getIntent();
        // Without the extra, orderId stays null and the detail request is sent with null.
        if (intent.hasExtra("orderId"))
            orderId = intent.getStringExtra("orderId");
        // Remembered for leftClick, which then reopens the order list before closing.
        gotoOrderList = getIntent().getBooleanExtra("gotoOrderList", false);
        UserInfoBean userInfoBean = UserInfoUtil.init(this).getUserInfo();
        userId = userInfoBean.getUid();
        token = userInfoBean.getUsertoken();
        showWaitDialog();
        // The reply comes back through result() under HTTP_ORDERDETAIL, and that is where the
        // whole screen gets filled.
        RequestMethod.orderDetail(this, orderId, userId, token);
    }

    private void setListener() {
        // Passing this makes leftClick the title bar's back handler.
        titleBar.setTopBarClickListener(this);
        tv_pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                // Every tap on the pay button logs a statistic of type 610 with the order id
                // first, whatever the status turns out to be.
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "610");
                map.put("dataId", orderId + "");
                RequestMethod.statisticNew(this, this, map);

                // Unpaid orders open the payment popup, which exists only once the channel reply
                // has arrived; before that the user gets a toast instead.
                if (status == 0) {
                    if (payPopupWindow == null) {
                        ToastUtil.makeLongText(this, "未获取到渠道信息");
                        return;
                    }
                    payPopupWindow.showAtLocation(tv_pay, Gravity.BOTTOM, 0, 0);
                } else if (status == 1 || status == 2 || status == 3 || status == 4 || status == 5 || status == 8) {
                    if (orderDetailBean.getCorpOrders().get(0).getLfOrderService().getServiceType().equals("2") && orderDetailBean.getCorpOrders().size() != 0 && orderDetailBean.getCorpOrders().get(0).getLfOrderService().getPetrolCostWay().equals("1")) {
                        Intent intent = new Intent(this, ActivityCarAddPic.class);
                        intent.putExtra("orderId", orderDetailBean.getOrderId());
                        startActivityForResult(intent, REQUSET_CODE_ADD_PIC);
                    } else {
                        HashMap<String, String> maps = new HashMap<>();
                        maps.put("type", "615");
                        maps.put("dataId", orderDetailBean.getParentOrderId());
                        maps.put("bizId", orderDetailBean.getOrderNo());
                        // The statistic reply is ignored on purpose: an empty listener, so
                        // navigation never waits on it.
                        RequestMethod.statisticNew(OrderDetailAssistantActivity.this, new RequestListener() {
                            @Override
                            public void result(String response, boolean isSuccess, int requestCode) {
                            }
                        }, maps);

                        Intent intent = new Intent(this, ActivityButlerSettlement.class);
                        intent.putExtra("orderId", orderDetailBean.getOrderId());
                        intent.putExtra("parentOrderId", orderDetailBean.getParentOrderId());
                        intent.putExtra("orderNo", orderDetailBean.getOrderNo());
                        intent.putExtra("userId", orderDetailBean.getUserId() + "");
                        intent.putExtra("titleType", orderDetailBean.getTitleType() + "");
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void result(String response, boolean isSuccess, int requestCode) {
        // The base handler runs first for every reply, before the request-code routing below.
        super.result(response, isSuccess, requestCode);
        Bundle bundle;
        switch (requestCode) {
            case HttpStaticApi.HTTP_ORDERDETAIL: // order detail
                // The reply is parsed before isSuccess is checked, so that a failure can still
                // show the server's message.
                bundle = ParserUtil.parserOrderDetail(response);
                if (isSuccess) {
                    orderDetailBean = (OrderDetailBean) bundle.getSerializable("data");
                    setData(orderDetailBean);
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.PAY_GET_CHANNELS: // pay channel
                bundle = ParserUtil.parserPayChannel(response);
                // A reply that parses to null is dropped silently. Otherwise the popup is built
                // with the order's actual cost and id, and with this as the listener, so
                // confirming in it calls onSurePay.
                if (bundle != null) {
                    if (isSuccess) {
                        payChannel = (PayChannel) bundle.getSerializable("data");
                        if (payChannel != null)
                            payPopupWindow = new PayPopupWindow(this, payChannel, orderDetailBean.getActualCost(), orderId, this);
                    } else {
                        ToastUtil.makeShortText(this, bundle.getString("message"));
                    }
                }
                break;
            case HttpStaticApi.HTTP_ORDER_CANCEL: // order cancel
                bundle = ParserUtil.parserBase(response);
                if (isSuccess) {
                    // Even a successful request changes the screen only when the parsed code is 1.
                    // The screen then takes the same cancelled layout as an expired countdown and
                    // posts the sticky state-change event so other screens can refresh.
                    if (bundle.getInt("code") == 1) {
                        tv_state.setText("已取消");
                        titleBar.setRightVisibility(View.GONE);
                        tv_pay.setVisibility(View.GONE);
                        layout_total_cost.setVisibility(View.VISIBLE);
                        layout_order_status_unpaid.setVisibility(View.GONE);
                        layout_order_status_paid.setVisibility(View.VISIBLE);
                        layout_total_cost.setVisibility(View.VISIBLE);
                        tv_time_tip.setVisibility(View.INVISIBLE);
                        ll_integral.setVisibility(View.INVISIBLE);
                        layout_actual_cost.setVisibility(View.GONE);
                        ll_cost_butler_3.setVisibility(View.GONE);
                        tv_pay.setVisibility(View.GONE);
                        EventBus.getDefault().postSticky(new EventBusBean(), POST_ORDER_STATE_CHANGE);
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
        }

    }

    /**
     * Formats a count of seconds as HH:MM:SS, padding each part to two digits. Hours do not wrap.
     * For example, 3725 gives h=1, m=2, s=5, so "01:02:05", and 360000 gives "100:00:00".
     */
    private String getRemainTime(long diff) {
        String h = String.valueOf(diff / 3600);
        String m = String.valueOf((diff / 60) % 60);
        String s = String.valueOf(diff % 60);
        return (h.length() <= 1 ? "0" + h : h) + ":" + (m.length() <= 1 ? "0" + m : m) + ":" + (s.length() <= 1 ? "0" + s : s);
    }

    private void showTime() {
        // Any earlier countdown is cancelled first, so reloading the order never leaves two timers
        // decrementing diff.
        long currentTime = System.currentTimeMillis();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // The millisecond gap is cut down to whole seconds. If endTime is still 0 because the
        // creation time failed to parse, diff goes negative and the order shows as cancelled.
        diff = (endTime - currentTime) / 1000;
        if (diff > 0) {
            final Timer timer = new Timer();
            countdownTimer = timer;
            // First tick fires at once, then every 1000 ms. Each tick hops to the UI thread before
            // touching views or diff. With endTime 5400 ms away, diff starts at 5 and the first
            // tick already shows 00:00:04.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            diff--;
                            tv_time_tip.setText(getRemainTime(diff));
                            // On reaching zero the timer stops, the screen switches to the
                            // cancelled layout, status becomes 7 so the pay button no longer opens
                            // the popup, and the order is reloaded and the sticky event posted.
                            if (diff <= 0) {
                                timer.cancel();
                                tv_state.setText("已取消");
                                tv_pay.setVisibility(View.GONE);
                                layout_order_status_unpaid.setVisibility(View.GONE);
                                layout_order_status_paid.setVisibility(View.VISIBLE);
                                layout_total_cost.setVisibility(View.VISIBLE);
                                status = 7;
                                tv_time_tip.setVisibility(View.INVISIBLE);
                                ll_integral.setVisibility(View.INVISIBLE);
                                layout_actual_cost.setVisibility(View.GONE);
                                ll_cost_butler_3.setVisibility(View.GONE);
                                tv_pay.setVisibility(View.GONE);
                                showWaitDialog();
                                RequestMethod.orderDetail(OrderDetailAssistantActivity.this, orderId, userId, token);
                                EventBus.getDefault().postSticky(new EventBusBean(), POST_ORDER_STATE_CHANGE);
                            }
                        }
                    });
                }
            }, new Date(currentTime), 1000);
            // A second task at endTime cancels the whole Timer, which stops the repeating tick as
            // well even if diff has not counted down to zero yet.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                }
            }, new Date(endTime));
        } else {
            // The order expired before this load, so the cancelled layout is shown at once, with
            // no reload and no event.
            tv_state.setText("已取消");
            tv_pay.setVisibility(View.GONE);
            layout_order_status_unpaid.setVisibility(View.GONE);
            layout_order_status_paid.setVisibility(View.VISIBLE);
            layout_total_cost.setVisibility(View.VISIBLE);
            status = 7;
            tv_time_tip.setVisibility(View.INVISIBLE);
            ll_integral.setVisibility(View.INVISIBLE);
            layout_actual_cost.setVisibility(View.GONE);
            ll_cost_butler_3.setVisibility(View.GONE);
            tv_pay.setVisibility(View.GONE);
        }
    }

    public void showCancelOrderDialog() {
        // The title, message and button texts are passed straight through. Both buttons share one
        // colour and one background.
        StockTeamDialog dialog = new StockTeamDialog(this, R.style.MyDialog,
                "提示", "您确定要取消订单？",
                "取消", "确定",
                getResources().getColor(R.color.main_theme_oranage),
                getResources().getColor(R.color.main_theme_oranage),
                R.drawable.shape_red_stroke_white_solid_rect,
                R.drawable.shape_red_stroke_white_solid_rect);
        dialog.show();
        dialog.setItemClickListener(new StockTeamDialog.DialogItemClickListener() {

            @Override
            public boolean dialogOk(StockTeamDialog dialog) {
                // Only the confirm button sends the cancel request, and its reply is handled in
                // result() under HTTP_ORDER_CANCEL; the cancel button does nothing.
                RequestMethod.orderCancel(OrderDetailAssistantActivity.this, orderId, userId, token);
                return true;
            }

            @Override
            public void dialogCancel() {
            }
        });
    }


    @Override
    public void leftClick() {
        // With the flag set, the order list is started with FLAG_ACTIVITY_CLEAR_TOP, so an
        // existing list instance in the task comes forward and the screens above it close; either
        // way this screen then finishes.
        if (gotoOrderList) {
            Intent toOrderList = new Intent(this, MyOrderActivityNew.class);
            toOrderList.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            toOrderList.putExtra("gotoOrderList", gotoOrderList);
            startActivity(toOrderList);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key leaves the screen; other keys get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back goes through leftClick so that it follows the same order-list rule as the title
        // bar's back button.
        leftClick();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Every way out, whether back, title bar or after paying, reports RESULT_OK to the caller.
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    private void setData(OrderDetailBean orderDetail) {
        // A missing bean leaves the screen as it is and skips the channel request, so the pay
        // popup is never created.
        if (orderDetail == null)
            return;
        String operationCostsTime;
        // Only the first corp order is read here and in the later steps, so the list must hold at
        // least one entry or get(0) throws.
        OrderDetailBean.CorpOrdersBean.LfOrderServiceBean orderService = orderDetail
                .getCorpOrders().get(0).getLfOrderService();
        List<OrderDetailBean.CorpOrdersBean.LfOrderServiceInfoRelationBean>
                lfOrderServiceInfoRelation =
                orderDetail.getCorpOrders().get(0).getLfOrderServiceInfoRelation();
        OrderDetailBean.CorpOrdersBean orderDetailBean = orderDetail.getCorpOrders().get(0);
        String time = orderService.getReserveServiceTime();
        // The service type string picks which detail section to fill. Types 6 to 10 are the butler
        // group; 4, 2, 1 and 3 each have their own section. Any other type fills none of them and
        // leaves the sections as the layout defines them.
        switch (orderService.getServiceType()) {
            case "6":
            case "7":
            case "8":
            case "9":
            case "10":
                isCarButler = true;
                ll_type.setVisibility(View.VISIBLE);
                ll_cost_assistant.setVisibility(View.GONE);
                ll_cost_butler_2.setVisibility(View.VISIBLE);
                ll_cost_butler_3.setVisibility(View.VISIBLE);
                layout_actual_cost.setVisibility(View.VISIBLE);
                tv_pay.setVisibility(View.VISIBLE);
                // Changes the existing layout params in place, with no setLayoutParams call.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_address.getLayoutParams();
                layoutParams.setMargins(DisplayUtil.dip2px(this, 10), 0, DisplayUtil.dip2px(this, 10), 0);
                // For an empty picture string, split returns a single empty entry. So in that case
                // it is the container visibility set next, not the length check, that hides the
                // pictures.
                String[] images = orderDetail.getpicture().split(",");
                if (!orderDetail.getpicture().equals("")) {
                    ll_picture_container.setVisibility(View.VISIBLE);
                } else {
                    ll_picture_container.setVisibility(View.GONE);
                }
                if (images.length > 0) {
                    // Old thumbnails are removed first so that a reload does not append a second
                    // set.
                    ll_picture.removeAllViews();
                    ll_picture.measure(0, 0);
                    // Thumbnail width subtracts dip2px(80) from the screen width and divides by 3,
                    // while height subtracts a plain 80 and divides by 4; on a screen 1080 wide
                    // the height comes out at 250.
                    int heightItem = (DisplayUtil.getScreenWidth(this) - 80) / 4;
                    int width = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 80)) / 3;
                    for (int i = 0; i < images.length; i++) {
                        ImageView imageView = new ImageView(this);
                        ViewGroup.LayoutParams paramsImg = new ViewGroup.LayoutParams(width, heightItem);
                        imageView.setLayoutParams(paramsImg);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageUtils.setImage(images[i], imageView);
                        ll_picture.addView(imageView);
                    }
                }
                iv_service_type.setImageResource(R.drawable.icon_butler_recieve);
                iv_service_type_2.setImageResource(R.drawable.icon_butler_return);
                linearLayout5.setVisibility(View.VISIBLE);
                tvRemark5.setText(orderService.getRemarks());
                // Cleared before refilling for the same reason as the pictures: this runs again on
                // every reload.
                llContainer.removeAllViews();
                for (int i = 0; i < lfOrderServiceInfoRelation.size(); i++) {
                    OrderDetailBean.CorpOrdersBean.LfOrderServiceInfoRelationBean relation = lfOrderServiceInfoRelation.get(i);
                    // Each relation becomes one inflated row holding its name with a full-width
                    // colon, then its value.
                    LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_butler_order_detail_item, null);
                    ((TextView) linearLayout.findViewById(R.id.tv_1)).setText(relation.getItermName() + "：");
                    ((TextView) linearLayout.findViewById(R.id.tv_2)).setText(relation.getItermValue());
                    llContainer.addView(linearLayout);
                }
                break;
            case "4":
                isCarButler = false;
                ll_type.setVisibility(View.GONE);
                iv_service_type.setImageResource(R.drawable.icon_assistant_get);
                linearLayout2.setVisibility(View.VISIBLE);
                // Keeps only the last five characters of the reserve time, for example "… 14:30"
                // becomes "14:30". A string shorter than five characters throws
                // StringIndexOutOfBoundsException.
                operationCostsTime = time.substring(time.length() - 5, time.length());
                tvServiceTime2.setText(operationCostsTime);
                tvGoodInfo2.setText(orderService.getProductDescri());
                tvRemark2.setText(orderService.getRemarks());
                tvGoodHeight2.setText(orderService.getKgExplain());
                break;
            case "2":
                isCarButler = false;
                ll_type.setVisibility(View.GONE);
                iv_service_type.setImageResource(R.drawable.icon_assistant_customer_blue_green);
                iv_service_type_2.setImageResource(R.drawable.icon_assistant_stop_green);
                linearLayout3.setVisibility(View.VISIBLE);
                operationCostsTime = time.substring(time.length() - 5, time.length());
                tvServiceTime3.setText(operationCostsTime);
                tvCarNum3.setText(orderService.getCarColorAndNum());
                tvGasNumber3.setText(orderService.getPetrolNo());
                tvGasStation3.setText(orderService.getGasStation());
                tvRemark3.setText(orderService.getRemarks());
                // Type 2 shows uploaded pictures the same way the butler group does, with the same
                // sizing rules.
                if (!orderDetail.getpicture().equals("")) {
                    ll_picture_container.setVisibility(View.VISIBLE);
                } else {
                    ll_picture_container.setVisibility(View.GONE);
                }
                String[] imagess = orderDetail.getpicture().split(",");
                if (imagess.length > 0) {
                    ll_picture.removeAllViews();
                    ll_picture.measure(0, 0);
                    int heightItem = (DisplayUtil.getScreenWidth(this) - 80) / 4;
                    int width = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 80)) / 3;
                    for (int i = 0; i < imagess.length; i++) {
                        ImageView imageView = new ImageView(this);
                        ViewGroup.LayoutParams paramsImg = new ViewGroup.LayoutParams(width, heightItem);
                        imageView.setLayoutParams(paramsImg);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageUtils.setImage(imagess[i], imageView);
                        ll_picture.addView(imageView);
                    }
                }
                break;
            case "1":
                isCarButler = false;
                ll_type.setVisibility(View.GONE);
                iv_service_type.setImageResource(R.drawable.icon_assistant_customer_blue);
                iv_service_type_2.setImageResource(R.drawable.icon_assistant_stop_blue);
                linearLayout4.setVisibility(View.VISIBLE);
                operationCostsTime = time.substring(time.length() - 5, time.length());
                tvServiceTime4.setText(operationCostsTime);
                tvCarNum4.setText(orderService.getCarColorAndNum());
                tvRemark4.setText(orderService.getRemarks());
                break;
            case "3":
                isCarButler = false;
                ll_type.setVisibility(View.GONE);
                iv_service_type.setImageResource(R.drawable.icon_assistant_send);
                linearLayout1.setVisibility(View.VISIBLE);
                operationCostsTime = time.substring(time.length() - 5, time.length());
                tvServiceTime.setText(operationCostsTime);
                tvGoodInfo.setText(orderService.getProductDescri());
                tvShopName.setText(orderService.getCorpNameX());
                tvShopAddress.setText(orderService.getCorpAddress());
                tvRemark.setText(orderService.getRemarks());
                break;
        }
        // The receiver block appears only for a nonzero addressId. An empty tag is hidden with
        // INVISIBLE so the row keeps its space, and the default badge shows only when isDefault is
        // 1.
        if (orderDetail.getAddressId() != 0) {
            layout_receipt.setVisibility(View.VISIBLE);
            tv_username.setText(orderDetail.getReceiverName());
            tv_phone.setText(orderDetail.getReceiverPhone());
            tv_address.setText(orderDetail.getReceiverAddress());

            String tagName = orderDetail.getTagName();
            if (!TextUtils.isEmpty(tagName)) {
                tv_address_tag.setText(tagName);
                tv_address_tag.setVisibility(View.VISIBLE);
            } else
                tv_address_tag.setVisibility(View.INVISIBLE);

            tv_default_address.setVisibility(orderDetail.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
        }

        // The second address block appears when there is a collection address or when buildId is
        // anything other than "0". Types 1 and 2 show a building name and car location, the latter
        // hidden only when exactly ""; other types show the collection contact. The separator line
        // shows only if the receiver block above is shown as well.
        if (orderService.getCollectionAddressId() != 0 || !"0".equals(orderService.getBuildId())) {
            layoutReceipt2.setVisibility(View.VISIBLE);
            switch (orderService.getServiceType()) {
                case "2":
                case "1":
                    rl_2.setVisibility(View.VISIBLE);
                    rl_1.setVisibility(View.GONE);
                    view_line_receipt.setVisibility(orderDetail.getAddressId() != 0 ? View.VISIBLE : View.GONE);
                    tvAddressName3.setText(orderService.getBuildName());
                    tvCarAddressDetail3.setVisibility("".equals(orderService.getCarAddressDescri()) ? View.GONE : View.VISIBLE);
                    tvCarAddressDetail3.setText(orderService.getCarAddressDescri());
                    break;
                default:
                    rl_1.setVisibility(View.VISIBLE);
                    rl_2.setVisibility(View.GONE);
                    view_line_receipt.setVisibility(orderDetail.getAddressId() != 0 ? View.VISIBLE : View.GONE);
                    tvUsername2.setText(orderService.getCollectionName());
                    tvPhone2.setText(orderService.getCollectionPhone());
                    tvAddress2.setText(orderService.getCollectionAddress());
                    String tag1 = orderService.getCollectionTagName();
                    if (!TextUtils.isEmpty(tag1)) {
                        tvAddressTag2.setText(tag1);
                        tvAddressTag2.setVisibility(View.VISIBLE);
                    } else {
                        tvAddressTag2.setVisibility(View.INVISIBLE);
                    }
                    tvDefaultAddress2.setVisibility(View.GONE);
            }
        }

        // Each butler type 6 to 10 sets the same two labels, the title and the title plus "费";
        // other types leave both untouched.
        switch (orderService.getServiceType()) {
            case "6":
                tv_type.setText(orderDetail.getTitle());
                tv_type_3.setText(orderDetail.getTitle() + "费");
                break;
            case "7":
                tv_type.setText(orderDetail.getTitle());
                tv_type_3.setText(orderDetail.getTitle() + "费");
                break;
            case "8":
                tv_type.setText(orderDetail.getTitle());
                tv_type_3.setText(orderDetail.getTitle() + "费");
                break;
            case "9":
                tv_type.setText(orderDetail.getTitle());
                tv_type_3.setText(orderDetail.getTitle() + "费");
                break;
            case "10":
                tv_type.setText(orderDetail.getTitle());
                tv_type_3.setText(orderDetail.getTitle() + "费");
                break;
        }
        // status is stored here, so onClick and the countdown act on the latest reply.
        status = orderDetail.getStatus();
        // Butler orders display orderNo; every other type displays orderId.
        tv_order_number.setText(isCarButler ? orderDetail.getOrderNo() + "" : orderDetail.getOrderId() + "");
        tv_order_number_1.setText(isCarButler ? orderDetail.getOrderNo() + "" : orderDetail.getOrderId() + "");
        tv_create_time.setText(Utils.getDateFormatYearMonthDayNianShi(orderDetail.getCreateTime()));
        tv_create_time_1.setText(Utils.getDateFormatYearMonthDayNianShi(orderDetail.getCreateTime()));
        tv_pay_time_2.setText(Utils.getDateFormatYearMonthDayNianShi(orderDetailBean.getServiceCostTime()));
        tv_pay_time_3.setText(Utils.getDateFormatYearMonthDayNianShi(orderDetailBean.getOperationCotsTime()));
        // Pay-way codes 0 to 4 map to labels, and the secondary row is hidden for "无". Any other
        // code keeps the label from before: "无" on the first load, or the last value on a reload.
        switch (orderDetail.getPayWay()) {
            case 0:
                payWay = "到付";
                break;
            case 1:
                payWay = "支付宝";
                break;
            case 2:
                payWay = "微信";
                break;
            case 3:
                payWay = "无实付金额";
                break;
            case 4:
                payWay = "无";
                break;
        }
        tv_pay_way.setText(payWay);
        layout_pay_way.setVisibility(isCarButler ? View.GONE : View.VISIBLE);
        tv_pay_way_2.setText(payWay);
        layout_pay_way_2.setVisibility("无".equals(payWay) ? View.GONE : View.VISIBLE);
        // The service-fee pay time row is hidden when that time is null or empty.
        layout_pay_time_2.setVisibility(orderDetailBean.getServiceCostTime() == null || "".equals(orderDetailBean.getServiceCostTime()) ? View.GONE : View.VISIBLE);
        // Maps the operation-fee code the same way as the pay-way codes above, so codes outside 0
        // to 4 leave twoPayWay as it was.
        switch (orderDetail.getTwoPayWay()) { // 操作费的支付渠道
            case 0:
                twoPayWay = "到付";
                break;
            case 1:
                twoPayWay = "支付宝";
                break;
            case 2:
                twoPayWay = "微信";
                break;
            case 3:
                twoPayWay = "无实付金额";
                break;
            case 4:
                twoPayWay = "无";
                break;
        }
        tv_pay_way_3.setText(twoPayWay);
        switch (status) {
            case 0:
                tv_state.setText("等待付款");
                try {
                    // Creation time is parsed as "yyyy-MM-dd HH:mm:ss", and the deadline is set
                    // one hour later: 1 × 60 × 60 × 1000 = 3,600,000 ms. If parsing fails, the
                    // values from before are kept.
                    createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(orderDetail.getCreateTime()).getTime();
                    endTime = createTime + 1 * 60 * 60 * 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // showTime must run after endTime is set, because it derives the remaining seconds
                // from it.
                showTime();
                tv_pay.setVisibility(View.VISIBLE);
                layout_total_cost.setVisibility(View.GONE);
                layout_order_status_unpaid.setVisibility(View.VISIBLE);
                layout_order_status_paid.setVisibility(View.GONE);
                layout_actual_cost.setVisibility(View.GONE);
                ll_cost_butler_3.setVisibility(View.GONE);
                tv_pay.setVisibility(View.VISIBLE);
                tv_pay.setText("去付款");
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 8:
            case 5:
                // The button label here matches what onClick does for these statuses. Butler types
                // and type 2 without petrol cost way "1" settle; type 2 with "1" uploads receipts;
                // types 1, 3 and 4 hide the button.
                switch (orderService.getServiceType()) {
                    case "6":
                    case "7":
                    case "8":
                    case "9":
                    case "10":
                        tv_state.setText("待结算");
                        tv_pay.setVisibility(View.VISIBLE);
                        tv_pay.setText("去结算");
                        break;
                    case "1":
                    case "3":
                        tv_state.setText("进行中");
                        tv_pay.setVisibility(View.GONE);
                        break;
                    case "4":
                        tv_state.setText("进行中");
                        tv_pay.setVisibility(View.GONE);
                        break;
                    case "2":
                        if (orderService.getPetrolCostWay().equals("1")) {
                            tv_state.setText("进行中");
                            tv_pay.setVisibility(View.VISIBLE);
                            tv_pay.setText("上传单据");
                        } else {
                            tv_state.setText("待结算");
                            tv_pay.setVisibility(View.VISIBLE);
                            tv_pay.setText("去结算");
                        }
                        break;
                }
                layout_order_status_unpaid.setVisibility(View.GONE);
                layout_order_status_paid.setVisibility(View.VISIBLE);
                layout_total_cost.setVisibility(View.VISIBLE);
                layout_actual_cost.setVisibility(View.GONE);
                ll_cost_butler_3.setVisibility(View.GONE);
                break;
            case 6:
                tv_state.setText("已完成");
                tv_pay.setVisibility(View.GONE);
                layout_order_status_unpaid.setVisibility(View.GONE);
                layout_order_status_paid.setVisibility(View.VISIBLE);
                layout_total_cost.setVisibility(View.VISIBLE);
                // Only butler orders show the actual-cost and third cost rows once finished.
                if (isCarButler) {
                    layout_actual_cost.setVisibility(View.VISIBLE);
                    ll_cost_butler_3.setVisibility(View.VISIBLE);
                }
                tv_pay.setVisibility(View.GONE);
                break;
            case 7:
                tv_state.setText("已取消");
                tv_pay.setVisibility(View.GONE);
                layout_order_status_unpaid.setVisibility(View.GONE);
                layout_order_status_paid.setVisibility(View.VISIBLE);
                layout_total_cost.setVisibility(View.VISIBLE);
                ll_integral.setVisibility(View.INVISIBLE);
                layout_actual_cost.setVisibility(View.GONE);
                ll_cost_butler_3.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                break;
        }
        // Concatenation turns even a null value into the text "null", so couponCost is never null.
        // The outer test excludes "0", and the visibility checks also hide "" and "0.0".
        couponCost = orderDetail.getCouponCost() + "";
        String transNote = orderDetail.getTransNote() + "";
        tv_corp_service_price.setText("¥" + orderDetail.getCorpServicePrice());
        tv_corp_service_price_2.setText("¥" + orderDetail.getCorpServicePrice());
        if (couponCost != null && !couponCost.equals("0")) {
            tv_coupon_charge.setText("-¥" + couponCost);
            tv_coupon_charge_2.setText("-¥" + couponCost);
            layout_coupon_charge.setVisibility(couponCost.equals("")
                    || couponCost.equals("0") ||
                    couponCost.equals("0.0") ? View.GONE : View.VISIBLE);
            layout_coupon_charge_2.setVisibility(couponCost.equals("")
                    || couponCost.equals("0") ||
                    couponCost.equals("0.0") ? View.GONE : View.VISIBLE);
        } else {
            tv_coupon_charge.setText("-¥0");
            tv_coupon_charge_2.setText("-¥0");
            layout_coupon_charge.setVisibility(View.GONE);
            layout_coupon_charge_2.setVisibility(View.GONE);
        }
        // actualCost and twoPayActual are kept as strings for the price labels. The combined
        // actual cost is written only when the second amount is non-null, since add needs both.
        actualCost = String.valueOf(orderDetail.getActualCost());
        twoPayActual = String.valueOf(orderDetail.getTwoPayActual());
        tv_total_cost.setText("¥" + actualCost);
        tv_total_cost_2.setText("¥" + actualCost);
        tv_total_cost_top.setText("¥" + actualCost);
        tv_corp_service_price_3.setText("¥" + twoPayActual);
        if (orderDetail.getTwoPayActual() != null) {
            tv_actual_cost.setText(orderDetail.getActualCost().add(orderDetail.getTwoPayActual()) + "");
        }
        try {
            // Falls back to 0 if reading the pay account id throws NumberFormatException.
            payAccountId = orderDetail.getPayAccountId();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            payAccountId = 0;
        }

        // Points are shown only for statuses other than unpaid (0) and cancelled (7). A zero
        // balance hides the row with INVISIBLE.
        if (status != 0 && status != 7) {
            int integral = orderDetail.getPayOrderIntegral();
            tv_integral.setText(integral + "");
            ll_integral.setVisibility(integral == 0 ? View.INVISIBLE : View.VISIBLE);
            tv_order_type.setText("订单完成");
        }
        // Types 1 and 2 show pay way and pay time for both the service fee and the operation fee.
        // The operation-fee cost row appears only for type 2 once an operation cost time exists.
        // Every other type hides both pay-way rows.
        switch (orderService.getServiceType()) {
            case "1":
            case "2":
                layout_pay_way.setVisibility(View.GONE);
                ll_cost_butler_4.setVisibility(orderService.getServiceType().equals("2") &&
                        orderDetail.getCorpOrders().get(0).getOperationCotsTime() != null && !""
                        .equals(orderDetail.getCorpOrders().get(0).getOperationCotsTime()) ? View.VISIBLE : View.GONE);
                tv_type_4.setText(orderDetail.getTitle() + "费");
                tv_gas_payway.setText(orderService.getPetrolCostWay().equals("1") ? "加油卡" : "线上支付");
                // Invoice text appears only when the petrol cost way is "0" and isInvoice is 1.
                // Title type 0 shows just the title; any other type adds the tax number on a
                // second line.
                if (orderService.getPetrolCostWay().equals("0") && orderDetail.getIsInvoice() == 1) {
                    if (orderDetail.getInvoiceTitleType() == 0) {
                        tv_receipt.setText(orderDetail.getInvoiceTitle());
                    } else {
                        tv_receipt.setText(orderDetail.getInvoiceTitle() + "\n" + orderDetail.getTaxNo());
                    }
                } else {
                    tv_receipt.setText("不需要发票");
                }

                layout_pay_way_1.setVisibility(View.VISIBLE);
                layout_pay_time_1.setVisibility(View.VISIBLE);
                // When cancelPeople is "1", both pay-way labels are forced to "无", overriding the
                // mapped codes.
                if (orderDetail.getCancelPeople().equals("1")) {
                    payWay = "无";
                }
                tv_pay_way_1.setText(payWay); // 服务费支付渠道
                if (orderDetail.getCancelPeople().equals("1")) {
                    twoPayWay = "无";
                }
                tv_pay_way_4.setText(twoPayWay); // 操作费支付渠道
                tv_pay_time_1.setText(orderDetailBean.getServiceCostTime() == null || "".equals(orderDetailBean.getServiceCostTime()) ? "无" : Utils.getDateFormatYearMonthDayNianShi(orderDetailBean.getServiceCostTime())); // 服务费支付时间
                tv_pay_time_4.setText(orderDetailBean.getOperationCotsTime() == null || "".equals(orderDetailBean.getOperationCotsTime()) ? "无" : Utils.getDateFormatYearMonthDayNianShi(orderDetailBean.getOperationCotsTime())); // 操作费支付时间
                tv_corp_service_price_4.setText("¥" + twoPayActual);
                tv_total_cost_4.setText("¥" + twoPayActual);
                break;
            default:
                layout_pay_way_1.setVisibility(View.GONE);
                layout_pay_time_1.setVisibility(View.GONE);
                break;
        }

        // The channel request is sent last. Its reply builds the popup from orderDetailBean, which
        // result() assigned before calling setData.
        RequestMethod.getChannel(this, this, userId, token, 0, orderDetail.getCropId() + "");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps the ticks from updating views after the screen is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        isForeground = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity triggers a reload, whether it is the upload screen (code 0) or
        // goods detail (code 1), whatever its result code.
        showWaitDialog();
        RequestMethod.orderDetail(this, orderId, userId, token);
    }

    private void paySuccess(boolean success) {
        Intent intent = new Intent();
        // The extras are set for both outcomes, even though the failure path leads to the order
        // list.
        intent.putExtra("payOrderIntegral", payOrderIntegral + "");
        intent.putExtra("titleType", "1");
        intent.putExtra("title", "");
        // Success opens the car success screen for service types 11 and 12 and the generic success
        // screen otherwise. Failure calls finishActivityListToHome before starting the order list.
        if (success) {
            if (orderDetailBean.getCorpOrders().get(0).getLfOrderService().getServiceType().equals("11") || orderDetailBean.getCorpOrders().get(0).getLfOrderService().getServiceType().equals("12")) { // 获取serviceType为11，12时
                intent.setClassName(this, ActivityPaySuccessCar.class.getName());
            } else {
                intent.setClassName(this, ActivityPaySuccess.class.getName());
            }
        } else {
            intent.setClass(this, MyOrderActivityNew.class);
            MyApplication.finishActivityListToHome();
        }
        startActivity(intent);
    }
    /**
     * 获取支付渠道Id
     */
    private int getPayAccountId() {
        // channel comes from onSurePay: "alipay" takes the Alipay account id, "wx" the WeChat one,
        // and any other value gives 0. A null channel never gets here, because onSurePay rejects
        // empty channels first.
        return channel.equals("alipay") ? payChannel.getAlipayAccountId()
                : channel.equals("wx") ? payChannel.getWechatAccountId() : 0;
    }

    public void pay(final String payWay, final int accountId, int orderType, final String orderId) {
        Map<String, String> formData = new HashMap<>();
        formData.put("userId", userId);
        formData.put("token", token);
        formData.put("equipmentKey", MyApplication.equipmentKey);
        formData.put("equipmentName", MyApplication.equipmentName);
        formData.put("phoneType", MyApplication.phoneType);
        formData.put("accountId", accountId + "");
        formData.put("orderType", orderType + "");
        // Order type 2 sends the id as joinId and any other type as orderId; onSurePay always
        // passes 0.
        if (orderType == 2) {
            formData.put("joinId", orderId);
        } else {
            formData.put("orderId", orderId);
        }
        formData.put("channel", payWay);
        final ALIPayTask aliPay = new ALIPayTask(this, payWay).callback(new ALIPayTask.PayCallback() {
            @Override
            public void onPreExecute() {
                showWaitDialog();
            }

            @Override
            public void onPaySuccess(PayResult result) {
                verifyAliSign(result.getResult());
            }

            @Override
            public void onPayFailed(PayResult result) {
                // Result status "6001" counts as a cancel; every other failure counts as a fail,
                // and both lead on to the order list through afterPay.
                if ("6001".equals(result.getResultStatus())) {
                    afterPay("cancel");
                } else {
                    afterPay("fail");
                }
            }

            @Override
            public void onPayConfirm(PayResult result) {
                // A pay result that only needs confirming is also sent for server-side signature
                // verification, exactly like a success.
                verifyAliSign(result.getResult());
            }

            @Override
            public void onPostExecute() {
                dismissWaitDialog();
            }

            @Override
            public void onCancelled(Map<String, String> result) {
            }
        });
        RequestMethod.paySignatures(this, new RequestListener() {
            @Override
            public void result(String reuslt, boolean isSuccess, int requestCode) {
                Bundle bundle;
                // The reply is parsed according to the chosen channel. A channel other than
                // "alipay" or "wx" is ignored, so the wait dialog shown in onSurePay is not closed
                // here.
                if (payWay.equals("alipay")) {
                    bundle = ParserUtil.parserBaseData(reuslt);
                    if (isSuccess) {
                        String signature = bundle.getString("data");
                        LogUtil.e(">>>", signature);
                        // The Alipay task receives the server-made signature string, and its
                        // callbacks above take over from here.
                        aliPay.execute(signature);
                    } else {
                        ToastUtil.makeShortText(OrderDetailAssistantActivity.this, bundle.getString("message"));
                    }
                } else if (payWay.equals("wx")) {
                    bundle = ParserUtil.parserWXPrepay(reuslt);
                    if (isSuccess) {
                        WXPrepayBean prepay = (WXPrepayBean) bundle.getSerializable("data");
                        // WeChat payment is handed to PayManager along with the order's service
                        // type and points. If it returns false, afterPay("") runs: no toast,
                        // straight to the order list.
                        if (!PayManager.getInstance().setWxConstants(prepay, accountId, orderId, OrderDetailAssistantActivity.this, orderDetailBean.getCorpOrders().get(0).getLfOrderService().getServiceType(), payOrderIntegral + "")) {
                            afterPay("");
                        }
                    } else {
                        String message = bundle.getString("message");
                        ToastUtil.makeShortText(OrderDetailAssistantActivity.this, message);
                    }
                }
            }
        }, formData);
    }

    private void verifyAliSign(String result) {
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        map.put("result", result);
        // The raw Alipay result is sent for checking. Only a successful check counts as paid; a
        // failure shows the server message and the screen stays as it is, and a reply that parses
        // to null does nothing.
        RequestMethod.alipayVerifySign(this, new RequestListener() {
            @Override
            public void result(String result, boolean isSuccess, int requestCode) {
                Bundle bundle = ParserUtil.parserBase(result);
                if (bundle != null) {
                    if (isSuccess) {
                        afterPay("success");
                    } else {
                        String message = bundle.getString("message");
                        ToastUtil.makeShortText(OrderDetailAssistantActivity.this, message);
                    }
                }
            }
        }, userId, token, map);
    }

    /**
     * 支付完成后调用
     *
     * @param result "success", "fail", "cancel", "invalid"
     */
    private void afterPay(String result) {
        // Only "success" opens the success screen. Any other value shows its toast when it is one
        // of the known results ("" shows none) and then returns to the order list.
        if (result.equals("success")) {
            paySuccess(true);
        } else {
            if (result.equals("fail")) {
                ToastUtil.makeShortText(this, "支付失败");
            } else if (result.equals("cancel")) {
                ToastUtil.makeShortText(this, "您已取消支付");
            } else if (result.equals("invalid")) {
                ToastUtil.makeShortText(this, "插件未安装");
            }
            Intent intent = new Intent(this, MyOrderActivityNew.class);
            // Order list mode follows the service type: types 1 to 4 get "toClose", types 6 to 10
            // get "toPay", and any other type gets no extra.
            switch (orderDetailBean.getCorpOrders().get(0).getLfOrderService().getServiceType()) {
                case "1":
                case "2":
                case "3":
                case "4":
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
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing order list forward, and finish removes
            // this screen too.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onSurePay(String channel, String payWay, String payType) {
        // The popup's choices are stored before validation, so they are kept even when the checks
        // below stop the payment.
        this.channel = channel;
        this.payWay = payWay;
        this.payType = payType;
        if (payChannel == null) {
            ToastUtil.makeShortText(this, "未获取到渠道信息");
            return;
        }
        // An empty channel means nothing was picked in the popup, so nothing is sent.
        if (TextUtils.isEmpty(channel)) {
            ToastUtil.makeShortText(this, "请选择支付方式");
            return;
        }
        // Points and order id are taken fresh from the loaded bean just before paying.
        payOrderIntegral = orderDetailBean.getPayOrderIntegral();

        orderId = orderDetailBean.getOrderId() + "";

        showWaitDialog();
        if (payChannel != null) {
            pay(channel, getPayAccountId(), 0, orderId);
        }
    }

    /**
     * Adapter over a list of corp orders. Each row shows one shop name and rebuilds that shop's
     * goods list on every bind.
     */
    class ShopOrderAdapter extends RecyclerView.Adapter {
        List<OrderDetailBean.CorpOrdersBean> shopList;

        ShopOrderAdapter(List<OrderDetailBean.CorpOrdersBean> shopList) {
            this.shopList = shopList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the row's root layout params are not taken from the
            // RecyclerView.
            return new ViewHolder(LayoutInflater.from(OrderDetailAssistantActivity.this)
                    .inflate(R.layout.item_order_item_shop, null));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            OrderDetailBean.CorpOrdersBean shop = shopList.get(position);
            viewHolder.tv_shop_name.setText(shop.getCorpName());
            // Every row hides view1 and shows view2.
            viewHolder.view1.setVisibility(View.GONE);
            viewHolder.view2.setVisibility(View.VISIBLE);
            // Holders are recycled, so goods views from an earlier position are removed before
            // this shop's goods are added.
            if (viewHolder.ll_goods != null && viewHolder.ll_goods.getChildCount() > 0) {
                viewHolder.ll_goods.removeAllViews();
            }
            for (final OrderDetailBean.CorpOrdersBean.LfProductsBean good : shop.getLfProducts()) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(OrderDetailAssistantActivity.this).inflate(R.layout.item_order_item_goods, null);
                ImageUtils.setImage(good.getImage(), (ImageView) linearLayout.findViewById(R.id.iv_good_head));
                ((TextView) linearLayout.findViewById(R.id.tv_spec)).setText(good.getSpecsValue());
                ((TextView) linearLayout.findViewById(R.id.tv_good_name)).setText(good.getName() + "(" + good.getSpecsValue() + ")");
                ((TextView) linearLayout.findViewById(R.id.tv_price)).setText("¥" + new BigDecimal(good.getPrice()).multiply(BigDecimal.valueOf(good.getCount())));
                ((TextView) linearLayout.findViewById(R.id.tv_number)).setText("x" + good.getCount());
                View view;
                TextView tv_count;
                TextView tv_number;
                LinearLayout ll_coupon_no = (LinearLayout) linearLayout.findViewById(R.id.ll_coupon_no);
                // Only type 1 goods list their coupons, one numbered row each counting from 1. A
                // useStatus of 0, 1 or 2 picks one of three status drawables; any other value sets
                // none.
                if (good.getType() == 1) { // 虚拟卡券
                    ArrayList<CouponVirtual> couponVirtuals = good.getTeamList();
                    if (ll_coupon_no != null && ll_coupon_no.getChildCount() > 0) {
                        ll_coupon_no.removeAllViews();
                    }
                    for (int i = 0; i < couponVirtuals.size(); i++) {
                        view = getLayoutInflater().inflate(R.layout.item_order_item_virtual, null);
                        tv_count = (TextView) view.findViewById(R.id.tv_count);
                        tv_count.setText((i + 1) + "");
                        tv_number = (TextView) view.findViewById(R.id.tv_number);
                        tv_number.setText(couponVirtuals.get(i).getConsumerValue() + "");
                        switch (couponVirtuals.get(i).getUseStatus()) {
                            case 0:
                                view.findViewById(R.id.iv_status).setBackgroundResource(R.drawable.icon_item_virtual_unused);
                                break;
                            case 1:
                                view.findViewById(R.id.iv_status).setBackgroundResource(R.drawable.icon_item_virtual_used);
                                break;
                            case 2:
                                view.findViewById(R.id.iv_status).setBackgroundResource(R.drawable.icon_item_virtual_outdate);
                                break;
                        }
                        ll_coupon_no.addView(view);
                        // The inflated row has no layout params until addView gives it default
                        // LinearLayout ones, so the margins can only be set after adding it.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.setMargins(Utils.dip2px(OrderDetailAssistantActivity.this, 12), 0, Utils.dip2px(OrderDetailAssistantActivity.this, 12), 0);
                    }
                }
                viewHolder.ll_goods.addView(linearLayout);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Goods with lpStatus "0" only show a toast. Any other goods open the
                        // detail screen with request code 1, and its return reloads the order.
                        if (good.getLpStatus().equals("0")) {
                            ToastUtil.makeLongText(OrderDetailAssistantActivity.this, "该商品已下架");
                            return;
                        }
                        intent.setClass(OrderDetailAssistantActivity.this, ActivityGoodDetails.class);
                        intent.putExtra("productId", good.getProductId() + "");
                        startActivityForResult(intent, 1);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return shopList.size();
        }

        /**
         * Holder for one shop row; ButterKnife.bind in the constructor fills these four fields
         * through the generated binding class.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_shop_name)
            TextView tv_shop_name;
            @BindView(R.id.ll_goods)
            LinearLayout ll_goods;
            @BindView(R.id.view1)
            View view1;
            @BindView(R.id.view2)
            View view2;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

}

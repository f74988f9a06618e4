/*
 * Shows one order's details and lets the user cancel or pay it. onCreate reads the order id from
 * the intent and requests the detail. result() routes each reply by its request code: the detail
 * reply fills the screen through setData, which starts the payment-timeout request and the
 * pay-channel request, and the channel reply builds the payment popup. An unpaid order runs a
 * one-second countdown that switches the screen to the cancelled state when it reaches zero.
 * Paying goes from the popup through onSurePay to pay, which fetches a signature and hands it to
 * Alipay or WeChat; afterPay then opens the success screen or the order list.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.obbero.lifefinancialstreet.view.customview.RecyclerViewForScrollView;
import com.obbero.lifefinancialstreet.view.customview.StockTeamDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.life.ActivityGoodDetails;
import com.obbero.lifefinancialstreet.view.life.ActivityPaySuccess;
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

/**
 * Listens for clicks on the title bar and the pay and cancel buttons, and for the popup's confirm.
 * The xUtils-annotated fields below are filled by ViewUtils.inject in onCreate, so no view field
 * can be used before that call.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, PayPopupWindow.SurePayListener {

    @ViewInject(R.id.title_bar)
    private TitleBar titleBar;
    @ViewInject(R.id.tv_address)
    private TextView tv_address;
    @ViewInject(R.id.tv_pay)
    private TextView tv_pay;
    @ViewInject(R.id.tv_cancel)
    private TextView tv_cancel;
    @ViewInject(R.id.rl_pay)
    private RelativeLayout rl_pay;
    @ViewInject(R.id.rl_delivery_note)
    private RelativeLayout rl_delivery_note;
    @ViewInject(R.id.rl_consumption_code)
    private RelativeLayout rl_consumption_code;
    @ViewInject(R.id.rv_shop)
    private RecyclerViewForScrollView rv_shop;
    @ViewInject(R.id.ll_integral)
    private LinearLayout ll_integral;
    @ViewInject(R.id.tv_delivery_cost)
    private TextView tv_delivery_cost;
    @ViewInject(R.id.tv_total_cost)
    private TextView tv_total_cost;
    @ViewInject(R.id.tv_order_number)
    private TextView tv_order_number;
    @ViewInject(R.id.tv_order_number_1)
    private TextView tv_order_number_1;
    @ViewInject(R.id.tv_create_time)
    private TextView tv_create_time;
    @ViewInject(R.id.tv_create_time_1)
    private TextView tv_create_time_1;
    @ViewInject(R.id.tv_phone_number)
    private TextView tv_phone_number;
    @ViewInject(R.id.tv_pay_way)
    private TextView tv_pay_way;
    @ViewInject(R.id.tv_order_type)
    private TextView tv_order_type;
    @ViewInject(R.id.tv_total_price)
    private TextView tv_total_price;
    @ViewInject(R.id.tv_integral)
    private TextView tv_integral;
    @ViewInject(R.id.tv_state)
    private TextView tv_state;
    @ViewInject(R.id.tv_time_tip)
    private TextView tv_time_tip;
    @ViewInject(R.id.tv_username)
    private TextView tv_username;
    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;
    @ViewInject(R.id.tv_address_tag)
    private TextView tv_address_tag;
    @ViewInject(R.id.tv_transcost)
    private TextView tv_transcost;
    @ViewInject(R.id.tv_packagecost)
    private TextView tv_packagecost;
    @ViewInject(R.id.tv_service_price)
    private TextView tv_service_price;
    @ViewInject(R.id.tv_delivery_note)
    private TextView tv_delivery_note;
    @ViewInject(R.id.tv_coupon_charge)
    private TextView tv_coupon_charge;
    @ViewInject(R.id.tv_total_cost_top)
    private TextView tv_total_cost_top;
    @ViewInject(R.id.tv_total_cost_bottom)
    private TextView tv_total_cost_bottom;
    @ViewInject(R.id.layout_coupon_charge)
    private RelativeLayout layout_coupon_charge;
    @ViewInject(R.id.layout_order_status_unpaid)
    private RelativeLayout layout_order_status_unpaid;
    @ViewInject(R.id.layout_order_status_paid)
    private RelativeLayout layout_order_status_paid;
    @ViewInject(R.id.layout_order_status)
    private RelativeLayout layout_order_status;
    @ViewInject(R.id.layout_total_cost)
    private RelativeLayout layout_total_cost;
    @ViewInject(R.id.layout_receipt)
    private RelativeLayout layout_receipt;
    @ViewInject(R.id.layout_package_charge)
    private RelativeLayout layout_package_charge;
    @ViewInject(R.id.layout_send_charge)
    private RelativeLayout layout_send_charge;
    @ViewInject(R.id.layout_service_price)
    private RelativeLayout layout_service_price;
    @ViewInject(R.id.layout_corp_service_price)
    private RelativeLayout layout_corp_service_price;
    @ViewInject(R.id.layout_corp_service_discount)
    private RelativeLayout layout_corp_service_discount;
    @ViewInject(R.id.tv_corp_service_price)
    private TextView tv_corp_service_price;
    @ViewInject(R.id.tv_corp_service_discount)
    private TextView tv_corp_service_discount;
    private String orderId;
    private String token;
    private String userId;
    private String titleType;
    /**
     * Server status code. setData maps 0 to awaiting payment, 1–5 and 8 to in progress, 6 to
     * completed and 7 to cancelled; the countdown sets it to 7 when time runs out.
     */
    private int status;
    private String isInvoice;
    private String invoiceTitle;

    /**
     * Order creation time in epoch milliseconds, parsed in setData from "yyyy-MM-dd HH:mm:ss"
     * text. It keeps its previous value, 0 at first, when parsing fails.
     */
    private long createTime;
    /**
     * Seconds left until the payment deadline, decremented once per tick on the UI thread.
     */
    private long diff;
    /**
     * Kept so onDestroy can cancel a running countdown.
     */
    private Timer countdownTimer;
    /**
     * In setData this first holds the display label and then the numeric pay-way code as text.
     * onSurePay later overwrites it with the value the popup passes in.
     */
    private String payWay = "无";
    private String transNote;
    /**
     * Text forms of the loaded amounts, rewritten on every setData.
     */
    private String couponCost;
    private String actualCost;

    /**
     * Tag of the sticky EventBus event posted each time this screen sees the order become
     * cancelled.
     */
    public static final String POST_ORDER_STATE_CHANGE = "post_order_state_change";
    /**
     * When true, leaving through leftClick also opens the order list with CLEAR_TOP.
     */
    private boolean gotoOrderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ViewUtils.inject(this);
        init();
        setListener();
        // Static, so the flag shows only whether the most recently created or destroyed instance
        // is alive; onDestroy clears it.
        isForeground = true;
    }

    private void init() {
        Intent intent = getIntent();
        // Each extra is read only if present, so a missing extra leaves its field null.
        if (intent.hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
        }
        if (intent.hasExtra("titleType")) {
            titleType = getIntent().getStringExtra("titleType");
        }
        // Defaults to false when the extra is absent.
        gotoOrderList = getIntent().getBooleanExtra("gotoOrderList", false);

        // userId and token come from the stored user info and are reused by every later request on
        // this screen.
        UserInfoBean infoBean = UserInfoUtil.init(this).getUserInfo();
        userId = infoBean.getUid();
        token = infoBean.getUsertoken();

        // The reply arrives in result() under HTTP_ORDERDETAIL, which leads into setData.
        showWaitDialog();
        RequestMethod.orderDetail(this, orderId, userId, token);
    }


    private void setListener() {
        titleBar.setTopBarClickListener(this);
        tv_pay.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                //去付款
                HashMap<String,String> paramsPay = new HashMap<String, String>();
                // Logs the pay tap to the statistics endpoint before the popup opens; this is the
                // activity's own result() listener.
                paramsPay.put("type","610");
                paramsPay.put("dataId",orderId+"");
                RequestMethod.statisticNew(this,this,paramsPay);

                // The popup exists only after the channel reply, which in turn needs a loaded
                // detail, so a tap before then shows a toast instead.
                if (payPopupWindow == null) {
                    ToastUtil.makeLongText(this, "未获取到渠道信息");
                } else {
                    payPopupWindow.showAtLocation(tv_pay, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tv_cancel:
                //取消订单
                showCancelOrderDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void result(String json, boolean isSuc, int requestCode) {
        // The base class sees every reply first. Each case then parses the json with the parser
        // that matches its request.
        super.result(json, isSuc, requestCode);
        Bundle data;
        switch (requestCode) {
            case HttpStaticApi.HTTP_ORDERDETAIL:
                data = ParserUtil.parserOrderDetail(json);
                // The bean is kept in orderDetailBean because the channel reply and onSurePay read
                // it later.
                if (isSuc) {
                    orderDetailBean = (OrderDetailBean) data.getSerializable("data");
                    setData(orderDetailBean);
                } else {
                    String message = data.getString("message");
                    ToastUtil.makeShortText(this, message);
                }
                break;
            case HttpStaticApi.HTTP_ORDER_CANCEL:
                data = ParserUtil.parserBase(json);
                if (isSuc) {
                    // Only code 1 counts as cancelled; any other code leaves the screen unchanged
                    // and shows no message.
                    if (data.getInt("code") == 1) {
                        tv_state.setText("已取消");
                        titleBar.setRightVisibility(View.GONE);
                        rl_pay.setVisibility(View.GONE);
                        layout_total_cost.setVisibility(View.VISIBLE);
                        layout_order_status_unpaid.setVisibility(View.GONE);
                        layout_order_status_paid.setVisibility(View.VISIBLE);
                        layout_total_cost.setVisibility(View.VISIBLE);
                        tv_time_tip.setVisibility(View.INVISIBLE);
                        ll_integral.setVisibility(View.INVISIBLE);
                        // Posted sticky, so a subscriber that registers later still receives the
                        // state change.
                        EventBus.getDefault().postSticky(new EventBusBean(), POST_ORDER_STATE_CHANGE);
                    }
                } else {
                    String message = data.getString("message");
                    ToastUtil.makeShortText(this, message);
                }
                break;
            case HttpStaticApi.PAY_GET_CHANNELS:
                data = ParserUtil.parserPayChannel(json);
                // A null parse result skips the case entirely, with no toast.
                if (data != null) {
                    if (isSuc) {
                        payChannel = (PayChannel) data.getSerializable("data");
                        if (payChannel != null) {
                            // Reads orderDetailBean, which was set by the detail reply whose
                            // setData sent this channel request.
                            payPopupWindow = new PayPopupWindow(this, payChannel, orderDetailBean.getActualCost(), orderId, this);
                        }
                    } else {
                        String message = data.getString("message");
                        ToastUtil.makeShortText(this, message);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Formats seconds as HH:MM:SS, padding each part to two digits. Hours do not wrap, so 90061
     * gives 25:01:01 (90061/3600 = 25, 1501 % 60 = 1, 90061 % 60 = 1).
     */
    private String getRemainTime(long seconds) {
        String hour = String.valueOf(seconds / 3600);
        String minute = String.valueOf(seconds / 60 % 60);
        String second = String.valueOf(seconds % 60);

        if (hour.length() <= 1) {
            hour = "0" + hour;
        }
        if (minute.length() <= 1) {
            minute = "0" + minute;
        }
        if (second.length() <= 1) {
            second = "0" + second;
        }
        return hour + ":" + minute + ":" + second;
    }


    /**
     * Starts the payment countdown from a timeout given in seconds. The deadline is createTime
     * plus the timeout, and diff is the whole number of seconds left; an order created 100 s ago
     * with a 3600 s timeout gives diff 3500.
     */
    private void showTime(Long time) {
        final long currentTime = System.currentTimeMillis();
        final long endTime = createTime + time * 1000;
        diff = (endTime - currentTime) / 1000;
        // If the deadline has already passed, no timer is started and the cancelled state is shown
        // at once.
        if (diff > 0) {
            final Timer timer = new Timer();
            countdownTimer = timer;
            // Ticks every second starting now. TimerTask runs on the timer's own thread, so each
            // tick posts its view work to the UI thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The first tick fires immediately and decrements before drawing, so
                            // the display starts one second below the computed diff and shows
                            // 00:00:00 on the last tick.
                            diff--;
                            tv_time_tip.setText(getRemainTime(diff));
                            // At zero the timer stops and the screen switches to cancelled. The
                            // detail is then reloaded to get the server's state, and the sticky
                            // event tells other screens.
                            if (diff <= 0) {
                                timer.cancel();
                                tv_state.setText("已取消");

                                rl_pay.setVisibility(View.GONE);
                                layout_order_status_unpaid.setVisibility(View.GONE);
                                layout_order_status_paid.setVisibility(View.VISIBLE);
                                layout_total_cost.setVisibility(View.VISIBLE);

                                status = 7;
                                tv_time_tip.setVisibility(View.INVISIBLE);
                                ll_integral.setVisibility(View.INVISIBLE);

                                showWaitDialog();
                                RequestMethod.orderDetail(OrderDetailActivity.this, orderId, userId, token);
                                EventBus.getDefault().postSticky(new EventBusBean(), POST_ORDER_STATE_CHANGE);
                            }
                        }
                    });
                }
            }, new Date(currentTime), 1000);
            //计时器到截止时间后就终结
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cancelling the shared Timer at the deadline also stops the repeating tick
                    // task.
                    timer.cancel();
                }
            }, new Date(endTime));
        } else {
            // Same cancelled layout as the expired-timer branch, but without reloading the detail
            // or posting the event.
            tv_state.setText("已取消");

            rl_pay.setVisibility(View.GONE);
            layout_order_status_unpaid.setVisibility(View.GONE);
            layout_order_status_paid.setVisibility(View.VISIBLE);
            layout_total_cost.setVisibility(View.VISIBLE);

            status = 7;
            tv_time_tip.setVisibility(View.INVISIBLE);
            ll_integral.setVisibility(View.INVISIBLE);

        }
    }

    //==========提示框==========
    public void showCancelOrderDialog() {
        StockTeamDialog dialog = new StockTeamDialog(OrderDetailActivity.this, R.style.MyDialog, "提示",
                "您确定要取消订单？", "取消", "确定", getResources().getColor(R.color.main_theme_oranage),
                getResources().getColor(R.color.main_theme_oranage), R.drawable.shape_red_stroke_white_solid_rect,
                R.drawable.shape_red_stroke_white_solid_rect);
        dialog.show();
        // Confirming sends the cancel request; its reply comes back in result() under
        // HTTP_ORDER_CANCEL.
        dialog.setItemClickListener(new StockTeamDialog.DialogItemClickListener() {
            @Override
            public boolean dialogOk(StockTeamDialog dialog) {
                //取消订单
                RequestMethod.orderCancel(OrderDetailActivity.this, orderId, userId, token);
                return true;
            }

            @Override
            public void dialogCancel() {
            }
        });
    }

    @Override
    public void leftClick() {
        // CLEAR_TOP brings an existing order list forward and closes the screens above it.
        if (gotoOrderList) {
            Intent intent = new Intent(this, MyOrderActivityNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("gotoOrderList", gotoOrderList);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the same exit path as the title bar's left button before the default key
        // handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        leftClick();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK to the caller, whether or not anything changed.
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Fills every section of the screen from the detail bean and ends by requesting the pay
     * channels. A null bean leaves the screen as it was.
     */
    private void setData(OrderDetailBean data) {
        if (data == null) {
            return;
        }
        status = data.getStatus();
        tv_total_price.setText("¥" + data.getProductCost());
        tv_order_number.setText(data.getOrderId() + "");
        tv_order_number_1.setText(data.getOrderId() + "");
        tv_create_time.setText(Utils.getDateFormatYearMonthDayNianShi(data.getCreateTime()));
        tv_create_time_1.setText(Utils.getDateFormatYearMonthDayNianShi(data.getCreateTime()));
        tv_phone_number.setText(UserInfoUtil.init(OrderDetailActivity.this).getUserInfo().getPhone());

        // A code outside 0–4 keeps whatever label payWay held before.
        switch (data.getPayWay()) {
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
        // After the label is shown, the field is reused for the numeric code as text.
        payWay = data.getPayWay() + "";

        // Awaiting payment: shows the pay bar and the unpaid header, hides the totals row, and
        // asks the server for the timeout that drives the countdown.
        if (status == 0) {
            tv_state.setText("等待付款");

            //获取剩余时间
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // On a parse failure createTime keeps its previous value, and the deadline is
                // computed from that.
                createTime = formatter.parse(data.getCreateTime()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // If the timeout request fails, the countdown uses 3600 seconds instead.
            RequestMethod.orderTimeout(OrderDetailActivity.this, new RequestListener() {
                @Override
                public void result(String json, boolean isSuc, int requestCode) {
                    Bundle bundle = ParserUtil.parserTimeOut(json);
                    if (isSuc) {
                        long timeOut = bundle.getLong("result");
                        showTime(timeOut);
                    } else {
                        showTime(3600L);
                    }
                }
            }, orderId);

            rl_pay.setVisibility(View.VISIBLE);

            layout_total_cost.setVisibility(View.GONE);
            layout_order_status_unpaid.setVisibility(View.VISIBLE);
            layout_order_status_paid.setVisibility(View.GONE);

        } else if (status == 1 || status == 2 || status == 3 || status == 4 || status == 5 || status == 8) {
            tv_state.setText("进行中");

            rl_pay.setVisibility(View.GONE);

            layout_order_status_unpaid.setVisibility(View.GONE);
            layout_order_status_paid.setVisibility(View.VISIBLE);
            layout_total_cost.setVisibility(View.VISIBLE);
        } else if (status == 6) {
            tv_state.setText("已完成");

            rl_pay.setVisibility(View.GONE);

            layout_order_status_unpaid.setVisibility(View.GONE);
            layout_order_status_paid.setVisibility(View.VISIBLE);
            layout_total_cost.setVisibility(View.VISIBLE);
        } else if (status == 7) {
            tv_state.setText("已取消");

            rl_pay.setVisibility(View.GONE);

            layout_order_status_unpaid.setVisibility(View.GONE);
            layout_order_status_paid.setVisibility(View.VISIBLE);
            layout_total_cost.setVisibility(View.VISIBLE);
            ll_integral.setVisibility(View.INVISIBLE);
        }
        // Read further down to choose the order-type text for orders that are neither unpaid nor
        // cancelled.
        titleType = data.getTitleType() + "";

        boolean hasGoods = false;
        boolean hasVirtual = false;
        // Scans every product of every shop: type 0 sets hasGoods and type 1 sets hasVirtual, and
        // other types set neither. Both flags can end up true.
        List<OrderDetailBean.CorpOrdersBean> corpOrdersBeanList = data.getCorpOrders();
        for (OrderDetailBean.CorpOrdersBean bean : corpOrdersBeanList) {
            List<OrderDetailBean.CorpOrdersBean.LfProductsBean> lfProductsBeanList = bean.getLfProducts();
            for (OrderDetailBean.CorpOrdersBean.LfProductsBean goodOrderDetails:lfProductsBeanList){
                if(goodOrderDetails.getType() == 0){
                    hasGoods = true;
                }else if(goodOrderDetails.getType() == 1){
                    hasVirtual = true;
                }
            }
        }

        // Receipt and delivery-note rows show only when some product has type 0, and the
        // consumption-code row only when some product has type 1.
        layout_receipt.setVisibility(hasGoods ? View.VISIBLE : View.GONE);
        rl_delivery_note.setVisibility(hasGoods ? View.VISIBLE : View.GONE);

        rl_consumption_code.setVisibility(hasVirtual ? View.VISIBLE : View.GONE);

        if (hasVirtual) {
            // When both kinds are present, the consumption-code block gets 10 dp margins on the
            // left, top and right, and none at the bottom.
            if(hasGoods){
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rl_consumption_code.getLayoutParams();
                Context context = OrderDetailActivity.this;
                int margin = DisplayUtil.dip2px(context, 10);
                lp.setMargins(margin, margin, margin, 0);
            }

        }

        String transcost =  data.getTransCost() + "";
        String packagecost =  data.getPackageCost() + "";
        String servicePrice = data.getServicePrice() + "";
        String corpServicePrice = data.getCorpServicePrice() + "";
        // The discount is the list price minus the actual price, computed in BigDecimal so decimal
        // text stays exact. For example, "20.0" minus "15" gives "5.0".
        String corpServiceDiscount = new BigDecimal(corpServicePrice).subtract(new BigDecimal(data.getActualCorpServicePrice())) + "";
        String transNote = data.getTransNote() + "";
        tv_transcost.setText("¥" + transcost);
        tv_packagecost.setText("¥" + packagecost);
        tv_service_price.setText("¥" + servicePrice);
        tv_corp_service_price.setText("¥" + corpServicePrice);
        tv_corp_service_discount.setText("-¥" + corpServiceDiscount);

        // Each charge row hides when its text is empty, "0" or "0.0", which are the forms a zero
        // int or double takes when concatenated to text. Any other text keeps the row visible.
        layout_send_charge.setVisibility(transcost.equals("") || transcost.equals("0") || transcost.equals("0.0") ? View.GONE : View.VISIBLE);
        layout_package_charge.setVisibility(packagecost.equals("") || packagecost.equals("0") || packagecost.equals("0.0") ? View.GONE : View.VISIBLE);
        layout_service_price.setVisibility(servicePrice.equals("") || servicePrice.equals("0") || servicePrice.equals("0.0") ? View.GONE : View.VISIBLE);
        layout_corp_service_price.setVisibility(corpServicePrice.equals("") || corpServicePrice.equals("0") || corpServicePrice.equals("0.0") ? View.GONE : View.VISIBLE);
        layout_corp_service_discount.setVisibility(corpServiceDiscount.equals("") || corpServiceDiscount.equals("0") || corpServiceDiscount.equals("0.0") ? View.GONE : View.VISIBLE);
        tv_delivery_note.setText(transNote.equals("") ? "无" : transNote);

        //如果有优惠券
        couponCost = data.getCouponCost() + "";
        // A coupon cost of exactly "0" hides the row and writes a zero amount. Any other text is
        // shown, and the row still hides if the text is empty or "0.0".
        if (couponCost == null || couponCost.equals("0")) {
            tv_coupon_charge.setText("-¥" + 0);
            layout_coupon_charge.setVisibility(View.GONE);
        } else {
            tv_coupon_charge.setText("-¥" + couponCost);
            layout_coupon_charge.setVisibility(couponCost.equals("") || couponCost.equals("0") || couponCost.equals("0.0") ? View.GONE : View.VISIBLE);
        }

        tv_username.setText(data.getReceiverName());
        tv_phone.setText(data.getReceiverPhone());
        tv_address.setText(data.getReceiverAddress());

        String tagName = data.getTagName();
        // INVISIBLE rather than GONE keeps the tag's space in the layout when there is no tag.
        if(!TextUtils.isEmpty(tagName)){
            tv_address_tag.setText(tagName);
            tv_address_tag.setVisibility(View.VISIBLE);
        }else{
            tv_address_tag.setVisibility(View.INVISIBLE);
        }


        //实付金额
        actualCost = String.valueOf(data.getActualCost());
        tv_total_cost.setText("¥" + actualCost);
        tv_total_cost_bottom.setText("¥" + actualCost + "元");
        tv_total_cost_top.setText("¥" + actualCost);

        // Nested scrolling is turned off so the list moves with the enclosing scroll view instead
        // of scrolling on its own.
        rv_shop.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
        rv_shop.setNestedScrollingEnabled(false);
        rv_shop.setAdapter(new ShopOrderAdapter(data.getCorpOrders()));

        // If the getter throws NumberFormatException, payAccountId falls back to 0.
        try {
            payAccountId = data.getPayAccountId();
        }catch (NumberFormatException e){
            e.printStackTrace();
            payAccountId = 0;
        }

        // Points and the order-type text are set only for orders that are neither unpaid (0) nor
        // cancelled (7). titleType "4" and "6" get their own texts, and any other value gets the
        // completed text.
        if (status != 0 && status != 7) {
            int payOrderIntegral = data.getPayOrderIntegral();
            tv_integral.setText(payOrderIntegral + "");
            ll_integral.setVisibility(payOrderIntegral != 0 ? View.VISIBLE : View.INVISIBLE);

            String orderType = "";
            if (titleType.equals("4")) {
                orderType = "交易关闭";
            } else if (titleType.equals("6")) {
                orderType = "活动结束";
            } else {
                orderType = "订单完成";
            }
            tv_order_type.setText(orderType);
        }

        // Sent on every load; its reply in result() rebuilds the payment popup.
        RequestMethod.getChannel(this, this, userId, token, 0, data.getCropId() + "");
    }


    /**
     * Last successfully loaded detail. It stays null until the first good detail reply, and the
     * channel reply and onSurePay both read it.
     */
    private OrderDetailBean orderDetailBean;

    /**
     * Builds one row per shop and fills each row with one inflated view per product of that shop.
     */
    class ShopOrderAdapter extends RecyclerView.Adapter {

        List<OrderDetailBean.CorpOrdersBean> shopList;

        ShopOrderAdapter(List<OrderDetailBean.CorpOrdersBean> shopList) {
            this.shopList = shopList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the root layout params from the row XML are not
            // applied.
            View header = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_order_item_shop, null);
            return new ViewHolder(header);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            OrderDetailBean.CorpOrdersBean data = shopList.get(position);
            viewHolder.tv_shop_name.setText(data.getCorpName());
            viewHolder.view1.setVisibility(View.GONE);
            viewHolder.view2.setVisibility(View.VISIBLE);
            // Rows are recycled, so product views left from an earlier bind are removed before
            // this shop's products are added.
            if (viewHolder.ll_goods != null && viewHolder.ll_goods.getChildCount() > 0) {
                viewHolder.ll_goods.removeAllViews();
            }
            List<OrderDetailBean.CorpOrdersBean.LfProductsBean> goodsList = data.getLfProducts();
            for (final OrderDetailBean.CorpOrdersBean.LfProductsBean goods : goodsList) {
                LinearLayout view = (LinearLayout) LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_order_item_goods, null);

                ImageView iv_good_head = (ImageView) view.findViewById(R.id.iv_good_head);
                ImageUtils.setImage(goods.getImage(), iv_good_head);
                TextView tv_spec = (TextView) view.findViewById(R.id.tv_spec);
                tv_spec.setText(goods.getSpecsValue());
                TextView tv_good_name = (TextView) view.findViewById(R.id.tv_good_name);
                tv_good_name.setText(goods.getName() + "(" + goods.getSpecsValue() + ")");
                TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
                // The line total is unit price times count, done in BigDecimal; "12.50" times 3
                // gives 37.50.
                tv_price.setText("¥" + new BigDecimal(goods.getPrice()).multiply(BigDecimal.valueOf(goods.getCount())));
                TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
                tv_number.setText("x" + goods.getCount());

                LinearLayout ll_coupon_no = (LinearLayout) view.findViewById(R.id.ll_coupon_no);
                // A type 1 product lists one numbered entry per teamList item, with an icon chosen
                // by use status. Statuses other than 0, 1, 2 and 4 leave the icon unset.
                if (goods.getType() == 1) {
                    ArrayList<CouponVirtual> teamList = goods.getTeamList();
                    if (ll_coupon_no != null && ll_coupon_no.getChildCount() > 0) {
                        ll_coupon_no.removeAllViews();
                    }
                    for (int i = 0; i < teamList.size(); i++) {
                        // Each entry is inflated with a null parent and gets its layout params
                        // only when it is added below.
                        View child = getLayoutInflater().inflate(R.layout.item_order_item_virtual, null);

                        TextView tv_count = (TextView) child.findViewById(R.id.tv_count);
                        tv_count.setText((i + 1) + "");
                        TextView tv_consumer_number = (TextView) child.findViewById(R.id.tv_number);
                        tv_consumer_number.setText(teamList.get(i).getConsumerValue() + "");

                        switch (teamList.get(i).getUseStatus()) {
                            case 0:
                                //未使用（0）
                                child.findViewById(R.id.iv_status).setBackgroundResource(R.drawable.icon_item_virtual_unused);
                                break;
                            case 1:
                                //已使用（1）
                                child.findViewById(R.id.iv_status).setBackgroundResource(R.drawable.icon_item_virtual_used);
                                break;
                            case 2:
                                //已过期（2）
                                child.findViewById(R.id.iv_status).setBackgroundResource(R.drawable.icon_item_virtual_outdate);
                                break;
                            case 4:
                                //已取消（4）
                                child.findViewById(R.id.iv_status).setBackgroundResource(R.drawable.icon_item_virtual_canceled);
                                break;
                        }

                        // The params exist only after addView, when the LinearLayout parent
                        // supplies defaults, so the 12 dp side margins are set on them afterwards.
                        ll_coupon_no.addView(child);
                        LinearLayout.LayoutParams papams = (LinearLayout.LayoutParams) child.getLayoutParams();
                        papams.setMargins(Utils.dip2px(OrderDetailActivity.this, 12), 0, Utils.dip2px(OrderDetailActivity.this, 12), 0);
                    }
                }
                viewHolder.ll_goods.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent productDetailIntent = new Intent();
                        // A product whose lpStatus is "0" only shows a toast. Any other product
                        // opens its detail page with request code 1.
                        if (goods.getLpStatus().equals("0")) {
                            ToastUtil.makeLongText(OrderDetailActivity.this, "该商品已下架");
                            return;
                        } else {
                            productDetailIntent.setClass(OrderDetailActivity.this, ActivityGoodDetails.class);
                        }
                        productDetailIntent.putExtra("productId", goods.getProductId() + "");
                        startActivityForResult(productDetailIntent, 1);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // One row per shop entry in the list.
            return shopList.size();
        }

        /**
         * ButterKnife fills the four fields when the holder is created, through the generated
         * binding class.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_shop_name)
            TextView tv_shop_name;
            @BindView(R.id.view1)
            View view1;
            @BindView(R.id.view2)
            View view2;
            @BindView(R.id.ll_goods)
            LinearLayout ll_goods;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }
    }

    /**
     * Set true in onCreate and false in onDestroy.
     */
    public static boolean isForeground = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isForeground = false;
        // Stops the countdown so that no further tick posts view work after the screen is
        // destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * With fromAliPay set, opens the pay-success screen. Otherwise it finishes the activity list
     * back to home and opens the order list. Both intents carry the points earned and titleType
     * "1".
     */
    private void paySuccess(boolean fromAliPay) {

        Intent intent = new Intent();
        intent.putExtra("payOrderIntegral", payOrderIntegral + "");
        intent.putExtra("titleType", "1");
        intent.putExtra("title", "");
        if (fromAliPay) {
            intent.setClassName(OrderDetailActivity.this, ActivityPaySuccess.class.getName());
        } else {
            intent.setClass(this, MyOrderActivityNew.class);
            MyApplication.finishActivityListToHome();
        }
        startActivity(intent);
    }

    private PayPopupWindow payPopupWindow;
    private PayChannel payChannel;
    private String channel;
    private String payType;
    private int payOrderIntegral;

    private long payAccountId;

    /**
     * Picks the account id stored in payChannel for the chosen channel; any channel other than
     * "alipay" or "wx" gives 0.
     */
    private int getPayAccountId() {
        int accountId = 0;
        if (channel.equals("alipay")) {
            accountId = payChannel.getAlipayAccountId();
        } else if (channel.equals("wx")) {
            accountId = payChannel.getWechatAccountId();
        }
        return accountId;
    }

    /**
     * Builds the signing request and sends it. orderType 2 sends the id as joinId and other types
     * send it as orderId. The reply is passed to Alipay or to WeChat depending on channel.
     */
    public void pay(final String channel, final int accountId, int orderType, final String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("equipmentKey", MyApplication.equipmentKey);
        params.put("equipmentName", MyApplication.equipmentName);
        params.put("phoneType", MyApplication.phoneType);
        params.put("accountId", accountId + "");
        params.put("orderType", orderType + "");
        if (orderType == 2) {
            params.put("joinId", orderId);
        } else {
            params.put("orderId", orderId);
        }
        params.put("channel", channel);

        // The Alipay task is built here but runs only when the signing reply for "alipay"
        // succeeds. It opens the wait dialog before running and closes it afterwards.
        final ALIPayTask aliPay = new ALIPayTask(this, channel)
                .callback(new ALIPayTask.PayCallback() {
                    @Override
                    public void onPreExecute() {
                        showWaitDialog();
                    }

                    @Override
                    public void onPaySuccess(final PayResult PayResult) {
                        verifyAliSign(PayResult.getResult());
                    }

                    @Override
                    public void onPayFailed(final PayResult PayResult) {
                        // Result status "6001" is reported as a cancel, and every other failure as
                        // a plain failure.
                        if ("6001".equals(PayResult.getResultStatus())) {
                            afterPay("cancel");
                        } else {
                            afterPay("fail");
                        }
                    }

                    // A pending confirmation is checked with the server the same way as a success.
                    @Override
                    public void onPayConfirm(final PayResult PayResult) {
                        verifyAliSign(PayResult.getResult());
                    }

                    @Override
                    public void onCancelled(final Map<String, String> errInfo) {
                    }

                    @Override
                    public void onPostExecute() {
                        dismissWaitDialog();
                    }
                });

        RequestMethod.paySignatures(this, new RequestListener() {
            @Override
            public void result(String json, boolean isSuc, int requestCode) {
                // For Alipay, the signed order string is read from data. For WeChat, the prepay
                // bean goes to PayManager, and if PayManager returns false, afterPay with an empty
                // state returns to the order list with no toast.
                if (channel.equals("alipay")) {
                    Bundle data = ParserUtil.parserBaseData(json);
                    if (isSuc) {
                        String result = data.getString("data");
                        LogUtil.e(">>>", result);
                        aliPay.execute(result);
                    } else {
                        String message = data.getString("message");
                        ToastUtil.makeShortText(OrderDetailActivity.this, message);
                    }
                } else if (channel.equals("wx")) {
                    Bundle data = ParserUtil.parserWXPrepay(json);
                    if (isSuc) {
                        WXPrepayBean bean = (WXPrepayBean) data.getSerializable("data");
                        if (!PayManager.getInstance().setWxConstants(bean, accountId, orderId, OrderDetailActivity.this, titleType, payOrderIntegral + "")) {
                            afterPay("");
                        }
                    } else {
                        String message = data.getString("message");
                        ToastUtil.makeShortText(OrderDetailActivity.this, message);
                    }
                }
            }
        }, params);
    }

    /**
     * Asks the server to check the Alipay result. Only a successful check counts as paid;
     * otherwise the server message is shown and the screen stays.
     */
    private void verifyAliSign(String result) {
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("result", result);
        RequestMethod.alipayVerifySign(this, new RequestListener() {
                    @Override
                    public void result(String json, boolean isSuc, int requestCode) {
                        Bundle data = ParserUtil.parserBase(json);
                        if (data != null) {
                            if (isSuc) {
                                afterPay("success");
                            } else {
                                String message = data.getString("message");
                                ToastUtil.makeShortText(OrderDetailActivity.this, message);
                            }
                        }
                    }
                }, userId, token, params
        );
    }

    /**
     * Any state other than "success" shows its toast, or none for an unknown state. It then opens
     * the order list with type "toPay" using CLEAR_TOP and closes this screen.
     */
    private void afterPay(String state) {
        if (state.equals("success")) {//支付成功
            paySuccess(true);
        } else {
            if (state.equals("fail")) {
                ToastUtil.makeShortText(OrderDetailActivity.this, "支付失败");
            } else if (state.equals("cancel")) {
                ToastUtil.makeShortText(OrderDetailActivity.this, "您已取消支付");
            } else if (state.equals("invalid")) {
                ToastUtil.makeShortText(OrderDetailActivity.this, "插件未安装");
            }
            Intent intent = new Intent(this, MyOrderActivityNew.class);
            intent.putExtra("type", "toPay");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Called by the popup with the chosen channel, which is kept for getPayAccountId. Payment
     * stops with a toast if no channel info has loaded or no channel was picked.
     */
    @Override
    public void onSurePay(String channel, String payWay, String payType) {
        this.channel = channel;
        this.payWay = payWay;
        this.payType = payType;

        if (payChannel == null) {
            ToastUtil.makeShortText(this, "未获取到渠道信息");
            return;
        }

        if (TextUtils.isEmpty(channel)) {
            ToastUtil.makeShortText(this, "请选择支付方式");
            return;
        }

        // orderId and the points are taken again from the loaded detail, so payment uses the id
        // the server returned rather than the intent extra.
        this.payOrderIntegral = orderDetailBean.getPayOrderIntegral();
        this.orderId = orderDetailBean.getOrderId() + "";

        showWaitDialog();
        if (payChannel != null) {
            pay(channel, getPayAccountId(), 0, orderId);
        }
    }
}

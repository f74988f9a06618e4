/*
 * Shows one order's detail screen: the order id and source type come from the launching Intent,
 * init() requests the detail, and result() parses the reply and hands the bean to setData().
 * setData() switches sections and the buy button on by titleType and status, and it fills the
 * cartList and cost fields that toPay() later copies into the Cart singleton before opening the
 * order confirmation screen. A cancel request is sent from the title bar when the state allows it,
 * and its reply also arrives in result(). A Handler loop re-runs showTime() every minute once
 * sendStartTimeMessage() has been called, so the countdown text stays current.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.bean.Cart;
import com.obbero.lifefinancialstreet.bean.CouponVirtual;
import com.obbero.lifefinancialstreet.bean.DeliveryInfo;
import com.obbero.lifefinancialstreet.bean.Good;
import com.obbero.lifefinancialstreet.bean.OrderBean;
import com.obbero.lifefinancialstreet.bean.OrderDetailActBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityActivitysDetail;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.life.ActivityMerchantDetails;
import com.obbero.lifefinancialstreet.view.life.ActivitySureOrderNew;
import com.obbero.lifefinancialstreet.view.life.MyOrderActivityNew;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the click listener for the title bar, the buy button and the merchant row; the
 * HTTP replies reach it through the result() override of BaseActivity.
 */
public class OrderDetailActActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.title_bar)
    private TitleBar titleBar;

    @ViewInject(R.id.layout_order_status)
    private RelativeLayout layout_order_status;
    @ViewInject(R.id.tv_state)
    private TextView tv_state;
    @ViewInject(R.id.tv_time_tip)
    private TextView tv_time_tip;

    @ViewInject(R.id.layout_order_no)
    private RelativeLayout layout_order_no;
    @ViewInject(R.id.tv_order_number)
    private TextView tv_order_number;

    @ViewInject(R.id.layout_receipt)
    private RelativeLayout layout_receipt;
    @ViewInject(R.id.tv_username)
    private TextView tv_username;
    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;
    @ViewInject(R.id.tv_address)
    private TextView tv_address;

    @ViewInject(R.id.rl_merchant)
    private RelativeLayout rl_merchant;
    @ViewInject(R.id.tv_store_name)
    private TextView tv_store_name;
    @ViewInject(R.id.ll_meals)
    private LinearLayout ll_meals;

    @ViewInject(R.id.layout_send_charge)
    private RelativeLayout layout_send_charge;
    @ViewInject(R.id.tv_transcost)
    private TextView tv_transcost;
    @ViewInject(R.id.layout_package_charge)
    private RelativeLayout layout_package_charge;
    @ViewInject(R.id.tv_packagecost)
    private TextView tv_packagecost;
    @ViewInject(R.id.layout_server_charge)
    private RelativeLayout layout_server_charge;
    @ViewInject(R.id.tv_servercost)
    private TextView tv_servercost;
    @ViewInject(R.id.layout_coupon_charge)
    private RelativeLayout layout_coupon_charge;
    @ViewInject(R.id.tv_coupon_charge)
    private TextView tv_coupon_charge;
    @ViewInject(R.id.layout_total_cost)
    private RelativeLayout layout_total_cost;
    @ViewInject(R.id.tv_total_price)
    private TextView tv_total_price;
    @ViewInject(R.id.ll_coupon_no)
    private LinearLayout ll_coupon_no;
    @ViewInject(R.id.ll_integral)
    private LinearLayout ll_integral;
    @ViewInject(R.id.tv_integral)
    private TextView tv_integral;
    @ViewInject(R.id.tv_order_type)
    private TextView tv_order_type;
    /**
     * Set from the detail bean only outside the titleType "5" branch of setData(); rightClick()
     * compares it with "0".
     */
    private String payType;
    /**
     * Starts at "0" so that toPay() still has a package price for order types whose setData()
     * branch never assigns one.
     */
    private String packageCost = "0";

    @ViewInject(R.id.btn_buy)
    private Button btn_buy;

    /**
     * Taken from the "orderId" extra and reused for both the detail and the cancel requests; it
     * stays null when the extra is missing.
     */
    private String orderId;
    private String corpId;
    /**
     * Starts as the Intent's "titleType" extra; setData() then replaces it with the bean's type,
     * except in the "5" branch.
     */
    private String titleType;
    private String payWay;
    /**
     * Order state code copied from the bean in setData(); showTime() sets it to 7 once its minute
     * count reaches zero.
     */
    private int status;
    /**
     * Delivery price string that toPay() puts into the DeliveryInfo; only the titleType 0–3 branch
     * of setData() assigns it.
     */
    private String transCost;
    private long endTime;
    private long createTime;
    private long diff;
    private boolean gotoOrderList;
    /**
     * Created without a Looper, so it posts to the thread that builds the activity. Message 1
     * refreshes the countdown and then queues the next message 1 sixty seconds later, which keeps
     * the loop going for as long as messages are delivered.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showTime();
                Message message = handler.obtainMessage(1);
                handler.sendMessageDelayed(message, 60000);
            }
        }
    };
    /**
     * 订单金额
     */
    private String totalPrice;

    /**
     * 实际金额
     */
    private String actualCost;

    /**
     * 是否开发票
     */
    private String isInvoice;

    /**
     * 发票抬头
     */
    private String invoiceTitle;

    /**
     * 备注
     */
    private String transNote;

    /**
     * 收货地址ID
     */
    private String addressId;
    /**
     * Goods built from the order lines by transMapToBean(); toPay() hands a copy of this list to
     * the Cart singleton.
     */
    private ArrayList<Good> cartList = new ArrayList<Good>();
    /**
     * Holds the bean's coupon cost as a string, so a cost of 0 becomes "0" and the code shows
     * "-¥0".
     */
    private String couponCost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ViewUtils.inject(), because inject() looks up the
        // @ViewInject ids in it; init() needs the injected views and sends the request, and only
        // after that does setListener() attach the listeners.
        setContentView(R.layout.activity_order_detail_act);
        ViewUtils.inject(this);
        init();
        setListener();
        isForeground = true;
    }
    /**
     * Copied from the bean in setData(); a NumberFormatException while reading it resets it to 0.
     */
    private long payAccountId;

    /**
     * Sends the detail request together with the stored user id and token, and shows a wait dialog
     * while the request runs. The screen stays empty until result() calls setData().
     */
    private void init() {
        Intent intent = getIntent();
        if (intent.hasExtra("orderId")) {
            orderId = intent.getStringExtra("orderId");
        }
        if (intent.hasExtra("titleType")) {
            titleType = intent.getStringExtra("titleType");
        }
        // Decides in leftClick() whether back leads to the order list or to the home screen.
        gotoOrderList = getIntent().getBooleanExtra("gotoOrderList", false);
        UserInfoUtil util = UserInfoUtil.init(this);
        UserInfoBean info = util.getUserInfo();
        String token = info.getUsertoken();
        String uid = info.getUid();

        // Points stay hidden until setData() finds a status other than 0 or 7.
        ll_integral.setVisibility(View.GONE);
        showWaitDialog();
        RequestMethod.orderDetail(this, orderId, uid, token);
    }

    /**
     * Static flag for code outside this class: it is true from onCreate() until onDestroy(), not
     * only while the screen is visible.
     */
    public static boolean isForeground = false;

    private void setListener() {
        titleBar.setTopBarClickListener(this);
        btn_buy.setOnClickListener(this);
        rl_merchant.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The title bar's own clicks arrive through leftClick() and rightClick(), so this switch
        // only handles the buy button and the merchant row.
        switch (v.getId()) {
            case R.id.btn_buy:
                toPay();
                break;
            case R.id.rl_merchant:
                // 判断订单来源，进入相应的界面
                if ("6".equals(titleType)) {
                    // The detail may not have arrived yet; until it does, the tap is ignored.
                    if (OrderDetailActBean == null)
                        return;
                    Intent intent = new Intent(OrderDetailActActivity.this,
                            ActivityActivitysDetail.class);
                    intent.putExtra("newsId", OrderDetailActBean.getActiveId() + "");
                    startActivity(intent);
                } else {
                    // A corpId of "0" or an empty one means no merchant to open, so the tap does
                    // nothing.
                    if (TextUtils.isEmpty(corpId) || corpId.equals("0"))
                        return;
                    Intent intent = new Intent(OrderDetailActActivity.this,
                            ActivityMerchantDetails.class);
                    intent.putExtra("userId", corpId);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Rebuilds a pending-payment order from the loaded detail so that the confirmation screen can
     * pay it again. It does nothing before result() has stored the bean.
     */
    private void toPay() {
        if (OrderDetailActBean == null)
            return;

        Intent intent = new Intent(OrderDetailActActivity.this, ActivitySureOrderNew.class);
        // CLEAR_TOP reuses an ActivitySureOrderNew instance that is already in the task instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Takes element 0 from OrderBean and casts it; the numeric bean fields are turned into
        // strings by concatenating them with "".
        OrderBean.PendingPayOrderBean orderBean = (OrderBean.PendingPayOrderBean) OrderBean.get(0);
        orderBean.setTitle(OrderDetailActBean.getTitle());
        orderBean.setTitleType(OrderDetailActBean.getTitleType() + "");
        orderBean.setPayType(OrderDetailActBean.getPayType() + "");
        orderBean.setPayWay(OrderDetailActBean.getPayWay() + "");
        orderBean.setTotalPrice(OrderDetailActBean.getActualCost() + "");
        orderBean.setOrderId(OrderDetailActBean.getOrderId() + "");
        orderBean.setPhone(OrderDetailActBean.getReceiverPhone());
        orderBean.setUsername(OrderDetailActBean.getReceiverName());
        orderBean.setAddressName(OrderDetailActBean.getReceiverAddress());
        orderBean.setAddressId(OrderDetailActBean.getAddressId() + "");
        orderBean.setTagName(OrderDetailActBean.getTagName());
        orderBean.setDefault(1 == OrderDetailActBean.getIsDefault());
        orderBean.setTransNote(OrderDetailActBean.getTransNote());
        orderBean.setInvoice(1 == OrderDetailActBean.getIsInvoice());
        orderBean.setInvoiceTitle(OrderDetailActBean.getInvoiceTitle());
        orderBean.setCouponId(OrderDetailActBean.getCouponId() + "");
        orderBean.setCouponCost(OrderDetailActBean.getCouponCost() + "");
        orderBean.setBusinessId(OrderDetailActBean.getActiveId() + "");
        orderBean.setPayOrderIntegral(OrderDetailActBean.getPayOrderIntegral() + "");
        orderBean.setPayAccountId(OrderDetailActBean.getPayAccountId());

        intent.putExtra("orderBean", orderBean);
        // The shared Cart is emptied first so that no items from an earlier order are mixed into
        // the delivery info and goods set below.
        Cart.clear();
        DeliveryInfo di = new DeliveryInfo();
        di.setCorpTranPrice(transCost);
        di.setCorpPackagePrice(packageCost);
        Cart.getSingleton().setDi(di);
        // A new list is passed in, so any later additions to cartList do not change the Cart's
        // list.
        ArrayList<Good> goods = new ArrayList<Good>();
        goods.addAll(cartList);
        Cart.getSingleton().setCartList(goods);
        startActivity(intent);
    }

    /**
     * Called for each finished request, with requestCode naming which request it was. When result
     * is false, the parsed message is shown as a toast.
     */
    @Override
    public void result(String successJson, boolean result, int requestCode) {
        super.result(successJson, result, requestCode);
        Bundle bundle;
        switch (requestCode) {
            case HttpStaticApi.HTTP_ORDERDETAIL:
                // 订单详情
                bundle = ParserUtil.parserOrderActDetail(successJson);
                if (result) {
                    OrderDetailActBean = (OrderDetailActBean) bundle.getSerializable("data");
                    setData(OrderDetailActBean);
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_ORDER_CANCEL:
                // 取消订单
                bundle = ParserUtil.parserBase(successJson);
                if (result) {
                    // Even when the request succeeded, the screen only switches to the cancelled
                    // look if the parsed code is 1; this hides the title bar action and the buy
                    // button so the order cannot be cancelled or paid twice.
                    if (bundle.getInt("code") == 1) {
                        tv_state.setText("\u5df2\u53d6\u6d88");
                        tv_state.setTextColor(getResources().getColor(R.color.black_gray));
                        titleBar.setRightVisibility(View.GONE);
                        btn_buy.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
        }
    }

    /**
     * Does nothing once endTime has passed (diff <= 0).
     */
    private void showTime() {
        long current = System.currentTimeMillis();
        diff = endTime - current;
        if (diff > 0) {
            // Floors diff to whole days, still in milliseconds; hours does the same to whole
            // hours. Example: diff = 90,061,000 ms gives days = 86,400,000 and hours = 3,600,000,
            // which leaves 61,000 ms, so minutes = 1.
            long days = (diff / (1000 * 60 * 60 * 24) * (1000 * 60 * 60
                    * 24));// 天数
            long hours = ((diff - days) / (1000 * 60 * 60) * (1000 * 60 * 60));// 小时

            // Counts only the minutes within the current hour, so the value ranges from 0 to 59.
            long minutes = (diff - days - hours) / (1000 * 60);
            // When it is non-zero, the remaining minutes go into the tip text. When it is zero,
            // the screen turns to the cancelled look, hides the buy button, and status becomes 7
            // so that rightClick() no longer offers cancellation.
            if (minutes != 0) {
                tv_time_tip.setText(minutes + "\u5206\u949f\u540e\u53d6\u6d88\u8ba2\u5355");
            } else {
                tv_state.setText("\u5df2\u53d6\u6d88");
                tv_state.setTextColor(getResources().getColor(R.color.black_gray));
                btn_buy.setText("\u518d\u6765\u4e00\u5355");
                btn_buy.setVisibility(View.GONE);
                status = 7;
                tv_time_tip.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Queues the first message 1 a minute from now; after that the handler re-queues itself.
     */
    private void sendStartTimeMessage() {
        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message, 60000);
    }

    /**
     * Cancellation is only sent after the user presses ok. The reply is handled by the
     * HTTP_ORDER_CANCEL case in result().
     */
    public void showCancelOrderDialog() {
        final MyDialog cancel_dialog = new MyDialog(OrderDetailActActivity.this,
                "\u60a8\u786e\u5b9a\u8981\u53d6\u6d88\u8ba2\u5355?", R.style.MyDialog);
        cancel_dialog.show();
        cancel_dialog.setItemClickListener(new MyDialog.ItemClickListener() {

            @Override
            public void ok() {
                UserInfoUtil util = UserInfoUtil.init(OrderDetailActActivity.this);
                UserInfoBean info = util.getUserInfo();
                RequestMethod.orderCancel(OrderDetailActActivity.this, orderId,
                        info.getUid(), info.getUsertoken());
            }

            @Override
            public void cancel() {
                cancel_dialog.cancel();
            }
        });
    }

    @Override
    public void rightClick() {
        super.rightClick();
        // Uses the same condition under which setData() shows the right-hand title text. A null
        // payType would throw here, and the titleType "5" branch of setData() never sets one.
        if (status == 1 && payType.equals("0") && orderId != null) {
            showCancelOrderDialog();
        }

    }

    @Override
    public void leftClick() {
        // With gotoOrderList set, the screen opens the order list (with CLEAR_TOP, so an existing
        // list is reused) and closes itself; otherwise MyApplication unwinds its list of
        // activities back to home.
        if (gotoOrderList) {
            Intent intent = new Intent(this, MyOrderActivityNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("gotoOrderList", gotoOrderList);
            startActivity(intent);
            finish();
        } else {
            MyApplication.finishActivityListToHome();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key navigates here, and it is consumed so super.onKeyDown() does not
        // handle it again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            leftClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only calls the base class; the back key itself is already consumed in onKeyDown().
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Every way of closing this screen reports success (RESULT_OK) to the caller.
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * 添加数据
     */
    private void setData(OrderDetailActBean actBean) {
        // actBean is the same object as the OrderDetailActBean field, which result() assigns just
        // before calling this. Meal rows, coupon rows and cart goods are appended rather than
        // replaced, so each call adds another set.
        if (actBean == null) return;
        this.status = actBean.getStatus();
        // The Intent's titleType chooses the branch here, so it must be non-null; package orders
        // ("5") only read the first order line.
        if (titleType.equals("5")) {
            layout_order_no.setVisibility(View.GONE);
            layout_total_cost.setVisibility(View.VISIBLE);
            if (actBean.getLfOrderDetails() != null
                    && actBean.getLfOrderDetails().get(0) != null) {
                OrderDetailActBean.LfOrderDetailsBean mealBean = actBean
                        .getLfOrderDetails().get(0);
                int quantity = mealBean.getCount();
                String name = mealBean.getName();
                String title = mealBean.getUserName();// 商家名称
                corpId = mealBean.getCorpId() + "";
                // Package orders only set the state text for status 0 (pay button shown) and 6
                // (button hidden); any other status keeps the layout's default text.
                if (status == 0) {
                    tv_state.setText("\u7b49\u5f85\u4ed8\u6b3e");
                    tv_state.setTextColor(getResources().getColor(R.color.main_theme_oranage));
                    btn_buy.setText("\u7acb\u5373\u4ed8\u6b3e");
                    btn_buy.setVisibility(View.VISIBLE);
                }
                if (status == 6) {
                    tv_state.setText("\u5df2\u5b8c\u6210");
                    tv_state.setTextColor(getResources().getColor(R.color.black_gray));
                    btn_buy.setText("\u518d\u6765\u4e00\u5355");
                    btn_buy.setVisibility(View.GONE);
                }
                List<CouponVirtual> lists = mealBean.getTeamList();
                // Converts 10 dp to pixels for the current screen, e.g. 30 px at density 3.0; the
                // value serves as spacer height, top margin and padding.
                int background = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
                        .getDisplayMetrics());
                // Each entry in the team list adds two children to ll_coupon_no: a spacer 10 dp
                // high and a white row 50 dp high with a fixed label on the left and the consumer
                // value on the right. Three entries therefore add six views.
                for (int m = 0; m < lists.size(); m++) {
                    LinearLayout linearLayout = new LinearLayout(this);
                    LinearLayout.LayoutParams myParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, background);
                    linearLayout.setLayoutParams(myParams);
                    ll_coupon_no.addView(linearLayout);
                    CouponVirtual coupon = lists.get(m);
                    RelativeLayout relativeLayout = new RelativeLayout(this);
                    relativeLayout.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
                    params1.setMargins(0, background, 0, 0);

                    relativeLayout.setPadding(background, background, background, background);
                    TextView tv = new TextView(this);

                    tv.setText("\u6d88\u8d39\u7801:");
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    tv.setLayoutParams(params);
                    relativeLayout.addView(tv);

                    TextView codeTv = new TextView(this);
                    codeTv.setText(coupon.getConsumerValue());
                    codeTv.setTextColor(getResources().getColor(R.color.black_gray));
                    RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    params3.addRule(RelativeLayout.CENTER_VERTICAL);
                    params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    codeTv.setLayoutParams(params3);
                    relativeLayout.addView(codeTv);
                    ll_coupon_no.addView(relativeLayout, params1);
                }
                // A single row stands for the package, and it shows the order's total cost rather
                // than a price per line.
                View view = getLayoutInflater().inflate(R.layout.ordername_item,
                        null);
                ((TextView) view.findViewById(R.id.tv_meal_name)).setText(name);
                ((TextView) view.findViewById(R.id.tv_count)).setText("x "
                        + quantity);
                ((TextView) view.findViewById(R.id.tv_price)).setText("\u00a5"
                        + actBean.getTotalCost());

                ll_meals.addView(view);
                layout_receipt.setVisibility(View.GONE);
                layout_coupon_charge.setVisibility(View.VISIBLE);

                couponCost = actBean.getCouponCost() + "";
                if (couponCost != null && !couponCost.equals("0")) {
                    tv_coupon_charge.setText("-\u00a5" + couponCost);
                } else {
                    tv_coupon_charge.setText("-\u00a50");
                }

                tv_total_price.setText("\u00a5" + actBean.getActualCost());
                tv_store_name.setText(title);
                // Because the field and actBean are the same object, this converts all the order
                // lines, not only the first.
                cartList.addAll(transMapToBean(OrderDetailActBean.getLfOrderDetails()));
            }

        } else {
            // Every non-package order takes the merchant id from getCropId(); package orders read
            // getCorpId() from their first order line.
            corpId = actBean.getCropId() + "";
            payType = actBean.getPayType() + "";
            payWay = actBean.getPayWay() + "";
            // Status 0 shows the pay button. Statuses 1–5 and 8 share the same in-progress text,
            // and only status 1 with payType "0" adds the cancel action. Status 6 is completed and
            // status 7 is cancelled, both without a visible button.
            if (status == 0) {
                tv_state.setText("\u7b49\u5f85\u4ed8\u6b3e");
                tv_state.setTextColor(getResources().getColor(R.color.main_theme_oranage));
                btn_buy.setText("\u7acb\u5373\u4ed8\u6b3e");
                btn_buy.setVisibility(View.VISIBLE);
            } else if (status == 1 || status == 2 || status == 3 || status == 4 || status == 5 || status == 8) {
                if (status == 1 && payType.equals("0")) {
                    titleBar.setRight_text("\u53d6\u6d88\u8ba2\u5355");
                    titleBar.setRight_text_color(0xffffffff);
                    titleBar.setRightVisibility(View.VISIBLE);
                }
                tv_state.setText("\u6b63\u5728\u914d\u9001");
                tv_state.setTextColor(getResources().getColor(R.color.main_theme_oranage));
                btn_buy.setText("\u518d\u6765\u4e00\u5355");
                btn_buy.setVisibility(View.GONE);
            } else if (status == 6) {
                tv_state.setText("\u5df2\u5b8c\u6210");
                tv_state.setTextColor(getResources().getColor(R.color.black_gray));
                btn_buy.setText("\u518d\u6765\u4e00\u5355");
                btn_buy.setVisibility(View.GONE);
            } else if (status == 7) {
                tv_state.setText("\u5df2\u53d6\u6d88");
                tv_state.setTextColor(getResources().getColor(R.color.black_gray));
                btn_buy.setText("\u518d\u6765\u4e00\u5355");
                btn_buy.setVisibility(View.GONE);
            }
            // From this point the bean's type replaces the Intent's. onClick(), rightClick() and
            // the points block at the end all read this value.
            titleType = actBean.getTitleType() + "";
            // Types 0–3 show the receipt block and both the delivery and package charges, and they
            // keep the two prices for toPay(). Type 4 shows a service charge read from
            // getTransCost() instead.
            if (titleType.equals("0") || titleType.equals("1")
                    || titleType.equals("2") || titleType.equals("3")) {
                layout_receipt.setVisibility(View.VISIBLE);
                layout_send_charge.setVisibility(View.VISIBLE);
                layout_package_charge.setVisibility(View.VISIBLE);
                layout_server_charge.setVisibility(View.GONE);
                String transcost = actBean.getTransCost() + "";
                String packagecost = actBean.getPackageCost() + "";
                tv_transcost.setText("\u00a5" + transcost);
                transCost = transcost;
                if (!TextUtils.isEmpty(packagecost)) {
                    packageCost = packagecost;
                }
                tv_packagecost.setText("\u00a5" + packagecost);
                layout_coupon_charge.setVisibility(View.VISIBLE);
            } else if (titleType.equals("4")) {

                layout_receipt.setVisibility(View.VISIBLE);
                layout_send_charge.setVisibility(View.GONE);
                layout_package_charge.setVisibility(View.GONE);
                layout_server_charge.setVisibility(View.VISIBLE);

                String servicecost = actBean.getTransCost() + "";
                tv_servercost.setText("\u00a5" + servicecost);
                layout_coupon_charge.setVisibility(View.VISIBLE);
            } else if (titleType.equals("5")) {
                // 套餐
                layout_receipt.setVisibility(View.GONE);

            } else if (titleType.equals("6")) {
                // An addressId of 0 means there is no receipt address, so the block stays hidden.
                if (actBean.getAddressId() != 0) {
                    layout_receipt.setVisibility(View.VISIBLE);
                } else {
                    layout_receipt.setVisibility(View.GONE);
                }
                layout_coupon_charge.setVisibility(View.VISIBLE);
            }
            couponCost = actBean.getCouponId() + "";
            couponCost = actBean.getCouponCost() + "";
            // The displayed coupon line always has a minus sign; a cost of "0" is written as
            // "-¥0".
            if (couponCost != null && !couponCost.equals("0")) {
                tv_coupon_charge.setText("-\u00a5" + couponCost);
            } else {
                tv_coupon_charge.setText("-\u00a50");
            }

            tv_order_number.setText(actBean.getOrderId() + "");
            tv_username.setText(actBean.getReceiverName());
            tv_phone.setText(actBean.getReceiverPhone());
            tv_address.setText(actBean.getReceiverAddress());

            // 订单金额
            actualCost = actBean.getActualCost() + "";
            // totalPrice and the total label both take the actual cost, not a separately computed
            // sum.
            totalPrice = actualCost;
            tv_total_price.setText("\u00a5" + actualCost);

            String title = actBean.getTitle();
            tv_store_name.setText(title);
            // 设置菜品
            List<OrderDetailActBean.LfOrderDetailsBean> mealBeans = actBean.getLfOrderDetails();
            // Each order line is shown as "name(specs)" with its count and line total; a null list
            // adds no rows and no goods.
            if (mealBeans != null) {
                for (int i = 0; i < mealBeans.size(); i++) {
                    View view = getLayoutInflater().inflate(R.layout.ordername_item,
                            null);
                    OrderDetailActBean.LfOrderDetailsBean mealBean = mealBeans.get(i);
                    ((TextView) view.findViewById(R.id.tv_meal_name)).setText(String.format("%1$s(%2$s)", mealBean.getName(), mealBean.getSpecsName()));
                    ((TextView) view.findViewById(R.id.tv_count)).setText("x "
                            + mealBean.getCount());
                    ((TextView) view.findViewById(R.id.tv_price)).setText("\u00a5"
                            + mealBean.getTotalCost());
                    ll_meals.addView(view);
                }
            }
            // The catch only handles a NumberFormatException thrown while reading the id; in that
            // case the id is set to 0.
            try {
                payAccountId = actBean.getPayAccountId();
            } catch (NumberFormatException e) {
                e.printStackTrace();
                payAccountId = 0;
            }
            cartList.addAll(transMapToBean(mealBeans));
        }
        // 待付款和已取消状态不显示积分
        if (status == 0 || status == 7) return;
        // Orders still waiting for payment (0) and cancelled orders (7) return before this point,
        // so they keep the points row hidden.
        int orderIntegral = actBean.getPayOrderIntegral();
        ll_integral.setVisibility(View.VISIBLE);
        tv_integral.setText("" + orderIntegral);
        String orderTitle = "";
        // Type 5 keeps the row's space but makes it INVISIBLE, and its label text stays "".
        if (titleType.equals("4")) {
            orderTitle = "\u4ea4\u6613\u5173\u95ed";
        } else if (titleType.equals("5")) {
            ll_integral.setVisibility(View.INVISIBLE);
        } else if (titleType.equals("6")) {
            orderTitle = "\u6d3b\u52a8\u7ed3\u675f";
        } else {
            orderTitle = "\u8ba2\u5355\u5b8c\u6210";
        }
        tv_order_type.setText(orderTitle);
    }

    /**
     * Copies product, merchant, name, image, price and specs from each order line into a new Good.
     * A null or empty list gives an empty list, never null.
     */
    private ArrayList<Good> transMapToBean(List<OrderDetailActBean.LfOrderDetailsBean> mapList) {
        ArrayList<Good> foodList = new ArrayList<Good>();
        if (mapList != null && mapList.size() > 0) {
            for (int i = 0; i < mapList.size(); i++) {
                OrderDetailActBean.LfOrderDetailsBean map = mapList.get(i);
                Good good = new Good();

                good.setProductId(map.getProductId());
                good.setUserId(map.getUserId());
                good.setUserName(map.getUserName());
                good.setName(map.getName());
                good.setImage(map.getImage());
                good.setPrice(map.getPrice());
                good.setSpecsId(map.getSpecsId());
                good.setSpecsName(map.getSpecsName());

                foodList.add(good);
            }
        }

        return foodList;
    }

    /**
     * This field has the same name as its type. In expressions such as
     * OrderDetailActBean.getActiveId() the name means the field, while in type positions such as
     * OrderDetailActBean.LfOrderDetailsBean or a cast it means the class.
     */
    private OrderDetailActBean OrderDetailActBean;

    /**
     * Clears the static flag that onCreate() set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isForeground = false;
    }
}

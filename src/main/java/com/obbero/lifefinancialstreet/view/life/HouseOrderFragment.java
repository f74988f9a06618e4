/*
 * Shows a pageable list of the signed-in user's orders, filtered by the "type" argument, and lets
 * the user cancel, open, settle or pay them. Order pages arrive through result(), which refills
 * the adapter, recomputes the checked total and then requests payment channels using the first
 * order's cropId. Payment starts in a PayPopupWindow, either for all checked orders through tv_pay
 * or for one order through item action 4. Its onSurePay callback then calls pay(), which fetches a
 * server signature and hands it to the Alipay task or to PayManager for WeChat. Alipay results are
 * checked by the server in verifyAliSign before afterPay or paySuccess moves to the next screen,
 * and the whole flow relies on shared fields set by earlier steps.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.bean.OrderDetailBean;
import com.obbero.lifefinancialstreet.bean.PayChannel;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.bean.WXPrepayBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.LogUtil;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.MyOrderAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseFragment;
import com.obbero.lifefinancialstreet.view.customview.PayPopupWindow;
import com.obbero.lifefinancialstreet.view.customview.StockTeamDialog;
import com.obbero.lifefinancialstreet.view.mine.ActivityButlerSettlement;
import com.obbero.lifefinancialstreet.view.mine.ActivityCarAddPic;
import com.obbero.lifefinancialstreet.view.mine.OrderDetailActActivity;
import com.obbero.lifefinancialstreet.view.mine.OrderDetailActivity;
import com.obbero.lifefinancialstreet.view.mine.OrderDetailAssistantActivity;
import com.obbero.lifefinancialstreet.view.pay.ALIPayTask;
import com.obbero.lifefinancialstreet.view.pay.PayManager;
import com.obbero.lifefinancialstreet.view.pay.PayResult;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 切换订单列表
 */

public class HouseOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, ListItemClickListener,
        PayPopupWindow.SurePayListener {

    private View rootView;
    /**
     * Read once in initView from the stored user info and sent with every list, cancel, channel
     * and payment request.
     */
    private String userId, token;
    /**
     * Order category taken from the fragment arguments; it is sent with the order-list request and
     * passed to the adapter, and only the value 2 can show the bottom pay bar.
     */
    private int type;
    private String tag;
    @BindView(R.id.lv_myorder)
    PullToRefreshListView lv_myorder;
    /**
     * 1-based page counter; pull-down resets it to 1, pull-up increments it before the request,
     * and a failed load-more rolls it back.
     */
    private int pageIndex = 1, pageSize = 20;
    private ListView listView;
    private boolean flag;//是否是刷新 true为刷新 false为加载更多
    /**
     * Ids of the orders being paid, joined with "_"; setTotalPrice rebuilds it, and for a
     * single-order payment onSurePay replaces it with that one order's id.
     */
    private StringBuilder orderId;
    /**
     * Sum of actualCost over the checked orders, recomputed from zero on each setTotalPrice call.
     */
    private BigDecimal totalPrice;
    /**
     * Set from the popup's choice in onSurePay; channel ("alipay" or "wx") selects the account id
     * and the response parser in pay().
     */
    private String channel, payWay, payType;

    private IWXAPI api;
    /**
     * Filled only by a successful PAY_GET_CHANNELS response; while it is null, both pay entry
     * points and onSurePay stop with a toast.
     */
    private PayChannel payChannel;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.rl_list_none)
    RelativeLayout rl_list_none;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    /**
     * Backing list shared with the adapter; the positions passed to onItemClick index into it.
     */
    private ArrayList<OrderDetailBean> list;
    private MyOrderAdapter orderAdapter;
    /**
     * Rebuilt on each pay click; its dismiss listener restores the window alpha that is dimmed
     * when it is shown.
     */
    private PayPopupWindow payPopupWindow;
    /**
     * Order chosen through item action 4; onSurePay reads its id and points when isTogetherPay is
     * false.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * Points passed on to the success screen; summed over the checked orders, or taken from the
     * single order in onSurePay.
     */
    private int payOrderIntegral;
    private boolean isTogetherPay = false;//区别当前点击的是一键支付还是某个订单立即支付的
    /**
     * Title type of the last item the user acted on; it picks the success screen and the afterPay
     * tab extra, and it is passed to PayManager for WeChat.
     */
    private String currentPayTitleType = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation so the list and its state survive; on
        // reuse it must first be detached from its old parent, because Android throws if a view
        // that still has a parent is added to a new container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_house_order, null);
            // Binding has to run before initView and setListener, since both use the @BindView
            // fields.
            ButterKnife.bind(this, rootView);
            initView();
            setListener();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load: pageIndex is 1 and flag is still false, so the page is appended to the empty
        // list.
        setData(true);
    }

    private void initView() {
        list = new ArrayList<>();
        // Enables both pull-down refresh and pull-up load-more on the list.
        PullToRefreshViewUtils.setText(lv_myorder, context, PullToRefreshViewUtils.BOTH);
        listView = lv_myorder.getRefreshableView();
        UserInfoBean userInfoBean = UserInfoUtil.init(context).getUserInfo();
        userId = userInfoBean.getUid();
        token = userInfoBean.getUsertoken();
        showWaitDialog();
        // The fragment must be created with arguments holding an int "type"; without arguments
        // this call throws a NullPointerException.
        type = getArguments().getInt("type");
        tag = getClass().getSimpleName();
        // The adapter shares list with this fragment and gets this fragment as the
        // ListItemClickListener that receives row action codes.
        orderAdapter = new MyOrderAdapter(context, this, list, type);
        lv_myorder.setAdapter(orderAdapter);
    }

    private void setListener() {
        lv_myorder.setOnRefreshListener(this);
        lv_myorder.setOnItemClickListener(this);
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built from payChannel, so until the channel response has arrived
                // there is nothing to pay with.
                if (payChannel != null) {
                    // setTotalPrice is run again so orderId and points reflect the checked orders,
                    // and an empty orderId means "nothing selected".
                    setTotalPrice();
                    if (orderId == null || orderId.toString().equals("")) {
                        ToastUtil.makeLongText(context, "请您先勾选需要支付的订单。");
                        return;
                    }
                    //点击一键支付
                    HashMap<String, String> map = new HashMap<>();
                    // Statistic event 610 logs the pay attempt with the "_"-joined ids, for
                    // example "101_205".
                    map.put("type", "610");
                    map.put("dataId", "" + orderId);
                    RequestMethod.statisticNew(context, HouseOrderFragment.this, map);

                    // The popup receives the checked total and the joined ids; after it is shown,
                    // isTogetherPay is set so that onSurePay keeps these aggregated values instead
                    // of one order's.
                    payPopupWindow = new PayPopupWindow(context, payChannel, totalPrice,
                            orderId.toString(), HouseOrderFragment.this);
                    // 设置PopupWindow消失后,屏幕的背景
                    payPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                            params.alpha = 1f;
                            ((Activity) context).getWindow().setAttributes(params);
                        }
                    });
                    // Shown at the bottom of this fragment's view, after which the whole activity
                    // window is dimmed to 0.6 alpha; the dismiss listener above resets it to 1.
                    payPopupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                    // 屏幕透明度0.0-1.0 1表示完全不透明
                    WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                    params.alpha = 0.6f;
                    ((Activity) context).getWindow().setAttributes(params);
                    isTogetherPay = true;
                } else {
                    ToastUtil.makeLongText(context, "未获取到渠道信息");
                }
            }
        });
    }

    /**
     * 请求数据
     */
    public void setData(boolean isShowWait) {
        // Pull-to-refresh calls the request directly without the dialog; this path is used for the
        // first load and by callers that want a blocking indicator.
        if (isShowWait) {
            showWaitDialog();
        }
        // Uses the current pageIndex and leaves flag untouched, so result() clears or appends
        // according to the last pull direction.
        RequestMethod.orderList(context, this, userId, token, pageIndex, pageSize, type);
    }

    public void setRefreshing() {
        //滑动到顶部
        lv_myorder.getRefreshableView().smoothScrollToPosition(0, 0);
        lv_myorder.setRefreshing();
    }

    @Override
    public void result(String str, boolean isSuccess, int what) {
        super.result(str, isSuccess, what);
        // Every response, of any kind, ends an active pull animation.
        if (lv_myorder != null && lv_myorder.isRefreshing()) {
            lv_myorder.onRefreshComplete();
        }
        Bundle bundle;
        switch (what) {
            case HttpStaticApi.HTTP_ORDERLIST:
                bundle = ParserUtil.parserOrderList(str);
                if (isSuccess) {
                    ArrayList<OrderDetailBean> newList = (ArrayList<OrderDetailBean>) bundle.getSerializable("data");
                    // flag true means a pull-down, so page 1 replaces the list; otherwise the page
                    // is appended.
                    if (flag) list.clear();
                    if (newList != null) {
                        list.addAll(newList);
                    }
                    orderAdapter.notifyDataSetChanged();
                    // The total is recomputed after every load, because replaced or appended rows
                    // change which checked orders are present.
                    setTotalPrice();

                    boolean isShow = false;
                    // The bottom bar with the one-click pay button appears only for type 2 when at
                    // least one loaded order has title type 10; a type 2 list holding only title
                    // type 9 orders hides it.
                    if (type == 2) {
                        for (OrderDetailBean orderDetailBean : list) {
                            if (String.valueOf(orderDetailBean.getTitleType()).equals("10")) {
                                isShow = true;
                                break;
                            }
                        }
                    }
                    if (type == 2 && isShow) {
                        rl_bottom.setVisibility(View.VISIBLE);
                    } else {
                        rl_bottom.setVisibility(View.GONE);
                    }
                    if (list.size() == 0) {
                        rl_list_none.setVisibility(View.VISIBLE);
                    } else {
                        rl_list_none.setVisibility(View.GONE);
                        // Channels are requested for the first order's cropId, so every payment
                        // from this list uses that one channel set; an empty list leaves
                        // payChannel as it was.
                        showWaitDialog();
                        RequestMethod.getChannel(context, HouseOrderFragment.this, userId, token,
                                0, "" + list.get(0).getCropId());
                    }
                } else {
                    // A failed load-more rolls pageIndex back: a failure on page 3 returns it to
                    // 2, so the next pull-up asks for page 3 again.
                    if (!flag && pageIndex > 1) pageIndex--;
                    String message = bundle.getString("message");
                    ToastUtil.makeShortText(context, message);
                }
                break;
            case HttpStaticApi.PAY_GET_CHANNELS:
                bundle = ParserUtil.parserPayChannel(str);
                // A null bundle is ignored silently; on failure payChannel keeps its previous
                // value.
                if (bundle != null) {
                    if (isSuccess) {
                        payChannel = (PayChannel) bundle.getSerializable("data");
                    } else {
                        String message = bundle.getString("message");
                        ToastUtil.makeShortText(context, message);
                    }
                }
                break;
            case HttpStaticApi.HOUSE_ORDER_CANEL:
                bundle = ParserUtil.parserBase(str);
                if (isSuccess) {
                    // A successful cancel reloads every tab through the host activity, which must
                    // be MyOrderActivityNew or the cast fails.
                    ToastUtil.makeLongText(context, "取消成功！");
                    ((MyOrderActivityNew) getActivity()).reFreshAllFragments();
                } else {
                    String message = bundle.getString("message");
                    ToastUtil.makeShortText(context, message);
                }
                break;
            case HttpStaticApi.HTTP_ORDER_CANCEL:
                bundle = ParserUtil.parserBase(str);
                if (isSuccess) {
                    // The same follow-up as the house cancel, for orders cancelled through the
                    // confirm dialog.
                    ToastUtil.makeLongText(context, "取消成功！");
                    ((MyOrderActivityNew) getActivity()).reFreshAllFragments();
                } else {
                    String message = bundle.getString("message");
                    ToastUtil.makeShortText(context, message);
                }
                break;
        }
    }

    private void setTotalPrice() {
        // Starts from zero each time so the result reflects only the rows that are checked now.
        totalPrice = BigDecimal.ZERO;
        orderId = new StringBuilder();
        payOrderIntegral = 0;
        for (int i = 0; i < orderAdapter.getCount(); i++) {
            // Only rows whose adapter view type is 2 can count; the checked state is read from the
            // adapter but the amounts from list, so both must hold the same order.
            if (orderAdapter.getItemViewType(i) == 2 && ((OrderDetailBean) orderAdapter.getItem(i)).getChecked()) {
                totalPrice = totalPrice.add(list.get(i).getActualCost());
                payOrderIntegral += list.get(i).getPayOrderIntegral();
                // Each id is followed by "_": checked ids 101 and 205 with costs 30.00 and 12.50
                // give "101_205_" and a total of 42.50.
                orderId.append(list.get(i).getOrderId());
                orderId.append("_");
            }
        }
        // Drops the trailing "_", giving "101_205"; with nothing checked the builder stays empty,
        // which callers read as no selection.
        if (orderId.length() != 0) {
            orderId.deleteCharAt(orderId.length() - 1);
        }
        // BigDecimal.toString keeps the scale, so 42.50 is shown as "¥42.50".
        tv_total_price.setText("¥" + totalPrice);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        PullToRefreshViewUtils.setDataTime(context, lv_myorder);
        // Pull-down marks a refresh and goes back to page 1, so result() clears the list before
        // adding.
        flag = true;
        pageIndex = 1;
        RequestMethod.orderList(context, this, userId, token, pageIndex, pageSize, type);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        PullToRefreshViewUtils.setDataTime(context, lv_myorder);
        // Pull-up keeps the existing rows and requests the next page; result() undoes the
        // increment if the load fails.
        flag = false;
        pageIndex++;
        RequestMethod.orderList(context, this, userId, token, pageIndex, pageSize, type);
    }

    @Override
    public void onItemClick(int postion, int type) {
        // Stored before dispatch so that later pay callbacks know the title type of the row last
        // acted on, even when the action is not a payment.
        currentPayTitleType = String.valueOf(list.get(postion).getTitleType());
        Intent intent;
        // Here type is the adapter's action code, which shadows the list-type field.
        switch (type) {
            case 1:  // 取消订单 房产取消
                showWaitDialog();
                // House cancellation is keyed by the house order number, and its reply arrives as
                // HOUSE_ORDER_CANEL.
                RequestMethod.houseOrderCanel(context, HouseOrderFragment.this, userId, token, list.get(postion).getHouseOrderNo());
                break;
            case 2: // 房产订单详情
                OrderDetailBean orderDetailBean2 = list.get(postion);
                // Only title type 9 has a house detail screen; other rows ignore this action.
                if (String.valueOf(orderDetailBean2.getTitleType()).equals("9")) {
                    Intent intent1 = new Intent(getActivity(), HousingOrderDetailActivity.class);
                    intent1.putExtra("orderNo", orderDetailBean2.getHouseOrderNo());
                    startActivity(intent1);
                }
                break;
            case 3:  // 取消订单
                HashMap<String, String> map3 = new HashMap<>();
                map3.put("type", "611");
                map3.put("bizId", "" + list.get(postion).getOrderId());
                RequestMethod.statisticNew(context, HouseOrderFragment.this, map3);
                // The statistic fires as soon as the button is tapped, before the user confirms in
                // the dialog.
                showCancelOrderDialog(postion);
                break;
            case 4: // 支付
                HashMap<String, String> map4 = new HashMap<>();
                map4.put("type", "610");
                map4.put("dataId", "" + list.get(postion).getOrderId());
                RequestMethod.statisticNew(context, HouseOrderFragment.this, map4);
                // Kept for onSurePay, which replaces the joined ids with this order's id because
                // isTogetherPay is set to false below.
                orderDetailBean = list.get(postion);
                if (payChannel != null) {
                    // orderId.toString() here is still the current checked set rather than this
                    // order; onSurePay replaces it before paying.
                    payPopupWindow = new PayPopupWindow(context, payChannel, orderDetailBean.getActualCost(),
                            orderId.toString(), HouseOrderFragment.this);
                    // 设置PopupWindow消失后,屏幕的背景
                    payPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                            params.alpha = 1f;
                            ((Activity) context).getWindow().setAttributes(params);
                        }
                    });
                }
                if (payPopupWindow != null) {
                    payPopupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                    // 屏幕透明度0.0-1.0 1表示完全不透明
                    WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                    params.alpha = 0.6f;
                    ((Activity) context).getWindow().setAttributes(params);
                    isTogetherPay = false;
                } else {
                    ToastUtil.makeLongText(context, "未获取到渠道信息");
                }
                break;
            case 5:  // 勾选变化，重新计算合计
                // Recomputes after a checkbox change; the pay button turns orange when something
                // is checked and grey (#888888) when nothing is.
                setTotalPrice();
                if (orderId != null && !orderId.toString().equals("")) {
                    tv_pay.setBackgroundResource(R.drawable.oranage_normal_selector);
                } else {
                    tv_pay.setBackgroundColor(Color.parseColor("#888888"));
                }
                break;
            case 6: // 订单详情
                OrderDetailBean orderDetailBean = list.get(postion);
                String titleType = String.valueOf(orderDetailBean.getTitleType());
                // Routing by title type: 9 opens the house detail, 6 the activity detail, 11 to 14
                // and 29 to 33 the assistant detail, and any other type except 8 the general
                // detail; all of these except the house screen start for a result with request
                // code 0.
                if (titleType.equals("8")) {
                    // 该类型不跳转
                } else if (titleType.equals("9")) {
                    Intent intent1 = new Intent(getActivity(), HousingOrderDetailActivity.class);
                    intent1.putExtra("orderNo", orderDetailBean.getHouseOrderNo());
                    startActivity(intent1);
                } else if (titleType.equals("6")) {
                    Intent intent1 = new Intent(getActivity(), OrderDetailActActivity.class);
                    intent1.putExtra("orderId", String.valueOf(orderDetailBean.getOrderId()));
                    intent1.putExtra("titleType", String.valueOf(orderDetailBean.getTitleType()));
                    intent1.putExtra("couponId", String.valueOf(orderDetailBean.getCouponId()));
                    intent1.putExtra("couponCost", String.valueOf(orderDetailBean.getCouponCost()));
                    startActivityForResult(intent1, 0);
                } else if (titleType.equals("11") || titleType.equals("12") || titleType.equals("13") || titleType.equals("14")
                        || titleType.equals("29") || titleType.equals("30") || titleType.equals("31") || titleType.equals("32")
                        || titleType.equals("33")) {
                    Intent intent1 = new Intent(getActivity(), OrderDetailAssistantActivity.class);
                    intent1.putExtra("orderId", String.valueOf(orderDetailBean.getOrderId()));
                    startActivityForResult(intent1, 0);
                } else {
                    intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderId", String.valueOf(orderDetailBean.getOrderId()));
                    intent.putExtra("titleType", String.valueOf(orderDetailBean.getTitleType()));
                    intent.putExtra("couponId", String.valueOf(orderDetailBean.getCouponId()));
                    intent.putExtra("couponCost", String.valueOf(orderDetailBean.getCouponCost()));
                    startActivityForResult(intent, 0);
                }
                break;
            case 7: // 管家结算
                OrderDetailBean orderDetailBean1 = list.get(postion);
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "615");
                map.put("dataId", orderDetailBean1.getParentOrderId());
                map.put("bizId", orderDetailBean1.getOrderNo());
                map.put("payWay", "1");
                // The 615 settlement statistic uses a no-op listener, so its reply never reaches
                // this fragment's result().
                RequestMethod.statisticNew(context, new RequestListener() {
                    @Override
                    public void result(String result, boolean isSuccess, int what) {
                    }
                }, map);
                intent = new Intent(context, ActivityButlerSettlement.class);
                intent.putExtra("orderId", orderDetailBean1.getOrderId());
                intent.putExtra("parentOrderId", orderDetailBean1.getParentOrderId());
                intent.putExtra("orderNo", orderDetailBean1.getOrderNo());
                intent.putExtra("userId", "" + orderDetailBean1.getUserId());
                // The settlement screen gets the title type captured at the top of this method.
                intent.putExtra("titleType", currentPayTitleType);
                startActivity(intent);
                break;
            case 8:  // 上传图片
                OrderDetailBean orderDetailBean2_ = list.get(postion);
                intent = new Intent(context, ActivityCarAddPic.class);
                intent.putExtra("orderId", orderDetailBean2_.getOrderId());
                startActivity(intent);
                break;
        }
    }

    public void showCancelOrderDialog(final int position) {
        // Only the confirm button sends the cancel request, and its reply is handled under
        // HTTP_ORDER_CANCEL.
        StockTeamDialog stockTeamDialog = new StockTeamDialog(context, R.style.MyDialog, "提示",
                "您确定要取消订单？", "取消", "确定", getResources().getColor(R.color.main_theme_oranage),
                getResources().getColor(R.color.main_theme_oranage), R.drawable.shape_red_stroke_white_solid_rect,
                R.drawable.shape_red_stroke_white_solid_rect);
        stockTeamDialog.show();
        stockTeamDialog.setItemClickListener(new StockTeamDialog.DialogItemClickListener() {
            @Override
            public boolean dialogOk(StockTeamDialog dialog) {
                // 取消订单
                RequestMethod.orderCancel(context, HouseOrderFragment.this,
                        "" + list.get(position).getOrderId(), userId, token);
                return true;
            }

            @Override
            public void dialogCancel() {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    public void paySuccess(boolean isPaySuccess) {
        Intent intent = new Intent();
        // Points and title type are handed to the next screen as strings.
        intent.putExtra("payOrderIntegral", payOrderIntegral + "");
        intent.putExtra("titleType", "1");
        intent.putExtra("title", "");
        if (isPaySuccess) {
            // Title types 11 and 12 get the car success screen and every other type gets the
            // general one; on failure the order list is reopened instead.
            if (!currentPayTitleType.equals("11") && !currentPayTitleType.equals("12")) {
                intent.setClassName(context, ActivityPaySuccess.class.getName());
            } else {
                intent.setClassName(context, ActivityPaySuccessCar.class.getName());
            }
        } else {
            intent.setClass(context, MyOrderActivityNew.class);
            MyApplication.finishActivityListToHome();
        }
        startActivity(intent);
    }

    /**
     * Maps the chosen channel to its account id in payChannel; any channel other than "alipay" or
     * "wx" yields 0.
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

    public void pay(final String channel, final int accountId, final int orderType, final String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("equipmentKey", MyApplication.equipmentKey);
        map.put("equipmentName", MyApplication.equipmentName);
        map.put("phoneType", MyApplication.phoneType);
        map.put("accountId", "" + accountId);
        map.put("orderType", "" + orderType);
        // orderType 2 sends the ids as joinId and any other value sends them as orderId; calls
        // from this fragment always pass 0.
        if (orderType == 2) {
            map.put("joinId", orderId);
        } else {
            map.put("orderId", orderId);
        }
        map.put("channel", channel);

        // The Alipay task is built before the signature request so that the response callback can
        // start it with the signed string.
        final ALIPayTask aliPay = new ALIPayTask((Activity) context, channel).callback(new ALIPayTask.PayCallback() {
            @Override
            public void onPreExecute() {
                showWaitDialog();
            }

            @Override
            public void onPaySuccess(PayResult result) {
                String resultStr = result.getResult();
                verifyAliSign(resultStr);
            }

            @Override
            public void onPayFailed(PayResult result) {
                // Status "6001" is reported as a cancel and any other failure as a fail; both go
                // through afterPay, which reopens the order list.
                if ("6001".equals(result.getResultStatus())) {
                    afterPay("cancel");
                } else {
                    afterPay("fail");
                }
            }

            @Override
            public void onPayConfirm(PayResult result) {
                // A pending confirmation is sent to the server check in the same way as a success.
                String resultStr = result.getResult();
                verifyAliSign(resultStr);
            }

            @Override
            public void onPostExecute() {
                dismissWaitDialog();
            }

            @Override
            public void onCancelled(Map<String, String> result) {
            }
        });

        RequestMethod.paySignatures(context, new RequestListener() {
            @Override
            public void result(String result, boolean isSuccess, int what) {
                // The channel picks the parser: Alipay gets a signed string to execute, and WeChat
                // gets a prepay bean that is handed to PayManager.
                if (channel.equals("alipay")) {
                    Bundle bundle = ParserUtil.parserBaseData(result);
                    if (isSuccess) {
                        String data = bundle.getString("data");
                        LogUtil.e(">>>", data);
                        aliPay.execute(data);
                    } else {
                        String message = bundle.getString("message");
                        ToastUtil.makeShortText(context, message);
                    }
                } else if (channel.equals("wx")) {
                    Bundle bundle = ParserUtil.parserWXPrepay(result);
                    if (isSuccess) {
                        WXPrepayBean data = (WXPrepayBean) bundle.getSerializable("data");
                        boolean flag;
                        if (!currentPayTitleType.equals("11") && !currentPayTitleType.equals("12")) {
                            flag = PayManager.getInstance().setWxConstants(data, accountId, orderId, context, currentPayTitleType,""+payOrderIntegral);
                        } else {
                            flag = PayManager.getInstance().setWxConstants(data, accountId, orderId, context, currentPayTitleType,""+payOrderIntegral);
                        }
                        // When PayManager rejects the prepay data, afterPay("") shows no toast but
                        // still reopens the order list; in both cases the host activity, which the
                        // cast requires to be MyOrderActivityNew, is then told this fragment
                        // issued the request.
                        if (!flag) {
                            afterPay("");
                        }
                        ((MyOrderActivityNew) context).setRequestFragment(HouseOrderFragment.this);
                    } else {
                        String message = bundle.getString("message");
                        ToastUtil.makeShortText(context, message);
                    }
                }
            }
        }, map);
    }

    private void verifyAliSign(String resultStr) {
        // The Alipay client result counts as paid only after the server checks its signature.
        showWaitDialog();

        Map<String, String> map = new HashMap<>();
        map.put("result", resultStr);
        RequestMethod.alipayVerifySign(context, new RequestListener() {
            @Override
            public void result(String result, boolean isSuccess, int what) {
                Bundle bundle = ParserUtil.parserBase(result);
                if (bundle != null) {
                    if (isSuccess) {
                        // On a failed check only a message is shown, and the user stays on this
                        // screen.
                        afterPay("success");
                    } else {
                        String message = bundle.getString("message");
                        ToastUtil.makeShortText(context, message);
                    }
                }
            }
        }, userId, token, map);
    }

    private void afterPay(String state) {
        // Success goes to a success screen; every other state shows its matching toast, while an
        // unknown state such as "" shows none, and then the order list is reopened.
        if (state.equals("success")) {
            paySuccess(true);
        } else {
            if (state.equals("fail")) {
                ToastUtil.makeShortText(context, "支付失败");
            } else if (state.equals("cancel")) {
                ToastUtil.makeShortText(context, "您已取消支付");
            } else if (state.equals("invalid")) {
                ToastUtil.makeShortText(context, "插件未安装");
            }
            Intent intent = new Intent(context, MyOrderActivityNew.class);
            // The extra for the reopened list comes from the last title type: 1 to 4 give
            // "toClose", 6 to 10 give "toPay", and any other value, including "", adds no extra.
            switch (currentPayTitleType) {
                case "1":
                case "2":
                case "3":
                case "4": {
                    intent.putExtra("type", "toClose");
                    break;
                }
                case "6":
                case "7":
                case "8":
                case "9":
                case "10": {
                    intent.putExtra("type", "toPay");
                    break;
                }
            }
            // CLEAR_TOP brings an existing order-list activity to the front and removes the
            // activities above it; the current activity is then finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            ((Activity) context).finish();
        }
    }

    @Override
    public void onSurePay(String channel, String payWay, String payType) {
        // Saved before validation so that getPayAccountId can read the channel.
        this.channel = channel;
        this.payWay = payWay;
        this.payType = payType;
        if (payChannel == null) {
            ToastUtil.makeShortText(context, "未获取到渠道信息");
            return;
        }
        if (TextUtils.isEmpty(channel)) {
            ToastUtil.makeShortText(context, "请选择支付方式");
            return;
        }
        // For a single-order payment, the joined ids and summed points from setTotalPrice are
        // replaced by the chosen order's own, for example id 205 and that order's points.
        if(!isTogetherPay){
            payOrderIntegral = orderDetailBean.getPayOrderIntegral();
            orderId = new StringBuilder(String.valueOf(orderDetailBean.getOrderId()));
        }
        showWaitDialog();
        if (payChannel != null) {
            // Order type 0 makes pay() send the ids under "orderId".
            pay(channel, getPayAccountId(), 0, orderId.toString());
        }
    }

    @Override
    public void onItemClick2(int postion, int type, int flag) {
    }
}

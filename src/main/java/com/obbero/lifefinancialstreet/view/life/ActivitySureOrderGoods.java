/*
 * Confirms a multi-shop order. It takes the cart shops passed in the intent, lists each shop's
 * goods, and requests the default address, the usable coupons and the payment channels. It
 * recomputes delivery, packaging, service fees and the payable total whenever the address or
 * coupon changes. Pressing pay checks each good against the address's delivery range and submits
 * one order object per shop. It then either opens a payment popup or goes straight to the success
 * screen when every returned order costs nothing. All network replies come back through result,
 * dispatched by request code, and the price methods write into the list's child views by position.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.bean.Address;
import com.obbero.lifefinancialstreet.bean.CartShopBean;
import com.obbero.lifefinancialstreet.bean.CheckAddressAvailable;
import com.obbero.lifefinancialstreet.bean.Coupon;
import com.obbero.lifefinancialstreet.bean.Good;
import com.obbero.lifefinancialstreet.bean.PayChannel;
import com.obbero.lifefinancialstreet.bean.WXPrepayBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.ScrollViewListener;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.LogUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.ObservableScrollView;
import com.obbero.lifefinancialstreet.view.customview.PayPopupWindow;
import com.obbero.lifefinancialstreet.view.customview.RecyclerViewForScrollView;
import com.obbero.lifefinancialstreet.view.customview.SingleButtonDialog;
import com.obbero.lifefinancialstreet.view.customview.SpaceItemDecoration;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.pay.ALIPayTask;
import com.obbero.lifefinancialstreet.view.pay.PayManager;
import com.obbero.lifefinancialstreet.view.pay.PayResult;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单
 */
public class ActivitySureOrderGoods extends BaseActivity implements PayPopupWindow.SurePayListener, View.OnClickListener {

    //标题
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    /**
     * Its scroll position decides whether the compact address strip at the bottom is shown.
     */
    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;
    //地址选择
    @BindView(R.id.ll_address)
    RelativeLayout llAddress;
    //有地址
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address_add)
    TextView tvAddressAdd;
    @BindView(R.id.ll_choose_address)
    LinearLayout llChooseAddress;
    //底部地址
    @BindView(R.id.ll_address_bottom)
    LinearLayout llAddressBottom;
    @BindView(R.id.icon_address)
    ImageView iconAddress;
    @BindView(R.id.tv_address_bottom)
    TextView tvAddressBottom;
    @BindView(R.id.tv_address_tag)
    TextView tvAddressTag;
    @BindView(R.id.tv_default_address)
    TextView tvDefaultAddress;
    //收货地址
    @BindView(R.id.rl_select_receiving_address)
    RelativeLayout rlSelectReceivingAddress;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv1)
    TextView tv1;
    //商品列表
    @BindView(R.id.rv_order)
    RecyclerViewForScrollView rvOrder;

    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    //订单价格信息
    @BindView(R.id.tv_delivery_cost)
    TextView tvDeliveryCost;
    @BindView(R.id.rl_coupon_charge)
    RelativeLayout rlCouponCharge;
    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.tv_coupon_charge)
    TextView tvCouponCharge;
    @BindView(R.id.tv_coupon_content)
    TextView tv_coupon_content;
    @BindView(R.id.tv_coupon_content_none)
    TextView tv_coupon_content_none;
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    @BindView(R.id.rl_package)
    RelativeLayout rl_package;
    @BindView(R.id.rl_send)
    RelativeLayout rl_send;
    @BindView(R.id.tv_package_cost)
    TextView tvPackageCost;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.et_delivery_note)
    EditText et_delivery_note;
    @BindView(R.id.rl_delivery_note)
    RelativeLayout rl_delivery_note;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.tv_corp_service_price)
    TextView tvCorpServicePrice;
    @BindView(R.id.tv_corp_service_discount)
    TextView tvCorpServiceDiscount;
    @BindView(R.id.rl_corp_service)
    RelativeLayout rl_corp_service;
    @BindView(R.id.rl_corp_service_discount)
    RelativeLayout rl_corp_service_discount;
    @BindView(R.id.rl_service)
    RelativeLayout rl_service;
    @BindView(R.id.rl_consumption_code)
    RelativeLayout rlConsumptionCode;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.textView)
    TextView textView;

    /**
     * Height of the address card, measured each time an address is shown; the scroll listener
     * compares the scroll offset against it, and it stays 0 until an address has been measured.
     */
    private int measuredHeight;
    /**
     * Builds one row per shop; fees and totals in those rows are written later by setPriceData and
     * updateTransList, not by the adapter.
     */
    private SureOrderAdapter adapter;

    private String userId;
    private String token;
    /**
     * Shops from the intent. The freight and note are written back onto these beans and then read
     * again when the order JSON is built, so they carry state between the price steps and
     * submission.
     */
    private List<CartShopBean> list;
    /**
     * Null when no address is chosen or the chosen one was deleted; sureOrder also treats an
     * address id of 0 as no address.
     */
    private Address address;
    /**
     * Request code for the address screen, also used as the switch label in onActivityResult.
     */
    public static final int SELECT_ADDRESS_SUCCESS = 2;
    private CheckAddressAvailable checkAddressAvailable;
    private SingleButtonDialog unSendListDialog;
    /**
     * Request code for the screen opened after payment; a RESULT_OK reply sends the app back to
     * its home screen.
     */
    private static final int REQUEST_ORDER = 6;
    /**
     * Replaced by the coupon reply; a reply without this key can leave it null, which
     * updateCouponList checks for.
     */
    private ArrayList<Coupon> commonCoupList = new ArrayList<Coupon>();//通用优惠券;
    /**
     * Each entry holds a "corpId" string and a "corpList" list of coupons for that shop.
     */
    private ArrayList<HashMap<String, Object>> couponResultList = new ArrayList<HashMap<String, Object>>();//商铺店铺优惠券
    private static final int SELECT_COUPON = 4;//选择优惠券

    /**
     * Set from the coupon picker; it reduces only the goods subtotal in setPriceData and decides
     * which shop's order carries the coupon id in sureOrder.
     */
    private Coupon currentCoupon;//当前使用的优惠券
    private BigDecimal totalTransCost = BigDecimal.ZERO;
    private BigDecimal totalCost = BigDecimal.ZERO;//未使用优惠券时的总价
    /**
     * Sum of the actualCost values returned by the order reply; this is the amount shown in the
     * payment popup.
     */
    private BigDecimal totalActualCost = BigDecimal.ZERO;//下单返回的实付总价
    private BigDecimal totalPackgeCost = BigDecimal.ZERO;//总打包费用
    private BigDecimal totalServicePrice = BigDecimal.ZERO;//总服务费用
    private BigDecimal totalCorpServicePrice = BigDecimal.ZERO;//总商家服务费用
    private BigDecimal totalCorpServiceDisCount = BigDecimal.ZERO;//总商家服务费用减免
    /**
     * Created on the channel reply and created again on each successful order; its dismissal
     * always leads to the unpaid order list.
     */
    private PayPopupWindow payPopupWindow;
    /**
     * Must be loaded before pay is pressed, because both the popup and the account id lookup read
     * it.
     */
    private PayChannel payChannel;
    private String payType;
    private String payWay;
    /**
     * Payment channel chosen in the popup; getPayAccountId reads it, so onSurePay must set it
     * first.
     */
    private String channel;
    private long payAccountId;
    private String phone;
    /**
     * Sum of the points returned with the orders, passed on to the success screen and the WeChat
     * payment setup.
     */
    private int payOrderIntegral;
    private IWXAPI api;
    /**
     * Marks the start of the visible period that onStop reports.
     */
    @Override
    public void onStart() {
        super.onStart();
        enterTime = System.currentTimeMillis();
    }
    private long enterTime = 0;
    /**
     * Reports the visible period as enter and leave timestamps in milliseconds, sent as strings
     * under a fixed type code. This runs on every stop, so each visit to the screen is reported on
     * its own.
     */
    @Override
    public void onStop() {
        HashMap<String, String> s = new HashMap<>();
        s.put("type", "1104");
        s.put("enterTime",enterTime+"");
        s.put("departure",System.currentTimeMillis()+"");
        RequestMethod.statisticNew(this,this,s);
        super.onStop();
    }

    /**
     * Binding must come before setData, which reads the bound views; setData may finish the
     * activity, but the listeners are still attached afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_order_new);
        ButterKnife.bind(this);
        setData();
        setListner();
    }

    private void setListner() {
        // The bottom strip is shown only when an address exists and the order needs one, and it
        // flips when the scroll offset crosses the card height. For example, with a height of 200,
        // scrolling to 250 shows it, scrolling back to 150 hides it, and exactly 200 changes
        // nothing. Checking the current visibility first avoids resetting it on every scroll
        // event.
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (address != null) {
                    if (isNeedAdress) {
                        if (llAddressBottom.getVisibility() == View.GONE && y > measuredHeight) {
                            llAddressBottom.setVisibility(View.VISIBLE);
                        } else if (llAddressBottom.getVisibility() == View.VISIBLE && y < measuredHeight) {
                            llAddressBottom.setVisibility(View.GONE);
                        }
                    }else {
                        llAddressBottom.setVisibility(View.GONE);
                    }
                } else {
                    llAddressBottom.setVisibility(View.GONE);
                }

            }
        });
        titleBar.setTopBarClickListener(this);
        tvPay.setOnClickListener(this);
        llChooseAddress.setOnClickListener(this);
        et_delivery_note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Caps the note at 30 characters. Setting the cut text fires this watcher again,
                // but with a length of 30 it does nothing, so there is no loop. The cursor is then
                // moved to the end.
                if (charSequence.length() > 30) {
                    ToastUtil.makeLongText(ActivitySureOrderGoods.this, "备注不能超过30个字");
                    et_delivery_note.setText(charSequence.subSequence(0, 30));
                    et_delivery_note.setSelection(30);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Loads the user's id, token and phone, reads the shops, sets up the list, and then starts the
     * channel request, the address request when one is needed, and the coupon request; their
     * replies arrive in result.
     */
    private void setData() {
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        phone = UserInfoUtil.init(this).getUserInfo().getPhone();
        // finish does not end this method, so the return is needed to keep the code below from
        // running without shops.
        if (!getIntent().hasExtra("goods")) {
            finish();
            return;
        }
        // The extra must be a serializable list of CartShopBean; a null value also closes the
        // screen.
        list = (List<CartShopBean>) getIntent().getSerializableExtra("goods");
        if (list == null) {
            finish();
            return;
        }
        adapter = new SureOrderAdapter(list);
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.setAdapter(adapter);
        // Adds a 15 dp gap between shop rows, converted to pixels for the current screen density.
        rvOrder.addItemDecoration(new SpaceItemDecoration(0, DisplayUtil.dip2px(this,15)));
        // Turns off nested scrolling so the outer scroll view does all the scrolling and the list
        // lays out every shop row.
        rvOrder.setNestedScrollingEnabled(false);
        // The channel lookup uses the first shop's user id, so the list must hold at least one
        // shop.
        RequestMethod.getChannel(this,this,userId,token,0,list.get(0).getUserId()+"");
        setAddressData();
        setCouponData();
    }

    /**
     * Rebuilds every total from scratch on each call, so repeated calls never add up twice. For
     * each shop it writes the row's subtotal and fee lines, then it writes the page totals and the
     * payable amount.
     */
    private void setPriceData() {
        totalTransCost = BigDecimal.ZERO;
        totalPackgeCost = BigDecimal.ZERO;
        totalServicePrice = BigDecimal.ZERO;
        totalCorpServicePrice = BigDecimal.ZERO;
        totalCorpServiceDisCount = BigDecimal.ZERO;
        totalActualCost = BigDecimal.ZERO;
        totalCost = BigDecimal.ZERO;
        // The coupon's face value, or zero when none is chosen; only the goods subtotal is reduced
        // by it, further down.
        BigDecimal costPriceCoupon = currentCoupon == null ? BigDecimal.ZERO : new BigDecimal(currentCoupon.getCostPrice());
        for (int i = 0; i < list.size(); i++) {
            CartShopBean cartShopBean = list.get(i);
            // Reads row views by index, so child i must exist and belong to shop i when this runs.
            View view = rvOrder.getChildAt(i);
            TextView tvTotalPrice = view.findViewById(R.id.tv_total_price);
            TextView tvPackageCost = view.findViewById(R.id.tv_package_cost);
            TextView tv_service_price = view.findViewById(R.id.tv_service_price);
            TextView tv_corp_service_price = view.findViewById(R.id.tv_corp_service_price);
            TextView tv_corp_service_discount = view.findViewById(R.id.tv_corp_service_discount);
            RelativeLayout rlPackage = view.findViewById(R.id.rl_package_charge);
            RelativeLayout rl_service = view.findViewById(R.id.rl_service);
            RelativeLayout rl_corp_service = view.findViewById(R.id.rl_corp_service);
            RelativeLayout rl_corp_service_discount = view.findViewById(R.id.rl_corp_service_discount);
            RelativeLayout view_line = view.findViewById(R.id.rl_delivery_charge);
            BigDecimal amount = BigDecimal.ZERO;
            BigDecimal packagePrice = BigDecimal.ZERO;
            BigDecimal servicePrice = BigDecimal.ZERO;
            BigDecimal corpServicePrice = BigDecimal.ZERO;
            BigDecimal corpServiceDisCount = BigDecimal.ZERO;
            // Goods subtotal of this shop is the sum of price times quantity; it feeds totalCost
            // before any fee is added.
            for (int j = 0; j < cartShopBean.getCacheProductList().size(); j++) {
                Good good = cartShopBean.getCacheProductList().get(j);
                amount = amount.add(good.getPrice().multiply(BigDecimal.valueOf(good.getPnum())));
            }
            totalCost = totalCost.add(amount);
            // The shop's freight comes from its bean, as set by updateTransList, and is zero until
            // that has run.
            amount = amount.add(cartShopBean.getTransCost());
            totalTransCost = totalTransCost.add(cartShopBean.getTransCost());
            corpServicePrice = cartShopBean.getCorpService();
            // 第一家以外的商家服务费减半
            if (i != 0) {
                // Every shop after the first gets half its shop service fee back. Dividing by 2
                // always ends, so this exact divide cannot throw; for example 5.00 gives 2.50.
                corpServiceDisCount = cartShopBean.getCorpService().divide(BigDecimal.valueOf(2));
            }
            for (int j = 0; j < cartShopBean.getCacheProductList().size(); j++) {
                Good good = cartShopBean.getCacheProductList().get(j);
                packagePrice = packagePrice.add(good.getProductPackagePrice().multiply(BigDecimal.valueOf(good.getPnum())));
                // The service fee is charged once per product id within a shop. For example, two
                // lines of the same product with different specs pay it only once, while the
                // packaging fee still counts each line's quantity.
                boolean bundle = false;//同一商品只收取一次服务费用
                for (int k = 0; k < j; k++) {
                    if (good.getProductId() == cartShopBean.getCacheProductList().get(k).getProductId()) {
                        bundle = true;
                        break;
                    }
                }
                if (!bundle) {
                    servicePrice = servicePrice.add(good.getServicePrice());
                }
            }
            // The row total adds freight, packaging, service and shop service fees and subtracts
            // the discount. For example, for the second shop with goods 30, freight 5, packaging
            // 2, service 1 and a shop service fee of 4 (discount 2), the result is 30+5+2+1+4-2 =
            // 40.
            amount = amount.add(packagePrice).add(servicePrice).add(corpServicePrice).subtract(corpServiceDisCount);
            totalPackgeCost = totalPackgeCost.add(packagePrice);
            totalServicePrice = totalServicePrice.add(servicePrice);
            totalCorpServicePrice = totalCorpServicePrice.add(corpServicePrice);
            totalCorpServiceDisCount = totalCorpServiceDisCount.add(corpServiceDisCount);
            tvTotalPrice.setText("¥" + amount);
            tvPackageCost.setText("¥" + packagePrice);
            tv_service_price.setText("¥" + servicePrice);
            tv_corp_service_price.setText("¥" + corpServicePrice);
            tv_corp_service_discount.setText("-¥" + corpServiceDisCount);
            // compareTo ignores scale, so a value such as 0.00 also hides its row.
            rlPackage.setVisibility(packagePrice.compareTo(BigDecimal.ZERO) == 0 ? View.GONE : View.VISIBLE);
            rl_service.setVisibility(servicePrice.compareTo(BigDecimal.ZERO) == 0 ? View.GONE : View.VISIBLE);
            rl_corp_service.setVisibility(corpServicePrice.compareTo(BigDecimal.ZERO) == 0 ? View.GONE : View.VISIBLE);
            rl_corp_service_discount.setVisibility(corpServiceDisCount.compareTo(BigDecimal.ZERO) == 0 ? View.GONE : View.VISIBLE);
            View line = view.findViewById(R.id.view_line);
            // The divider is hidden only when every fee row, including the delivery row held in
            // view_line, is hidden.
            if (rlPackage.getVisibility() == View.GONE
                    && rl_service.getVisibility() == View.GONE
                    && rl_corp_service.getVisibility() == View.GONE
                    && rl_corp_service_discount.getVisibility() == View.GONE
                    && view_line.getVisibility() == View.GONE) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }
        tvTotalCost.setText("¥" + totalCost);
        tvDeliveryCost.setText("¥" + totalTransCost);
        // The cast lets the two branches of the condition have one type, so either 0 or the
        // coupon's value is appended.
        tvCouponCharge.setText("-¥" + (currentCoupon == null ? (Object) 0 : currentCoupon.getCostPrice()));
        tvPackageCost.setText("¥" + totalPackgeCost);
        tvServicePrice.setText("¥" + totalServicePrice);
        tvCorpServicePrice.setText("¥" + totalCorpServicePrice);
        tvCorpServiceDiscount.setText("-¥" + totalCorpServiceDisCount);
        // These page-level rows are hidden when their total is zero, which overrides the
        // visibility set earlier in setAddressData.
        rl_send.setVisibility(totalTransCost.compareTo(BigDecimal.ZERO) == 0 ? View.GONE : View.VISIBLE);
        rl_package.setVisibility(totalPackgeCost.compareTo(BigDecimal.ZERO) == 0 ? View.GONE : View.VISIBLE);
        rl_service.setVisibility(totalServicePrice.compareTo(BigDecimal.ZERO) == 0 ? View.GONE : View.VISIBLE);
        rl_corp_service.setVisibility(totalCorpServicePrice.compareTo(BigDecimal.ZERO) == 0 ? View.GONE : View.VISIBLE);
        rl_corp_service_discount.setVisibility(totalCorpServiceDisCount.compareTo(BigDecimal.ZERO) == 0 ? View.GONE : View.VISIBLE);
        rlCouponCharge.setVisibility(currentCoupon != null && new BigDecimal(currentCoupon.getCostPrice()).compareTo(BigDecimal.ZERO) != 0 ? View.VISIBLE : View.GONE);
        // The coupon can lower the goods subtotal only down to zero, and the fees are added after
        // that. For example, goods 20, coupon 25 and fees of 3+2+1 give max(-5, 0) + 6 = 6.
        BigDecimal actualPrice = totalCost.subtract(costPriceCoupon).max(BigDecimal.ZERO).add(totalTransCost).add(totalPackgeCost).add(totalServicePrice).add(totalCorpServicePrice).subtract(totalCorpServiceDisCount);
        tvActualPrice.setText("¥" + actualPrice);
        // Keeps an already created popup in step with the latest total.
        if (payPopupWindow != null)
            payPopupWindow.setPrice(actualPrice);
    }

    /**
     * Only ever set to true, by setAddressData; it decides whether an address is fetched, checked
     * and sent.
     */
    boolean isNeedAdress = false;//是否需要地址

    /**
     * Goods of type 0 need a delivery address, and goods of type 1 show the consumption code row;
     * an order can contain both kinds.
     */
    private void setAddressData() {
        boolean hasConsumptCode = false;
        for (CartShopBean cartShopBean : list) {
            for (Good good : cartShopBean.getCacheProductList()) {
                if (good.getType() == 0) {
                    isNeedAdress = true;
                }
                if (good.getType() == 1) {
                    hasConsumptCode = true;
                }
            }
        }
        rlConsumptionCode.setVisibility(hasConsumptCode ? View.VISIBLE : View.GONE);
        tvPhoneNumber.setText(phone);
        // Shows the fee and note rows for now; the address reply then runs updateTransList and
        // setPriceData, which hide any rows whose total is zero.
        if (isNeedAdress) {
            llChooseAddress.setVisibility(View.VISIBLE);
            rl_package.setVisibility(View.VISIBLE);
            rl_send.setVisibility(View.VISIBLE);
            rl_delivery_note.setVisibility(View.VISIBLE);
            showWaitDialog();
            RequestMethod.getDefaultAddress(this, userId, token);
        } else {
            llChooseAddress.setVisibility(View.GONE);
            llAddressBottom.setVisibility(View.GONE);
            rl_package.setVisibility(View.GONE);
            rl_send.setVisibility(View.GONE);
            rl_delivery_note.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one JSON object per shop, holding "corpId" and a "productList" whose id, quantity and
     * price are sent as strings. The reply arrives in result as the usable coupon list.
     */
    private void setCouponData() {
        JSONArray jsonArray;
        ArrayList<Map> corpInfoArray = new ArrayList<>();
        for (CartShopBean cartShopBean : list) {
            HashMap<String, Object> corpInfoMap = new HashMap<String, Object>();
            corpInfoMap.put("corpId", cartShopBean.getUserId());
            ArrayList<Map> productList = new ArrayList<>();
            for (Good good : cartShopBean.getCacheProductList()) {
                HashMap<String, Object> productMap = new HashMap<String, Object>();
                productMap.put("productId", good.getProductId() + "");
                productMap.put("pnum", good.getPnum() + "");
                productMap.put("price", good.getPrice() + "");
                productList.add(productMap);
            }
            corpInfoMap.put("productList", productList);
            corpInfoArray.add(corpInfoMap);
        }
        // The JSONArray constructor wraps the nested maps and lists into JSON objects and arrays.
        jsonArray = new JSONArray(corpInfoArray);
        showWaitDialog();
        RequestMethod.findIsAvailableCouponNew(this, this, userId, token, jsonArray.toString());
    }

    /*
    计算可获取到的优惠券
     */
    private void updateCouponList() {
        //计算可获取到的优惠券
        final ArrayList<Coupon> listCoupon = new ArrayList<Coupon>();
        // A general coupon qualifies if its minimum order cost is no more than the goods subtotal
        // of at least one single shop; shops are not combined. For example, with a minimum of 50
        // it qualifies with shops at 30 and 60, but not with two shops at 30. The break adds each
        // coupon only once.
        if (commonCoupList != null) {
            for (int i = 0; i < commonCoupList.size(); i++) {//深入遍历用户拥有的优惠券
                for (int j = 0; j < list.size(); j++) {//深入遍历店铺列表，查看是否满足优惠券使用条件
                    if (BigDecimal.valueOf(commonCoupList.get(i).getOrderCost()).compareTo(getTotalCost(j)) <= 0) {
                        listCoupon.add(commonCoupList.get(i));
                        break;
                    }
                }
            }
        }
        //订单中包含该店铺则将店铺优惠券添加到优惠券列表中
        for (int i = 0; i < couponResultList.size(); i++) {
            // A shop's coupons are added once if their corpId matches the user id of any shop in
            // this order, compared as text.
            HashMap<String, Object> map = couponResultList.get(i);
            List<Coupon> corpcoupInfos = (List<Coupon>) map.get("corpList");
            String corpId = (String) map.get("corpId");
            //判断优惠券的corpId与shop项的id
            for (int j = 0; j < list.size(); j++) {
                CartShopBean shopItem = list.get(j);
                // A shop entry without a coupon list adds nothing.
                if (corpcoupInfos == null) {
                    continue;
                }
                if (corpId.equals(String.valueOf(shopItem.getUserId()))) {
                    listCoupon.addAll(corpcoupInfos);
                    break;
                }
            }

        }
        // With no usable coupon the picker is hidden and the coupon line shows zero.
        if (listCoupon.size() == 0) {
            tv_coupon_content.setVisibility(View.GONE);
            tv_coupon_content_none.setVisibility(View.VISIBLE);
            image1.setVisibility(View.INVISIBLE);
            tvCouponCharge.setText("-¥" + 0);
        } else {
            tv_coupon_content.setVisibility(View.VISIBLE);
            tv_coupon_content_none.setVisibility(View.GONE);
            image1.setVisibility(View.VISIBLE);
            // The listener is replaced on each call and holds the list built by this call, so the
            // picker always opens with the latest eligible coupons; its choice returns under
            // SELECT_COUPON.
            tv_coupon_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> s = new HashMap<>();
                    s.put("type", "323");
                    RequestMethod.statisticNew(ActivitySureOrderGoods.this, ActivitySureOrderGoods.this, s);
                    Intent intent = new Intent(ActivitySureOrderGoods.this, ActivityCouponList.class);
                    intent.putExtra("couponList", listCoupon);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, SELECT_COUPON);
                }
            });
            // With no coupon chosen yet, the picker is highlighted as an offer; once a coupon is
            // chosen, it shows that coupon's value instead.
            if (currentCoupon == null) {
                tv_coupon_content.setText("有可用代金券");
                tv_coupon_content.setTextColor(Color.WHITE);
                tv_coupon_content.setBackgroundResource(R.drawable.bg_order_has_coupon);
                tvCouponCharge.setText("-¥" + 0);
            } else {
                tv_coupon_content.setText(currentCoupon.getCostPrice() + "元代金券");
                tv_coupon_content.setTextColor(getResources().getColor(R.color.main_theme_oranage));
                tv_coupon_content.setBackgroundColor(Color.WHITE);
                tvCouponCharge.setText("-¥" + currentCoupon.getCostPrice());
            }
        }
        // Runs last so the totals reflect the coupon chosen now.
        setPriceData();

    }

    /*
    获取某个商户的总价
     */
    private BigDecimal getTotalCost(int i) {
        // Goods-only subtotal of shop i, price times quantity with no fees; it matches the
        // per-shop amount computed before fees in setPriceData.
        CartShopBean shopBean = list.get(i);
        BigDecimal totalPrice = BigDecimal.ZERO;
        for (int j = 0; j < shopBean.getCacheProductList().size(); j++) {
            Good good = shopBean.getCacheProductList().get(j);
            totalPrice = totalPrice.add(good.getPrice().multiply(BigDecimal.valueOf(good.getPnum())));
        }
        return totalPrice;
    }

    class SureOrderAdapter extends RecyclerView.Adapter {
        SureOrderAdapter(List<CartShopBean> shopList) {
            this.shopList = shopList;
        }

        List<CartShopBean> shopList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating without a parent means the layout parameters of the row's root element in
            // XML are not applied.
            return new ViewHolder(LayoutInflater.from(ActivitySureOrderGoods.this).inflate(R.layout.item_activity_sure_order, null));
        }

        /**
         * Rebuilds the goods lines of a shop on each bind; the fee lines and the subtotal in the
         * same row are filled in by the price methods.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            CartShopBean shop = shopList.get(position);
            //店铺名称
            viewHolder.tv_shop_name.setText(shop.getCorpName());
            //店铺总金额+数量
            viewHolder.tv_total_number.setText("¥");

            // Clearing first stops goods lines from piling up when a holder is bound again.
            if (viewHolder.ll_meals != null && viewHolder.ll_meals.getChildCount() > 0) {
                viewHolder.ll_meals.removeAllViews();
            }
            int tv_total_numberNumber = 0;
            for (Good good : shop.getCacheProductList()) {
                good.getType();
                LinearLayout view = (LinearLayout) LayoutInflater.from(ActivitySureOrderGoods.this).inflate(R.layout.item_sure_order_good, null);
                //菜品名称
                TextView tv_good_name = view.findViewById(R.id.tv_good_name);
                tv_good_name.setText(good.getName() + "(" + good.getSpecsValue() + ")");
                //菜品金额
                TextView tv_price = view.findViewById(R.id.tv_price);
                // The line price is unit price times quantity, for example 9.90 × 3 = 29.70.
                tv_price.setText("¥" + good.getPrice().multiply(BigDecimal.valueOf(good.getPnum())));
                //菜品数量
                TextView tv_number = view.findViewById(R.id.tv_number);
                tv_number.setText("x" + good.getPnum());

                viewHolder.ll_meals.addView(view);
                // Counts quantities, not lines, so two lines of 2 and 3 give 5 items.
                tv_total_numberNumber += good.getPnum();
            }
            viewHolder.tv_total_number.setText("共" + tv_total_numberNumber + "件商品，" + "小计：");
        }

        @Override
        public int getItemCount() {
            return shopList.size();
        }

        /**
         * Binds its fields from the row view; the matching binding class clears them on unbind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            //店铺名字
            @BindView(R.id.tv_shop_name)
            TextView tv_shop_name;
            //配送费
            @BindView(R.id.tv_delivery_cost)
            TextView tv_delivery_cost;
            //打包费
            @BindView(R.id.tv_package_cost)
            TextView tv_package_cost;
            //合计商品数量
            @BindView(R.id.tv_total_number)
            TextView tv_total_number;
            //合计总价
            @BindView(R.id.tv_total_price)
            TextView tv_total_price;
            //商品展示
            @BindView(R.id.ll_meals)
            LinearLayout ll_meals;
            /**
             * The delivery fee line of the row, shown or hidden by updateTransList.
             */
            @BindView(R.id.rl_delivery_charge)
            RelativeLayout rl_delivery_charge;
            /**
             * The packaging fee line of the row, hidden by setPriceData when the shop's packaging
             * is zero.
             */
            @BindView(R.id.rl_package_charge)
            RelativeLayout rl_package_charge;


        }
    }

    /*
    更新配送费
     */
    private void updateTransList() {
        // Without an address every shop's freight becomes zero and its delivery line is hidden;
        // the prices are then recomputed and the method stops.
        if (address == null) {
            for (int i = 0; i < list.size(); i++) {
                CartShopBean shopItem = list.get(i);
                View view = rvOrder.getChildAt(i);
                TextView tv_delivery_cost = view.findViewById(R.id.tv_delivery_cost);
                RelativeLayout rl_delivery_charge = view.findViewById(R.id.rl_delivery_charge);
                tv_delivery_cost.setText("¥" + 0);
                rl_delivery_charge.setVisibility(View.GONE);
                shopItem.setTransCost(BigDecimal.ZERO);
            }
            setPriceData();
            return;
        }
        // 根据收货地址计算各商家运费
        for (int i = 0; i < this.list.size(); i++) {
            // Works out one freight value per shop from its goods' delivery ranges and the
            // address's range type.
            BigDecimal shopFreight = BigDecimal.valueOf(0);
            BigDecimal shopTotalPrice = BigDecimal.valueOf(0);
            View view = rvOrder.getChildAt(i);
            RelativeLayout rl_delivery_charge = view.findViewById(R.id.rl_delivery_charge);
            TextView tv_delivery_cost = view.findViewById(R.id.tv_delivery_cost);
            List<Good> productList = this.list.get(i).getCacheProductList();
            for (int j = 0; j < productList.size(); j++) {
                Good productItem = productList.get(j);
                //单件商品运费
                BigDecimal itemFreight = BigDecimal.valueOf(0);
                //计算单件商品运费
                switch (productItem.getProductTranRange()) {
                    // Range 0 charges the inside price for address types 0 and 1, and the outside
                    // price for any other type.
                    case 0:
                        switch (address.getRangeType()) {
                            case 0:
                            case 1:
                                itemFreight = list.get(i).getCorpTranInsidePrice();
                                break;
                            default:
                                itemFreight = list.get(i).getCorpTranOutsidePrice();
                                break;
                        }
                        break;
                    // Range 1 charges the inside price only for address types 0 and 1; other types
                    // leave it at zero.
                    case 1:
                        switch (address.getRangeType()) {
                            case 0:
                            case 1:
                                itemFreight = list.get(i).getCorpTranInsidePrice();
                                break;
                            case 2:
                                break;
                            case 3:
                                break;
                        }
                        break;
                    // Range 2 charges the outside price only for address types other than 0 and 1.
                    case 2:
                        switch (address.getRangeType()) {
                            case 0:
                            case 1:
                                break;

                            default:
                                itemFreight = list.get(i).getCorpTranOutsidePrice();
                                break;
                        }
                        break;
                }
                shopTotalPrice = shopTotalPrice.add(productItem.getPrice().multiply(BigDecimal.valueOf(productItem.getPnum())));
                // Freight is not summed per good: the last good with a non-zero freight sets the
                // shop's value. For example, goods giving 3 and then 6 leave the shop at 6.
                if (itemFreight.compareTo(BigDecimal.ZERO) != 0) {
                    shopFreight = itemFreight;
                }
            }
            //达到商家免邮金额则运费为0
            if (list.get(i).getFreeOrderAmount() != null && list.get(i).getFreeOrderAmount().compareTo(BigDecimal.ZERO) != 0 && shopTotalPrice.compareTo(list.get(i).getFreeOrderAmount()) >= 0) {
                // A null or zero free-shipping amount means no waiver; otherwise a goods subtotal
                // that reaches it waives freight. For example, with a threshold of 40 and a
                // subtotal of exactly 40, the freight is 0.
                shopFreight = BigDecimal.ZERO;
            }
            // Freight is charged only when the shop has at least one good of type 0.
            boolean payOnArrival = false;
            for (Good good : list.get(i).getCacheProductList()) {
                if (good.getType() == 0) {
                    payOnArrival = true;
                    break;
                }
            }
            if (!payOnArrival) {// 如果没有快递项目则运费为0
                shopFreight = BigDecimal.ZERO;
            }
            // Stored on the bean so that setPriceData and the order JSON in sureOrder both use
            // this value.
            list.get(i).setTransCost(shopFreight);
            tv_delivery_cost.setText("¥" + shopFreight);
            rl_delivery_charge.setVisibility(shopFreight.compareTo(BigDecimal.ZERO) == 0 ? View.GONE : View.VISIBLE);
        }
        setPriceData();
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Handles the address picker and the pay button; the title bar also sends its clicks here.
        switch (v.getId()) {
            case R.id.ll_choose_address:
                //设置地址
                Intent intent = new Intent(this, ActivityReceivingAddress.class);
                // The current address id is sent along to the address screen, whose choice returns
                // under SELECT_ADDRESS_SUCCESS.
                if (address != null)
                    intent.putExtra("addressId", address.getAddressId());
                startActivityForResult(intent, SELECT_ADDRESS_SUCCESS);
                break;
            case R.id.tv_pay:
                // Reports the pay tap together with the current order ids, which are empty until
                // an order has been returned.
                HashMap<String, String> s = new HashMap<>();
                s.put("type", "325");
                s.put("dataId", orderId.toString());
                RequestMethod.statisticNew(ActivitySureOrderGoods.this, ActivitySureOrderGoods.this, s);
                //生成订单数据
                showWaitDialog();
                // Payment needs the channel reply first, because the popup and the account id both
                // come from it.
                if (payChannel == null) {
                    ToastUtil.makeLongText(this, "未获取到渠道信息");
                } else {
                    if (address == null && isNeedAdress) {
                        ToastUtil.makeLongText(this, "请添加收货地址");
                    } else {
                        // Orders without delivery goods skip the range check; every shop gets the
                        // same note text.
                        if (!isNeedAdress){//如果该订单不需要地址，直接进入创建订单的方法
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setTransNote(et_delivery_note.getText().toString());
                            }
                            // Disabling the button blocks repeated submission until the order
                            // reply or a failed check enables it again.
                            tvPay.setEnabled(false);
                            sureOrder();
                            return;
                        }
                        StringBuilder stringBuilder = new StringBuilder();//缓存产生的错误信息
                        if (address.getRangeType() != 0) {
                            address.getRangeType();
                        }
                        // For address types 0 and 1, goods with delivery range 2 cannot be
                        // delivered; for types 2 and 3, goods with range 1 cannot. Any other
                        // address type skips the check.
                        for (int i = 0; i < this.list.size(); i++) {
                            List<String> outOfRangeName = new ArrayList<String>();
                            boolean hasOutOfRangeProduct = false;
                            for (int j = 0; j < this.list.get(i).getCacheProductList().size(); j++) {
                                Good productItem = this.list.get(i).getCacheProductList().get(j);
                                switch (address.getRangeType()) {
                                    case 0:
                                    case 1:
                                        if (productItem.getProductTranRange() == 2) {
                                            outOfRangeName.add(productItem.getName());
                                            hasOutOfRangeProduct = true;
                                        }
                                        break;
                                    case 2:
                                    case 3:
                                        if (productItem.getProductTranRange() == 1) {
                                            outOfRangeName.add(productItem.getName());
                                            hasOutOfRangeProduct = true;
                                        }
                                        break;
                                }
                            }
                            // The message gets its heading once, then one line per shop in the
                            // form shop name, a colon, and the product names joined by a list
                            // separator.
                            if (hasOutOfRangeProduct) {
                                if (stringBuilder.length() == 0) {
                                    stringBuilder.append("收货地址超出下列商品配送范围：" + "\n");
                                }
                                stringBuilder.append(this.list.get(i).getCorpName()).append("：");
                                for (int k = 0; k < outOfRangeName.size(); k++) {
                                    stringBuilder.append(outOfRangeName.get(k));
                                    if (k == outOfRangeName.size() - 1) {
                                        stringBuilder.append("\n");
                                    } else {
                                        stringBuilder.append("、");
                                    }
                                }
                            }
                        }
                        // When any good is out of range, the dialog explains why and the button
                        // stays enabled so the user can change the order or the address.
                        if (stringBuilder.length() != 0) {
                            stringBuilder.append("请更换收货地址或订单中的商品");
                            unSendListDialog = new SingleButtonDialog(this, R.style.MyDialog,
                                    "提交失败", stringBuilder.toString(), "调整订单", getResources().getColor(R.color.main_theme_oranage),
                                    R.drawable.shape_red_stroke_white_solid_rect);

                            unSendListDialog.setItemClickListener(new SingleButtonDialog.DialogItemClickListener() {
                                @Override
                                public boolean dialogOk() {
                                    unSendListDialog.dismiss();
                                    return true;
                                }

                                @Override
                                public void dialogCancel() {
                                    unSendListDialog.dismiss();
                                }
                            });

                            unSendListDialog.show();
                            tvPay.setEnabled(true);
                        } else {
                            // All goods fit the address, so the note is copied to every shop and
                            // the order is submitted.
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setTransNote(et_delivery_note.getText().toString());
                            }
                            tvPay.setEnabled(false);
                            sureOrder();
                        }
                    }
                }
                break;
        }
    }

    /*
    创建订单正式提交下单信息
     */
    private void sureOrder() {
        // Checks the address again here, since an address id of 0 also counts as missing.
        if (isNeedAdress) {
            if (address == null || address.getAddressId() == 0) {
                ToastUtil.makeShortText(this, "请添加收货地址");
                tvPay.setEnabled(true);
                return;
            }
        }
        showWaitDialog();
        try {
            // One JSON object per shop, each carrying that shop's goods, freight, note and coupon
            // id.
            JSONArray jsArr = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                CartShopBean shopItem = list.get(i);


                JSONArray cacheProductList = new JSONArray();
                for (Good good : shopItem.getCacheProductList()) {
                    JSONObject productObject = new JSONObject();
                    productObject.put("specsId", good.getSpecsId());//规格
                    productObject.put("productId", good.getProductId());//商品id
                    productObject.put("price", good.getPrice());//商品单价
                    productObject.put("pnum", good.getPnum());//商品个数
                    productObject.put("type", good.getType());//商品类型
                    productObject.put("specsName", good.getSpecsName());//规格名
                    productObject.put("specsValue", good.getSpecsValue());//规格值
                    productObject.put("remarks", good.getRemarks());//备注
                    cacheProductList.put(productObject);
                }
                JSONObject createorderJsobj = new JSONObject();
                createorderJsobj.put("payWay", payWay);
                createorderJsobj.put("payType", payType);
                createorderJsobj.put("cropId", shopItem.getUserId());//商户id
                createorderJsobj.put("transNote", shopItem.getTransNote());//订单备注
                createorderJsobj.put("transCost", shopItem.getTransCost());//运费
                createorderJsobj.put("packageCost", shopItem.getCorpPackagePrice());//打包费
                if (isNeedAdress)
                    if (address != null) {
                        createorderJsobj.put("addressId", address.getAddressId());//收货地址id
                    }
                createorderJsobj.put("userId", userId);//用户id
                createorderJsobj.put("titleType", 1);
                createorderJsobj.put("cacheProductList", cacheProductList);//商品集合
                // A general coupon (null corpId) is attached only to the first shop; a shop coupon
                // is attached only to the shop whose user id matches; every other shop gets an
                // empty string. For example, a coupon for shop "12" in an order with shops 5 and
                // 12 goes only on the second.
                if (currentCoupon == null) {
                    createorderJsobj.put("couponId", "");
                } else if (currentCoupon.getCorpId() == null && i == 0) {
                    createorderJsobj.put("couponId", currentCoupon.getCouponId() + "");
                } else if (currentCoupon.getCorpId() != null && currentCoupon.getCorpId().equals(String.valueOf(shopItem.getUserId()))) {//当存在有商铺使用优惠券时
                    createorderJsobj.put("couponId", currentCoupon.getCouponId() + "");
                } else {
                    createorderJsobj.put("couponId", "");
                }

                jsArr.put(createorderJsobj);
            }
            // A second, flat array lists every good across all shops with its module type.
            JSONArray jsArrLdApp = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                CartShopBean shopItem = list.get(i);
                for (Good good : shopItem.getCacheProductList()) {
                    JSONObject productObject = new JSONObject();
                    productObject.put("specsId", good.getSpecsId());
                    productObject.put("productId", good.getProductId());
                    productObject.put("type", good.getType());
                    productObject.put("moduleId", good.getOneModuleType());
                    jsArrLdApp.put(productObject);
                }
            }
            // The reply arrives in result as ORDER_SAVE_GOOD.
            RequestMethod.getOrderSaveGood(this, this, jsArr.toString(), jsArrLdApp.toString(), userId, token, "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the address pick, the coupon pick and the return from the payment result screen.
        switch (requestCode) {
            // A returned address with id 0 greys the pay button and returns before freight is
            // recomputed.
            case SELECT_ADDRESS_SUCCESS:
                if (data != null) {
                    if (data != null && data.hasExtra("address")) {
                        address = (Address) data.getSerializableExtra("address");
                        if (address == null || address.getAddressId() == 0) {
                            tvPay.setBackgroundColor(Color.parseColor("#888888"));
                            return;
                        }
                        tvPay.setBackgroundDrawable(getResources().getDrawable(R.drawable.oranage_normal_selector));
                        String tagName = address.getTagName();
                        if (!TextUtils.isEmpty(tagName)) {
                            tvAddressTag.setText(tagName);
                            tvAddressTag.setVisibility(View.VISIBLE);
                        } else
                            tvAddressTag.setVisibility(View.GONE);
                        //是否为默认
                        tvDefaultAddress.setVisibility(address.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
                        rlSelectReceivingAddress.setVisibility(View.GONE);
                        llAddress.setVisibility(View.VISIBLE);
                        tvName.setText(address.getName());
                        tvPhone.setText(address.getPhone());
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(address.getBuildingName());
                        stringBuilder.append(address.getStreet());
                        stringBuilder.append(address.getAddressName());
                        tvAddressName.setText(stringBuilder.toString());
                        tvAddressBottom.setText("收货地址：" + stringBuilder.toString());
                        // Measuring with 0, 0 uses unspecified size specs, so the card's natural
                        // height is available for the scroll listener even before layout.
                        llAddress.measure(0, 0);
                        measuredHeight = llAddress.getMeasuredHeight();
                    }
                    //删除地址
                    if (data.hasExtra("address_delete")) {
                        // The delete check runs after the address check, so a delete flag clears
                        // the address even if one was also returned.
                        if (data.getBooleanExtra("address_delete", false)) {
                            llAddress.setVisibility(View.GONE);
                            rlSelectReceivingAddress.setVisibility(View.VISIBLE);
                            llAddressBottom.setVisibility(View.GONE);
                            address = null;
                        }
                    }
                }
                // Freight and prices are recomputed both for a new address and after a deletion.
                updateTransList();
                break;
            case SELECT_COUPON:
                if (data != null && data.hasExtra("data")) {
                    currentCoupon = (Coupon) data.getSerializableExtra("data");
                    // Rebuilds the coupon picker and then the prices with the chosen coupon.
                    updateCouponList();

                }
                break;

            case REQUEST_ORDER:
                // Only RESULT_OK sends the app home; any other result leaves this screen open.
                if (resultCode == RESULT_OK) {
                    MyApplication.finishActivityListToHome();
                }
                break;
        }
    }

    @Override
    public void result(String result, boolean flag, int requestCode) {
        // Every reply closes the wait dialog before it is handled.
        super.result(result, flag, requestCode);
        dismissWaitDialog();
        switch (requestCode) {
            // On success the default address is shown the same way as a picked one, then freight
            // is recomputed and the card's height is measured for the scroll listener.
            case HttpStaticApi.HTTP_GET_DEFAULT_ADDRESS://默认收货地址
                Bundle getDefaultAddressBundle = ParserUtil.parserGetDefaultAddress(result);
                if (flag) {
                    address = (Address) getDefaultAddressBundle.getSerializable("data");
                    // A missing default address or one with id 0 greys the pay button and leaves
                    // freight as it was.
                    if (address == null || address.getAddressId() == 0) {
                        tvPay.setBackgroundColor(Color.parseColor("#888888"));
                        return;
                    }
                    tvPay.setBackgroundDrawable(getResources().getDrawable(R.drawable.oranage_normal_selector));
                    llAddress.setVisibility(View.VISIBLE);
                    rlSelectReceivingAddress.setVisibility(View.GONE);
                    tvName.setText(address.getName());
                    tvPhone.setText(address.getPhone());
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(address.getBuildingName());
                    stringBuilder.append(address.getStreet());
                    stringBuilder.append(address.getAddressName());
                    tvAddressName.setText(stringBuilder.toString());
                    tvAddressBottom.setText("收货地址：" + stringBuilder.toString());
                    String tagName = address.getTagName();
                    if (!TextUtils.isEmpty(tagName)) {
                        tvAddressTag.setText(tagName);
                        tvAddressTag.setVisibility(View.VISIBLE);
                    } else
                        tvAddressTag.setVisibility(View.GONE);
                    //是否为默认
                    tvDefaultAddress.setVisibility(address.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
                    updateTransList();
                    llAddress.measure(0, 0);
                    measuredHeight = llAddress.getMeasuredHeight();
                } else {
                    String message = getDefaultAddressBundle.getString("message");
                    ToastUtil.makeShortText(this, message);
                }
                break;
            case HttpStaticApi.FIND_IS_AVAILABLE_COUPON_NEW://可用优惠券
                Bundle findBundle = ParserUtil.parserFindIsAvailableCouponNew(result);
                if (flag) {
                    // Both lists are replaced together and then applied through updateCouponList.
                    commonCoupList = (ArrayList<Coupon>) findBundle
                            .getSerializable("commonCoupList");

                    couponResultList = (ArrayList<HashMap<String, Object>>) findBundle
                            .getSerializable("couponResultList");
                    updateCouponList();
                } else {
                    String message = findBundle.getString("message");
                    ToastUtil.makeShortText(this, message);
                }
                break;
            case HttpStaticApi.PAY_GET_CHANNELS://检测支付通道
                Bundle payCheckBundle = ParserUtil.parserPayChannel(result);
                if (payCheckBundle != null) {
                    if (flag) {
                        // A popup is built as soon as channels are known. If this happens before
                        // any order exists, it gets a zero total and empty order ids; the order
                        // reply builds a new popup.
                        payChannel = (PayChannel) payCheckBundle.getSerializable("data");
                        if (payChannel != null) {
                            //创建支付界面
                            payPopupWindow = new PayPopupWindow(this, payChannel, totalActualCost, orderId.toString(), this);
                            // Any dismissal restores the window's brightness, reports a payment
                            // failure and opens the unpaid order list, closing this screen.
                            payPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                                    lp.alpha = 1f;
                                    getWindow().setAttributes(lp);
                                    ToastUtil.makeLongText(ActivitySureOrderGoods.this, "支付失败，请完成付款。");
                                    Intent intent = new Intent(ActivitySureOrderGoods.this, MyOrderActivityNew.class);
                                    intent.putExtra("type", "toPay");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    } else {
                        ToastUtil.makeShortText(this, payCheckBundle.getString("message"));
                    }
                }
                break;

            // Both payment checks end in the same path: success goes to afterPay, anything else
            // only shows the server's message.
            case HttpStaticApi.ALIPAY_VERIFY_SIGN:
            case HttpStaticApi.WECHAT_QUERY://支付结果校验
                Bundle bundle = ParserUtil.parserBase(result);
                if (bundle != null) {
                    if (flag) {
                        afterPay("success");
                    } else {
                        ToastUtil.makeShortText(this, bundle.getString("message"));
                    }
                }
                break;
            case HttpStaticApi.ORDER_SAVE_GOOD://提交订单
                Bundle orderSaveGoodBundle = ParserUtil.parserOrderSaveGood(result);
                if (orderSaveGoodBundle != null) {
                    orderList = (List<HashMap<String, String>>) orderSaveGoodBundle.getSerializable("data");
                    String message = orderSaveGoodBundle.getString("message");
                    // The order is handled only when the reply succeeds and contains a list;
                    // otherwise the message is shown and pay is enabled again.
                    if (flag && orderList != null) {
                        // Order ids are joined with underscores, for example "101_102"; the
                        // trailing underscore is removed just below.
                        orderId = new StringBuilder();
                        payOrderIntegral = 0;
                        for (HashMap<String, String> map : orderList) {
                            String in = map.get("orderId");
                            String tempIntegrals = map.get("payOrderIntegral");
                            // An empty points value counts as zero; any other value is read as an
                            // integer.
                            int temp = "".equals(tempIntegrals) ? 0 : Integer.parseInt(tempIntegrals);
                            payOrderIntegral += temp;
                            orderId.append(in);
                            orderId.append("_");
                        }
                        if (orderId.length() != 0) {
                            orderId.deleteCharAt(orderId.length() - 1);
                        }
                        totalActualCost = BigDecimal.ZERO;
                        // Stays true only if every returned order's actual cost is zero.
                        boolean haveFree = true;
                        for (HashMap<String, String> map : orderList) {
                            // An empty or missing actualCost counts as zero; any other value must be a decimal string.
                            BigDecimal temp = TextUtils.isEmpty(map.get("actualCost")) ? BigDecimal.ZERO : new BigDecimal(map.get("actualCost"));
                            totalActualCost = totalActualCost.add(temp);
                            // A zero actualCost at any scale, such as "0.00", counts as free.
                            if (temp.signum() != 0) {
                                haveFree = false;
                            }
                        }
                        // 所有订单实付为0时直接进入支付成功页
                        if (haveFree) {
                            // A completely free order skips the payment popup and goes straight to
                            // the success screen.
                            paySuccess(true);
                            tvPay.setEnabled(true);
                            return;
                        }
                        // A new popup with the server's total and order ids replaces any earlier
                        // one.
                        payPopupWindow = new PayPopupWindow(this, payChannel, totalActualCost, orderId.toString(), this);
                        payPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                WindowManager.LayoutParams lp = getWindow().getAttributes();
                                lp.alpha = 1f;
                                getWindow().setAttributes(lp);
                                ToastUtil.makeLongText(ActivitySureOrderGoods.this, "支付失败，请完成付款。");
                                Intent intent = new Intent(ActivitySureOrderGoods.this, MyOrderActivityNew.class);
                                intent.putExtra("type", "toPay");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        });
                        // The popup is shown at the bottom and the window is dimmed to 0.6; the
                        // dismiss listener sets it back to 1.
                        payPopupWindow.showAtLocation(tvPay, Gravity.BOTTOM, 0, 0);
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 0.6f;
                        getWindow().setAttributes(lp);
                    } else {
                        ToastUtil.makeShortText(this, message);
                        // A failed submission enables pay again so the user can retry.
                        tvPay.setEnabled(true);
                    }
                }
                break;
        }
    }

    /**
     * Kept so its order ids and points can be read after the reply; it is replaced on each
     * successful order.
     */
    private List<HashMap<String, String>> orderList;//下单返回的订单序列，包含订单id及积分信息
    /**
     * Replaced with a new builder on each successful order and passed as text to the popup and to
     * pay.
     */
    private StringBuilder orderId = new StringBuilder();

    @Override
    public void onSurePay(String channel, String type, String paypassword) {
        // The channel must be set before pay, because getPayAccountId reads it.
        this.channel = channel;
        showWaitDialog();
        // Pays with order type 0, so the joined ids are sent as orderId rather than joinId.
        if (payChannel != null)
            pay(channel, getPayAccountId(), 0, orderId.toString());
    }

    /**
     * 支付成功后续操作
     *
     * @param result
     */
    private void paySuccess(boolean result) {
        // The success screen receives the total points, title type 1 and an empty title.
        Intent intent = new Intent();
        intent.putExtra("payOrderIntegral", payOrderIntegral + "");
        intent.putExtra("titleType", "1");
        intent.putExtra("title", "");
        if (result) {
            intent.setClassName(this, ActivityPaySuccess.class.getName());
        } else {
            intent.setClass(this, MyOrderActivityNew.class);
            MyApplication.finishActivityListToHome();

        }
        // Opened for a result so that its RESULT_OK can send the app home.
        startActivityForResult(intent, REQUEST_ORDER);
    }

    private int getPayAccountId() {
        // Picks the Alipay or WeChat account id by channel name; any other channel gives 0, and a
        // null channel throws.
        return channel.equals("alipay") ? payChannel.getAlipayAccountId() :
                (channel.equals("wx") ? payChannel.getWechatAccountId() : 0);
    }

    /**
     * 开启支付
     *
     * @param payWay    支付方式
     * @param accountId 支付账户ID
     * @param orderType 订单类型，为2时按joinId提交
     * @param orderId   订单号
     */
    public void pay(final String payWay, final int accountId, final int orderType, final String orderId) {
        // Common signing parameters: user, token, device details, account, order type and channel.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("equipmentKey", MyApplication.equipmentKey);
        params.put("equipmentName", MyApplication.equipmentName);
        params.put("phoneType", MyApplication.phoneType);
        params.put("accountId", accountId + "");
        params.put("orderType", orderType + "");
        // Order type 2 sends the ids as joinId; every other type sends them as orderId.
        if (orderType == 2) {
            params.put("joinId", orderId);
        } else {
            params.put("orderId", orderId);
        }
        params.put("channel", payWay);
        // The Alipay task is built up front, but it is run only when the signing reply is for the
        // Alipay channel.
        final ALIPayTask aliPay = new ALIPayTask(this, payWay)
                .callback(new ALIPayTask.PayCallback() {
                    @Override
                    public void onPreExecute() {
                        showWaitDialog();
                    }

                    @Override
                    public void onPaySuccess(PayResult result) {
                        verifyAliSign(result.getResult());
                    }

                    // One result status is treated as cancellation and all others as failure; both
                    // lead to the unpaid order list through afterPay.
                    @Override
                    public void onPayFailed(PayResult result) {
                        //判断是否是取消支付的情况
                        if ("6001".equals(result.getResultStatus())) {
                            //取消支付的情况
                            afterPay("cancel");
                        } else {
                            //其他错误情况

                            afterPay("fail");
                        }
                    }

                    @Override
                    public void onPayConfirm(PayResult result) {
                        verifyAliSign(result.getResult());
                    }

                    @Override
                    public void onPostExecute() {
                        dismissWaitDialog();
                    }

                    @Override
                    public void onCancelled(Map<String, String> params) {
                    }

                });
        // The signing reply is read differently for Alipay and WeChat, depending on the payment
        // way.
        RequestMethod.paySignatures(this, new RequestListener() {
            @Override
            public void result(String result, boolean success, int requestCode) {
                // For Alipay the returned data string is passed to the payment task; on failure
                // the wait dialog is closed and the message is shown.
                if (payWay.equals("alipay")) {
                    Bundle parserBaseData = ParserUtil.parserBaseData(result);
                    if (success) {
                        String data = parserBaseData.getString("data");
                        LogUtil.e(">>>", data);
                        aliPay.execute(data);
                    } else {
                        dismissWaitDialog();
                        ToastUtil.makeShortText(ActivitySureOrderGoods.this, parserBaseData.getString("message"));
                    }
                } else if (payWay.equals("wx")) {
                    // For WeChat the prepay data goes to PayManager; if it reports false, afterPay
                    // with an empty string opens the unpaid orders without a toast.
                    Bundle parserWXPrepay = ParserUtil.parserWXPrepay(result);
                    if (success) {
                        WXPrepayBean wxPrepayBean = (WXPrepayBean) parserWXPrepay.getSerializable("data");
                        boolean isPay = PayManager.getInstance().setWxConstants(wxPrepayBean, accountId, orderId, ActivitySureOrderGoods.this, "1", payOrderIntegral + "");
                        if (!isPay) {
                            afterPay("");
                        }
                    } else {
                        String message = parserWXPrepay.getString("message");
                        dismissWaitDialog();
                        ToastUtil.makeShortText(ActivitySureOrderGoods.this, message);
                    }
                }
            }
        }, params);
    }

    /**
     * 校验支付宝签名
     *
     * @param str 签名成功后返回的字符串
     */
    private void verifyAliSign(String str) {
        // The server's answer comes back through result under ALIPAY_VERIFY_SIGN.
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("result", str);
        RequestMethod.alipayVerifySign(this, this, userId, token, params);
    }

    /**
     * 支付完成回调
     *
     * @param result success 支付成功，fail 支付失败，cancel 取消支付，invalid 插件未安装
     */
    private void afterPay(String result) {
        // Only "success" leads to the success screen. Any other value, even one with no toast such
        // as an empty string, opens the unpaid order list with clear-top and finishes this screen.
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
            intent.putExtra("type", "toPay");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled by the activity first; an open popup is then dismissed, and its listener
        // opens the unpaid order list.
        super.onBackPressed();
        if (payPopupWindow != null) {
            if (payPopupWindow.isShowing()) {
                payPopupWindow.dismiss();
            }
        }
    }


}

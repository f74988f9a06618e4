/*
 * A bottom pop-up for choosing between Alipay and WeChat payment that shows the amount on its pay
 * button. Both constructors inflate the same layout and bind the views through ButterKnife. They
 * then call setData, which shows only the channels PayChannel enables and preselects Alipay. Each
 * click on a channel row, the pay button or the cancel icon first sends a statistics event through
 * RequestMethod.statisticNew. The event's type code depends on whether the host activity is
 * ActivitySureOrderGoods or ActivitySureOrderAssistant, and it adds serviceId and orderId when
 * they are not blank. Channel clicks update channel, payWay and payType; pay hands these three to
 * SurePayListener, and cancel dismisses.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.PayChannel;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.view.life.ActivitySureOrderAssistant;
import com.obbero.lifefinancialstreet.view.life.ActivitySureOrderGoods;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 选择支付方式弹出框
 */

public class PayPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Value stored in channel and passed to SurePayListener.onSurePay when the Alipay row is
     * chosen.
     */
    public static final String CHANNEL_ALIPAY = "alipay";
    public static final String CHANNEL_WX = "wx";
    /**
     * These view fields are filled by ButterKnife.bind in the constructors and set back to null by
     * the binding's unbind.
     */
    @BindView(R.id.rl_zhifubao)
    RelativeLayout rl_zhifubao;
    @BindView(R.id.rl_wx)
    RelativeLayout rl_wx;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.iv_choose_zhifubao)
    ImageView iv_choose_zhifubao;
    @BindView(R.id.iv_choose_wx)
    ImageView iv_choose_wx;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private PayChannel payChannel;
    private BigDecimal totalActualPrice;
    private Activity context;
    /**
     * Current selection, kept in step by setData and onClick: Alipay gives channel alipay, payWay
     * "1", payType "1"; WeChat gives channel wx, payWay "2", payType "1".
     */
    private String channel;
    private SurePayListener listener;
    private String payWay;
    private String payType;
    /**
     * A blank serviceId or orderId means that key is left out of every statistics map; the
     * five-argument constructor never assigns serviceId, so it stays blank there.
     */
    private String serviceId = "";
    private String orderId = "";

    /**
     * flag must be non-null; "1" or "2" swaps the title text, and any other value keeps the
     * layout's title.
     */
    public PayPopupWindow(Context context, PayChannel payChannel, BigDecimal totalActualPrice, SurePayListener listener, String serviceId, String orderId, String flag) {
        super(context);
        this.serviceId = serviceId;
        this.orderId = orderId;
        // The cast requires an Activity; any other Context throws ClassCastException here.
        this.context = (Activity) context;
        this.payChannel = payChannel;
        this.totalActualPrice = totalActualPrice;
        this.listener = listener;
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.choose_payway_popup_window, null);
        // Binding must happen before setData, which reads the bound views.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches do not close the pop-up; iv_cancel is the in-window way to dismiss it.
        setFocusable(false);
        setTouchable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.pop_cart_anim_style);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.gray)));
        setData();
        // Checked after setData so the title change is the last write to tv_title.
        if (flag.equals("2") || flag.equals("1")) {
            tv_title.setText("服务费支付方式");
        }
    }

    /**
     * Variant without serviceId or flag: the title stays as laid out and no serviceId is reported.
     */
    public PayPopupWindow(Context context, PayChannel payChannel, BigDecimal totalActualPrice, String orderId, SurePayListener listener) {
        super(context);
        this.orderId = orderId;
        this.context = (Activity) context;
        this.payChannel = payChannel;
        this.totalActualPrice = totalActualPrice;
        this.listener = listener;
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.choose_payway_popup_window, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setTouchable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.pop_cart_anim_style);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.gray)));
        setData();
    }

    /**
     * Shows or hides each channel row by PayChannel, writes the amount into the pay button and
     * resets the selection to Alipay. It also reports that default choice with payWay "1", as an
     * Alipay click does. For example, from ActivitySureOrderGoods with orderId "88" and a blank
     * serviceId, the map is {type=326, dataId=88, payWay=1}.
     */
    private void setData() {
        rl_zhifubao.setVisibility(payChannel.isPayAlipay() ? View.VISIBLE : View.GONE);
        rl_wx.setVisibility(payChannel.isPayWechat() ? View.VISIBLE : View.GONE);
        // The amount is printed with BigDecimal's toString, so new BigDecimal("9.90") shows as
        // ¥9.90 with its trailing zero.
        tv_pay.setText("立即支付      ¥" + totalActualPrice);
        iv_choose_zhifubao.setImageResource(R.drawable.radio_pay_selected);
        iv_choose_wx.setImageResource(R.drawable.radio_pay_unselected);
        payWay = "1";
        payType = "1";
        channel = CHANNEL_ALIPAY;

        HashMap<String, String> map = new HashMap<>();
        // The type code only tells the two order-confirmation activities apart from every other
        // host.
        if (context instanceof ActivitySureOrderGoods || context instanceof ActivitySureOrderAssistant) {
            map.put("type", "326");
        } else {
            map.put("type", "613");
        }
        if (!serviceId.equals("")) {
            map.put("serviceId", serviceId);
        }
        if (!orderId.equals("")) {
            map.put("dataId", orderId);
        }
        map.put("payWay", "1");
        // The response is ignored: the callback body is empty, so a failed statistics call does
        // not change the selection.
        RequestMethod.statisticNew(context, new RequestListener() {
            @Override
            public void result(String message, boolean b, int i) {

            }
        }, map);
        iv_choose_zhifubao.setImageResource(R.drawable.radio_pay_selected);
        iv_choose_wx.setImageResource(R.drawable.radio_pay_unselected);
    }

    /**
     * The handler runs through the ButterKnife binding for these four ids; views with other ids
     * fall to the default case and do nothing.
     */
    @OnClick({R.id.rl_wx, R.id.rl_zhifubao, R.id.tv_pay, R.id.iv_cancel})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_zhifubao:
                HashMap<String, String> map4 = new HashMap<>();
                if (context instanceof ActivitySureOrderGoods || context instanceof ActivitySureOrderAssistant) {
                    map4.put("type", "326");
                } else {
                    map4.put("type", "613");
                }
                if (!serviceId.equals("")) {
                    map4.put("serviceId", serviceId);
                }
                if (!orderId.equals("")) {
                    map4.put("dataId", orderId);
                }
                // The statistics payWay code for Alipay is "1", the same as the payWay field set
                // below.
                map4.put("payWay", "1");
                RequestMethod.statisticNew(context, new RequestListener() {
                    @Override
                    public void result(String message, boolean b, int i) {

                    }
                }, map4);
                iv_choose_zhifubao.setImageResource(R.drawable.radio_pay_selected);
                iv_choose_wx.setImageResource(R.drawable.radio_pay_unselected);
                payWay = "1";
                payType = "1";
                channel = CHANNEL_ALIPAY;
                break;
            case R.id.rl_wx:
                HashMap<String, String> map3 = new HashMap<>();
                if (context instanceof ActivitySureOrderGoods || context instanceof ActivitySureOrderAssistant) {
                    map3.put("type", "326");
                } else {
                    map3.put("type", "613");
                }
                if (!serviceId.equals("")) {
                    map3.put("serviceId", serviceId);
                }
                if (!orderId.equals("")) {
                    map3.put("dataId", orderId);
                }
                // The statistics code for WeChat is "0", while the payWay field below becomes "2";
                // the two codes are kept separately.
                map3.put("payWay", "0");
                RequestMethod.statisticNew(context, new RequestListener() {
                    @Override
                    public void result(String message, boolean b, int i) {

                    }
                }, map3);
                iv_choose_zhifubao.setImageResource(R.drawable.radio_pay_unselected);
                iv_choose_wx.setImageResource(R.drawable.radio_pay_selected);
                payWay = "2";
                payType = "1";
                channel = CHANNEL_WX;
                break;
            case R.id.tv_pay:
                HashMap<String, String> map2 = new HashMap<>();
                // Pay and cancel send their own type codes and no payWay key.
                if (context instanceof ActivitySureOrderGoods || context instanceof ActivitySureOrderAssistant) {
                    map2.put("type", "327");
                } else {
                    map2.put("type", "612");
                }
                if (!serviceId.equals("")) {
                    map2.put("serviceId", serviceId);
                }
                if (!orderId.equals("")) {
                    map2.put("dataId", orderId);
                }
                RequestMethod.statisticNew(context, new RequestListener() {
                    @Override
                    public void result(String message, boolean b, int i) {

                    }
                }, map2);
                // The pop-up stays open after this; closing it is up to the caller. listener must
                // be non-null.
                listener.onSurePay(channel, payWay, payType);
                break;
            case R.id.iv_cancel:
                HashMap<String, String> map1 = new HashMap<>();
                if (context instanceof ActivitySureOrderGoods || context instanceof ActivitySureOrderAssistant) {
                    map1.put("type", "328");
                } else {
                    map1.put("type", "614");
                }
                if (!serviceId.equals("")) {
                    map1.put("serviceId", serviceId);
                }
                if (!orderId.equals("")) {
                    map1.put("dataId", orderId);
                }
                RequestMethod.statisticNew(context, new RequestListener() {
                    @Override
                    public void result(String message, boolean b, int i) {

                    }
                }, map1);
                // Dismissal comes after the cancel event has been sent.
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Updates the stored amount and the button label, using a different prefix string from the one
     * setData writes.
     */
    public void setPrice(BigDecimal totalActualPrice) {
        this.totalActualPrice = totalActualPrice;
        tv_pay.setText("确认支付      ¥" + this.totalActualPrice);
    }

    /**
     * onClick passes payWay as idChecked and payType as alreadyPayChecked.
     */
    public interface SurePayListener {
        void onSurePay(String channel, String idChecked, String alreadyPayChecked);
    }
}

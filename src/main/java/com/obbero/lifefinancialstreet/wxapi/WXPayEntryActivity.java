/*
 * Receives the WeChat Pay result through IWXAPI and sends the user on according to the outcome and
 * the static WxConstant fields. onCreate builds the screen and passes the launching intent to the
 * API, which calls back into onResp; onNewIntent does the same for later deliveries. On success,
 * onResp issues an order query, and afterPay then either shows a toast and finishes (TITLETYPE
 * "0") or opens a success page through paySuccess. Failure or cancel opens the order list instead.
 * WxConstant.TITLETYPE, PAYORDERINTEGRAL, ACCOUNTID and ORDERID are read as shared static state
 * rather than taken from the intent.
 */
package com.obbero.lifefinancialstreet.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.LogUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityActivitysDetail;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.life.ActivityPaySuccess;
import com.obbero.lifefinancialstreet.view.life.ActivityPaySuccessCar;
import com.obbero.lifefinancialstreet.view.life.MyOrderActivityNew;
import com.obbero.lifefinancialstreet.view.pay.WxConstant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 微信支付结果回调
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler, View.OnClickListener {

    /**
     * Created in onCreate with WxConstant.APP_ID; onNewIntent depends on it already being set.
     */
    private IWXAPI api;
    /**
     * 请求号
     */
    private static final int REQUEST_ORDER = 1;

    private TitleBar titleBar;
    private TextView order_detail_tv, tv_integral, tv_order_type;
    /**
     * Copied once when the instance is built, so later changes to WxConstant.PAYORDERINTEGRAL are
     * not seen here.
     */
    private String payOrderIntegral = WxConstant.PAYORDERINTEGRAL;
    /**
     * Assigned only in the branch of init where the points row is shown.
     */
    private String orderType;
    private String title;
    private LinearLayout ll_integral;
    /**
     * Set only when the launching intent carries it; while it is empty, tapping the detail text on
     * an activity payment does nothing.
     */
    private String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // The true argument asks the SDK to check the WeChat app signature.
        api = WXAPIFactory.createWXAPI(this, WxConstant.APP_ID, true);
        // Hands the intent to the SDK, which dispatches to onReq or onResp of this activity.
        api.handleIntent(getIntent(), this);

        init();
        setListener();
    }

    private void init() {

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        order_detail_tv = (TextView) findViewById(R.id.order_detail_tv);
        tv_integral = (TextView) findViewById(R.id.tv_integral);
        tv_order_type = (TextView) findViewById(R.id.tv_order_type);
        ll_integral = (LinearLayout) findViewById(R.id.ll_integral);

        ll_integral.setVisibility(View.INVISIBLE);
        title = getIntent().getStringExtra("title");
        if (getIntent().hasExtra("activityId")) {
            activityId = getIntent().getStringExtra("activityId");
        }
        // The text "null" is treated like an empty value or zero and hides the points row; for
        // example "0" gives GONE, while "20" shows 20.
        if (payOrderIntegral.equals("null") || payOrderIntegral.equals("") || payOrderIntegral.equals("0")) {
            ll_integral.setVisibility(View.GONE);
        } else {
            ll_integral.setVisibility(View.VISIBLE);
            tv_integral.setText(payOrderIntegral);
            // The status label depends on TITLETYPE only when points are shown: "4" means closed,
            // "6" means the activity ended, and "5" hides the row again while leaving orderType
            // unset.
            if (WxConstant.TITLETYPE.equals("4")) {
                orderType = "交易关闭";
            } else if (WxConstant.TITLETYPE.equals("5")) {
                ll_integral.setVisibility(View.INVISIBLE);
            } else if (WxConstant.TITLETYPE.equals("6")) {//参加活动
                orderType = "活动结束";
            } else {
                orderType = "订单完成";
            }
            tv_order_type.setText(orderType);
        }

        // This check is separate from the points branch, so an activity payment always gets the
        // return-to-detail wording.
        if (WxConstant.TITLETYPE.equals("6")) {//参加活动
            order_detail_tv.setText("点击返回活动详情");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see the newest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    private void setListener() {
        order_detail_tv.setOnClickListener(this);
        // Title bar clicks come back through leftClick.
        titleBar.setTopBarClickListener(this);
        titleBar.setTitle_text(title);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_detail_tv:
                // TITLETYPE "6" marks an activity signup; every other type opens the order list.
                if (WxConstant.TITLETYPE.equals("6")) {//参加活动
                    // 返回活动详情
                    if (!TextUtils.isEmpty(activityId)) {
                        Intent intent = new Intent(this, ActivityActivitysDetail.class);
                        // CLEAR_TOP reuses a detail screen that is already in the back stack and
                        // removes the screens above it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("newsId", activityId);
                        intent.putExtra("isOperation", true);
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(this, MyOrderActivityNew.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Every finish reports RESULT_OK to the caller, whatever the payment outcome was.
        setResult(RESULT_OK);
        super.finish();
    }


    @Override
    public void leftClick() {
        // Returns home through the application's activity list.
        MyApplication.finishActivityListToHome();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.finishActivityListToHome();
        }
        // The key event still goes on to default handling after the list is cleared.
        return super.onKeyDown(keyCode, event);
    }

    //支付结果回调
    @Override
    public void onResp(BaseResp baseResp) {
        // Any wait dialog is dismissed for every response, before its type is checked.
        dismissWaitDialog();
        // Only pay responses are handled; other types, and pay codes other than OK, COMM and
        // USER_CANCEL, leave the screen as it is.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LogUtil.d("WXPAYERRCODE", "onPayFinish, errCode = " + baseResp.errCode);

            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {//支付成功
                LogUtil.e(tag, "支付成功");
                Map<String, String> map = new HashMap<String, String>();
                map.put("accountId", WxConstant.ACCOUNTID);
                // The query finds the order by WxConstant.ORDERID as the out trade number and
                // always sends orderType "0".
                map.put("orderType", "0");
                map.put("outTradeNo", WxConstant.ORDERID);
                RequestMethod.wechatQuery(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), UserInfoUtil.init(this).getUserInfo().getUsertoken(), map);
                // afterPay runs right after the query is issued, in this same method, and does not
                // depend on the query's answer.
                this.afterPay("success");
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_COMM) {
                LogUtil.e(tag, "支付错误");
                this.afterPay("fail");
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                LogUtil.e(tag, "取消支付");
                this.afterPay("cancel");
            }
        }
    }

    //支付后处理(成功、失败或取消）
    private void afterPay(String payResult) {
        // payResult is one of "success", "fail", "cancel" or "invalid"; onResp passes only the
        // first three.
        if (payResult.equals("success")) {//跳转成功界面

            if (WxConstant.TITLETYPE.equals("0")) {
                ToastUtil.makeLongText(WXPayEntryActivity.this, "报名成功");
                // A sticky post tagged "wechatDone" carrying -1, so a subscriber that registers
                // later still receives it.
                EventBus.getDefault().postSticky(-1, "wechatDone");
                finish();
            } else {
                paySuccess(true);
            }
        } else {
            //跳转订单列表
            if (payResult.equals("fail")) {
                ToastUtil.makeShortText(this, "支付失败");
            } else if (payResult.equals("cancel")) {
                ToastUtil.makeShortText(this, "您已取消支付");
            } else if (payResult.equals("invalid")) {
                ToastUtil.makeShortText(this, "插件未安装");
            }

            // Every non-success result, including an unrecognised string, ends at the order list.
            Intent intent = new Intent(this, MyOrderActivityNew.class);
            int value = -1;
            // TITLETYPE is mapped to 0-3, and the next switch only checks whether it landed in
            // that range. "11" to "14" open the list with "toClose"; for example, "12" gives 3 and
            // then "toClose". Any other type, such as "0" or "6", stays -1 and gives "toPay".
            switch (WxConstant.TITLETYPE) {
                case "13":
                    value = 0;
                    break;
                case "14":
                    value = 1;
                    break;
                case "11":

                    value = 2;
                    break;
                case "12":
                    value = 3;
                    break;
            }
            switch (value) {

                case 0:
                case 1:
                case 2:
                case 3:
                    intent.putExtra("type", "toClose");
                    break;
                default:
                    intent.putExtra("type", "toPay");
                    break;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            // The finish override also sets RESULT_OK here.
            finish();


        }
    }

    /**
     * @param isPayByAliPay true 跳转支付成功页，false 跳转订单列表
     */
    private void paySuccess(boolean isPayByAliPay) {
        Intent intent = new Intent();
        // Prefixing with "" makes the extra a String, and a null value becomes "null".
        intent.putExtra("payOrderIntegral", "" + payOrderIntegral);
        intent.putExtra("WxConstant.TITLETYPE", "1");
        intent.putExtra("title", "");
        intent.putExtra("titleType", WxConstant.TITLETYPE);
        if (isPayByAliPay) {

            // TITLETYPE "11" and "12" open the car success page; all other types open the general
            // one.
            if (WxConstant.TITLETYPE.equals("11") || WxConstant.TITLETYPE.equals("12")) {
                intent.setClassName(this, ActivityPaySuccessCar.class.getName());
            } else {
                intent.setClassName(this, ActivityPaySuccess.class.getName());
            }
            // The activity list is cleared back to home before the success page is started.
            MyApplication.finishActivityListToHome();
        } else {
            intent.setClass(this, MyOrderActivityNew.class);
            MyApplication.finishActivityListToHome();
        }
        // Started for a result tagged REQUEST_ORDER.
        startActivityForResult(intent, REQUEST_ORDER);
    }

    /**
     * Requests coming from WeChat are ignored; only responses are acted on here.
     */
    @Override
    public void onReq(BaseReq arg0) {
    }
}

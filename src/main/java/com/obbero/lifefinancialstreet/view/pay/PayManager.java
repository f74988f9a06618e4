/*
 * Builds and sends a WeChat Pay request from a server prepay bean. Each overload creates and
 * registers an IWXAPI for the bean's app id, copies order details into WxConstant's static fields,
 * fills a PayReq from the bean and sends it unless WeChat is not installed. The static fields are
 * written before the install check, so they hold this order's values even when false is returned.
 * The overloads differ only in also storing the title type and the integral value.
 */
package com.obbero.lifefinancialstreet.view.pay;

import android.content.Context;

import com.obbero.lifefinancialstreet.bean.WXPrepayBean;
import com.obbero.lifefinancialstreet.util.LogUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayManager {
    private static PayManager instance;
    private IWXAPI api;

    //创建单例
    public static synchronized PayManager getInstance() {
        // Created lazily on first call; the synchronized method keeps two threads from each
        // creating an instance.
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * True means the request was handed to WeChat, not that payment succeeded; false means WeChat
     * is missing. When WeChat is missing, context must be a BaseActivity or the cast throws.
     */
    public boolean setWxConstants(WXPrepayBean wxPrepayBean, int accountId, String orderId, Context context) {
        api = WXAPIFactory.createWXAPI(context, wxPrepayBean.getAppid());
        // Stored as text, so account 42 becomes "42".
        WxConstant.ACCOUNTID = accountId + "";
        WxConstant.ORDERID = orderId;
        WxConstant.APP_ID = wxPrepayBean.getAppid();
        WxConstant.PREPAY_ID = wxPrepayBean.getPrepayid();

        // The app id is registered with WeChat before any request is sent through this api.
        api.registerApp(wxPrepayBean.getAppid());
        PayReq request = new PayReq();
        request.appId = wxPrepayBean.getAppid();
        request.partnerId = wxPrepayBean.getPartnerid();
        request.prepayId = wxPrepayBean.getPrepayid();
        request.nonceStr = wxPrepayBean.getNoncestr();
        request.timeStamp = wxPrepayBean.getTimestamp();
        request.packageValue = wxPrepayBean.getPackageX();
        request.sign = wxPrepayBean.getSign();

        // The wait dialog is dismissed here only, because no WeChat screen will follow.
        if (!api.isWXAppInstalled()) {
            ((BaseActivity) context).dismissWaitDialog();
            ToastUtil.makeLongText(context, "未安装微信");
            return false;
        }
        api.sendReq(request);

        // Logging runs only after a successful send and prints every request field.
        LogUtil.e("WXAPIBEAN", wxPrepayBean.toString());
        LogUtil.e("WXAPIREQ", request + "");
        LogUtil.e("WXAPI", request.appId);
        LogUtil.e("WXAPI", request.partnerId);
        LogUtil.e("WXAPI", request.prepayId);
        LogUtil.e("WXAPI", request.nonceStr);
        LogUtil.e("WXAPI", request.timeStamp);
        LogUtil.e("WXAPI", request.packageValue);
        LogUtil.e("WXAPI", request.sign);
        return true;
    }

    /**
     * Same flow as the shorter overload, but it also sets TITLETYPE and PAYORDERINTEGRAL, which
     * the other overload leaves at their previous values.
     */
    public boolean setWxConstants(WXPrepayBean wxPrepayBean, int accountId, String orderId, Context context, String titleType, String payOrderIntegral) {
        api = WXAPIFactory.createWXAPI(context, wxPrepayBean.getAppid());
        WxConstant.ACCOUNTID = accountId + "";
        WxConstant.ORDERID = orderId;
        WxConstant.APP_ID = wxPrepayBean.getAppid();
        WxConstant.PREPAY_ID = wxPrepayBean.getPrepayid();
        WxConstant.TITLETYPE = titleType;
        WxConstant.PAYORDERINTEGRAL = payOrderIntegral;

        api.registerApp(wxPrepayBean.getAppid());
        PayReq request = new PayReq();
        request.appId = wxPrepayBean.getAppid();
        request.partnerId = wxPrepayBean.getPartnerid();
        request.prepayId = wxPrepayBean.getPrepayid();
        request.nonceStr = wxPrepayBean.getNoncestr();
        request.timeStamp = wxPrepayBean.getTimestamp();
        request.packageValue = wxPrepayBean.getPackageX();
        request.sign = wxPrepayBean.getSign();

        if (!api.isWXAppInstalled()) {
            ((BaseActivity) context).dismissWaitDialog();
            ToastUtil.makeLongText(context, "未安装微信");
            return false;
        }
        api.sendReq(request);

        LogUtil.e("WXAPIBEAN", wxPrepayBean.toString());
        LogUtil.e("WXAPIREQ", request + "");
        LogUtil.e("WXAPI", request.appId);
        LogUtil.e("WXAPI", request.partnerId);
        LogUtil.e("WXAPI", request.prepayId);
        LogUtil.e("WXAPI", request.nonceStr);
        LogUtil.e("WXAPI", request.timeStamp);
        LogUtil.e("WXAPI", request.packageValue);
        LogUtil.e("WXAPI", request.sign);
        return true;
    }
}

/*
 * Runs an Alipay payment off the main thread and reports the outcome to an optional PayCallback.
 * doInBackground passes the first execute argument, an order string, to the Alipay SDK's
 * PayTask.payV2 and returns its raw result map. onPostExecute wraps that map in a PayResult and
 * picks one outcome callback by its status. Set the callback with callback() before execute(),
 * because onPreExecute reads the field at the start.
 */
package com.obbero.lifefinancialstreet.view.pay;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class ALIPayTask extends AsyncTask<String, Void, Map<String, String>> {
    private Map<String, Object> map;
    private String channel;
    private Activity activity;
    private PayCallback callback;
    private String orderInfo;


    public ALIPayTask(Activity activity, String channel) {
        this.channel = channel;
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onPreExecute();
        }
    }

    @Override
    protected void onPostExecute(Map<String, String> result) {
        PayResult payResult = new PayResult(result);
        /**
         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
         */
        String resultInfo = payResult.getResult();
        // 同步返回需要验证的信息
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            if (callback != null) {
                callback.onPaySuccess(payResult);
            }
        } else if (TextUtils.equals(resultStatus, "8000")) {
            if (callback != null) {
                callback.onPayConfirm(payResult);
            }
        } else {
            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
            if (callback != null) {
                callback.onPayFailed(payResult);
            }
        }

        // Runs after whichever outcome callback fired, so it can close any progress UI opened in
        // onPreExecute.
        if (callback != null) {
            callback.onPostExecute();
        }
    }

    @Override
    protected void onCancelled(Map<String, String> result) {
        if (callback != null) {
            callback.onCancelled(result);
        }
    }

    @Override
    protected Map<String, String> doInBackground(String... params) {
        PayTask alipay = new PayTask(activity);
        // params[0] must be supplied, or this throws before the SDK is called.
        return alipay.payV2(params[0], true);

    }

    /**
     * Returns this so the callback can be chained between the constructor and execute().
     */
    public ALIPayTask callback(PayCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Runs on the caller's thread and shows the SDK version only as a short toast.
     */
    public void getSDKVersion() {
        PayTask payTask = new PayTask(activity);
        String version = payTask.getVersion();
        Toast.makeText(activity, version, Toast.LENGTH_SHORT).show();
    }


    public interface PayCallback {
        void onPreExecute();

        void onPostExecute();

        void onPaySuccess(PayResult result);

        void onPayConfirm(PayResult result);

        void onPayFailed(PayResult result);

        void onCancelled(Map<String, String> result);
    }
}

package com.obbero.lifefinancialstreet.http;

/**
 * 网络请求回调
 */
public interface RequestListener {
    /**
     * Callback for a request that returns JSON text. success reports the outcome, and requestCode is
     * the request code the request was sent with.
     */
    void result(String json, boolean success, int requestCode);
}

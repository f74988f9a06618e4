package com.obbero.lifefinancialstreet.http;

/**
 * 网络请求回调
 */
public interface RequestListener {
    /**
     * Callback for a request that returns JSON text. success reports the outcome, and most is an
     * int handed back with it.
     */
    void result(String json, boolean success, int most);
}

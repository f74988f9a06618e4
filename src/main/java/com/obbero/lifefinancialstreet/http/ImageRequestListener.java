/*
 * Delivers a Bitmap, a success flag and an int named most.
 */
package com.obbero.lifefinancialstreet.http;

import android.graphics.Bitmap;

/**
 * 网络请求图片回调
 */
public interface ImageRequestListener {
    void result(Bitmap bitmap, boolean success, int most);
}

// Stand-in for the Hyphenate IM SDK's EMCallBack (the real SDK needs its own server): the callback of login, logout and send.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}

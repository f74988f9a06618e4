// Stand-in for Umeng push's IUmengCallback: the answer to enabling or disabling push.
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String s, String s1);
}

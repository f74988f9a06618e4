// Stand-in for Umeng push's UTrack: the answer to setting a push alias.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}

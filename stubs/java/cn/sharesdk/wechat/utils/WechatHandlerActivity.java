// Stand-in for ShareSDK's WechatHandlerActivity (Mob's share SDK): the activity WeChat calls back; with no WeChat it
// just closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

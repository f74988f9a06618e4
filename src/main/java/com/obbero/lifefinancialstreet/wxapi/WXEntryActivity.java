/*
 * An empty subclass of WechatHandlerActivity, so all of its behaviour comes from that base class.
 */
package com.obbero.lifefinancialstreet.wxapi;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity{
}

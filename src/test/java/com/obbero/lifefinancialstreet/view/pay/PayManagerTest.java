/*
 * Pays an assistant order with the WeChat channel on a device where WeChat is missing, and checks
 * that signing still goes out with channel wx, that the missing-app toast shows, that the order
 * details stay in WxConstant and that the order list opens with type "toClose".
 */
package com.obbero.lifefinancialstreet.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.PopupWindow;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.view.life.ActivitySureOrderAssistant;
import com.obbero.lifefinancialstreet.view.life.AssistantOrderSupport;
import com.obbero.lifefinancialstreet.view.life.MyOrderActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Paying with WeChat Pay on a device without WeChat. */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest extends AssistantOrderSupport {

	@Test
	public void withoutWechatTheOrderIsKeptAndTheListOpens() throws Exception {
		answerOrder("15");
		server.answer("api/pay/signatures.json", "{\"code\":1,\"data\":{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pre1\","
				+ "\"noncestr\":\"n\",\"timestamp\":\"1\",\"package\":\"Sign=WXPay\",\"sign\":\"s\"}}");
		ActivitySureOrderAssistant confirm = openConfirmation();
		PopupWindow popup = payPopup(confirm);
		// Picks the WeChat row first; idle() lets the choice apply before pay is tapped.
		StartApp.tap(popup.getContentView().findViewById(R.id.rl_wx));
		idle();
		StartApp.tap(popup.getContentView().findViewById(R.id.tv_pay));
		assertEquals("wx", idleUntil(() -> first("api/pay/signatures.json"), 5000).params.get("channel"));
		assertNotNull(idleUntil(() -> toast("未安装微信"), 5000));
		// Even without WeChat installed, the order id, account id and title type are left in
		// WxConstant's static fields.
		assertEquals("A1", WxConstant.ORDERID);
		assertEquals("4", WxConstant.ACCOUNTID);
		assertEquals("13", WxConstant.TITLETYPE);
		Intent list = started(confirm, MyOrderActivityNew.class);
		assertEquals("toClose", list.getStringExtra("type"));
	}
}

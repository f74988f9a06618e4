/*
 * Pays an assistant order through the Alipay path of the confirmation screen, using
 * AssistantOrderSupport's order and popup helpers. payWithAlipay answers the order and signing
 * endpoints, opens the confirmation, taps pay in the popup's default channel and checks the
 * signing request; each test then follows a different PayTask result. Without the Paid shadow the
 * test expects the cancel toast and the order list; with @Config(shadows = Paid.class) payV2
 * reports status 9000 and the test expects the sign check and the success page.
 */
package com.obbero.lifefinancialstreet.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.view.life.ActivityPaySuccess;
import com.obbero.lifefinancialstreet.view.life.ActivitySureOrderAssistant;
import com.obbero.lifefinancialstreet.view.life.AssistantOrderSupport;
import com.obbero.lifefinancialstreet.view.life.MyOrderActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/** Paying an order with Alipay (the stand-in answers unpaid; the Paid shadow answers paid). */
@RunWith(RobolectricTestRunner.class)
public class ALIPayTaskTest extends AssistantOrderSupport {

	/** Alipay answering that the payment went through (9000). */
	@Implements(PayTask.class)
	public static class Paid {
		@Implementation
		protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
			// Builds the three-key reply with empty result and memo; only resultStatus decides the
			// outcome here.
			Map<String, String> result = new HashMap<>();
			result.put("resultStatus", "9000");
			result.put("result", "");
			result.put("memo", "");
			return result;
		}
	}

	/** An assistant order paid with the popup's default channel, Alipay. */
	private ActivitySureOrderAssistant payWithAlipay() throws Exception {
		answerOrder("15");
		server.answer("api/pay/signatures.json", "{\"code\":1,\"data\":\"alipay_sdk=x&out_trade_no=A1\"}");
		ActivitySureOrderAssistant confirm = openConfirmation();
		PopupWindow popup = payPopup(confirm);
		StartApp.tap(popup.getContentView().findViewById(R.id.tv_pay));
		// Signing runs off the tap, so idleUntil polls up to 5000 ms for the request.
		BackendServer.Recorded sign = idleUntil(() -> first("api/pay/signatures.json"), 5000);
		assertEquals("alipay", sign.params.get("channel"));
		// The Alipay channel sends accountId "3"; the WeChat path in PayManagerTest sends "4".
		assertEquals("3", sign.params.get("accountId"));
		assertEquals("A1", sign.params.get("orderId"));
		return confirm;
	}

	@Test
	public void anUnpaidOrderStaysInTheOrderList() throws Exception {
		ActivitySureOrderAssistant confirm = payWithAlipay();
		assertNotNull(idleUntil(() -> toast("您已取消支付"), 5000));
		Intent list = started(confirm, MyOrderActivityNew.class);
		// An unpaid order opens the order list with type "toClose".
		assertEquals("toClose", list.getStringExtra("type"));
	}

	@Test
	@Config(shadows = Paid.class)
	public void aPaidOrderIsVerifiedAndShowsTheSuccessPage() throws Exception {
		server.answer("api/pay/alipay/verifysign.json", "{\"code\":1}");
		ActivitySureOrderAssistant confirm = payWithAlipay();
		// A paid result first sends the verify-sign request before the success page opens.
		assertNotNull(idleUntil(() -> first("api/pay/alipay/verifysign.json"), 5000));
		Intent success = started(confirm, ActivityPaySuccess.class);
		// The "15" given to answerOrder reaches the success page as its payOrderIntegral extra.
		assertEquals("15", success.getStringExtra("payOrderIntegral"));
	}
}

package com.obbero.lifefinancialstreet.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.view.life.ActivityPaySuccess;
import com.obbero.lifefinancialstreet.view.life.ActivitySureOrderAssistant;
import com.obbero.lifefinancialstreet.view.life.AssistantOrderSupport;
import com.obbero.lifefinancialstreet.view.life.MyOrderActivityNew;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 123: paying an order with Alipay (the stand-in answers unpaid unless a test says paid). */
@RunWith(RobolectricTestRunner.class)
public class ALIPayTaskTest extends AssistantOrderSupport {

	@After
	public void unpaid() {
		PayTask.setPaidForTest(false);
	}

	/** An assistant order paid with the popup's default channel, Alipay. */
	private ActivitySureOrderAssistant payWithAlipay() throws Exception {
		answerOrder("15");
		server.answer("api/pay/signatures.json", "{\"code\":1,\"data\":\"alipay_sdk=x&out_trade_no=A1\"}");
		ActivitySureOrderAssistant confirm = openConfirmation();
		PopupWindow popup = payPopup(confirm);
		popup.getContentView().findViewById(R.id.tv_pay).performClick();
		BackendServer.Recorded sign = idleUntil(() -> first("api/pay/signatures.json"), 5000);
		assertEquals("alipay", sign.params.get("channel"));
		assertEquals("3", sign.params.get("accountId"));
		assertEquals("A1", sign.params.get("orderId"));
		return confirm;
	}

	@Test
	public void anUnpaidOrderStaysInTheOrderList() throws Exception {
		ActivitySureOrderAssistant confirm = payWithAlipay();
		assertNotNull(idleUntil(() -> toast("您已取消支付"), 5000));
		Intent list = nextIntent(confirm, MyOrderActivityNew.class);
		assertEquals("toClose", list.getStringExtra("type"));
	}

	@Test
	public void aPaidOrderIsVerifiedAndShowsTheSuccessPage() throws Exception {
		PayTask.setPaidForTest(true);
		server.answer("api/pay/alipay/verifysign.json", "{\"code\":1}");
		ActivitySureOrderAssistant confirm = payWithAlipay();
		assertNotNull(idleUntil(() -> first("api/pay/alipay/verifysign.json"), 5000));
		Intent success = nextIntent(confirm, ActivityPaySuccess.class);
		assertEquals("15", success.getStringExtra("payOrderIntegral"));
	}
}

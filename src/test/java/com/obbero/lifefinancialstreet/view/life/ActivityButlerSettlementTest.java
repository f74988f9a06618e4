/*
 * Drives the settlement of a car-butler order. The first test opens the order detail, taps its pay
 * button to reach the settlement screen and enters 120.50. It checks that the bill sent to
 * serviceCarOrderTwo carries the parent order id and that amount, that the returned order id B2 is
 * then signed for payment, and that a cancelled payment ends on the order list's toPay view. The
 * second starts settlement directly with the extras the detail would pass, and checks that a zero
 * balance skips signing and opens the success page.
 */
package com.obbero.lifefinancialstreet.view.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.view.mine.ActivityButlerSettlement;
import com.obbero.lifefinancialstreet.view.mine.OrderDetailAssistantActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A car-butler order under way is settled from its detail ("去结算"): the spent amount goes to
 * the server, which answers the balance to pay (the Alipay stand-in answers unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityButlerSettlementTest extends AssistantOrderSupport {

	@Test
	public void theSpentAmountIsSentAndTheBalanceIsPaid() throws Exception {
		logIn();
		answerOrder("0");
		// The order shown on the detail: status 1, titleType 6, userId 7 and parent order P2,
		// which are the values the later checks look for.
		server.answer("api/order/detail.json", "{\"code\":1,\"data\":{\"orderId\":\"B1\",\"orderNo\":\"N2\",\"parentOrderId\":\"P2\","
				+ "\"userId\":\"7\",\"status\":1,\"title\":\"代驾\",\"titleType\":6,\"createTime\":\"2026-12-17 09:00:00\",\"payWay\":0,"
				+ "\"twoPayWay\":0,\"actualCost\":0,\"picture\":\"\",\"couponCost\":\"0\",\"corpServicePrice\":\"0\",\"transNote\":\"\",\"addressId\":21,"
				+ "\"receiverName\":\"张三\",\"receiverPhone\":\"13800000001\",\"receiverAddress\":\"3层\",\"corpOrders\":[{"
				+ "\"serviceCostTime\":\"\",\"operationCotsTime\":\"\",\"lfOrderService\":{\"serviceType\":\"6\",\"reserveServiceTime\":\"2026-12-17 10:30\","
				+ "\"buildId\":\"0\",\"collectionAddressId\":0,\"productDescri\":\"代驾\",\"corpAddress\":\"\",\"remarks\":\"\"},"
				+ "\"lfOrderServiceInfoRelation\":[]}]}}");
		// The bill reply puts its new order id B2 and an actualCost of 120.5 under result; B2 is
		// the id expected in the signing request.
		server.answer("api/orderNew/serviceCarOrderTwo.json", "{\"code\":0,\"result\":{\"orderId\":\"B2\",\"actualCost\":\"120.5\","
				+ "\"totalCost\":\"120.5\",\"payOrderIntegral\":\"\",\"titleType\":\"6\"}}");
		server.answer("api/pay/signatures.json", "{\"code\":1,\"data\":\"alipay_sdk=x&out_trade_no=B2\"}");
		OrderDetailAssistantActivity detail = start(OrderDetailAssistantActivity.class,
				new Intent(app, OrderDetailAssistantActivity.class).putExtra("orderId", "B1"));
		assertNotNull(idleUntil(() -> first("api/order/detail.json"), 5000));
		idleUntil(() -> null, 300);
		// The test expects this order to show 去结算 on its pay button.
		assertEquals("去结算", ((TextView) detail.findViewById(R.id.tv_pay)).getText().toString());

		StartApp.tap(detail.findViewById(R.id.tv_pay));
		ActivityButlerSettlement settle = next(detail, ActivityButlerSettlement.class);
		// The settlement screen's channel request must carry corpId=7, the order's userId, before
		// the amount is typed.
		assertNotNull(idleUntil(() -> last("api/pay/getChannels.json").url.contains("corpId=7") ? true : null, 5000));
		idleUntil(() -> null, 300);
		((EditText) settle.findViewById(R.id.et_price)).setText("120.50");
		// the given binding hangs the submit on tv_submit
		StartApp.tap(settle.findViewById(R.id.tv_submit));
		// The bill travels as one JSON string in the jsonData parameter and is parsed here to
		// check its fields.
		JSONObject bill = new JSONObject(idleUntil(() -> first("api/orderNew/serviceCarOrderTwo.json"), 5000).params.get("jsonData"));
		assertEquals("P2", bill.getString("parentOrderId"));
		// The amount is sent as typed, 120.50, not as the 120.5 that comes back in the reply.
		assertEquals("120.50", bill.getString("totalCost"));
		assertEquals("B2", idleUntil(() -> first("api/pay/signatures.json"), 5000).params.get("orderId"));
		// The payment is not completed in this run, so the cancel toast appears, after which the
		// order list opens on its toPay view.
		assertNotNull(idleUntil(() -> toast("您已取消支付"), 5000));
		assertEquals("toPay", started(settle, MyOrderActivityNew.class).getStringExtra("type"));
	}

	@Test
	public void aBalanceOfZeroGoesStraightToTheSuccessPage() throws Exception {
		logIn();
		answerOrder("0");
		// An actualCost of 0.00 against a totalCost of 30.00 leaves nothing to pay.
		server.answer("api/orderNew/serviceCarOrderTwo.json", "{\"code\":0,\"result\":{\"orderId\":\"B2\",\"actualCost\":\"0.00\","
				+ "\"totalCost\":\"30.00\",\"payOrderIntegral\":\"\",\"titleType\":\"6\"}}");
		// These extras mirror what the detail screen passes, so the settlement screen can be
		// started without it.
		ActivityButlerSettlement settle = start(ActivityButlerSettlement.class, new Intent(app, ActivityButlerSettlement.class)
				.putExtra("orderId", "B1").putExtra("parentOrderId", "P2").putExtra("orderNo", "N2")
				.putExtra("userId", "7").putExtra("titleType", "6"));
		assertNotNull(idleUntil(() -> first("api/pay/getChannels.json"), 5000));
		idleUntil(() -> null, 300);
		((EditText) settle.findViewById(R.id.et_price)).setText("30.00");
		StartApp.tap(settle.findViewById(R.id.tv_submit));
		assertNotNull(idleUntil(() -> first("api/orderNew/serviceCarOrderTwo.json"), 5000));
		started(settle, ActivityPaySuccess.class);
		// No signing request was made, so no payment was started for the zero balance.
		org.junit.Assert.assertTrue(server.requests("api/pay/signatures.json").isEmpty());
	}
}

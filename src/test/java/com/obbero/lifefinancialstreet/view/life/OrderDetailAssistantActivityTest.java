/*
 * Plays an unpaid assistant order through its detail screen. Replies for the order detail and the
 * payment signature are registered first, and the screen is started with only an order id. The
 * test then follows the requests the screen sends, the blocks it shows, and where paying leads.
 * The declined payment must end on the order list, opened with type toClose.
 */
package com.obbero.lifefinancialstreet.view.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.view.mine.OrderDetailAssistantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** An unpaid assistant order, as the order list opens it, shown and paid (the Alipay stand-in answers unpaid). */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailAssistantActivityTest extends AssistantOrderSupport {

	@Test
	public void anUnpaidOrderIsShownAndItsPaymentLeavesItToClose() throws Exception {
		logIn();
		answerOrder("15");
		// The creation time is one minute before now, formatted like the other times the reply
		// carries.
		String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 60000));
		// Status 0 makes the order unpaid, and its single corpOrders entry carries the
		// productDescri that tv_good_info must show.
		server.answer("api/order/detail.json", "{\"code\":1,\"data\":{\"orderId\":\"A1\",\"orderNo\":\"N1\",\"parentOrderId\":\"P1\","
				+ "\"status\":0,\"title\":\"帮我买\",\"titleType\":13,\"createTime\":\"" + created + "\",\"payWay\":0,\"twoPayWay\":0,"
				+ "\"actualCost\":15,\"couponCost\":\"0\",\"corpServicePrice\":\"15\",\"transNote\":\"\",\"addressId\":21,"
				+ "\"receiverName\":\"张三\",\"receiverPhone\":\"13800000001\",\"receiverAddress\":\"3层\",\"corpOrders\":[{"
				+ "\"serviceCostTime\":\"\",\"operationCotsTime\":\"\",\"lfOrderService\":{\"serviceType\":\"3\",\"reserveServiceTime\":\"2026-12-17 10:30\","
				+ "\"buildId\":\"0\",\"collectionAddressId\":0,\"productDescri\":\"两杯咖啡\",\"corpAddress\":\"金融大街2号\",\"remarks\":\"无\"},"
				+ "\"lfOrderServiceInfoRelation\":[]}]}}");
		server.answer("api/pay/signatures.json", "{\"code\":1,\"data\":\"alipay_sdk=x&out_trade_no=A1\"}");
		OrderDetailAssistantActivity detail = start(OrderDetailAssistantActivity.class,
				new Intent(app, OrderDetailAssistantActivity.class).putExtra("orderId", "A1"));
		// The detail request must carry the orderId from the intent, and the payment channels are
		// asked for after it.
		assertEquals("A1", idleUntil(() -> first("api/order/detail.json"), 5000).params.get("orderId"));
		assertNotNull(idleUntil(() -> first("api/pay/getChannels.json"), 5000));
		// A condition that never holds only lets 300 ms of replies and layout run before the views
		// are read.
		idleUntil(() -> null, 300);
		assertEquals("两杯咖啡", ((TextView) detail.findViewById(R.id.tv_good_info)).getText().toString());
		assertFalse("the paid block shows on an unpaid order", detail.findViewById(R.id.tv_integral).isShown());
		assertFalse("a car wash's block shows on a help-buy order", detail.findViewById(R.id.tv_car_num_4).isShown());

		StartApp.tap(detail.findViewById(R.id.tv_pay));
		// The popup is taken right after the first tap, and idling then lets it settle before its
		// own tv_pay is tapped.
		PopupWindow popup = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
		idle();
		StartApp.tap(popup.getContentView().findViewById(R.id.tv_pay));
		assertEquals("A1", idleUntil(() -> first("api/pay/signatures.json"), 5000).params.get("orderId"));
		assertNotNull(idleUntil(() -> toast("您已取消支付"), 5000));
		assertEquals("toClose", started(detail, MyOrderActivityNew.class).getStringExtra("type"));
	}
}

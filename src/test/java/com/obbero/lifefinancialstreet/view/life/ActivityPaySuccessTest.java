/*
 * Tests the payment success screens reached from an assistant order prepared by
 * AssistantOrderSupport. With answerOrder("0") the order costs nothing, so tapping pay leads
 * straight to success without the payment popup.
 */
package com.obbero.lifefinancialstreet.view.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The payment-success pages, as a paid (here: free) assistant order opens them. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPaySuccessTest extends AssistantOrderSupport {

	@Test
	public void theSuccessPageShowsThePointsAndLeadsToTheOrders() throws Exception {
		answerOrder("0");
		ActivitySureOrderAssistant confirm = openConfirmation();
		StartApp.tap(confirm.findViewById(R.id.tv_pay));
		ActivityPaySuccess success = next(confirm, ActivityPaySuccess.class);
		// The points shown arrive as the payOrderIntegral extra, 15.
		assertEquals("15", ((TextView) success.findViewById(R.id.tv_integral)).getText().toString());
		assertEquals("订单完成", ((TextView) success.findViewById(R.id.tv_order_type)).getText().toString());
		StartApp.tap(success.findViewById(R.id.order_detail_tv));
		started(success, MyOrderActivityNew.class);
	}

	@Test
	public void theCarPageHidesNoPointsAndHomeClosesTheOrderScreens() throws Exception {
		answerOrder("0");
		ActivitySureOrderAssistant confirm = openConfirmation();
		// The car page is started directly with 0 points and titleType 1. The confirmation screen
		// is kept open so the test can see home close it.
		ActivityPaySuccessCar success = start(ActivityPaySuccessCar.class, new Intent(app, ActivityPaySuccessCar.class)
				.putExtra("payOrderIntegral", "0").putExtra("titleType", "1"));
		// 0 points hides the whole points row.
		assertEquals(View.GONE, success.findViewById(R.id.ll_integral).getVisibility());
		StartApp.tap(success.findViewById(R.id.home_tv));
		// Home finishes the confirmation screen underneath as well as the success page.
		assertTrue(confirm.isFinishing());
		assertTrue(success.isFinishing());
	}
}

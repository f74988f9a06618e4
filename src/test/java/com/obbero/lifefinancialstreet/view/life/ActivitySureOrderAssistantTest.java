/*
 * Tests confirming an assistant service order through AssistantOrderSupport. answerOrder sets the
 * amount to pay, openConfirmation reaches the confirm screen, and payPopup returns the payment
 * popup. With an amount of 15 the order is saved and the popup shows that price; with 0 tapping
 * pay goes straight to the success screen.
 */
package com.obbero.lifefinancialstreet.view.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Confirming an assistant order: what is saved, the price to pay, a free order, a dropped payment. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySureOrderAssistantTest extends AssistantOrderSupport {

	@Test
	public void theSavedOrderCarriesTheFormAndThePopupAsksItsPrice() throws Exception {
		answerOrder("15");
		ActivitySureOrderAssistant confirm = openConfirmation();
		PopupWindow popup = payPopup(confirm);
		// The saved order's jsonData carries the form's shop, description and service type.
		JSONObject order = new JSONObject(first("api/orderNew/serviceOrder.json").params.get("jsonData"));
		assertEquals("星巴克", order.getString("corpName"));
		assertEquals("两杯咖啡", order.getString("productDescri"));
		assertEquals("3", order.getString("serviceType"));
		// The order request carries userId 7 besides its jsonData.
		assertEquals("7", first("api/orderNew/serviceOrder.json").params.get("userId"));
		// The amount follows a run of spaces in the button text, so the expected string keeps
		// them.
		assertEquals("立即支付      ¥15", ((TextView) popup.getContentView().findViewById(R.id.tv_pay)).getText().toString());
	}

	@Test
	public void closingThePopupLeavesTheOrderInTheList() throws Exception {
		answerOrder("15");
		ActivitySureOrderAssistant confirm = openConfirmation();
		PopupWindow popup = payPopup(confirm);
		StartApp.tap(popup.getContentView().findViewById(R.id.iv_cancel));
		Intent list = started(confirm, MyOrderActivityNew.class);
		// Closing the popup opens the order list with type toClose.
		assertEquals("toClose", list.getStringExtra("type"));
	}

	@Test
	public void aFreeOrderGoesStraightToTheSuccessPage() throws Exception {
		answerOrder("0");
		ActivitySureOrderAssistant confirm = openConfirmation();
		StartApp.tap(confirm.findViewById(R.id.tv_pay));
		Intent success = started(confirm, ActivityPaySuccess.class);
		// The success screen gets 15 points as payOrderIntegral.
		assertEquals("15", success.getStringExtra("payOrderIntegral"));
		assertNotNull(first("api/orderNew/serviceOrder.json"));
	}
}

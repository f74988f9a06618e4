/*
 * Drives the personal-assistant screen: the disclaimer tick gates the contact button, confirming
 * the contact dialog saves a service order, a logged-out user goes to login, and a refused order
 * toasts the server's message. Each test answers its own requests before opening the screen, and
 * open() queues the equipment data reply.
 */
package com.obbero.lifefinancialstreet.view.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.view.customview.ContactDialog;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Asking for a personal assistant (the disclaimer, the contact dialog, the service order). */
@RunWith(RobolectricTestRunner.class)
public class ActivityWaiterTest extends LifeTestSupport {

	/** As the Life tab's category grid (or the "assistant" push) opens it. */
	private ActivityWaiter open() {
		// This reply is registered before start so that anything the screen asks for while opening
		// already has an answer.
		server.answer("api/life/assistantEquipmentData.json", "{\"code\":1}");
		// serviceType "5" is the value the saved order must echo in its jsonData.
		return start(ActivityWaiter.class, new Intent(app, ActivityWaiter.class).putExtra("serviceType", "5")
				.putExtra("description", "<p>代办</p>").putExtra("title", "私人助理"));
	}

	/** Taps "contact" (the notice comes ticked) and confirms the dialog. */
	private static void confirmContact(ActivityWaiter waiter) {
		// The notice starts ticked, so the tap goes straight to the contact dialog.
		StartApp.tap(waiter.findViewById(R.id.contact_layout));
		assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
	}

	@Test
	public void theConfirmedContactSendsTheServiceOrder() throws Exception {
		logIn();
		server.answer("api/order/serviceOrderSave.json", "{\"code\":1}");
		ActivityWaiter waiter = open();
		StartApp.tap(waiter.findViewById(R.id.agree_cb)); // the notice comes ticked: untick it
		StartApp.tap(waiter.findViewById(R.id.contact_layout));
		// With the notice unticked, the contact tap only toasts and opens no dialog.
		assertEquals("请先阅读并同意免责声明", ShadowToast.getTextOfLatestToast());

		// Ticking again restores the state in which the dialog opens.
		StartApp.tap(waiter.findViewById(R.id.agree_cb));
		StartApp.tap(waiter.findViewById(R.id.contact_layout));
		ContactDialog dialog = (ContactDialog) ShadowDialog.getLatestDialog();
		assertTrue(clickText(dialog.getWindow().getDecorView(), "确定"));
		// The save is asynchronous, so the main looper is pumped until the request is recorded or
		// 5 seconds pass.
		BackendServer.Recorded sent = idleUntil(() -> first("api/order/serviceOrderSave.json"), 5000);
		// The order fields travel as one JSON string in the jsonData parameter, while userId is a
		// plain parameter.
		JSONObject json = new JSONObject(sent.params.get("jsonData"));
		assertEquals("5", json.getString("serviceType"));
		assertEquals("0", json.getString("state"));
		// "7" is the userId that logIn stores.
		assertEquals("7", sent.params.get("userId"));
		// Confirming must also dismiss the dialog.
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void aLoggedOutUserIsSentToTheLogin() throws Exception {
		// logIn is not called, so the user cleared by startLoggedOut is still logged out.
		ActivityWaiter waiter = open();
		confirmContact(waiter);
		started(waiter, LoginActivity.class);
	}

	@Test
	public void aRefusedOrderShowsTheServersMessage() throws Exception {
		logIn();
		// code 0 with a message is a refusal; its message must appear as a toast.
		server.answer("api/order/serviceOrderSave.json", "{\"code\":0,\"message\":\"管家忙碌中\"}");
		ActivityWaiter waiter = open();
		confirmContact(waiter);
		assertNotNull(idleUntil(() -> toast("管家忙碌中"), 5000));
	}

	@Test
	public void theNoticeLinkOpensTheDisclaimer() throws Exception {
		ActivityWaiter waiter = open();
		StartApp.tap(waiter.findViewById(R.id.disclaimer_tv));
		started(waiter, ActivityDisclaimer.class);
	}
}

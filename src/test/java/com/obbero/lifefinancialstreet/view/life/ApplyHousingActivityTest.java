/*
 * Reserves a house from its detail page: the apply form checks its fields, the confirmation sends
 * the house order, and success opens the success page while a refusal toasts and closes. The
 * detail and album answers plus a logged-in user are set before each test, and every test enters
 * through the detail page.
 */
package com.obbero.lifefinancialstreet.view.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reserving a house (留房) from its details: the form, the confirmation and the order. */
@RunWith(RobolectricTestRunner.class)
public class ApplyHousingActivityTest extends LifeTestSupport {

	@Before
	public void answers() {
		// The detail JSON is shared with the house detail tests, and the houseId "11" checked
		// below is not set anywhere in this file.
		server.answer("0/rentalDetail.json", ActivityHouseDetailsTest.DETAIL);
		server.answer("0/rentalAlbums.json", "{\"code\":1,\"data\":{}}");
		// Logging in makes "7" the userId sent with the order.
		logIn();
	}

	private ApplyHousingActivity openForm() throws Exception {
		ActivityHouseDetails details = ActivityHouseDetailsTest.open(this);
		StartApp.tap(details.findViewById(R.id.tv_apply));
		// Tapping apply launches the form, and next returns that launched activity.
		return next(details, ApplyHousingActivity.class);
	}

	private ApplyHousingconfirmActivity fillAndConfirm() throws Exception {
		ApplyHousingActivity form = openForm();
		((EditText) form.findViewById(R.id.et_apply_name)).setText("张三");
		((EditText) form.findViewById(R.id.et_apply_tel)).setText("13800000001");
		((EditText) form.findViewById(R.id.et_area)).setText("80");
		// Submit checks the form and then opens the confirmation page.
		StartApp.tap(form.findViewById(R.id.btn_submit));
		return next(form, ApplyHousingconfirmActivity.class);
	}

	@Test
	public void theReservationIsSentAndTheSuccessPageOpens() throws Exception {
		// For this endpoint, code 0 with an empty message is the success reply.
		server.answer("api/house/houseOrderSave.json", "{\"code\":0,\"message\":\"\"}");
		ApplyHousingconfirmActivity confirm = fillAndConfirm();
		StartApp.tap(confirm.findViewById(R.id.btn_sure));
		BackendServer.Recorded sent = idleUntil(() -> first("api/house/houseOrderSave.json"), 5000);
		assertEquals("11", sent.params.get("houseId"));
		assertEquals("张三", sent.params.get("orderName"));
		assertEquals("13800000001", sent.params.get("orderPhone"));
		assertEquals("80", sent.params.get("intentionalArea"));
		// The price field is left empty, so "无" is what the request carries for it.
		assertEquals("无", sent.params.get("intentionalPrice"));
		// orderType "1" here matches the type "1" handed to the success page below.
		assertEquals("1", sent.params.get("orderType"));
		assertEquals("7", sent.params.get("userId"));
		Intent done = started(confirm, HouseOrderSuccessfulActivity.class);
		assertEquals("1", done.getStringExtra("type"));
	}

	@Test
	public void aFormWithoutANameIsNotSent() throws Exception {
		ApplyHousingActivity form = openForm();
		((EditText) form.findViewById(R.id.et_apply_tel)).setText("13800000001");
		StartApp.tap(form.findViewById(R.id.btn_submit));
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		// Without a name, only the toast appears and no next screen is started.
		assertNull(org.robolectric.Shadows.shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void aRefusedReservationShowsTheServersMessage() throws Exception {
		// A non-zero code with a message is refused: the message is toasted and the confirmation
		// page finishes.
		server.answer("api/house/houseOrderSave.json", "{\"code\":3,\"message\":\"该房源已被预订\"}");
		ApplyHousingconfirmActivity confirm = fillAndConfirm();
		StartApp.tap(confirm.findViewById(R.id.btn_sure));
		assertNotNull(idleUntil(() -> toast("该房源已被预订"), 5000));
		assertTrue(confirm.isFinishing());
	}
}

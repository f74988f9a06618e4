/*
 * Opens the car-butler detail for service type 6, taps buy now to reach the order form, and checks
 * how the form's items reach the confirmation. The service has two items, the first with state 1
 * and the second with state 0. One test fills the first and expects the second to be sent as 无;
 * the other leaves the first empty and expects a toast naming it and no confirmation.
 */
package com.obbero.lifefinancialstreet.view.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.bean.OrderAssistantBean;
import com.obbero.lifefinancialstreet.bean.ServiceListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Ordering a car-butler service (sub-module type 6) from its detail page. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCarButlerDetailTest extends LifeTestSupport {

	/**
	 * Each test starts here: it logs in, answers the service list, opens the detail and returns
	 * the form that the buy tap started.
	 */
	private ActivityButlerOrderEdit openForm() throws Exception {
		logIn();
		// With this reply the detail's buy bar is expected to be visible, as checked below.
		server.answer("api/service/serviceList.json", "{\"code\":1,\"data\":[{\"serviceId\":\"s6\",\"userId\":\"88\",\"serviceMoney\":\"200\",\"unit\":\"次\","
				+ "\"servicerExplain\":\"<p>年检</p>\",\"orderFunctionStatus\":1,\"receivingAddressStatus\":0,\"returnAddressStatus\":0,"
				+ "\"itemList\":[{\"itemName\":\"车牌号\",\"state\":1},{\"itemName\":\"车型\",\"state\":0}]}]}");
		ActivityCarButlerDetail detail = start(ActivityCarButlerDetail.class, new Intent(app, ActivityCarButlerDetail.class)
				.putExtra("type", "6").putExtra("moduleId", "m6").putExtra("title", "车辆年检"));
		// The type extra "6" must be sent as serviceType.
		assertEquals("6", idleUntil(() -> first("api/service/serviceList.json"), 5000).params.get("serviceType"));
		idleUntil(() -> null, 300);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_call_buy).getVisibility());
		StartApp.tap(detail.findViewById(R.id.tv_buy_now));
		return next(detail, ActivityButlerOrderEdit.class);
	}

	/**
	 * Row i of the info list holds item i's field; rows follow the itemList order, so row 0 is 车牌号
	 * and row 1 is 车型.
	 */
	private static EditText item(ActivityButlerOrderEdit form, int i) {
		return (EditText) ((LinearLayout) form.findViewById(R.id.ll_order_info)).getChildAt(i).findViewById(R.id.et);
	}

	@Test
	public void theFormGoesToTheConfirmationWithItsItems() throws Exception {
		ActivityButlerOrderEdit form = openForm();
		// Only the first, state 1 item is filled.
		item(form, 0).setText("京A12345");
		StartApp.tap(form.findViewById(R.id.cb_agreement));
		StartApp.tap(form.findViewById(R.id.tv_submit));
		Intent confirm = started(form, ActivitySureOrderAssistant.class);
		OrderAssistantBean bean = (OrderAssistantBean) confirm.getSerializableExtra("bean");
		assertEquals("6", bean.getServiceType());
		assertEquals("s6", bean.getServiceId());
		assertEquals("200", confirm.getStringExtra("price"));
		// The extra is read back as the list of items the form sent.
		List<ServiceListBean.ItemListBean> items = (List<ServiceListBean.ItemListBean>) confirm.getSerializableExtra("itemList");
		// Each item is checked through its JSON, so the test does not depend on the name of the
		// field that holds the typed value.
		assertTrue(new Gson().toJson(items.get(0)).contains("\"京A12345\""));
		// The unfilled state 0 item is sent as 无.
		assertTrue(new Gson().toJson(items.get(1)).contains("\"无\""));
	}

	@Test
	public void aRequiredItemMustBeFilled() throws Exception {
		ActivityButlerOrderEdit form = openForm();
		// The terms are ticked, so the empty state 1 item is the only thing missing.
		StartApp.tap(form.findViewById(R.id.cb_agreement));
		StartApp.tap(form.findViewById(R.id.tv_submit));
		// The toast names the missing item, 车牌号, as written in itemList.
		assertEquals("请填写车牌号", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivity());
		assertNotNull(form);
	}
}

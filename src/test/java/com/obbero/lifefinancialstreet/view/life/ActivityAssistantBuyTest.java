/*
 * Opens the help-me-buy ordering screen with type 2 and a module id, waits for its service list
 * and finds the form fragment. One test fills every field and submits, expecting the confirmation
 * screen to get an order bean with service type 3, the form's values and the price from the
 * service list. The other leaves the shop empty and expects a toast to block the submit. fill()
 * reads the page and fragment fields that open() sets, so it must run after open().
 */
package com.obbero.lifefinancialstreet.view.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.bean.Address;
import com.obbero.lifefinancialstreet.bean.OrderAssistantBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Ordering "help me buy" from the Life tab's assistant module (type 2). */
@RunWith(RobolectricTestRunner.class)
public class ActivityAssistantBuyTest extends LifeTestSupport {

	/** A service that is open today from an hour ago to two hours from now. */
	static String serviceList(String serviceId, String money) {
		// Times are in seconds. A start of now minus 3600 and an end of now plus 7200 put the
		// current moment inside the window: at 10:00 the service runs from 09:00 to 12:00.
		long now = System.currentTimeMillis() / 1000;
		// Hour, minute, second and millisecond are cleared so the calendar holds today's midnight
		// in the default time zone, sent as serviceDate.
		java.util.Calendar day = java.util.Calendar.getInstance();
		day.set(java.util.Calendar.HOUR_OF_DAY, 0);
		day.set(java.util.Calendar.MINUTE, 0);
		day.set(java.util.Calendar.SECOND, 0);
		day.set(java.util.Calendar.MILLISECOND, 0);
		// The car wash test reuses this reply with its own service id and price.
		return "{\"code\":1,\"data\":[{\"serviceId\":\"" + serviceId + "\",\"userId\":\"88\",\"serviceMoney\":\"" + money + "\","
				+ "\"servicerExplain\":\"<p>代买</p>\",\"serviceProtocol\":\"协议\",\"serviceStarTime\":" + (now - 3600)
				+ ",\"serviceEndTime\":" + (now + 7200) + ",\"advanceReservationTime\":0,\"serviceDate\":" + day.getTimeInMillis() / 1000 + "}]}";
	}

	/**
	 * Runs before each test, so the service list answer is in place before open() starts the
	 * activity.
	 */
	@Before
	public void answers() {
		logIn();
		server.answer("api/service/serviceList.json", serviceList("s3", "15"));
	}

	/**
	 * Set by open() and read by fill(); both stay null until open() has run.
	 */
	private View page;
	private FragmentAssistantBuy fragment;

	private ActivityAssistantBuy open() throws Exception {
		ActivityAssistantBuy buy = start(ActivityAssistantBuy.class, new Intent(app, ActivityAssistantBuy.class)
				.putExtra("type", 2).putExtra("moduleId", "m4").putExtra("title", "帮我买"));
		// Waits for the first service list request, without which the form has no service to
		// order.
		assertNotNull(idleUntil(() -> first("api/service/serviceList.json"), 5000));
		// The supplier never returns a value, so this only lets pending work run until the 300
		// limit before the fragment is looked up.
		idleUntil(() -> null, 300);
		// Keeps the last FragmentAssistantBuy attached; if none is, fragment stays null and
		// getView fails.
		for (Fragment f : buy.getSupportFragmentManager().getFragments()) {
			if (f instanceof FragmentAssistantBuy) {
				fragment = (FragmentAssistantBuy) f;
			}
		}
		page = fragment.getView();
		return buy;
	}

	/** Fills the form as a person does: goods, shop, an address picked from the list, "now", the terms. */
	private void fill(String shopName) {
		((EditText) page.findViewById(R.id.et_good_name)).setText("两杯咖啡");
		((EditText) page.findViewById(R.id.et_shop_name)).setText(shopName);
		((EditText) page.findViewById(R.id.et_shop_address)).setText("金融大街2号");
		// Builds the address the picker screen would hand back and delivers it straight to the
		// fragment; its id 21 becomes the bean's addressId "21".
		Address address = new Address();
		address.setAddressId(21);
		address.setName("张三");
		address.setAddressName("3层");
		fragment.onActivityResult(FragmentAssistantBuy.SELECT_ADDRESS_SUCCESS, Activity.RESULT_OK, new Intent().putExtra("address", address));
		// Opens the time picker so that its first row can be taken.
		StartApp.tap(page.findViewById(R.id.rl_time));
		pickFirstTime(); // the picker's first row: 立即服务
		StartApp.tap(page.findViewById(R.id.cb_agreement));
	}

	@Test
	public void theFilledFormGoesToTheConfirmationWithItsFieldsAndPrice() throws Exception {
		ActivityAssistantBuy buy = open();
		// The stream looks for a service list request with serviceType 3; if none was made, get()
		// throws and the test fails, so the screen's type 2 must be sent as service type 3.
		assertEquals("3", server.requests("api/service/serviceList.json").stream().filter(r -> "3".equals(r.params.get("serviceType")))
				.findFirst().get().params.get("serviceType"));
		fill("星巴克");
		StartApp.tap(page.findViewById(R.id.tv_submit));
		Intent confirm = started(buy, ActivitySureOrderAssistant.class);
		OrderAssistantBean bean = (OrderAssistantBean) confirm.getSerializableExtra("bean");
		assertEquals("3", bean.getServiceType());
		assertEquals("s3", bean.getServiceId());
		assertEquals("21", bean.getAddressId());
		assertEquals("星巴克", bean.getCorpName());
		assertEquals("两杯咖啡", bean.getProductDescri());
		assertEquals("立即服务", bean.getReserveServiceTime());
		// fill() leaves the remarks empty, so the bean carries 无 in their place.
		assertEquals("无", bean.getRemarks());
		// The price is the serviceMoney 15 from the service list reply.
		assertEquals("15", confirm.getStringExtra("price"));
	}

	@Test
	public void aFormWithoutTheShopIsNotSent() throws Exception {
		ActivityAssistantBuy buy = open();
		// Every field but the shop name is filled, so the shop check is the only one that can stop
		// the submit.
		fill("");
		StartApp.tap(page.findViewById(R.id.tv_submit));
		assertEquals("请填写商家名称", ShadowToast.getTextOfLatestToast());
		// No screen is started after the refused submit.
		assertEquals(null, org.robolectric.Shadows.shadowOf(buy).getNextStartedActivity());
	}
}

/*
 * Opens the car wash ordering screen, type 1, with answers for the service list and for the last
 * order, then finds the wash fragment. The last order's car, address and building pre-fill the
 * form. One test only picks a time and ticks the terms before checking the confirmation bean and
 * extras; the other empties the car field and checks that a toast stops the submit.
 */
package com.obbero.lifefinancialstreet.view.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.bean.OrderAssistantBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Ordering a car wash (type 1): the last order pre-fills the form, which goes to the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAssistantCarTest extends LifeTestSupport {

	/**
	 * Set by open(); stays null if no wash fragment is attached.
	 */
	private FragmentAssistantWash wash;

	private ActivityAssistantCar open() throws Exception {
		logIn();
		// Service s1 is open around the current time, at a price of 30.
		server.answer("api/service/serviceList.json", ActivityAssistantBuyTest.serviceList("s1", "30"));
		// The last order's single building, id 5, is what the bean's buildId and the building
		// extra are later expected to hold.
		server.answer("api/order/historyOrderInfo.json", "{\"code\":1,\"data\":{\"carColorAndNum\":\"白色 京A12345\","
				+ "\"addressId\":21,\"receiverName\":\"张三\",\"receiverPhone\":\"13800000001\",\"receiverAddress\":\"3层\",\"remarks\":\"\","
				+ "\"buildingList\":[{\"infoId\":\"5\",\"infoContent\":\"金融街购物中心\"}]}}");
		ActivityAssistantCar car = start(ActivityAssistantCar.class, new Intent(app, ActivityAssistantCar.class)
				.putExtra("type", 1).putExtra("moduleId", "m3").putExtra("title", "车生活"));
		// Waits until the last order has been requested at least twice before the form is read.
		assertNotNull(idleUntil(() -> server.requests("api/order/historyOrderInfo.json").size() >= 2 ? Boolean.TRUE : null, 5000));
		// Gives pending replies up to 300 to be handled before the fragment is looked up.
		idleUntil(() -> null, 300);
		for (Fragment f : car.getSupportFragmentManager().getFragments()) {
			if (f instanceof FragmentAssistantWash) {
				wash = (FragmentAssistantWash) f;
			}
		}
		return car;
	}

	@Test
	public void theLastOrderPrefillsTheFormThatGoesToTheConfirmation() throws Exception {
		ActivityAssistantCar car = open();
		View page = wash.getView();
		// The car field already shows carColorAndNum from the last order before anything is typed.
		assertEquals("白色 京A12345", ((EditText) page.findViewById(R.id.et_assistant_car_info)).getText().toString());
		StartApp.tap(page.findViewById(R.id.rl_time));
		pickFirstTime(); // the picker's first free slot
		StartApp.tap(page.findViewById(R.id.cb_agreement));
		// The terms box is ticked first, so the submit goes through.
		StartApp.tap(page.findViewById(R.id.tv_submit));
		Intent confirm = started(car, ActivitySureOrderAssistant.class);
		OrderAssistantBean bean = (OrderAssistantBean) confirm.getSerializableExtra("bean");
		assertEquals("1", bean.getServiceType());
		assertEquals("白色 京A12345", bean.getCarColorAndNum());
		// buildId 5 and addressId 21 come from the last order, not from anything typed.
		assertEquals("5", bean.getBuildId());
		assertEquals("21", bean.getAddressId());
		assertEquals("金融街购物中心", confirm.getStringExtra("building"));
		// The price 30 is the service list's serviceMoney.
		assertEquals("30", confirm.getStringExtra("price"));
	}

	@Test
	public void aWashWithoutTheCarIsNotSent() throws Exception {
		ActivityAssistantCar car = open();
		View page = wash.getView();
		((EditText) page.findViewById(R.id.et_assistant_car_info)).setText("");
		// A time is still picked, so the empty car field is the only thing missing.
		StartApp.tap(page.findViewById(R.id.rl_time));
		pickFirstTime();
		StartApp.tap(page.findViewById(R.id.tv_submit));
		assertEquals("请填写车牌号", ShadowToast.getTextOfLatestToast());
		// No confirmation screen is started.
		assertEquals(null, org.robolectric.Shadows.shadowOf(car).getNextStartedActivity());
	}
}

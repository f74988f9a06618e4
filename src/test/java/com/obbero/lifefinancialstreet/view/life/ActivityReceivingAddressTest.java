/*
 * Tests of choosing and adding a delivery address for the goods order. openTheAddresses() prepares
 * the shop and cart as ActivitySureOrderGoodsTest does, opens the order with no default address,
 * and taps the address row to reach the list. addWithArea() walks the add form through the
 * building picker's area list and fills the rest. Each picker runs as its own Robolectric activity
 * built from the intent it was started with, and its result intent is handed back by
 * receiveResult. The first test follows the new address back through the list into the order.
 */
package com.obbero.lifefinancialstreet.view.life;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static com.obbero.lifefinancialstreet.StartApp.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The order's address list, adding an address with its area and street, and the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class ActivityReceivingAddressTest extends ShopTestSupport {

	/**
	 * Set in openTheAddresses and used by each test to pass results back along the chain.
	 */
	private ActivitySureOrderGoods order;
	private ActivityReceivingAddress addresses;

	@Before
	public void openTheAddresses() throws Exception {
		ActivitySureOrderGoodsTest.shop(this);
		// One saved address, 王五, marked default.
		server.answer("api/order/getAddressList.json.json", "{\"code\":1,\"data\":[{\"addressId\":3,\"name\":\"王五\","
				+ "\"phone\":\"13800000002\",\"buildingName\":\"金融大厦\",\"addressName\":\"8层\",\"tagName\":\"公司地址\",\"isDefault\":1}]}");
		server.answer("api/getListInfo.json", "{\"code\":1,\"data\":[]}");
		// "{}" as the default address leaves the order without one.
		order = ActivitySureOrderGoodsTest.order(this, "{}");
		tap(order.findViewById(R.id.ll_choose_address));
		addresses = next(order, ActivityReceivingAddress.class);
	}

	/** The add form, its area picked in the building picker's area list (province, city, area). */
	private ActivityAddOrEditReceivingAddress addWithArea(int area) throws Exception {
		tap(addresses.findViewById(R.id.tv_add_address));
		Intent addIntent = started(addresses, ActivityAddOrEditReceivingAddress.class);
		// started only records the intent; buildActivity with setup creates, starts and resumes
		// the form from it.
		ActivityAddOrEditReceivingAddress add = Robolectric.buildActivity(ActivityAddOrEditReceivingAddress.class, addIntent).setup().get();
		tap(add.findViewById(R.id.select_building_layout));
		Intent pick = started(add, ActivitySelectBuilding.class);
		ActivitySelectBuilding building = Robolectric.buildActivity(ActivitySelectBuilding.class, pick).setup().get();
		// This tap brings up the area list lv_area used next.
		tap(building.findViewById(R.id.rl_life_outside));
		ListView areas = (ListView) building.findViewById(R.id.lv_area);
		// The same ListView is tapped three times, so its rows change with each pick.
		for (int position : new int[]{0, 0, area}) {
			tapRow(areas, position);
		}
		// The picker's result intent is delivered to the form as if the picker had returned.
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(building).getResultIntent());
		((EditText) add.findViewById(R.id.name_et)).setText("赵六");
		((EditText) add.findViewById(R.id.phone_et)).setText("13800000003");
		((EditText) add.findViewById(R.id.adrress_name_et)).setText("3号楼101");
		tap(add.findViewById(R.id.rl_address_tag));
		// The home tag makes the saved tagName 家庭地址.
		tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_tag_home));
		return add;
	}

	@Test
	public void aNewAddressWithItsStreetIsSavedAndGoesToTheOrder() throws Exception {
		// Waits until the list has a row view, then reads it.
		TextView firstRow = idleUntil(() -> (TextView) addresses.findViewById(R.id.name_tv), 5000);
		assertEquals("王五", firstRow.getText().toString());

		ActivityAddOrEditReceivingAddress add = addWithArea(0);
		// Area row 0 gives 北京市 北京市 西城区.
		assertEquals("北京市 北京市 西城区", ((TextView) add.findViewById(R.id.building_tv)).getText().toString());
		tap(add.findViewById(R.id.select_street_layout));
		Intent pick = started(add, ActivitySelectStreet.class);
		// The street picker receives the picked area's value, 110102.
		assertEquals("110102", pick.getStringExtra("value"));
		ActivitySelectStreet street = Robolectric.buildActivity(ActivitySelectStreet.class, pick).setup().get();
		ListView streets = (ListView) street.findViewById(R.id.lv_street);
		// That area has two streets.
		assertEquals(2, streets.getAdapter().getCount());
		tapRow(streets, 0);
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(street).getResultIntent());
		assertEquals("金融街街道", ((TextView) add.findViewById(R.id.street_tv)).getText().toString());

		server.answer("api/address/save.json", "{\"code\":0,\"result\":{\"addressId\":11,\"name\":\"赵六\",\"phone\":\"13800000003\","
				+ "\"buildingName\":\"北京市 北京市 西城区\",\"street\":\"金融街街道\",\"addressName\":\"3号楼101\",\"rangeType\":2}}");
		tap(add.findViewById(R.id.btn_save));
		JSONObject sent = new JSONObject(first("api/address/save.json").params.get("jsonData"));
		assertEquals("金融街街道", sent.getString("street"));
		// getString also reads a number, so this accepts rangeType sent either as a string or a
		// number.
		assertEquals("2", sent.getString("rangeType"));
		assertEquals("家庭地址", sent.getString("tagName"));
		// The form finishes once the save reply arrives.
		assertNotNull(idleUntil(() -> add.isFinishing() ? true : null, 5000));

		Intent added = shadowOf(add).getResultIntent();
		// The intent passed in is only the request key. On an OK result the address list finishes
		// and passes the address on.
		shadowOf(addresses).receiveResult(new Intent(app, ActivityAddOrEditReceivingAddress.class), Activity.RESULT_OK, added);
		assertTrue(addresses.isFinishing());
		shadowOf(order).receiveResult(new Intent(app, ActivityReceivingAddress.class), Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
		// The order joins building, street and address name: 北京市 北京市 西城区 + 金融街街道 + 3号楼101.
		assertEquals("北京市 北京市 西城区金融街街道3号楼101", order.tvAddressName.getText().toString());
	}

	@Test
	public void anAreaWithoutStreetDataSavesWithoutAStreet() throws Exception {
		// Area row 1 has no street data.
		ActivityAddOrEditReceivingAddress add = addWithArea(1);
		tap(add.findViewById(R.id.select_street_layout));
		assertNotNull(toast("暂无该地区街道数据！"));
		tap(add.findViewById(R.id.btn_save));
		// optString gives "" whether street is missing or empty, so both pass.
		assertEquals("", new JSONObject(first("api/address/save.json").params.get("jsonData")).optString("street"));
	}

	@Test
	public void aMissingNameIsAskedFor() throws Exception {
		ActivityAddOrEditReceivingAddress add = addWithArea(0);
		((EditText) add.findViewById(R.id.name_et)).setText("");
		tap(add.findViewById(R.id.btn_save));
		assertNotNull(toast("请输入收货人信息！"));
		// The check happens before any request, so none is recorded.
		assertTrue(server.requests("api/address/save.json").isEmpty());
	}
}

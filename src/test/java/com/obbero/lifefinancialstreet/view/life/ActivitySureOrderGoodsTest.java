/*
 * Tests the order screen for the cart's chosen goods. shop() logs in and registers the cart with
 * minimum 0, the payment channels and two coupons. The static order() registers a default address,
 * checks out from the cart, builds the order screen from the started intent, and waits for the
 * coupon line; ActivityReceivingAddressTest reuses both. price() waits for an expected total,
 * since its inputs arrive by separate replies.
 */
package com.obbero.lifefinancialstreet.view.life;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static com.obbero.lifefinancialstreet.StartApp.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Coupon;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The order of the cart's chosen goods, its address, coupon, delivery fee and total. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySureOrderGoodsTest extends ShopTestSupport {

	@Before
	public void shopAndCoupons() {
		shop(this);
	}

	static void shop(ShopTestSupport test) {
		test.logIn();
		ActivityCartTest.cart(test, "0");
		test.server.answer("api/pay/getChannels.json", "{\"code\":1,\"data\":{\"alipayAccountId\":1,\"wechatAccountId\":2}}");
		// Coupon 9 takes off 5 from orders of 20 or more; coupon 10 takes off 8 from orders of 100
		// or more. The goods total of 25 reaches only the first.
		test.server.answer("api/conpon/findIsAvailableCouponNew.json", "{\"code\":1,\"data\":{\"commonCoup\":["
				+ "{\"couponId\":9,\"costPrice\":\"5\",\"orderCost\":20},{\"couponId\":10,\"costPrice\":\"8\",\"orderCost\":100}]}}");
	}

	/** The cart's checkout, as a person reaches the order. */
	private ActivitySureOrderGoods order(String defaultAddress) throws Exception {
		return order(this, defaultAddress);
	}

	static ActivitySureOrderGoods order(ShopTestSupport test, String defaultAddress) throws Exception {
		// defaultAddress is spliced in as the data value, so "{}" yields an order without an
		// address.
		test.server.answer("api/order/getDefaultAddress.json", "{\"code\":1,\"data\":" + defaultAddress + "}");
		ActivityCart cart = ActivityCartTest.openCart(test);
		tap(cart.findViewById(R.id.tv_add_order));
		ActivitySureOrderGoods order = Robolectric.buildActivity(ActivitySureOrderGoods.class,
				started(cart, ActivitySureOrderGoods.class)).setup().get();
		// The channel request has been sent by the time setup returns.
		assertNotNull(test.first("api/pay/getChannels.json"));
		// Waits until the coupon line is filled before handing the screen to the test.
		idleUntil(() -> order.tv_coupon_content.getText().length() > 0 ? true : null, 5000);
		return order;
	}

	/** The order's total once it reads as expected (the replies come in any order). */
	private static String price(ActivitySureOrderGoods order, String expected) throws Exception {
		// On timeout it still returns the current text, so the caller's assertEquals shows what
		// was there.
		idleUntil(() -> expected.equals(order.tvActualPrice.getText().toString()) ? true : null, 5000);
		return order.tvActualPrice.getText().toString();
	}

	@Test
	public void theCouponComesOffTheGoodsAndTheDeliveryFeeIsAdded() throws Exception {
		ActivitySureOrderGoods order = order("{\"addressId\":3,\"name\":\"王五\",\"phone\":\"13800000002\","
				+ "\"buildingName\":\"金融大厦\",\"street\":\"\",\"addressName\":\"8层\",\"rangeType\":0}");
		JSONArray sent = new JSONArray(first("api/conpon/findIsAvailableCouponNew.json").params.get("jsonData"));
		// corpId 21 is the shop's userId in the cart reply.
		assertEquals(21, ((JSONObject) sent.get(0)).getInt("corpId"));
		assertEquals("有可用代金券", order.tv_coupon_content.getText().toString());
		// 25.00 for the goods plus 4, the cart reply's corpTranInsidePrice.
		assertEquals("¥29.00", price(order, "¥29.00"));
		assertNotNull("the goods total has no label", text(order.getWindow().getDecorView(), "商品总价"));

		tap(order.tv_coupon_content);
		Intent pick = started(order, ActivityCouponList.class);
		Activity list = Robolectric.buildActivity(ActivityCouponList.class, pick).setup().get();
		ListView coupons = ((PullToRefreshListView) list.findViewById(R.id.listView1)).getRefreshableView();
		List<Integer> offered = new ArrayList<>();
		// Counts just the positions whose item is a Coupon.
		for (int i = 0; i < coupons.getAdapter().getCount(); i++) {
			if (coupons.getAdapter().getItem(i) instanceof Coupon) {
				offered.add(i);
			}
		}
		assertEquals("only the coupon whose minimum the goods reach", 1, offered.size());
		tapRow(coupons, offered.get(0));
		shadowOf(order).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		assertEquals("5元代金券", order.tv_coupon_content.getText().toString());
		// With the coupon: 25 − 5 + 4 = 24.
		assertEquals("¥24.00", price(order, "¥24.00"));
	}

	@Test
	public void anOrderWithoutAnAddressIsRefused() throws Exception {
		ActivitySureOrderGoods order = order("{}");
		// Without an address, pay shows a toast and sends no order save request.
		tap(order.tvPay);
		assertNotNull(toast("请添加收货地址"));
		assertEquals(0, server.requests("api/orderNew/orderSaveNew.json").size());
	}
}

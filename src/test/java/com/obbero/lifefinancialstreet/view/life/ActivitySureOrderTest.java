/*
 * Opens the activity confirm-order screen from an Intent with a cost of 20, picks a coupon through
 * the coupon list's result, and checks the coupon labels and the total price.
 */
package com.obbero.lifefinancialstreet.view.life;

import static com.obbero.lifefinancialstreet.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Cart;
import com.obbero.lifefinancialstreet.bean.Coupon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The old confirm-order screen (nothing in the tree starts it; started here from an Intent
 * as the host would), its coupon: the label drops the fraction, the total keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitySureOrderTest extends ShopTestSupport {

	@Test
	public void aChosenCouponIsTakenOffTheActivitysCost() throws Exception {
		logIn();
		// Cart.clear() is a static call, so it empties cart state held for the whole process and
		// nothing another test added carries into this screen.
		Cart.clear();
		ActivitySureOrder order = open(ActivitySureOrder.class, new Intent().putExtra("title", "读书会").putExtra("titleType", "0")
				.putExtra("activeNeedAddress", 0).putExtra("activeCost", 20f).putExtra("payType", "1").putExtra("payWay", "1"));
		// The float 20f shows as "¥20.0", the form Float.toString gives.
		assertEquals("¥20.0", ((TextView) order.findViewById(R.id.tv_total_price)).getText().toString());
		tap(order.findViewById(R.id.coupon_layout));
		// started asserts the coupon list was launched and returns its Intent, which receiveResult
		// needs to match the pending request.
		Intent pick = started(order, ActivityCouponList.class);
		Coupon coupon = new Coupon();
		coupon.setCouponId(9);
		coupon.setCostPrice("5.5");
		// The coupon costs 5.5, so the labels below show it truncated to 5 while the total
		// subtracts all of it: 20 - 5.5 = 14.5.
		shadowOf(order).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", coupon));
		assertEquals("减5元", ((TextView) order.findViewById(R.id.tv_coupon_content)).getText().toString());
		assertEquals("-¥5", ((TextView) order.findViewById(R.id.tv_coupon_charge)).getText().toString());
		// "¥14.5" keeps the fraction that the two labels above drop.
		assertEquals("¥14.5", ((TextView) order.findViewById(R.id.tv_total_price)).getText().toString());
	}
}

/*
 * Opens a housing order's detail by its order number and checks how status changes the page: a
 * reserved order shows its verification code and hides the reason, and a refused one shows its
 * status text and reason and hides the code.
 */
package com.obbero.lifefinancialstreet.view.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A housing order, as the order list opens it (titleType 9, by its house order number). */
@RunWith(RobolectricTestRunner.class)
public class HousingOrderDetailActivityTest extends LifeTestSupport {

	/**
	 * Logs in, answers the detail request with the given JSON, starts the screen with order H100,
	 * waits for the request, then pumps the looper 300 ms more so the reply is drawn.
	 */
	private HousingOrderDetailActivity open(String order) throws Exception {
		logIn();
		server.answer("0/orderDetail.json", order);
		HousingOrderDetailActivity detail = start(HousingOrderDetailActivity.class,
				new Intent(app, HousingOrderDetailActivity.class).putExtra("orderNo", "H100"));
		assertNotNull(idleUntil(() -> first("0/orderDetail.json"), 5000));
		idleUntil(() -> null, 300);
		return detail;
	}

	private static String text(HousingOrderDetailActivity a, int id) {
		// This reads a TextView's current text and throws if the id is not a TextView.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void aReservedOrderShowsItsCode() throws Exception {
		// status 1 carries no statusDesc, yet the page shows "待使用".
		HousingOrderDetailActivity detail = open("{\"code\":1,\"data\":{\"orderNo\":\"H100\",\"status\":1,\"houseName\":\"金融街公寓\","
				+ "\"specsContent\":\"一室一厅\",\"specsCount\":\"1\",\"orderName\":\"张三\",\"orderPhone\":\"13800000001\","
				+ "\"verificationCode\":\"8866\",\"orderCompany\":\"无\",\"intentionalArea\":\"80\",\"intentionalPrice\":\"无\"}}");
		// The order number from the Intent is sent with the request.
		assertEquals("H100", first("0/orderDetail.json").params.get("orderNo"));
		assertEquals("待使用", text(detail, R.id.tv_order_status));
		assertEquals("8866", text(detail, R.id.tv_verification_code));
		assertEquals("金融街公寓", text(detail, R.id.tv_house_name));
		assertEquals(View.GONE, detail.findViewById(R.id.layout_reason).getVisibility());
	}

	@Test
	public void aRefusedOrderShowsTheReason() throws Exception {
		// status 4 comes with its own statusDesc and a notPassReason.
		HousingOrderDetailActivity detail = open("{\"code\":1,\"data\":{\"orderNo\":\"H100\",\"status\":4,\"statusDesc\":\"未通过\","
				+ "\"houseName\":\"金融街公寓\",\"specsContent\":\"\",\"notPassReason\":\"房源已满\"}}");
		// The status text here matches the reply's statusDesc.
		assertEquals("未通过", text(detail, R.id.tv_order_status));
		assertEquals("房源已满", text(detail, R.id.tv_reason));
		// A refused order has no code section to show.
		assertEquals(View.GONE, detail.findViewById(R.id.layout_code).getVisibility());
	}
}

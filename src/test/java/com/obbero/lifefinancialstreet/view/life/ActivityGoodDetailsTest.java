/*
 * Tests of the good detail screen, reached by tapping 拿铁咖啡 on the shop page that
 * ChoicenessActivityTest.shop opens. details() registers the detail reply before the tap, so the
 * screen's first request receives it. It also records the Cart singleton's delivery info, so the
 * test can later wait until the detail's own corp info replaces it. The first test checks the
 * fields, the spec popup and the collect toggle; the second checks a refused reply.
 */
package com.obbero.lifefinancialstreet.view.life;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Cart;
import com.obbero.lifefinancialstreet.bean.DeliveryInfo;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A good's detail from its shop, its fees, and collecting it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityGoodDetailsTest extends ShopTestSupport {

	/**
	 * The Cart singleton's delivery info as the shop page left it; it is compared by reference
	 * later to tell when the detail screen has loaded its own.
	 */
	private DeliveryInfo shopInfo;

	private ActivityGoodDetails details(String reply) throws Exception {
		ChoicenessActivity shop = ChoicenessActivityTest.shop(this);
		// Registered before the tap, so the detail request made as the screen opens finds this
		// reply.
		server.answer("api/life/findProductDetail.json", reply);
		TextView good = text(shop.getWindow().getDecorView(), "拿铁咖啡");
		// the shop asks for its list once its corp info came
		shopInfo = Cart.getSingleton().getDi();
		tapItem(good);
		// next returns the detail screen that the tap started.
		return next(shop, ActivityGoodDetails.class);
	}

	@Test
	public void theDetailShowsTheGoodAndItsFeesAndTheGoodCanBeCollected() throws Exception {
		ActivityGoodDetails details = details("{\"code\":1,\"data\":{\"productId\":11,\"userId\":5,\"userName\":\"街角咖啡\","
				+ "\"name\":\"拿铁咖啡\",\"price\":18.00,\"oneModuleType\":\"1\",\"isFavorite\":\"0\",\"description\":\"<p>香浓</p>\",\"servicePrice\":0.00,"
				+ "\"productPackagePrice\":1.00,\"status\":1,\"specsStatus\":1,\"specsList\":[{\"specsId\":1,\"price\":18.00,"
				+ "\"specsValue\":\"中杯\",\"specsStatus\":1},{\"specsId\":2,\"price\":22.00,\"specsValue\":\"大杯\",\"specsStatus\":1}]}}");
		// The request names the tapped good, 11.
		assertEquals("11", first("api/life/findProductDetail.json").params.get("productId"));
		TextView provider = (TextView) details.findViewById(R.id.tv_provider);
		idleUntil(() -> provider.getText().length() > 0 ? true : null, 5000);
		// The detail's userName becomes the provider line.
		assertEquals("由街角咖啡提供", provider.getText().toString());
		TextView packageCost = (TextView) details.findViewById(R.id.tv_package_cost);
		// productPackagePrice 1.00 is shown as ¥1, with no decimals.
		assertEquals("打包费：¥1", packageCost.getText().toString());
		assertEquals(View.VISIBLE, packageCost.getVisibility());
		// A servicePrice of 0.00 hides the service fee line.
		assertEquals(View.GONE, details.findViewById(R.id.tv_service_price).getVisibility());
		// the spec popup waits for the detail's own corp info, asked for after the detail came
		idleUntil(() -> Cart.getSingleton().getDi() != shopInfo ? true : null, 5000);
		tap(details.findViewById(R.id.relativeLayout3));
		View specs = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow().getContentView();
		TextView medium = text(specs, "中杯"), large = text(specs, "大杯");
		// Window x positions of the two chips: medium's right edge must lie left of large's left
		// edge, or the chips overlap.
		int[] m = new int[2], l = new int[2];
		medium.getLocationInWindow(m);
		large.getLocationInWindow(l);
		assertTrue("the spec chips run together", m[0] + medium.getWidth() < l[0]);
		tap(large);
		// Picking 大杯 shows its own spec price, 22.00, as ¥22.
		assertEquals("¥22", ((TextView) specs.findViewById(R.id.tv_current_cost)).getText().toString());

		server.answer("api/favorite/save.json", "{\"code\":1,\"message\":\"\"}");
		tap(details.findViewById(R.id.rl_collect));
		assertNotNull(toast("已收藏"));
		// jsonData is a JSON array whose first entry's fId is the good's productId, 11.
		assertEquals("11", new JSONArray(first("api/favorite/save.json").params.get("jsonData")).getJSONObject(0).getString("fId"));
		server.answer("api/favorite/delete.json", "{\"code\":1,\"message\":\"\"}");
		// The reply had isFavorite 0, so the first tap saves and this second tap deletes.
		tap(details.findViewById(R.id.rl_collect));
		assertNotNull(toast("取消收藏"));
	}

	@Test
	public void aGoodTheServerDoesNotKnowShowsItsMessage() throws Exception {
		// A code 0 reply shows its message as a toast.
		details("{\"code\":0,\"message\":\"商品不存在\"}");
		assertNotNull(toast("商品不存在"));
	}
}

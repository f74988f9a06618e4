/*
 * Opens the shop of the life tab's recommended coffee, adds its one good to the cart through the
 * spec popup, and checks the good, spec and count sent; the cart bar must open the cart. shop()
 * registers the shop's answers and then enters through the life tab, so other test classes can
 * reuse it.
 */
package com.obbero.lifefinancialstreet.view.life;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.shownRow;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.server.BackendServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A shop's goods, added to the cart, and the cart bar that leads to the cart. */
@RunWith(RobolectricTestRunner.class)
public class ChoicenessActivityTest extends ShopTestSupport {

	/**
	 * Set again before each test by openTheShop.
	 */
	private ChoicenessActivity shop;

	@Before
	public void openTheShop() throws Exception {
		shop = shop(this);
	}

	/** The shop of the life tab's recommended coffee, with its goods from the stand-in. */
	static ChoicenessActivity shop(ShopTestSupport test) throws Exception {
		// The answers are registered before the life tab is opened, so the shop finds them when it
		// loads.
		test.logIn();
		// corpTranConditionValue "0" comes with the shop info.
		test.server.answer("api/user/getCorpInfo.json", "{\"code\":1,\"data\":{\"userId\":\"5\",\"isBusiness\":\"1\","
				+ "\"corpTranConditionValue\":\"0\"}}");
		// One good, product 11, with one spec (id 1) at 18.00.
		test.server.answer("api/public/lfProduct.json", "{\"code\":1,\"data\":[{\"productId\":11,\"userId\":5,\"name\":\"拿铁咖啡\","
				+ "\"price\":18.00,\"oldPrice\":22.00,\"status\":1,\"specsStatus\":1,\"specsId\":1,\"productType\":\"1\",\"categoryId\":3,"
				+ "\"specsList\":[{\"specsId\":1,\"price\":18.00,\"specsValue\":\"大杯\",\"specsStatus\":1}]}]}");
		// Entry goes through the life tab's tap, not a hand-built Intent.
		return FragmentLifeTabTest.shop(test);
	}

	@Test
	public void aGoodIsAddedToTheCartWithItsSpecAndOnePiece() throws Exception {
		// The found view is unused; the call only looks up the good on screen before the row is
		// tapped.
		text(shop.getWindow().getDecorView(), "拿铁咖啡");
		// productId "11" is sent when the goods load.
		assertEquals("11", first("api/public/lfProduct.json").params.get("productId"));
		// Row 0's add icon opens the spec popup, whose ok button adds the good.
		tap(shownRow((ListView) shop.findViewById(R.id.listview), 0).findViewById(R.id.iv_add_good));
		tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok));
		// the cart bar's count asks with an empty list; the add sends the good
		String added = idleUntil(() -> {
			for (BackendServer.Recorded r : server.requests("api/shopCart/addShopCart.json")) {
				// Requests whose jsonData is "[]" are skipped; the first other one is the add.
				if (!"[]".equals(r.params.get("jsonData"))) {
					return r.params.get("jsonData");
				}
			}
			return null;
		}, 5000);
		JSONObject sent = new JSONArray(added).getJSONObject(0);
		assertEquals("11", sent.getString("productId"));
		assertEquals("1", sent.getString("specsId"));
		// A single add sends a Pnum of 1.
		assertEquals(1, sent.getInt("Pnum"));
		assertNotNull("the success toast (已成功加入购物车, a picture toast)", idleUntil(() -> ShadowToast.getLatestToast(), 5000));
	}

	@Test
	public void theCartBarOpensTheCart() throws Exception {
		// The cart bar needs no goods in the cart to open the cart.
		tap(shop.findViewById(R.id.rl_cart_1));
		started(shop, ActivityCart.class);
	}
}

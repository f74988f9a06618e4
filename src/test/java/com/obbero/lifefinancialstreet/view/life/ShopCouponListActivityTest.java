/*
 * Follows the life tab's coupon module from the home page to the shop list and on to one shop. It
 * checks the module id sent for the list and the extras handed to the shop page.
 */
package com.obbero.lifefinancialstreet.view.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.obbero.lifefinancialstreet.view.base.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shops with coupons, from the life tab's coupon module, and a shop's page. */
@RunWith(RobolectricTestRunner.class)
public class ShopCouponListActivityTest extends ShopTestSupport {

	@Test
	public void theCouponModuleListsItsShopsAndATapOpensTheShop() throws Exception {
		logIn();
		// The reply holds one module of type 8 whose only sub-module, id 9, is the entry the test
		// taps by its title.
		server.answer("api/life/index.json", "{\"code\":1,\"data\":[{\"moduleId\":\"8\",\"title\":\"街区特惠\",\"content\":\"\","
				+ "\"image\":\"\",\"type\":\"8\",\"moduleList\":[{\"moduleId\":\"9\",\"title\":\"商户优惠\",\"content\":\"领券\","
				+ "\"image\":\"\",\"subModuleType\":\"11\"}]}]}");
		server.answer("api/life/serviceMoreCorpList.json", "{\"code\":1,\"data\":[{\"categoryId\":1,\"categoryName\":\"餐饮\","
				+ "\"moduleId\":9,\"corps\":[{\"corpName\":\"街角咖啡\",\"userId\":5,\"corpImage\":\"\"}]}]}");
		HomePageActivity home = open(HomePageActivity.class, new Intent());
		tapItem(text(home.getWindow().getDecorView(), "商户优惠"));
		ShopCouponListActivity shops = next(home, ShopCouponListActivity.class);
		// The tapped sub-module's id 9 becomes the moduleId of the shop list request.
		assertEquals("9", first("api/life/serviceMoreCorpList.json").params.get("moduleId"));
		tapItem(text(shops.getWindow().getDecorView(), "街角咖啡"));
		Intent store = started(shops, ActivityStoreDetail.class);
		// The shop's numeric userId 5 reaches the shop page as the string extra corpId.
		assertEquals("5", store.getStringExtra("corpId"));
		assertNotNull(store.getSerializableExtra("statisticMap"));
	}
}

/*
 * Opens the home page with one convenience shop listed, taps the shop, and checks that the store
 * screen looks up the shop by its userId, asks for its categories and shows its goods.
 */
package com.obbero.lifefinancialstreet.view.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.obbero.lifefinancialstreet.view.base.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A convenience store from the life tab, its categories and their goods. */
@RunWith(RobolectricTestRunner.class)
public class CVSGoodActivityTest extends ShopTestSupport {

	@Test
	public void theStoreShowsItsCategoriesAndTheirGoods() throws Exception {
		logIn();
		// A type "3" module lists shops in corpList; the one shop has userId 6.
		server.answer("api/life/index.json", "{\"code\":1,\"data\":[{\"moduleId\":\"3\",\"title\":\"便利店铺\",\"content\":\"\","
				+ "\"image\":\"\",\"type\":\"3\",\"corpList\":[{\"userId\":\"6\",\"corpName\":\"楼下便利店\",\"selfIntroduction\":\"24小时\","
				+ "\"corpImage\":\"\"}]}]}");
		// The shop info marks the user as a business.
		server.answer("api/user/getCorpInfo.json", "{\"code\":1,\"data\":{\"userId\":\"6\",\"isBusiness\":\"1\"}}");
		server.answer("api/life/corpCategoryList.json", "{\"code\":1,\"data\":[{\"categoryId\":\"61\",\"corpId\":\"6\",\"name\":\"零食\"}]}");
		server.answer("api/life/shopCategoryProductList.json", "{\"code\":1,\"data\":[{\"categoryId\":\"61\",\"categoryName\":\"零食\","
				+ "\"products\":[{\"productId\":62,\"userId\":6,\"userName\":\"楼下便利店\",\"name\":\"薯片\",\"price\":6.50,\"oldPrice\":6.50,"
				+ "\"status\":1,\"specsStatus\":1,\"specsList\":[{\"specsId\":1,\"price\":6.50,\"specsStatus\":1}]}]}]}");
		HomePageActivity home = open(HomePageActivity.class, new Intent());
		// The shop's name is the tap target that opens the store.
		tapItem(text(home.getWindow().getDecorView(), "楼下便利店"));
		CVSGoodActivity store = next(home, CVSGoodActivity.class);
		// The tapped shop's userId 6 is sent to the shop info lookup.
		assertEquals("6", first("api/user/getCorpInfo.json").params.get("userId"));
		View root = store.getWindow().getDecorView();
		assertNotNull(text(root, "薯片"));
		// Only the fact of the category request is checked, not its parameters.
		assertNotNull(first("api/life/corpCategoryList.json"));
	}
}

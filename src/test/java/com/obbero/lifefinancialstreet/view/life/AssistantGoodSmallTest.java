/*
 * Opens the home page with a life index holding one sub-module, taps it, and checks that the
 * small-goods module requests its categories and goods by the sub-module's id and shows them.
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

/** An assistant "small goods" module from the life tab, its categories and their goods. */
@RunWith(RobolectricTestRunner.class)
public class AssistantGoodSmallTest extends ShopTestSupport {

	@Test
	public void theModuleShowsItsCategoriesAndTheirGoods() throws Exception {
		logIn();
		// A type "7" module holds a sub-module with id 12, and 12 is the id expected in both
		// requests below.
		server.answer("api/life/index.json", "{\"code\":1,\"data\":[{\"moduleId\":\"8\",\"title\":\"互助超市\",\"content\":\"\","
				+ "\"image\":\"\",\"type\":\"7\",\"moduleList\":[{\"moduleId\":\"12\",\"title\":\"小百货\",\"content\":\"日用\","
				+ "\"image\":\"\",\"subModuleType\":\"2\"}]}]}");
		// One category, 71, under module 12.
		server.answer("api/life/moduleCategoryList.json", "{\"code\":1,\"data\":[{\"moduleId\":12,\"moduleIdParentId\":8,"
				+ "\"categoryId\":71,\"name\":\"纸巾\"}]}");
		// Goods are grouped by category: category 71 holds one product.
		server.answer("api/life/serviceMoreProductList.json", "{\"code\":1,\"data\":[{\"categoryId\":\"71\",\"categoryName\":\"纸巾\","
				+ "\"products\":[{\"productId\":72,\"userId\":6,\"userName\":\"互助超市\",\"name\":\"抽纸\",\"price\":9.90,\"oldPrice\":9.90,"
				+ "\"status\":1,\"specsStatus\":1,\"specsList\":[{\"specsId\":1,\"price\":9.90,\"specsStatus\":1}]}]}]}");
		HomePageActivity home = open(HomePageActivity.class, new Intent());
		// The sub-module's title is the tap target that opens the small-goods screen.
		tapItem(text(home.getWindow().getDecorView(), "小百货"));
		AssistantGoodSmall module = next(home, AssistantGoodSmall.class);
		// The sub-module's id, not its parent's 8, is the one sent.
		assertEquals("12", first("api/life/moduleCategoryList.json").params.get("moduleId"));
		View root = module.getWindow().getDecorView();
		assertNotNull(text(root, "小百货"));
		assertNotNull(text(root, "纸巾"));
		assertNotNull(text(root, "抽纸"));
		// The product list is also requested by module id 12.
		assertEquals("12", first("api/life/serviceMoreProductList.json").params.get("moduleId"));
	}
}

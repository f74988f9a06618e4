/*
 * Checks the special-offer zone: opened from its header on the life tab, it loads all categories,
 * shows the first category's goods, and loads another category's goods on tap. A second test opens
 * the zone with a sub-category the category list lacks and checks that leaving it still sends its
 * statistic.
 */
package com.obbero.lifefinancialstreet.view.life;

import static com.obbero.lifefinancialstreet.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The special-offer zone from the life tab, its categories and their goods. */
@RunWith(RobolectricTestRunner.class)
public class BlockPreferentialActivityTest extends ShopTestSupport {

	@Test
	public void theZoneShowsTheFirstCategorysGoodsAndAnotherCategoryLoadsItsOwn() throws Exception {
		// A type "4" module with no sub-modules, so the header is the way into the zone.
		server.answer("api/life/index.json", "{\"code\":1,\"data\":[{\"moduleId\":\"7\",\"title\":\"街区特惠\",\"content\":\"\","
				+ "\"image\":\"\",\"type\":\"4\",\"moduleList\":[]}]}");
		server.answer("api/life/moduleCategoryAllList.json", "{\"code\":1,\"data\":[{\"categoryId\":31,\"moduleId\":7,\"name\":\"蛋糕\"},"
				+ "{\"categoryId\":32,\"moduleId\":7,\"name\":\"饮品\"}]}");
		server.answer("api/life/moduleCategoryProductList.json", "{\"code\":1,\"data\":[{\"productId\":41,\"userId\":5,"
				+ "\"name\":\"芝士蛋糕\",\"price\":9.90,\"oldPrice\":15.00,\"status\":1,\"specsStatus\":1,\"specsList\":[]}]}");
		HomePageActivity home = open(HomePageActivity.class, new Intent());
		// The title's parent is the module's header row, which holds the layout_item_descript
		// target.
		View row = (View) text(home.getWindow().getDecorView(), "街区特惠").getParent();
		tap(row.findViewById(R.id.layout_item_descript));
		Intent started = started(home, BlockPreferentialActivity.class);
		// Opening from the header asks for the full category list.
		assertTrue(started.getBooleanExtra("allList", false));
		// The zone is built from the very Intent the home screen started, so it sees the same
		// extras.
		BlockPreferentialActivity zone = org.robolectric.Robolectric.buildActivity(BlockPreferentialActivity.class, started).setup().get();
		// The module's id 7 selects its categories.
		assertEquals("7", first("api/life/moduleCategoryAllList.json").params.get("moduleId"));
		View root = zone.getWindow().getDecorView();
		assertNotNull(text(root, "芝士蛋糕"));
		// The first category, 31, is the one loaded on opening.
		assertEquals("31", first("api/life/moduleCategoryProductList.json").params.get("moduleCategoryId"));

		// Tapping the second category sends a second product request, which is waited for below.
		tapItem(text(root, "饮品"));
		BackendServer.Recorded second = com.obbero.lifefinancialstreet.StartApp.idleUntil(
				() -> server.requests("api/life/moduleCategoryProductList.json").size() > 1
						? server.requests("api/life/moduleCategoryProductList.json").get(1) : null, 5000);
		assertEquals("32", second.params.get("moduleCategoryId"));
	}

	@Test
	public void aSearchHitWhoseCategoryIsGoneStillLeavesTheZone() throws Exception {
		// Only category 31 exists, while the Intent below asks for sub-category 39.
		server.answer("api/life/moduleCategoryList.json", "{\"code\":1,\"data\":[{\"categoryId\":31,\"moduleId\":7,\"name\":\"蛋糕\"}]}");
		org.robolectric.android.controller.ActivityController<BlockPreferentialActivity> zone = org.robolectric.Robolectric.buildActivity(
				BlockPreferentialActivity.class, new Intent(app, BlockPreferentialActivity.class).putExtra("title", "街区特惠")
						.putExtra("moduleId", "7").putExtra("subCategoryId", "39")).setup();
		// The zone still shows the categories it got.
		assertNotNull(text(zone.get().getWindow().getDecorView(), "蛋糕"));
		// Pausing and stopping the activity stands for leaving the zone.
		zone.pause().stop();
		// Leaving sends a statistic request whose type parameter is "1101".
		assertNotNull(com.obbero.lifefinancialstreet.StartApp.idleUntil(() -> server.requests("api/statistic/statisticNews.json").stream()
				.filter(r -> "1101".equals(r.params.get("type"))).findFirst().orElse(null), 5000));
	}
}

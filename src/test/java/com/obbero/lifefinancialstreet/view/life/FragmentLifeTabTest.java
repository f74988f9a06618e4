/*
 * Checks the life tab built from the sample data: a recommended good opens its shop, a search
 * shows what the server returns, and a module header opens that module's shop list. shop() gives
 * other tests the same path into the coffee shop.
 */
package com.obbero.lifefinancialstreet.view.life;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The life tab from the sample data, its search, and a module's shops. */
@RunWith(RobolectricTestRunner.class)
public class FragmentLifeTabTest extends ShopTestSupport {

	/**
	 * Each call opens a new home page.
	 */
	private HomePageActivity home() {
		return open(HomePageActivity.class, new Intent());
	}

	@Test
	public void theLifeTabShowsTheRecommendedGoodsAndATapOpensTheirShop() throws Exception {
		HomePageActivity home = home();
		View root = home.getWindow().getDecorView();
		assertNotNull(text(root, "精选推荐"));
		// The price is shown with two decimals.
		assertNotNull(text(root, "¥18.00"));
		tapItem(text(root, "拿铁咖啡"));
		Intent shop = started(home, ChoicenessActivity.class);
		// The shop is opened by the good's userId and titled with the shop's name.
		assertEquals("5", shop.getStringExtra("userId"));
		assertEquals("街角咖啡", shop.getStringExtra("title"));
	}

	/** The shop of the life tab's recommended coffee, as a tap on it opens it. */
	static ChoicenessActivity shop(ShopTestSupport test) throws Exception {
		HomePageActivity home = test.open(HomePageActivity.class, new Intent());
		tapItem(text(home.getWindow().getDecorView(), "拿铁咖啡"));
		// next returns the shop that the tap launched.
		return next(home, ChoicenessActivity.class);
	}

	@Test
	public void aSearchShowsTheGoodsTheServerFound() throws Exception {
		HomePageActivity home = home();
		// The result is unused; this makes sure the tab has its content before the search is
		// tapped.
		text(home.getWindow().getDecorView(), "精选推荐");
		tap(home.findViewById(R.id.layout_search));
		ActivityGoodSearch search = next(home, ActivityGoodSearch.class);
		// The search answer is registered after the search screen opens but before the search
		// runs.
		server.answer("api/life/homeSearch.json", "{\"code\":1,\"data\":[{\"userId\":5,\"corpName\":\"街角咖啡\",\"oneModuleType\":1,"
				+ "\"products\":[{\"productId\":11,\"userId\":5,\"userName\":\"街角咖啡\",\"name\":\"拿铁咖啡\",\"price\":18.00,"
				+ "\"oldPrice\":18.00,\"status\":1,\"specsStatus\":1,\"specsList\":[{\"specsId\":1,\"price\":18.00,\"specsStatus\":1}]}]}]}");
		EditText box = (EditText) search.findViewById(R.id.et_search);
		box.setText("咖啡");
		// The keyboard's search action, not a button, sends the query.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The typed text goes in the content parameter.
		assertEquals("咖啡", first("api/life/homeSearch.json").params.get("content"));
		View root = search.getWindow().getDecorView();
		assertNotNull(text(root, "拿铁咖啡"));
		// The "provided by" line is built from the corpName.
		assertNotNull(text(root, "由街角咖啡提供"));
	}

	@Test
	public void aModuleHeaderOpensItsShops() throws Exception {
		HomePageActivity home = home();
		// The title's parent row holds the header target.
		View row = (View) text(home.getWindow().getDecorView(), "精选推荐").getParent();
		tap(row.findViewById(R.id.layout_item_descript));
		ActivityCoffeeDrinks module = next(home, ActivityCoffeeDrinks.class);
		// The recommended module's id 1 asks for its shops.
		assertEquals("1", first("api/life/corpList.json").params.get("moduleId"));
	}
}

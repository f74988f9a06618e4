/*
 * Robolectric tests for the shopping cart screen. Each test except the logged-out one calls logIn,
 * registers a cart reply that cart() builds from good() rows, and opens the cart with openCart. It
 * then checks the title count, the chosen total, the checkout button, and where checkout leads.
 * cart() and openCart() are static so ActivitySureOrderGoodsTest and ActivityReceivingAddressTest
 * can reach the order screen through the same cart.
 */
package com.obbero.lifefinancialstreet.view.life;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CartShopBean;
import com.obbero.lifefinancialstreet.view.customview.SingleButtonDialog;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The shopping cart, loaded from the stand-in's cart, its counts, totals and checkout rules. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCartTest extends ShopTestSupport {

	/**
	 * Builds one cart row as JSON with a single spec whose specsId and price match the good. The
	 * price is spliced in unquoted, so it must be a JSON number literal such as 12.50. A choose of
	 * 1 marks the row as chosen, and the tests below rely on status 0 for the row that is off
	 * shelf.
	 */
	static String good(long id, String name, String price, int pnum, int choose, int status) {
		return "{\"productId\":" + id + ",\"name\":\"" + name + "\",\"price\":" + price + ",\"pnum\":" + pnum
				+ ",\"choose\":" + choose + ",\"status\":" + status + ",\"specsStatus\":1,\"productPackagePrice\":0,\"servicePrice\":0,\"specsId\":" + id
				+ ",\"specsValue\":\"份\",\"productType\":\"1\",\"specsList\":[{\"specsId\":" + id + ",\"price\":" + price
				+ ",\"specsValue\":\"份\",\"specsStatus\":1}]}";
	}

	/** Shop 咖啡店 (minimum order as given) with 蛋糕 (not chosen) and 咖啡 ×2 (chosen), plus an off-shelf 茶. */
	static void cart(ShopTestSupport test, String minimum) {
		// With this reply, every good counts 1 + 2 + 1 = 4, while only 咖啡 is chosen, so the chosen
		// total is 2 × 12.50 = 25.00. A minimum of 20 lets checkout through and 30 stops it. The
		// order tests later add corpTranInsidePrice 4 as the delivery fee, so 25 + 4 = 29.
		test.server.answer("api/shopCart/addShopCart.json", "{\"code\":1,\"message\":\"\",\"data\":[{\"userId\":21,"
				+ "\"corpName\":\"咖啡店\",\"corpTranConditionValue\":\"" + minimum + "\",\"corpService\":0,"
				+ "\"corpTranInsidePrice\":4,\"corpTranOutsidePrice\":8,\"corpTimeType\":0,\"corpTime\":\"00:00-23:59\",\"cacheProductList\":["
				+ good(2, "蛋糕", "3", 1, 0, 1) + "," + good(1, "咖啡", "12.50", 2, 1, 1) + "," + good(3, "茶", "5", 1, 0, 0) + "]}]}");
	}

	static ActivityCart openCart(ShopTestSupport test) throws Exception {
		ActivityCart cart = test.open(ActivityCart.class, new Intent());
		// The cart loads after the activity starts, so this waits up to 5 seconds until the title
		// bar carries the count. idleUntil keeps polling while the check returns null.
		idleUntil(() -> title(cart.getTitleBar()).startsWith("购物车(") ? true : null, 5000);
		return cart;
	}

	@Test
	public void theCartShowsTheCountOfAllGoodsAndTheTotalOfTheChosenOnes() throws Exception {
		logIn();
		cart(this, "0");
		ActivityCart cart = openCart(this);
		// The cart request carries userId 7 after logIn, not the shop's userId 21 from the reply.
		assertEquals("7", first("api/shopCart/addShopCart.json").params.get("userId"));
		// The count includes the off-shelf 茶 and each good's quantity: 1 + 2 + 1 = 4.
		assertEquals("购物车(4)", title(cart.getTitleBar()));
		// Only chosen rows add to the total: 2 × 12.50 = 25.00.
		assertEquals("¥25.00", ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString());
		// The button counts the chosen quantity, the two coffees.
		assertEquals("下单(2)", ((TextView) cart.findViewById(R.id.tv_add_order)).getText().toString());
	}

	@Test
	public void checkoutSendsOnlyTheChosenGoodsToTheOrder() throws Exception {
		logIn();
		cart(this, "20");
		ActivityCart cart = openCart(this);
		tap(cart.findViewById(R.id.tv_add_order));
		// started returns the intent the cart launched; the goods extra holds one shop that
		// contains only its chosen good.
		Intent order = started(cart, ActivitySureOrderGoods.class);
		List<CartShopBean> goods = (List<CartShopBean>) order.getSerializableExtra("goods");
		assertEquals(1, goods.size());
		assertEquals(1, goods.get(0).getCacheProductList().size());
		assertEquals("咖啡", goods.get(0).getCacheProductList().get(0).getName());
	}

	@Test
	public void checkoutBelowTheShopsMinimumIsStopped() throws Exception {
		logIn();
		// 25.00 is below the minimum of 30, so checkout shows a single-button dialog instead of
		// starting the order.
		cart(this, "30");
		ActivityCart cart = openCart(this);
		tap(cart.findViewById(R.id.tv_add_order));
		SingleButtonDialog dialog = (SingleButtonDialog) ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
	}

	@Test
	public void deletingAChosenGoodKeepsCountingTheOtherChosenOne() throws Exception {
		logIn();
		// Both goods are chosen here, so the button starts at 下单(3).
		server.answer("api/shopCart/addShopCart.json", "{\"code\":1,\"message\":\"\",\"data\":[{\"userId\":21,\"corpName\":\"咖啡店\","
				+ "\"corpTranConditionValue\":\"0\",\"corpService\":0,\"corpTranInsidePrice\":4,\"corpTranOutsidePrice\":8,\"corpTimeType\":0,"
				+ "\"corpTime\":\"00:00-23:59\",\"cacheProductList\":[" + good(1, "咖啡", "12.50", 2, 1, 1) + "," + good(2, "蛋糕", "3", 1, 1, 1) + "]}]}");
		ActivityCart cart = openCart(this);
		// Row 0 is 咖啡, the first good in the reply.
		View coffee = ((RecyclerView) cart.findViewById(R.id.rv_good_list)).getChildAt(0);
		coffee.performLongClick(); // the row's menu: share, collect, delete
		// ll_item3 is the third entry of the long-press menu; the ok button of the dialog that
		// follows confirms the delete.
		tap(org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_item3));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
		// After 咖啡 ×2 is deleted, only the chosen 蛋糕 ×1 is left: 3 − 2 = 1.
		assertEquals("下单(1)", ((TextView) cart.findViewById(R.id.tv_add_order)).getText().toString());
	}

	@Test
	public void checkoutLoggedOutAsksForTheLogin() throws Exception {
		// Without logIn, tapping checkout starts the login screen instead of the order.
		cart(this, "0");
		ActivityCart cart = openCart(this);
		tap(cart.findViewById(R.id.tv_add_order));
		started(cart, LoginActivity.class);
	}
}

/*
 * Drives the home page's stock tab through the StockTestSupport helpers. One test checks that the
 * notice, the ranking and the investor-education web page load from the backend replies. The other
 * checks that the contest entry starts the stock screen only once the terms box has been ticked.
 */
package com.obbero.lifefinancialstreet.view.stock;

import static com.obbero.lifefinancialstreet.StartApp.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;
import com.obbero.lifefinancialstreet.view.customview.StockDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stock tab's notices, ranking and investor-education page, and its contest entry behind the contest terms. */
@RunWith(RobolectricTestRunner.class)
public class FragmentStockTabTest extends StockTestSupport {

	@Test
	public void theTabShowsTheNoticesAndTheRanking() throws Exception {
		// The ranking gives revenueRate as a fraction string, so 0.1234 must show as 12.34% in the
		// rank pager.
		server.answer("api/reward/stockRewardRank.json", "{\"code\":1,\"data\":{\"totalList\":[{\"realName\":\"李四\","
				+ "\"revenueRate\":\"0.1234\",\"revenueRank\":\"1\"}]}}");
		HomePageActivity home = openStockTab();
		assertNotNull(first("api/reward/stockRewardRank.json"));
		settle();
		View notices = home.findViewById(R.id.notion_layout);
		// The notice strip turns visible only after the notice reply is handled, so this polls for
		// up to 5 s instead of reading it at once.
		assertNotNull(idleUntil(() -> notices.getVisibility() == View.VISIBLE ? notices : null, 5000));
		// The window is measured and laid out at 720x1280 px before the notice and ranking views
		// are searched.
		layout(home);
		assertNotNull(findText(notices, "张三发起了赏金令"));
		View rank = home.findViewById(R.id.vp_rank);
		assertNotNull(findText(rank, "李四"));
		assertNotNull(findText(rank, "12.34%"));
		String page = shadowOf((android.webkit.WebView) home.findViewById(R.id.webView)).getLastLoadedUrl();
		// The phone query parameter holds u1's phone encrypted with the SMS public key from
		// StockTestSupport. Decrypting it with the matching private key must give the number back.
		assertTrue(page, page.startsWith(com.obbero.lifefinancialstreet.http.HttpUrlConfig.BASE_URL_TOUJIAO + "index.html?phone="));
		assertEquals("13800000001", decrypt(android.net.Uri.parse(page).getQueryParameter("phone")));
	}

	@Test
	public void theContestOpensOnlyAfterItsTermsAreAccepted() throws Exception {
		// The test relies on this "true" reply for the terms dialog to appear after the entry is
		// tapped.
		server.answer("api/stock/isFristStock.json", "{\"code\":1,\"data\":\"true\"}");
		HomePageActivity home = openStockTab();
		StartApp.tap(home.findViewById(R.id.tv_stock_entry));
		StockDialog terms = dialog(StockDialog.class);
		// OK before agree_cb is ticked only toasts the unticked-rules warning and leaves the
		// dialog showing.
		StartApp.tap(terms.findViewById(R.id.ok_btn));
		assertNotNull(toast("您还没有勾选规则！"));
		assertTrue(terms.isShowing());
		StartApp.tap(terms.findViewById(R.id.agree_cb));
		StartApp.tap(terms.findViewById(R.id.ok_btn));
		// g1 is the group id from the applyStockGroup reply that openStockTab sets, passed on as
		// the groupId extra.
		assertEquals("g1", started(home, ActivityMyStock.class).getStringExtra("groupId"));
	}
}

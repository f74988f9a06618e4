/*
 * Opens the contest ranking from the stock tab with one ranked player, then checks the price gate
 * in front of that player's home and checks that a search survives paging. openRankingRow answers
 * the group status, stock home and ranking requests and opens the ranking from the started intent.
 * It then waits until one of the pager's list pages shows the player and returns that list's first
 * row; the opened activity goes back to the caller through a one-slot array. Viewing a home first
 * asks the server whether it was seen before. If not, a dialog quotes the balance and price, and
 * confirming pays before the home opens; otherwise the home opens at once.
 */
package com.obbero.lifefinancialstreet.view.stock;

import static com.obbero.lifefinancialstreet.StartApp.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The contest ranking, and another player's home behind its coin price. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStockRankingTest extends StockTestSupport {

	/** The ranking as the stock tab's ranking title opens it, with its first row. */
	private View openRankingRow(ActivityStockRanking[] ranking) throws Exception {
		server.answer("api/stock/isJoinGroupAndStock.json", "{\"code\":1,\"data\":{\"isJoinGroup\":\"1\",\"isJoinStock\":\"1\",\"groupId\":\"g1\"}}");
		server.answer("api/stock/stockHome.json", "{\"code\":1,\"data\":{\"user\":{\"realName\":\"Amy\",\"certificationStatus\":\"1\"}}}");
		// revenueRate 0.1234 is the fraction the row shows as 12.34%.
		server.answer("api/reward/stockRank.json", "{\"code\":1,\"data\":[{\"userId\":\"u2\",\"accountId\":\"a2\",\"realName\":\"李四\","
				+ "\"revenueRate\":\"0.1234\",\"revenueRank\":\"1\",\"userType\":\"0\",\"certificationStatus\":\"2\",\"medalList\":[]}]}");
		HomePageActivity home = openStockTab();
		StartApp.tap(home.findViewById(R.id.rl_stock_rank_title));
		Intent intent = started(home, ActivityStockRanking.class);
		// The title opens the ranking at index 1.
		assertEquals(1, intent.getIntExtra("index", 0));
		ranking[0] = open(ActivityStockRanking.class, intent);
		// The first ranking request is for the month list.
		assertEquals("month", first("api/reward/stockRank.json").params.get("rankType"));
		settle();
		layout(ranking[0]);
		// The pager's pages load asynchronously, so the test polls until one of them shows the
		// name.
		ListView list = idleUntil(() -> findListShowing(ranking[0].findViewById(R.id.viewpager), "李四"), 5000);
		assertNotNull(list);
		return StartApp.shownRow(list, 0);
	}

	/**
	 * Treats every child of the pager as a ListView and returns the first one whose adapter's
	 * first row, built fresh, contains the name. It returns null otherwise, which lets idleUntil
	 * keep polling. Building the view from the adapter means the check does not depend on which
	 * rows have been laid out.
	 */
	private static ListView findListShowing(View pager, String name) {
		android.view.ViewGroup group = (android.view.ViewGroup) pager;
		for (int i = 0; i < group.getChildCount(); i++) {
			ListView list = (ListView) group.getChildAt(i);
			if (list.getAdapter() != null && list.getAdapter().getCount() > 0
					&& findText(list.getAdapter().getView(0, null, list), name) != null) {
				return list;
			}
		}
		return null;
	}

	@Test
	public void aPlayersHomeCostsCoinsOnceAccepted() throws Exception {
		ActivityStockRanking[] ranking = new ActivityStockRanking[1];
		View row = openRankingRow(ranking);
		assertEquals("12.34%", ((TextView) row.findViewById(R.id.tv_yield)).getText().toString());
		// isSee 0 means the home was not seen yet, so a price dialog is shown; 500 and 100 come
		// back as strings and appear in its text.
		server.answer("api/stock/requestSeeOtherHomeNew.json", "{\"code\":1,\"data\":{\"isSee\":0,\"currentIntegral\":\"500\",\"needIntegral\":\"100\"}}");
		server.answer("api/stock/seeOtherHome.json", "{\"code\":1}");
		StartApp.tap(row.findViewById(R.id.btn_look));
		MyDialog price = dialog(MyDialog.class);
		assertNotNull(findText(price.getWindow().getDecorView(), "提示"));
		assertNotNull(findText(price.getWindow().getDecorView(),
				"您当前持有500金币，确认花费“100金币”查看李四交易信息吗?\n实名认证用户每日可免费查看一次，其它查看仅需100金币！"));
		StartApp.tap(findText(price.getWindow().getDecorView(), "确定"));
		// The payment names the player by userId, u2, sent as pkId.
		assertEquals("u2", first("api/stock/seeOtherHome.json").params.get("pkId"));
		Intent home = started(ranking[0], ActivityMyStock.class);
		assertEquals("u2", home.getStringExtra("userId"));
		// The home gets the row's accountId as otherAccountId.
		assertEquals("a2", home.getStringExtra("otherAccountId"));
	}

	@Test
	public void aHomeSeenBeforeOpensWithoutAsking() throws Exception {
		ActivityStockRanking[] ranking = new ActivityStockRanking[1];
		View row = openRankingRow(ranking);
		server.answer("api/stock/requestSeeOtherHomeNew.json", "{\"code\":1,\"data\":{\"isSee\":1}}");
		StartApp.tap(row.findViewById(R.id.btn_look));
		assertEquals("a2", started(ranking[0], ActivityMyStock.class).getStringExtra("otherAccountId"));
		// A home seen before skips the payment request entirely.
		assertTrue(server.requests("api/stock/seeOtherHome.json").isEmpty());
	}

	@Test
	public void aSearchStaysWithItsPageAcrossASwipe() throws Exception {
		ActivityStockRanking[] ranking = new ActivityStockRanking[1];
		openRankingRow(ranking);
		server.answer("api/reward/searchUserStockRank.json", "{\"code\":1,\"data\":[]}");
		EditText search = (EditText) ranking[0].findViewById(R.id.tv_search);
		search.setText("王五");
		// The search runs from the keyboard's search action, not from a button.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("王五", first("api/reward/searchUserStockRank.json").params.get("searchKey"));
		settle();
		ViewPager pager = (ViewPager) ranking[0].findViewById(R.id.viewpager);
		// The swipe to page 1 and back is what the refetch check below covers.
		pager.setCurrentItem(1);
		pager.setCurrentItem(0);
		settle();
		// the month list is not fetched again, neither for the week page nor on coming back
		assertEquals(1, server.requests("api/reward/stockRank.json").stream().filter(r -> "month".equals(r.params.get("rankType"))).count());
		// The search box keeps its text across the swipe.
		assertEquals("王五", search.getText().toString());
	}
}

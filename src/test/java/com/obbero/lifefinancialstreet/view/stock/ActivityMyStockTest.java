/*
 * Exercises ActivityMyStock, the contest home, for the logged-in player and for another player,
 * and the trade page, transaction search and best-records screens it leads to. answerAccount
 * registers the account-id, account and holdings answers for a given account, and openMyStock
 * reaches the screen through the home page's stock tab entry. The tests check the requests against
 * the account id from the queryAccountId reply and the shown text against the registered answers.
 */
package com.obbero.lifefinancialstreet.view.stock;

import static com.obbero.lifefinancialstreet.StartApp.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My contest account and holdings, and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMyStockTest extends StockTestSupport {

	private void answerAccount(String accountId) {
		// The zone and phone in this reply reappear in the trade page's URL, and accountId keys
		// the later account, position and turnover requests.
		server.answer("api/stock/queryAccountId.json", "{\"code\":1,\"data\":{\"accountId\":\"" + accountId
				+ "\",\"vstockZoneId\":\"z1\",\"phone\":\"13800000001\"}}");
		server.answer("api/stock/queryAccount.json", "{\"code\":1,\"data\":{\"totalAsset\":\"1002000.00\",\"availableBalance\":\"500000.00\","
				+ "\"marketValue\":\"502000.00\",\"totalRevenueRate\":\"0.20%\",\"totalRevenueRank\":\"3\"}}");
		// The single holding has a negative cysAmount, which decides its color below.
		server.answer("api/stock/queryPosition.json", "{\"code\":1,\"data\":{\"dataList\":[{\"stockName\":\"平安银行\",\"marketValue\":\"12000\","
				+ "\"cysAmount\":\"-150.5\",\"cys\":\"-1.24%\",\"averaryCost\":\"12.15\",\"lastPx\":\"12.00\",\"totalCount\":\"1000\","
				+ "\"availableCount\":\"1000\"}]}}");
	}

	/** The contest's home as the stock tab's entry opens it for a player who accepted the terms before. */
	private ActivityMyStock openMyStock() throws Exception {
		// With isFristStock answered "false" the terms screen is skipped and the entry opens the
		// contest home directly.
		server.answer("api/stock/isFristStock.json", "{\"code\":1,\"data\":\"false\"}");
		server.answer("api/stock/stockHome.json", "{\"code\":1,\"data\":{\"user\":{\"realName\":\"Amy\"}}}");
		answerAccount("a9");
		HomePageActivity home = openStockTab();
		StartApp.tap(home.findViewById(R.id.tv_stock_entry));
		ActivityMyStock stock = next(home, ActivityMyStock.class);
		// Holdings are requested as the screen opens.
		assertNotNull(first("api/stock/queryPosition.json"));
		// settle() lets the pending replies be applied before the views are read.
		settle();
		return stock;
	}

	@Test
	public void myHomeShowsTheAccountAndTheHoldings() throws Exception {
		ActivityMyStock stock = openMyStock();
		// The account is queried with the id from the queryAccountId reply.
		assertEquals("a9", first("api/stock/queryAccount.json").params.get("accountId"));
		assertEquals("1002000.00", ((TextView) stock.findViewById(R.id.tv_totalAsset)).getText().toString());
		// The rank is shown with the 当前排名： prefix.
		assertEquals("当前排名：3", ((TextView) stock.findViewById(R.id.tv_totalRevenueRank)).getText().toString());
		ListView holdings = (ListView) stock.findViewById(R.id.listview);
		View row = StartApp.shownRow(holdings, 0);
		assertEquals("平安银行", ((TextView) row.findViewById(R.id.tv_stockName)).getText().toString());
		// a loss is shown green, a gain red
		assertEquals(Color.parseColor("#8dff8d"), ((TextView) row.findViewById(R.id.tv_cysAmount)).getCurrentTextColor());
		// With one holding the empty-list note stays hidden.
		assertEquals(View.GONE, stock.findViewById(R.id.tv_no_list).getVisibility());
	}

	@Test
	public void tradingOpensTheQuotePageSignedForMyAccount() throws Exception {
		ActivityMyStock stock = openMyStock();
		StartApp.tap(stock.findViewById(R.id.tv_trade));
		String url = started(stock, ActivityStockWeb.class).getStringExtra("url");
		assertTrue(url, url.startsWith("https://"));
		// The URL carries the phone and zone from the queryAccountId reply and ends with the
		// account id as a_id.
		assertTrue(url, url.contains("mobile=13800000001&vstockZoneId=z1&"));
		assertTrue(url, url.endsWith("&a_id=a9"));
	}

	@Test
	public void myTransactionsAreSearchedByDate() throws Exception {
		ActivityMyStock stock = openMyStock();
		StartApp.tap(stock.findViewById(R.id.tv_transaction));
		ActivityStockTranscation flow = next(stock, ActivityStockTranscation.class);
		StartApp.tap(flow.findViewById(R.id.tv_search));
		// Searching before any date is picked is refused with a toast.
		assertNotNull(toast("请选择查询日期"));
		server.answer("api/stock/queryTurnover.json", "{\"code\":1,\"data\":{\"dataList\":[{\"turnoverTime\":\"2026-12-01 10:30:00\","
				+ "\"stockName\":\"平安银行\",\"stockCode\":\"000001\",\"turnoverPrice\":\"12.00\",\"serviceTypeStr\":\"买入\","
				+ "\"turnoverCount\":\"1000\",\"turnoverAmount\":\"12000\",\"serviceType\":\"1\"}]}}");
		StartApp.tap(flow.findViewById(R.id.search_time_start));
		// onTimeSelect is called directly; the field tapped just before decides whether the start
		// or end date is set.
		flow.onTimeSelect(new java.util.GregorianCalendar(2026, 11, 1).getTime());
		StartApp.tap(flow.findViewById(R.id.search_time_end));
		flow.onTimeSelect(new java.util.GregorianCalendar(2026, 11, 2).getTime());
		StartApp.tap(flow.findViewById(R.id.tv_search));
		assertEquals("a9", first("api/stock/queryTurnover.json").params.get("accountId"));
		// Dates go out as yyyyMMdd, and the sent endTime is one day past the picked end day.
		assertEquals("20261201", first("api/stock/queryTurnover.json").params.get("beginTime"));
		assertEquals("20261203", first("api/stock/queryTurnover.json").params.get("endTime"));
		ListView list = (ListView) flow.findViewById(R.id.listView1);
		// The list adapter only exists once the turnover reply is applied, so the test waits for
		// it with one row.
		assertNotNull(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 ? list : null, 5000));
		View row = StartApp.shownRow(list, 0);
		assertEquals("买入", ((TextView) row.findViewById(R.id.tv_serviceTypeStr)).getText().toString());
	}

	@Test
	public void anotherPlayersHomeIsReadOnlyAndLeadsToHisBestRecords() throws Exception {
		answerAccount("a2");
		server.answer("api/stock/otherStockHome.json", "{\"code\":1,\"data\":{\"user\":{\"realName\":\"王五\"}}}");
		// The userId and otherAccountId extras switch the screen to another player's home.
		ActivityMyStock stock = open(ActivityMyStock.class, new Intent().putExtra("userId", "u2").putExtra("otherAccountId", "a2"));
		assertEquals("u2", first("api/stock/otherStockHome.json").params.get("otherUserId"));
		// Holdings are queried with the other player's account id, not the logged-in one.
		assertEquals("a2", first("api/stock/queryPosition.json").params.get("accountId"));
		assertNotNull(idleUntil(() -> findText(stock.getWindow().getDecorView(), "王五"), 5000));
		// Trading is hidden on another player's home.
		assertEquals(View.GONE, stock.findViewById(R.id.tv_trade).getVisibility());

		server.answer("api/stock/findHistoryBest.json", "{\"code\":1,\"data\":[{\"rankInfo\":\"第三届周冠军\"}]}");
		StartApp.tap(stock.findViewById(R.id.tv_history));
		ActivityStockHistory history = next(stock, ActivityStockHistory.class);
		// The best-records request sends the other player's user id as pkId.
		assertEquals("u2", first("api/stock/findHistoryBest.json").params.get("pkId"));
		ListView records = (ListView) history.findViewById(R.id.listview);
		assertNotNull(idleUntil(() -> records.getAdapter() != null ? records : null, 5000));
		View row = StartApp.shownRow(records, 0);
		assertEquals("第三届周冠军", ((TextView) row.findViewById(R.id.tv_rankInfo)).getText().toString());
	}
}

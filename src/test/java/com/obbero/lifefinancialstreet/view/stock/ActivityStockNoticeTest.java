/*
 * Opens the stock notices from the home page's notice bar with one reward notice and one
 * subscription notice, then checks where each leads and how paging recovers from a failure.
 * openNotices returns the list and hands the opened activity back through a one-slot array; every
 * test reuses both. The list holds the two notices at positions 1 and 2, in answer order. A reward
 * notice for a player outside the contest must pass the terms dialog, the account lookup and the
 * reward's status check before its room opens.
 */
package com.obbero.lifefinancialstreet.view.stock;

import static com.obbero.lifefinancialstreet.StartApp.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityPersonHomePage;
import com.obbero.lifefinancialstreet.view.customview.StockDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stock notices, opened from the stock tab's notice bar. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStockNoticeTest extends StockTestSupport {

	/**
	 * The array is an output slot: the caller reads notices[0] for the opened activity, while the
	 * list itself is returned.
	 */
	private ListView openNotices(ActivityStockNotice[] notices) throws Exception {
		// busineId is the reward id for the type 1 notice and the player id for the type 2 one.
		server.answer("api/reward/noticeList.json", "{\"code\":1,\"data\":[{\"noticeId\":1,\"type\":1,\"busineId\":31,\"title\":\"赏金令\","
				+ "\"content\":\"李四邀请你挑战\",\"createTime\":\"2026-12-01 10:00\"},{\"noticeId\":2,\"type\":2,\"busineId\":7,"
				+ "\"title\":\"订阅\",\"content\":\"王五订阅了你\",\"createTime\":\"2026-12-02 10:00\"}]}");
		HomePageActivity home = openStockTab();
		// Laying out the home page gives the notice pager a child view to tap.
		layout(home);
		ViewGroup pager = (ViewGroup) home.findViewById(R.id.notice_vp);
		StartApp.tap(pager.getChildAt(0));
		notices[0] = next(home, ActivityStockNotice.class);
		// The first load asks for page 1.
		assertEquals("1", first("api/reward/noticeList.json").params.get("pageIndex"));
		settle();
		ListView list = ((PullToRefreshListView) notices[0].findViewById(R.id.listview)).getRefreshableView();
		assertNotNull(findText(StartApp.shownRow(list, 2), "王五订阅了你"));
		return list;
	}

	@Test
	public void aRewardNoticeAsksForTheContestTermsFirst() throws Exception {
		ActivityStockNotice[] notices = new ActivityStockNotice[1];
		ListView list = openNotices(notices);
		// isJoinStock "0" means the player has not joined the contest, which is what brings up the
		// terms dialog.
		server.answer("api/stock/isJoinGroupAndStock.json", "{\"code\":1,\"data\":{\"isJoinGroup\":\"1\",\"isJoinStock\":\"0\",\"groupId\":\"g1\"}}");
		server.answer("api/reward/rewardStatus.json", "{\"code\":1,\"data\":{\"rewardId\":31,\"status\":1,\"isOpen\":0,\"isJoin\":1,\"emId\":\"em31\"}}");
		StartApp.tapRow(list, 1);
		StockDialog terms = dialog(StockDialog.class);
		StartApp.tap(terms.findViewById(R.id.agree_cb));
		StartApp.tap(terms.findViewById(R.id.ok_btn));
		// Accepting the terms sends an account lookup as well as the status request for reward 31.
		assertNotNull(first("api/stock/queryAccountId.json"));
		assertEquals("31", first("api/reward/rewardStatus.json").params.get("rewardId"));
		Intent room = started(notices[0], ActivityRewardDetail.class);
		assertEquals(31, room.getIntExtra("rewardId", 0));
		assertEquals("em31", room.getStringExtra("groupId"));
	}

	@Test
	public void aSubscriptionNoticeOpensThePlayersPage() throws Exception {
		ActivityStockNotice[] notices = new ActivityStockNotice[1];
		ListView list = openNotices(notices);
		StartApp.tapRow(list, 2);
		// The int busineId 7 reaches the player page as the string "7".
		assertEquals("7", started(notices[0], ActivityPersonHomePage.class).getStringExtra("userId"));
	}

	@Test
	public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
		ActivityStockNotice[] notices = new ActivityStockNotice[1];
		openNotices(notices);
		PullToRefreshListView pull = (PullToRefreshListView) notices[0].findViewById(R.id.listview);
		String path = "api/reward/noticeList.json";
		// A code 0 answer carries its message, which the page shows as a toast.
		server.answer(path, "{\"code\":0,\"message\":\"加载失败\"}");
		notices[0].onPullUpToRefresh(pull);
		assertNotNull(toast("加载失败"));
		notices[0].onPullUpToRefresh(pull);
		// Three requests are expected in all: the first page, the failed load and the retry.
		assertNotNull(idleUntil(() -> server.requests(path).size() == 3 ? true : null, 5000));
		// The retry still asks for page 2, so a failed load leaves the page index where it was.
		assertEquals("2", server.requests(path).get(2).params.get("pageIndex"));
	}
}

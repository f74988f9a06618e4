package com.obbero.lifefinancialstreet.view.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityPersonHomePage;
import com.obbero.lifefinancialstreet.view.customview.StockDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 102: the stock notices, opened from the stock tab's notice bar. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStockNoticeTest extends StockTestSupport {

	private ListView openNotices(ActivityStockNotice[] notices) throws Exception {
		server.answer("api/reward/noticeList.json", "{\"code\":1,\"data\":[{\"noticeId\":1,\"type\":1,\"busineId\":31,\"title\":\"赏金令\","
				+ "\"content\":\"李四邀请你挑战\",\"createTime\":\"2026-12-01 10:00\"},{\"noticeId\":2,\"type\":2,\"busineId\":7,"
				+ "\"title\":\"订阅\",\"content\":\"王五订阅了你\",\"createTime\":\"2026-12-02 10:00\"}]}");
		HomePageActivity home = openStockTab();
		layout(home);
		ViewGroup pager = (ViewGroup) home.findViewById(R.id.notice_vp);
		pager.getChildAt(0).performClick();
		notices[0] = next(home, ActivityStockNotice.class);
		assertEquals("1", first("api/reward/noticeList.json").params.get("pageIndex"));
		settle();
		ListView list = ((PullToRefreshListView) notices[0].findViewById(R.id.listview)).getRefreshableView();
		assertNotNull(findText(list.getAdapter().getView(2, null, list), "王五订阅了你"));
		return list;
	}

	private static void tap(ListView list, int row) {
		View view = list.getAdapter().getView(row, null, list);
		list.performItemClick(view, row, row);
	}

	@Test
	public void aRewardNoticeAsksForTheContestTermsFirst() throws Exception {
		ActivityStockNotice[] notices = new ActivityStockNotice[1];
		ListView list = openNotices(notices);
		server.answer("api/stock/isJoinGroupAndStock.json", "{\"code\":1,\"data\":{\"isJoinGroup\":\"1\",\"isJoinStock\":\"0\",\"groupId\":\"g1\"}}");
		server.answer("api/reward/rewardStatus.json", "{\"code\":1,\"data\":{\"rewardId\":31,\"status\":1,\"isOpen\":0,\"isJoin\":1,\"emId\":\"em31\"}}");
		tap(list, 1);
		StockDialog terms = dialog(StockDialog.class);
		terms.findViewById(R.id.agree_cb).performClick();
		terms.findViewById(R.id.ok_btn).performClick();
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
		tap(list, 2);
		assertEquals("7", started(notices[0], ActivityPersonHomePage.class).getStringExtra("userId"));
	}
}

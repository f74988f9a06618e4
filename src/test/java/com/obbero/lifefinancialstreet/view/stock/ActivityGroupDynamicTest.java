package com.obbero.lifefinancialstreet.view.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 111: the stock community's feed (the view.stock copy, started from an Intent) and its contest button. */
@RunWith(RobolectricTestRunner.class)
public class ActivityGroupDynamicTest extends StockTestSupport {

	@Test
	public void theCommunitysStockButtonOpensTheContest() throws Exception {
		server.answer("api/circle/groupBtnList.json", "{\"code\":1,\"data\":[{\"buttonId\":\"b1\",\"type\":\"0\",\"image\":\"a.png\"}]}");
		server.answer("api/stock/isFristStock.json", "{\"code\":1,\"data\":\"false\"}");
		ActivityGroupDynamic feed = open(ActivityGroupDynamic.class,
				new Intent().putExtra("groupId", "g1").putExtra("groupName", "股票社团"));
		assertEquals("g1", first("api/circle/groupBtnList.json").params.get("groupId"));
		assertNotNull(first("api/circle/groupNoticeList.json"));
		assertNotNull(first("api/news/groupNewsList.json"));
		View button = feed.findViewById(R.id.tv_group_own);
		assertNotNull(idleUntil(() -> button.getVisibility() == View.VISIBLE ? button : null, 5000));
		StartApp.tap(button);
		assertEquals("g1", started(feed, ActivityMyStock.class).getStringExtra("groupId"));
	}

	@Test
	public void theDroppedNoticeStripShowsOneNoticeAtATime() throws Exception {
		server.answer("api/circle/groupNoticeList.json", "{\"code\":1,\"data\":[{\"noticeId\":\"n1\",\"title\":\"周五开赛\",\"type\":\"0\"},"
				+ "{\"noticeId\":\"n2\",\"title\":\"周六颁奖\",\"type\":\"0\"}]}");
		ActivityGroupDynamic feed = open(ActivityGroupDynamic.class,
				new Intent().putExtra("groupId", "g1").putExtra("groupName", "股票社团"));
		ViewGroup strip = (ViewGroup) feed.findViewById(R.id.notice_vp);
		View bar = feed.findViewById(R.id.notion_layout);
		// the strip drops down from height 0 to its full height (well before the first turn, 7 s on)
		assertNotNull(StartApp.idleUntil(() -> bar.isShown() && bar.getAnimation() == null && strip.getChildCount() == 2 ? true : null, 3000));
		StartApp.idleUntil(() -> null, 300);
		RectF[] pages = new RectF[2];
		for (int i = 0; i < 2; i++) {
			View page = strip.getChildAt(i);
			float x = page.getLeft() + page.getTranslationX() - strip.getScrollX(), y = page.getTop() + page.getTranslationY();
			pages[i] = new RectF(x, y, x + page.getWidth(), y + page.getHeight());
		}
		assertTrue(pages[0].height() > 0 && pages[1].height() > 0);
		// the second notice waits below the first, not drawn over it
		assertFalse(pages[0] + " " + pages[1], RectF.intersects(pages[0], pages[1]));
	}
}

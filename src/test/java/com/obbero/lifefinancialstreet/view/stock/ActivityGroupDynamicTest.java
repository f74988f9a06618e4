package com.obbero.lifefinancialstreet.view.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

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
}

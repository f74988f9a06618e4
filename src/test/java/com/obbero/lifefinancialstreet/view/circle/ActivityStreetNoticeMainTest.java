/*
 * Opens the street's merchant notice list and one notice in full. The list is fed from advConfig
 * and advInfoList. Tapping a row records a statistic for the notice and opens its detail screen,
 * which asks for advInfoDetail by the same id. A list reply with code 0 shows the server's message
 * as a toast instead.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The merchant notices of the street and one notice in full. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStreetNoticeMainTest extends GroupTestSupport {

	/** The notice list as the street page's "more" opens it. */
	private ActivityStreetNoticeMain openNotices() {
		// isStreet true opens the list as the street page does.
		return open(ActivityStreetNoticeMain.class, new Intent().putExtra("isStreet", true));
	}

	@Test
	public void theNoticesAreListedAndOneOpensInFull() throws Exception {
		server.answer("api/adv/street/advConfig.json", "{\"code\":1,\"data\":[{\"title\":\"商家动态\"}]}");
		server.answer("api/adv/street/advInfoList.json", "{\"code\":1,\"data\":[{\"advId\":\"a1\",\"newsTitle\":\"咖啡店开业\",\"newsSource\":\"咖啡店\"},"
				+ "{\"advId\":\"a2\",\"newsTitle\":\"健身房八折\",\"newsSource\":\"健身房\"}]}");
		server.answer("api/adv/street/advInfoDetail.json", "{\"code\":1,\"data\":{\"advId\":\"a2\",\"title\":\"健身房八折\",\"content\":\"<p>本周八折</p>\"}}");
		ActivityStreetNoticeMain notices = openNotices();
		ListView list = ((PullToRefreshListView) notices.findViewById(R.id.listView1)).getRefreshableView();
		// Headers and footers are subtracted from the adapter count, so only the two notices are
		// counted.
		assertNotNull(idleUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2 ? Boolean.TRUE : null, 5000));
		// The first page requested is pageIndex 1.
		assertEquals("1", request("api/adv/street/advInfoList.json", 1).params.get("pageIndex"));
		// Data item 1, the second notice a2, sits after the header rows, hence the offset.
		int second = list.getHeaderViewsCount() + 1;
		View row = StartApp.shownRow(list, second);
		assertEquals("健身房八折", ((TextView) row.findViewById(R.id.tv_notice_title)).getText().toString());

		StartApp.tapRow(list, second);
		// Tapping the row records a statistic with bizId a2, the row's advId.
		assertEquals("a2", request("api/statistic/statisticNews.json", 1).params.get("bizId"));
		ActivityStreetNoticeDetails details = next(notices, ActivityStreetNoticeDetails.class);
		TextView title = (TextView) details.findViewById(R.id.tv_title);
		assertNotNull(idleUntil(() -> "健身房八折".equals(title.getText().toString()) ? Boolean.TRUE : null, 5000));
		// The detail screen loads its notice by advId a2.
		assertEquals("a2", request("api/adv/street/advInfoDetail.json", 1).params.get("advId"));
	}

	@Test
	public void anErrorReplyShowsTheServersMessage() throws Exception {
		server.answer("api/adv/street/advConfig.json", "{\"code\":1,\"data\":[]}");
		// The config reply is empty and the list reply fails with code 0 and a message.
		server.answer("api/adv/street/advInfoList.json", "{\"code\":0,\"message\":\"服务繁忙\"}");
		openNotices();
		assertNotNull(idleUntil(() -> toast("服务繁忙"), 5000));
	}
}

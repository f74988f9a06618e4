/*
 * Opens the events list with one scripted event and checks that the first page is requested and
 * that the row shows the event's title. It then taps the row and checks that the detail screen
 * starts for the same news id and that a view statistic is sent for it.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.obbero.lifefinancialstreet.StartApp.shownRow;
import static com.obbero.lifefinancialstreet.StartApp.tap;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The activities (events) list, and opening one of them. */
@RunWith(RobolectricTestRunner.class)
public class ActivityActivitysTest extends CircleTestSupport {

	@Test
	public void theListShowsTheEventsAndOpensTheTappedOne() throws Exception {
		server.answer("api/news/activeList.json", "{\"code\":1,\"data\":[{\"newsId\":\"n9\",\"userId\":\"7\",\"title\":\"读书会\","
				+ "\"activeStartTime\":\"2030-05-10\",\"activeAddress\":\"金融大厦\",\"activer\":\"Amy\",\"joinCount\":\"3\","
				+ "\"headImageUrl\":\"\",\"realName\":\"Amy\",\"releaseTime\":\"2030-05-01\",\"activeTag\":\"读书\"}]}");
		ActivityActivitys screen = Robolectric.buildActivity(ActivityActivitys.class, new Intent(app, ActivityActivitys.class)).setup().get();
		assertEquals("1", sent("api/news/activeList.json").params.get("pageIndex"));
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listView1)).getRefreshableView();
		assertNotNull(idleUntil(() -> rows(list).getCount() == 1 ? true : null, 5000));
		// Rows start after the list's header views, so the first event sits at position
		// getHeaderViewsCount().
		View row = shownRow(list, list.getHeaderViewsCount());
		assertEquals("读书会", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
		// The tap target is the row's back_layout, not the row itself.
		tap(row.findViewById(R.id.back_layout));
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(ActivityActivitysDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("n9", detail.getStringExtra("newsId"));
		// Opening an event also reports it to api/statistic/statisticNews.json, with bizId set to
		// the news id.
		assertEquals("n9", sent("api/statistic/statisticNews.json").params.get("bizId"));
	}
}

/*
 * Loads the UGC activities list with two activities that differ only in id, type and title, and
 * taps the favorite icon on each. On the type 0 row the tap sends attention.json with the
 * activityId and shows 关注成功. On the type 2 row it sends news/support.json, passing the activityId
 * as newsId.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.obbero.lifefinancialstreet.StartApp.shownRow;
import static com.obbero.lifefinancialstreet.StartApp.tap;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The UGC activities list; following a circle activity and liking an article one. */
@RunWith(RobolectricTestRunner.class)
public class ActivityUGCMainTest extends CircleTestSupport {

	/**
	 * The fields both rows share, spliced into each row's JSON object after its title.
	 */
	private static final String ROW = "\"joinStartDate\":\"2030-05-01\",\"joinEndDate\":\"2030-05-08\",\"activeStartDate\":\"2030-05-10\","
			+ "\"activeEndDate\":\"2030-05-10\",\"activeStartTime\":\"09:00\",\"activeEndTime\":\"17:00\",\"maxJoinCount\":\"30\","
			+ "\"joinCount\":3,\"isNeedPrice\":0,\"price\":0,\"isAttention\":0,\"attentionCount\":5,\"statusDescription\":\"进行中\"";

	@Test
	public void theListShowsActivitiesThatAreFollowedAndLiked() throws Exception {
		server.answer("api/ugc/reform/activeList.json", "{\"code\":1,\"data\":[{\"activityId\":5,\"type\":0,\"title\":\"周末徒步\"," + ROW
				+ "},{\"activityId\":6,\"type\":2,\"title\":\"读书会\"," + ROW + "}]}");
		server.answer("api/ugc/attention.json", "{\"code\":1}");
		server.answer("api/news/support.json", "{\"code\":1}");
		ActivityUGCMain screen = Robolectric.buildActivity(ActivityUGCMain.class, new Intent(app, ActivityUGCMain.class)).setup().get();
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listView1)).getRefreshableView();
		// rows unwraps the header adapter, so 2 counts only the data rows.
		assertNotNull(idleUntil(() -> rows(list).getCount() == 2 ? true : null, 5000));
		// Position getHeaderViewsCount() is the first data row, activity 5.
		View row = shownRow(list, list.getHeaderViewsCount());
		assertEquals("周末徒步", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

		tap(row.findViewById(R.id.iv_favorite));
		BackendServer.Recorded follow = sent("api/ugc/attention.json");
		assertEquals("5", follow.params.get("activityId"));
		// The follow request carries type "1", while the like below carries type "0".
		assertEquals("1", follow.params.get("type"));
		assertNotNull(idleUntil(() -> toast("关注成功"), 5000));

		tap(shownRow(list, list.getHeaderViewsCount() + 1).findViewById(R.id.iv_favorite));
		BackendServer.Recorded like = sent("api/news/support.json");
		// The like request sends the row's activityId 6 as newsId.
		assertEquals("6", like.params.get("newsId"));
		assertEquals("0", like.params.get("type"));
	}
}

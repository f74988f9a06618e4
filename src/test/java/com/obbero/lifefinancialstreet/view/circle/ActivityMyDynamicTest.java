/*
 * Opens the user's own status list with one status, likes it from its row and waits for the red
 * like icon. It then deletes the status through the confirmation dialog and waits for the list to
 * empty.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.obbero.lifefinancialstreet.StartApp.shownRow;
import static com.obbero.lifefinancialstreet.StartApp.tap;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

/** My statuses, liking one and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMyDynamicTest extends CircleTestSupport {

	@Test
	public void aStatusIsLikedThenDeleted() throws Exception {
		server.answer("api/news/getMyNewsList.json", "{\"code\":1,\"data\":[{\"newsId\":\"n5\",\"userId\":\"u1\",\"type\":\"0\","
				+ "\"content\":\"今天天气好\",\"realName\":\"Amy\",\"isSupport\":\"0\",\"supportCount\":\"5\",\"commentCount\":\"0\",\"shareCount\":\"0\"}]}");
		server.answer("api/news/support.json", "{\"code\":1}");
		server.answer("api/news/delNews.json", "{\"code\":1}");
		ActivityMyDynamic screen = Robolectric.buildActivity(ActivityMyDynamic.class, new Intent(app, ActivityMyDynamic.class)).setup().get();
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listView1)).getRefreshableView();
		assertNotNull(idleUntil(() -> rows(list).getCount() == 1 ? true : null, 5000));
		View row = shownRow(list, list.getHeaderViewsCount());
		assertEquals("Amy", ((TextView) row.findViewById(R.id.real_name_tv)).getText().toString());

		tap(row.findViewById(R.id.zan_layout));
		// Liking an unliked status (isSupport 0) sends type 0.
		assertEquals("0", sent("api/news/support.json").params.get("type"));
		assertNotNull(idleUntil(() -> {
			// The row is looked up again on each poll, since the list may rebuild its rows after
			// the reply.
			TextView count = (TextView) shownRow(list, list.getHeaderViewsCount()).findViewById(R.id.support_count_tv);
			// Liked is read from the count's left compound drawable, which must come from
			// zan_red_icon.
			return shadowOf(count.getCompoundDrawables()[0]).getCreatedFromResId() == R.drawable.zan_red_icon ? true : null;
		}, 5000));

		// The delete icon is taken from a freshly looked-up row for the same reason.
		tap(shownRow(list, list.getHeaderViewsCount()).findViewById(R.id.delete_iv));
		Dialog ask = ShadowDialog.getLatestDialog();
		// Delete asks first; only delete_btn in that dialog sends delNews.
		tap(ask.findViewById(R.id.delete_btn));
		assertEquals("n5", sent("api/news/delNews.json").params.get("newsId"));
		// getMyNewsList still answers with the status, so an empty list means the screen removed
		// the row itself rather than through a reload.
		assertNotNull(idleUntil(() -> rows(list).getCount() == 0 ? true : null, 5000));
	}
}

/*
 * Opens a third-party welfare project by activityId 5 and checks what its page builds from the
 * detail and comment replies: the progress percentage, the partner page loaded in the WebView, and
 * the one comment row. Liking that comment sends support with type 0, and tapping it again sends
 * type 1.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A third-party welfare project, as the street page opens it: its progress, the partner's
 * page for this user, and its comments, one of which is liked.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityPublicWelfareDetailsThirdTest extends CircleTestSupport {

	@Test
	public void theProjectShowsItsProgressAndPartnerPageAndACommentIsLiked() throws Exception {
		// Type 2 with amount 200 and currentAmount 50, so the progress reads 50 / 200 = 25%.
		server.answer("api/commonweal/commonwealDetail.json", "{\"code\":1,\"data\":{\"activityId\":5,\"type\":2,\"title\":\"山区饮水\","
				+ "\"status\":0,\"amount\":200,\"currentAmount\":50,\"lxH5Url\":\"https://h5.partner.example/p/77\"}}");
		server.answer("api/commonweal/newsList.json", "{\"code\":1,\"data\":[{\"newsId\":\"n1\",\"userId\":\"u7\",\"type\":\"0\","
				+ "\"content\":\"加油\",\"realName\":\"小李\",\"supportCount\":\"3\",\"commentCount\":\"0\",\"shareCount\":\"0\","
				+ "\"isSupport\":\"0\",\"isAttention\":\"0\",\"images\":[],\"commentList\":[]}]}");
		server.answer("api/news/support.json", "{\"code\":1}");
		ActivityPublicWelfareDetailsThird page = Robolectric.buildActivity(ActivityPublicWelfareDetailsThird.class,
				new Intent(app, ActivityPublicWelfareDetailsThird.class).putExtra("activityId", 5)).setup().get();
		// The int extra 5 is sent as activityId "5".
		assertEquals("5", sent("api/commonweal/commonwealDetail.json").params.get("activityId"));
		ListView comments = (ListView) page.findViewById(R.id.listview_welfare_comment);
		assertNotNull(idleUntil(() -> comments.getAdapter().getCount() == 1 ? true : null, 5000));
		assertNotNull(idleUntil(() -> "25%".equals(((TextView) page.findViewById(R.id.tv_progress)).getText().toString()) ? true : null, 5000));
		// The partner URL from lxH5Url gets outer_uid=u1 and extra_params=77 appended, where 77
		// matches the URL's last path segment.
		assertEquals("https://h5.partner.example/p/77?outer_uid=u1&extra_params=77",
				shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

		// The expand control is tapped before the comment row is reached.
		StartApp.tap(page.findViewById(R.id.tv_click_to_expand));
		StartApp.tap(StartApp.shownRow(comments, 0).findViewById(R.id.zan_layout));
		BackendServer.Recorded like = sent("api/news/support.json");
		// The like request names comment n1 with type 0, since the comment was served with
		// isSupport 0.
		assertEquals("n1", like.params.get("newsId"));
		assertEquals("0", like.params.get("type"));
		// once liked, the same tap takes the like back
		idleUntil(() -> null, 500);
		StartApp.tap(StartApp.shownRow(comments, 0).findViewById(R.id.zan_layout));
		// The second request is awaited by count, and then its type must be 1.
		assertNotNull(idleUntil(() -> server.requests("api/news/support.json").size() == 2 ? true : null, 5000));
		assertEquals("1", server.requests("api/news/support.json").get(1).params.get("type"));
	}
}

/*
 * Posts a status from the send icon of the home page's circle tab. openComposer walks there and
 * returns the composer, pick hands picture URLs to it through its static instance, and send taps
 * the title bar's publish text. One test expects the text and both pictures in the publish body.
 * The other expects an empty post refused with no request, a failed reply shown as its message,
 * and a retry that sends again.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.obbero.lifefinancialstreet.StartApp.tap;

import android.content.Intent;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Images;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Posting a status with pictures from the circle tab's send icon. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySendStateTest extends CircleTestSupport {

	private ActivitySendState openComposer() throws Exception {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, new Intent(app, HomePageActivity.class)).setup().get();
		tap(home.findViewById(R.id.tv_tab_circle));
		// The send icon is awaited after switching tabs, and is tapped only once it can be found.
		assertNotNull(idleUntil(() -> home.findViewById(R.id.send_state_iv), 5000));
		tap(home.findViewById(R.id.send_state_iv));
		return next(home, ActivitySendState.class);
	}

	/**
	 * Each URL becomes one Images entry, kept in the given order.
	 */
	private static void pick(String... urls) {
		ArrayList<Images> picked = new ArrayList<>();
		for (String url : urls) {
			Images image = new Images();
			image.setUrl(url);
			picked.add(image);
		}
		// as PhotoActivity hands the album's uploaded pictures over
		ActivitySendState.instance.addImagesArray(picked);
	}

	private static void send(ActivitySendState composer) {
		tap(((TitleBar) composer.findViewById(R.id.title_bar)).getRight_tv());
	}

	@Test
	public void aStatusWithPicturesIsPosted() throws Exception {
		server.answer("api/news/publish.json", "{\"code\":1,\"data\":{\"newsId\":\"n1\"}}");
		ActivitySendState composer = openComposer();
		type(composer.findViewById(android.R.id.content), R.id.content_et, "春天来了");
		pick("news/a.jpg", "news/b.jpg");
		send(composer);
		JSONObject post = new JSONObject(sent("api/news/publish.json").params.get("jsonData"));
		assertEquals("春天来了", post.getString("content"));
		// Picture URLs are joined with a comma in the order picked.
		assertEquals("news/a.jpg,news/b.jpg", post.getString("image"));
		assertNotNull(idleUntil(() -> toast("发布成功！"), 5000));
		assertTrue(composer.isFinishing());
	}

	@Test
	public void anEmptyStatusIsRefusedAndAFailedOneCanBeSentAgain() throws Exception {
		// Every publish gets a code 0 reply, whose message should be shown as a toast.
		server.answer("api/news/publish.json", "{\"code\":0,\"message\":\"系统繁忙\"}");
		ActivitySendState composer = openComposer();
		send(composer);
		// The empty send shows the warning at once, without a request.
		assertEquals("请输入内容或选择图片！", ShadowToast.getTextOfLatestToast());
		pick("news/a.jpg");
		// With one picture the post is valid, so the first request goes out and fails.
		send(composer);
		assertNotNull(idleUntil(() -> toast("系统繁忙"), 5000));
		send(composer);
		// Only two requests are recorded, one failed send plus one retry, so the failure left the
		// composer able to send again.
		assertNotNull(idleUntil(() -> server.requests("api/news/publish.json").size() == 2 ? true : null, 5000));
		// The retry still carries the picture, so the failed attempt did not clear it.
		assertEquals("news/a.jpg", new JSONObject(server.requests("api/news/publish.json").get(1).params.get("jsonData")).getString("image"));
	}
}

/*
 * Posts to a group's feed from a composer opened with groupId g2. openComposer logs in before
 * opening the screen, and the tests then tap the title bar's publish text. One test checks the
 * publish body and the RESULT_OK finish; the other checks that an empty post only toasts.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A post to the group's feed. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySendGroupStateTest extends GroupTestSupport {

	/**
	 * logIn comes before open, so the composer starts with a signed-in user.
	 */
	private ActivitySendGroupState openComposer() {
		logIn();
		return open(ActivitySendGroupState.class, new Intent().putExtra("groupId", "g2"));
	}

	@Test
	public void aPostGoesToTheGroupAndReturnsToTheFeed() throws Exception {
		server.answer("api/news/publish.json", "{\"code\":1,\"data\":{\"newsId\":\"n1\"}}");
		ActivitySendGroupState composer = openComposer();
		TitleBar title = (TitleBar) composer.findViewById(R.id.title_bar);
		((EditText) composer.findViewById(R.id.content_et)).setText("今晚一起跑步");
		// Once content is typed, publish is enabled, so the tap below can send.
		assertTrue(title.getRight_tv().isEnabled());
		StartApp.tap(title.getRight_tv());
		// The post body arrives as a JSON string in the jsonData parameter.
		JSONObject post = new JSONObject(request("api/news/publish.json", 1).params.get("jsonData"));
		assertEquals("今晚一起跑步", post.getString("content"));
		assertEquals("g2", post.getString("groupId"));
		// Group posts go out as type 2, with the group id taken from the extra.
		assertEquals("2", post.getString("type"));
		assertNotNull(idleUntil(() -> composer.isFinishing() ? Boolean.TRUE : null, 5000));
		// The composer finishes with RESULT_OK, handing that result back to the screen that
		// started it.
		assertEquals(Activity.RESULT_OK, shadowOf(composer).getResultCode());
		// toast returns the text only when such a toast was shown, so the equality also proves it
		// appeared.
		assertEquals("发布成功！", toast("发布成功！"));
	}

	@Test
	public void anEmptyPostIsNotSent() throws Exception {
		ActivitySendGroupState composer = openComposer();
		StartApp.tap(((TitleBar) composer.findViewById(R.id.title_bar)).getRight_tv());
		// Nothing typed and no picture chosen, so publish only warns.
		assertEquals("请输入内容或选择图片！", toast("请输入内容或选择图片！"));
		// Idles 300 ms so that a request sent late would still be recorded before the check.
		idleUntil(() -> null, 300);
		assertTrue(server.requests("api/news/publish.json").isEmpty());
	}
}

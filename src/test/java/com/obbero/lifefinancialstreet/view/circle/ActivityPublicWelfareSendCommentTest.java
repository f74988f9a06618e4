/*
 * Writes a comment with two pictures on a welfare project. The project page opens the composer,
 * and the composer publishes through news/publish. A RESULT_OK delivered back to the page then
 * makes it request its comment list a second time. The composer's static instance is used to hand
 * in the pictures.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.bean.Images;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A comment with pictures on a welfare project, written from the project's page, which then reloads its comments. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPublicWelfareSendCommentTest extends CircleTestSupport {

	@Test
	public void aCommentWithPicturesIsPublishedToTheProject() throws Exception {
		// Only the publish endpoint gets a stubbed reply, while the page's own requests are only
		// counted.
		server.answer("api/news/publish.json", "{\"code\":1,\"data\":\"n8\"}");
		ActivityPublicWelfareDetailsThird page = Robolectric.buildActivity(ActivityPublicWelfareDetailsThird.class,
				new Intent(app, ActivityPublicWelfareDetailsThird.class).putExtra("activityId", 5)).setup().get();
		// The page asks for its comments on start, and this is the first of the two newsList
		// requests the test counts.
		assertNotNull(sent("api/commonweal/newsList.json"));
		StartApp.tap(page.findViewById(R.id.tv_comment));
		// The starting Intent is peeked, not consumed, so next can still open the composer and the
		// same Intent can later carry the result back.
		Intent started = shadowOf(page).peekNextStartedActivity();
		ActivityPublicWelfareSendComment composer = next(page, ActivityPublicWelfareSendComment.class);
		type(composer.findViewById(android.R.id.content), R.id.content_et, "一起加油");
		ArrayList<Images> picked = new ArrayList<>();
		for (String url : new String[]{"news/w1.jpg", "news/w2.jpg"}) {
			Images image = new Images();
			image.setUrl(url);
			picked.add(image);
		}
		// as PhotoActivity hands the album's uploaded pictures over
		ActivityPublicWelfareSendComment.activityPublicWelfareSendComment.addImagesArray(picked);
		// Publish sits on the title bar's right text.
		StartApp.tap(((TitleBar) composer.findViewById(R.id.title_bar)).getRight_tv());

		JSONObject post = new JSONObject(sent("api/news/publish.json").params.get("jsonData"));
		assertEquals("一起加油", post.getString("content"));
		// Type 3 and activityId 5 come from the project the composer was opened for. The two
		// picture URLs are joined with a comma, in the order picked.
		assertEquals("3", post.getString("type"));
		assertEquals("5", post.getString("activityId"));
		assertEquals("news/w1.jpg,news/w2.jpg", post.getString("image"));
		assertNotNull(idleUntil(() -> toast("发布成功"), 5000));
		// The composer closes itself after a successful publish.
		assertTrue(composer.isFinishing());

		// Handing RESULT_OK back for the started Intent makes the page reload, which shows as a
		// second newsList request.
		shadowOf(page).receiveResult(started, Activity.RESULT_OK, null);
		assertNotNull(idleUntil(() -> server.requests("api/commonweal/newsList.json").size() == 2 ? true : null, 5000));
	}
}

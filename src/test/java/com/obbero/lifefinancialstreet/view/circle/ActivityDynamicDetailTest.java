/*
 * Opens a status detail whose comment list holds one comment, writes a comment through the comment
 * dialog, and checks the request parameters, the success toast and the list reload. The
 * comment-list reply is replaced before sending, so the first fetch returns one entry and any
 * later fetch returns two.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.obbero.lifefinancialstreet.StartApp.tap;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A comment written on a status reaches the server and then the status's comment list. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDynamicDetailTest extends CircleTestSupport {

	@Test
	public void aCommentIsSentAndListed() throws Exception {
		server.answer("api/news/detail.json", "{\"code\":1,\"data\":{\"newsId\":\"n3\",\"userId\":\"u2\",\"content\":\"早安\","
				+ "\"images\":[],\"lfNewsSupports\":[]}}");
		server.answer("api/news/getNewsCommentList.json", "{\"code\":1,\"data\":[{\"commentId\":\"c0\",\"newsId\":\"n3\",\"commentUserId\":\"u2\",\"content\":\"早\",\"crType\":\"0\",\"commentUserName\":\"Bob\",\"repliedUserId\":\"0\"}]}");
		server.answer("api/news/comment.json", "{\"code\":1,\"data\":{}}");
		// as the street feed opens a status
		ActivityDynamicDetail detail = Robolectric.buildActivity(ActivityDynamicDetail.class,
				new Intent(app, ActivityDynamicDetail.class).putExtra("newsId", "n3")).setup().get();
		ListView list = (ListView) detail.findViewById(android.R.id.list);
		// The comment list is fetched as part of opening the screen, before anything is tapped.
		assertNotNull(sent("api/news/getNewsCommentList.json"));
		assertNotNull(idleUntil(() -> rows(list).getCount() == 1 ? true : null, 5000));
		// Re-answering the same path changes what later fetches get, so the row count can reach 2
		// only if the screen asks for the list again after commenting.
		server.answer("api/news/getNewsCommentList.json", "{\"code\":1,\"data\":[{\"commentId\":\"c0\",\"newsId\":\"n3\",\"commentUserId\":\"u2\",\"content\":\"早\",\"crType\":\"0\",\"commentUserName\":\"Bob\",\"repliedUserId\":\"0\"},{\"commentId\":\"c1\",\"newsId\":\"n3\","
				+ "\"commentUserId\":\"u1\",\"content\":\"同乐\",\"crType\":\"0\",\"commentUserName\":\"Amy\",\"repliedUserId\":\"0\"}]}");

		tap(detail.findViewById(R.id.comment_tv));
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.comment_content_et)).setText("同乐");
		tap(dialog.findViewById(R.id.comment_btn));
		BackendServer.Recorded comment = sent("api/news/comment.json");
		assertEquals("同乐", comment.params.get("content"));
		assertEquals("n3", comment.params.get("newsId"));
		// crType 0 matches the crType of the comments already listed, which carry repliedUserId 0.
		assertEquals("0", comment.params.get("crType"));
		assertNotNull(idleUntil(() -> toast("评论成功"), 5000));
		// Only the re-answered list holds c1, so the second row comes from the refetch.
		assertNotNull(idleUntil(() -> rows(list).getCount() == 2 ? true : null, 5000));
	}
}

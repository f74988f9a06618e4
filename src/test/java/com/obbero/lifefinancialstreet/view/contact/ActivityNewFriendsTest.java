/*
 * Lists one pending friend request from a scripted reply and taps accept on its row. A success
 * reply must send the request's friendId and start ChatActivity with the requester's userId. A
 * reply with code -1 must toast the server's message. Opening the list also clears the stored
 * unread invite count.
 */
package com.obbero.lifefinancialstreet.view.contact;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.shownRow;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.ease.db.InviteMessgeDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** New-friend requests, accepted (the chat opens with a greeting) or failing with the server's message. */
@RunWith(RobolectricTestRunner.class)
public class ActivityNewFriendsTest extends ChatTestSupport {

	@Before
	public void setUp() throws Exception {
		// friendId f9 identifies the request and userId u9 the person; each is checked in a
		// different place below.
		server.answer("api/chat/newFriendList.json", "{\"code\":1,\"data\":[{\"friendId\":\"f9\",\"userId\":\"u9\","
				+ "\"realName\":\"Dan\",\"status\":\"0\",\"validateMsg\":\"我是Dan\"}]}");
	}

	/**
	 * Waits for the single row, then returns its view as laid out, so its children can be read and
	 * tapped.
	 */
	private View openFirstRow(ActivityNewFriends activity) throws Exception {
		ListView list = (ListView) activity.findViewById(R.id.listView);
		assertNotNull(idleUntil(() -> list.getAdapter().getCount() == 1 ? true : null, 5000));
		return shownRow(list, 0);
	}

	@Test
	public void acceptingSendsTheRequestAndOpensTheChat() throws Exception {
		// A nonzero count is seeded, so the later zero shows that opening the screen reset it.
		new InviteMessgeDao(app).saveUnreadMessageCount(2);
		server.answer("api/chat/receiveFriendApply.json", "{\"code\":1}");
		ActivityNewFriends activity = Robolectric.buildActivity(ActivityNewFriends.class).setup().get();
		View row = openFirstRow(activity);
		assertEquals("Dan", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals(0, new InviteMessgeDao(app).getUnreadMessagesCount());

		tap(row.findViewById(R.id.tv_accept));
		// The chat starts only after the asynchronous accept reply, so the test polls for it.
		Intent chat = idleUntil(() -> shadowOf(activity).getNextStartedActivity(), 5000);
		assertEquals("f9", server.requests("api/chat/receiveFriendApply.json").get(0).params.get("friendId"));
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat opens with the person's userId u9, not the request id f9.
		assertEquals("u9", chat.getStringExtra("userId"));
	}

	@Test
	public void aRefusedAcceptShowsTheServersMessage() throws Exception {
		// code -1 reaches the screen as a result (0 is a failure the screen ignores) but is not the accepted 1
		server.answer("api/chat/receiveFriendApply.json", "{\"code\":-1,\"message\":\"申请已失效\"}");
		ActivityNewFriends activity = Robolectric.buildActivity(ActivityNewFriends.class).setup().get();
		tap(openFirstRow(activity).findViewById(R.id.tv_accept));
		assertNotNull(idleUntil(() -> "申请已失效".equals(ShadowToast.getTextOfLatestToast()) ? true : null, 5000));
	}
}

/*
 * Opens another user's home page for user id 7 and walks through three steps: following them,
 * sending a friend request through the dialog, and opening the private-letter screen. Each step
 * taps a control, checks the recorded request's parameters and waits for the visible outcome, so
 * the steps run in order on one page instance. The chat client is logged out in finally, so its
 * shared instance is reset even when an assertion fails.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.obbero.lifefinancialstreet.StartApp.tap;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Another person's home page; following them, asking to be friends and writing a private letter. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPersonHomePageTest extends CircleTestSupport {

	@Test
	public void aPersonIsFollowedAskedToBeAFriendAndWrittenTo() throws Exception {
		// A stored password value is put in place before the page is built.
		UserInfoUtil.init(app).putValue("password", "pw");
		server.answer("api/getUserInfo.json", "{\"code\":1,\"data\":{\"userId\":\"7\",\"realName\":\"Bob\",\"name\":\"王博\","
				+ "\"isFriend\":0,\"isFollow\":0,\"fansCount\":\"4\",\"attentionCount\":\"2\",\"privated\":\"1\",\"tagList\":[{\"tagId\":1,\"name\":\"跑步\"}]}}");
		server.answer("api/user/attention.json", "{\"code\":1}");
		server.answer("api/chat/addFriend.json", "{\"code\":1}");
		// The userId extra chooses whose page loads, and the same 7 shows up as pk in the profile
		// request.
		ActivityPersonHomePage page = Robolectric.buildActivity(ActivityPersonHomePage.class,
				new Intent(app, ActivityPersonHomePage.class).putExtra("userId", "7")).setup().get();
		try {
			assertEquals("7", sent("api/getUserInfo.json").params.get("pk"));
			TextView fans = (TextView) page.findViewById(R.id.fans_count_tv);
			// The fans text is awaited until it includes the served fansCount 4, which shows the
			// profile reply was applied.
			assertNotNull(idleUntil(() -> fans.getText().toString().contains("4") ? true : null, 5000));
			// their tags show; the add-tags prompt and its button hide with their row
			assertFalse(page.findViewById(R.id.tv_add_tags).isShown());

			tap(page.findViewById(R.id.iv_attention));
			// The follow request sends its body as a jsonData string, so the check looks for the
			// followed id inside that text.
			assertTrue(sent("api/user/attention.json").params.get("jsonData").contains("\"userBId\":\"7\""));
			// After a successful follow the count moves from 4 to 5 and reads 粉丝5.
			assertNotNull(idleUntil(() -> "粉丝5".equals(fans.getText().toString()) ? true : null, 5000));

			// The message control opens a dialog for the friend request, and the latest dialog is
			// the one just shown.
			tap(page.findViewById(R.id.send_message_layout));
			Dialog ask = ShadowDialog.getLatestDialog();
			((EditText) ask.findViewById(R.id.input_et)).setText("我是Amy");
			tap(ask.findViewById(R.id.ok_btn));
			// The request carries the page's user id as friendUserId and the typed text as msg.
			BackendServer.Recorded friend = sent("api/chat/addFriend.json");
			assertEquals("7", friend.params.get("friendUserId"));
			assertEquals("我是Amy", friend.params.get("msg"));
			assertNotNull(idleUntil(() -> toast("申请发送成功"), 5000));

			// The title bar's right text starts the private-letter screen, passing the page's user
			// id as receiverUserId.
			tap(page.findViewById(R.id.right_tv));
			Intent letter = shadowOf(page).getNextStartedActivity();
			assertEquals(ActivitySendPrivateLetter.class.getName(), letter.getComponent().getClassName());
			assertEquals("7", letter.getStringExtra("receiverUserId"));
		} finally {
			// EMClient.getInstance() returns an instance shared across tests, so it is logged out
			// whatever the outcome.
			EMClient.getInstance().logout(true, null);
		}
	}
}

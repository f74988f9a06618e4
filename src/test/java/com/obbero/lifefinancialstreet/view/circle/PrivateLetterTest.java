/*
 * Opens the message tab on tab 1 and waits for its list to bind the one conversation from
 * message/list.json. It then opens that conversation's letters screen, writes a letter in the send
 * screen, and sends it from the title bar. It checks that save.json's jsonData names the other
 * party and the typed text, and that the toast 发送成功！ shows.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static com.obbero.lifefinancialstreet.StartApp.tapRow;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.message.FragmentMessageTab;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The letters tab lists the conversations; one opens, and a letter is written back. */
@RunWith(RobolectricTestRunner.class)
public class PrivateLetterTest extends CircleTestSupport {

	@Test
	public void aConversationOpensAndALetterIsSent() throws Exception {
		// The message is from u2 to the logged-in u1, so the conversation's other party is u2.
		server.answer("api/message/list.json", "{\"code\":1,\"data\":[{\"messageId\":\"9\",\"content\":\"你好\","
				+ "\"senderUserId\":\"u2\",\"receiverUserId\":\"u1\",\"name\":\"Bob\",\"releaseTime\":\"2030-01-02 10:00\"}]}");
		server.answer("api/message/getMessageDetailList.json", "{\"code\":1,\"data\":[]}");
		server.answer("api/message/save.json", "{\"code\":1,\"message\":\"ok\"}");
		FragmentMessageTab tab = Robolectric.buildActivity(FragmentMessageTab.class,
				new Intent(app, FragmentMessageTab.class).putExtra("tab", 1)).setup().get();
		// The list is looked up inside the wait because it, or its adapter, may not exist until
		// the tab builds its content.
		ListView list = idleUntil(() -> {
			ListView l = (ListView) tab.findViewById(android.R.id.list);
			return l != null && l.getAdapter() != null && rows(l).getCount() == 1 ? l : null;
		}, 5000);
		assertNotNull(list);
		// rows skips the header, so index 0 here is the conversation itself.
		assertEquals("Bob", ((TextView) rows(list).getView(0, null, list).findViewById(R.id.tv_name)).getText().toString());
		// the library's list has its pull header at position 0, so the first row is position 1
		tapRow(list, 1);
		ActivityPrivateLetter letters = next(tab, ActivityPrivateLetter.class);
		// The letters screen is opened for the sender, u2, not for the logged-in receiver.
		assertEquals("u2", letters.getIntent().getStringExtra("receiverUserId"));

		tap(letters.findViewById(R.id.send_private_letter_layout));
		ActivitySendPrivateLetter write = next(letters, ActivitySendPrivateLetter.class);
		// Sets the EditText's text directly rather than through key events.
		type(write.findViewById(android.R.id.content), R.id.content_et, "明天见");
		// The send action is the title bar's right text view.
		tap(((TitleBar) write.findViewById(R.id.title_bar)).getRight_tv());
		BackendServer.Recorded save = sent("api/message/save.json");
		JSONObject letter = new JSONObject(save.params.get("jsonData"));
		assertEquals("u2", letter.getString("receiverUserId"));
		assertEquals("明天见", letter.getString("content"));
		// ShadowToast matches the exact text, including the full-width exclamation mark.
		assertNotNull(idleUntil(() -> toast("发送成功！"), 5000));
	}
}

/*
 * Types a key into the search screen, submits it with the keyboard's search action, and checks
 * that the key is sent as searchKey and that one group plus one friend fill the list. Tapping the
 * first row, the group, must open its chat with the chat id and the group id as separate extras.
 */
package com.obbero.lifefinancialstreet.view.contact;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.obbero.lifefinancialstreet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching friends and groups from the contacts hub; a found group opens its chat. */
@RunWith(RobolectricTestRunner.class)
public class SearchFriendOrGroupActivityTest extends ChatTestSupport {

	@Test
	public void theTypedKeyIsSearchedAndAFoundGroupOpensItsChat() throws Exception {
		// One group and one friend give two rows; the group carries both groupId and emGroupId,
		// which the chat intent receives under different extras.
		server.answer("api/chat/searchFriendAndGroup.json", "{\"code\":1,\"data\":{"
				+ "\"groupList\":[{\"groupId\":\"g1\",\"emGroupId\":\"em1\",\"name\":\"读书会\"}],"
				+ "\"friendList\":[{\"fuserId\":\"u2\",\"realName\":\"Bob\"}]}}");
		SearchFriendOrGroupActivity search = Robolectric.buildActivity(SearchFriendOrGroupActivity.class).setup().get();
		EditText key = (EditText) search.findViewById(R.id.tv_search);
		key.setText("读");
		// Fires the same editor action the keyboard's search key sends; the request is only
		// checked after this.
		key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ListView list = (ListView) search.findViewById(R.id.listView1);
		assertNotNull(idleUntil(() -> list.getAdapter().getCount() == 2 ? true : null, 5000));
		// The first recorded search request must carry the typed key unchanged as searchKey.
		assertEquals("读", server.requests("api/chat/searchFriendAndGroup.json").get(0).params.get("searchKey"));

		// Row 0 is the group, so the chat gets em1 as its userId extra and g1 as its groupId
		// extra.
		tapRow(list, 0);
		Intent chat = shadowOf(search).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("em1", chat.getStringExtra("userId"));
		assertEquals("g1", chat.getStringExtra("groupId"));
	}
}

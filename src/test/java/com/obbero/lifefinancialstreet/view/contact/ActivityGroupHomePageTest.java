/*
 * Reaches a group's home page the way a user would. A chat opened with a group card extra sends
 * that card, and tapping the card's bubble starts ActivityGroupHomePage. The test builds that page
 * from the started Intent. The page then loads the group info and its members, and joining must
 * change the button text once the join reply succeeds.
 */
package com.obbero.lifefinancialstreet.view.contact;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.shownRow;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.GroupChatBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A group's home page, opened from a group card, and joining the group. */
@RunWith(RobolectricTestRunner.class)
public class ActivityGroupHomePageTest extends ChatTestSupport {

	@Test
	public void theHomePageListsTheMembersAndJoinSendsTheRequest() throws Exception {
		// isJoin 0 means the user is not yet a member, so the button starts with the join label.
		server.answer("api/chat/getGroupInfo.json", "{\"code\":1,\"data\":{\"creatorId\":\"u2\",\"groupId\":\"g1\","
				+ "\"name\":\"读书会\",\"image\":\"\",\"introduce\":\"每周一本\",\"isJoin\":\"0\"}}");
		server.answer("api/chat/groupMember.json", "{\"code\":1,\"data\":[{\"userId\":\"u2\",\"realName\":\"Bob\"}]}");
		server.answer("api/chat/joinGroup.json", "{\"code\":1}");
		GroupChatBean card = new GroupChatBean();
		card.setGroupId("g1");
		// Only the id and name are set on the card; the page's join request is checked for this
		// groupId.
		card.setName("读书会");
		// the card as the group details send it into a chat; a tap on it opens the page
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("userId", "u2")
				.putExtra("type_goto_chat", true).putExtra("group", card)).setup().get();
		ListView rows = ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
		// The last message row is getCount minus footers minus one. For example, 2 rows with 1
		// footer gives 2 - 1 - 1 = 0.
		tap(shownRow(rows, rows.getCount() - rows.getFooterViewsCount() - 1).findViewById(R.id.bubble));
		// The page is built from the exact Intent the bubble tap started, so its extras come from
		// the card.
		ActivityGroupHomePage page = Robolectric.buildActivity(ActivityGroupHomePage.class,
				shadowOf(chat).getNextStartedActivity()).setup().get();
		GridView members = (GridView) page.findViewById(R.id.gridView);
		assertNotNull(idleUntil(() -> members.getAdapter().getCount() == 1 ? true : null, 5000));
		// Renders the first grid cell through the adapter to read the name it shows.
		assertEquals("Bob", ((TextView) members.getAdapter().getView(0, null, members).findViewById(R.id.tv_name)).getText().toString());

		Button join = (Button) page.findViewById(R.id.btn_join);
		assertEquals("加入群", join.getText().toString());
		tap(join);
		// The test polls because the label changes only after the asynchronous join reply.
		assertNotNull(idleUntil(() -> "已加入".equals(join.getText().toString()) ? true : null, 5000));
		assertEquals("g1", server.requests("api/chat/joinGroup.json").get(0).params.get("groupId"));
		assertEquals("您已成功加入该群组", ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Runs one-to-one chats through the Hyphenate client. Each test opens ChatActivity with the extras
 * a caller would pass and sends a text, a name card or a team card. It reads the message back from
 * the client's conversation with u2 and taps the shown card to check which screen it starts. Every
 * chat opened is kept in chats and torn down after each test, so no live chat keeps listening into
 * the next test.
 */
package com.obbero.lifefinancialstreet.view.contact;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.shownRow;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static com.obbero.lifefinancialstreet.StartApp.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.FriendBean;
import com.obbero.lifefinancialstreet.bean.StockTeamBean;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.circle.ActivityPersonHomePage;
import com.obbero.lifefinancialstreet.view.stock.ActivityStockTeamDetails;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A one-to-one chat, and the conversation it makes in the contacts hub. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends ChatTestSupport {

	/**
	 * Holds the controllers of each chat opened in the current test; JUnit builds a new test
	 * instance for every test, so the list starts empty.
	 */
	private final List<ActivityController<ChatActivity>> chats = new ArrayList<>();

	/** Opens a chat as the app does; closeChats() ends it, so that it hears no later test's messages. */
	private ChatActivity open(Intent intent) {
		// The controller, not just the activity, is kept so that closeChats can later drive the
		// activity's lifecycle.
		ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
		chats.add(chat);
		return chat.get();
	}

	@After
	public void closeChats() {
		for (ActivityController<ChatActivity> chat : chats) {
			// Drives each chat through pause, stop and destroy, in that order.
			chat.pause().stop().destroy();
		}
	}

	/** As the person home page starts a chat with user u2. */
	private Intent chatWithBob() {
		// Sets the single chat type and the two nicknames that the title and message attributes
		// use.
		return new Intent(app, ChatActivity.class)
				.putExtra("userId", "u2")
				.putExtra("chatType", EaseConstant.CHATTYPE_SINGLE)
				.putExtra("myNickName", "Amy")
				.putExtra("toNickName", "Bob");
	}

	@Test
	public void aTypedMessageIsSentShownAndListedAsAConversation() throws Exception {
		ChatActivity chat = open(chatWithBob());
		assertNotNull(findText(chat.findViewById(R.id.title_bar), "Bob"));

		// The input field is found as the first EditText under the input menu.
		EditText input = (EditText) findFirst(chat.findViewById(R.id.input_menu), EditText.class);
		input.setText("你好");
		// Sending is triggered by the button with that label.
		tap(findText(chat.findViewById(R.id.input_menu), "发送"));

		// The sent message is read straight from the client's conversation for u2, before the list
		// is checked.
		EMMessage sent = EMClient.getInstance().chatManager().getConversation("u2").getLastMessage();
		assertEquals("你好", ((EMTextMessageBody) sent.getBody()).getMessage());
		// The sender's nickname travels as a message attribute, with an empty default if it is
		// missing.
		assertEquals("Amy", sent.getStringAttribute("myNickName", ""));
		assertNotNull(idleUntil(() -> findText(chat.findViewById(R.id.message_list), "你好"), 5000));
		// Sending also posts a chat log request; the test waits for it because it is asynchronous.
		assertNotNull(idleUntil(() -> server.requests("api/statistic/chatLog.json").isEmpty() ? null : true, 5000));

		RelationShipActivity hub = Robolectric.buildActivity(RelationShipActivity.class).setup().get();
		ListView conversations = (ListView) hub.findViewById(R.id.list);
		// A contacts hub built afterwards must list exactly one conversation.
		assertEquals(1, conversations.getAdapter().getCount());
	}

	@Test
	public void aNameCardSentFromTheChooserShowsAsANameCardRow() throws Exception {
		FriendBean friend = new FriendBean();
		friend.setUserId("u3");
		friend.setNickname("Carl");
		friend.setTrueName("王卡尔");
		friend.setPosition("经理");
		friend.setIndustry("金融");
		friend.setCorp("街道银行");
		// type_goto_chat together with a friend extra makes the chat send that friend's card on
		// opening, without any tap.
		ChatActivity chat = open(chatWithBob().putExtra("type_goto_chat", true).putExtra("friend", friend));

		EMMessage card = EMClient.getInstance().chatManager().getConversation("u2").getLastMessage();
		// cardType 2 is the friend's card and cardId holds their user id; the user's own card
		// further down uses cardType 1.
		assertEquals("2", card.getStringAttribute("cardType", ""));
		assertEquals("u3", card.getStringAttribute("cardId", ""));
		TextView name = (TextView) chat.findViewById(R.id.tv_namecard_name);
		// The name shows the nickname with the true name in parentheses, and position and industry
		// are joined by a bar.
		assertEquals("Carl(王卡尔)", name.getText().toString());
		assertEquals("经理|金融", ((TextView) chat.findViewById(R.id.tv_namecard_position_and_industry)).getText().toString());
		// Tapping the card must open the home page of the person on the card.
		assertEquals("u3", opened(chat, ActivityPersonHomePage.class).getStringExtra("userId"));
	}

	@Test
	public void myOwnNameCardIsSentAfterConfirmingAndShowsWithMyPhone() throws Exception {
		// Stored before the chat opens, so the user's own card can show it.
		UserInfoUtil.init(app).putValue("telephone", "010-88886666");
		ChatActivity chat = open(chatWithBob());
		tap(findText(chat.findViewById(R.id.input_menu), "名片"));
		// The card button only shows a confirm dialog; its ok button sends the card.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));

		EMMessage card = EMClient.getInstance().chatManager().getConversation("u2").getLastMessage();
		assertEquals("1", card.getStringAttribute("cardType", ""));
		assertEquals("u1", card.getStringAttribute("cardId", ""));
		// The test polls for the phone view, which appears once the card row is shown. Its text
		// prefixes the number with a colon and a space.
		TextView phone = idleUntil(() -> (TextView) chat.findViewById(R.id.tv_namecard_phone), 5000);
		assertEquals(": 010-88886666", phone.getText().toString());
		assertEquals("Amy(李艾米)", ((TextView) chat.findViewById(R.id.tv_namecard_name)).getText().toString());
		assertEquals("u1", opened(chat, ActivityPersonHomePage.class).getStringExtra("userId"));
	}

	@Test
	public void aTeamCardSentFromTheChooserOpensTheTeam() throws Exception {
		server.answer("api/stock/userIsJoinTeam.json", "{\"code\":1,\"data\":{\"isJoin\":\"0\",\"isCancel\":\"0\"}}");
		// Built by Gson from JSON, so only teamId and teamName are set.
		StockTeamBean team = new com.google.gson.Gson().fromJson("{\"teamId\":\"t7\",\"teamName\":\"金牛队\"}", StockTeamBean.class);
		ChatActivity chat = open(chatWithBob().putExtra("type_goto_chat", true).putExtra("team", team));
		// A team card must open the team details with its teamId.
		assertEquals("t7", opened(chat, ActivityStockTeamDetails.class).getStringExtra("teamId"));
	}

	/** Taps the card of the chat's last message as a user would; what it opened. */
	private static Intent opened(ChatActivity chat, Class<?> screen) throws Exception {
		// Same row arithmetic as above: for example, 3 rows with 1 footer taps index 3 - 1 - 1 =
		// 1.
		ListView rows = ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
		tap(shownRow(rows, rows.getCount() - rows.getFooterViewsCount() - 1).findViewById(R.id.bubble));
		// The supplier yields null until an activity has been started.
		Intent intent = idleUntil(() -> shadowOf(chat).getNextStartedActivity(), 5000);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Searches depth first, returning root itself if it matches, else the first match in child
	 * order, or null if there is none.
	 */
	private static android.view.View findFirst(android.view.View root, Class<?> type) {
		if (type.isInstance(root)) {
			return root;
		}
		if (root instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				android.view.View found = findFirst(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}

/*
 * Opens a joined reward's room from a fixed reward-detail answer and checks its header, its chat
 * and its trade button. openRoom logs into chat first, since the room carries a chat conversation.
 * It then answers the detail request, opens the room with the extras the outline passes and waits
 * until the title shows the answered slogan, so each test starts from a loaded room. One test
 * sends a chat line and reads it back from the chat client's conversation and from the message
 * list. The other answers the account lookup and checks the URL handed to the stock web page.
 */
package com.obbero.lifefinancialstreet.view.stock;

import static com.obbero.lifefinancialstreet.view.contact.ChatTestSupport.chatLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A joined reward's room: its state, its chat and the way to trade for it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRewardDetailTest extends StockTestSupport {

	/** The room as the outline opens it after joining. */
	private ActivityRewardDetail openRoom() throws Exception {
		chatLogin();
		// remainingSecond 90061 is 86400 + 3600 + 60 + 1, which is one day, one hour, one minute
		// and one second. The header shows it as 1天1小时1分, with the second dropped.
		server.answer("api/reward/rewardDetail.json", "{\"code\":1,\"data\":{\"rewardId\":31,\"userId\":3,\"slogan\":\"一周翻倍\",\"status\":1,"
				+ "\"isOpen\":1,\"peopleFull\":0,\"rewardMoney\":100,\"totalCount\":5,\"joinCount\":3,\"dataType\":0,\"emId\":\"em31\","
				+ "\"remainingSecond\":90061,\"challengeList\":[]}}");
		Intent intent = new Intent().putExtra("rewardId", 31).putExtra("userId", "em31").putExtra("memberName", "")
				.putExtra("myNickName", "Amy").putExtra("myAvatarURLPath", "").putExtra("groupNickName", "")
				.putExtra("groupAvatarURLPath", "").putExtra("groupId", "em31").putExtra("chatType", 2);
		ActivityRewardDetail room = open(ActivityRewardDetail.class, intent);
		// The rewardId extra is an int, but it goes out as the string "31".
		assertEquals("31", first("api/reward/rewardDetail.json").params.get("rewardId"));
		TextView title = (TextView) room.findViewById(R.id.tv_reward_title);
		// The detail answer arrives asynchronously, so the test idles until the title holds the
		// slogan, giving up after 5000.
		assertNotNull(idleUntil(() -> "一周翻倍".equals(title.getText().toString()) ? title : null, 5000));
		return room;
	}

	@Test
	public void theRoomShowsTheRewardAndCarriesItsChat() throws Exception {
		ActivityRewardDetail room = openRoom();
		// isOpen 1 is shown as the private label.
		assertEquals("私密", ((TextView) room.findViewById(R.id.tv_reward_private)).getText().toString());
		// The count reads joinCount over totalCount, 3 of 5.
		assertEquals("人数：3/5", ((TextView) room.findViewById(R.id.tv_reward_number)).getText().toString());
		assertEquals("倒计时：1天1小时1分", ((TextView) room.findViewById(R.id.tv_reward_time)).getText().toString());
		((EditText) room.findViewById(R.id.et_input)).setText("加油");
		settle();
		StartApp.tap(room.findViewById(R.id.btn_send));
		// The message is looked up in the conversation keyed by the groupId extra, em31.
		EMMessage sent = EMClient.getInstance().chatManager().getConversation("em31").getLastMessage();
		assertEquals("加油", ((EMTextMessageBody) sent.getBody()).getMessage());
		// The chatTypeReward attribute of 1 marks the text as sent from a reward room.
		assertEquals(1, sent.getIntAttribute("chatTypeReward", 0));
		// the room shows it as one line of text, with no sending spinner
		ListView rows = ((EaseChatMessageList) room.findViewById(R.id.message_list)).getListView();
		// The last data row is at the count less the footer rows less one.
		View line = StartApp.shownRow(rows, rows.getCount() - rows.getFooterViewsCount() - 1);
		assertTrue(line.findViewById(R.id.tv_reward_message).isShown());
		assertFalse(line.findViewById(R.id.progress_bar).isShown());
	}

	@Test
	public void tradingForTheRewardOpensTheQuotePage() throws Exception {
		ActivityRewardDetail room = openRoom();
		// The phone, zone and account id in this lookup answer are the values the trade URL must
		// carry.
		server.answer("api/stock/queryAccountId.json", "{\"code\":1,\"data\":{\"accountId\":\"a9\",\"vstockZoneId\":\"z1\",\"phone\":\"13800000001\"}}");
		assertEquals("去交易", ((TextView) room.findViewById(R.id.tv_btn_goto_trade)).getText().toString());
		settle();
		StartApp.tap(room.findViewById(R.id.tv_btn_goto_trade));
		String url = started(room, ActivityStockWeb.class).getStringExtra("url");
		// The URL is passed as the assertion message so that a failure shows it.
		assertTrue(url, url.startsWith("https://") && url.contains("mobile=13800000001&vstockZoneId=z1&") && url.endsWith("&a_id=a9"));
	}
}

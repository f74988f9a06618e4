/*
 * Opens a subscription chat with a player who is not a friend, follows its title bar to the chat
 * settings, and checks two settings actions. openSettings logs into chat and opens the chat with
 * the player u2. It then reopens the settings from the started intent, so both tests act on a real
 * settings screen.
 */
package com.obbero.lifefinancialstreet.view.stock;

import static com.obbero.lifefinancialstreet.view.contact.ChatTestSupport.chatLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.ease.DemoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A subscription chat (with a player who is no friend) and its settings. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySubscriptionChatTest extends StockTestSupport {

	/** The settings, reached from the chat's title bar as the contacts hub opens the chat. */
	private ActivitySubscriptionChatSetting openSettings() throws Exception {
		chatLogin();
		ActivitySubscriptionChat chat = open(ActivitySubscriptionChat.class, new Intent().putExtra("userId", "u2")
				.putExtra("myNickName", "Amy").putExtra("toNickName", "李四").putExtra("toRealName", "李四"));
		settle();
		// The settings entry is the title bar's right-hand area.
		StartApp.tap(((EaseTitleBar) chat.findViewById(R.id.title_bar)).getRightLayout());
		Intent intent = started(chat, ActivitySubscriptionChatSetting.class);
		assertEquals("u2", intent.getStringExtra("userId"));
		return open(ActivitySubscriptionChatSetting.class, intent);
	}

	@Test
	public void notificationsOfThePlayerAreMuted() throws Exception {
		ActivitySubscriptionChatSetting setting = openSettings();
		server.answer("api/chat/setMsgDisturbStatus.json", "{\"code\":1}");
		// Switching on do-not-disturb sends msgStatus "1" for the player.
		StartApp.touch(setting.findViewById(R.id.sw_interruption));
		assertEquals("u2", first("api/chat/setMsgDisturbStatus.json").params.get("chatUserId"));
		assertEquals("1", first("api/chat/setMsgDisturbStatus.json").params.get("msgStatus"));
		// The local mute flag is set after the answer arrives, so the test waits for it.
		assertNotNull(idleUntil(() -> DemoHelper.getInstance().isUserMsgDisturb("u2") ? true : null, 5000));
	}

	@Test
	public void thePlayersRewardsAreListed() throws Exception {
		ActivitySubscriptionChatSetting setting = openSettings();
		StartApp.tap(setting.findViewById(R.id.layout_view_reward));
		Intent rewards = started(setting, ActivityChooseRewardList.class);
		assertEquals("OPERATE_TYPE_SKIP", rewards.getStringExtra("operateType"));
		// The reward list opens in OPERATE_TYPE_SKIP mode with searchType "6" and the player as
		// pkId.
		assertEquals("6", rewards.getStringExtra("searchType"));
		assertEquals("u2", rewards.getStringExtra("pkId"));
	}
}

/*
 * Opens the subscribe screen for one player and checks how a chosen duration and count become the
 * subscribe request, and what success and refusal do. chooseThreeDaysTwice answers the balance and
 * player-stats requests and waits for the balance to show. It checks that subscribing with nothing
 * chosen only warns, and then picks 3 days twice. Both tests tap subscribe from that point, each
 * with a different server answer.
 */
package com.obbero.lifefinancialstreet.view.stock;

import static com.obbero.lifefinancialstreet.view.contact.ChatTestSupport.chatLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.view.contact.RelationShipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Subscribing to a player's trade notices with gold coins. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStockSubscribeTest extends StockTestSupport {

	/** The subscribe screen as a player's home page opens it, for 2 times 3 days. */
	private ActivityStockSubscribe chooseThreeDaysTwice() throws Exception {
		chatLogin();
		server.answer("api/user/getIntegralGrowthmsg.json", "{\"code\":1,\"data\":{\"currentIntegral\":2000}}");
		server.answer("api/reward/userStockRewardInfo.json", "{\"code\":1,\"data\":{\"totalRevenueRate\":\"12.5%\",\"monthRevenueRate\":\"3.1%\"}}");
		ActivityStockSubscribe subscribe = open(ActivityStockSubscribe.class,
				new Intent().putExtra("userId", "u2").putExtra("realName", "李四").putExtra("headImageUrl", ""));
		// The player's stats are fetched with the userId extra sent as pkId.
		assertEquals("u2", first("api/reward/userStockRewardInfo.json").params.get("pkId"));
		TextView gold = (TextView) subscribe.findViewById(R.id.tv_my_gold);
		// The balance shows once its answer is handled, so the test waits for the label.
		assertNotNull(idleUntil(() -> "我的金币：2000".equals(gold.getText().toString()) ? gold : null, 5000));
		assertEquals("12.5%", ((TextView) subscribe.findViewById(R.id.tv_total_rate)).getText().toString());
		settle();
		StartApp.tap(subscribe.findViewById(R.id.btn_go_subscribe));
		// Tapping subscribe with no duration or count chosen only warns.
		assertNotNull(toast("请选择数量"));
		StartApp.tap(subscribe.findViewById(R.id.rb_subscribe_3day));
		((EditText) subscribe.findViewById(R.id.tv_choose_number)).setText("2");
		// 3 days twice shows a total of 3000.
		assertEquals("3000", ((TextView) subscribe.findViewById(R.id.tv_subscribe_total)).getText().toString());
		settle();
		return subscribe;
	}

	@Test
	public void aFirstSubscriptionLeadsToTheSubscriptionChats() throws Exception {
		ActivityStockSubscribe subscribe = chooseThreeDaysTwice();
		server.answer("api/reward/subscribe.json", "{\"code\":1,\"data\":\"订阅成功\"}");
		StartApp.tap(subscribe.findViewById(R.id.btn_go_subscribe));
		Map<String, String> sent = first("api/reward/subscribe.json").params;
		assertEquals("u2", sent.get("subscribeUserId"));
		assertEquals("3", sent.get("unit"));
		assertEquals("2", sent.get("times"));
		// costGold is 1500, which is the shown total of 3000 divided over the 2 times.
		assertEquals("1500", sent.get("costGold"));
		// The success toast is the answer's data string.
		assertNotNull(toast("订阅成功"));
		// Success opens the chat hub at index 1 and closes the subscribe screen.
		assertEquals(1, started(subscribe, RelationShipActivity.class).getIntExtra("index", 0));
		assertTrue(subscribe.isFinishing());
	}

	@Test
	public void withoutEnoughCoinsTheServersReasonIsShown() throws Exception {
		ActivityStockSubscribe subscribe = chooseThreeDaysTwice();
		server.answer("api/reward/subscribe.json", "{\"code\":0,\"message\":\"您的金币不足\"}");
		StartApp.tap(subscribe.findViewById(R.id.btn_go_subscribe));
		assertNotNull(toast("您的金币不足"));
		// On a code 0 answer the screen shows the message and stays open for another try.
		assertFalse(subscribe.isFinishing());
	}
}

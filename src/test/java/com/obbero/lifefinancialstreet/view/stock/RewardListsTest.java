/*
 * Covers two reward lists. The first is My Rewards, opened from the reward hall: the user's record
 * and joined rewards load there, and a row opens the reward outline. The second is the chooser the
 * chat starts, which returns the picked reward as its result so the chat can send it as a card and
 * later open it from the bubble. Both tests share one joined-reward reply and a helper that waits
 * for a filled list.
 */
package com.obbero.lifefinancialstreet.view.stock;

import static com.obbero.lifefinancialstreet.StartApp.findText;
import static com.obbero.lifefinancialstreet.view.contact.ChatTestSupport.chatLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.bean.RewardBean;
import com.obbero.lifefinancialstreet.view.contact.ChatActivity;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My rewards, and choosing a reward card to send into a chat. */
@RunWith(RobolectricTestRunner.class)
public class RewardListsTest extends StockTestSupport {

	/**
	 * A single joined reward with id 31. Both tests look for its slogan row and expect 31 to
	 * travel on, either as the rewardId extra or inside the returned RewardBean.
	 */
	private static final String REWARDS = "{\"code\":1,\"data\":[{\"rewardId\":31,\"slogan\":\"一周翻倍\",\"isOpen\":0,\"isJoin\":0,"
			+ "\"status\":0,\"emId\":\"em31\",\"startTime\":\"2026-12-01 09:30:00\",\"endTime\":\"2026-12-08 15:00:00\"}]}";

	/**
	 * Polls for up to 5 s until the activity's list has an adapter with at least one row, because
	 * rows come only after the reply is delivered on the main looper. It returns null if that
	 * never happens.
	 */
	private static ListView listOf(Activity activity) throws InterruptedException {
		return idleUntil(() -> {
			ListView list = (ListView) activity.findViewById(R.id.list);
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0 ? list : null;
		}, 5000);
	}

	@Test
	public void myRewardsShowMyRecordAndOpenAReward() throws Exception {
		server.answer("api/reward/rewardList.json", "{\"code\":1,\"data\":[]}");
		server.answer("api/reward/userInfo.json", "{\"code\":1,\"data\":{\"winTimes\":2,\"winRate\":50,\"totalIncome\":\"300\"}}");
		server.answer("api/reward/joinRewardList.json", REWARDS);
		ActivityRewardHome hall = open(ActivityRewardHome.class, new Intent());
		settle();
		StartApp.tap(hall.findViewById(R.id.tv_reward_mine));
		ActivityRewardMine mine = next(hall, ActivityRewardMine.class);
		// The record request must carry the logged-in user u1 as pkId. The my-rewards list asks
		// with searchType 1, while the chooser below asks with 5.
		assertEquals("u1", first("api/reward/userInfo.json").params.get("pkId"));
		assertEquals("1", first("api/reward/joinRewardList.json").params.get("searchType"));
		TextView rate = (TextView) mine.findViewById(R.id.tv_reward_win_rate);
		// winRate 50 must show with two decimals, as 50.00%. This polls because the text is set
		// only once the userInfo reply arrives.
		assertNotNull(idleUntil(() -> "胜率：50.00%".equals(rate.getText().toString()) ? rate : null, 5000));
		ListView list = listOf(mine);
		assertNotNull(findText(StartApp.shownRow(list, 0), "一周翻倍"));
		server.answer("api/reward/rewardStatus.json", "{\"code\":1,\"data\":{\"rewardId\":31,\"status\":0,\"isOpen\":0,\"isJoin\":0}}");
		StartApp.tapRow(list, 0);
		assertEquals(31, started(mine, ActivityRewardOutline.class).getIntExtra("rewardId", 0));
	}

	@Test
	public void aChosenRewardGoesBackToTheChat() throws Exception {
		chatLogin();
		server.answer("api/reward/joinRewardList.json", REWARDS);
		ChatActivity chat = open(ChatActivity.class, new Intent().putExtra("userId", "u2").putExtra("chatType", 1).putExtra("toNickName", "Bob"));
		settle();
		StartApp.tap(findText(chat.findViewById(R.id.input_menu), "赏金令"));
		// The chooser's Intent is kept so it can both open the chooser and later hand its result
		// back to the chat through receiveResult.
		Intent choosing = started(chat, ActivityChooseRewardList.class);
		ActivityChooseRewardList choose = open(ActivityChooseRewardList.class, choosing);
		assertEquals("5", first("api/reward/joinRewardList.json").params.get("searchType"));
		ListView list = listOf(choose);
		StartApp.tapRow(list, 0);
		// Tapping a row finishes the chooser with RESULT_OK and the chosen RewardBean serialized
		// under the data extra.
		assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
		assertEquals(31, ((RewardBean) shadowOf(choose).getResultIntent().getSerializableExtra("data")).getRewardId());
		// the chat sends the chosen card once confirmed; a tap on the card opens the reward
		shadowOf(chat).receiveResult(choosing, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
		// The chat asks for confirmation in a MyDialog, and its 确定 (OK) button is what sends the
		// card.
		StartApp.tap(findText(dialog(MyDialog.class).getWindow().getDecorView(), "确定"));
		// Both replies the bubble tap needs, group membership and the reward's status, are set
		// before that tap.
		server.answer("api/stock/isJoinGroupAndStock.json", "{\"code\":1,\"data\":{\"isJoinStock\":\"1\"}}");
		server.answer("api/reward/rewardStatus.json", "{\"code\":1,\"data\":{\"rewardId\":31,\"status\":0,\"isOpen\":0,\"isJoin\":0}}");
		ListView rows = ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
		// The newest message is the last row before any footers. Its index is therefore the count
		// minus the footers minus one; with 3 rows and 1 footer that is index 1.
		StartApp.tap(StartApp.shownRow(rows, rows.getCount() - rows.getFooterViewsCount() - 1).findViewById(R.id.bubble));
		assertEquals(31, started(chat, ActivityRewardOutline.class).getIntExtra("rewardId", 0));
	}
}

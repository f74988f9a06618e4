/*
 * Opens a reward's outline from fixed detail and balance answers and checks what its single action
 * button leads to. openOutline answers both requests, opens the outline with a rewardId and waits
 * until the button shows the expected text. It then checks the member count and time line and taps
 * the button. Status 0 gives a joinable reward, and status 1 with no seconds left gives a finished
 * one. Joining goes through a price dialog and the join request to the room. A balance that only
 * equals the stake is refused before any join request, and a finished reward loads its results
 * instead of the balance.
 */
package com.obbero.lifefinancialstreet.view.stock;

import static com.obbero.lifefinancialstreet.StartApp.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A reward's outline and joining its challenge, which costs its stake in coins. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRewardOutlineTest extends StockTestSupport {

	/**
	 * The outline of a reward in this status (a running one's countdown over), with a stake of 100 coins, for a player
	 * holding this many; its button, once it reads `button` and the time reads `time`, is tapped.
	 */
	private ActivityRewardOutline openOutline(int status, String button, String time, int coins) throws Exception {
		// The stake is 100, with 2 of 5 joined; remainingSecond 0 is what makes a running reward
		// count as over.
		server.answer("api/reward/rewardDetail.json", "{\"code\":1,\"data\":{\"rewardId\":31,\"slogan\":\"一周翻倍\",\"status\":" + status + ","
				+ "\"remainingSecond\":0,\"peopleFull\":0,\"rewardMoney\":100,\"totalCount\":5,\"joinCount\":2,\"dataType\":0,\"emId\":\"em31\","
				+ "\"startTime\":\"2026-12-01 09:30:00\",\"endTime\":\"2026-12-08 15:00:00\",\"challengeList\":[]}}");
		server.answer("api/user/getIntegralGrowthmsg.json", "{\"code\":1,\"data\":{\"currentIntegral\":" + coins + "}}");
		ActivityRewardOutline outline = open(ActivityRewardOutline.class, new Intent().putExtra("rewardId", 31));
		assertEquals("31", first("api/reward/rewardDetail.json").params.get("rewardId"));
		TextView join = (TextView) outline.findViewById(R.id.tv_btn_operation);
		// The button text is set once the detail answer is handled, so the test waits on that text
		// rather than on a fixed step.
		assertNotNull(idleUntil(() -> button.equals(join.getText().toString()) ? join : null, 5000));
		assertEquals("人数：2/5", ((TextView) outline.findViewById(R.id.tv_reward_number)).getText().toString());
		// Status 0 shows the start date as 2026/12/01 开始 and status 1 shows the end date as
		// 2026/12/08 结束, both reformatted from the answer's times.
		assertEquals(time, ((TextView) outline.findViewById(R.id.tv_reward_time)).getText().toString());
		settle();
		StartApp.tap(join);
		return outline;
	}

	@Test
	public void joiningPaysTheStakeAndOpensTheRewardsRoom() throws Exception {
		ActivityRewardOutline outline = openOutline(0, "加入挑战", "2026/12/01 开始", 500);
		MyDialog sure = dialog(MyDialog.class);
		assertNotNull(findText(sure.getWindow().getDecorView(), "加入该赏金令需要扣除 100 金币，请问确定参加吗？"));
		server.answer("api/reward/joinReward.json", "{\"code\":1}");
		StartApp.tap(findText(sure.getWindow().getDecorView(), "确定"));
		assertEquals("31", first("api/reward/joinReward.json").params.get("rewardId"));
		Intent room = started(outline, ActivityRewardDetail.class);
		// The room's groupId is the reward's emId.
		assertEquals("em31", room.getStringExtra("groupId"));
		assertEquals(2, room.getIntExtra("chatType", 0));
		// The outline finishes itself once the room is started.
		assertTrue(outline.isFinishing());
	}

	@Test
	public void aStakeOfAllMyCoinsIsNotEnough() throws Exception {
		// With 100 coins against a 100 stake the join is refused, so the balance must exceed the
		// stake, not just match it.
		openOutline(0, "加入挑战", "2026/12/01 开始", 100);
		assertNotNull(toast("加入赏金令需要先支付该赏金令的赏金，您的金币不足。"));
		assertTrue(server.requests("api/reward/joinReward.json").isEmpty());
	}

	@Test
	public void aRunningRewardWhoseCountdownEndedShowsItsResults() throws Exception {
		server.answer("api/reward/rewardChallenge.json", "{\"code\":1,\"data\":[]}");
		openOutline(1, "查看结果", "2026/12/08 结束", 500);
		assertEquals("31", first("api/reward/rewardChallenge.json").params.get("rewardId"));
		// Viewing results needs no balance, so no balance is asked for.
		assertTrue(server.requests("api/user/getIntegralGrowthmsg.json").isEmpty());
	}
}

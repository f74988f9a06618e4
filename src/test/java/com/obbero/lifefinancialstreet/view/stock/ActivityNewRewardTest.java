/*
 * Drives the create-reward screen the way a player reaches it from the reward hall, then checks
 * what the create request carries and where the app goes next. fillIn answers the hall's two
 * startup requests, taps the hall's create button, reopens the started screen from the captured
 * intent and fills every field. Each test then taps create on that shared state. A public reward
 * goes through a coin-price dialog to the server and on to the new room, while a private one
 * without a password is stopped before any request is made.
 */
package com.obbero.lifefinancialstreet.view.stock;

import static com.obbero.lifefinancialstreet.StartApp.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Map;

/** Creating a reward challenge from the reward hall. */
@RunWith(RobolectricTestRunner.class)
public class ActivityNewRewardTest extends StockTestSupport {

	/** The create screen as the hall's create button opens it, filled in for a public 5-player reward. */
	private ActivityNewReward fillIn() throws Exception {
		// The hall asks for its reward list and for the player's group and contest status on
		// opening, so both are answered before it is opened; an empty list keeps the hall free of
		// rows.
		server.answer("api/reward/rewardList.json", "{\"code\":1,\"data\":[]}");
		server.answer("api/stock/isJoinGroupAndStock.json", "{\"code\":1,\"data\":{\"isJoinGroup\":\"1\",\"isJoinStock\":\"1\",\"groupId\":\"g1\"}}");
		ActivityRewardHome hall = open(ActivityRewardHome.class, new Intent());
		settle();
		StartApp.tap(hall.findViewById(R.id.tv_reward_create));
		Intent intent = started(hall, ActivityNewReward.class);
		// The hall opens the screen with TYPE -1, and the fallback of 0 makes a missing extra fail
		// here.
		assertEquals(-1, intent.getIntExtra("TYPE", 0));
		ActivityNewReward create = open(ActivityNewReward.class, intent);
		((EditText) create.findViewById(R.id.et_reward_slogan)).setText("谁敢来挑战");
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, 3);
		// Each date field is tapped first, as a player would open the picker from it, and the date
		// is then handed straight to onTimeSelect. The start is three days ahead and, after seven
		// more days, the end is ten days ahead.
		StartApp.tap(create.findViewById(R.id.tv_time_from));
		create.onTimeSelect(day.getTime());
		settle();
		day.add(Calendar.DATE, 7);
		StartApp.tap(create.findViewById(R.id.tv_time_to));
		create.onTimeSelect(day.getTime());
		((EditText) create.findViewById(R.id.et_reward_member_num)).setText("5");
		// The 1000 limit is the coin stake that the pay dialog quotes and that rewardMoney
		// carries; type 0 becomes dataType "0".
		StartApp.tap(create.findViewById(R.id.rb_reward_limit_1000));
		StartApp.tap(create.findViewById(R.id.rb_reward_type_0));
		settle();
		return create;
	}

	@Test
	public void aPublicRewardIsCreatedAndPaidForWithCoins() throws Exception {
		ActivityNewReward create = fillIn();
		// A public reward keeps the password area hidden.
		assertEquals(View.GONE, create.findViewById(R.id.layout_pw_area).getVisibility());
		// The balance of 1500 covers the 1000 stake, so tapping create leads on to the confirm
		// dialog.
		server.answer("api/user/getIntegralGrowthmsg.json", "{\"code\":1,\"data\":{\"currentIntegral\":1500}}");
		server.answer("api/reward/createReward.json", "{\"code\":1,\"data\":{\"rewardId\":40,\"emId\":\"em40\",\"slogan\":\"谁敢来挑战\"}}");
		StartApp.tap(create.findViewById(R.id.tv_reward_create));
		MyDialog pay = dialog(MyDialog.class);
		assertNotNull(findText(pay.getWindow().getDecorView(), "创建该赏金令需要扣除 1000 金币，请问确定参加吗？"));
		StartApp.tap(findText(pay.getWindow().getDecorView(), "确定"));
		Map<String, String> sent = first("api/reward/createReward.json").params;
		assertEquals("谁敢来挑战", sent.get("slogan"));
		assertEquals("5", sent.get("totalCount"));
		assertEquals("1000", sent.get("rewardMoney"));
		assertEquals("0", sent.get("dataType"));
		// Public rewards are sent with isOpen "0".
		assertEquals("0", sent.get("isOpen"));
		assertNotNull(toast("创建成功"));
		// The room's groupId is the emId from the create response, em40, not anything typed in.
		assertEquals("em40", started(create, ActivityRewardDetail.class).getStringExtra("groupId"));
	}

	@Test
	public void aPrivateRewardNeedsAPassword() throws Exception {
		ActivityNewReward create = fillIn();
		StartApp.touch(create.findViewById(R.id.sw_reward_privacy));
		assertEquals(View.VISIBLE, create.findViewById(R.id.layout_pw_area).getVisibility());
		settle();
		StartApp.tap(create.findViewById(R.id.tv_reward_create));
		assertNotNull(toast("请输入密码！"));
		// No balance request means the missing password is caught before the coin check starts.
		assertTrue(server.requests("api/user/getIntegralGrowthmsg.json").isEmpty());
	}
}

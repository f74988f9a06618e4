/*
 * Runs the reward hall from the stock tab with one reward whose openness and status each test
 * picks, then checks what tapping that reward does. tapTheReward fills the REWARD template and
 * answers the list, status and group-status requests with it. It then opens the hall through the
 * home page, taps the first row below the list's headers and checks that a status request for that
 * reward went out. A locked reward asks for its password and opens the outline only when the
 * password matches; a cancelled one shows a notice and opens nothing. The last test builds the
 * hall directly to see it fetch its banners again on resume.
 */
package com.obbero.lifefinancialstreet.view.stock;

import static com.obbero.lifefinancialstreet.StartApp.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;
import com.obbero.lifefinancialstreet.view.customview.MyInputDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The reward hall, and entering a reward that is locked by a password. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRewardHomeTest extends StockTestSupport {

	/**
	 * The two %d slots take isOpen and then status; the password 8888 is what the right-password
	 * test types.
	 */
	private static final String REWARD = "{\"rewardId\":31,\"slogan\":\"一周翻倍\",\"isOpen\":%d,\"password\":\"8888\",\"isJoin\":0,"
			+ "\"status\":%d,\"emId\":\"em31\",\"totalCount\":5,\"joinCount\":2,\"rewardMoney\":100,\"startTime\":\"2026-12-01 09:30:00\","
			+ "\"endTime\":\"2026-12-08 15:00:00\"}";

	/** The hall as the stock tab's reward button opens it, with a tap on its one reward. */
	private ActivityRewardHome tapTheReward(int isOpen, int status) throws Exception {
		String reward = String.format(REWARD, isOpen, status);
		server.answer("api/reward/rewardList.json", "{\"code\":1,\"data\":[" + reward + "]}");
		server.answer("api/stock/isJoinGroupAndStock.json", "{\"code\":1,\"data\":{\"isJoinGroup\":\"1\",\"isJoinStock\":\"1\",\"groupId\":\"g1\"}}");
		// The status answer repeats the list entry, so the state checked after the tap matches
		// what the row showed.
		server.answer("api/reward/rewardStatus.json", "{\"code\":1,\"data\":" + reward + "}");
		HomePageActivity home = openStockTab();
		StartApp.tap(home.findViewById(R.id.tv_stock_reward));
		ActivityRewardHome hall = next(home, ActivityRewardHome.class);
		assertNotNull(first("api/reward/rewardList.json"));
		settle();
		ListView list = ((PullToRefreshListView) hall.findViewById(R.id.listView1)).getRefreshableView();
		// Header rows come first in the list, so the header count is the position of the single
		// reward.
		int row = list.getHeaderViewsCount();
		assertNotNull(findText(StartApp.shownRow(list, row), "一周翻倍"));
		StartApp.tapRow(list, row);
		assertEquals("31", first("api/reward/rewardStatus.json").params.get("rewardId"));
		settle();
		return hall;
	}

	@Test
	public void aLockedRewardOpensOnlyWithItsPassword() throws Exception {
		// isOpen 1 with status 1 brings up the password dialog.
		ActivityRewardHome hall = tapTheReward(1, 1);
		MyInputDialog password = dialog(MyInputDialog.class);
		((EditText) password.findViewById(R.id.et_input)).setText("1234");
		StartApp.tap(password.findViewById(R.id.ok_btn));
		assertNotNull(toast("口令错误"));
		// A null next activity shows that the wrong password kept the player in the hall.
		assertEquals(null, org.robolectric.Shadows.shadowOf(hall).getNextStartedActivity());
	}

	@Test
	public void theRightPasswordOpensTheRewardsOutline() throws Exception {
		ActivityRewardHome hall = tapTheReward(1, 1);
		MyInputDialog password = dialog(MyInputDialog.class);
		((EditText) password.findViewById(R.id.et_input)).setText("8888");
		StartApp.tap(password.findViewById(R.id.ok_btn));
		Intent outline = started(hall, ActivityRewardOutline.class);
		assertEquals(31, outline.getIntExtra("rewardId", 0));
	}

	@Test
	public void aCancelledRewardDoesNotOpen() throws Exception {
		// isOpen 0 with status 3 is the cancelled case.
		ActivityRewardHome hall = tapTheReward(0, 3);
		assertNotNull(toast("此赏金令已取消！"));
		assertEquals(null, org.robolectric.Shadows.shadowOf(hall).getNextStartedActivity());
	}

	@Test
	public void moreBannersOnComingBackCanBeShown() throws Exception {
		String banners = "api/public/indexSet.json";
		server.answer(banners, "{\"code\":1,\"data\":[{\"indexSetId\":\"s1\",\"image\":\"1.png\"}]}");
		// setup runs the hall through create, start and resume, which includes its first banner
		// request.
		ActivityController<ActivityRewardHome> hall = Robolectric.buildActivity(ActivityRewardHome.class,
				new Intent(app, ActivityRewardHome.class)).setup();
		ViewPager pager = (ViewPager) hall.get().findViewById(R.id.viewpager);
		// The adapter fills only after the answer arrives, so the test waits for one page.
		assertNotNull(idleUntil(() -> pager.getAdapter().getCount() == 1 ? true : null, 5000));
		// Only the answer changes here; the hall must ask again before it can show the second
		// banner.
		server.answer(banners, "{\"code\":1,\"data\":[{\"indexSetId\":\"s1\",\"image\":\"1.png\"},{\"indexSetId\":\"s2\",\"image\":\"2.png\"}]}");
		// back from a reward: the hall asks for its banners again
		hall.pause().resume();
		assertNotNull(idleUntil(() -> pager.getAdapter().getCount() == 2 ? true : null, 5000));
		// Selecting page 1 only sticks when the adapter has two pages, which shows the new banners
		// were taken in.
		pager.setCurrentItem(1);
		assertEquals(1, pager.getCurrentItem());
	}
}

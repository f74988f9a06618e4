/*
 * Drives the public-welfare project lists through Robolectric against a stubbed backend: each test
 * registers canned JSON replies on server, builds the screen, waits for its rows to appear and
 * then taps or inspects them. onlyProjectRow serves the tests whose list reply carries exactly one
 * project and returns that project's rendered row. Two tests click the follow icons of two rows
 * back to back and then wait until both backing CommonwealBean items read isAttention 1, once on
 * the main list screen and once on the first tab of the my-projects screen. Another checks how a
 * type 2 project draws its progress.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CommonwealBean;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The public-welfare projects list, and following one. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMyPublicWelfareMainTest extends CircleTestSupport {

	/** The list screen brought up, and its one project's row once shown. */
	private View onlyProjectRow() throws Exception {
		// The screen is created and taken through its start-up with setup(), so the list request
		// is already issued by the time the adapter is polled.
		ActivityMyPublicWelfareMain screen = Robolectric.buildActivity(ActivityMyPublicWelfareMain.class,
				new Intent(app, ActivityMyPublicWelfareMain.class)).setup().get();
		ListView projects = (ListView) screen.findViewById(R.id.lv_public_welfare);
		// The probe yields null until the adapter holds exactly one item, and the assertion needs
		// a non-null result, so a list of zero or two projects fails here rather than later.
		assertNotNull(idleUntil(() -> projects.getAdapter().getCount() == 1 ? true : null, 5000));
		// Position 0 is the only project, since this list puts no header row ahead of it.
		return StartApp.shownRow(projects, 0);
	}

	@Test
	public void aListedProjectIsFollowed() throws Exception {
		// One unfollowed project (isAttention 0) with id 3 is served, so the tap below must ask to
		// follow it.
		server.answer("api/commonweal/v3_9_3/commonwealList.json", "{\"code\":1,\"data\":[{\"activityId\":3,\"type\":0,\"title\":\"助学\","
				+ "\"unit\":\"希望小学\",\"recipientNote\":\"买书\",\"isAttention\":0,\"status\":0,\"amount\":100,\"currentAmount\":10}]}");
		server.answer("api/commonweal/attention.json", "{\"code\":1}");
		View row = onlyProjectRow();
		assertEquals("助学", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		// The follow icon sits inside the row, so the tap reaches the icon's own listener rather
		// than a list item click.
		StartApp.tap(row.findViewById(R.id.iv_isAttention));
		// The follow request must carry the project's activityId 3 and type 1, sent for a project
		// that started at isAttention 0.
		BackendServer.Recorded follow = sent("api/commonweal/attention.json");
		assertEquals("3", follow.params.get("activityId"));
		assertEquals("1", follow.params.get("type"));
		// The success toast is awaited because it only appears once the stubbed reply is handled.
		assertNotNull(idleUntil(() -> toast("关注成功"), 5000));
	}

	@Test
	public void twoListedProjectsFollowedBeforeTheFirstAnswerAreBothFollowed() throws Exception {
		// Two unfollowed projects, ids 3 and 4, so each row has its own follow request to send.
		server.answer("api/commonweal/v3_9_3/commonwealList.json", "{\"code\":1,\"data\":[{\"activityId\":3,\"type\":0,\"title\":\"助学\","
				+ "\"isAttention\":0},{\"activityId\":4,\"type\":0,\"title\":\"助老\",\"isAttention\":0}]}");
		server.answer("api/commonweal/attention.json", "{\"code\":1}");
		ActivityMyPublicWelfareMain screen = Robolectric.buildActivity(ActivityMyPublicWelfareMain.class,
				new Intent(app, ActivityMyPublicWelfareMain.class)).setup().get();
		ListView projects = (ListView) screen.findViewById(R.id.lv_public_welfare);
		assertNotNull(idleUntil(() -> projects.getAdapter().getCount() == 2 ? true : null, 5000));
		// Both icons are looked up before any tap, so the second click hits the view that was on
		// screen before the first reply could redraw the list.
		View first = StartApp.shownRow(projects, 0).findViewById(R.id.iv_isAttention);
		View second = StartApp.shownRow(projects, 1).findViewById(R.id.iv_isAttention);
		// The first click goes through StartApp.tap and the second through performClick directly,
		// so both follow requests are out together. The wait then needs items 0 and 1 both at
		// isAttention 1. If handling one reply undid or skipped the other, one item would stay at
		// 0 and the probe would never succeed.
		StartApp.tap(first);
		// at once, before the main thread is let run the first answer
		second.performClick();
		assertNotNull(idleUntil(() -> ((CommonwealBean) projects.getAdapter().getItem(0)).getIsAttention() == 1
				&& ((CommonwealBean) projects.getAdapter().getItem(1)).getIsAttention() == 1 ? true : null, 5000));
	}

	@Test
	public void aType2ProjectShowsItsProgressAsABar() throws Exception {
		// A type 2 project with amount 100 and currentAmount 25, so the bar is expected to read 25
		// of 100.
		server.answer("api/commonweal/v3_9_3/commonwealList.json", "{\"code\":1,\"data\":[{\"activityId\":4,\"type\":2,\"title\":\"助学\","
				+ "\"unit\":\"希望小学\",\"recipientNote\":\"买书\",\"amount\":100,\"currentAmount\":25}]}");
		ProgressBar bar = (ProgressBar) onlyProjectRow().findViewById(R.id.progressBar2);
		// The bar must be determinate, otherwise its progress value would not be what is drawn.
		assertFalse(bar.isIndeterminate());
		assertEquals(25, bar.getProgress());
		// The message shows the measured size on failure. The condition asks for a visible,
		// laid-out bar that is wider than it is tall.
		assertTrue(bar.getWidth() + "x" + bar.getHeight(), bar.isShown() && bar.getWidth() > bar.getHeight() && bar.getHeight() > 0);
	}

	@Test
	public void twoOfMyProjectsFollowedBeforeTheFirstAnswerAreBothFollowed() throws Exception {
		// This screen reads aboutMeCommonwealList instead of the main list endpoint, with the same
		// two unfollowed projects.
		server.answer("api/commonweal/aboutMeCommonwealList.json", "{\"code\":1,\"data\":[{\"activityId\":3,\"type\":0,\"title\":\"助学\","
				+ "\"isAttention\":0},{\"activityId\":4,\"type\":0,\"title\":\"助老\",\"isAttention\":0}]}");
		server.answer("api/commonweal/attention.json", "{\"code\":1}");
		ActivityMyPublicWelfare screen = Robolectric.buildActivity(ActivityMyPublicWelfare.class,
				new Intent(app, ActivityMyPublicWelfare.class)).setup().get();
		// the pager's first page, the tab of all my projects
		Fragment all = screen.getSupportFragmentManager().getFragments().get(0);
		// The pull-to-refresh wrapper holds the real ListView, which is the one whose rows are
		// read and clicked.
		ListView projects = ((PullToRefreshListView) all.getView().findViewById(R.id.listView1)).getRefreshableView();
		// rows(projects) is polled instead of the raw adapter, and must count the two served
		// projects.
		assertNotNull(idleUntil(() -> rows(projects).getCount() == 2 ? true : null, 5000));
		// shownRow is given list positions, which here start one later than the data items read
		// through rows(): positions 1 and 2 hold items 0 and 1.
		View first = StartApp.shownRow(projects, 1).findViewById(R.id.iv_isAttention);
		View second = StartApp.shownRow(projects, 2).findViewById(R.id.iv_isAttention);
		StartApp.tap(first);
		// at once, before the main thread is let run the first answer
		second.performClick();
		// The count is checked first in the same probe, so getItem(0) and getItem(1) are only read
		// while both rows exist.
		assertNotNull(idleUntil(() -> rows(projects).getCount() == 2 && ((CommonwealBean) rows(projects).getItem(0)).getIsAttention() == 1
				&& ((CommonwealBean) rows(projects).getItem(1)).getIsAttention() == 1 ? true : null, 5000));
	}
}

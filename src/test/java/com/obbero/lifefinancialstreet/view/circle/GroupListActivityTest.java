/*
 * Browses the group list as logged-in user 7, opens the second group (not yet joined), and applies
 * to join it. In the first test applyGroup.json succeeds, the button turns to 已加入, and
 * lfGroupHome.json is requested again. In the second, a code -1 reply starts
 * ActivityPerfectInformation for result with request code 1. There the first submit is still
 * refused; the second succeeds, finishes the form with result code 1 and state true, and the
 * detail screen requests its home again once that result is delivered. Replies are replaced
 * between steps, so each request sees the intended reply.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.server.BackendServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Browse the groups and join one, completing the information form when the server asks. */
@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest extends GroupTestSupport {

	/**
	 * joinStatus -1 makes the button read 申请加入, and count 12 gives 部落成员（12人）. The join test swaps
	 * in joinStatus 1 to get 已加入.
	 */
	private static final String HOME = "{\"code\":1,\"data\":{\"count\":12,\"joinStatus\":-1,\"lfGroup\":{\"groupId\":\"g2\","
			+ "\"groupName\":\"跑步部落\",\"groupSign\":\"每天五公里\",\"description\":\"<p>说明</p>\"},"
			+ "\"memberList\":[{\"memberId\":\"m1\",\"isLeader\":1,\"realName\":\"王五\"}],\"activeList\":[]}}";

	/** The group list as FragmentStreet's "more" opens it, then the detail of the group not yet joined. */
	private ActivityGroupDetail openDetailOfSecondGroup() throws Exception {
		// logIn stores userId 7, which is why the application's jsonData carries userId "7".
		logIn();
		server.answer("api/public/lfGroup.json", "{\"code\":1,\"data\":[{\"groupId\":\"g1\",\"groupName\":\"读书部落\",\"isJoin\":1,\"count\":30},"
				+ "{\"groupId\":\"g2\",\"groupName\":\"跑步部落\",\"isJoin\":0,\"count\":12,\"groupType\":1}]}");
		server.answer("api/public/lfGroupHome.json", HOME);
		GroupListActivity list = open(GroupListActivity.class, new Intent());
		ListView lv = ((PullToRefreshListView) list.findViewById(R.id.pullToRefreshListView1)).getRefreshableView();
		// Header and footer views are subtracted, so 2 counts only the two groups.
		assertNotNull(idleUntil(() -> lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 2 ? Boolean.TRUE : null, 5000));
		// The second data row, g2, is the group with isJoin 0.
		int second = lv.getHeaderViewsCount() + 1;
		assertEquals("1", request("api/public/lfGroup.json", 1).params.get("pageIndex"));
		TextView name = (TextView) StartApp.shownRow(lv, second).findViewById(R.id.tv_group_name);
		assertEquals("跑步部落", name.getText().toString());

		StartApp.tapRow(lv, second);
		ActivityGroupDetail detail = next(list, ActivityGroupDetail.class);
		assertEquals("g2", detail.getIntent().getStringExtra("groupId"));
		TextView join = (TextView) detail.findViewById(R.id.join_tv);
		assertNotNull(idleUntil(() -> "申请加入".equals(join.getText().toString()) ? Boolean.TRUE : null, 5000));
		assertEquals("部落成员（12人）", ((TextView) detail.findViewById(R.id.group_member_count_tv)).getText().toString());
		return detail;
	}

	@Test
	public void joiningAGroupSendsTheApplicationAndShowsItJoined() throws Exception {
		ActivityGroupDetail detail = openDetailOfSecondGroup();
		server.answer("api/circle/applyGroup.json", "{\"code\":1}");
		// Switched before the tap, so the home reload after a successful join reports joinStatus
		// 1.
		server.answer("api/public/lfGroupHome.json", HOME.replace("\"joinStatus\":-1", "\"joinStatus\":1"));
		StartApp.tap(detail.findViewById(R.id.join_layout));
		BackendServer.Recorded sent = request("api/circle/applyGroup.json", 1);
		// The application is sent as a JSON string in the jsonData param.
		JSONObject data = new JSONObject(sent.params.get("jsonData"));
		assertEquals("g2", data.getString("groupId"));
		assertEquals("7", data.getString("userId"));
		assertEquals("0", data.getString("isLeader"));
		TextView join = (TextView) detail.findViewById(R.id.join_tv);
		assertNotNull(idleUntil(() -> "已加入".equals(join.getText().toString()) ? Boolean.TRUE : null, 5000));
		// The second home request: the first came when the detail opened.
		assertNotNull(request("api/public/lfGroupHome.json", 2));
	}

	@Test
	public void aGroupThatWantsTheUsersInformationOpensTheFormAndJoinsFromIt() throws Exception {
		ActivityGroupDetail detail = openDetailOfSecondGroup();
		// code -1 is the reply that leads to the information form instead of a joined state.
		server.answer("api/circle/applyGroup.json", "{\"code\":-1,\"message\":\"请完善个人信息\"}");
		StartApp.tap(detail.findViewById(R.id.join_layout));
		// Robolectric keeps every start in its for-result queue (a plain start with code -1): skip to the form.
		ShadowActivity.IntentForResult form = idleUntil(() -> {
			// Each poll takes one entry off the queue. Entries with other request codes are
			// dropped, and null keeps the wait going until request code 1 arrives.
			ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
			return started != null && started.requestCode == 1 ? started : null;
		}, 5000);
		assertEquals(ActivityPerfectInformation.class.getName(), form.intent.getComponent().getClassName());

		server.answer("api/getListInfo.json", "{\"code\":1,\"data\":[{\"infoContent\":\"A座\"}]}");
		// The form is built from the captured intent, since the started intent is only queued and
		// not run.
		ActivityPerfectInformation info = open(ActivityPerfectInformation.class, form.intent);
		assertNotNull(request("api/getListInfo.json", 1));
		// A null supplier never satisfies idleUntil, so this just runs the looper for 300 ms to
		// let the list info settle.
		idleUntil(() -> null, 300);
		StartApp.tap(info.findViewById(R.id.sure_btn));
		// applyGroup still answers code -1 here, so this second attempt is refused with 需要继续完善信息.
		assertNotNull(request("api/circle/applyGroup.json", 2));
		assertNotNull(idleUntil(() -> toast("需要继续完善信息"), 5000));

		server.answer("api/circle/applyGroup.json", "{\"code\":1}");
		StartApp.tap(info.findViewById(R.id.sure_btn));
		assertNotNull(idleUntil(() -> info.isFinishing() ? Boolean.TRUE : null, 5000));
		// The form reports success as result code 1 with a state extra of true.
		assertEquals(1, shadowOf(info).getResultCode());
		Intent result = shadowOf(info).getResultIntent();
		assertTrue(result.getBooleanExtra("state", false));

		// Delivers the result to the detail screen against the form's intent, which carries
		// request code 1.
		shadowOf(detail).receiveResult(form.intent, 1, result);
		assertNotNull(request("api/public/lfGroupHome.json", 2));
	}
}

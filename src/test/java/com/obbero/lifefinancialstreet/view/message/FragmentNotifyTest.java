/*
 * Opens the message centre on its notice tab with one unread team-join request and agrees to it
 * from the row. Agreeing first checks the applicant against the team named by the notice's
 * businessId. As the reply says the applicant has not joined, the app then sends the approval for
 * that message, and the same row must show it as passed.
 */
package com.obbero.lifefinancialstreet.view.message;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.shownRow;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.view.contact.ChatTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A request to join the user's stock team, in the message centre's notices, is agreed to. */
@RunWith(RobolectricTestRunner.class)
public class FragmentNotifyTest extends ChatTestSupport {

	@Test
	public void aJoinRequestIsAgreedAfterTheTeamIsCheckedAndThenShowsPassed() throws Exception {
		server.answer("api/message/getUnReadMessageNew.json", "{\"code\":1,\"data\":{\"logNum\":0,\"messageNum\":0,\"noticeNum\":1}}");
		server.answer("api/circle/getNoticeList.json", "{\"code\":1,\"data\":[{\"messageId\":\"m9\",\"type\":\"8\",\"realName\":\"王五\","
				+ "\"content\":\"申请加入您的战队\",\"senderUserId\":\"u5\",\"businessId\":\"t3\",\"productType\":\"1\",\"operationStatus\":\"1\"}]}");
		// isJoin "0" is the reply under which the approval request is expected to follow.
		server.answer("api/stock/userIsJoinTeam.json", "{\"code\":1,\"data\":{\"isJoin\":\"0\",\"isCancel\":\"0\"}}");
		server.answer("api/stock/JOINApplyOperation.json", "{\"code\":1}");
		FragmentMessageTab tab = Robolectric.buildActivity(FragmentMessageTab.class, new Intent().putExtra("tab", 2)).setup().get();
		// Looks through the fragments for the notify fragment once its view exists. It returns
		// that fragment's list once the list holds more than the header row.
		ListView list = idleUntil(() -> {
			for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
				if (f instanceof FragmentNotify && f.getView() != null) {
					ListView l = ((PullToRefreshListView) f.getView().findViewById(R.id.listView1)).getRefreshableView();
					return l.getAdapter() != null && l.getAdapter().getCount() > 1 ? l : null;
				}
			}
			return null;
		}, 5000);
		assertNotNull(list);
		// position 0 is the pull-to-refresh header row
		View row = shownRow(list, 1);
		assertEquals("申请加入您的战队", ((TextView) row.findViewById(R.id.content_tv)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_agree).getVisibility());

		tap(row.findViewById(R.id.tv_agree));
		BackendServer.Recorded check = idleUntil(() -> server.requests("api/stock/userIsJoinTeam.json").isEmpty() ? null
				: server.requests("api/stock/userIsJoinTeam.json").get(0), 5000);
		// The team checked is the notice's businessId, t3.
		assertEquals("t3", check.params.get("teamId"));
		BackendServer.Recorded agree = idleUntil(() -> server.requests("api/stock/JOINApplyOperation.json").isEmpty() ? null
				: server.requests("api/stock/JOINApplyOperation.json").get(0), 5000);
		assertEquals("m9", agree.params.get("messageId"));
		// Agreeing sends operationStatus "2" for message m9.
		assertEquals("2", agree.params.get("operationStatus"));
		// The row is looked up again on each poll, so the passed mark must show in the list's
		// current row.
		assertNotNull(idleUntil(() -> shownRow(list, 1).findViewById(R.id.tv_passed).isShown()
				? true : null, 5000));
	}
}

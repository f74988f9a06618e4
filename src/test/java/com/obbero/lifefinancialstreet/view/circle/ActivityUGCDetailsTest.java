/*
 * Drives the UGC activity details screen for activity 9 against canned JSON replies. It covers
 * joining and then cancelling a free activity, joining a paid-type activity priced 0.00, and
 * opening a post from the activity's news list. Each test registers replies with server.answer
 * before the screen starts, because the screen requests its details as it opens. The tests then
 * run the main looper through idleUntil until the expected text shows, and read the recorded
 * requests through sent. Replies are swapped between steps, so the requests that come after an
 * action get the reply for the new state.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.obbero.lifefinancialstreet.StartApp.shownRow;
import static com.obbero.lifefinancialstreet.StartApp.tap;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A free UGC activity open for sign-up is joined, shown as joined, and the sign-up is cancelled. */
@RunWith(RobolectricTestRunner.class)
public class ActivityUGCDetailsTest extends CircleTestSupport {

	/**
	 * Builds the activeDetail.json reply, where only isJoin varies. With 0 the join button reads
	 * 立即参与; after joining, the test expects 取消报名. joinCount 3 and maxJoinCount "20" produce "人数：3
	 * / 20人", and isNeedPrice 0 with price 0 produces 免费.
	 */
	private static String detail(int isJoin) {
		return "{\"code\":1,\"data\":{\"activityId\":9,\"title\":\"周末徒步\",\"statusDescription\":\"报名中\",\"isJoin\":" + isJoin + ","
				+ "\"isFull\":0,\"isNeedPrice\":0,\"price\":0,\"isMoreOrder\":0,\"maxOrderCount\":1,\"orderNote\":\"备注\",\"joinCount\":3,"
				+ "\"maxJoinCount\":\"20\",\"joinStartDate\":\"2026-12-01\",\"joinEndDate\":\"2026-12-20\",\"activeStartDate\":\"2026-12-21\","
				+ "\"activeEndDate\":\"2026-12-21\",\"activeStartTime\":\"09:00\",\"activeEndTime\":\"17:00\",\"promoter\":\"徒步社\","
				+ "\"address\":\"香山\",\"images\":\"u/1.jpg\",\"introduction\":\"<p>路线</p>\"}}";
	}

	/** Presses "确定" in the confirmation dialog. */
	private static void confirm() {
		// getLatestDialog returns the newest dialog, so the same helper serves both the join and
		// the cancel confirmations.
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Finds the button row as child 2 of the first child of the content view, so a change to
		// the dialog layout breaks this cast chain.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			// Buttons are matched by text. If no button reads 确定, nothing is tapped and the later
			// waits time out.
			if ("确定".equals(((Button) buttons.getChildAt(i)).getText().toString())) {
				tap(buttons.getChildAt(i));
			}
		}
	}

	/** Activity 9's details as the list opens them, once they offer 立即参与. */
	private ActivityUGCDetails openJoinable() throws Exception {
		// The activityId extra 9 matches the id in the reply and the activityId the join and
		// cancel requests are expected to carry.
		ActivityUGCDetails page = Robolectric.buildActivity(ActivityUGCDetails.class,
				new Intent(app, ActivityUGCDetails.class).putExtra("activityId", 9)).setup().get();
		TextView join = (TextView) page.findViewById(R.id.tv_joined);
		// idleUntil returns null on timeout, so assertNotNull turns a button that never reads 立即参与
		// into a failure after 5000 ms.
		assertNotNull(idleUntil(() -> "立即参与".equals(join.getText().toString()) ? true : null, 5000));
		return page;
	}

	@Test
	public void aFreeActivityIsJoinedAndTheSignUpCancelled() throws Exception {
		server.answer("api/ugc/reform/activeDetail.json", detail(0));
		server.answer("api/ugc/ugcJoin.json", "{\"code\":0}");
		server.answer("api/ugc/ugcJoinCancel.json", "{\"code\":0}");
		ActivityUGCDetails page = openJoinable();
		TextView join = (TextView) page.findViewById(R.id.tv_joined);
		assertEquals("人数：3 / 20人", ((TextView) page.findViewById(R.id.tv_ugc_number)).getText().toString());
		assertEquals("免费", ((TextView) page.findViewById(R.id.tv_ugc_price)).getText().toString());

		tap(join);
		// Joining opens a popup rather than a dialog. Its total is 共计：¥0, because the price is 0.
		PopupWindow pop = shadowOf(app).getLatestPopupWindow();
		View content = pop.getContentView();
		assertEquals("共计：¥0", ((TextView) content.findViewById(R.id.tv_sum)).getText().toString());
		tap(content.findViewById(R.id.tv_apply));
		// The reply is switched before confirming, so any details request made after the join
		// already reports isJoin 1.
		server.answer("api/ugc/reform/activeDetail.json", detail(1));
		confirm();
		BackendServer.Recorded joined = sent("api/ugc/ugcJoin.json");
		assertEquals("9", joined.params.get("activityId"));
		// count is "1", with the popup's quantity left as it opened.
		assertEquals("1", joined.params.get("count"));
		assertNotNull(idleUntil(() -> toast("报名成功"), 5000));
		assertNotNull(idleUntil(() -> "取消报名".equals(join.getText().toString()) ? true : null, 5000));

		// The same button now cancels, and it also goes through a 确定 dialog.
		tap(join);
		confirm();
		assertEquals("9", sent("api/ugc/ugcJoinCancel.json").params.get("activityId"));
		assertNotNull(idleUntil(() -> toast("该活动您已取消，稍后客服将联系您。"), 5000));
	}

	/** A paid-type activity priced 0.00 is free: it is labelled so and joined without an order. */
	@Test
	public void anActivityPricedZeroPointZeroIsJoinedForFree() throws Exception {
		// The replace needs this exact substring of detail's output. If detail's text changes, the
		// activity silently stays a free type.
		server.answer("api/ugc/reform/activeDetail.json", detail(0).replace("\"isNeedPrice\":0,\"price\":0", "\"isNeedPrice\":1,\"price\":\"0.00\""));
		server.answer("api/ugc/ugcJoin.json", "{\"code\":0}");
		ActivityUGCDetails page = openJoinable();
		TextView join = (TextView) page.findViewById(R.id.tv_joined);
		// isNeedPrice 1 with the string price "0.00" is still labelled 免费.
		assertEquals("免费", ((TextView) page.findViewById(R.id.tv_ugc_price)).getText().toString());
		tap(join);
		View content = shadowOf(app).getLatestPopupWindow().getContentView();
		assertEquals("共计：¥0", ((TextView) content.findViewById(R.id.tv_sum)).getText().toString());
		tap(content.findViewById(R.id.tv_apply));
		confirm();
		// Confirming in the popup goes straight to ugcJoin.json with the activity's id.
		assertEquals("9", sent("api/ugc/ugcJoin.json").params.get("activityId"));
	}

	/** An activity post in the activity's news list opens the post's own details, by its news id. */
	@Test
	public void anActivityPostInTheNewsOpensItsDetails() throws Exception {
		server.answer("api/ugc/reform/activeDetail.json", detail(0));
		// One type "1" post with newsId n5 and title 读书会.
		server.answer("api/ugc/newsList.json", "{\"code\":1,\"data\":[{\"newsId\":\"n5\",\"userId\":\"u2\",\"type\":\"1\","
				+ "\"title\":\"读书会\",\"commentCount\":\"0\",\"supportCount\":\"0\",\"shareCount\":\"0\",\"commentList\":[]}]}");
		ActivityUGCDetails page = openJoinable();
		ListView news = (ListView) page.findViewById(R.id.listview_ugc_comment);
		View post = idleUntil(() -> {
			// The first data row sits right after the list's headers.
			View row = shownRow(news, news.getHeaderViewsCount());
			TextView title = (TextView) row.findViewById(R.id.title_tv);
			// Returns null until the row is bound with its title, which keeps the wait going.
			return title != null && "读书会".equals(title.getText().toString()) ? row : null;
		}, 5000);
		assertNotNull(post);
		tap(post.findViewById(R.id.back_layout));
		// The details screen is started with the post's newsId rather than the activity's id.
		assertEquals("n5", started(page, ActivityActivitysDetail.class).getStringExtra("newsId"));
	}
}

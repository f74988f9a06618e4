/*
 * Opens the fans list of user u9, then taps the follow icon of the only fan three times, to
 * follow, unfollow and follow again. Each tap must send the request that matches the row's current
 * state, so the row has to flip its state after every reply.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.obbero.lifefinancialstreet.StartApp.shownRow;
import static com.obbero.lifefinancialstreet.StartApp.tap;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obbero.lifefinancialstreet.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A person's fans, followed and unfollowed from their row. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFansListTest extends CircleTestSupport {

	@Test
	public void aFanIsFollowedAndUnfollowed() throws Exception {
		server.answer("api/user/fansAndAttentions.json", "{\"code\":1,\"data\":[{\"userId\":\"u5\",\"realName\":\"Bob\","
				+ "\"isAttention\":\"0\",\"companyName\":\"\",\"positionName\":\"\",\"headImageUrl\":\"\"}]}");
		server.answer("api/user/attention.json", "{\"code\":1}");
		server.answer("api/user/cancelAttention.json", "{\"code\":1}");
		// as the person page's fans count opens it
		ActivityFansList fans = Robolectric.buildActivity(ActivityFansList.class,
				new Intent(app, ActivityFansList.class).putExtra("userId", "u9")).setup().get();
		// The viewed user's id from the userId extra is sent as userBId.
		assertEquals("u9", sent("api/user/fansAndAttentions.json").params.get("userBId"));
		ListView list = (ListView) fans.findViewById(android.R.id.list);
		assertNotNull(idleUntil(() -> rows(list).getCount() == 1 ? true : null, 5000));

		tap(followButton(list));
		JSONObject follow = new JSONObject(sent("api/user/attention.json").params.get("jsonData"));
		// Following sends jsonData with the signed-in user u1 as userAId and the fan u5 as
		// userBId.
		assertEquals("u1", follow.getString("userAId"));
		assertEquals("u5", follow.getString("userBId"));
		// Gives the reply time to flip the row before the next tap; without it the second tap
		// could still see an unfollowed fan.
		idleUntil(() -> null, 300);

		// the row now shows a followed person: a tap unfollows
		tap(followButton(list));
		assertNotNull(sent("api/user/cancelAttention.json"));
		idleUntil(() -> null, 300);
		tap(followButton(list));
		// The third tap follows again, so attention.json has been requested twice in all.
		assertNotNull(idleUntil(() -> server.requests("api/user/attention.json").size() == 2 ? true : null, 5000));
	}

	private static View followButton(ListView list) {
		return shownRow(list, list.getHeaderViewsCount()).findViewById(R.id.is_atteniton_iv);
	}
}

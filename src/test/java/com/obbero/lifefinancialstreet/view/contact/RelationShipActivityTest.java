/*
 * Starts the contacts hub on its friends tab, answers the friend list request with two groups of
 * names, and checks that the friends come out as one list sorted by name, with a section header
 * only on the first name of each letter. It then taps the top row of the list and expects the new
 * friends screen to open.
 */
package com.obbero.lifefinancialstreet.view.contact;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.FriendBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The friends tab of the contacts hub, sorted by name initial, and its way to new friends. */
@RunWith(RobolectricTestRunner.class)
public class RelationShipActivityTest extends ChatTestSupport {

	@Test
	public void friendsAreSortedByNameInitialWithOneHeaderPerLetter() throws Exception {
		// Two groups, each out of order, so the sort must merge them: Zoe, Bob, Anna and Ben are
		// expected back as Anna, Ben, Bob, Zoe.
		server.answer("api/chat/friendList.json", "{\"code\":1,\"data\":["
				+ "{\"list\":[{\"fuserId\":\"u5\",\"realName\":\"Zoe\"},{\"fuserId\":\"u4\",\"realName\":\"Bob\"}]},"
				+ "{\"list\":[{\"fuserId\":\"u6\",\"realName\":\"Anna\"},{\"fuserId\":\"u7\",\"realName\":\"Ben\"}]}]}");
		// The index extra of 2 is what this test relies on to land on the friends tab.
		RelationShipActivity hub = Robolectric.buildActivity(RelationShipActivity.class,
				new Intent().putExtra("index", 2)).setup().get();
		// Scans the hub's attached fragments for the friends tab; the last match wins, and friends
		// stays null if none is attached.
		MyFriendFragment friends = null;
		for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
			if (f instanceof MyFriendFragment) {
				friends = (MyFriendFragment) f;
			}
		}
		// Copied to a final local so the lambda below can read it.
		final MyFriendFragment tab = friends;
		// The lambda yields null until all four friends are loaded, so idleUntil keeps going, and
		// assertNotNull fails if the count never reaches 4 within 5000.
		assertNotNull(idleUntil(() -> tab.getFriendList().size() == 4 ? true : null, 5000));

		StringBuilder order = new StringBuilder();
		// The nickname read here holds the realName from the reply, so the order string is built
		// from those names.
		for (FriendBean bean : tab.getFriendList()) {
			order.append(bean.getNickname()).append(' ');
		}
		assertEquals("Anna Ben Bob Zoe ", order.toString());
		// Ben opens the B section, Bob (same letter) has no header of his own
		assertEquals("B", ((TextView) tab.adapter.getView(1, null, tab.listview).findViewById(R.id.tv_title)).getText().toString());
		// Bob shares the letter B with Ben, so his row's title view is expected to be GONE.
		View bob = tab.adapter.getView(2, null, tab.listview);
		assertEquals(View.GONE, bob.findViewById(R.id.tv_title).getVisibility());

		// The test expects row 0 to lead to the new friends screen rather than to Anna.
		tapRow(tab.listview, 0);
		Intent next = shadowOf(hub).getNextStartedActivity();
		assertEquals(ActivityNewFriends.class.getName(), next.getComponent().getClassName());
	}
}

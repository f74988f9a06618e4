/*
 * Exercises the friend chooser against a scripted friend list. The chooser's ChooseFriendFragment
 * loads the list, rows are tapped to pick a friend, and the search box filters what was loaded.
 * Intent extras set the mode: type_distinct with a list of existing members makes those rows
 * refusable, and type_include_group is set false throughout. Every test waits for the two-friend
 * list before acting, since the fetch is asynchronous.
 */
package com.obbero.lifefinancialstreet.view.contact;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.FriendBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Choosing a friend to invite into a group, members already in it refused. */
@RunWith(RobolectricTestRunner.class)
public class ActivityChooseFriendsTest extends ChatTestSupport {

	@Test
	public void aMemberIsRefusedAndAnotherFriendIsReturned() throws Exception {
		// The friends are nested in a list inside the first data entry. u2 is the friend that is
		// also passed as an existing member.
		server.answer("api/chat/friendList.json", "{\"code\":1,\"data\":[{\"list\":["
				+ "{\"fuserId\":\"u2\",\"realName\":\"Bob\"},{\"fuserId\":\"u3\",\"realName\":\"Carl\"}]}]}");
		// Only the user id is set, so the chooser must recognise existing members by id alone.
		FriendBean member = new FriendBean();
		member.setUserId("u2");
		ArrayList<FriendBean> members = new ArrayList<>();
		members.add(member);
		// as the group details' invite cell opens the chooser
		Intent intent = new Intent().putExtra("type_choose", 1).putExtra("type_distinct", true)
				.putExtra("type_distinct_friends", members).putExtra("type_include_group", false);
		ActivityChooseFriends chooser = Robolectric.buildActivity(ActivityChooseFriends.class, intent).setup().get();
		ChooseFriendFragment list = null;
		// Scans the attached fragments for the list fragment; if several match, the last one is
		// kept.
		for (Fragment f : chooser.getSupportFragmentManager().getFragments()) {
			if (f instanceof ChooseFriendFragment) {
				list = (ChooseFriendFragment) f;
			}
		}
		// The value is copied to an effectively final variable so the lambda below can capture it.
		final ChooseFriendFragment friends = list;
		assertNotNull(idleUntil(() -> friends.getFriendList().size() == 2 ? true : null, 5000));

		// Row 0 is u2, who is already a member, so the pick is refused with a toast and the
		// chooser stays open.
		tapRow(friends.listview, 0);
		assertEquals("好友已经加入了", ShadowToast.getTextOfLatestToast());
		assertFalse(chooser.isFinishing());

		// Row 1 is u3. Picking it finishes the chooser with RESULT_OK and returns that FriendBean
		// under data.
		tapRow(friends.listview, 1);
		assertTrue(chooser.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		assertEquals("u3", ((FriendBean) shadowOf(chooser).getResultIntent().getSerializableExtra("data")).getUserId());
	}

	/** The chooser over Carl and a second friend, searched down to Carl. */
	private ChooseFriendFragment searchedDownToCarl(String second) throws Exception {
		// The name in second is chosen by each caller to match, or not match, a later search.
		server.answer("api/chat/friendList.json", "{\"code\":1,\"data\":[{\"list\":["
				+ "{\"fuserId\":\"u2\",\"realName\":\"Carl\"},{\"fuserId\":\"u3\",\"realName\":\"" + second + "\"}]}]}");
		Intent intent = new Intent().putExtra("type_choose", 1).putExtra("type_include_group", false);
		ActivityChooseFriends chooser = Robolectric.buildActivity(ActivityChooseFriends.class, intent).setup().get();
		// Here the fragment is found by its container id rather than by scanning.
		ChooseFriendFragment friends = (ChooseFriendFragment) chooser.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		assertNotNull(idleUntil(() -> friends.getFriendList().size() == 2 ? true : null, 5000));
		((EditText) chooser.findViewById(R.id.et_search)).setText("Car");
		// Car matches only Carl, so the list must shrink from 2 to 1.
		assertNotNull(idleUntil(() -> friends.getFriendList().size() == 1 ? true : null, 5000));
		return friends;
	}

	@Test
	public void aShorterSearchFindsTheFriendsALongerOneHid() throws Exception {
		// Cathy is hidden by the query Car but matches Ca.
		ChooseFriendFragment friends = searchedDownToCarl("Cathy");
		((EditText) friends.getActivity().findViewById(R.id.et_search)).setText("Ca");
		// Shortening the query must search the full loaded list again, not the filtered one, or
		// Cathy would stay hidden.
		assertNotNull(idleUntil(() -> friends.getFriendList().size() == 2 ? true : null, 5000));
	}

	@Test
	public void aFriendDeletedWhileSearchingLeavesTheHiddenOnesForAnEmptySearch() throws Exception {
		ChooseFriendFragment friends = searchedDownToCarl("Bob");
		// Deletes u2, the only visible row, while the filter is still active.
		friends.deleteUser("u2");
		((EditText) friends.getActivity().findViewById(R.id.et_search)).setText("");
		// Clearing the search must bring back the hidden friend but not the deleted one, so only
		// u3 remains.
		assertNotNull(idleUntil(() -> friends.getFriendList().size() == 1 ? true : null, 5000));
		assertEquals("u3", friends.getFriendList().get(0).getUserId());
	}
}

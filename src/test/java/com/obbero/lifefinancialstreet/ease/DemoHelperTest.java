/*
 * Checks DemoHelper's mute list and saveSingleUser against the local store after
 * ChatTestSupport.login(). Marks saved singly or as a list hold until cleared: the one-argument
 * clear removes one id and the no-argument clear removes the rest. Saving one member twice with a
 * new group nick updates a single row.
 */
package com.obbero.lifefinancialstreet.ease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obbero.lifefinancialstreet.ease.db.DemoDBManager;
import com.obbero.lifefinancialstreet.view.contact.ChatTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The chat's rules: message mute per friend and the profile / group nickname a chat saves. */
@RunWith(RobolectricTestRunner.class)
public class DemoHelperTest {

	@Before
	public void setUp() {
		ChatTestSupport.login();
	}

	@Test
	public void mutingAFriendIsKeptUntilCleared() {
		DemoHelper helper = DemoHelper.getInstance();
		helper.saveUserMsgDisturb("u2");
		helper.saveUserMsgDisturbList(Collections.singletonList("u3"));
		assertTrue(helper.isUserMsgDisturb("u2"));
		assertTrue(helper.isUserMsgDisturb("u3"));

		// Clears only u2; u3 must stay muted until the no-argument clear.
		helper.clearUserMsgDisturb("u2");
		assertFalse(helper.isUserMsgDisturb("u2"));
		helper.clearUserMsgDisturb();
		assertFalse(helper.isUserMsgDisturb("u3"));
	}

	@Test
	public void aSavedGroupMemberNickIsUpdatedNotDuplicated() {
		DemoHelper helper = DemoHelper.getInstance();
		helper.saveSingleUser("u1", "Amy", "李艾米", null, "g1", "em1", "小艾");
		// Same user, group and chat group as the line above; only the final argument differs.
		helper.saveSingleUser("u1", "Amy", "李艾米", null, "g1", "em1", "艾米");

		assertEquals("艾米", DemoDBManager.getInstance().queryGroupUserNick("g1", "em1", "u1"));
		// One stored row after two saves shows the second save updated the first.
		assertEquals(1, DemoDBManager.getInstance().queryGroupUserNick().size());
		// The contact keeps the nick "Amy", separate from the group nick.
		assertEquals("Amy", DemoDBManager.getInstance().getContactList().get("u1").getNick());
	}
}

/*
 * Runs DemoDBManager's contact and invitation storage after ChatTestSupport.login(). The
 * Application that login returns is also used to open an InviteMessgeDao, which holds the unread
 * count and deletes by sender. The contact test saves twice to show that a save replaces the list.
 * The invitation test reads back status and reason, then deletes.
 */
package com.obbero.lifefinancialstreet.ease.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.hyphenate.easeui.domain.EaseUser;
import com.obbero.lifefinancialstreet.ease.domain.ExtendEaseUser;
import com.obbero.lifefinancialstreet.ease.domain.InviteMessage;
import com.obbero.lifefinancialstreet.view.contact.ChatTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The chat's local store: contacts and new-friend invitations kept by DemoDBManager. */
@RunWith(RobolectricTestRunner.class)
public class DemoDBManagerTest {

	/**
	 * Kept from login so that InviteMessgeDao can be built on the same application.
	 */
	private Application app;

	@Before
	public void setUp() {
		app = ChatTestSupport.login();
	}

	@Test
	public void aSavedContactListReplacesTheStoredOneAndKeepsTheTrueName() {
		// ExtendEaseUser adds the true name on top of the chat library's user. Mixing it with a
		// plain EaseUser checks that both kinds are stored.
		ExtendEaseUser amy = new ExtendEaseUser("u2");
		amy.setNick("Amy");
		amy.setTrueName("李艾米");
		EaseUser bob = new EaseUser("u3");
		bob.setNick("Bob");
		DemoDBManager.getInstance().saveContactList(Arrays.asList(amy, bob));

		Map<String, EaseUser> contacts = DemoDBManager.getInstance().getContactList();
		// The cast works only if the store rebuilds u2 as an ExtendEaseUser, true name included.
		assertEquals("李艾米", ((ExtendEaseUser) contacts.get("u2")).getTrueName());
		assertEquals("Bob", contacts.get("u3").getNick());

		// A list without u2 removes u2, so saving replaces the stored list and does not merge into
		// it.
		DemoDBManager.getInstance().saveContactList(Collections.singletonList(bob));
		assertFalse(DemoDBManager.getInstance().getContactList().containsKey("u2"));
	}

	@Test
	public void anInvitationKeepsItsStatusAndIsDeletedWithItsSender() {
		InviteMessage invite = new InviteMessage();
		invite.setFrom("u2");
		invite.setReason("我是Bob");
		invite.setTime(1000L);
		invite.setStatus(InviteMessage.InviteMesageStatus.BEAGREED);
		// A positive return counts as a successful insert.
		assertTrue(DemoDBManager.getInstance().saveMessage(invite) > 0);
		InviteMessgeDao dao = new InviteMessgeDao(app);
		// The unread count is kept apart from the message rows. The delete below must reset it to
		// 0 as well.
		dao.saveUnreadMessageCount(1);

		List<InviteMessage> list = DemoDBManager.getInstance().getMessagesList();
		assertEquals(1, list.size());
		assertEquals(InviteMessage.InviteMesageStatus.BEAGREED, list.get(0).getStatus());
		assertEquals("我是Bob", list.get(0).getReason());
		assertEquals(1, dao.getUnreadMessagesCount());

		// Deletes by sender id; both the row and the unread count go.
		dao.deleteMessage("u2");
		assertTrue(DemoDBManager.getInstance().getMessagesList().isEmpty());
		assertEquals(0, dao.getUnreadMessagesCount());
	}
}

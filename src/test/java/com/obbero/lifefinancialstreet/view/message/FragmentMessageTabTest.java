/*
 * Opens the message centre activity and checks which list each tab loads and how the unread dots
 * react. setUp gives every test the same unread counts: one about-me log, two letters and three
 * notices. With the "tab" extra set to 2 the notice tab opens first; without the extra, the
 * about-me list opens.
 */
package com.obbero.lifefinancialstreet.view.message;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.contact.ChatTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message centre, opened on a tab (as the circle tab and push do), with its unread dots. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMessageTabTest extends ChatTestSupport {

	/**
	 * Runs before each test, so both tests see nonzero counts for all three kinds.
	 */
	@Before
	public void setUp() throws Exception {
		server.answer("api/message/getUnReadMessageNew.json",
				"{\"code\":1,\"data\":{\"logNum\":1,\"messageNum\":2,\"noticeNum\":3}}");
	}

	@Test
	public void theNoticeTabLoadsNoticesAndOpeningLettersClearsTheirDot() throws Exception {
		server.answer("api/circle/getNoticeList.json", "{\"code\":1,\"data\":[]}");
		server.answer("api/message/list.json", "{\"code\":1,\"data\":[]}");
		FragmentMessageTab tab = Robolectric.buildActivity(FragmentMessageTab.class,
				new Intent().putExtra("tab", 2)).setup().get();
		View letterDot = tab.findViewById(R.id.iv_dot_message);
		// With the notice tab open, the letter dot shows for its two unread letters, while the
		// notice dot stays hidden even though there are three notices.
		assertNotNull(idleUntil(() -> letterDot.getVisibility() == View.VISIBLE ? true : null, 5000));
		assertEquals(View.GONE, tab.findViewById(R.id.iv_dot_notice).getVisibility());
		assertFalse(server.requests("api/circle/getNoticeList.json").isEmpty());

		// Opening the letters tab loads their list and hides their dot.
		tap(tab.findViewById(R.id.tv_tab_message));
		assertNotNull(idleUntil(() -> server.requests("api/message/list.json").isEmpty() ? null : true, 5000));
		assertEquals(View.GONE, letterDot.getVisibility());
	}

	@Test
	public void theFirstTabListsWhatConcernsMe() throws Exception {
		server.answer("api/message/aboutMeLogListNew.json", "{\"code\":1,\"data\":[{\"logId\":\"1\",\"realName\":\"Bob\","
				+ "\"msg\":\"评论了你\",\"newsType\":\"0\"}]}");
		FragmentMessageTab tab = Robolectric.buildActivity(FragmentMessageTab.class).setup().get();
		ListView list = (ListView) tab.findViewById(R.id.listView1);
		// One about-me entry in the reply gives one adapter row, and the request must name u1 as
		// the receiver.
		assertNotNull(idleUntil(() -> list.getAdapter().getCount() == 1 ? true : null, 5000));
		assertTrue(list.isShown());
		assertEquals("u1", server.requests("api/message/aboutMeLogListNew.json").get(0).params.get("receiverUserId"));
	}
}

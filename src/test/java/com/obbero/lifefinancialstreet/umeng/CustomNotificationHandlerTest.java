/*
 * Sends push notifications through the push SDK's click path and checks which screen the app
 * starts. It also checks the statistics request that records the click. init() registers the app's
 * handler first. click() builds a message that opens an activity with the given extras, and
 * opens() checks the class of the started Intent and one of its extras. app, logIn, idleUntil and
 * first come from LifeTestSupport. A link push opens its page only after login; before that it
 * goes to LoginActivity.
 */
package com.obbero.lifefinancialstreet.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityGroupDetail;
import com.obbero.lifefinancialstreet.view.life.ActivityGoodDetails;
import com.obbero.lifefinancialstreet.view.life.ActivityWaiter;
import com.obbero.lifefinancialstreet.view.life.LifeTestSupport;
import com.obbero.lifefinancialstreet.view.life.WebActivity;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;
import com.obbero.lifefinancialstreet.view.message.FragmentMessageTab;
import com.obbero.lifefinancialstreet.view.mine.OrderDetailActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** A click on a push notification opens the screen its after_value names, then records the click. */
@RunWith(RobolectricTestRunner.class)
public class CustomNotificationHandlerTest extends LifeTestSupport {

	@Before
	public void registered() {
		// The splash's init() (after the agreement) registers the click handler with the push SDK.
		((MyApplication) app).init();
	}

	/** Clicks a push carrying these extra values (key, value, key, value ...); returns what it opened. */
	private Intent click(String... extra) {
		UMessage msg = new UMessage();
		msg.text = "推送";
		msg.after_open = UMessage.NOTIFICATION_GO_ACTIVITY;
		msg.extra = new HashMap<>();
		// Reads the extras in key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
		// at extra[i + 1].
		for (int i = 0; i < extra.length; i += 2) {
			msg.extra.put(extra[i], extra[i + 1]);
		}
		PushAgent.getInstance(app).deliverNotificationClick(msg);
		// The handler starts from the application, so the app's shadow holds the Intent. The
		// result is null when nothing was started.
		return shadowOf(app).getNextStartedActivity();
	}

	private static void opens(Intent intent, Class<?> cls, String key, Object value) {
		assertNotNull(cls.getSimpleName() + " was not opened", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		Map<String, Object> extras = new HashMap<>();
		// Null extras become an empty set, so an absent key reads as null and can be asserted as
		// such.
		for (String k : intent.getExtras() == null ? new java.util.HashSet<String>() : intent.getExtras().keySet()) {
			extras.put(k, intent.getExtras().get(k));
		}
		assertEquals(value, extras.get(key));
	}

	@Test
	public void eachAfterValueOpensItsScreen() throws Exception {
		logIn();
		opens(click("after_value", "orderdetail", "orderId", "O9", "titleType", "1"), OrderDetailActivity.class, "orderId", "O9");
		opens(click("after_value", "hyperlink", "url", "https://h5.portal.example/a.html"), WebActivity.class, "url", "https://h5.portal.example/a.html");
		// The asserted title is not among the pushed extras, so the handler must supply it itself
		// rather than copy it from the push.
		opens(click("after_value", "singlegoods", "productId", "P1", "categoryId", "2"), ActivityGoodDetails.class, "title", "金融街咖啡饮品");
		opens(click("after_value", "assistant", "type", "5", "title", "私人助理"), ActivityWaiter.class, "serviceType", "5");
		opens(click("after_value", "singlegroup", "groupId", "G1"), ActivityGroupDetail.class, "groupId", "G1");
		// The tab extra is an Integer, so it is compared with boxed 2; the string "2" would not be
		// equal.
		opens(click("after_value", "streetlist"), HomePageActivity.class, "tab", 2);
		opens(click("after_value", "stockRankList"), HomePageActivity.class, "stock", "stockranklist");
		opens(click("after_value", "noticelist"), FragmentMessageTab.class, "tab", 2);
		// This after_value starts no screen at all.
		assertNull(click("after_value", "neighborlist"));
	}

	@Test
	public void theClickIsRecorded() throws Exception {
		logIn();
		click("after_value", "singlegroup", "groupId", "G1", "pushType", "3");
		// The record is sent over HTTP, so the test polls for up to 5 seconds until the server has
		// the request.
		BackendServer.Recorded sent = idleUntil(() -> first("api/statistic/save.json"), 5000);
		assertEquals("19", sent.params.get("dataType"));
		// dataId is the pushed groupId and description the after_value. pushType is passed on
		// unchanged.
		assertEquals("G1", sent.params.get("dataId"));
		assertEquals("singlegroup", sent.params.get("description"));
		assertEquals("3", sent.params.get("pushType"));
	}

	@Test
	public void aLinkNeedsALogin() throws Exception {
		// Without logIn, a link push opens LoginActivity and passes no url extra.
		opens(click("after_value", "hyperlink", "url", "https://h5.portal.example/a.html"), LoginActivity.class, "url", null);
		// No second screen follows the login screen.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}

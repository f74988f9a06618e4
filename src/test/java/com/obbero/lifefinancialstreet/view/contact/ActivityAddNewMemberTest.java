/*
 * Checks that switching on no-disturb in a single chat's settings posts the change, and that
 * DemoHelper records it only when the server accepts it. Each test scripts the reply before
 * opening the screen, then waits on the stored flag or on the toast.
 */
package com.obbero.lifefinancialstreet.view.contact;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.ease.DemoHelper;
import com.obbero.lifefinancialstreet.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A one-to-one chat's settings, muting the friend. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAddNewMemberTest extends ChatTestSupport {

	/** As the single chat's title button opens the settings, then the no-disturb switch is tapped. */
	private void tapNoDisturb() {
		// userId u2 is the friend whose mute state both tests read back from DemoHelper.
		ActivityAddNewMember settings = Robolectric.buildActivity(ActivityAddNewMember.class,
				new Intent().putExtra("userId", "u2")).setup().get();
		StartApp.touch(settings.findViewById(R.id.sw_interruption));
	}

	@Test
	public void mutingIsSentAndKeptForTheFriend() throws Exception {
		server.answer("api/chat/setMsgDisturbStatus.json", "{\"code\":1}");
		tapNoDisturb();
		// The request completes asynchronously, so the test polls; the flag turning true shows the
		// success reply was applied.
		assertNotNull(idleUntil(() -> DemoHelper.getInstance().isUserMsgDisturb("u2") ? true : null, 5000));
		java.util.List<BackendServer.Recorded> sent = server.requests("api/chat/setMsgDisturbStatus.json");
		// Only the last recorded request is checked, so earlier calls to the same endpoint do not
		// matter.
		assertEquals("1", sent.get(sent.size() - 1).params.get("msgStatus"));
		assertEquals("u2", sent.get(sent.size() - 1).params.get("chatUserId"));
	}

	@Test
	public void aFailedMuteIsNotKept() throws Exception {
		server.answer("api/chat/setMsgDisturbStatus.json", "{\"code\":0,\"message\":\"失败\"}");
		tapNoDisturb();
		assertNotNull(idleUntil(() -> "设置失败".equals(ShadowToast.getTextOfLatestToast()) ? true : null, 5000));
		// This is checked only after the failure toast appears, so the reply has been handled and
		// the flag must still be false.
		assertFalse(DemoHelper.getInstance().isUserMsgDisturb("u2"));
	}
}

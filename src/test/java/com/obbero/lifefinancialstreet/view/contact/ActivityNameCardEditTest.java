/*
 * Seeds the stored profile, opens the name-card editor and saves it. It then checks that the
 * profile update request carries the stored phone, email and privacy flag unchanged.
 */
package com.obbero.lifefinancialstreet.view.contact;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My chat name card (nothing in the app starts it; it runs from an Intent), saved with its privacy. */
@RunWith(RobolectricTestRunner.class)
public class ActivityNameCardEditTest extends ChatTestSupport {

	@Test
	public void savingSendsTheCardsPhoneEmailAndPrivacy() throws Exception {
		// These values are stored before the screen is built, so it starts with them.
		UserInfoUtil.init(app).putValue("telephone", "010-88886666");
		UserInfoUtil.init(app).putValue("email", "amy@example.com");
		UserInfoUtil.init(app).putValue("privated", "1");
		ActivityNameCardEdit card = Robolectric.buildActivity(ActivityNameCardEdit.class,
				new Intent(app, ActivityNameCardEdit.class)).setup().get();
		tap(card.findViewById(R.id.btn_save));

		// Waits until at least one update request has been recorded; the first one is then
		// inspected.
		assertNotNull(idleUntil(() -> server.requests("api/login/updateUserInfo.json").isEmpty() ? null : true, 5000));
		BackendServer.Recorded saved = server.requests("api/login/updateUserInfo.json").get(0);
		assertEquals("010-88886666", saved.params.get("telephone"));
		assertEquals("amy@example.com", saved.params.get("email"));
		// privated is sent as the string 1, the same value that was stored.
		assertEquals("1", saved.params.get("privated"));
	}
}

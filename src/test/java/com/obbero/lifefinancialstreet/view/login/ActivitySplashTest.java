/*
 * Launches the splash screen as the launcher would, with the first-run flag set or cleared. A
 * first run fetches the agreement and shows a dialog. OK clears the flag, asks for the banner set
 * and starts the home page with the server's tab titles, while cancel finishes the splash, starts
 * nothing and keeps the flag. A later run skips both the dialog and the agreement request.
 */
package com.obbero.lifefinancialstreet.view.login;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.launcherIntent;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.BackendTestSupport;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start: splash, first-run home-setting dialog, home page, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest extends BackendTestSupport {

	private Activity launch(boolean firstRun) {
		// The first-run flag is stored before the splash is built, because the splash reads it
		// when it starts.
		UserInfoUtil.init(app).setIsFirstRead(app, firstRun);
		return Robolectric.buildActivity(ActivitySplash.class, launcherIntent()).setup().get();
	}

	@Test
	public void firstRunShowsTheHomeSettingAndOkOpensTheHomePageWithTheServersTabs() throws Exception {
		Activity splash = launch(true);
		// The dialog is polled for, up to 10000 ms, rather than read at once.
		Dialog dialog = idleUntil(() -> ShadowDialog.getLatestDialog(), 10000);
		assertNotNull(dialog);
		// Exactly one agreement request precedes the dialog.
		assertEquals(1, server.requests("api/public/agreement.json").size());

		tap(dialog.findViewById(R.id.ok_btn));
		Intent home = idleUntil(() -> shadowOf(splash).getNextStartedActivity(), 10000);
		assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
		assertFalse(UserInfoUtil.init(app).getIsFirstRead(app));
		// The banner set is requested with type 1 on the way to the home page.
		assertEquals("1", server.requests("api/public/indexSet.json").get(0).params.get("type"));

		// The started intent is built into a real home page, so its tab titles can be read and its
		// life index request seen.
		Activity page = Robolectric.buildActivity(HomePageActivity.class, home).setup().get();
		assertEquals("金融街", ((TextView) page.findViewById(R.id.tv_tab_circle)).getText().toString());
		assertEquals("股票街", ((TextView) page.findViewById(R.id.tv_tab_stock)).getText().toString());
		assertNotNull(idleUntil(() -> server.requests("api/life/index.json").isEmpty() ? null : Boolean.TRUE, 10000));
	}

	@Test
	public void cancelClosesTheApp() throws Exception {
		Activity splash = launch(true);
		Dialog dialog = idleUntil(() -> ShadowDialog.getLatestDialog(), 10000);
		tap(dialog.findViewById(R.id.cancel_btn));
		assertTrue(splash.isFinishing());
		// Even after waiting 3000 ms for a started activity, the result must still be null.
		assertNull(idleUntil(() -> shadowOf(splash).getNextStartedActivity(), 3000));
		assertTrue(UserInfoUtil.init(app).getIsFirstRead(app));
	}

	@Test
	public void laterRunGoesStraightToTheHomePage() throws Exception {
		Activity splash = launch(false);
		Intent home = idleUntil(() -> shadowOf(splash).getNextStartedActivity(), 10000);
		assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
		// A later run shows no dialog at all.
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(server.requests("api/public/agreement.json").isEmpty());
	}
}

/*
 * Opens the home page with three ads in its extra list and checks which ad the opening ad screen
 * shows for a given open count. Tapping the ad must start the ad's target and record a statistic
 * with the ad's id. Skipping must only finish the screen and record a different statistic.
 */
package com.obbero.lifefinancialstreet.view.login;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityUGCMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

/** The opening ad the home page shows from the splash's "extra" list. */
@RunWith(RobolectricTestRunner.class)
public class ADActivityTest extends BackendTest {

	/**
	 * Each ad gets an image path built from its id and the same note, so only indexSetId and
	 * operationType differ.
	 */
	private static HashMap<String, String> ad(String id, String operationType) {
		HashMap<String, String> ad = new HashMap<>();
		ad.put("indexSetId", id);
		ad.put("image", "img/" + id + ".png");
		ad.put("note", "3");
		ad.put("operationType", operationType);
		return ad;
	}

	/** The ad screen the home page opens when the app has been opened openCount times. */
	private ADActivity openAd(int openCount) throws Exception {
		// The stored open count picks the ad. With count 4 the tap reports a1, the ad at index 1,
		// and with count 0 the skip reports a0, at index 0.
		UserInfoUtil.init(app).setOpenCount(app, openCount);
		ArrayList<HashMap<String, String>> ads = new ArrayList<>();
		ads.add(ad("a0", "18"));
		ads.add(ad("a1", "16"));
		ads.add(ad("a2", "18"));
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class,
				new Intent(app, HomePageActivity.class).putExtra("extra", ads)).setup().get();
		return next(home, ADActivity.class);
	}

	@Test
	public void theOpenCountPicksTheAdAndATapFollowsIt() throws Exception {
		ADActivity ad = openAd(4);
		// Opening the ad screen raises the stored count by one, from 4 to 5.
		assertEquals(5, UserInfoUtil.init(app).getOpenCount(app));
		tap(ad.findViewById(R.id.imageView1));
		Intent target = shadowOf(ad).getNextStartedActivity();
		// Ad a1, with operationType 16, leads to ActivityUGCMain, and the ad screen finishes.
		assertEquals(ActivityUGCMain.class.getName(), target.getComponent().getClassName());
		assertTrue(ad.isFinishing());
		BackendServer.Recorded tap = idleUntil(() -> statistic("71"), 5000);
		assertEquals("a1", tap.params.get("bizId"));
	}

	@Test
	public void skipClosesTheAdAndCountsTheSkip() throws Exception {
		ADActivity ad = openAd(0);
		tap(ad.findViewById(R.id.skip));
		assertTrue(ad.isFinishing());
		// Skipping starts nothing.
		assertEquals(null, shadowOf(ad).getNextStartedActivity());
		assertNotNull(idleUntil(() -> statistic("85"), 5000));
		assertEquals("a0", statistic("85").params.get("bizId"));
	}

	/**
	 * Returns the first recorded statisticNews request of this type, or null, and callers poll it
	 * with idleUntil until one arrives.
	 */
	private BackendServer.Recorded statistic(String type) {
		for (BackendServer.Recorded r : server.requests("api/statistic/statisticNews.json")) {
			if (type.equals(r.params.get("type"))) {
				return r;
			}
		}
		return null;
	}
}

/*
 * Opens a welfare project's detail screen and exercises its crowdfunding popup. The share count
 * can be raised only up to what the remaining amount allows, and confirming sends the shares'
 * total price with the project id. A second test checks that a detail reply with no images field
 * still loads and shows its title.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Contributing shares of a crowdfunded welfare project, no more than what is still missing. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPublicWelfareDetailsTest extends CircleTestSupport {

	@Test
	public void sharesAreCappedByWhatIsMissingAndTheirSumIsSent() throws Exception {
		// 5 a share, 100 wanted, 90 given: two shares are still open
		server.answer("api/commonweal/commonwealDetail.json", "{\"code\":1,\"data\":{\"activityId\":12,\"title\":\"助学\","
				+ "\"status\":0,\"type\":0,\"price\":5,\"amount\":100,\"currentAmount\":90,\"images\":\"w/1.jpg\",\"wealNote\":\"\"}}");
		server.answer("api/commonweal/commonwealJoin.json", "{\"code\":1,\"message\":\"ok\"}");
		// The project id travels as an int extra under ACTIVITY_ID, and the join request later
		// carries it as "12".
		ActivityPublicWelfareDetails detail = Robolectric.buildActivity(ActivityPublicWelfareDetails.class,
				new Intent(app, ActivityPublicWelfareDetails.class).putExtra(ActivityPublicWelfareDetails.ACTIVITY_ID, 12)).setup().get();
		assertNotNull(sent("api/commonweal/commonwealDetail.json"));
		// Gives the detail reply time to be applied, so the popup opens with this project's price
		// and amounts.
		idleUntil(() -> null, 500);
		StartApp.tap(detail.findViewById(R.id.tv_crowd_funding));
		// The popup is taken from the application's shadow as the latest one shown.
		PopupWindow pop = shadowOf(app).getLatestPopupWindow();
		View content = pop.getContentView();
		// Add is tapped three times, each tap followed by a short idle. The remaining 10 only fits
		// 10 / 5 = 2 shares, so the third tap must not raise the count.
		for (int i = 0; i < 3; i++) {
			StartApp.tap(content.findViewById(R.id.iv_welfare_add));
			idleUntil(() -> null, 50);
		}
		EditText shares = (EditText) content.findViewById(R.id.et_welfare_crowdfunding_share);
		assertEquals("2", shares.getText().toString());
		StartApp.tap(content.findViewById(R.id.tv_ok));
		BackendServer.Recorded join = sent("api/commonweal/commonwealJoin.json");
		assertEquals("12", join.params.get("activityId"));
		// 2 shares at 5 each gives 10. The text is parsed as a double with a tolerance, so "10"
		// and "10.0" both pass.
		assertEquals(10.0, Double.parseDouble(join.params.get("amount")), 0.001);
		assertNotNull(idleUntil(() -> toast("您的资助意愿已提交"), 5000));
		// A successful join dismisses the popup.
		assertTrue(!pop.isShowing());
	}

	@Test
	public void aProjectWithoutImagesOpens() throws Exception {
		server.answer("api/commonweal/commonwealDetail.json", "{\"code\":1,\"data\":{\"activityId\":13,\"title\":\"敬老\","
				+ "\"status\":0,\"type\":0,\"price\":5,\"amount\":100,\"currentAmount\":0,\"wealNote\":\"\"}}");
		ActivityPublicWelfareDetails detail = Robolectric.buildActivity(ActivityPublicWelfareDetails.class,
				new Intent(app, ActivityPublicWelfareDetails.class).putExtra(ActivityPublicWelfareDetails.ACTIVITY_ID, 13)).setup().get();
		android.widget.TextView title = (android.widget.TextView) detail.findViewById(R.id.tv_welfare_title);
		assertNotNull(idleUntil(() -> "敬老".equals(title.getText().toString()) ? true : null, 5000));
		// A further idle lets any later work from the reply run, so a failure while handling the
		// absent images surfaces within the test.
		idleUntil(() -> null, 300);
	}
}

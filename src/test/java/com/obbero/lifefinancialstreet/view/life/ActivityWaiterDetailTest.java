/*
 * Starts the assistant service detail with a title and an HTML description, checks that the web
 * view received the description, and checks that the back arrow finishes the screen.
 */
package com.obbero.lifefinancialstreet.view.life;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The assistant service detail, started from an Intent as the host would (nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
public class ActivityWaiterDetailTest extends LifeTestSupport {

	@Test
	public void theDescriptionIsShownAndBackCloses() {
		ActivityWaiterDetail detail = start(ActivityWaiterDetail.class, new Intent(app, ActivityWaiterDetail.class)
				.putExtra("title", "私人助理").putExtra("description", "<p>代办各类事务</p>"));
		WebView web = (WebView) detail.findViewById(R.id.webView1);
		// The screen may load its HTML with either loadDataWithBaseURL or loadData, so whichever
		// call was recorded is read.
		String loaded = shadowOf(web).getLastLoadDataWithBaseURL() != null ? shadowOf(web).getLastLoadDataWithBaseURL().data
				: shadowOf(web).getLastLoadData().data;
		assertTrue(loaded.contains("代办各类事务"));
		// The title bar's first child is taken to be the back arrow, so this breaks if the layout
		// reorders that bar.
		StartApp.tap(((ViewGroup) detail.findViewById(R.id.title_bar)).getChildAt(0)); // the back arrow
		assertTrue(detail.isFinishing());
	}
}

package com.obbero.lifefinancialstreet.view.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.obbero.lifefinancialstreet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Another app or a browser opens llkj://url?url=...; the system resolves it to the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityDeepLinkTest extends LifeTestSupport {

	@Test
	public void aDeepLinkOpensItsPageAndAddsTheMissingScheme() throws Exception {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("llkj://url?url=www.portal.example%2Fh5%2Fnews.html%3Fid%3D3"))
				.addCategory(Intent.CATEGORY_BROWSABLE);
		// Resolving through the package manager proves that the intent filter matches the llkj
		// scheme with the browsable category.
		ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
		assertEquals(WebActivity.class.getName(), target.activityInfo.name);
		link.setClassName(target.activityInfo.packageName, target.activityInfo.name);
		WebActivity web = start(WebActivity.class, link);
		assertEquals("http://www.portal.example/h5/news.html?id=3",
				shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	@Test
	public void aDeepLinkToAPageOffTheAppsHostsLoadsNothing() throws Exception {
		// setClass skips resolution and goes straight to the screen, so only the host decides the
		// outcome, and news.example is not loaded.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("llkj://url?url=news.example%2Fh5%2Fnews.html"))
				.setClass(app, WebActivity.class);
		WebActivity web = start(WebActivity.class, link);
		assertNull(shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
	}
}

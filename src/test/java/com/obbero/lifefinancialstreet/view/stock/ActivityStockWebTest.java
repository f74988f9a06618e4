/*
 * Checks that a link under the investor-education base URL, caught by the stock tab page's
 * WebViewClient, opens the stock web page with the player's phone appended in encrypted form. It
 * also checks that the page's JavaScript bridge can close that page. The started intent is
 * reopened so that the loaded URL can be compared with the one handed over.
 */
package com.obbero.lifefinancialstreet.view.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A stock page opened from the stock tab's investor-education page, signed with the player's phone. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStockWebTest extends StockTestSupport {

	@Test
	public void aStockLinkOpensWithThePhoneEncryptedAndClosesFromThePage() throws Exception {
		HomePageActivity home = openStockTab();
		WebView page = (WebView) home.findViewById(R.id.webView);
		String link = HttpUrlConfig.BASE_URL_TOUJIAO + "lesson/1.html";
		// The client is called directly, as the page would call it on navigating to the link.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
		Intent intent = started(home, ActivityStockWeb.class);
		String url = intent.getStringExtra("url");
		assertTrue(url, url.startsWith(link + "?phone="));
		// The phone parameter decrypts back to 13800000001.
		assertEquals("13800000001", decrypt(Uri.parse(url).getQueryParameter("phone")));

		ActivityStockWeb web = open(ActivityStockWeb.class, intent);
		assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
		// Javascript is an inner class of the page, so it is built on the page instance;
		// finishStockWeb is the call a script would make.
		web.new Javascript(web, (WebView) web.findViewById(R.id.webView1)).finishStockWeb();
		assertTrue(web.isFinishing());
	}
}

/*
 * Drives the home page's gather-tab banner, the web page it opens and that page's share dialog. It
 * also covers the settings screen's update check and the login screen's register link, all against
 * replies registered beforehand. The banner helper registers its reply before building the home
 * page and switching to the gather tab. The update helper answers the version request and returns
 * the update dialog, or null, once the reply is handled.
 */
package com.obbero.lifefinancialstreet.view.login;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;
import com.obbero.lifefinancialstreet.view.customview.ShareDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.customview.UpdateDialog;
import com.obbero.lifefinancialstreet.view.gather.FragmentGatherTab;
import com.obbero.lifefinancialstreet.view.life.ActivityMerchantDetails;
import com.obbero.lifefinancialstreet.view.life.WebActivity;
import com.obbero.lifefinancialstreet.view.mine.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * A banner's jump, the update check, a web page, its share and the statistics,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest extends BackendTest {

	/**
	 * Only the stored userId and phone are set here, with no token and no MyApplication.userId.
	 * The phone is what a web banner's url later gets as appkey.
	 */
	private void logIn() {
		UserInfoUtil.init(app).putValue("userId", "7");
		UserInfoUtil.init(app).putValue("phone", "13800000001");
	}

	/** Taps the gather tab's banner, of this operation type, on the home page. */
	private HomePageActivity tapBanner(String operationType, String businessId, String url) throws Exception {
		// The reply holds one banner, b1, whose operationType, businessId and url come from the
		// arguments.
		server.answer("api/public/indexSet.json", "{\"code\":1,\"data\":[{\"indexSetId\":\"b1\",\"operationType\":\""
				+ operationType + "\",\"businessId\":\"" + businessId + "\",\"url\":\"" + url
				+ "\",\"title\":\"活动页\",\"content\":\"活动介绍\"}]}");
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class,
				new Intent(app, HomePageActivity.class)).setup().get();
		tap(home.findViewById(R.id.tv_tab_gather));
		ViewPager banner = (ViewPager) page(home, FragmentGatherTab.class).findViewById(R.id.banner);
		// Waits until the banner pager has an adapter and at least one page laid out, so that
		// child 0 exists to tap.
		assertNotNull(idleUntil(() -> banner.getAdapter() != null && banner.getChildCount() > 0 ? Boolean.TRUE : null, 5000));
		tap(banner.getChildAt(0).findViewById(R.id.imageView1));
		return home;
	}

	@Test
	public void aMerchantBannerOpensTheMerchant() throws Exception {
		HomePageActivity home = tapBanner("3", "m5", "");
		Intent merchant = shadowOf(home).getNextStartedActivity();
		assertEquals(ActivityMerchantDetails.class.getName(), merchant.getComponent().getClassName());
		// The banner's businessId m5 is passed to the merchant screen as userId.
		assertEquals("m5", merchant.getStringExtra("userId"));
	}

	@Test
	public void aBannerThatNeedsALoginOpensTheLoginWhenLoggedOut() throws Exception {
		HomePageActivity home = tapBanner("6", "t1", "");
		// With nobody logged in, operationType 6 starts the login screen and nothing after it.
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void aWebBannerLoadsItsPageWithTheUsersKey() throws Exception {
		logIn();
		WebActivity web = next(tapBanner("1", "", "https://h5.portal.example/a.html"), WebActivity.class);
		// The logged-in phone is appended to the banner's url as appkey.
		assertEquals("https://h5.portal.example/a.html?appkey=13800000001",
				shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
		TitleBar title = (TitleBar) web.findViewById(R.id.title_bar);
		// The share icon on the right of the title bar is visible, and the next test taps it.
		assertEquals(View.VISIBLE, title.getRight_iv().getVisibility());
	}

	@Test
	public void sharingToWechatWithoutTheClientSaysSo() throws Exception {
		logIn();
		WebActivity web = next(tapBanner("1", "", "https://h5.portal.example/a.html"), WebActivity.class);
		tap(((TitleBar) web.findViewById(R.id.title_bar)).getRight_iv());
		ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
		tap(share.findViewById(R.id.weixin_friend_layout));
		// The toast is polled for, and by the time it shows, the share dialog is closed.
		assertNotNull(idleUntil(() -> toast("您尚未安装微信，无法分享给微信好友。"), 5000));
		assertFalse(share.isShowing());
	}

	/** The settings' update check against a server that knows this version. */
	private UpdateDialog checkUpdate(String versionName, int breakX) throws Exception {
		// breakX fills the reply's break field, and the download url points at the test server
		// itself.
		server.answer("api/version/getVersionReform.json", "{\"code\":1,\"data\":{\"versionName\":\"" + versionName
				+ "\",\"break\":" + breakX + ",\"illustration\":\"修复问题\",\"url\":\"" + server.url()
				+ "/new.apk\",\"versionSize\":\"20M\"}}");
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
				new Intent(app, SettingActivity.class)).setup().get();
		tap(setting.findViewById(R.id.rl_update_version));
		BackendServer.Recorded sent = idleUntil(() -> first("api/version/getVersionReform.json"), 5000);
		// The app sends its own version, 5.7.5, which the tests compare against.
		assertEquals("5.7.5", sent.params.get("versionName"));
		// A 500 ms wait lets the reply be handled before the latest dialog is read; null means no
		// update dialog showed.
		idleUntil(() -> null, 500);
		return ShadowDialog.getLatestDialog() instanceof UpdateDialog ? (UpdateDialog) ShadowDialog.getLatestDialog() : null;
	}

	@Test
	public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
		UpdateDialog update = checkUpdate("9.9.9", 0);
		assertEquals("发现新版本9.9.9", ((TextView) update.findViewById(R.id.titles_tv)).getText().toString());
		// With break 0 the cancel row is visible.
		assertEquals(View.VISIBLE, update.findViewById(R.id.rl_cancel).getVisibility());
		tap(update.findViewById(R.id.ok_btn));
		// Confirming starts the download, announced by a toast, and closes the dialog.
		assertEquals("正在后台下载新版本", ShadowToast.getTextOfLatestToast());
		assertFalse(update.isShowing());
	}

	@Test
	public void theSameVersionIsNotOffered() throws Exception {
		// The server's version equals the app's 5.7.5, so no dialog shows, only the up-to-date
		// toast.
		assertNull(checkUpdate("5.7.5", 0));
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aForcedUpdateCannotBeDismissed() throws Exception {
		UpdateDialog update = checkUpdate("9.9.9", 1);
		// With break 1 the cancel row is gone, and the back key leaves the dialog showing.
		assertEquals(View.GONE, update.findViewById(R.id.rl_cancel).getVisibility());
		update.onBackPressed();
		assertTrue(update.isShowing());
	}

	@Test
	public void theRegisterLinkRecordsItsStatistic() throws Exception {
		LoginActivity login = openLogin();
		// The password page is opened first, because the register link lives on it.
		tap(login.findViewById(R.id.tv_login_pw));
		tap(page(login, FragmentLoginPW.class).findViewById(R.id.ll_fast_regist));
		BackendServer.Recorded sent = idleUntil(() -> first("api/statistic/save.json"), 5000);
		// The statistic carries dataType 26, dataId 0 and the app's equipmentKey.
		assertEquals("26", sent.params.get("dataType"));
		assertEquals("0", sent.params.get("dataId"));
		assertEquals(MyApplication.equipmentKey, sent.params.get("equipmentKey"));
	}
}

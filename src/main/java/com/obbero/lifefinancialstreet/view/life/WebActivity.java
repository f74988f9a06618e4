/*
 * Shows a web page in a WebView, taking its address from a "url" extra or from the "url" query of
 * an incoming llkj-scheme link. A link address is loaded only if its host matches one of the app's
 * configured server addresses. Addresses are first normalised by transferUrl, and in-page
 * navigation is kept inside the same view by MyWebClicne. When a page finishes loading, its title
 * is captured, used for the title bar when requested, and reused by the three share actions. The
 * share actions build the shared link from originalUrl plus the user id. Pause, resume and destroy
 * are passed on to the WebView, and destroy clears its data before discarding it.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.mob.MobSDK;

/**
 * 显示图文信息和Html页面
 *
 */
public class WebActivity extends BaseActivity {

	/**
	 * Only the scheme of this value is used, to recognise incoming link intents.
	 */
	private static final Uri PROFILE_URI = Uri.parse("llkj://url");
	private String url;
	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;
	private WebView webview;
	private ProgressBar progressBar;
	private WebSettings settings;
	private String title = "";
	/**
	 * Filled from the loaded page in onPageFinished and used by the share methods; it stays empty
	 * if they run before a page has finished.
	 */
	private String webViewTitle = "";
	private boolean needTitle;
	private boolean canShare;
	private String content = "";
	private String originalUrl;
	private String userId;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		ViewUtils.inject(this);

		initView();
		loadData();
	}


	@Override
	protected void onPause() {
		super.onPause();
		webview.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		webview.onResume();
	}


	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		MobSDK.init(this);
		titleBar.setTopBarClickListener(this);
		titleBar.setLeft_background(getResources().getDrawable(R.drawable.back_icon));
		webview = (WebView) findViewById(R.id.webView1);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setSaveFormData(false);
		settings.setAppCacheEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setTextZoom(100);
		webview.setWebChromeClient(new MywebChromeClient());
		webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webview.setWebViewClient(new MyWebClicne());
	}


	private void loadData() {
		Intent intent = getIntent();
		// Both sources can be present. If so, the extra's address loads first and the link's
		// address, when allowed, is loaded afterwards and overwrites url.
		if (intent.hasExtra("url")) {
			url = intent.getStringExtra("url");
			url = transferUrl(url);
			if (!StringUtil.isEmpty(url)) {
				webview.loadUrl(url);
			}
		}

		Uri uri = getIntent().getData();//获得传进来的uri
		if (uri != null && PROFILE_URI.getScheme().equals(uri.getScheme())) {
			url = uri.getQueryParameter("url");
			url = transferUrl(url);
			// Link-supplied addresses must pass isOwnPage, while addresses from the extra are
			// loaded without that check.
			if (!StringUtil.isEmpty(url) && isOwnPage(url)) {
				webview.loadUrl(url);
			}
		}

		if (intent.hasExtra("title")) {
			title = intent.getStringExtra("title");
			titleBar.setTitle_text(title);
		}

		if (intent.hasExtra("needTitle")) {
			needTitle = intent.getBooleanExtra("needTitle", false);
		}
		if (intent.hasExtra("content")) {
			content = intent.getStringExtra("content");
		}
		if (intent.hasExtra("originalUrl")) {
			originalUrl = intent.getStringExtra("originalUrl");
		}
		if (intent.hasExtra("canShare")) {
			canShare = intent.getBooleanExtra("canShare", false);
		}
		// The share button in the title bar appears only when the caller passes canShare=true.
		if (canShare) {
			titleBar.setRightVisibility(View.VISIBLE);
		} else {
			titleBar.setRightVisibility(View.GONE);
		}
		// Read once at load time and appended to every shared link, so a login made later is not
		// reflected here.
		userId = UserInfoUtil.init(this).getUserInfo().getUid();

	}


	@Override
	public void rightClick() {
		// Sharing needs a logged-in user; otherwise the login screen opens instead of the share
		// dialog.
		if (!UserInfoUtil.init(this).getIsLogin(this)) {
			gotoLoginActivity();
			return;
		}
		showShareDialog();
	}

	class MywebChromeClient extends WebChromeClient {

		/**
		 * Returning true tells the WebView this alert is handled here. The dialog cannot be
		 * cancelled, so its button, which calls confirm() to resume the page's script, is the only
		 * way to dismiss it.
		 */
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			new AlertDialog.Builder(WebActivity.this)
					.setTitle(R.string.app_name)
					.setMessage(message)
					.setPositiveButton("ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									result.confirm();
								}
							}).setCancelable(false).create().show();
			return true;
		}
	}

	@Override
	protected void onDestroy() {
		// The WebView is taken out of its parent before destroy() and the field is set to null.
		if (webview != null) {
			webview.clearHistory();
			webview.clearSslPreferences();
			webview.clearFormData();
			webview.clearCache(true);
			webview.clearView();
			((ViewGroup) webview.getParent()).removeView(webview);
			webview.destroy();
			webview = null;
		}
		super.onDestroy();
	}

	@Override
	public void weibo() {
		String imgUrl = null;
		// The remote image is used only when a non-empty "img" extra exists, in which case it is
		// prefixed with BASE_IMG_URL; the launcher icon copied to storage is always passed as a
		// local image.
		if (getIntent().hasExtra("img") && !TextUtils.isEmpty(getIntent().getStringExtra("img"))) {
			imgUrl = HttpUrlConfig.BASE_IMG_URL + getIntent().getStringExtra("img");
		}

		String imgToSD = ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher);
		shareWeibo(webViewTitle + "-" + content, originalUrl + "?userId=" + userId, imgUrl, imgToSD);
	}

	@Override
	public void weixinFriend() {
		String url = originalUrl + "?userId=" + userId;
		String imgUrl = null;
		if (getIntent().hasExtra("img") && !TextUtils.isEmpty(getIntent().getStringExtra("img"))) {
			imgUrl = HttpUrlConfig.BASE_IMG_URL + getIntent().getStringExtra("img");
		}
		String imgToSD = ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher);
		String title = "";
		String content = "";
		// With no "content" extra, the share uses a fixed app title and the page title as its
		// text; otherwise it uses the page title and the content.
		if (this.content.equals("")) {
			title = "Life金融街";
			content = this.webViewTitle;
		} else {
			title = this.webViewTitle;
			content = this.content;
		}
		shareWeixinFriend(title, content, url, imgUrl, imgToSD);
	}

	@Override
	public void weixinFriendCircle() {
		String imgUrl = null;
		if (getIntent().hasExtra("img") && !TextUtils.isEmpty(getIntent().getStringExtra("img"))) {
			imgUrl = HttpUrlConfig.BASE_IMG_URL + getIntent().getStringExtra("img");
		}
		String imgToSD = ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher);
		String url = originalUrl + "?userId=" + userId;
		String myTitle = this.content;
		// The moments title falls back to the page title when content is empty, while the text
		// stays as content.
		if (TextUtils.isEmpty(myTitle)) {
			if (!TextUtils.isEmpty(webViewTitle)) {
				myTitle = webViewTitle;
			}
		}
		shareWeixinFriendCircle(myTitle, this.content, url, imgUrl, imgToSD);
	}

	class MyWebClicne extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("http") || url.startsWith("https")
					|| url.startsWith("ftp")) {
				view.loadUrl(url);//加载新的url
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			progressBar.setVisibility(View.GONE);
			webViewTitle = view.getTitle();
			// The page title replaces the bar title only when the caller asked for it and gave no
			// title of its own.
			if (needTitle) {
				if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(webViewTitle)) {
					titleBar.setTitle_text(webViewTitle);
				}
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Any certificate error cancels the load.
			handler.cancel();
		}

	}

	/**
	 * 把地址转化为正常的网址格式
	 *
	 */
	private String transferUrl(String url) {
		if (url == null) {
			return null;
		}
		String realUrl = url;
		if (!url.startsWith("http://") && !url.startsWith("https://")
				&& !url.startsWith("ftp://")) {
			realUrl = "http://" + url;
		}
		return realUrl;
	}

	/**
	 * 外部链接（llkj://url）只打开本应用服务器上的页面
	 *
	 */
	private boolean isOwnPage(String url) {
		for (String base : new String[]{HttpUrlConfig.BASEURL, HttpUrlConfig.BASE_URL_TOUJIAO,
				HttpUrlConfig.DOOR_BASE_URL, HttpUrlConfig.UGC_SHARE_URL}) {
			String host = Uri.parse(base).getHost();
			// Matching the host followed by "/" means a host that only begins with a configured
			// host does not pass; for example, host a.b does not match an address on host a.bc.
			if (url.startsWith("http://" + host + "/") || url.startsWith("https://" + host + "/")) {
				return true;
			}
		}
		return false;
	}


}

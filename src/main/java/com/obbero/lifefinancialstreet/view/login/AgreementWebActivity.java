package com.obbero.lifefinancialstreet.view.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class AgreementWebActivity extends Activity implements
		TitleBar.TitleBarClickListener {
	private static final Uri PROFILE_URI = Uri.parse("llkj://url");
	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;
	private ProgressBar progressBar;
	private WebView webview;
	private WebSettings settings;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		// Fills the @ViewInject titleBar field. It must run after setContentView and before
		// initView, which uses titleBar right away.
		ViewUtils.inject(AgreementWebActivity.this);
		initView();
		loadData();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		titleBar.setTopBarClickListener(this);
		titleBar.setLeft_background(getResources().getDrawable(
				R.drawable.back_icon));
		webview = (WebView) this.findViewById(R.id.webView1);
		progressBar = (ProgressBar) this.findViewById(R.id.progressBar1);

		settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);// 设置支持JavaScript
		settings.setAllowFileAccess(true);// 设置允许访问文件数据
		settings.setDatabaseEnabled(true);// 设置数据库存储API是否工作
		settings.setDomStorageEnabled(true);// 设置可以使用localStorage
		settings.setSaveFormData(false);// 不保存表单数据
		settings.setAppCacheEnabled(true);// 设置应用缓存可用
		settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 默认缓存模式
		settings.setLoadWithOverviewMode(true);
		// The wide viewport with overview mode fits pages to the screen width. A text zoom of 100
		// keeps page font size independent of the system font scale.
		settings.setUseWideViewPort(true);
		settings.setTextZoom(100);
		webview.setWebViewClient(new MyWebClicne());
		webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
	}

	private void loadData() {
		// The progress bar is hidden before loading starts, and the title bar's right button is
		// hidden for this screen.
		progressBar.setVisibility(View.GONE);
		titleBar.setRightVisibility(View.GONE);
		Intent intent = getIntent();
		if (intent.hasExtra("url")) {
			url = transferUrl(intent.getStringExtra("url"));
			if (!StringUtil.isEmpty(url)) {
				webview.loadUrl(url);
			}
		}
	}

	private String transferUrl(String url) {
		if (!url.startsWith("http://") && !url.startsWith("https://")
				&& !url.startsWith("ftp://")) {
			return "http://" + url;
		}
		return url;
	}

	@Override
	public void leftClick() {
		finish();
	}

	@Override
	public void rightClick() {

	}

	class MyWebClicne extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true means the WebView never navigates by itself. http, https and ftp
			// links are loaded here, and any other scheme is dropped.
			if (url.startsWith("http") || url.startsWith("https")
					|| url.startsWith("ftp")) {
				view.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			progressBar.setVisibility(View.GONE);
			String title = view.getTitle();
			if (!TextUtils.isEmpty(title)) {
				titleBar.setTitle_text(title);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			handler.cancel();
		}

	}
}

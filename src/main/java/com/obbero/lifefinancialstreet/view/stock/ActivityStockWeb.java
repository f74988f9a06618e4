/*
 * Opens the page named by the intent's "url" extra in a full-screen WebView; the title bar is
 * hidden and the page alone drives the screen. JavaScript and DOM storage are turned on, and an
 * object registered under the name "android" lets the page close the activity or step back through
 * its history. The WebViewClient keeps every link inside this WebView and hides the progress bar
 * when a page finishes loading or fails.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.mob.MobSDK;

public class ActivityStockWeb extends BaseActivity {
	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;
	private WebView webview;
	private ProgressBar progressBar;
	private WebSettings settings;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		ViewUtils.inject(this);
		initView();
		loadData();
	}

	@SuppressLint("SetJavaScriptEnabled") private void initView() {
		MobSDK.init(this);
		webview = (WebView) findViewById(R.id.webView1);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		settings = webview.getSettings();
		// 设置可与Js交互
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// 设置字体大小
		settings.setTextZoom(100);
		webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// Link handling and hiding the progress bar both happen in MyWebClicne.
		webview.setWebViewClient(new MyWebClicne());
		titleBar.setVisibility(View.GONE);
	}

	private void loadData() {
		Intent intent = getIntent();
		if (intent.hasExtra("url")) {
			url = intent.getStringExtra("url");
			if (!StringUtil.isEmpty(url)) {
				webview.loadUrl(url);
			}
			// The bridge is registered only when the "url" extra exists. It is registered even
			// when that extra is empty and no page is loaded.
			webview.addJavascriptInterface(new Javascript(ActivityStockWeb.this, webview), "android");
		}
	}
	
	public class Javascript {
		Context context;
		WebView webView;

		public Javascript(Context context, WebView webView) {
			this.context = context;
			this.webView = webView;
		}
		
		@JavascriptInterface
		public void finishStockWeb(){
			Activity activity = ((Activity)context);
			activity.finish();
		}
		
		@JavascriptInterface
		public void goBack(){
			// Bridge calls arrive off the UI thread, so the WebView is touched only inside
			// runOnUiThread. When there is no history left, the activity finishes.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (webView.canGoBack()) {
						webView.goBack();
					}else{
						finish();
					}
				}
			});
		}
	}

	class MyWebClicne extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// The bar is hidden on both success and error, so it never stays visible after the
			// first page attempt.
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			progressBar.setVisibility(View.GONE);
		}

	}
}

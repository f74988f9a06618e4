/*
 * Read-only detail screen that shows an HTML description and a title, both taken from the
 * launching Intent, in a WebView. Link navigation stays inside the view, and the progress bar is
 * hidden once a page finishes or fails. The title bar's left button closes the screen.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.util.HtmlFormat;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

/**
 * 联系助理详情页
 */
public class ActivityWaiterDetail extends BaseActivity {
    private WebView webview;
    private ProgressBar progressBar;
    private WebSettings settings;
    @ViewInject(R.id.title_bar)
    private TitleBar titleBar;
    private String description;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiter_detail);
        // xUtils fills the @ViewInject titleBar field here; this must follow setContentView and
        // precede initView, which calls a method on titleBar.
        ViewUtils.inject(this);
        initView();
        loadData();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        webview = (WebView) findViewById(R.id.webView1);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        settings = webview.getSettings();
        // JavaScript is on so scripts inside the description HTML can run.
        settings.setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // 覆盖WebView默认使用第三方或系统默认浏览器打开网页的行为，使网页用WebView打开
        webview.setWebViewClient(new MyWebClicne());

        titleBar.setTopBarClickListener(this);
    }

    /**
     * 加载数据，将当前页面的图文详情介绍显示出来
     */
    private void loadData() {
        // Both extras are optional; a missing description leaves the WebView blank, and a missing
        // title keeps the layout's title.
        if (getIntent().hasExtra("description")) {
            description = getIntent().getStringExtra("description");
            HtmlFormat.loadDataIntoWebView(webview, HttpUrlConfig.BASE_IMG_URL, description);
        }
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
            titleBar.setTitle_text(title);
        }
    }

    /**
     * 设置点击事件监听器
     */
    private void setListener() {
        titleBar.setTopBarClickListener(this);
    }

    @Override
    public void leftClick() {
        finish();
    }

    class MyWebClicne extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL itself keeps navigation inside this WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The only thing that hides the progress bar is this callback or onReceivedError.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Handle the error
            progressBar.setVisibility(View.GONE);
        }

    }


}

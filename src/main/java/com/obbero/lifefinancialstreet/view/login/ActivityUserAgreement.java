/*
 * Displays agreement text in a WebView, with the content supplied through intent extras. "content"
 * is rendered as HTML with the image base URL, "url" is loaded directly, and "type" sends an
 * lfIndexSet request whose first returned item is rendered when result() receives it. An optional
 * "title" extra sets the title bar text, and the left title button closes the screen.
 */
package com.obbero.lifefinancialstreet.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.HtmlFormat;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用户协议
 * 
 */
public class ActivityUserAgreement extends BaseActivity {

    private TitleBar titleBar;
    private WebView wv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        init();
        setListener();
    }

    private void init() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        wv = (WebView) findViewById(R.id.webView1);

        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        wv.setWebViewClient(new WebViewClient());

        Intent intent = getIntent();
        if (intent.hasExtra("type")) {
            RequestMethod.lfIndexSet(this, this,
                    intent.getStringExtra("type"), "");
        }
        if (intent.hasExtra("title")) {
            titleBar.setTitle_text(intent.getStringExtra("title"));
        }
        if (intent.hasExtra("content")) {
            String data = intent.getStringExtra("content");
            HtmlFormat.loadDataIntoWebView(wv, HttpUrlConfig.BASE_IMG_URL, data);
        }
        // Each extra is checked on its own, so when both "content" and "url" are present the URL
        // load is issued last. A "type" response that arrives later replaces whatever is shown.
        if (intent.hasExtra("url")) {
            String url = intent.getStringExtra("url");
            wv.loadUrl(url);
        }
    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void result(String result, boolean success, int method) {
        // The base class handles the response first; only the lfIndexSet method code is acted on
        // here.
        super.result(result, success, method);
        switch (method) {
            case HttpStaticApi.HTTP_LFINDEXSET:
                Bundle bundle = ParserUtil.parserLfIndexSet(result);
                if (success) {
                    @SuppressWarnings("unchecked")
                    ArrayList<HashMap<String, String>> data = (ArrayList<HashMap<String, String>>) bundle
                            .getSerializable("data");
                    // An empty result list leaves the current page unchanged.
                    if (data == null || data.size() <= 0) {
                        return;
                    }
                    HashMap<String, String> map = data.get(0);
                    String content = map.get("content");
                    HtmlFormat.loadDataIntoWebView(wv, HttpUrlConfig.BASE_IMG_URL, content);
                    String title = map.get("title");
                }
                break;
        }
    }
}

/*
 * Shows a disclaimer page fetched from the server. onCreate sets up the views and sends the
 * lfIndexSet request with argument "3". result takes the first item returned, loads its HTML
 * content into the WebView against the image base URL, and puts its title in the title bar when
 * the title is not empty.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.os.Bundle;
import android.text.TextUtils;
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
 * 免责声明
 */
public class ActivityDisclaimer extends BaseActivity {
	private TitleBar titleBar;
	private WebView wv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discalimer_detail);

		init();

		setListener();
		RequestMethod.lfIndexSet(this, this, "3", "");
	}

	private void init() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		wv = (WebView) findViewById(R.id.webView1);
		// With a WebViewClient set, links opened in the page load inside this WebView rather than
		// in an outside browser.
		wv.setWebViewClient(new WebViewClient());
	}

	private void setListener() {
		titleBar.setTopBarClickListener(this);
	}

	@Override
	public void leftClick() {
		finish();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void result(String info, boolean requestSuccess, int RequestCode) {
		super.result(info, requestSuccess, RequestCode);
		if (RequestCode == HttpStaticApi.HTTP_LFINDEXSET) {
			// The response is parsed before requestSuccess is checked, but its data is used only
			// on success.
			Bundle bundle = ParserUtil.parserLfIndexSet(info);
			if (requestSuccess) {
				ArrayList<HashMap<String, Object>> data = (ArrayList<HashMap<String, Object>>)bundle.getSerializable("data");
				// Only the first item is used; a missing or empty list leaves the WebView and the
				// title unchanged.
				if(data != null && data.size() > 0){
					HashMap<String, Object> item = data.get(0);
					String html = (String) item.get("content");
					HtmlFormat.loadDataIntoWebView(wv,HttpUrlConfig.BASE_IMG_URL, html);
					
					String title = (String) item.get("title");
					if(!TextUtils.isEmpty(title))
						titleBar.setTitle_text(title);
				}
			}
		}
	}
}

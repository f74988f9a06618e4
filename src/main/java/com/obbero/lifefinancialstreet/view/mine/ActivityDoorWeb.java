/*
 * Shows a help page whose kind comes from the launching Intent's "type" extra. It requests content
 * for that type and, on success, shows the returned name as the title and the returned HTML in a
 * WebView.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.HtmlFormat;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class ActivityDoorWeb extends BaseActivity {
	private WebView wv;
	private String type;
	private TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_agreement);
		init();
		setListener();
		setData();
	}

	private void setData() {
		// A missing extra leaves type null, and that null is passed straight to the request.
		type = getIntent().getStringExtra("type");
		RequestMethod.doorHelpContent(this, this, type);
	}

	private void init() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);

		// The title stays blank until the response supplies a name.
		titleBar.setTitle_text("");
		wv = (WebView) findViewById(R.id.webView1);
		// A plain WebViewClient keeps link clicks inside this WebView rather than an external
		// browser.
		wv.setWebViewClient(new WebViewClient());
	}

	private void setListener() {
		titleBar.setTopBarClickListener(this);
	}

	@Override
	public void leftClick() {
		finish();
	}

	@Override
	public void result(String result, boolean succeed, int requestCode) {
		super.result(result, succeed, requestCode);
		if (requestCode == HttpStaticApi.DOOR_HELP_CONTENT) {
			Bundle bundle = ParserUtil.parserMyDoorHelpContent(result);
			if(succeed){
				String title = bundle.getString("name");
				// An empty name leaves the blank title set in init.
				if (!StringUtil.isEmpty(title)) {
					titleBar.setTitle_text(title);
				}
				String content = bundle.getString("content");
				HtmlFormat.loadDataIntoWebView(wv, HttpUrlConfig.BASE_IMG_URL, content);
			}

		}
	}

}

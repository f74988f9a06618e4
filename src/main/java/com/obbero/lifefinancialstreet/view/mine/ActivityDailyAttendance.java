/*
 * Shows a daily check-in page. On open it fetches the user's check-in count, gold beans and growth
 * value, and it also fetches agreement HTML for a WebView. If the server's last sign day equals
 * today and the count is nonzero, the totals fill three digit views and the hidden panel appears.
 * Otherwise it sends one sign-in request, and a successful sign-in fetches the totals again. The
 * uid and token read in loadData are reused by those later requests.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.IntegralGrowthBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.HtmlFormat;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ActivityDailyAttendance extends BaseActivity {
	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;// 头部
	@ViewInject(R.id.day_num1)
	private TextView day_num1;// 天数
	@ViewInject(R.id.day_num2)
	private TextView day_num2;// 天数
	@ViewInject(R.id.day_num3)
	private TextView day_num3;// 天数
	@ViewInject(R.id.tv_goldbeans)
	private TextView tv_goldbeans;// 金豆数
	@ViewInject(R.id.tv_growthvalue)
	private TextView tv_growthvalue;// 成长值
	@ViewInject(R.id.relativeLayout1)
	private RelativeLayout relativeLayout1;// 单页面显示或隐藏
	private WebView webview;
	private WebSettings settings;
	private int count;// 总签到天数
	private int signDayValue;// 上一次签到日
	private int integral;// 金豆
	private int growthValue;// 成长值
	private String uid;
	private String token;
	private static final String APP_CACHE_DIRNAME = "cache";
	/**
	 * 0 until this page has sent its automatic sign-in, then 1 and never reset, so a refetch that
	 * still shows no sign for today does not sign in again.
	 */
	private int flag = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_attendance);
		ViewUtils.inject(this);
		initView();
		loadData();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		// The panel keeps its layout space but stays hidden until refreshView fills it.
		relativeLayout1.setVisibility(View.INVISIBLE);
		webview = (WebView) findViewById(R.id.webView1);
		settings = webview.getSettings();
		settings.setJavaScriptEnabled(true); // 支持js
		/*
		 * 滚动条
		 */
		webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webview.setWebViewClient(new MyWebClicne());
		titleBar.setTopBarClickListener(this);
		webview.setFocusable(false);// 子view可以获得webview的焦点
		// Links clicked in the agreement page load in this same WebView; returning true tells the
		// WebView the load is handled here.
		webview.setWebViewClient(new MyWebClicne() {  
	         public boolean shouldOverrideUrlLoading(WebView view, String url) {  
	             view.loadUrl(url);  
	             return true;  
	         }  
	     }); 
	}

	private void loadData() {
		// Kept in fields because the sign-in and the repeated totals fetch in result need them
		// later.
		UserInfoBean userInfo = UserInfoUtil.init(this).getUserInfo();
		uid = userInfo.getUid();
		token = userInfo.getUsertoken();
		// Dismissed when the totals arrive, on sign-in success, or when the WebView finishes or
		// fails a page.
		showWaitDialog();
		RequestMethod.getIntegralGrowthmsg(this, this, uid, token);// 获取签到天数、金币与成长值
		RequestMethod.lfIndexSet(this, this, "40", "");// 用户协议
	}

	@Override
	public void result(String result, boolean succeed, int requestCode) {
		super.result(result, succeed, requestCode);
		switch (requestCode) {
		case HttpStaticApi.HTTP_LFINDEXSET:// 协议
			Bundle bundlePut = ParserUtil.parserLfIndexSet(result);
			if (succeed) {
				ArrayList<HashMap<String, String>> dataList = (ArrayList<HashMap<String, String>>) bundlePut
						.getSerializable("data");
				// Only the first record's content is shown; an empty or missing list leaves the
				// WebView blank.
				if (dataList != null && dataList.size() > 0) {
					String content = dataList.get(0).get("content");
					HtmlFormat.loadDataIntoWebView(webview, HttpUrlConfig.BASE_IMG_URL, content);
				}
			}

			break;
		case HttpStaticApi.HTTP_SIGN_SIGNIN:// 签到成功后，重新加载积分成长值
			if (succeed) {
				ToastUtil.makeMiddleToast(this, R.drawable.toast_item_yes, "签到成功！"); // 签到成功！
				dismissWaitDialog();
				// The refetch returns to the totals case below, which displays the counts if the
				// server now reports today as the sign day.
				RequestMethod.getIntegralGrowthmsg(this, this, uid, token);
			}
			break;
		case HttpStaticApi.HTTP_USER_GETINTEGRALGROWTHMSG:// 获取签到、积分、成长值
			if (succeed) {
				Bundle bundle = ParserUtil.parserIntegralGrowthMsg(result);
				IntegralGrowthBean integralGrowthBean;
				integralGrowthBean = (IntegralGrowthBean) bundle
						.getSerializable("data");
				 count = integralGrowthBean.getCount();
				integral = integralGrowthBean.getIntegral();
				growthValue = integralGrowthBean.getGrowthValue();
				signDayValue = integralGrowthBean.getSignDayValue();
				dismissWaitDialog();
				String sysdate = getSystemDate();
				// The sign day is compared as text with today's yyyyMMdd string, so it must arrive
				// in that eight-digit form. A zero count counts as not signed even when the day
				// matches.
				if (sysdate.equals(String.valueOf(signDayValue)) && count != 0) {
					refreshView();// 已签到，显示积分成长值
				} else {
					// 每次进入页面只自动签到一次
					if(flag==0){
					RequestMethod.signIn(this, this, uid, token);
					flag=1;
					}
				   
				}
			}
			break;
		}
	}

	private String getSystemDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss ",
				Locale.CHINA);
		// The pattern also formats the time, but the substring keeps only the first eight
		// characters, the yyyyMMdd date in the device's time zone.
		return sdf.format(new Date(System.currentTimeMillis())).substring(0, 8);
	}

	/**
	 * Splits count across three views: 123 shows 1, 2 and 3; for 45 only the tens and units are
	 * set, to 4 and 5; for 7 only day_num3 is set, and the others keep their layout text.
	 */
	private void refreshView() {
		if (count / 100 != 0) {
			day_num1.setText(count / 100 + "");
		}
		if (count / 10 != 0) {
			day_num2.setText(count % 100 / 10 + "");
		}

		day_num3.setText(count % 100 % 10 + "");
		tv_goldbeans.setText("+" + integral);
		tv_growthvalue.setText("+" + growthValue);
		relativeLayout1.setVisibility(View.VISIBLE);
	}

	private void setListener() {
		titleBar.setTopBarClickListener(this);
	}

	@Override
	public void leftClick() {
		finish();
	}

	/**
	 * Closes the wait dialog once the agreement page has loaded or failed.
	 */
	class MyWebClicne extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			dismissWaitDialog();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			dismissWaitDialog();
		}

	}
}

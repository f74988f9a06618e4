/*
 * Loads one notice by the advId in the launching intent, shows its title and HTML body, and
 * records a view statistic when the screen opens. The parsed bean is kept so the three share
 * actions can build a page URL from userId and advId plus an image URL. Until the detail reply
 * arrives, they do nothing. Sharing needs a logged-in user; otherwise the login screen opens.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.StreetNoticeBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.HtmlFormat;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;

public class ActivityStreetNoticeDetails extends BaseActivity {
	@BindView(R.id.title_bar)TitleBar title_bar;
	@BindView(R.id.tv_title)TextView tv_title;
	@BindView(R.id.webView)WebView webView;
	private String userId;
	private StreetNoticeBean bean;
	/**
	 * Stays empty when the intent has no advId, and that empty value is still sent in both
	 * requests.
	 */
	private String advId="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_street_notice_details);
		ButterKnife.bind(this);
		if(getIntent().hasExtra("advId")){advId = getIntent().getStringExtra("advId");}
		initData();
	}

	private void initData() {
		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		title_bar.setTopBarClickListener(this);
		webView.setScrollContainer(false);
		showWaitDialog();
		// The isStreet extra picks the four-argument form of advInfoDetail; the statistic request
		// is sent with either form.
		if (getIntent().getBooleanExtra("isStreet", false)) {
			RequestMethod.advInfoDetail(this, this, advId, true);
		}else{
			RequestMethod.advInfoDetail(this, this, advId);
		}
		RequestMethod.statisticNew(ActivityStreetNoticeDetails.this, this, UserInfoUtil.init(ActivityStreetNoticeDetails.this).getUserInfo().getUid(), "41", "", advId, "");
	}

	@Override
	public void rightClick() {
		// When not logged in, LoginActivity opens and the share dialog is not shown.
		if(UserInfoUtil.init(this).getIsLogin(this)){
			showShareDialog();
		}else{
			startActivity(new Intent(this,LoginActivity.class));
		}
	};
	
	@Override
	public void weibo() {
		// The link is HttpUrlConfig.h5_advDetail filled with userId and then advId; the bean's
		// image path is prefixed with BASE_IMG_URL.
		if(bean!=null){shareWeibo(bean.getTitle(), String.format(HttpUrlConfig.h5_advDetail, userId,advId), HttpUrlConfig.BASE_IMG_URL+bean.getImage(), null);}
	}
	
	@Override
	public void weixinFriend() {
		if(bean!=null){shareWeixinFriend("Life金融街", bean.getTitle(), String.format(HttpUrlConfig.h5_advDetail, userId,advId), HttpUrlConfig.BASE_IMG_URL + bean.getImage(), ImageUtils.copyResPNGToSD(this,R.drawable.ic_launcher));}
	}

	@Override
	public void weixinFriendCircle() {
		if(bean!=null){shareWeixinFriendCircle(bean.getTitle(), "Life金融街", String.format(HttpUrlConfig.h5_advDetail, userId,advId), HttpUrlConfig.BASE_IMG_URL + bean.getImage(), ImageUtils.copyResPNGToSD(this,R.drawable.ic_launcher));}
	}
	

	@Override
	public void result(String value, boolean flag, int what) {
		super.result(value, flag, what);
		// Runs for every reply, including the statistic one, which falls through to default.
		dismissWaitDialog();
		switch (what) {
		case HttpStaticApi.ADV_INFODETAIL:{
			Bundle bundle = ParserUtil.parserADVInfoDetail(value);
			if(flag){
				bean = (StreetNoticeBean) bundle.getSerializable("data");
				if(bean!=null){
					// The HTML body is loaded with BASE_IMG_URL as its base; a null bean leaves
					// the title and page blank.
					HtmlFormat.loadDataIntoWebView(webView, HttpUrlConfig.BASE_IMG_URL, bean.getContent());
					tv_title.setText(bean.getTitle());
				}
			}else{
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
		}
		break;
		default:
			break;
		}
	}
	

}

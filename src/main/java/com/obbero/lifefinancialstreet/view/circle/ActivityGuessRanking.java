/*
 * Shows the signed-in user's guess ranking: name, avatar, bet and gold totals, current rank,
 * certification badge and a ranking list, plus an HTML block in a WebView. onCreate injects the
 * views and calls setData, which starts two requests. Their responses come back through result,
 * each routed by its Flag. result also sets isInTop, which the three share methods read together
 * with the rank and gold text already on screen to choose and fill the share message.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.GuessRankingBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.HtmlFormat;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.ActivityGuessRankingAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityGuessRanking extends BaseActivity implements TitleBar.TitleBarClickListener {
	private String token, userId, gameId;
	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;
	@ViewInject(R.id.tv_name)
	private TextView tvName;
	@ViewInject(R.id.tv_gold_count)
	private TextView tvGoldCount;
	@ViewInject(R.id.tv_bet_count)
	private TextView tvBetCount;
	@ViewInject(R.id.tv_bet_times)
	private TextView tvBetTimes;
	@ViewInject(R.id.tv_currentRanking)
	private TextView tvCurrentRanking;
	@ViewInject(R.id.listView)
	private ListView listView;
	@ViewInject(R.id.iv_head)
	private ImageView ivPhoto;
	@ViewInject(R.id.webView)
	private WebView webView;
	@ViewInject(R.id.iv_icon)
	private ImageView iv_icon;
	
	private ActivityGuessRankingAdapter adapter;
	private ArrayList<GuessRankingBean> list;
	
	private String shareUrl;//分享链接
	/**
	 * 1 means the user is on the board and 0 means not. It stays 0 until the ranking response is
	 * parsed, and any nonzero value makes the share methods quote the rank.
	 */
	private int isInTop;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guess_ranking);
		// Must run after setContentView so the @ViewInject fields resolve from the inflated
		// layout; setListener uses titleBar right after.
		ViewUtils.inject(this);
		initView();
		setListener();
		setData(true);
	}
	
	private void initView() {
		MobSDK.init(ActivityGuessRanking.this);
	}
	
	/**
	 * 设置数据
	 * @param showProgressDialog 是否显示加载框
	 */
	private void setData(boolean showProgressDialog) {
		UserInfoBean bean = UserInfoUtil.init(this).getUserInfo();
		userId = bean.getUid();
		token = bean.getUsertoken();
		// Session values are read again on each call. The two requests go out only when both uid
		// and token are non-empty; otherwise the login screen is opened and nothing here gets
		// filled.
		if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
			if (showProgressDialog) showWaitDialog();
			RequestMethod.guessRanking(this, ActivityGuessRanking.this, userId,
					token);
			//乐分指数动态接口
			RequestMethod.lfIndexSet(this, ActivityGuessRanking.this, "60", userId);
		}else{
			gotoLoginActivity();
		}
		// Built, and the statistic request below sent, whether or not the user is signed in, so
		// userId in the link is whatever getUid returned.
		shareUrl = "/h/pagesStore/guessRank/index.html?userId="+ userId;
		//金币竞猜--排行榜
		RequestMethod.statisticNew(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), "482", "", "", "");
	}
	
	private void setListener() {
		titleBar.setTopBarClickListener(ActivityGuessRanking.this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_guess_ranking, menu);
		return true;
	}

	@Override
	public void leftClick() {
		finish();
	}

	@Override
	public void rightClick() {
		showShareDialog();
	}

	/**
	 * Called for each completed request. The base class handles it first, then Flag picks the
	 * parser, and flags not listed here are ignored.
	 */
	@Override
	public void result(String response, boolean success, int Flag) {
		super.result(response, success, Flag);
		switch (Flag) {
		case HttpStaticApi.HTTP_LFINDEXSET:
			Bundle bundle1 = ParserUtil.parserLfIndexSet(response);
			if (success) {
				// This local list hides the field of the same name. Only its first entry's content
				// is rendered, and nothing is loaded when the list is empty or the content blank.
				ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) bundle1.getSerializable("data");
				if (list != null && list.size() > 0) {
					HashMap<String, String> indexSet = list.get(0);
					String content = indexSet.get("content");
					if (!TextUtils.isEmpty(content)) {
						webView.setBackgroundColor(Color.parseColor("#F2F2F2"));
						HtmlFormat.loadDataIntoWebView(webView, HttpUrlConfig.BASE_IMG_URL, content);
					}
				}
			}
			
			break;
		case HttpStaticApi.GUESS_RANKING://竞猜排行榜
			Bundle bundle = ParserUtil.parserGuessRanking(response);
			if (success) {
				tvName.setText(bundle.getString("userName"));
				tvBetCount.setText(bundle.getString("betCount"));
				tvBetTimes.setText(bundle.getString("betTimes"));
				isInTop = bundle.getInt(ParserUtil.ISINTOP);
				// 1 shows the rank number from the response and 0 shows the not-ranked text; any
				// other value leaves the previous text in place.
				if (isInTop == 1) {
					tvCurrentRanking.setText(bundle.getString(ParserUtil.NUMTOP));
				}else if(isInTop == 0){
					tvCurrentRanking.setText("未入榜");
				}
				tvGoldCount.setText(bundle.getString(ParserUtil.SUMPROFIT));
				ImageUtils.setImage(bundle.getString(ParserUtil.USERIMG), ivPhoto);
				//认证类型和认证状态
				String certificationStatus = (String) bundle.get("certificationStatus");
				String userType = (String) bundle.get("userType");
				
				// The badge appears only for a signed-in user whose certificationStatus is Y, with
				// each of the three user types mapped to its own drawable; every other case clears
				// the icon.
				if (UserInfoUtil.init(ActivityGuessRanking.this).getIsLogin(ActivityGuessRanking.this)) {
					if (UserType.OFFICIAL.equals(userType) && CertificationStatus.Y.equals(certificationStatus)) {
						//官方认证
						iv_icon.setImageResource(R.drawable.s_3_1);
					} else if(UserType.THIRDPARTY.equals(userType) && CertificationStatus.Y.equals(certificationStatus)) {
						//第三方认证
						iv_icon.setImageResource(R.drawable.s_2_1);
					} else if(UserType.PERSONAL.equals(userType) && CertificationStatus.Y.equals(certificationStatus)) {
						//个人认证
						iv_icon.setImageResource(R.drawable.s_1_1);
					} else {//未认证
						iv_icon.setImageDrawable(null);
					}
				}else{
					iv_icon.setImageDrawable(null);
				}
				
				// The field is replaced by the response list and a new adapter is built each time;
				// a null list keeps whatever adapter was set before.
				list = (ArrayList<GuessRankingBean>) bundle.getSerializable("data");
				if (list != null) {
					adapter = new ActivityGuessRankingAdapter(this, list);
					listView.setAdapter(adapter);
				}
			} else {
				// On failure the server message from the same bundle is shown and the views keep
				// their old values.
				ToastUtil.makeShortText(ActivityGuessRanking.this, bundle.getString("message"));
			}
			break;
		}
	}

	@Override
	protected void share(boolean tage) {
		
	}
	
	@Override
	public void weibo() {
		// Share text is taken from the screen. For example, rank text 5 and gold text 120 give
		// 排名第5位，共获得120金币, while isInTop 0 uses the fixed invitation text instead.
		String url = HttpUrlConfig.BASEURL + shareUrl;
		// The share logo is copied out of resources on every share, and the returned string is
		// passed as the image.
		String sharePic = ImageUtils.copyResPNGToSD(ActivityGuessRanking.this, R.drawable.logo_share);
		String s = "";
		if (isInTop == 0) {
			s = "奥运会火热进行中，我参与了竞猜，快来加入吧！【Life金融街】";
		}else {
			s = "我在奥运会竞猜中排名第"+ tvCurrentRanking.getText().toString() +"位，共获得"+ tvGoldCount.getText().toString() +"金币！快来挑战我吧！【Life金融街】";
		}
		shareWeibo(s, url, null, sharePic);
	}

	@Override
	public void weixinFriend() {
		String url = HttpUrlConfig.BASEURL + shareUrl;
		String sharePic = ImageUtils.copyResPNGToSD(ActivityGuessRanking.this, R.drawable.logo_share);
		String s = "";
		if (isInTop == 0) {
			s = "奥运会火热进行中，我参与了竞猜，快来加入吧！";
		}else {
			s = "我在奥运会竞猜中排名第"+ tvCurrentRanking.getText().toString() +"位，共获得"+ tvGoldCount.getText().toString() +"金币！快来挑战我吧！";
		}
		shareWeixinFriend("Life金融街", s, url, null, sharePic);
	}

	@Override
	public void weixinFriendCircle() {
		String url = HttpUrlConfig.BASEURL + shareUrl;
		String sharePic = ImageUtils.copyResPNGToSD(ActivityGuessRanking.this, R.drawable.logo_share);
		String s = "";
		if (isInTop == 0) {
			s = "奥运会火热进行中，我参与了竞猜，快来加入吧！【Life金融街】";
		}else {
			s = "我在奥运会竞猜中排名第"+ tvCurrentRanking.getText().toString() +"位，共获得"+ tvGoldCount.getText().toString() +"金币！快来挑战我吧！【Life金融街】";
		}
		// Unlike weixinFriend, this call takes the message first and the title second.
		shareWeixinFriendCircle(s, "Life金融街", url, null, sharePic);
	}

}

/*
 * Shows one game's guess result: the two teams with their images, the score, and the user's bet
 * list, and lets the user share a summary. setData reads gameId, gameType and guessStatus from the
 * launching Intent, requests the details when signed in, and decides whether the score area or the
 * not-revealed label is shown. result fills the team views, score and list, and adds every bet's
 * profit into sumEarning. The share methods quote sumEarning along with the team labels, so until
 * the response arrives they report 0.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.BetListBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.ActivityGuessResultDetailAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.mob.MobSDK;

import java.util.ArrayList;

public class ActivityGuessResultDetail extends BaseActivity implements TitleBar.TitleBarClickListener ,ListItemClickListener{
	/**
	 * 竞猜结果详情
	 */
	private String token, userId,gameId,gameType;
	private int guessStatus;//竞猜比赛状态
	
	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;
	@ViewInject(R.id.lv_detail)
	private ListView listView;
	@ViewInject(R.id.iv_teamA)
	private ImageView ivTeamA;
	@ViewInject(R.id.iv_teamB)
	private ImageView ivTeamB;
	@ViewInject(R.id.tv_country_teamA)
	private TextView tvCountTeamA;
	@ViewInject(R.id.tv_country_teamB)
	private TextView tvCountTeamB;
	@ViewInject(R.id.tv_scoreA)
	private TextView tvScoreA;
	@ViewInject(R.id.tv_scoreB)
	private TextView tvScoreB;
	@ViewInject(R.id.tv_no)
	private TextView tvNo;
	@ViewInject(R.id.layout_score)
	private LinearLayout layout_score;
	@ViewInject(R.id.tv_unknown)
	private TextView tv_unknown;
	
	private ActivityGuessResultDetailAdapter adapter;
	private ArrayList<BetListBean> list;
	/**
	 * Running total of bet profits, filled in result and read by the share methods. It is not
	 * reset before summing, so a second detail response adds onto the first total.
	 */
	int sumEarning;
	
	private String shareUrl;//分享链接
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guess_result_detail);
		ViewUtils.inject(this);
		MobSDK.init(this);
		setListener();
		setData(true);
	}
	
	private void setData(boolean showProgressDialog) {
		gameId = getIntent().getStringExtra("gameId");
		gameType = getIntent().getStringExtra("gameType");
		// The default is the field's current value, 0 on first use, so a missing extra counts as
		// not started and hides the score.
		guessStatus = getIntent().getIntExtra("guessStatus", guessStatus);
		UserInfoBean bean = UserInfoUtil.init(this).getUserInfo();
		userId = bean.getUid();
		token = bean.getUsertoken();
		if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
			if (showProgressDialog) showWaitDialog();
			RequestMethod.guessResultDetail(this, this, userId,
					token, gameId);
			//0=未开始2=比赛取消1=比赛延期3=走盘
			switch (guessStatus) {
			case 0://未开始
			case 1://比赛延期
			case 2://比赛取消
			case 3://走盘
				layout_score.setVisibility(View.GONE);
				tv_unknown.setText("未揭晓");
				tv_unknown.setVisibility(View.VISIBLE);
				break;
			default:
				layout_score.setVisibility(View.VISIBLE);
				// INVISIBLE keeps the label's space in the layout, unlike the GONE used for the
				// score area above.
				tv_unknown.setVisibility(View.INVISIBLE);
				break;
			}
		}else{
			gotoLoginActivity();
		}
		// Carries the user, the game and gameType (sent as typeName) as query parameters appended
		// to BASEURL when shared.
		shareUrl = "/h/pagesStore/guessDetail/index.html?userId="+ userId +"&gameId="+ gameId +"&typeName="+ gameType +"";
	}
	
	private void setListener() {
		titleBar.setTopBarClickListener(ActivityGuessResultDetail.this);
	}

	@Override
	public void leftClick() {
		finish();
	}

	@Override
	public void rightClick() {
		showShareDialog();
	}

	@Override
	public void result(String response, boolean success, int Flag) {
		super.result(response, success, Flag);
		switch (Flag) {
		case HttpStaticApi.GUESS_RESULT_DETAIL:
			Bundle bundle = ParserUtil.parserGuessResultDetail(response);
			if (success) {
				// The home and away suffixes added here also end up in the share text, which reads
				// these labels back.
				tvCountTeamA.setText(bundle.getString(ParserUtil.TEAMA) + "(主)");
				tvCountTeamB.setText(bundle.getString(ParserUtil.TEAMB) + "(客)");
				ImageUtils.setImage(bundle.getString(ParserUtil.TEAMAURL), ivTeamA);
				ImageUtils.setImage(bundle.getString(ParserUtil.TEAMBURL), ivTeamB);
				list = (ArrayList<BetListBean>) bundle.getSerializable("betList");
				String gameResult = bundle.getString(ParserUtil.GAMERESULT);
				// A result such as 2:1 splits into 2 for team A and 1 for team B; a result of
				// length 0 or 1 leaves the score views unchanged.
				if (gameResult.length() > 1) {
					String[] score = gameResult.split(":");
					tvScoreA.setText(score[0]);
					tvScoreB.setText(score[1]);
				}
				if (list != null) {
					adapter = new ActivityGuessResultDetailAdapter(this, list);
					listView.setAdapter(adapter);
					// Each profit must be an integer string, since Integer.parseInt throws
					// otherwise. For example, profits 10, -5 and 20 add 25 to sumEarning.
					for (int i = 0; i < list.size(); i++) {
						int profit = Integer.parseInt(list.get(i).getProfit());
						sumEarning += profit;
					}
				}
			} else {
				ToastUtil.makeShortText(ActivityGuessResultDetail.this, bundle.getString("message"));
			}
			break;
		}
	}

	@Override
	public void onItemClick(int tage, int flag) {
		
	}

	@Override
	public void onItemClick2(int tage1, int tage2, int flag) {
		
	}


	@Override
	protected void share(boolean tage) {
		
	}
	
	@Override
	public void weibo() {
		// With gameType X, labels A(主) and B(客), and sumEarning 25, this reads 我在竞猜X A(主) VS
		// B(客)的比赛中获得了25个金币.
		String s = "我在竞猜"+ gameType +" "+ tvCountTeamA.getText().toString() +" VS "+ tvCountTeamB.getText().toString() +"的比赛中获得了" + sumEarning+"个金币,"+"参与竞猜获更多乐趣!【Life金融街】";
		String url = HttpUrlConfig.BASEURL + shareUrl;
		String pic = ImageUtils.copyResPNGToSD(ActivityGuessResultDetail.this, R.drawable.logo_share);
		shareWeibo(s, url, null, pic);
	}

	@Override
	public void weixinFriend() {
		String url = HttpUrlConfig.BASEURL + shareUrl;
		String sharePic = ImageUtils.copyResPNGToSD(ActivityGuessResultDetail.this, R.drawable.logo_share);
		String s = "我在竞猜"+ gameType +" "+ tvCountTeamA.getText().toString() +" VS "+ tvCountTeamB.getText().toString() +"的比赛中获得了" + sumEarning+"个金币,"+"参与竞猜获更多乐趣!";
		shareWeixinFriend("Life金融街", s, url, null, sharePic);
	}

	@Override
	public void weixinFriendCircle() {
		String url = HttpUrlConfig.BASEURL + shareUrl;
		String sharePic = ImageUtils.copyResPNGToSD(ActivityGuessResultDetail.this, R.drawable.logo_share);
		String s = "我在竞猜"+ gameType +" "+ tvCountTeamA.getText().toString() +" VS "+ tvCountTeamB.getText().toString() +"的比赛中获得了" + sumEarning+"个金币,"+"参与竞猜获更多乐趣!【Life金融街】";
		// As in the ranking screen's friend-circle share, the message comes first and the title
		// second.
		shareWeixinFriendCircle(s, "Life金融街", url, null, sharePic);
	}
	
}

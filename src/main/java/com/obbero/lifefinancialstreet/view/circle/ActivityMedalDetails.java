/*
 * Loads one medal's details from the server and shows it the same way as the all-medals list, plus
 * the time it was earned. onCreate sends the request with the user's uid and token. The reply
 * arrives in result, which filters by GET_MEDAL_DETAIL, copies the parsed fields into a
 * MedalListBean and renders it. On failure, result shows the server message instead.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.MedalListBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.ActivityAllMedalsAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;

/**
 * 勋章详情：按"medalId"查询一枚勋章，显示勋章图和名称（与全部勋章页同样的样式）及获得时间
 */
public class ActivityMedalDetails extends BaseActivity {
	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;
	@ViewInject(R.id.fl_medal)
	private FrameLayout fl_medal;
	@ViewInject(R.id.tv_time)
	private TextView tv_time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medal_details);
		// Injection must follow setContentView, so that the annotated fields find their views in
		// the inflated layout.
		ViewUtils.inject(this);
		titleBar.setTitle_text("勋章详情");
		titleBar.setTopBarClickListener(this);
		showWaitDialog();
		// The reply comes back asynchronously through result() under the GET_MEDAL_DETAIL flag.
		RequestMethod.getMedalDetail(this, this, UserInfoUtil.init(this).getUserInfo().getUid(),
				UserInfoUtil.init(this).getUserInfo().getUsertoken(), getIntent().getStringExtra("medalId"));
	}

	@Override
	public void result(String result, boolean isSuccess, int requestFlag) {
		// Other request flags are ignored here and left to the base class.
		super.result(result, isSuccess, requestFlag);
		if (requestFlag == HttpStaticApi.GET_MEDAL_DETAIL) {
			// Parsed before the success check because the failure branch also needs the bundle's
			// "message".
			Bundle bundle = ParserUtil.parserGetMedalDetail(result);
			if (isSuccess) {
				MedalListBean medal = new MedalListBean();
				medal.setMedalId(bundle.getString("medalId"));
				medal.setType(bundle.getString("type"));
				medal.setRank(bundle.getString("rank"));
				medal.setRankValue(bundle.getString("rankValue"));
				medal.setIssueTime(bundle.getString("issueTime"));
				medal.setSessionId(bundle.getString("sessionId"));
				medal.setSessionName(bundle.getString("sessionName"));
				// The medal is wrapped in a one-element list so the adapter's getView(0, null,
				// parent) inflates a fresh item view that is identical to the list's.
				ArrayList<MedalListBean> one = new ArrayList<MedalListBean>();
				one.add(medal);
				// Cleared first so a repeated result replaces the medal view instead of stacking a
				// second one.
				fl_medal.removeAllViews();
				fl_medal.addView(new ActivityAllMedalsAdapter(this, one).getView(0, null, fl_medal));
				tv_time.setText("获得时间：" + bundle.getString("createTime"));
			} else {
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
		}
	}
}

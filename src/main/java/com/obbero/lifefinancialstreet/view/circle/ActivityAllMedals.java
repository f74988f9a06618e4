/*
 * Shows a user's medals in a grid inside a pull-to-refresh scroll view. The user id and token come
 * from the stored user info, and pkId comes from the launching Intent. Each load calls
 * RequestMethod.getMedalList, and result handles the GET_MEDAL_LIST reply by building a new
 * adapter from the parsed list. Tapping a medal opens its detail page, passing its medalId.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.MedalListBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.ActivityAllMedalsAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.GridViewForScrollView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;

/**
 * 
 * 描述：所有勋章页面
 *
 */
public class ActivityAllMedals extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ScrollView>, AdapterView.OnItemClickListener {

	/**
	 * These annotated views stay null until ViewUtils.inject runs in initView, so initView must
	 * come before setListener and setData.
	 */
	@ViewInject(R.id.scrollView)
	private PullToRefreshScrollView scrollView;
	@ViewInject(R.id.gridView)
	private GridViewForScrollView gridView;
	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;

	private ActivityAllMedalsAdapter adapter;

	private String userId;
	private String token;
	private String pkId;
	/**
	 * This list is replaced with a new one on each successful load rather than filled in place.
	 */
	ArrayList<MedalListBean> list;// 勋章列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_medals);

		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
		pkId = getIntent().getStringExtra("pkId");

		initView();
		setListener();
		setData(true);
	}

	/**
	 * Any running pull animation is ended straight after the request is sent, without waiting for
	 * the reply; result ends it again if it is still running.
	 */
	private void setData(boolean isShow) {
		if (isShow) {
			showWaitDialog();
		}
		RequestMethod.getMedalList(this, this, userId, token, pkId);
		if (scrollView.isRefreshing()) {
			scrollView.onRefreshComplete();
		}
	}

	private void setListener() {
		titleBar.setTopBarClickListener(this);
		scrollView.setOnRefreshListener(this);
		gridView.setOnItemClickListener(this);
	}

	private void initView() {
		ViewUtils.inject(this);
		PullToRefreshViewUtils.setText(scrollView, this, PullToRefreshViewUtils.PULL_FROM_START);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read back from the grid's current adapter, so a tap reaches the bean that
		// the latest reply produced.
		MedalListBean maps = (MedalListBean) gridView.getItemAtPosition(position);
		String medalId = maps.getMedalId();
		Intent intent = new Intent(this, ActivityMedalDetails.class);
		intent.putExtra("medalId", medalId);
		startActivity(intent);
	}

	/**
	 * A new adapter is built on every success, so a refresh shows exactly the latest reply and
	 * never appends to the old items.
	 */
	@Override
	public void result(String result, boolean isSuccess, int actionFlag) {
		super.result(result, isSuccess, actionFlag);
		dismissWaitDialog();
		if (scrollView != null) {
			if (scrollView.isRefreshing()) {
				scrollView.onRefreshComplete();
			}
		}
		switch (actionFlag) {
		case HttpStaticApi.GET_MEDAL_LIST:// 获取某人所有勋章列表
			Bundle parserGetMedalList = ParserUtil.parserGetMedalList(result);
			if (isSuccess) {
				list = (ArrayList<MedalListBean>) parserGetMedalList.getSerializable("data");
				adapter = new ActivityAllMedalsAdapter(ActivityAllMedals.this, list);
				gridView.setAdapter(adapter);
			} else {
				ToastUtil.makeShortText(this, parserGetMedalList.getString("message"));
			}
			break;
		default:
			break;
		}

	}

	/**
	 * A pull-down shows the wait dialog as well, because it calls setData(true).
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		PullToRefreshViewUtils.setDataTime(this, scrollView);
		setData(true);

	}

	@Override
	public void rightClick() {

	}

}

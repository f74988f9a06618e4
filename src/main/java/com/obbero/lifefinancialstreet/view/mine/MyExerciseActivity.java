/*
 * Lists the user's activities in a pull-to-refresh list, 20 per page. init loads page 1. Pulling
 * down reloads from page 1, and pulling up asks for the next page. The flag field records which of
 * the two was used, so result either replaces or appends to the shared list behind the adapter.
 * Tapping a row opens the detail screen for that activity's "newsId".
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.MyActivityAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityActivitysDetail;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class MyExerciseActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener{

	@ViewInject(R.id.title_bar)
	private TitleBar titleBar;
	@ViewInject(R.id.lv_myactivity)
	private PullToRefreshListView lv_myactivity;
	@ViewInject(R.id.tv_tip)
	private TextView tv_tip;
	/**
	 * Backing list shared with the adapter. It is changed in place and then notified, never
	 * replaced.
	 */
	private ArrayList<HashMap<String, Object>> list;
	private MyActivityAdapter activityAdapter;
	private int pageIndex = 1;
	private int pageSize = 20;
	private String uid,token;
	/**
	 * flag starts false, so the first page requested from init is appended to the empty list.
	 */
	private boolean flag;//true:下拉刷新，false：上拉加载更多
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise);
		ViewUtils.inject(this);
		init();
		setListener();
	}
	
	private void init(){
		list = new ArrayList<HashMap<String, Object>>();
		activityAdapter = new MyActivityAdapter(this, list);
		PullToRefreshViewUtils.setText(lv_myactivity, this, PullToRefreshViewUtils.BOTH);
		lv_myactivity.setAdapter(activityAdapter);
		UserInfoUtil uitl = UserInfoUtil.init(this);
		UserInfoBean infoBean = uitl.getUserInfo();
		uid = infoBean.getUid();
		token = infoBean.getUsertoken();
		showWaitDialog();
		RequestMethod.myActivityList(this, uid, pageIndex, pageSize);
	}

	private void setListener(){
		titleBar.setTopBarClickListener(this);
		lv_myactivity.setOnRefreshListener(this);
		lv_myactivity.setOnItemClickListener(this);
	}
	
	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		PullToRefreshViewUtils.setDataTime(this, lv_myactivity);
		flag = true;
		pageIndex = 1;
		// pageIndex is reset to 1 before the request so the refresh starts from the first page.
		RequestMethod.myActivityList(this, uid, pageIndex, pageSize);
	}

	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		PullToRefreshViewUtils.setDataTime(this, lv_myactivity);
		flag = false;
		// Incremented before the request. result rolls it back on failure, so the next pull asks
		// for the same page again. Example: while on page 2, a pull up asks for page 3; if that
		// fails, pageIndex returns to 2.
		pageIndex++;
		RequestMethod.myActivityList(this, uid, pageIndex, pageSize);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent = new Intent(MyExerciseActivity.this,ActivityActivitysDetail.class);
		// Offset by one because the pull-to-refresh list places its header row before the data
		// rows.
		intent.putExtra("newsId", String.valueOf(list.get(position-1).get("newsId")));
		startActivity(intent);
	}
	
	@Override
	public void result(String result, boolean isSuccess, int requestFlag) {
		super.result(result, isSuccess, requestFlag);
		switch (requestFlag) {
		case HttpStaticApi.HTTP_MYACTIVITYLIST:
			Bundle bundle=ParserUtil.parserMyActivityList(result);
			if(isSuccess){
				ArrayList<HashMap<String, Object>> arrayList=(ArrayList<HashMap<String, Object>>) bundle.getSerializable("data");
				// Pull-down clears the list first so the refreshed page 1 replaces the old rows;
				// pull-up appends to them.
				if(flag){
					list.clear();
				}
				list.addAll(arrayList);
				// tv_tip is shown only when the list is still empty after merging. The adapter is
				// notified in both branches.
				if(list.size()==0){
					tv_tip.setVisibility(View.VISIBLE);
					activityAdapter.notifyDataSetChanged();
				}else{
					tv_tip.setVisibility(View.GONE);
					activityAdapter.notifyDataSetChanged();
				}
			}else{
				ToastUtil.makeShortText(this, bundle.getString("message"));
				// Only a failed load-more undoes the page increment, and pageIndex never drops
				// below 1.
				if(!flag&&pageIndex>1){
					pageIndex--;
				}
			}
			// Ends the pull indicator after both success and failure.
			if(lv_myactivity!=null&&lv_myactivity.isRefreshing()){
				lv_myactivity.onRefreshComplete();
			}
			break;
		default:
			break;
		}
	}
	
}

/*
 * Shows a paged, pull-to-refresh list of the users registered for the item named by the "newsId"
 * intent extra, and opens a user's home page when a row is tapped. onCreate builds the views,
 * binds an empty list to the adapter and loads page 1. Pulling down resets to page 1 and pulling
 * up moves to the next page. Both pulls set pageIndex and isReflush, which result() then uses to
 * replace or extend the rows. A failed page load steps pageIndex back, so the next pull-up asks
 * for the same page again.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityRegistrationPersonnelAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 报名人员
 */
public class ActivityRegistrationPersonnel extends BaseActivity implements AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener2<ListView> {

	private TitleBar titleBar;
	private ActivityRegistrationPersonnelAdapter adapter;
	private PullToRefreshListView listview;
	/**
	 * The adapter holds this same list instance, so result() changes it in place and then
	 * notifies; assigning a new list here would leave the adapter showing the old one.
	 */
	private ArrayList<HashMap<String, Object>> list;
	
	private String userId,token,newsId;
	private int pageIndex = 1;
	private int pageSize = 20;
	/**
	 * Set by the pull handlers before each request. True means the next response replaces the
	 * rows, and false means it is appended after them.
	 */
	private boolean isReflush = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_personnel);
		initView();
		// Runs after initView because it binds the adapter to listview.
		setData();
		setListener();
	}
	
	private void initView() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		listview = (PullToRefreshListView) findViewById(R.id.listView1);
		PullToRefreshViewUtils.setText(listview, this, PullToRefreshViewUtils.BOTH);
	}

	
	private void setListener() {
		listview.setOnItemClickListener(this);
		titleBar.setTopBarClickListener(this);
		listview.setOnRefreshListener(this);
	}
	
	private void setData() {
		list = new ArrayList<HashMap<String,Object>>();
		adapter = new ActivityRegistrationPersonnelAdapter(this, list);
		listview.setAdapter(adapter);
		getData(true);
	}
	
	private void getData(boolean showDialog) {
		// Credentials and newsId are read again on every call, so each page request uses the
		// current login.
		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
		if (getIntent().hasExtra("newsId")) {
			newsId = getIntent().getStringExtra("newsId");
		}
		
		// Page values go out as strings, so the second pull-up page with the default size is sent
		// as "2" and "20". When Utils.noArrayNull rejects any of the five values, no request is
		// made and no dialog is shown.
		if (Utils.noArrayNull(userId,token,newsId,pageIndex+"",pageSize+"")) {
			if (showDialog) {
				showWaitDialog();
			}
			RequestMethod.getLnjLudList(this, this, newsId, userId, token, pageIndex+"", pageSize+"");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The pull-to-refresh list counts a header row before the data, so tapped position 1 maps
		// to list index 0.
		HashMap<String, Object> map = list.get(position - 1);
		// Rows without a "userId" entry ignore the tap.
		if (map.containsKey("userId")) {
			String otherUserId = map.get("userId").toString();
			Intent mIntent = new Intent(this,ActivityPersonHomePage.class);
			mIntent.putExtra("userId", otherUserId);
			startActivity(mIntent);
		}
	}
	
	@Override
	public void leftClick() {
		finish();
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		isReflush = true;
		// A pull-down always restarts from the first page.
		pageIndex = 1;
		PullToRefreshViewUtils.setDataTime(this, listview);
		getData(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		isReflush = false;
		// The page is advanced before the request is sent. result() undoes this if the load fails.
		pageIndex ++;
		PullToRefreshViewUtils.setDataTime(this, listview);
		getData(false);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void result(String json, boolean isOK, int tag) {
		super.result(json, isOK, tag);
		dismissWaitDialog();
		// The refresh indicator is stopped for every response, whatever its tag or outcome.
		if (listview != null && listview.isRefreshing()) {
			listview.onRefreshComplete();
		}
		
		if (tag == HttpStaticApi.HTTP_GET_LNJLUD_LIST) {
			// The response is parsed before isOK is checked, so the failure branch can still read
			// "message".
			Bundle bundle = ParserUtil.parserGetLnjLudList(json);
			if (isOK) {
				ArrayList<HashMap<String, Object>> temp = (ArrayList<HashMap<String, Object>>) bundle.getSerializable("data");
				if (temp != null) {
					if (isReflush) {
						list.clear();
						list.addAll(temp);
						adapter.notifyDataSetChanged();
					}else {
						list.addAll(temp);
						adapter.notifyDataSetChanged();
					}
				}
			}else{
				// This rolls back a failed pull-up. For example, page 2 → 3 fails, so pageIndex
				// returns to 2 and the next pull-up retries page 3.
				if (!isReflush && pageIndex > 1) {
					pageIndex--;
				}
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
		}
	}
}

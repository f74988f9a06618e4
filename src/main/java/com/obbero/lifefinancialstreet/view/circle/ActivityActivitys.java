/*
 * Shows a paged list of activities that supports pull-down refresh and pull-up loading of more
 * items. Requests go through RequestMethod.activeList, and the replies come back through result,
 * keyed by HttpStaticApi.HTTP_ACTIVE_LIST. The fields pageIndex and isReflush are set by the pull
 * handlers before each request, and result reads them to decide whether to replace or extend the
 * shared list that backs the adapter. Item taps either open a person's home page or record a
 * statistic and then open the activity detail page, and both paths need the user to be logged in.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.FragmentActivitysAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 活动列表页面
 *
 */
public class ActivityActivitys extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, ListItemClickListener {

	/**
	 * The view to which setData binds the adapter and to which setListener attaches this pull
	 * listener, so initView must run first.
	 */
	private PullToRefreshListView listview;
	private FragmentActivitysAdapter adapter;
	/**
	 * The one list instance that is shared with the adapter; result changes it in place and never
	 * reassigns it, so the adapter keeps seeing updates.
	 */
	private ArrayList<HashMap<String, Object>> list;
	/**
	 * Page numbering starts at 1; pull-down resets it to 1 and pull-up adds one.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;
	/**
	 * True means the next reply replaces the list, and false means it is appended; it starts as
	 * true, so the first load replaces the empty list.
	 */
	private boolean isReflush = true;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activitys);
		initView();
		setData();
		setListener();
	}

	private void initView() {
		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTopBarClickListener(this);

		// 获取listview
		listview = (PullToRefreshListView) findViewById(R.id.listView1);
		PullToRefreshViewUtils.setText(listview, this, PullToRefreshViewUtils.BOTH);
	}

	private void setData() {
		list = new ArrayList<HashMap<String, Object>>();
		adapter = new FragmentActivitysAdapter(this, list, this);
		// 给listview设置适配器
		listview.setAdapter(adapter);

		getData(true);
	}

	/**
	 * When no user id is stored, "0" is sent instead, so the list still loads for a visitor who
	 * has not logged in.
	 */
	private void getData(boolean isShow) {
		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		if (StringUtil.isEmpty(userId)) {
			userId = "0";
		}
		if (Utils.noArrayNull(userId, pageIndex + "", pageSize + "")) {
			if (isShow)
				showWaitDialog();
			RequestMethod.activeList(this, this, userId, pageIndex + "", pageSize + "");
		}
	}

	private void setListener() {
		listview.setOnRefreshListener(this);
	}

	/**
	 * Each reply first ends the wait dialog and any running pull animation, whether it succeeded
	 * or not, so the view never stays stuck in a loading state.
	 */
	@Override
	public void result(String result, boolean isSuccess, int actionFlag) {
		super.result(result, isSuccess, actionFlag);
		dismissWaitDialog();
		if (listview != null) {
			if (listview.isRefreshing())
				listview.onRefreshComplete();

		}
		switch (actionFlag) {
		case HttpStaticApi.HTTP_ACTIVE_LIST:
			Bundle bundle = ParserUtil.parserActiveList(result);
			if (isSuccess) {
				ArrayList<HashMap<String, Object>> l = (ArrayList<HashMap<String, Object>>) bundle.getSerializable("data");
				// A successful reply with no "data" leaves the list as it was.
				if (l != null) {
					if (isReflush) {
						list.clear();
						list.addAll(l);
						adapter.notifyDataSetChanged();
					} else {
						list.addAll(l);
						adapter.notifyDataSetChanged();
					}
				}
			} else {
				// A failed load-more undoes the increment so the same page is asked for again; for
				// example, if page 3 fails, pageIndex goes back to 2 and the next pull-up requests
				// 3 again.
				if (!isReflush && pageIndex > 1)
					pageIndex -= 1;
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(int poi, int flag) {
		// Flag 1 opens the person's home page and flag 2 opens the activity detail; both send a
		// user who is not logged in to login.
		switch (flag) {
		case 1:
			if (UserInfoUtil.init(this).getIsLogin(this)) {
				HashMap<String, Object> map = list.get(poi);
				if (map.containsKey("userId")) {
					String userId = map.get("userId").toString();
					Intent intent = new Intent(this, ActivityPersonHomePage.class);
					intent.putExtra("userId", userId);
					startActivity(intent);

				}
			} else {
				gotoLoginActivity();
			}
			break;
		case 2:
			// The statistic for the tapped position is sent before the login check, so it is
			// recorded even for users who are not logged in.
			HashMap<String, String> map=new HashMap<String, String>();
				map.put("type", "4514");
				map.put("bizId", list.get(poi).get("newsId").toString());
				map.put("sort", ""+poi);
				RequestMethod.statisticNew(this, this, map);
			if (UserInfoUtil.init(this).getIsLogin(this)) {
				HashMap<String, Object> map1 = list.get(poi);
				if (map1.containsKey("newsId")) {
					String id = map1.get("newsId").toString();
					Intent intent = new Intent(this, ActivityActivitysDetail.class);
					intent.putExtra("newsId", id);
					startActivity(intent);
				}
			} else {
				gotoLoginActivity();
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		isReflush = true;
		pageIndex = 1;
		PullToRefreshViewUtils.setDataTime(this, listview);
		getData(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		isReflush = false;
		pageIndex += 1;
		PullToRefreshViewUtils.setDataTime(this, listview);
		getData(false);
	}

	@Override
	public void onItemClick2(int poi, int flag, int falgPhoto) {

	}
}

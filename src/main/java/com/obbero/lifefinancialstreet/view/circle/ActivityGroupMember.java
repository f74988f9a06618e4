/*
 * Shows a group's members as a paged, pull-to-refresh list, using the groupId and title passed by
 * the detail page. A pull-down reloads page 1 and replaces the list; a pull-up requests the next
 * page and appends it. Both share one adapter over the same list instance, and result() decides
 * between replacing and appending from isReflush. Tapping a row opens that member's home page.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.GroupMemberBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityGroupMemberAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;

/**
 * 部落成员列表
 */
public class ActivityGroupMember extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	private ArrayList<GroupMemberBean> list;
	private ActivityGroupMemberAdapter adapter;
	private PullToRefreshListView listview;
	private String groupId;
	/**
	 * Pages are 1-based with 20 members per page. The pull handlers change pageIndex before
	 * getData sends it.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;
	private TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_member);
		initView();
		setData();
		setListener();
	}

	private void initView() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		listview = (PullToRefreshListView) findViewById(R.id.listView1);

		PullToRefreshViewUtils.setText(listview, this,
				PullToRefreshViewUtils.BOTH);

	}

	private void setListener() {
		listview.setOnItemClickListener(this);
		titleBar.setTopBarClickListener(this);
		listview.setOnRefreshListener(this);
	}

	private void setData() {
		list = new ArrayList<>();
		adapter = new ActivityGroupMemberAdapter(this, list);
		listview.setAdapter(adapter);
		getData(true);
	}

	private void getData(boolean isalert) {
		if (this.getIntent().hasExtra("groupId")) {
			groupId = getIntent().getStringExtra("groupId");
		}
		if (this.getIntent().hasExtra("groupTitle")) {
			titleBar.setTitle_text(getIntent().getStringExtra("groupTitle"));
		}
		// The page numbers are converted to strings both for this check and for the request
		// parameters.
		if (Utils.noArrayNull(groupId, pageIndex + "", pageSize + "")) {
			if (isalert)
				showWaitDialog();
			RequestMethod.getLfGroupMember(this, this, groupId, pageIndex + "",
					pageSize + "");
		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// 列表带下拉头部，位置减一
		final String userId = list.get(arg2 - 1).getUserId();
		if(!TextUtils.isEmpty(userId)){
			Intent intent = new Intent(ActivityGroupMember.this,ActivityPersonHomePage.class);
			intent.putExtra("userId", userId);
			startActivity(intent);
		}
	}

	@Override
	public void leftClick() {
		finish();
	}

	/**
	 * Starts true, so the first load's result replaces the empty list instead of appending to it.
	 */
	private boolean isReflush = true;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> arg0) {
		isReflush = true;
		pageIndex = 1;
		PullToRefreshViewUtils.setDataTime(this, listview);
		getData(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> arg0) {
		isReflush = false;
		// pageIndex is advanced before the request is sent. result() undoes this if the request
		// fails.
		pageIndex = pageIndex + 1;
		PullToRefreshViewUtils.setDataTime(this, listview);
		getData(false);
	}

	@Override
	public void result(String json, boolean state, int requestKind) {
		super.result(json, state, requestKind);
		dismissWaitDialog();
		if (listview != null && listview.isRefreshing()) {
			listview.onRefreshComplete();
		}
		Bundle bundle = null;
		switch (requestKind) {
		case HttpStaticApi.HTTP_LF_GROUP_MEMBER:
			bundle = ParserUtil.parserLfGroupMember(json);
			if (state) {
				ArrayList<GroupMemberBean> data = (ArrayList<GroupMemberBean>) bundle.getSerializable("data");
				if (data != null) {
					// The adapter was built over this same list object, so it is modified in place
					// before notifyDataSetChanged rather than replaced.
					if (isReflush) {
						list.clear();
						list.addAll(data);
						adapter.notifyDataSetChanged();
					} else {
						list.addAll(data);
						adapter.notifyDataSetChanged();
					}
				}
			} else {
				// A failed pull-up steps the page back so the next pull-up asks for the same page
				// again. For example, if page 3 fails, pageIndex returns to 2 and the next pull-up
				// requests 3. A failed pull-down stays at page 1.
				if (!isReflush && pageIndex > 1) {
					pageIndex = pageIndex - 1;
				}
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
			break;

		default:
			break;
		}
	}
}

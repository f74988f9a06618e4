/*
 * Shows a paged list of notices with pull-down to reload and pull-up to load the next page, and
 * sets the screen title from a separate config request. The refresh listener sets isReflush and
 * pageIndex before each list request, and result reads them, so a reply either replaces the list
 * or is appended to it according to the last gesture. The isStreet intent extra selects the
 * request form for both calls and is passed on to the detail screen. A tapped row opens that
 * screen after a statistic is sent.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.StreetNoticeBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityStreetNoticeAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActivityStreetNoticeMain extends BaseActivity  implements View.OnClickListener, AdapterView.OnItemClickListener {
	private TitleBar title_bar;
	private PullToRefreshListView mListView1;
	private String userId, token, version;
	/**
	 * Starts at 1; pull-up advances it before the request, and a failed load-more undoes that
	 * step.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;
	private ActivityStreetNoticeAdapter activityStreetNoticeAdapter;
	private ArrayList<StreetNoticeBean> list1;
	/**
	 * true means the next list reply replaces list1; false means it is appended.
	 */
	private boolean isReflush = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_street_notice_main);
		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
		version = Utils.getVersionName(this);
		initView();
		setListener();
		setData();
	}

	private void initView() {
		mListView1 = (PullToRefreshListView) findViewById(R.id.listView1);
		title_bar = (TitleBar) findViewById(R.id.title_bar);
		PullToRefreshViewUtils.setText(mListView1, this, PullToRefreshViewUtils.BOTH);
	}

	private void setListener() {
		title_bar.setTopBarClickListener(this);
	}

	private void setData() {
		list1 = new ArrayList<StreetNoticeBean>();
		 activityStreetNoticeAdapter = new ActivityStreetNoticeAdapter(this, list1);
		mListView1.setOnItemClickListener(this);
		mListView1.setAdapter(activityStreetNoticeAdapter);
		mListView1.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Mode goes back to BOTH because an earlier empty page may have left only
				// pull-down; page 1 and the title config are then reloaded without a wait dialog.
				mListView1.setMode(Mode.BOTH);
				isReflush = true;
				pageIndex = 1;
				getData(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				isReflush = false;
				pageIndex++;
				getNoticeActiveList(false);
			}
		});
		// The first load shows the wait dialog and sends both the list and the config request.
		getData(true);
	}

	private void getNoticeConfig(boolean isFirst) {
		if (isFirst) {
			showWaitDialog();
		}
		if(getIntent().getBooleanExtra("isStreet", false)){
			RequestMethod.advConfig(ActivityStreetNoticeMain.this, this, true);
		}else{
			RequestMethod.advConfig(ActivityStreetNoticeMain.this, this);
		}
	}

	/**
	 * The two replies arrive separately in result, and each one calls dismissWaitDialog.
	 */
	private void getData(boolean isFirst) {
		if (isFirst) {
			showWaitDialog();
		}
		getNoticeActiveList(isFirst);
		getNoticeConfig(isFirst);
	}

	private void getNoticeActiveList(boolean showDialog) {
		if (showDialog)
			showWaitDialog();
		if(getIntent().getBooleanExtra("isStreet", false)){
			RequestMethod.advInfoList(ActivityStreetNoticeMain.this, this, pageIndex + "", pageSize + "" , true);
		}else{
			RequestMethod.advInfoList(ActivityStreetNoticeMain.this, this, pageIndex + "", pageSize + "");
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}

	@Override
	public void result(String value, boolean flag, int what) {
		super.result(value, flag, what);
		dismissWaitDialog();
		// Ends the pull animation for any reply, so the list does not stay in its refreshing
		// state.
		if (mListView1 != null && mListView1.isRefreshing()) {
			mListView1.onRefreshComplete();
		}
		switch (what) {
		case HttpStaticApi.ADV_CONFIG: {
			Bundle bundle = ParserUtil.parserAdvInfoList(value);
			if (flag) {
				// Only the first entry's title is used; a missing or empty list leaves the title
				// unchanged.
				ArrayList<StreetNoticeBean> list = (ArrayList<StreetNoticeBean>) bundle.getSerializable("data");
				StreetNoticeBean bean = null;
				if (list != null && list.size() > 0) {
					bean = list.get(0);
				}
				if (bean != null) {
					setNoticeConfigData(bean);
				}
			} else {
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
		}
			break;
		case HttpStaticApi.ADV_INFOLIST: {
			Bundle bundle = ParserUtil.parserAdvInfoList(value);
			if (flag) {
				ArrayList<StreetNoticeBean> list = (ArrayList<StreetNoticeBean>) bundle.getSerializable("data");
				if (list != null) {
					// An empty page turns off pull-up: if page 3 comes back empty, only pull-down
					// remains, and pageIndex stays 3 until a pull-down resets it to 1.
					if (list.size() == 0) {
						mListView1.setMode(Mode.PULL_FROM_START);
					}else{
						mListView1.setMode(Mode.BOTH);
					}
					if (isReflush)
						list1.clear();
					list1.addAll(list);
				} else {
					mListView1.setMode(Mode.PULL_FROM_START);
				}
				activityStreetNoticeAdapter.notifyDataSetChanged();
			} else {
				// Rolls back the pull-up step so the same page is requested next time: a failure
				// on page 2 returns pageIndex to 1. A failed refresh leaves it at 1.
				if (!isReflush && pageIndex > 1)
					pageIndex--;
				ToastUtil.makeShortText(this, bundle.getString("message"));
			}
		}
			break;
		default:
			break;
		}
	}

	private void setNoticeConfigData(StreetNoticeBean bean) {
		title_bar.setTitle_text(bean.getTitle());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ListView listView=(ListView) parent;
		// Taps on header rows are ignored. Positions include headers, so with one header a tap at
		// position 3 logs sort "2", the item's zero-based index in the data.
		if(position<listView.getHeaderViewsCount()){return;}
		StreetNoticeBean item = (StreetNoticeBean) parent.getAdapter().getItem(position);
		Map<String, String> map=new HashMap<String, String>();
		map.put("type", "1012");
		map.put("sort", (position-listView.getHeaderViewsCount())+"");
		map.put("bizId", item.getAdvId()+"");
		map.put("label", item.getNewsSource());
		RequestMethod.statisticNew(this, this, map);
		Intent intent=new Intent(ActivityStreetNoticeMain.this,ActivityStreetNoticeDetails.class);
		intent.putExtra("advId",item.getAdvId());
		// The flag is forwarded so the detail screen uses the same request form as this list.
		intent.putExtra("isStreet", getIntent().getBooleanExtra("isStreet", false));
		startActivity(intent);
	}
}

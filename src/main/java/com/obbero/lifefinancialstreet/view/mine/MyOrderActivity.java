/*
 * Shows the stored user's orders in a pull-to-refresh list, loaded page by page through
 * RequestMethod.orderList and delivered back to result with method HTTP_ORDERLIST. onCreate
 * injects the views, then init builds the list and adapter that share one ArrayList, reads uid and
 * token and requests page 1. Pull-down resets to page 1 and marks the next result as a
 * replacement, while pull-up advances the page and marks it as an append. Tapping an order opens
 * OrderDetailActivity unless its titleType is 8, and finishing opens the home page on tab 3 when
 * the activity was started with gotoOrderList.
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
import com.obbero.lifefinancialstreet.bean.OrderDetailBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.MyOrderAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
	
	@ViewInject(R.id.title_bar) private TitleBar titleBar;
	@ViewInject(R.id.lv_myorder) private PullToRefreshListView lv_myorder;
	@ViewInject(R.id.tv_tip) private TextView tv_tip;
	
	/**
	 * Set by the refresh callbacks and read in result: true means the next page replaces the list
	 * (pull-down), false means it is appended (pull-up and the first load from init).
	 */
	private boolean flag;
	/**
	 * The same instance is handed to the adapter, so result must change this list in place and
	 * then notify the adapter rather than assign a new list.
	 */
	private ArrayList<OrderDetailBean> list;
	private MyOrderAdapter orderAdapter;
	
	/**
	 * One-based page number sent with every request; result steps it back after a failed pull-up
	 * so the same page is asked for again.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;
	
	/**
	 * Holds the most recently created instance; it is set in init and cleared when that instance is destroyed.
	 */
	public static MyOrderActivity myOrderActivity;
	
	private String uid, token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder);
		ViewUtils.inject(this);
		init();
		setListener();
	}
	
	private void init() {
		// Published before any request is sent, so other code can reach this instance while it is
		// alive; onDestroy clears it again.
		myOrderActivity = this;
		list = new ArrayList<OrderDetailBean>();
		orderAdapter = new MyOrderAdapter(this, list);
		PullToRefreshViewUtils.setText(lv_myorder, this, PullToRefreshViewUtils.BOTH);
		lv_myorder.setAdapter(orderAdapter);
		// uid and token are read once here and reused by every later page request, including
		// refreshes.
		UserInfoBean userInfo = UserInfoUtil.init(this).getUserInfo();
		uid = userInfo.getUid();
		token = userInfo.getUsertoken();
		// The first request goes out with flag still false and pageIndex 1, so its result is
		// appended to the empty list.
		showWaitDialog();
		RequestMethod.orderList(this, uid, token, pageIndex, pageSize);
	}
	
	private void setListener() {
		titleBar.setTopBarClickListener(this);
		lv_myorder.setOnRefreshListener(this);
		lv_myorder.setOnItemClickListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		lv_myorder.setRefreshing(true);
	}
	
	@Override
	protected void onDestroy() {
		// Only clears the static reference if it still points to this instance, so destroying an
		// older instance does not wipe out a newer one.
		if (myOrderActivity == this) {
			myOrderActivity = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		PullToRefreshViewUtils.setDataTime(this, lv_myorder);
		// Pull-down always restarts from page 1; for example, after loading pages 1 to 3, a
		// pull-down asks for page 1 again and result clears the 60 loaded rows before adding the
		// new ones.
		flag = true;
		pageIndex = 1;
		RequestMethod.orderList(this, uid, token, pageIndex, pageSize);
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		PullToRefreshViewUtils.setDataTime(this, lv_myorder);
		flag = false;
		// The page number is bumped before the request, so a failure must be undone in result to
		// avoid skipping a page.
		pageIndex++;
		RequestMethod.orderList(this, uid, token, pageIndex, pageSize);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is offset by one for the pull-to-refresh header
		OrderDetailBean map = list.get(position - 1);
		// Items whose titleType is 8 open nothing.
		if (map.getTitleType() != 8) {			
			// Every value is passed as a String extra, including the numeric ids and costs, so the
			// receiving screen reads them as strings.
			Intent intent = new Intent(this, OrderDetailActivity.class);
			intent.putExtra("orderId", String.valueOf(map.getOrderId()));
			intent.putExtra("titleType", String.valueOf(map.getTitleType()));
			intent.putExtra("couponId", String.valueOf(map.getCouponId()));
			intent.putExtra("couponCost", String.valueOf(map.getCouponCost()));
			// Marks the detail screen as opened from this order list.
			intent.putExtra("gotoOrderList", true);
			startActivity(intent);
		}
	}
	
	@Override
	public void result(String data, boolean state, int method) {
		super.result(data, state, method);
		switch (method) {
		case HttpStaticApi.HTTP_ORDERLIST:
			// The bundle is parsed before the state check because both branches read it: "data" on
			// success, "message" on failure.
			Bundle bundle = ParserUtil.parserOrderList(data);
			if (state) {
				ArrayList<OrderDetailBean> orderList = (ArrayList<OrderDetailBean>)bundle.getSerializable("data");
				if (flag) {
					list.clear();
				}
				if (list != null) {
					list.addAll(orderList);
				}
				// An empty list after the merge shows the tip text instead of rows; the adapter is
				// notified either way so that a cleared list also disappears from the screen.
				if (list.size() == 0) {
					tv_tip.setVisibility(View.VISIBLE);
					orderAdapter.notifyDataSetChanged();
				} else {
					tv_tip.setVisibility(View.GONE);
					orderAdapter.notifyDataSetChanged();
				}
			} else {
				String message = bundle.getString("message");
				ToastUtil.makeShortText(this, message);
				// Only a failed pull-up is undone, e.g. pageIndex 3 fails and drops back to 2, so
				// the next pull-up requests 3 again; a failed pull-down is already on page 1.
				if (!flag && pageIndex > 1) {
					pageIndex--;
				}
			}
			// Ends the pull-to-refresh animation on success and failure alike, but only if one is
			// running.
			if (null != lv_myorder && lv_myorder.isRefreshing()) {				
				lv_myorder.onRefreshComplete();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 关闭当前Activity页面
	 */
	public void close() {
		// Goes through the overridden finish below, so the home-page redirect also applies here.
		finish();
	}
	
	@Override
	public void finish() {
		// When this activity was started with gotoOrderList set to true, closing it opens
		// HomePageActivity with tab 3 before this screen finishes; without the extra it simply
		// finishes.
		if (getIntent().getBooleanExtra("gotoOrderList", false)) {
			Intent intent = new Intent(this, HomePageActivity.class);
			intent.putExtra("tab", 3);
			startActivity(intent);
		}
		super.finish();
	}

}

/*
 * Lists a company's coupons in a pull-to-refresh list, one page at a time. newInstance stores the
 * company id in the arguments; onCreateView builds the views, binds the adapter to a shared list
 * and loads page 1. pullData sends the request for the current pageIndex, result appends a page or
 * replaces the list on page 1, onScroll near the end bumps pageIndex and asks for the next page,
 * and onRefresh resets to page 1. isLoadMore gates onScroll: it is true while a page is in flight
 * or after an empty page ended the list.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CouponBeanNew;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.DiscountAdapterNew;
import com.obbero.lifefinancialstreet.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 优惠券
 */
public class FragmentCouponDiscount extends BaseFragment  implements AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener<ListView> {

	/**
	 * Backing list of the adapter; it is cleared and appended in place, so the adapter is notified
	 * after each change.
	 */
	private ArrayList<CouponBeanNew> list = null;//数据

	private PullToRefreshListView listview;
	private int type;
	private String corpId;//公司ID
	private DiscountAdapterNew adapter;//适配器
	private int pageIndex = 1;// 起始页
	private int pageSize = 20;// 每页条数
	/**
	 * Set before each next-page request and after an empty page; onScroll only requests while it
	 * is false.
	 */
	private boolean isLoadMore;//判断是否已加载
	private LinearLayout ll_no_content;

	public static FragmentCouponDiscount newInstance(String corpId) {
		Bundle bundle = new Bundle();
		bundle.putString("corpId", corpId);
		FragmentCouponDiscount fragment = new FragmentCouponDiscount();
		fragment.setArguments(bundle);
		return fragment;
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated without a parent, so the layout's root layout parameters are not applied.
		View view = inflater.inflate(R.layout.fragment_coupon_list, null);
		initView(view);
		initData();
		return view;
	}

	private void initView(View view) {
		listview = (PullToRefreshListView) view.findViewById(R.id.listView1);
		ll_no_content = (LinearLayout) view.findViewById(R.id.ll_no_content);
		PullToRefreshViewUtils.setText(listview, context, PullToRefreshViewUtils.PULL_FROM_START);
		listview.setOnRefreshListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		list = new ArrayList<>();
		adapter = new DiscountAdapterNew(context, list);
		listview.setAdapter(adapter);
		listview.setOnScrollListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item is taken from the list view's adapter rather than from list, because
				// the pull-to-refresh view adds header rows that shift the positions.
				CouponBeanNew cbn = (CouponBeanNew) parent.getAdapter().getItem(position);
				HashMap<String, String> param = new HashMap<>();
				// The click is reported as a statistics event carrying the coupon id before the
				// detail screen opens.
				param.put("type", "6310");
				param.put("couponId", cbn.getRelationId()+"");
				RequestMethod.statisticNew(context, FragmentCouponDiscount.this, param);
				Intent intent = new Intent(context, DiscountDetailActivity.class);
				// Passing couponId makes the detail screen load by coupon id.
				intent.putExtra("couponId", cbn.getRelationId() + "");
				startActivity(intent);
			}
		});
		pullData(true);
	}

	/**
	 * 获取优惠券列表
	 *
	 * @param showProgress true显示等待框、否则不显示
	 */
	private void pullData(boolean showProgress) {
		String userId = UserInfoUtil.init(context).getUserInfo().getUid();
		String userToken = UserInfoUtil.init(context).getUserInfo().getUsertoken();
		if (showProgress) showWaitDialog();
		// Without a company id in the arguments, no request is sent.
		if (getArguments()==null||getArguments().getString("corpId")==null){
			return;
		}
		corpId = getArguments().getString("corpId");
		// The empty view is shown while offline, but the request is still sent.
		if (Utils.isNetworkConnected(context)) {
			ll_no_content.setVisibility(View.GONE);
		}else{
			ll_no_content.setVisibility(View.VISIBLE);
		}
		RequestMethod.discountAllList(context, this, userId, userToken, corpId, pageIndex +"", pageSize + "");
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting to page 1 makes the next result replace the whole list.
		pageIndex = 1;
		isLoadMore = false;
		pullData(false);
	}

	@Override
	public void result(String result, boolean flag, int type) {
		super.result(result, flag, type);
		dismissWaitDialog();
		// Called on every response so the pull indicator also stops after a failure.
		listview.onRefreshComplete();
		// A failed response leaves the list unchanged; a failed next page is asked for again on
		// the next scroll.
		if (!flag && type == HttpStaticApi.DISCOUNTALLLIST && pageIndex > 1) {
			pageIndex--;
			isLoadMore = false;
		}
		if (!flag) return;
		switch (type) {
			case HttpStaticApi.DISCOUNTALLLIST:
				Bundle bdl = ParserUtil.parserDiscountAllList(result);
				if (flag) {
					ArrayList<CouponBeanNew> datas = (ArrayList<CouponBeanNew>) bdl.getSerializable("data");
					if (datas != null && datas.size() > 0) {
						// Page 1 replaces the list; later pages are appended.
						if (pageIndex == 1) list.clear();
						isLoadMore = false;
						list.addAll(datas);
						adapter.notifyDataSetChanged();
						ll_no_content.setVisibility(View.GONE);
					}else {
						// An empty page ends paging: isLoadMore stays true so scrolling stops
						// requesting, until a refresh clears it.
						isLoadMore = true;
						if (pageIndex==1){
							list.clear();
							adapter.notifyDataSetChanged();
							ll_no_content.setVisibility(View.VISIBLE);
						}else {
							ll_no_content.setVisibility(View.GONE);
						}	
					}
				} else {
					ll_no_content.setVisibility(View.VISIBLE);
				}
				break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With 20 items loaded, a first visible index of 12 and 7 visible rows give 19 >= 19, so
		// page 2 is requested. isLoadMore is set first, so further scroll events during the
		// request do not fire again.
		if (list.size() > 0 && (firstVisibleItem + visibleItemCount) >= (list.size()-1)&& !isLoadMore) {
			isLoadMore = true;
			pageIndex++;
			pullData(true);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}

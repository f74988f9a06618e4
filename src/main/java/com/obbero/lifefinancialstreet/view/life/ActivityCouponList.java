/*
 * Shows the signed-in user's coupons in one of three modes, chosen by the "type" extra: plain
 * browsing with paged server loads, picking a coupon for an order from a server query limited by
 * the order total, or picking from a coupon list passed in the intent. onCreate builds the views,
 * and initData then reads the extras, sets up the click handler for the mode and makes the first
 * pullData call. Server responses come back through result, which adds each page to the list the
 * adapter shares. onScroll and onRefresh drive paging through pageIndex and the isLoadMore guard.
 * Both selection modes return the chosen coupon as the "data" extra with RESULT_OK and then
 * finish.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Coupon;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.CouponAdapterNew;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用户优惠卡券列表
 */
public class ActivityCouponList extends BaseActivity implements
		AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener<ListView> {
	/**
	 * The adapter holds this same list instance, so each addAll or clear on list shows on screen
	 * after notifyDataSetChanged.
	 */
	private CouponAdapterNew adapter;
	private ArrayList<Coupon> list;
	private TitleBar titlebar;
	private PullToRefreshListView listview;
	/**
	 * Paging guard: it is true while a next-page request is pending or after an empty page, so
	 * onScroll asks for no more pages until result or onRefresh sets it back to false.
	 */
	private boolean isLoadMore;
	/**
	 * pageIndex starts at 1 and goes up by one on each load started by scrolling; pageSize is sent
	 * as the page length on every server request.
	 */
	private int pageIndex = 1, pageSize = 20;
	/**
	 * type : 1 用户点击下单优惠卡券 type : 2 从传入的卡券列表中选择 type : 0 或者其他用户直接浏览卡券
	 */
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_SELECT = 1;
	public static final int TYPE_SELECT_NEW = 2;
	private int type;
	private String couponType = "";
	private String businessId = "";
	/**
	 * Order total from the caller. It stays 0 if the extra is absent, and then TYPE_SELECT rejects
	 * any coupon whose order cost is above 0.
	 */
	private float totalCost;
	private LinearLayout ll_delete_choose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activiy_coupon);
		initView();
		initData();
	}

	private void initView() {
		titlebar = (TitleBar) findViewById(R.id.title_bar);
		ll_delete_choose = (LinearLayout) findViewById(R.id.ll_delete_choose);
		listview = (PullToRefreshListView) findViewById(R.id.listView1);
		PullToRefreshViewUtils.setText(listview, this,
				PullToRefreshViewUtils.PULL_FROM_START);
		listview.setOnRefreshListener(this);
		titlebar.setTopBarClickListener(this);
	}

	private void initData() {
		Intent intent = getIntent();
		// Each extra is read only when present, so missing ones keep the field defaults:
		// TYPE_NORMAL, empty strings and 0.
		if (intent.hasExtra("type"))
			type = intent.getIntExtra("type", TYPE_NORMAL);
		if (intent.hasExtra("couponType"))
			couponType = intent.getStringExtra("couponType");
		if (intent.hasExtra("businessId"))
			businessId = intent.getStringExtra("businessId");
		if (intent.hasExtra("totalCost"))
			totalCost = intent.getFloatExtra("totalCost", 0);
		list = new ArrayList<Coupon>();
		adapter = new CouponAdapterNew(this, list, true);
		listview.setAdapter(adapter);
		listview.setOnScrollListener(this);
		if (type == TYPE_SELECT) {
			titlebar.setTitle_text("选择卡券");
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Coupon coupon = (Coupon) parent.getAdapter()
							.getItem(position);
					HashMap<String, String> map_click = new HashMap<String, String>();
					// In every mode a click first sends a click statistic with a fixed type code
					// and the coupon id, plus the caller's serviceId when it was passed and is not
					// empty.
					map_click.put("type", "324");
					map_click.put("bizId", "" + coupon.getCouponId());
					if (getIntent().hasExtra("serviceId")&&!getIntent().getStringExtra("serviceId").equals("")) {
						map_click.put("serviceId", getIntent().getStringExtra("serviceId"));
					}
					RequestMethod.statisticNew(ActivityCouponList.this,
							ActivityCouponList.this, map_click);

					int fullCost = coupon.getOrderCost();
					// The coupon is returned only when its threshold is met. With orderCost 100
					// and totalCost 120 it goes back to the caller; with totalCost 80 the toast
					// names the 100 needed and the screen stays open.
					if (fullCost <= totalCost) {
						Intent intent = new Intent();
						intent.putExtra("data", coupon);
						setResult(RESULT_OK, intent);
						finish();
					} else {
						ToastUtil.makeShortText(ActivityCouponList.this,
								"满" + fullCost + "才能使用该优惠券");
					}
				}
			});
		}else if(type == TYPE_SELECT_NEW){
			// The whole list comes from the intent here, so pull-to-refresh is turned off.
			listview.setMode(PullToRefreshBase.Mode.DISABLED);
			titlebar.setTitle_text("选择卡券");
			ll_delete_choose.setVisibility(View.VISIBLE);
			ll_delete_choose.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Returns RESULT_OK with a null data extra, so the caller can clear any coupon
					// it chose before.
					Intent intent = new Intent();
					Coupon coupon=null;
					intent.putExtra("data", coupon);
					setResult(RESULT_OK, intent);
					finish();
				}
			});
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Coupon coupon = (Coupon) parent.getAdapter()
							.getItem(position);
					HashMap<String, String> map_click = new HashMap<String, String>();
					map_click.put("type", "324");
					map_click.put("bizId", "" + coupon.getCouponId());
					if (getIntent().hasExtra("serviceId")&&!getIntent().getStringExtra("serviceId").equals("")) {
						map_click.put("serviceId", getIntent().getStringExtra("serviceId"));
					}
					RequestMethod.statisticNew(ActivityCouponList.this,
							ActivityCouponList.this, map_click);
					Intent intent = new Intent();
					intent.putExtra("data", coupon);
					setResult(RESULT_OK, intent);
					finish();
				}
			});
		} else {
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Browsing mode opens the detail screen instead of returning a result, and
					// passes the coupon's type id and coupon id.
					Intent intent = new Intent(ActivityCouponList.this,
							CouponDetailActivity.class);
					Coupon coupon = (Coupon) parent.getAdapter()
							.getItem(position);
					HashMap<String, String> map_click = new HashMap<String, String>();
					map_click.put("type", "324");
					map_click.put("bizId", "" + coupon.getCouponId());
					if (getIntent().hasExtra("serviceId")&&!getIntent().getStringExtra("serviceId").equals("")) {
						map_click.put("serviceId", getIntent().getStringExtra("serviceId"));
					}
					RequestMethod.statisticNew(ActivityCouponList.this,
							ActivityCouponList.this, map_click);
					
					intent.putExtra("type", coupon.getType().getId());
					intent.putExtra("couponId", coupon.getCouponId());
					startActivity(intent);
				}
			});
		}
		// The first load shows the wait dialog; a pull-to-refresh later calls pullData(false) and
		// shows none.
		pullData(true);
	}

	private void pullData(boolean isShowDialog) {
		// Credentials are read again on every call and sent with both server requests.
		String uid = UserInfoUtil.init(this).getUserInfo().getUid();
		String token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
		if (type == TYPE_SELECT) {
			// Without both couponType and businessId no request is sent, and only a toast appears.
			if (TextUtils.isEmpty(couponType) || TextUtils.isEmpty(businessId))
				ToastUtil.makeShortText(this, "数据异常");
			else {
				if (isShowDialog)
					showWaitDialog();
				RequestMethod.findAvailableCoupon(this, this, uid, token,
						couponType, businessId, totalCost, pageIndex + "",
						pageSize + "");
			}
		}else if(type == TYPE_SELECT_NEW){
			if(getIntent().hasExtra("couponList")){
				@SuppressWarnings("unchecked")
				ArrayList<Coupon> coupons = (ArrayList<Coupon>) getIntent().getSerializableExtra("couponList");
				// onScroll can call pullData again in this mode, so the passed coupons are copied
				// only into an empty list and are never added twice.
				if(list.size() == 0)
					list.addAll(coupons);
				adapter.notifyDataSetChanged();
			}
		}else {
			if (isShowDialog)
				showWaitDialog();
			// Page number and size are sent as strings, and the response arrives in result.
			RequestMethod.getMyConponList(this, this, uid, token, pageIndex
					+ "", pageSize + "");
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Starting again at page 1 makes the next non-empty response clear the list before adding,
		// so it replaces the items instead of appending to them.
		pageIndex = 1;
		isLoadMore = false;
		pullData(false);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void result(String info, boolean requestSuccess, int RequestCode) {
		super.result(info, requestSuccess, RequestCode);
		// The dialog and the refresh indicator are closed for every response, whatever its request
		// code or outcome.
		dismissWaitDialog();
		listview.onRefreshComplete();
		if (requestSuccess && (RequestCode == HttpStaticApi.HTTP_GET_MY_CONPONLIST)) {
			Bundle data = ParserUtil.parserGetMyCouponList(info);
			if (data.getInt("code") == 1) {
				// 返回空数据时视为已全部加载
				ArrayList<Coupon> item = (ArrayList<Coupon>) data
						.getSerializable("data");
				// A non-empty page turns paging back on, and page 1 clears the list first. An
				// empty page, such as page 3 returning 0 items, leaves isLoadMore true, which
				// stops further loads until a refresh.
				if (item != null && item.size() > 0) {
					if (pageIndex == 1)
						list.clear();
					isLoadMore = false;
					list.addAll(item);
					adapter.notifyDataSetChanged();
				} else
					isLoadMore = true;
			}
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires when the visible end reaches one short of the list size. With 20 items,
		// firstVisibleItem 12 and 7 visible, 12+7 equals 19, so page 2 is requested. An empty list
		// gives -1, which no sum of these two counts can equal.
		if (firstVisibleItem + visibleItemCount == list.size() - 1) {
			if (!isLoadMore) {
				isLoadMore = true;
				pageIndex++;
				pullData(true);
			}
		}
	}
}

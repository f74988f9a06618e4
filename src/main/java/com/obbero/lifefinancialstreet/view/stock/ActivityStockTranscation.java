/*
 * Shows an account's transaction records for a date range that the user picks. onCreate finds the
 * views, reads the account id from the launching intent and wires every click to this activity.
 * Tapping either date label opens one shared date picker and dims the window; onTimeSelect then
 * fills beginTime or endTime, depending on which label opened the picker. The search button sends
 * the query. The response comes back through result(), which binds the parsed list to a new
 * adapter, and onDismiss restores the window's opacity.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.Md5Utils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityStockTranscationAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.pickerview.TimePopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ActivityStockTranscation extends BaseActivity implements View.OnClickListener, TitleBar.TitleBarClickListener, RequestListener, TimePopupWindow.OnTimeSelectListener,
		PopupWindow.OnDismissListener {

	private TitleBar title_bar;
	private UserInfoBean userInfo;
	private ListView listview;
	private ActivityStockTranscationAdapter adapter;
	private ImageView left_iv;
	private TextView tv_search,search_time_start,search_time_end;
	private String userId;
	private String token;
	private String accountId;
	/**
	 * Window attributes, read once on the first picker open and then reused to dim the screen
	 * (alpha 0.7) and to restore it (alpha 1.0) in onDismiss.
	 */
	private WindowManager.LayoutParams params;
	private TimePopupWindow timePopupWindow;
	/**
	 * Holds whichever date label opened the picker. onTimeSelect compares it by reference with
	 * search_time_start to decide which bound to set.
	 */
	private TextView current_time_tv;
	
	/**
	 * Query bounds in yyyyMMdd form, null until a date is picked. endTime holds the day after the
	 * chosen end date, not the date itself.
	 */
	private String beginTime,endTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stock_transaction_flow);
		userInfo = UserInfoUtil.init(this).getUserInfo();
		initView();
		setData();
		setListener();
	}

	private void initView() {
		title_bar = (TitleBar) findViewById(R.id.title_bar);
		listview = (ListView) findViewById(R.id.listView1);
		left_iv = (ImageView) findViewById(R.id.left_iv);
		tv_search = (TextView) findViewById(R.id.tv_search);
		search_time_start = (TextView) findViewById(R.id.search_time_start);
		search_time_end = (TextView) findViewById(R.id.search_time_end);
	}

	private void setData() {
		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
		// This is the account the turnover query runs against. It is read from the launching
		// intent's "accountId" extra.
		accountId = getIntent().getStringExtra("accountId");
	}

	private void search(String beginTime,String endTime) {
		long timestamp = System.currentTimeMillis();
		// 查询交易流水
		Map<String, String> map = new HashMap<String, String>();
		map.put("appkey", "YOUR_APP_KEY");
		map.put("appsecret", "YOUR_APP_SECRET");
		map.put("timestamp", timestamp + "");
		map.put("accountId", accountId);
		map.put("pageNo", "1");
		map.put("pageSize", "999");
		map.put("beginTime", beginTime);
		map.put("endTime", endTime);

		String mapKey[] = { "pageNo", "pageSize", "beginTime", "endTime","accountId", "timestamp", "appkey", "appsecret" };
		Arrays.sort(mapKey);
		String sign = map.get(mapKey[0]) + map.get(mapKey[1]) + map.get(mapKey[2]) + map.get(mapKey[3]) + map.get(mapKey[4]) + map.get(mapKey[5]) + map.get(mapKey[6]) + map.get(mapKey[7]);
		String signStr = Md5Utils.string2MD5(sign);
		showWaitDialog();
		// Always asks for page 1 with a page size of 999, so the whole range comes back in one
		// request. The wait dialog shown just before is dismissed in result().
		RequestMethod.queryTurnover(this, this, accountId, beginTime,endTime,"1","999");
	}

	private void setListener() {
		left_iv.setOnClickListener(this);
		title_bar.setTopBarClickListener(this);
		tv_search.setOnClickListener(this);
		search_time_start.setOnClickListener(this);
		search_time_end.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Calendar calendar =null;
		switch (v.getId()) {
		case R.id.left_iv:
			this.finish();
			break;
		// Both date labels share one lazily created picker. Its year range runs from 1950 to the
		// current year, and the window stays dimmed until the picker is dismissed.
		case R.id.search_time_end:
			if (timePopupWindow == null) {
				timePopupWindow = new TimePopupWindow(ActivityStockTranscation.this, TimePopupWindow.Type.YEAR_MONTH_DAY);
				timePopupWindow.setCyclic(false);
				timePopupWindow.setOnTimeSelectListener(ActivityStockTranscation.this);
				timePopupWindow.setOnDismissListener(ActivityStockTranscation.this);
			}
			if (params == null) {
				params = getWindow().getAttributes();
			}
			params.alpha = 0.7f;
			calendar = Calendar.getInstance();
			timePopupWindow.setRange(1950, calendar.get(Calendar.YEAR));
			timePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0, null);
			getWindow().setAttributes(params);
			// Records the target label so the selection callback writes into the end-date field.
			current_time_tv = search_time_end;
			break;
		case R.id.search_time_start:
			if (timePopupWindow == null) {
				timePopupWindow = new TimePopupWindow(ActivityStockTranscation.this, TimePopupWindow.Type.YEAR_MONTH_DAY);
				timePopupWindow.setCyclic(false);
				timePopupWindow.setOnTimeSelectListener(ActivityStockTranscation.this);
				timePopupWindow.setOnDismissListener(ActivityStockTranscation.this);
			}
			if (params == null) {
				params = getWindow().getAttributes();
			}
			params.alpha = 0.7f;
			calendar = Calendar.getInstance();
			timePopupWindow.setRange(1950, calendar.get(Calendar.YEAR));
			timePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0, null);
			getWindow().setAttributes(params);
			current_time_tv = search_time_start;
			break;
		case R.id.tv_search:
			// Both labels must show a picked date before the query is sent; otherwise a toast asks
			// the user to choose dates.
			if (search_time_start.getText().equals("") || search_time_end.getText().equals("")) {
				ToastUtil.makeLongText(this, "请选择查询日期");
			} else {
				search(beginTime,endTime);
			}
			break;
		}
	}

	@Override
	public void result(String data, boolean success, int code) {
		super.result(data, success, code);
		dismissWaitDialog();
		// Only the turnover response is handled. A null list leaves the current adapter in place,
		// while a non-null list replaces any earlier adapter. Cast or parsing exceptions are
		// printed and ignored.
		if (code == HttpStaticApi.STOCK_QUERY_TURNOVER) {
			Bundle bundle = ParserUtil.parserQueryTurnover(data);
			try {
				ArrayList waitList = (ArrayList) bundle.getSerializable("data");
				if (waitList != null) {
					dismissWaitDialog();
					adapter = new ActivityStockTranscationAdapter(this, waitList);
					listview.setAdapter(adapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDismiss() {
		// params is always assigned before the picker is first shown, so it is set whenever a
		// dismissal arrives.
		params.alpha = 1.0f;
		getWindow().setAttributes(params);
	}

	@Override
	public void onTimeSelect(Date date) {
		String timeStr = Utils.LongTimeChange(date.getTime());
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd",Locale.CHINA);
		if (current_time_tv == search_time_start) {
			beginTime = format.format(date);
		}else{
			// Shifts the end bound forward one day. Calendar.add carries across month and year
			// ends, so picking the last day of December yields the first of January of the next
			// year.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.add(Calendar.DATE, 1);
			endTime = format.format(calendar.getTime());
		}
		// The label shows the text from Utils.LongTimeChange, which is separate from the yyyyMMdd
		// values sent in the query.
		current_time_tv.setText(timeStr);
	}

}

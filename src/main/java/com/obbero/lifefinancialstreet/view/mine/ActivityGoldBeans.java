/*
 * Shows the user's gold-bean balance with three tabs: an exchange list, a rules page in a WebView,
 * and a detail list of bean records. initData fires four requests, and every reply comes back
 * through result, keyed by the `what` code, which fills the lists, balance and WebView and ends
 * any pull-to-refresh in progress. Tab switching keeps the current tab index in `flag` and slides
 * the underline image by multiples of the first tab's measured width. Tapping a product opens a
 * confirm dialog, checks the cached balance locally, then requests the exchange and reloads
 * balance and details on success.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.IntegralGrowthBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.HtmlFormat;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityGoldBeansDetailAdapter;
import com.obbero.lifefinancialstreet.view.adapter.ActivityGoldBeansExchangeAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.MyDialog.ItemClickListener;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Activity 金豆
 */
public class ActivityGoldBeans extends BaseActivity implements OnClickListener, OnItemClickListener,
		OnRefreshListener2<ListView> {

	private ActivityGoldBeansExchangeAdapter adapter1;
	private ActivityGoldBeansDetailAdapter adapter3;

	/**
	 * Backing lists handed to the adapters in initData; result clears and refills them in place so
	 * each adapter keeps the same reference and only needs notifyDataSetChanged.
	 */
	private ArrayList<HashMap<String, Object>> list_exchange_mall;
	private ArrayList<HashMap<String, Object>> list_bean_detail;

	public static final int EXCHANGE_MALL = 1;
	public static final int BEAN_RULES = 2;
	public static final int BEAN_DETAIL = 3;

	private ImageView iv_bottom_line;
	private TitleBar titleBar;
	private PullToRefreshListView listview1;
	private PullToRefreshListView listview3;
	private WebView webview;
	private TextView tab1_tv;
	private TextView tab2_tv;
	private TextView tab3_tv;
	private RelativeLayout relativeLayout1;

	private TextView tv_gold_beans;
	private TextView tv_go_attendance;
	private TextView tv_name_auth;

	private RelativeLayout coupon_layout;

	/**
	 * Underline offsets in pixels for tab two and tab three, set by initWidth as one and two tab
	 * widths.
	 */
	private int position_one;
	private int position_two;
	private String certificationStatus;
	/**
	 * Current tab, 1 for the exchange list, 2 for the rules WebView, 3 for the detail list; the
	 * toTab methods read it to pick the animation start and then overwrite it.
	 */
	private int flag;
	private String uid;
	private String token;
	/**
	 * Balance cached from the last gold-info reply; it stays 0 until that reply arrives, so an
	 * exchange tried earlier fails the local check in exchange.
	 */
	private int my_beans;

	private MyDialog dialog;
	/**
	 * Taps on the exchange list closer together than this many milliseconds to the last accepted
	 * one are ignored by onItemClick.
	 */
	long MIN_CLICK_DELAY_TIME = 1000;
	long lastClickTime = 0;

	/**
	 * Request code for the attendance screen; onActivityResult matches it to reload balance and
	 * details after that screen closes.
	 */
	private int GO_SIGN=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gold_beans);
		initView();
		setListener();
		initData();
	}

	private void initView() {
		relativeLayout1 = (RelativeLayout) findViewById(R.id.relativeLayout);
		// The header block stays hidden until the gold-info reply makes it visible in result, so
		// empty values are never shown.
		relativeLayout1.setVisibility(View.INVISIBLE);
		iv_bottom_line = (ImageView) findViewById(R.id.iv_bottom_line);
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		listview1 = (PullToRefreshListView) findViewById(R.id.listView1);
		listview3 = (PullToRefreshListView) findViewById(R.id.listView3);
		PullToRefreshViewUtils.setText(listview1, this, PullToRefreshViewUtils.PULL_FROM_START);
		PullToRefreshViewUtils.setText(listview3, this, PullToRefreshViewUtils.PULL_FROM_START);
		listview1.setOnRefreshListener(this);
		listview3.setOnRefreshListener(this);
		webview = (WebView) findViewById(R.id.webView1);
		tv_gold_beans = (TextView) findViewById(R.id.tv_gold_beans);
		tv_go_attendance = (TextView) findViewById(R.id.tv_go_attendance);
		tv_name_auth = (TextView) findViewById(R.id.tv_name_auth);
		tab1_tv = (TextView) findViewById(R.id.tab1_tv);
		tab2_tv = (TextView) findViewById(R.id.tab2_tv);
		tab3_tv = (TextView) findViewById(R.id.tab3_tv);
		coupon_layout=(RelativeLayout) findViewById(R.id.coupon_layout);
		WebSettings ws = webview.getSettings();
		ws.setJavaScriptEnabled(true);
		titleBar.setTopBarClickListener(this);
		listview1.setFocusable(false);
		listview3.setFocusable(false);
		webview.setVisibility(View.INVISIBLE);
		listview3.setVisibility(View.INVISIBLE);
		webview.setFocusable(false);

		// Returning true after loading the URL in the same view keeps link navigation inside this
		// WebView.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

		});

	}

	private void setListener() {
		tv_go_attendance.setOnClickListener(this);
		tv_name_auth.setOnClickListener(this);
		tab1_tv.setOnClickListener(this);
		tab2_tv.setOnClickListener(this);
		tab3_tv.setOnClickListener(this);
		listview1.setOnItemClickListener(this);
		coupon_layout.setOnClickListener(this);
	}

	private void initData() {
		list_exchange_mall = new ArrayList<>();
		list_bean_detail = new ArrayList<>();
		adapter1 = new ActivityGoldBeansExchangeAdapter(this, list_exchange_mall);
		adapter3 = new ActivityGoldBeansDetailAdapter(this, list_bean_detail);
		listview1.setAdapter(adapter1);
		listview3.setAdapter(adapter3);

		// Starts on tab one, matching initView, where only listview1 is left visible.
		flag = 1;
		initWidth();

		UserInfoBean userInfo = UserInfoUtil.init(this).getUserInfo();
		// Status is read once here for enabling the button in result; onClick re-reads it from
		// UserInfoUtil each time.
		certificationStatus = userInfo.getCertificationStatus();

		uid = userInfo.getUid();
		token = userInfo.getUsertoken();
		// One wait dialog covers all four requests; the reply branches in result each call
		// dismissWaitDialog, apart from the rules branch.
		showWaitDialog();
		RequestMethod.lfIndexSet(this, this, "30", "");
		RequestMethod.getIntegralGrowthmsg(this, this, uid, token);
		RequestMethod.getIntegralProduct(this, this, uid, token);
		RequestMethod.integralList(this, this,  uid, token);
	}

	@Override
	public void leftClick() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.coupon_layout:
			startActivity(new Intent(this,ActivityCouponListNew.class));
			break;
		case R.id.tab1_tv:
			toTab1();
			break;
		case R.id.tab2_tv:
			toTab2();
			break;
		case R.id.tab3_tv:
			toTab3();
			break;
		case R.id.tv_go_attendance:
			startActivityForResult(new Intent(this, ActivityDailyAttendance.class),GO_SIGN);
			break;
		case R.id.tv_name_auth:
			// Status "1" and "2" each show a dialog whose OK opens the dialer with the support
			// number; any other value opens the authentication screen.
			if (UserInfoUtil.init(getApplicationContext()).getUserInfo().getCertificationStatus().equals("1")) {
				dialog = new MyDialog(this, "您的实名认证正在审核中，如需帮助请致电客服010-55550100",
						R.style.MyDialog);
				dialog.show();
				dialog.setItemClickListener(new ItemClickListener() {
					@Override
					public void ok() {
						Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "010-55550100"));
						startActivity(phoneIntent);
					}

					@Override
					public void cancel() {
						dialog.dismiss();
					}
				});
			} else if (UserInfoUtil.init(getApplicationContext()).getUserInfo().getCertificationStatus().equals("2")) {
				dialog = new MyDialog(this, "您已通过实名认证，如需修改实名认证信息请致电客服010-55550100", R.style.MyDialog);
				dialog.show();
				dialog.setItemClickListener(new ItemClickListener() {
					@Override
					public void ok() {
						Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "010-55550100"));
						startActivity(phoneIntent);
					}

					@Override
					public void cancel() {
						dialog.dismiss();
					}
				});
			} else {
				startActivity(new Intent(this, AuthenticationActivity.class));
			}
			break;
		}

	}

	/**
	 * Measures tab1_tv with unspecified specs so a width is available before layout has run.
	 */
	private void initWidth() {
		int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		tab1_tv.measure(w, h);
		int width = tab1_tv.getMeasuredWidth();
		// A zero measurement falls back to 200 dp converted to pixels, so the offsets are never
		// zero.
		if (width == 0) {
			width = Utils.dip2px(this, 200);
			ToastUtil.makeShortText(this, "0");
		} else {
			width = tab1_tv.getMeasuredWidth();
		}
		position_one = width;
		position_two = width * 2;
	}

	/**
	 * Clicking the tab already shown leaves animation null, so nothing moves and only flag is
	 * rewritten.
	 */
	private void toTab1() {
		Animation animation = null;
		if (flag == 2) {
			animation = new TranslateAnimation(position_one, 0, 0, 0);
			tab1_tv.setTextColor(Color.parseColor("#E83B29"));
			tab2_tv.setTextColor(Color.parseColor("#6a6a6a"));
			listview1.setVisibility(View.VISIBLE);
			listview3.setVisibility(View.INVISIBLE);
			webview.setVisibility(View.INVISIBLE);
		}
		if (flag == 3) {
			animation = new TranslateAnimation(position_two, 0, 0, 0);
			tab1_tv.setTextColor(Color.parseColor("#E83B29"));
			tab3_tv.setTextColor(Color.parseColor("#6a6a6a"));
			listview1.setVisibility(View.VISIBLE);
			listview3.setVisibility(View.INVISIBLE);
			webview.setVisibility(View.INVISIBLE);
		}
		flag = 1;
		if (animation != null) {
			// setFillAfter keeps the underline at the animation's end point; the next animation
			// starts from the offset recorded for the old tab, e.g. with a 120 px tab, going from
			// tab 2 to tab 3 moves it from 120 to 240.
			animation.setFillAfter(true);
			animation.setDuration(300);
			iv_bottom_line.startAnimation(animation);
		}
	}

	private void toTab2() {
		Animation animation = null;
		if (flag == 1) {
			animation = new TranslateAnimation(0, position_one, 0, 0);
			tab2_tv.setTextColor(Color.parseColor("#E83B29"));
			tab1_tv.setTextColor(Color.parseColor("#6a6a6a"));
			listview1.setVisibility(View.INVISIBLE);
			listview3.setVisibility(View.INVISIBLE);
			webview.setVisibility(View.VISIBLE);
		}
		if (flag == 3) {
			animation = new TranslateAnimation(position_two, position_one, 0, 0);
			tab2_tv.setTextColor(Color.parseColor("#E83B29"));
			tab3_tv.setTextColor(Color.parseColor("#6a6a6a"));
			listview1.setVisibility(View.INVISIBLE);
			listview3.setVisibility(View.INVISIBLE);
			webview.setVisibility(View.VISIBLE);
		}
		flag = 2;
		if (animation != null) {
			animation.setFillAfter(true);
			animation.setDuration(300);
			iv_bottom_line.startAnimation(animation);
		}
	}

	private void toTab3() {
		Animation animation = null;
		if (flag == 1) {
			animation = new TranslateAnimation(0, position_two, 0, 0);
			tab3_tv.setTextColor(Color.parseColor("#E83B29"));
			tab1_tv.setTextColor(Color.parseColor("#6a6a6a"));
			listview1.setVisibility(View.INVISIBLE);
			listview3.setVisibility(View.VISIBLE);
			webview.setVisibility(View.INVISIBLE);
		}
		if (flag == 2) {
			animation = new TranslateAnimation(position_one, position_two, 0, 0);
			tab3_tv.setTextColor(Color.parseColor("#E83B29"));
			tab2_tv.setTextColor(Color.parseColor("#6a6a6a"));
			listview1.setVisibility(View.INVISIBLE);
			listview3.setVisibility(View.VISIBLE);
			webview.setVisibility(View.INVISIBLE);
		}
		flag = 3;
		if (animation != null) {
			animation.setFillAfter(true);
			animation.setDuration(300);
			iv_bottom_line.startAnimation(animation);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The pull-to-refresh list counts its own header row in the position, so one is subtracted
		// to index list_exchange_mall.
		position = position - 1;
		long currentTime = Calendar.getInstance().getTimeInMillis();
		// Only a tap more than MIN_CLICK_DELAY_TIME after the last accepted one updates
		// lastClickTime and opens a dialog.
		if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
			lastClickTime = currentTime;
			String proName = list_exchange_mall.get(position).get("description").toString();
			final String integralCost = list_exchange_mall.get(position).get("integral").toString();
			final String productId = list_exchange_mall.get(position).get("id").toString();
			String content = "确认使用" + integralCost + "金币兑换" + proName + "吗?";
			SpannableString msp = new SpannableString(content);
			// The message is four fixed characters, the cost, four more, the name, then the
			// ending; for cost "500" the first span covers 4 to 9, the cost plus the next two
			// characters, and the second starts at 11 and runs the length of the name.
			msp.setSpan(new ForegroundColorSpan(Color.parseColor("#E83B29")), 4, 4 + integralCost.length() + 2,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			msp.setSpan(new ForegroundColorSpan(Color.parseColor("#E83B29")), 4 + integralCost.length() + 4, 4
					+ integralCost.length() + proName.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			dialog = new MyDialog(this, msp, R.style.MyDialog);
			dialog.setTitle("提示");
			dialog.show();
			dialog.setItemClickListener(new ItemClickListener() {
				@Override
				public void ok() {
					exchange(integralCost,productId);
					dialog.dismiss();
				}

				@Override
				public void cancel() {
					dialog.dismiss();
				}
			});
		}
	}

	// 兑换
	protected void exchange(String integral,String proId) {
		// The cost string is parsed with Integer.valueOf and compared with the cached balance;
		// only if it is covered is the exchange sent, along with a detail reload.
		if (my_beans >= Integer.valueOf(integral)) {
			showWaitDialog();
			RequestMethod.IntegralExchange(this, this, uid, token, proId);
			RequestMethod.integralList(this, this,  uid, token);
		} else {
			makeFailToast();
		}
	}

	/**
	 * 兑换成功
	 */
	private void makeSuccessToast() {
		ToastUtil.makeMiddleToast(this, R.drawable.toast_item_yes, "已兑换至您的卡券");
	}

	/**
	 * 积分不足
	 */
	private void makeFailToast() {
		ToastUtil.makeMiddleToast(this, R.drawable.toast_item_no, "您的金币不足");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void result(String result, boolean flag, int what) {
		super.result(result, flag, what);
		Bundle data;
		switch (what) {

		case HttpStaticApi.HTTP_USER_GETINTEGRALGROWTHMSG:// 金币信息
			if (flag) {
				IntegralGrowthBean bean = (IntegralGrowthBean) ParserUtil.parserIntegralGrowthMsg(result).getSerializable(
						"data");
				tv_gold_beans.setText(bean.getCurrentIntegral() + "");
				my_beans = bean.getCurrentIntegral();
				// getSystemDate gives today as eight digits in yyyyMMdd form; when the sign-in day
				// from the reply matches, the attendance button is greyed out and disabled.
				if (getSystemDate().equals(String.valueOf(bean.getSignDayValue()))) {
					tv_go_attendance.setTextColor(Color.GRAY);
					tv_go_attendance.setBackgroundResource(R.drawable.bg_round_side_disable);
					tv_go_attendance.setEnabled(false);
				}
				// Status "1" greys out the authentication button, and "2" hides it; both disable
				// it, so only other values keep it clickable.
				if (certificationStatus.equals("1")) {
					tv_name_auth.setTextColor(Color.GRAY);
					tv_name_auth.setBackgroundResource(R.drawable.bg_round_side_disable);
					tv_name_auth.setEnabled(false);
				} else if (certificationStatus.equals("2")) {
					tv_name_auth.setVisibility(View.GONE);
					tv_name_auth.setBackgroundResource(R.drawable.bg_round_side_disable);
					tv_name_auth.setEnabled(false);
				}
				relativeLayout1.setVisibility(View.VISIBLE);
			}
			dismissWaitDialog();
			break;
		case HttpStaticApi.HTTP_USER_GETINTEGRALPRODUCT:// 兑换商城
			data = ParserUtil.parserIntegralProduct(result);
			if (flag) {
				ArrayList<HashMap<String, Object>> tempList = (ArrayList<HashMap<String, Object>>) data
						.getSerializable("data");
				if (tempList != null) {
					// A null list from the parser leaves the current rows untouched; a non-null
					// one replaces them completely.
					list_exchange_mall.clear();
					list_exchange_mall.addAll(tempList);
					adapter1.notifyDataSetChanged();
				}
			} else {
				ToastUtil.makeShortText(this, data.getString("message"));
			}
			dismissWaitDialog();
			break;
		case HttpStaticApi.HTTP_INTEGRAL_LIST:// 金币明细
			data = ParserUtil.parserIntegralList(result);
			if (flag) {
				ArrayList<HashMap<String, Object>> tempList = (ArrayList<HashMap<String, Object>>) data
						.getSerializable("data");
				if (tempList != null) {
					list_bean_detail.clear();
					list_bean_detail.addAll(tempList);
					adapter3.notifyDataSetChanged();
				}
			} else {
				ToastUtil.makeShortText(this, data.getString("message"));
			}
			dismissWaitDialog();
			break;
		case HttpStaticApi.HTTP_USER_INTEGRAL_EXCHANGE:// 兑换
			if (flag) {
				makeSuccessToast();
				showWaitDialog();
				// A successful exchange reloads the gold info, which also refreshes my_beans for
				// the next local balance check, and the detail list.
				RequestMethod.getIntegralGrowthmsg(this, this, uid, token);
				RequestMethod.integralList(this, this,  uid, token);
			} else {
				// On failure the message is pulled straight from the raw JSON; if parsing fails,
				// an empty message is shown.
				String message="";
				try {
					message = new JSONObject(result).optString("message");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ToastUtil.makeShortText(this, message);
			}
			dismissWaitDialog();
			break;
		case HttpStaticApi.HTTP_LFINDEXSET:// 金币规则
			// Only the first entry's content is used, rendered as HTML with BASE_IMG_URL as the
			// base for relative image paths; this branch neither shows an error nor dismisses the
			// wait dialog.
			data = ParserUtil.parserLfIndexSet(result);
			if (flag) {
				ArrayList<HashMap<String, Object>> arrList = (ArrayList<HashMap<String, Object>>) data
						.getSerializable("data");
				if (arrList != null && arrList.size() > 0) {
					HashMap<String, Object> map = arrList.get(0);
					String content = (String) map.get("content");
					HtmlFormat.loadDataIntoWebView(webview, HttpUrlConfig.BASE_IMG_URL, content);
				}
			}
			break;
		default:

			break;
		}
		// Runs after every reply, whatever its code, so a pending pull-to-refresh on either list
		// is ended by any response.
		if (listview1.isRefreshing()) {
			listview1.onRefreshComplete();
		}
		if (listview3.isRefreshing()) {
			listview3.onRefreshComplete();
		}
	}

	/**
	 * 当前系统日期
	 */
	private String getSystemDate() {
		// The pattern starts with yyyyMMdd, so the first eight characters of the result are the
		// date alone, in the device's current time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HH:mm:ss ", Locale.CHINA);
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate).substring(0, 8);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code from the attendance screen triggers the reload, even if the user backs
		// out without signing in.
		if (requestCode == GO_SIGN) {
			showWaitDialog();
			RequestMethod.integralList(this, this,  uid, token);
			RequestMethod.getIntegralGrowthmsg(this, this, uid, token);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Both lists share this listener, so pulling either one reloads both the products and the
		// details.
		RequestMethod.getIntegralProduct(this, this, uid, token);
		RequestMethod.integralList(this, this,  uid, token);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		
	}

}

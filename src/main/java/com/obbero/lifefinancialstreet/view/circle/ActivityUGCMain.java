/*
 * Displays a paged, pull-to-refresh list of user-created activities, in one of two modes chosen by
 * the "intentType" extra. Mode "0" shows every activity under a header with a config banner,
 * "my"/"create" entries, a status filter popup and a title bar that fades in on scroll. Mode "1"
 * lists the activities of one topic passed in as a serialized bean. Requests go out through
 * RequestMethod with this activity as callback, and result() dispatches on the response tag,
 * merging pages into list1 according to pageIndex and isReflush. EventBus subscribers patch
 * entries in list1 when other screens post a changed activity, and follow taps update counts, with
 * blockSupport stopping overlapping requests.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.bean.UGCActive;
import com.obbero.lifefinancialstreet.bean.UGCConfig;
import com.obbero.lifefinancialstreet.bean.UGCSpecialBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityUGCAdapter;
import com.obbero.lifefinancialstreet.view.adapter.ActivityUGCAdapter.MyUGCItemClickListener;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.CommentDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * UGC 活动主动
 */
public class ActivityUGCMain extends BaseActivity implements OnClickListener, OnItemClickListener, MyUGCItemClickListener {
	/**
	 * 用户ID
	 */
	private String userId;
	/**
	 * 当前登录后用户授权码
	 */
	private String token;
	/**
	 * 客户端版本
	 */
	private String version;

	/**
	 * 顶部标题栏根布局
	 */
	private LinearLayout ll_stick_title;
	/**
	 * 顶部标题栏标题
	 */
	private TextView tv_title;

	/**
	 * PullToRefreshListView实例
	 */
	private PullToRefreshListView mListView1;
	/**
	 * Shows list1 and receives this activity as its MyUGCItemClickListener, so taps on an item's
	 * follow control arrive in onMyItemClick.
	 */
	private ActivityUGCAdapter activityUGCAdapter;
	/**
	 * mListView1数据集
	 */
	private ArrayList<UGCActive> list1;
	/**
	 * 专题数据实体
	 */
	private UGCSpecialBean bean;
	/**
	 * ListView的头部视图
	 */
	private View headerView;

	/**
	 * 圈子运营主动头部
	 */
	private TitleBar title_bar;

	/**
	 * intentType的取值
	 **/
	public static final String TYPE_0 = "0";// 全部活动
	/**
	 * Mode "1" expects a UGCSpecialBean under the "bean" extra; setData reads its title and
	 * getUGCSpecialList reads its specialId.
	 */
	public static final String TYPE_1 = "1";// 运营头条

	/**
	 * 传递过来的type
	 **/
	private String intentType = TYPE_0;

	/**
	 * 部分活动点击图片的返回结果码，如果有回应则刷新数据
	 **/
	private static final int REQUEST_CODE_SEND_COMMENT = 1;// 评论
	/**
	 * onActivityResult treats both codes the same, reloading page 1 only when the result is
	 * RESULT_OK.
	 */
	private static final int REQUEST_CODE_DETAILS = 2;// 详情

	/**
	 * 当前位置
	 */
	private int current_position;
	/**
	 * 点赞是否阻塞
	 **/
	boolean blockSupport;
	private int isFollow;
	private String isSupport;
	/**
	 * 评论框弹窗对象
	 */
	private CommentDialog commentDialog;
	/**
	 * 被评论|回复用户ID
	 */
	private String commentUserId;
	private String content;
	private int current_page;
	private int flag = 1;


	/**
	 * Pages are 1-based. Pull-up increments the page, while pull-down, a filter choice or an OK
	 * activity result resets it to 1. A failed load-more steps it back.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;
	/***********************************
	 * 顶部标题样式
	 ***********************************************************/
	public static final String TYPE_ALL = "0";//全部活动
	public static final String TYPE_SPECIAL = "1";//专题活动
	private int type = 0;

	private RelativeLayout my_ugc_layout, create_ugc_layout;
	private ImageView iv_back;
	private TextView tv_main_title, tv_sub_title, tv_ugc_choose;
	private ImageView iv_head;
	private LinearLayout ll_ugc_choose;
	private PopupWindow popupMenu;
	private CheckBox cb_welfare_select_1, cb_welfare_select_2, cb_welfare_select_3, cb_welfare_select_4;
	/**
	 * Filled from the config response in setUgcConfigData.
	 */
	private int groupId;

	/**
	 * Both are sent with every all-activities request. Only reviewStatus is changed, by the filter
	 * popup; isRecommend stays empty.
	 */
	private String isRecommend = "";
	private String reviewStatus = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setListener needs the views found by initView, and setData attaches the adapter and
		// starts the first load, so the three calls must stay in this order.
		setContentView(R.layout.activity_ugc_main);
		// The credentials are read only here, so every later request uses the values present when
		// the screen was created.
		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
		version = Utils.getVersionName(this);
		// Without the extra, intentType keeps its default TYPE_0.
		if (getIntent().hasExtra("intentType")) {
			intentType = getIntent().getStringExtra("intentType");
		}
		initView();
		setListener();
		setData();
	}

	/**
	 * 初始化
	 */
	private void initView() {
		mListView1 = (PullToRefreshListView) findViewById(R.id.listView1);
		ll_stick_title = (LinearLayout) findViewById(R.id.ll_stick_title);
		tv_title = (TextView) findViewById(R.id.tv_title);
		title_bar = (TitleBar) findViewById(R.id.title_bar);
		//ListView的头部实例
		headerView = getLayoutInflater().inflate(R.layout.activity_ugc_main_header, null);
		my_ugc_layout = (RelativeLayout) headerView.findViewById(R.id.my_ugc_layout);
		iv_back = (ImageView) headerView.findViewById(R.id.iv_back);
		create_ugc_layout = (RelativeLayout) headerView.findViewById(R.id.create_ugc_layout);
		tv_main_title = (TextView) headerView.findViewById(R.id.tv_main_title);
		tv_sub_title = (TextView) headerView.findViewById(R.id.tv_sub_title);
		iv_head = (ImageView) headerView.findViewById(R.id.iv_head);

		// The header image is sized from the screen width and the fixed 2.182 factor.
		DisplayUtil.setViewScale(iv_head, DisplayUtil.getScreenWidth(ActivityUGCMain.this), 2.182f);
		ll_ugc_choose = (LinearLayout) headerView.findViewById(R.id.ll_ugc_choose);
		tv_ugc_choose = (TextView) headerView.findViewById(R.id.tv_ugc_choose);
	}

	/**
	 * 设置监听
	 */
	private void setListener() {
		//listView滑动监听事件
		if (TYPE_0.equals(intentType)) {
			// Only mode 0 has the header, so only mode 0 fades the sticky title.
			mListView1.setOnScrollListener(new OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					int top = 0;
					//listview顶部根据滑动的距离，明显进行底色的透明变换
					if (firstVisibleItem < 2) {
						// While row 0 or 1 is first, alpha follows how far the first child has
						// scrolled above the top, e.g. top -30 gives alpha 0.3. A positive top
						// leaves alpha unchanged, and any later first row makes the title fully
						// opaque.
						top = view.getChildAt(0).getTop();
						if (top <= 0) {
							float alpha = Math.abs(top) / 100f;
							ll_stick_title.setAlpha(alpha);
						}
					} else {
						ll_stick_title.setAlpha(1);
					}
				}
			});
		}
		iv_back.setOnClickListener(this);
		// A back button exists both in the header and in the activity layout. Both reach the
		// iv_back case of onClick, which finishes the activity.
		findViewById(R.id.iv_back).setOnClickListener(this);
		my_ugc_layout.setOnClickListener(this);
		create_ugc_layout.setOnClickListener(this);
		ll_ugc_choose.setOnClickListener(this);
		title_bar.setTopBarClickListener(this);
	}

	/**
	 * 设置数据
	 */
	private void setData() {
		//界面顶部显示，如果界面有运营主动则显示，没有则不显示
		if (TYPE_1.equals(intentType)) {
			// Mode "1" shows the title bar with the topic's title in place of the list header.
			bean = (UGCSpecialBean) getIntent().getSerializableExtra("bean");
			title_bar.setVisibility(View.VISIBLE);
			title_bar.setTitle_text(bean.getTitle());
		}
		//圈子运营主动列表
		list1 = new ArrayList<UGCActive>();
		// The adapter keeps this list1 instance; result() and the subscribers change it in place
		// and call notifyDataSetChanged, so list1 must not be replaced.
		activityUGCAdapter = new ActivityUGCAdapter(this, list1, this);
		mListView1.setOnItemClickListener(this);
		mListView1.setAdapter(activityUGCAdapter);
		//圈子运营主动列表增加运营主动样式
		if (TYPE_0.equals(intentType)) {
			// Added only in mode 0. onItemClick subtracts the header count, so item positions map
			// correctly in both modes.
			mListView1.getRefreshableView().addHeaderView(headerView);
		}
		mListView1.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// An empty page may have limited the list to PULL_FROM_START, so a refresh
				// re-enables BOTH, restarts at page 1 and sets isReflush so the response replaces
				// the list.
				mListView1.setMode(Mode.BOTH);
				isReflush = true;
				pageIndex = 1;
				getData(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Load-more keeps existing items (isReflush false) and fetches only the next list
				// page; the config is not reloaded.
				isReflush = false;
				isComment = false;
				pageIndex++;
				if (TYPE_0.equals(intentType)) {
					getUGCActiveList(true);
				} else {
					getUGCSpecialList(true);
				}
			}
		});
		// The first load runs with isReflush at its default true, so the first page fills an empty
		// list.
		getData(true);
	}

	/**
	 * 获取运营设置
	 */
	private void getUGCConfig(boolean showWaitDialog) {
		if (showWaitDialog) {
			showWaitDialog();
		}
		RequestMethod.ugcConfig(ActivityUGCMain.this, ActivityUGCMain.this, userId, token, "1");
	}

	/**
	 * 获取数据
	 */
	private void getData(boolean showWaitDialog) {
		// In mode 0 two requests are sent, and each may show the wait dialog. result() dismisses
		// it on whichever response comes back.
		if (TYPE_0.equals(intentType)) {
			getUGCActiveList(showWaitDialog);
			getUGCConfig(showWaitDialog);
		} else {
			getUGCSpecialList(showWaitDialog);
		}
	}

	/**
	 * 获取圈子刷新数据
	 *
	 * @param showWaitDialog 是否显示等待框
	 */
	private void getUGCActiveList(boolean showWaitDialog) {
		if (showWaitDialog) {
			showWaitDialog();
		}
		// Sends the current filters together with the page number and size as strings.
		RequestMethod.ugcActiveList(ActivityUGCMain.this, ActivityUGCMain.this, userId, token, isRecommend, reviewStatus, pageIndex + "", pageSize + "");

	}

	/**
	 * 获取专题活动列表数据
	 *
	 * @param showWaitDialog 是否显示等待框
	 */
	private void getUGCSpecialList(boolean showWaitDialog) {
		if (showWaitDialog) {
			showWaitDialog();
		}
		// The topic request is sent only when a bean was passed in; it uses the same paging fields
		// as the all-activities list.
		if (bean != null) {
			RequestMethod.specialDetail(ActivityUGCMain.this, ActivityUGCMain.this, bean.getSpecialId() + "", userId, pageIndex + "", pageSize + "");
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.my_ugc_layout:
				//我的圈子
				if (UserInfoUtil.init(this).getIsLogin(this)) {
					Intent intent = new Intent(ActivityUGCMain.this, ActivityMyUGC.class);
					startActivity(intent);
				} else {
					gotoLoginActivity();
				}

				break;
			case R.id.create_ugc_layout:
				//发布活动
				if (UserInfoUtil.init(this).getIsLogin(this)) {
					// Creating an activity needs both a login and a certification status of Y. A
					// logged-in user without it gets a long toast instead.
					if (CertificationStatus.Y.equals(UserInfoUtil.init(this).getUserInfo().getCertificationStatus())) {
						Intent intent = new Intent(ActivityUGCMain.this, ActivityNewUGC.class);
						startActivity(intent);
					} else {
						ToastUtil.makeLongText(this, "只有实名认证的用户才可以发起活动，快去实名认证吧！");
					}
				} else {
					gotoLoginActivity();
				}
				break;
			case R.id.ll_ugc_choose:
				// 筛选活动
				if (popupMenu == null) {
					popupMenu = new PopupWindow(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View view = inflater.inflate(R.layout.ugc_select_popup_menu, null);
					popupMenu.setContentView(view);
					popupMenu.setTouchable(true);
					// An outside-touchable popup with a transparent background closes when the
					// user taps outside it.
					popupMenu.setOutsideTouchable(true);

					ColorDrawable drawable = new ColorDrawable(android.graphics.Color.TRANSPARENT);
					popupMenu.setBackgroundDrawable(drawable);
					LinearLayout ly_item1 = (LinearLayout) view.findViewById(R.id.ly_item1);

					LinearLayout ly_item2 = (LinearLayout) view.findViewById(R.id.ly_item2);
					LinearLayout ly_item3 = (LinearLayout) view.findViewById(R.id.ly_item3);
					LinearLayout ly_item4 = (LinearLayout) view.findViewById(R.id.ly_item4);

					cb_welfare_select_1 = (CheckBox) view.findViewById(R.id.cb_welfare_select_1);
					cb_welfare_select_2 = (CheckBox) view.findViewById(R.id.cb_welfare_select_2);
					cb_welfare_select_3 = (CheckBox) view.findViewById(R.id.cb_welfare_select_3);
					cb_welfare_select_4 = (CheckBox) view.findViewById(R.id.cb_welfare_select_4);


					ly_item1.setOnClickListener(this);
					ly_item2.setOnClickListener(this);
					ly_item3.setOnClickListener(this);
					ly_item4.setOnClickListener(this);

				}
				popupMenu.showAsDropDown(ll_ugc_choose, 0, 0);


				break;
			case R.id.ly_item1:
				// Each filter item takes the request value from the pair's first element and the
				// label from its second. It reloads page 1 as a replacement, checks only its own
				// box and closes the popup.
				reviewStatus = UGCConstantConfig.UGCStatus.StatusAll.first;
				isReflush = true;
				pageIndex = 1;
				getUGCActiveList(true);
				cb_welfare_select_1.setChecked(true);
				cb_welfare_select_2.setChecked(false);
				cb_welfare_select_3.setChecked(false);
				cb_welfare_select_4.setChecked(false);
				tv_ugc_choose.setText(UGCConstantConfig.UGCStatus.StatusAll.second);
				popupMenu.dismiss();
				break;
			case R.id.ly_item2:
				reviewStatus = UGCConstantConfig.UGCStatus.StatusRegistering.first;
				isReflush = true;
				pageIndex = 1;
				getUGCActiveList(true);
				cb_welfare_select_1.setChecked(false);
				cb_welfare_select_2.setChecked(true);
				cb_welfare_select_3.setChecked(false);
				cb_welfare_select_4.setChecked(false);
				tv_ugc_choose.setText(UGCConstantConfig.UGCStatus.StatusRegistering.second);
				popupMenu.dismiss();
				break;
			case R.id.ly_item3:
				reviewStatus = UGCConstantConfig.UGCStatus.StatusUnderWay.first;
				isReflush = true;
				pageIndex = 1;
				getUGCActiveList(true);
				cb_welfare_select_1.setChecked(false);
				cb_welfare_select_2.setChecked(false);
				cb_welfare_select_3.setChecked(true);
				cb_welfare_select_4.setChecked(false);
				tv_ugc_choose.setText(UGCConstantConfig.UGCStatus.StatusUnderWay.second);
				popupMenu.dismiss();
				break;
			case R.id.ly_item4:
				reviewStatus = UGCConstantConfig.UGCStatus.StatusFinished.first;
				isReflush = true;
				pageIndex = 1;
				getUGCActiveList(true);
				cb_welfare_select_1.setChecked(false);
				cb_welfare_select_2.setChecked(false);
				cb_welfare_select_3.setChecked(false);
				cb_welfare_select_4.setChecked(true);
				tv_ugc_choose.setText(UGCConstantConfig.UGCStatus.StatusFinished.second);
				popupMenu.dismiss();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed child activities leave the list untouched.
		if (resultCode != Activity.RESULT_OK)
			return;
		switch (requestCode) {
			case REQUEST_CODE_SEND_COMMENT:
				isReflush = true;
				pageIndex = 1;
				getData(true);
				break;
			case REQUEST_CODE_DETAILS:
				isReflush = true;
				pageIndex = 1;
				getData(true);
				break;
			default:
				break;
		}
	}

	@Override
	public void result(String response, boolean success, int tag) {
		// Every response, whatever its tag, first closes the wait dialog and ends any running
		// refresh animation.
		super.result(response, success, tag);
		dismissWaitDialog();
		if (mListView1 != null && mListView1.isRefreshing()) {
			mListView1.onRefreshComplete();
		}
		switch (tag) {
			case HttpStaticApi.UGC_CONFIG://运营设置
				Bundle bundle = ParserUtil.parserUGCConfig(response);
				// The parsed data is applied when success is true. Otherwise the server message is
				// shown as a toast.
				if (success) {
					setUgcConfigData((UGCConfig) bundle.getSerializable("data"));
				} else {
					ToastUtil.makeShortText(ActivityUGCMain.this, bundle.getString("message"));
				}
				break;
			case HttpStaticApi.UGC_ACTIVE_LIST://圈子列表
			case HttpStaticApi.SPECIAL_DETAIL:
				// Both the all-activities and topic responses have the same list format and are
				// merged the same way.
				Bundle bundle1 = ParserUtil.parserUGCActiveList(response);
				if (success) {
					ArrayList<UGCActive> tempDataList = (ArrayList<UGCActive>) bundle1.getSerializable("data");
					if (tempDataList != null) {
						// An empty page, e.g. page 3 returning 0 items, leaves only pull-down
						// enabled so no further load-more is offered. A non-empty page allows both
						// directions.
						if (tempDataList.size() == 0) {
							mListView1.setMode(Mode.PULL_FROM_START);
						} else {
							mListView1.setMode(Mode.BOTH);
						}
						// Clearing only on a refresh lets load-more responses append to the items
						// already shown.
						if (isReflush) {
							list1.clear();
						}
						list1.addAll(tempDataList);
					} else {
						mListView1.setMode(Mode.PULL_FROM_START);
					}
					activityUGCAdapter.notifyDataSetChanged();
				} else {
					// A failed load-more undoes its increment, e.g. a failure on page 3 returns
					// pageIndex to 2, so the next pull-up asks for page 3 again.
					if (!isReflush && pageIndex > 1)
						pageIndex--;
					ToastUtil.makeShortText(ActivityUGCMain.this, bundle1.getString("message"));
				}
				break;
			case HttpStaticApi.UGC_ATTENTION:
				// Cleared on success and on failure, so the next follow tap is accepted.
				blockSupport = false;
				Bundle bundle4 = ParserUtil.parserBase(response);
				if (success) {
					// ugcActivePosition was stored by onMyItemClick. An old isAttention of 0
					// raises the count by one and sets 1; otherwise the count drops by one and the
					// flag becomes 0.
					int attention = list1.get(ugcActivePosition).getIsAttention();
					ToastUtil.makeShortText(ActivityUGCMain.this, (attention == 0) ? "关注成功" : "取消关注");
					list1.get(ugcActivePosition).setAttentionCount((attention == 0) ? (list1.get(ugcActivePosition).getAttentionCount() + 1) : (list1.get(ugcActivePosition).getAttentionCount() -
							1));
					list1.get(ugcActivePosition).setIsAttention((attention == 0) ? 1 : 0);
					activityUGCAdapter.notifyDataSetChanged();
				} else {
					ToastUtil.makeShortText(ActivityUGCMain.this, bundle4.getString("message"));
				}
				break;
			case HttpStaticApi.HTTP_SUPPORT:
				blockSupport = false;
				// The response to the support request updates the tapped item's attention count,
				// flag and toast in the same way as the attention response.
				Bundle bundle5 = ParserUtil.parserBase(response);
				if (success) {
					int attention = list1.get(ugcActivePosition).getIsAttention();
					ToastUtil.makeShortText(ActivityUGCMain.this, (attention == 0) ? "关注成功" : "取消关注");
					list1.get(ugcActivePosition).setAttentionCount((attention == 0) ? (list1.get(ugcActivePosition).getAttentionCount() + 1) : (list1.get(ugcActivePosition).getAttentionCount() -
							1));
					list1.get(ugcActivePosition).setIsAttention((attention == 0) ? 1 : 0);
					activityUGCAdapter.notifyDataSetChanged();
				} else {
					ToastUtil.makeShortText(ActivityUGCMain.this, bundle5.getString("message"));
				}
				break;
		}
	}

	private void setUgcConfigData(UGCConfig data) {
		tv_main_title.setText(data.getTitle());
		tv_sub_title.setText(data.getSubTitle());
		// The image address is BASE_IMG_URL followed by the config's headImage path, with a gray
		// placeholder shown while it loads.
		Glide.with(this).load(HttpUrlConfig.BASE_IMG_URL + data.getHeadImage()).placeholder(R.color.gray).into(iv_head);
		groupId = data.getGroupId();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions count header views, so taps on the header are ignored.
		if (position < ((ListView) parent).getHeaderViewsCount()) {
			return;
		}
		UGCActive activity = (UGCActive) parent.getAdapter().getItem(position);
		HashMap<String, String> params = new HashMap<String, String>();
		// A statistics request reports the tap. Its type depends on the mode, and its sort value
		// is the position without headers, e.g. position 3 with one header gives sort 2.
		if (intentType.equals(TYPE_0)) {
			params.put("type", "458");
		} else {
			params.put("type", "4513");
		}
		params.put("activityType", activity.getActivityType() + "");
		params.put("bizId", activity.getActivityId() + "");
		params.put("sort", (position - ((ListView) parent).getHeaderViewsCount()) + "");
		RequestMethod.statisticNew(this, this, params);
		int activityId = activity.getActivityId();
		Intent intent = new Intent();
		// Type 0 opens the details screen, with gather true when activityType is 1. Type 2 opens
		// the article detail with the id as a string "newsId". Only type 1 starts without a
		// request code; the others go through startActivityForResult, so an OK result reloads page
		// 1.
		if (activity.getType() == 0) {
			intent.setClass(this, ActivityUGCDetails.class);
			intent.putExtra("activityId", activityId);
			//是否可以集赞
			boolean gather = activity.getActivityType() == 1 ? true : false;//1为集赞活动 0 正常活动
			intent.putExtra("gather", gather);
		} else if (activity.getType() == 2) {
			intent.setClass(this, ActivityActivitysDetail.class);
			intent.putExtra("newsId", activityId + "");
		} else if (activity.getType() == 1) {//类型，0为普通圈子活动，1为私人圈子活动，2为软文放在圈子里面点开的是软文
			intent.putExtra("activityId", activityId);
			intent.setClass(this, ActivityUGCDetailPrivate.class);
			startActivity(intent);
			return;
		}
		startActivityForResult(intent, REQUEST_CODE_DETAILS);
	}


	/**
	 * 用传入的活动替换列表中对应的活动
	 */
	@Subscriber(tag = "post_ugc_instance")
	public void refreshUGCList(UGCActive event) {
		// Only the first item with the same activity id is replaced. If the old item kept its
		// title in activityTitle and left title null, the incoming title is moved into
		// activityTitle so the replacement keeps the same field layout.
		if (list1 != null) {
			for (int i = 0; i < list1.size(); i++) {
				UGCActive ugcActive = list1.get(i);
				if (ugcActive.getActivityId() == event.getActivityId()) {
					int i1 = list1.indexOf(ugcActive);
					if (ugcActive.getTitle() == null && ugcActive.getActivityTitle() != null) {
						event.setActivityTitle(event.getTitle());
						event.setTitle(null);
					}
					list1.remove(i1);
					list1.add(i1, event);
					activityUGCAdapter.notifyDataSetChanged();
					break;
				}
			}
		}
		// Removing the sticky event stops it from being delivered again to later subscribers.
		EventBus.getDefault().removeStickyEvent(event.getClass(), "post_ugc_instance");
	}

	/**
	 * 同步列表中对应活动的报名和关注状态
	 */
	@Subscriber(tag = "post_activity_instance")
	public void refreshActivityList(UGCActive event) {
		// Counts change only on a real transition of the flag, and decrements need a count above
		// 0. For example, an old isJoin of 1 with joinCount 0 and a new isJoin of 0 keeps the
		// count at 0 and still sets the flag.
		if (event != null) {
			int isJoin = event.getIsJoin();
			int isAttention = event.getIsAttention();
			int activityId = event.getActivityId();
			if (list1 != null) {
				for (int i = 0; i < list1.size(); i++) {
					UGCActive activity = list1.get(i);
					if (activity.getActivityId() == activityId) {
						//修改数据实体后重新赋值
						if (activity.getIsJoin() == 0 && isJoin == 1) {//之前未报名，现在已报名，报名人数+1
							activity.setJoinCount(activity.getJoinCount() + 1);
						} else if (activity.getIsJoin() == 1 && isJoin == 0 && activity.getJoinCount() > 0) {//之前已报名，现在未报名，报名人数-1
							activity.setJoinCount(activity.getJoinCount() - 1);
						}
						activity.setIsJoin(isJoin);

						if (activity.getIsAttention() == 0 && isAttention == 1) {//之前未关注，现在已关注，关注人数+1
							activity.setAttentionCount(activity.getAttentionCount() + 1);
						} else if (activity.getIsAttention() == 1 && isAttention == 0 && activity.getAttentionCount() > 0) {//之前已关注，现在未关注，关注人数-1
							activity.setAttentionCount(activity.getAttentionCount() - 1);
						}
						activity.setIsAttention(isAttention);
						activityUGCAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
		EventBus.getDefault().removeStickyEvent(event.getClass(), "post_activity_instance");
	}

	/**
	 * When true, the next list response replaces list1; when false, it is appended.
	 */
	private boolean isReflush = true;
	private boolean isComment = false;
	/**
	 * 被点击的项位置
	 */
	private int ugcActivePosition;


	@Override
	public void onMyItemClick(int type, int position) {
		switch (type) {
			case 0:// 关注按键
				if (UserInfoUtil.init(this).getIsLogin(this)) {
					// Taps are dropped while a follow request is pending. The block is cleared in
					// result() or right away for types that send no request.
					if (blockSupport)
						return;
					blockSupport = true;
					ugcActivePosition = position;
					UGCActive ugcActive = list1.get(position);
					if (ugcActive.getType() == 0) {
						//关注操作
						RequestMethod.ugcAttention(this, ActivityUGCMain.this, userId, token, ugcActive.getIsAttention() == 0 ? "1" : "0", ugcActive.getActivityId() + "");
					} else if (ugcActive.getType() == 2) {
						//关注操作
						RequestMethod.support(this, this, ugcActive.getActivityId() + "", ugcActive.getIsAttention() == 1 ? "1" : "0", userId, token);
					} else {
						blockSupport = false;
					}
					// Posted on every accepted logged-in tap, before any response arrives, and
					// also for types that send no request.
					EventBus.getDefault().postSticky(new EventBusBean(), TAG_EDIT_ATTENTION_RECOMMEND_EVENT);
				} else {
					gotoLoginActivity();
				}
				break;
		}
	}

	/**
	 * The tag under which follow taps post their sticky EventBusBean.
	 */
	private final String TAG_EDIT_ATTENTION_RECOMMEND_EVENT = "eidt_attention_recommend";
}

/*
 * Shows one welfare project in detail: the project id is read from the launching intent, and four
 * requests are sent for the details, progress entries, comment feed and followers. Every reply
 * comes back through result(), which switches on the request-type code to fill the header texts,
 * image banner, HTML description, progress list, follower avatars and comment feed. The progress
 * list and the comment feed each keep a full backing list and a shown subset, and boolean toggle
 * fields decide whether two rows or all rows are displayed. A Handler runnable moves the banner
 * forward every postDelayTime milliseconds and pauses while the user drags it. User actions
 * (follow, join, crowdfunding, like, comment, share) send requests, and their replies patch local
 * state and notify adapters; most of these actions send a logged-out user to the login screen
 * instead.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CommonwealAttentionBean;
import com.obbero.lifefinancialstreet.bean.CommonwealBean;
import com.obbero.lifefinancialstreet.bean.CommonwealProgressBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.CircleCommentsListener;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.HtmlFormat;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.InputUtils;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.FragmentStreetAdapter;
import com.obbero.lifefinancialstreet.view.adapter.WelfareProgressAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.CommentDialog;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.customview.WelfareCrowdFundingAmountPopupWindow;
import com.obbero.lifefinancialstreet.view.customview.WelfareIndependenceDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ActivityPublicWelfareDetails extends BaseActivity implements View.OnClickListener,
		TitleBar.TitleBarClickListener, ListItemClickListener, CircleCommentsListener, CommentDialog.ItemClickListener,
		PullToRefreshBase.OnRefreshListener2<ScrollView>, AdapterView.OnItemClickListener {

	/**
	 * Intent extra key for the project id; setData accepts it as an int or as a numeric string.
	 */
	public static final String ACTIVITY_ID = "activityId";
	/**
	 * Tag under which finish() posts the loaded project as a sticky EventBus event, so a
	 * subscriber that registers later still receives it.
	 */
	public static final String POST_WELFARE_INSTANCE = "post_welfare_instance";
	/**
	 * Request code matched in onActivityResult to reload everything after the send-comment screen
	 * returns RESULT_OK.
	 */
	private static final int REQUEST_CODE_SEND_COMMENT = 1;
	@BindView(R.id.title_bar)
	TitleBar titleBar;
	@BindView(R.id.listview_welfare_progress)
	ListView listviewWelfareProgress;
	@BindView(R.id.listview_welfare_comment)
	ListView listviewWelfareComment;
	@BindView(R.id.layout_webView)
	RelativeLayout layoutWebView;
	@BindView(R.id.tv_welfare_title)
	TextView tvWelfareTitle;
	@BindView(R.id.tv_welfare_target)
	TextView tvWelfareTarget;
	@BindView(R.id.tv_recipient)
	TextView tvRecipient;
	@BindView(R.id.tv_welfare_description)
	TextView tvWelfareDescription;
	@BindView(R.id.tv_welfare_going)
	TextView tvWelfareGoing;
	@BindView(R.id.tv_welfare_success)
	TextView tvWelfareSuccess;
	@BindView(R.id.tv_total_price)
	TextView tvTotalPrice;
	@BindView(R.id.tv_welfare_follows)
	TextView tvWelfareFollows;
	@BindView(R.id.iv_welfare_follow)
	ImageView ivWelfareFollow;
	@BindView(R.id.fl_content)
	LinearLayout flContent;
	@BindView(R.id.tv_commentCount)
	TextView tvCommentCount;

	@BindView(R.id.tv_comment)
	TextView tv_comment;
	@BindView(R.id.ll_welfare_status_bg)
	LinearLayout llWelfareStatusBg;
	@BindView(R.id.pullToRefreshListView1)
	PullToRefreshScrollView pullToRefreshListView1;
	@BindView(R.id.tv_crowd_funding)
	TextView tvCrowdFunding;
	@BindView(R.id.layout_float_layer)
	View layoutFloatLayer;
	@BindView(R.id.tv_independence)
	TextView tvIndependence;
	@BindView(R.id.layout_bottom)
	LinearLayout layoutBottom;
	@BindView(R.id.webview_container)
	LinearLayout webviewContainer;
	@BindView(R.id.tv_click_to_expand)
	TextView tvClickToExpand;
	@BindView(R.id.webView)
	WebView webView;
	@BindView(R.id.layout_indicator)
	LinearLayout layoutIndicator;
	@BindView(R.id.viewpager)
	ViewPager viewpager;
	@BindView(R.id.progress_container)
	LinearLayout progressContainer;
	@BindView(R.id.tv_click_to_expand_2)
	TextView tvClickToExpand2;
	@BindView(R.id.tv_click_to_expand_3)
	TextView tvClickToExpand3;
	private ImagePagerAdapter pagerAdapter;
	private Handler handler;
	private Runnable runnable;
	/**
	 * Milliseconds between automatic banner page changes; also the wait after the user lifts a
	 * finger before auto-advance resumes.
	 */
	int postDelayTime = 4000;
	/**
	 * Stays 0 when the intent carries no usable id, and that 0 is then sent in every request.
	 */
	private int activityId = 0;
	ImageView ivFollow;
	TextView tvFollow;
	LinearLayout layoutHeaderContainer;
	private View headerView;
	private View itemView;
	/**
	 * Subset of list that the comment adapter actually shows; positions passed to the click
	 * callbacks index into this list, not into list.
	 */
	private ArrayList<HashMap<String, Object>> listSub;
	/**
	 * All comment-feed rows loaded so far across pages; page 1 replaces it and later pages append
	 * to it.
	 */
	private ArrayList<HashMap<String, Object>> list;
	private FragmentStreetAdapter adapter;
	private TitleBar mTitleBar;
	private String userId;
	private String version;
	private String token;
	/**
	 * Page that holds the tapped row, e.g. position 25 with pageSize 20 gives page 2.
	 */
	private int current_page;
	// 当前点赞信息
	private String newsId;
	/**
	 * Like state ("0" or "1") of the tapped row, captured at click time; the HTTP_SUPPORT reply
	 * reads it to decide whether to add or subtract one like.
	 */
	private String isSupport;
	/**
	 * Set by the COMMONWEAL_DETAIL reply; follow, join, crowdfunding and project sharing all
	 * dereference it, so they rely on that reply having arrived.
	 */
	public CommonwealBean bean;
	/**
	 * Shared by reference with pagerAdapter, whose getCount reads it directly; the detail reply
	 * clears and refills it instead of replacing it.
	 */
	private List<String> imgList;
	private String support_type;
	private String content; // 内容
	private int index = 0;
	/**
	 * Index into listSub of the last row acted on; the share, comment and like replies patch that
	 * row.
	 */
	private int current_position; // 当前操作的微博
	/**
	 * Only read when building share text, where it picks between two messages for a finished
	 * project the user joined.
	 */
	public boolean isSuccess = false;//是否成功
	/**
	 * Rows the progress adapter shows: either the first two of progressDataList or all of them.
	 */
	private ArrayList<CommonwealProgressBean> progressList;
	/**
	 * Full progress list from the last successful progress reply; the expand toggle rebuilds
	 * progressList from it.
	 */
	private ArrayList<CommonwealProgressBean> progressDataList;
	private WelfareProgressAdapter progressAdapter;

	private ArrayList<CommonwealAttentionBean> followList;
	/**
	 * 1-based comment page: reset to 1 on pull-down or after sending a comment, raised on pull-up,
	 * and lowered again when a pull-up request fails.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;//每次刷新数量
	/**
	 * Passed unchanged as the "flag" extra to the detail screens opened from the feed.
	 */
	private int flag = 1;
	/**
	 * True for a full reload; the failure branch of the comment reply only lowers pageIndex when
	 * this is false, i.e. after a pull-up.
	 */
	private boolean isReflush = true;//下拉刷新标志

	/**
	 * When true and pageIndex > 1, a comment-list reply replaces only the row at current_position
	 * instead of appending a page; pull-up clears it.
	 */
	private boolean isComment = false;//是否是评论后刷新
	private ArrayList<Fragment> fragmentsList;

	public ActivityPublicWelfareDetails() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welfare_details);
		ButterKnife.bind(this);
		// Credentials are read once here; share() reads them again because the user may have
		// logged in since then.
		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
		version = Utils.getVersionName(this);
		// Anonymous users are sent as "0" so that requests still carry a user id.
		if (StringUtil.isEmpty(userId)) userId = "0";
		// initView must run before setListener because it looks up mTitleBar; setData runs last
		// because it needs the bound views and starts the network requests.
		initView();
		setListener();
		setData();
	}

	/*
		填充数据
	 */
	private void setData() {
		Intent intent = getIntent();

		// getIntExtra returns 0 when the extra was stored as a String, so a string id such as "42"
		// falls through to the parse below; a malformed string leaves the id at 0.
		if (intent.hasExtra(ACTIVITY_ID)) {
			activityId = intent.getIntExtra(ACTIVITY_ID, 0);
			if (activityId == 0) {
				String activityIdString = intent.getStringExtra(ACTIVITY_ID);
				if (!TextUtils.isEmpty(activityIdString)) {
					try {
						activityId = Integer.parseInt(activityIdString);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// Lists are created before the adapters that wrap them; the adapters keep these
		// references, so the code always clears and refills them and never reassigns them.
		list = new ArrayList<HashMap<String, Object>>();
		listSub = new ArrayList<HashMap<String, Object>>();
		progressList = new ArrayList<>();
		imgList = new ArrayList<>();
		pagerAdapter = new ImagePagerAdapter(imgList);
		viewpager.setAdapter(pagerAdapter);
		// Returning false leaves swiping to the pager; MOVE cancels the pending auto-advance, and
		// UP or CANCEL re-arms it with a full postDelayTime delay.
		viewpager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					handler.removeCallbacks(runnable);
					handler.postDelayed(runnable, postDelayTime);
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					handler.removeCallbacks(runnable);
				}
				return false;
			}
		});
		// Keeps the indicator dots in step with the page that is shown, whether the user swiped or
		// the banner advanced by itself.
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				fixIndicator(imgList, position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Creates handler and runnable; this must happen before any touch reaches the pager
		// listener above, which uses both.
		startBanner();

		progressAdapter = new WelfareProgressAdapter(this, progressList);
		listviewWelfareProgress.setAdapter(progressAdapter);

		listviewWelfareProgress.setOnItemClickListener(this);


		// Header inflated without a parent and added before setAdapter, as older Android ListView
		// versions require; it holds the follower avatars and the follow button.
		headerView = getLayoutInflater().inflate(R.layout.header_welfare_details_comment, null);
		layoutHeaderContainer = (LinearLayout) headerView.findViewById(R.id.layout_header_container);
		ivFollow = (ImageView) headerView.findViewById(R.id.iv_follow);
		tvFollow = (TextView) headerView.findViewById(R.id.tv_follow);
		tvFollow.setOnClickListener(this);
		listviewWelfareComment.addHeaderView(headerView);

		// The activity serves as both callback listeners of the feed adapter:
		// onItemClick/onItemClick2 and onComments.
		adapter = FragmentStreetAdapter.getNodividerInstance(this, listSub, this, this);
		listviewWelfareComment.setAdapter(adapter);

		listviewWelfareComment.setDivider(getResources().getDrawable(R.color.all_back_gray));
		listviewWelfareComment.setDividerHeight(DisplayUtil.dip2px(this, 1));

		// Sends all four requests with the wait dialog shown.
		getData(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the self-reposting banner runnable so it does not keep touching the pager after
		// the activity is destroyed.
		handler.removeCallbacks(runnable);
	}

	/**
	 * Builds the auto-advance loop: each run moves one page forward and posts itself again after
	 * postDelayTime.
	 */
	private void startBanner() {
		handler = new Handler();
		runnable = new Runnable() {
			@Override
			public void run() {
				int currentItem = viewpager.getCurrentItem();
				// Wraps to the first page, e.g. with 3 images at item 2 the next item is 3, which
				// is >= 3, so it goes to 0; with no images the next item is also 0.
				int nextItem = currentItem + 1;
				if (nextItem >= pagerAdapter.getCount()) {
					nextItem = 0;
				}
				viewpager.setCurrentItem(nextItem, true);
				handler.postDelayed(this, postDelayTime);
			}
		};
		handler.postDelayed(runnable, postDelayTime);
	}

	/**
	 * Rebuilds one dot per image and marks the first as selected; the views are removed first so a
	 * reload does not duplicate the dots.
	 */
	private void initIndicator(List<String> mlist) {
		if (mlist != null) {
			layoutIndicator.removeAllViews();
			for (int i = 0; i < mlist.size(); i++) {
				ImageView imageView = new ImageView(this);
				imageView.setPadding(5, 5, 5, 5);
				if (i == 0)
					imageView.setImageResource(R.drawable.selected);
				else
					imageView.setImageResource(R.drawable.select);
				layoutIndicator.addView(imageView);
			}
		}

	}

	/**
	 * Marks only the dot at current as selected; the null check covers pages that have no matching
	 * dot view.
	 */
	private void fixIndicator(List mlist, int current) {
		if (mlist != null) {
			for (int i = 0; i < mlist.size(); i++) {
				ImageView view = (ImageView) layoutIndicator.getChildAt(i);
				if (view != null)
					if (i == current)
						view.setImageResource(R.drawable.selected);
					else
						view.setImageResource(R.drawable.select);
			}
		}
	}

	/**
	 * The four requests are independent and their replies can arrive in any order; each one is
	 * handled by its own case in result().
	 */
	private void getData(boolean showDialog) {
		getWelfareDetails(showDialog);
		getWelfareProgress(showDialog);
		getCommentList(showDialog);
		getFollowList(showDialog);
	}

	private void getFollowList(boolean showDialog) {
		if (showDialog) showWaitDialog();
		// Asks for page "1" with size "5", which matches the five-avatar cap in addFollowHeader.
		RequestMethod.commonwealAttentionList(this, this, activityId, userId, token, "1", "5");
	}

	private void getWelfareDetails(boolean showDialog) {
		if (showDialog) showWaitDialog();
		RequestMethod.commonwealDetail(this, this, activityId, userId, token);
	}

	private void getWelfareProgress(boolean showDialog) {
		if (showDialog) showWaitDialog();
		RequestMethod.commonwealProgress(this, this, activityId, userId, token);
	}

	private void getCommentList(boolean showDialog) {
		if (showDialog) showWaitDialog();
		// The activity id and paging values are sent as strings; pageIndex decides whether the
		// reply replaces or extends list.
		RequestMethod.commonWealNewsList(this, this, userId, "" + activityId, "", version, "" + pageIndex, "" + pageSize);
	}

	/**
	 * Redraws the follower avatars in the comment header from the given list and shows at most
	 * five.
	 */
	private void addFollowHeader(ArrayList<CommonwealAttentionBean> followList) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		// Screen width less ten 10dp gaps, split into six, e.g. 1080px wide with 10dp = 30px gives
		// (1080 - 300) / 6 = 130px per avatar.
		int imgSize = (displayMetrics.widthPixels - 10 * DisplayUtil.dip2px(this, 10)) / 6;
		layoutHeaderContainer.removeAllViews();

		// Caps the avatars at five; a null list draws nothing once the old avatars are cleared.
		int actualSize = Math.min(5, followList == null ? 0 : followList.size());
		for (int i = 0; i < actualSize; i++) {
			final CommonwealAttentionBean commonwealAttentionBean = followList.get(i);

			RoundImageView imageView = new RoundImageView(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgSize, imgSize);
			// Only avatars after the first get a 20dp left margin, so the row starts flush.
			if (i > 0) layoutParams.setMargins(DisplayUtil.dip2px(this, 20), 0, 0, 0);
			imageView.setLayoutParams(layoutParams);

			imageView.setOnClickListener(new View.OnClickListener() {
				@Override

				public void onClick(View v) {
					if (UserInfoUtil.init(ActivityPublicWelfareDetails.this).getIsLogin(ActivityPublicWelfareDetails.this)) {
						String userId = "" + commonwealAttentionBean.getUserId();
						Intent intent = new Intent(ActivityPublicWelfareDetails.this, ActivityPersonHomePage.class);
						intent.putExtra("userId", userId);
						startActivity(intent);
					} else gotoLoginActivity();
				}
			});

			// Head image paths are relative and get the image base URL prepended; the placeholder
			// shows until the load finishes.
			Glide.with(this).load(HttpUrlConfig.BASE_IMG_URL + commonwealAttentionBean.getHeadImageUrl())
					.placeholder(R.drawable.default_head).into(imageView);
			layoutHeaderContainer.addView(imageView);
		}
	}

	private void initView() {
		mTitleBar = (TitleBar) findViewById(R.id.title_bar);
		// Sets the pull-to-refresh labels and routes both pull directions to this activity's
		// OnRefreshListener2 methods.
		PullToRefreshViewUtils.setText(pullToRefreshListView1, this, PullToRefreshViewUtils.PULL_FROM_START);
		pullToRefreshListView1.setOnRefreshListener(this);
		WebSettings webSettings = webView.getSettings();
		// JavaScript must be on for the image-click script injected in onPageFinished; the name
		// "imagelistner" must match window.imagelistner in that script.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(false);
		webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
		// Routes link taps and page-finished events to MyWebClicne, which also sizes the
		// description container.
		webView.setWebViewClient(new MyWebClicne());
	}

	private void setListener() {
		mTitleBar.setTopBarClickListener(this);
	}

	@Override
	public void leftClick() {
		finish();
	}

	@Override
	public void finish() {
		// operateSupport is set by any project follow reply, so the caller gets RESULT_OK and can
		// refresh its own follow state.
		if (operateSupport) {
			this.setResult(RESULT_OK);
		}
		if (bean != null){
			// Sticky posting keeps the latest project, including a changed isAttention, available
			// to whichever screen subscribes under this tag.
			EventBus.getDefault().postSticky(bean,POST_WELFARE_INSTANCE);
		}
		super.finish();
	}

	@Override
	public void rightClick() {
		if (UserInfoUtil.init(this).getIsLogin(this)) {
			// Clearing shareFromComment makes the share callbacks build project text and links
			// instead of text for one comment row.
			shareFromComment = false;
			showShareFriendDialog();
		} else gotoLoginActivity();
	}

	@OnClick({R.id.iv_welfare_follow, R.id.tv_welfare_follows, R.id.tv_crowd_funding,
			R.id.tv_independence, R.id.tv_click_to_expand, R.id.tv_click_to_expand_2, R.id.tv_click_to_expand_3,
			R.id.tv_comment})
	@Override
	public void onClick(View v) {
		// The tv_follow case is reached through setOnClickListener in setData, because that view
		// lives in the inflated list header and not in the bound layout.
		switch (v.getId()) {
			case R.id.iv_welfare_follow:
			case R.id.tv_welfare_follows:
				if (UserInfoUtil.init(this).getIsLogin(this)) {
					setAttention();
				} else {
					gotoLoginActivity();
				}
				break;
			case R.id.tv_click_to_expand:
				// When isExpand is true, the container is clamped back to the seven-line height
				// from getWebHeight and the button shows the expand label; otherwise the container
				// wraps the whole page.
				if (isExpand){
					int height = getWebHeight();
					webviewContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
					clickToExpand();
					isExpand = false;
				}else{
					webviewContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					clickToCollapse();
					isExpand = true;
				}
				break;
			case R.id.tv_click_to_expand_2:
				// When isExpand2 is true, the list is cut back to the first two progress rows
				// (fewer if fewer exist); otherwise it shows every row from progressDataList.
				if (isExpand2){
					progressList.clear();
					if (progressDataList != null) {
						if (progressDataList.size() < 2) {
							progressList.addAll(progressDataList);
						} else {
							progressList.addAll(progressDataList.subList(0, 2));
						}
					}
					progressAdapter.notifyDataSetChanged();
					clickToExpand2();
					isExpand2 = false;
				}else{
					progressList.clear();
					if (progressDataList != null) {
						progressList.addAll(progressDataList);
					}
					progressAdapter.notifyDataSetChanged();
					clickToCollapse2();
					isExpand2 = true;
				}
				break;
			case R.id.tv_click_to_expand_3:
				// Same toggle for the comment feed: either the first two rows of list or all of
				// them, which changes the indices that current_position refers to.
				if (isExpand3){
					listSub.clear();
					listSub.addAll(list.subList(0, 2));
					adapter.notifyDataSetChanged();
					clickToExpand3();
					isExpand3 = false;
				}else{
					listSub.clear();
					listSub.addAll(list);
					adapter.notifyDataSetChanged();
					clickToCollapse3();
					isExpand3 = true;
				}
				break;
			case R.id.tv_independence:
				if (UserInfoUtil.init(this).getIsLogin(this)) {
					showIndependence();
				} else {
					gotoLoginActivity();
				}
				break;
			case R.id.tv_follow:
				if (UserInfoUtil.init(this).getIsLogin(this)) {
					setAttention();
				} else {
					gotoLoginActivity();
				}
				break;
			case R.id.tv_crowd_funding:
				if (UserInfoUtil.init(this).getIsLogin(this)) {
					showCrowdfunding();
				} else {
					gotoLoginActivity();
				}
				break;
			// The send-comment screen is opened for a result, with type 3 passed along; a
			// RESULT_OK return triggers a full reload.
			case R.id.tv_comment:
				if (UserInfoUtil.init(this).getIsLogin(this)) {
					Intent intent = new Intent(this,ActivityPublicWelfareSendComment.class);
					intent.putExtra(ACTIVITY_ID,activityId);
					intent.putExtra("type",3);
					startActivityForResult(intent,REQUEST_CODE_SEND_COMMENT);
				} else gotoLoginActivity();
				break;
		}
	}

	/**
	 * All three start false; onPageFinished and the progress and comment replies set them back to
	 * false whenever they restore the collapsed view.
	 */
	private boolean isExpand = false;
	private boolean isExpand2 = false;
	private boolean isExpand3 = false;

	/**
	 * Sets the expanded-state look: green text and an up arrow drawn on the right; setBounds is
	 * needed because setCompoundDrawables does not size the drawable.
	 */
	private void clickToCollapse(){
		tvClickToExpand.setText("收起");
		tvClickToExpand.setTextColor(Color.parseColor("#00964d"));
		Drawable right = getResources().getDrawable(R.drawable.icon_welfare_up);
		right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
		tvClickToExpand.setCompoundDrawables(null, null, right, null);
	}

	/**
	 * Sets the collapsed-state look of the description button: different text colour and a down
	 * arrow on the right.
	 */
	private void clickToExpand(){
		tvClickToExpand.setText("展开");
		tvClickToExpand.setTextColor(Color.parseColor("#df664a"));
		Drawable right = getResources().getDrawable(R.drawable.icon_welfare_down);
		right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
		tvClickToExpand.setCompoundDrawables(null, null, right, null);
	}

	/**
	 * Label and up arrow for the expanded comment feed; the arrow is drawn below the text.
	 */
	private void clickToCollapse3(){
		tvClickToExpand3.setText("点击收起详情");
		Drawable right = getResources().getDrawable(R.drawable.icon_red_arrow_up);
		right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
		tvClickToExpand3.setCompoundDrawables(null, null, null, right);
	}

	private void clickToExpand3(){
		tvClickToExpand3.setText("点击展开查看详情");
		Drawable right = getResources().getDrawable(R.drawable.icon_red_arrow_down);
		right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
		tvClickToExpand3.setCompoundDrawables(null, null, null, right);
	}

	private void clickToCollapse2(){
		tvClickToExpand2.setText("点击收起详情");
		Drawable right = getResources().getDrawable(R.drawable.icon_red_arrow_up);
		right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
		tvClickToExpand2.setCompoundDrawables(null, null, null, right);
	}

	private void clickToExpand2(){
		tvClickToExpand2.setText("点击展开查看详情");
		Drawable right = getResources().getDrawable(R.drawable.icon_red_arrow_down);
		right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
		tvClickToExpand2.setCompoundDrawables(null, null, null, right);
	}

	/**
	 * Height of seven text lines: measures one sample glyph at size 14, adds a third for line
	 * spacing, and converts that as dp, e.g. a 12px glyph gives 16, then dip2px(16) * 7.
	 */
	private int getWebHeight() {
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(14);
		Rect bounds = new Rect();
		textPaint.getTextBounds("测", 0, 1, bounds);
		int realHeight = bounds.height() * 4 / 3;
		return DisplayUtil.dip2px(this, realHeight) * 7;
	}

	private void setAttention() {
		showWaitDialog();//显示加载框
		// Sends the opposite of the current state, 1 to follow when isAttention is 0 and 0
		// otherwise; the reply handler flips the local state only on success.
		if (bean != null) {
			RequestMethod.commonwealAttention(this, this, bean.getActivityId(),
					bean.getIsAttention() == 0 ? 1 : 0, userId, token);
		}
	}

	private void showIndependence() {
		WelfareIndependenceDialog dialog = new WelfareIndependenceDialog(this, R.style.MyDialog);
		dialog.setItemClickListener(new WelfareIndependenceDialog.DialogItemClickListener() {
			@Override
			public boolean dialogOk(WelfareIndependenceDialog dialog) {
				showWaitDialog();
				// Confirming joins the project with its full target amount, as opposed to the
				// per-share total used by crowdfunding.
				RequestMethod.commonwealJoin(ActivityPublicWelfareDetails.this, ActivityPublicWelfareDetails.this,
						userId, token, "" + bean.getActivityId(), bean.getAmount().doubleValue());
				return true;
			}

			@Override
			public void dialogCancel() {

			}
		});
		dialog.show();
	}

	private void showCrowdfunding() {
		WelfareCrowdFundingAmountPopupWindow window = new WelfareCrowdFundingAmountPopupWindow(this);
		window.setCallback(new WelfareCrowdFundingAmountPopupWindow.CallBack() {
			@Override
			public void callback(int orderCount, String amount) {
				// Pledge total is the unit price times the chosen share count, e.g. price 50 and 3
				// shares gives 150.
				BigDecimal multiply = bean.getPrice().multiply(new BigDecimal(orderCount));
				showWaitDialog();
				RequestMethod.commonwealJoin(ActivityPublicWelfareDetails.this, ActivityPublicWelfareDetails.this,
						userId, token, "" + bean.getActivityId(), multiply.doubleValue());
			}
		});
		window.setOneShare(bean.getPrice());
		// Largest share count is the remaining amount divided by the price, rounded up, e.g. (1000
		// - 880) / 50 = 2.4 gives 3.
		window.setMaxShare(bean.getAmount().subtract(bean.getCurrentAmount()).divide(bean.getPrice(), 0, RoundingMode.CEILING).intValue());
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				layoutFloatLayer.setVisibility(View.GONE);
			}
		});
		// Shown at the bottom of the root that contains the title bar, with the float layer made
		// visible to dim the page until the dismiss listener hides it.
		window.showAtLocation(((View) (titleBar.getParent())), Gravity.BOTTOM, 0, 0);
		layoutFloatLayer.setVisibility(View.VISIBLE);
	}


	/**
	 * 点击项(点赞或默认)
	 *
	 * @param which 那一项
	 */
	@Override
	public void onItemClick(int position, int which) {
		// which is the action code from the feed adapter; position indexes listSub, and the chosen
		// row drives every case below.
		this.current_position = position;
		current_page = position / pageSize + 1;
		HashMap<String, Object> map = null;
		map = listSub.get(position);

		switch (which) {
			case 1: // 转发
				if (UserInfoUtil.init(this).getIsLogin(this)) {
					if (map.containsKey("newsId"))
						newsId = map.get("newsId").toString();
					shareFromComment = true;
					showShareDialog();
				} else {
					gotoLoginActivity();
				}
				break;
			case 2: // 点赞

				if (UserInfoUtil.init(this).getIsLogin(this)) {
					if (map.containsKey("newsId"))
						newsId = map.get("newsId").toString();
					if (map.containsKey("isSupport")) {
						isSupport = map.get("isSupport").toString();
						// support_type keeps the row's current like state, and the support reply
						// then flips the row using isSupport.
						if (isSupport.equals("0")) {
							support_type = "0";
						} else if (isSupport.equals("1")) {
							support_type = "1";
						}
					}
					support(true);
				}else {
					gotoLoginActivity();
				}
				break;

			case 4: // 跳转到微博详情页
				if(UserInfoUtil.init(this).getIsLogin(this)) {
					if (map.containsKey("newsId")) {
						newsId = map.get("newsId").toString();
						Intent intent = new Intent(this, ActivityDynamicDetail.class);
						intent.putExtra("newsId", newsId);
						intent.putExtra("flag", flag);
						startActivity(intent);
						RequestMethod.statisticNew(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), "431", "", newsId, "");
					}
				}else {
					gotoLoginActivity();
				}
				break;
			case 5://跳转去活动/民生详情页
				if(UserInfoUtil.init(this).getIsLogin(this)) {
					if (map.containsKey("newsId")) {
						newsId = map.get("newsId").toString();
						Intent intent = new Intent(this, ActivityActivitysDetail.class);
						intent.putExtra("newsId", newsId);
						intent.putExtra("flag", flag);
						startActivity(intent);
					}
				}else {
					gotoLoginActivity();
				}
				break;
			case 6://跳转去人的详情页
				if (UserInfoUtil.init(this).getIsLogin(this)) {
					if (map.containsKey("userId")) {
						String userId = map.get("userId").toString();
						Intent intent = new Intent(this, ActivityPersonHomePage.class);
						intent.putExtra("userId", userId);
						startActivity(intent);
					}
				}else {
					gotoLoginActivity();
				}
				break;
			case 7:
				if (UserInfoUtil.init(this).getIsLogin(this)) {
					showCommentDialog("有什么感想快来说说吧~");
				} else gotoLoginActivity();
				break;
			case 8:
				if (UserInfoUtil.init(this).getIsLogin(this)) {
					// isAttention and userId are stored as strings in the row map; values other
					// than 0 or 1 send nothing.
					isFollow = Integer.valueOf((String) map.get("isAttention"));
					commentUserId = (String) map.get("userId");
					if (isFollow == 0) {
						attention();
					} else if (isFollow == 1) {
						cancelAttention();
					}
				} else gotoLoginActivity();
				break;
		}
	}

	private CommentDialog commentDialog;

	public void showCommentDialog(String hint) {
		// The dialog is built once and reused, so the constructor hint only applies to the first
		// call; setHint below updates it on later calls.
		if (commentDialog == null) {
			commentDialog = new CommentDialog(this, R.style.MyDialogStyle2,hint);
		}
		commentDialog.setItemClickListener(this);
		Window dialogWindow = commentDialog.getWindow();
		// Removing the decor padding and using MATCH_PARENT width makes the dialog span the full
		// screen width.
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = LinearLayout.LayoutParams.MATCH_PARENT; // 宽度
		lp.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度
		dialogWindow.setAttributes(lp);
		commentDialog.setHint(hint);
		commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				// The keyboard is requested only once the dialog is on screen.
				InputUtils.ShowKeyboard(listviewWelfareComment, ActivityPublicWelfareDetails.this);
			}
		});
		// Guards against showing the reused dialog a second time while it is already open.
		if (!commentDialog.isShowing()) {
			commentDialog.show();
		}
	}

	private String commentUserId;
	private int isFollow;    //关注状态

	/**
	 * 关注_提交
	 */
	private void attention() {
		if (UserInfoUtil.init(this).getIsLogin(this)) {
			// Requires every id to be non-null; commentUserId is the author of the tapped row, set
			// by which 8.
			if (Utils.noArrayNull(userId, token, userId, commentUserId)) {
				RequestMethod.attention(this, this, userId, token, userId, commentUserId);
			}
		} else gotoLoginActivity();
	}

	/**
	 * 取消关注_提交
	 */
	private void cancelAttention() {
		if (UserInfoUtil.init(this).getIsLogin(this)) {
			if (Utils.noArrayNull(userId, token, userId, commentUserId)) {
				RequestMethod.cancelAttention(this, this, userId, token, userId, commentUserId);
			}
		} else gotoLoginActivity();
	}

	/**
	 * 点赞
	 */
	private void support(boolean haveDialog) {
		// Sends nothing when the tapped row lacked newsId or isSupport left support_type null; the
		// wait dialog is only shown when the request is really sent.
		if (Utils.noArrayNull(userId, token, support_type, newsId)) {
			if (haveDialog)
				showWaitDialog();
			RequestMethod.support(this, this, newsId, support_type, userId, token);
		}
	}

	/**
	 * 大图
	 */
	@Override
	public void onItemClick2(int id, int position, int which) {
		// id is the row index in listSub and position is the index of the tapped picture within
		// that row's images.
		ArrayList<String> image_list = null;
		if (listSub.get(id).containsKey("images")) {
			image_list = (ArrayList<String>) listSub.get(id).get("images");
			if (image_list != null) {
				Intent intent = new Intent(this, ActivityLookBig.class);
				intent.putExtra("image_list", image_list);
				intent.putExtra("position", position);
				startActivity(intent);
			}
		}
	}

	/**
	 * 评论或回复
	 *
	 * @param id       当前item项
	 * @param type     转发或评论
	 * @param reCtId   回复评论的评论id
	 * @param reCrType 回复评论的评论类型
	 * @param reNewsId 回复评论的微博新消息id
	 * @param reUserId 回复评论的发布者id
	 * @param reCtName 回复评论的发布者昵称
	 * @param content  评论内容
	 */
	@Override
	public void onComments(int id, String type, String reCtId, String reCrType,
						   String reNewsId, String reUserId, String reCtName,
						   String content) {
		this.current_position = id;
		// e.g. id 45 with pageSize 20 gives page 3.
		current_page = id / pageSize + 1;//当前页等于当前位置除于每页weiboCOUNT + 1
		// Credentials are read fresh instead of using the cached fields.
		String cuserId = UserInfoUtil.init(this).getUserInfo().getUid();
		String ctoken = UserInfoUtil.init(this).getUserInfo().getUsertoken();
		showWaitDialog();
		if (Utils.noArrayNull(cuserId, ctoken, reCtName, reNewsId, reUserId, content))
			RequestMethod.comment(this, this, cuserId, ctoken, reCrType, reNewsId, cuserId,
					reUserId, reCtName, content);
	}

	/**
	 * Returns the first entry of the comma-separated image list, e.g. "a.jpg,b.jpg" gives "a.jpg";
	 * without a project or images it returns "", which callers treat as no image.
	 */
	private String getFirstImage(){
		if (bean!=null){
			String images = bean.getImages();
			if (images!=null){
				String[] imgs = images.split(",");
				if (imgs.length>0){
					return imgs[0];
				}
			}
		}
		return "";
	}

	@Override
	public void weibo() {
		String shareContent = null;
		String shareLink = null;
		String shareImageUrl = null;
		// A comment-row share uses the row's own text, link and first image; a project share
		// builds text from status, join and attention state.
		if (shareFromComment){
			HashMap<String, Object> stringObjectHashMap = listSub.get(current_position);
			shareContent = stringObjectHashMap.get("content").toString();
			shareLink = String.format(HttpUrlConfig.h5_stateDetail,stringObjectHashMap.get("newsId"));
			if(stringObjectHashMap.containsKey("images")) {
				@SuppressWarnings("unchecked")
				ArrayList<String> arrayList = (ArrayList<String>) stringObjectHashMap.get("images");
				if (arrayList != null && arrayList.size() > 0 && !TextUtils.isEmpty(arrayList.get(0))) {
					shareImageUrl = HttpUrlConfig.BASE_IMG_URL + arrayList.get(0);
				}
			}
		}else {
			// Status 0 is the state in which result() shows the in-progress marker and the bottom
			// action bar; 1 shows the success marker. Joining takes priority over following, and
			// following over the generic text; any other status leaves the text null.
			if (bean.getStatus() == 0) {
				if (bean.getIsJoin() == 1) {
					shareContent = String.format("想和你一起为“%1$s”扶贫项目做点贡献，你有兴趣吗？---Life金融街扶贫平台", bean.getTitle());
				} else if (bean.getIsAttention() == 1) {
					shareContent = String.format("我关注了“%1$s”扶贫项目，你有兴趣吗？---Life金融街扶贫平台", bean.getTitle());
				} else {
					shareContent = String.format("%1$s(扶贫项目进行中)---Life金融街扶贫平台", bean.getTitle());
				}
			} else if (bean.getStatus() == 1) {
				if (bean.getIsJoin() == 1) {
					if (isSuccess) {
						shareContent = String.format("我资助了“%1$s”扶贫项目，想邀请你也为扶贫事业做些贡献---Life金融街扶贫平台", bean.getTitle());
					} else {
						shareContent = String.format("我参与的“%1$s”项目目标已达成，请你也来关注一下---Life金融街扶贫平台", bean.getTitle());
					}
				} else if (bean.getIsAttention() == 1) {
					shareContent = String.format("我关注的“%1$s”项目目标已达成，请你也来关注一下---Life金融街扶贫平台", bean.getTitle());
				} else {
					shareContent = String.format("%1$s(目标达成!)---Life金融街扶贫平台", bean.getTitle());
				}
			}
			// Project link built from the activity id and the current user id, with the last
			// placeholder filled with an empty string.
			shareLink = String.format(HttpUrlConfig.h5_welfareDetail, bean.getActivityId(), userId, "");
			shareImageUrl = TextUtils.isEmpty(getFirstImage())? null: HttpUrlConfig.BASE_IMG_URL + getFirstImage();
		}

		// The trailing null argument is passed through to shareWeibo unchanged.
		shareWeibo(shareContent, shareLink, shareImageUrl, null);
	}

	@Override
	public void weixinFriend() {
		String shareContent = "";
		String shareLink = null;
		String shareUrl = null;
		if (shareFromComment){
			HashMap<String, Object> stringObjectHashMap = listSub.get(current_position);
			shareLink = String.format(HttpUrlConfig.h5_stateDetail,stringObjectHashMap.get("newsId"));
			if(stringObjectHashMap.containsKey("images")) {
				@SuppressWarnings("unchecked")
				ArrayList<String> arrayList = (ArrayList<String>) stringObjectHashMap.get("images");
				if (arrayList != null && arrayList.size() > 0 && !TextUtils.isEmpty(arrayList.get(0))) {
					shareUrl = HttpUrlConfig.BASE_IMG_URL + arrayList.get(0);
				}
			}
			shareContent = stringObjectHashMap.get("content").toString();
			// Comment text is cut to its first 50 characters for this target; the weibo share
			// sends the full text.
			if (shareContent.length()>50){
				shareContent = shareContent.substring(0,50);
			}
		}else {
			if (bean.getStatus() == 0) {
				if (bean.getIsJoin() == 1) {
					shareContent = String.format("想和你一起为“%1$s”扶贫项目做点贡献，你有兴趣吗？---Life金融街扶贫平台", bean.getTitle());
				} else if (bean.getIsAttention() == 1) {
					shareContent = String.format("我关注了“%1$s”扶贫项目，你有兴趣吗？---Life金融街扶贫平台", bean.getTitle());
				} else {
					shareContent = String.format("%1$s(扶贫项目进行中)---Life金融街扶贫平台", bean.getTitle());
				}
			} else if (bean.getStatus() == 1) {
				if (bean.getIsJoin() == 1) {
					if (isSuccess) {
						shareContent = String.format("我资助了“%1$s”扶贫项目，想邀请你也为扶贫事业做些贡献---Life金融街扶贫平台", bean.getTitle());
					} else {
						shareContent = String.format("我参与的“%1$s”项目目标已达成，请你也来关注一下---Life金融街扶贫平台", bean.getTitle());
					}
				} else if (bean.getIsAttention() == 1) {
					shareContent = String.format("我关注的“%1$s”项目目标已达成，请你也来关注一下---Life金融街扶贫平台", bean.getTitle());
				} else {
					shareContent = String.format("%1$s(目标达成!)---Life金融街扶贫平台", bean.getTitle());
				}
			}
			shareLink = String.format(HttpUrlConfig.h5_welfareDetail, bean.getActivityId(), userId, "");
			shareUrl = StringUtil.isEmpty(getFirstImage())? null: HttpUrlConfig.BASE_IMG_URL + getFirstImage();
		}
		// Sends a fixed app title, and the launcher icon is copied out through ImageUtils for the
		// share call.
		shareWeixinFriend("Life金融街", shareContent, shareLink, shareUrl, ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher));
	}

	@Override
	public void weixinFriendCircle() {
		String shareContent = "";
		String shareLink = null;
		String shareUrl = null;
		if (shareFromComment){
			HashMap<String, Object> stringObjectHashMap = listSub.get(current_position);
			shareLink = String.format(HttpUrlConfig.h5_stateDetail,stringObjectHashMap.get("newsId"));
			if(stringObjectHashMap.containsKey("images")) {
				@SuppressWarnings("unchecked")
				ArrayList<String> arrayList = (ArrayList<String>) stringObjectHashMap.get("images");
				if (arrayList != null && arrayList.size() > 0 && !TextUtils.isEmpty(arrayList.get(0))) {
					shareUrl = HttpUrlConfig.BASE_IMG_URL + arrayList.get(0);
				}
			}
			shareContent = stringObjectHashMap.get("content").toString();
			if (shareContent.length()>50){
				shareContent = shareContent.substring(0,50);
			}
		}else {
			if (bean.getStatus() == 0) {
				if (bean.getIsJoin() == 1) {
					shareContent = String.format("想和你一起为“%1$s”扶贫项目做点贡献，你有兴趣吗？---Life金融街扶贫平台", bean.getTitle());
				} else if (bean.getIsAttention() == 1) {
					shareContent = String.format("我关注了“%1$s”扶贫项目，你有兴趣吗？---Life金融街扶贫平台", bean.getTitle());
				} else {
					shareContent = String.format("%1$s(扶贫项目进行中)---Life金融街扶贫平台", bean.getTitle());
				}
			} else if (bean.getStatus() == 1) {
				if (bean.getIsJoin() == 1) {
					if (isSuccess) {
						shareContent = String.format("我资助了“%1$s”扶贫项目，想邀请你也为扶贫事业做些贡献---Life金融街扶贫平台", bean.getTitle());
					} else {
						shareContent = String.format("我参与的“%1$s”项目目标已达成，请你也来关注一下---Life金融街扶贫平台", bean.getTitle());
					}
				} else if (bean.getIsAttention() == 1) {
					shareContent = String.format("我关注的“%1$s”项目目标已达成，请你也来关注一下---Life金融街扶贫平台", bean.getTitle());
				} else {
					shareContent = String.format("%1$s(目标达成!)---Life金融街扶贫平台", bean.getTitle());
				}
			}
			shareLink = String.format(HttpUrlConfig.h5_welfareDetail, bean.getActivityId(), userId, "");
			shareUrl = StringUtil.isEmpty(getFirstImage())? null: HttpUrlConfig.BASE_IMG_URL + getFirstImage();
		}
		// Same content rules as weixinFriend, but the content and the fixed title are passed in
		// the opposite argument order to shareWeixinFriendCircle.
		shareWeixinFriendCircle(shareContent, "Life金融街", shareLink, shareUrl, ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher));
	}

	@Override
	public void message() {
		// The text message always describes the project, even when the share dialog was opened
		// from a comment row.
		String shareContent = null;
		if (bean.getStatus() == 0) {
			if (bean.getIsJoin() == 1) {
				shareContent = String.format("【Life金融街】想和你一起为“%1$s”扶贫项目做点贡献，你有兴趣吗？---Life金融街扶贫平台https://www.download-portal.example/xz.html  退订回复TD", bean.getTitle());
			} else if (bean.getIsAttention() == 1) {
				shareContent = String.format("【Life金融街】我关注了“%1$s”扶贫项目，你有兴趣吗？---Life金融街扶贫平台https://www.download-portal.example/xz.html  退订回复TD", bean.getTitle());
			} else {
				shareContent = String.format("【Life金融街】%1$s(扶贫项目进行中)---Life金融街扶贫平台https://www.download-portal.example/xz.html  退订回复TD", bean.getTitle());
			}
		} else if (bean.getStatus() == 1) {
			if (bean.getIsJoin() == 1) {
				if (isSuccess) {
					shareContent = String.format("【Life金融街】我资助了“%1$s”扶贫项目，想邀请你也为扶贫事业做些贡献---Life金融街扶贫平台https://www.download-portal.example/xz.html  退订回复TD", bean.getTitle());
				} else {
					shareContent = String.format("【Life金融街】我参与的“%1$s”项目目标已达成，请你也来关注一下---Life金融街扶贫平台https://www.download-portal.example/xz.html  退订回复TD", bean.getTitle());
				}
			} else if (bean.getIsAttention() == 1) {
				shareContent = String.format("【Life金融街】我关注的“%1$s”项目目标已达成，请你也来关注一下---Life金融街扶贫平台https://www.download-portal.example/xz.html  退订回复TD", bean.getTitle());
			} else {
				shareContent = String.format("【Life金融街】%1$s(目标达成!)---Life金融街扶贫平台https://www.download-portal.example/xz.html  退订回复TD", bean.getTitle());
			}
		}
		shareMessage("Life金融街", shareContent, null);
	}


	//转发
	private boolean operateSupport;
	/**
	 * True when the share dialog was opened from a feed row (which 1), false when opened from the
	 * title bar; the share callbacks and share() branch on it.
	 */
	private boolean shareFromComment;

	@Override
	protected void share(boolean haveDialog) {
		// Refreshes the cached credentials, since the user may have logged in after onCreate.
		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
		if (haveDialog) showWaitDialog();
		// A comment share posts a share request whose reply increments the row's shareCount; a
		// project share only records a statistic event for the activity id.
		if (shareFromComment){
			if (Utils.noArrayNull(userId, token, newsId)) {
				RequestMethod.share(this, this, newsId, userId, token);
			}
		}else {
			//统计
			String referenceId = "" + activityId;
			RequestMethod.statisticSave(this, this, userId, "32", referenceId, "", "", "");
		}
	}

	private void comments(boolean haveDialog) {
		// Overwrites the shared commentUserId with the user's own id, the same field that
		// attention() and cancelAttention() read.
		this.commentUserId = userId;
		if (listSub.get(current_position).containsKey("newsId"))
			newsId = listSub.get(current_position).get("newsId").toString();
		// Sends a top-level comment ("0" type and reply fields) on the row at current_position; an
		// empty dialog leaves content null and nothing is sent.
		if (Utils.noArrayNull(userId, token, "0", newsId, commentUserId, content)) {
			if (haveDialog)
				showWaitDialog();
			RequestMethod.comment(this, this, userId, token, "0", newsId, commentUserId, "0", "0", content);
		}
	}

	@Override
	public void comment(String mContent, View view) {
		// Called by CommentDialog; the text is stored in content because comments() reads it from
		// there.
		this.content = mContent;
		comments(true);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Pull-down restarts paging and reloads all four sections.
		isReflush = true;
		pageIndex = 1;
		getData(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Pull-up loads only the next comment page; the reply appends it because isComment is
		// cleared here.
		isReflush = false;
		isComment = false;
		pageIndex++;
		getCommentList(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the send-comment screen triggers the full reload.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SEND_COMMENT) {
			isReflush = true;
			pageIndex = 1;
			getData(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the progress row from the adapter and opens that contributor's home page.
		CommonwealProgressBean bean = (CommonwealProgressBean) parent.getAdapter().getItem(position);
		if (UserInfoUtil.init(this).getIsLogin(this)) {
			String userId = "" + bean.getUserId();
			Intent intent = new Intent(this, ActivityPersonHomePage.class);
			intent.putExtra("userId", userId);
			startActivity(intent);
		} else gotoLoginActivity();
	}

	/**
	 * Banner adapter with one full-bleed ImageView per image path; it reads the same list object
	 * as imgList.
	 */
	class ImagePagerAdapter extends PagerAdapter {
		List<String> list = null;

		private ImagePagerAdapter(List<String> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return imgList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a
			// reloaded image list replaces the old pages.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView imageView = new ImageView(ActivityPublicWelfareDetails.this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageUtils.setImage(list.get(position), imageView);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ActivityPublicWelfareDetails.this, ActivityLookBig.class);
					// A tap opens the large-image viewer with the whole banner list and the tapped
					// index.
					intent.putExtra("image_list", (Serializable) list);
					intent.putExtra("position", position);
					startActivity(intent);
				}
			});
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	class MyWebChromeClient extends WebChromeClient {
		public MyWebChromeClient() {
			super();
		}
	}

	/**
	 * Must run after the page has finished loading, because the script only attaches handlers to
	 * img nodes that exist at that moment.
	 */
	private void addImageClickListner() {
		// 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
		webView.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++)  {" + "    objs[i].onclick=function()  " + "    {  "
				+ "        window.imagelistner.openImage(this.src);  " + "    }  " + "}" + "})()");
	}

	// 注入js函数监听
	public class JavascriptInterface {

		private Context context;

		public JavascriptInterface(Context context) {
			this.context = context;
		}

		/**
		 * The annotation exposes this method to page scripts, where the injected handler calls
		 * window.imagelistner.openImage.
		 */
		@android.webkit.JavascriptInterface
		public void openImage(String img) {
			System.out.println(img);
			Intent intent = new Intent();
			ArrayList<String> imgList = new ArrayList<>();
			// Strips the image base URL so the viewer receives a relative path, like the paths in
			// the other image lists.
			if (img.startsWith(HttpUrlConfig.BASE_IMG_URL)) {
				img = img.substring(HttpUrlConfig.BASE_IMG_URL.length());
			}
			imgList.add(img);
			intent.putExtra("image_list", imgList);
			intent.setClass(context, ActivityLookBig.class);
			context.startActivity(intent);
			System.out.println(img);

		}
	}

	class MyWebClicne extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Image links load inside the web view; every other URL is handed to an external
			// browsable app, and returning true stops the web view from loading it itself.
			if (url != null && url.startsWith(HttpUrlConfig.BASE_IMG_URL)) {
				view.loadUrl(url);
				return true;
			}
			if (url != null) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					// Clearing the component lets the system pick the handling app; when no app
					// matches, the exception is caught and the tap does nothing.
					intent.setComponent(null);
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// html加载完成之后，添加监听图片的点击js函数
			addImageClickListner();
			// The 50ms delay lets the web view measure its rendered content before the height is
			// compared.
			webviewContainer.postDelayed(new Runnable() {
				@Override
				public void run() {
					int webDetailHeight = webView.getMeasuredHeight();
					int maxDetailHeight = getWebHeight();
					// Content shorter than seven lines wraps and hides the button; longer content
					// is clamped to that height and starts collapsed with the expand label.
					if (webDetailHeight < maxDetailHeight) {
						webviewContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						tvClickToExpand.setVisibility(View.GONE);
					} else {
						webviewContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxDetailHeight));
						tvClickToExpand.setVisibility(View.VISIBLE);
						clickToExpand();
						isExpand = false;
					}
				}
			}, 50);

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	@Override
	public void result(String json, boolean success, int leixing) {
		// Every reply dismisses the wait dialog and ends any running pull-to-refresh before
		// dispatching on the request type.
		super.result(json, success, leixing);
		dismissWaitDialog();
		if (pullToRefreshListView1 != null && pullToRefreshListView1.isRefreshing())
			pullToRefreshListView1.onRefreshComplete();
		switch (leixing) {
			case HttpStaticApi.COMMONWEAL_DETAIL:
				// Parsed before the success check because the failure message is also read from
				// the bundle.
				Bundle bundle = ParserUtil.parserCommonwealDetail(json);
				if (success) {
					bean = (CommonwealBean) bundle.getSerializable("data");
					tvWelfareTitle.setText(bean.getTitle());
					tvWelfareTarget.setText(bean.getTarget());
					tvRecipient.setText(bean.getUnit());
					tvWelfareDescription.setText(bean.getRecipientNote());
					tvCommentCount.setText("评论");
					// Status 0 shows the in-progress marker and the bottom action bar; status 1
					// shows the success marker and hides the action bar.
					switch (bean.getStatus()) {
						case 0:
							tvWelfareGoing.setVisibility(View.VISIBLE);
							tvWelfareSuccess.setVisibility(View.GONE);
							llWelfareStatusBg.setBackgroundColor(Color.parseColor("#00954D"));
							layoutBottom.setVisibility(View.VISIBLE);
							break;
						case 1:
							tvWelfareGoing.setVisibility(View.GONE);
							tvWelfareSuccess.setVisibility(View.VISIBLE);
							llWelfareStatusBg.setBackgroundColor(Color.parseColor("#df664a"));
							layoutBottom.setVisibility(View.GONE);
							break;
					}

					try {
						// Prints the target amount with up to two decimals and the unit suffix,
						// e.g. 1234.5 gives "1234.5" plus the suffix, without grouping separators.
						DecimalFormat decimalFormat = new DecimalFormat("#0.##元");
						decimalFormat.setGroupingUsed(false);
						tvTotalPrice.setText(decimalFormat.format(bean.getAmount()));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A null image string gives an empty banner; the list is refilled in place
					// because pagerAdapter reads it.
					String[] imgs = bean.getImages() == null ? new String[0] : bean.getImages().split(",");
					imgList.clear();
					imgList.addAll(Arrays.asList(imgs));
					initIndicator(imgList);
					pagerAdapter.notifyDataSetChanged();

					ivWelfareFollow.setImageResource(bean.getIsAttention() == 1 ? R.drawable.icon_follow : R.drawable.icon_unfollow);
					ivFollow.setImageResource(bean.getIsAttention() == 1 ? R.drawable.icon_follow : R.drawable.icon_unfollow);

					// Loads the HTML description relative to the image base URL; when it finishes,
					// onPageFinished injects the image script and sizes the container.
					HtmlFormat.loadDataIntoWebView(webView, HttpUrlConfig.BASE_IMG_URL, bean.getWealNote());
				} else {
					ToastUtil.makeShortText(this, bundle.getString("message"));
				}
				break;

			case HttpStaticApi.COMMONWEAL_PROGRESS_LIST:
				Bundle bundle1 = ParserUtil.parserCommonwealProgressList(json);
				if (success) {
					progressDataList = (ArrayList<CommonwealProgressBean>) bundle1.getSerializable("data");
					if (progressDataList != null) {
						progressList.clear();
						// Shows at most two entries and shows the expand button only when more
						// exist, e.g. 5 entries shows 2 with the button and 2 entries shows both
						// without it.
						progressList.addAll(progressDataList.subList(0, Math.min(2, progressDataList.size())));
						progressAdapter.notifyDataSetChanged();
						tvClickToExpand2.setVisibility(progressDataList.size() > 2? View.VISIBLE: View.GONE);
						clickToExpand2();
						isExpand2 = false;
					}
				} else {
					ToastUtil.makeShortText(this, bundle1.getString("message"));
				}
				break;

			case HttpStaticApi.HTTP_HOME_LIST://评论
				Bundle bundle2 = ParserUtil.parserHomeList(json);
				if (success) {
					ArrayList<HashMap<String, Object>> mlist = (ArrayList<HashMap<String, Object>>) bundle2.getSerializable("data");
					if (mlist != null) {
						// An empty page turns off pull-up so no further pages are requested; any
						// rows give both directions.
						if (mlist.size() == 0)
							pullToRefreshListView1.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						else pullToRefreshListView1.setMode(PullToRefreshBase.Mode.BOTH);

						if (pageIndex == 1) {
							list.clear();
							list.addAll(mlist);
						} else {
							if (isComment) {
								// Replaces one row with its fresh copy from the returned page,
								// e.g. current_position 23 with pageSize 20 takes mlist index 3.
								list.set(current_position, mlist.get(current_position % pageSize));
							} else list.addAll(mlist);
						}

						listSub.clear();
						// A first page always starts collapsed to two rows; later pages keep the
						// user's expand choice.
						if (pageIndex == 1) {
							isExpand3 = false;
							if (list.size() > 2) {
								listSub.addAll(list.subList(0, 2));
								tvClickToExpand3.setVisibility(View.VISIBLE);
								clickToExpand3();
							} else {
								listSub.addAll(list);
								tvClickToExpand3.setVisibility(View.GONE);
							}
						} else {
							if (isExpand3){
								listSub.addAll(list);
							}else {
								if (list.size() > 2) {
									listSub.addAll(list.subList(0, 2));
								} else {
									listSub.addAll(list);
								}
							}
						}

						adapter.notifyDataSetChanged();
					} else {
						pullToRefreshListView1.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
				} else {
					// Lowers the page number again so the next pull-up retries the page that
					// failed.
					if (!isReflush && pageIndex > 1)
						pageIndex--;
					ToastUtil.makeShortText(this, bundle2.getString("message"));
				}
				break;

			case HttpStaticApi.COMMONWEAL_ATTENTION_LIST:
				Bundle bundle4 = ParserUtil.parserCommonwealAttentionList(json);
				if (success) {
					followList = (ArrayList<CommonwealAttentionBean>) bundle4.getSerializable("data");
					if (followList != null) {
						addFollowHeader(followList);
					}
				} else {
					ToastUtil.makeShortText(this, bundle4.getString("message"));
				}
				break;
			case HttpStaticApi.COMMONWEAL_ATTENTION:
				// Set before the success check, so finish() returns RESULT_OK after any follow
				// reply.
				operateSupport = true;
				Bundle bundle8 = ParserUtil.parserBase(json);
				if (success) {
					// The previous state decides both the toast and the new value; the follower
					// avatars are then updated to match.
					int isAttention = bean.getIsAttention();
					ToastUtil.makeShortText(this, isAttention == 0 ? "关注成功" : "取消关注");
					bean.setIsAttention(isAttention == 0 ? 1 : 0);
					ivWelfareFollow.setImageResource(bean.getIsAttention() == 1 ? R.drawable.icon_follow : R.drawable.icon_unfollow);
					ivFollow.setImageResource(bean.getIsAttention() == 1 ? R.drawable.icon_follow : R.drawable.icon_unfollow);
					changeFollows(bean.getIsAttention()==1? true: false);
				} else {
					ToastUtil.makeShortText(this, bundle8.getString("message"));
				}
				break;
			case HttpStaticApi.HTTP_COMMENT://评论
				Bundle bundle10 = ParserUtil.parserComment(json);
				if (success) {
					String commentId = bundle10.getString("commentId");//评论id
					String newsId = bundle10.getString("newsId");
					String commentUserId = bundle10.getString("commentUserId");//评论作者id
					String repliedUserId = bundle10.getString("repliedUserId");//回复作者id
					String repliedCommentId = bundle10.getString("repliedCommentId");//回复id
					String repliedUserName = bundle10.getString("repliedUserName");//回复nick
					String content3 = bundle10.getString("content");
					String crType = bundle10.getString("crType");
					String userType = bundle10.getString("userType");
					String certificationStatus = bundle10.getString("certificationStatus");
					String releaseTime = bundle10.getString("releaseTime");
					String userName = bundle10.getString("commentUserName");
					String avatar = bundle10.getString("commentUserHeadImage");
					String commentCount = bundle10.getString(ParserUtil.CT);
					ToastUtil.makeShortText(this, "评论成功");
					isReflush = false;
					isComment = true;
					// Patches the commented row in listSub in place: the count goes up by one and
					// the new comment is appended to the row's preview list.
					HashMap<String, Object> mhashmap = listSub.get(current_position);
					ArrayList<HashMap<String, Object>> arrayList = null;
					arrayList = (ArrayList<HashMap<String, Object>>) mhashmap.get("commentList");
					mhashmap.put("commentCount", Integer.valueOf(mhashmap.get("commentCount").toString()) + 1);
					HashMap<String, Object> hh = new HashMap<String, Object>();
					hh.put("commentId", commentId);
					hh.put("newsId", newsId);
					hh.put("commentUserId", commentUserId);
					hh.put("repliedUserId", repliedUserId);
					hh.put("releaseTime", releaseTime);
					hh.put("repliedUserName", repliedUserName);
					hh.put("repliedCommentId", repliedCommentId);
					hh.put("content", content3);
					hh.put("crType", crType);
					hh.put("commentUserName", userName);
					hh.put("commentUserHeadImage", avatar);
					hh.put("certificationStatus", certificationStatus);
					hh.put("userType", userType);
					hh.put(ParserUtil.CT, commentCount);
					// Keeps the preview at three comments by dropping the second, e.g. [a, b, c]
					// becomes [a, c, new].
					if (arrayList.size() >= 3)
						arrayList.remove(1);
					arrayList.add(hh);
					adapter.notifyDataSetChanged();
				} else {
					ToastUtil.makeShortText(this, bundle10.getString("message"));
				}
				break;
			case HttpStaticApi.HTTP_SHARE://转发
				Bundle bundle13 = ParserUtil.parserShare(json);
				if (success) {
					ToastUtil.makeShortText(this, "分享成功");
					//更新本地
					try {
						if (shareFromComment){
							// The share count is stored back as a string; a missing or non-numeric
							// value is caught and the row stays unchanged.
							int shareCount = Integer.parseInt(listSub.get(current_position).get("shareCount").toString()) + 1;
							listSub.get(current_position).put("shareCount", "" + shareCount);
							adapter.notifyDataSetChanged();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					ToastUtil.makeShortText(this, bundle13.getString("message"));
				}
				break;

			case HttpStaticApi.HTTP_SUPPORT:// 点赞
				Bundle bundle14 = ParserUtil.parserBase(json);
				if (success) {
					try {
						// Flips the row using the state captured at click time, e.g. isSupport "0"
						// with 7 likes becomes "1" with 8.
						if (isSupport.equals("0")) {
							listSub.get(current_position).put("isSupport", "1");
							listSub.get(current_position).put("supportCount",
									Integer.parseInt(listSub.get(current_position).get("supportCount").toString()) + 1);
						} else if (isSupport.equals("1")) {
							listSub.get(current_position).put("isSupport", "0");
							listSub.get(current_position).put("supportCount",
									Integer.parseInt(listSub.get(current_position).get("supportCount").toString()) - 1);
						}
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					ToastUtil.makeShortText(this, bundle14.getString("message"));
				}
				break;
			case HttpStaticApi.HTTP_ATTENTION:
				Bundle bundle15 = ParserUtil.parserLfIndexSet(json);
				if (success) {
					isFollow = 1;
					// Marks every loaded row by the same author as followed, so all their comments
					// update at once.
					String mUserId = list.get(current_position).get("userId").toString();
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).get("userId").equals(mUserId)) {
							list.get(i).put("isAttention", "" + isFollow);
						}
					}
					adapter.notifyDataSetChanged();
					ToastUtil.makeLongText(this, "关注成功");
				} else {
					ToastUtil.makeShortText(this, bundle15.getString("message"));
				}
				break;
			case HttpStaticApi.HTTP_CANCELATTENTION:
				Bundle bundle16 = ParserUtil.parserBase(json);
				if (success) {
					isFollow = 0;
					String mUserId = list.get(current_position).get("userId").toString();
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).get("userId").equals(mUserId)) {
							list.get(i).put("isAttention", "" + isFollow);
						}
					}
					adapter.notifyDataSetChanged();
					ToastUtil.makeLongText(this, "取消关注");
				} else {
					ToastUtil.makeShortText(this, bundle16.getString("message"));
				}
				break;
			// Joining only shows a confirmation toast; the amounts on screen stay as they are
			// until the next reload.
			case HttpStaticApi.COMMONWEAL_JOIN:
				Bundle bundle17 = ParserUtil.parserBase(json);
				if (success) {
					ToastUtil.makeShortText(this, "您的资助意愿已提交");
				} else {
					ToastUtil.makeShortText(this, bundle17.getString("message"));
				}
				break;
		}
	}

	/**
	 * Keeps the follower preview in step with the user's own follow toggle, then redraws the
	 * avatars, which still shows at most five.
	 */
	private void changeFollows(boolean isAttention){
		if (followList!=null){
			int self = 0;
			boolean contains = false;
			// Looks for the current user among the first six followers and records the index.
			for (int i = 0; i< Math.min(followList.size(),6); i++){
				CommonwealAttentionBean bean = followList.get(i);
				if (userId.equals(String.valueOf(bean.getUserId()))){
					self = i;
					contains = true;
					break;
				}
			}
			// Following adds the user at the front only when absent and fewer than six followers
			// are loaded, e.g. 3 others become 4 with the user first; unfollowing removes the
			// user's entry under the same size limit.
			if (isAttention && followList.size()<6 && !contains){
				CommonwealAttentionBean bean = new CommonwealAttentionBean();
				bean.setUserId(Integer.valueOf(userId));
				bean.setHeadImageUrl(UserInfoUtil.init(this).getUserInfo().getImg());
				followList.add(0,bean);
			}else if (!isAttention && followList.size()<6 && contains && self!=-1){
				followList.remove(self);
			}
			addFollowHeader(followList);
		}
	}

}

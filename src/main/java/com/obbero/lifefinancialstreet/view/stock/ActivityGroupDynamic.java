/*
 * Shows one group's feed of posts in a pull-to-refresh list, with a list header that holds an
 * auto-rotating image banner, a single server-supplied button and a vertically rotating notice
 * strip. onCreate finds the views, attaches listeners, then setData builds adapters over the
 * shared lists (list, imgList, textList), starts two Handler loops that advance the pagers and
 * fires the first requests. Every server reply comes back through result(), which picks a branch
 * by request code, parses the reply and changes those lists in place before notifying the matching
 * adapter. Taps store current_position and current_page first, and later replies and event-bus
 * subscribers use them to know which post to change. isReflush and isComment decide how a feed
 * page is merged into list, and onDestroy stops both loops.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.CircleCommentsListener;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.InputUtils;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityGroupDynamicAdapter;
import com.obbero.lifefinancialstreet.view.adapter.TextPagerAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityActivitysDetail;
import com.obbero.lifefinancialstreet.view.circle.ActivityChampionship;
import com.obbero.lifefinancialstreet.view.circle.ActivityDynamicDetail;
import com.obbero.lifefinancialstreet.view.circle.ActivityGameDetail;
import com.obbero.lifefinancialstreet.view.circle.ActivityGroupDetail;
import com.obbero.lifefinancialstreet.view.circle.ActivityLookBig;
import com.obbero.lifefinancialstreet.view.circle.ActivityPersonHomePage;
import com.obbero.lifefinancialstreet.view.circle.ActivitySendGroupState;
import com.obbero.lifefinancialstreet.view.customview.CommentDialog;
import com.obbero.lifefinancialstreet.view.customview.DropDownAnim;
import com.obbero.lifefinancialstreet.view.customview.StockDialog;
import com.obbero.lifefinancialstreet.view.customview.VerticalViewPager;
import com.obbero.lifefinancialstreet.view.life.WebActivity;
import com.obbero.lifefinancialstreet.view.login.ActivityUserAgreement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 
 * 描述:社团动态
 */
@SuppressWarnings("unchecked")
public class ActivityGroupDynamic extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, ListItemClickListener, View.OnClickListener,CircleCommentsListener, CommentDialog.ItemClickListener{
	/** 标题 */
	private TextView title_tv;
	/** 公告 */
	private ImageView close_notice_iv;
	/**
	 * Container of the notice strip; downNotictionLayout and upNotictionLayout check its GONE or
	 * VISIBLE state before animating it.
	 */
	private RelativeLayout notion_layout;
	private VerticalViewPager notice_vp;// 垂直ViewPager
	private ImageView left_iv;
	/**
	 * Banner pager inside the list header; handler and runnable advance it, and the touch listener
	 * pauses that advance while the user drags.
	 */
	private ViewPager viewpager;
	/**
	 * Holds one dot ImageView per banner entry; initIndicator rebuilds it and fixIndicator finds
	 * each dot by its child index.
	 */
	private LinearLayout layoutIndicator ;

	/**
	 * Reloaded from UserInfoUtil before most requests, so they follow the logged-in user;
	 * getGroupNotice and onActivityResult reuse the values from the last reload.
	 */
	private String userId, token;
	/**
	 * Read from the "groupId" intent extra each time getData or getGroupNotice runs;
	 * getGroupNotice sends nothing when it is empty.
	 */
	private String groupId;
	private String version;
	private PullToRefreshListView lv;
	private ActivityGroupDynamicAdapter adapter;
	/**
	 * Feed data shared with adapter; each map is one post, read here by keys such as "newsId",
	 * "userId", "isSupport", "supportCount", "commentCount", "commentList", "isAttention",
	 * "images" and "content". Changes are made in place because the adapter holds this same
	 * object.
	 */
	private ArrayList<HashMap<String, Object>> list;

	private Animation animationUp, animationDown;

	/**
	 * Set from the tapped post's "isAttention" in onItemClick, set to 1 or 0 by the follow replies
	 * and flipped by editAttentionEvent.
	 */
	private int isFollow;// 0：未关注 1：已关注
	private String newsId;// 动态Id
	/**
	 * Captured when the like control is tapped; the HTTP_SUPPORT reply reads it to decide whether
	 * to add or remove a like, so it must still describe the tapped post when that reply arrives.
	 */
	private String isSupport;// 0：未赞 1：已赞
	/**
	 * Copied from isSupport only when that is "0" or "1"; any other value leaves the previous
	 * support_type in place.
	 */
	private String support_type;// 赞类型

	/**
	 * Created once on first use; later calls to showCommentDialog reuse it and only update its
	 * hint.
	 */
	private CommentDialog commentDialog;
	/** 用户id */
	private String commentUserId;
	/** 评论内容 */
	private String content;
	/** 当前页面 */
	private int current_page;
	/** 当前位置 */
	private int current_position;

	/**
	 * Backs the vertical notice pager with textList; notice replies refill that list in place.
	 */
	private TextPagerAdapter textAdapter;
	/**
	 * Event-bus tags; each subscriber below removes the sticky event stored under the same tag, so
	 * the strings must match the ones the senders use.
	 */
	private final String TAG_ADD_COMMENT_NUMBER_FROM_GROUP_DYNAMIC = "add_comment_number_from_group_dynamic";
	private final String TAG_EDIT_SUPPORT_FROM_GROUP_DYNAMIC = "edit_support_from_group_dynamic";
	private final String GROUP_ATTENTION_REFLUSH_FROM_PERSON = "group_attention_relush_from_person";

	/**
	 * Request code for the screen that posts a new group post; onActivityResult reloads the feed
	 * when that screen returns data.
	 */
	public static final int REQUEST_CODE_SEND_GROUP_DYNAMIC = 1;

	private ImagePagerAdapter pagerAdapter;

	/**
	 * Created by startBanner and startNoticeBanner, both called from setData during onCreate, so
	 * onDestroy can always remove their callbacks.
	 */
	private Handler handler,handler2;
	private Runnable runnable,runnable2;
	/**
	 * Delay in milliseconds between automatic banner pages and before auto-advance resumes after a
	 * touch is released; the notice strip uses a fixed 7000 instead.
	 */
	int postDelayTime=4000;
	
	private TextView tv_group_own;
	
	private LinearLayout layout_group_detail;
	private LinearLayout layout_group_talk;
	
	private LinearLayout ll_btn_list;
	
	/**
	 * pageIndex counts from 1: a pull-down resets it to 1, a pull-up adds one, and a failed
	 * load-more takes it back by one.
	 */
	private int pageIndex = 1, pageSize = 20;
	/**
	 * true makes the next feed page replace list completely; false makes it append, or replace one
	 * post when isComment is set.
	 */
	private boolean isReflush = true;
	
	private ArrayList<HashMap<String, String>> imgList;
	private ArrayList<HashMap<String, String>> textList;
	
	private StockDialog stockDialog;
	
	/**
	 * Chosen before each isFristStock request so the IS_FIRST_STOCK branch knows which screen to
	 * open: 1 opens ActivityMyStock and 2 opens ActivityStockRanking.
	 */
	private int intentType;
	
	/**
	 * Passed unchanged as the "flag" extra to the detail screens opened from onItemClick.
	 */
	private int flag = 3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: initView finds the views that setListener and setData use, and setData
		// then sends the first requests.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_dynamic);
		initView();
		setListener();
		setData();
	}

	/**
	 * Finds the activity's views and inflates the list header, adding it to the ListView before
	 * setData sets the adapter, which older ListView versions require.
	 */
	private void initView() {
		title_tv = (TextView) findViewById(R.id.title_tv);
		close_notice_iv = (ImageView) findViewById(R.id.close_notice_iv);
		notion_layout = (RelativeLayout) findViewById(R.id.notion_layout);
		notice_vp = (VerticalViewPager) findViewById(R.id.notice_vp);
		left_iv = (ImageView) findViewById(R.id.left_iv);

		lv = (PullToRefreshListView) findViewById(R.id.listView1);
		// BOTH turns on both pull directions, so onPullDownToRefresh and onPullUpToRefresh can
		// each fire.
		PullToRefreshViewUtils.setText(lv, this,PullToRefreshViewUtils.BOTH);

		View headerView = LayoutInflater.from(this).inflate(R.layout.group_dynamic_header, null);
		tv_group_own = (TextView) headerView.findViewById(R.id.tv_group_own);
		viewpager = (ViewPager) headerView.findViewById(R.id.viewpager);
		
		layout_group_detail = (LinearLayout) headerView.findViewById(R.id.layout_group_detail);
		layout_group_talk = (LinearLayout) headerView.findViewById(R.id.layout_group_talk);
		layoutIndicator = (LinearLayout) headerView.findViewById(R.id.layout_indicator);
		ll_btn_list = (LinearLayout) headerView.findViewById(R.id.ll_btn_list);
		
		lv.getRefreshableView().addHeaderView(headerView);

		// The title appears only when the caller passes a "groupName" extra; otherwise the
		// layout's default text stays.
		if(getIntent().hasExtra("groupName")){
			title_tv.setText(getIntent().getStringExtra("groupName"));
		}
	}

	private void setListener() {
		close_notice_iv.setOnClickListener(this);
		lv.setOnRefreshListener(this);
		left_iv.setOnClickListener(this);
		layout_group_detail.setOnClickListener(this);
		layout_group_talk.setOnClickListener(this);
	}

	private void setData() {
		// The adapters are built over empty lists before any request is sent, so each reply can
		// fill the same list objects; replacing these references later would disconnect the
		// adapters.
		list = new ArrayList<HashMap<String, Object>>();
		adapter = new ActivityGroupDynamicAdapter(this, list, this,this);
		lv.setAdapter(adapter);
		
		imgList = new ArrayList<>();
		textList = new ArrayList<>();
		
		textAdapter = new TextPagerAdapter(this, textList);
		notice_vp.setAdapter(textAdapter);
		startNoticeBanner();
		
		pagerAdapter = new ImagePagerAdapter(imgList);
		viewpager.setAdapter(pagerAdapter);
		// MOVE cancels the pending auto-advance so it cannot fight a drag, and UP posts it again
		// with the full delay; returning false lets the ViewPager still handle the touch. Only
		// ACTION_UP restarts the loop.
		viewpager.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 if(event.getAction() == MotionEvent.ACTION_DOWN){
					 
					
		            }else if(event.getAction() == MotionEvent.ACTION_UP){
		            	handler.removeCallbacks(runnable);
		            	handler.postDelayed(runnable, postDelayTime);
		            }else if(event.getAction() == MotionEvent.ACTION_MOVE){
		            	handler.removeCallbacks(runnable);
		            	
		            }
				return false;
			}
		});
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Highlights the dot for the new page; bannerViewed is checked for null because it
				// is allocated only after the first non-empty banner reply.
				fixIndicator(imgList, position);
				if (bannerViewed != null && !bannerViewed[position]) {
					bannerViewed[position] = true;
					String indexSetId = imgList.get(position).get("indexSetId");
					UserInfoUtil util = UserInfoUtil.init(ActivityGroupDynamic.this);
					String uid = util.getUserInfo().getUid();
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		
		startBanner();
		getData(true);
		getGroupNotice(false);
	}
	
	/**
	 * Starts a self-reposting loop that moves the notice pager down one item every 7000 ms and
	 * wraps to item 0 once next reaches the adapter count; with 3 notices, item 2 gives next 3,
	 * which wraps to 0.
	 */
	private void startNoticeBanner() {
		
		handler2 = new Handler();
		runnable2 = new Runnable() {
	        public void run() {
			    int next = notice_vp.getCurrentItem() + 1;   
			    if(next >= textAdapter.getCount()) {   
			          next = 0;   
			     }  
			     notice_vp.setCurrentItem(next, true);  
	        	handler2.postDelayed(this, 7000);
	        }
	    };
	    handler2.postDelayed(runnable2, 7000);
	    
	}
	
	/**
	 * Same self-reposting loop for the image banner, timed by postDelayTime; with 4 banners, item
	 * 3 gives next 4 ≥ 4, so it returns to 0. Because the runnable reposts itself, removing it
	 * from handler ends the chain until it is posted again.
	 */
	private void startBanner() {
		
		handler = new Handler();
		runnable = new Runnable() {
	        public void run() {
			    int next = viewpager.getCurrentItem() + 1;   
			    if(next >= pagerAdapter.getCount()) {   
			          next = 0;   
			     }  
			     viewpager.setCurrentItem(next, true);  
	        	handler.postDelayed(this, postDelayTime);
	        }
	    };
	    handler.postDelayed(runnable, postDelayTime);
	    
	}
	
	/**
	 * Index of the dot drawn as selected when the dots are rebuilt, matching the pager's first
	 * page.
	 */
	private static final int NORMAL_LAYOUT = 0x000;
	/**
	 * One flag per banner page, set when that page is first selected; null until a non-empty
	 * banner list arrives.
	 */
	private boolean[] bannerViewed;
	
	/**
	 * 只支持顺序生成
	 * @param list
	 */
	private void initIndicator(ArrayList<HashMap<String, String>> list) {
		// A null list leaves the current dots alone; an empty list removes them all, since
		// removeAllViews runs before the loop.
		if (list == null) {
			return;
		}
		layoutIndicator.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			ImageView circle = new ImageView(this);
			circle.setPadding(5, 5, 5, 5);
			if (i == NORMAL_LAYOUT) {
				circle.setImageResource(R.drawable.selected);
			} else {
				circle.setImageResource(R.drawable.select);
			}
			layoutIndicator.addView(circle);
		}
	}
	
	/**
	 * 标记当前选中的指示点
	 * @param list
	 * @param position
	 */
	private void fixIndicator(ArrayList<HashMap<String, String>> list, int position) {
		if (list == null) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			ImageView circle = (ImageView) layoutIndicator.getChildAt(i);
			if (circle == null)
				continue;
			if (i == (position)) {
				circle.setImageResource(R.drawable.selected);
			} else {
				circle.setImageResource(R.drawable.select);
			}
		}
	}
	
	
	/**
	 * 描述：插入一条新的数据，总是放入集合的首位
	 * @param item
	 */
	private void addData(HashMap<String, Object> item) {
		// 首先插入数据，
		list.add(0, item);
		// 更新界面
		adapter.notifyDataSetChanged();
	}


	/**
	 * 描述：获取分页数据
	 * @param isShowDlg 是否显示ProgressDlg
	 */
	private void getData(boolean isShowDlg) {
		// Sends three requests together: the header button, the banners and the feed page at
		// pageIndex. Both pull directions call this, so banners and button are fetched again on
		// every pull; the wait dialog is closed by whichever reply comes first.
		userId = UserInfoUtil.init(ActivityGroupDynamic.this).getUserInfo().getUid();
		token = UserInfoUtil.init(ActivityGroupDynamic.this).getUserInfo().getUsertoken();
		version = Utils.getVersionName(this);
		if(getIntent().hasExtra("groupId")){
			groupId = getIntent().getStringExtra("groupId");
		}
		if (Utils.noArrayNull(userId, groupId, version,pageIndex+"",pageSize+"")){
			if(isShowDlg){
				showWaitDialog();
			}
			RequestMethod.groupBtnList(ActivityGroupDynamic.this, this, userId, token, groupId);
			RequestMethod.groupBannerList(ActivityGroupDynamic.this, this, userId, token, groupId);
			RequestMethod.getGroupNewList(ActivityGroupDynamic.this, this, userId, groupId, version,pageIndex+"",pageSize+"");
		}
	}
	
	/**
	 * 描述：获取社团公告
	 * @param isShowDlg 是否显示ProgressDlg
	 */
	private void getGroupNotice(boolean isShowDlg) {
		// Uses the userId and token fields set by getData, which is why setData calls getData
		// first.
		if(getIntent().hasExtra("groupId")){
			groupId = getIntent().getStringExtra("groupId");
		}
		if(TextUtils.isEmpty(groupId)){
			return;
		}
		if (isShowDlg) {
			showWaitDialog();
		}
		RequestMethod.groupNoticeList(ActivityGroupDynamic.this, this, userId,	token, groupId);
	}

	
	/**
	 * Follows commentUserId, which must already hold the target user (onItemClick case 8 sets it
	 * right before); logged-out users are sent to the login screen instead.
	 */
	private void attention(){
		if(UserInfoUtil.init(ActivityGroupDynamic.this).getIsLogin(this)){
			if(Utils.noArrayNull(userId, token, userId,commentUserId)){
				RequestMethod.attention(this, this, userId, token, userId, commentUserId);
			}
		}else{
			gotoLoginActivity();
		}
	}
	
	/**
	 * Mirror of attention() that unfollows the same commentUserId.
	 */
	private void cancelAttention(){
		if(UserInfoUtil.init(ActivityGroupDynamic.this).getIsLogin(this)){
			if(Utils.noArrayNull(userId, token, userId,commentUserId)){
				RequestMethod.cancelAttention(this, this, userId, token, userId, commentUserId);
			}
		}else{
			gotoLoginActivity();
		}
	}


	@Override
	public void onItemClick(int position, int itemType) {
		current_position = position;
		current_page = (position / pageSize) + 1; 
		HashMap<String, Object> tempMap = list.get(position);
		Intent intent;
		switch (itemType) {
		case 1:
			if (UserInfoUtil.init(this).getIsLogin(this)) {
				if (tempMap.containsKey("newsId")) {
					newsId = tempMap.get("newsId").toString();
				}
				showShareDialog();
			} else {
				gotoLoginActivity();
			}
			break;
		case 2:
			if (UserInfoUtil.init(this).getIsLogin(this)) {
				if (tempMap.containsKey("newsId")) {
					newsId = tempMap.get("newsId").toString();
				}
				if (tempMap.containsKey("isSupport")) {
					isSupport = tempMap.get("isSupport").toString();
					// support_type carries the post's current state, so "0" is sent for a post not
					// yet liked and "1" for one already liked.
					if (isSupport.equals("0")) {
						support_type = "0";
					} else if (isSupport.equals("1")) {
						support_type = "1";
					}
				}
				support(true);
			} else {
				gotoLoginActivity();
			}
			break;
		case 7:
			// No login check here; the comment typed into the dialog is applied to the post at
			// current_position when comment() fires.
			showCommentDialog("有什么感想快来说说吧~");
			break;
		case 4:
			if (UserInfoUtil.init(this).getIsLogin(this)) {
				if (tempMap.containsKey("newsId")) {
					// 进入转发详情界面
					newsId = tempMap.get("newsId").toString();
					intent = new Intent(this, ActivityDynamicDetail.class);// 详情
					intent.putExtra("newsId", newsId);
					intent.putExtra("flag", flag);
					startActivity(intent);
				}
			} else {
				gotoLoginActivity();
			}
			break;
		case 5:
			if (UserInfoUtil.init(this).getIsLogin(this)) {
				if (tempMap.containsKey("newsId")) {
					// 进入活动详情界面
					newsId = tempMap.get("newsId").toString();
					intent = new Intent(this, ActivityActivitysDetail.class);// 详情
					intent.putExtra("newsId", newsId);
					intent.putExtra("flag", flag);
					startActivity(intent);
				}
			} else {
				gotoLoginActivity();
			}
			break;
		case 6:
			// 点击用户头像,进入用户信息界面(他人主页)
			if (UserInfoUtil.init(this).getIsLogin(this)) {
				if (tempMap.containsKey("userId")) {
					String userId = tempMap.get("userId").toString();
					intent = new Intent(this, ActivityPersonHomePage.class);
					intent.putExtra("userId", userId);
					startActivity(intent);
				}
			} else {
				gotoLoginActivity();
			}
			break;
		case 8:
			// 0 means not followed, so the tap follows; 1 unfollows; other numbers do nothing.
			// commentUserId is set to the poster so attention and cancelAttention target them.
			isFollow = Integer.valueOf((String) tempMap.get("isAttention"));
			userId = UserInfoUtil.init(ActivityGroupDynamic.this).getUserInfo().getUid();
			token = UserInfoUtil.init(ActivityGroupDynamic.this).getUserInfo().getUsertoken();
			commentUserId = (String) tempMap.get("userId");
			switch (isFollow) {
			case 0:
				attention();
				break;
			case 1:
				cancelAttention();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * The constructor's hint is used only the first time; setHint refreshes it on every call. The
	 * window is stretched to full width with no decor padding, and the keyboard opens once the
	 * dialog is shown.
	 */
	public void showCommentDialog(String hint) {
		if (commentDialog == null) {
			commentDialog = new CommentDialog(ActivityGroupDynamic.this,R.style.MyDialogStyle2,hint);
		}
		commentDialog.setItemClickListener(this);
		Window window = commentDialog.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		// 设置宽高
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wl);
		// 设置提示文字
		commentDialog.setHint(hint);
		// 监听Dialog的显示事件
		commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				InputUtils.ShowKeyboard(lv, ActivityGroupDynamic.this);
			}
		});

		if (commentDialog != null && !commentDialog.isShowing()) {
			commentDialog.show();
		}
	}

	@Override
	public void comment(String msg, View v) {
		content = msg;
		comments(true);
	}

	
	/**
	 * 描述：评论
	 * @param isShowDialog 是否显示ProgressDlg
	 */
	private void comments(boolean isShowDialog) {
		// Sends a top-level comment on the post at current_position: commentUserId becomes the
		// user's own id and crType and both replied fields are "0". If the post has no "newsId",
		// the previous newsId is kept.
		userId = UserInfoUtil.init(ActivityGroupDynamic.this).getUserInfo().getUid();
		commentUserId = userId;// 评论人  这里是自己，所以直接获取的自己的用户id
		token = UserInfoUtil.init(ActivityGroupDynamic.this).getUserInfo().getUsertoken();
		if (list.get(current_position).containsKey("newsId")) {
			newsId = list.get(current_position).get("newsId").toString();
		}
		if (Utils.noArrayNull(userId, token,"0", newsId, commentUserId,content)) {
			if (isShowDialog) {
				showWaitDialog();
			}
			
			RequestMethod.comment(this, this,userId, token, "0", newsId, commentUserId, "0", "0", content);
		}
	}


	@SuppressWarnings({ "unchecked" })
	@Override
	public void weibo() {
		// Builds share data from the post at current_position: full content as text, a link made
		// by formatting h5_stateDetail with newsId, and the first image prefixed with
		// BASE_IMG_URL, or null when there is none.
		HashMap<String, Object> item = list.get(current_position);
		String text = item.get("content").toString();// 微博的内容
		String url = String.format(HttpUrlConfig.h5_stateDetail, item.get("newsId"));// 微博分享
		String imageurl = null;
		if (item.containsKey("images")) {
			ArrayList<String> imageNames = (ArrayList<String>) item.get("images");
			if (imageNames != null&& imageNames.size() > 0&& !TextUtils.isEmpty(imageNames.get(0))) {
				imageurl = HttpUrlConfig.BASE_IMG_URL + imageNames.get(0);
			}
		}
		shareWeibo(text, url, imageurl, null);
	}

	@Override
	public void weixinFriend() {
		// Content longer than 50 characters is cut to its first 50, so an 80-character post shares
		// only characters 0–49. With no usable first image, imageurl stays empty and the launcher
		// icon copied by copyResPNGToSD is passed along.
		HashMap<String, Object> tempMap = list.get(current_position);
		String url = String.format(HttpUrlConfig.h5_stateDetail, tempMap.get("newsId"));// 分享链接
		String text = tempMap.get("content").toString();// 分享内容
		if(text.length()>50){
			text = text.substring(0, 50);
		}
		@SuppressWarnings("unchecked")
		ArrayList<String> imageNames = (ArrayList<String>) tempMap.get("images");// 链接图
		String imageurl = "";
		if (tempMap.containsKey("images")) {
			imageNames = (ArrayList<String>) tempMap.get("images");
			if (imageNames != null && imageNames.size() > 0) {
				if (!TextUtils.isEmpty(imageNames.get(0))) {
					imageurl = HttpUrlConfig.BASE_IMG_URL+imageNames.get(0);
				}
			}
		}
		shareWeixinFriend("Life金融街", text, url, imageurl, ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher));
	}

	@Override
	public void weixinFriendCircle() {
		// 点击微信朋友圈
		HashMap<String, Object> tempMap = list.get(current_position);
		String url = String.format(HttpUrlConfig.h5_stateDetail, tempMap.get("newsId"));// 分享链接
		String text = tempMap.get("content").toString(); // 分享内容
		if(Utils.isEmpty(text)){
			text = tempMap.get("realName").toString(); 
		}else{
			if(text.length()>50){
				text = text.substring(0, 50);
			}
		}
		@SuppressWarnings("unchecked")
		ArrayList<String> imageNames = (ArrayList<String>) tempMap.get("images");// 链接图
		String imageurl = "";
		if (tempMap.containsKey("images")) {
			imageNames = (ArrayList<String>) tempMap.get("images");
			if (imageNames != null && imageNames.size() > 0) {
				if (!TextUtils.isEmpty(imageNames.get(0))) {
					imageurl = HttpUrlConfig.BASE_IMG_URL+imageNames.get(0);
				}
			}
		}
		
		shareWeixinFriendCircle(text, "Life金融街",url, imageurl, ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher));
	}

	/**
	 * 描述：点赞
	 * @param isShowDialog 是否显示ProgressDlg
	 */
	private void support(boolean isShowDialog) {
		// Only sends the like toggle; the post's flag and count change in the HTTP_SUPPORT branch
		// of result() once the reply succeeds.
		userId = UserInfoUtil.init(ActivityGroupDynamic.this).getUserInfo().getUid();
		token = UserInfoUtil.init(ActivityGroupDynamic.this).getUserInfo().getUsertoken();
		
		if (Utils.noArrayNull(userId, token, support_type, newsId)) {
			
			if (isShowDialog) {
				showWaitDialog();
			}
			RequestMethod.support(ActivityGroupDynamic.this, this, newsId,
					support_type, userId,token);
		}
	}

	@Override
	protected void share(boolean isShowDialog) {
		// Reports a share of newsId to the server; the post's shareCount is raised only in the
		// HTTP_SHARE reply.
		userId = UserInfoUtil.init(ActivityGroupDynamic.this).getUserInfo().getUid();
		token = UserInfoUtil.init(ActivityGroupDynamic.this).getUserInfo().getUsertoken();
		if (Utils.noArrayNull(userId, token, newsId)) {
			if (isShowDialog) {
				showWaitDialog();
			}
			RequestMethod.share(this, this, newsId, userId, token);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Replace mode from page 1; isComment can stay as it is because the replace path in
		// result() ignores it.
		isReflush = true;
		pageIndex = 1;
		PullToRefreshViewUtils.setDataTime(ActivityGroupDynamic.this,lv);
		getData(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Append mode for the next page; isComment is cleared so the reply is appended instead of
		// replacing one post, and pageIndex goes up before the request.
		isReflush = false;
		isComment = false;
		pageIndex++;
		PullToRefreshViewUtils.setDataTime(ActivityGroupDynamic.this,lv);
		getData(false);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick2(int item_position, int position_position, int position) {
		// Opens the full-size image viewer on the tapped image of the post at item_position,
		// passing that post's whole image list.
		HashMap<String, Object> tempMap = list.get(item_position);
		
		if(tempMap.containsKey("images")){
			ArrayList<String> imgList = (ArrayList<String>) tempMap.get("images");
			if(imgList!=null){
				Intent intent = new Intent(ActivityGroupDynamic.this,ActivityLookBig.class);
				intent.putExtra("image_list", imgList);
				intent.putExtra("position", position_position);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Closes the notice strip, finishes the screen, opens group details (only when both
		// groupId and groupName extras exist) or opens the posting screen for a result.
		switch (v.getId()) {
		case R.id.close_notice_iv:
			upNotictionLayout();
			break;
		case R.id.left_iv:
			finish();
			break;
		case R.id.layout_group_detail:
			//社团详情
			if(getIntent().hasExtra("groupId") && getIntent().hasExtra("groupName")){
				String groupType = getIntent().getStringExtra(ParserUtil.GROUPTYPE);
				String groupId = getIntent().getStringExtra("groupId");
				String groupName = getIntent().getStringExtra("groupName");
				Intent intent = new Intent(ActivityGroupDynamic.this,ActivityGroupDetail.class);
				intent.putExtra(ParserUtil.GROUPTYPE, groupType);
				intent.putExtra("groupId", groupId);
				intent.putExtra("groupName", groupName);
				startActivity(intent);
			}
			break;
		case R.id.layout_group_talk:
			if(getIntent().hasExtra("groupId")){
				String id = getIntent().getStringExtra("groupId");
				Intent intent = new Intent(ActivityGroupDynamic.this,ActivitySendGroupState.class);
				intent.putExtra("groupId", id);
				startActivityForResult(intent, REQUEST_CODE_SEND_GROUP_DYNAMIC);
				
			}
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("incomplete-switch")
	@Override
	public void result(String result, boolean rspSuc, int code) {
		// Every reply first closes the wait dialog and ends the pull spinner, then branches on the
		// request code; each failure branch toasts the "message" from the parsed bundle.
		super.result(result, rspSuc, code);
		dismissWaitDialog();
		if (lv != null && lv.isRefreshing()) {
			lv.onRefreshComplete();
		};
		Bundle b = null;
		Intent intent = null;
		switch (code) {
		case HttpStaticApi.HTTP_ATTENTION:
			// 关注
			b = ParserUtil.parserLfIndexSet(result);
			if (rspSuc) {
				isFollow = 1;
				// Marks every post by the followed user, not just the tapped one; a user with 3
				// posts in the list gets "1" on all three.
				String userId = list.get(current_position).get(
						"userId").toString();
				for (int i = 0; i < list.size(); i++) {
					HashMap<String, Object> map = list.get(i);
					if (map.get("userId").equals(userId)) {
						list.get(i).put("isAttention", isFollow + "");
					}
				}
				adapter.notifyDataSetChanged();
				ToastUtil.makeLongText(this, "关注成功");
			} else {
				ToastUtil.makeShortText(this, b.getString("message"));
			}
			break;
		case HttpStaticApi.HTTP_CANCELATTENTION:
			// 取消关注
			b = ParserUtil.parserLfIndexSet(result);
			if (rspSuc) {
				isFollow = 0;
				// Sets "isAttention" to "0" on every post by the same user, mirroring the follow
				// branch.
				String userId = list.get(current_position).get(
						"userId").toString();
				for (int i = 0; i < list.size(); i++) {
					HashMap<String, Object> map = list.get(i);
					if (map.get("userId").equals(userId)) {
						list.get(i).put("isAttention", isFollow + "");
					}
				}
				adapter.notifyDataSetChanged();
				ToastUtil.makeLongText(this, "取消关注");
			} else {
				ToastUtil.makeShortText(this, b.getString("message"));
			}
			break;
		case HttpStaticApi.HTTP_SUPPORT:
			b = ParserUtil.parserBase(result);
			if (rspSuc) {
				try {
					// The direction comes from isSupport captured at tap time: "0" becomes liked
					// with supportCount plus 1, "1" becomes not liked with minus 1, e.g. 12 likes
					// become 13.
					if (isSupport.equals("0")) {
						// 未赞---->改为已赞
						list.get(current_position).put("isSupport", "1");
						list.get(current_position).put("supportCount",
								Integer.parseInt(list.get(current_position)
										.get("supportCount")
										.toString())
										+ 1);
					} else if (isSupport.equals("1")) {
						// 已赞---->改为未赞
						list.get(current_position).put("isSupport", "0");
						list.get(current_position).put("supportCount",
								Integer.parseInt(list.get(current_position)
										.get("supportCount")
										.toString())
										- 1);
					}
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.makeShortText(this, b.getString("message"));
			}
			break;
		case HttpStaticApi.HTTP_SHARE:
			// 分享
			b = ParserUtil.parserShare(result);
			if (rspSuc) {
				ToastUtil.makeShortText(this, "分享成功");
				try{
					// The new count is stored as a String, e.g. "4" becomes "5".
					int shareCount = Integer.parseInt(list.get(current_position)
							.get("shareCount").toString()) + 1;
					list.get(current_position).put("shareCount", "" + shareCount);
					adapter.notifyDataSetChanged();
				}catch(Exception e){
					e.printStackTrace();
				}
			} else {
				ToastUtil.makeShortText(this, b.getString("message"));
			}
			break;
		case HttpStaticApi.HTTP_LF_GROUP_NEW_LIST:
			// A null data list leaves list untouched. Replace mode clears and refills; otherwise
			// comment-refresh mode swaps one post, e.g. position 45 with pageSize 20 takes item 45
			// % 20 = 5 from page 3, and plain load-more appends.
			b = ParserUtil.parserGroupNewList(result);
			if(rspSuc){
				@SuppressWarnings("unchecked")
				ArrayList<HashMap<String, Object>> gList  = (ArrayList<HashMap<String, Object>>) b.getSerializable("data");
				if(gList!=null){
					if(isReflush){
						list.clear();
						list.addAll(gList);
						adapter.notifyDataSetChanged();
					}else{
						if(isComment){
							list.set(current_position, gList.get(current_position%pageSize));
						}else{
							list.addAll(gList);
						}
						adapter.notifyDataSetChanged();
					}
				}
				
			}else{
				// A failed load-more takes pageIndex back, e.g. from 3 to 2, so the next pull-up
				// asks for page 3 again.
				if(!isReflush&&!isComment&&pageIndex>1){
					pageIndex--;
				}
				ToastUtil.makeShortText(this, b.getString("message"));
			}
			break;
		case HttpStaticApi.HTTP_COMMENT:
			// On success the new comment is built from the reply and added to the post at
			// current_position, whose commentCount goes up by one. The locals shadow the fields of
			// the same names, which stay unchanged.
			b = ParserUtil.parserComment(result);
			if (rspSuc) {
				String commentId = b.getString("commentId");// 评论主键ID
				String newsId = b.getString("newsId");// 评论的动态ID
				String commentUserId = b.getString("commentUserId");// 发布评论的用户ID
				String repliedUserId = b.getString("repliedUserId");// 被回复的用户ID
				String repliedCommentId = b.getString("repliedCommentId");// 被回复的评论ID
				String repliedUserName = b.getString("repliedUserName");// 被回复的人姓名
				String content = b.getString("content");// 评论内容
				String crType=b.getString("crType");// 评论类型
				String userType = b.getString("userType");// 用户类型
				String certificationStatus = b.getString("certificationStatus");
				String releaseTime = b.getString("releaseTime");
				String commentUserName = b.getString("commentUserName");
				String commentUserHeadImage = b.getString("commentUserHeadImage");
				String ct = b.getString(ParserUtil.CT);
				ToastUtil.makeShortText(this, "评论成功");
				isReflush = false;
				// Leaves the screen in comment-refresh mode, so a later feed reply that isn't a
				// pull-down replaces the post at current_position instead of appending.
				isComment = true;
				
				HashMap<String, Object> itemMap = list.get(current_position);
				ArrayList<HashMap<String, Object>> commentList =
						(ArrayList<HashMap<String, Object>>) itemMap.get("commentList");
				int commentNumber = Integer.valueOf(itemMap.get("commentCount").toString());
				commentNumber++;
				itemMap.put("commentCount", commentNumber);
				HashMap<String, Object> temp = new HashMap<String, Object>();
				
				temp.put("commentId", commentId);
				temp.put("newsId", newsId);
				temp.put("commentUserId", commentUserId);
				temp.put("repliedUserId", repliedUserId);
				temp.put("releaseTime", releaseTime);
				temp.put("repliedUserName", repliedUserName);
				temp.put("repliedCommentId", repliedCommentId);
				temp.put("content", content);
				temp.put("crType", crType);
				temp.put("commentUserName", commentUserName);
				temp.put("commentUserHeadImage", commentUserHeadImage);
				temp.put("certificationStatus", certificationStatus);
				temp.put("userType", userType);
				temp.put(ParserUtil.CT, ct);
				// Keeps at most three comments on the post, keeping index 0 and the newest: [a, b,
				// c] plus d becomes [a, c, d].
				if(commentList.size() >= 3) {
					commentList.remove(1);
				}
				commentList.add(temp);
				adapter.notifyDataSetChanged();
			} else {
				ToastUtil.makeShortText(this, b.getString("message"));
			}
			break;
		case HttpStaticApi.GROUP_BANNER_LIST:
			// initIndicator runs before the empty check, so an empty list removes the dots and
			// hides the pager, while imgList keeps its old entries.
			b = ParserUtil.parserGroupBannerList(result);
			if(rspSuc){
				ArrayList<HashMap<String, String>> gList  = (ArrayList<HashMap<String, String>>) b.getSerializable("data");
				initIndicator(gList);
				if(gList!=null&&gList.size()!=0){
					viewpager.setVisibility(View.VISIBLE);
					// Allocated when missing or smaller than the banner list. It records which banner
					// pages have been selected.
					if (bannerViewed == null || bannerViewed.length < gList.size()) {
						bannerViewed = new boolean[gList.size()];
					}
					imgList.clear();
					imgList.addAll(gList);
					pagerAdapter.notifyDataSetChanged();
				}else{
					viewpager.setVisibility(View.GONE);
				}
			}else{
				ToastUtil.makeShortText(this, b.getString("message"));
			}
			break;
		case HttpStaticApi.GROUP_BTN_LIST:
			// Only the first button entry is used: its image is shown on tv_group_own, and a click
			// reads "type": empty does nothing, "1" opens the championship with businessId, "0"
			// checks the first-time stock state with intentType 1, and any other value sends a
			// statistic request.
			b = ParserUtil.parserGroupBtnList(result);
			if(rspSuc){
				ArrayList<HashMap<String, String>> gList  = (ArrayList<HashMap<String, String>>) b.getSerializable("data");
				if(gList!=null&&gList.size()!=0){
					tv_group_own.setVisibility(View.VISIBLE);
					final HashMap<String, String> map = gList.get(0); 
					
					String image = map.get("image");
					
					MyApplication.getInstance();
					MyApplication.bitmapUtils.display(tv_group_own, (HttpUrlConfig.BASE_IMG_URL + image));
					
					tv_group_own.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String type = map.get("type");
							String businessId = map.get("businessId");
							
							if(TextUtils.isEmpty(type)){
								//或者其他类型，不跳转
							}else if(type.equals("1")){
								//锦标赛
								Intent intent = new Intent(ActivityGroupDynamic.this,ActivityChampionship.class);
								intent.putExtra("typeId", businessId);
								intent.putExtra("groupId", groupId);
								startActivity(intent);
							}else if(type.equals("0")){
								intentType = 1;
								//社团模拟股票
								RequestMethod.isFristStock(ActivityGroupDynamic.this, ActivityGroupDynamic.this, userId, token);
							}else {
								//统计
								String groupId = ActivityGroupDynamic.this.groupId;
								String typeName = "18";
								RequestMethod.statisticSave(ActivityGroupDynamic.this, ActivityGroupDynamic.this, userId, typeName, groupId, "","", "");
							}
						}
					});
				}else{
					tv_group_own.setVisibility(View.INVISIBLE);
				}
			}else{
				ToastUtil.makeShortText(this, b.getString("message"));
			}
			break;
		case HttpStaticApi.GROUP_NOTICE_LIST:
			// A non-empty notice list slides the strip down and refills textList in place; an
			// empty list leaves the strip as it is.
			b = ParserUtil.parserGroupNoticeList(result);
			if(rspSuc){
				ArrayList<HashMap<String, String>> tList  = (ArrayList<HashMap<String, String>>) b.getSerializable("data");
				if(tList!=null&&tList.size()!=0){
					//公告
					downNotictionLayout();
					textList.clear();
					textList.addAll(tList);
					textAdapter.notifyDataSetChanged();
				}
			}else{
				ToastUtil.makeShortText(this, b.getString("message"));
			}
			break;
		case HttpStaticApi.IS_FIRST_STOCK:
			// When "data" is "true" a StockDialog is shown (created once, its listener attached
			// once); otherwise the screen chosen by intentType opens directly with groupId. The
			// listener reads intentType when clicked, so the latest tap decides.
			b = ParserUtil.parserIsFirstStock(result);
			if (rspSuc) {
				String isFirst = b.getString("data");
				if(isFirst!=null){
					if(isFirst.equals("true")){
						//是的话，显示提示对话框
						if(stockDialog==null){
							stockDialog = new StockDialog(ActivityGroupDynamic.this, R.style.MyDialogStyle);
							stockDialog.setItemClickListener(new StockDialog.StockDialogItemClickListener() {
								
								Intent intent;
								
								@Override
								public void ok() {
									if(intentType==1){
										intent  = new Intent(ActivityGroupDynamic.this, ActivityMyStock.class);
									}else if(intentType==2){
										intent = new Intent(ActivityGroupDynamic.this,ActivityStockRanking.class);
									}
									intent.putExtra("groupId", groupId);
									startActivity(intent);
								}
								
								@Override
								public void cancel() {
									
								}

								@Override
								public void agreement() {
									intent = new Intent(ActivityGroupDynamic.this, ActivityUserAgreement.class);
									//type传15
									intent.putExtra("type", "15");
									intent.putExtra("title", "金融街模拟股票大赛规则");
									startActivity(intent);
								}
							});
							stockDialog.show();
						}else{
							stockDialog.show();
						}
					}else{
						//否就直接进入
						if(intentType==1){
							intent  = new Intent(ActivityGroupDynamic.this, ActivityMyStock.class);
						}else if(intentType==2){
							intent = new Intent(ActivityGroupDynamic.this,ActivityStockRanking.class);
						}
						intent.putExtra("groupId", groupId);
						startActivity(intent);
					}
				}
			}else{
				ToastUtil.makeShortText(this, b.getString("message"));
			}
			break;
		}
	}

	/**
	 * 描述：显示通知栏公告
	 */
	public void downNotictionLayout(){
		// Animates only when the strip is currently GONE, so repeated notice replies don't replay
		// the drop; the animation targets 50 dp converted to pixels and is created once and
		// reused.
		if(notion_layout==null||notion_layout.getVisibility()!=View.GONE){
			return;
		}
		if(animationDown ==null){
			animationDown=new DropDownAnim(notion_layout, DisplayUtil.dip2px(ActivityGroupDynamic.this, 50), true);
			animationDown.setDuration(200);
		}
		notion_layout.startAnimation(animationDown);
	}

	/**
	 * 描述：隐藏通知栏公告
	 */
	public void upNotictionLayout(){
		// Animates only when the strip is VISIBLE, using a cached DropDownAnim with the same 50 dp
		// height.
		if(notion_layout==null||notion_layout.getVisibility()!=View.VISIBLE){
			return;
		}
		if(animationUp==null){
			animationUp=new DropDownAnim(notion_layout, DisplayUtil.dip2px(ActivityGroupDynamic.this, 50), false);
			animationUp.setDuration(200);
		}
		notion_layout.startAnimation(animationUp);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_SEND_GROUP_DYNAMIC:
			//发动态
			if(data!=null){
				if(data.hasExtra("data")){
					isReflush = true;
					pageIndex = 1;
					// Requests page 1 in replace mode directly rather than through getData, so
					// banners and button aren't fetched again and no wait dialog appears; it
					// reuses the userId and version from the last getData.
					RequestMethod.getGroupNewList(ActivityGroupDynamic.this, this, userId, groupId, version,pageIndex+"",pageSize+"");
				}
			}
			break;
		}
	}
	
	// 修改支持数量接收事件
		@Subscriber(tag = TAG_EDIT_SUPPORT_FROM_GROUP_DYNAMIC)
		public void editSupportEvent(EventBusBean event) {
			// Toggles the post at current_position from the event alone, without a server reply:
			// "0" becomes "1" with supportCount plus 1 and the reverse.
			String support = list.get(current_position).get("isSupport")
					.toString();
			if(support.equals("0")){
				//将0变成1
				list.get(current_position).put("isSupport", "1");
				list.get(current_position).put("supportCount", Integer.parseInt(list.get(current_position).get("supportCount").toString())+1); 
			}else if(support.equals("1")){
				list.get(current_position).put("isSupport", "0");
				list.get(current_position).put("supportCount", Integer.parseInt(list.get(current_position).get("supportCount").toString())-1); 
			}
			adapter.notifyDataSetChanged();
			// Removes the sticky event under the same tag so it isn't delivered again.
			EventBus.getDefault().removeStickyEvent(event.getClass(),TAG_EDIT_SUPPORT_FROM_GROUP_DYNAMIC);
		}

		// 修改关注状态接收事件
		@Subscriber(tag = GROUP_ATTENTION_REFLUSH_FROM_PERSON)
		public void editAttentionEvent(EventBusBean event) {
			// Flips the remembered isFollow and writes it only to the post at current_position,
			// unlike the follow reply, which updates every post by that user.
			if (isFollow == 0) {
				isFollow = 1;
			} else {
				isFollow = 0;
			}
			list.get(current_position).put("isAttention", "" + isFollow);
			adapter.notifyDataSetChanged();
			EventBus.getDefault().removeStickyEvent(event.getClass(),GROUP_ATTENTION_REFLUSH_FROM_PERSON);
		}

		// 评论状态接收事件
		@Subscriber(tag = TAG_ADD_COMMENT_NUMBER_FROM_GROUP_DYNAMIC)
		public void addCommentNumberEvent(EventBusBean event) {
			// The count is stored as a String here. If isReflush is still true, the refetched page
			// replaces the whole list instead of one post.
			int commentNumber = Integer.parseInt(list.get(current_position)
					.get("commentCount").toString());
			commentNumber++;
			list.get(current_position).put("commentCount", "" + commentNumber);
			isComment = true;
			// Refetches the page containing current_position. Because isComment is now true, the response
			// replaces the item at current_position instead of being appended.
			RequestMethod.getGroupNewList(ActivityGroupDynamic.this, this, userId, groupId, version,current_page+"",pageSize+"");
			adapter.notifyDataSetChanged();
			EventBus.getDefault().removeStickyEvent(event.getClass(),TAG_ADD_COMMENT_NUMBER_FROM_GROUP_DYNAMIC);
		}
		
		/**
		 * Declared here but shared with the pull handlers and result(); starts false, so feed
		 * replies append until a comment event or reply sets it.
		 */
		private boolean isComment = false;
		
		@Override
		public void onComments(int position, String commentUserId,
				String repliedUserName, String crType, String newsId,
				String repliedUserId, String repliedCommentId, String content) {
			// 点击评论
			
			current_position = position;
			current_page = (position / pageSize) + 1; 
			String uid = UserInfoUtil.init(ActivityGroupDynamic.this).getUserInfo().getUid();// 当前id
			String currentToken = UserInfoUtil.init(ActivityGroupDynamic.this).getUserInfo().getUsertoken();
			
			showWaitDialog();
			if (Utils.noArrayNull(uid, currentToken, repliedCommentId, newsId, repliedUserId, content)) {
				RequestMethod.comment(this, this, uid, currentToken, crType, newsId, uid, repliedUserId, repliedCommentId, content);
			}
			
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Stops both self-reposting loops so they no longer post to the Handlers after the
			// activity is destroyed.
			handler.removeCallbacks(runnable);
			handler2.removeCallbacks(runnable2);
		}
		
		/**
		 * Banner pager adapter; setData builds it with imgList, so the stored list, getCount and
		 * the click handler all read the same list object.
		 */
		class ImagePagerAdapter extends PagerAdapter {
	    	
	    	List<HashMap<String, String>> list = null;
			private ImagePagerAdapter(ArrayList<HashMap<String, String>> list) {
				this.list = list;
			}

			@SuppressWarnings("deprecation")
    		@Override
    		public Object instantiateItem(ViewGroup view, final int index) {
    			// Creates a fresh full-size ImageView per page, stretched with FIT_XY, and loads
    			// the entry's "image" through ImageUtils.setImage.
    			ImageView imageView = new ImageView(ActivityGroupDynamic.this);
    			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
    					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
    			imageView.setLayoutParams(layoutParams);
    			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    			HashMap<String, String> map = list.get(index);
    			if (map.containsKey("image")) {
    				String imgName = map.get("image");
    				ImageUtils.setImage(imgName, imageView);
    			}
    			
    			imageView.setOnClickListener(new View.OnClickListener() {
    				
    				@Override
    				public void onClick(View v) {
    					//点击
    					if(imgList!=null){
    						HashMap<String, String> map = imgList.get(index);
    						// Clicks dispatch on "type": empty does nothing, "1" opens a web page
    						// for logged-in users, "2" the championship, "3" a game's details, "4"
    						// and "5" check the first-time stock state with intentType 1 or 2, and
    						// other values do nothing.
    						String type = map.get("type");
    						String businessId = map.get("businessId");
    						UserInfoUtil util =	UserInfoUtil.init(ActivityGroupDynamic.this);
    						String uid = util.getUserInfo().getUid();
    						
    						if(TextUtils.isEmpty(type)){
    							//其他类型，不跳转
    						}else if(type.equals("1")){
    							//H5页面
    							if(!UserInfoUtil.init(ActivityGroupDynamic.this).getIsLogin(ActivityGroupDynamic.this)){
    								//未登录
    								gotoLoginActivity();
    								return;
    							}
    							String url = map.get("url");
    							StringBuilder sb = new StringBuilder(url);
    							// A url without "?" gets "?appKey=…&userId=…" appended, and one
    							// that already has a query gets "&appKey=…&userId=…"; the
    							// unmodified url is also passed as "originalUrl".
    							if (!url.contains("?")) {
    								sb.append("?");
    							} else {
    								sb.append("&");
    							}
    							sb.append("appKey=" + UserInfoUtil.init(ActivityGroupDynamic.this).getUserInfo().getPhone()).append("&")
    							.append("userId=" + uid);
    							String title = map.get("title");
    							Intent intent = new Intent(ActivityGroupDynamic.this, WebActivity.class);
    							intent.putExtra("url", sb.toString());
    							intent.putExtra("originalUrl", url);
    							intent.putExtra("canShare", true);
    							intent.putExtra("title", title);
    							intent.putExtra("content", map.get("content"));
    							intent.putExtra("img", map.get("image"));
    							startActivity(intent);
    						}else if(type.equals("2")){
    							//锦标赛
    							Intent intent = new Intent(ActivityGroupDynamic.this,ActivityChampionship.class);
    							intent.putExtra("typeId", businessId);
    							intent.putExtra("groupId", groupId);
    							startActivity(intent);
    						}else if(type.equals("3")){
    							//比赛
    							Intent intent = new Intent(ActivityGroupDynamic.this,ActivityGameDetail.class);
    							intent.putExtra("groupId", groupId);
    							intent.putExtra("gameId", businessId);
    							startActivity(intent);
    						}else if(type.equals("4")){
    							intentType = 1;
    							//模拟股票
    							RequestMethod.isFristStock(ActivityGroupDynamic.this, ActivityGroupDynamic.this, uid, token);
    						}else if(type.equals("5")){
    							intentType = 2;
    							//股票排行榜
    							RequestMethod.isFristStock(ActivityGroupDynamic.this, ActivityGroupDynamic.this, uid, token);
    						}
    					}
    				}
    			});
    			view.addView(imageView);
    			return imageView;
    		}

    		@Override
    		public void destroyItem(ViewGroup container, int position, Object object) {
    			// instantiateItem returns the ImageView itself as the key object, so it can be
    			// removed directly, and isViewFromObject compares by identity.
    			container.removeView((View) object);
    		}

    		@Override
    		public int getCount() {
    			// Counts the activity's imgList, so the pager follows each banner reply that
    			// refills it and notifies this adapter.
    			return imgList.size();
    		}

    		@Override
    		public boolean isViewFromObject(View view, Object object) {
    			return view == object;
    		}
    	}
}

/*
 * Shows the detail screen for one activity. It has an auto-rotating image banner, an HTML
 * introduction in a WebView, a status banner with join controls, and a paged list of posts with
 * likes, comments, follows and shares. onCreate binds the views and reads the signed-in user, then
 * setData reads the activity id and fires three requests. Every reply comes back through result,
 * which dispatches on the request code. Fields such as list, pageIndex, current_position,
 * isReflush and isComment carry state from a user action to its later reply, so each action
 * records the affected row before its request is sent. Share callbacks read shareFromComment to
 * choose between sharing the post at current_position and sharing the activity itself.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.bean.OrderBean;
import com.obbero.lifefinancialstreet.bean.UGCActive;
import com.obbero.lifefinancialstreet.bean.UGCAttention;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.CircleCommentsListener;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.CurrencyUtil;
import com.obbero.lifefinancialstreet.util.DateFormatUtil;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.HtmlFormat;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.InputUtils;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ShareSDKUtils;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.FragmentStreetAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.ChooseNumberTextView;
import com.obbero.lifefinancialstreet.view.customview.CommentDialog;
import com.obbero.lifefinancialstreet.view.customview.ListViewForScrollView;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.life.ActivitySureOrderNew;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements the title bar, list-item, comment, comment-dialog, pull-to-refresh and item-click
 * listener interfaces, so the activity itself receives every user callback and every network reply
 * (through result) and can route them using its own fields.
 */
public class ActivityUGCDetails extends BaseActivity implements View.OnClickListener, TitleBar.TitleBarClickListener, ListItemClickListener, CircleCommentsListener, CommentDialog.ItemClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView>, AdapterView.OnItemClickListener {

    /**
     * Header row added on top of the post list; it holds the comment entry views that open the
     * comment-sending screen.
     */
    private View headerView;

    @BindView(R.id.listview_ugc_comment)
    ListViewForScrollView listviewUGCComment;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.webview_container)
    LinearLayout webviewContainer;

    @BindView(R.id.tv_click_to_expand)
    TextView tvClickToExpand;

    @BindView(R.id.layout_indicator)
    LinearLayout layoutIndicator;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.tv_act_creator)
    TextView tvActCreator;

    @BindView(R.id.tv_ugc_title)
    TextView tvUGCTitle;

    @BindView(R.id.tv_ugc_number)
    TextView tvUgcNumber;

    @BindView(R.id.tv_ugc_price)
    TextView tvUgcPrice;

    @BindView(R.id.tv_joined)
    TextView tvJoined;

    @BindView(R.id.tv_reg_date)
    TextView tvRegDate;

    @BindView(R.id.tv_act_date)
    TextView tvActDate;

    @BindView(R.id.tv_act_time)
    TextView tvActTime;

    @BindView(R.id.tv_act_loc)
    TextView tvActLoc;

    @BindView(R.id.tv_review_status)
    TextView tv_review_status;

    @BindView(R.id.ll_act_status_bg)
    LinearLayout llActStatusBg;

    @BindView(R.id.iv_review_status)
    ImageView iv_review_status;

    @BindView(R.id.pullToRefreshListView1)
    PullToRefreshScrollView pullToRefreshListView1;

    /**
     * Intent key for the activity id; it may carry either an int or a numeric string, and setData
     * accepts both.
     */
    public static final String ACTIVITY_ID = "activityId";
    public static final String GATHER = "gather";
    public static final String POST_UGC_INSTANCE = "post_ugc_instance";
    /**
     * Static, so one value is shared by every instance of this screen; setData overwrites it on
     * each launch. It selects which statistic type codes are sent and sets the activity type
     * stored on the loaded bean.
     */
    public static boolean isGather;
    /**
     * Text of the latest top-level comment typed in the comment dialog; comment stores it and
     * comments sends it.
     */
    private String content;
    private String version;
    private String newsId;
    /**
     * True while the WebView container is shown at full content height, false while it is capped
     * and the expand hint is shown.
     */
    private boolean isExpand2;
    private TitleBar mTitleBar;
    private String userId;
    private String token;
    private boolean operateSupport;
    /**
     * Like state ("0" or "1") of the post being liked, captured before the request; the
     * HTTP_SUPPORT reply reads it to decide whether to increment or decrement the count.
     */
    private String isSupport;
    private String support_type;
    /**
     * Rows of the post list, one map per post, shared with the adapter. Replies change these maps
     * in place and then call notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, Object>> list;
    private FragmentStreetAdapter adapter;
    private int index = 0;
    /**
     * One-based page of posts to request; pull-down resets it to 1 and pull-up increments it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Passed unchanged as the "flag" extra to the post and activity detail screens opened from
     * list rows.
     */
    private int flag = 1;
    /**
     * True for a full reload and false for a load-more; a failed load-more uses it to roll
     * pageIndex back.
     */
    private boolean isReflush = true;
    /**
     * Set after a successful comment so that a later non-first-page post reply replaces only the
     * row at current_position instead of appending.
     */
    private boolean isComment = false;

    /**
     * The final event tag is assigned here, although its declaration comes below; Java allows a
     * blank final field to be set once in the constructor.
     */
    public ActivityUGCDetails() {
        TAG_EDIT_ATTENTION_RECOMMEND_EVENT = "eidt_attention_recommend";
    }

    private final String TAG_EDIT_ATTENTION_RECOMMEND_EVENT;

    private Handler handler;
    private Runnable runnable;

    /**
     * Delay in milliseconds between automatic banner page changes, and the pause before rotation
     * resumes after the user lets go.
     */
    int postDelayTime = 4000;
    private LayoutInflater inflater;

    private int isFollow;
    private ArrayList<UGCAttention> followList;
    private boolean shareFromComment;
    private String commentUserId;
    private EditText et_message;
    private TextView tv_one;
    private TextView tv_sum;
    private RelativeLayout layout_pop_cart;
    private TextView tv_apply;
    private PopupWindow showCartPop;
    private ChooseNumberTextView chooseNumberTextView;
    /**
     * Upper limit for the quantity picker in the join popup; 999 until the detail reply replaces
     * it with the activity's maximum order count.
     */
    private int maxBuyNum;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    /**
     * Activity detail from the last successful detail reply; null until then. Sharing and finish
     * check it before use.
     */
    private UGCActive bean;
    /**
     * Id of the activity shown; it stays 0 if the intent has no usable id.
     */
    private int activityId = 0;
    private List<String> imgList;
    private ImagePagerAdapter pagerAdapter;
    private int current_page;
    /**
     * Index in list of the row the last action targeted; the like, follow, share and comment
     * replies write their results back to this row.
     */
    private int current_position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugc_details);
        ButterKnife.bind(this);
        // userId and token are cached here and sent with most requests; a missing uid is replaced
        // by an empty string so later string concatenation and checks see a non-null value.
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        version = Utils.getVersionName(this);
        if (StringUtil.isEmpty(userId))
            userId = "";
        maxBuyNum = 999;
        // initView must run before setData, because setData ends by requesting data whose replies
        // fill the WebView and list that initView configures.
        initView();
        setListener();
        setData();
    }

    private void setData() {
        Intent intent = getIntent();
        try {
            if (intent.hasExtra(ACTIVITY_ID)) {
                // getIntExtra returns the default 0 when the extra was stored as a String, so a 0
                // result triggers the string fallback. For example, an extra of "42" yields 0 here
                // and 42 after parsing; an unparsable string leaves the id at 0.
                activityId = intent.getIntExtra(ACTIVITY_ID, 0);
                if (activityId == 0) {
                    String activityIdStr = intent.getStringExtra(ACTIVITY_ID);
                    if (!TextUtils.isEmpty(activityIdStr)) {
                        activityId = Integer.parseInt(activityIdStr);
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (getIntent().hasExtra(GATHER)) {
            isGather = getIntent().getBooleanExtra(GATHER, false);
        } else {
            isGather = false;
        }
        list = new ArrayList<>();
        imgList = new ArrayList<>();
        // The pager adapter holds the same list object as imgList, so later clear and addAll calls
        // on imgList change what the pager shows after notifyDataSetChanged.
        pagerAdapter = new ImagePagerAdapter(imgList);
        viewpager.setAdapter(pagerAdapter);

        // Sizes the banner from the screen width and the 1.78 factor passed to DisplayUtil.
        DisplayUtil.setViewScale(viewpager, DisplayUtil.getScreenWidth(this), 1.78f);
        // Returning false from the listener lets the ViewPager still handle the swipe itself.
        // ACTION_MOVE removes the pending auto-advance, and UP or CANCEL schedules it again one
        // full delay later, so a manual swipe is never followed at once by an automatic jump.
        viewpager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // pause the banner while the user drags it, resume on release
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, postDelayTime);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    handler.removeCallbacks(runnable);
                }
                return false;
            }
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Highlights the indicator dot for the selected page, whether the page was reached
                // by swiping or by the banner timer.
                fixIndicator(imgList, position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Creates the handler and starts the loop; the touch listener above and onDestroy both use
        // the handler and runnable made here.
        startBanner();
        // The header is inflated outside the activity's content view, so the ButterKnife binding
        // does not reach its views and click listeners are set by hand.
        headerView = getLayoutInflater().inflate(R.layout.header_ugc_details_comment, null);
        commentLayout = (RelativeLayout) headerView.findViewById(R.id.comment_layout);
        commentContent = (EditText) headerView.findViewById(R.id.comment_content_et);
        commentLayout.setOnClickListener(this);
        commentContent.setOnClickListener(this);
        listviewUGCComment.addHeaderView(headerView);
        // The adapter calls back into this activity for item clicks and comments, which is why the
        // activity itself is passed twice.
        adapter = FragmentStreetAdapter.getNodividerInstance(this, list, this, this);
        listviewUGCComment.setAdapter(adapter);
        getData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the self-rescheduling banner runnable so it no longer fires after the screen is
        // destroyed.
        handler.removeCallbacks(runnable);
    }

    private void startBanner() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Moves to the next page and wraps to the first after the last. With three images,
                // the step from index 2 gives 3, which is not below the count, so it goes back to
                // 0. The runnable then schedules itself again, keeping the rotation going until
                // its callbacks are removed.
                int index = viewpager.getCurrentItem() + 1;
                if (index >= pagerAdapter.getCount()) {
                    index = 0;
                }
                viewpager.setCurrentItem(index, true);
                handler.postDelayed(runnable, postDelayTime);
            }
        };
        handler.postDelayed(runnable, postDelayTime);
    }

    /**
     * Rebuilds one dot per image, marking the first as selected to match the pager's starting
     * page; a null list leaves the old dots in place.
     */
    private void initIndicator(List<String> list) {
        if (list != null) {
            layoutIndicator.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setPadding(5, 5, 5, 5);
                if (i == 0) {
                    imageView.setImageResource(R.drawable.selected);
                } else {
                    imageView.setImageResource(R.drawable.select);
                }
                layoutIndicator.addView(imageView);
            }
        }
    }

    /**
     * Marks only the dot at index as selected. The null check on each child skips positions that
     * have no dot view.
     */
    private void fixIndicator(List list, int index) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ImageView imageView = (ImageView) layoutIndicator.getChildAt(i);
                if (imageView != null) {
                    if (i == index) {
                        imageView.setImageResource(R.drawable.selected);
                    } else {
                        imageView.setImageResource(R.drawable.select);
                    }
                }
            }
        }
    }

    /**
     * Sends the detail, post-list and follow-list requests back to back; with showLoading each one
     * calls showWaitDialog, and result dismisses the dialog on every reply.
     */
    private void getData(boolean showLoading) {
        getUGCDetails(showLoading);
        getCommentList(showLoading);
        getFollowList(showLoading);
    }

    private void getFollowList(boolean showLoading) {
        if (showLoading)
            showWaitDialog();
        // Requests the first page of up to five followers of the activity; the page and size are
        // sent as fixed strings.
        RequestMethod.ugcAttentionList(this, this, userId, token, activityId + "", "1", "5");
    }

    private void getUGCDetails(boolean showLoading) {
        if (showLoading)
            showWaitDialog();
        RequestMethod.ugcActiveDetail(this, this, userId, token, activityId + "");
    }


    private void getCommentList(boolean showLoading) {
        if (showLoading)
            showWaitDialog();
        // Uses the current pageIndex and pageSize, so callers must set pageIndex before calling: 1
        // for a reload, or the incremented value for load-more.
        RequestMethod.UGCNewsList(this, this, userId, activityId + "", "", version, pageIndex + "", pageSize + "");
    }

    private void initView() {
        inflater = LayoutInflater.from(this);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        // Sets up pull-to-refresh texts and routes both pull directions to the OnRefreshListener2
        // callbacks of this class.
        PullToRefreshViewUtils.setText(pullToRefreshListView1, this, PullToRefreshViewUtils.PULL_FROM_START);
        pullToRefreshListView1.setOnRefreshListener(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(false);
        // JavaScript and this bridge object are needed by addImageClickListner: the injected
        // script calls window.imagelistner.openImage, which only works because the bridge is
        // registered under exactly that name.
        webView.addJavascriptInterface(new JavascriptInterface(ActivityUGCDetails.this), "imagelistner");
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Sends link taps out to other apps, and resizes the container and hooks image clicks once
        // each page has finished loading.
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
        // The loaded bean is posted as a sticky event under POST_UGC_INSTANCE, so a subscriber can
        // pick up the latest state of the activity after this screen closes.
        if (operateSupport)
            setResult(RESULT_OK);
        if (bean != null)
            EventBus.getDefault().postSticky(bean, ActivityUGCDetails.POST_UGC_INSTANCE);
        super.finish();
    }

    @Override
    public void rightClick() {
        // Sharing needs a signed-in user and a loaded bean; clearing shareFromComment makes the
        // share callbacks build the activity-level content.
        if (UserInfoUtil.init(this).getIsLogin(this)) {
            if (bean == null)
                return;
            shareFromComment = false;
            showShareFriendDialog();
        } else {
            gotoLoginActivity();
        }
    }

    @Override
    @OnClick({R.id.tv_click_to_expand, R.id.tv_act_creator})
    public void onClick(View v) {
        switch (v.getId()) {
            // The two header views are listed here even though @OnClick binds only the two views
            // named in the annotation; they reach this method through the listeners set in
            // setData.
            case R.id.comment_layout:
            case R.id.comment_content_et:
                //统计活动模块访问量
                HashMap map = new HashMap();
                if (isGather) {
                    map.put("type", "109");
                } else {
                    map.put("type", "457");
                }
                map.put("bizId", activityId + "");
                RequestMethod.statisticNew(this, this, map);
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    Intent intent = new Intent(this, ActivityPublicWelfareSendComment.class);
                    intent.putExtra("activityId", activityId);
                    intent.putExtra("type", 4);
                    // A RESULT_OK reply with this request code makes onActivityResult reload
                    // everything from page 1.
                    startActivityForResult(intent, REQUEST_CODE_SEND_COMMENT);
                } else {
                    gotoLoginActivity();
                }
                break;
            case R.id.tv_click_to_expand:
                // While expanded, a tap caps the container at the screen height minus 100dp and
                // shows the "expand" text. While capped, a tap lets it wrap the full content and
                // shows the "collapse" text. Each tap flips isExpand2.
                if (isExpand2) {
                    clickToExpand2();
                    webviewContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight(getBaseContext()) - DisplayUtil.dip2px(getBaseContext(), 100)));
                    isExpand2 = false;
                } else {
                    clickToCollapse2();
                    webviewContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    isExpand2 = true;
                }
                break;
            case R.id.tv_act_creator:
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    // Opens the organizer's home page using the user id from the loaded bean.
                    String promoterId = bean.getUserId() + "";
                    Intent intent = new Intent(this, ActivityPersonHomePage.class);
                    intent.putExtra("userId", promoterId);
                    startActivity(intent);

                } else {
                    gotoLoginActivity();
                }
                break;
            default:
                break;
        }
    }

    private void setAttention() {
        showWaitDialog();
        if (bean != null) {
            // Sends "1" when the activity is currently not followed (isAttention 0) and "0"
            // otherwise. It also posts a sticky event under the recommendation tag.
            RequestMethod.ugcAttention(this, this, userId, token, bean.getIsAttention() == 0 ? "1" : "0", bean.getActivityId() + "");
            EventBus.getDefault().postSticky(new EventBusBean(), TAG_EDIT_ATTENTION_RECOMMEND_EVENT);
        }
    }

    @Override
    public void onItemClick2(int position, int index, int state) {
        // Opens the full-size image viewer at the tapped image index, using the image path list
        // stored on that post row.
        if (list.get(position).containsKey("images")) {
            ArrayList<String> images = (ArrayList<String>) list.get(position).get("images");
            if (images != null) {
                //查看大图
                Intent intent = new Intent(this, ActivityLookBig.class);
                intent.putExtra("image_list", images);
                intent.putExtra("position", index);
                startActivity(intent);
            }
        }

    }

    @Override
    public void onItemClick(int position, int type) {
        // current_position must be set before any request is sent, because the reply handlers
        // write back to list at this index. current_page is the one-based page holding the row;
        // for example, position 25 with pageSize 20 gives page 2.
        current_position = position;
        current_page = (position / pageSize) + 1;
        HashMap map = list.get(position);
        switch (type) {
            // The type codes pick the action: 1 shares the post, 2 toggles a like, 4 and 5 open
            // detail screens, 6 opens the author's page, 7 opens the comment dialog and 8 toggles
            // following the author.
            case 1:
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (map.containsKey("newsId")) {
                        newsId = map.get("newsId").toString();
                    }
                    shareFromComment = true;
                    showShareDialog();

                } else {
                    gotoLoginActivity();
                }
                break;
            case 2:
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (map.containsKey("newsId")) {
                        newsId = map.get("newsId").toString();
                    }
                    // The current like state is sent as the support type and also kept in
                    // isSupport, which the HTTP_SUPPORT reply uses to adjust the stored count in
                    // the right direction. Values other than "0" or "1" leave the earlier
                    // support_type unchanged.
                    if (map.containsKey("isSupport")) {
                        isSupport = map.get("isSupport").toString();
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
            case 4:
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (map.containsKey("newsId")) {
                        newsId = map.get("newsId").toString();
                        Intent intent = new Intent(this, ActivityDynamicDetail.class);
                        intent.putExtra("newsId", newsId);
                        intent.putExtra("flag", flag);
                        startActivity(intent);
                        // The statistic type is "104" when the screen came from the gather entry
                        // and "451" otherwise, with the post id as the business id.
                        RequestMethod.statisticNew(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), isGather ? "104" : "451", "", newsId, "");
                    }
                } else {
                    gotoLoginActivity();
                }
                break;
            case 5:
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (map.containsKey("newsId")) {
                        newsId = map.get("newsId").toString();
                        Intent intent = new Intent(this, ActivityActivitysDetail.class);
                        intent.putExtra("newsId", newsId);
                        intent.putExtra("flag", flag);
                        startActivity(intent);
                    }
                } else {
                    gotoLoginActivity();
                }
                break;
            case 6:
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (map.containsKey("userId")) {
                        String userId = map.get("userId").toString();
                        Intent intent = new Intent(this, ActivityPersonHomePage.class);
                        intent.putExtra("userId", userId);
                        startActivity(intent);
                    }
                } else {
                    gotoLoginActivity();
                }
                break;
            case 7:
                if (!UserInfoUtil.init(this).getIsLogin(this)) {
                    gotoLoginActivity();
                } else {
                    showCommentDialog("有什么感想快来说说吧~");
                }
                break;
            case 8:
                if (!UserInfoUtil.init(this).getIsLogin(this)) {
                    gotoLoginActivity();
                } else {
                    // isAttention is stored as a string such as "1" or "0": 1 unfollows the post's
                    // author and 0 follows them; other values do nothing. commentUserId records
                    // which author the request targets.
                    isFollow = Integer.valueOf((String) map.get("isAttention"));
                    commentUserId = (String) map.get("userId");
                    switch (isFollow) {
                        case 1:
                            cancelAttention();
                            break;
                        case 0:
                            attention();
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
    }

    private CommentDialog commentDialog;
    private RelativeLayout commentLayout;
    private int activeMoreOrder;
    private int activeNeedCost;
    private BigDecimal activeCost;
    private String activeNote;
    private EditText commentContent;

    /**
     * The dialog is created once, on first use, and then reused; later calls only refresh the
     * listener, window size and hint. The window is stretched to full width with no decor padding
     * so it spans the bottom of the screen, and the keyboard is raised once the dialog is actually
     * showing.
     */
    public void showCommentDialog(String hint) {
        if (commentDialog == null) {
            commentDialog = new CommentDialog(this, R.style.MyDialogStyle2, hint);
        }
        commentDialog.setItemClickListener(this);

        Window window = commentDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        commentDialog.setHint(hint);
        commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputUtils.ShowKeyboard(listviewUGCComment, ActivityUGCDetails.this);
            }
        });
        if (!commentDialog.isShowing())
            commentDialog.show();
    }

    private void attention() {
        if (UserInfoUtil.init(this).getIsLogin(this)) {
            // The signed-in user's id is sent twice, in two argument slots, and commentUserId is
            // the author to follow; the request is sent only if none of these values is null.
            if (Utils.noArrayNull(userId, token, userId, commentUserId))
                RequestMethod.attention(this, this, userId, token, userId, commentUserId);
        } else {
            gotoLoginActivity();
        }
    }

    private void cancelAttention() {
        if (UserInfoUtil.init(this).getIsLogin(this)) {
            if (Utils.noArrayNull(userId, token, userId, commentUserId))
                RequestMethod.cancelAttention(this, this, userId, token, userId, commentUserId);
        } else {
            gotoLoginActivity();
        }
    }

    /**
     * Sends nothing unless the user, token, support type and post id are all present; when it does
     * send, the wait dialog is shown first if requested.
     */
    private void support(boolean show) {
        if (Utils.noArrayNull(userId, token, support_type, newsId)) {
            if (show)
                showWaitDialog();
            RequestMethod.support(this, this, newsId, support_type, userId, token);
        }
    }

    /**
     * Reply path for a comment on an existing comment. It reads the user and token fresh, records
     * the target row for the HTTP_COMMENT reply, and forwards the reply fields to the comment
     * request.
     */
    @Override
    public void onComments(int position, String newsCommentId, String newsCommentType, String newsCommentNewsStatusId,
                           String newsCommentReplyId, String newsCommentReplyNickName,
                           String newsCommentReplyCommentId, String newsCommentContent) {
        current_position = position;
        current_page = (position / pageSize) + 1;
        String userId = UserInfoUtil.init(this).getUserInfo().getUid();
        String token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        showWaitDialog();
        if (Utils.noArrayNull(userId, token, newsCommentReplyCommentId, newsCommentReplyId, newsCommentReplyNickName, newsCommentContent)) {
            RequestMethod.comment(this, this, userId, token, newsCommentNewsStatusId, newsCommentReplyId, userId, newsCommentReplyNickName, newsCommentReplyCommentId, newsCommentContent);
        }
    }

    /**
     * bean.getImages holds comma-separated paths, and the first is used as the share thumbnail.
     * For example, "a.jpg,b.jpg" returns "a.jpg". With no bean or no images it returns an empty
     * string, and the callers then add no image.
     */
    private String getFirstImage() {
        if (bean != null) {
            String images = bean.getImages();
            if (images != null) {
                String[] ss = images.split(",");
                if (ss.length > 0) {
                    return ss[0];
                }
            }
        }
        return "";
    }

    @Override
    public void weibo() {
        // When shareFromComment is set, the post at current_position is shared using the
        // post-detail URL template, its text and its first image. Otherwise the activity is shared
        // using the activity URL template, a status-based title and the first banner image. Image
        // paths are relative, so BASE_IMG_URL is prepended.
        String title;
        String url;
        String imgPath = null;
        if (shareFromComment) {
            HashMap map = list.get(current_position);
            url = String.format(HttpUrlConfig.h5_stateDetail, map.get("newsId"));
            title = map.get("content").toString();
            if (map.containsKey("images")) {
                ArrayList images = (ArrayList) map.get("images");
                if (images != null && images.size() > 0 && !TextUtils.isEmpty((CharSequence) images.get(0))) {
                    imgPath = HttpUrlConfig.BASE_IMG_URL + images.get(0);
                }
            }

        } else {
            title = getShareTitle(ShareSDKUtils.SharePlatform.SinaWeibo);
            url = String.format(HttpUrlConfig.h5_ugcDetail, bean.getActivityId());
            if (!TextUtils.isEmpty(getFirstImage())) {
                imgPath = HttpUrlConfig.BASE_IMG_URL + getFirstImage();
            }

        }
        shareWeibo(title, url, imgPath, null);
    }

    @Override
    public void weixinFriend() {
        // Copies the launcher icon to storage and passes that local path along with the image URL
        // to the share helper.
        String path = ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher);
        String imgUrl = "";
        String url;
        String content;
        if (shareFromComment) {
            HashMap map = this.list.get(current_position);
            url = String.format(HttpUrlConfig.h5_stateDetail, map.get("newsId"));
            if (map.containsKey("images")) {
                ArrayList images = (ArrayList) map.get("images");
                if (images != null && images.size() > 0 && !TextUtils.isEmpty((CharSequence) images.get(0))) {
                    imgUrl = HttpUrlConfig.BASE_IMG_URL + images.get(0);
                }
            }
            content = map.get("content").toString();
            // Post text longer than 50 characters is cut to its first 50. For example, an
            // 80-character post sends characters 0 to 49.
            if (content.length() > 50) {
                content = content.substring(0, 50);
            }
        } else {
            content = getShareTitle(ShareSDKUtils.SharePlatform.Wechat);
            url = String.format(HttpUrlConfig.h5_ugcDetail, bean.getActivityId());
            if (!StringUtil.isEmpty(getFirstImage())) {
                imgUrl = HttpUrlConfig.BASE_IMG_URL + getFirstImage();
            }
        }
        shareWeixinFriend("Life金融街", content, url, imgUrl, path);
    }

    @Override
    public void weixinFriendCircle() {
        String title;
        String url;
        String imgUrl = "";

        String path = ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher);
        if (shareFromComment) {
            HashMap map = list.get(current_position);
            url = String.format(HttpUrlConfig.h5_stateDetail, map.get("newsId"));
            title = map.get("content").toString();
            // An empty post text is replaced by the author's real name, so the moments title is
            // not blank; otherwise it is cut to 50 characters like the friend share.
            if (Utils.isEmpty(title))
                title = map.get("realName").toString();
            else if (title.length() > 50) {
                title = title.substring(0, 50);
            }
            if (map.containsKey("images")) {
                ArrayList images = (ArrayList) map.get("images");
                if (images != null && images.size() > 0 && !TextUtils.isEmpty((CharSequence) images.get(0))) {
                    imgUrl = HttpUrlConfig.BASE_IMG_URL + images.get(0);
                }
            }
        } else {
            title = getShareTitle(ShareSDKUtils.SharePlatform.WechatMoments);
            url = String.format(HttpUrlConfig.h5_ugcDetail, bean.getActivityId());
            if (!StringUtil.isEmpty(getFirstImage())) {
                imgUrl = HttpUrlConfig.BASE_IMG_URL + getFirstImage();
            }
        }
        shareWeixinFriendCircle(title, "Life金融街", url, imgUrl, path);
    }

    @Override
    public void message() {
        // The SMS share always uses the activity-level title, even when the share was started from
        // a post row.
        String shareTitle = getShareTitle(ShareSDKUtils.SharePlatform.Message);
        shareMessage("Life金融街", shareTitle, null);
    }

    /**
     * Builds the share text from the platform, the activity's status description and whether the
     * user has joined. The WeChat, moments and Weibo branches produce the same text for a given
     * status and join state; the SMS branch adds a trailing suffix to each. A status matching none
     * of the five known values, or a null bean, yields an empty string.
     */
    private String getShareTitle(ShareSDKUtils.SharePlatform platform) {
        String title = "";
        if (bean == null)
            return title;
        String status = bean.getStatusDescription();
        if (platform == ShareSDKUtils.SharePlatform.Message) {
            //短信分享标题
            if (status.equals(UGCConstantConfig.UGCStatus.StatusRegistering.second)) {
                //报名进行中
                if (bean.getIsJoin() == 1) {
                    title = String.format("我报名了“%1$s活动”，你也来看看吧！---Life金融街 https://www.app.example/xz.html  退订回复TD", bean.getTitle());
                } else {
                    title = String.format("%1$s活动（活动报名进行中）---Life金融街 https://www.app.example/xz.html  退订回复TD", bean.getTitle());
                }
            } else if (status.equals(UGCConstantConfig.UGCStatus.StatusUnderWay.second)) {
                //进行中
                if (bean.getIsJoin() == 1) {
                    title = String.format("我参与的“%1$s活动”正在进行，你也来看看吧！---Life金融街 https://www.app.example/xz.html  退订回复TD", bean.getTitle());
                } else {
                    title = String.format("%1$s活动（活动进行中）---Life金融街 https://www.app.example/xz.html  退订回复TD", bean.getTitle());
                }
            } else if (status.equals(UGCConstantConfig.UGCStatus.StatusFinished.second)) {
                //已结束
                if (bean.getIsJoin() == 1) {
                    title = String.format("我参与了“%1$s活动”，更多好活动关注“Life金融街”APP https://www.app.example/xz.html  退订回复TD", bean.getTitle());
                } else {
                    title = String.format("%1$s活动（已结束），更多好活动关注“Life金融街”APP https://www.app.example/xz.html  退订回复TD", bean.getTitle());
                }
            } else if (status.equals(UGCConstantConfig.UGCStatus.StatusRegisterFinished.second)) {
                //报名结束
                if (bean.getIsJoin() == 1) {
                    title = String.format("我关注了%1$s，更多好活动关注“Life金融街”APP https://www.app.example/xz.html  退订回复TD", bean.getTitle());
                } else {
                    title = String.format("我关注了%1$s活动，更多好活动关注“Life金融街”APP https://www.app.example/xz.html  退订回复TD", bean.getTitle());
                }
            } else if (status.equals(UGCConstantConfig.UGCStatus.StatusComingSoon.second)) {
                //即将开始
                if (bean.getIsJoin() == 1) {
                    title = String.format("%1$s活动即将开始报名，请密切持续关注“Life金融街”APP https://www.app.example/xz.html  退订回复TD", bean.getTitle());
                } else {
                    title = String.format("%1$s活动即将开始报名，请密切持续关注“Life金融街”APP https://www.app.example/xz.html  退订回复TD", bean.getTitle());
                }
            }

        } else if (platform == ShareSDKUtils.SharePlatform.Wechat) {
            //微信好友分享标题
            if (status.equals(UGCConstantConfig.UGCStatus.StatusRegistering.second)) {
                //报名进行中
                if (bean.getIsJoin() == 1) {
                    title = String.format("我报名了“%1$s活动”，你也来看看吧！---Life金融街", bean.getTitle());
                } else {
                    title = String.format("%1$s活动（活动报名进行中）---Life金融街", bean.getTitle());
                }
            } else if (status.equals(UGCConstantConfig.UGCStatus.StatusUnderWay.second)) {
                //进行中
                if (bean.getIsJoin() == 1) {
                    title = String.format("我参与的“%1$s活动”正在进行，你也来看看吧！---Life金融街", bean.getTitle());
                } else {
                    title = String.format("%1$s活动（活动进行中）---Life金融街", bean.getTitle());
                }
            } else if (status.equals(UGCConstantConfig.UGCStatus.StatusFinished.second)) {
                //已结束
                if (bean.getIsJoin() == 1) {
                    title = String.format("我参与了“%1$s活动”，更多好活动关注“Life金融街”APP", bean.getTitle());
                } else {
                    title = String.format("%1$s活动（已结束），更多好活动关注“Life金融街”APP", bean.getTitle());
                }
            } else if (status.equals(UGCConstantConfig.UGCStatus.StatusRegisterFinished.second)) {
                //报名结束
                if (bean.getIsJoin() == 1) {
                    title = String.format("我关注了%1$s，更多好活动关注“Life金融街”APP", bean.getTitle());
                } else {
                    title = String.format("我关注了%1$s活动，更多好活动关注“Life金融街”APP", bean.getTitle());
                }
            } else if (status.equals(UGCConstantConfig.UGCStatus.StatusComingSoon.second)) {
                //即将开始
                if (bean.getIsJoin() == 1) {
                    title = String.format("%1$s活动即将开始报名，请密切持续关注“Life金融街”APP", bean.getTitle());
                } else {
                    title = String.format("%1$s活动即将开始报名，请密切持续关注“Life金融街”APP", bean.getTitle());
                }
            }
        } else if (platform == ShareSDKUtils.SharePlatform.WechatMoments) {
            if (status.equals(UGCConstantConfig.UGCStatus.StatusRegistering.second)) {
                //报名进行中
                if (bean.getIsJoin() == 1) {
                    title = String.format("我报名了“%1$s活动”，你也来看看吧！---Life金融街", bean.getTitle());
                } else {
                    title = String.format("%1$s活动（活动报名进行中）---Life金融街", bean.getTitle());
                }
            } else if (status.equals(UGCConstantConfig.UGCStatus.StatusUnderWay.second)) {
                //进行中
                if (bean.getIsJoin() == 1) {
                    title = String.format("我参与的“%1$s活动”正在进行，你也来看看吧！---Life金融街", bean.getTitle());
                } else {
                    title = String.format("%1$s活动（活动进行中）---Life金融街", bean.getTitle());
                }
            } else if (status.equals(UGCConstantConfig.UGCStatus.StatusFinished.second)) {
                //已结束
                if (bean.getIsJoin() == 1) {
                    title = String.format("我参与了“%1$s活动”，更多好活动关注“Life金融街”APP", bean.getTitle());
                } else {
                    title = String.format("%1$s活动（已结束），更多好活动关注“Life金融街”APP", bean.getTitle());
                }
            } else if (status.equals(UGCConstantConfig.UGCStatus.StatusRegisterFinished.second)) {
                //报名结束
                if (bean.getIsJoin() == 1) {
                    title = String.format("我关注了%1$s，更多好活动关注“Life金融街”APP", bean.getTitle());
                } else {
                    title = String.format("我关注了%1$s活动，更多好活动关注“Life金融街”APP", bean.getTitle());
                }
            } else if (status.equals(UGCConstantConfig.UGCStatus.StatusComingSoon.second)) {
                //即将开始
                if (bean.getIsJoin() == 1) {
                    title = String.format("%1$s活动即将开始报名，请密切持续关注“Life金融街”APP", bean.getTitle());
                } else {
                    title = String.format("%1$s活动即将开始报名，请密切持续关注“Life金融街”APP", bean.getTitle());
                }
            }
        } else if (platform == ShareSDKUtils.SharePlatform.SinaWeibo) {
            //微博分享标题
            if (status.equals(UGCConstantConfig.UGCStatus.StatusRegistering.second)) {
                //报名进行中
                if (bean.getIsJoin() == 1) {
                    title = String.format("我报名了“%1$s活动”，你也来看看吧！---Life金融街", bean.getTitle());
                } else {
                    title = String.format("%1$s活动（活动报名进行中）---Life金融街", bean.getTitle());
                }
            } else if (status.equals(UGCConstantConfig.UGCStatus.StatusUnderWay.second)) {
                //进行中
                if (bean.getIsJoin() == 1) {
                    title = String.format("我参与的“%1$s活动”正在进行，你也来看看吧！---Life金融街", bean.getTitle());
                } else {
                    title = String.format("%1$s活动（活动进行中）---Life金融街", bean.getTitle());
                }
            } else if (status.equals(UGCConstantConfig.UGCStatus.StatusFinished.second)) {
                //已结束
                if (bean.getIsJoin() == 1) {
                    title = String.format("我参与了“%1$s活动”，更多好活动关注“Life金融街”APP", bean.getTitle());
                } else {
                    title = String.format("%1$s活动（已结束），更多好活动关注“Life金融街”APP", bean.getTitle());
                }
            } else if (status.equals(UGCConstantConfig.UGCStatus.StatusRegisterFinished.second)) {
                //报名结束
                if (bean.getIsJoin() == 1) {
                    title = String.format("我关注了%1$s，更多好活动关注“Life金融街”APP", bean.getTitle());
                } else {
                    title = String.format("我关注了%1$s活动，更多好活动关注“Life金融街”APP", bean.getTitle());
                }
            } else if (status.equals(UGCConstantConfig.UGCStatus.StatusComingSoon.second)) {
                //即将开始
                if (bean.getIsJoin() == 1) {
                    title = String.format("%1$s活动即将开始报名，请密切持续关注“Life金融街”APP", bean.getTitle());
                } else {
                    title = String.format("%1$s活动即将开始报名，请密切持续关注“Life金融街”APP", bean.getTitle());
                }
            }
        }
        return title;
    }

    @Override
    protected void share(boolean show) {
        // Re-reads the user and token before recording the share. A post share sends the post id
        // to the share request, and its reply increments that row's share count. An activity share
        // only records a statistic of type "33" for this activity id.
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        if (show)
            showWaitDialog();
        if (shareFromComment) {
            if (Utils.noArrayNull(userId, token, newsId)) {
                RequestMethod.share(this, this, newsId, userId, token);
            }
        } else {
            RequestMethod.statisticSave(this, this, userId, "33", activityId + "", "", "", "");
        }
    }

    /**
     * Posts a top-level comment on the row at current_position as the signed-in user, with "0" in
     * the replied-user and replied-comment slots. The post id is re-read from that row, and
     * content must already hold the typed text.
     */
    private void comments(boolean show) {
        commentUserId = userId;
        if (list.get(current_position).containsKey("newsId")) {
            newsId = list.get(current_position).get("newsId").toString();
        }
        if (Utils.noArrayNull(userId, token, "0", newsId,
                commentUserId, content)) {
            if (show)
                showWaitDialog();
            RequestMethod.comment(this, this, userId, token, "0", newsId, commentUserId,
                    "0", "0", content);
        }
    }

    /**
     * Called by the comment dialog; it stores the text first because comments reads it from the
     * field.
     */
    @Override
    public void comment(String content, View view) {
        this.content = content;
        comments(true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // A pull-down resets to the first page and reloads the detail, posts and followers, so the
        // post reply replaces the list instead of appending.
        isReflush = true;
        pageIndex = 1;
        getData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // A pull-up only asks for the next page of posts; clearing isComment makes the reply
        // append the page. If the request fails, result moves pageIndex back.
        isReflush = false;
        isComment = false;
        pageIndex++;
        getCommentList(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A comment sent from the comment screen changes the post list, so the whole screen is
        // reloaded from page 1.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SEND_COMMENT) {
            //评论成功
            isReflush = true;
            pageIndex = 1;
            getData(true);
        }
    }

    @Subscriber(tag = "operationDone")
    public void operationDone(int code) {
        // -1 is the value of RESULT_OK, and only that code triggers a full reload. The sticky
        // event is always removed afterwards so it is not delivered again to a later subscriber.
        if (code == -1) {
            isReflush = true;
            pageIndex = 1;
            getData(true);
        }
        EventBus.getDefault().removeStickyEvent(Integer.class, "operationDone");
    }

    /**
     * Switches the toggle to its "collapse" text with an up arrow; setBounds is needed because
     * setCompoundDrawables draws a drawable only at the bounds it already has.
     */
    private void clickToCollapse2() {
        tvClickToExpand.setText("点击收起详情");
        Drawable drawable = getResources().getDrawable(R.drawable.icon_red_arrow_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvClickToExpand.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * Switches the toggle back to its "expand" text with a down arrow, sized the same way.
     */
    private void clickToExpand2() {
        tvClickToExpand.setText("点击展开查看详情");
        Drawable drawable = getResources().getDrawable(R.drawable.icon_red_arrow_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvClickToExpand.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * Request code for the comment-sending screen, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SEND_COMMENT = 1;


    /**
     * Runs a script in the loaded page that gives every img element an onclick handler. The
     * handler calls the bridge registered as "imagelistner" with the image's src. It has to run
     * after the page has finished loading, when the img elements exist, which is why
     * onPageFinished calls it.
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()  " +
                "    {          window.imagelistner.openImage(this.src);      " +
                "}  }" +
                "})()");
    }

    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            System.out.println(img);
            Intent intent = new Intent();
            ArrayList<String> list = new ArrayList<>();
            // The viewer gets relative paths, like the banner's image list, so the image base URL
            // is removed when the src starts with it; other URLs are passed on whole.
            if (img.startsWith(HttpUrlConfig.BASE_IMG_URL))
                img = img.substring(HttpUrlConfig.BASE_IMG_URL.length());
            list.add(img);
            intent.putExtra("image_list", list);
            intent.setClass(context, ActivityLookBig.class);
            context.startActivity(intent);
            System.out.println(img);
        }
    }

    /**
     * WebView client for the introduction page.
     */
    class MyWebClicne extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link navigation is handed to an app that can view the URL, and returning true
            // keeps the WebView on the loaded content. If no app can open the URL, the exception
            // is only logged.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String urllist) {
            super.onPageFinished(view, urllist);
            addImageClickListner();
            // Waits 500ms so the WebView has laid out its content before its height is read. The
            // height is compared with the screen height minus 100dp. For example, on a 1920px
            // screen at density 3 the limit is 1920 - 300 = 1620. Content of 1200px gets a
            // wrapping container and no toggle; content of 2500px is capped at 1620 with the
            // "expand" toggle shown and isExpand2 false.
            webviewContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    if (webView.getMeasuredHeight() < (dm.heightPixels - DisplayUtil.dip2px(getBaseContext(), 100))) {
                        webviewContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                        tvClickToExpand.setVisibility(View.GONE);
                    } else {
                        webviewContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dm.heightPixels - DisplayUtil.dip2px(getBaseContext(), 100)));
                        tvClickToExpand.setVisibility(View.VISIBLE);
                        clickToExpand2();
                        isExpand2 = false;
                    }
                }
            }, 500);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    class MyWebChromeClient extends WebChromeClient {
    }

    @Override
    public void result(String result, boolean isSuccess, int requestCode) {
        // Every reply dismisses the wait dialog and ends any running pull-to-refresh before the
        // request code is handled, so no spinner is left showing even when a branch fails.
        super.result(result, isSuccess, requestCode);
        dismissWaitDialog();
        if (pullToRefreshListView1 != null && pullToRefreshListView1.isRefreshing())
            pullToRefreshListView1.onRefreshComplete();
        switch (requestCode) {
            case HttpStaticApi.UGC_JOIN://参与活动
                Bundle bundle = ParserUtil.parserBase(result);
                if (isSuccess) {
                    // After joining or cancelling succeeds, the detail is reloaded so the join
                    // count, status and button reflect the change.
                    getUGCDetails(true);
                    ToastUtil.makeShortText(this, "报名成功");
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.UGC_JOIN_CANCLE://取消参与活动
                Bundle bundle8 = ParserUtil.parserBaseNew(result);
                if (isSuccess) {
                    getUGCDetails(true);
                    ToastUtil.makeShortText(this, "该活动您已取消，稍后客服将联系您。");
                } else {
                    ToastUtil.makeShortText(this, bundle8.getString("message"));
                }
                break;
            case HttpStaticApi.UGC_ACTIVE_DEATAIL://获取社团活动详情
                Bundle bundle4 = ParserUtil.parserUGCActiveDetail(result);
                if (isSuccess) {
                    bean = (UGCActive) bundle4.getSerializable("data");
                    if (bean != null) {
                        // Records whether the activity came from the gather entry; this bean is
                        // the one finish posts as a sticky event.
                        bean.setActivityType(isGather ? 1 : 0);
                        activeMoreOrder = bean.getIsMoreOrder();
                        activeNote = bean.getOrderNote();
                        maxBuyNum = bean.getMaxOrderCount();
                        activeNeedCost = bean.getIsNeedPrice();
                        activeCost = bean.getPrice();
                        tvUGCTitle.setText(bean.getTitle());
                        // BigDecimal.compareTo is used instead of equals so that prices such as 0
                        // and 0.00, which differ only in scale, both count as zero and show the
                        // free label.
                        if (bean.getIsNeedPrice() != 0 && activeCost.compareTo(BigDecimal.ZERO) != 0) {
                            tvUgcPrice.setText(CurrencyUtil.format(bean.getPrice()));
                        } else {
                            tvUgcPrice.setText("免费");
                        }
                        tvUgcNumber.setText("人数：" + bean.getJoinCount() + " / " + bean.getMaxJoinCount() + "人");
                        try {
                            // When the start and end format to the same string, only the start is
                            // shown instead of a range. Any exception in formatting falls back to
                            // showing both ranges in full.
                            if (DateFormatUtil.FormatDate(bean.getJoinStartDate()).equals(DateFormatUtil.FormatDate(bean.getJoinEndDate()))) {
                                tvRegDate.setText(bean.getJoinStartDate());
                            } else {
                                tvRegDate.setText(bean.getJoinStartDate() + " - " + bean.getJoinEndDate());
                            }
                            if (DateFormatUtil.FormatDate(bean.getActiveStartDate()).equals(DateFormatUtil.FormatDate(bean.getActiveEndDate()))) {
                                tvActDate.setText(bean.getActiveStartDate());
                            } else {
                                tvActDate.setText(bean.getActiveStartDate() + " - " + bean.getActiveEndDate());
                            }
                        } catch (Exception e) {
                            tvRegDate.setText(bean.getJoinStartDate() + " - " + bean.getJoinEndDate());
                            tvActDate.setText(bean.getActiveStartDate() + " - " + bean.getActiveEndDate());
                            e.printStackTrace();
                        }
                        tvActTime.setText(bean.getActiveStartTime() + "-" + bean.getActiveEndTime());
                        tvActCreator.setText(bean.getPromoter());
                        tvActLoc.setText("活动地点: " + bean.getAddress());
                        // The status description picks the banner text, icon, colour and join
                        // button. Only the registering status shows a button: "cancel
                        // registration" for a user who has joined, "join now" otherwise. For a
                        // full activity, the join button only records a statistic and shows a
                        // toast. The other four statuses hide the button.
                        if (bean.getStatusDescription().equals(UGCConstantConfig.UGCStatus.StatusRegistering.second)) {//报名中
                            if (bean.getIsJoin() == 1) {
                                tv_review_status.setText("报名中");
                                iv_review_status.setImageResource(R.drawable.icon_welfare_going_white);
                                llActStatusBg.setBackgroundColor(UGCConstantConfig.StatusColor.color_registering);
                                setJoinButtonStatus(true, "取消报名", getResources().getColor(R.color.gray_normal), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //统计活动模块访问量
                                        HashMap map = new HashMap();
                                        if (isGather) {
                                            map.put("type", "1015");
                                        } else {
                                            map.put("type", "459");
                                        }
                                        map.put("bizId", bean.getActivityId() + "");
                                        RequestMethod.statisticNew(ActivityUGCDetails.this, ActivityUGCDetails.this, map);
                                        // Cancelling needs a confirmation; only ok sends the
                                        // cancel request, and its reply reloads the detail.
                                        MyDialog dialog = new MyDialog(ActivityUGCDetails.this, "您已经报名成功，请问您是否需要取消?", R.style.MyDialog);
                                        dialog.setItemClickListener(new MyDialog.ItemClickListener() {
                                            @Override
                                            public void ok() {
                                                showWaitDialog();
                                                RequestMethod.ugcJoinCancel(ActivityUGCDetails.this, ActivityUGCDetails.this, userId, token, activityId + "");
                                            }

                                            @Override
                                            public void cancel() {

                                            }
                                        });
                                        dialog.show();
                                    }
                                });
                            } else {
                                if (bean.getIsFull() == 1) {//人数已满
                                    tv_review_status.setText("已满员");
                                    iv_review_status.setImageResource(R.drawable.icon_welfare_warning_white);
                                    llActStatusBg.setBackgroundColor(UGCConstantConfig.StatusColor.color_full);
                                    setJoinButtonStatus(true, "立即参与", getResources().getColor(R.color.main_theme_oranage), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //统计活动模块访问量
                                            HashMap map = new HashMap();
                                            if (isGather) {
                                                map.put("type", "106");
                                            } else {
                                                map.put("type", "454");
                                            }
                                            map.put("bizId", bean.getActivityId() + "");
                                            RequestMethod.statisticNew(ActivityUGCDetails.this, ActivityUGCDetails.this, map);
                                            ToastUtil.makeLongText(ActivityUGCDetails.this, "活动已满员，还有其他精彩的活动期待您的参加！");
                                        }
                                    });
                                } else {
                                    tv_review_status.setText("报名中");
                                    iv_review_status.setImageResource(R.drawable.icon_welfare_going_white);
                                    llActStatusBg.setBackgroundColor(UGCConstantConfig.StatusColor.color_registering);
                                    setJoinButtonStatus(true, "立即参与", getResources().getColor(R.color.main_theme_oranage), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //统计活动模块访问量
                                            HashMap map = new HashMap();
                                            if (isGather) {
                                                map.put("type", "106");
                                            } else {
                                                map.put("type", "454");
                                            }
                                            map.put("bizId", bean.getActivityId() + "");
                                            RequestMethod.statisticNew(ActivityUGCDetails.this, ActivityUGCDetails.this, map);
                                            if (UserInfoUtil.init(ActivityUGCDetails.this).getIsLogin(ActivityUGCDetails.this)) {
                                                // The popup and its child views are built once and
                                                // stored in fields; later taps reuse them and only
                                                // refresh the hint, the quantity and the prices.
                                                if (showCartPop == null) {
                                                    View localView = inflater.inflate(R.layout.pop_activity_detail_view, null);
                                                    showCartPop = new PopupWindow(localView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                    et_message = (EditText) localView.findViewById(R.id.et_message);
                                                    chooseNumberTextView = (ChooseNumberTextView) localView.findViewById(R.id.chooseNumberTextView1);
                                                    tv_one = (TextView) localView.findViewById(R.id.tv_one);
                                                    tv_sum = (TextView) localView.findViewById(R.id.tv_sum);
                                                    layout_pop_cart = (RelativeLayout) localView.findViewById(R.id.layout_pop_cart);
                                                    tv_apply = (TextView) localView.findViewById(R.id.tv_apply);
                                                    showCartPop.setFocusable(true);
                                                    showCartPop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray)));
                                                    showCartPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                    showCartPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                    showCartPop.setOutsideTouchable(true);
                                                    showCartPop.setOnDismissListener(new ActivityUGCDetails.poponDismissListener());
                                                    showCartPop.setAnimationStyle(R.style.pop_cart_anim_style);
                                                }
                                                et_message.setHint(activeNote);
                                                // Multi-order activities show the quantity picker,
                                                // capped at maxBuyNum; single-order activities hide
                                                // it. Both start at 1, so the total below begins as
                                                // one unit.
                                                if (activeMoreOrder == 1) {//多订单
                                                    chooseNumberTextView.setVisibility(View.VISIBLE);
                                                    chooseNumberTextView.setMaxNum(maxBuyNum);//最大购买
                                                    chooseNumberTextView.setNumber(1);
                                                } else if (activeMoreOrder == 0) {//单订单不可多选
                                                    chooseNumberTextView.setVisibility(View.GONE);
                                                    chooseNumberTextView.setNumber(1);
                                                }
                                                // Free when either the cost flag is 0 or the price
                                                // compares equal to zero. Otherwise the total is
                                                // price times quantity; for example, 25.50 with
                                                // quantity 3 shows 76.50. The picker listener keeps
                                                // this total up to date.
                                                if (activeNeedCost == 0 || activeCost.compareTo(BigDecimal.ZERO) == 0) {//0不要钱
                                                    tv_one.setText("单价：¥0");
                                                    tv_sum.setText("共计：¥0");
                                                } else if (activeNeedCost == 1) {//1要钱
                                                    tv_one.setText("单价：¥" + String.valueOf(activeCost));
                                                    tv_sum.setText("共计：¥" + activeCost.multiply(BigDecimal.valueOf(chooseNumberTextView.getNumber())));
                                                }
                                                final WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                                                showCartPop.getContentView().measure(0, 0);
                                                int measuredHeight = showCartPop.getContentView().getMeasuredHeight();
                                                showCartPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                                                // The window is dimmed to 0.6 while the popup is
                                                // open; the dismiss listener restores full opacity
                                                // however the popup is closed.
                                                backgroundAlpha(0.6f);
                                                showCartPop.setOnDismissListener(new ActivityUGCDetails.poponDismissListener());
                                                // 设置数量加减监听
                                                chooseNumberTextView
                                                        .setOnNumberChangedClickListener(new ChooseNumberTextView.OnNumberChangedClickListener() {
                                                            @Override
                                                            public void onNumberChanged(int currentNumber,
                                                                                        boolean addOrReduce) {
                                                                tv_sum.setText("共计：¥" + activeCost.multiply(BigDecimal.valueOf(currentNumber)));
                                                            }
                                                        });
                                                tv_apply.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        MyDialog dialog = new MyDialog(ActivityUGCDetails.this, "确认报名该活动?", R.style.MyDialog);
                                                        dialog.setItemClickListener(new MyDialog.ItemClickListener() {

                                                            @Override
                                                            public void ok() {
                                                                //需要付款
                                                                if (activeNeedCost == 1 && activeCost.compareTo(BigDecimal.ZERO) != 0) {
                                                                    Intent intent = new Intent(ActivityUGCDetails.this, ActivitySureOrderNew.class);
                                                                    OrderBean.UGCActivityOrderBean orderBean = (OrderBean.UGCActivityOrderBean) OrderBean.get(4);
                                                                    orderBean.setActiveCost(Float.valueOf(chooseNumberTextView.getNumber() * activeCost.floatValue()));
                                                                    orderBean.setCouponType(2);
                                                                    orderBean.setTitle(bean.getTitle());
                                                                    orderBean.setTitleType("0");
                                                                    orderBean.setBusinessId(activityId + "");
                                                                    orderBean.setActivityNumber(chooseNumberTextView.getNumber());
                                                                    orderBean.setActiveNote(et_message.getText().toString());
                                                                    intent.putExtra("orderBean", orderBean);
                                                                    intent.putExtra("isGather", isGather);
                                                                    startActivity(intent);
                                                                    showCartPop.dismiss();
                                                                } else {//不需要付款
                                                                    showWaitDialog();
                                                                    RequestMethod.ugcJoin(ActivityUGCDetails.this, ActivityUGCDetails.this, UserInfoUtil.init(ActivityUGCDetails.this).getUserInfo().getUid(), UserInfoUtil.init(ActivityUGCDetails.this).getUserInfo().getUsertoken(), activityId + "", chooseNumberTextView.getNumber() + "", "", et_message.getText() + "");
                                                                    showCartPop.dismiss();
                                                                }
                                                            }

                                                            @Override
                                                            public void cancel() {

                                                            }
                                                        });
                                                        dialog.show();
                                                    }
                                                });
                                            } else {
                                                gotoLoginActivity();
                                            }
                                        }
                                    });
                                }

                            }
                        } else if (bean.getStatusDescription().equals(UGCConstantConfig.UGCStatus.StatusUnderWay.second)) {//进行中
                            setJoinButtonStatus(false, null, 0, null);
                            tv_review_status.setText("进行中");
                            iv_review_status.setImageResource(R.drawable.icon_welfare_going_white);
                            llActStatusBg.setBackgroundColor(UGCConstantConfig.StatusColor.color_underwary);
                        } else if (bean.getStatusDescription().equals(UGCConstantConfig.UGCStatus.StatusRegisterFinished.second)) { //报名结束
                            setJoinButtonStatus(false, null, 0, null);
                            tv_review_status.setText("报名结束");
                            iv_review_status.setImageResource(R.drawable.icon_welfare_success_white);
                            llActStatusBg.setBackgroundColor(UGCConstantConfig.StatusColor.color_register_finished);
                        } else if (bean.getStatusDescription().equals(UGCConstantConfig.UGCStatus.StatusComingSoon.second)) {//即将开始
                            setJoinButtonStatus(false, null, 0, null);
                            tv_review_status.setText("即将开始");
                            iv_review_status.setImageResource(R.drawable.icon_welfare_warning_white);
                            llActStatusBg.setBackgroundColor(UGCConstantConfig.StatusColor.color_coming_soon);
                        } else if (bean.getStatusDescription().equals(UGCConstantConfig.UGCStatus.StatusFinished.second)) {//已结束
                            setJoinButtonStatus(false, null, 0, null);
                            tv_review_status.setText("已结束");
                            iv_review_status.setImageResource(R.drawable.icon_welfare_success_white);
                            llActStatusBg.setBackgroundColor(UGCConstantConfig.StatusColor.color_finish);
                        }
                        // Replaces the banner images with the activity's comma-separated paths
                        // (none if null) and then rebuilds the dots. The adapter returns
                        // POSITION_NONE, so every page is rebuilt with the new images.
                        String[] images = bean.getImages() != null ? bean.getImages().split(",") : new String[0];
                        imgList.clear();
                        imgList.addAll(Arrays.asList(images));
                        initIndicator(imgList);
                        pagerAdapter.notifyDataSetChanged();
                        // Loads the introduction HTML into the WebView with the image base URL;
                        // its onPageFinished then hooks image clicks and sizes the container.
                        HtmlFormat.loadDataIntoWebView(webView, HttpUrlConfig.BASE_IMG_URL, bean.getIntroduction());
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle4.getString("message"));
                }
                break;
            case HttpStaticApi.UGC_ATTENTION_LIST://查询社团活动关注列表
                Bundle bundle5 = ParserUtil.parserUGCAttentionList(result);
                if (isSuccess) {
                    // Stores the follower list from the reply; no view on this screen reads it.
                    followList = (ArrayList<UGCAttention>) bundle5.getSerializable("data");
                } else {
                    ToastUtil.makeShortText(this, bundle5.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_HOME_LIST://社团活动动态列表
                Bundle bundle1 = ParserUtil.parserHomeList(result);
                if (isSuccess) {
                    ArrayList data = (ArrayList) bundle1.getSerializable("data");
                    if (data != null) {
                        // An empty page turns off pull-up, leaving only pull-down; a non-empty
                        // page allows both directions.
                        if (data.size() == 0)
                            pullToRefreshListView1.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        else
                            pullToRefreshListView1.setMode(PullToRefreshBase.Mode.BOTH);
                        // Page 1 replaces the whole list. A later page is appended, unless
                        // isComment is set; then only the row at current_position is replaced with
                        // the same row from the page, taken at current_position mod pageSize. For
                        // example, position 25 with pageSize 20 takes item 5.
                        if (pageIndex == 1) {
                            list.clear();
                            list.addAll(data);
                            adapter.notifyDataSetChanged();
                        } else {
                            if (isComment) {
                                list.set(current_position, (HashMap<String, Object>) data.get(current_position % pageSize));
                                adapter.notifyDataSetChanged();
                            } else {
                                list.addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        pullToRefreshListView1.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // A failed load-more moves pageIndex back so the next pull-up asks for the
                    // same page again. For example, a failed page 3 sets pageIndex to 2, and the
                    // next pull-up requests 3.
                    if (!isReflush && pageIndex > 1)
                        pageIndex--;
                    ToastUtil.makeShortText(this, bundle1.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_SUPPORT://点赞
                Bundle bundle2 = ParserUtil.parserBase(result);
                if (isSuccess) {
                    try {
                        // Uses the like state captured before the request. A post that was not
                        // liked becomes liked with its count plus one, for example "7" becomes 8;
                        // a liked post goes the other way. The new count is stored as an Integer,
                        // and any parse failure is only logged.
                        if (isSupport.equals("0")) {
                            list.get(current_position).put("isSupport", "1");
                            int supportCount = Integer.parseInt(list.get(current_position).get("supportCount").toString()) + 1;
                            list.get(current_position).put("supportCount", supportCount);
                        } else if (isSupport.equals("1")) {
                            list.get(current_position).put("isSupport", "0");
                            int supportCount = Integer.parseInt(list.get(current_position).get("supportCount").toString()) - 1;
                            list.get(current_position).put("supportCount", supportCount);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle2.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_ATTENTION:
                //关注
                Bundle bundle7 = ParserUtil.parserLfIndexSet(result);
                if (isSuccess) {
                    isFollow = 1;

                    // Following applies to a person, so every row by the same author is updated,
                    // not only the tapped row.
                    String userId = list.get(current_position).get("userId").toString();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).get("userId").equals(userId)) {
                            list.get(i).put("isAttention", isFollow + "");
                        }
                    }
                    adapter.notifyDataSetChanged();
                    ToastUtil.makeLongText(this, "关注成功");
                } else {
                    ToastUtil.makeShortText(this, bundle7.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_CANCELATTENTION:
                //取消关注
                Bundle bundle31 = ParserUtil.parserBase(result);
                if (isSuccess) {
                    isFollow = 0;

                    // Same sweep as the follow reply: every row by this author is marked as not
                    // followed.
                    String cancelUserId = list.get(current_position).get("userId").toString();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).get("userId").equals(cancelUserId)) {
                            list.get(i).put("isAttention", isFollow + "");
                        }
                    }
                    adapter.notifyDataSetChanged();
                    ToastUtil.makeLongText(this, "取消关注");
                } else {
                    ToastUtil.makeShortText(this, bundle31.getString("message"));
                }
                break;

            case HttpStaticApi.HTTP_SHARE://分享
                Bundle bundle12 = ParserUtil.parserShare(result);
                if (isSuccess) {
                    ToastUtil.makeShortText(this, "分享成功");
                    try {
                        // Only a post share updates a row; its share count is parsed, increased by
                        // one and stored back as a string. An activity share only shows the toast.
                        if (shareFromComment) {
                            int shareCount = Integer.parseInt(list.get(current_position).get("shareCount").toString()) + 1;
                            list.get(current_position).put("shareCount", shareCount + "");
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle12.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_COMMENT://评论
                Bundle bundle3 = ParserUtil.parserComment(result);
                if (isSuccess) {
                    String newsCommentId = bundle3.getString("commentId");
                    String newsId = bundle3.getString("newsId");
                    String newsCommentCommentUserId = bundle3.getString("commentUserId");
                    String newsCommentReplyId = bundle3.getString("repliedUserId");
                    String newsCommentReplyCommentId = bundle3.getString("repliedCommentId");
                    String newsCommentReplyUserName = bundle3.getString("repliedUserName");
                    String newsCommentContent = bundle3.getString("content");
                    String newsCommentCrType = bundle3.getString("crType");
                    String newsCommentUserType = bundle3.getString("userType");
                    String newsCommentCertificationStatus = bundle3.getString("certificationStatus");
                    String newsCommentCreateTime = bundle3.getString("releaseTime");
                    String commentUserName = bundle3.getString("commentUserName");
                    String commentUserHeadImage = bundle3.getString("commentUserHeadImage");
                    // Server fields parsed from the reply are copied into a new comment map, which
                    // is added to the row at current_position so the comment shows without
                    // reloading the list.
                    String CT = bundle3.getString(ParserUtil.CT);

                    ToastUtil.makeShortText(this, "评论成功");
                    // isComment makes a later non-first-page post reply replace only this row
                    // instead of appending.
                    isReflush = false;
                    isComment = true;


                    HashMap<String, Object> hashMap = list.get(current_position);
                    ArrayList<HashMap<String, Object>> commentList = (ArrayList<HashMap<String, Object>>) hashMap.get("commentList");
                    // The comment count is parsed from the row, increased by one and stored back
                    // as an Integer.
                    int commentCount = Integer.valueOf(hashMap.get("commentCount").toString());
                    commentCount++;
                    hashMap.put("commentCount", commentCount);
                    HashMap<String, Object> nhashMap = new HashMap<>();
                    nhashMap.put("commentId", newsCommentId);
                    nhashMap.put("newsId", newsId);
                    nhashMap.put("commentUserId", newsCommentCommentUserId);
                    nhashMap.put("repliedUserId", newsCommentReplyId);
                    nhashMap.put("releaseTime", newsCommentCreateTime);
                    nhashMap.put("repliedUserName", newsCommentReplyUserName);
                    nhashMap.put("repliedCommentId", newsCommentReplyCommentId);
                    nhashMap.put("content", newsCommentContent);
                    nhashMap.put("crType", newsCommentCrType);
                    nhashMap.put("commentUserName", commentUserName);
                    nhashMap.put("commentUserHeadImage", commentUserHeadImage);
                    nhashMap.put("certificationStatus", newsCommentCertificationStatus);
                    nhashMap.put("userType", newsCommentUserType);
                    nhashMap.put(ParserUtil.CT, CT);
                    // At most three comments are kept under each post. With three already present,
                    // the second is removed and the new one is appended: [a, b, c] plus d becomes
                    // [a, c, d], so the first comment stays and the newest is shown last.
                    if (commentList.size() >= 3) {
                        commentList.remove(1);//只能显示3条
                    }
                    commentList.add(nhashMap);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.makeShortText(this, bundle3.getString("message"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the alpha of the whole activity window: 0.6 dims it behind the join popup, and 1
     * restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Restores full window opacity when the join popup closes, whether by the apply button or by a
     * touch outside.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Banner adapter with one full-size ImageView per image path, loaded from BASE_IMG_URL plus
     * the path, with a placeholder while loading.
     */
    class ImagePagerAdapter extends PagerAdapter {
        List<String> list = null;

        private ImagePagerAdapter(List<String> list) {
            this.list = list;
        }


        @Override
        public int getCount() {
            // Reads imgList directly; it is the same list object the constructor stored in list,
            // so the count and the items always agree.
            return imgList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so an identity check is enough to
            // match a page to its view.
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed, so notifyDataSetChanged rebuilds all banner pages after
            // the image list is replaced instead of keeping stale images.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(ActivityUGCDetails.this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            String url = list.get(position);
            Glide.with(ActivityUGCDetails.this).load(HttpUrlConfig.BASE_IMG_URL + url).placeholder(R.drawable.default_image).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full-size viewer with the whole image list, starting at the tapped
                    // banner page.
                    Intent intent = new Intent(ActivityUGCDetails.this, ActivityLookBig.class);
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
            // Removes the page view that instantiateItem added to the container.
            container.removeView((View) object);
        }
    }

    /**
     * Shows the join button with the given text, background colour and click handler when canJoin
     * is true. Otherwise it only hides the button; the other arguments are then ignored, so
     * callers pass null and 0.
     */
    private void setJoinButtonStatus(boolean canJoin, String status, int color, View.OnClickListener onClickListener) {
        if (canJoin) {
            tvJoined.setVisibility(View.VISIBLE);
            tvJoined.setText(status);
            tvJoined.setBackgroundColor(color);
            tvJoined.setOnClickListener(onClickListener);
        } else {
            tvJoined.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows one group's feed: a pull-to-refresh list of posts under a header that holds an
 * auto-rotating image banner, a shortcut button and a vertically scrolling notice bar. onCreate
 * looks up the views, attaches the listeners and adapters, then setData starts both rotation
 * timers and sends the button, banner, post-list and notice requests. Every reply comes back
 * through result(), keyed by tag. A tap on a list row records current_position, and later server
 * replies and event-bus callbacks use that shared index to update the matching row in place. The
 * isReflush and isComment flags, set before a post-list request, decide whether its reply
 * replaces, appends or patches rows.
 */
package com.obbero.lifefinancialstreet.view.circle;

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
import com.obbero.lifefinancialstreet.view.customview.CommentDialog;
import com.obbero.lifefinancialstreet.view.customview.DropDownAnim;
import com.obbero.lifefinancialstreet.view.customview.StockDialog;
import com.obbero.lifefinancialstreet.view.customview.VerticalViewPager;
import com.obbero.lifefinancialstreet.view.life.WebActivity;
import com.obbero.lifefinancialstreet.view.login.ActivityUserAgreement;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;
import com.obbero.lifefinancialstreet.view.stock.ActivityMyStock;
import com.obbero.lifefinancialstreet.view.stock.ActivityStockRanking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 类说明：圈子动态
 *
 * @ClassName: {@link ActivityGroupDynamic}
 */
public class ActivityGroupDynamic extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener2<ListView>, ListItemClickListener,
        View.OnClickListener, CircleCommentsListener, CommentDialog.ItemClickListener {


    /**
     * 发送圈子动态的请求码
     */
    public static final int REQUEST_CODE_SEND_GROUP_DYNAMIC = 1;

    private ImageView left_iv;
    private TextView tv_group_own;
    private TextView title_tv;
    private ImageView close_notice_iv;
    private PullToRefreshListView lv;
    private ActivityGroupDynamicAdapter adapter;
    /**
     * Rows of the post list, held by reference in ActivityGroupDynamicAdapter, so every change
     * here must be followed by adapter.notifyDataSetChanged(). Each row is a map whose keys, such
     * as newsId, userId, isSupport, supportCount, commentCount, shareCount and commentList, are
     * read by the handlers below.
     */
    private ArrayList<HashMap<String, Object>> list = null;
    private ViewPager viewpager;
    /**
     * One flag per banner page, set in onPageSelected the first time that page is shown. The
     * banner-list reply reallocates it only when it is null or shorter than the new list, so flags
     * carry over when the list does not grow.
     */
    private boolean[] bannerViewed = null;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Banner entries. setData hands this same list object to ImagePagerAdapter, whose getCount
     * reads this field while instantiateItem reads its own reference, so both always see the same
     * data.
     */
    private ArrayList<HashMap<String, String>> imgList;
    private LinearLayout layoutIndicator;
    private VerticalViewPager notice_vp;
    private TextPagerAdapter textAdapter;
    private ArrayList<HashMap<String, String>> textList;
    /**
     * Index into list of the row last tapped in onItemClick or onComments. The comment, share,
     * support and follow replies and all three event-bus subscribers act on this row, so it must
     * be set before any of their requests go out.
     */
    private int current_position;
    /**
     * Follow state of the tapped row's author, 0 or 1. onItemClick case 8 reads it from
     * isAttention, the follow replies overwrite it and editAttentionEvent toggles it.
     */
    private int isFollow;
    /**
     * In the follow path this holds the tapped row's author id; comments() reuses the field for
     * the current user's own id.
     */
    private String commentUserId;
    private String content;
    /**
     * The tapped row's isSupport value at the moment of the tap; the support reply reads it to
     * decide whether the row turns liked or unliked.
     */
    private String isSupport;
    /**
     * Built on first use in showCommentDialog and reused afterwards.
     */
    private CommentDialog commentDialog;
    /**
     * Built on the first "true" is-first-stock reply and shown again on later ones.
     */
    private StockDialog stockDialog;
    /**
     * Runs the image banner's auto-advance; created in startBanner and also used by the banner
     * touch listener to pause and resume it.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Runs the notice bar's auto-advance every 7000 ms; created in startNoticeBanner.
     */
    private Handler handler2;
    private Runnable runnable2;
    private RelativeLayout notion_layout;
    private final String TAG_ADD_COMMENT_NUMBER_FROM_GROUP_DYNAMIC = "add_comment_number_from_group_dynamic";
    private final String TAG_EDIT_SUPPORT_FROM_GROUP_DYNAMIC = "edit_support_from_group_dynamic";
    private final String GROUP_ATTENTION_REFLUSH_FROM_PERSON = "group_attention_relush_from_person";
    // 显示时间间隔ms
    int postDelayTime = 4000;
    /**
     * Page requested by the next post-list call: 1 on first load and on pull-down, incremented on
     * pull-up, and stepped back when a load-more fails.
     */
    private int pageIndex = 1;//当前页码
    private int pageSize = 20;//每页条数
    /**
     * Page that holds current_position, computed as current_position / pageSize + 1;
     * addCommentNumberEvent reloads this page to refresh just that row.
     */
    private int current_page;
    private LinearLayout layout_group_detail;
    private LinearLayout layout_group_talk;
    private LinearLayout ll_btn_list;
    /**
     * True when the next post-list reply should replace the whole list, false when it should
     * append or patch. Pull-down, pull-up, the comment reply and onActivityResult set it.
     */
    private boolean isReflush = true;
    /**
     * Passed unchanged as the flag extra to the dynamic-detail and activity-detail screens.
     */
    private int flag = 3;
    private String groupId;
    private String token;
    private String userId;
    private String version;
    private String newsId;
    /**
     * Sent as the support request's type. It is copied from isSupport when that is "0" or "1"; any
     * other value leaves it at its previous content.
     */
    private String support_type;
    private Animation animationDown;
    private Animation animationUp;
    /**
     * When isReflush is false, true makes the post-list reply overwrite only the row at
     * current_position instead of appending; pull-up clears it.
     */
    private boolean isComment;//是否是评论刷新
    /**
     * Chooses the screen opened after the is-first-stock check: 1 opens ActivityMyStock and 2
     * opens ActivityStockRanking. It is set just before each isFristStock request.
     */
    private int intentType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_dynamic);
        // initView must run first, because setListener and setData both use the views it looks up;
        // setData also starts the timers and the first requests.
        initView();
        setListener();
        setData();
    }


    private void initView() {
        title_tv = (TextView) findViewById(R.id.title_tv);
        close_notice_iv = (ImageView) findViewById(R.id.close_notice_iv);
        notion_layout = (RelativeLayout) findViewById(R.id.notion_layout);
        notice_vp = (VerticalViewPager) findViewById(R.id.notice_vp);
        left_iv = (ImageView) findViewById(R.id.left_iv);
        lv = (PullToRefreshListView) findViewById(R.id.listView1);
        // BOTH lets the list be pulled down to reload page 1 and pulled up to load the next page.
        PullToRefreshViewUtils.setText(lv, this, PullToRefreshViewUtils.BOTH);

        // The header is inflated without a parent and then added as a list header, so the banner,
        // shortcut button and group links scroll together with the posts.
        View header = LayoutInflater.from(this)
                .inflate(R.layout.group_dynamic_header, null);
        tv_group_own = (TextView) header.findViewById(R.id.tv_group_own);
        viewpager = (ViewPager) header.findViewById(R.id.viewpager);
        // The banner is sized from the screen width using the 5.14 ratio passed to
        // DisplayUtil.setViewScale.
        DisplayUtil.setViewScale(viewpager, DisplayUtil.getScreenWidth(this),
                5.14f);
        layout_group_detail = (LinearLayout) header.findViewById(R.id.layout_group_detail);
        layout_group_talk = (LinearLayout) header.findViewById(R.id.layout_group_talk);

        layoutIndicator = (LinearLayout) header.findViewById(R.id.layout_indicator);
        ll_btn_list = (LinearLayout) header.findViewById(R.id.ll_btn_list);
        lv.getRefreshableView().addHeaderView(header);

        // The title comes from the groupName extra; without that extra the layout's default title
        // stays.
        if (getIntent().hasExtra("groupName")) {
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
        list = new ArrayList<HashMap<String, Object>>();
        // This activity is passed twice, as row click listener and as comments listener, so row
        // taps arrive in onItemClick, onItemClick2 and onComments.
        adapter = new ActivityGroupDynamicAdapter(ActivityGroupDynamic.this,
                list, this, this);
        lv.setAdapter(adapter);

        imgList = new ArrayList<HashMap<String, String>>();

        textList = new ArrayList<HashMap<String, String>>();
        textAdapter = new TextPagerAdapter(this, textList);
        notice_vp.setAdapter(textAdapter);
        // 开始跑马灯
        startNoticeBanner();

        // The adapter starts empty and is filled in place when the banner-list reply arrives.
        pagerAdapter = new ImagePagerAdapter(imgList);
        viewpager.setAdapter(pagerAdapter);
        // ACTION_MOVE pauses the auto-advance while a finger drags the banner, and ACTION_UP
        // restarts the full postDelayTime wait; ACTION_DOWN is ignored. Returning false leaves the
        // touch to the ViewPager, so manual swiping still works.
        viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 判断当手指离开banner的时候重新开始执行跑马灯的轮询,onViewTouch
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Removing before posting keeps a single pending callback, so repeated
                        // lifts do not stack extra advances.
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, postDelayTime);
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        handler.removeCallbacks(runnable);
                    }
                }
                return false;
            }
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Moves the highlighted dot to the newly shown page.
                fixIndicator(imgList, index);
                // 记录该引导页已查看
                if (bannerViewed != null && !bannerViewed[index]) {
                    // bannerViewed is null until the first banner reply, and the check above skips
                    // marking in that case.
                    bannerViewed[index] = true;
                    String setValue = imgList.get(index).get("indexSetId");
                    String uid = UserInfoUtil.init(ActivityGroupDynamic.this).getUserInfo().getUid();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // startBanner must run before any banner touch, because the touch listener above uses the
        // handler it creates. getData(true) shows the wait dialog for the first load, while the
        // notice request goes out without one.
        startBanner();
        getData(true);
        getGroupNotice(false);

    }

    private void startNoticeBanner() {
        // Advances the notice pager one item every 7000 ms, wrapping to 0 after the last item. The
        // runnable reposts itself, so it keeps running until onDestroy removes it. With three
        // notices the order is 0, 1, 2, 0, and so on.
        handler2 = new Handler();
        runnable2 = new Runnable() {
            @Override
            public void run() {
                int index = notice_vp.getCurrentItem() + 1;
                // With an empty adapter the count is 0, so index 1 >= 0 and the pager is sent to
                // 0.
                index = index >= textAdapter.getCount() ? 0 : index;
                notice_vp.setCurrentItem(index, true);
                handler2.postDelayed(this, 7000);
            }
        };
        handler2.postDelayed(runnable2, 7000);
    }

    private void startBanner() {
        // Same self-reposting loop for the image banner, paced by postDelayTime (4000 ms). The
        // touch listener pauses and restarts it through this same handler and runnable.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                int index = viewpager.getCurrentItem() + 1;
                // Example with 4 banner pages: from page 3, index 4 >= 4 wraps to 0.
                index = index >= pagerAdapter.getCount() ? 0 : index;
                viewpager.setCurrentItem(index, true);

                handler.postDelayed(this, postDelayTime);
            }
        };
        handler.postDelayed(runnable, postDelayTime);

    }

    /**
     * 初始化指示标
     */
    private void initIndicator(ArrayList<HashMap<String, String>> imgList) {
        // Builds one dot per banner entry with 5 px padding and the first dot selected, matching
        // the pager, which starts at page 0. A null list leaves the existing dots untouched, while
        // an empty list clears them.
        if (imgList != null) {
            layoutIndicator.removeAllViews();
            for (int i = 0; i < imgList.size(); i++) {
                ImageView image = new ImageView(this);
                int padding = 5;
                image.setPadding(padding, padding, padding, padding);
                if (i == 0) {
                    image.setImageResource(R.drawable.selected);
                } else {
                    image.setImageResource(R.drawable.select);
                }
                layoutIndicator.addView(image);
            }
        }
    }

    private void fixIndicator(ArrayList<HashMap<String, String>> imgList,
                              int index) {
        // Marks the dot at index as selected and every other dot as unselected. Missing children
        // are skipped by the null check, so fewer dots than imgList entries does not throw.
        if (imgList != null) {
            for (int i = 0; i < imgList.size(); i++) {
                ImageView image = (ImageView) layoutIndicator.getChildAt(i);
                if (image != null) {
                    if (i == index) {
                        image.setImageResource(R.drawable.selected);
                    } else {
                        image.setImageResource(R.drawable.select);
                    }
                }
            }
        }
    }

    private void addData(HashMap<String, Object> addMap) {
        // Inserts the row at the top and redraws.
        list.add(0, addMap);
        adapter.notifyDataSetChanged();
    }

    /**
     * 得到网络数据
     */
    private void getData(boolean isShowDialog) {
        // Reads the current user's id and token and the app version afresh on each call, and
        // groupId from the groupId extra. Requests go out only when userId, groupId, version and
        // the page values pass Utils.noArrayNull; token is not part of that check. One call fires
        // three requests, for the shortcut buttons, the banner and one post page, and result()
        // answers each separately.
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        version = Utils.getVersionName(this);
        if (getIntent().hasExtra("groupId")) {
            groupId = getIntent().getStringExtra("groupId");
        }
		if (Utils.noArrayNull(userId, groupId, version, pageIndex + "",
				pageSize + "")) {
            // The first reply to arrive dismisses this dialog, because result() calls
            // dismissWaitDialog for every tag.
            if (isShowDialog) {
                showWaitDialog();
            }
            RequestMethod.groupBtnList(ActivityGroupDynamic.this, ActivityGroupDynamic.this, userId, token, groupId);
            RequestMethod.groupBannerList(ActivityGroupDynamic.this, ActivityGroupDynamic.this, userId, token, groupId);
            // Page number and size go as strings. isReflush and isComment must already be set,
            // because the reply handler reads them to decide how to merge.
            RequestMethod.getGroupNewList(ActivityGroupDynamic.this, ActivityGroupDynamic.this, userId, groupId, version, pageIndex + "", pageSize + "");
        }
    }

    /**
     * 得到圈子的消息信息
     */
    private void getGroupNotice(boolean isShowDialog) {
        if (getIntent().hasExtra("groupId")) {
            groupId = getIntent().getStringExtra("groupId");
        }
        // Sends the notice request only when groupId is non-empty. It uses userId and token from
        // the last getData call, which setData makes before this one.
        if (!TextUtils.isEmpty(groupId)) {
            if (isShowDialog) {
                showWaitDialog();
            }
            RequestMethod.groupNoticeList(ActivityGroupDynamic.this, ActivityGroupDynamic.this, userId, token, groupId);
        }
    }

    /**
     * 按钮点击方法
     *
     * @param position --当前点击Item位置
     * @param itemId   --点击类型
     */
    @Override
    public void onItemClick(int position, int itemId) {
        // 当前点击Item位置
        current_position = position;
        // 当前页码
        current_page = current_position / pageSize + 1;
        // current_position and current_page are stored before the switch so later replies can find
        // the row. Example: position 45 with pageSize 20 gives current_page 45 / 20 + 1 = 3.
        HashMap<String, Object> hashMap = list.get(position);
        switch (itemId) {
            // 点击分享按钮
            case 1:
                // Share stores newsId for share() and opens the share dialog. The weibo,
                // weixinFriend and weixinFriendCircle overrides below build their content from the
                // row at current_position.
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (hashMap.containsKey("newsId")) {
                        newsId = hashMap.get("newsId").toString();
                    }
                    showShareDialog();
                } else {
                    gotoLoginActivity();
                }
                break;
            // 点击赞或取消赞按钮
            case 2:
                // Like copies the row's isSupport into support_type, so support() sends the row's
                // current state as the type; the HTTP_SUPPORT reply then flips the row.
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (hashMap.containsKey("newsId")) {
                        newsId = hashMap.get("newsId").toString();
                    }
                    if (hashMap.containsKey("isSupport")) {
                        isSupport = hashMap.get("isSupport").toString();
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
            // 跳转到动态详情页面
            case 4:
                // Opening a detail screen requires login; a row without a newsId key opens
                // nothing.
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (hashMap.containsKey("newsId")) {
                        newsId = hashMap.get("newsId").toString();
                        Intent intent = new Intent(ActivityGroupDynamic.this,
                                ActivityDynamicDetail.class);
                        intent.putExtra("newsId", newsId);
                        intent.putExtra("flag", flag);
                        startActivity(intent);
                    }
                } else {
                    gotoLoginActivity();
                }
                break;
            // 点击跳转到活动详情界面
            case 5:
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (hashMap.containsKey("newsId")) {
                        newsId = hashMap.get("newsId").toString();
                        Intent intent = new Intent(ActivityGroupDynamic.this,
                                ActivityActivitysDetail.class);
                        intent.putExtra("newsId", newsId);
                        intent.putExtra("flag", flag);
                        startActivity(intent);
                    }
                } else {
                    gotoLoginActivity();
                }
                break;
            // 点击个人中心
            case 6:
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (hashMap.containsKey("userId")) {
                        // This local userId shadows the field, so the field keeps the logged-in
                        // user's id.
                        String userId = hashMap.get("userId").toString();
                        Intent intent = new Intent(ActivityGroupDynamic.this,
                                ActivityPersonHomePage.class);
                        intent.putExtra("userId", userId);
                        startActivity(intent);
                    }
                } else {
                    gotoLoginActivity();
                }
                break;
            // Unlike the other cases, this opens the comment dialog without a login check; the
            // typed text comes back through comment().
            case 7:
                showCommentDialog("有什么感想快来说说吧~");
                break;
            case 8:
                // 是否已经关注 0未关注 1 已关注
                isFollow = Integer.valueOf((String) hashMap.get("isAttention"));
                // userId is overwritten with the logged-in user's id here, while commentUserId
                // takes the row author's id.
                userId = UserInfoUtil.init(this).getUserInfo().getUid();
                token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
                commentUserId = (String) hashMap.get("userId");
                switch (isFollow) {
                    case 0:// 未关注
                        attention();// 关注
                        break;
                    case 1:// 已关注
                        cancelAttention();// 取消关注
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
     * 关注
     */
    private void attention() {
        // Sends the follow request for commentUserId only when the user is logged in and all four
        // values pass noArrayNull. The current user's id fills both the first and the third user
        // argument. The reply arrives as HTTP_ATTENTION.
        if (UserInfoUtil.init(this).getIsLogin(this)) {
            String[] condition = new String[]{userId, token, userId, commentUserId};
            if (Utils.noArrayNull(condition)) {
                RequestMethod.attention(ActivityGroupDynamic.this,
                        ActivityGroupDynamic.this, userId, token, userId,
                        commentUserId);
            }
        } else {
            gotoLoginActivity();
        }

    }

    /**
     * 取消关注
     */
    private void cancelAttention() {
        // Mirror of attention() that sends the cancel request; its reply arrives as
        // HTTP_CANCELATTENTION.
        if (UserInfoUtil.init(this).getIsLogin(this)) {
            String[] condition = new String[]{userId, token, userId, commentUserId};
            if (Utils.noArrayNull(condition)) {
                RequestMethod.cancelAttention(ActivityGroupDynamic.this,
                        ActivityGroupDynamic.this, userId, token, userId,
                        commentUserId);
            }
        } else {
            gotoLoginActivity();
        }
    }

    /**
     * 评论
     *
     * @param hint 提示
     */
    public void showCommentDialog(String hint) {
        // The dialog is built once and reused, so the hint given to the constructor only applies
        // the first time; setHint below updates it on later calls. The window's padding is cleared
        // and its width set to fill the parent so it spans the screen, the keyboard is raised once
        // the dialog shows, and show() is skipped when the dialog is already visible.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(this, R.style.MyDialogStyle2, hint);
        }
        commentDialog.setItemClickListener(this);
        Window window = commentDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        commentDialog.setHint(hint);
        commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputUtils.ShowKeyboard(lv, ActivityGroupDynamic.this);
            }
        });
        if (!commentDialog.isShowing()) {
            commentDialog.show();
        }
    }

    @Override
    public void comment(String content, View view) {
        // Stores the typed text in the content field, which comments() reads.
        this.content = content;
        comments(true);
    }

    /**
     * 评论
     */
    private void comments(boolean isShowDialog) {
        // Posts a comment on the row at current_position, with the current user as commenter and
        // the replied ids fixed at "0". If that row has no newsId, whatever is already in the
        // newsId field is sent. The reply arrives as HTTP_COMMENT.
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        commentUserId = userId;
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        // 广场评论为0
        String type = "0";
        // 被回复的评论ID
        String repliedCommentId = "0";
        // 被回复的用户ID
        String repliedUserId = "0";
        if (list.get(current_position).containsKey("newsId")) {
            newsId = list.get(current_position).get("newsId").toString();
        }
        String[] condition = new String[]{userId, token, type, newsId,
                commentUserId, content};
        if (Utils.noArrayNull(condition)) {
            if (isShowDialog) {
                showWaitDialog();
            }
            RequestMethod.comment(ActivityGroupDynamic.this,
                    ActivityGroupDynamic.this, userId, token, type, newsId,
                    commentUserId, repliedUserId, repliedCommentId, content);
        }
    }

    /**
     * 分享
     */
    @Override
    public void weibo() {
        // Shares the row at current_position with its full content and a detail link made by
        // putting newsId into HttpUrlConfig.h5_stateDetail. The first image is prefixed with
        // BASE_IMG_URL; img stays null when there is no usable image.
        HashMap<String, Object> map = list.get(current_position);
        String content = map.get("content").toString();
        String url = String.format(HttpUrlConfig.h5_stateDetail,
                map.get("newsId"));
        String img = null;
        ArrayList<String> imgs = null;
        if (map.containsKey("images")) {
            imgs = (ArrayList<String>) map.get("images");
            if (imgs != null && imgs.size() > 0) {
                String imgAdress = imgs.get(0);
                if (!TextUtils.isEmpty(imgAdress)) {
                    img = HttpUrlConfig.BASE_IMG_URL + imgAdress;
                }
            }
        }
        shareWeibo(content, url, img, null);
    }

    @Override
    public void weixinFriend() {
        // Uses the same link and first image as weibo(), but cuts the content to its first 50
        // characters and falls back to "" rather than null for the image. It also passes the
        // launcher icon, copied to storage, as a further image.
        HashMap<String, Object> map = list.get(current_position);
        String url = String.format(HttpUrlConfig.h5_stateDetail,
                map.get("newsId"));
        String content = map.get("content").toString();
        if (content.length() > 50) {
            content = content.substring(0, 50);
        }
        String img = "";
        ArrayList<String> imgs = null;
        if (map.containsKey("images")) {
            imgs = (ArrayList<String>) map.get("images");
            if (imgs != null && imgs.size() > 0) {
                String imgAdress = imgs.get(0);
                if (!TextUtils.isEmpty(imgAdress)) {
                    img = HttpUrlConfig.BASE_IMG_URL + imgAdress;
                }
            }
        }
        shareWeixinFriend("Life金融街", content, url, img,
                ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher));
    }

    @Override
    public void weixinFriendCircle() {
        // Empty content falls back to the row's realName, and non-empty content is cut to 50
        // characters. Example: a 120-character post is sent as its characters 0 to 49.
        HashMap<String, Object> map = list.get(current_position);
        String url = String.format(HttpUrlConfig.h5_stateDetail,
                map.get("newsId"));
        String content = map.get("content").toString();
        if (Utils.isEmpty(content)) {
            content = map.get("realName").toString();
        } else if (content.length() > 50) {
            content = content.substring(0, 50);
        }
        String img = "";
        ArrayList<String> imgs = null;
        if (map.containsKey("images")) {
            imgs = (ArrayList<String>) map.get("images");
            if (imgs != null && imgs.size() > 0) {
                String imgAdress = imgs.get(0);
                if (!TextUtils.isEmpty(imgAdress)) {
                    img = HttpUrlConfig.BASE_IMG_URL + imgAdress;
                }
            }
        }
        shareWeixinFriendCircle(content, "Life金融街", url, img,
                ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher));
    }

    /**
     * 支持☆取消支持
     */
    private void support(boolean isShowDialog) {
        // Sends a like or unlike for newsId using support_type; both are set in onItemClick case
        // 2. Nothing is sent unless all four values pass noArrayNull. The reply arrives as
        // HTTP_SUPPORT.
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        String[] conditions = new String[]{userId, token, support_type, newsId};
        if (Utils.noArrayNull(conditions)) {
            if (isShowDialog) {
                showWaitDialog();
            }
            RequestMethod.support(ActivityGroupDynamic.this,
                    ActivityGroupDynamic.this, newsId, support_type, userId,
                    token);
        }
    }

    /**
     * 分享
     */
    @Override
    protected void share(boolean isShowDialog) {
        // Override of the base-class share hook. It reports a share of newsId, stored when the
        // share button was tapped, so the HTTP_SHARE reply can bump that row's shareCount.
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        String[] condition = new String[]{userId, token, newsId};
        if (Utils.noArrayNull(condition)) {
            if (isShowDialog) {
                showWaitDialog();
            }
            RequestMethod.share(ActivityGroupDynamic.this,
                    ActivityGroupDynamic.this, newsId, userId, token);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts from page 1 and makes the reply replace the whole list.
        isReflush = true;
        pageIndex = 1;
        PullToRefreshViewUtils.setDataTime(this, lv);
        getData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isReflush = false;
        // 加载更多时追加数据，而不是按评论刷新替换
        isComment = false;
        // If this load fails, result() steps pageIndex back, so the next pull-up asks for the same
        // page again.
        pageIndex++;
        PullToRefreshViewUtils.setDataTime(this, lv);
        getData(false);
    }

    @Override
    public void onItemClick2(int position, int onClickType, int count) {
        // Opens the full-size viewer on the row's images list, using onClickType as the starting
        // picture index; rows without images do nothing.
        if (list.get(position).containsKey("images")) {
            ArrayList<String> images = (ArrayList<String>) list.get(position).get("images");
            if (images != null) {
                Intent intent = new Intent(this, ActivityLookBig.class);
                intent.putExtra("image_list", images);
                intent.putExtra("position", onClickType);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                ActivityGroupDynamic.this.finish();
                break;
            // Collapses the notice bar; it drops again only when a notice reply with entries
            // arrives.
            case R.id.close_notice_iv:
                upNotictionLayout();
                break;
            case R.id.layout_group_detail:

                // Group detail opens only when both the groupId and groupName extras exist; the
                // group-type extra is passed on as found, which may be null.
                if (getIntent().hasExtra("groupId") && getIntent().hasExtra("groupName")) {
                    String groupType = getIntent().getStringExtra(ParserUtil.GROUPTYPE);
                    String groupId = getIntent().getStringExtra("groupId");
                    String groupName = getIntent().getStringExtra("groupName");
                    Intent intent1 = new Intent(ActivityGroupDynamic.this, ActivityGroupDetail.class);
                    intent1.putExtra(ParserUtil.GROUPTYPE, groupType);
                    intent1.putExtra("groupId", groupId);
                    intent1.putExtra("groupName", groupName);
                    startActivity(intent1);
                }
                break;
            case R.id.layout_group_talk:
                if (getIntent().hasExtra("groupId")) {
                    String groupId1 = getIntent().getStringExtra("groupId");
                    Intent intent1 = new Intent(ActivityGroupDynamic.this,
                            ActivitySendGroupState.class);
                    intent1.putExtra("groupId", groupId1);
                    // Started for a result so that onActivityResult can reload the first page
                    // after a post is sent.
                    startActivityForResult(intent1, REQUEST_CODE_SEND_GROUP_DYNAMIC);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void result(String resultString, boolean isResultOk, int tag) {
        // Central handler for every request sent from this screen. Whatever the tag, it first
        // dismisses the wait dialog and ends a running pull-to-refresh, then parses resultString
        // with the parser that matches the tag. A failed reply shows the server message from the
        // parsed bundle.
        super.result(resultString, isResultOk, tag);
        dismissWaitDialog();
        if (lv != null && lv.isRefreshing()) {
            lv.onRefreshComplete();
        }
        Bundle bundle;
        switch (tag) {
            case HttpStaticApi.HTTP_LF_GROUP_NEW_LIST:
                bundle = ParserUtil.parserGroupNewList(resultString);
                if (isResultOk) {
                    ArrayList<HashMap<String, Object>> data = (ArrayList<HashMap<String, Object>>) bundle.getSerializable("data");
                    // A null data value leaves the list untouched. Otherwise isReflush replaces
                    // every row; when isReflush is false, isComment patches one row and its
                    // absence appends the page.
                    if (data != null) {
                        if (isReflush) {
                            list.clear();
                            list.addAll(data);
                            // 刷新
                            adapter.notifyDataSetChanged();
                        } else {
                            // 如果是评论刷新，就用刷新回来的数据替换掉原来对应的条目，否则追加数据

                            if (isComment) {
                                // Patch example: current_position 45 and pageSize 20 give index 45
                                // % 20 = 5, so item 5 of the returned page replaces list[45], but
                                // only if the page has more than 5 rows.
                                if (current_position % pageSize < data.size()) {
                                    list.set(current_position, data.get(current_position % pageSize));
                                }
                            } else {
                                list.addAll(data);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Only a failed load-more rolls back, and the > 1 check keeps pageIndex at 1
                    // or above. Example: pageIndex 3 after a pull-up fails and becomes 2.
                    if (!isReflush && !isComment && pageIndex > 1)
                        pageIndex -= 1;
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_COMMENT:
                bundle = ParserUtil.parserComment(resultString);
                if (isResultOk) {
                    // Copies the returned comment fields into a new map with the same keys as the
                    // entries of the row's commentList.
                    String commentId = bundle.getString("commentId");
                    String newsId = bundle.getString("newsId");
                    String commentUserId = bundle.getString("commentUserId");
                    String repliedUserId = bundle.getString("repliedUserId");
                    String repliedCommentId = bundle.getString("repliedCommentId");
                    String repliedUserName = bundle.getString("repliedUserName");
                    String content = bundle.getString("content");
                    String crType = bundle.getString("crType");
                    String userType = bundle.getString("userType");
                    String certificationStatus = bundle.getString("certificationStatus");
                    String ReleaseTime = bundle.getString("releaseTime");
                    String commentUserName = bundle.getString("commentUserName");
                    String commentUserHeadImage = bundle.getString("commentUserHeadImage");
                    String ct = bundle.getString(ParserUtil.CT);

                    ToastUtil.makeShortText(this, "评论成功");
                    // These flags make the next post-list reply patch only the row at
                    // current_position, which is how the reload in addCommentNumberEvent is
                    // merged.
                    isReflush = false; //是否全部刷新设为否
                    isComment = true; //是否是评论刷新设为是
                    HashMap<String, Object> hashMap = list.get(current_position);
                    ArrayList<HashMap<String, Object>> commentList = (ArrayList<HashMap<String, Object>>) hashMap.get("commentList");
                    // commentCount is read through toString, so it works whether it is stored as a
                    // String or an Integer; this path stores an Integer, while
                    // addCommentNumberEvent stores a String.
                    int commentCount = Integer.valueOf(hashMap.get("commentCount").toString());
                    commentCount = commentCount + 1;
                    hashMap.put("commentCount", commentCount);
                    // 加入数据对象
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("commentId", commentId);
                    map.put("newsId", newsId);
                    map.put("commentUserId", commentUserId);
                    map.put("repliedUserId", repliedUserId);
                    map.put("releaseTime", ReleaseTime);
                    map.put("repliedUserName", repliedUserName);
                    map.put("repliedCommentId", repliedCommentId);
                    map.put("content", content);
                    map.put("crType", crType);
                    map.put("commentUserName", commentUserName);
                    map.put("commentUserHeadImage", commentUserHeadImage);
                    map.put("certificationStatus", certificationStatus);
                    map.put("userType", userType);
                    map.put(ParserUtil.CT, ct);


                    // Keeps the preview at three comments by dropping the entry at index 1 before
                    // appending, so the first comment stays. Example: [a, b, c] plus d becomes [a,
                    // c, d].
                    if (commentList.size()>=3){commentList.remove(1);}
                    commentList.add(map);
                    // 刷新适配器
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_SHARE:
                bundle = ParserUtil.parserShare(resultString);
                if (isResultOk) {
                    ToastUtil.makeShortText(this, "分享成功");
                    // The try/catch absorbs a missing or non-numeric shareCount, so the success
                    // toast still shows but the count is not updated. shareCount is written back
                    // as a String.
                    try {
                        // 分享量加一
                        String shareCountStr = list.get(current_position).get("shareCount").toString();
                        int shareCount = Integer.parseInt(shareCountStr);
                        shareCount++;
                        list.get(current_position).put("shareCount",
                                shareCount + "");
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_SUPPORT:
                bundle = ParserUtil.parserBase(resultString);
                if (isResultOk) {
                    try {
                        // Flips the row using isSupport as captured at tap time: "0" becomes liked
                        // with supportCount + 1, and "1" becomes unliked with supportCount - 1.
                        // supportCount is written back as an Integer. Example: count 7 with
                        // isSupport "0" becomes isSupport "1" with count 8.
                        if (isSupport.equals("0")) {
                            list.get(current_position).put("isSupport", "1");
                            int support_count = Integer.parseInt(list.get(current_position).get("supportCount").toString());
                            support_count++;
                            list.get(current_position).put("supportCount", support_count);
                        } else if (isSupport.equals("1")) {
                            list.get(current_position).put("isSupport", "0");
                            int support_count = Integer.parseInt(list.get(current_position).get("supportCount").toString());
                            support_count--;
                            list.get(current_position).put("supportCount", support_count);
                        }
                        // 刷新适配器
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;


            case HttpStaticApi.HTTP_ATTENTION:// 关注
                bundle = ParserUtil.parserLfIndexSet(resultString);
                if (isResultOk) {
                    isFollow = 1;
                    // Every row by the same author is updated, not just the tapped one, so all of
                    // that author's posts show the new follow state. Example: three posts by one
                    // author all switch isAttention to "1".
                    String idStr = list.get(current_position).get("userId").toString();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).get("userId").equals(idStr)) {
                            list.get(i).put("isAttention", isFollow + "");
                        }
                    }
                    adapter.notifyDataSetChanged();
                    ToastUtil.makeLongText(this, "关注成功");
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_CANCELATTENTION:// 取消关注
                // The cancel-follow reply is parsed only on failure, to read the message.
                if (isResultOk) {
                    isFollow = 0;
                    String idStr = list.get(current_position).get("userId").toString();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).get("userId").equals(idStr)) {
                            list.get(i).put("isAttention", isFollow + "");
                        }
                    }
                    adapter.notifyDataSetChanged();
                    ToastUtil.makeLongText(this, "取消关注");
                } else {
                    bundle = ParserUtil.parserBase(resultString);
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.GROUP_BANNER_LIST:
                bundle = ParserUtil.parserGroupBannerList(resultString);
                if (isResultOk) {
                    ArrayList<HashMap<String, String>> data = (ArrayList<HashMap<String, String>>) bundle.getSerializable("data");
                    // The indicator is rebuilt before the empty check, so an empty reply clears
                    // the dots as well as hiding the banner.
                    initIndicator(data);
                    if (data == null || data.size() == 0) {
                        viewpager.setVisibility(View.GONE);
                    } else {
                        viewpager.setVisibility(View.VISIBLE);
                        if (this.bannerViewed == null || this.bannerViewed.length < data.size()) {
                            this.bannerViewed = new boolean[data.size()];
                        }
                        // imgList is cleared and refilled in place rather than replaced, because
                        // ImagePagerAdapter holds this same list object.
                        imgList.clear();
                        imgList.addAll(data);
                        // 图片轮播
                        pagerAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }

                break;
            case HttpStaticApi.GROUP_BTN_LIST:
                bundle = ParserUtil.parserGroupBtnList(resultString);
                if (isResultOk) {
                    ArrayList<HashMap<String, String>> data = (ArrayList<HashMap<String, String>>) bundle.getSerializable("data");
                    if (data == null || data.size() == 0) {
                        // INVISIBLE rather than GONE, so the button keeps its space in the header.
                        tv_group_own.setVisibility(View.INVISIBLE);
                    } else {

                        tv_group_own.setVisibility(View.VISIBLE);
                        // Only the first entry is used. Its image is drawn into tv_group_own
                        // through bitmapUtils, and the click listener captures that entry.
                        final HashMap<String, String> map = data.get(0);
                        // 显示图标
                        final String is_img = map.get("image");
                        MyApplication.getInstance();
                        MyApplication.bitmapUtils.display(tv_group_own, HttpUrlConfig.BASE_IMG_URL+is_img);
                        tv_group_own.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Click routing by type: "1" opens ActivityChampionship with
                                // businessId as typeId; "0" sets intentType 1 and sends
                                // isFristStock, whose reply leads to ActivityMyStock; any other
                                // non-empty type only sends a statistics request. An empty type
                                // does nothing.
                                String type = map.get("type");
                                String businessId = map.get("businessId");
                                if (TextUtils.isEmpty(type)) {
                                    return;
                                }
                                 if (type.equals("1")) {
                                    Intent intent = new Intent(ActivityGroupDynamic.this, ActivityChampionship.class);
                                    intent.putExtra("typeId", businessId);
                                    intent.putExtra("groupId", groupId);
                                    startActivity(intent);
                                } else if (type.equals("0")) {
                                     intentType = 1;
                                    RequestMethod.isFristStock(ActivityGroupDynamic.this, ActivityGroupDynamic.this, userId, token);//我的投资

                                } else {
                                     RequestMethod.statisticSave(ActivityGroupDynamic.this, ActivityGroupDynamic.this, userId, "18", groupId, "", "", "");//统计

                                     }
                            }
                        });
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }

                break;

            case HttpStaticApi.GROUP_NOTICE_LIST:
                bundle = ParserUtil.parserGroupNoticeList(resultString);
                if (isResultOk) {
                    ArrayList<HashMap<String, String>> data = (ArrayList<HashMap<String, String>>) bundle.getSerializable("data");
                    // The notice bar drops only when the reply has entries; an empty reply leaves
                    // the bar's visibility and text as they were.
                    if (data != null && data.size() != 0) {
                        downNotictionLayout();
                        textList.clear();
                        textList.addAll(data);
                        textAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.IS_FIRST_STOCK:
                if (isResultOk) {
                    // A data value of "true" shows StockDialog before the stock screen opens; any
                    // other non-null value opens the screen chosen by intentType directly; null
                    // does nothing.
                    Bundle isFirstStockBundle = ParserUtil.parserIsFirstStock(resultString);
                    String result = isFirstStockBundle.getString("data");
                    if (result != null) {
                        if (result.equals("true")) {
                            //相应的Dialog
                            if (stockDialog == null) {
                                stockDialog = new StockDialog(this, R.style.MyDialogStyle);
                                // The listener reads intentType when ok() is tapped, not when the
                                // dialog is built, so the reused dialog follows the most recent
                                // banner or button tap.
                                stockDialog.setItemClickListener(new StockDialog.StockDialogItemClickListener() {

                                    Intent intent;

                                    @Override
                                    public void ok() {
                                        if (intentType == 1) {
                                            intent = new Intent(ActivityGroupDynamic.this, ActivityMyStock.class);
                                        } else if (intentType == 2) {
                                            intent = new Intent(ActivityGroupDynamic.this, ActivityStockRanking.class);
                                        }
                                        intent.putExtra("groupId", groupId);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void cancel() {
                                    }

                                    @Override
                                    public void agreement() {
                                        // The agreement link opens ActivityUserAgreement with type
                                        // "15" and a fixed title.
                                        intent = new Intent(ActivityGroupDynamic.this, ActivityUserAgreement.class);
                                        intent.putExtra("type", "15");
                                        intent.putExtra("title", "金融街模拟股票大赛规则");
                                        startActivity(intent);
                                    }
                                });
                                stockDialog.show();
                            } else {
                                stockDialog.show();
                            }

                        } else {
                            Intent intent = null;
                            if (intentType == 1) {
                                intent = new Intent(ActivityGroupDynamic.this, ActivityMyStock.class);
                            } else if (intentType == 2) {
                                intent = new Intent(ActivityGroupDynamic.this, ActivityStockRanking.class);
                            }
                            intent.putExtra("groupId", groupId);
                            startActivity(intent);
                        }
                    }
                } else {
                    bundle = ParserUtil.parserBase(resultString);
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
        }
    }

    public void downNotictionLayout() {
        // Plays the drop animation only when the notice bar is GONE, so repeated notice replies do
        // not replay it. The 50 dp, 200 ms DropDownAnim is created on first use and reused
        // afterwards.
        if (notion_layout != null && notion_layout.getVisibility() == View.GONE) {
            if (animationDown == null) {
                animationDown = new DropDownAnim(notion_layout,
                        DisplayUtil.dip2px(this, 50), true);
                animationDown.setDuration(200);
            }
            notion_layout.startAnimation(animationDown);
        }
    }

    public void upNotictionLayout() {
        // Mirror of downNotictionLayout: plays only when the bar is VISIBLE, using the false
        // direction flag.
        if (notion_layout != null && notion_layout.getVisibility() == View.VISIBLE) {
            if (animationUp == null) {
                animationUp = new DropDownAnim(notion_layout,
                        DisplayUtil.dip2px(this, 50), false);
                animationUp.setDuration(200);
            }
            notion_layout.startAnimation(animationUp);
        }
    }

    /**
     * 接收发表圈子动态返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    final Intent data) {
        // The reload depends only on the returned intent carrying a data extra; resultCode is not
        // checked. It resets to page 1 with isReflush set, so the reply replaces the list. It
        // reuses userId, groupId and version from the last getData call and shows no wait dialog.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SEND_GROUP_DYNAMIC) {
            if (data != null && data.hasExtra("data")) {
                isReflush = true;
                pageIndex = 1;
                RequestMethod.getGroupNewList(ActivityGroupDynamic.this, ActivityGroupDynamic.this, userId, groupId, version, pageIndex + "", pageSize + "");
            }
        }
    }

    /**
     * Banner pages as plain ImageViews, created on demand in instantiateItem and removed in
     * destroyItem. Each page is its own key object, which isViewFromObject compares by identity.
     */
    class ImagePagerAdapter extends PagerAdapter {
        List<HashMap<String, String>> list = null;

        private ImagePagerAdapter(ArrayList<HashMap<String, String>> list) {
            this.list = list;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Reads the outer imgList, which is the same object as this adapter's list.
            return imgList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page fills the pager and stretches its image with FIT_XY; the stored image
            // value is passed to ImageUtils.setImage as it is.
            ImageView iv_adv_item = new ImageView(ActivityGroupDynamic.this);
            iv_adv_item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            iv_adv_item.setScaleType(ImageView.ScaleType.FIT_XY);
            HashMap<String, String> advHashMap = list.get(position);
            if (advHashMap.containsKey("image")) {
                String image = advHashMap.get("image");
                ImageUtils.setImage(image, iv_adv_item);
            }
            iv_adv_item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (imgList == null) {
                        return;
                    } else {
                        // The entry is looked up again in imgList when the page is clicked, using
                        // the position captured when the page was built.
                        HashMap<String, String> hashMap = imgList.get(position);
                        String type = hashMap.get("type");
                        String bannerId = hashMap.get("bannerId");
                        final String uid = UserInfoUtil.init(ActivityGroupDynamic.this).getUserInfo().getUid();

                        // Routing by type: "0" shows title and content in ActivityUserAgreement;
                        // "1" opens a web page after a login check; "2" opens ActivityChampionship
                        // with businessId; "3" opens ActivityGameDetail with gameId; "4" and "5"
                        // run the first-stock check with intentType 1 or 2. An empty or unknown
                        // type does nothing.
                        if (TextUtils.isEmpty(type)) {
                            return;
                        } else {
                            // 打开活动内页
                            if (type.equals("0")) {
                                String title = hashMap.get("title");
                                String content = hashMap.get("content");
                                Intent intent = new Intent(ActivityGroupDynamic.this, ActivityUserAgreement.class);
                                intent.putExtra("title", title);
                                intent.putExtra("content", content);
                                startActivity(intent);
                            }
                            // 打开H5界面
                            else if (type.equals("1")) {
                                // 判断是否登录，没有登录就跳转到登录界面，否则继续
                                if (!UserInfoUtil.init(ActivityGroupDynamic.this).getIsLogin(ActivityGroupDynamic.this)) {
                                    Intent intent = new Intent(ActivityGroupDynamic.this, LoginActivity.class);
                                    startActivity(intent);
                                    return;
                                }
                                String url = hashMap.get("url");
                                // url must be non-null, because the StringBuilder constructor
                                // throws on null.
                                StringBuilder sb = new StringBuilder(url);
                                // 第一个参数，是否有问号
                                if (!url.contains("?")) {
                                    sb.append("?");
                                } else {
                                    sb.append("&");
                                }
                                sb.append("appKey=" + UserInfoUtil.init(ActivityGroupDynamic.this).getUserInfo().getPhone()).append("&").append("userId=" + uid);
                                String title = hashMap.get("title");
                                Intent intent = new Intent(ActivityGroupDynamic.this, WebActivity.class);
                                // Both the extended and the original url are passed, together with
                                // title, content and image for sharing from the web screen.
                                intent.putExtra("url", sb.toString());// 地址
                                intent.putExtra("originalUrl", url);// 原始地址
                                intent.putExtra("canShare", true);
                                intent.putExtra("title", title);
                                intent.putExtra("content", hashMap.get("content"));
                                intent.putExtra("img", hashMap.get("image"));
                                startActivity(intent);
                            }
                            // 打开联盟界面
                            else if (type.equals("2")) {
                                String leagueId = hashMap.get("businessId");
                                Intent intent = new Intent(ActivityGroupDynamic.this, ActivityChampionship.class);
                                intent.putExtra("typeId", leagueId);
                                intent.putExtra("groupId", groupId);
                                startActivity(intent);
                            }
                            // 打开比赛详情界面
                            else if (type.equals("3")) {
                                String gameId = hashMap.get("businessId");
                                Intent intent = new Intent(ActivityGroupDynamic.this, ActivityGameDetail.class);
                                intent.putExtra("backIntoActivityChampionship", true);
                                intent.putExtra("groupId", groupId);
                                intent.putExtra("gameId", gameId);
                                startActivity(intent);

                            } else if (type.equals("4")) {
                                intentType = 1;
                                // Uses the local uid but the token field, which getData sets.
                                RequestMethod.isFristStock(ActivityGroupDynamic.this, ActivityGroupDynamic.this, uid, token);

                            } else if (type.equals("5")) {
                                intentType = 2;
                                RequestMethod.isFristStock(ActivityGroupDynamic.this, ActivityGroupDynamic.this, uid, token);
                            }
                        }
                    }
                }
            });
            container.addView(iv_adv_item);
            return iv_adv_item;
        }
    }

    /**
     * 点赞、取消点赞
     */
    @Subscriber(tag = "edit_support_from_group_dynamic")
    public void editSupportEvent(EventBusBean editSupportEvent) {
        // Event-bus counterpart of the support reply, for a like changed on another screen. It
        // reads isSupport from the row at current_position itself, flips it and moves supportCount
        // by one, then removes the sticky event under the same tag so it is not delivered again.
        String isSupport = list.get(current_position).get("isSupport").toString();
        if (isSupport.equals("0")) {
            list.get(current_position).put("isSupport", "1");
            int com_like_count = Integer.parseInt(list.get(current_position).get("supportCount").toString());
            com_like_count++;
            list.get(current_position).put("supportCount", com_like_count);
        } else if (isSupport.equals("1")) {
            list.get(current_position).put("isSupport", "0");
            int com_like_count = Integer.parseInt(list.get(current_position).get("supportCount").toString());
            com_like_count--;
            list.get(current_position).put("supportCount", com_like_count);
        }
        // 刷新适配器
        adapter.notifyDataSetChanged();
        EventBus.getDefault().removeStickyEvent(editSupportEvent.getClass(),
                "edit_support_from_group_dynamic");
    }

    /**
     * 关注、取消关注
     */
    @Subscriber(tag = "group_attention_relush_from_person")
    public void editAttentionEvent(EventBusBean attentionEvent) {
        // Toggles isFollow and writes it only to the row at current_position, unlike the follow
        // reply, which updates every row by the same author; the sticky event is then removed.
        if (isFollow == 0) {
            isFollow = 1;
        } else {
            isFollow = 0;
        }
        list.get(current_position).put("isAttention", isFollow + "");
        adapter.notifyDataSetChanged();
        EventBus.getDefault().removeStickyEvent(attentionEvent.getClass(),
                "group_attention_relush_from_person");
    }

    /**
     * 评论数加一
     */
    @Subscriber(tag = "add_comment_number_from_group_dynamic")
    public void addCommentNumberEvent(EventBusBean addCommentEvent) {
        // Bumps the current row's commentCount at once, stored as a String, then sets isComment
        // and reloads page current_page so the reply can overwrite that row with server data.
        // Example: current_position 45 reloads page 3, and that page's item 5 is the candidate for
        // list[45].
        int com_comment_count = Integer.parseInt(list.get(current_position)
                .get("commentCount").toString());
        com_comment_count++;
        list.get(current_position).put("commentCount", com_comment_count + "");
        isComment = true;
        RequestMethod.getGroupNewList(this, this, userId, groupId, version, current_page + "", pageSize + "");

        adapter.notifyDataSetChanged();
        EventBus.getDefault().removeStickyEvent(addCommentEvent.getClass(),
                "add_comment_number_from_group_dynamic");
    }

    @Override
    public void onComments(int position, String userId, String userName,
                           String type, String newsId, String repliedUserId,
                           String repliedCommentId, String content) {

        // 当前点击Item位置
        current_position = position;
        // 当前页码
        current_page = current_position / pageSize + 1;
        // Handles a reply typed inside a post's comment list. current_position and current_page
        // are updated first for the HTTP_COMMENT reply, and the comment is sent with the current
        // user as commenter and the given replied user and comment ids. It always shows the wait
        // dialog, and nothing is sent unless all six values pass noArrayNull.
        String uid = UserInfoUtil.init(this).getUserInfo().getUid();
        String usertoken = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        if (Utils.noArrayNull(uid, usertoken, repliedCommentId, newsId, repliedUserId, content)) {
            showWaitDialog();
            RequestMethod.comment(this, this, uid,
                    usertoken, type, newsId, uid, repliedUserId,
                    repliedCommentId, content);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both self-reposting runnables so no banner or notice advance fires after
        // destroy. Both handlers are created in onCreate, through setData, so they exist by this
        // point.
        handler.removeCallbacks(runnable);
        handler2.removeCallbacks(runnable2);
    }
}

/*
 * Shows one user's profile page as a pull-to-refresh list. Two header views come first: a profile
 * card and a two-tab switcher. Below them the rows are either that user's paged posts or a single
 * stock-position entry. Profile, post and position data are requested through RequestMethod with
 * this activity as listener, and every response returns through result(), which switches on the
 * flag, parses with ParserUtil and updates fields and views. list holds posts, rewardInfoList
 * holds the position entry, and listAll is the adapter's list, refilled from one of them according
 * to currentLine. current_position, set by item and comment callbacks, marks the post that later
 * share, like and comment responses change in place.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.bean.FriendBean;
import com.obbero.lifefinancialstreet.bean.RewardUserStockBean;
import com.obbero.lifefinancialstreet.bean.Tag;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.CircleCommentsListener;
import com.obbero.lifefinancialstreet.listener.EaseLoginLisener;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.InputUtils;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.SharedPreferencesUtil;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityPersonHomePageAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.contact.ActivityChooseFriends;
import com.obbero.lifefinancialstreet.view.contact.ChatActivity;
import com.obbero.lifefinancialstreet.view.customview.AddContactDialog;
import com.obbero.lifefinancialstreet.view.customview.CommentDialog;
import com.obbero.lifefinancialstreet.view.customview.FlowLayout;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.PopupMenu;
import com.obbero.lifefinancialstreet.view.customview.ReportDialog;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.mine.MyTagsActivity;
import com.obbero.lifefinancialstreet.view.stock.ActivityStockSubscribe;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 个人主页
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ActivityPersonHomePage extends BaseActivity implements ListItemClickListener, View.OnClickListener,
        TitleBar.TitleBarClickListener, RequestListener, PullToRefreshBase.OnRefreshListener2<ListView>,
        CircleCommentsListener, CommentDialog.ItemClickListener, MyDialog.ItemClickListener,
        AbsListView.OnScrollListener {

    /**
     * Request code for MyTagsActivity; onActivityResult reloads the page through setData when that
     * screen returns RESULT_OK.
     */
    private final static int REQUEST_ADD_MY_TAGS = 1;
    private TitleBar title_bar;
    private ImageView left_iv;
    private PullToRefreshListView listview;
    /**
     * Posts of the viewed user, one HashMap per post. A refresh replaces it and a load-more
     * appends to it. Post positions from the adapter index into it, so it must stay aligned with
     * listAll while tab 1 is shown.
     */
    private ArrayList<HashMap<String, Object>> list;
    /**
     * Holds the position-info entry, a map with "bean" (a RewardUserStockBean) and "type" "3".
     * Each REWARD_STOCK_USER_INFO response clears it and adds one map.
     */
    private ArrayList<HashMap<String, Object>> rewardInfoList;
    /**
     * The adapter was built on this exact instance, so it is only cleared and refilled from list
     * or rewardInfoList, never reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<HashMap<String, Object>> listAll;
    private ArrayList<Boolean> state_list;
    private ActivityPersonHomePageAdapter adapter;

    /**
     * Profile card header; added to the inner ListView before header_stop.
     */
    private View header_view;
    /**
     * Tab row header (tv1, tv2 and an underline) that scrolls with the list; a second copy in the
     * activity layout is shown pinned by onScroll.
     */
    private View header_stop;

    private ImageView iv_icon;
    private RoundImageView head_image_iv;
    private TextView name_tv;
    private TextView real_name_tv, tv1, tv2;
    /**
     * Tab labels from the activity layout rather than from header_stop; they share the ids
     * R.id.tv1 and R.id.tv2, so onClick handles both copies with one case each.
     */
    private TextView tv1_stop, tv2_stop;
    private TextView company_name_tv;
    private TextView tv_building;
    private TextView tv_job_and_business;

    private LinearLayout layout_uncertification;
    private TextView tv_uncertification_prompt;
    private TextView tv_add_tags;
    private FlowLayout flow_layout;
    private TextView right_tv;
    private RelativeLayout layout_send_message;
    private TextView tv_send_message;
    private TextView attention_count_tv;
    private TextView fans_count_tv;

    private TextView tv_phone;
    private TextView tv_email;

    /* 请求返回值相关变量 */
    private String userId;
    /**
     * Set to the current uid in comments() and sent as the commenting user.
     */
    private String commentUserId;
    private String token;
    private String headImageUrl;
    private String realName;
    private String name;
    private String newsId;
    private String industryName;
    private String positionName;
    private String companyName;
    private String content;// 评论内容
    private String fansCount;
    /**
     * 0 means the current user does not follow the viewed user; any other value means they do. It
     * picks follow or unfollow on an iv_attention tap and is set by the other-profile response and
     * by the follow responses.
     */
    private int isFollow;
    /**
     * 1 means the two users are friends. It chooses the title-bar menu or the report dialog, chat
     * or add-friend, and whether phone and email are shown.
     */
    private int isFriend;
    /**
     * The tapped post's "isSupport" value, captured at the like tap; the HTTP_SUPPORT response
     * flips the row according to this captured value rather than re-reading the row.
     */
    private String isSupport;

    private LocalBroadcastManager localBroadcastManager;
    /**
     * Id whose posts are listed, read from the "userId" extra in getPersonListData.
     */
    private String showUserId;
    private UserInfoBean userInfo;

    /**
     * EventBus tag for addCommentNumberEvent, which adds one to the comment count of the post at
     * current_position.
     */
    private final String TAG_ADD_COMMENT_NUMBER_FROM_PERSONHOMEPAGE = "add_comment_number_from_personhomepage";
    /**
     * EventBus tag for editSupportEvent, which toggles the like state of the post at
     * current_position.
     */
    private final String TAG_EDIT_SUPPORT_FROM_PERSONHOMEPAGE = "edit_support_from_personhomepage";
    /**
     * 1-based page number. It is reset to 1 on resume and pull-down, incremented on pull-up, and
     * stepped back when a load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Page length for the posts request; result() also uses it to map a post's position onto an
     * index within one returned page.
     */
    private int pageSize = 20;

    /**
     * Uid of the profile being viewed, read from the "userId" intent extra; it stays null when the
     * extra is absent.
     */
    private String pk;
    /**
     * When true, the next HTTP_PERSON_LIST response replaces list; when false, it appends or, with
     * isComment, replaces one row.
     */
    private boolean isReflush = true;
    /**
     * Sent as the "flag" extra to the post and event detail screens; nothing here changes it from
     * 2.
     */
    private int flag = 2;

    private BroadcastReceiver receiver;
    /**
     * Viewed user's phone from the profile response; the tv_phone dialog dials it.
     */
    private String phone;
    /**
     * "0" lets non-friends see phone and email; any other value shows the friends-only text to
     * them.
     */
    private String privated;
    private PopupMenu popupMenu;

    private MyDialog removeFriendDialog;

    /**
     * Measured width of the tab underline, read again on every tab switch so it reflects the
     * laid-out size.
     */
    private int lineWidth;
    /**
     * Selected tab: 1 shows posts, 2 shows position info. It decides which request
     * getPersonListData sends and which responses refill listAll.
     */
    private int currentLine = 1;
    private ImageView iv_bottom_line, iv_bottom_line_stop;
    private int current_visible_item = 1;

    private boolean isLocked;

    /**
     * "0" asks the server to like and "1" to unlike; copied from isSupport in onItemClick.
     */
    private String support_type;

    /**
     * 举报dialog
     */
    private ReportDialog reportDialog;
    /**
     * Viewed user's certification status from the other-profile response; the chat button uses it
     * to decide whether to pass the peer's real name.
     */
    private String certificationStatus;
    /**
     * Pinned title and tab bar in the activity layout; onScroll shows it once the headers have
     * scrolled off.
     */
    private RelativeLayout rl_person_title;
    /**
     * When true, a list response that is not a refresh replaces only the row at current_position.
     * The comment response and addCommentNumberEvent set it, and pull-up clears it.
     */
    private boolean isComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_home_page);
        // The logged-in user is read once here; userInfo later supplies chat extras and the
        // default add-friend message.
        userInfo = UserInfoUtil.init(this).getUserInfo();
        userId = userInfo.getUid();
        token = userInfo.getUsertoken();
        // Order matters: initView finds the views and sets pk, setData needs listview and pk, and
        // setListener needs every view already found.
        initView();
        setData();
        setListener();
        // The receiver stays registered until onDestroy.
        registerBroadcastReceiver();
    }

    /**
     * Runs on every return to the foreground, so the profile and first page reload without a wait
     * dialog, for example after leaving a detail screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resetting isReflush and pageIndex makes the reply replace list with page 1 instead of
        // appending to it.
        isReflush = true;
        pageIndex = 1;
        PullToRefreshViewUtils.setDataTime(this, listview);
        getUserInfo();
        getPersonListData(false);
    }

    /**
     * Listens on the app's local broadcasts for contact additions and removals so the friend state
     * shown here stays current.
     */
    private void registerBroadcastReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_contact_chanaged_user_added");
        intentFilter.addAction("action_contact_chanaged_user_delete");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Either action means the contact list changed; the "username" extra names the
                // affected user.
                if (intent.getAction() == "action_contact_chanaged_user_added"
                        || intent.getAction() == "action_contact_chanaged_user_delete") {
                    // 有好友添加或删除
                    String userId = intent.getStringExtra("username");
                    // Only a change involving the viewed user triggers a reload, which refreshes
                    // isFriend and the button label.
                    if (pk.equals(userId)) {
                        // 刷新用户资料
                        getUserInfo();
                    }
                }
            }
        };
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    private void initView() {
        rl_person_title = (RelativeLayout) findViewById(R.id.rl_person_title);
        title_bar = (TitleBar) findViewById(R.id.title_bar);
        listview = (PullToRefreshListView) findViewById(R.id.listView1);
        PullToRefreshViewUtils.setText(listview, this, PullToRefreshViewUtils.BOTH);
        // Inflated without a parent; ListView supplies layout params when the view is added as a
        // header.
        header_view = getLayoutInflater().inflate(R.layout.activity_friend_home_page_header, null);
        header_stop = getLayoutInflater().inflate(R.layout.activity_friend_home_page_header_stop, null);
        iv_bottom_line = (ImageView) header_stop.findViewById(R.id.iv_bottom_line);
        // This underline and tv1_stop/tv2_stop come from the activity layout (the pinned bar), not
        // from header_stop, though they share ids.
        iv_bottom_line_stop = (ImageView) findViewById(R.id.iv_bottom_line);
        tv1 = (TextView) header_stop.findViewById(R.id.tv1);
        tv2 = (TextView) header_stop.findViewById(R.id.tv2);

        tv1_stop = (TextView) findViewById(R.id.tv1);
        tv2_stop = (TextView) findViewById(R.id.tv2);
        iv_icon = (ImageView) header_view.findViewById(R.id.iv_icon);
        head_image_iv = (RoundImageView) header_view.findViewById(R.id.iv_head);
        name_tv = (TextView) header_view.findViewById(R.id.tv_name);
        real_name_tv = (TextView) header_view.findViewById(R.id.tv_nickName);
        company_name_tv = (TextView) header_view.findViewById(R.id.tv_company);
        iv_attention = (ImageView) header_view.findViewById(R.id.iv_attention);
        tv_building = (TextView) header_view.findViewById(R.id.tv_building);
        tv_job_and_business = (TextView) header_view.findViewById(R.id.tv_job_and_business);
        layout_uncertification = (LinearLayout) header_view.findViewById(R.id.layout_uncertification);
        tv_uncertification_prompt = (TextView) header_view.findViewById(R.id.tv_uncertification_prompt);
        tv_add_tags = (TextView) header_view.findViewById(R.id.tv_add_tags);
        flow_layout = (FlowLayout) header_view.findViewById(R.id.flow_layout);

        left_iv = (ImageView) findViewById(R.id.left_iv);
        right_tv = (TextView) findViewById(R.id.right_tv);
        attention_count_tv = (TextView) header_view.findViewById(R.id.attention_count_tv);
        fans_count_tv = (TextView) header_view.findViewById(R.id.fans_count_tv);
        tv_phone = (TextView) header_view.findViewById(R.id.tv_phone);
        tv_email = (TextView) header_view.findViewById(R.id.tv_email);
        tv_send_message = (TextView) findViewById(R.id.send_message_tv);
        layout_send_message = (RelativeLayout) findViewById(R.id.send_message_layout);
        popupMenu = new PopupMenu(this);
        title_bar.setTitle_text("");

        // Headers are added here, before setData calls setAdapter; older ListView versions require
        // headers to be added before the adapter is set.
        listview.getRefreshableView().addHeaderView(header_view);
        listview.getRefreshableView().addHeaderView(header_stop);
        // Viewing one's own profile hides the private-letter, follow, send-message and title-bar
        // actions.
        if (getIntent().hasExtra("userId")) {
            pk = getIntent().getStringExtra("userId");
            if (pk.equals(userId)) {
                right_tv.setVisibility(View.GONE);
                iv_attention.setVisibility(View.GONE);
                layout_send_message.setVisibility(View.GONE);
                title_bar.setRightVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the three lists and the adapter from scratch, then starts the initial loads. It runs
     * again after tags are edited, which discards loaded pages and starts over at whatever
     * pageIndex holds.
     */
    private void setData() {

        list = new ArrayList<HashMap<String, Object>>();
        rewardInfoList = new ArrayList<HashMap<String, Object>>();
        listAll = new ArrayList<HashMap<String, Object>>();
        state_list = new ArrayList<Boolean>();
        adapter = new ActivityPersonHomePageAdapter(this, listAll, this, this);
        listview.setAdapter(adapter);

        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        // The first load shows a wait dialog (isFlag true), unlike the onResume and
        // pull-to-refresh loads.
        getUserInfo();
        getPersonListData(true);
        // Position info is fetched once here whatever tab is selected, so rewardInfoList is ready
        // when tab 2 is opened; it is keyed by pk.
        RequestMethod.userStockRewardInfo(this, this, userId, token, pk);
    }

    /**
     * Title-bar right action. A friend gets a popup menu: forward this user's card to a chosen
     * friend, remove the friend, or a toast with the item's value. A non-friend gets the report
     * dialog.
     */
    @Override
    public void rightClick() {
        // 好友显示菜单，非好友显示举报
        if (isFriend == 1) {
            int id = title_bar.getRight_iv().getId();
            popupMenu.showLocation(id);
            // The listener is set again on every tap and replaces the previous one.
            popupMenu.setOnItemClickListener(new PopupMenu.OnItemClickListener() {

                @Override
                public void onClick(PopupMenu.MENUITEM item, String value) {
                    if (item == PopupMenu.MENUITEM.ITEM2) {

                        // ActivityChooseFriends receives the viewed user's card as a FriendBean,
                        // plus type_choose 1 and type_goto_chat true.
                        final Intent intent = new Intent(ActivityPersonHomePage.this, ActivityChooseFriends.class);
                        intent.putExtra("type_choose", 1);
                        intent.putExtra("type_goto_chat", true);
                        FriendBean friendBean = new FriendBean();
                        friendBean.setTrueName(name);
                        friendBean.setNickname(realName);
                        friendBean.setPosition(positionName);
                        friendBean.setIndustry(industryName);
                        friendBean.setCorp(companyName);
                        friendBean.setUserId(pk);
                        intent.putExtra("friend", friendBean);
                        // 登录环信
                        if (!EMClient.getInstance().isLoggedInBefore()) {
                            showWaitDialog();
                            loginEase(new EaseLoginLisener() {

                                @Override
                                public void onLoginSuccess() {
                                    startActivity(intent);
                                }

                                @Override
                                public void onLoginError() {
                                    ToastUtil.makeLongText(ActivityPersonHomePage.this,
                                            "操作失败，您可以通过我-设置中联系我们反馈。");
                                }
                            });
                        } else {
                            startActivity(intent);
                        }

                    } else if (item == PopupMenu.MENUITEM.ITEM3) {
                        showRemoveFriendDialog();
                    } else if (item == PopupMenu.MENUITEM.ITEM4) {
                        ToastUtil.makeLongText(ActivityPersonHomePage.this, value);
                    }
                }

            });

        } else {
            // Created on first use and reused; the report callback only shows a success toast.
            if (reportDialog == null) {
                reportDialog = new ReportDialog(ActivityPersonHomePage.this, R.style.MyDialogStyle);
            }
            reportDialog.show();
            reportDialog.setItemClickListener(new ReportDialog.ReportItemClickListener() {

                @Override
                public void report(String value) {
                    ToastUtil.makeLongText(ActivityPersonHomePage.this, "举报成功！");
                }
            });
        }
    }

    /**
     * Reloads the viewed user's profile. It re-reads pk from the intent, and if uid, token and pk
     * are all present it sends the own-profile request when pk is the current uid and the
     * other-profile request otherwise; result() handles each under its own flag.
     */
    private void getUserInfo() {
        if (getIntent().hasExtra("userId")) {
            pk = getIntent().getStringExtra("userId");
        }
        // 判断是查看自己还是查看别人
        if (Utils.noArrayNull(userId, token, pk)) {
            if (userId.equals(pk)) {
                RequestMethod.getMyInfoDetail(this, this, pk, userId, token);
            } else {
                RequestMethod.getOtherInfoDetail(this, this, pk, userId, token);
            }
        }
    }

    /**
     * Loads the current tab's rows: on tab 1, page pageIndex of the viewed user's posts; on tab 2,
     * the position info again, so pulling on tab 2 refreshes that entry. isFlag shows the wait
     * dialog.
     */
    private void getPersonListData(boolean isFlag) {
        if (getIntent().hasExtra("userId")) {
            showUserId = getIntent().getStringExtra("userId");
        } else {
            // Without a "userId" extra, a fixed literal id is listed instead.
            showUserId = "1840";
        }
        if (StringUtil.isEmpty(userId)) {
            // An empty uid is replaced with "0" so the presence check below passes and the listing
            // is still requested.
            userId = "0";
        }
        if (Utils.noArrayNull(pageIndex + "", pageSize + "", userId, showUserId)) {
            if (isFlag) {
                showWaitDialog();
            }
            if (currentLine == 1) {
                RequestMethod.personList(this, this, showUserId, userId, pageIndex + "", pageSize + "");
            } else {
                RequestMethod.userStockRewardInfo(this, this, userId, token, showUserId);
            }

        }

    }

    // 显示解除好友确认框
    public void showRemoveFriendDialog() {
        if (removeFriendDialog == null) {
            removeFriendDialog = new MyDialog(ActivityPersonHomePage.this, "确定要解除好友关系么", R.style.MyDialog);
        }
        removeFriendDialog.show();
        removeFriendDialog.setItemClickListener(this);
    }

    private void setListener() {
        // head_image_iv is not wired here; result() attaches its click listener once a profile
        // response has arrived.
        left_iv.setOnClickListener(this);
        right_tv.setOnClickListener(this);
        listview.setOnRefreshListener(this);
        tv_add_tags.setOnClickListener(this);
        title_bar.setTopBarClickListener(this);
        iv_attention.setOnClickListener(this);
        layout_send_message.setOnClickListener(this);
        fans_count_tv.setOnClickListener(this);
        attention_count_tv.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv1_stop.setOnClickListener(this);
        tv2_stop.setOnClickListener(this);
        // header_stop gets this activity as listener, but its id has no case in onClick, so a tap
        // on the row outside the labels has no effect.
        header_stop.setOnClickListener(this);
        listview.setOnScrollListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBroadcastReceiver();
    }

    private void unregisterBroadcastReceiver() {
        localBroadcastManager.unregisterReceiver(receiver);
    }

    /**
     * Row actions from the adapter, by type: 1 share, 2 like or unlike, 4 post detail, 5 event
     * detail, 7 comment, 8 subscribe to the user's position. position is stored first because the
     * later share, like and comment responses update that row.
     */
    @Override
    public void onItemClick(int position, int type) {
        this.current_position = position;
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Nothing is done when no rows are shown.
        if (listAll.size() == 0) {
            return;
        }
        // The row map is read from list only on tab 1. On tab 2 map stays empty, so the newsId
        // checks in cases 2, 4 and 5 find nothing.
        if (currentLine == 1) {
            map = list.get(current_position);
        }
        // 点赞和取消点赞，动态或活动类的需要判断用户是否登录
        switch (type) {
            case 1: // 分享
                showShareDialog();
                break;
            case 2: // 点赞
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (map.containsKey("newsId")) {
                        newsId = map.get("newsId").toString();
                    }
                    if (map.containsKey("isSupport")) {
                        isSupport = map.get("isSupport").toString();
                        // support_type mirrors the current state: a post not yet liked (0) is sent
                        // "0" to like, and a liked post (1) is sent "1" to unlike. Any other value
                        // leaves support_type from the previous tap.
                        if (isSupport.equals("0")) { // 由未赞变为赞
                            support_type = "0";
                        } else if (isSupport.equals("1")) { // 由赞变为取消赞
                            support_type = "1";
                        }
                    }
                    support(true);
                } else {
                    gotoLoginActivity();
                }
                break;
            case 4: // 动态详情
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (map.containsKey("newsId")) {
                        newsId = map.get("newsId").toString();
                        Intent intent1 = new Intent(this, ActivityDynamicDetail.class);
                        intent1.putExtra("newsId", newsId);
                        intent1.putExtra("flag", flag);
                        startActivity(intent1);
                    }

                } else {
                    gotoLoginActivity();
                }
                break;
            case 5: // 活动详情
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (map.containsKey("newsId")) {
                        newsId = map.get("newsId").toString();
                        Intent intent1 = new Intent(this, ActivityActivitysDetail.class);
                        intent1.putExtra("newsId", newsId);
                        intent1.putExtra("flag", flag);
                        startActivity(intent1);
                    }
                } else {
                    gotoLoginActivity();
                }
                break;
            case 7: // 评论
                if (!UserInfoUtil.init(this).getIsLogin(this)) {
                    gotoLoginActivity();
                    return;
                }

                showCommentDialog("有什么感想快来说说吧~");
                break;
            // Subscribe: reads the single position entry's bean and opens the subscription screen
            // for pk only when isJoinStock is 1; otherwise a toast says the user has not opened a
            // position.
            case 8:
                // 订阅他的接口，跳转
                if (rewardInfoList.size() != 0) {
                    RewardUserStockBean stockBean = (RewardUserStockBean) rewardInfoList.get(0).get("bean");
                    int isJoinStock = stockBean.getIsJoinStock();
                    if (isJoinStock == 1) {
                        Intent intent = new Intent(this, ActivityStockSubscribe.class);
                        intent.putExtra("userId", pk);
                        intent.putExtra("headImageUrl", headImageUrl);
                        intent.putExtra("realName", realName);
                        startActivity(intent);
                    } else {
                        ToastUtil.makeLongText(this, "对方还未建仓，无法订阅！");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends a follow request for pk when logged in, passing the current uid in both user slots;
     * otherwise opens login. The reply arrives as HTTP_ATTENTION.
     */
    private void attention() {
        if (UserInfoUtil.init(this).getIsLogin(this)) {
            if (Utils.noArrayNull(userId, token, userId, pk)) {
                showWaitDialog();
                RequestMethod.attention(this, this, userId, token, userId, pk);
            }
        } else {
            gotoLoginActivity();
        }

    }

    /**
     * Sends an unfollow request for pk, answered as HTTP_CANCELATTENTION; not logged in opens
     * login.
     */
    private void cancelAttention() {
        if (UserInfoUtil.init(this).getIsLogin(this)) {
            showWaitDialog();
            if (Utils.noArrayNull(userId, token, userId, pk)) {
                RequestMethod.cancelAttention(this, this, userId, token, userId, pk);
            }
        } else {
            gotoLoginActivity();
        }
    }

    private CommentDialog commentDialog;
    private int current_position;
    private ImageView iv_attention;

    /**
     * The dialog is built once with the first hint and reused; later calls only change the hint.
     */
    public void showCommentDialog(String text) {
        if (commentDialog == null) {
            commentDialog = new CommentDialog(this, R.style.MyDialogStyle2, text);
        }
        commentDialog.setItemClickListener(this);
        Window window = commentDialog.getWindow();
        // Zero decor padding plus MATCH_PARENT width stretches the dialog edge to edge, with
        // height wrapping its content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        commentDialog.setHint(text);
        commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                // The keyboard is opened once the dialog is on screen so the input is ready for
                // typing.
                InputUtils.ShowKeyboard(listview, ActivityPersonHomePage.this);
            }
        });
        // Guards against calling show() on a dialog that is already visible.
        if (!commentDialog.isShowing()) {
            commentDialog.show();
        }
    }

    /**
     * Called by CommentDialog when the user submits; content is stored in the field because
     * comments() reads it from there.
     */
    @Override
    public void comment(String content, View view) {
        this.content = content;
        comments(true);
    }

    /**
     * Sends a top-level comment on the post at current_position. It re-reads uid and token, and
     * passes "0" as content type and as the replied user and replied comment, the slots onComments
     * fills for replies.
     */
    private void comments(boolean isFlag) {
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        commentUserId = userId;
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        // If the row has no "newsId", the newsId left from an earlier action is used.
        if (list.get(current_position).containsKey("newsId")) {
            newsId = list.get(current_position).get("newsId").toString();
        }
        if (Utils.noArrayNull(userId, token, "0", newsId, commentUserId, content)) {
            if (isFlag) {
                showWaitDialog();
            }
            RequestMethod.comment(this, this, userId, token, "0", newsId, commentUserId, "0", "0", content);
        }

    }

    /**
     * Sends a like or unlike for newsId with support_type; the HTTP_SUPPORT response then updates
     * the row.
     */
    private void support(boolean isFlag) {
        if (Utils.noArrayNull(userId, token, support_type, newsId)) {
            if (isFlag) {
                showWaitDialog();
            }
            RequestMethod.support(this, this, newsId, support_type, userId, token);
        }

    }

    /**
     * Records a share of newsId on the server; the HTTP_SHARE response adds one to the row's
     * shareCount.
     */
    @Override
    protected void share(boolean isFlag) {
        if (Utils.noArrayNull(userId, token, newsId)) {
            if (isFlag) {
                showWaitDialog();
            }
            RequestMethod.share(this, this, newsId, userId, token);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.iv_attention:
                if (isFollow == 0) {
                    // 关注
                    attention();
                } else {
                    // 取消关注
                    cancelAttention();
                }
                break;
            case R.id.right_tv:
                // 发送私信跳转
                if (getIntent().hasExtra("userId")) {
                    String userId = getIntent().getStringExtra("userId");
                    Intent intent = new Intent(this, ActivitySendPrivateLetter.class);
                    intent.putExtra("receiverUserId", userId);
                    startActivity(intent);
                }
                break;
            case R.id.head_image_iv: {
                // Without an avatar URL a tap does nothing; otherwise the image viewer opens on a
                // one-image list at index 0.
                if (headImageUrl == null || headImageUrl.equals("")) {
                    return;
                }
                ArrayList<String> list = new ArrayList<String>();
                list.add(headImageUrl);
                Intent intent = new Intent(this, ActivityLookBig.class);
                intent.putExtra("image_list", list);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            }
            case R.id.tv_phone:
                // On one's own profile, tapping the phone does nothing.
                if (userId.equals(pk)) {
                    return;
                }
                String desc = null;
                // The number is offered only to friends or when privated is "0", and only if it is
                // not empty; confirming dials it through StringUtil.call.
                if (isFriend == 1 || privated.equals("0")) {
                    if (TextUtils.isEmpty(phone))
                        return;
                    desc = phone;
                } else {
                    return;
                }

                new AlertDialog.Builder(this).setMessage(desc)
                        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                StringUtil.call(ActivityPersonHomePage.this, phone);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                break;
            case R.id.send_message_layout:
                // A friend opens chat; a non-friend gets the add-friend dialog; one's own profile
                // shows a toast instead.
                if (userId.equals(pk)) {
                    ToastUtil.makeShortText(this, "不能添加自己为好友");
                } else {
                    if (isFriend == 1) {
                        final Intent intent = new Intent(this, ChatActivity.class);
                        intent.putExtra("userId", pk);
                        intent.putExtra("myNickName", userInfo.getRealName());
                        intent.putExtra("myAvatarURLPath", userInfo.getImg());
                        intent.putExtra("toNickName", realName);
                        intent.putExtra("toAvatarURLPath", headImageUrl);
                        // Each side's real name goes to the chat screen only when that side's
                        // certification status maps to CertificationStatus.Y.
                        boolean isRealName = CertificationStatus.instanceOf(userInfo.getCertificationStatus()) == CertificationStatus.Y;
                        if (isRealName) {
                            intent.putExtra("myRealName", userInfo.getName());
                        }
                        isRealName = CertificationStatus.instanceOf(certificationStatus) == CertificationStatus.Y;
                        if (isRealName) {
                            intent.putExtra("toRealName", name);
                        }
                        // 登录环信
                        if (!EMClient.getInstance().isLoggedInBefore()) {
                            showWaitDialog();
                            loginEase(new EaseLoginLisener() {

                                @Override
                                public void onLoginSuccess() {
                                    startActivity(intent);
                                }

                                @Override
                                public void onLoginError() {
                                    ToastUtil.makeLongText(ActivityPersonHomePage.this,
                                            "操作失败，您可以通过我-设置中联系我们反馈。");
                                }
                            });
                        } else {
                            startActivity(intent);
                        }
                    } else {
                        showAddContactDialog();
                    }
                }
                break;
            case R.id.fans_count_tv:
                // 查看粉丝列表跳转
                if (getIntent().hasExtra("userId")) {
                    String userId = getIntent().getStringExtra("userId");
                    Intent intent1 = new Intent(this, ActivityFansList.class);
                    intent1.putExtra("userId", userId);
                    startActivity(intent1);
                }
                break;
            case R.id.attention_count_tv:
                // 查看关注列表跳转
                if (getIntent().hasExtra("userId")) {
                    String userId = getIntent().getStringExtra("userId");
                    Intent intent1 = new Intent(this, ActivityFollowList.class);
                    intent1.putExtra("userId", userId);
                    startActivity(intent1);
                }
                break;
            // Both tab-label copies share this id, so the header row and the pinned bar switch
            // tabs the same way.
            case R.id.tv1:
                moveTo(1);
                break;
            case R.id.tv2:
                moveTo(2);
                break;
            case R.id.tv_add_tags:
                Intent it = new Intent(ActivityPersonHomePage.this, MyTagsActivity.class);
                // Started for a result so an edited tag list reloads the page through
                // onActivityResult.
                startActivityForResult(it, REQUEST_ADD_MY_TAGS);
                break;
        }

    }

    /**
     * Switches tabs by refilling listAll from list (1) or rewardInfoList (2) and sliding both
     * underlines from the old tab's offset to the new one.
     */
    private void moveTo(int position) {
        if (position == 1) {
            listAll.clear();
            listAll.addAll(list);
        } else {
            listAll.clear();
            listAll.addAll(rewardInfoList);
        }
        adapter.notifyDataSetChanged();
        lineWidth = iv_bottom_line.getMeasuredWidth();
        // The offset is width times (tab − 1). Example: width 200 and a switch from tab 1 to 2
        // slides the line from 0 to 200 px.
        Animation animation = new TranslateAnimation(lineWidth * (currentLine - 1), lineWidth * (position - 1), 0, 0);
        animation.setDuration(300);
        // fillAfter keeps the line at its end offset after the animation, since its layout
        // position never changes.
        animation.setFillAfter(true);
        iv_bottom_line.startAnimation(animation);
        // One Animation object drives both underlines so the header copy and the pinned copy stay
        // in step.
        iv_bottom_line_stop.startAnimation(animation);
        // Updated last because the animation start above needs the previous tab.
        currentLine = position;
    }

    /**
     * Asks for a friend-request message and sends the request for pk. A new dialog is made on
     * every call, pre-filled with the last message used or, by default, a greeting with the user's
     * own real name.
     */
    private void showAddContactDialog() {
        AddContactDialog contactDialog = new AddContactDialog(this, R.style.MyDialog);
        contactDialog.setItemClickListener(new AddContactDialog.DialogItemClickListener() {

            @Override
            public boolean dialogOk(AddContactDialog dialog) {
                final String input = dialog.getInput();
                // 加好友
                // 登录环信
                if (!EMClient.getInstance().isLoggedInBefore()) {
                    showWaitDialog();
                    loginEase(new EaseLoginLisener() {

                        @Override
                        public void onLoginSuccess() {
                            addFriend(input);
                        }

                        @Override
                        public void onLoginError() {
                            ToastUtil.makeLongText(ActivityPersonHomePage.this, "操作失败，您可以通过我-设置中联系我们反馈。");
                        }
                    });
                } else {
                    addFriend(input);
                }
                return true;
            }

            @Override
            public void dialogCancel() {

            }
        });
        if (!contactDialog.isShowing()) {
            contactDialog.show();
            String contact_list = SharedPreferencesUtil.getInstance(this).getString("add_friend_verrify",
                    "我是" + userInfo.getRealName());
            contactDialog.setInput(contact_list);
        }
    }

    /**
     * Saves the message for the next dialog (an empty one saves the default greeting), sends the
     * contact request through Hyphenate, then reports it to the server.
     */
    private void addFriend(String input) {
        try {
            SharedPreferencesUtil.getInstance(this).putString("add_friend_verrify",
                    !TextUtils.isEmpty(input) ? input : "我是" + userInfo.getRealName());
            // If addContact throws, the server call below is skipped and a failure toast is shown.
            EMClient.getInstance().contactManager().addContact(pk, input);
            RequestMethod.chatAddFriend(ActivityPersonHomePage.this, this, userInfo.getUid(), userInfo.getUsertoken(),
                    pk, input);
        } catch (HyphenateException e) {
            ToastUtil.makeShortText(ActivityPersonHomePage.this, "申请发送失败");
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are acted on; a result from the tags screen rebuilds the page.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_MY_TAGS:
                    setData();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * An image tapped inside the post at position opens the viewer on that post's images, starting
     * at in_position.
     */
    @Override
    public void onItemClick2(int position, int in_position, int value) {
        if (list.get(position).containsKey("images")) {
            ArrayList<String> images = (ArrayList<String>) list.get(position).get("images");
            if (images != null) {
                Intent intent = new Intent(this, ActivityLookBig.class);
                intent.putExtra("image_list", images);
                intent.putExtra("position", in_position);
                startActivity(intent);
            }
        }

    }

    // ===============================分享到各个平台的方法==================================
    @Override
    public void weibo() {
        HashMap<String, Object> map = list.get(current_position);
        String content = map.get("content").toString();
        String url_local = String.format(HttpUrlConfig.h5_stateDetail, map.get("newsId"));
        String imgUrl = null;
        if (map.containsKey("images")) {
            ArrayList<String> list = null;
            list = (ArrayList<String>) map.get("images");
            if (list != null && list.size() > 0) {
                if (!TextUtils.isEmpty(list.get(0))) {
                    imgUrl = HttpUrlConfig.BASE_IMG_URL + list.get(0);
                }
            }

        }
        shareWeibo(content, url_local, imgUrl, null);
    }

    @Override
    public void weixinFriend() {

        HashMap<String, Object> map = list.get(current_position);
        String url_local = String.format(HttpUrlConfig.h5_stateDetail, map.get("newsId"));
        String content = map.get("content").toString();
        // Example: a 120-character post is shared as characters 0–49.
        if (content.length() > 50) {
            content = content.substring(0, 50);
        }

        String imgUrl = "";
        if (map.containsKey("images")) {
            ArrayList<String> list = null;
            list = (ArrayList<String>) map.get("images");
            if (list != null && list.size() > 0) {
                if (!TextUtils.isEmpty(list.get(0))) {
                    imgUrl = HttpUrlConfig.BASE_IMG_URL + list.get(0);
                }
            }

        }
        String icoPath = ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher);
        shareWeixinFriend("Life金融街", content, url_local, imgUrl, icoPath);
    }

    @Override
    public void weixinFriendCircle() {

        HashMap<String, Object> map = list.get(current_position);
        String url_local = String.format(HttpUrlConfig.h5_stateDetail, map.get("newsId"));
        String content = map.get("content").toString();

        if (Utils.isEmpty(content)) {
            content = map.get("realName").toString();
        } else if (content.length() > 50) {
            content = content.substring(0, 50);
        }

        String imgUrl = "";
        if (map.containsKey("images")) {
            ArrayList<String> list = null;
            list = (ArrayList<String>) map.get("images");
            if (list != null && list.size() > 0) {
                if (!TextUtils.isEmpty(list.get(0))) {
                    imgUrl = HttpUrlConfig.BASE_IMG_URL + list.get(0);
                }
            }

        }
        String icoPath = ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher);
        shareWeixinFriendCircle(content, "Life金融街", url_local, imgUrl, icoPath);
    }

    /**
     * Shows the pinned title and tab bar once the list scrolls so that firstVisibleItem reaches 2,
     * and hides it at 1 or less.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 头部滑出后显示悬浮标题栏
        if (firstVisibleItem >= 2) {
            // Visibility is checked first so the many scroll callbacks do not call setVisibility
            // on every frame.
            if (rl_person_title.getVisibility() == View.GONE) {
                rl_person_title.setVisibility(View.VISIBLE);
            }
        } else if (firstVisibleItem <= 1) {
            if (rl_person_title.getVisibility() == View.VISIBLE) {
                rl_person_title.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Pull-down works like onResume: first page, replace mode, and the profile reloaded too.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isReflush = true;
        pageIndex = 1;
        PullToRefreshViewUtils.setDataTime(this, listview);
        getUserInfo();
        getPersonListData(false);
    }

    /**
     * Pull-up asks for the next page in append mode. isComment is cleared so the reply is appended
     * rather than taken as a single-row update; the profile is also reloaded.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isReflush = false;
        isComment = false;
        pageIndex++;
        PullToRefreshViewUtils.setDataTime(this, listview);
        getUserInfo();
        getPersonListData(false);
    }

    /**
     * Single callback for every request sent from this screen. It closes the wait dialog and any
     * refresh animation, then switches on flag to parse the reply and update state and views.
     */
    @Override
    public void result(String url, boolean isSuccess, int flag) {
        super.result(url, isSuccess, flag);
        dismissWaitDialog();
        if (listview != null && listview.isRefreshing()) {
            listview.onRefreshComplete();
        }
        Bundle parserShare;
        ArrayList<HashMap<String, Object>> newsList;
        switch (flag) {
            case HttpStaticApi.HTTP_PERSON_LIST: // 动态列表

                parserShare = ParserUtil.parserPersonList(url);
                if (isSuccess) {
                    newsList = (ArrayList<HashMap<String, Object>>) parserShare.getSerializable("data");
                    if (newsList != null) {
                        // On refresh the page replaces list; on load-more it is appended.
                        if (isReflush) {
                            list.clear();
                            list.addAll(newsList);
                        } else {
                            if (isComment) {
                                // Replaces only the row at current_position with the same slot of
                                // the returned page. Example: pageSize 20, current_position 25 →
                                // item 5 of the page.
                                list.set(current_position, newsList.get(current_position % pageSize));
                            } else {
                                list.addAll(newsList);
                            }

                        }
                        // listAll is refilled only while the posts tab is shown; on tab 2 the data
                        // waits in list until moveTo(1).
                        if (currentLine == 1) {
                            listAll.clear();
                            listAll.addAll(list);
                            adapter.notifyDataSetChanged();
                        }

                    }

                } else {
                    // A failed load-more undoes the increment, e.g. 3 back to 2, so the next
                    // pull-up asks for the same page again.
                    if (!isReflush && pageIndex > 1) pageIndex--;
                    ToastUtil.makeShortText(this, parserShare.getString("message"));
                }
                break;
            // Another user's profile: fills the card, the friend and follow state, the contact
            // rows, the badge, the counts and the tags.
            case HttpStaticApi.HTTP_GET_USER_INFO: // 他人资料
                parserShare = ParserUtil.parserGetUserDetail(url);
                if (isSuccess) {
                    headImageUrl = parserShare.getString("headImageUrl");
                    name = parserShare.getString("name");
                    realName = parserShare.getString("realName");
                    companyName = parserShare.getString("companyName");
                    industryName = parserShare.getString("industryName");
                    String buildingName = parserShare.getString("buildingName");
                    positionName = parserShare.getString("positionName");
                    String college_name = parserShare.getString("graduationSchool");

                    phone = parserShare.getString("telephone");
                    String email = parserShare.getString("email");
                    privated = parserShare.getString("privated");
                    isFriend = parserShare.getInt("isFriend");
                    isFollow = parserShare.getInt("isFollow");
                    if (isFriend == 1) {

                    } else {
                        // A non-friend whose privated is not "0" sees the friends-only text in
                        // place of phone and email.
                        if (privated.equals("0")) {

                        } else {
                            tv_phone.setText("仅好友可见");
                            tv_email.setText("仅好友可见");
                        }
                    }

                    // Otherwise the real values are shown, with the "none" text for an empty one.
                    if (isFriend == 1 || privated.equals("0")) {
                        tv_phone.setText(phone);
                        tv_email.setText(email);
                        if (phone.equals("")) {
                            tv_phone.setText("暂无");
                        }
                        if (email.equals("")) {
                            tv_email.setText("暂无");
                        }
                    }

                    if (isFriend == 0) {
                        tv_send_message.setText("加好友");
                    } else {
                        tv_send_message.setText("发消息");
                    }
                    fansCount = parserShare.getString("fansCount");
                    String attentionCount = parserShare.getString("attentionCount");
                    int isV = parserShare.getInt("isV");
                    ArrayList<Tag> tagList = (ArrayList<Tag>) parserShare.getSerializable("tagList");
                    ImageUtils.setHeadImage(headImageUrl, head_image_iv);
                    setTextNonNull(real_name_tv, realName);
                    title_bar.setTitle_text(realName);
                    certificationStatus = parserShare.getString("certificationStatus");
                    String userType = (String) parserShare.get("userType");

                    // The badge appears only when the viewer is logged in and the viewed user's
                    // status equals CertificationStatus.Y; its image depends on the official,
                    // third-party or personal user type.
                    if (UserInfoUtil.init(this).getIsLogin(this)) {
                        // 如果是登入请的状态
                        if (UserType.OFFICIAL.equals(userType) && CertificationStatus.Y.equals(certificationStatus)) {
                            // 官方认证
                            iv_icon.setImageResource(R.drawable.s_3_1);
                        } else if (UserType.THIRDPARTY.equals(userType)
                                && CertificationStatus.Y.equals(certificationStatus)) {
                            // 第三方认证
                            iv_icon.setImageResource(R.drawable.s_2_1);
                        } else if (UserType.PERSONAL.equals(userType)
                                && CertificationStatus.Y.equals(certificationStatus)) {
                            // 个人
                            iv_icon.setImageResource(R.drawable.s_1_1);
                        } else {
                            iv_icon.setImageDrawable(null);
                        }
                    } else {// 如果是未登入的状态
                        iv_icon.setImageDrawable(null);
                    }

                    if (isFollow == 0) {
                        iv_attention.setImageResource(R.drawable.add_follow_white);
                    } else {
                        iv_attention.setImageResource(R.drawable.follow_white);
                    }

                    head_image_iv.setOnClickListener(this);
                    setTextNonNull(attention_count_tv, "关注" + attentionCount);
                    setTextNonNull(fans_count_tv, "粉丝" + fansCount);
                    // Any status other than the literal "2" shows the not-verified text and skips
                    // the company, building and job lines.
                    if (!certificationStatus.equals("2")) {
                        tv_job_and_business.setText("还未实名认证");
                    } else {
                        // The real name is shown to a friend when the viewed user is verified, or
                        // to a non-friend only when both users are verified; otherwise it is
                        // hidden.
                        if (isFriend == 1 && CertificationStatus.instanceOf(certificationStatus) == CertificationStatus.Y
                                || (isFriend == 0 && CertificationStatus.instanceOf(certificationStatus) == CertificationStatus.Y && CertificationStatus
                                .instanceOf(userInfo.getCertificationStatus()) == CertificationStatus.Y)) {

                            if (name != null && name.length() > 0) {
                                name_tv.setText("（" + name + "）");
                            }
                        } else {
                            name_tv.setVisibility(View.GONE);
                        }
                        setTextNonNull(company_name_tv, companyName);
                        setTextNonNull(tv_building, buildingName);
                        // Builds "position | industry", or whichever one is present. Example:
                        // "Analyst" and "Banking" give "Analyst | Banking"; only "Banking" gives
                        // "Banking".
                        StringBuilder sb = new StringBuilder();
                        if (!TextUtils.isEmpty(positionName)) {
                            sb.append(positionName);
                            if (!TextUtils.isEmpty(industryName)) {
                                sb.append(" | ").append(industryName);
                            }
                        } else if (!TextUtils.isEmpty(industryName)) {
                            sb.append(industryName);
                        }
                        setTextNonNull(tv_job_and_business, sb.toString());
                    }

                    showTagsArea(tagList);
                } else {
                    ToastUtil.makeShortText(this, parserShare.getString("message"));
                }
                break;
            // One's own profile: like the other-profile case, but isFollow is not read, the
            // certificationStatus field is left as is, and a verified user's real name is always
            // shown.
            case HttpStaticApi.HTTP_USERDETAIL: // 自己的资料
                parserShare = ParserUtil.parserUserDetail(url);
                if (isSuccess) {
                    headImageUrl = parserShare.getString("headImageUrl");
                    name = parserShare.getString("name");
                    realName = parserShare.getString("realName");
                    companyName = parserShare.getString("companyName");
                    industryName = parserShare.getString("industryName");
                    String buildingName = parserShare.getString("buildingName");
                    positionName = parserShare.getString("positionName");
                    String college_name = parserShare.getString("graduationSchool");

                    phone = parserShare.getString("telephone");
                    String email = parserShare.getString("email");
                    privated = parserShare.getString("privated");
                    isFriend = parserShare.getInt("isFriend");
                    if (isFriend == 0) {
                        tv_send_message.setText("加好友");
                    } else {
                        tv_send_message.setText("发消息");
                    }
                    if (isFriend == 1) {

                    } else {
                        if (privated.equals("0")) {

                        } else {
                            tv_phone.setText("仅好友可见");
                            tv_email.setText("仅好友可见");
                        }
                    }

                    if (isFriend == 1 || privated.equals("0")) {
                        tv_phone.setText(phone);
                        tv_email.setText(email);
                        if (phone.equals("")) {
                            tv_phone.setText("暂无");
                        }
                        if (email.equals("")) {
                            tv_email.setText("暂无");
                        }
                    }

                    fansCount = parserShare.getString("fansCount");
                    String attentionCount = parserShare.getString("attentionCount");
                    int isV = parserShare.getInt("isV");
                    ArrayList<Tag> tagList = (ArrayList<Tag>) parserShare.getSerializable("tagList");
                    ImageUtils.setHeadImage(headImageUrl, head_image_iv);
                    // A local variable here shadows the field, so the chat logic keeps the status
                    // from the other-profile response.
                    String certificationStatus = parserShare.getString("certificationStatus");
                    if (UserInfoUtil.init(this).getIsLogin(this)) {
                        // 如果是登入请的状态
                        String userType = (String) parserShare.get("userType");
                        if (UserType.OFFICIAL.equals(userType) && CertificationStatus.Y.equals(certificationStatus)) {
                            // 官方认证
                            iv_icon.setImageResource(R.drawable.s_3_1);
                        } else if (UserType.THIRDPARTY.equals(userType)
                                && CertificationStatus.Y.equals(certificationStatus)) {
                            // 第三方认证
                            iv_icon.setImageResource(R.drawable.s_2_1);
                        } else if (UserType.PERSONAL.equals(userType)
                                && CertificationStatus.Y.equals(certificationStatus)) {
                            // 个人
                            iv_icon.setImageResource(R.drawable.s_1_1);
                        } else {
                            iv_icon.setImageDrawable(null);
                        }
                    } else {// 如果是未登入的状态
                        iv_icon.setImageDrawable(null);
                    }

                    head_image_iv.setOnClickListener(this);
                    setTextNonNull(real_name_tv, realName);
                    title_bar.setTitle_text(realName);
                    setTextNonNull(attention_count_tv, "关注" + attentionCount);
                    setTextNonNull(fans_count_tv, "粉丝" + fansCount);
                    if (!certificationStatus.equals("2")) {
                        tv_job_and_business.setText("还未实名认证");
                    } else {
                        if (name != null && name.length() > 0) {
                            name_tv.setText("（" + name + "）");
                        }
                        setTextNonNull(company_name_tv, companyName);
                        setTextNonNull(tv_building, buildingName);
                        StringBuilder sb = new StringBuilder();
                        if (!TextUtils.isEmpty(positionName)) {
                            sb.append(positionName);
                            if (!TextUtils.isEmpty(industryName)) {
                                sb.append(" | ").append(industryName);
                            }
                        } else if (!TextUtils.isEmpty(industryName)) {
                            sb.append(industryName);
                        }
                        setTextNonNull(tv_job_and_business, sb.toString());
                    }

                    showTagsArea(tagList);
                } else {
                    ToastUtil.makeShortText(this, parserShare.getString("message"));
                }
                break;
            // A successful share adds one to the post's shareCount, stored back as a string. A
            // missing or non-numeric count is caught and only logged.
            case HttpStaticApi.HTTP_SHARE: // 分享
                parserShare = ParserUtil.parserShare(url);
                if (isSuccess) {
                    ToastUtil.makeShortText(this, "分享成功");
                    try {
                        int shareCount = Integer.parseInt(list.get(current_position).get("shareCount").toString());
                        shareCount++;
                        list.get(current_position).put("shareCount", shareCount + "");
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.makeShortText(this, parserShare.getString("message"));
                }
                break;
            // Rebuilds the new comment from the reply and attaches it to the post at
            // current_position, adding one to its commentCount.
            case HttpStaticApi.HTTP_COMMENT: // 评论
                parserShare = ParserUtil.parserComment(url);
                if (isSuccess) {
                    String commentId = parserShare.getString("commentId");
                    String newsId = parserShare.getString("newsId");
                    String commentUserId = parserShare.getString("commentUserId");
                    String repliedUserId = parserShare.getString("repliedUserId");
                    String repliedCommentId = parserShare.getString("repliedCommentId");
                    String repliedUserName = parserShare.getString("repliedUserName");
                    String content = parserShare.getString("content");
                    String crType = parserShare.getString("crType");
                    String userType = parserShare.getString("userType");
                    String certificationStatus = parserShare.getString("certificationStatus");
                    String releaseTime = parserShare.getString("releaseTime");
                    String commentUserName = parserShare.getString("commentUserName");
                    String commentUserHeadImage = parserShare.getString("commentUserHeadImage");
                    String ct = parserShare.getString(ParserUtil.CT);
                    ToastUtil.makeShortText(this, "评论成功");

                    // 展示在对应的评论消息
                    isReflush = false;
                    isComment = true;
                    HashMap<String, Object> hashMap = list.get(current_position);
                    ArrayList<HashMap<String, Object>> comments = (ArrayList<HashMap<String, Object>>) hashMap
                            .get("commentList");
                    int commentCount = Integer.valueOf(hashMap.get("commentCount").toString());
                    commentCount++;
                    hashMap.put("commentCount", commentCount);

                    HashMap<String, Object> commentHashMap = new HashMap<String, Object>();
                    commentHashMap.put("commentId", commentId);
                    commentHashMap.put("newsId", newsId);
                    commentHashMap.put("commentUserId", commentUserId);
                    commentHashMap.put("repliedUserId", repliedUserId);

                    commentHashMap.put("releaseTime", releaseTime);
                    commentHashMap.put("repliedUserName", repliedUserName);
                    commentHashMap.put("repliedCommentId", repliedCommentId);
                    commentHashMap.put("content", content);
                    commentHashMap.put("crType", crType);
                    commentHashMap.put("commentUserName", commentUserName);
                    commentHashMap.put("commentUserHeadImage", commentUserHeadImage);
                    commentHashMap.put("certificationStatus", certificationStatus);
                    commentHashMap.put("userType", userType);
                    commentHashMap.put(ParserUtil.CT, ct);
                    // The row keeps at most three comments. Index 1 is removed before appending,
                    // so [a, b, c] plus d becomes [a, c, d] and the first comment stays.
                    if (comments.size() >= 3) {
                        comments.remove(1);
                    }
                    comments.add(commentHashMap);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.makeShortText(this, parserShare.getString("message"));
                }

                break;
            case HttpStaticApi.HTTP_SUPPORT: // 点赞
                parserShare = ParserUtil.parserBase(url);
                if (isSuccess) {
                    try {
                        // Toggles from the state captured at the tap: 0 becomes 1 with the count
                        // plus one, and 1 becomes 0 with the count minus one. Parse errors are
                        // caught and logged.
                        if (isSupport.equals("0")) {// 该动态由未赞变为赞
                            list.get(current_position).put("isSupport", "1");// 变成被赞状态
                            int supportCount = Integer.parseInt(list.get(current_position).get("supportCount")
                                    .toString()) + 1;
                            list.get(current_position).put("supportCount", supportCount);
                        } else if (isSupport.equals("1")) { // 该动态由赞变为取消赞
                            list.get(current_position).put("isSupport", "0");// 变成未被赞状态
                            int supportCount = Integer.parseInt(list.get(current_position).get("supportCount")
                                    .toString()) - 1;
                            list.get(current_position).put("supportCount", supportCount);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastUtil.makeShortText(this, parserShare.getString("message"));
                }
                break;
            // Wraps the position bean as a type "3" row; listAll is refreshed only while tab 2 is
            // shown.
            case HttpStaticApi.REWARD_STOCK_USER_INFO: // 建仓信息
                parserShare = ParserUtil.parserRewardUserInfo(url);
                if (isSuccess) {
                    RewardUserStockBean bean = (RewardUserStockBean) parserShare.getSerializable("data");
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("bean", bean);
                    map.put("type", "3");
                    rewardInfoList.clear();
                    rewardInfoList.add(map);
                    if (currentLine == 2) {
                        listAll.clear();
                        listAll.addAll(rewardInfoList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.makeShortText(this, parserShare.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_ATTENTION:
                // 关注某人
                dismissWaitDialog();
                parserShare = ParserUtil.parserBase(url);
                if (isSuccess) {
                    ToastUtil.makeShortText(this, "关注成功！");
                    isFollow = 1;
                    iv_attention.setImageResource(R.drawable.follow_white);
                    // fansCount is kept as a string and adjusted by one, e.g. "10" becomes "11";
                    // unfollowing below subtracts one the same way.
                    fansCount = "" + (Integer.valueOf(fansCount).intValue() + 1);
                    fans_count_tv.setText("粉丝" + fansCount);
                } else {
                    ToastUtil.makeShortText(this, parserShare.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_CANCELATTENTION:
                // 取消关注
                dismissWaitDialog();
                parserShare = ParserUtil.parserBase(url);
                if (isSuccess) {
                    ToastUtil.makeShortText(this, "取消关注！");
                    isFollow = 0;
                    iv_attention.setImageResource(R.drawable.add_follow_white);
                    fansCount = "" + (Integer.valueOf(fansCount).intValue() - 1);
                    fans_count_tv.setText("粉丝" + fansCount);
                } else {
                    ToastUtil.makeShortText(this, parserShare.getString("message"));
                }
                break;
            case HttpStaticApi.CHAT_ADD_FRIEND: // 添加好友
                parserShare = ParserUtil.parserBase(url);
                if (isSuccess) {
                    ToastUtil.makeShortText(this, "申请发送成功");
                } else {
                    ToastUtil.makeShortText(this, parserShare.getString("message"));
                }
                break;
            // After removal the button reads "add friend" again, and RESULT_OK carries the viewed
            // uid as "uid" back to the screen that started this one for a result.
            case HttpStaticApi.CHAT_REMVOE_FRIEND: // 解除好友
                parserShare = ParserUtil.parserBase(url);
                if (isSuccess) {
                    ToastUtil.makeShortText(this, "解除成功！");
                    isFriend = 0;
                    tv_send_message.setText("加好友");
                    Intent intent = new Intent();
                    intent.putExtra("uid", pk);
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    ToastUtil.makeShortText(this, parserShare.getString("message"));
                }
                break;

        }
    }

    /**
     * A null or empty value clears the view and makes it INVISIBLE, which keeps its layout space;
     * otherwise the text is set and the view made visible.
     */
    private void setTextNonNull(TextView tv, String str) {
        if (!TextUtils.isEmpty(str)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(str);
        } else {
            tv.setText("");
            tv.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Looks up the drawable field named "icon_lv<level>_black" by reflection and returns its
     * resource id. Example: level 3 reads R.drawable.icon_lv3_black. If the lookup fails, the
     * level itself is returned unchanged.
     */
    private int LevelToId(int fansLevel) {
        String str = "icon_lv" + fansLevel + "_black";
        try {
            Field field = com.obbero.lifefinancialstreet.R.drawable.class.getDeclaredField(str);
            fansLevel = field.getInt(null);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return fansLevel;
    }

    /**
     * Three states: a non-empty list shows the tag chips; an empty list shows the no-tags prompt
     * without the add button; null shows the add-tags prompt with the add button.
     */
    private void showTagsArea(ArrayList<Tag> tagList) {
        if (tagList != null) {
            if (tagList.size() > 0) {
                flow_layout.setVisibility(View.VISIBLE);
                layout_uncertification.setVisibility(View.GONE);
                showTag(tagList);
            } else {
                layout_uncertification.setVisibility(View.VISIBLE);
                flow_layout.setVisibility(View.GONE);
                tv_uncertification_prompt.setText(getResources().getString(R.string.prompt_user_no_tags));
                tv_add_tags.setVisibility(View.GONE);
            }
        } else {
            flow_layout.setVisibility(View.GONE);
            layout_uncertification.setVisibility(View.VISIBLE);
            tv_uncertification_prompt.setText(getResources().getString(R.string.prompt_add_tags));
            tv_add_tags.setVisibility(View.VISIBLE);
        }
    }

    private void showTag(ArrayList<Tag> tagList) {
        if (tagList != null) {
            // Old chips are removed first so repeated profile loads do not duplicate them.
            flow_layout.removeAllViews();
            Tag tag;
            for (int i = 0; i < tagList.size(); i++) {
                tag = tagList.get(i);
                View view = getLayoutInflater().inflate(R.layout.specifications_layout_item, null);
                // Each chip carries its Tag object as the view tag.
                view.setTag(tag);
                TextView name_tv = (TextView) view.findViewById(R.id.name_tv);

                name_tv.setText(tag.getName());
                ViewGroup.LayoutParams layoutParams = flow_layout.generateDefaultLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(layoutParams);
                flow_layout.addView(view);
            }
        }
    }

    /**
     * Sticky-event handler that toggles the like state and count of the post at current_position,
     * the same way the HTTP_SUPPORT reply does.
     */
    @Subscriber(tag = TAG_EDIT_SUPPORT_FROM_PERSONHOMEPAGE)
    public void editSupportEvent(EventBusBean o) {

        String isSupport = list.get(current_position).get("isSupport").toString();
        if (isSupport.equals("0")) { // 该动态由未赞变为赞
            list.get(current_position).put("isSupport", "1");// 变成被赞状态
            int supportCount = Integer.parseInt(list.get(current_position).get("supportCount").toString()) + 1;
            list.get(current_position).put("supportCount", supportCount);
        } else if (isSupport.equals("1")) { // 该动态由赞变为取消赞
            list.get(current_position).put("isSupport", "0");// 变成未被赞状态
            int supportCount = Integer.parseInt(list.get(current_position).get("supportCount").toString()) - 1;
            list.get(current_position).put("supportCount", supportCount);
        }
        adapter.notifyDataSetChanged();
        // Removing the sticky event keeps it from being delivered to this handler again.
        EventBus.getDefault().removeStickyEvent(o.getClass(), TAG_EDIT_SUPPORT_FROM_PERSONHOMEPAGE);
    }

    @Subscriber(tag = TAG_ADD_COMMENT_NUMBER_FROM_PERSONHOMEPAGE)
    public void addCommentNumberEvent(EventBusBean o) {
        // The count is read with toString, so both the string and Integer forms stored elsewhere
        // parse; it is written back as a string.
        int commentCount = Integer.parseInt(list.get(current_position).get("commentCount").toString()) + 1;
        list.get(current_position).put("commentCount", commentCount + "");
        // Flags the next non-refresh list reply to replace just this row.
        isComment = true;
        adapter.notifyDataSetChanged();
        EventBus.getDefault().removeStickyEvent(o.getClass(), TAG_ADD_COMMENT_NUMBER_FROM_PERSONHOMEPAGE);
    }

    /**
     * Reply to a comment inside the post at position. It sends the current uid as the author and
     * the given commented user and comment as the reply target; the response is handled as
     * HTTP_COMMENT.
     */
    @Override
    public void onComments(int position, String userId, String comment_CommentUserId, String content_type,
            String newsId2, String commentUserId, String repliedCommentId, String content) {
        this.current_position = position;
        showWaitDialog();
        // Uid and token are read fresh here instead of from the fields.
        String userId2 = UserInfoUtil.init(this).getUserInfo().getUid();
        String token2 = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        if (Utils.noArrayNull(userId2, token2, repliedCommentId, newsId2, commentUserId, content)) {
            RequestMethod.comment(this, this, userId2, token2, content_type, newsId2, userId2, commentUserId,
                    repliedCommentId, content);
        }
    }

    /**
     * Closes the remove-friend dialog only if it exists and is showing.
     */
    private void dimissDialog() {
        if (removeFriendDialog != null) {
            if (removeFriendDialog.isShowing()) {
                removeFriendDialog.dismiss();
            }
        }
    }

    /**
     * Confirm callback of the remove-friend dialog; the reply arrives as CHAT_REMVOE_FRIEND.
     */
    @Override
    public void ok() {
        // 解除关系
        dimissDialog();
        showWaitDialog();
        RequestMethod.removeFriend(this, this, userId, token, pk);
    }

}

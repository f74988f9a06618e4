/*
 * Shows the detail page for one event. It reads an id from the launching Intent and requests the
 * event detail and a paged comment list through RequestMethod. Every server reply comes back
 * through result(), which switches on the request code to fill the list header, the like grid, the
 * join button and the comments. User actions (like, join, cancel, comment, reply, delete, share)
 * send further requests whose replies return through the same switch and update fields such as
 * isSupport, isJoin and pageIndex. The HTML description renders in a WebView whose images get an
 * injected click hook that opens a full-size viewer. If anything changed, finish() posts a sticky
 * EventBus object carrying the new like and join state.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.bean.OrderBean;
import com.obbero.lifefinancialstreet.bean.UGCActive;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.HtmlFormat;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.InputUtils;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityActivityDetailAdapter;
import com.obbero.lifefinancialstreet.view.adapter.ActivityActivityDetailHeaderAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.ChooseNumberTextView;
import com.obbero.lifefinancialstreet.view.customview.CommentDialog;
import com.obbero.lifefinancialstreet.view.customview.DeleteCommentDialog;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.NoScrollGridView;
import com.obbero.lifefinancialstreet.view.customview.RoundImageView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.life.ActivitySureOrderNew;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 活动详情页
 */
@SuppressLint("SetJavaScriptEnabled")
public class ActivityActivitysDetail extends BaseActivity implements
        ListItemClickListener, View.OnClickListener, CommentDialog.ItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, DeleteCommentDialog.DeleteCommentItemClickListener {
    /**
     * Tag under which finish() posts the sticky UGCActive object; subscribers read the latest like
     * and join state from it.
     */
    public static final String POST_ACTIVITY_INSTANCE = "post_activity_instance";
    private String newsId;
    /**
     * Content type sent with every detail request; getData also requires it to be non-empty before
     * sending.
     */
    private String type = "1";
    /**
     * Comment kind sent with a new comment: "0" for a top-level comment (set by the comment_tv
     * tap) and "1" for a reply (set in onItemClick case 1). It is cleared after every comment
     * reply.
     */
    private String crType;
    private String commentUserId;
    private String repliedUserId;
    private String repliedUserName;
    private String repliedCommentId;
    private String content;
    private String userId;
    /**
     * May arrive preset as an Intent extra. It is set true after a successful like, join or
     * cancel, and finish() only posts the sticky state object when it is true.
     */
    private boolean isOperation;// 是否操作过数据（比如，报名，点赞，评论等）
    private String token;
    private TitleBar titleBar;
    private PullToRefreshListView listview;
    private View header_view;
    private TextView title_tv, apply_time_tv, time_tv, active_address_tv,
            join_count_tv, comment_tv;
    private TextView join_tv;
    private ImageView images_iv, is_support_iv;
    private String title;
    /**
     * Image paths from the detail reply; the first entry is the header image and, prefixed with
     * BASE_IMG_URL, the share thumbnail.
     */
    private ArrayList<String> images_list;
    /**
     * Users who joined, from the detail reply; at most four of them are drawn into
     * lf_news_join_layout.
     */
    private ArrayList<HashMap<String, Object>> lf_news_joins_list;
    /**
     * Users who liked the event. The same list backs suppert_adapter, so like and unlike edit it
     * in place and then call notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, Object>> lf_news_supports_list;
    private ActivityActivityDetailHeaderAdapter suppert_adapter;
    private ActivityActivityDetailAdapter comment_adatper;
    private ArrayList<HashMap<String, Object>> comment_list;
    /**
     * Index in comment_list of the comment last acted on; a successful delete reply removes the
     * row at this index.
     */
    private int currentPosition;
    private WebView activity_detail_wv;

    /**
     * Sticky EventBus tags posted after a comment or like; the Intent extra "flag" (1 to 4)
     * chooses street, person homepage, group dynamic or my dynamic.
     */
    private final String TAG_ADD_COMMENT_NUMBER_FROM_PERSONHOMEPAGE = "add_comment_number_from_personhomepage";
    private final String TAG_ADD_COMMENT_NUMBER_FROM_STREET = "add_comment_number_from_street";
    private final String TAG_EDIT_SUPPORT_FROM_STREET = "edit_support_from_street";
    private final String TAG_EDIT_SUPPORT_FROM_PERSONHOMEPAGE = "edit_support_from_personhomepage";
    private final String TAG_ADD_COMMENT_NUMBER_FROM_GROUP_DYNAMIC = "add_comment_number_from_group_dynamic";
    private final String TAG_EDIT_SUPPORT_FROM_GROUP_DYNAMIC = "edit_support_from_group_dynamic";
    private final String TAG_ADD_COMMENT_NUMBER_FROM_MY_DYNAMIC = "add_comment_number_from_my_dynamic";
    private final String TAG_EDIT_SUPPORT_FROM_MY_DYNAMIC = "edit_support_from_my_dynamic";
    private RoundImageView comment_head_iv;
    private RelativeLayout autor_layout, persons_layout;
    private NoScrollGridView gridView;
    private TextView no_support_tv;
    private DeleteCommentDialog deleteCommentDialog;
    /**
     * Publisher's user id from the detail reply; the author row opens a home page only when it is
     * non-empty.
     */
    private String fabuzheUserId;
    private String activeNote;
    /**
     * 1 shows the quantity picker in the join popup; 0 hides it and fixes the count at 1.
     */
    private int activeMoreOrder;
    private PopupWindow showCartPop;
    private RelativeLayout layout_pop_cart, join_layout;
    private LayoutInflater inflater;

    /**
     * 0/1 flags taken from the detail reply. isSupport and isJoin are also changed locally after
     * like, join, cancel or payment replies.
     */
    private int isSupport;
    private int isJoin;
    private int flag;
    /**
     * Set before a like request and cleared when its reply arrives or when the request can't be
     * sent, so extra taps in between are dropped.
     */
    private boolean blockSupport;
    private int isFull;
    private String support_type;
    private ChooseNumberTextView chooseNumberTextView;
    /**
     * 1 when the order screen must ask for an address; passed into the order bean on the paid
     * path.
     */
    private int activeNeedAddress;
    private int activeNeedCost;

    /**
     * Unit price. The event counts as free when activeNeedCost is 0 or this value is 0, and that
     * test recurs wherever the join button is drawn.
     */
    private float activeCost;
    private TextView tv_one, tv_sum;
    private TextView tv_apply;
    private EditText et_message;
    private int isFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        // initView must run first: initWebView finds the WebView inside header_view, which
        // initView inflates.
        initView();
        initWebView();
        setListener();
        setData();
    }

    /**
     * Inflates the list header, looks up its views and attaches it to the inner ListView before
     * setData sets the adapter. The user's own avatar is shown beside the comment entry.
     */
    private void initView() {
        inflater = LayoutInflater.from(this);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        listview = (PullToRefreshListView) findViewById(R.id.listView1);
        PullToRefreshViewUtils
                .setText(listview, this, PullToRefreshViewUtils.BOTH);
        header_view = getLayoutInflater().inflate(
                R.layout.activity_activity_detail_list_header, null);
        title_tv = (TextView) header_view.findViewById(R.id.title_tv);
        apply_time_tv = (TextView) header_view.findViewById(R.id.apply_time_tv);
        time_tv = (TextView) header_view.findViewById(R.id.time_tv);
        active_address_tv = (TextView) header_view
                .findViewById(R.id.active_address_tv);
        real_name_tv = (TextView) header_view.findViewById(R.id.real_name_tv);
        join_count_tv = (TextView) header_view.findViewById(R.id.join_count_tv);
        images_iv = (ImageView) header_view.findViewById(R.id.images_iv);
        DisplayUtil.setViewScale(images_iv, DisplayUtil.getScreenWidth(this),
                2.5f);
        lf_news_join_layout = (LinearLayout) header_view
                .findViewById(R.id.lf_news_join_layout);
        is_support_iv = (ImageView) header_view.findViewById(R.id.is_support_iv);
        no_support_tv = (TextView) header_view.findViewById(R.id.no_support_tv);
        gridView = (NoScrollGridView) header_view.findViewById(R.id.gridview);
        comment_tv = (TextView) header_view.findViewById(R.id.comment_tv);
        comment_head_iv = (RoundImageView) header_view
                .findViewById(R.id.comment_head_iv);
        autor_layout = (RelativeLayout) header_view
                .findViewById(R.id.autor_layout);
        persons_layout = (RelativeLayout) header_view
                .findViewById(R.id.persons_layout);
        // The header goes into the refreshable inner ListView, so it scrolls together with the
        // comments beneath it.
        listview.getRefreshableView().addHeaderView(header_view);
        join_layout = (RelativeLayout) findViewById(R.id.join_layout);
        join_tv = (TextView) findViewById(R.id.join_tv);

        // 设置评论头像
        ImageUtils.setHeadImage(UserInfoUtil.init(this).getUserInfo()
                .getImg(), comment_head_iv);

    }

    /**
     * JavaScript must be on for the image-click script injected after each page load. The
     * interface name "imagelistner" must match window.imagelistner in that script.
     */
    private void initWebView() {
        activity_detail_wv = (WebView) header_view
                .findViewById(R.id.activity_detail_wv);
        activity_detail_wv.getSettings().setJavaScriptEnabled(true);
        activity_detail_wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        activity_detail_wv.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Link clicks in the description are routed to an external viewer by myWebViewClient
        // instead of loading inside this page.
        activity_detail_wv.setWebViewClient(new myWebViewClient());
        activity_detail_wv.addJavascriptInterface(new JavascriptInterface(this),
                "imagelistner");

    }

    /**
     * Only static views get listeners here. is_support_iv and join_layout are wired in the detail
     * reply, so neither can be tapped before the like and join state is known.
     */
    private void setListener() {
        titleBar.setTopBarClickListener(this);
        autor_layout.setOnClickListener(this);
        persons_layout.setOnClickListener(this);
        comment_tv.setOnClickListener(this);
        listview.setOnRefreshListener(this);
        // Grid taps open the home page of the user at that position in lf_news_supports_list.
        gridView.setOnItemClickListener(new myGridViewItemClick());
    }

    /**
     * comment_list and its adapter must exist before any comment reply arrives, because result()
     * adds rows to that list. The detail and first comment page are then requested together; only
     * the detail request shows the wait dialog.
     */
    private void setData() {
        if (getIntent().hasExtra("isOperation"))
            isOperation = getIntent().getBooleanExtra("isOperation", false);
        comment_list = new ArrayList<HashMap<String, Object>>();
        comment_adatper = new ActivityActivityDetailAdapter(this,
                comment_list, this);
        listview.setAdapter(comment_adatper);
        getData(true);
        getCommentData(false);
    }

    /**
     * Reloads uid and token on every call, so a login made meanwhile is used by later requests. An
     * empty or "0" newsId shows a toast and closes the screen. The request is sent only when
     * Utils.noArrayNull accepts newsId and type, and its reply lands in the HTTP_DETAIL branch.
     */
    private void getData(boolean showDialog) {
        userId = UserInfoUtil.init(this).getUserInfo()
                .getUid();
        token = UserInfoUtil.init(this).getUserInfo()
                .getUsertoken();

        if (getIntent().hasExtra("newsId"))
            newsId = getIntent().getStringExtra("newsId");
        if (TextUtils.isEmpty(newsId) || newsId.equals("0")) {
            ToastUtil.makeShortText(this, "未查询到结果");
            finish();
        }

        if (Utils.noArrayNull(newsId, type)) {
            if (showDialog)
                showWaitDialog();
            RequestMethod
                    .detail(this, this, newsId, type, userId, token);
        }
    }

    /**
     * Sends pageIndex and pageSize as strings. The reply lands in the comment-list branch, which
     * replaces or appends rows according to isReflush.
     */
    private void getCommentData(boolean showDialog) {
        if (Utils.noArrayNull(newsId, pageIndex + "", pageSize + "")) {
            if (showDialog)
                showWaitDialog();
            RequestMethod.getNewsCommentList(this, this, newsId, userId,
                    token, pageIndex + "", pageSize + "");
        }
    }

    /**
     * True means the next comment page replaces the list (pull-down, first load, after
     * commenting); false means it is appended (pull-up).
     */
    private boolean isReflush = true;
    /**
     * pageIndex counts from 1. After two pull-ups it is 3, and a failed page request steps it back
     * by one.
     */
    private int pageIndex = 1, pageSize = 20;
    /**
     * Upper bound for the quantity picker; 999 until the detail reply replaces it with
     * activeOrderCount.
     */
    private int maxBuyNum = 999;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isReflush = true;
        pageIndex = 1;
        PullToRefreshViewUtils.setDataTime(this, listview);
        getCommentData(false);
        getData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isReflush = false;
        pageIndex++;
        PullToRefreshViewUtils.setDataTime(this, listview);
        getCommentData(false);
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void finish() {
        if (isOperation) {
            try {
                UGCActive instance = new UGCActive();
                instance.setActivityId(Integer.parseInt(newsId));
                instance.setIsAttention(isSupport);
                instance.setIsJoin(isJoin);
                EventBus.getDefault().postSticky(instance,
                        POST_ACTIVITY_INSTANCE);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        super.finish();
    }

    @Override
    public void rightClick() {
        if (UserInfoUtil.init(this).getIsLogin(this))
            showShareDialog();
        else
            gotoLoginActivity();
    }

    @Override
    protected void share(boolean show) {
        if (Utils.noArrayNull(userId, token, newsId)) {
            if (show)
                showWaitDialog();
            RequestMethod.share(this, this, newsId, userId, token);
        } else {
            gotoLoginActivity();
        }
    }

    @Override
    public void weibo() {
        String titleString = title;
        String contentString = String.format(
                HttpUrlConfig.h5_activityDetail, newsId);

        String image_url = null;
        if (images_list != null && images_list.size() > 0
                && !TextUtils.isEmpty(images_list.get(0)))
            image_url = HttpUrlConfig.BASE_IMG_URL
                    + images_list.get(0);

        shareWeibo(titleString, contentString, image_url,null);
    }

    @Override
    public void weixinFriend() {
        String titleString = title;
        String contentString = String.format(
                HttpUrlConfig.h5_activityDetail, newsId);

        String image_url = null;
        if (images_list != null && images_list.size() > 0
                && !TextUtils.isEmpty(images_list.get(0)))
            image_url = HttpUrlConfig.BASE_IMG_URL
                    + images_list.get(0);

        String shareImageUrl = ImageUtils.copyResPNGToSD(this,
                R.drawable.ic_launcher);
        shareWeixinFriend("Life金融街", titleString, contentString, image_url,
                shareImageUrl);
    }

    @Override
    public void weixinFriendCircle() {
        String titleString = title;
        String shareImageUrl = ImageUtils.copyResPNGToSD(this,
                R.drawable.ic_launcher);

        String contentString = "Life金融街";
        String titleUrl = String.format(HttpUrlConfig.h5_activityDetail,
                newsId);

        String image_url = null;
        if (images_list != null && images_list.size() > 0
                && !TextUtils.isEmpty(images_list.get(0)))
            image_url = HttpUrlConfig.BASE_IMG_URL
                    + images_list.get(0);

        shareWeixinFriendCircle(titleString, contentString, titleUrl,
                image_url, shareImageUrl);
    }

    @Override
    public void onItemClick(int position, int type) {
        Intent intent;
        if (!UserInfoUtil.init(this).getIsLogin(this)) {
            gotoLoginActivity();
            return;
        }
        currentPosition = position;
        HashMap<String, Object> item = comment_list.get(position);
        switch (type) {
            case 1: // 回复评论
                // Each key is copied only when present, so a missing key leaves the value from an
                // earlier reply in place.
                if (item.containsKey("commentId"))
                    repliedCommentId = item.get("commentId").toString();
                if (item.containsKey("commentUserId"))
                    repliedUserId = item.get("commentUserId").toString();
                if (item.containsKey("commentUserName"))
                    repliedUserName = item.get("commentUserName").toString();
                crType = "1";
                // When the user replies to their own comment, the hint shows only the user's name
                // and the reply word, without repeating the name.
                if (repliedUserId.equals(userId))
                    showCommentDialog(UserInfoUtil.init(this).getUserInfo()
                            .getRealName()
                            + "回复");
                else
                    showCommentDialog(UserInfoUtil.init(this).getUserInfo()
                            .getRealName()
                            + "回复" + repliedUserName);

                break;
            case 2: // 查看评论人主页
                if (item.containsKey("commentUserId")) {
                    // This local userId shadows the field; it holds the commenter's id, not the
                    // current user's.
                    String userId = item.get("commentUserId").toString();

                    intent = new Intent(this, ActivityPersonHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
                break;
            case 3: // 删除评论
                // Nothing is deleted yet: the confirm dialog calls delete() with this id only if
                // the user agrees.
                String commentId = item.get("commentId").toString();
                deleteComment(commentId);
                break;
        }
    }

    /**
     * The dialog is built once and reused; setParams gives it the current comment id before each
     * show.
     */
    private void deleteComment(String commentId) {
        if (deleteCommentDialog == null) {
            deleteCommentDialog = new DeleteCommentDialog(this,
                    R.style.MyDialogStyle);
            deleteCommentDialog.setItemClickListener(this);
        }
        deleteCommentDialog.setParams(commentId);
        deleteCommentDialog.show();
    }

    @Override
    public void delete(String commentID) {
        showWaitDialog();
        RequestMethod.deleteComment(this, this, userId, token, commentID);
    }

    @Override
    public void onClick(View arg0) {
        Intent intent;
        switch (arg0.getId()) {
            case R.id.autor_layout:
                if (!UserInfoUtil.init(this).getIsLogin(this)) {
                    gotoLoginActivity();
                    return;
                }
                if (!TextUtils.isEmpty(fabuzheUserId)) {
                    intent = new Intent(ActivityActivitysDetail.this,
                            ActivityPersonHomePage.class);
                    intent.putExtra("userId", fabuzheUserId);
                    startActivity(intent);
                }
                break;
            case R.id.comment_tv:
                if (!UserInfoUtil.init(this).getIsLogin(this)) {
                    gotoLoginActivity();
                    return;
                }

                // A top-level comment sends "0" as the replied user and comment ids and crType
                // "0", so nothing from an earlier reply carries over.
                repliedCommentId = "0";
                repliedUserId = "0";
                repliedUserName = "";
                crType = "0";
                showCommentDialog("有什么感想快来说说吧~");
                break;
            case R.id.is_support_iv:
                if (!UserInfoUtil.init(this).getIsLogin(this)) {
                    gotoLoginActivity();
                    return;
                }
                if (blockSupport) {
                    return;
                }
                blockSupport = true;// 防止多次点击
                // support_type mirrors the current state: "0" when not yet liked and "1" when
                // already liked. Any other isSupport value leaves the previous support_type
                // unchanged.
                switch (isSupport) {
                    case 0:
                        support_type = "0";
                        break;
                    case 1:
                        support_type = "1";
                        break;
                }

                support(true);

                break;
            case R.id.join_layout:
                if (!UserInfoUtil.init(this).getIsLogin(this)) {
                    gotoLoginActivity();
                    return;
                }

                // 处理报名逻辑
                if (isJoin == 0 && isFull == 0 && isFinish == 0) { // 立即报名
                    // 可显示pop

                    if (showCartPop == null) {
                        // The popup and its child views are built on the first tap only. Later
                        // taps and join() reuse the views cached in fields.
                        View mView = inflater.inflate(
                                R.layout.pop_activity_detail_view, null);
                        showCartPop = new PopupWindow(mView,
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT);
                        et_message = (EditText) mView
                                .findViewById(R.id.et_message);
                        chooseNumberTextView = (ChooseNumberTextView) mView
                                .findViewById(R.id.chooseNumberTextView1);
                        tv_one = (TextView) mView.findViewById(R.id.tv_one);
                        tv_sum = (TextView) mView.findViewById(R.id.tv_sum);
                        layout_pop_cart = (RelativeLayout) mView
                                .findViewById(R.id.layout_pop_cart);
                        tv_apply = (TextView) mView.findViewById(R.id.tv_apply);
                        showCartPop.setFocusable(true);
                        showCartPop.setBackgroundDrawable(new ColorDrawable(
                                getResources().getColor(R.color.gray)));
                        showCartPop
                                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                        showCartPop
                                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        showCartPop.setOutsideTouchable(true);

                        showCartPop
                                .setOnDismissListener(new PopupWindow.OnDismissListener() {

                                    @Override
                                    public void onDismiss() {

                                    }
                                });

                        showCartPop.setAnimationStyle(R.style.pop_cart_anim_style);
                    }
                    // The hint, quantity and prices are reset on every open, because a detail
                    // reload may have changed them.
                    et_message.setHint(activeNote);

                    if (activeMoreOrder == 1) {// 一次可以报名多份
                        chooseNumberTextView.setVisibility(View.VISIBLE);
                        chooseNumberTextView.setMaxNum(maxBuyNum);
                        chooseNumberTextView.setNumber(1);

                    } else if (activeMoreOrder == 0) {// 一次只能报名一份
                        chooseNumberTextView.setVisibility(View.GONE);
                        chooseNumberTextView.setNumber(1);
                    }

                    // 界面显示的价钱
                    if (activeNeedCost == 0 || activeCost == 0) {
                        // 无需付费
                        tv_one.setText("单价：¥0");
                        tv_sum.setText("共计：¥0");
                    } else if (activeNeedCost == 1) {
                        tv_one.setText("单价：¥" + activeCost);
                        tv_sum.setText("共计：¥"
                                + chooseNumberTextView.getNumber() * activeCost);
                    }

                    WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    showCartPop.getContentView().measure(
                            View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);// 必须测量
                    int height = showCartPop.getContentView()
                            .getMeasuredHeight();// 获取测量后的高度
                    // Shown at the bottom of the window holding the tapped view. The screen is
                    // dimmed to 0.6 alpha, and the dismiss listener set next replaces the empty
                    // one and restores full alpha.
                    showCartPop.showAtLocation(arg0, Gravity.BOTTOM, 0, 0);
                    backgroundAlpha(0.6f);
                    // 添加pop窗口关闭事件
                    showCartPop.setOnDismissListener(new poponDismissListener());

                    // The listener is set again on each open and replaces the previous one, so
                    // only one is active.
                    chooseNumberTextView
                            .setOnNumberChangedClickListener(new ChooseNumberTextView.OnNumberChangedClickListener() {
                                @Override
                                public void onNumberChanged(int num,
                                                            boolean addOrMinuse) {
                                    // 改变价格
                                    tv_sum.setText("共计：¥" + activeCost * num);
                                }
                            });
                    tv_apply.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // A fresh confirmation dialog is created on each tap of the apply
                            // button.
                            final MyDialog myDialog = new MyDialog(
                                    ActivityActivitysDetail.this,
                                    "确认报名该活动?", R.style.MyDialog);
                            myDialog.setItemClickListener(new MyDialog.ItemClickListener() {

                                @Override
                                public void ok() {// 确认购买
                                    // Paid events go to the order screen, and the join request is
                                    // made there. Free events call join(), which sends the request
                                    // and closes the popup.
                                    if (activeNeedCost == 1
                                            && activeCost != 0) {// 有费用
                                        Intent intent = new Intent(
                                                ActivityActivitysDetail.this,
                                                ActivitySureOrderNew.class);
                                        // The bean from OrderBean.get(3) is cast to
                                        // ActivityOrderBean and filled here; it reaches
                                        // ActivitySureOrderNew through the Intent extra
                                        // "orderBean".
                                        OrderBean.ActivityOrderBean activityOrderBean = (OrderBean.ActivityOrderBean) OrderBean
                                                .get(3);

                                        // 是否需要填写地址
                                        activityOrderBean
                                                .setNeedAddress(activeNeedAddress == 1);

                                        // 设置实际支付的活动费用=单价*购买数量
                                        activityOrderBean
                                                .setActiveCost(activeCost
                                                        * chooseNumberTextView
                                                        .getNumber());

                                        activityOrderBean.setTitle(title);
                                        activityOrderBean.setTitleType("6");
                                        activityOrderBean
                                                .setBusinessId(newsId);
                                        // 活动订单设置参加活动的名额数
                                        activityOrderBean
                                                .setActivityNumber(chooseNumberTextView
                                                        .getNumber());
                                        intent.putExtra("orderBean",
                                                activityOrderBean);
                                        startActivity(intent);
                                        showCartPop.dismiss();
                                    } else {
                                        join(true);
                                    }

                                }

                                @Override
                                public void cancel() {

                                }
                            });
                            myDialog.show();
                        }
                    });
                } else if (isJoin == 1) { // 取消报名
                    // Cancelling sends its request only on confirm; the reply lands in
                    // HTTP_CANCEL_JOIN_ACTIVE.
                    final MyDialog myDialog = new MyDialog(this, "确定取消报名?",
                            R.style.MyDialog);
                    myDialog.setItemClickListener(new MyDialog.ItemClickListener() {

                        @Override
                        public void ok() {
                            RequestMethod.cancelJoinActive(ActivityActivitysDetail.this, ActivityActivitysDetail.this, userId, token, newsId);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    myDialog.show();
                }

                break;
            case R.id.persons_layout:
                if (!UserInfoUtil.init(this).getIsLogin(this)) {
                    gotoLoginActivity();
                    return;
                }
                // Opens the list of registered people for this event, passing the same newsId.
                intent = new Intent(ActivityActivitysDetail.this,
                        ActivityRegistrationPersonnel.class);
                intent.putExtra("newsId", newsId);
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    /**
     * 活动支付业务完成
     */
    @Subscriber(tag = "operationDone")
    public void operationDone(int code) {// 支付完成了
        // Payment-result subscriber. A code of -1 marks the event as joined, with clickability and
        // text chosen by the free test. The sticky Integer is removed afterwards so it is not
        // delivered again.
        if (code == -1) {
            boolean isFree = activeNeedCost == 0 || activeCost == 0;
            joinView(true, isFree, new ColorDrawable(getResources().getColor(
                            R.color.gray)),
                    isFree ? "取消报名" : "已报名，支付成功");
        }
        EventBus.getDefault().removeStickyEvent(Integer.class, "operationDone");
    }

    /**
     * When any required value is empty, blockSupport is cleared before going to login, so the like
     * button is not left locked.
     */
    private void support(boolean show) {
        if (Utils.noArrayNull(userId, token, support_type, newsId)) {
            if (show)
                showWaitDialog();
            RequestMethod.support(this, this, newsId, support_type, userId,
                    token);
        } else {
            blockSupport = false;
            gotoLoginActivity();
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Free join only. The popup is dismissed right after sending, and the HTTP_JOIN reply
     * refreshes the detail and the button.
     */
    private void join(boolean show) {
        if (Utils.noArrayNull(userId, token, newsId)) {
            if (show)
                showWaitDialog();
            RequestMethod.join(this, this, userId, token, newsId);
            showCartPop.dismiss();
        } else {
            gotoLoginActivity();
        }
    }

    /**
     * Created once with the first hint and reused; setHint in showCommentDialog updates the text
     * for each later use.
     */
    private CommentDialog commentDialog;
    private LinearLayout lf_news_join_layout;

    /**
     * Sets full width, no decor padding and wrap-content height, then opens the keyboard once the
     * dialog is shown. show() runs only if the dialog is not already showing.
     */
    public void showCommentDialog(String content) {
        if (commentDialog == null) {
            commentDialog = new CommentDialog(this, R.style.MyDialogStyle2,
                    content);
        }

        commentDialog.setItemClickListener(this);
        Window window = commentDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        window.setAttributes(lp);
        commentDialog.setHint(content);
        commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputUtils.ShowKeyboard(listview, ActivityActivitysDetail.this);
            }
        });

        if (!commentDialog.isShowing())
            commentDialog.show();
    }

    public void dimissCommentDialog() {
        if (commentDialog != null)
            commentDialog.dismiss();
    }

    @Override
    public void comment(String content, View tv) {
        this.content = content;
        comments(true);
    }

    /**
     * The commenter is always the current user. repliedUserId and repliedCommentId come from the
     * last reply or top-level setup; if any required value is empty, the login screen opens
     * instead.
     */
    private void comments(boolean show) {
        commentUserId = userId;
        if (Utils.noArrayNull(userId, token, crType, newsId, commentUserId,
                content)) {
            if (show)
                showWaitDialog();
            RequestMethod.comment(this, this, userId, token, crType, newsId,
                    commentUserId, repliedUserId, repliedCommentId, content);
        } else {
            gotoLoginActivity();
        }
    }

    /**
     * Shows the join bar, records the join state, and sets its background, clickability and text.
     * Clickability follows isFree, so a paid event already joined can't be tapped to cancel.
     */
    private void joinView(boolean isJoin, boolean isFree, Drawable drawable_id,
                          String textString) {
        join_layout.setVisibility(View.VISIBLE);
        if (isJoin)
            this.isJoin = 1;
        else
            this.isJoin = 0;

        join_layout.setBackground(drawable_id);
        join_layout.setClickable(isFree);
        join_tv.setText(textString);
    }

    @Override
    public void result(String result, boolean success, int fun) {
        super.result(result, success, fun);
        dismissWaitDialog();
        if (listview != null && listview.isRefreshing())
            listview.onRefreshComplete();
        Bundle bundle;
        switch (fun) {
            case HttpStaticApi.HTTP_DETAIL: // 活动详情
                // Parsed before the success check, so the failure branch can still read "message".
                bundle = ParserUtil.parserDetail(result);
                if (success) {

                    fabuzheUserId = bundle.getString("userId");
                    String content = bundle.getString("content");
                    title = bundle.getString("title");

                    String startTime = bundle.getString("activeStartTime");
                    String activeEndTime = bundle.getString("activeEndTime");
                    String openTime = bundle.getString("activeOpenTime");
                    String openEndTime = bundle.getString("activeOpenEndTime");
                    String address = bundle.getString("activeAddress");
                    String activer = bundle.getString("activer");// 主办方
                    activeMoreOrder = bundle.getInt("activeMoreOrder");// 一次能否报名多份
                    activeNote = bundle.getString("activeNote");// 备注信息
                    maxBuyNum = bundle.getInt("activeOrderCount");// 最大可以购买的份数

                    // Shown as "共N人报名" in the header; it is not updated locally after join or
                    // cancel until the detail reloads.
                    final int joinCount = bundle.getInt("joinCount");
                    String realName = bundle.getString("realName");
                    isSupport = bundle.getInt("isSupport");
                    isJoin = bundle.getInt("isJoin");
                    isFinish = bundle.getInt("isFinish");
                    isFull = bundle.getInt("isFull");

                    activeNeedAddress = bundle.getInt("activeNeedAddress");
                    activeNeedCost = bundle.getInt("activeNeedCost");// 是否需要付费
                    activeCost = bundle.getFloat("activeCost", 0.0f);// 活动费用

                    // The like and join views get listeners only here, once their state is known.
                    is_support_iv.setOnClickListener(this);

                    join_layout.setOnClickListener(this);
                    // The bar starts unclickable. joinView below enables it where the status
                    // allows; a status matching none of the branches leaves it unclickable.
                    join_layout.setClickable(false);

                    try {
                        // Empty content hides the WebView. Otherwise the HTML loads with
                        // BASE_IMG_URL as the image base, and any exception thrown while loading
                        // is only logged.
                        if (TextUtils.isEmpty(content)) {
                            activity_detail_wv.setVisibility(View.GONE);
                        } else {
                            activity_detail_wv.setVisibility(View.VISIBLE);
                            HtmlFormat.loadDataIntoWebView(activity_detail_wv,
                                    HttpUrlConfig.BASE_IMG_URL, content);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    images_list = (ArrayList<String>) bundle
                            .getSerializable("images");
                    if (images_list.size() > 0) {
                        ImageUtils.setImage(images_list.get(0), this.images_iv);
                    }

                    lf_news_joins_list = (ArrayList<HashMap<String, Object>>) bundle
                            .getSerializable("lfNewsJoins");
                    if (lf_news_joins_list != null) {
                        int size = lf_news_joins_list.size();
                        // At most four avatars, added in reverse: with six entries, size becomes 4
                        // and indices 3, 2, 1, 0 are added. removeAllViews keeps reloads from
                        // duplicating them.
                        if (size > 4) {
                            size = 4;
                        }
                        lf_news_join_layout.removeAllViews();
                        for (int i = 0; i < size; i++) {
                            lf_news_join_layout
                                    .addView(getLfNewsJoinsListItemView(lf_news_joins_list.get(size - i - 1)));
                        }

                    }

                    lf_news_supports_list = (ArrayList<HashMap<String, Object>>) bundle
                            .getSerializable("lfNewsSupports");
                    // Each detail reply builds a new adapter on the newly parsed list, so later
                    // like or unlike edits act on that list.
                    suppert_adapter = new ActivityActivityDetailHeaderAdapter(this,
                            lf_news_supports_list);
                    gridView.setAdapter(suppert_adapter);
                    if (lf_news_supports_list != null
                            && lf_news_supports_list.size() > 0)
                        no_support_tv.setVisibility(View.GONE);
                    else
                        no_support_tv.setVisibility(View.VISIBLE);

                    title_tv.setText(title);
                    // apply_time_tv shows activeStartTime to activeEndTime, and time_tv shows
                    // activeOpenTime to activeOpenEndTime, both through Utils.getDateFormatNoYear.
                    apply_time_tv.setText(Utils.getDateFormatNoYear(startTime)
                            + " 至 " + Utils.getDateFormatNoYear(activeEndTime));
                    time_tv.setText(Utils.getDateFormatNoYear(openTime) + " 至 "
                            + Utils.getDateFormatNoYear(openEndTime));
                    active_address_tv.setText(address);
                    real_name_tv.setText(realName);
                    join_count_tv.setText("共" + joinCount + "人报名");

                    switch (isSupport) {
                        case 0:
                            is_support_iv.setImageResource(R.drawable.zan_icon);
                            break;
                        case 1:
                            is_support_iv
                                    .setImageResource(R.drawable.zan_red_icon);
                            break;
                    }

                    // 获取活动状态
                    int activeStatus = bundle.getInt("activeStatus");
                    // The numeric status maps through UGCStatus.parse, and its second element is
                    // compared with each known status in turn.
                    final String status = UGCConstantConfig.UGCStatus.parse(
                            activeStatus).second;
                    boolean isFree = activeNeedCost == 0 || activeCost == 0; // 是否无需费用

                    if (status
                            .equals(UGCConstantConfig.UGCStatus.StatusRegistering.second)) {// 报名中
                        // While registration is open: joined gives a gray bar (tappable only when
                        // free, to cancel), full gives a gray disabled bar, otherwise an orange
                        // tappable bar.
                        if (isJoin == 1) {
                            joinView(true, isFree,
                                    new ColorDrawable(getResources().getColor(R.color.gray)),
                                    isFree ? "取消报名" : "已报名，支付成功"
                            );
                        } else if (isFull == 1) {
                            joinView(false, false,
                                    new ColorDrawable(getResources().getColor(R.color.gray)),
                                    "已满员");
                        } else {
                            joinView(
                                    false,
                                    true,
                                    getResources().getDrawable(R.drawable.oranage_normal_selector),
                                    isFree ? "立即报名" : "报名并支付");
                        }
                    } else if (status
                            .equals(UGCConstantConfig.UGCStatus.StatusUnderWay.second)) { // 进行中
                        joinView(false, false,
                                new ColorDrawable(getResources().getColor(R.color.gray)),
                                "进行中");
                    } else if (status
                            .equals(UGCConstantConfig.UGCStatus.StatusRegisterFinished.second)) {// 报名结束
                        joinView(false, false,
                                new ColorDrawable(getResources().getColor(R.color.gray)),
                                "报名结束");
                    } else if (status
                            .equals(UGCConstantConfig.UGCStatus.StatusComingSoon.second)) {// 即将开始
                        joinView(false, false,
                                new ColorDrawable(getResources().getColor(R.color.gray)),
                                "即将开始");
                    } else if (status
                            .equals(UGCConstantConfig.UGCStatus.StatusFinished.second)) {// 已结束
                        joinView(false, false,
                                new ColorDrawable(getResources().getColor(R.color.gray)),
                                "已结束");
                    }

                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                    finish();// 请求失败，退出活动页
                }
                break;
            case HttpStaticApi.HTTP_SHARE: // 分享
                bundle = ParserUtil.parserShare(result);
                if (success) {
                    ToastUtil.makeShortText(this, "分享成功");
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_SUPPORT: // 关注
                // Cleared before the outcome is checked, so a failed like still unlocks the
                // button.
                blockSupport = false;
                bundle = ParserUtil.parserBase(result);
                if (success) {
                    isOperation = true;
                    // The local state flips without a reload. Liking appends the user's own avatar
                    // entry to the grid list; unliking removes every entry whose userId matches.
                    switch (isSupport) {
                        case 0:
                            isSupport = 1;
                            is_support_iv
                                    .setImageResource(R.drawable.zan_red_icon);
                            HashMap<String, Object> tag = new HashMap<String, Object>();
                            tag.put("headImageUrl", UserInfoUtil.init(this)
                                    .getUserInfo().getImg());
                            tag.put("userId", userId);
                            tag.put("userType", UserInfoUtil.init(
                                    this).getUserInfo().getUserType());
                            tag.put(
                                    "certificationStatus",
                                    UserInfoUtil.init(this).getUserInfo()
                                            .getCertificationStatus());
                            lf_news_supports_list.add(tag);
                            suppert_adapter.notifyDataSetChanged();
                            ToastUtil.makeShortText(this, "关注成功");
                            break;
                        case 1:// 取消关注
                            isSupport = 0;
                            is_support_iv.setImageResource(R.drawable.zan_icon);
                            // The loop runs backwards so that removing an entry does not shift the
                            // indexes still to be visited.
                            for (int i = lf_news_supports_list.size() - 1; i >= 0; i--) {
                                Object supportUserId = lf_news_supports_list.get(i)
                                        .get("userId");
                                if (supportUserId != null
                                        && supportUserId.toString().equals(userId))
                                    lf_news_supports_list.remove(i);
                            }
                            suppert_adapter.notifyDataSetChanged();
                            ToastUtil.makeShortText(this, "取消关注");
                            break;
                    }
                    if (lf_news_supports_list != null
                            && lf_news_supports_list.size() > 0)
                        no_support_tv.setVisibility(View.GONE);
                    else
                        no_support_tv.setVisibility(View.VISIBLE);

                    // EventBus用于从不同接口进入此详情页，点击关注后返回，修改关注数量
                    if (getIntent().hasExtra("flag")) {
                        flag = getIntent().getIntExtra("flag", 0);
                        switch (flag) {
                            case 1:
                                EventBus.getDefault().postSticky(new EventBusBean(),
                                        TAG_EDIT_SUPPORT_FROM_STREET);
                                break;
                            case 2:
                                EventBus.getDefault().postSticky(new EventBusBean(),
                                        TAG_EDIT_SUPPORT_FROM_PERSONHOMEPAGE);
                                break;
                            case 3:
                                EventBus.getDefault().postSticky(new EventBusBean(),
                                        TAG_EDIT_SUPPORT_FROM_GROUP_DYNAMIC);
                                break;
                            case 4:
                                EventBus.getDefault().postSticky(new EventBusBean(),
                                        TAG_EDIT_SUPPORT_FROM_MY_DYNAMIC);
                                break;
                        }
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_JOIN: // 报名
                bundle = ParserUtil.parserJoin(result);
                if (success) {
                    // The detail is fetched again, and the button is also updated at once from the
                    // current free test.
                    getData(true);
                    isOperation = true;
                    String string = bundle.getString("message");
                    ToastUtil.makeShortText(this, "报名成功");
                    boolean isFree = activeNeedCost == 0 || activeCost == 0; // 是否无需费用

                    joinView(true, isFree,
                            new ColorDrawable(getResources().getColor(R.color.gray)),
                            isFree ? "取消报名" : "已报名，支付成功"
                    );

                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_COMMENT: // 评论
                bundle = ParserUtil.parserComment(result);
                if (success) {
                    ToastUtil.makeShortText(this, "评论成功");
                    // After a comment, page 1 is reloaded in replace mode so the new comment
                    // shows.
                    isReflush = true;
                    pageIndex = 1;
                    PullToRefreshViewUtils.setDataTime(this, listview);
                    getCommentData(false);
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                // The reply state is cleared whatever the outcome, so the next comment must be set
                // up again through comment_tv or a reply tap.
                crType = "";
                commentUserId = "";
                repliedUserId = "";
                repliedCommentId = "";
                content = "";
                // The comment tag is chosen from the flag extra the same way as in the like
                // branch.
                if (getIntent().hasExtra("flag")) {
                    flag = getIntent().getIntExtra("flag", 0);
                    switch (flag) {
                        case 1:
                            EventBus.getDefault().postSticky(new EventBusBean(),
                                    TAG_ADD_COMMENT_NUMBER_FROM_STREET);
                            break;
                        case 2:
                            EventBus.getDefault().postSticky(new EventBusBean(),
                                    TAG_ADD_COMMENT_NUMBER_FROM_PERSONHOMEPAGE);
                            break;
                        case 3:
                            EventBus.getDefault().postSticky(new EventBusBean(),
                                    TAG_ADD_COMMENT_NUMBER_FROM_GROUP_DYNAMIC);
                            break;
                        case 4:
                            EventBus.getDefault().postSticky(new EventBusBean(),
                                    TAG_ADD_COMMENT_NUMBER_FROM_MY_DYNAMIC);
                            break;
                    }
                }
                break;
            case HttpStaticApi.HTTP_GET_NEWS_COMMENT_LIST: // 评论列表
                bundle = ParserUtil.parserGetCommentNewsList(result);
                if (success) {
                    ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) bundle
                            .getSerializable("data");
                    if (list != null) {
                        // Replace mode clears the list before adding the page; append mode adds
                        // after the rows already loaded.
                        if (isReflush) {
                            comment_list.clear();
                            comment_list.addAll(list);
                            comment_adatper.notifyDataSetChanged();
                        } else {
                            comment_list.addAll(list);
                            comment_adatper.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A failed load-more steps pageIndex back, e.g. 3 becomes 2, so the next
                    // pull-up asks for page 3 again.
                    if (!isReflush && pageIndex > 1)
                        pageIndex -= 1;
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_DELETE_COMMENT: // 删除评论
                bundle = ParserUtil.parserBase(result);
                if (success) {
                    ToastUtil.makeShortText(this, "删除成功");
                    // currentPosition was set when the delete was chosen in onItemClick.
                    comment_list.remove(currentPosition);
                    comment_adatper.notifyDataSetChanged();
                } else
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                break;
            case HttpStaticApi.SHORT_LINK:
                if (success) {
                    // The raw reply string is shown as a long toast.
                    ToastUtil.makeLongText(this, result.toString());
                }
                break;
            case HttpStaticApi.HTTP_CANCEL_JOIN_ACTIVE: // 取消报名
                bundle = ParserUtil.parserJoin(result);
                if (success) {
                    // The detail is fetched again, and the bar goes back to the orange tappable
                    // state with the free or paid label.
                    getData(true);
                    isOperation = true;
                    String string = bundle.getString("message");
                    ToastUtil.makeShortText(this, "取消报名");

                    boolean isFree = activeNeedCost == 0 || activeCost == 0; // 是否无需费用

                    joinView(false, true, getResources().getDrawable(R.drawable.oranage_normal_selector), isFree ? "立即报名" : "报名并支付");

                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
        }
    }

    @Override
    public void onItemClick2(int position, int left, int type) {
    }

    /**
     * Exposed to page JavaScript as "imagelistner". openImage is the only method marked for script
     * access, and the injected click handler calls it.
     */
    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 点击大图后的回调
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            System.out.println(img);
            Intent intent = new Intent();
            ArrayList<String> list = new ArrayList<>();
            // A matching BASE_IMG_URL prefix is cut off, e.g. BASE_IMG_URL + "a/b.jpg" becomes
            // "a/b.jpg". Other URLs pass through unchanged.
            if (img.startsWith(HttpUrlConfig.BASE_IMG_URL))
                img = img.substring(HttpUrlConfig.BASE_IMG_URL.length());
            list.add(img);
            intent.putExtra("image_list", list);
            // The viewer gets a one-item "image_list" and is started from the context given to the
            // constructor.
            intent.setClass(context, ActivityLookBig.class);
            context.startActivity(intent);
            System.out.println(img);
        }
    }

    /**
     * Returns true for every URL passed to shouldOverrideUrlLoading, so the WebView never follows
     * a link itself. Links open in a browsable activity, and ActivityNotFoundException is only
     * logged.
     */
    class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
        public void onPageFinished(WebView view, String url) {
            // The click script is injected only after the page finishes, when its img elements
            // exist.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // html加载完成之后，添加监听图片的点击js函数
            addImageClickListner();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    /**
     * Sets an onclick on each img present when the script runs; it passes the image's src to
     * openImage through the imagelistner interface.
     */
    private void addImageClickListner() {
        // 遍历所有的img节点并添加onclick函数，点击时调用本地接口传递图片url
        activity_detail_wv
                .loadUrl("javascript:(function(){"
                        + "var objs = document.getElementsByTagName(\"img\"); "
                        + "for(var i=0;i<objs.length;i++)  "
                        + "{"
                        + "    objs[i].onclick=function()  "
                        + "    {  "
                        + "        window.imagelistner.openImage(this.src);  "
                        + "    }  " + "}" + "})()");

    }

    private TextView real_name_tv;

    /**
     * Builds one avatar view for the join row. A certified official, third-party or personal user
     * gets a matching badge; other types or statuses clear it. If either key is absent, the badge
     * keeps its layout default. Both values are cast to String.
     */
    private View getLfNewsJoinsListItemView(HashMap<String, Object> map) {
        View convertView = getLayoutInflater().inflate(
                R.layout.activity_activity_detail_active_member_item, null);
        ImageView iv_isV = (ImageView) convertView.findViewById(R.id.iv_isV);// 认证标识
        if (map.containsKey("userType")
                && map.containsKey("certificationStatus")) {
            String userType = (String) map.get("userType");
            String certificationStatus = (String) map
                    .get("certificationStatus");
            if (UserType.OFFICIAL.equals(userType)
                    && CertificationStatus.Y.equals(certificationStatus)) {
                iv_isV.setImageResource(R.drawable.s_3_2);
            } else if (UserType.THIRDPARTY.equals(userType)
                    && CertificationStatus.Y.equals(certificationStatus)) {
                iv_isV.setImageResource(R.drawable.s_2_2);
            } else if (UserType.PERSONAL.equals(userType)
                    && CertificationStatus.Y.equals(certificationStatus)) {
                iv_isV.setImageResource(R.drawable.s_1_2);
            } else
                iv_isV.setImageDrawable(null);
        }
        RoundImageView head_iv = (RoundImageView) convertView
                .findViewById(R.id.photo_iv);// 头像
        if (map.containsKey("headImageUrl")) {
            ImageUtils.setHeadImage(map.get("headImageUrl").toString(),
                    head_iv);
        }
        return convertView;
    }

    /**
     * Position indexes lf_news_supports_list, the same list the grid adapter shows. Login is
     * required before opening that user's home page.
     */
    class myGridViewItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view,
                                int position, long id) {
            if (!UserInfoUtil.init(ActivityActivitysDetail.this).getIsLogin(ActivityActivitysDetail.this)) {
                gotoLoginActivity();
                return;
            }
            HashMap<String, Object> item = lf_news_supports_list
                    .get(position);
            Intent intent;
            if (item.containsKey("userId")) {
                String userId = item.get("userId").toString();
                intent = new Intent(ActivityActivitysDetail.this,
                        ActivityPersonHomePage.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        }
    }

}

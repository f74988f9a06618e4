/*
 * Shows one fundraising project: a web page for the project, its raised-amount progress, and a
 * paged list of posts below it that can be expanded, commented on, liked, shared and followed.
 * Every server call goes through RequestMethod with this activity as the callback, and each reply
 * returns through result(), which uses the request code to pick a branch. The project reply fills
 * bean, the progress views and the WebView URL. The post-list reply merges pages into list and
 * copies them into listSub, which backs the adapter. Row actions first store current_position, and
 * later replies and share builders update or read that row, so these calls must stay in that
 * order.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CommonwealBean;
import com.obbero.lifefinancialstreet.bean.CommonwealProgressBean;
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
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.FragmentStreetAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.CommentDialog;
import com.obbero.lifefinancialstreet.view.customview.ScrollWebView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.customview.WebViewLongClickPopupWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 项目详情页
 */

public class ActivityPublicWelfareDetailsThird extends BaseActivity implements View.OnClickListener, TitleBar.TitleBarClickListener, ListItemClickListener, CircleCommentsListener, CommentDialog.ItemClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView>, AdapterView.OnItemClickListener {
    /**
     * Intent extra key for the project id. setData accepts it as an int or as a numeric string,
     * and onClick passes it on to the comment-sending screen.
     */
    public static final String ACTIVITY_ID = "activityId";
    /**
     * Tag for the sticky EventBus post in finish(), which lets a receiver pick up the latest
     * project bean after this screen closes.
     */
    public static final String POST_WELFARE_INSTANCE = "post_welfare_instance";
    /**
     * Request code for the comment-sending screen. onActivityResult matches it before it reloads
     * the first page of posts.
     */
    private static final int REQUEST_CODE_SEND_COMMENT = 0x01;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.pullToRefreshListView1)
    PullToRefreshScrollView pullToRefreshListView1;
    @BindView(R.id.webView)
    ScrollWebView webView;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_click_to_expand)
    TextView tvClickToExpand;//收起或展开welfare的评论列表
    @BindView(R.id.listview_welfare_comment)
    ListView listviewWelfareComment;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    /**
     * Null until the first successful COMMONWEAL_DETAIL reply. rightClick returns early while it
     * is null. finish only posts it when it is set.
     */
    public CommonwealBean bean;
    private FragmentStreetAdapter adapter;
    private CommentDialog commentDialog;
    /**
     * Stays 0 when the extra is missing or cannot be parsed. The requests are still sent with that
     * value.
     */
    private int activityId = 0;
    /**
     * One-based page number for the post list. Pull-down resets it to 1, pull-up increments it,
     * and a failed load-more rolls it back in result().
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Guests get "0" in onCreate. share() reloads this field and token from UserInfoUtil before it
     * sends.
     */
    private String userId;
    private String token;
    private String version;
    private int current_page;
    /**
     * Index into listSub of the row last acted on. The comment, share, follow and like replies,
     * and the share text builders, all read this row instead of receiving an index.
     */
    private int current_position;
    /**
     * Sent unchanged as the "flag" extra to both post-detail screens.
     */
    private int flag = 1;
    private String newsId;
    /**
     * The clicked row's "isSupport" value, captured at click time. The HTTP_SUPPORT reply reads it
     * to decide whether to raise or lower the count.
     */
    private String isSupport;
    /**
     * True for loads that start from page 1 and false for load-more or after a comment. A failed
     * reply only rolls pageIndex back when this is false.
     */
    private boolean isReflush = true;
    private int isFollow;// 1关注或0取消关注
    private String commentUserId;
    private String support_type;// 0点赞或1取消点赞
    private String content;
    private boolean shareFromComment; // 是否从评论列表中进入分享
    /**
     * Backing list for the adapter. result() clears it and refills it from list after each page
     * load, so both lists hold the same HashMap objects.
     */
    private ArrayList<HashMap<String, Object>> listSub;
    /**
     * Accumulates every loaded page in order. Because its maps are shared with listSub,
     * follow-state edits made here show up in the adapter.
     */
    private ArrayList<HashMap<String, Object>> list;
    /**
     * Set true after a successful comment and cleared on pull-up. While it is true and pageIndex
     * is above 1, a list reply replaces a single row instead of appending a page.
     */
    private boolean isComment = false;
    private TitleBar mTitleBar;
    /**
     * Tracks whether the post list is shown. It decides which of the two toggle methods onClick
     * calls, and whether list replies change the refresh mode.
     */
    private boolean isExpand = false;
    /**
     * Lets onPageFinished show the scroll hint only for the first page that finishes loading in
     * the WebView.
     */
    private boolean isFirstFinishPage = true;
    /**
     * Last touch point in the WebView, recorded by the touch listener. The long-click popup opens
     * at this point, because the long-click callback itself carries no coordinates.
     */
    private int downX;
    private int downY;
    private WebViewLongClickPopupWindow webViewLongClickPopupWindow;
    /**
     * Image URL taken from the last long-pressed image. Both popup actions and the SaveImage task
     * read this field.
     */
    private String saveImgUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_details_third);
        // Binding must happen before initView, because initView reads iv_more and other bound
        // views.
        ButterKnife.bind(this);
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        version = Utils.getVersionName(this);
        if (StringUtil.isEmpty(userId)) {
            // Guests are sent as user "0", so the detail and list requests still carry an id.
            userId = "0";
        }
        // The order matters: initView creates mTitleBar, setListener then uses it, and setData
        // starts requests that need the adapter it creates.
        initView();
        setListener();
        setData();
    }

    private void setData() {
        Intent intent = getIntent();
        if (intent.hasExtra(ACTIVITY_ID)) {
            // getIntExtra returns the default 0 when the extra was stored as a String. The string
            // path below then handles it, so "42" sent as text still gives 42. Unparseable text
            // leaves the id at 0.
            activityId = intent.getIntExtra(ACTIVITY_ID, 0);
            if (activityId == 0) {
                String stringExtra = intent.getStringExtra(ACTIVITY_ID);
                if (!TextUtils.isEmpty(stringExtra)) {
                    try {
                        activityId = Integer.parseInt(stringExtra);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        list = new ArrayList<>();
        listSub = new ArrayList<>();
        // The adapter is bound to listSub, so changes to list only appear after result() copies
        // them over.
        adapter = FragmentStreetAdapter.getNodividerInstance(this, listSub, this, this);
        listviewWelfareComment.setAdapter(adapter);
        listviewWelfareComment.setDivider(getResources().getDrawable(R.color.all_back_gray));
        listviewWelfareComment.setDividerHeight(DisplayUtil.dip2px(this, 1));
        // The first load shows the wait dialog. result() dismisses it on each reply.
        getData(true);
    }

    /**
     * Sends the detail request and the first post-list request together. Their replies can arrive
     * in either order, and each one is handled separately in result().
     */
    private void getData(boolean isShowDialog) {
        getWelfareDetails(isShowDialog);
        getCommentList(isShowDialog);
    }

    private void getWelfareDetails(boolean isShowDialog) {
        if (isShowDialog) {
            showWaitDialog();
        }
        RequestMethod.commonwealDetail(this, this, activityId, userId, token);
    }

    private void getCommentList(boolean isShowDialog) {
        if (isShowDialog) {
            showWaitDialog();
        }
        // Numeric values are sent as strings, and the third argument is left empty. The page is
        // chosen by pageIndex and pageSize, for example page 2 with 20 rows.
        RequestMethod.commonWealNewsList(this, this, userId, activityId + "", "", version, pageIndex + "", pageSize + "");
    }

    private void initView() {
        mTitleBar = (TitleBar) this.findViewById(R.id.title_bar);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_more.getLayoutParams();
        // Places the scroll hint below the page header. For a 1080-pixel-wide screen the top
        // margin is 648 pixels plus 29dp.
        layoutParams.setMargins(0, (int) (DisplayUtil.getScreenWidth(this) * 0.60) + DisplayUtil.dip2px(this, 29), 0, 0);
        PullToRefreshViewUtils.setText(pullToRefreshListView1, this, PullToRefreshViewUtils.PULL_FROM_START);
        pullToRefreshListView1.setOnRefreshListener(this);
        // Pull-to-refresh stays off while the post list is collapsed. clickToExpand turns on both
        // directions.
        pullToRefreshListView1.setMode(Mode.DISABLED);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置允许执行js代码
        webSettings.setDatabaseEnabled(true); // 设置可以使用localStorage
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 适应屏幕,内容将自动缩放
        webSettings.setLoadWithOverviewMode(false);
        // The name "imagelistner" must match the window.imagelistner object that the injected
        // image script calls.
        webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        webView.setWebViewClient(new MyWebClicne());
        webView.setOnTouchListener(new android.view.View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                downX = (int) event.getX();
                downY = (int) event.getY();
                // Returning false lets the WebView still receive the event, so scrolling and long
                // press keep working while the point is recorded.
                return false;// 这里注意，一定要返回false
            }
        });

        //----------------自定义长按菜单，不能与系统自带复制菜单共存----------------
        webViewLongClickPopupWindow = new WebViewLongClickPopupWindow(ActivityPublicWelfareDetailsThird.this, 5, DisplayUtil.dip2px(this, 120), DisplayUtil.dip2px(this, 90));
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                // A null or unknown hit result is not consumed, so the default long-press handling
                // runs.
                if (null == result)
                    return false;
                int type = result.getType();
                if (type == WebView.HitTestResult.UNKNOWN_TYPE)
                    return false;// 未知类型
                switch (type) {
                    // Only image hits store a URL and show the popup. Other known types still
                    // reach the listener setup and return true.
                    case WebView.HitTestResult.IMAGE_TYPE: // 处理长按图片的菜单项
                        saveImgUrl = result.getExtra();
                        // 显示出自定义popupwindow
                        webViewLongClickPopupWindow.showAtLocation(v, Gravity.TOP | Gravity.LEFT, downX, downY + 10);
                        break;
                }
                // Listeners are attached again on every long press. They read the field saveImgUrl
                // when clicked, not a value captured here.
                webViewLongClickPopupWindow.getView(R.id.item_longclicked_viewImage).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webViewLongClickPopupWindow.dismiss();
                        // 查看图片
                        Intent intent = new Intent();
                        List<String> list = new ArrayList<>();
                        // Stripping the image base URL gives the viewer a relative path, the same
                        // form as the "images" lists that onItemClick2 passes.
                        if (saveImgUrl.startsWith(HttpUrlConfig.BASE_IMG_URL)) {
                            saveImgUrl = saveImgUrl.substring(HttpUrlConfig.BASE_IMG_URL.length());
                        }
                        list.add(saveImgUrl);
                        intent.putExtra("image_list", (Serializable) list);
                        intent.setClass(ActivityPublicWelfareDetailsThird.this, ActivityLookBig.class);
                        startActivity(intent);
                    }
                });
                webViewLongClickPopupWindow.getView(R.id.item_longclicked_saveImage).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webViewLongClickPopupWindow.dismiss();
                        // 保存图片
                        new SaveImage().execute();
                    }
                });
                // Consuming the long press keeps the system selection menu from opening over the
                // popup.
                return true;
            }
        });
    }

    private void setListener() {
        mTitleBar.setTopBarClickListener(this);
        webView.setOnScrollChangeListener(new ScrollWebView.OnScrollChangeListener() {
            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
                // Any scroll or reaching the end hides the hint arrow. onPageFinished shows it
                // again only once.
                iv_more.setVisibility(View.GONE);
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                iv_more.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void finish() {
        // Posting sticky under this tag means a receiver registered later still gets the last
        // bean, unless bean never loaded.
        if (bean != null)
            EventBus.getDefault().postSticky(bean, POST_WELFARE_INSTANCE);
        super.finish();
    }

    @Override
    public void rightClick() {
        if (UserInfoUtil.init(this).getIsLogin(this)) {
            if (bean == null)
                return;
            shareFromComment = false;
            // Clearing the flag makes the share builders use the project bean rather than a post
            // row.
            showShareFriendDialog();
        } else {
            gotoLoginActivity();
        }
    }

    @OnClick({R.id.tv_comment, R.id.tv_click_to_expand})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment://welfare发评论
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    Intent intent = new Intent(this, ActivityPublicWelfareSendComment.class);
                    intent.putExtra(ACTIVITY_ID, activityId);
                    intent.putExtra("type", 3);
                    // Type 3 and the project id go to the comment screen. A RESULT_OK return
                    // triggers a quiet reload in onActivityResult.
                    startActivityForResult(intent, REQUEST_CODE_SEND_COMMENT);
                } else {
                    gotoLoginActivity();
                }
                break;
            case R.id.tv_click_to_expand://展开或收起评论列表
                if (isExpand) {
                    clickToCollapse();
                } else {
                    clickToExpand();
                }
                break;
        }
    }

    private void clickToCollapse() {
        // Making the toggle unclickable during the change stops a second tap from running before
        // isExpand is updated.
        tvClickToExpand.setClickable(false);
        tvClickToExpand.setText("展开");
        pullToRefreshListView1.setMode(Mode.DISABLED);
        listviewWelfareComment.setVisibility(View.GONE);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the container's full
        // natural height with the list hidden.
        ll_container.measure(0, 0);
        // The refresh view shrinks to fit the remaining content exactly.
        pullToRefreshListView1.getLayoutParams().height = ll_container.getMeasuredHeight();
        // Uses the page's $ function to keep the donate dialog at 45% from the top after the
        // layout height changes.
        webView.loadUrl("javascript:(function(){   $('#modal_donate').attr('style','top:45% !important');})();");
        isExpand = false;
        tvClickToExpand.setClickable(true);
    }

    private void clickToExpand() {
        tvClickToExpand.setClickable(false);
        tvClickToExpand.setText("收起");
        // Both directions are allowed: pull down reloads everything and pull up loads the next
        // page of posts.
        pullToRefreshListView1.setMode(Mode.BOTH);
        listviewWelfareComment.setVisibility(View.VISIBLE);
        ll_container.measure(0, 0);
        int height = ll_container.getMeasuredHeight();
        // Caps the visible area. For a 1080-pixel-wide screen, 1080 / 1.56 gives about 692 pixels,
        // and a shorter list uses its own measured height.
        pullToRefreshListView1.getLayoutParams().height = Math.min((int) (DisplayUtil.getScreenWidth(this) / 1.56f), height);
        webView.loadUrl("javascript:(function(){   $('#modal_donate').attr('style','top:45% !important');})();");
        isExpand = true;
        tvClickToExpand.setClickable(true);
    }

    @Override
    public void onItemClick(int position, int id) {
        // current_position is stored for later replies. Position 25 with pageSize 20 gives
        // current_page 25 / 20 + 1 = 2.
        current_position = position;
        current_page = position / pageSize + 1;
        HashMap<String, Object> hashMap = listSub.get(position);
        switch (id) {
            case 2://去支持
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (hashMap.containsKey("newsId")) {
                        newsId = hashMap.get("newsId").toString();
                    }
                    if (hashMap.containsKey("isSupport")) {
                        isSupport = hashMap.get("isSupport").toString();
                        // isSupport "0" maps to support_type "0" and "1" maps to "1". Any other
                        // value leaves support_type from an earlier click.
                        if (isSupport.equals("0")) {
                            support_type = "0";
                        } else if (isSupport.equals("1")) {
                            support_type = "1";
                        }
                    }
                    // support() sends only when Utils.noArrayNull accepts userId, token,
                    // support_type and newsId.
                    support(true);
                }else{
                    gotoLoginActivity();
                }
                break;
            case 1://转发
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (hashMap.containsKey("newsId")) {
                        newsId = hashMap.get("newsId").toString();
                    }
                    shareFromComment = true;
                    // Setting the flag before the dialog makes the share callbacks build their
                    // text from listSub.get(current_position).
                    showShareDialog();
                } else {
                    gotoLoginActivity();
                }
                break;

            case 4://内容
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (hashMap.containsKey("newsId")) {
                        newsId = hashMap.get("newsId").toString();
                        String id_content = newsId;
                        Intent intent = new Intent(this, ActivityDynamicDetail.class);
                        intent.putExtra("newsId", id_content);
                        intent.putExtra("flag", flag);
                        startActivity(intent);
                        // Besides opening the post, records a statistic with code "431" and the
                        // post id.
                        RequestMethod.statisticNew(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), "431", "", newsId, "");
                    }
                } else {
                    gotoLoginActivity();
                }
                break;
            case 5://活动
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (hashMap.containsKey("newsId")) {
                        newsId = hashMap.get("newsId").toString();
                        String id_content = newsId;
                        Intent intent = new Intent(this, ActivityActivitysDetail.class);
                        intent.putExtra("newsId", id_content);
                        intent.putExtra("flag", flag);
                        startActivity(intent);
                    }
                } else {
                    gotoLoginActivity();
                }
                break;
            case 6://user
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    if (hashMap.containsKey("userId")) {
                        String userId = hashMap.get("userId").toString();
                        Intent intent = new Intent(this, ActivityPersonHomePage.class);
                        intent.putExtra("userId", userId);
                        startActivity(intent);
                    }
                } else {
                    gotoLoginActivity();
                }
                break;
            case 7://刘海评论
                // current_position was set above, so the comment typed here goes to that row
                // through comment() and comments().
                if (UserInfoUtil.init(this).getIsLogin(this))
                    showCommentDialog("有什么感想快来说说吧~");
                else
                    gotoLoginActivity();
                break;
            case 8://关注
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    // "isAttention" is cast to String and parsed. 0 sends a follow request and 1
                    // sends an unfollow, and other values send nothing.
                    isFollow = Integer.valueOf((String) hashMap.get("isAttention"));
                    commentUserId = (String) hashMap.get("userId");
                    switch (isFollow) {
                        case 0:
                            attention();
                            break;
                        case 1:
                            cancelAttention();
                            break;
                    }
                } else {
                    gotoLoginActivity();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is created once and reused. Later calls only update its hint, width and padding,
     * and show it if it is hidden.
     */
    public void showCommentDialog(String hint) {
        if (commentDialog == null)
            commentDialog = new CommentDialog(this, R.style.MyDialogStyle2, hint);
        commentDialog.setItemClickListener(this);
        Window window = commentDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        commentDialog.setHint(hint);
        commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {
                // Opening the keyboard when the dialog is shown makes the text field ready for
                // typing straight away.
                InputUtils.ShowKeyboard(listviewWelfareComment, ActivityPublicWelfareDetailsThird.this);
            }
        });
        if (!commentDialog.isShowing())
            commentDialog.show();
    }

    private void attention() {
        if (UserInfoUtil.init(this).getIsLogin(this)) {
            // The follow request is sent only if Utils.noArrayNull accepts these values. Otherwise
            // nothing is sent and no dialog appears.
            if (Utils.noArrayNull(userId, token, userId, commentUserId)) {
                RequestMethod.attention(this, this, userId, token, userId, commentUserId);
            }
        } else {
            gotoLoginActivity();
        }
    }

    private void cancelAttention() {
        if (UserInfoUtil.init(this).getIsLogin(this)) {
            if (Utils.noArrayNull(userId, token, userId, commentUserId)) {
                RequestMethod.cancelAttention(this, this, userId, token, userId, commentUserId);
            }
        } else {
            gotoLoginActivity();
        }
    }

    private void support(boolean isShowDialog) {
        // When the guard fails, no request is sent and no wait dialog is shown.
        if (Utils.noArrayNull(userId, token, support_type, newsId)) {
            if (isShowDialog) {
                showWaitDialog();
            }
            RequestMethod.support(this, this, newsId, support_type, userId, token);
        }
    }

    @Override
    public void onItemClick2(int parentPosition, int imagePosition, int viewID) {
        //查看大图
        if (listSub.get(parentPosition).containsKey("images")) {
            // The row's "images" list holds relative paths and goes to the viewer unchanged,
            // together with the tapped index.
            ArrayList<String> image_list = (ArrayList<String>) listSub.get(parentPosition).get("images");
            if (image_list != null) {
                Intent intent = new Intent(this, ActivityLookBig.class);
                intent.putExtra("image_list", image_list);
                intent.putExtra("position", imagePosition);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onComments(int position, String flag, String newsId, String commentId, String commentUserId, String content, String repliedUserId, String repliedCommentId) {
        current_position = position;
        current_page = position / pageSize + 1;
        String userId = UserInfoUtil.init(this).getUserInfo().getUid();
        String token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        // The wait dialog is shown before the guard. It is dismissed by result() when a reply
        // arrives.
        showWaitDialog();
        if (Utils.noArrayNull(userId, token, repliedUserId, commentUserId, content, repliedCommentId)) {
            RequestMethod.comment(this, this, userId, token, commentId, commentUserId, userId, content, repliedUserId, repliedCommentId);
        }
    }

    /**
     * Returns the first entry of the comma-separated image list, for example "a.jpg,b.jpg" gives
     * "a.jpg". With no bean or no images it returns "".
     */
    private String getFirstImage() {
        String ret = "";
        if (bean != null) {
            String images = bean.getImages();
            if (images != null) {
                String[] imageArray = images.split(",");
                if (imageArray.length > 0)
                    ret = imageArray[0];
            }
        }
        return ret;
    }

    @Override
    public void weibo() {
        String weiboContent;
        String url;// 跳转网页得到网页内容
        String imageUrl;
        // For a post share, the text is the post content, the link is the post's page and the
        // image is its first picture with the base URL added.
        if (shareFromComment) {
            HashMap<String, Object> hashMap = listSub.get(current_position);
            weiboContent = hashMap.get("content").toString();
            url = String.format(HttpUrlConfig.h5_stateDetail, hashMap.get("newsId"));
            if (hashMap.containsKey("images")) {
                ArrayList<String> image_list = (ArrayList<String>) hashMap.get("images");
                if (image_list != null && image_list.size() > 0 && !TextUtils.isEmpty(image_list.get(0))) {
                    imageUrl = HttpUrlConfig.BASE_IMG_URL + image_list.get(0);
                } else {
                    imageUrl = null;
                }
            } else {
                imageUrl = null;
            }
        } else {
            // The share text depends on the project state: status 0 and 1 each have a joined and a
            // not-joined wording, chosen by getIsJoin.
            if (bean.getStatus() == 0) {
                if (bean.getIsJoin() == 1) {
                    weiboContent = String.format("想和你一起为“%1$s”扶贫项目做点贡献，你有兴趣吗？---Life金融街扶贫平台", bean.getTitle());
                } else {
                    weiboContent = String.format("%1$s(扶贫项目进行中)---Life金融街扶贫平台", bean.getTitle());
                }
            } else if (bean.getStatus() == 1) {
                if (bean.getIsJoin() == 1) {
                    weiboContent = String.format("我参与的“%1$s”项目目标已达成，请你也来关注一下---Life金融街扶贫平台", bean.getTitle());
                } else {
                    weiboContent = String.format("%1$s(目标达成!)---Life金融街扶贫平台", bean.getTitle());
                }
            } else {
                // Any other status leaves the text null when it is passed to shareWeibo.
                weiboContent = null;
            }
            // The project link is filled from the activity id and the user id, with an empty third
            // argument.
            url = String.format(HttpUrlConfig.h5_welfareThirdDetail, bean.getActivityId(), userId, "");
            if (!TextUtils.isEmpty(getFirstImage()))
                imageUrl = HttpUrlConfig.BASE_IMG_URL + getFirstImage();
            else
                imageUrl = null;
        }
        shareWeibo(weiboContent, url, imageUrl, null);
    }

    @Override
    public void weixinFriend() {
        String title = "Life金融街";
        String text, url;
        String imageUrl = null;
        // Builds the same text and link as weibo() for the post or the project. Post text is cut
        // to 50 characters, and a launcher icon copied to storage is passed as the last argument.
        if (shareFromComment) {
            HashMap<String, Object> hashMap = listSub.get(current_position);
            url = String.format(HttpUrlConfig.h5_stateDetail, hashMap.get("newsId"));
            if (hashMap.containsKey("images")) {
                ArrayList<String> image_list = (ArrayList<String>) hashMap.get("images");
                if (image_list != null && image_list.size() > 0 && !TextUtils.isEmpty(image_list.get(0))) {
                    imageUrl = HttpUrlConfig.BASE_IMG_URL + image_list.get(0);
                }
            }
            text = hashMap.get("content").toString();
            // 分享文字最多取50个字符
            if (text.length() > 50)
                text = text.substring(0, 50);
        } else {
            text = "";
            if (bean.getStatus() == 0) {
                if (bean.getIsJoin() == 1) {
                    text = String.format("想和你一起为“%1$s”扶贫项目做点贡献，你有兴趣吗？---Life金融街扶贫平台", bean.getTitle());
                } else {
                    text = String.format("%1$s(扶贫项目进行中)---Life金融街扶贫平台", bean.getTitle());
                }
            } else if (bean.getStatus() == 1) {
                if (bean.getIsJoin() == 1) {
                    text = String.format("我参与的“%1$s”项目目标已达成，请你也来关注一下---Life金融街扶贫平台", bean.getTitle());
                } else {
                    text = String.format("%1$s(目标达成!)---Life金融街扶贫平台", bean.getTitle());
                }
            }
            url = String.format(HttpUrlConfig.h5_welfareThirdDetail, bean.getActivityId(), userId, "");
            imageUrl = null;
            if (!StringUtil.isEmpty(getFirstImage()))
                imageUrl = HttpUrlConfig.BASE_IMG_URL + getFirstImage();
        }
        shareWeixinFriend(title, text, url, imageUrl, ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher));
    }

    @Override
    public void weixinFriendCircle() {
        String title = "Life金融街";
        String text, url;
        String imageUrl = null;
        if (shareFromComment) {
            HashMap<String, Object> hashMap = listSub.get(current_position);
            url = String.format(HttpUrlConfig.h5_stateDetail, hashMap.get("newsId"));
            if (hashMap.containsKey("images")) {
                ArrayList<String> image_list = (ArrayList<String>) hashMap.get("images");
                if (image_list != null && image_list.size() > 0 && !TextUtils.isEmpty(image_list.get(0))) {
                    imageUrl = HttpUrlConfig.BASE_IMG_URL + image_list.get(0);
                }
            }
            text = hashMap.get("content").toString();
            // 分享文字最多取50个字符
            if (text.length() > 50)
                text = text.substring(0, 50);
        } else {
            text = "";
            if (bean.getStatus() == 0) {
                if (bean.getIsJoin() == 1) {
                    text = String.format("想和你一起为“%1$s”扶贫项目做点贡献，你有兴趣吗？---Life金融街扶贫平台", bean.getTitle());
                } else {
                    text = String.format("%1$s(扶贫项目进行中)---Life金融街扶贫平台", bean.getTitle());
                }
            } else if (bean.getStatus() == 1) {
                if (bean.getIsJoin() == 1) {
                    text = String.format("我参与的“%1$s”项目目标已达成，请你也来关注一下---Life金融街扶贫平台", bean.getTitle());
                } else {
                    text = String.format("%1$s(目标达成!)---Life金融街扶贫平台", bean.getTitle());
                }
            }
            url = String.format(HttpUrlConfig.h5_welfareThirdDetail, bean.getActivityId(), userId, "");
            if (!StringUtil.isEmpty(getFirstImage()))
                imageUrl = HttpUrlConfig.BASE_IMG_URL + getFirstImage();
        }
        shareWeixinFriendCircle(text, title, url, imageUrl, ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher));
    }

    @Override
    public void message() {
        String content = null;
        // Builds the SMS text only from the project bean, not from a post. A status other than 0
        // or 1 leaves content null.
        if (bean.getStatus() == 0) {
            if (bean.getIsJoin() == 1) {
                content = String.format("【Life金融街】想和你一起为“%1$s”扶贫项目做点贡献，你有兴趣吗？---Life金融街扶贫平台https://www.app.example/xz.html  退订回复TD", bean.getTitle());
            } else {
                content = String.format("【Life金融街】%1$s(扶贫项目进行中)---Life金融街扶贫平台https://www.app.example/xz.html  退订回复TD", bean.getTitle());
            }
        } else if (bean.getStatus() == 1) {
            if (bean.getIsJoin() == 1) {
                content = String.format("【Life金融街】我参与的“%1$s”项目目标已达成，请你也来关注一下---Life金融街扶贫平台https://www.app.example/xz.html  退订回复TD", bean.getTitle());
            } else {
                content = String.format("【Life金融街】%1$s(目标达成!)---Life金融街扶贫平台https://www.app.example/xz.html  退订回复TD", bean.getTitle());
            }
        }
        shareMessage("Life金融街", content, null);
    }

    @Override
    protected void share(boolean isShowDialog) {
        // Reloads the credentials, since they may have changed after a login started from this
        // screen.
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        if (isShowDialog) {
            showWaitDialog();
        }
        // A post share sends a share request, and its reply raises shareCount. A project share
        // only records statistic "32" for activityId.
        if (shareFromComment) {
            if (Utils.noArrayNull(userId, token, newsId)) {
                RequestMethod.share(this, this, newsId, userId, token);
            }
        } else {
            RequestMethod.statisticSave(this, this, userId, "32", activityId + "", "", "", "");
        }
    }

    private void comments(boolean isShowDialog) {
        // Sends a top-level comment: flag "0" and both replied ids "0", posted as the current user
        // on the post at current_position.
        commentUserId = userId;
        String repliedCommentId = "0";//评论回复ID
        String repliedUserId = "0";//被评论人ID
        String flag = "0";
        // The row's newsId replaces the field, so the comment goes to the row stored by the
        // earlier item click.
        if (listSub.get(current_position).containsKey("newsId")) {
            newsId = listSub.get(current_position).get("newsId").toString();
        }
        if (Utils.noArrayNull(userId, token, flag, newsId, commentUserId, content)) {
            if (isShowDialog) {
                showWaitDialog();
            }
            RequestMethod.comment(this, this, userId, token, flag, newsId, commentUserId, repliedCommentId, repliedUserId, content);
        }
    }

    @Override
    public void comment(String content, View v) {
        this.content = content;
        // The dialog text is saved in the field first, because comments() reads it from there
        // rather than from a parameter.
        comments(true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Reloads both the details and page 1. Setting isReflush keeps a failed reply from
        // changing pageIndex.
        isReflush = true;
        pageIndex = 1;
        getData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Clearing isComment makes the reply append the new page rather than replace a single row.
        isReflush = false;
        isComment = false;
        pageIndex++;
        getCommentList(true);
    }

    /**
     * 发表评论返回后重新加载第一页评论
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the comment screen reloads page 1 of the posts, without
        // the wait dialog.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SEND_COMMENT) {
            isReflush = true;
            pageIndex = 1;
            getCommentList(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked adapter item is cast to CommonwealProgressBean, and its user id is turned
        // into a string for the profile screen.
        CommonwealProgressBean progressBean = (CommonwealProgressBean) parent.getAdapter().getItem(position);
        if (UserInfoUtil.init(this).getIsLogin(this)) {
            String userId = progressBean.getUserId() + "";
            Intent intent = new Intent(this, ActivityPersonHomePage.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
        } else {
            gotoLoginActivity();
        }
    }

    // js通信接口
    public class JavascriptInterface {
        /**
         * Context used to start the viewer. The activity passes itself in initView.
         */
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * The annotation exposes openImage to page scripts through the "imagelistner" object.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            System.out.println(img);
            Intent intent = new Intent();
            List<String> list = new ArrayList<>();
            // Strips the base URL so the viewer gets the same relative form as other image lists.
            // URLs from other hosts are passed in full.
            if (img.startsWith(HttpUrlConfig.BASE_IMG_URL)) {
                img = img.substring(HttpUrlConfig.BASE_IMG_URL.length());
            }
            list.add(img);
            intent.putExtra("image_list", (Serializable) list);
            intent.setClass(context, ActivityLookBig.class);
            context.startActivity(intent);
            System.out.println(img);
        }
    }

    // 监听
    class MyWebClicne extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Links to apps, mail and phone schemes open through ACTION_VIEW instead of
                // loading in the WebView.
                if (url.startsWith("weixin://") //微信
                        || url.startsWith("alipays://") //支付宝
                        || url.startsWith("mailto:") //邮件
                        || url.startsWith("tel:")//电话
                        ) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                // When no app handles the scheme, startActivity throws. Returning false then
                // leaves the URL to the WebView's default handling.
                return false;
            }
            //处理http和https开头的url
            view.loadUrl(url);
            // All other URLs, such as http and https, load in this same WebView, so navigation
            // stays inside the screen.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only the first finished page shows the hint, so later navigation inside the WebView
            // does not bring it back.
            if (isFirstFinishPage) {
                iv_more.setVisibility(View.VISIBLE);
                isFirstFinishPage = false;
            }
            // When the donation page for this URL prefix finishes, the details are fetched again
            // 500 ms later, so the progress views show the new amount.
            if (url.startsWith("http://cf.lingxi360.com/donate/p")) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getWelfareDetails(true);
                    }
                }, 500);
            }
            // Runs again after every finished page, because each new document has new img nodes
            // that need click handlers.
            addImageClickListner();

            //网页加载完成后，注入showModalDonate()函数（显示立即捐助布局并调整布局位置），再把“我要捐赠”按钮id=“button_donate”的data-modal属性移除，改为点击时调用该函数
            view.loadUrl("javascript: function showModalDonate(){   $('#modal_donate').attr('style','top:45% !important');   $('#modal_donate').modal('show');   window.scroll(0,10); ;}");
            // Removes the button's data-modal attribute and calls the injected function on click
            // instead, so the dialog opens in the adjusted position.
            view.loadUrl("javascript:(function(){   $('#button_donate').removeAttr('data-modal');   $('#button_donate').attr('onclick','showModalDonate();')})();");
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

    // 注入js函数监听
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，在点击的时候调用本地接口传递url过去
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    @Override
    public void result(String result, boolean success, int requestCode) {
        super.result(result, success, requestCode);
        // Called for every reply, so with two requests in flight the wait dialog closes at the
        // first reply.
        dismissWaitDialog();
        // Ends the pull-to-refresh animation whichever request replied.
        if (null != pullToRefreshListView1 && pullToRefreshListView1.isRefreshing()) {
            pullToRefreshListView1.onRefreshComplete();
        }
        switch (requestCode) {
            case HttpStaticApi.COMMONWEAL_DETAIL://项目详情
                Bundle bundle = ParserUtil.parserCommonwealDetail(result);
                if (success) {
                    // Replaces bean with the parsed project, which the share builders and finish()
                    // use from then on.
                    bean = (CommonwealBean) bundle.getSerializable("data");
                    if (!bean.getAmount().equals(BigDecimal.ZERO)) {
                        try {
                            // "#0.##" with grouping off prints amounts without separators and with
                            // at most two decimals, for example 1234.5 prints as "1234.5".
                            DecimalFormat decimalFormat = new DecimalFormat("#0.##");
                            decimalFormat.setMaximumFractionDigits(2);//保留2位小数
                            decimalFormat.setGroupingUsed(false);
                            tvStart.setText(decimalFormat.format(bean.getCurrentAmount()));
                            tvEnd.setText(decimalFormat.format(bean.getAmount()));
                            // The ratio keeps four decimal places. For 150 raised out of 1000 it
                            // is 0.1500.
                            BigDecimal result1 = bean.getCurrentAmount().divide(bean.getAmount(), 4, BigDecimal.ROUND_HALF_UP);
                            NumberFormat currency = NumberFormat.getPercentInstance();
                            currency.setMaximumFractionDigits(2);//保留2位小数
                            currency.setGroupingUsed(false);
                            // When the ratio is a whole number, such as 1.0000 when fully funded,
                            // the scale is cut to 2 before formatting. Other ratios, such as
                            // 0.1500, are formatted as they are, which gives "15%".
                            BigDecimal bigDecimal = new BigDecimal(result1.intValue());
                            if (bigDecimal.compareTo(result1) == 0)
                                tvProgress.setText(currency.format(result1.setScale(2)));
                            else
                                tvProgress.setText(currency.format(result1));
                            // The progress text turns red once the ratio reaches 1 and is grey
                            // below that.
                            tvProgress.setTextColor(Color.parseColor(result1.compareTo(BigDecimal.ONE) >= 0 ? "#E83B29" : "#787878"));
                            BigDecimal scale = result1.scaleByPowerOfTen(2);
                            // A ratio of 0.0050 becomes 0.50 percent, which is below 1 but above
                            // 0. The bar is then set to 1 so a small donation still shows.
                            // Otherwise the bar gets the whole-number percentage, such as 15.
                            if (scale.compareTo(BigDecimal.ONE) < 0 && scale.compareTo(BigDecimal.ZERO) > 0) {
                                progressBar2.setProgress(1);
                            } else {
                                progressBar2.setProgress(scale.intValue());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    String h5Url = bean.getLxH5Url();
                    // Adds the user id and the last path segment of the page URL. For a URL ending
                    // in "/p/123" this gives "?outer_uid=<userId>&extra_params=123".
                    StringBuilder builder = new StringBuilder(h5Url);
                    builder.append("?outer_uid=" + userId);
                    String[] split = h5Url.split("/");
                    builder.append("&extra_params=" + split[split.length - 1]);
                    webView.loadUrl(builder.toString());
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_HOME_LIST://评论列表
                bundle = ParserUtil.parserHomeList(result);
                if (success) {
                    ArrayList<HashMap<String, Object>> list1 = (ArrayList<HashMap<String, Object>>) bundle.getSerializable("data");
                    if (list1 != null) {
                        // Page-driven refresh modes only change while the list is expanded. An
                        // empty page turns off load-more by leaving only pull-down.
                        if (isExpand) {
                            // 处理是否是最后一页的清空
                            if ((0 == list1.size())) {
                                pullToRefreshListView1.setMode(Mode.PULL_FROM_START);
                            } else {
                                pullToRefreshListView1.setMode(Mode.BOTH);
                            }
                        }
                        // Page 1 replaces all loaded rows. Later pages either append or, after a
                        // comment, replace one row.
                        if (pageIndex == 1) // 下拉刷新
                        {
                            list.clear();
                            list.addAll(list1);
                        } else {
                            if (isComment) {
                                // Puts the refreshed row back at its absolute index. For
                                // current_position 25 and pageSize 20 it takes item 25 % 20 = 5
                                // from the reply.
                                list.set(current_position, list1.get(current_position % pageSize));
                            } else
                                list.addAll(list1);
                        }
                        // Copies list into the adapter's list so both hold the same rows before
                        // the refresh.
                        listSub.clear();
                        listSub.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A null page turns off load-more even when the list is collapsed.
                        pullToRefreshListView1.setMode(Mode.PULL_FROM_START);
                    }
                } else {
                    // Rolls back the increment from onPullUpToRefresh, so the next pull-up asks
                    // for the same page again.
                    if (!isReflush && pageIndex > 1)
                        pageIndex--;
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_COMMENT://评论
                bundle = ParserUtil.parserComment(result);
                if (success) {
                    String id = bundle.getString("commentId");
                    String newsId = bundle.getString("newsId");
                    String commentUserId = bundle.getString("commentUserId");
                    String repliedUserId = bundle.getString("repliedUserId");
                    String repliedCommentId = bundle.getString("repliedCommentId");
                    String repliedUserName = bundle.getString("repliedUserName");
                    String content = bundle.getString("content");
                    String crType = bundle.getString("crType");
                    String userType = bundle.getString("userType");
                    String certificationStatus = bundle.getString("certificationStatus");
                    String releaseTime = bundle.getString("releaseTime");
                    String commentUserName = bundle.getString("commentUserName");
                    String commentUserHeadImage = bundle.getString("commentUserHeadImage");
                    String type = bundle.getString(ParserUtil.CT);
                    ToastUtil.makeShortText(this, "评论成功");
                    // These flags make the next non-first-page list reply replace the commented
                    // row instead of appending.
                    isReflush = false;
                    isComment = true; // 删除或者评论后， 需要通知刘海
                    // The new comment is added to the row's own preview list, so the adapter
                    // updates without another list request.
                    HashMap<String, Object> hashMap = listSub.get(current_position);
                    ArrayList<HashMap<String, Object>> arrayList = (ArrayList<HashMap<String, Object>>) hashMap.get("commentList");
                    // The count may be stored as a string or a number. It is parsed, raised by one
                    // and stored back as an Integer.
                    int count = Integer.valueOf(hashMap.get("commentCount").toString()) + 1;
                    hashMap.put("commentCount", count);
                    HashMap<String, Object> commentHashMap = new HashMap<>();
                    commentHashMap.put("commentId", id);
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
                    commentHashMap.put(ParserUtil.CT, type);

                    // Keeps at most three previews by dropping the second and appending the new
                    // one, so [a, b, c] plus d becomes [a, c, d].
                    if (arrayList.size() >= 3)// 最多显示3条评论
                        arrayList.remove(1);
                    arrayList.add(commentHashMap);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_SHARE://分享
                bundle = ParserUtil.parserShare(result);
                if (success) {
                    ToastUtil.makeShortText(this, "分享成功");
                    try {
                        if (shareFromComment) {
                            // Raises the post's share count by one. A missing or non-numeric count
                            // is caught, and the toast has already been shown.
                            int count = Integer.parseInt(listSub.get(current_position).get("shareCount").toString()) + 1;
                            listSub.get(current_position).put("shareCount", count + "");
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_ATTENTION://关注
                bundle = ParserUtil.parserLfIndexSet(result);
                if (success) {
                    // Every row in list by the same author gets the new follow state. Because
                    // listSub shares these maps, the adapter shows it too.
                    isFollow = 1;
                    String userId = list.get(current_position).get("userId").toString();
                    for (int i = 0; i < list.size(); i++) {
                        HashMap<String, Object> listSubSub = list.get(i);
                        // Matches rows by the author of the row at current_position.
                        if (listSubSub.get("userId").equals(userId)) {
                            list.get(i).put("isAttention", isFollow + "");
                        }

                    }
                    adapter.notifyDataSetChanged();
                    ToastUtil.makeLongText(this, "关注成功");
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_CANCELATTENTION://取消关注
                bundle = ParserUtil.parserBase(result);
                if (success) {
                    isFollow = 0;
                    String userId = list.get(current_position).get("userId").toString();
                    for (int i = 0; i < list.size(); i++) {
                        HashMap<String, Object> listSubSub = list.get(i);
                        if (listSubSub.get("userId").equals(userId)) {
                            list.get(i).put("isAttention", isFollow + "");
                        }

                    }
                    adapter.notifyDataSetChanged();
                    ToastUtil.makeLongText(this, "取消关注");
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_SUPPORT://点赞
                bundle = ParserUtil.parserBase(result);
                if (success) {
                    try {
                        // Uses the state captured at click time: "0" becomes liked with count plus
                        // one, and "1" becomes unliked with count minus one.
                        if (isSupport.equals("0")) {
                            listSub.get(current_position).put("isSupport", "1");
                            listSub.get(current_position).put("supportCount", Integer.parseInt(listSub.get(current_position).get("supportCount").toString()) + 1);
                        } else if (isSupport.equals("1")) {
                            listSub.get(current_position).put("isSupport", "0");
                            listSub.get(current_position).put("supportCount", Integer.parseInt(listSub.get(current_position).get("supportCount").toString()) - 1);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
        }
    }

    /**
     * Downloads saveImgUrl into the app's external files "Download" folder, adds it to the system
     * image store and returns the toast text.
     */
    private class SaveImage extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // 保存方法
            try {
                // Uses app-specific external storage, so the app writes here without asking for a
                // storage permission.
                String path1 = getExternalFilesDir(null).getAbsolutePath();// 获取应用外部存储目录
                File file1 = new File(path1 + "/Download");
                if (!file1.exists()) file1.mkdirs();

                // The file extension is taken from the last dot in the URL, so ".../x.png" gives
                // ".png". A URL without a dot makes substring throw, and the outer catch returns
                // the failure text.
                int start = saveImgUrl.lastIndexOf(".");
                String prefix = saveImgUrl.substring(start);

                // The file is named after the current time in milliseconds, so repeated saves of
                // one image create separate files.
                File file = new File(path1 + "/Download/" + new Date().getTime() + prefix);
                URL url = new URL(saveImgUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                InputStream inputStream = null;
                FileOutputStream fos = null;
                try {
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(20000);
                    // Any status other than 200 leaves inputStream null, so the read below throws
                    // and the outer catch returns the failure text.
                    if (conn.getResponseCode() == 200) {
                        inputStream = conn.getInputStream();
                    }
                    // Copies the body in 4 KB chunks until read returns -1.
                    byte[] buff = new byte[1024 * 4];
                    int len = 0;
                    fos = new FileOutputStream(file);
                    while ((len = inputStream.read(buff)) != -1) {
                        fos.write(buff, 0, len);
                    }
                } finally {
                    // The nested finally disconnects even when closing a stream throws.
                    try {
                        if (fos != null) fos.close();
                        if (inputStream != null) inputStream.close();
                    } finally {
                        conn.disconnect();
                    }
                }
                String msg = "图片已保存";
                // 把文件插入到系统图库
                try {
                    // A FileNotFoundException from inserting the image is logged only. The scan
                    // broadcast and the success text still follow.
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // 最后通知图库更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                // Asks the media scanner to index the new file so gallery apps list it.
                intent.setData(uri);
                sendBroadcast(intent);
                return msg;
            } catch (Exception e) {
                // Every other failure, including network, file and parse errors, ends here and
                // returns the failure text instead of throwing.
                return "保存失败";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread with whichever message doInBackground returned.
            Toast.makeText(ActivityPublicWelfareDetailsThird.this, result, Toast.LENGTH_LONG).show();
        }
    }
}

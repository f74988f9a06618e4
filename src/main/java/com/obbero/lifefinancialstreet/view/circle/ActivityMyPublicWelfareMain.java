/*
 * Shows a public-welfare page: a header with a banner, a filterable list of welfare projects, and
 * below it a paged feed of group posts that the user can like, share, comment on and follow
 * authors from. Start-up sends two requests, the project list and the welfare config, and the
 * config reply supplies the group id that the feed request needs, so the feed is only fetched
 * after that reply. Every network reply comes back through result(), which dispatches on the
 * request code and edits the shared lists list (feed rows as maps) and list1 (projects) before
 * notifying their adapters. Row actions record the tapped row in current_position, and the later
 * reply for that action edits that same row.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.CommonwealBean;
import com.obbero.lifefinancialstreet.bean.CommonwealConfigBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.CircleCommentsListener;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.InputUtils;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityMyPublicWelfareAdapter;
import com.obbero.lifefinancialstreet.view.adapter.FragmentStreetAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.CommentDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * One instance serves as the click listener, the feed adapter's row and comment callbacks, the
 * project adapter's follow callback, the inner list's item listener and the comment dialog's
 * listener, so all of these share the fields below.
 */
public class ActivityMyPublicWelfareMain extends BaseActivity implements View.OnClickListener, ListItemClickListener, CircleCommentsListener, ActivityMyPublicWelfareAdapter.MyPublicWelfareItemClickListener, AdapterView.OnItemClickListener, CommentDialog.ItemClickListener {

    /**
     * Outer pull-to-refresh list that shows the feed; headerView, holding the banner and the
     * project list, is added as its list header.
     */
    private PullToRefreshListView mListView1;
    private ListView lv_public_welfare;

    /**
     * Title bar whose alpha follows how far the header has scrolled away; see the scroll listener
     * in setListener.
     */
    private LinearLayout ll_stick_title;
    private View headerView;

    private ImageView iv_back, iv_head;
    private TextView tv_main_title, tv_sub_title, tv_publish;
    private TextView tv_welfare_choose;

    private RelativeLayout my_public_welfare_layout, create_public_welfare_layout;
    private LinearLayout ll_welfare_choose;

    private String userId, token, version;
    private CommonwealBean welfareBean;

    /**
     * Feed rows, one map per post, as parsed from the group feed reply; pages are appended or
     * replaced in result().
     */
    private ArrayList<HashMap<String, Object>> list;
    private FragmentStreetAdapter adapter;

    public static final String TYPE_0 = "0",
            TYPE_1 = "1";
    private static final int REQUEST_CODE_SEND_COMMENT = 1,
            REQUEST_CODE_DETAILS = 2;
    private int type = 0, pageIndex = 1, pageSize = 20;
    private String isRecommend = "";
    /**
     * Besides the two values noted here, the empty string asks for all projects; it is sent with
     * every project list request and changed through the filter popup.
     */
    private String reviewStatus = "";// 0进行中 1已完成
    /**
     * Stays 0 until the config reply sets it, and getCommentList sends nothing while it is 0.
     */
    private int groupId;//圈子Id
    private PopupWindow popupMenu;
    /**
     * Assigned only when the popup is first built, so they are null until the filter has been
     * opened once.
     */
    private CheckBox cb_welfare_select_1, cb_welfare_select_2, cb_welfare_select_3;

    /**
     * current_position is the index in list of the row last acted on; current_page is its page
     * number, for example position 45 with pageSize 20 gives 45 / 20 + 1 = 3.
     */
    private int current_position, current_page;// 当前新闻的位置
    /**
     * Filled from the tapped row or dialog input just before a request, and read back when its
     * reply arrives.
     */
    private String newsId, content, support_type, isSupport, commentUserId;// 当前新闻的id
    private int flag = 1;
    /**
     * isReflush marks a pull-down reload and isComment marks a reload after commenting; together
     * they decide how a feed reply is merged and whether a failed page rolls pageIndex back.
     */
    private boolean isReflush = true, isComment = false;
    private int isFollow;//是否关注 0--未关注(关注).1--已关注（取消关注） 默认值为0
    /**
     * Welfare projects shown in the header's inner list; the adapter holds this same list, so it
     * is cleared and refilled in place, never replaced.
     */
    private ArrayList<CommonwealBean> list1;
    private ActivityMyPublicWelfareAdapter commonwealAdapter;

    private CommentDialog commentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_welfare_main);
        // Identity is read before initView and setData because setData sends requests straight
        // away using userId and token.
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        version = Utils.getVersionName(this);
        initView();
        setListener();
        setData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume so a login or logout done on another screen is used by the
        // next request.
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
    }

    private void initView() {
        mListView1 = (PullToRefreshListView) findViewById(R.id.listView1);
        ll_stick_title = (LinearLayout) findViewById(R.id.ll_stick_title);
        // Inflated without a parent, so it is not in the window yet; its children must be looked
        // up on headerView rather than through the activity's findViewById.
        headerView = getLayoutInflater().inflate(R.layout.activity_public_welfare_main_header, null);
        my_public_welfare_layout = (RelativeLayout) headerView.findViewById(R.id.my_public_welfare_layout);
        iv_back = (ImageView) headerView.findViewById(R.id.iv_back);
        create_public_welfare_layout = (RelativeLayout) headerView.findViewById(R.id.create_public_welfare_layout);
        tv_main_title = (TextView) headerView.findViewById(R.id.tv_main_title);
        tv_sub_title = (TextView) headerView.findViewById(R.id.tv_sub_title);
        tv_publish = (TextView) headerView.findViewById(R.id.tv_publish);
        iv_head = (ImageView) headerView.findViewById(R.id.iv_head);
        // Sizes the banner from the screen width with a fixed ratio, so its height scales with the
        // device width.
        DisplayUtil.setViewScale(iv_head, DisplayUtil.getScreenWidth(this), 2.182f);
        lv_public_welfare = (ListView) headerView.findViewById(R.id.lv_public_welfare);
        ll_welfare_choose = (LinearLayout) headerView.findViewById(R.id.ll_welfare_choose);
        tv_welfare_choose = (TextView) headerView.findViewById(R.id.tv_welfare_choose);
    }

    private void setListener() {
        mListView1.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While one of the first two list children is on top, the title bar's alpha grows
                // with how far the top child has scrolled up: a top of -50 gives 0.5, and 0 gives
                // fully transparent. Further down the list it is kept fully opaque.
                int c = 2;
                if (firstVisibleItem < c) {
                    // Only a top at or above the list edge changes the alpha; a positive top
                    // leaves the last value in place.
                    int top = view.getChildAt(0).getTop();
                    if (top <= 0) {
                        ll_stick_title.setAlpha(Math.abs(top) / 100f);
                    }
                } else ll_stick_title.setAlpha(1f);
            }
        });

        iv_back.setOnClickListener(this);
        // The activity layout also has a view with the id iv_back, separate from the one in the
        // header, and both lead to the same finish() case in onClick.
        findViewById(R.id.iv_back).setOnClickListener(this);
        my_public_welfare_layout.setOnClickListener(this);
        create_public_welfare_layout.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
        ll_welfare_choose.setOnClickListener(this);
    }

    private void setData() {
        list = new ArrayList<>();
        list1 = new ArrayList<>();
        // The feed adapter gets this activity twice, once for row actions and once for comment
        // callbacks.
        adapter = new FragmentStreetAdapter(this, list, this, this);
        mListView1.setAdapter(adapter);
        // The header is added to the inner ListView returned by getRefreshableView, not to the
        // pull-to-refresh wrapper.
        mListView1.getRefreshableView().addHeaderView(headerView);

        mListView1.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 and refreshes projects and config; the config
                // reply then reloads the first feed page.
                isReflush = true;
                pageIndex = 1;
                getData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks only for the next feed page; if it fails, result() lowers pageIndex
                // again so the next pull retries the same page.
                isReflush = false;
                isComment = false;
                pageIndex++;
                getCommentList(true);
            }

        });
        commonwealAdapter = new ActivityMyPublicWelfareAdapter(this, list1, this);
        lv_public_welfare.setAdapter(commonwealAdapter);
        lv_public_welfare.setOnItemClickListener(this);
        // First load; the feed is fetched later, once the config reply has set groupId.
        getData(true);
    }

    private void getPublicWelfareConfig(boolean showDialog) {
        if (showDialog) showWaitDialog();
        // The reply arrives in result() as COMMONWEAL_CONFIG and goes on to setWelfareConfigData.
        RequestMethod.commonwealConfig(this, this, userId, token, "1");
    }

    private void getData(boolean showDialog) {
        // Both requests go out together; neither waits for the other.
        getPublicWelfareList(showDialog);
        getPublicWelfareConfig(showDialog);//获取公益配置信息
    }

    private void getCommentList(boolean showDialog) {
        // Without a group id there is nothing to ask for, so the call does nothing, not even the
        // wait dialog, although pageIndex may already have been raised by the caller.
        if (groupId != 0) {
            // The substitute is written back into the field, so later requests also carry it until
            // onResume reads the user again.
            if (StringUtil.isEmpty(userId)) userId = "0";// 0表示游客
            // Page numbers are turned into strings here because the request API takes text
            // parameters.
            if (Utils.noArrayNull(userId, version, pageIndex + "", pageSize + "")) {
                if (showDialog) showWaitDialog();
                RequestMethod.getGroupNewList(this, this, userId, groupId + "", version, pageIndex + "", pageSize + "");
            }
        }
    }

    private void getPublicWelfareList(boolean showDialog) {
        if (showDialog) showWaitDialog();
        // Sends the current reviewStatus filter, so each filter choice re-runs this request and
        // the reply replaces list1.
        RequestMethod.commonwealListContext(this, this, userId, token, isRecommend, reviewStatus);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_public_welfare_layout:
                // Guests are sent to login instead of to their own project page.
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    Intent intent = new Intent(this, ActivityMyPublicWelfare.class);
                    startActivity(intent);
                } else {
                    gotoLoginActivity();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.create_public_welfare_layout:
                // Logs a statistics event before the login check, so taps by guests are counted
                // too.
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "44");
                RequestMethod.statisticNew(this, this, map);
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    // Starting a project needs both a login and a certification status equal to
                    // CertificationStatus.Y; otherwise only a toast is shown.
                    if (CertificationStatus.Y.equals(UserInfoUtil.init(this).getUserInfo().getCertificationStatus())) {
                        Intent intent1 = new Intent(this, ActivityNewCommonweal.class);
                        startActivity(intent1);
                    } else {
                        ToastUtil.makeLongText(this, "只有实名认证的用户才可以发起公益，快去实名认证吧！");
                    }
                } else {
                    gotoLoginActivity();
                }
                break;

            case R.id.tv_publish:
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    Intent intent2 = new Intent(this, ActivityPublicWelfareSendComment.class);
                    // Passes the current groupId, which is still 0 if the config reply has not
                    // arrived; a RESULT_OK reply reloads everything in onActivityResult.
                    intent2.putExtra("groupId", groupId);
                    intent2.putExtra("type", 2);
                    startActivityForResult(intent2, REQUEST_CODE_SEND_COMMENT);
                } else {
                    gotoLoginActivity();
                }
                break;

            case R.id.ll_welfare_choose:
                // The popup and its three item views are built once and reused; item clicks come
                // back to this method as ly_item1 to ly_item3.
                if (popupMenu == null) {
                    this.popupMenu = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    LayoutInflater im = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = im.inflate(R.layout.welfare_select_popup_menu, null);
                    popupMenu.setContentView(view);
                    popupMenu.setTouchable(true);
                    popupMenu.setOutsideTouchable(true);
                    ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                    // A background drawable is set, even a transparent one, which the PopupWindow
                    // needs for outside touches to dismiss it.
                    popupMenu.setBackgroundDrawable(colorDrawable);
                    LinearLayout ly_item1 = (LinearLayout) view.findViewById(R.id.ly_item1);
                    LinearLayout ly_item2 = (LinearLayout) view.findViewById(R.id.ly_item2);
                    LinearLayout ly_item3 = (LinearLayout) view.findViewById(R.id.ly_item3);
                    cb_welfare_select_1 = (CheckBox) view.findViewById(R.id.cb_welfare_select_1);
                    cb_welfare_select_2 = (CheckBox) view.findViewById(R.id.cb_welfare_select_2);
                    cb_welfare_select_3 = (CheckBox) view.findViewById(R.id.cb_welfare_select_3);
                    ly_item1.setOnClickListener(this);
                    ly_item2.setOnClickListener(this);
                    ly_item3.setOnClickListener(this);
                }
                popupMenu.showAsDropDown(ll_welfare_choose, 0, 0);
                break;

            case R.id.ly_item1:
                // Each item sets the filter, reloads the project list and closes the popup; the
                // checkboxes and label are only updated once the reply succeeds.
                reviewStatus = "";
                getPublicWelfareList(true);
                popupMenu.dismiss();
                break;

            case R.id.ly_item2:
                reviewStatus = "0";
                getPublicWelfareList(true);
                popupMenu.dismiss();
                break;

            case R.id.ly_item3:
                reviewStatus = "1";
                getPublicWelfareList(true);
                popupMenu.dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both a posted comment and a returning detail page trigger the same full reload from page
        // 1.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SEND_COMMENT) {
            isReflush = true;
            pageIndex = 1;
            getData(true);
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_DETAILS) {
            isReflush = true;
            pageIndex = 1;
            getData(true);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(int position, int type) {
        this.current_position = position;
        // Position and page are stored before the switch, so every branch, and the reply to
        // whatever request it sends, refers to this row.
        current_page = current_position / pageSize + 1;
        HashMap<String, Object> map = list.get(position);
        switch (type) {
            /**
             * 点击分享
             */
            case 1:
                if (UserInfoUtil.init(ActivityMyPublicWelfareMain.this).getIsLogin(ActivityMyPublicWelfareMain.this)) {
                    if (map.containsKey("newsId")) newsId = map.get("newsId")
                            .toString();
                    showShareDialog();
                } else {
                    gotoLoginActivity();
                }
                break;
            /**
             * 点击赞
             */
            case 2:
                if (UserInfoUtil.init(ActivityMyPublicWelfareMain.this).getIsLogin(ActivityMyPublicWelfareMain.this)) {
                    if (map.containsKey("newsId")) newsId = map.get("newsId")
                            .toString();
                    if (map.containsKey("isSupport")) {
                        isSupport = map.get("isSupport").toString();
                        // Maps the row's current state to the request: 0 sends a like and 1 sends
                        // an unlike; any other value leaves support_type as the previous tap set
                        // it.
                        if (isSupport.equals("0")) {
                            support_type = "0";
                        } else if (isSupport.equals("1")) {
                            support_type = "1";
                        }
                    }
                    // The reply in result() flips isSupport and moves supportCount by one for
                    // current_position.
                    support(true);
                } else {
                    gotoLoginActivity();
                }
                break;
            /**
             * 跳往feed流详情
             */
            case 4:
                if (UserInfoUtil.init(ActivityMyPublicWelfareMain.this).getIsLogin(ActivityMyPublicWelfareMain.this)) {
                    if (map.containsKey("newsId")) {
                        newsId = map.get("newsId").toString();
                        Intent intent = new Intent(this,
                                ActivityDynamicDetail.class);
                        intent.putExtra("newsId", newsId);
                        intent.putExtra("flag", flag);
                        startActivity(intent);
                        // 人数统计
                        RequestMethod.statisticNew(
                                this,
                                this,
                                UserInfoUtil.init(this).getUserInfo()
                                        .getUid(), "431", "", newsId, "");

                    }
                } else {
                    gotoLoginActivity();
                }
                break;
            /**
             * 跳转to活动详情
             */
            case 5:
                if (UserInfoUtil.init(ActivityMyPublicWelfareMain.this).getIsLogin(ActivityMyPublicWelfareMain.this)) {
                    if (map.containsKey("newsId")) {
                        newsId = map.get("newsId").toString();
                        Intent intent = new Intent(this,
                                ActivityActivitysDetail.class);
                        intent.putExtra("newsId", newsId);
                        intent.putExtra("flag", flag);
                        startActivity(intent);
                    }
                } else {
                    gotoLoginActivity();
                }
                break;
            /**
             * 查看头像
             */
            case 6:
                if (UserInfoUtil.init(ActivityMyPublicWelfareMain.this).getIsLogin(ActivityMyPublicWelfareMain.this)) {
                    if (map.containsKey("userId")) {
                        // This local shadows the field userId and holds the author of the tapped
                        // row, not the signed-in user.
                        String userId = map.get("userId").toString();// 用户id
                        Intent intent = new Intent(this,
                                ActivityPersonHomePage.class);
                        intent.putExtra("userId", userId);
                        startActivity(intent);
                    }
                } else {
                    gotoLoginActivity();
                }
                break;
            /**
             * 点击评论
             */
            case 7:
                if (UserInfoUtil.init(ActivityMyPublicWelfareMain.this).getIsLogin(ActivityMyPublicWelfareMain.this)) {
                    // The dialog's submit comes back through comment(), which posts to the row
                    // stored in current_position above.
                    showCommentDialog("有什么感想快来说说吧~");
                } else {
                    gotoLoginActivity();
                }
                break;

            /**
             * 点击关注
             */
            case 8:
                if (UserInfoUtil.init(ActivityMyPublicWelfareMain.this).getIsLogin(ActivityMyPublicWelfareMain.this)) {
                    // Requires isAttention to be a numeric string; 0 sends a follow, 1 sends an
                    // unfollow, and any other number sends nothing.
                    isFollow = Integer.valueOf((String) map.get("isAttention"));
                    commentUserId = (String) map.get("userId");
                    switch (isFollow) {
                        case 0:// 0 表明未关注
                            attention();
                            break;
                        case 1:// 1 表明已关注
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
     * 弹出评论对话框
     */
    public void showCommentDialog(String hint) {
        // The dialog is built once with the first hint; later calls reuse it and only change the
        // hint through setHint.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(ActivityMyPublicWelfareMain.this, R.style.MyDialogStyle2, hint);
        }
        // The window is set to full width with zero decor padding each time before showing, and
        // the keyboard is raised once the dialog is displayed.
        commentDialog.setItemClickListener(ActivityMyPublicWelfareMain.this);
        Window dialogWindow = commentDialog.getWindow();
        View view = dialogWindow.getDecorView();
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        commentDialog.setHint(hint);
        commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputUtils.ShowKeyboard(mListView1, ActivityMyPublicWelfareMain.this);
            }
        });
        // Skipping show() when already visible avoids a second show on a repeated tap.
        if (!commentDialog.isShowing()) {
            commentDialog.show();
        }
    }

    /**
     * 关注
     */
    private void attention() {
        if (UserInfoUtil.init(this).getIsLogin(this)) {
            // Sends the signed-in user id in two parameter slots, with the author as
            // commentUserId; the reply is handled as HTTP_ATTENTION in result().
            if (Utils.noArrayNull(userId, token, userId, commentUserId)) {
                RequestMethod.attention(ActivityMyPublicWelfareMain.this, ActivityMyPublicWelfareMain.this, userId, token, userId,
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
        if (UserInfoUtil.init(this).getIsLogin(this)) {
            if (Utils.noArrayNull(userId, token, userId, commentUserId)) {
                // Same parameters as attention(); the reply is handled as HTTP_CANCELATTENTION.
                RequestMethod.cancelAttention(ActivityMyPublicWelfareMain.this, ActivityMyPublicWelfareMain.this, userId, token,
                        userId, commentUserId);
            }
        } else {
            gotoLoginActivity();
        }
    }

    /**
     * 点赞 or 取消赞
     * 0.点赞
     * 1.取消赞
     *
     * @param showDialog
     */
    private void support(boolean showDialog) {
        // Sends nothing unless newsId and support_type were set from a tapped row.
        if (Utils.noArrayNull(userId, token, support_type, newsId)) {
            if (showDialog) showWaitDialog();
            RequestMethod.support(ActivityMyPublicWelfareMain.this, ActivityMyPublicWelfareMain.this, newsId, support_type,
                    userId, token);
        }
    }

    /**
     * 分享
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void share(boolean showDialog) {
        // Reports a share of the row in newsId; the reply raises that row's shareCount in
        // result().
        if (Utils.noArrayNull(userId, token, newsId)) {
            if (showDialog) showWaitDialog();
            RequestMethod.share(ActivityMyPublicWelfareMain.this, ActivityMyPublicWelfareMain.this, newsId,
                    userId, token);
        }

    }

    /**
     * 跳往看大图界面
     */
    @Override
    public void onItemClick2(int position, int arg1, int arg2) {
        // The images entry holds the post's picture paths; arg1 is passed on as the index of the
        // picture tapped, so the viewer opens on it.
        if (list.get(position).containsKey("images")) {
            @SuppressWarnings("unchecked")
            ArrayList<String> list1 = (ArrayList<String>) list.get(position)
                    .get("images");
            if (list1 != null) {
                Intent intent = new Intent(this, ActivityLookBig.class);
                intent.putExtra("image_list", list1);
                intent.putExtra("position", arg1);
                startActivity(intent);
            }
        }
    }

    /**
     * 发表评论
     */
    @Override
    public void onComments(int position, String crType, String repliedUserId, String repliedCommentId, String commentUserId, String repliedUserName, String content, String newsId) {
        // Reads uid and token fresh into locals that shadow the fields, so this request does not
        // depend on onResume having run.
        String userId = UserInfoUtil.init(this).getUserInfo().getUid();
        String token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        this.current_position = position;
        current_page = current_position / pageSize + 1;
        // A reply is only sent when all listed values, including repliedUserName, pass
        // Utils.noArrayNull; otherwise nothing happens and no dialog appears.
        if (Utils.noArrayNull(userId, token, content, commentUserId, repliedUserName, newsId)) {
            showWaitDialog();
            RequestMethod.comment(ActivityMyPublicWelfareMain.this, ActivityMyPublicWelfareMain.this, userId, token, repliedCommentId,
                    commentUserId, userId, repliedUserName, content, newsId);
        }
    }

    @Override
    public void result(String result, boolean success, int method) {
        super.result(result, success, method);
        // Done for every reply before the switch, so a wait dialog or a running pull-to-refresh
        // animation always ends, whatever request this was.
        dismissWaitDialog();
        if (mListView1 != null && mListView1.isRefreshing()) mListView1.onRefreshComplete();
        String message = "";
        Bundle bundle = null;
        switch (method) {
            /**
             * 配置信息
             */
            case HttpStaticApi.COMMONWEAL_CONFIG:
                // Each branch parses with its own ParserUtil method; on failure the bundle's
                // message is shown as a toast.
                bundle = ParserUtil.parserCommonwealConfig(result);
                if (success) {
                    CommonwealConfigBean bean = (CommonwealConfigBean) bundle.getSerializable("data");
                    // This goes on to request the feed with the new group id.
                    setWelfareConfigData(bean);
                } else {
                    message = bundle.getString("message");
                    ToastUtil.makeShortText(this, message);
                }
                break;

            /**
             * 公益列表
             */
            case HttpStaticApi.COMMONWEAL_LIST:
                bundle = ParserUtil.parserCommonwealList(result);
                if (success) {
                    ArrayList<CommonwealBean> listContext = (ArrayList<CommonwealBean>) bundle.getSerializable("data");
                    // Cleared and refilled in place so commonwealAdapter, which holds list1, sees
                    // the new data.
                    list1.clear();
                    list1.addAll(listContext);
                    commonwealAdapter.notifyDataSetChanged();
                    // The checkboxes only exist once the popup has been built, so before that only
                    // list1 is updated and the label stays as it was.
                    if (popupMenu != null) {
                        switch (reviewStatus) {
                            case "":
                                cb_welfare_select_1.setChecked(true);
                                cb_welfare_select_2.setChecked(false);
                                cb_welfare_select_3.setChecked(false);
                                tv_welfare_choose.setText("全部");
                                break;
                            case "0":
                                cb_welfare_select_1.setChecked(false);
                                cb_welfare_select_2.setChecked(true);
                                cb_welfare_select_3.setChecked(false);
                                tv_welfare_choose.setText("进行中");
                                break;
                            case "1":
                                cb_welfare_select_1.setChecked(false);
                                cb_welfare_select_2.setChecked(false);
                                cb_welfare_select_3.setChecked(true);
                                tv_welfare_choose.setText("已完成");
                                break;
                        }
                    }
                } else {
                    message = bundle.getString("message");
                    ToastUtil.makeShortText(this, message);
                }
                break;

            /**
             * 获取圈子列表(文字,活动,视频)
             */
            case HttpStaticApi.HTTP_LF_GROUP_NEW_LIST:
                bundle = ParserUtil.parserGroupNewList(result);
                if (success) {
                    // An empty page switches the list to pull-down only, which stops further
                    // pull-ups; a non-empty page allows both directions again.
                    ArrayList<HashMap<String, Object>> list2 = (ArrayList<HashMap<String, Object>>) bundle.getSerializable("data");
                    if (list2 != null) {
                        if (list2.size() == 0) {
                            mListView1.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            mListView1.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        // Page 1 replaces the feed; later pages are appended, except after a
                        // comment.
                        if (pageIndex == 1) {
                            list.clear();
                            list.addAll(list2);
                            adapter.notifyDataSetChanged();
                        } else {
                            if (isComment) {
                                // After a comment, only the commented row is replaced, with the
                                // entry at the same offset in the returned page: position 45 with
                                // pageSize 20 takes index 5.
                                list.set(current_position, list2.get(current_position % pageSize));
                                adapter.notifyDataSetChanged();
                            } else {
                                list.addAll(list2);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        mListView1.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // Only a failed pull-up rolls the page back, for example pageIndex 3 returns
                    // to 2; a failed reload keeps page 1.
                    if (!isReflush && !isComment && pageIndex > 1)
                        pageIndex -= 1;
                    message = bundle.getString("message");
                    ToastUtil.makeShortText(this, message);
                }
                break;
            /**
             * 点击评论(文字,活动,视频)
             */
            case HttpStaticApi.HTTP_COMMENT:
                bundle = ParserUtil.parserComment(result);
                if (success) {
                    String commentId1 = bundle.getString("commentId");// 评论id
                    String newsId1 = bundle.getString("newsId");// 新闻id
                    String commentUserId1 = bundle.getString("commentUserId");// 评论人id
                    String repliedUserId1 = bundle.getString("repliedUserId");// 被评论人id
                    String repliedCommentId1 = bundle.getString("repliedCommentId");// 被评论的评论id
                    String repliedUserName1 = bundle.getString("repliedUserName");// 被评论人姓名
                    String content1 = bundle.getString("content");// 评论内容
                    String crType1 = bundle.getString("crType");// 评论分类
                    String userType1 = bundle.getString("userType");// 用户分类
                    String certificationStatus1 = bundle.getString("certificationStatus");// 实名认证状态
                    String releaseTime1 = bundle.getString("releaseTime");// 发布时间
                    String commentUserName1 = bundle.getString("commentUserName");// 评论人姓名
                    String commentUserHeadImage1 = bundle.getString("commentUserHeadImage");// 评论人头部图片地址
                    String CT1 = bundle.getString(ParserUtil.CT);// 数据库时间戳
                    ToastUtil.makeShortText(ActivityMyPublicWelfareMain.this, "评论成功");
                    isReflush = false;
                    isComment = true;
                    // The new comment is added locally to the row at current_position instead of
                    // reloading the feed.
                    HashMap<String, Object> oldMap = list.get(current_position);
                    ArrayList<HashMap<String, Object>> mlist = (ArrayList<HashMap<String, Object>>) oldMap.get("commentList");
                    // commentCount may be held as a string or a number, so it is read through
                    // toString before being raised by one.
                    int oldCount = Integer.valueOf(oldMap.get("commentCount").toString());
                    oldMap.put("commentCount", oldCount + 1);
                    HashMap<String, Object> newMap = new HashMap<>();
                    newMap.put("commentId", commentId1);
                    newMap.put("newsId", newsId1);
                    newMap.put("commentUserId", commentUserId1);
                    newMap.put("repliedUserId", repliedUserId1);
                    newMap.put("releaseTime", releaseTime1);
                    newMap.put("repliedUserName", repliedUserName1);
                    newMap.put("repliedCommentId", repliedCommentId1);
                    newMap.put("content", content1);
                    newMap.put("crType", crType1);
                    newMap.put("commentUserName", commentUserName1);
                    newMap.put("commentUserHeadImage", commentUserHeadImage1);
                    newMap.put("certificationStatus", certificationStatus1);
                    newMap.put("userType", userType1);
                    newMap.put(ParserUtil.CT, CT1);
                    // Keeps the preview short: with three or more comments the second is dropped
                    // before appending, so [a, b, c] becomes [a, c, new].
                    if (mlist.size() >= 3) {
                        mlist.remove(1);
                    }
                    mlist.add(newMap);
                    adapter.notifyDataSetChanged();
                } else {
                    message = bundle.getString("message");
                    ToastUtil.makeShortText(this, message);
                }
                break;

            /**
             * 点赞或取消
             */
            case HttpStaticApi.HTTP_SUPPORT:
                bundle = ParserUtil.parserBase(result);
                if (success) {
                    try {
                        // Uses the isSupport value captured at tap time, not the row's present
                        // value, to decide the direction.
                        if (isSupport.equals("0")) {
                            list.get(current_position).put("isSupport", "1");
                            // supportCount is stored back as an Integer here; toString keeps
                            // parsing working whether it was a string or a number.
                            int number = Integer.parseInt(list.get(current_position).get("supportCount").toString());
                            number++;
                            list.get(current_position).put("supportCount", number);
                        } else if (isSupport.equals("1")) {
                            list.get(current_position).put("isSupport", "0");
                            int number = Integer.parseInt(list.get(current_position).get("supportCount").toString());
                            number--;
                            list.get(current_position).put("supportCount", number);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    message = bundle.getString("message");
                    ToastUtil.makeShortText(this, message);
                }
                break;

            /**
             * 分享
             */
            case HttpStaticApi.HTTP_SHARE:
                bundle = ParserUtil.parserShare(result);
                if (success) {
                    ToastUtil.makeShortText(this, "分享成功");
                    try {
                        // shareCount is read through toString and written back as a string.
                        int count = Integer.parseInt(list.get(current_position).get("shareCount").toString());
                        count++;
                        list.get(current_position).put("shareCount", count + "");
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    message = bundle.getString("message");
                    ToastUtil.makeShortText(this, message);
                }
                break;
            /**
             * 关注用户
             */
            case HttpStaticApi.HTTP_ATTENTION:
                bundle = ParserUtil.parserLfIndexSet(result);
                if (success) {
                    isFollow = 1;
                    // Every row by the same author is updated, so all of that author's posts show
                    // the new follow state at once.
                    String userId = list.get(current_position).get("userId").toString();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).get("userId").equals(userId)) {
                            list.get(i).put("isAttention", isFollow + "");
                        }
                    }
                    adapter.notifyDataSetChanged();
                    ToastUtil.makeLongText(ActivityMyPublicWelfareMain.this, "关注成功");
                } else {
                    message = bundle.getString("message");
                    ToastUtil.makeShortText(ActivityMyPublicWelfareMain.this, message);
                }
                break;
            /**
             * 取消关注
             */
            case HttpStaticApi.HTTP_CANCELATTENTION:
                bundle = ParserUtil.parserBase(result);
                if (success) {
                    isFollow = 0;
                    // Same sweep as the follow branch, setting isAttention to "0" on every row by
                    // that author.
                    String cancelUserId = list.get(current_position).get("userId").toString();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).get("userId").equals(cancelUserId)) {
                            list.get(i).put("isAttention", isFollow + "");
                        }
                    }
                    adapter.notifyDataSetChanged();
                    ToastUtil.makeLongText(ActivityMyPublicWelfareMain.this, "取消关注");
                } else {
                    message = bundle.getString("message");
                    ToastUtil.makeShortText(ActivityMyPublicWelfareMain.this, message);
                }
                break;
            /**
             * 关注或取消关注公益
             */
            case HttpStaticApi.COMMONWEAL_ATTENTION:
                bundle = ParserUtil.parserBase(result);
                if (success) {
                    // welfareBean was set by the listener in onMyItemClick just before this call;
                    // its old state picks the toast and is then inverted, 0 to 1 and anything else
                    // to 0.
                    int isAttention = welfareBean.getIsAttention();
                    ToastUtil.makeShortText(this, isAttention == 0 ? "关注成功" : "取消关注");
                    welfareBean.setIsAttention(isAttention == 0 ? 1 : 0);
                    commonwealAdapter.notifyDataSetChanged();
                } else {
                    message = bundle.getString("message");
                    ToastUtil.makeShortText(this, message);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置公益配置数据
     *
     * @param bean
     */
    private void setWelfareConfigData(CommonwealConfigBean bean) {
        tv_main_title.setText(bean.getTitle());
        tv_sub_title.setText(bean.getSubTitle());
        // The banner URL is the image base URL followed by the relative path from the config.
        String img_url = HttpUrlConfig.BASE_IMG_URL +bean.getHeadImage();
        Glide.with(this).load(img_url).placeholder(R.color.gray).into(iv_head);
        // groupId must be stored before getCommentList, which sends nothing while it is 0.
        groupId = bean.getGroupId();
        getCommentList(true);
    }

    @Override
    public void onMyItemClick(int option, int position) {
        // Option 0 is the follow button; other options are ignored.
        if (option == 0) {
            if (UserInfoUtil.init(this).getIsLogin(this)) {
                showWaitDialog();
                // Final so the anonymous listener below keeps this exact project even if list1 is
                // refilled before the reply arrives.
                final CommonwealBean bean = list1.get(position);
                // This sends the opposite of the current state: 0 (not followed) requests 1, and
                // anything else requests 0. The 13007 response carries this request's item, so it
                // updates the item tapped for it even when another row is tapped or the list
                // reloaded before it arrives.
                RequestMethod.commonwealAttention(this, new RequestListener() {
                    @Override
                    public void result(String json, boolean success, int requestCode) {
                        // Dropped once the page is finishing, as RequestManager drops this page's
                        // own callbacks.
                        if (!isFinishing()) {
                            welfareBean = bean;
                            ActivityMyPublicWelfareMain.this.result(json, success, requestCode);
                        }
                    }
                }, bean.getActivityId(), bean.getIsAttention() == 0 ? 1 : 0, userId, token);
            } else {
                gotoLoginActivity();
            }
        }
    }

    /**
     * 添加公益更新粘性事件
     *
     * @param mActivityBean
     */
    @Subscriber(tag = "post_welfare_instance")
    public void refreshUGCList(CommonwealBean mActivityBean) {
        // Replaces the first project with the same activity id at the same index, so the edited
        // project keeps its place; no match leaves the list unchanged.
        if (list1 != null) {
            for (int i = 0; i < list1.size(); i++) {
                CommonwealBean bean = list1.get(i);
                if (bean.getActivityId() == mActivityBean.getActivityId()) {
                    int position = list1.indexOf(bean);
                    list1.remove(position);
                    list1.add(position, mActivityBean);
                    commonwealAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // The sticky event is removed whether or not a match was found, so it is not delivered
        // again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(mActivityBean.getClass(), "post_welfare_instance");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taken from the adapter, not from list1, so the item matches the position the inner list
        // reports.
        CommonwealBean bean = (CommonwealBean) parent.getAdapter().getItem(position);
        // Logs the tap with its position and activity id before any login check.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "433");
        map.put("sort", "" + position);
        map.put("bizId", "" + bean.getActivityId());
        RequestMethod.statisticNew(this, this, map);
        Intent intent = null;
        // Type 2 projects open a different detail page and need a login; all other types open the
        // standard details page without one.
        if (bean.getType() == 2) {
            if (UserInfoUtil.init(this).getIsLogin(this)) {
                intent = new Intent(this, ActivityPublicWelfareDetailsThird.class);
            } else {
                gotoLoginActivity();
                return;
            }
        } else {
            intent = new Intent(this, ActivityPublicWelfareDetails.class);
        }
        intent.putExtra("activityId", bean.getActivityId());
        // Opened for a result, so a RESULT_OK return reloads both lists through onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_DETAILS);
    }

    /**
     * 评论
     */
    private void comments(boolean showDialog) {
        // The commenter is the signed-in user, and the target post is the row stored in
        // current_position by the comment tap.
        commentUserId = userId;
        if (list.get(current_position).containsKey("newsId")) {
            newsId = list.get(current_position).get("newsId").toString();
        }
        // A top-level comment: the reply-related slots are sent as "0", and nothing is sent when
        // content or newsId is empty.
        if (Utils.noArrayNull(userId, token, "0", newsId,
                commentUserId, content)) {
            if (showDialog) showWaitDialog();
            RequestMethod.comment(ActivityMyPublicWelfareMain.this,
                    ActivityMyPublicWelfareMain.this, userId, token, "0", newsId,
                    commentUserId, "0", "0", content);
        }
    }

    @Override
    public void comment(String content, View view) {
        // Stores the text in the field because comments() reads it from there.
        this.content = content;
        comments(true);
    }

    @Override
    public void weibo() {
        // Share callbacks all use the row in current_position, which the share tap in onItemClick
        // set.
        HashMap<String, Object> map = list.get(current_position);
        String content = map.get("content").toString();
        // The share link is built by formatting the detail page template with the row's newsId.
        String url = String.format(HttpUrlConfig.h5_stateDetail,
                map.get("newsId"));
        // With no usable image the Weibo share gets null, while the WeChat shares below get an
        // empty string.
        String imgUrl = null;
        if (map.containsKey("images")) {
            ArrayList<String> list = (ArrayList<String>) map.get("images");
            if (list != null && list.size() > 0) {
                if (!TextUtils.isEmpty(list.get(0))) {
                    imgUrl = HttpUrlConfig.BASE_IMG_URL + list.get(0);
                }
            }
        }
        shareWeibo(content, url, imgUrl, null);
    }

    @Override
    public void weixinFriend() {
        HashMap<String, Object> map = list.get(current_position);
        String url = String.format(HttpUrlConfig.h5_stateDetail,
                map.get("newsId"));
        String content = map.get("content").toString();
        // Text longer than 50 characters is cut to its first 50, so an 80-character post shares
        // only characters 0 to 49.
        if (content.length() > 50) {
            content = content.substring(0, 50);
        }
        String imgUrl = "";
        if (map.containsKey("images")) {
            ArrayList<String> list = (ArrayList<String>) map.get("images");
            if (list != null && list.size() > 0) {
                if (!TextUtils.isEmpty(list.get(0))) {
                    imgUrl = HttpUrlConfig.BASE_IMG_URL + list.get(0);
                }
            }
        }
        // A launcher icon copied to storage is passed as the fallback image for the WeChat share.
        shareWeixinFriend("Life金融街", content, url, imgUrl, ImageUtils.copyResPNGToSD(ActivityMyPublicWelfareMain.this, R.drawable.ic_launcher));
    }

    @Override
    public void weixinFriendCircle() {
        HashMap<String, Object> map = list.get(current_position);
        String url = String.format(HttpUrlConfig.h5_stateDetail, map.get("newsId"));
        String title = map.get("content").toString();
        // An empty post falls back to the author's realName as the title; long titles are cut to
        // 50 characters like the friend share.
        if (Utils.isEmpty(title)) {
            title = map.get("realName").toString();
        } else if (title.length() > 50) {
            title = title.substring(0, 50);
        }
        String imgUrl = "";
        if (map.containsKey("images")) {
            ArrayList<String> list = (ArrayList<String>) map.get("images");
            if (list != null && list.size() > 0) {
                if (!TextUtils.isEmpty(list.get(0))) {
                    imgUrl = HttpUrlConfig.BASE_IMG_URL + list.get(0);
                }
            }
        }
        // For the moments share the post text is the title and the app name is the description,
        // the reverse of weixinFriend.
        shareWeixinFriendCircle(title, "Life金融街", url, imgUrl,
                ImageUtils.copyResPNGToSD(ActivityMyPublicWelfareMain.this,
                        R.drawable.ic_launcher));
    }
}

/*
 * Shows one stock-competition team: header fields, member list, and a bottom button and action
 * rows chosen by whether the competition has started and whether the current user is a member or
 * the team's creator. The team arrives as a serialized "team" extra or is fetched by id, and every
 * server reply comes back through result(), where a team-detail reply replaces the bean and reruns
 * setData, which then requests the member list. Quit, the title-bar share and pull-to-refresh
 * first re-check membership on the server. The trade button fetches account data once, then opens
 * a signed auto-login URL in a web screen.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hyphenate.chat.EMClient;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.StockTeamBean;
import com.obbero.lifefinancialstreet.bean.StockTeamUserBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.EaseLoginLisener;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.Md5Utils;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ShareSDKUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityStockTeamDetailsAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.contact.ActivityChooseFriends;
import com.obbero.lifefinancialstreet.view.customview.ListViewForScrollView;
import com.obbero.lifefinancialstreet.view.customview.ShareStockTeamDialog;
import com.obbero.lifefinancialstreet.view.customview.StockTeamDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Passed as `this` to RequestMethod calls and to the title bar and scroll view, so it receives
 * server replies in result(), the right-button tap in rightClick() and pull gestures in
 * onRefresh().
 */
public class ActivityStockTeamDetails extends BaseActivity implements PullToRefreshBase.OnRefreshListener {
    public static final String TEAM_ID = "teamId";
    /**
     * Set by getInitType() inside setData() and read by the tv_bottom click; it keeps its default
     * of 0 until team data has been applied, so a tap before then is treated as the join case.
     */
    private int initType = 0;   //0:未开赛非队员，1：未开赛队员 2：未开赛队长,3: 开赛非队员 4: 开赛队员 5: 开赛的我创建的
    private UserInfoBean userInfo;
    private String userId, token;
    /**
     * Null until the "team" extra is read or a team-detail reply arrives; setData() does nothing
     * while it is null, and each successful detail reply replaces it.
     */
    private StockTeamBean bean;
    /**
     * Filled, together with phone and accountId, from the account-id reply in result();
     * gotoTrade() reads all three to build its URL.
     */
    private String vstockZoneId;
    /**
     * Request codes given to startActivityForResult(); onActivityResult() branches on them to
     * decide how to read the returned result code.
     */
    public static final int REQUEST_SETTINGS = 0;
    public static final int REQUEST_EDIT = 1;

    /**
     * getInitType() maps each team to one of these six values: status 0 counts as not started,
     * isJoin 0 as not a member, and a member whose userId equals the team's userId counts as
     * captain.
     */
    public static final int TYPE_UNSTARTED_UNJOINED = 0;
    public static final int TYPE_UNSTARTED_JOINED = 1;
    public static final int TYPE_UNSTARTED_CAPTAIN = 2;
    public static final int TYPE_STARTED_UNJOINED = 3;
    public static final int TYPE_STARTED_JOINED = 4;
    public static final int TYPE_STARTED_CAPTAIN = 5;
    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.scroll_view)
    PullToRefreshScrollView scroll_view;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.tv_team_number)
    TextView tv_team_number;
    @BindView(R.id.tv_team_name)
    TextView tv_team_name;
    @BindView(R.id.tv_team_slogan)
    TextView tv_team_slogan;
    @BindView(R.id.tv_team_yield)
    TextView tv_team_yield;
    @BindView(R.id.tv_team_unit)
    TextView tv_team_unit;
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;
    @BindView(R.id.ll_invite)
    LinearLayout ll_invite;
    @BindView(R.id.ll_team_setting)
    LinearLayout ll_team_setting;
    @BindView(R.id.ll_team_edit_setting)
    LinearLayout ll_team_edit_setting;
    @BindView(R.id.ll_team_quit)
    LinearLayout ll_team_quit;
    @BindView(R.id.ll_warning)
    LinearLayout ll_warning;
    /**
     * The join popup and its four views are created together on the first showTeamJoinPop() call,
     * so none of them are set before that; later calls reuse them.
     */
    private PopupWindow showCartPop;
    private EditText et_join_note;
    private TextView tv_ok, tv_cancle, tv_note_count;
    /**
     * The same list object is handed to the adapter and later to the settings screen, so it is
     * cleared and refilled in place rather than replaced.
     */
    private ArrayList<StockTeamUserBean> userList;
    private ActivityStockTeamDetailsAdapter adapter;
    private ShareStockTeamDialog shareStockTeamDialog;
    private String phone;
    private String accountId;
    /**
     * The current user's membership id in this team, copied from the member list reply;
     * teamUserQuit sends it, so it stays null until a list containing the user has loaded.
     */
    private String teamUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_team_details);
        // Views must be bound before init(), which configures scroll_view and listview, and
        // setData() must follow init() because it needs userId, token and the bean read there.
        ButterKnife.bind(this);
        init();
        setData();
        setListener();
    }

    private void setListener() {
        // Routes title-bar events to this activity; the right button ends up in rightClick().
        title_bar.setTopBarClickListener(this);
        scroll_view.setOnRefreshListener(this);
    }

    /**
     * Applies the bean to the screen: picks the visibility and text of the bottom button and of
     * the invite, settings, slogan-edit, quit and warning rows from initType, fills the header
     * texts, then requests the member list. It runs once from onCreate and again after every
     * successful team-detail reply.
     */
    private void setData() {
        if (bean != null) {
            initType = getInitType(bean);
            switch (initType) {
                case TYPE_UNSTARTED_UNJOINED:
                    // A non-member may still have a pending join state: when isJoinTeam is 1 the
                    // button is hidden entirely, otherwise it is shown with join or full-team
                    // text.
                    tv_bottom.setVisibility(bean.getIsJoinTeam() == 1 ? View.GONE : View.VISIBLE);
                    if (bean.getPeopleFull() == 1) {
                        tv_bottom.setText("已满员");
                        tv_bottom.setClickable(false);
                    } else {
                        // Screens opened from an invitation pass "isInvited" to change the button
                        // wording; a missing extra falls back to the plain join text.
                        tv_bottom.setText(getIntent().getBooleanExtra("isInvited", false) ? "确定加入" : "我要加入");
                        tv_bottom.setClickable(true);
                    }
                    ll_invite.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE keeps the setting rows' space in the layout,
                    // while the other rows collapse.
                    ll_team_setting.setVisibility(View.INVISIBLE);
                    ll_team_edit_setting.setVisibility(View.INVISIBLE);
                    ll_team_quit.setVisibility(View.GONE);
                    ll_warning.setVisibility(View.GONE);
                    break;
                case TYPE_UNSTARTED_JOINED:
                    tv_bottom.setVisibility(View.VISIBLE);
                    tv_bottom.setText("去交易");
                    tv_bottom.setClickable(true);
                    ll_invite.setVisibility(View.GONE);
                    ll_team_setting.setVisibility(View.INVISIBLE);
                    ll_team_edit_setting.setVisibility(View.INVISIBLE);
                    ll_team_quit.setVisibility(View.VISIBLE);
                    ll_warning.setVisibility(View.GONE);
                    break;
                case TYPE_UNSTARTED_CAPTAIN:
                    tv_bottom.setVisibility(View.VISIBLE);
                    tv_bottom.setText("去交易");
                    tv_bottom.setClickable(true);
                    ll_invite.setVisibility(View.VISIBLE);
                    ll_team_setting.setVisibility(View.VISIBLE);
                    ll_team_edit_setting.setVisibility(View.INVISIBLE);
                    ll_team_quit.setVisibility(View.GONE);
                    ll_warning.setVisibility(View.GONE);
                    break;
                case TYPE_STARTED_UNJOINED:
                    tv_bottom.setVisibility(View.GONE);
                    ll_invite.setVisibility(View.GONE);
                    ll_team_setting.setVisibility(View.INVISIBLE);
                    ll_team_edit_setting.setVisibility(View.INVISIBLE);
                    ll_team_quit.setVisibility(View.GONE);
                    ll_warning.setVisibility(View.VISIBLE);
                    break;
                case TYPE_STARTED_JOINED:
                    tv_bottom.setVisibility(View.VISIBLE);
                    tv_bottom.setText("去交易");
                    tv_bottom.setClickable(true);
                    ll_invite.setVisibility(View.GONE);
                    ll_team_setting.setVisibility(View.INVISIBLE);
                    ll_team_edit_setting.setVisibility(View.INVISIBLE);
                    ll_team_quit.setVisibility(View.GONE);
                    ll_warning.setVisibility(View.VISIBLE);
                    break;
                case TYPE_STARTED_CAPTAIN:
                    tv_bottom.setVisibility(View.VISIBLE);
                    tv_bottom.setText("去交易");
                    tv_bottom.setClickable(true);
                    ll_invite.setVisibility(View.GONE);
                    ll_team_setting.setVisibility(View.INVISIBLE);
                    ll_team_edit_setting.setVisibility(View.VISIBLE);
                    ll_team_quit.setVisibility(View.GONE);
                    ll_warning.setVisibility(View.VISIBLE);
                    break;
            }
            // Empty or null values hide these views instead of showing a blank line.
            setTextNonNull(tv_team_name, bean.getTeamName());
            setTextNonNull(tv_team_slogan, bean.getSlogan());
            setTextNonNull(tv_team_yield, bean.getAgvYield());
            setTextNonNull(tv_team_unit, bean.getTeamGroup());
            // Built from two numbers, e.g. 3 joined of 10 gives "3/10", so this text is never
            // empty and the view always shows.
            setTextNonNull(tv_team_number, bean.getJoinCount() + "/" + bean.getTotalCount());
            // The right title-bar button (share, via rightClick) is offered only when the server
            // marks the user as a member.
            title_bar.setRightVisibility(bean.getIsJoin() == 1 ? View.VISIBLE : View.GONE);
            showWaitDialog();
            // Reply is handled in result() under TEAM_USERLIST, which refills userList and picks
            // up teamUid; every setData call refetches it.
            RequestMethod.teamUserList(this, this, userId, token, bean.getTeamId() + "");
        }
    }

    /**
     * Reads the signed-in user, optionally opens the friend chooser for a newly created team,
     * resolves the team from extras and prepares the empty member list.
     */
    private void init() {
        userInfo = UserInfoUtil.init(this).getUserInfo();
        userId = userInfo.getUid();
        token = userInfo.getUsertoken();
        // For a team just created, the friend chooser opens at once on top of this screen with the
        // team attached, so the creator can invite people in a chat.
        if (getIntent().hasExtra("isNew") && getIntent().getBooleanExtra("isNew", false)) {
            Intent intent = new Intent(this, ActivityChooseFriends.class);
            intent.putExtra("type_include_group", false);
            intent.putExtra("type_goto_chat", true);
            intent.putExtra("type_choose", 1);
            intent.putExtra("team", getIntent().getSerializableExtra("team"));
            startActivity(intent);
        }
        // A serialized team is used directly and wins over an id; with an id only, the bean stays
        // null until the detail reply arrives, and with neither the screen stays empty.
        if (getIntent().hasExtra("team")) {
            bean = (StockTeamBean) getIntent().getSerializableExtra("team");
        } else if (getIntent().hasExtra(TEAM_ID)) {
            showWaitDialog();
            // setData() in onCreate returns at once because bean is still null; the TEAM_DETAIL
            // reply in result() fills the bean and calls setData() again.
            RequestMethod.teamDetail(this, this, userId, token, getIntent().getStringExtra(TEAM_ID));
        }
        PullToRefreshViewUtils.setText(scroll_view, this, PullToRefreshViewUtils.PULL_FROM_START);
        userList = new ArrayList<>();
        adapter = new ActivityStockTeamDetailsAdapter(this, userList);
        listview.setAdapter(adapter);
    }

    /**
     * Checks status first, then membership, then ownership. Example: status 1, isJoin 1 and a
     * userId equal to the current user's gives TYPE_STARTED_CAPTAIN (5); status 0 with isJoin 0
     * gives 0 whatever the owner is.
     */
    private int getInitType(StockTeamBean bean) {
        if (bean.getStatus() == 0) {
            if (bean.getIsJoin() == 0) {
                return TYPE_UNSTARTED_UNJOINED;
            } else if (userId.equals(bean.getUserId())) {
                return TYPE_UNSTARTED_CAPTAIN;
            } else {
                return TYPE_UNSTARTED_JOINED;
            }
        } else if (bean.getIsJoin() == 0) {
            return TYPE_STARTED_UNJOINED;
        } else if (userId.equals(bean.getUserId())) {
            return TYPE_STARTED_CAPTAIN;
        } else {
            return TYPE_STARTED_JOINED;
        }
    }

    /**
     * Shows the text only when it is non-empty; otherwise clears it and makes the view INVISIBLE
     * so the layout does not shift.
     */
    private void setTextNonNull(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setText("");
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Caps the join note at 50 characters and mirrors the length in tv_note_count.
     */
    private void setTextWatcher(final EditText et) {
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                switch (et.getId()) {
                    case R.id.et_join_note:
                        // Pasting 55 characters first shows "55/50", then the text is cut to 50;
                        // that setText fires this callback again with length 50, which sets
                        // "50/50" and skips the cut.
                        tv_note_count.setText(s.length() + "/50");
                        if (s.length() > 50) {
                            ToastUtil.makeShortText(ActivityStockTeamDetails.this, "最多不能超过50字");
                            et.setText(s.subSequence(0, 50));
                            // Puts the cursor back at the end after truncation, since setText
                            // would otherwise reset it.
                            et.setSelection(50);
                        }
                        break;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Settings returns custom codes: 1 means the slogan changed, 2 asks for a full reload, 3
     * closes this screen. The slogan editor returns RESULT_OK with the new slogan. Any other code
     * is ignored, and the slogan branches expect a non-null data intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTINGS) {
            switch (resultCode) {
                case 1:
                    bean.setSlogan(data.getStringExtra("slogan"));
                    tv_team_slogan.setText(bean.getSlogan());
                    // Only screens opened with the "isNew" extra also reload the team after a
                    // slogan change; others just update the slogan text locally.
                    if (getIntent().hasExtra("isNew")) {
                        showWaitDialog();
                        RequestMethod.teamDetail(this, this, userId, token, bean.getTeamId() + "");
                    }
                    // RESULT_OK tells the calling screen that team data changed and should be
                    // reloaded.
                    setResult(Activity.RESULT_OK);
                    break;
                case 2:
                    showWaitDialog();
                    RequestMethod.teamDetail(this, this, userId, token, bean.getTeamId() + "");
                    setResult(Activity.RESULT_OK);
                    break;
                case 3:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        } else if (requestCode == REQUEST_EDIT) {
            if (resultCode == Activity.RESULT_OK) {
                bean.setSlogan(data.getStringExtra("slogan"));
                tv_team_slogan.setText(data.getStringExtra("slogan"));
                setResult(Activity.RESULT_OK);
            }
        }
    }

    /**
     * Handles the five action views bound through ButterKnife.
     */
    @OnClick({R.id.ll_invite, R.id.tv_bottom, R.id.ll_team_setting, R.id.ll_team_edit_setting, R.id.ll_team_quit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_invite://邀请
                // Invites are offered only while the team is not full; a full team gets a toast
                // instead.
                if (bean.getPeopleFull() == 0)
                    showTeamShareDialog();
                else
                    ToastUtil.makeLongText(ActivityStockTeamDetails.this, "您的团队已经满员");
                break;
            case R.id.tv_bottom://去交易或加入按钮
                // Non-members of an unstarted team get the join popup; every other type trades,
                // first querying account data when accountId is missing. That reply calls
                // gotoTrade() from result(), and later taps go straight to trading.
                if (initType == TYPE_UNSTARTED_UNJOINED) {
                    showTeamJoinPop();
                } else {
                    if (accountId == null || "".equals(accountId)) {
                        showWaitDialog();
                        RequestMethod.queryAccountId(this, this, userId, token);
                    } else {
                        gotoTrade();
                    }
                }
                break;
            case R.id.ll_team_setting:
                Intent intent = new Intent(ActivityStockTeamDetails.this, ActivityStockTeamSettings.class);
                // The settings screen receives the current bean and the loaded member list, which
                // may still be empty if the list reply has not arrived.
                intent.putExtra("team", bean);
                intent.putExtra("userList", userList);
                startActivityForResult(intent, REQUEST_SETTINGS);
                break;
            case R.id.ll_team_edit_setting:
                Intent intent1 = new Intent(ActivityStockTeamDetails.this, ActivityStockTeamSlogan.class);
                intent1.putExtra("team", bean);
                startActivityForResult(intent1, REQUEST_EDIT);
                break;
            case R.id.ll_team_quit:
                showWaitDialog();
                // Before confirming a quit, membership is re-checked: a dissolved team ("isCancel"
                // "1") closes this screen, a lost membership ("isJoin" "0") reloads the team, and
                // only a confirmed member sees the quit dialog.
                RequestMethod.userIsJoinTeam(this, new RequestListener() {
                    @Override
                    public void result(String response, boolean isSuccess, int code) {
                        dismissWaitDialog();
                        // Parsed before the success check so the failure branch can read the
                        // server's "message".
                        Bundle bundle = ParserUtil.parserUserIsJoinTeam(response);
                        if (isSuccess) {
                            switch (code) {
                                case HttpStaticApi.TEAM_USERISJOIN:
                                    String isCancel = bundle.getString("isCancel");
                                    String isJoinTeam = bundle.getString("isJoinTeam");
                                    String isJoin = bundle.getString("isJoin");
                                    if ("1".equals(isCancel)) {
                                        ToastUtil.makeLongText(ActivityStockTeamDetails.this, "该团队已被解散");
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    } else if ("0".equals(isJoin)) {
                                        ToastUtil.makeLongText(ActivityStockTeamDetails.this, "您已经不是该团队成员");
                                        showWaitDialog();
                                        RequestMethod.teamDetail(ActivityStockTeamDetails.this, ActivityStockTeamDetails.this, userId, token, bean.getTeamId() + "");
                                        setResult(Activity.RESULT_OK);
                                    } else {
                                        showStockTeamDialog();
                                    }
                                    break;
                            }
                        } else {
                            String errMsg = bundle.getString("message");
                            ToastUtil.makeShortText(ActivityStockTeamDetails.this, errMsg);
                        }
                    }
                }, userInfo.getUid(), userInfo.getUsertoken(), bean.getTeamId() + "", userInfo.getUid());

                break;
        }
    }

    /**
     * Confirmation dialog for quitting; OK sends the quit request with teamUid, and its reply
     * under TEAM_USERQUIT in result() closes this screen on success.
     */
    private void showStockTeamDialog() {
        StockTeamDialog dialog = new StockTeamDialog(this, R.style.MyDialog, "提示", "确定要退出？", "取消", "确定");
        dialog.setItemClickListener(new StockTeamDialog.DialogItemClickListener() {
            @Override
            public boolean dialogOk(StockTeamDialog dialog) {
                showWaitDialog();
                RequestMethod.teamUserQuit(ActivityStockTeamDetails.this, ActivityStockTeamDetails.this, userId, token, teamUid);
                return true;
            }

            @Override
            public void dialogCancel() {
            }
        });
        dialog.show();
    }

    /**
     * Same membership re-check as quitting, but a confirmed member gets the share dialog; its
     * choices land in the weibo(), weixinFriend() and weixinFriendCircle() overrides below. Unlike
     * quitting, a lost membership here does not set a result.
     */
    @Override
    public void rightClick() {
        showWaitDialog();
        RequestMethod.userIsJoinTeam(this, new RequestListener() {
            @Override
            public void result(String response, boolean isSuccess, int code) {
                dismissWaitDialog();
                Bundle bundle = ParserUtil.parserUserIsJoinTeam(response);
                if (isSuccess) {
                    switch (code) {
                        case HttpStaticApi.TEAM_USERISJOIN:
                            String isCancel = bundle.getString("isCancel");
                            String isJoinTeam = bundle.getString("isJoinTeam");
                            String isJoin = bundle.getString("isJoin");
                            if ("1".equals(isCancel)) {
                                ToastUtil.makeLongText(ActivityStockTeamDetails.this, "该团队已被解散");
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else if ("0".equals(isJoin)) {
                                ToastUtil.makeLongText(ActivityStockTeamDetails.this, "您已经不是该团队成员");
                                showWaitDialog();
                                RequestMethod.teamDetail(ActivityStockTeamDetails.this, ActivityStockTeamDetails.this, userId, token, bean.getTeamId() + "");
                            } else {
                                showShareDialog();
                            }
                            break;
                    }
                } else {
                    String errMsg = bundle.getString("message");
                    ToastUtil.makeShortText(ActivityStockTeamDetails.this, errMsg);
                }
            }
        }, userInfo.getUid(), userInfo.getUsertoken(), bean.getTeamId() + "", userInfo.getUid());
    }

    //去交易
    private void gotoTrade() {
        // Builds the trade auto-login URL: the timestamp is the current time in milliseconds, and
        // the sign is the MD5 of parameter values joined in key order.
        String timestamp = System.currentTimeMillis() + "";//时间毫秒数
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("appkey", "YOUR_JRJ_APPKEY");
        paramsMap.put("appsecret", "YOUR_JRJ_APPSECRET");
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("mobile", phone);
        paramsMap.put("vstockZoneId", vstockZoneId);
        paramsMap.put("method", "autoLogin");
        // Sorted case-sensitively this gives appkey, appsecret, method, mobile, timestamp,
        // vstockZoneId; the values are concatenated in that order with no separators. A null value
        // is appended as the text "null" by StringBuilder.
        String[] keys = new String[]{"vstockZoneId", "mobile", "method", "timestamp", "appkey", "appsecret"};
        Arrays.sort(keys);
        StringBuilder paramsStringBuilder = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            paramsStringBuilder.append(paramsMap.get(keys[i]));
        }
        String paramsMd5 = Md5Utils.string2MD5(paramsStringBuilder.toString());
        final Intent intent = new Intent(ActivityStockTeamDetails.this, ActivityStockWeb.class);
        // The URL carries the sign, the same timestamp and the account id as "a_id"; the app
        // secret goes into the signed string but not into the URL.
        intent.putExtra("url", String.format("https://jrj.inv.org.cn/quote/index.php?method=autoLogin&mobile=%1$s&vstockZoneId=%2$s&appKey=YOUR_JRJ_APPKEY&sign=%3$s&timestamp=%4$s&a_id=%5$s", phone, vstockZoneId, paramsMd5, timestamp, accountId));
        startActivity(intent);
    }

    /**
     * Called from the share dialog opened by rightClick(); the link points at the team competition
     * page with the current user and team ids, and the launcher icon is copied to storage to serve
     * as the image.
     */
    @Override
    public void weibo() {
        shareWeibo("是时候展现真正的炒股技术了！来我的\"" + bean.getTeamName() + "\"战队，一起赢取大赛奖金吧！", HttpUrlConfig.BASEURL + "h/pagesStore/team/teamCompetition/teamCompetition.html?userId=" + userId + "&teamId=" + bean.getTeamId(), null, ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher));
    }

    @Override
    public void weixinFriend() {
        // Same message and link as weibo(), with a fixed title string passed first.
        shareWeixinFriend("Life金融街", "是时候展现真正的炒股技术了！来我的\"" + bean.getTeamName() + "\"战队，一起赢取大赛奖金吧！", HttpUrlConfig.BASEURL + "h/pagesStore/team/teamCompetition/teamCompetition.html?userId=" + userId + "&teamId=" + bean.getTeamId(), null, ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher));
    }

    @Override
    public void weixinFriendCircle() {
        // Same content as weixinFriend(), but the message and the fixed title string are passed in
        // swapped positions.
        shareWeixinFriendCircle("是时候展现真正的炒股技术了！来我的\"" + bean.getTeamName() + "\"战队，一起赢取大赛奖金吧！", "Life金融街", HttpUrlConfig.BASEURL + "h/pagesStore/team/teamCompetition/teamCompetition.html?userId=" + userId + "&teamId=" + bean.getTeamId(), null, ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher));
    }

    /**
     * 显示申请加入弹窗
     */
    private void showTeamJoinPop() {
        // The popup is built and configured only once; later calls just reset the note and show it
        // again.
        if (showCartPop == null) {
            View popView = LayoutInflater.from(this).inflate(R.layout.pop_activity_team_details_join, null);
            showCartPop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            et_join_note = (EditText) popView.findViewById(R.id.et_join_note);
            tv_note_count = (TextView) popView.findViewById(R.id.tv_note_count);
            tv_ok = (TextView) popView.findViewById(R.id.tv_ok);
            tv_cancle = (TextView) popView.findViewById(R.id.tv_cancle);

            setTextWatcher(et_join_note);
            showCartPop.setFocusable(true);
            showCartPop.setBackgroundDrawable(new ColorDrawable(
                    getResources().getColor(R.color.gray)));
            // Focusable and input-method-needed let the soft keyboard open for the note, and
            // ADJUST_RESIZE lets the popup move above it.
            showCartPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            showCartPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // Outside taps dismiss the popup; a PopupWindow needs the background drawable set
            // above for this to work.
            showCartPop.setOutsideTouchable(true);
            // 设置动画
            showCartPop.setAnimationStyle(R.style.pop_cart_anim_style);
        }
        // Clears any earlier note each time; the watcher then resets the counter to "0/50".
        et_join_note.setText("");
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        showCartPop.getContentView().measure(0, 0);
        int popupHeight = showCartPop.getContentView().getMeasuredHeight();
        // Anchored to the bottom of the window through tv_bottom's window token.
        showCartPop.showAtLocation(tv_bottom, Gravity.BOTTOM, 0, 0);
        // Dims the activity to 60% while the popup is open; the dismiss listener restores full
        // opacity whichever way the popup closes.
        backgroundAlpha(0.6f);
        //添加pop窗口关闭事件
        showCartPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // These listeners are set on every show, replacing the previous ones.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWaitDialog();
                // Sends the note text as typed (possibly empty); the reply is handled in result()
                // under TEAM_JOIN_APPLY.
                RequestMethod.teamJoinApply(ActivityStockTeamDetails.this, ActivityStockTeamDetails.this, userId, token, bean.getTeamId() + "", et_join_note.getText() + "");
                showCartPop.dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCartPop.dismiss();
            }
        });
    }

    /**
     * Changes the whole activity window's alpha, from 0 (transparent) to 1 (opaque).
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Invite dialog for captains, created once and reused: the Weibo entry shares the app download
     * link, the two WeChat entries share the team page, and the partner entry opens the friend
     * chooser with this team.
     */
    private void showTeamShareDialog() {
        if (shareStockTeamDialog == null) {
            shareStockTeamDialog = new ShareStockTeamDialog(this, R.style.MyDialogStyle);
            shareStockTeamDialog.setItemClickListener(new ShareStockTeamDialog.ShareItemClickListener() {
                @Override
                public void weibo() {
                    ShareSDKUtils shareSDKUtils = ShareSDKUtils.getInstance(ActivityStockTeamDetails.this);
                    Platform platform = shareSDKUtils.initPlatform(ShareSDKUtils.SharePlatform.SinaWeibo);
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setText("股市再起纷争，天下英雄摩拳擦掌，你还在等什么！？");

                    sp.setUrl(getString(R.string.download_url));
                    sp.setImagePath(ImageUtils.copyResPNGToSD(ActivityStockTeamDetails.this, R.drawable.ic_launcher));
                    shareSDKUtils.share(platform, sp);
                }

                @Override
                public void weixinFriend() {
                    ShareSDKUtils shareSDKUtils = ShareSDKUtils.getInstance(ActivityStockTeamDetails.this);
                    Platform platform = shareSDKUtils.initPlatform(ShareSDKUtils.SharePlatform.Wechat);
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle("Life金融街");
                    sp.setText("股市再起纷争，天下英雄摩拳擦掌，你还在等什么！？");
                    sp.setUrl(HttpUrlConfig.BASEURL + "h/pagesStore/team/teamCompetition/teamCompetition.html?userId=" + userId + "&teamId=" + bean.getTeamId());
                    sp.setImagePath(ImageUtils.copyResPNGToSD(ActivityStockTeamDetails.this, R.drawable.ic_launcher));
                    shareSDKUtils.share(platform, sp);
                }

                @Override
                public void weixinFriendCircle() {
                    ShareSDKUtils shareSDKUtils = ShareSDKUtils.getInstance(ActivityStockTeamDetails.this);
                    Platform platform = shareSDKUtils.initPlatform(ShareSDKUtils.SharePlatform.WechatMoments);
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle("股市再起纷争，大战一触即发，你还在等什么！？");
                    sp.setText("Life金融街");
                    sp.setUrl(HttpUrlConfig.BASEURL + "h/pagesStore/team/teamCompetition/teamCompetition.html?userId=" + userId + "&teamId=" + bean.getTeamId());
                    sp.setImagePath(ImageUtils.copyResPNGToSD(ActivityStockTeamDetails.this, R.drawable.ic_launcher));
                    shareSDKUtils.share(platform, sp);
                }

                @Override
                public void partner() {
                    // Chat must be logged in before the friend chooser can start a chat; if it
                    // never was, a login runs first and the chooser opens only when it succeeds.
                    if (!EMClient.getInstance().isLoggedInBefore()) {
                        showWaitDialog();
                        loginEase(new EaseLoginLisener() {
                            @Override
                            public void onLoginSuccess() {
                                Intent intent = new Intent(ActivityStockTeamDetails.this, ActivityChooseFriends.class);
                                intent.putExtra("type_include_group", false);
                                intent.putExtra("type_goto_chat", true);
                                intent.putExtra("type_choose", 1);
                                intent.putExtra("team", bean);
                                startActivity(intent);
                            }

                            @Override
                            public void onLoginError() {
                                ToastUtil.makeLongText(ActivityStockTeamDetails.this, "操作失败，您可以通过我-设置中联系我们反馈。");
                            }
                        });
                    } else {
                        Intent intent = new Intent(ActivityStockTeamDetails.this, ActivityChooseFriends.class);
                        intent.putExtra("type_include_group", false);
                        intent.putExtra("type_goto_chat", true);
                        intent.putExtra("type_choose", 1);
                        intent.putExtra("team", bean);
                        startActivity(intent);
                    }
                }
            });
        }
        shareStockTeamDialog.show();
    }

    /**
     * Central callback for requests sent with this activity as listener; it ends any
     * pull-to-refresh and closes the wait dialog before dispatching on the request code.
     */
    @Override
    public void result(String json, boolean isSuccess, int code) {
        super.result(json, isSuccess, code);
        if (scroll_view != null && scroll_view.isRefreshing())
            scroll_view.onRefreshComplete();
        dismissWaitDialog();
        Bundle bundle;
        switch (code) {
            case HttpStaticApi.TEAM_DETAIL://详情
                bundle = ParserUtil.parserTeamDetail(json);
                if (isSuccess) {
                    // Replaces the cached team and recomputes the whole layout, which also
                    // triggers a new member list request.
                    bean = (StockTeamBean) bundle.getSerializable("data");
                    setData();
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                    // A failed detail load closes the screen but still reports RESULT_OK so the
                    // caller reloads its list.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            case HttpStaticApi.TEAM_JOIN_APPLY://申请加入
                bundle = ParserUtil.parserBase(json);
                if (isSuccess) {
                    ToastUtil.makeLongText(this, "申请成功");
                } else {
                    // A failed join request reloads the team so the screen reflects its current
                    // state, such as a team that is now full.
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                    showWaitDialog();
                    setResult(Activity.RESULT_OK);
                    RequestMethod.teamDetail(this, this, userId, token, bean.getTeamId() + "");
                }
                break;
            case HttpStaticApi.TEAM_USERLIST://队员列表
                bundle = ParserUtil.parserTeamUserList(json);
                if (isSuccess) {
                    // Cleared and refilled in place, because the adapter holds this same list
                    // object.
                    userList.clear();
                    ArrayList<StockTeamUserBean> newUserList = (ArrayList<StockTeamUserBean>) bundle.getSerializable("data");
                    userList.addAll(newUserList);
                    adapter.notifyDataSetChanged();
                    // Stops at the first entry whose userId matches the current user; teamUid
                    // keeps its old value if no entry matches.
                    for (StockTeamUserBean userBean : newUserList) {
                        if (userId.equals(userBean.getUserId())) {
                            teamUid = userBean.getTeamUId();
                            break;
                        }
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.TEAM_USERQUIT://退出
                bundle = ParserUtil.parserBase(json);
                if (isSuccess) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.STOCK_QUERY_ACCOUNTID:
                bundle = ParserUtil.parserQueryAccountId(json);
                if (isSuccess) {
                    // Stores the account data so later trade taps skip this query, then opens
                    // trading at once.
                    vstockZoneId = bundle.getString("vstockZoneId");
                    phone = bundle.getString("phone");
                    accountId = bundle.getString("accountId");
                    gotoTrade();
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
        }
    }

    /**
     * Without a network only a toast is shown; otherwise membership is re-checked, a toast reports
     * any change against the cached bean, and the reply ends by requesting the team detail, which
     * rebuilds the layout through result().
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (Utils.isNetworkConnected(this))
            RequestMethod.userIsJoinTeam(this, new RequestListener() {
                @Override
                public void result(String response, boolean isSuccess, int code) {
                    dismissWaitDialog();
                    if (scroll_view != null && scroll_view.isRefreshing())
                        scroll_view.onRefreshComplete();
                    Bundle bundle = ParserUtil.parserUserIsJoinTeam(response);
                    if (isSuccess) {
                        switch (code) {
                            case HttpStaticApi.TEAM_USERISJOIN:
                                String isCancel = bundle.getString("isCancel");
                                String isJoin = bundle.getString("isJoin");
                                if ("1".equals(isCancel)) {
                                    ToastUtil.makeLongText(ActivityStockTeamDetails.this, "该团队已被解散");
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                } else if (("1".equals(bean.getIsJoin() + "")) && ("0".equals(isJoin))) {
                                    ToastUtil.makeLongText(ActivityStockTeamDetails.this, "您已经不是该团队成员");
                                    setResult(Activity.RESULT_OK);
                                } else if (("0".equals(bean.getIsJoin() + "")) && ("1".equals(isJoin))) {
                                    ToastUtil.makeLongText(ActivityStockTeamDetails.this, "您已经是该团队成员");
                                    setResult(Activity.RESULT_OK);
                                }
                                break;
                        }
                    } else {
                        String errMsg = bundle.getString("message");
                        ToastUtil.makeShortText(ActivityStockTeamDetails.this, errMsg);
                    }
                    // Runs after every membership reply, success or failure; its own reply arrives
                    // in result() under TEAM_DETAIL.
                    RequestMethod.teamDetail(ActivityStockTeamDetails.this, ActivityStockTeamDetails.this, userId, token, bean.getTeamId() + "");
                }
            }, userInfo.getUid(), userInfo.getUsertoken(), bean.getTeamId() + "", userInfo.getUid());
        else
            ToastUtil.makeShortText(this, "请检查网络！");
    }

}

/*
 * Shows a paged, pull-to-refresh list of activity entries in one of three modes taken from the
 * "intentType" extra: all activities with a status filter, the ones the user follows, or the ones
 * the user joined. Pull-down or a filter choice reloads page one and replaces the list, while
 * pull-up requests the next page and appends it. Every server response comes back through
 * result(), which switches on the request code and updates the list or a single row. Event-bus
 * subscribers and results from detail screens patch or reload rows. pageIndex, isReflush,
 * ugcActivePosition and blockSupport carry state from each request to its response.
 */
package com.obbero.lifefinancialstreet.view.gather;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.bean.UGCActive;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityUGCAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityActivitysDetail;
import com.obbero.lifefinancialstreet.view.circle.ActivityUGCDetailPrivate;
import com.obbero.lifefinancialstreet.view.circle.ActivityUGCDetails;
import com.obbero.lifefinancialstreet.view.circle.UGCConstantConfig;
import com.obbero.lifefinancialstreet.view.customview.CommentDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 活动集合页面
 *
 */
public class ActivityGatherActiveMain extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ActivityUGCAdapter.MyUGCItemClickListener {
    /**
     * The mode values are compared against the "intentType" extra, and in the two personal modes
     * the same string is sent to the about-me list request.
     */
    public static final String TYPE_ALL = "0";
    public static final String TYPE_MY_ATTENTION = "1";
    public static final String TYPE_MY_JOIN = "2";
    /**
     * Tag of the sticky event posted after each like or follow tap by a logged-in user.
     */
    private final String TAG_EDIT_ATTENTION_RECOMMEND_EVENT = "eidt_attention_recommend";
    private int groupId;
    private String intentType = TYPE_ALL;  // 0 默认全部 ； 1 关注 ； 2 参与
    private String userId;
    private String token;
    private int type = 0;
    private String version;
    private String isSupport;
    /**
     * One-based page number: reset to 1 on any reload, raised by pull-up, and lowered again when
     * an appended page fails.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private ArrayList<UGCActive> list1;
    private ActivityUGCAdapter activityUGCAdapter;
    private int current_position;
    private int current_page;
    private PullToRefreshListView mListView1;
    private View headerView;
    private LinearLayout ll_ugc_choose;
    private TextView tv_ugc_choose, tv_text;
    private PopupWindow popupMenu;
    private CheckBox cb_welfare_select_1, cb_welfare_select_2, cb_welfare_select_3, cb_welfare_select_4;
    private RelativeLayout rl_list_none;
    private RelativeLayout my_attention_layout, my_join_layout;
    private int flag = 1;
    /**
     * Decides how the next list response is applied: true clears list1 first, false appends to it.
     */
    private boolean isReflush = true;
    private int isFollow;
    /**
     * Sent as-is in the all-activities request; reviewStatus starts empty and is replaced by the
     * filter popup choice.
     */
    private String isRecommend = "";
    private String reviewStatus = "";
    private boolean isComment;
    /**
     * Index in list1 of the row whose follow or like request is in flight; result() toggles that
     * row when the response arrives.
     */
    private int ugcActivePosition;
    private CommentDialog commentDialog;
    private String content;
    private String commentUserId;
    private TitleBar title_bar;
    private static final int REQUEST_CODE_SEND_COMMENT = 1;//发送评论的返回码
    /**
     * Detail screens are started with this code, and a RESULT_OK return reloads page one.
     */
    private static final int REQUEST_CODE_DETAILS = 2;
    /**
     * Set when a follow or like request is sent and cleared when its response arrives, so repeated
     * taps meanwhile are dropped.
     */
    boolean blockSupport; // 屏蔽快速点击点赞功能

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gather_active_main);
        // User id and token come from stored user info and are sent with every list and follow
        // request.
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        version = Utils.getVersionName(this);
        // Without the extra, intentType keeps TYPE_ALL.
        if (getIntent().hasExtra("intentType"))
            intentType = getIntent().getStringExtra("intentType");
        // Order matters: setListener needs the views found in initView, and setData uses the title
        // bar and header before it issues the first request.
        initView();
        setListener();
        setData();

    }

    private void initView() {
        mListView1 = (PullToRefreshListView) findViewById(R.id.listView1);
        rl_list_none = (RelativeLayout) findViewById(R.id.rl_list_none);
        tv_text = (TextView) findViewById(R.id.tv_text);
        title_bar = (TitleBar) findViewById(R.id.title_bar);
        // The header is inflated without a parent and attached to the list only in all mode (in
        // setData).
        headerView = getLayoutInflater().inflate(R.layout.activity_gather_active_main_header, null);
        my_attention_layout = (RelativeLayout) headerView.findViewById(R.id.my_attention_layout);
        my_join_layout = (RelativeLayout) headerView.findViewById(R.id.my_join_layout);
        ll_ugc_choose = (LinearLayout) headerView.findViewById(R.id.ll_ugc_choose);
        tv_ugc_choose = (TextView) headerView.findViewById(R.id.tv_ugc_choose);

    }

    private void setListener() {
        my_attention_layout.setOnClickListener(this);
        my_join_layout.setOnClickListener(this);
        ll_ugc_choose.setOnClickListener(this);
        title_bar.setTopBarClickListener(this);
    }


    private void setData() {
        // A switch on a String compares with equals; in all mode the title comes from an optional
        // "title" extra, and the other modes set fixed titles and empty-state text and hide the
        // header.
        switch (intentType) {
            case TYPE_ALL:
                if (getIntent().hasExtra("title"))
                    title_bar.setTitle_text(getIntent().getStringExtra("title"));
                break;
            case TYPE_MY_JOIN:
                title_bar.setTitle_text("我参与的活动");
                tv_text.setText("还没有参与的活动");
                headerView.setVisibility(View.GONE);
                break;
            case TYPE_MY_ATTENTION:
                title_bar.setTitle_text("我关注的活动");
                tv_text.setText("还没有关注的活动");
                headerView.setVisibility(View.GONE);
                break;
        }
        list1 = new ArrayList<UGCActive>();
        // The adapter keeps this same list instance, so every later change is made in place and
        // followed by notifyDataSetChanged.
        activityUGCAdapter = new ActivityUGCAdapter(this, list1, this);
        mListView1.setOnItemClickListener(this);
        mListView1.setAdapter(activityUGCAdapter);
        // The header shifts item positions by one in all mode, which onItemClick corrects with
        // getHeaderViewsCount.
        if (TYPE_ALL.equals(intentType)) mListView1.getRefreshableView().addHeaderView(headerView);
        mListView1.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // An empty page switches the list to PULL_FROM_START, so a pull-down re-enables
                // pull-up before reloading.
                mListView1.setMode(PullToRefreshBase.Mode.BOTH);
                isReflush = true;
                pageIndex = 1;
                getData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Appends instead of replacing; for example, with page 1 shown, pageIndex becomes
                // 2 and the response's rows are added after the existing 20.
                isReflush = false;
                isComment = false;
                pageIndex++;
                // Calls the request directly with the already raised pageIndex, since getData
                // takes the same route.
                if (TYPE_ALL.equals(intentType))
                    getReformActiveList(true);
                else
                    getReformAbuoutMeList(true);
            }
        });
        getData(true);


    }

    /**
     * Sends the request that matches the current mode; the dialog flag only controls the wait
     * dialog.
     */
    private void getData(boolean isShowDialog) {
        if (TYPE_ALL.equals(intentType))
            getReformActiveList(isShowDialog);
        else
            getReformAbuoutMeList(isShowDialog);
    }

    private void getReformActiveList(boolean isShowDialog) {
        if (isShowDialog) showWaitDialog();
        // Page index and size are sent as strings, for example "3" and "20" for the third page of
        // twenty.
        RequestMethod.reformActiveList(this, this, userId, token, isRecommend, reviewStatus, "1",
                pageIndex + "", pageSize + "");
    }

    private void getReformAbuoutMeList(boolean isShowDialog) {
        if (isShowDialog) showWaitDialog();
        // intentType is sent as the mode, so "1" lists followed activities and "2" joined ones.
        RequestMethod.reformAboutMeUgcList(this, this, userId, token, intentType, "1", pageIndex + "",
                pageSize + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_attention_layout:
                // A logged-in user gets a new instance of this same screen in follow mode; anyone
                // else is sent to login.
                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    Intent intent1 = new Intent(this, ActivityGatherActiveMain.class);
                    intent1.putExtra("intentType", TYPE_MY_ATTENTION);
                    startActivity(intent1);
                } else {
                    gotoLoginActivity();
                }
                break;
            case R.id.my_join_layout:

                if (UserInfoUtil.init(this).getIsLogin(this)) {
                    Intent intent2 = new Intent(this, ActivityGatherActiveMain.class);
                    intent2.putExtra("intentType", TYPE_MY_JOIN);
                    startActivity(intent2);
                } else {
                    gotoLoginActivity();
                }
                break;
            case R.id.ll_ugc_choose:

                // The popup and its checkboxes are built once on the first tap, and the four item
                // cases below rely on those checkbox fields having been set here.
                if (popupMenu == null) {
                    popupMenu = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View viewPlayPopupMenu = inflater.inflate(R.layout.ugc_select_popup_menu, null);
                    popupMenu.setContentView(viewPlayPopupMenu);
                    popupMenu.setTouchable(true);
                    // Setting a background drawable alongside outside touch lets a tap outside the
                    // popup close it; a fully transparent colour keeps the background invisible.
                    popupMenu.setOutsideTouchable(true);
                    final ColorDrawable dw = new ColorDrawable(0x00000000);
                    popupMenu.setBackgroundDrawable(dw);
                    LinearLayout ly_item1, ly_item2, ly_item3, ly_item4;
                    ly_item1 = (LinearLayout) viewPlayPopupMenu.findViewById(R.id.ly_item1);
                    ly_item2 = (LinearLayout) viewPlayPopupMenu.findViewById(R.id.ly_item2);
                    ly_item3 = (LinearLayout) viewPlayPopupMenu.findViewById(R.id.ly_item3);
                    ly_item4 = (LinearLayout) viewPlayPopupMenu.findViewById(R.id.ly_item4);
                    cb_welfare_select_1 = (CheckBox) viewPlayPopupMenu.findViewById(R.id.cb_welfare_select_1);
                    cb_welfare_select_2 = (CheckBox) viewPlayPopupMenu.findViewById(R.id.cb_welfare_select_2);
                    cb_welfare_select_3 = (CheckBox) viewPlayPopupMenu.findViewById(R.id.cb_welfare_select_3);
                    cb_welfare_select_4 = (CheckBox) viewPlayPopupMenu.findViewById(R.id.cb_welfare_select_4);
                    ly_item1.setOnClickListener(this);
                    ly_item2.setOnClickListener(this);
                    ly_item3.setOnClickListener(this);
                    ly_item4.setOnClickListener(this);

                }
                popupMenu.showAsDropDown(ll_ugc_choose, 0, 0);

                break;

            // Each filter item takes its status code from the pair's first element and its label
            // from its second. It reloads page one in replace mode, checks only its own box and
            // closes the popup.
            case R.id.ly_item1:
                reviewStatus = UGCConstantConfig.UGCStatus.StatusAll.first;
                isReflush = true;
                pageIndex = 1;
                getReformActiveList(true);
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
                getReformActiveList(true);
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
                getReformActiveList(true);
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
                getReformActiveList(true);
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
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes lead to the same reload of page one.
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

    @Override
    public void result(String result, boolean success, int requestCode) {
        super.result(result, success, requestCode);
        // The wait dialog and any refresh animation are ended for every response, including those
        // for follow and like.
        dismissWaitDialog();
        if (mListView1 != null && mListView1.isRefreshing()) {
            mListView1.onRefreshComplete();
        }
        switch (requestCode) {
            // 活动列表请求
            case HttpStaticApi.REFORM_ACTIVE_LIST:
            case HttpStaticApi.REFORM_ABOUTME_LIST:
                // Both list requests share one parser; the rows are read from the "data" key and
                // the error text from "message".
                Bundle bundle1 = ParserUtil.parserUGCActiveList(result);
                if (success) {
                    ArrayList<UGCActive> temp = (ArrayList<UGCActive>) bundle1.getSerializable("data");
                    if (temp != null) {
                        // An empty page disables pull-up by leaving only pull-down; the empty
                        // placeholder is shown only in the personal modes.
                        if (temp.size() == 0) {
                            mListView1.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            if (!TYPE_ALL.equals(intentType))
                                rl_list_none.setVisibility(View.VISIBLE);
                        } else {
                            mListView1.setMode(PullToRefreshBase.Mode.BOTH);
                            rl_list_none.setVisibility(View.GONE);
                        }
                        // isReflush is true for page 1 loads (replace) and false for pull-up
                        // (append). The empty placeholder is hidden once a page returns rows.
                        if (isReflush) list1.clear();
                        list1.addAll(temp);
                    } else {
                        // A missing data list is treated like an empty page, except that list1 is
                        // left unchanged even in replace mode.
                        mListView1.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        if (!TYPE_ALL.equals(intentType))
                            rl_list_none.setVisibility(View.VISIBLE);
                    }
                    activityUGCAdapter.notifyDataSetChanged();
                } else {
                    // Undoes the pull-up increment so the next pull-up asks for the same page
                    // again; for example, a failed page 3 sets pageIndex back to 2.
                    if (!isReflush && pageIndex > 1) pageIndex--;
                    if (!TYPE_ALL.equals(intentType))
                        rl_list_none.setVisibility(View.VISIBLE);
                    ToastUtil.makeShortText(this, bundle1.getString("message"));
                }
                break;
            // 关注 / 点赞请求
            case HttpStaticApi.UGC_ATTENTION:
            case HttpStaticApi.HTTP_SUPPORT:
                // Follow and like responses are handled identically and both toggle the row's
                // attention fields.
                blockSupport = false;
                Bundle bundle2 = ParserUtil.parserBase(result);
                if (success) {
                    // The local isSupport holds the row's attention state from before the toggle;
                    // for example, 0 with count 5 shows the follow toast and becomes 1 with count
                    // 6, and 1 with count 6 goes back to 0 with count 5.
                    int isSupport = list1.get(ugcActivePosition).getIsAttention();
                    ToastUtil.makeShortText(this, isSupport == 0 ? "关注成功" : "取消关注");
                    list1.get(ugcActivePosition).setAttentionCount(isSupport == 0 ? list1.get(ugcActivePosition).getAttentionCount() + 1 : list1.get(ugcActivePosition).getAttentionCount() - 1);
                    list1.get(ugcActivePosition).setIsAttention(isSupport == 0 ? 1 : 0);
                    activityUGCAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.makeShortText(this, bundle2.getString("message"));
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListView listView = (ListView) parent;
        // Taps on the header are ignored.
        if (position < listView.getHeaderViewsCount()) return;
        // The adapter from parent wraps the header, so the raw position is passed to getItem
        // unchanged.
        UGCActive ugcActive = (UGCActive) parent.getAdapter().getItem(position);
        int acId = ugcActive.getActivityId();
        Intent intent = new Intent();
        // Type 0 opens the UGC detail and logs a statistic whose sort value is the index without
        // headers; with one header, position 3 gives sort "2".
        if (ugcActive.getType() == 0) {
            intent.setClass(this, ActivityUGCDetails.class);
            intent.putExtra("activityId", acId);
            intent.putExtra("gather", true);
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "103");
            map.put("bizId", ugcActive.getActivityId() + "");
            map.put("sort", (position-listView.getHeaderViewsCount()) + "");
            map.put("activityType", ugcActive.getActivityType()+"");
            RequestMethod.statisticNew(this,this,map);
        } else if (ugcActive.getType() == 2) {
            intent.setClass(this, ActivityActivitysDetail.class);
            intent.putExtra("newsId", acId + "");
        } else if (ugcActive.getType() == 1) {
            intent.putExtra("activityId", acId);
            intent.setClass(this, ActivityUGCDetailPrivate.class);
            startActivity(intent);
            return;
        }
        startActivityForResult(intent, REQUEST_CODE_DETAILS);
    }

    @Subscriber(tag = "post_ugc_instance")
    // 发布ugc后更新列表中对应的条目
    public void refreshUGCList(UGCActive activeInstance) {
        // The first row with the same activity id is replaced at its index by the posted instance,
        // which keeps the list order.
        if (list1 != null) {
            for (int i = 0; i < list1.size(); i++) {
                UGCActive ugcActive = list1.get(i);
                if (ugcActive.getActivityId() == activeInstance.getActivityId()) {
                    int i2 = list1.indexOf(ugcActive);
                    // When the old row had no title but had an activity title, the incoming title
                    // is moved into activityTitle and title is cleared, so the row keeps the same
                    // shape.
                    if (ugcActive.getTitle() == null && ugcActive.getActivityTitle() != null) {
                        activeInstance.setActivityTitle(activeInstance.getTitle());
                        activeInstance.setTitle(null);
                    }
                    list1.remove(i2);
                    list1.add(i2, activeInstance);
                    activityUGCAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // The sticky event is removed after handling, whether or not a row matched, so it is not
        // delivered again.
        EventBus.getDefault().removeStickyEvent(activeInstance.getClass(), "post_ugc_instance");

    }

    @Subscriber(tag = "post_activity_instance")
    public void refreshActivityList(UGCActive activityInstance) {
        if (activityInstance != null) {
            int isJoin = activityInstance.getIsJoin();
            int isAttention = activityInstance.getIsAttention();
            int acID = activityInstance.getActivityId();
            if (list1 != null) {
                for (int i = 0; i < list1.size(); i++) {
                    UGCActive ugcActive = list1.get(i);
                    if (ugcActive.getActivityId() == acID) {
                        // Counts change only on a real transition, and decrements stop at zero;
                        // for example, isJoin 1 with joinCount 4 and an incoming isJoin 0 gives
                        // joinCount 3.
                        if (ugcActive.getIsJoin() == 0 && isJoin == 1) {
                            ugcActive.setJoinCount(ugcActive.getJoinCount() + 1);
                        } else if (ugcActive.getIsJoin() == 1 && isJoin == 0 && ugcActive.getJoinCount() > 0) {
                            ugcActive.setJoinCount(ugcActive.getJoinCount() - 1);
                        }
                        ugcActive.setIsJoin(isJoin);
                        // The attention count follows the same transition rule as the join count.
                        if (ugcActive.getIsAttention() == 0 && isAttention == 1) {
                            ugcActive.setAttentionCount(ugcActive.getAttentionCount() + 1);
                        } else if (ugcActive.getIsAttention() == 1 && isAttention == 0 && ugcActive.getAttentionCount() > 0) {
                            ugcActive.setAttentionCount(ugcActive.getAttentionCount() - 1);
                        }
                        ugcActive.setIsAttention(isAttention);
                        activityUGCAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
        // Removes the sticky event, as refreshUGCList does.
        EventBus.getDefault().removeStickyEvent(activityInstance.getClass(), "post_activity_instance");

    }

    @Override
    public void onMyItemClick(int position, int index) {
        // Position 0 is the like or follow action, and index is the row's position in list1.
        if (position == 0) {
            if (UserInfoUtil.init(this).getIsLogin(this)) // 点赞
            {
                // Taps are dropped while an earlier follow or like request still has no response.
                if (blockSupport) return;
                blockSupport = true;
                ugcActivePosition = index;
                UGCActive ugcActive = list1.get(index);
                if (ugcActive.getType() == 0) {
                    // 点关注
                    RequestMethod.ugcAttention(this, this, userId, token, ugcActive.getIsAttention() == 0 ? "1" : "0", ugcActive.getActivityId() + "");
                } else if (ugcActive.getType() == 2) {
                    // For type 2 the flag is sent the other way round: "1" when the row's
                    // attention is already 1.
                    RequestMethod.support(this, this, ugcActive.getActivityId() + "", ugcActive.getIsAttention() == 1 ? "1" : "0", userId, token);
                } else {
                    // Other types send no request, so the block is lifted at once.
                    blockSupport = false;
                }
                // Posted for every logged-in tap that gets past the block, before any response and
                // even when no request was sent.
                EventBus.getDefault().postSticky(new EventBusBean(), TAG_EDIT_ATTENTION_RECOMMEND_EVENT);
            } else gotoLoginActivity();
        }
    }
}

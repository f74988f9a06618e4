/*
 * Shows a paged list of users, fetched from the server's attention list for the user passed as the
 * "userId" intent extra, and lets the signed-in user follow or unfollow each one or open their
 * home page. onCreate builds the views, wires the listeners, and creates the adapter over the
 * shared list before loading page 1. Pulling down resets to page 1 and pulling up asks for the
 * next page. The isReflush flag tells result(), which receives every server reply by request code,
 * whether to replace or append rows. A follow or unfollow reply updates the row saved in
 * current_position and posts a sticky event tagged for the "my attention" screen.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityFollowListAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;

/**
 * Acts as its own pull listener and as the row click listener handed to the adapter, so every user
 * action and every server reply lands back in this class.
 */
public class ActivityFollowList extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, ListItemClickListener {
    private PullToRefreshListView listview;
    /**
     * The same list object is handed to the adapter, so rows are changed in place and then shown
     * through notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, Object>> list;
    private ActivityFollowListAdapter adapter;
    private String userId, token;
    private TitleBar titleBar;
    private String attentionUserAId;    //关注用户Ａ的id
    private String attentionUserBId;    //关注用户Ｂ的id
    /**
     * The index of the row last tapped for follow or unfollow, read when the reply arrives. If a
     * second row is tapped before the first reply, the later index is the one updated.
     */
    private int current_position;

    //页码
    private int pageIndex = 1;
    /**
     * Sent as a string with every page request, so each successful load adds up to 20 rows, for
     * example rows 21 to 40 for page 2.
     */
    private int pageSize = 20;
    private boolean isReflush = true; //刷新和加载更多的标志（true -- 刷新；false -- 加载更多）
    private final String ATTENTION_REFLUSH_FROM_MY_ATTENTION = "attention_relush_from_my_attention"; //通知我的关注刷新用户
    private String userAId; //查看的用户id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: setListener and setData use the views that initView looks up, and
        // setData starts the first request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_list);
        initView();
        setListener();
        setData();
    }

    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);

        listview = (PullToRefreshListView) findViewById(R.id.listview);
        PullToRefreshViewUtils.setText(listview, this, PullToRefreshViewUtils.BOTH);
    }

    private void setListener() {
        listview.setOnRefreshListener(this);
        titleBar.setTopBarClickListener(this);
    }

    private void setData() {
        list = new ArrayList<HashMap<String, Object>>();
        // The adapter receives this activity as its click listener, which is how row buttons reach
        // onItemClick below.
        adapter = new ActivityFollowListAdapter(this, list, this);
        listview.setAdapter(adapter);

        //刷新数据
        getData(true);
    }

    /**
     * Reads the credentials and the viewed user's id again on every call, so a login made after
     * the screen opened is picked up on the next pull.
     */
    private void getData(boolean showDialog) {
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();

        if (getIntent().hasExtra("userId"))
            userAId = getIntent().getStringExtra("userId");

        // The request is sent only when all five values pass the check; otherwise nothing is
        // requested and result() is not called for this attempt.
        if (Utils.noArrayNull(userId, token, userAId, pageIndex + "", pageSize + "")) {
            if (showDialog)
                showWaitDialog();
            RequestMethod.attentions(this, this, userAId, userId, token, pageIndex + "", pageSize + "");
        }
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to page 1 with isReflush true makes result() clear the list before adding the
        // new rows.
        isReflush = true;
        pageIndex = 1;
        PullToRefreshViewUtils.setDataTime(this, listview);
        getData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isReflush = false;
        // The page number is advanced before the request; result() steps it back if the load
        // fails.
        pageIndex += 1;
        PullToRefreshViewUtils.setDataTime(this, listview);
        getData(false);
    }

    @Override
    public void onItemClick2(int i, int i1, int i2) {

    }

    @Override
    public void onItemClick(int position, int type) {
        // Saved before any request so result() knows which row to update when the follow or
        // unfollow reply comes back.
        current_position = position;
        HashMap<String, Object> map = list.get(position);
        switch (type) {
            case 1: //关注
                attention(map);
                break;
            case 2: //取消关注
                cancelAttention(map);
                break;
            case 3: //进入个人中心
                // A row without a "userId" entry opens nothing.
                if (map.containsKey("userId")) {
                    String userId = map.get("userId").toString();
                    Intent intent = new Intent(this, ActivityPersonHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 关注用户Ｂ
     */
    private void attention(HashMap<String, Object> map) {
        // A signed-out user is sent to login instead. Otherwise the signed-in user is user A and
        // the tapped row's user is user B.
        if (UserInfoUtil.init(this).getIsLogin(this)) {
            userId = UserInfoUtil.init(this).getUserInfo().getUid();
            token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
            attentionUserAId = userId;
            if (map.containsKey("userId")) { //用户Ｂ的id
                attentionUserBId = map.get("userId").toString();
            }
            if (Utils.noArrayNull(userId, token, attentionUserAId, attentionUserBId)) {
                // The reply arrives in result() under HTTP_ATTENTION.
                RequestMethod.attention(this, this, userId, token, attentionUserAId, attentionUserBId);
            }
        } else {
            gotoLoginActivity();
        }
    }

    /**
     * 取消关注用户Ｂ
     */
    private void cancelAttention(HashMap<String, Object> map) {
        if (UserInfoUtil.init(this).getIsLogin(this)) {
            userId = UserInfoUtil.init(this).getUserInfo().getUid();
            token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
            attentionUserAId = userId;
            if (map.containsKey("userId")) { //用户Ｂ的id
                attentionUserBId = map.get("userId").toString();
            }
            if (Utils.noArrayNull(userId, token, attentionUserAId, attentionUserBId)) {
                // The reply arrives in result() under HTTP_CANCELATTENTION.
                RequestMethod.cancelAttention(this, this, userId, token, attentionUserAId, attentionUserBId);
            }
        } else {
            gotoLoginActivity();
        }
    }

    @Override
    public void result(String result, boolean isSuccess, int requestCode) {
        super.result(result, isSuccess, requestCode);
        // The dialog and the pull indicator are closed first, whatever the request code or
        // outcome, so neither stays on screen after a reply.
        dismissWaitDialog();
        if (listview != null && listview.isRefreshing())
            listview.onRefreshComplete();

        switch (requestCode) {
            case HttpStaticApi.HTTP_ATTENTIONS: //关注列表
                // Parsed before the success check so the server's message is available for the
                // failure toast.
                Bundle bundle = ParserUtil.parserAttentions(result);
                if (isSuccess) {
                    ArrayList<HashMap<String, Object>> data = (ArrayList<HashMap<String, Object>>) bundle.getSerializable("data");
                    if (data != null) {
                        // A refresh replaces the rows, while a load-more appends them after the
                        // existing ones. A null data entry leaves the list as it was.
                        if (isReflush) {
                            list.clear();
                            list.addAll(data);
                            adapter.notifyDataSetChanged();
                        } else {
                            list.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    }

                } else {
                    // Rolls back a failed load-more so the same page is asked for again; for
                    // example, if page 3 fails, pageIndex returns to 2 and the next pull-up
                    // requests 3 again.
                    if (!isReflush && pageIndex > 1) pageIndex -= 1;
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_ATTENTION: //关注
                Bundle bundleAttention = ParserUtil.parserLfIndexSet(result);
                if (isSuccess) {
                    // Flags the tapped row as followed (1) so the adapter can redraw its button.
                    // The sticky post keeps the event for a subscriber to that tag that registers
                    // later.
                    list.get(current_position).put("isAttention", 1);
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().postSticky(new EventBusBean(), ATTENTION_REFLUSH_FROM_MY_ATTENTION);
                    ToastUtil.makeLongText(ActivityFollowList.this, "关注成功");
                } else {
                    ToastUtil.makeShortText(this, bundleAttention.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_CANCELATTENTION: //取消关注
                Bundle bundleCancelAttention = ParserUtil.parserLfIndexSet(result);
                if (isSuccess) {
                    // Flags the row as not followed (0) and notifies the same tag so the other
                    // list can reload.
                    list.get(current_position).put("isAttention", 0);
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().postSticky(new EventBusBean(), ATTENTION_REFLUSH_FROM_MY_ATTENTION);
                    ToastUtil.makeLongText(ActivityFollowList.this, "取消关注");
                } else {
                    ToastUtil.makeShortText(this, bundleCancelAttention.getString("message"));
                }
                break;
        }
    }
}

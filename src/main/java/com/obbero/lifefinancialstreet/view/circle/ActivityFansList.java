/*
 * Paged list of the fans of the user passed in the "userId" extra, where each row can be followed,
 * unfollowed or opened as a profile. getData sends the fans request with the stored login id and
 * token; pull-down goes back to page 1 and replaces the rows, while pull-up asks for the next page
 * and appends, with isReflush telling result which to do. A row click records current_position,
 * and follow or unfollow replies change that row's isAttention value in place instead of
 * reloading. Every reply comes through result, dispatched by request code.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityFansListAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/***
 * 粉丝列表页面
 */
public class ActivityFansList extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener2<ListView>, ListItemClickListener {

    private TitleBar titleBar;
    private PullToRefreshListView listview;
    private ActivityFansListAdapter adapter;
    private ArrayList<HashMap<String, Object>> list;
    private String userId;
    private String token;
    private String userBId;
    /**
     * 1-based page number: it moves forward on pull-up and is moved back if that page's request
     * fails.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * True for the first load and pull-down, so result replaces the rows; false on pull-up, so
     * result appends them.
     */
    private boolean isReflush = true;

    private String attentionUserAId;
    private String attentionUserBId;
    /**
     * Recorded at tap time so the follow or unfollow reply updates the row that was tapped.
     */
    private int current_position; // 关注或取关的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_list);
        initView();
        setListener();
        setData();
    }

    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        listview = (PullToRefreshListView) findViewById(R.id.listview);
        PullToRefreshViewUtils.setText(listview, this,
                PullToRefreshViewUtils.BOTH);
    }

    private void setListener() {
        listview.setOnRefreshListener(this);
        titleBar.setTopBarClickListener(this);
    }

    private void setData() {
        list = new ArrayList<HashMap<String, Object>>();
        adapter = new ActivityFansListAdapter(this, list, this);
        listview.setAdapter(adapter);
        getData(true);
    }

    private void getData(boolean show) {
        // Login id and token are read again on every request, so a login made elsewhere is picked
        // up.
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();

        if (getIntent().hasExtra("userId"))
            userBId = getIntent().getStringExtra("userId");

        // The request is sent only when Utils.noArrayNull accepts every value, including the
        // viewed user's id from the extra.
        if (Utils.noArrayNull(userId, token, userBId, (pageIndex + ""),
                (pageSize + ""))) {
            if (show)
                showWaitDialog();
            RequestMethod.fans(this, this, userBId, userId, token, (pageIndex
                    + ""), (pageSize + ""));
        }
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets paging, so the reply replaces rows instead of appending.
        isReflush = true;
        pageIndex = 1;
        PullToRefreshViewUtils.setDataTime(this, listview);
        getData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isReflush = false;
        // Incremented before the request; e.g. page 2 becomes 3, and if page 3 fails result sets
        // it back to 2.
        pageIndex += 1;
        PullToRefreshViewUtils.setDataTime(this, listview);
        getData(false);
    }

    @Override
    public void onItemClick(int position, int what) {
        current_position = position;
        // The same row map is passed to the follow and unfollow helpers, which take the target
        // user's id from its "userId" key.
        HashMap<String, Object> b = list.get(position);
        switch (what) {
            case 1: // 关注
                attention(b);
                break;
            case 2: // 取关
                cancelAttention(b);
                break;
            case 3:// 跳转到个人主页
                // Rows without a "userId" key do not navigate.
                if (b.containsKey("userId")) {
                    String userId = b.get("userId").toString();
                    Intent intent = new Intent(this,ActivityPersonHomePage.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onItemClick2(int position, int what, int rightOrWrong) {

    }

    /** 关注 */
    private void attention(HashMap<String, Object> b) {
        // Login is checked at tap time; a logged-out user is sent to login and no request is made.
        boolean isLogin = UserInfoUtil.init(this).getIsLogin(this);
        if (isLogin) {
            userId = UserInfoUtil.init(this).getUserInfo().getUid();
            token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
            attentionUserAId = userId;
            // If the row has no "userId" key, attentionUserBId keeps the value from the previous
            // tap.
            if (b.containsKey("userId")) {
                attentionUserBId = b.get("userId").toString();
            }

            if (Utils.noArrayNull(userId, token, attentionUserAId,
                    attentionUserBId)) {
                RequestMethod.attention(this, this, userId, token,
                        attentionUserAId, attentionUserBId);
            }
        } else {
            gotoLoginActivity();
        }
    }

    /** 取关 */
    private void cancelAttention(HashMap<String, Object> b) {
        // Same flow as attention, but sends the cancel request; its reply sets isAttention to 0.
        boolean isLogin = UserInfoUtil.init(this).getIsLogin(this);
        if (isLogin) {
            userId = UserInfoUtil.init(this).getUserInfo().getUid();
            token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
            attentionUserAId = userId;
            if (b.containsKey("userId")) {
                attentionUserBId = b.get("userId").toString();
            }

            if (Utils.noArrayNull(userId, token, attentionUserAId,
                    attentionUserBId)) {
                RequestMethod.cancelAttention(this, this, userId, token,
                        attentionUserAId, attentionUserBId);
            }
        } else {
            gotoLoginActivity();
        }
    }

    @Override
    public void result(String result, boolean isSuccess, int requestCode) {
        super.result(result, isSuccess, requestCode);
        // Every reply closes the wait dialog and ends the refresh spinner first, whatever its
        // request code.
        dismissWaitDialog();
        if (listview != null && listview.isRefreshing())
            listview.onRefreshComplete();
        switch (requestCode) {
            case HttpStaticApi.HTTP_FANS: // 粉丝列表
                Bundle bundle = ParserUtil.parserFans(result);
                if (isSuccess) { // 成功
                    @SuppressWarnings("unchecked")
                    ArrayList<HashMap<String, Object>> arrayList = (ArrayList<HashMap<String, Object>>) bundle
                            .getSerializable("data");
                    // Null data leaves the rows as they are.
                    if (arrayList == null)
                        return;
                    if (isReflush) {
                        list.clear();
                        list.addAll(arrayList);
                        adapter.notifyDataSetChanged();
                    } else {
                        list.addAll(arrayList);
                        adapter.notifyDataSetChanged();
                    }
                } else { // 失败
                    // Only a failed pull-up rolls the page back, so the next pull-up asks for the
                    // same page again; page 1 is never decremented.
                    if (!isReflush && pageIndex > 1)
                        pageIndex -= 1;
                    ToastUtil.makeShortText(this,
                            bundle.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_ATTENTION: // 关注
                bundle = ParserUtil.parserLfIndexSet(result);
                if (isSuccess) {
                    HashMap<String, Object> hashMap = list
                            .get(current_position);
                    // Updates only the tapped row's map to 1 and redraws, instead of fetching the
                    // list again.
                    hashMap.put("isAttention", 1);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.makeShortText(this,
                            bundle.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_CANCELATTENTION: // 取消关注
                bundle = ParserUtil.parserLfIndexSet(result);
                if (isSuccess) {
                    HashMap<String, Object> hashMap = list
                            .get(current_position);
                    // Sets the tapped row's map to 0 and redraws, mirroring the follow reply.
                    hashMap.put("isAttention", 0);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.makeShortText(this,
                            bundle.getString("message"));
                }
                break;
        }
    }
}

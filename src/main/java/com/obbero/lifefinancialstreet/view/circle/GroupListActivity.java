/*
 * Shows a paged, pull-to-refresh list of groups for the signed-in user's uid. Every page request
 * goes through getGroupList and comes back in result(). There, isLoadMore decides whether the page
 * replaces or extends group_list, and whether page is rolled back after an empty or failed answer.
 * A sticky event tagged eidt_join_game_group triggers the same reload from page 1 as pull-down.
 * Tapping a group first checks login, then opens the group's dynamic screen if the user has joined
 * it and its detail screen otherwise.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.bean.GroupBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.GroupListAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 游戏分组
 */

public class GroupListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private final String TAG_EDIT_JOIN_GAME_GROUP = "eidt_join_game_group";

    private GroupListAdapter adapter;

    private PullToRefreshListView ptrListView;
    private UserInfoBean userinfo;

    private ArrayList<GroupBean> group_list = new ArrayList<GroupBean>();
    private int pageSize = 20;
    /**
     * 1-based page sent to getLfGroup.
     */
    private int page = 1;
    /**
     * isLoadMore is true only while the latest request came from pull-up.
     */
    private boolean isLoadMore, hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        userinfo = UserInfoUtil.init(this).getUserInfo();
        init();
        getGroupList();
    }

    private void init() {
        ((TitleBar) findViewById(R.id.title_bar)).setTopBarClickListener(this);

        ptrListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView1);
        ptrListView.setOnRefreshListener(this);
        PullToRefreshViewUtils.setText(ptrListView, this, PullToRefreshViewUtils.BOTH);

        adapter = new GroupListAdapter(this, group_list);
        // The adapter and click listener go on the inner ListView. When header rows exist, that
        // ListView wraps this adapter and maps positions past the headers, so onItemClick's
        // parent.getAdapter().getItem needs no offset.
        ptrListView.getRefreshableView().setAdapter(adapter);
        ptrListView.getRefreshableView().setOnItemClickListener(this);
    }

    private void getGroupList() {
        showWaitDialog();
        // page and pageSize are sent as strings.
        RequestMethod.getLfGroup(this, this, userinfo.getUid(), page + "", pageSize + "");
    }

    /**
     * Reloads from the first page, replacing the list. The sticky event is then removed so it is
     * not delivered again.
     */
    @Subscriber(tag = TAG_EDIT_JOIN_GAME_GROUP)
    public void editJoinGroupEvent(EventBusBean bean) {
        isLoadMore = false;
        hasMore = true;
        page = 1;
        getGroupList();
        EventBus.getDefault().removeStickyEvent(bean.getClass(), TAG_EDIT_JOIN_GAME_GROUP);
    }

    @Override
    public void result(String json, boolean isSuccess, int type) {
        super.result(json, isSuccess, type);

        if (type == HttpStaticApi.HTTP_LF_GROUP) {
            // The pull indicator is stopped for every group-list response, whether it succeeded or
            // failed.
            ptrListView.onRefreshComplete();
            Bundle bundle = ParserUtil.parserLfGroup(json);
            if (isSuccess) {
                ArrayList<GroupBean> item = (ArrayList<GroupBean>) bundle.getSerializable("data");
                if (item != null) {
                    // An empty page shows "no more data" only on pull-up, where the page number
                    // is rolled back.
                    if (item.size() == 0) {
                        hasMore = false;
                        if (isLoadMore) {
                            // For example, a pull-up to page 4 that comes back empty returns page
                            // to 3, so the next pull-up asks for page 4 again.
                            page--;
                            ToastUtil.makeShortText(this, "没有更多数据");
                        }
                    }
                    // On first load, pull-down and event reload, the old rows are dropped even
                    // when the new page is empty. A null data list leaves the rows unchanged.
                    if (!isLoadMore) group_list.clear();
                    group_list.addAll(item);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A failed pull-up undoes its page step; a failed reload keeps page at 1.
                if (isLoadMore) page--;
                ToastUtil.makeShortText(this, bundle.getString("message"));
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isLoadMore = false;
        hasMore = true;
        page = 1;
        getGroupList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isLoadMore = true;
        // page moves up before the request, and result() moves it back if the page is empty or the
        // call fails.
        page++;
        getGroupList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Users who are not logged in go to login instead of a group screen.
        if (UserInfoUtil.init(this).getIsLogin(this)) {
            GroupBean model = (GroupBean) parent.getAdapter().getItem(position);
            // isJoin 1 opens the group's dynamic screen and any other value opens its detail
            // screen. Both screens receive the group type, id and name.
            if (model.getIsJoin() == 1) {
                Intent intent = new Intent(this, ActivityGroupDynamic.class);
                intent.putExtra(ParserUtil.GROUPTYPE, model.getGroupType());
                intent.putExtra("groupId", model.getGroupId());
                intent.putExtra("groupName", model.getGroupName());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ActivityGroupDetail.class);
                intent.putExtra(ParserUtil.GROUPTYPE, model.getGroupType());
                intent.putExtra("groupId", model.getGroupId());
                intent.putExtra("groupName", model.getGroupName());
                startActivity(intent);
            }
        } else {
            gotoLoginActivity();
        }
    }

}

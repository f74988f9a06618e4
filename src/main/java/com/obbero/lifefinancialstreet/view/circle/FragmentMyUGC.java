/*
 * Shows one user's paged list of UGC and activity entries, filtered by the search type string
 * passed in through newInstance. The first page is requested when the view is created. Pull-down
 * reloads page 1 and replaces the rows, pull-up appends the next page, and all responses come back
 * through result(). Follow taps send one request at a time, guarded by blockSupport and tied to
 * currentPosition. A success flips the row's flag, adjusts its count and posts it sticky under
 * post_ugc_instance. Two event subscribers keep rows in step with posted updates.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.UGCActive;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.ActivityUGCAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseFragment;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FragmentMyUGC extends BaseFragment implements AdapterView.OnItemClickListener, ActivityUGCAdapter.MyUGCItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Bundle key for the search type.
     */
    private static final String SEARCH_TYPE = "searchType";
    /**
     * Search types are kept as strings. They go straight into the list request and are compared
     * with equals in refreshUGCList.
     */
    public static final String SEARCH_TYPE_ALL = "0";  //全部
    public static final String SEARCH_TYPE_ATTENTION = "1";  //我关注的
    public static final String SEARCH_TYPE_JOIN = "2";   //我参与的
    public static final String SEARCH_TYPE_CREATE = "3"; //我发起的
    private PullToRefreshListView listView1;
    /**
     * 1-based page for the list request; pull-up advances it before sending, and result() steps it
     * back on failure.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Row index of the pending follow request. result() applies the response to the row at this
     * index in the list as it is when the response arrives.
     */
    private int currentPosition;
    private ArrayList<UGCActive> list;
    private ActivityUGCAdapter adapter;
    private String userId;
    private String token;
    /**
     * True after pull-down, so a successful page replaces the rows; false on first load and
     * pull-up, so pages are appended.
     */
    private boolean flag;

    private String searchType;
    /**
     * Set while a follow request is pending so further taps are ignored; cleared when either
     * follow response arrives.
     */
    boolean blockSupport = false;

    public FragmentMyUGC() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_all_ugc, null);
        initView(v);
        setData();
        return v;
    }

    public static FragmentMyUGC newInstance(String type) {
        FragmentMyUGC f = new FragmentMyUGC();

        Bundle args = new Bundle();
        args.putString(SEARCH_TYPE, type);
        // setData reads this back with getString. A missing key yields null, which is passed to
        // the request and matches none of the types in refreshUGCList.
        f.setArguments(args);
        return f;
    }

    private void initView(View v) {
        listView1 = (PullToRefreshListView) v.findViewById(R.id.listView1);
        PullToRefreshViewUtils.setText(listView1, context, PullToRefreshViewUtils.BOTH);
    }

    private void setData() {
        searchType = getArguments().getString(SEARCH_TYPE);
        userId = UserInfoUtil.init(context).getUserInfo().getUid();
        token = UserInfoUtil.init(context).getUserInfo().getUsertoken();
        list = new ArrayList<UGCActive>();
        adapter = new ActivityUGCAdapter(getActivity(), list, this);
        listView1.setAdapter(adapter);
        listView1.setOnItemClickListener(this);
        listView1.setOnRefreshListener(this);
        // The wait dialog is closed in result().
        showWaitDialog();
        RequestMethod.aboutMeUGCList(context, this, userId, token, searchType, "" + pageIndex, "" + pageSize);
    }

    /******************************
     * 事件总线回调方法
     ******************************/
    @Subscriber(tag = "post_ugc_instance")
    public void refreshUGCList(UGCActive bean) {
        // Replaces the row with the same activityId by the posted bean, or drops the row when the
        // bean no longer fits this list. The attention list keeps followed beans, the join list
        // joined ones, the all list either, and the created list every one. For example, on the
        // join list ("2") a bean with isJoin 0 is removed and the adapter is told the list is
        // shorter.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                UGCActive model = list.get(i);
                if (model.getActivityId() == bean.getActivityId()) {
                    int index = list.indexOf(model);
                    list.remove(index);

                    if ((SEARCH_TYPE_ATTENTION.equals(searchType) && bean.getIsAttention() == 1)
                            || (SEARCH_TYPE_JOIN.equals(searchType) && bean.getIsJoin() == 1)) {
                        list.add(index, bean);
                    } else if (SEARCH_TYPE_ALL.equals(searchType)) {
                        if (bean.getIsAttention() == 1 || bean.getIsJoin() == 1) {
                            list.add(index, bean);
                        }
                    } else if (SEARCH_TYPE_CREATE.equals(searchType)) {
                        list.add(index, bean);
                    }

                    adapter.notifyDataSetChanged();
                    // Only the first matching row is handled.
                    break;
                }
            }
        }
    }

    /**
     * Unlike refreshUGCList, this copies the posted flags into the existing row and moves its
     * counts with them, instead of replacing the object.
     */
    @Subscriber(tag = "post_activity_instance")
    public void refreshActivityList(UGCActive bean) {
        if (bean != null) {
            int isJoin = bean.getIsJoin();
            int isAttention = bean.getIsAttention();
            int activityId = bean.getActivityId();

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    UGCActive model = list.get(i);
                    if (model.getActivityId() == activityId) {
                        //参与
                        if (model.getIsJoin() == 0 && isJoin == 1) {
                            model.setJoinCount(model.getJoinCount() + 1);
                        } else if (model.getIsJoin() == 1 && isJoin == 0 && model.getJoinCount() > 0) {
                            model.setJoinCount(model.getJoinCount() - 1);
                        }
                        // The flag is set only after the count check, because that check compares
                        // against the old value.
                        model.setIsJoin(isJoin);

                        //关注
                        if (model.getIsAttention() == 0 && isAttention == 1) {
                            model.setAttentionCount(model.getAttentionCount() + 1);
                        } else if (model.getIsAttention() == 1 && isAttention == 0 && model.getAttentionCount() > 0) {
                            model.setAttentionCount(model.getAttentionCount() - 1);
                        }
                        model.setIsAttention(isAttention);

                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /*****************************
     * 监听器
     ******************************/

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position counts the list view's header rows, so they are removed to get an
        // index into list.
        position -= listView1.getRefreshableView().getHeaderViewsCount();
        UGCActive bean = list.get(position);
        int activityId = bean.getActivityId();
        //type 0 UGC 1 私有UGC 2 活动
        Intent intent = new Intent();
        // Type 0 opens the UGC detail, with gather true when activityType is 1. Type 2 opens the
        // activity detail, which takes the id as a string under newsId. Type 1 opens the private
        // UGC detail.
        if (bean.getType() == 0) {
            intent.setClass(getActivity(), ActivityUGCDetails.class);
            intent.putExtra("activityId", activityId);
            intent.putExtra("gather", bean.getActivityType() == 1 ? true : false);
        } else if (bean.getType() == 2) {
            intent.setClass(getActivity(), ActivityActivitysDetail.class);
            intent.putExtra("newsId", activityId + "");
        } else if (bean.getType() == 1) {
            intent.putExtra("activityId", activityId);
            intent.setClass(getActivity(), ActivityUGCDetailPrivate.class);
        }
        startActivity(intent);
    }

    @Override
    public void onMyItemClick(int type, int position) {
        if (type == 0) {
            // A tap while a follow request is still pending does nothing.
            if (blockSupport) {
                return;
            }
            currentPosition = position;
            // Rows of type 1 send no request, so they leave blockSupport unset.
            UGCActive model = list.get(currentPosition);
            if (model.getType() != 0 && model.getType() != 2) {
                return;
            }
            // Set only once a request will actually be sent, so that result() can clear it.
            blockSupport = true;
            showWaitDialog();
            if (model.getType() == 0) {
                // Type 0 rows send the requested new state: 1 when not yet followed and 0
                // otherwise.
                RequestMethod.ugcAttention(context, this, userId, token, model.getIsAttention() == 0 ? "1" : "0", "" + model.getActivityId());
            } else if (model.getType() == 2) {
                // Type 2 rows send the current state instead: 1 when already followed, else 0.
                RequestMethod.support(context, this, "" + model.getActivityId(), model.getIsAttention() == 1 ? "1" : "0", userId, token);
            }
        }
    }

    @Override
    public void result(String json, boolean isSuccess, int type) {
        // Each response closes the wait dialog and stops a running pull indicator, whether it
        // succeeded or not.
        super.result(json, isSuccess, type);
        dismissWaitDialog();
        if (listView1 != null && listView1.isRefreshing()) {
            listView1.onRefreshComplete();
        }

        Bundle bundle;
        String message;
        switch (type) {
            case HttpStaticApi.UGC_ABOUT_ME_UGC_LIST: //我的UGC活动列表
                bundle = ParserUtil.parserUGCActiveList(json);
                if (isSuccess) {
                    @SuppressWarnings("unchecked")
                    ArrayList<UGCActive> object = (ArrayList<UGCActive>) bundle.getSerializable("data");

                    // Pull-down pages replace the rows; first-load and pull-up pages are appended.
                    if (flag) {
                        list.clear();
                    }
                    list.addAll(object);
                    adapter.notifyDataSetChanged();
                } else {
                    // Only a failed pull-up rolls back, and pageIndex stays at least 1. For
                    // example, a failure after moving to page 4 returns it to 3.
                    if (!flag && pageIndex > 1) {
                        pageIndex--;
                    }
                    message = bundle.getString("message");
                    ToastUtil.makeShortText(context, message);
                }
                break;
            case HttpStaticApi.UGC_ATTENTION:    //ugc关注取消关注
                // Cleared before parsing, so the next tap can send a request whatever the outcome.
                blockSupport = false;
                bundle = ParserUtil.parserBase(json);
                if (isSuccess) {
                    // The toast and the count use the state before the flip. isAttention 0 with
                    // attentionCount 7 becomes 1 with 8, and isAttention 1 with 8 becomes 0 with
                    // 7.
                    int isAttention = list.get(currentPosition).getIsAttention();
                    ToastUtil.makeShortText(context, isAttention == 0 ? "关注成功" : "取消关注");
                    list.get(currentPosition).setAttentionCount(isAttention == 0 ? list.get(currentPosition).getAttentionCount() + 1 : list.get(currentPosition).getAttentionCount() - 1);
                    list.get(currentPosition).setIsAttention(isAttention == 0 ? 1 : 0);
                    adapter.notifyDataSetChanged();

                    // The updated row is posted sticky under post_ugc_instance, the tag that
                    // refreshUGCList listens on.
                    EventBus.getDefault().postSticky(list.get(currentPosition), "post_ugc_instance");
                } else {
                    message = bundle.getString("message");
                    ToastUtil.makeShortText(context, message);
                }
                break;
            case HttpStaticApi.HTTP_SUPPORT:
                // Handled the same way as UGC_ATTENTION; this response answers the request sent
                // for type 2 rows.
                blockSupport = false;
                bundle = ParserUtil.parserBase(json);
                if (isSuccess) {
                    int isAttention = list.get(currentPosition).getIsAttention();
                    ToastUtil.makeShortText(context, isAttention == 0 ? "关注成功" : "取消关注");
                    list.get(currentPosition).setAttentionCount(isAttention == 0 ? list.get(currentPosition).getAttentionCount() + 1 : list.get(currentPosition).getAttentionCount() - 1);
                    list.get(currentPosition).setIsAttention(isAttention == 0 ? 1 : 0);
                    adapter.notifyDataSetChanged();

                    EventBus.getDefault().postSticky(list.get(currentPosition), "post_ugc_instance");
                } else {
                    message = bundle.getString("message");
                    ToastUtil.makeShortText(context, message);
                }
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        PullToRefreshViewUtils.setDataTime(context, listView1);
        // flag true so that the page-1 result replaces the rows.
        flag = true;
        pageIndex = 1;
        RequestMethod.aboutMeUGCList(context, this, userId, token, searchType, "" + pageIndex, "" + pageSize);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        PullToRefreshViewUtils.setDataTime(context, listView1);
        // flag false so that the next page is appended; pageIndex moves up before the request.
        flag = false;
        pageIndex++;
        RequestMethod.aboutMeUGCList(context, this, userId, token, searchType, "" + pageIndex, "" + pageSize);
    }

}

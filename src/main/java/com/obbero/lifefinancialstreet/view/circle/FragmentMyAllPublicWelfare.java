/*
 * Shows one user's paged list of public-welfare entries, filtered by the search type passed in
 * through newInstance. onCreateView finds the list, and setData sends the first page request.
 * Every response, whether for a page or for a follow toggle, comes back through result(), which
 * fills the shared list and adapter. Pull-down reloads page 1 and replaces the rows, while pull-up
 * asks for the next page and appends it. A successful follow toggle is posted as a sticky event
 * under post_welfare_instance, and refreshWelfareList applies such events to the matching row.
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
import com.obbero.lifefinancialstreet.bean.CommonwealBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.ActivityMyPublicWelfareAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseFragment;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FragmentMyAllPublicWelfare extends BaseFragment implements AdapterView.OnItemClickListener, ActivityMyPublicWelfareAdapter.MyPublicWelfareItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Bundle key under which newInstance stores the search type and setData reads it back.
     */
    private static final String SEARCH_TYPE = "searchType";
    /**
     * Search type values are sent as they are to the list request. refreshWelfareList also uses
     * them to decide whether an updated item still belongs in this list.
     */
    public static final int SEARCH_TYPE_ALL = 0;  //全部
    public static final int SEARCH_TYPE_ATTENTION = 1;  //我关注的
    public static final int SEARCH_TYPE_JOIN = 2;   //我参与的
    public static final int SEARCH_TYPE_CREATE = 3; //我发起的
    private PullToRefreshListView listView1;

    /**
     * 1-based page sent with each list request; pull-down resets it to 1 and pull-up advances it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Item whose follow request has just been answered; the request callback sets it right before
     * result() reads and flips it.
     */
    private CommonwealBean currentBean;
    private ArrayList<CommonwealBean> list;
    private ActivityMyPublicWelfareAdapter adapter;
    private String userId;
    private String token;
    /**
     * True when the latest list request came from pull-down, so a successful page replaces the
     * list instead of being appended to it; false for the first load and for pull-up.
     */
    private boolean flag;

    private int searchType;

    public FragmentMyAllPublicWelfare() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_all_public_welfare, null);
        // initView must run first, because setData attaches the adapter and listeners to
        // listView1.
        initView(v);
        setData();
        return v;
    }

    /**
     * Factory that passes the search type as an argument. setData reads it with getInt, so a
     * Bundle without that key falls back to 0, the all-entries type.
     */
    public static FragmentMyAllPublicWelfare newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(SEARCH_TYPE, type);

        FragmentMyAllPublicWelfare f = new FragmentMyAllPublicWelfare();
        f.setArguments(args);
        return f;
    }

    private void initView(View v) {
        listView1 = (PullToRefreshListView) v.findViewById(R.id.listView1);
        PullToRefreshViewUtils.setText(listView1, context, PullToRefreshViewUtils.BOTH);
    }

    private void setData() {
        searchType = getArguments().getInt(SEARCH_TYPE);

        userId = UserInfoUtil.init(context).getUserInfo().getUid();
        token = UserInfoUtil.init(context).getUserInfo().getUsertoken();
        list = new ArrayList<CommonwealBean>();
        adapter = new ActivityMyPublicWelfareAdapter(getActivity(), list, this);
        listView1.setAdapter(adapter);
        listView1.setOnItemClickListener(this);
        listView1.setOnRefreshListener(this);
        // The wait dialog is closed in result(). On the first load flag is still false, so the
        // page is appended to the empty list.
        showWaitDialog();
        RequestMethod.commonwealAboutmeCommonwealList(context, this, userId, token, searchType, "" + pageIndex, "" + pageSize);
    }

    /******************************
     * 事件总线回调方法
     ******************************/
    @Subscriber(tag = "post_welfare_instance")
    public void refreshWelfareList(CommonwealBean bean) {
        // Finds the row with the same activityId, removes it, and puts the posted bean back at the
        // same index only if it still fits this list. The attention list keeps it while followed,
        // the join list while joined, the all list while either holds, and the created list
        // always. For example, on the attention list an event with isAttention 0 drops the row.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                CommonwealBean model = list.get(i);
                if (model.getActivityId() == bean.getActivityId()) {
                    int index = list.indexOf(model);
                    list.remove(index);

                    if ((searchType == SEARCH_TYPE_ATTENTION && bean.getIsAttention() == 1)
                            || (searchType == SEARCH_TYPE_JOIN && bean.getIsJoin() == 1)) {
                        list.add(index, bean);
                    } else if (searchType == SEARCH_TYPE_ALL) {
                        if (bean.getIsAttention() == 1 || bean.getIsJoin() == 1) {
                            list.add(index, bean);
                        }
                    } else if (searchType == SEARCH_TYPE_CREATE) {
                        list.add(index, bean);
                    }

                    adapter.notifyDataSetChanged();
                    // Returning here skips the sticky removal below.
                    return;
                }
            }
        }
        // Reached only when the list is null or no row has the bean's activityId; in that case the
        // sticky event is removed from the bus.
        EventBus.getDefault().removeStickyEvent(bean.getClass(), "post_welfare_instance");
    }
    /*****************************
     * 监听器
     ******************************/

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position counts the list view's header rows, so they are subtracted to get
        // an index into list.
        position -= listView1.getRefreshableView().getHeaderViewsCount();
        Intent intent;
        // Types 0 and 1 open their detail screens directly. Any other type needs a logged-in user
        // and otherwise goes to login.
        if (list.get(position).getType() == 0) {
            intent = new Intent(getActivity(), ActivityPublicWelfareDetails.class);
        } else if (list.get(position).getType() == 1) {
            intent = new Intent(getActivity(), ActivityPublicWelfareDetailPrivate.class);
        } else {
            if (!UserInfoUtil.init(context).getIsLogin(context)) {
                gotoLoginActivity();
                return;
            }
            intent = new Intent(getActivity(), ActivityPublicWelfareDetailsThird.class);
        }
        // Each detail screen receives the entry's activityId.
        intent.putExtra("activityId", list.get(position).getActivityId());
        startActivity(intent);
    }

    @Override
    public void onMyItemClick(int type, int position) {
        // Only type 0 taps send a request; other values are ignored.
        if (type == 0) {
            showWaitDialog();
            final CommonwealBean bean = list.get(position);
            // Sends the requested new state: 1 to follow when currently 0, else 0. The 13007
            // response carries this request's item, so it updates the item tapped for it even when
            // another row is tapped or the list reloaded before it arrives.
            RequestMethod.commonwealAttention(context, new RequestListener() {
                @Override
                public void result(String json, boolean isSuccess, int requestCode) {
                    // Dropped once the activity is gone, as RequestManager drops this fragment's
                    // own callbacks.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        currentBean = bean;
                        FragmentMyAllPublicWelfare.this.result(json, isSuccess, requestCode);
                    }
                }
            }, bean.getActivityId(), bean.getIsAttention() == 0 ? 1 : 0, userId, token);
        }
    }

    @Override
    public void result(String json, boolean isSuccess, int type) {
        // Runs for every response: the wait dialog is closed and a running pull indicator is
        // stopped, whether the call succeeded or not.
        super.result(json, isSuccess, type);
        dismissWaitDialog();
        if (listView1 != null && listView1.isRefreshing()) {
            listView1.onRefreshComplete();
        }

        Bundle bundle;
        String message;
        switch (type) {
            case HttpStaticApi.ABOUTME_COMMONWEAL_LIST: //我的公益活动列表
                bundle = ParserUtil.parserAboutMeCommonwealList(json);
                if (isSuccess) {
                    @SuppressWarnings("unchecked")
                    ArrayList<CommonwealBean> object = (ArrayList<CommonwealBean>) bundle.getSerializable("data");

                    // A pull-down page replaces the rows; a pull-up page is appended after them.
                    if (flag) {
                        list.clear();
                    }
                    list.addAll(object);
                    adapter.notifyDataSetChanged();
                } else {
                    // For example, a failed request for page 3 puts pageIndex back to 2, so the
                    // next pull-up asks for page 3 again. pageIndex never drops below 1.
                    if (!flag && pageIndex > 1) {
                        pageIndex--;
                    }
                    message = bundle.getString("message");
                    ToastUtil.makeShortText(context, message);
                }
                break;
            case HttpStaticApi.COMMONWEAL_ATTENTION:    //公益活动关注取消关注
                bundle = ParserUtil.parserBase(json);
                if (isSuccess) {
                    // currentBean is the object the tapped row held, so flipping its flag redraws
                    // that row once the adapter is notified. The toast reads the state before the
                    // flip.
                    int isAttention = currentBean.getIsAttention();
                    ToastUtil.makeShortText(context, isAttention == 0 ? "关注成功" : "取消关注");
                    currentBean.setIsAttention(isAttention == 0 ? 1 : 0);
                    adapter.notifyDataSetChanged();

                    // Posting sticky lets subscribers that register later still receive the
                    // updated bean.
                    EventBus.getDefault().postSticky(currentBean, "post_welfare_instance");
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
        // flag true makes the coming success replace the list. No wait dialog is shown here;
        // result() ends the pull indicator instead.
        flag = true;
        pageIndex = 1;
        RequestMethod.commonwealAboutmeCommonwealList(context, this, userId, token, searchType, "" + pageIndex, "" + pageSize);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        PullToRefreshViewUtils.setDataTime(context, listView1);
        // flag false makes the coming page append to the rows.
        flag = false;
        // The page advances before the request and is rolled back in result() if it fails.
        pageIndex++;
        RequestMethod.commonwealAboutmeCommonwealList(context, this, userId, token, searchType, "" + pageIndex, "" + pageSize);
    }

}

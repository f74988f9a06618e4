/*
 * Shows the signed-in user's private-message conversations in a pull-to-refresh list, and opens a
 * chat with the other party when a row is tapped. onCreateView builds the view, creates the list
 * and adapter, and requests page 1 through RequestMethod.getMessageList. result() is the callback,
 * and it replaces or appends rows depending on isReflush. Pull-down goes back to page 1 and
 * pull-up moves to the next page. A failed page load steps the index back.
 */
package com.obbero.lifefinancialstreet.view.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.FragmentPrivateLatterAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseFragment;
import com.obbero.lifefinancialstreet.view.circle.ActivityPrivateLetter;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentPrivateLatter extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    private PullToRefreshListView listview;
    private FragmentPrivateLatterAdapter adapter;
    /**
     * Rows shared with the adapter; result() changes this instance in place and then notifies the
     * adapter.
     */
    private ArrayList<HashMap<String, Object>> list;
    private FragmentMessageTab parentActivity;
    private Handler handler;
    // 数据
    private String userId;
    private String token;
    /**
     * Set to the current user's id before each request.
     */
    private String senderUserId;// 当前用户userId
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * True means the next reply replaces all rows; false means it is appended.
     */
    private boolean isReflush = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_letter, null);
        // setData runs before setListener here; both need the listview that initView finds.
        initView(view);
        setData();
        setListener();
        return view;
    }

    private void initView(View view) {
        parentActivity = (FragmentMessageTab) getActivity();
        handler = parentActivity.handler;
        listview = (PullToRefreshListView) view.findViewById(R.id.listView1);
        PullToRefreshViewUtils.setText(listview, getActivity(), PullToRefreshViewUtils.BOTH);
        // Sends empty message 1 to the host's handler.
        handler.sendEmptyMessage(1);
    }

    private void setListener() {
        listview.setOnItemClickListener(this);
        listview.setOnRefreshListener(this);
    }

    private void setData() {
        list = new ArrayList<HashMap<String, Object>>();
        adapter = new FragmentPrivateLatterAdapter(getActivity(), list);
        listview.setAdapter(adapter);
        getData(true);
    }

    // 获取聊天消息列表
    private void getData(boolean isShowWaitDialog) {
        userId = UserInfoUtil.init(getActivity()).getUserInfo().getUid();
        token = UserInfoUtil.init(getActivity()).getUserInfo().getUsertoken();
        senderUserId = userId;
        if (!Utils.noArrayNull(userId, token, senderUserId, pageIndex + "", pageSize + "")) {
            return;
        }
        if (isShowWaitDialog)
            showWaitDialog();
        // The current user's id fills both of the first two arguments; the reply reaches result()
        // under HTTP_MESSAGE_LIST.
        RequestMethod.getMessageList(getActivity(), this, senderUserId, senderUserId, token, pageIndex + "", pageSize + "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses position minus one, so list position 1 maps to entry 0.
        HashMap<String, Object> map = list.get(position - 1);
        // A row missing any of these three keys is ignored.
        if (map.containsKey("receiverUserId") && map.containsKey("senderUserId") && map.containsKey("name")) {
            String rcId = map.get("receiverUserId").toString();
            String id_ = map.get("senderUserId").toString();
            String name = map.get("name").toString();
            // Example: receiver "A" is the current user and sender is "B", so the chat opens with
            // "B". If the receiver is "B" and the sender is "A", rcId stays "B".
            if (rcId.equals(UserInfoUtil.init(getActivity()).getUserInfo().getUid())) {
                // 登录用户为收信人，则对方为发信人；发给自己的不打开
                rcId = id_.equals(UserInfoUtil.init(getActivity()).getUserInfo().getUid()) ? "" : id_;
            }
            if (!TextUtils.isEmpty(rcId)) {
                // The row's name is passed as the chat partner's display name.
                Intent intent = new Intent(getActivity(), ActivityPrivateLetter.class);
                intent.putExtra("receiverUserId", rcId);
                intent.putExtra("receiverUserName", name);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 下拉刷新
        isReflush = true;
        pageIndex = 1;
        PullToRefreshViewUtils.setDataTime(getActivity(), listview);
        getData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 上拉加载更多
        isReflush = false;
        // Raised before the request is sent; result() lowers it again on failure.
        pageIndex++;
        PullToRefreshViewUtils.setDataTime(getActivity(), listview);
        getData(false);
    }

    @Override
    public void result(String data, boolean success, int requestCode) {
        super.result(data, success, requestCode);
        // Runs for every reply, so neither the wait dialog nor the refresh indicator stays on
        // screen.
        dismissWaitDialog();
        if (null != listview && listview.isRefreshing()) {
            listview.onRefreshComplete();
        }
        switch (requestCode) {
            case HttpStaticApi.HTTP_MESSAGE_LIST:// 聊天列表数据返回
                Bundle b3 = ParserUtil.parserMessageList(data);
                if (success) {
                    ArrayList<HashMap<String, Object>> list_ = (ArrayList<HashMap<String, Object>>) b3.getSerializable("data");
                    // A missing data list leaves the rows as they were.
                    if (null != list_) {
                        if (isReflush) {
                            list.clear();
                            list.addAll(list_);
                            adapter.notifyDataSetChanged();
                        } else {
                            list.addAll(list_);
                            adapter.notifyDataSetChanged();
                        }

                    }
                } else {
                    // Steps back after a failed load-more, so the next pull-up retries the same
                    // page; replies to a refresh leave pageIndex at 1.
                    if (!isReflush && pageIndex > 1) pageIndex--;
                    String msg = b3.getString("message");
                    ToastUtil.makeShortText(getActivity(), msg);
                }
                break;

            default:
                break;
        }
    }
}

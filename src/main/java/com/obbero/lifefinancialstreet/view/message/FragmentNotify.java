/*
 * Shows the signed-in user's notifications in a pull-to-refresh list and, when a row is tapped,
 * opens the screen that matches the row's type. Pages are requested through RequestMethod with
 * this fragment as the callback, and result() handles the reply. Pull-down sets pageIndex back to
 * 1 and marks the next reply to replace the rows; pull-up moves to the next page and marks the
 * reply to be appended. result() also handles the join-apply reply sent by showStockTeamDialog,
 * and writes the new status into the shared item field.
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
import com.obbero.lifefinancialstreet.view.adapter.FragmentNotifyAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseFragment;
import com.obbero.lifefinancialstreet.view.circle.ActivityActivitysDetail;
import com.obbero.lifefinancialstreet.view.circle.ActivityUGCDetails;
import com.obbero.lifefinancialstreet.view.life.ActivityGoodDetails;
import com.obbero.lifefinancialstreet.view.life.ActivityMerchantDetails;
import com.obbero.lifefinancialstreet.view.life.BlockPreferentialActivity;
import com.obbero.lifefinancialstreet.view.life.CVSGoodActivity;
import com.obbero.lifefinancialstreet.view.life.ChoicenessActivity;
import com.obbero.lifefinancialstreet.view.life.PreferentialDetailsActivity;
import com.obbero.lifefinancialstreet.view.life.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentNotify extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private PullToRefreshListView listview;
    private FragmentNotifyAdapter adapter;
    /**
     * Rows shared with the adapter; result() changes this same instance in place and then notifies
     * the adapter, so it must not be swapped out after setData.
     */
    private ArrayList<HashMap<String, String>> list;
    private FragmentMessageTab parentActivity;
    /**
     * Handler owned by the host FragmentMessageTab, taken in initView.
     */
    private Handler handler;

    // 数据
    private String userId;
    private String token;
    private String receiverUserId;//收信人userid
    /**
     * Page number to request next, starting at 1; pull-down resets it and pull-up raises it before
     * the request is sent.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * True means the next notice reply replaces all rows; false means it is appended after them.
     */
    private boolean isReflush = true;
    /**
     * Row last tapped or last passed to showStockTeamDialog; after a successful join-apply reply,
     * result() writes operationStatus into this map.
     */
    public HashMap<String, String> item;
    /**
     * Status sent with the last join-apply request, kept so result() can copy it into item on
     * success.
     */
    private String operationStatus;

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Stores the tapped row in the shared item field before reading its keys.
            item = (HashMap<String, String>) parent.getAdapter().getItem(position);
            String businessId = item.get("businessId");
            String notifyType = item.get("type");
            final String url = item.get("url");
            final String senderUserId = item.get("senderUserId");
            // Types "8" and "0" do nothing on tap. Any other type is copied into operationType so
            // notifyJumpType can route on it, and then a click statistic with code "90" and the
            // row's messageId is reported.
            switch (notifyType) {
                case "8":
                    break;
                case "0":
                    break;

                default://其他类型：按type跳转并上报点击统计
                    item.put("operationType",item.get("type"));
                    notifyJumpType(item);
                    RequestMethod.statisticNew(context, FragmentNotify.this, UserInfoUtil.init(context)
                            .getUserInfo().getUid(), "90", "", item.get("messageId"), "");
                    break;
            }

        }
    };

    /***
     * 股票圈申请
     */
    public void showStockTeamDialog(HashMap<String, String> item) {
        // The wait dialog is dismissed in result() when the reply arrives.
        showWaitDialog();
        this.item = item;
        // The same value "2" is sent to the server and later written into item by result().
        operationStatus = "2";
        RequestMethod.JOINApplyOperation(context, FragmentNotify.this, userId, token, item.get("messageId"), "2");
    }

    private void notifyJumpType(HashMap<String, String> item) {		//1是url 2是商品详情 3是商家详情 4是活动详情 5是精选 9是圈子
        // An empty or missing operationType opens nothing, and so does any value the branches
        // below do not match.
        String operationType = item.get("operationType");
        if(TextUtils.isEmpty(operationType)){
            return;
        }
        if(operationType.equals("1")){			//以url跳
            // checkLogin opens the login screen and returns true when nobody is logged in, so
            // types "1" and "4" stop here for a logged-out user.
            if (checkLogin())
                return;
            String url = item.get("url");
            StringBuilder sb2 = new StringBuilder(url);
            // Joins the appkey parameter with "?" or "&" depending on whether a query string
            // exists: "page" becomes "page?appkey=" plus the phone, and "page?id=3" becomes
            // "page?id=3&appkey=" plus the phone.
            if (!url.contains("?")) {
                sb2.append("?");
            } else {
                sb2.append("&");
            }
            sb2.append("appkey=" + UserInfoUtil.init(getActivity()).getUserInfo().getPhone());
            String title = item.get("title");
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", sb2.toString());
            // Sends the url without the appended appkey as well, under its own key.
            intent.putExtra("originalUrl", url);
            intent.putExtra("canShare", true);
            intent.putExtra("title", title);
            intent.putExtra("content", item.get("content"));
            intent.putExtra("img", item.get("image"));
            getActivity().startActivity(intent);
        }else if(operationType.equals("2")){	//商品详情页面
            String businessId = item.get("businessId");
            String productType = item.get("productType");
            // productType "1" to "3" is passed as titleType, "4" opens discount details, and "5"
            // opens nothing. Any other value, null included, falls back to "1": for example
            // productType "7" opens goods details with titleType "1", setPointType "3" and the
            // food title.
            if ("1".equals(productType) || "2".equals(productType) || "3".equals(productType)) {
                gotoGoodDetail(businessId, productType);
            } else if ("4".equals(productType)) {
                gotoPreferential(businessId);//優惠
            } else if ("5".equals(productType)) {
                //不跳转
            } else {
                gotoGoodDetail(businessId, "1");
            }



        }else if(operationType.equals("3")){	//商家
            String businessId = item.get("businessId");
            Intent intent = new Intent(getActivity(), ActivityMerchantDetails.class);
            // The business id is sent under the key "userId".
            intent.putExtra("userId", businessId);
            getActivity().startActivity(intent);


        }else if(operationType.equals("4")){	//活动
            if (checkLogin())
                return;
            String businessId = item.get("businessId");
            String title = item.get("title");
            Intent intent = new Intent(getActivity(), ActivityActivitysDetail.class);
            intent.putExtra("newsId", businessId);
            getActivity().startActivity(intent);


        }else if(operationType.equals("5")){	//精选
            String businessId = item.get("businessId");
            String title = item.get("title");
            String listType = item.get("listType");
            String listTitle = item.get("listTitle");
            String listCategoryId = item.get("listCategoryId");
            // listType "1" or "2" opens ChoicenessActivity and "3" opens CVSGoodActivity. "4"
            // opens BlockPreferentialActivity, which uses listCategoryId as moduleId and listTitle
            // instead of title; any other listType opens nothing.
            if (listType.equals("1") || listType.equals("2")) {		//精选
                Intent intent = new Intent(getActivity(), ChoicenessActivity.class);
                intent.putExtra("userId", businessId);
                intent.putExtra("title", title);
                intent.putExtra("titleType", listType);// 1:精選美食,2:咖啡飲品
                getActivity().startActivity(intent);
            } else if (listType.equals("3")) {		//便利
                Intent intent = new Intent(getActivity(), CVSGoodActivity.class);
                intent.putExtra("userId", businessId);
                intent.putExtra("categoryId", listCategoryId);
                intent.putExtra("title", title);
                getActivity().startActivity(intent);
            } else if (listType.equals("4")) {	//優惠专辑
                Intent intent = new Intent(getActivity(), BlockPreferentialActivity.class);
                intent.putExtra("moduleId", listCategoryId);
                intent.putExtra("title", listTitle);
                getActivity().startActivity(intent);
            }


        }else if(operationType.equals("9")){	//9圈子
            String businessId = item.get("businessId");
            Intent intent = new Intent(getActivity(), ActivityUGCDetails.class);
            intent.putExtra("activityId", businessId);
            getActivity().startActivity(intent);
        }

    }

    /**
     * 跳转商品详情
     */
    private void gotoGoodDetail(String productId, String titleType) {
        // Maps titleType to setPointType and a fixed title: "1" gives "3", "2" gives "4" and "3"
        // gives "5". Any other titleType sends neither extra.
        Intent intent = new Intent(getActivity(), ActivityGoodDetails.class);
        intent.putExtra("productId", productId);
        intent.putExtra("titleType", titleType);
        if (titleType.equals("1")) {
            intent.putExtra("setPointType", "3");
            intent.putExtra("title", "金融街精选美食");
        } else if (titleType.equals("2")) {
            intent.putExtra("setPointType", "4");
            intent.putExtra("title", "金融街咖啡饮品");
        } else if (titleType.equals("3")) {
            intent.putExtra("setPointType", "5");
            intent.putExtra("title", "金融街便利商店");
        }
        getActivity().startActivity(intent);
    }

    private void gotoPreferential(String productId) {
        // Sends the current user's uid together with the product id.
        String userId = UserInfoUtil.init(getActivity()).getUserInfo().getUid();
        Intent intent = new Intent(getActivity(), PreferentialDetailsActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("productId", productId);
        getActivity().startActivity(intent);
    }


    /**
     * 未登录时跳转登录页
     *
     * @return 未登录返回true
     */
    private boolean checkLogin() {
        boolean isLogin = UserInfoUtil.init(getActivity()).getIsLogin(getActivity());
        if (!isLogin) {
            gotoLoginActivity();
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first, because setListener and setData both use the listview it finds.
        View view = inflater.inflate(R.layout.fragment_notify, null);
        initView(view);
        setListener();
        setData();
        return view;
    }

    private void initView(View view) {
        // The host activity must be a FragmentMessageTab; its handler is borrowed and sent empty
        // message 2 below.
        parentActivity = (FragmentMessageTab) getActivity();
        handler = parentActivity.handler;
        listview = (PullToRefreshListView) view.findViewById(R.id.listView1);
        PullToRefreshViewUtils.setText(listview, getActivity(), PullToRefreshViewUtils.BOTH);
        handler.sendEmptyMessage(2);
    }

    private void setListener() {
        listview.setOnRefreshListener(this);
    }

    public void setData() {
        // Each call creates a new list and adapter and requests the current pageIndex with the
        // wait dialog shown.
        list = new ArrayList<HashMap<String, String>>();
        adapter = new FragmentNotifyAdapter(getActivity(), list, this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(onItemClickListener);
        getData(true);
    }

    private void getData(boolean isShowWaitDialog) {
        // Reads uid and token again on every request, so a login change is picked up; the receiver
        // is the user themselves.
        userId = UserInfoUtil.init(getActivity()).getUserInfo().getUid();
        token = UserInfoUtil.init(getActivity()).getUserInfo().getUsertoken();
        receiverUserId = userId;
        // When the check fails, no request is sent, no dialog is shown and result() is not called.
        if (!Utils.noArrayNull(userId, token, receiverUserId, pageIndex + "", pageSize + "")) {
            return;
        }
        if (isShowWaitDialog)
            showWaitDialog();
        // The reply reaches result() under HTTP_GET_NOTICE.
        RequestMethod.getNotice(getActivity(), this, userId, token, receiverUserId, pageIndex + "", pageSize + "");

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 下拉刷新
        isReflush = true;
        // The next reply will replace the list with page 1.
        pageIndex = 1;
        PullToRefreshViewUtils.setDataTime(getActivity(), listview);
        getData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 上拉加载更多
        isReflush = false;
        // Raised before the request is sent; result() lowers it again if the load fails.
        pageIndex++;
        PullToRefreshViewUtils.setDataTime(getActivity(), listview);
        getData(false);
    }

    @Override
    public void result(String data, boolean success, int requestCode) {
        super.result(data, success, requestCode);
        // Runs for every reply, success or failure, so neither the wait dialog nor the refresh
        // indicator stays on screen.
        dismissWaitDialog();
        if (null != listview && listview.isRefreshing()) {
            listview.onRefreshComplete();
        }
        switch (requestCode) {
            case HttpStaticApi.TEAM_JOINAPPLYOPERATION://入群申请操作
                // The join-apply reply is parsed with the notice parser, only to read its message
                // on failure.
                Bundle b2 = ParserUtil.parserGetNotice(data);
                if (success) {
                    // Marks the stored row with the new status and redraws the list.
                    item.put("operationStatus",operationStatus);
                    adapter.notifyDataSetChanged();
                } else {
                    String msg = b2.getString("message");
                    ToastUtil.makeShortText(getActivity(), msg);
                }
                break;

            case HttpStaticApi.HTTP_GET_NOTICE://消息通知
                Bundle b1 = ParserUtil.parserGetNotice(data);
                if (success) {
                    ArrayList<HashMap<String, String>> list_ = (ArrayList<HashMap<String, String>>) b1.getSerializable("data");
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
                    // A failed load-more steps the page back, so the next pull-up asks for the
                    // same page again: pageIndex 3 fails, goes back to 2, and the next pull-up
                    // requests 3 again.
                    if (!isReflush && pageIndex > 1) pageIndex--;
                    String msg = b1.getString("message");
                    ToastUtil.makeShortText(getActivity(), msg);
                }
                break;

            default:
                break;
        }
    }
}

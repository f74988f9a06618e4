/*
 * Shows a paged, pull-to-refresh list of stock notices for the logged-in user and sends a tapped
 * notice either into a reward flow or to a person's home page. setData reads the user id and token
 * and asks for page pageIndex of pageSize items. Every response comes back through result, keyed
 * by its tag. Pull down resets to page 1 and replaces the list, while pull up asks for the next
 * page and appends it, with isReflush telling result which of the two to do. Tapping a type 0 or 1
 * notice chains requests (a membership check, then reward status, then a password dialog or a
 * reward screen), and busineId carries the tapped id across those asynchronous steps.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.RewardBean;
import com.obbero.lifefinancialstreet.bean.StockHomeNoticeBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityStockNoticeAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityPersonHomePage;
import com.obbero.lifefinancialstreet.view.customview.MyInputDialog;
import com.obbero.lifefinancialstreet.view.customview.StockDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.login.ActivityUserAgreement;

import java.util.ArrayList;

/**
 * 消息通知列表
 *
 */
public class ActivityStockNotice extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, ListItemClickListener, AdapterView.OnItemClickListener {
    private TitleBar titleBar;
    private PullToRefreshListView listview;
    private ArrayList<StockHomeNoticeBean> list;
    private ActivityStockNoticeAdapter adapter;
    private String userId;
    private String token;
    /**
     * 1-based page number sent with each list request; pull down sets it to 1, pull up adds one,
     * and a failed append takes it back.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * True when the pending list response should replace the list, false when it should be
     * appended; the pull handlers set it just before each request.
     */
    private boolean isReflush = true;
    private int current_position;
    /**
     * Id from the last tapped notice, kept so the later reward-status request and the reward
     * screens all use the same value.
     */
    private int busineId;
    /**
     * Last reward status from the server; the password dialog reads its password and join flag, so
     * it must be set before showInputDialog runs.
     */
    private RewardBean rewardBean;
    private UserInfoBean userInfo;
    private StockDialog stockDialog;
    private String userBId;
    private String attentionUserAId;
    private String attentionUserBId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_notice);
        // initView must run first because setListener and setData use the views it finds; setData
        // runs last because it sends the first request.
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
        listview.setOnItemClickListener(this);
    }

    private void setData() {
        list = new ArrayList<>();
        adapter = new ActivityStockNoticeAdapter(this, list);
        listview.setAdapter(adapter);
        // The stored user id and token are sent with every request this screen makes.
        userInfo = UserInfoUtil.init(this).getUserInfo();
        userId = userInfo.getUid();
        token = userInfo.getUsertoken();
        // Only the first load shows the wait dialog; refreshes rely on the pull indicator instead.
        getData(true);
    }

    private void getData(boolean showDialog) {
        // The request is skipped, and no dialog is shown, when any of the four values fails
        // Utils.noArrayNull; the page numbers are sent as strings such as "1" and "20".
        if (Utils.noArrayNull(userId, token, pageIndex + "", pageSize + "")) {
            if (showDialog)
                showWaitDialog();
            // The answer arrives later in result with the tag STOCK_NOTICE_LIST_STOCK.
            RequestMethod.stockNoticeList(this, this, userId, token, pageIndex + "", pageSize + "");
        }
    }


    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isReflush = true;
        // Going back to the first page together with isReflush makes the response replace the
        // whole list.
        pageIndex = 1;
        PullToRefreshViewUtils.setDataTime(this, listview);
        getData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isReflush = false;
        // Example: after pages 1 and 2 are loaded, pageIndex becomes 3; if that request fails,
        // result sets it back to 2 so the next pull up asks for page 3 again.
        pageIndex = pageIndex + 1;
        PullToRefreshViewUtils.setDataTime(this, listview);
        getData(false);
    }

    @Override
    public void onItemClick(int position, int view) {
        current_position = position;
    }

    @Override
    public void result(String data, boolean reqStatus, int tag) {
        super.result(data, reqStatus, tag);
        // The wait dialog and the refresh indicator are closed for every response, whatever its
        // tag or status, so neither stays on screen after a failure.
        dismissWaitDialog();
        if (listview != null && listview.isRefreshing())
            listview.onRefreshComplete();
        switch (tag) {
            case HttpStaticApi.STOCK_NOTICE_LIST_STOCK:
                // Parsed before reqStatus is checked because the failure branch also reads the
                // message from this bundle.
                Bundle bundle = ParserUtil.parserStockNoticeList(data);
                if (reqStatus) {
                    ArrayList<StockHomeNoticeBean> _list = (ArrayList<StockHomeNoticeBean>) bundle.getSerializable("data");
                    if (_list != null) {
                        // A refresh or first load clears the list before adding the page; a
                        // load-more only appends. A null page leaves the list as it was.
                        if (isReflush) {
                            list.clear();
                            list.addAll(_list);
                            adapter.notifyDataSetChanged();
                        } else {
                            list.addAll(_list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Undoes the increment from a failed load-more; the check against 1 keeps a
                    // failed refresh from lowering the page below 1.
                    if (!isReflush && pageIndex > 1)
                        pageIndex = pageIndex - 1;
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }

                break;

            case HttpStaticApi.REWARD_STATUS:
                Bundle reward = ParserUtil.parserRewardStatus(data);
                if (reqStatus) {
                    rewardBean = (RewardBean) reward.getSerializable("data");
                    if (rewardBean != null) {
                        int status = rewardBean.getStatus();
                        int isJoin = rewardBean.getIsJoin();
                        int isOpen = rewardBean.getIsOpen();
                        // Statuses 3 and 4 end the flow here with a long toast and no navigation.
                        if (status == 3 || status == 4) {
                            ToastUtil.makeLongText(this, "此赏金令已取消！");
                            return;
                        }
                        // An open reward the user has not joined asks for its password first;
                        // otherwise members go to the detail screen and everyone else to the
                        // outline.
                        if (isOpen == 1 && isJoin == 0) {
                            showInputDialog();
                        } else {
                            if (isJoin == 1) {
                                Intent intent = new Intent(this, ActivityRewardDetail.class);
                                // The value of getEmId is passed as both userId and groupId, with
                                // chatType 2 and empty member and group names.
                                intent.putExtra("rewardId", busineId);
                                intent.putExtra("userId", rewardBean.getEmId());
                                intent.putExtra("memberName", "");
                                intent.putExtra("myNickName", userInfo.getRealName());
                                intent.putExtra("myAvatarURLPath", userInfo.getImg());
                                intent.putExtra("groupNickName", "");
                                intent.putExtra("groupAvatarURLPath", "");
                                intent.putExtra("groupId", rewardBean.getEmId());
                                intent.putExtra("chatType", 2);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(this, ActivityRewardOutline.class);
                                intent.putExtra("rewardId", busineId);
                                startActivity(intent);
                            }
                        }
                    }
                } else ToastUtil.makeShortText(this, reward.getString("message"));

                break;

            case HttpStaticApi.IS_JOIN_GROUP_AND_STOCK:
                Bundle group_bundle = ParserUtil.parserIsJoinGroupAndStock(data);
                if (reqStatus) {
                    // A "1" for isJoinStock goes straight to the reward-status request, whose
                    // answer continues in the REWARD_STATUS branch; any other value shows the
                    // stock dialog first.
                    if (group_bundle.getString("isJoinStock").equals("1"))
                        RequestMethod.rewardStatus(this, this, userId, token, busineId + "");
                    else
                        showStockDialog();
                } else ToastUtil.makeShortText(this, group_bundle.getString("message"));
                break;
        }
    }

    private void showStockDialog() {
        // The dialog and its listener are built only on the first call; later calls just show it
        // again.
        if (stockDialog == null) {
            stockDialog = new StockDialog(this, R.style.MyDialogStyle);
            stockDialog.setItemClickListener(new StockDialog.StockDialogItemClickListener() {
                Intent intent;

                @Override
                public void ok() {
                    // OK sends the account-id query and then the reward-status request, so
                    // accepting the dialog continues the reward flow for the same busineId.
                    RequestMethod.queryAccountId(ActivityStockNotice.this, ActivityStockNotice.this, userId, token);
                    RequestMethod.rewardStatus(ActivityStockNotice.this, ActivityStockNotice.this, userId, token, busineId + "");
                }

                @Override
                public void agreement() {
                    //查看协议
                    intent = new Intent(ActivityStockNotice.this, ActivityUserAgreement.class);
                    // The agreement screen is opened with type "15" and a fixed title.
                    intent.putExtra("type", "15");
                    intent.putExtra("title", "金融街模拟股票大赛规则");
                    startActivity(intent);
                }

                @Override
                public void cancel() {

                }
            });
            stockDialog.show();
        } else {
            stockDialog.show();
        }
    }

    private void showInputDialog() {
        // A new dialog is built on every call, and it reads rewardBean only when OK is pressed.
        final MyInputDialog inputDialog = new MyInputDialog(this, R.style.MyDialog, 1);
        inputDialog.setItemClickListener(new MyInputDialog.ItemClickListener() {
            @Override
            public void ok() {
                // The typed text must equal the password in rewardBean; on a match the join flag
                // picks detail or outline, and a mismatch only shows a toast.
                if (inputDialog.getInput().equals(rewardBean.getPassword())) {
                    if (rewardBean.getIsJoin() == 1) {
                        Intent intent = new Intent(ActivityStockNotice.this, ActivityRewardDetail.class);
                        intent.putExtra("rewardId", busineId);
                        intent.putExtra("userId", rewardBean.getEmId());
                        intent.putExtra("memberName", "");
                        intent.putExtra("myNickName", userInfo.getRealName());
                        intent.putExtra("myAvatarURLPath", userInfo.getImg());
                        intent.putExtra("groupNickName", "");
                        intent.putExtra("groupAvatarURLPath", "");
                        intent.putExtra("groupId", rewardBean.getEmId());
                        intent.putExtra("chatType", 2);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ActivityStockNotice.this, ActivityRewardOutline.class);
                        intent.putExtra("rewardId", busineId);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.makeShortText(ActivityStockNotice.this, getString(R.string.reward_pw_error_prompt));
                }
            }

            @Override
            public void cancel() {

            }
        });
        inputDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // list positions are offset by the pull-to-refresh header
        int type = list.get(position - 1).getType();
        // Type and busineId come from the same item; busineId feeds the reward flow and, for types
        // 2 and 3, is sent as the user id of the person page.
        busineId = list.get(position - 1).getBusineId();
        // Notices of any other type do nothing when tapped.
        switch (type) {
            case 0:
            case 1:
                // The wait dialog is closed in result when the membership response arrives.
                showWaitDialog();
                RequestMethod.isJoinGroupAndStock(this, this, userId, token);
                break;
            case 2:
            case 3:
                Intent personPage = new Intent(this, ActivityPersonHomePage.class);
                personPage.putExtra("userId", busineId + "");
                startActivity(personPage);
                break;
        }
    }

    @Override
    public void onItemClick2(int parentPosition, int view, int position) {
    }

}

/*
 * Shows the signed-in user's medal groups in a pull-down-to-refresh list. onCreate reads the user
 * id and token once and reuses the user id as pkId, the id whose medals are requested. The first
 * load and every pull-down call getMedalGroupList with these same values, and result fills
 * dataList from the reply. Item clicks read the group's "medalList" entry and open either the
 * all-medals screen or the details of the group's first or second medal.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.MedalListBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.ActivityMyMedalsAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/***
 * 我的勋章
 */
public class ActivityMyMedals extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, ListItemClickListener {
    /**
     * Both view fields are filled by ViewUtils.inject in initView and are null before it runs, so
     * initView must come before setListener in onCreate.
     */
    @ViewInject(R.id.title_bar)
    private TitleBar titleBar;
    @ViewInject(R.id.listView)
    private PullToRefreshListView listView;
    private ActivityMyMedalsAdapter adapter;
    /**
     * Stays null until the first successful group-list reply. After that it is the same list
     * object the adapter holds.
     */
    ArrayList<HashMap<String, Object>> dataList;  //勋章分组数据的集合
    private String userId;
    private String token;
    private String pkId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_medals);
        userId = UserInfoUtil.init(ActivityMyMedals.this).getUserInfo().getUid();
        token = UserInfoUtil.init(ActivityMyMedals.this).getUserInfo().getUsertoken();
        // pkId is the same as the signed-in user's id, so this screen always asks for the user's
        // own medals.
        pkId = userId;
        initView();
        setListener();
        setData(true);
    }

    private void setData( boolean isAnim) {
        // If the user is not logged in, the login screen opens and no request is sent. Only this
        // first load checks login; onRefresh sends the request without that check.
        if (UserInfoUtil.init(this).getIsLogin(this)) {
            if ( isAnim ) {
                showWaitDialog();
            }
            //传入是谁的userid
            RequestMethod.getMedalGroupList(this,this,userId, token,pkId);
        } else {
            gotoLoginActivity();
        }
    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);
        listView.setOnRefreshListener(this);
    }

    private void initView() {
        ViewUtils.inject(this);
        PullToRefreshViewUtils.setText(listView, this, PullToRefreshViewUtils.PULL_FROM_START);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        PullToRefreshViewUtils.setDataTime(this, listView);
        // A pull-down sends no wait dialog. result stops the refresh animation when the reply
        // arrives.
        RequestMethod.getMedalGroupList(this, ActivityMyMedals.this,userId, token,pkId);
    }

    @Override
    public void onItemClick(int position, int sunPosition) {
        // sunPosition codes: 1 view all, 2 first medal, 3 second medal; any other value is
        // ignored. The size checks need at least one medal for index 0 and at least two for index
        // 1.
        ArrayList<MedalListBean> medalBeanList = (ArrayList<MedalListBean>) dataList.get(position).get("medalList");
        switch (sunPosition) {
            case 1://点击了查看全部
                Intent intent = new Intent(ActivityMyMedals.this, ActivityAllMedals.class);
                // Only pkId is passed to the all-medals screen, not the tapped group.
                intent.putExtra("pkId",pkId);
                startActivity(intent);
                break;
            case 2://第一勋章
                if(medalBeanList != null && medalBeanList.size() > 0) {
                    MedalListBean firstBean = medalBeanList.get(0);
                    String medalId = firstBean.getMedalId();
                    Intent intent1 = new Intent(ActivityMyMedals.this, ActivityMedalDetails.class);
                    intent1.putExtra("medalId", medalId);
                    startActivity(intent1);
                }
                break;
            case 3://第二勋章
                if(medalBeanList != null && medalBeanList.size() > 1) {
                    MedalListBean secondBean = medalBeanList.get(1);
                    String medalId = secondBean.getMedalId();
                    Intent intent1 = new Intent(ActivityMyMedals.this, ActivityMedalDetails.class);
                    intent1.putExtra("medalId", medalId);
                    startActivity(intent1);
                }
                break;
        }
    }

    @Override
    public void onItemClick2(int position, int sunPosition, int type) {

    }

    @Override
    public void result(String result, boolean isRequstSuccess, int what) {
        super.result(result, isRequstSuccess, what);
        // The wait dialog and refresh animation are stopped for every reply, whether it succeeded
        // or failed.
        dismissWaitDialog();
        if (listView != null && listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
        switch (what) {
            case HttpStaticApi.GET_MEDAL_GROUP_LIST://获取勋章分组
                Bundle b = ParserUtil.parserGetMedalGroupList(result);
                if ( isRequstSuccess ) {
                    ArrayList<HashMap<String, Object>> newList = (ArrayList<HashMap<String, Object>>) b.getSerializable("data");
                    // Null data leaves the current list and adapter unchanged.
                    if (newList != null) {
                        // The adapter is created on the first successful response. Later responses
                        // refill the same list and call notifyDataSetChanged.
                        if (adapter == null || dataList == null) {
                            // On the first success the parsed list itself becomes dataList. Later
                            // replies copy their items into that same object, so the adapter's
                            // reference stays valid.
                            dataList = newList;
                            adapter = new ActivityMyMedalsAdapter(this, dataList, ActivityMyMedals.this);
                            listView.setAdapter(adapter);
                        } else {
                            dataList.clear();
                            dataList.addAll(newList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    //错误提示
                    ToastUtil.makeShortText(this, b.getString("message"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void rightClick() {

    }
}

/*
 * Lists a user's best historical records. onCreate finds the views, sets the title bar listener
 * and starts one request. getData requests another user's records when a userId extra is present,
 * otherwise the logged-in user's. result either fills the list through a fresh adapter or shows an
 * empty message worded for oneself or for someone else.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityStockHistoryAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

import android.view.View;

/**
 * 历史最佳记录
 */
public class ActivityStockHistory extends BaseActivity {
    private TitleBar titleBar;

    private ListView listview;

    private TextView tv_no_list;

    private ArrayList<HashMap<String, Object>> list;

    private ActivityStockHistoryAdapter adapter;

    private String userId;
    private String token;
    /**
     * Id of the user whose history is requested. It equals userId when viewing one's own records.
     */
    private String pk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_history);
        initView();
        setListener();
        setData();
    }

    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        listview = (ListView) findViewById(R.id.listview);
        tv_no_list = (TextView) findViewById(R.id.tv_no_list);

    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);
    }

    private void setData() {
        list = new ArrayList<>();
        getData(true);


    }

    private void getData(boolean isShow) {
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        // Show another user's history when one is passed in, otherwise the current user's
        if (getIntent().hasExtra("userId")) {
            pk = getIntent().getStringExtra("userId");
        } else {
            pk = userId;
        }
        // The request is sent only when Utils.noArrayNull accepts userId, token and pk. Otherwise
        // no dialog opens and nothing loads.
        if (Utils.noArrayNull(userId, token, pk)) {

            // isShow decides whether a wait dialog covers the load; setData passes true.
            if (isShow) {
                showWaitDialog();
            }
            RequestMethod.findHistoryBest(this, this, userId, token, pk);
        }
    }

    @Override
    public void leftClick() {
        this.finish();
    }

    @Override
    public void result(String data, boolean isResultOk, int requestType) {
        // Dismissed for every reply, whatever its type, before the type is checked.
        dismissWaitDialog();
        if (requestType == HttpStaticApi.GET_HISTORY_LIST) {
            Bundle bundle = ParserUtil.parserFindHistoryBest(data);
            if (isResultOk) {
                // The parsed list replaces the field, and its size is read directly, so a
                // successful reply is expected to carry a list.
                list = (ArrayList<HashMap<String, Object>>) bundle.getSerializable("data");
                if (list.size() == 0) {
                    tv_no_list.setVisibility(View.VISIBLE);
                    // The empty message uses different wording depending on whether pk is the
                    // viewer's own id.
                    if(userId.equals(pk)) {
                        tv_no_list.setText("您还没有历史最佳记录！");
                    }else{
                        tv_no_list.setText("他还没有历史最佳记录！");
                    }
                } else {
                    tv_no_list.setVisibility(View.GONE);
                    // A new adapter is built for each successful non-empty reply.
                    adapter = new ActivityStockHistoryAdapter(this, list);
                    listview.setAdapter(adapter);
                }
            } else {
                ToastUtil.makeShortText(this, bundle.getString("message"));
            }
        }
    }
}

/*
 * Shows a simulated stock account in one of two modes, chosen by the "otherAccountId" extra. In
 * own mode it requests the home data and the account id. When the id arrives, result() stores the
 * id, zone and phone, then loads assets and holdings, or opens trading instead if trade was tapped
 * while the id was missing. In view-only mode the account id comes from the extras, the trade and
 * flow entries are hidden, and assets and holdings load at once. Every reply returns through
 * result(), keyed by request code.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.Md5Utils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.ActivityMyStockAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 模拟炒股主页：账户资产、收益与排名、持仓。
 * extras: "groupId" 自己的主页；"userId" + "otherAccountId" 查看别人的主页（只读）
 */
public class ActivityMyStock extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private TextView tv_name, tv_totalAsset, tv_availableBalance, tv_marketValue, tv_totalRevenueRate, tv_totalRevenueRank,
            tv_no_list, tv_trade, tv_transaction, tv_history;
    private ListView listview;
    private ArrayList<HashMap<String, Object>> positionList;
    private ActivityMyStockAdapter adapter;

    /**
     * These are the logged-in user's values, sent with the home and account id requests in both
     * modes.
     */
    private String userId, token;
    private String otherId;// 别人的userId，查看自己时为null
    /**
     * Set only by the account id reply. In view-only mode accountId comes from the extras, while
     * vstockZoneId and phone stay null.
     */
    private String accountId, vstockZoneId, phone;
    private boolean toTrade;// 账户Id查回后直接去交易

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_stock);
        initView();
        setData();
    }

    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_totalAsset = (TextView) findViewById(R.id.tv_totalAsset);
        tv_availableBalance = (TextView) findViewById(R.id.tv_availableBalance);
        tv_marketValue = (TextView) findViewById(R.id.tv_marketValue);
        tv_totalRevenueRate = (TextView) findViewById(R.id.tv_totalRevenueRate);
        tv_totalRevenueRank = (TextView) findViewById(R.id.tv_totalRevenueRank);
        tv_no_list = (TextView) findViewById(R.id.tv_no_list);
        tv_trade = (TextView) findViewById(R.id.tv_trade);
        tv_transaction = (TextView) findViewById(R.id.tv_transaction);
        tv_history = (TextView) findViewById(R.id.tv_history);
        listview = (ListView) findViewById(R.id.listview);
        titleBar.setTopBarClickListener(this);
        tv_trade.setOnClickListener(this);
        tv_transaction.setOnClickListener(this);
        tv_history.setOnClickListener(this);
    }

    private void setData() {
        UserInfoBean userInfo = UserInfoUtil.init(this).getUserInfo();
        userId = userInfo.getUid();
        token = userInfo.getUsertoken();
        positionList = new ArrayList<>();
        adapter = new ActivityMyStockAdapter(this, positionList);
        listview.setAdapter(adapter);
        showWaitDialog();
        // The mode is chosen by otherAccountId, but the viewed user's id is read from "userId", so
        // a caller must pass both.
        if (getIntent().hasExtra("otherAccountId")) {
            // 别人的主页只能看，不能交易、不能看流水
            otherId = getIntent().getStringExtra("userId");
            accountId = getIntent().getStringExtra("otherAccountId");
            tv_trade.setVisibility(View.GONE);
            tv_transaction.setVisibility(View.GONE);
            RequestMethod.otherStockHome(this, this, userId, token, otherId);
            // The account id is already known here, so assets and holdings load now; in own mode
            // they wait for the account id reply.
            queryAccount();
        } else {
            RequestMethod.stockHome(this, this, userId, token);
            RequestMethod.queryAccountId(this, this, userId, token);
        }
    }

    private void queryAccount() {
        // These are two separate requests whose replies can arrive in either order; each one
        // updates only its own views in result().
        RequestMethod.queryAccount(this, this, accountId, "true", "true");
        RequestMethod.queryPosition(this, this, accountId, "true");
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_trade:
                // Trading needs the account id, zone and phone. If the id is missing, toTrade
                // records the pending tap and the id is requested again; result() then calls
                // gotoTrade when the reply arrives.
                if (accountId == null || "".equals(accountId)) {
                    showWaitDialog();
                    toTrade = true;
                    RequestMethod.queryAccountId(this, this, userId, token);
                } else {
                    gotoTrade();
                }
                break;
            case R.id.tv_transaction:
                intent = new Intent(this, ActivityStockTranscation.class);
                intent.putExtra("accountId", accountId);
                startActivity(intent);
                break;
            case R.id.tv_history:
                intent = new Intent(this, ActivityStockHistory.class);
                // Only view-only mode passes a userId, so in own mode the history screen opens
                // with no user extra.
                if (otherId != null) {
                    intent.putExtra("userId", otherId);
                }
                startActivity(intent);
                break;
        }
    }

    //去交易
    private void gotoTrade() {
        // The same millisecond timestamp string goes into both the signature and the URL, so they
        // match.
        String timestamp = System.currentTimeMillis() + "";
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("appkey", HttpUrlConfig.STOCK_APPKEY);
        paramsMap.put("appsecret", HttpUrlConfig.STOCK_APPSECRET);
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("mobile", phone);
        paramsMap.put("vstockZoneId", vstockZoneId);
        paramsMap.put("method", "autoLogin");
        // The keys are sorted alphabetically: appkey, appsecret, method, mobile, timestamp,
        // vstockZoneId. Their values are joined in that order with no separator and then hashed
        // with MD5, giving appkey + appsecret + "autoLogin" + phone + timestamp + zone. A null
        // phone or zone is appended as the text "null".
        String[] keys = new String[]{"vstockZoneId", "mobile", "method", "timestamp", "appkey", "appsecret"};
        Arrays.sort(keys);
        StringBuilder paramsStringBuilder = new StringBuilder();
        for (String key : keys) {
            paramsStringBuilder.append(paramsMap.get(key));
        }
        Intent intent = new Intent(this, ActivityStockWeb.class);
        // The arguments fill STOCK_H5_URL in this order: phone, zone id, signature, timestamp,
        // account id. They must keep matching the order of its format specifiers.
        intent.putExtra("url", String.format(HttpUrlConfig.STOCK_H5_URL, phone, vstockZoneId,
                Md5Utils.string2MD5(paramsStringBuilder.toString()), timestamp, accountId));
        startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void result(String result, boolean isSuccess, int code) {
        super.result(result, isSuccess, code);
        Bundle bundle;
        switch (code) {
            case HttpStaticApi.STOCK_QUERY_ACCOUNTID:// 查询账户Id
                bundle = ParserUtil.parserQueryAccountId(result);
                if (isSuccess) {
                    accountId = bundle.getString("accountId");
                    vstockZoneId = bundle.getString("vstockZoneId");
                    phone = bundle.getString("phone");
                    // A reply caused by a trade tap opens trading and skips queryAccount; the
                    // first reply, sent from setData, is the one that loads assets and holdings.
                    // Clearing the flag first makes any later reply go back to loading data.
                    if (toTrade) {
                        toTrade = false;
                        gotoTrade();
                    } else {
                        queryAccount();
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.STOCK_HOME:// 自己的主页
            // Both home replies go through the same parser and only set the displayed name.
            case HttpStaticApi.STOCK_HOME_OTHER:// 别人的主页
                bundle = ParserUtil.parserStockHome(result);
                if (isSuccess) {
                    tv_name.setText(bundle.getString("realName"));
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.STOCK_QUERY_ACCOUNT:// 账户资产
                bundle = ParserUtil.parserQueryAccount(result);
                if (isSuccess) {
                    tv_totalAsset.setText(bundle.getString("totalAsset"));
                    tv_availableBalance.setText(bundle.getString("availableBalance"));
                    tv_marketValue.setText(bundle.getString("marketValue"));
                    tv_totalRevenueRate.setText(bundle.getString("totalRevenueRate"));
                    String rank = bundle.getString("totalRevenueRank");
                    // A rank of "0" is shown as a no-ranking notice instead of "当前排名：0".
                    tv_totalRevenueRank.setText("0".equals(rank) ? "暂时还没有排行数据!" : "当前排名：" + rank);
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.STOCK_QUERY_POSITION:// 持仓
                bundle = ParserUtil.parserQueryPosition(result);
                if (isSuccess) {
                    // The unchecked cast expects the parser to store "data" as an ArrayList of
                    // maps. If the entry is missing, the result is null and the holdings simply
                    // end up empty.
                    ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) bundle.getSerializable("data");
                    // The list is cleared and refilled in place because the adapter holds this
                    // same list object; assigning a new list to positionList would leave the
                    // adapter showing the old one.
                    positionList.clear();
                    if (list != null) {
                        positionList.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                    tv_no_list.setVisibility(positionList.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
        }
    }
}

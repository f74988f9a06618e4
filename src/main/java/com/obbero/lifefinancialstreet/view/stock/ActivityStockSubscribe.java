/*
 * Lets the user buy a subscription to another user's stock activity, priced by period and count,
 * and reports back whether the purchase went through. The target user comes either from a
 * serialized challenge bean or from plain userId, realName and headImageUrl extras. init then
 * sends three requests: the user's return rates, an HTML page for the web view and the viewer's
 * coin balance. Their answers arrive in result by tag. The radio group sets the unit price and
 * period, and the counter multiplies the price into the total shown. A successful purchase sets
 * isSubscription, may open the relationship screen on the first subscription, and closes the
 * activity.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.IntegralGrowthBean;
import com.obbero.lifefinancialstreet.bean.RewardBean;
import com.obbero.lifefinancialstreet.bean.RewardUserStockBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.EaseLoginLisener;
import com.obbero.lifefinancialstreet.util.HtmlFormat;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.contact.RelationShipActivity;
import com.obbero.lifefinancialstreet.view.customview.ChooseNumberTextView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 账单订阅
 *
 */
public class ActivityStockSubscribe extends BaseActivity implements TitleBar.TitleBarClickListener {
    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.tv_my_gold)
    TextView tv_my_gold;
    @BindView(R.id.rg_reward_limit)
    RadioGroup rg_reward_limit;
    @BindView(R.id.tv_subscribe_count)
    ChooseNumberTextView tv_subscribe_count;
    @BindView(R.id.tv_subscribe_price)
    TextView tv_subscribe_price;
    @BindView(R.id.tv_subscribe_total)
    TextView tv_subscribe_total;
    @BindView(R.id.btn_go_subscribe)
    Button btn_go_subscribe;
    @BindView(R.id.webView)
    WebView webview;
    @BindView(R.id.tv_total_rate)
    TextView tv_total_rate;
    @BindView(R.id.tv_month_rate)
    TextView tv_month_rate;
    @BindView(R.id.icon_reward_info)
    ImageView icon_reward_info;
    @BindView(R.id.tv_subscribe_name)
    TextView tv_subscribe_name;

    /**
     * Price per count for each period: 1 day 500, 3 days 1500 and 5 days 2250, so the 5-day option
     * costs 450 per day.
     */
    private final int ONE_DAY_PRICE = 500;
    private final int THREE_DAY_PRICE = 1500;
    private final int FIVE_DAY_PRICE = 2250;
    private final int ONE_DAY_UNIT = 1;
    private final int THREE_DAY_UNIT = 3;
    private final int FIVE_DAY_UNIT = 5;
    /**
     * Price and period start at the 1-day option and change only through the radio group; both are
     * sent with the purchase.
     */
    private int current_price = ONE_DAY_PRICE;
    private int current_unit = ONE_DAY_UNIT;
    /**
     * Set only when the challengeBean extra was given, and handed back unchanged in the result
     * intent.
     */
    private RewardBean.ChallengeListBean bean;
    /**
     * Id of the user being subscribed to, sent as a string with the info and purchase requests; it
     * stays null when neither extra is present.
     */
    private String pk;
    private int my_integral;
    /**
     * Becomes true after a successful purchase and is returned to the caller by setResultWithData.
     */
    private boolean isSubscription = false;
    private String userId;
    private String token;
    private String realName;
    private String headImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_subscribe);
        ButterKnife.bind(this);
        init();
        setListener();
    }

    private void init() {
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        // With the count capped at 99, the largest total is 99 × 2250 = 222750.
        tv_subscribe_count.setMaxNum(99);
        // When both extras are present, the challenge bean is used.
        if (getIntent().hasExtra("challengeBean")) {
            bean = (RewardBean.ChallengeListBean) getIntent().getSerializableExtra("challengeBean");
            pk = bean.getUserId() + "";
            realName = bean.getRealName();
            headImageUrl = bean.getHeadImageUrl();
        } else if (getIntent().hasExtra("userId")) {
            pk = getIntent().getStringExtra("userId");
            realName = getIntent().getStringExtra("realName");
            headImageUrl = getIntent().getStringExtra("headImageUrl");
        }
        ImageUtils.setHeadImage(headImageUrl, icon_reward_info);
        tv_subscribe_name.setText(realName);

        // One wait dialog covers all three requests; in this class only the coin-balance branch of
        // result closes it.
        showWaitDialog();
        RequestMethod.userStockRewardInfo(this, this, userId, token, pk);
        // Index set "90" supplies the HTML whose first item is loaded into the web view.
        RequestMethod.lfIndexSet(this, this, "90", userId);
        RequestMethod.getIntegralGrowthmsg(this, this, userId, token);
    }

    private void setListener() {
        title_bar.setTopBarClickListener(this);
        rg_reward_limit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_subscribe_1day:
                        current_price = ONE_DAY_PRICE;
                        current_unit = ONE_DAY_UNIT;
                        break;
                    case R.id.rb_subscribe_3day:
                        current_price = THREE_DAY_PRICE;
                        current_unit = THREE_DAY_UNIT;
                        break;
                    case R.id.rb_subscribe_5day:
                        current_price = FIVE_DAY_PRICE;
                        current_unit = FIVE_DAY_UNIT;
                        break;
                }
                // Example: choosing 3 days with a count of 2 shows price 1500 and total 3000.
                tv_subscribe_price.setText(current_price + "");
                tv_subscribe_total.setText((tv_subscribe_count.getNumber() * current_price) + "");
            }
        });
        tv_subscribe_count.setOnNumberChangedClickListener(new ChooseNumberTextView.OnNumberChangedClickListener() {
            @Override
            public void onNumberChanged(int current, boolean isAdd) {
                // The counter passes in its new value, so the total uses that value rather than
                // reading the view again.
                tv_subscribe_total.setText((current * current_price) + "");
            }
        });
    }

    @Override
    public void leftClick() {
        // The result has to be set before the base class handles the back click so the caller
        // receives it.
        setResultWithData();
        super.leftClick();
    }

    private void setResultWithData() {
        Intent intent = new Intent();
        intent.putExtra("data", bean);
        intent.putExtra("isSubscription", isSubscription);
        setResult(RESULT_OK, intent);
    }


    @OnClick(R.id.btn_go_subscribe)
    public void onClick() {
        // A count of zero is turned away before any request is sent.
        if (tv_subscribe_count.getNumber() == 0) {
            ToastUtil.makeLongText(this, "请选择数量");
            return;
        }
        showWaitDialog();
        // Sends pk, the period unit, the count and the unit price; for example 5 days × 3 sends 5,
        // 3 and 2250, and the total itself is not sent.
        RequestMethod.stockSubscription(this, this, userId, token, pk, current_unit + "", tv_subscribe_count.getNumber() + "", current_price + "");
    }

    @Override
    public void result(String data, boolean reqStatus, int tag) {
        super.result(data, reqStatus, tag);
        switch (tag) {
            case HttpStaticApi.HTTP_LFINDEXSET:
                Bundle bundle = ParserUtil.parserLfIndexSet(data);
                if (reqStatus) {
                    ArrayList<HashMap<String, Object>> dataList = (ArrayList<HashMap<String, Object>>) bundle.getSerializable("data");
                    // Only the first item's content is loaded.
                    if (dataList != null && dataList.size() > 0) {
                        String content = (String) dataList.get(0).get("content");
                        HtmlFormat.loadDataIntoWebView(webview, HttpUrlConfig.BASE_IMG_URL, content);
                    }
                }
                break;
            case HttpStaticApi.HTTP_USER_GETINTEGRALGROWTHMSG:
                //积分成长信息
                if (reqStatus) {
                    Bundle bundle_integral = ParserUtil.parserIntegralGrowthMsg(data);
                    IntegralGrowthBean integralGrowthBean = (IntegralGrowthBean) bundle_integral.getSerializable("data");
                    my_integral = integralGrowthBean.getCurrentIntegral();
                    tv_my_gold.setText("我的金币：" + my_integral);
                }
                // Closed whether the balance request succeeded or not.
                dismissWaitDialog();
                break;
            case HttpStaticApi.REWARD_STOCK_USER_INFO:
                Bundle sBundle = ParserUtil.parserRewardUserInfo(data);
                if (reqStatus) {
                    RewardUserStockBean bean = (RewardUserStockBean) sBundle.getSerializable("data");
                    // Both rates are shown only when the total rate is present.
                    if (bean.getTotalRevenueRate() != null) {
                        tv_total_rate.setText(bean.getTotalRevenueRate() + "");
                        tv_month_rate.setText(bean.getMonthRevenueRate() + "");
                    }
                } else {
                    ToastUtil.makeShortText(this, sBundle.getString("message"));
                }
                break;
            case HttpStaticApi.STOCK_SUBSCRIPTION:
                Bundle ssBundle = ParserUtil.parserStockSubscription(data);
                if (reqStatus) {
                    isSubscription = true;
                    ToastUtil.makeShortText(this, ssBundle.getString("data"));
                    // On the first subscription the flag is cleared and the relationship screen
                    // opens at index 1, logging in to the chat client first when it has no earlier
                    // login. Later subscriptions set the result intent instead.
                    if (UserInfoUtil.init(this).getIsFirstSubscribe(this)) {
                        UserInfoUtil.init(this).setIsFirstSubscribe(this, false);
                        if (!EMClient.getInstance().isLoggedInBefore()) {
                            showWaitDialog();
                            loginEase(new EaseLoginLisener() {
                                @Override
                                public void onLoginSuccess() {
                                    Intent intent = new Intent(ActivityStockSubscribe.this, RelationShipActivity.class);
                                    intent.putExtra("index", 1);
                                    startActivity(intent);
                                }

                                @Override
                                public void onLoginError() {
                                    ToastUtil.makeLongText(ActivityStockSubscribe.this, "操作失败，您可以通过我-设置中联系我们反馈。");
                                }
                            });
                        } else {
                            Intent intent = new Intent(this, RelationShipActivity.class);
                            intent.putExtra("index", 1);
                            startActivity(intent);
                        }
                    } else {
                        setResultWithData();
                    }
                    // Runs in both branches right away, without waiting for the chat login
                    // callback.
                    finish();
                } else {
                    ToastUtil.makeShortText(this, ssBundle.getString("message"));
                }
                break;
        }
    }
}

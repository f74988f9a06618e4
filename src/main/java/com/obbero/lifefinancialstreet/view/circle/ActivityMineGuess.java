/*
 * Shows the signed-in user's guessing record: a header with name, points, total profit,
 * participation count and a certification badge, then a row of game-type tabs and a list of the
 * user's games for the chosen type. Control starts in onCreate, where init caches the uid and
 * token and setData asks for the game types. The game-type response builds the tabs, selects the
 * first one and requests its games. The mine-guess response fills the header and swaps in a new
 * adapter, and tab clicks and pull-down refresh request games again through the shared
 * currentType. A hidden purchase panel has a quantity stepper and an input dialog that keep the
 * quantity between 1 and 5000.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CertificationStatus;
import com.obbero.lifefinancialstreet.bean.GameResultBean;
import com.obbero.lifefinancialstreet.bean.GameTypeBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.bean.UserType;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.ActivityMineGuessAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.ListViewForScrollView;
import com.obbero.lifefinancialstreet.view.customview.MyInputDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.mine.ActivityGoldBeans;

import java.util.ArrayList;

/**
 * @ClassName: ActivityMineGuess
 * @Description: 我的竞猜
 */
public class ActivityMineGuess extends BaseActivity implements TitleBar.TitleBarClickListener, View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView> {

    //请求码： 1 购买金豆
    private static final int REQUEST_BUY_COINS = 1;
    //标题
    @ViewInject(R.id.title_bar)
    private TitleBar titleBar;
    //刷新控件
    @ViewInject(R.id.scrollView)
    private PullToRefreshScrollView scrollview;

    //个人中心头像
    @ViewInject(R.id.iv_head)
    private ImageView ivPhoto;

    //姓名
    @ViewInject(R.id.tv_name)
    private TextView tvName;
    //我的积分
    @ViewInject(R.id.tv_gold_count)
    private TextView tvGoalCount;
    // 我的积分-商店
    @ViewInject(R.id.tv_gold_store)
    private TextView tvGoldStore;
    //总盈利
    @ViewInject(R.id.tv_total_revenue)
    private TextView tvTotalRevenue;
    //已参与
    @ViewInject(R.id.tv_bet_count)
    private TextView tvBetCount;

    //人员类型 （官方 第三方 个人)
    @ViewInject(R.id.iv_icon)
    private ImageView iv_icon;
    //我要兑换
    @ViewInject(R.id.tv_exchange_gold)
    private TextView tvExchangeGold;
    //竞猜类型
    @ViewInject(R.id.ll_gameType)
    private LinearLayout ll_gameType;
    //游戏列表
    @ViewInject(R.id.listView)
    private ListViewForScrollView listView;


    //支付界面
    //增加个数
    @ViewInject(R.id.ib_coins_plus)
    private ImageButton ib_coins_plus;
    //减少个数
    @ViewInject(R.id.ib_coins_minus)
    private ImageButton ib_coins_minus;
    //个数显示
    @ViewInject(R.id.tv_coins_number)
    private TextView tv_coins_number;
    //取消
    @ViewInject(R.id.btn_cancel)
    private Button btn_cancel;
    //共计消费XX
    @ViewInject(R.id.tv_coins_total_cost)
    private TextView tv_coins_total_cost;
    //实际获取XX
    @ViewInject(R.id.tv_gain)
    private TextView tv_gain;
    //支付
    @ViewInject(R.id.btn_pay)
    private Button btn_pay;
    //外层框
    @ViewInject(R.id.layout_frame_2)
    private LinearLayout layout_frame_2;
    //内层框
    @ViewInject(R.id.layout_frame_3)
    private LinearLayout layout_frame_3;
    //用户ID
    private String userId;
    //token
    private String token;

    //游戏类型
    private GameTypeBean currentType;
    //当前竞猜的类型
    private int currentPosition = 0;

    //活动数据
    private ArrayList<GameResultBean> list;
    //适配器
    private ActivityMineGuessAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: init injects the views before setListener touches them, and
        // setData(true) shows the wait dialog for the first load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_mine_guess);
        init();
        setListener();
        setData(true);
    }

    /**
     * @MethodsName: init
     * @Description: 控件初始化
     */
    private void init() {
        // Every @ViewInject field is null until this runs, so nothing that uses a view may come
        // before it.
        ViewUtils.inject(this);
        UserInfoBean userInfo = UserInfoUtil.init(ActivityMineGuess.this).getUserInfo();
        // userId and token are only assigned here, so every later request in this activity reuses
        // these cached values.
        userId = userInfo.getUid();
        token = userInfo.getUsertoken();
        PullToRefreshViewUtils.setText(scrollview, this, PullToRefreshViewUtils.PULL_FROM_START);
        //统计
        RequestMethod.statisticNew(this, this,UserInfoUtil.init(this).getUserInfo().getUid(), "481", "", "", "");
    }

    /**
     * @MethodsName: setData
     * @Description: 设置数据
     */
    private void setData(boolean isShow) {
        // A logged-in user with a missing uid or token is sent to login. Otherwise only the game
        // types are requested, and their response triggers the games request. When not logged in
        // nothing is requested, and any running pull refresh is stopped so its spinner does not
        // stay open.
        if (UserInfoUtil.init(ActivityMineGuess.this).getIsLogin(ActivityMineGuess.this)) {
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
                gotoLoginActivity();
            } else {
                // isShow is true for the first load and after a purchase, and false on pull-down,
                // where the pull header already shows progress.
                if (isShow) {
                    showWaitDialog();
                }
                RequestMethod.getGameTypesByUserId(this, this, userId, token);
            }
        } else {
            if (scrollview != null && scrollview.isRefreshing()) {
                scrollview.onRefreshComplete();
            }
        }
    }

    /**
     * @MethodsName: setListener
     * @Description: 控件监听
     */
    private void setListener() {
        // Every click in the purchase panel arrives in onClick, and list rows arrive in
        // onItemClick.
        scrollview.setOnRefreshListener(this);
        titleBar.setTopBarClickListener(this);
        tvExchangeGold.setOnClickListener(this);
        tvGoldStore.setOnClickListener(this);
        ib_coins_minus.setOnClickListener(this);
        ib_coins_plus.setOnClickListener(this);
        tv_coins_number.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_pay.setOnClickListener(this);
        layout_frame_2.setOnClickListener(this);
        layout_frame_3.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_mine_guess, menu);
        return true;
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {

    }

    /**
     * @MethodsName: onClick
     * @Description: 点击监听
     */
    @Override
    public void onClick(View v) {
        // layout_frame_3 has a listener but no case here, so a tap inside the inner frame is
        // consumed without closing the panel. A tap on the outer frame closes it.
        switch (v.getId()) {
            //我要兑换
            case R.id.tv_exchange_gold:
                togglePayView(true);
                break;
            //商店
            case R.id.tv_gold_store:
                Intent intentBuyBeans = new Intent(this, ActivityGoldBeans.class);
                startActivity(intentBuyBeans);
                break;
            //增加个数
            case R.id.ib_coins_plus:
                minusOrPlus(1);
                break;
            //减少个数
            case R.id.ib_coins_minus:
                minusOrPlus(-1);
                break;
            //取消
            case R.id.btn_cancel:
                togglePayView(false);
                break;
            case R.id.layout_frame_2:
                togglePayView(false);
                break;
            //数据选择
            case R.id.tv_coins_number:
                showInputDialog();
                break;
        }
    }

    /**
     * @MethodsName: togglePayView
     * @Description: 购买view 显示/隐藏
     */
    private void togglePayView(boolean isShow) {
        // Both frames always change together, so the inner frame never shows without its backdrop.
        if (isShow) {
            layout_frame_2.setVisibility(View.VISIBLE);
            layout_frame_3.setVisibility(View.VISIBLE);
        } else {
            layout_frame_2.setVisibility(View.GONE);
            layout_frame_3.setVisibility(View.GONE);
        }
    }

    /**
     * @MethodsName: showInputDialog
     * @Description: 输入购买数量
     */
    @SuppressLint("NewApi")
    private void showInputDialog() {
        // The dialog only reports back through ok and cancel. cancel leaves the current quantity
        // untouched.
        final MyInputDialog dialog = new MyInputDialog(ActivityMineGuess.this, R.style.MyDialog);
        dialog.setItemClickListener(new MyInputDialog.ItemClickListener() {

            @Override
            public void ok() {
                String number = dialog.getInput();
                // Empty input and zero (with any leading zeros) are rejected. "5000" is accepted and
                // "5001" is rejected by the next check. Accepted text goes to refreshPayView without
                // leading zeros.
                String digits = TextUtils.isEmpty(number) ? "" : number.replaceFirst("^0+", "");
                // The length test runs before Integer.valueOf, so a long string such as
                // "123456789012" is rejected by the short circuit instead of overflowing the int
                // parse.
                if (TextUtils.isEmpty(digits)) {
                    ToastUtil.makeShortText(ActivityMineGuess.this, "数量必须大于0");
                } else if (digits.length() > 4 || Integer.valueOf(digits) > 5000) {
                    ToastUtil.makeShortText(ActivityMineGuess.this, "单次购买最多5000袋");
                } else {
                    refreshPayView(digits);
                }
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
    }

    /**
     * @MethodsName: minusOrPlus
     * @Description: 增加或减少购买数量 增加(正数) 减少(负数)
     */
    private void minusOrPlus(int change) {
        // currentNum starts as the displayed String and is reassigned to a boxed Long, and
        // String.valueOf formats whichever it holds.
        Object currentNum = tv_coins_number.getText().toString();
        // Text of five or more characters, such as "10000", cannot be increased, and this is
        // checked before parsing.
        if (currentNum.toString().length() >= 5 && change > 0) {
            return;
        }
        long num = Long.valueOf(currentNum.toString());
        // The quantity stays within 1..5000. For example, "4999" plus 1 becomes "5000", "5000"
        // plus 1 changes nothing, and "1" minus 1 changes nothing.
        if ((change < 0 && num > 1) || (change > 0 && num < 5000)) {
            if (change > 0) {
                currentNum = num + 1;
            } else if (change < 0) {
                currentNum = num - 1;
            }
            String result = String.valueOf(currentNum);
            if (!TextUtils.isEmpty(result)) {
                refreshPayView(result);
            }
        }
    }

    /**
     * @MethodsName: refreshPayView
     * @Description: 刷新购买view
     */
    private void refreshPayView(String result) {
        // The cost equals the quantity in yuan and the gain is 1000 per unit. For example, "3"
        // shows ¥3 and 实际获得：3000. With at most 5000 units the product is 5,000,000, which fits in
        // an int.
        tv_coins_total_cost.setText("¥" + result);
        tv_coins_number.setText(result);
        tv_gain.setText("实际获得：" + (Integer.valueOf(result) * 1000));
    }

    @Override
    public void result(String result, boolean success, int requestType) {
        //透传
        super.result(result, success, requestType);
        // The pull refresh is completed for every response, failed ones included, before the
        // request type is dispatched.
        if (scrollview != null && scrollview.isRefreshing()) {
            scrollview.onRefreshComplete();
        }
        switch (requestType) {
            //我的竞猜结果
            case HttpStaticApi.MINE_GUESS:
                // The bundle is parsed before the success check because the failure branch also
                // reads "message" from it.
                Bundle bundle = ParserUtil.parserMineGuess(result);
                // When success is false, only the server message is toasted and the header and list
                // keep their previous contents.
                if (success) {
                    tvName.setText(bundle.getString("userName"));
                    tvGoalCount.setText(bundle.getString("integral"));
                    tvTotalRevenue.setText(bundle.getString(ParserUtil.SUMPROFIT));
                    tvBetCount.setText(bundle.getString("betCount"));
                    ImageUtils.setImage(bundle.getString(ParserUtil.USERIMG), ivPhoto);
                    String cert = (String) bundle.get("certificationStatus");
                    String type = (String) bundle.get("userType");
                    // A badge appears only for a logged-in user with certification Y and one of
                    // the three known types. Any other combination clears the image, so no badge
                    // from an earlier response stays behind.
                    if (UserInfoUtil.init(ActivityMineGuess.this).getIsLogin(ActivityMineGuess.this)) {
                        if (UserType.OFFICIAL.equals(type) && CertificationStatus.Y.equals(cert)) {
                            iv_icon.setImageResource(R.drawable.s_3_1);
                        } else if (UserType.THIRDPARTY.equals(type) && CertificationStatus.Y.equals(cert)) {
                            iv_icon.setImageResource(R.drawable.s_2_1);
                        } else if (UserType.PERSONAL.equals(type) && CertificationStatus.Y.equals(cert)) {
                            iv_icon.setImageResource(R.drawable.s_1_1);
                        } else {
                            iv_icon.setImageDrawable(null);
                        }
                    } else {
                        iv_icon.setImageDrawable(null);
                    }


                    ArrayList<GameResultBean> newList = (ArrayList<GameResultBean>) bundle.getSerializable("data");
                    // A null list keeps the old adapter. A non-null list replaces both the list
                    // and the adapter, so onItemClick indexes the same list the adapter shows.
                    if (newList != null) {
                        list = newList;
                        adapter = new ActivityMineGuessAdapter(ActivityMineGuess.this, list);
                        listView.setAdapter(adapter);
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            //竞猜类型
            case HttpStaticApi.GET_GAME_TYPES_BY_USERID:
                Bundle bundle2 = ParserUtil.parserGameTypes(result);
                if (success) {
                    // Old tabs are removed first so that reloading the types does not append
                    // duplicate tabs.
                    if (null != ll_gameType) {
                        ll_gameType.removeAllViews();
                    }
                    final ArrayList<GameTypeBean> gameTypeList = (ArrayList<GameTypeBean>) bundle2.getSerializable("data");
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DisplayUtil.dip2px(this, 90), DisplayUtil.dip2px(this, 40));
                    // 默认请求第一个类型的数据
                    currentType = gameTypeList.get(0);
                    RequestMethod.mineGuess(this, this, userId, token, gameTypeList.get(0).getTypeId() + "");
                    LayoutInflater layoutInflater = LayoutInflater.from(this);

                    // 按类型数量动态添加
                    for (int i = 0; i < gameTypeList.size(); i++) {
                        final GameTypeBean bean = gameTypeList.get(i);
                        View view = layoutInflater.inflate(R.layout.view_guess_game_type_tv_1, null);
                        TextView tvGameType = (TextView) view.findViewById(R.id.textView9);
                        ImageView imageView8 = (ImageView) view.findViewById(R.id.imageView8);
                        tvGameType.setText(bean.getTypeName());
                        ll_gameType.addView(view);

                        // 设置第一个被选中
                        if (0 == i) {
                            // bg_5 marks the selected tab and bg_6 an unselected one.
                            view.setBackgroundResource(R.drawable.bg_guess_game_type_bg_5);
                        } else {
                            view.setBackgroundResource(R.drawable.bg_guess_game_type_bg_6);
                        }

                        // The separator image is hidden on the last tab only, so separators sit
                        // only between tabs.
                        if (i == gameTypeList.size() - 1) {
                            imageView8.setVisibility(View.GONE);
                        } else {
                            imageView8.setVisibility(View.VISIBLE);
                        }

                        // The anonymous listener needs a final copy of the loop index to capture
                        // it.
                        final int finalI = i;
                        // 监听事件
                        tvGameType.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The click sets the type, requests its games, then moves the
                                // highlight: the tab at currentPosition gets bg_6 and the clicked
                                // tab gets bg_5. Clicking the already selected tab hits the same
                                // view twice and ends selected, because bg_5 is applied last.
                                currentType = gameTypeList.get(finalI);
                                RequestMethod.mineGuess(ActivityMineGuess.this, ActivityMineGuess.this, userId, token, bean.getTypeId() + "");
                                View subView1 = ll_gameType.getChildAt(currentPosition);
                                View subView2 = ll_gameType.getChildAt(finalI);
                                subView1.setBackgroundResource(R.drawable.bg_guess_game_type_bg_6);
                                subView2.setBackgroundResource(R.drawable.bg_guess_game_type_bg_5);
                                currentPosition = finalI;
                            }
                        });
                    }
                } else {
                    ToastUtil.makeShortText(this, bundle2.getString("message"));
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_BUY_COINS is handled. With RESULT_OK the panel closes and the whole page
        // reloads with the wait dialog.
        switch (requestCode) {
            case REQUEST_BUY_COINS:
                if (resultCode == RESULT_OK) {
                    togglePayView(false);
                    refreshData();
                }
                break;
        }
    }

    /**
     * @MethodsName: refreshData
     * @Description: 刷新数据
     */
    private void refreshData() {
        // The reload starts again from the game types, so the tabs are rebuilt and the first type
        // is selected.
        setData(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list held by the current adapter. The detail screen receives the
        // game id, guess status and type name of that row.
        Intent intent = new Intent(this, ActivityGuessResultDetail.class);
        intent.putExtra("gameId", list.get(position).getGameId());
        intent.putExtra("guessStatus", list.get(position).getGuessStatus());
        intent.putExtra("gameType", list.get(position).getTypeName());
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // If the types have never loaded, the whole chain reruns without a wait dialog. Otherwise
        // only the current type's games are fetched again, and result ends the refresh.
        PullToRefreshViewUtils.setDataTime(ActivityMineGuess.this, scrollview);
        // 类型尚未加载时重新请求类型
        if (currentType == null) {
            setData(false);
            return;
        }
        RequestMethod.mineGuess(ActivityMineGuess.this, ActivityMineGuess.this, userId, token, currentType.getTypeId() + "");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }
}

/*
 * Shows four ranking pages in a ViewPager: individual season, individual week, team season and
 * team week, each backed by its own ListView, adapter and list. The activity itself is the
 * listener for every network request, and result() sorts each response by its flag. A full-list
 * response is routed by rankType, a search response by currentLine (the 1-based selected tab), so
 * both must always point at the page that made the request. Tab taps go through moveTo, which
 * animates the underline and then turns the pager. Swipes arrive in onPageSelected, which calls
 * moveTo, refreshes the header and reloads or re-filters that page. The dataType and searchString
 * arrays record, per page, whether it shows search results and which query produced them.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.StockHomeNoticeBean;
import com.obbero.lifefinancialstreet.bean.StockTeamBean;
import com.obbero.lifefinancialstreet.bean.TeamRankBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.ActivityStockRankingAdapter;
import com.obbero.lifefinancialstreet.view.adapter.ActivityStockRankingTeamAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityPersonHomePage;
import com.obbero.lifefinancialstreet.view.customview.MyDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 模拟炒股排行榜
 */
public class ActivityStockRanking extends BaseActivity implements ListItemClickListener, View.OnClickListener, MyDialog.ItemClickListener, DialogInterface.OnDismissListener {
    /**
     * Title bar whose right-hand button opens the share dialog through rightClick().
     */
    @ViewInject(R.id.title_bar)
    private TitleBar titleBar;
    /**
     * Confirmation dialog for spending coins to view another user's trades; it is set to null on
     * dismiss so the next showPointDialog builds it again with fresh numbers.
     */
    private MyDialog pointDialog;
    /**
     * Tappable area around the type selector; it is registered with onClick, which has no branch
     * for it.
     */
    @ViewInject(R.id.layout_choose_type)
    private RelativeLayout layoutChooseType;
    /**
     * Search box shared by all four pages; its hint and text are swapped when the page changes.
     */
    @ViewInject(R.id.tv_search)
    private EditText tv_search;
    /**
     * Clear button that empties the search box and the saved query of the current page.
     */
    @ViewInject(R.id.iv_search_delete)
    private ImageView iv_search_delete;
    @ViewInject(R.id.tv_choose_type)
    private TextView tvChooseType;
    @ViewInject(R.id.tv_type_month)
    private TextView tv_type_month;
    @ViewInject(R.id.tv_type_week)
    private TextView tv_type_week;
    @ViewInject(R.id.tv_type_team_month)
    private TextView tv_type_team_month;
    @ViewInject(R.id.tv_type_team_week)
    private TextView tv_type_team_week;
    /**
     * Shows the issue date returned by GET_STOCK_ISSUE_DATE; it is cleared when a fetched ranking
     * comes back empty.
     */
    @ViewInject(R.id.tv_time)
    private TextView tvTime;
    /**
     * Header line with the user's own rank, or a no-data notice, for the selected page.
     */
    @ViewInject(R.id.tv_ranking)
    private TextView tvRanking;
    /**
     * Sliding underline under the four tabs, moved by translate and scale animations instead of
     * layout changes.
     */
    @ViewInject(R.id.iv_bottom_line)
    private ImageView iv_bottom_line;
    /**
     * Header line with the user's or team's own return rate for the selected page.
     */
    @ViewInject(R.id.tv_rate)
    private TextView tv_rate;

    /**
     * Empty-result view, shown when a search or a re-filtered page has no rows.
     */
    @ViewInject(R.id.ll_search_error)
    private LinearLayout ll_search_error;

    /**
     * Read once in onCreate and passed, together with token, to every request.
     */
    private String userId;
    private String token;

    /**
     * Serves the four ListViews below as pager pages 0 to 3.
     */
    private ListPagerAdapter listAdapter;
    @ViewInject(R.id.viewpager)
    private ViewPager viewpager;
    /**
     * The ListViews are created in initView rather than inflated; the pager adapter adds and
     * removes these same instances.
     */
    private ListView listView_week;
    private ListView listView_month;
    private ListView listView_team_week;
    private ListView listView_team_month;
    /**
     * adapter1 and dataList1 belong to the season page (pager 0) and adapter2 and dataList2 to the
     * week page (pager 1). Each adapter keeps the list it was built with, so responses clear and
     * refill the lists in place.
     */
    private ActivityStockRankingAdapter adapter1;
    private ActivityStockRankingAdapter adapter2;
    /**
     * adapter3 and dataList3 serve team season (pager 2), and adapter4 and dataList4 serve team
     * week (pager 3).
     */
    private ActivityStockRankingTeamAdapter adapter3;
    private ActivityStockRankingTeamAdapter adapter4;
    private ArrayList<HashMap<String, Object>> dataList1;
    private ArrayList<HashMap<String, Object>> dataList2;
    private ArrayList<TeamRankBean> dataList3;
    private ArrayList<TeamRankBean> dataList4;

    /**
     * Request type of the selected page: MONTH or WEEK for individual lists, MONTH_TEAM or
     * WEEK_TEAM for team lists. Full-list responses are stored by this value when they arrive.
     */
    private String rankType = MONTH;
    /**
     * The four rank strings start empty; onPageSelected treats both "" and "0" as having no rank
     * yet.
     */
    private String weekRevenueRank = "";// 我的周排名
    private String monthRevenueRank = "";// 我的月排名
    private String weekRevenueRankTeam = "";//我们的周排名
    private String monthRevenueRankTeam = "";//我们的月排名
    /**
     * The rate strings stay null until STOCK_QUERY_ACCOUNT arrives, so a header built earlier
     * shows the text "null".
     */
    private String weekRevenueRate;
    private String monthRevenueRate;
    private String weekRevenueRateTeam;
    private String monthRevenueRateTeam;

    /**
     * Unit width in pixels: screen width divided by 22, because the four tab weights add up to
     * 5+4+7+6 = 22 units.
     */
    private float lineWidth;// 滚动条宽度

    /**
     * Relative widths of the four tabs in lineWidth units, in tab order; moveTo uses their sums
     * for positions and their ratios for the underline scale.
     */
    private int[] lineWeight = {5, 4, 7, 6};

    /**
     * 1-based index of the selected tab; the matching pager position is currentLine - 1 and the
     * index into dataType and searchString is the same.
     */
    private int currentLine = 1;

    private static final String MONTH = "month";
    private static final String WEEK = "week";
    /**
     * Team type codes sent as the rank type to the team ranking request; the share texts compare
     * rankType against them as well.
     */
    private static final String MONTH_TEAM = "0";
    private static final String WEEK_TEAM = "3";

    /**
     * Per-page display modes stored in dataType: TYPE_ALL reloads the full list when the page is
     * shown, and TYPE_SEARCH re-filters the last search results instead.
     */
    private int TYPE_ALL = 1, TYPE_SEARCH = 0;
    private int[] dataType = { TYPE_ALL, TYPE_ALL, TYPE_ALL, TYPE_ALL };
    /**
     * Last submitted query per page. The elements start as null and are written on search submit
     * and cleared by the delete button.
     */
    private String[] searchString = new String[4];

    /**
     * From REQUEST_SEE_OTHERHOME: 0 means the coin dialog must be shown first, and 1 means the
     * other user's stock page opens at once.
     */
    private int isSee;

    /**
     * pkId is the userId of the last tapped row and is used by ok() and the stock page intents.
     * accountId comes from STOCK_QUERY_ACCOUNTID.
     */
    private String pkId, accountId;
    private String otherName;
    private String otherAccountId;
    /**
     * currentIntegral, needIntegral and certificationStatus feed the dialog text.
     * certificationStatus stays null until STOCK_HOME answers, and then the user counts as not
     * certified.
     */
    private String currentIntegral;
    private String rank;
    private String certificationStatus;
    private String needIntegral;
    /**
     * True when a certified user ("2") needs 0 coins, so the dialog shows the free-view message
     * instead of a cost.
     */
    private boolean isFirst;
    /**
     * The user's own team from TEAM_USERJOIN. While it is null, the team share texts fall back to
     * a generic sentence.
     */
    private StockTeamBean myTeam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView injects views and creates the ListViews that setData attaches
        // adapters to. setListener registers the page listener before setData may jump to another
        // page.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_ranking);
        // Both values are read from the stored login once; later requests reuse these copies.
        userId = UserInfoUtil.init(ActivityStockRanking.this).getUserInfo().getUid();
        token = UserInfoUtil.init(ActivityStockRanking.this).getUserInfo().getUsertoken();
        initView();
        setListener();
        setData(true);
        setQueryAccount(true);
    }


    /**
     * Starts three independent requests whose responses return through result as STOCK_HOME,
     * STOCK_QUERY_ACCOUNTID and TEAM_USERJOIN; they may complete in any order. The account-id
     * response then chains a second request for the account's ranks and rates.
     */
    private void setQueryAccount(boolean isShowDialog) {
        if (isShowDialog) {
            showWaitDialog();
        }
        RequestMethod.stockHome(ActivityStockRanking.this, this, userId, token);
        RequestMethod.queryAccountId(ActivityStockRanking.this, ActivityStockRanking.this, userId, token);
        RequestMethod.userJoinTeam(this, this, userId, token);
    }

    /**
     * Builds fresh lists and adapters for all four pages, attaches the pager adapter and loads the
     * first page to show. Callers must run initView first, because listView_* and lineWidth are
     * set there.
     */
    private void setData(boolean isShowDialog) {
        dataList1 = new ArrayList<HashMap<String, Object>>();
        dataList2 = new ArrayList<HashMap<String, Object>>();
        dataList3 = new ArrayList<TeamRankBean>();
        dataList4 = new ArrayList<TeamRankBean>();
        adapter1 = new ActivityStockRankingAdapter(ActivityStockRanking.this, dataList1, ActivityStockRanking.this);
        adapter2 = new ActivityStockRankingAdapter(ActivityStockRanking.this, dataList2, ActivityStockRanking.this);
        adapter3 = new ActivityStockRankingTeamAdapter(ActivityStockRanking.this, dataList3, ActivityStockRanking.this);
        adapter4 = new ActivityStockRankingTeamAdapter(ActivityStockRanking.this, dataList4, ActivityStockRanking.this);
        listView_month.setAdapter(adapter1);
        listView_week.setAdapter(adapter2);
        listView_team_month.setAdapter(adapter3);
        listView_team_week.setAdapter(adapter4);

        if (isShowDialog)
            showWaitDialog();
        listAdapter = new ListPagerAdapter(this);
        viewpager.setAdapter(listAdapter);
        // With no "index" extra, or an index of 1, pager page 0 is already current and
        // onPageSelected will not fire, so the season list is requested directly using the initial
        // rankType MONTH.
        if (!getIntent().hasExtra("index") || getIntent().getIntExtra("index", 1) == 1) {
            RequestMethod.getStockRankList(this, this, userId, token, rankType);
        } else {
            // Any other index selects that tab. A zero-length translation moves the underline by
            // (index - 1) * lineWidth, for example 2 * lineWidth for index 3, and setCurrentItem
            // then lets onPageSelected load the page.
            currentLine = getIntent().getIntExtra("index", 1);


            Animation ta = new TranslateAnimation(0, (currentLine - 1) * lineWidth, 0, 0);
            ta.setDuration(0);
            ta.setFillAfter(true);
            iv_bottom_line.startAnimation(ta);
            viewpager.setCurrentItem(currentLine - 1);
        }

    }


    /**
     * Wires tab taps, the clear button, page changes, search submit and text clearing; all of them
     * key off currentLine and rankType.
     */
    private void setListener() {
        titleBar.setTopBarClickListener(this);
        layoutChooseType.setOnClickListener(this);
        tv_type_month.setOnClickListener(this);
        tv_type_week.setOnClickListener(this);
        tv_type_team_month.setOnClickListener(this);
        tv_type_team_week.setOnClickListener(this);
        iv_search_delete.setOnClickListener(this);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Runs for swipes and for pager turns started by moveTo. For each page it syncs the
            // underline, sets rankType, refreshes the header, then either requests the full list
            // or re-filters the stored search rows.
            @Override
            public void onPageSelected(final int position) {
                // 上面搜索的提示语
                tv_search.setHint(position != 0 && position != 1 ? "输入团队名称或者编号" : "输入昵称");
                switch (position) {
                    case 0:
                        // After a swipe this moves the underline; after a tab tap, moveTo has
                        // already set currentLine, so the animation stays in place and its end
                        // callback finds the pager already on this page.
                        moveTo(1);
                        tv_rate.setText("赛季收益率：" + monthRevenueRate);
                        rankType = MONTH;
                        // A rank of "0" or the initial "" both mean the user has no rank on this
                        // board.
                        if (monthRevenueRank.equals("0") || monthRevenueRank.equals("")) {
                            tvRanking.setText("暂时还没有排行数据!");
                        } else {
                            tvRanking.setText("当前排名：" + monthRevenueRank);
                        }
                        // A page in search mode keeps its previous search rows, and rebuildList
                        // drops rows without a season rank and copies the season fields to the
                        // generic keys the adapter shows.
                        if (dataType[0] == TYPE_ALL) {
                            RequestMethod.getStockRankList(ActivityStockRanking.this, ActivityStockRanking.this, userId, token, rankType);
                        } else {
                            rebuildList(dataList1, 1);
                            adapter1.notifyDataSetChanged();
                            ll_search_error.setVisibility(dataList1.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                        break;
                    case 1:
                        moveTo(2);
                        tv_rate.setText("周收益率：" + weekRevenueRate);
                        rankType = WEEK;
                        if (weekRevenueRank.equals("0") || weekRevenueRank.equals("")) {
                            tvRanking.setText("暂时还没有排行数据!");
                        } else {
                            tvRanking.setText("当前排名：" + weekRevenueRank);
                        }
                        if (dataType[1] == TYPE_ALL) {
                            RequestMethod.getStockRankList(ActivityStockRanking.this, ActivityStockRanking.this, userId, token, rankType);
                        } else {
                            rebuildList(dataList2, 2);
                            adapter2.notifyDataSetChanged();
                            ll_search_error.setVisibility(dataList2.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                        break;
                    case 2:

                        moveTo(3);
                        tv_rate.setText("团队赛季收益率：" + monthRevenueRateTeam);
                        rankType = MONTH_TEAM;
                        if (monthRevenueRankTeam.equals("0") || monthRevenueRankTeam.equals("")) {
                            tvRanking.setText("暂时还没有排行数据!");
                        } else {
                            tvRanking.setText("当前排名：" + monthRevenueRankTeam);
                        }
                        // Team pages use teamRank with the codes "0" or "3" instead of the
                        // individual ranking request.
                        if (dataType[2] == TYPE_ALL) {
                            RequestMethod.teamRank(ActivityStockRanking.this, ActivityStockRanking.this, userId, token, rankType);
                        } else {
                            rebuildList2(dataList3, 3);
                            adapter3.notifyDataSetChanged();
                            ll_search_error.setVisibility(dataList3.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                        break;
                    case 3:

                        moveTo(4);
                        tv_rate.setText("团队周收益率：" + weekRevenueRateTeam);
                        rankType = WEEK_TEAM;
                        if (weekRevenueRankTeam.equals("0") || weekRevenueRankTeam.equals("")) {
                            tvRanking.setText("暂时还没有排行数据!");
                        } else {
                            tvRanking.setText("当前排名：" + weekRevenueRankTeam);
                        }
                        if (dataType[3] == TYPE_ALL) {
                            RequestMethod.teamRank(ActivityStockRanking.this, ActivityStockRanking.this, userId, token, rankType);
                        } else {
                            rebuildList2(dataList4, 4);
                            adapter4.notifyDataSetChanged();
                            ll_search_error.setVisibility(dataList4.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                        break;
                }
                // 搜索框内容填充
                tv_search.setText(searchString[position]);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Any editor action (actionId is not checked) starts a search on the current page and puts
        // that page in search mode. Individual pages search users, team pages search teams, and
        // the reply is routed by currentLine.
        tv_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 搜索回调
                dataType[currentLine - 1] = TYPE_SEARCH;
                showWaitDialog();
                if (rankType.equals(WEEK) || rankType.equals(MONTH)) {
                    RequestMethod.searchUserStockRank(ActivityStockRanking.this, ActivityStockRanking.this, userId, token, v.getText().toString());
                } else {
                    RequestMethod.searchTeamRank(ActivityStockRanking.this, ActivityStockRanking.this, userId, token, v.getText().toString());
                }
                // The query is saved so it can be restored on returning to this page and so that
                // clearing the box later can detect that a search was active.
                searchString[currentLine - 1] = v.getText().toString();
                ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Returning false leaves further handling of the editor action to the framework.
                return false;
            }
        });
        tv_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the box becomes empty while this page has a saved query, the page returns
                // to the full list and reloads it. searchString is not reset here, so a later
                // empty text keeps reloading until the delete button clears it.
                if (TextUtils.isEmpty(s) && !TextUtils.isEmpty(searchString[currentLine - 1])) {
                    // 切换为全部搜索
                    dataType[currentLine - 1] = TYPE_ALL;
                    if (rankType.equals(MONTH) || rankType.equals(WEEK)) {
                        RequestMethod.getStockRankList(ActivityStockRanking.this, ActivityStockRanking.this, userId, token, rankType);
                    } else {
                        RequestMethod.teamRank(ActivityStockRanking.this, ActivityStockRanking.this, userId, token, rankType);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        ViewUtils.inject(this);

        listView_week = new ListView(this);
        listView_month = new ListView(this);
        listView_team_week = new ListView(this);
        listView_team_month = new ListView(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // For example, a 1080 px wide screen gives about 49.09 px per unit, so the first tab
        // (weight 5) is about 245 px wide.
        lineWidth = dm.widthPixels / 22F;
    }

    /**
     * Dropping the reference lets showPointDialog build a new dialog with the current coin numbers
     * next time.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (pointDialog != null)
            pointDialog = null;
    }

    @Override
    public void rightClick() {
        showShareDialog();
    }

    /**
     * Fills the share template with userId, token and the fixed value "week", whatever page is
     * selected.
     */
    private String getShareUrl() {
        return String.format(HttpUrlConfig.BASEURL + getString(R.string.reward_share_template_reward_rank), userId, token, "week");
    }

    @Override
    public void weibo() {
        String content = "";
        String url = getShareUrl();
        String imageUrl = ImageUtils.copyResPNGToSD(this, R.drawable.icon_share_stock);
        if (rankType.equals(MONTH))
            content = "我在“第四届Life金融街模拟股票大赛”中当前赛季排名" + (!monthRevenueRank.equals("未上榜") && !monthRevenueRank.equals("未入榜") ? "第" + monthRevenueRank + "名" : "未上榜") + "，不服来战！ 【Life金融街】";
        else if (rankType.equals(WEEK))
            content = "我在“第四届Life金融街模拟股票大赛”中当前周排名" + (!weekRevenueRank.equals("未上榜") && !weekRevenueRank.equals("未入榜") ? "第" + weekRevenueRank + "名" : "未上榜") + "，不服来战！ 【Life金融街】";
        else if (rankType.equals(MONTH_TEAM)) {
            content = myTeam != null ? "我们" + myTeam.getTeamName() + "团队在第四届金融街模拟股票大赛团队赛中排名" + (monthRevenueRankTeam.equals("0") ? "未入榜" : monthRevenueRankTeam) + "，厉不厉害！你也叫上小伙伴儿一起来PK吧！" : "哇哦！这个团队好厉害啊，莫非都是故事大牛？你要不要也来试试哇？";
        } else if (rankType.equals(WEEK_TEAM)) {
            content = myTeam != null ? "我们" + myTeam.getTeamName() + "团队在第四届金融街模拟股票大赛团队赛中排名" + (weekRevenueRankTeam.equals("0") ? "未入榜" : weekRevenueRankTeam) + "，厉不厉害！你也叫上小伙伴儿一起来PK吧！" : "哇哦！这个团队好厉害啊，莫非都是故事大牛？你要不要也来试试哇？";
        }
        shareWeibo(content, url, null, imageUrl);
    }

    @Override
    public void weixinFriend() {
        String url = getShareUrl();
        String imageUrl = ImageUtils.copyResPNGToSD(this, R.drawable.icon_share_stock);
        String title = "Life金融街", content = "";
        if (rankType.equals(MONTH))
            content = !monthRevenueRank.equals("未上榜") && !monthRevenueRank.equals("未入榜") ? "我在“第四届Life金融街模拟股票大赛”中当前赛季排名第" + monthRevenueRank + "名，不服来战！" : "我在“第四届Life金融街模拟股票大赛”中当前赛季排名未上榜，化股绵掌就是我的必杀技！";
        else if (rankType.equals(WEEK))
            content = !weekRevenueRank.equals("未上榜") && !weekRevenueRank.equals("未入榜") ? "我在“第四届Life金融街模拟股票大赛”中当前周排名第" + weekRevenueRank + "名，不服来战！" : "我在“第四届Life金融街模拟股票大赛”中当前周排名未上榜，化股绵掌就是我的必杀技！";
        else if (rankType.equals(MONTH_TEAM)) {
            content = myTeam != null ? "我们" + myTeam.getTeamName() + "团队在第四届金融街模拟股票大赛团队赛中排名" + (monthRevenueRankTeam.equals("0") ? "未入榜" : monthRevenueRankTeam) + "，厉不厉害！你也叫上小伙伴儿一起来PK吧！" : "哇哦！这个团队好厉害啊，莫非都是故事大牛？你要不要也来试试哇？";
        } else if (rankType.equals(WEEK_TEAM)) {
            content = myTeam != null ? "我们" + myTeam.getTeamName() + "团队在第四届金融街模拟股票大赛团队赛中排名" + (weekRevenueRankTeam.equals("0") ? "未入榜" : weekRevenueRankTeam) + "，厉不厉害！你也叫上小伙伴儿一起来PK吧！" : "哇哦！这个团队好厉害啊，莫非都是故事大牛？你要不要也来试试哇？";
        }
        shareWeixinFriend(title, content, url, "", imageUrl);
    }

    @Override
    public void weixinFriendCircle() {
        String url = getShareUrl();
        String imageUrl = ImageUtils.copyResPNGToSD(this, R.drawable.icon_share_stock);
        String title = "", content = "";
        if (rankType.equals(MONTH)) {
            content = !monthRevenueRank.equals("未上榜") && !monthRevenueRank.equals("未入榜") ? "我在“第四届Life金融街模拟股票大赛”中当前赛季排名第" + monthRevenueRank + "名，不服来战！" : "我在“第四届Life金融街模拟股票大赛”中当前赛季排名未上榜，化股绵掌就是我的必杀技！";
            title = "Life金融街";
        } else if (rankType.equals(WEEK)) {
            content = !weekRevenueRank.equals("未上榜") && !weekRevenueRank.equals("未入榜") ? "我在“第四届Life金融街模拟股票大赛”中当前周排名第" + weekRevenueRank + "名，不服来战！" : "我在“第四届Life金融街模拟股票大赛”中当前周排名未上榜，化股绵掌就是我的必杀技！";
            title = "Life金融街";
        } else if (rankType.equals(MONTH_TEAM)) {
            title = myTeam != null ? "我们" + myTeam.getTeamName() + "团队在第四届金融街模拟股票大赛团队赛中排名" + (monthRevenueRankTeam.equals("0") ? "未入榜" : monthRevenueRankTeam) + "，厉不厉害！你也叫上小伙伴儿一起来PK吧！" : "哇哦！这个团队好厉害啊，莫非都是故事大牛？你要不要也来试试哇？";
        } else if (rankType.equals(WEEK_TEAM)) {
            title = myTeam != null ? "我们" + myTeam.getTeamName() + "团队在第四届金融街模拟股票大赛团队赛中排名" + (weekRevenueRankTeam.equals("0") ? "未入榜" : weekRevenueRankTeam) + "，厉不厉害！你也叫上小伙伴儿一起来PK吧！" : "哇哦！这个团队好厉害啊，莫非都是故事大牛？你要不要也来试试哇？";
        } else {
            title = "Life金融街";
        }
        shareWeixinFriendCircle(content, title, url, "", imageUrl);

    }

    @Override
    protected void share(boolean isShowDialog) {
        if (isShowDialog)
            showWaitDialog();
        RequestMethod.getStockstatistic(this, this, userId, token, "4", "1", "1");
    }

    @Override
    public void ok() {
        dimissDialog();
        RequestMethod.seeOtherHome(this, this, userId, token, pkId);
    }

    @Override
    public void onItemClick(final int position, int tag) {
        switch (currentLine) {
            case 1:
                if (dataType[0] == TYPE_SEARCH) {
                    rebuildList(dataList1, currentLine);
                }
                itemClick(dataList1, position, tag);
                break;
            case 2:
                if (dataType[1] == TYPE_SEARCH) {
                    rebuildList(dataList2, currentLine);
                }
                itemClick(dataList2, position, tag);
                break;
            case 3:
            case 4:
                // The inline listener handles only this check, so its response does not reach
                // result(). The list and row are picked again from currentLine and position when
                // the reply arrives.
                RequestMethod.userIsJoinTeam(this, new RequestListener() {
                    @Override
                    public void result(String result, boolean isSuccess, int flag) {
                        Bundle bundle = ParserUtil.parserUserIsJoinTeam(result);
                        if (isSuccess) {
                            dismissWaitDialog();
                            // isCancel "1" means the team was disbanded; any other value opens the
                            // team details with the tapped team's id.
                            if ("1".equals(bundle.getString("isCancel"))) {
                                ToastUtil.makeLongText(ActivityStockRanking.this, "此团队已解散");
                            } else {
                                Intent intent = new Intent(ActivityStockRanking.this, ActivityStockTeamDetails.class);
                                ArrayList<TeamRankBean> list = currentLine == 3 ? dataList3 : dataList4;
                                intent.putExtra("teamId", list.get(position).getTeamId());
                                startActivity(intent);
                            }
                        } else {
                            String errorResult = bundle.getString("message");
                            ToastUtil.makeShortText(ActivityStockRanking.this, errorResult);
                        }
                    }
                }, userId, token, (currentLine == 3 ? dataList3 : dataList4).get(position).getTeamId().toString(), userId);
                break;
        }
    }

    /**
     * Each row must hold a userId. Tag 1, the rank or trades area, also needs realName, accountId
     * and revenueRank, and asks the server whether viewing is still needed; tag 2 opens the
     * personal home page; other tags only record pkId.
     */
    private void itemClick(ArrayList<HashMap<String, Object>> dataList, int position, int tag) {
        pkId = dataList.get(position).get("userId").toString();
        switch (tag) {
            case 1:
                otherName = dataList.get(position).get("realName").toString();
                otherAccountId = dataList.get(position).get("accountId").toString();
                rank = dataList.get(position).get("revenueRank").toString();
                RequestMethod.requestSeeOtherHome(this, this, userId, token, pkId);
                break;
            case 2:
                // 跳转个人主页
                Intent intent = new Intent(this, ActivityPersonHomePage.class);
                intent.putExtra("userId", pkId);
                startActivity(intent);
                break;
        }

    }

    /**
     * Builds the coin dialog from the last REQUEST_SEE_OTHERHOME values. It must run after
     * currentIntegral and needIntegral are set, because their lengths fix the span offsets.
     */
    public void showPointDialog() {
        if (isFirst) {
            pointDialog = new MyDialog(ActivityStockRanking.this, "您当日可免费查看一次!", R.style.MyDialog);
        } else {
            String moreMsg = "";
            if (!"2".equals(certificationStatus)) {
                moreMsg = "\n实名认证用户每日可免费查看一次，其它查看仅需100金币！";
            }
            // The span offsets depend on this exact wording: 5 characters come before the balance
            // and 8 lie between the balance and the cost.
            String msg = "您当前持有" + currentIntegral + "金币，确认花费“" + needIntegral
                    + "金币”查看" + otherName + "交易信息吗?";
            SpannableStringBuilder style = new SpannableStringBuilder(msg);
            // Example: balance "350" and cost "100" color characters 5 to 10 ("350" plus the
            // two-character coin word) and 16 to 21 (5+3+8 = 16, then cost plus coin word).
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#E83B29")), 5, 5 + currentIntegral.length() + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#E83B29")),
                    5 + currentIntegral.length() + 8,
                    5 + currentIntegral.length() + 8 + needIntegral.length()
                            + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The certification notice is appended in gray at 13 dip; it is empty, and left
            // unstyled, for certified users.
            SpannableStringBuilder moreMsgStyle = new SpannableStringBuilder(moreMsg);
            if (!moreMsg.equals("")){
                moreMsgStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#919191")),
                        0, moreMsg.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                moreMsgStyle.setSpan(new AbsoluteSizeSpan( 13, true),
                        0, moreMsg.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


            // A dialog that is still held is reused with its old text; onDismiss and dimissDialog
            // clear the reference so this normally builds a new one.
            if (pointDialog == null) {
                pointDialog = new MyDialog(ActivityStockRanking.this, style.append(moreMsgStyle), R.style.MyDialog);
            }
        }
        pointDialog.setTitle("提示");
        pointDialog.show();

        // Listeners are set on every call, so a reused dialog still reports to this activity.
        pointDialog.setItemClickListener(this);// 弹出框的回调
        pointDialog.setOnDismissListener(this);
    }

    /**
     * Only a dialog that is showing is dismissed and released; otherwise the reference is left as
     * it is.
     */
    private void dimissDialog() {
        if (null != pointDialog && pointDialog.isShowing()) {
            pointDialog.dismiss();
            pointDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Tab taps only call moveTo; the pager turns when the animation ends, and onPageSelected
        // then loads the page.
        switch (v.getId()) {
            case R.id.tv_type_month:
                moveTo(1);
                break;
            case R.id.tv_type_week:
                moveTo(2);
                break;
            case R.id.tv_type_team_month:
                moveTo(3);
                break;
            case R.id.tv_type_team_week:
                moveTo(4);
                break;
            case R.id.iv_search_delete:
                // The text must be cleared before the saved query: the watcher reloads the full
                // list only while searchString still holds the old query.
                tv_search.setText("");
                searchString[currentLine - 1] = "";
                break;
            default:
                break;
        }
    }

    /**
     * Moves the underline from tab currentLine to tab index over 300 ms and updates currentLine at
     * once, so code running before the animation ends already sees the new tab.
     */
    private void moveTo(int index) {
        // Positions are summed weights of the tabs on the left. With a 49.09 px unit, going to tab
        // 3 gives (int)(0 + 245.45) = 245, then (int)(245 + 196.36) = 441 px.
        int currentX = 0;
        for (int i = 0; i < currentLine - 1; i++) {
            currentX += lineWidth * lineWeight[i];
        }
        int willToX = 0;
        for (int i = 0; i < index - 1; i++) {
            willToX += lineWidth * lineWeight[i];
        }
        TranslateAnimation ta = new TranslateAnimation(currentX, willToX, 0,
                0);
        // Horizontal scale is the tab weight over the first tab's weight, for example 5/5 = 1.0 to
        // 7/5 = 1.4 for tab 3. With no pivot given, scaling keeps the left edge fixed.
        ScaleAnimation sa = new ScaleAnimation(((float) (lineWeight[currentLine - 1])) / ((float) (lineWeight[0])),
                ((float) (lineWeight[index - 1])) / ((float) (lineWeight[0])), 1, 1);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(sa);
        set.addAnimation(ta);
        set.setDuration(300);
        // fillAfter keeps the underline at its final position and width after the animation, since
        // its layout position never changes.
        set.setFillAfter(true);
        iv_bottom_line.startAnimation(set);
        currentLine = index;
        ta.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Turning the pager only when it is on another page avoids an endless loop,
                // because onPageSelected calls moveTo again.
                if (viewpager.getCurrentItem() != currentLine - 1) {
                    viewpager.setCurrentItem(currentLine - 1, true);
                }
            }
        });
    }

    @Override
    public void onItemClick2(int position, int tag, int type) {

    }

    @Override
    public void result(String result, boolean isSuccess, int flag) {
        super.result(result, isSuccess, flag);
        Bundle bundle;
        switch (flag) {
            // Stores the counter account id and chains the request for that account's ranks and
            // rates, answered as STOCK_QUERY_ACCOUNT.
            case HttpStaticApi.STOCK_QUERY_ACCOUNTID:// 查询账户Id
                bundle = ParserUtil.parserQueryAccountId(result);
                if (isSuccess) {
                    try {
                        // 保存柜台账户Id
                        accountId = bundle.getString("accountId");
                        long timestamp = System.currentTimeMillis();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("appkey", "YOUR_APP_KEY");
                        params.put("appsecret", "YOUR_APP_SECRET");
                        params.put("timestamp", timestamp + "");
                        params.put("accountId", bundle.getString("accountId"));
                        params.put("isCalMarketValue", "true");
                        params.put("isIncludeRevenue", "true");
                        String[] KeysRequest = new String[]{"isCalMarketValue"
                                , "isIncludeRevenue", "accountId", "timestamp",
                                "appkey", "appsecret"};
                        String[] KeysRequest1 = new String[]{
                                "isCalMarketValue", "accountId", "timestamp", "appkey",
                                "appsecret"};
                        Arrays.sort(KeysRequest);
                        Arrays.sort(KeysRequest1);
                        // The wait dialog is shown again because this second request follows on
                        // from the first one.
                        showWaitDialog();
                        RequestMethod.queryAccount(ActivityStockRanking.this, this, accountId, "true", "true");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String errorResult = bundle.getString("message");
                    ToastUtil.makeShortText(this, errorResult);
                }
                break;
            case HttpStaticApi.STOCK_QUERY_ACCOUNT:// 查询账户信息
                // Parsed whether or not the request succeeded. A missing key makes trim() throw,
                // the catch swallows it, and fields after that key keep their old values.
                bundle = ParserUtil.parserQueryAccount(result);
                try {
                    weekRevenueRank = bundle.getString("weekRevenueRank").trim();// 周收益率排名
                    monthRevenueRank = bundle.getString("monthRevenueRank").trim();//月收益率排名
                    weekRevenueRankTeam = bundle.getString("weekTeamRevenueRank").trim();//周团队收益率排名
                    monthRevenueRankTeam = bundle.getString("totalTeamRevenueRank").trim();//月团队收益率排名
                    weekRevenueRate = bundle.getString("weekRevenueRate").trim();// 周收益率
                    monthRevenueRate = bundle.getString("monthRevenueRate").trim();// 月收益率
                    weekRevenueRateTeam = bundle.getString("weekTeamRevenueRate").trim();// 周团队收益率
                    monthRevenueRateTeam = bundle.getString("totalTeamRevenueRate").trim();// 月团队收益率
                    // Refreshes the header for the tab shown now; here only "0" counts as no rank,
                    // unlike onPageSelected, which also treats "" as no rank.
                    switch (currentLine) {
                        case 1:
                            tv_rate.setText("赛季收益率：" + monthRevenueRate);
                            if (monthRevenueRank.equals("0"))
                                tvRanking.setText("暂时还没有排行数据!");
                            else
                                tvRanking.setText("当前排名：" + monthRevenueRank);
                            break;
                        case 2:
                            tv_rate.setText("周收益率：" + weekRevenueRate);
                            if (weekRevenueRank.equals("0"))
                                tvRanking.setText("暂时还没有排行数据!");
                            else
                                tvRanking.setText("当前排名：" + weekRevenueRank);
                            break;
                        case 3:
                            tv_rate.setText("团队赛季收益率：" + monthRevenueRateTeam);
                            if (monthRevenueRankTeam.equals("0"))
                                tvRanking.setText("暂时还没有排行数据!");
                            else
                                tvRanking.setText("当前排名：" + monthRevenueRankTeam);
                            break;
                        case 4:
                            tv_rate.setText("团队周收益率：" + weekRevenueRateTeam);
                            if (weekRevenueRankTeam.equals("0"))
                                tvRanking.setText("暂时还没有排行数据!");
                            else
                                tvRanking.setText("当前排名：" + weekRevenueRankTeam);
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Full individual list, stored by rankType as it is when the reply arrives; team
            // values match neither case and are ignored.
            case HttpStaticApi.GET_STOCK_RANK_LIST:// 获取排行榜（个人）
                bundle = ParserUtil.parserGetStockRankList(result);
                if (isSuccess) {
                    ll_search_error.setVisibility(View.GONE);
                    @SuppressWarnings("unchecked")
                    ArrayList<HashMap<String, Object>> dataList = (ArrayList<HashMap<String, Object>>) bundle
                            .getSerializable("data");
                    // 根据类型加载到不同的页面

                    switch (rankType) {
                        case MONTH:
                            this.dataList1.clear();
                            this.dataList1.addAll(dataList);
                            adapter1.notifyDataSetChanged();
                            // An empty board clears the date line; a non-empty one asks for its
                            // issue date with the same type.
                            if (this.dataList1.size() == 0) {
                                ToastUtil.makeLongText(this, "暂时没有排行榜数据!");
                                tvTime.setText("");
                            } else {
                                RequestMethod.getStockIssueDate(ActivityStockRanking.this, ActivityStockRanking.this, userId, token, rankType);
                            }

                            break;
                        case WEEK:
                            this.dataList2.clear();
                            this.dataList2.addAll(dataList);
                            adapter2.notifyDataSetChanged();
                            if (this.dataList2.size() == 0) {
                                ToastUtil.makeLongText(this, "暂时没有排行榜数据!");
                                tvTime.setText("");
                            } else {
                                RequestMethod.getStockIssueDate(ActivityStockRanking.this, ActivityStockRanking.this, userId, token, rankType);
                            }
                            break;
                    }
                } else {
                    String errorResult = bundle.getString("message");
                    ToastUtil.makeShortText(this, errorResult);
                }
                break;
            // User search results go to the page selected now and are then filtered by
            // rebuildList, so rows without a rank for that period disappear. An empty result shows
            // the error view; team pages ignore this reply.
            case HttpStaticApi.REWARD_SEARCH_USER_RANK:// 搜索排行榜（个人）
                bundle = ParserUtil.parserGetStockRankList(result);
                if (isSuccess) {
                    @SuppressWarnings("unchecked")
                    ArrayList<HashMap<String, Object>> dataList = (ArrayList<HashMap<String, Object>>) bundle
                            .getSerializable("data");
                    if (dataList != null) {
                        switch (currentLine) {
                            case 1:
                                this.dataList1.clear();
                                this.dataList1.addAll(dataList);
                                rebuildList(dataList1, 1);
                                adapter1.notifyDataSetChanged();
                                ll_search_error.setVisibility(dataList1.size() == 0 ? View.VISIBLE : View.GONE);
                                break;
                            case 2:
                                this.dataList2.clear();
                                this.dataList2.addAll(dataList);
                                rebuildList(dataList2, 2);
                                adapter2.notifyDataSetChanged();
                                ll_search_error.setVisibility(dataList2.size() == 0 ? View.VISIBLE : View.GONE);
                                break;
                        }
                    }

                } else {
                    ll_search_error.setVisibility(View.VISIBLE);
                    String errorResult = bundle.getString("message");
                    ToastUtil.makeShortText(this, errorResult);
                }
                break;
            // isSee 0 means payment or the daily free view applies, so the dialog is shown; isSee
            // 1 means the user may already see the trades and the stock page opens directly.
            case HttpStaticApi.REQUEST_SEE_OTHERHOME:// 判断是否已查看过,显示弹出框
                bundle = ParserUtil.parserRequestSeeOtherHome(result);
                if (isSuccess) {
                    isSee = (Integer) bundle.get("isSee");
                    if (isSee == 0) {
                        currentIntegral = bundle.get("currentIntegral")
                                .toString();// 剩余积分
                        needIntegral = bundle.get("needIntegral").toString();// 需要积分
                        // Example: certificationStatus "2" with needIntegral "0" sets isFirst, so
                        // the dialog offers the free view; any other pair shows the cost message.
                        if ("2".equals(certificationStatus) && needIntegral.equals("0"))
                            isFirst = true;
                        else
                            isFirst = false;
                        showPointDialog();
                    } else if (isSee == 1) {
                        // 跳转股票主页
                        Intent intent = new Intent(this, ActivityMyStock.class);
                        intent.putExtra("userId", pkId);
                        intent.putExtra("otherAccountId", otherAccountId);
                        startActivity(intent);
                    }
                } else {
                    String errorResult = bundle.getString("message");
                    ToastUtil.makeShortText(this, errorResult);
                }
                break;
            // Confirmation went through, so open the other user's stock page using the ids saved
            // by itemClick.
            case HttpStaticApi.SEE_OTHERHOME:// 查看别人主页
                bundle = ParserUtil.parserSeeOtherHome(result);
                if (isSuccess) {
                    // 跳转股票主页
                    Intent intent = new Intent(this, ActivityMyStock.class);
                    intent.putExtra("userId", pkId);
                    intent.putExtra("otherAccountId", otherAccountId);
                    startActivity(intent);
                } else {
                    String errorResult = bundle.getString("message");
                    ToastUtil.makeShortText(this, errorResult);
                }
                break;
            // certificationStatus feeds isFirst and the extra notice in the coin dialog.
            case HttpStaticApi.STOCK_HOME:
                bundle = ParserUtil.parserStockHome(result);
                if (isSuccess) {
                    try {
                        certificationStatus = bundle.getString("certificationStatus");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String errorResult = bundle.getString("message");
                    ToastUtil.makeShortText(this, errorResult);
                }
                break;
            // Full team list, stored by rankType: week-team goes to dataList4 and season-team to
            // dataList3. The issue date is requested with the team keys "weekTeam" or "totalTeam".
            case HttpStaticApi.TEAM_RANK:
                bundle = ParserUtil.parserTeamRank(result);
                if (isSuccess) {
                    ll_search_error.setVisibility(View.GONE);
                    @SuppressWarnings("unchecked")
                    ArrayList<TeamRankBean> teamRankBeans = (ArrayList<TeamRankBean>) bundle.getSerializable("data");
                    // 根据类型加载到不同的页面
                    switch (rankType) {
                        case WEEK_TEAM:
                            this.dataList4.clear();
                            this.dataList4.addAll(teamRankBeans);
                            adapter4.notifyDataSetChanged();
                            if (this.dataList4.size() == 0) {
                                ToastUtil.makeLongText(this, "暂时没有排行榜数据!");
                                tvTime.setText("");
                            } else {
                                // 获取排行榜时间
                                RequestMethod.getStockIssueDate(this, this, userId, token, "weekTeam");
                            }
                            break;
                        case MONTH_TEAM:
                            this.dataList3.clear();
                            this.dataList3.addAll(teamRankBeans);
                            adapter3.notifyDataSetChanged();
                            if (this.dataList3.size() == 0) {
                                ToastUtil.makeLongText(this, "暂时没有排行榜数据!");
                                tvTime.setText("");
                            } else {
                                // 获取排行榜时间
                                RequestMethod.getStockIssueDate(this, this, userId, token, "totalTeam");
                            }

                            break;
                    }
                } else {
                    String errorResult = bundle.getString("message");
                    ToastUtil.makeShortText(this, errorResult);
                }
                break;
            // Team search results go to the team page selected now and are filtered by
            // rebuildList2; individual pages ignore this reply.
            case HttpStaticApi.TEAM_SEARCH_RANK:
                bundle = ParserUtil.parserTeamRank(result);
                if (isSuccess) {
                    @SuppressWarnings("unchecked")
                    ArrayList<TeamRankBean> teamRankBeans = (ArrayList<TeamRankBean>) bundle.getSerializable("data");

                    if (teamRankBeans != null) {
                        switch (currentLine) {
                            case 3:
                                this.dataList3.clear();
                                this.dataList3.addAll(teamRankBeans);
                                rebuildList2(dataList3, 3);
                                adapter3.notifyDataSetChanged();
                                ll_search_error.setVisibility(dataList3.size() == 0 ? View.VISIBLE : View.GONE);
                                break;
                            case 4:
                                this.dataList4.clear();
                                this.dataList4.addAll(teamRankBeans);
                                rebuildList2(dataList4, 4);
                                adapter4.notifyDataSetChanged();
                                ll_search_error.setVisibility(dataList4.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                } else {
                    ll_search_error.setVisibility(View.VISIBLE);
                    String errorResult = bundle.getString("message");
                    ToastUtil.makeShortText(this, errorResult);
                }
                break;
            // A null date leaves the previous date text in place.
            case HttpStaticApi.GET_STOCK_ISSUE_DATE:
                Bundle b = ParserUtil.parserGetStockIssueDate(result);
                if (isSuccess) {
                    String data = b.getString("data");
                    if (data != null) {
                        tvTime.setText(data);
                    }
                } else {
                    String errorResult = b.getString("message");
                    ToastUtil.makeShortText(this, errorResult);
                }
                break;
            // Saves the user's team for the team share texts; a failed reply leaves myTeam as it
            // was.
            case HttpStaticApi.TEAM_USERJOIN:
                bundle = ParserUtil.parserUserJoinTeam(result);
                if (isSuccess) {
                    myTeam = (StockTeamBean) bundle.getSerializable("team");
                } else {
                    String errorResult = bundle.getString("message");
                    ToastUtil.makeShortText(this, errorResult);
                }
                break;
        }
    }

    /**
     * 重构集合，转换股票收益率数据
     * @param dataList
     */
    private void rebuildList(List<HashMap<String, Object>> dataList, int currentLine) {
        // Walks backwards so that removing a row never shifts rows not yet visited. Only a null
        // rank or the String "0" removes a row, so a numeric 0 would stay. Example for case 1: a
        // row with monthRevenueRank "12" and monthRevenueRate "3.5" gains revenueRank "12" and
        // revenueRate "3.5"; a row with rank "0" is dropped. Other values of currentLine leave the
        // list unchanged.
        switch (currentLine) {
            case 1:
                int l1 = dataList.size();
                for (int i = l1 - 1; i >= 0; i--) {
                    HashMap<String, Object> h = dataList.get(i);
                    Object o = h.get("monthRevenueRank");
                    if (o == null || o.equals("0")) {
                        dataList.remove(h);
                    } else {
                        h.put("revenueRate", h.get("monthRevenueRate"));
                        h.put("revenueRank", h.get("monthRevenueRank"));
                    }
                }
                break;
            case 2:
                int l2 = dataList.size();
                for (int i = l2 - 1; i >= 0; i--) {
                    HashMap<String, Object> h = dataList.get(i);
                    Object o = h.get("weekRevenueRank");
                    if (o == null || o.equals("0")) {
                        dataList.remove(h);
                    } else {
                        h.put("revenueRate", h.get("weekRevenueRate"));
                        h.put("revenueRank", h.get("weekRevenueRank"));
                    }
                }
                break;
        }
    }

    /**
     * Team version of rebuildList: walking backwards, it drops teams whose season (3) or week (4)
     * rank is 0 and copies that period's rank and average rate into the revenue fields the team
     * adapter reads.
     */
    private void rebuildList2(List<TeamRankBean> dataList, int currentLine) {
        switch (currentLine) {
            case 3:
                int i1 = dataList.size();
                for (int i = i1 - 1; i >= 0; i--) {
                    TeamRankBean h = dataList.get(i);
                    int o = h.getTotalRank();
                    if (o == 0) {
                        dataList.remove(h);
                    } else {
                        h.setRevenueRank(h.getTotalRank());
                        h.setRevenueAvgRate(h.getTotalAvgRate());
                    }
                }
                break;
            case 4:
                int i2 = dataList.size();
                for (int i = i2 - 1; i >= 0; i--) {
                    TeamRankBean h = dataList.get(i);
                    int o = h.getWeekRank();
                    if (o == 0) {
                        dataList.remove(h);
                    } else {
                        h.setRevenueRank(h.getWeekRank());
                        h.setRevenueAvgRate(h.getWeekAvgRate());
                    }
                }
                break;
        }
    }

    /**
     * Fixed four-page adapter. It hands out the existing ListViews instead of building new ones,
     * so each page keeps its adapter and list across detach and reattach.
     */
    class ListPagerAdapter extends PagerAdapter {
        private String content1, content2;
        private ArrayList<StockHomeNoticeBean> list;
        private Context context;

        public ListPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the ListView; instantiateItem attaches the same instance again later.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            // The page order here must match the tab order, onPageSelected and the dataType and
            // searchString indexes.
            switch (position) {
                case 0:// 赛季收益率
                    view = listView_month;
                    break;
                case 1:// 周收益率
                    view = listView_week;
                    break;
                case 2:// 团队赛季收益率
                    view = listView_team_month;
                    break;
                case 3:// 团队周收益率
                    view = listView_team_week;
                    break;
            }
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            // Four pages, one for each tab and lineWeight entry.
            return 4;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself, so identity comparison is enough.
            return view == object;
        }
    }
}

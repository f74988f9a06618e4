/*
 * Drives a stock tab that combines an embedded web page, an auto-scrolling image banner, a
 * vertical notice ticker and a four-page leaderboard carousel. setData wires the adapters to lists
 * the fragment owns and sends the first requests. Every network reply comes back through result(),
 * switched on requestCode, which refills those same lists in place and then notifies or replaces
 * the adapters. To navigate to a stock screen, the code first stores a target key in the stock
 * field and sends a join check; the IS_JOIN_GROUP_AND_STOCK reply then picks the activity from
 * that key. The banner and ticker timers are Handlers that repost themselves. Login and logout
 * events reread the cached credentials and reload the web page.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.bean.StockHomeNoticeBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.RSACoder;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseFragment;
import com.obbero.lifefinancialstreet.view.circle.ActivityGroupDetail;
import com.obbero.lifefinancialstreet.view.customview.CommentDialog;
import com.obbero.lifefinancialstreet.view.customview.DropDownAnim;
import com.obbero.lifefinancialstreet.view.customview.StockDialog;
import com.obbero.lifefinancialstreet.view.customview.VerticalViewPager;
import com.obbero.lifefinancialstreet.view.customview.photoview.FocusedTextView;
import com.obbero.lifefinancialstreet.view.life.WebActivity;
import com.obbero.lifefinancialstreet.view.login.ActivityUserAgreement;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;

import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.itangqi.waveloadingview.WaveLoadingView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 股票街tab
 */
public class FragmentStockTab extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ScrollView>, View.OnClickListener {

    private PullToRefreshScrollView scrollView;// 上下拉刷新
    private RelativeLayout notion_layout;
    private VerticalViewPager notice_vp;// / 提示信息向上滚动的vp
    private ViewPager viewpager;// / 图片轮播的vp
    private LinearLayout layoutIndicator;// 轮播点切换
    private LinearLayout layout_rank_indicator;// 榜单切换点
    private TextView tv_title;// 榜单顶部的标题

    /**
     * The three entry buttons. Their images come from the STOCK_CONFIG reply, where each item's
     * configType picks the button it belongs to.
     */
    private ImageView tv_stock_entry, tv_stock_reward, tv_stock_team;
    /**
     * Holds the three buttons. It is shown only when the config reply has at least three items,
     * and hidden otherwise or on failure.
     */
    private LinearLayout ll_btn_list;

    private TextPagerAdapter textAdapter;
    private ImagePagerAdapter pagerAdapter;
    private RankPagerAdapter rankAdapter;

    /**
     * The adapters keep references to these exact list objects. Replies therefore clear and refill
     * them rather than assign new lists; reassigning a field would leave the adapter showing the
     * old data.
     */
    private ArrayList<HashMap<String, String>> imgList;
    private ArrayList<StockHomeNoticeBean> textList;
    private List<HashMap<String, Object>> totalList, monthList, weekList, supportList;

    private ViewPager vp_rank;
    private CommentDialog commentDialog;
    private RelativeLayout rl_stock_rank_title;
    private StockDialog stockDialog;
    /**
     * stock holds the navigation target key: "stockhome", "stockranklist" or "indexRank". The
     * join-check reply and the terms dialog both read it when they run. groupId is written by both
     * the APPLY_STOCK_GROUP and the IS_JOIN_GROUP_AND_STOCK replies, so its value is whichever
     * reply came last.
     */
    private String stock,
            phone,
    isJoinGroup,//是否已经加入了股群
    isJoinStock,//是否填写了模拟集团
    isSupport,
            groupId,//模拟集团id
    userId, token,
            commentUserId, content;
    private boolean isComment;
    /**
     * intentType is read only in the IS_FIRST_STOCK reply and its dialog. The entry button sets it
     * to 1 just before that request is sent.
     */
    private int intentType,//进入的类型，1是股票首页进入，2：是排行榜进入
            isFollow;
    /**
     * These are created by startNoticeBanner and startRankBanner, so they stay null until those
     * methods run. onDestroy null-checks handler2 for that reason.
     */
    private Handler handler2, handler3;
    /**
     * Each animation is built the first time it is needed and then reused for later drops or
     * lifts.
     */
    private Animation animationUp, animationDown;
    private int current_page;
    private Runnable runnable2, runnable3;
    //轮播图的轮播时间，单位毫秒
    int postDelayTime = 4 * 1000;
    private RelativeLayout rl_loading;
    private WebView webView;

    /**
     * The image banner timer. It is created by startBanner at the end of setData, before any touch
     * can reach the banner listener that uses it.
     */
    private Handler handler;
    private Runnable runnable;
    private int flag = 3;
    /**
     * Indexed by the vp_rank page position, so it must keep exactly as many entries as
     * RankPagerAdapter.getCount, which is 4.
     */
    private String[] title_str = {"总收益率排行榜", "月收益率排行榜", "短线王收益率排行榜", "人气榜"};
    /**
     * Counts notice ticker ticks since the ticker started. It decides when to fetch more notices.
     */
    private int count = 0;
    /**
     * The noticeId of the last notice received, sent as the cursor for the next fetch. It starts
     * at 0 before anything has loaded.
     */
    private int lastNoticeId = 0;

    /**
     * The time the tab became visible. onHiddenChanged sends it with the departure time when the
     * tab is hidden.
     */
    private long enterTime = 0;

    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    /**
     * Makes the first page load happen only once, from whichever of onResume or onHiddenChanged
     * first sees the tab visible. Refresh and the login or logout events reload the page whatever
     * this flag holds.
     */
    private boolean firstShowWeb = true;

    /**
     * Showing the tab restarts the visit clock and loads the web page the first time. Hiding it
     * sends a statistic of type "113" with the entry and departure times in milliseconds.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            enterTime = System.currentTimeMillis();
            if (firstShowWeb) {
                // The phone is encrypted by RSACoder.encryptSms and then URL-encoded, because the
                // ciphertext is sent as a query parameter.
                webView.loadUrl(HttpUrlConfig.BASE_URL_TOUJIAO + "index.html?phone=" + URLEncoder.encode(RSACoder.encryptSms(phone)));
                firstShowWeb = false;
            }
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "113");
            map.put("enterTime", enterTime + "");
            map.put("departure", System.currentTimeMillis() + "");
            RequestMethod.statisticNew(context, this, map);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enterTime = System.currentTimeMillis();
        // The view is built in three steps. initView must find the views first, setListener then
        // attaches listeners to them, and setData creates the lists and adapters and sends the
        // requests whose replies write into those views.
        View view = inflater.inflate(R.layout.fragment_stock_tab, null);
        initView(view);
        setListener();
        setData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Credentials are reread on every resume, so later requests and the web load use whichever
        // account is current. phone must be set before the URL below is built.
        userId = UserInfoUtil.init(getActivity()).getUserInfo().getUid();
        token = UserInfoUtil.init(getActivity()).getUserInfo().getUsertoken();
        phone = UserInfoUtil.init(getActivity()).getUserInfo().getPhone();
        // 首页按需添加tab，第一次显示不走onHiddenChanged，投教页在这里第一次加载
        if (firstShowWeb && !isHidden()) {
            webView.loadUrl(HttpUrlConfig.BASE_URL_TOUJIAO + "index.html?phone=" + URLEncoder.encode(RSACoder.encryptSms(phone)));
            firstShowWeb = false;
        }
    }

    /**
     * Configures the WebView with JavaScript and DOM storage enabled. Text zoom is fixed at 100 so
     * the system font size does not rescale the page. A WaveLoadingView overlay follows the
     * loading progress.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initView(View v) {
        rl_loading = (RelativeLayout) v.findViewById(R.id.rl_loading);

        webView = (WebView) v.findViewById(R.id.webView);
        webView.setWebViewClient(new MyWebviewClient());
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setTextZoom(100);
        final WaveLoadingView mWaveLoadingView = (WaveLoadingView) v.findViewById(R.id.waveLoadingView);
        mWaveLoadingView.setAnimDuration(1000);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mWaveLoadingView.setProgressValue(newProgress);
                // At 100 the overlay is hidden after a 500 ms delay. Any lower value shows it
                // again and restarts the wave, so every new load shows the overlay until that load
                // completes.
                if (newProgress == 100) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rl_loading.setVisibility(View.GONE);
                            mWaveLoadingView.endAnimation();
                            mWaveLoadingView.cancelAnimation();
                        }
                    }, 500);
                } else {
                    rl_loading.setVisibility(View.VISIBLE);
                    mWaveLoadingView.startAnimation();
                }
            }
        });

        scrollView = (PullToRefreshScrollView) v.findViewById(R.id.scrollView);

        LayoutInflater.from(context);
        notion_layout = (RelativeLayout) v.findViewById(R.id.notion_layout);// 股票街提示信息
        notice_vp = (VerticalViewPager) v.findViewById(R.id.notice_vp); // 股票街提示信息viewpager
        tv_stock_entry = (ImageView) v.findViewById(R.id.tv_stock_entry); // 股票入口
        tv_stock_reward = (ImageView) v.findViewById(R.id.tv_stock_reward); // 股票打赏
        tv_stock_team = (ImageView) v.findViewById(R.id.tv_stock_team); // 股票集团列表

        rl_stock_rank_title = (RelativeLayout) v.findViewById(R.id.rl_stock_rank_title);// 榜单标题栏
        tv_title = (TextView) v.findViewById(R.id.tv_title); // 榜单的标题

        viewpager = (ViewPager) v.findViewById(R.id.viewpager); //图片轮播
        // DisplayUtil sets the banner's size from the screen width and the 2.5f factor, before any
        // image arrives.
        DisplayUtil.setViewScale(viewpager, DisplayUtil.getScreenWidth(getActivity()), 2.5f);
        vp_rank = (ViewPager) v.findViewById(R.id.vp_rank); //排行榜轮播
        layoutIndicator = (LinearLayout) v.findViewById(R.id.layout_indicator); // 轮播图切换点
        layout_rank_indicator = (LinearLayout) v.findViewById(R.id.layout_rank_indicator); // 榜单切换点

        ll_btn_list = (LinearLayout) v.findViewById(R.id.ll_btn_list); // 三个按钮的容器

    }

    // 点击下拉刷新事件
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        PullToRefreshViewUtils.setDataTime(context, scrollView);
        getGroupID(false);
        webView.loadUrl(HttpUrlConfig.BASE_URL_TOUJIAO + "index.html?phone=" + URLEncoder.encode(RSACoder.encryptSms(phone)));
        // The same banner request with code "70" that setData sends. Its reply rebuilds the
        // indicators and fills imgList.
        RequestMethod.lfIndexSet(context, this, "70", "");
    }

    private void setListener() {
        rl_stock_rank_title.setOnClickListener(this);
        tv_stock_entry.setOnClickListener(this);
        tv_stock_reward.setOnClickListener(this);
        tv_stock_team.setOnClickListener(this);
        scrollView.setOnRefreshListener(this);
        // Lets horizontal swipes reach the web page. On touch down it records x and lets the
        // parents intercept. Once the finger has moved more than 30 px sideways in either
        // direction, it asks the parent chain to stop intercepting; for example, a down at x=100
        // followed by a move to x=135 hands the gesture to the page. Returning false keeps the
        // WebView receiving every event.
        webView.setOnTouchListener(new View.OnTouchListener() {
            int currentX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    currentX = (int) event.getX();
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if ((event.getX() - currentX) > 30 || (currentX - event.getX()) > 30)
                        v.getParent().requestDisallowInterceptTouchEvent(true);

                }
                return false;
            }
        });
    }

    /**
     * Credentials and lists must exist before the adapters are created, because each adapter keeps
     * the list reference it is given.
     */
    private void setData() {
        userId = UserInfoUtil.init(getActivity()).getUserInfo().getUid();
        token = UserInfoUtil.init(getActivity()).getUserInfo().getUsertoken();

        imgList = new ArrayList<>();
        totalList = new ArrayList<>();
        monthList = new ArrayList<>();
        weekList = new ArrayList<>();
        supportList = new ArrayList<>();
        textList = new ArrayList<>();

        //股票街提示信息适配器
        textAdapter = new TextPagerAdapter(context, textList);
        notice_vp.setAdapter(textAdapter);


        //排行榜适配器
        rankAdapter = new RankPagerAdapter(totalList, monthList, weekList, supportList);
        vp_rank.setAdapter(rankAdapter);

        pagerAdapter = new ImagePagerAdapter(imgList);
        viewpager.setAdapter(pagerAdapter);
        // Keeps the leaderboard title and dots in step with the page. The loop is fixed at 4 to
        // match the page count. The null check covers the time before initIndicator has built the
        // rank dots, which only happens when a banner reply arrives.
        vp_rank.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onPageSelected(int position) {
                tv_title.setText(title_str[position]);
                for (int i = 0; i < 4; i++) {
                    ImageView image = (ImageView) layout_rank_indicator
                            .getChildAt(i);
                    if (image != null) {
                        if (i == position) {
                            image.setImageResource(R.drawable.red_banner_point);
                        } else {
                            image.setImageResource(R.drawable.gray_banner_point);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Dragging the banner cancels the pending advance, and lifting the finger schedules a new
        // one a full delay later. Removing the callback before posting keeps a single pending
        // runnable; two of them would advance the banner twice per delay.
        viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 开启定时器
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, postDelayTime);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // 断开定时器
                    handler.removeCallbacks(runnable);
                }
                return false;
            }
        });
        // Each banner page change moves the dots and sends a statistic of type "76" with the
        // item's indexSetId and "0". The size check guards against positions that are outside a
        // list which has since shrunk.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fixIndicator(imgList, position);//初始化状态改变
                if (position < imgList.size()) {
                    HashMap<String, String> map = imgList.get(position);
                    String id = map.get("indexSetId");
                    UserInfoUtil.init(context).getUserInfo().getUid();
                    RequestMethod.statisticNew(context, FragmentStockTab.this, UserInfoUtil.init(context).getUserInfo().getUid(), "76", "", id, "0");
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The first load shows the wait dialog. The refresh path passes false because the
        // pull-to-refresh spinner already shows progress.
        getGroupID(true);
        RequestMethod.lfIndexSet(context, this, "70", "");

        startBanner();
    }

    //判断是否有模拟集团，获取模拟集团id
    private void getGroupID(boolean showWatting) {
        if (showWatting) {
            showWaitDialog();
        }
        RequestMethod.applyStockGroup(context, this, userId, token);
        RequestMethod.rewardStockRank(context, this, userId, token);
    }

    // 接收跳转到股票界面时传入的值
    public void gotoStock(Bundle bundle) {

        stock = bundle.getString("stock");
        if (stock != null && (stock.equals("stockhome") || stock.equals("stockranklist"))) {
            pushStock(true);
        }
    }

    /**
     * For a logged-in user this sends the join check, and the IS_JOIN_GROUP_AND_STOCK reply in
     * result() decides where to go. Otherwise it opens the login screen.
     */
    private void pushStock(boolean showWatting) {
        if (UserInfoUtil.init(getActivity()).getIsLogin(getActivity())) {
            if (showWatting)
                showWaitDialog();
            showWaitDialog();
            RequestMethod.isJoinGroupAndStock(getActivity(), this, userId, token);
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        }
    }

    //股票条款的弹框
    private void showStockDialog() {
        if (stockDialog == null) {
            stockDialog = new StockDialog(getActivity(), R.style.MyDialogStyle);

            stockDialog.setItemClickListener(new StockDialog.StockDialogItemClickListener() {
                Intent intent;

                @Override
                public void ok() {
                    if (stock.equals("stockhome")) {
                        intent = new Intent(getActivity(), ActivityMyStock.class);
                    } else if (stock.equals("stockranklist")) {
                        intent = new Intent(getActivity(), ActivityStockRanking.class);
                    } else if (stock.equals("indexRank")) {
                        intent = new Intent(getActivity(), ActivityStockRanking.class);
                        // The extra is the rank page plus one. For example, page 2, the short-line
                        // list, is sent as 3, so the values 1 to 4 follow the title_str order.
                        intent.putExtra("index", vp_rank.getCurrentItem() + 1);
                    }
                    intent.putExtra("groupId", "" + groupId);
                    startActivity(intent);
                }

                @Override
                public void cancel() {

                }

                @Override
                public void agreement() {
                    // Opens the competition rules page with type "15" and a fixed title.
                    intent = new Intent(getActivity(), ActivityUserAgreement.class);
                    intent.putExtra("type", "15");
                    intent.putExtra("title", "金融街模拟股票大赛规则");
                    startActivity(intent);
                }
            });
            stockDialog.show();
        } else {
            stockDialog.show();
        }
    }

    /**
     * 股街提示信息轮播
     */
    private void startNoticeBanner() {
        handler2 = new Handler();
        runnable2 = new Runnable() {

            @Override
            public void run() {
                int index = notice_vp.getCurrentItem();
                ++index;
                count++;
                if (index >= textAdapter.getCount())
                    index = textAdapter.getCount() - 1;

                // count is raised before this test. The first fetch therefore happens on the 5th
                // tick (count 5, at 25 s), and later fetches on ticks 11, 17 and so on, every 30
                // s.
                if ((count + 1) % 6 == 0) {
                    // More notices are fetched only once some have loaded. New ones are appended
                    // after lastNoticeId.
                    if (textList.size() != 0) {
                        RequestMethod.stockHomeNoticeList(context, FragmentStockTab.this, userId, token, lastNoticeId + "");
                    }
                }
                notice_vp.setCurrentItem(index, true);
                handler2.postDelayed(this, 5000);
            }
        };
        handler2.postDelayed(runnable2, 5000);
    }


    //轮播图banner
    private void startBanner() {
        handler = new Handler();
        runnable = new Runnable() {

            @Override
            public void run() {
                int index = viewpager.getCurrentItem();
                ++index;
                if (index >= pagerAdapter.getCount())
                    index = 0;
                viewpager.setCurrentItem(index, true);
                handler.postDelayed(this, postDelayTime);
            }

        };
        handler.postDelayed(runnable, postDelayTime);
    }

    //排行榜banner
    private void startRankBanner() {
        handler3 = new Handler();
        runnable3 = new Runnable() {

            @Override
            public void run() {
                int index = vp_rank.getCurrentItem();
                ++index;
                if (index >= 4)
                    index = 0;
                vp_rank.setCurrentItem(index, true);
                handler3.postDelayed(this, 5000);
            }

        };
        handler3.postDelayed(runnable3, 5000);
    }

    /**
     * Rebuilds both dot rows: one banner dot per item with the first one selected, and four fixed
     * 15 dp rank dots with the first one red. A null list leaves both rows untouched. Because this
     * runs on every banner reply, the rank dots are reset to the first one even when vp_rank is on
     * another page.
     */
    private void initIndicator(ArrayList<HashMap<String, String>> list) {
        if (list != null) {
            layoutIndicator.removeAllViews();
            layout_rank_indicator.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                ImageView img = new ImageView(context);
                img.setPadding(5, 5, 5, 5);
                if (i == 0) {
                    img.setImageResource(R.drawable.selected);
                } else {
                    img.setImageResource(R.drawable.select);
                }
                layoutIndicator.addView(img);
            }
            for (int j = 0; j < 4; j++) {
                ImageView img = new ImageView(context);
                img.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(context, 15), Utils.dip2px(context, 15)));
                img.setPadding(5, 5, 5, 5);
                if (j == 0) {
                    img.setImageResource(R.drawable.red_banner_point);
                } else {
                    img.setImageResource(R.drawable.gray_banner_point);
                }
                layout_rank_indicator.addView(img);
            }
        }
    }

    /**
     * Marks the dot at arg as selected and the others as unselected. The loop follows the list
     * size, and missing child views are skipped.
     */
    private void fixIndicator(ArrayList<HashMap<String, String>> list, int arg) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ImageView image = (ImageView) layoutIndicator.getChildAt(i);
                if (image != null) {
                    if (i == arg) {
                        image.setImageResource(R.drawable.selected);
                    } else {
                        image.setImageResource(R.drawable.select);
                    }
                }
            }
        }
    }

    //获取股街的提示信息
    private void getGroupNotice(boolean showWatting) {
        if (!TextUtils.isEmpty(groupId)) {
            if (showWatting) {
                showWaitDialog();
            }
            RequestMethod.stockHomeNoticeList(context, this, userId, token, lastNoticeId + "");
        }
    }

    // 点击按钮的监听事件
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            //群详情
            case R.id.layout_group_detail:
                if (!UserInfoUtil.init(context).getIsLogin(context)) {
                    intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    intent = new Intent(context, ActivityGroupDetail.class);
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("isStock", true);
                    startActivity(intent);
                }
                break;
            // "总收益率排行榜", "月收益率排行榜", "短线王收益率排行榜", "人气榜"
            case R.id.rl_stock_rank_title:
                if (!UserInfoUtil.init(context).getIsLogin(context)) {
                    intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    stock = "indexRank";
                    RequestMethod.isJoinGroupAndStock(context, this, userId, token);
                }
                break;
            // 入口
            case R.id.tv_stock_entry:
                if (!UserInfoUtil.init(context).getIsLogin(context)) {
                    intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    intentType = 1;
                    RequestMethod.isFristStock(context, this, userId, token);
                    RequestMethod.statisticNew(context, this, UserInfoUtil.init(context).getUserInfo().getUid(), "52", "", "", "");
                }
                break;
            //打赏
            case R.id.tv_stock_reward:
                if (!UserInfoUtil.init(context).getIsLogin(context)) {
                    intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    startActivity(new Intent(context, ActivityRewardHome.class));
                    RequestMethod.statisticNew(context, this, UserInfoUtil.init(context).getUserInfo().getUid(), "53", "", "", "");
                }
                break;
            // 模拟集团
            case R.id.tv_stock_team:
                if (!UserInfoUtil.init(context).getIsLogin(context)) {
                    intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    startActivity(new Intent(context, ActivityStockTeamList.class));
                    RequestMethod.statisticNew(context, this, UserInfoUtil.init(context).getUserInfo().getUid(), "54", "", "", "");
                }
                break;
            default:
                break;
        }
    }

    // Fragment获得返回结果
    @Override
    public void result(String result, boolean success, int requestCode) {
        super.result(result, success, requestCode);
        Intent intent = null;
        Bundle resultMap = null;
        String message;
        dismissWaitDialog();
        if (scrollView != null && scrollView.isRefreshing()) {
            scrollView.onRefreshComplete();
        }
        switch (requestCode) {
            //申请入驻股街模拟集团，该接口还返回groupId
            case HttpStaticApi.APPLY_STOCK_GROUP:
                // The reply's "data" field is the group id. An empty or null id stops the chain,
                // so the button config and the notices are requested only for a user with a group.
                resultMap = ParserUtil.parserApplyStockGroup(result);
                if (success) {
                    groupId = resultMap.getString("data");
                    if (groupId != null && !groupId.equals("")) {
                        RequestMethod.stockConfig(context, this);
                        getGroupNotice(false);
                    }
                } else {
                    message = resultMap.getString("message");
                    ToastUtil.makeShortText(context, message);
                }
                break;
            // The first non-null notice reply that arrives while textList is empty starts the
            // ticker. The layout is hidden only when both the old and the new lists are empty. The
            // new notices are appended, and lastNoticeId moves to the last item's noticeId so the
            // next fetch continues after it.
            case HttpStaticApi.STOCK_HOME_NOTICE_LIST:
                resultMap = ParserUtil.parserStockHomeNoticeList(result);
                if (success) {
                    ArrayList<StockHomeNoticeBean> list = (ArrayList<StockHomeNoticeBean>) resultMap.getSerializable("data");
                    if (list != null) {
                        if (textList.size() == 0) {
                            startNoticeBanner();
                        }
                        if (textList.size() == 0 && list.size() == 0) {
                            notion_layout.setVisibility(View.GONE);
                        } else {
                            notion_layout.setVisibility(View.VISIBLE);
                        }
                        textList.addAll(list);
                        textAdapter.notifyDataSetChanged();
                        if (list.size() != 0) {
                            downNotictionLayout();
                            StockHomeNoticeBean item = list.get(list.size() - 1);
                            lastNoticeId = item.getNoticeId();
                        }
                    } else {
                        notion_layout.setVisibility(View.GONE);
                    }
                } else {
                    notion_layout.setVisibility(View.GONE);
                    message = resultMap.getString("message");
                    ToastUtil.makeShortText(context, message);
                }
                break;
            // The rank reply refills the four shared lists in place. It then sets a fresh adapter,
            // because PagerAdapter's default getItemPosition keeps pages that are already built,
            // so a plain notify would leave stale rows. The carousel returns to page 0.
            case HttpStaticApi.REWARD_STOCK_RANK: //获取排行榜数据
                resultMap = ParserUtil.parserRewardStockRank(result);
                if (success) {
                    totalList.clear();
                    monthList.clear();
                    weekList.clear();
                    supportList.clear();

                    totalList.addAll((List<HashMap<String, Object>>) resultMap.getSerializable("totalList"));
                    monthList.addAll((List<HashMap<String, Object>>) resultMap.getSerializable("monthList"));
                    weekList.addAll((List<HashMap<String, Object>>) resultMap.getSerializable("weekList"));
                    supportList.addAll((List<HashMap<String, Object>>) resultMap.getSerializable("supportList"));
                    rankAdapter = new RankPagerAdapter(totalList, monthList, weekList, supportList);
                    vp_rank.setAdapter(rankAdapter);
                    vp_rank.setCurrentItem(0);
                } else {
                    message = resultMap.getString("message");
                    ToastUtil.makeShortText(context, message);
                }
                break;
            // Needs at least three config items and looks only at the first three. configType "0",
            // "2" and "3" load an image onto the entry, reward and team buttons; any other type is
            // skipped. Image paths are relative to BASE_IMG_URL.
            case HttpStaticApi.STOCK_CONFIG: //获取股票街三个按钮的图片
                resultMap = ParserUtil.parserStockConfig(result);
                if (success) {
                    ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) resultMap.getSerializable("data");
                    if (list != null && list.size() >= 3) {
                        ll_btn_list.setVisibility(View.VISIBLE);
                        for (int i = 0; i < 3; i++) {
                            HashMap<String, Object> item = list.get(i);
                            String imageUrl = (String) item.get("imageUrl");
                            String type = (String) item.get("configType");
                            if (type.equals("0"))
                                MyApplication.getInstance().bitmapUtils.display(tv_stock_entry, HttpUrlConfig.BASE_IMG_URL + imageUrl);//入口
                            else if (type.equals("2"))
                                MyApplication.getInstance().bitmapUtils.display(tv_stock_reward, HttpUrlConfig.BASE_IMG_URL + imageUrl); // 打赏
                            else if (type.equals("3"))
                                MyApplication.getInstance().bitmapUtils.display(tv_stock_team, HttpUrlConfig.BASE_IMG_URL + imageUrl);//集团列表
                        }
                    } else {
                        ll_btn_list.setVisibility(View.GONE);
                    }
                } else {
                    ll_btn_list.setVisibility(View.GONE);
                    message = resultMap.getString("message");
                    ToastUtil.makeShortText(context, message);
                }
                break;

            //获取股票街，用户在同一个group中是否第一次提股票，"true"是第一次
            case HttpStaticApi.IS_FIRST_STOCK:
                resultMap = ParserUtil.parserIsFirstStock(result);
                if (success) {
                    String isFrist = resultMap.getString("data");
                    if (isFrist == null)
                        return;
                    if (isFrist.equals("true")) {//true是第一次提股票
                        if (stockDialog == null) {
                            stockDialog = new StockDialog(context, R.style.MyDialogStyle);
                            stockDialog.setItemClickListener(new StockDialog.StockDialogItemClickListener() {
                                Intent intent;

                                @Override
                                public void ok() {
                                    if (intentType == 1) {
                                        intent = new Intent(context, ActivityMyStock.class);
                                    } else if (intentType == 2) {
                                        intent = new Intent(context, ActivityStockRanking.class);
                                    }
                                    intent.putExtra("groupId", groupId);
                                    startActivity(intent);
                                }

                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void agreement() {
                                    intent = new Intent(context, ActivityUserAgreement.class);
                                    intent.putExtra("type", "15");
                                    intent.putExtra("title", "金融街模拟股票大赛规则");
                                    startActivity(intent);
                                }
                            });
                            stockDialog.show();
                        } else {
                            stockDialog.show();
                        }
                    } else {//false不是第一次提股票
                        if (intentType == 1) {
                            intent = new Intent(context, ActivityMyStock.class);
                        } else if (intentType == 2) {
                            intent = new Intent(context, ActivityStockRanking.class);
                        }
                        intent.putExtra("groupId", groupId);
                        startActivity(intent);
                    }
                } else {
                    message = resultMap.getString("message");
                    ToastUtil.makeShortText(context, message);
                }
                break;
            // "1" in both flags opens the target chosen by stock; for example, "indexRank" with
            // vp_rank on page 1 opens ActivityStockRanking with index 2. In the group but without
            // stock shows the terms dialog first. Not in the group opens the group detail screen
            // with the returned groupId.
            case HttpStaticApi.IS_JOIN_GROUP_AND_STOCK:
                resultMap = ParserUtil.parserIsJoinGroupAndStock(result);
                if (success) {
                    isJoinStock = resultMap.getString("isJoinStock");
                    isJoinGroup = resultMap.getString("isJoinGroup");
                    groupId = resultMap.getString("groupId");

                    if (isJoinGroup.equals("1")) {//控制进入界面是1时直接进入，否则加入股街模拟集团
                        if (isJoinStock.equals("1")) {
                            if (stock.equals("stockhome")) {
                                intent = new Intent(getActivity(), ActivityMyStock.class);
                            } else if (stock.equals("stockranklist")) {
                                intent = new Intent(getActivity(), ActivityStockRanking.class);
                            } else if (stock.equals("indexRank")) {
                                intent = new Intent(getActivity(), ActivityStockRanking.class);
                                intent.putExtra("index", vp_rank.getCurrentItem() + 1);
                            }
                            intent.putExtra("groupId", groupId + "");
                            getActivity().startActivity(intent);
                        } else {
                            showStockDialog();
                        }
                    } else {
                        intent = new Intent(getActivity(), ActivityGroupDetail.class);
                        intent.putExtra("groupId", groupId);
                        getActivity().startActivity(intent);
                    }
                } else {
                    message = resultMap.getString("message");
                    ToastUtil.makeShortText(getActivity(), message);
                }

                break;
            // The indicators are rebuilt before the list is checked. A non-empty list replaces
            // imgList's contents and notifies the adapter. An empty or null list hides the banner.
            // A failed reply changes nothing and shows no toast.
            case HttpStaticApi.HTTP_LFINDEXSET:
                resultMap = ParserUtil.parserLfIndexSet(result);
                if (success) {
                    ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) resultMap.getSerializable("data");
                    initIndicator(list);
                    if (list != null && list.size() != 0) {
                        viewpager.setVisibility(View.VISIBLE);
                        imgList.clear();
                        imgList.addAll(list);
                        pagerAdapter.notifyDataSetChanged();
                    } else {
                        viewpager.setVisibility(View.GONE);
                    }

                }

                break;
            default:
                break;
        }
    }

    /**
     * Runs only while the notice layout is GONE. It starts a DropDownAnim over 50 dp for 200 ms,
     * built once and then reused.
     */
    public void downNotictionLayout() {
        if (notion_layout != null && notion_layout.getVisibility() == View.GONE) {
            if (animationDown == null) {
                animationDown = new DropDownAnim(notion_layout, DisplayUtil.dip2px(context, 50), true);
                animationDown.setDuration(200);
            }
            notion_layout.startAnimation(animationDown);
        }
    }

    /**
     * The counterpart of downNotictionLayout. It runs only while the layout is VISIBLE and uses
     * the same 50 dp DropDownAnim with the opposite flag.
     */
    public void upNotictionLayout() {
        if (notion_layout != null && notion_layout.getVisibility() == View.VISIBLE) {
            if (animationUp == null) {
                animationUp = new DropDownAnim(notion_layout, DisplayUtil.dip2px(context, 50), false);
                animationUp.setDuration(200);
            }
            notion_layout.startAnimation(animationUp);
        }
    }

    /**
     * After a login this rereads the credentials and reloads the page with the new encrypted
     * phone. The sticky event is then removed so it is not delivered again.
     */
    @Subscriber(tag = "tag_login")
    public void receiveLoginEvent(EventBusBean event) {
        userId = UserInfoUtil.init(getActivity()).getUserInfo().getUid();
        token = UserInfoUtil.init(getActivity()).getUserInfo().getUsertoken();
        phone = UserInfoUtil.init(getActivity()).getUserInfo().getPhone();
        webView.loadUrl(HttpUrlConfig.BASE_URL_TOUJIAO + "index.html?phone=" + URLEncoder.encode(RSACoder.encryptSms(phone)));
        EventBus.getDefault().removeStickyEvent(event.getClass(), "tag_login");
    }

    /**
     * Same steps as the login handler, so after a logout the page is reloaded with whatever the
     * user info now holds.
     */
    @Subscriber(tag = "tag_logout")
    public void receiveLogoutEvent(EventBusBean event) {
        userId = UserInfoUtil.init(getActivity()).getUserInfo().getUid();
        token = UserInfoUtil.init(getActivity()).getUserInfo().getUsertoken();
        phone = UserInfoUtil.init(getActivity()).getUserInfo().getPhone();
        webView.loadUrl(HttpUrlConfig.BASE_URL_TOUJIAO + "index.html?phone=" + URLEncoder.encode(RSACoder.encryptSms(phone)));
        EventBus.getDefault().removeStickyEvent(event.getClass(), "tag_logout");
    }

    // 图片轮播适配器
    class ImagePagerAdapter extends PagerAdapter {
        List<HashMap<String, String>> list = null;

        private ImagePagerAdapter(ArrayList<HashMap<String, String>> list) {
            this.list = list;
        }

        // 如果要对视图层级管理，需要重写该方法
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // 这个方法用来实例化页卡
        @Override
        public Object instantiateItem(ViewGroup container, final int index) {
            // Each page is a full-size ImageView stretched with FIT_XY. When the item has an
            // "image" key, Glide loads it under BASE_IMG_URL with a placeholder.
            ImageView image = new ImageView(context);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            HashMap<String, String> map = list.get(index);
            if (map.containsKey("image")) {
                String key = map.get("image");
                Glide.with(context).load(HttpUrlConfig.BASE_IMG_URL + key).placeholder(R.drawable.default_image).into(image);
            }
            image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // A click sends statistic type "76" with the item's "id" and "1", then passes
                    // the whole item map to jumpType.
                    if (imgList != null) {
                        final HashMap<String, String> map = imgList.get(index);
                        String id = map.get("id");
                        UserInfoUtil.init(getActivity()).getUserInfo().getUid();
                        RequestMethod.statisticNew(context, FragmentStockTab.this, UserInfoUtil.init(context).getUserInfo().getUid(), "76", "", id, "1");
                        jumpType(map);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public int getCount() {
            return imgList.size();
        }

        // 是否将显示的view与instantiateItem返回的Object相关联，一般return view == object即可。
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    // 股街提示信息适配器，每页显示两条
    class TextPagerAdapter extends PagerAdapter {
        private Context context;
        private ArrayList<StockHomeNoticeBean> list;

        public TextPagerAdapter(Context context, ArrayList<StockHomeNoticeBean> list) {
            this.list = list;
            this.context = context;
        }


        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every page rebuild on notifyDataSetChanged. A
            // half-filled last page therefore picks up its second notice when more are appended.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(context);
            LinearLayout layout = (LinearLayout) inflater.inflate(
                    R.layout.view_notion_ll, null);
            StockHomeNoticeBean bean = list.get(position * 2);
            //通过自定义的FocusedTextView设置跑马灯效果
            FocusedTextView tv1 = (FocusedTextView) layout.findViewById(R.id.notice_tv1);
            tv1.setText(bean.getContent());
            if (list.size() >= ((position + 1) * 2)) {
                StockHomeNoticeBean bean2 = list.get(position * 2 + 1);
                FocusedTextView tv2 = (FocusedTextView) layout.findViewById(R.id.notice_tv2);
                tv2.setText(bean2.getContent());
            }
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // A click needs login. It opens ActivityStockNotice and sends a statistic of
                    // type "51".
                    if (!UserInfoUtil.init(context).getIsLogin(context)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ActivityStockNotice.class);
                        startActivity(intent);
                        RequestMethod.statisticNew(context, FragmentStockTab.this, UserInfoUtil.init(context).getUserInfo().getUid(), "51", "", "", "");
                    }
                }
            });
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return list.size() % 2 == 0 ? list.size() / 2 : list.size() / 2 + 1;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Intercepts every link in the embedded page and returns true, so the WebView never navigates
     * by itself. Logged-out users are sent to login. Stock links open ActivityStockWeb with the
     * encrypted phone appended, and all other links open WebActivity with the URL unchanged.
     */
    private class MyWebviewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            //先判断本用户是否未登录，未登录直接进入登录界面
            if (!UserInfoUtil.init(context).getIsLogin(context)) {
                FragmentStockTab.this.gotoLoginActivity();
            } else {
                if (isStockUrl(url)) {
                    Intent intent = new Intent(context, ActivityStockWeb.class);
                    intent.putExtra("url", url + "?phone=" + URLEncoder.encode(RSACoder.encryptSms(phone)));
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }
            }

            return true;
        }

        /**
         * Returns false for URLs that have no host. Otherwise a URL counts as a stock URL when it
         * starts with BASE_URL_TOUJIAO and its host matches that base's host ignoring case, or
         * when its scheme is http and its host equals a fixed partner host.
         */
        private boolean isStockUrl(String url) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (host == null) {
                return false;
            }
            if (url.startsWith(HttpUrlConfig.BASE_URL_TOUJIAO)
                    && host.equalsIgnoreCase(Uri.parse(HttpUrlConfig.BASE_URL_TOUJIAO).getHost())) {
                return true;
            }
            return "http".equalsIgnoreCase(uri.getScheme()) && "invest-partner.example".equalsIgnoreCase(host);
        }

        /**
         * After each page finishes, this injects a script that hides the page's last header
         * element and the element with id span-banner. If either element is missing, the script
         * fails inside the page.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            view.loadUrl("javascript:function hideOther() {" +
                    "var headers = document.getElementsByTagName('header');var lastHeader = headers[headers.length-1];lastHeader.style.display='none';" +
                    "var span = document.getElementById('span-banner');span.style.display='none';}" +
                    "javascript:" + "hideOther();");

        }


    }

    // 排行榜适配器
    class RankPagerAdapter extends PagerAdapter {
        List<HashMap<String, Object>> totalList = null, monthList = null, weekList = null, supportList = null;

        private RankPagerAdapter(List<HashMap<String, Object>> totalList, List<HashMap<String, Object>> monthList, List<HashMap<String, Object>> weekList, List<HashMap<String, Object>> supportList) {
            this.totalList = totalList;
            this.monthList = monthList;
            this.weekList = weekList;
            this.supportList = supportList;
        }

        // 这个方法用来实例化页卡
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            List<HashMap<String, Object>> list = null;
            LayoutInflater inflater = LayoutInflater.from(context);
            LinearLayout layout = (LinearLayout) inflater.inflate(
                    R.layout.item_stock_rank_vp, null);
            TextView tv_rank_name1 = (TextView) layout.findViewById(R.id.tv_rank_name1);
            TextView tv_rank_name2 = (TextView) layout.findViewById(R.id.tv_rank_name2);
            TextView tv_rank_name3 = (TextView) layout.findViewById(R.id.tv_rank_name3);

            TextView tv_rank_num1 = (TextView) layout.findViewById(R.id.tv_rank_num1);
            TextView tv_rank_num2 = (TextView) layout.findViewById(R.id.tv_rank_num2);
            TextView tv_rank_num3 = (TextView) layout.findViewById(R.id.tv_rank_num3);

            switch (position) {
                case 0:
                    list = totalList;
                    break;
                case 1:
                    list = monthList;
                    break;
                case 2:
                    list = weekList;
                    break;
                case 3:
                    list = supportList;
                    break;

                default:
                    break;
            }
            // Up to three rows are filled, one per entry that exists. On pages 0 to 2 revenueRate
            // is parsed and shown as a percent with at most two decimals; for example, 0.1234
            // shows as 12.34% and 1.5 as 150%. On page 3 the raw value is shown as it is.
            if (list != null && list.size() != 0) {

                NumberFormat numberFormat = NumberFormat.getPercentInstance();
                numberFormat.setMaximumFractionDigits(2);

                if (list.size() >= 1) {
                    tv_rank_name1.setText(list.get(0).get("realName") + "");
                    double d1 = Double.parseDouble(list.get(0).get("revenueRate").toString());
                    tv_rank_num1.setText(position == 3 ? list.get(0).get("revenueRate").toString() : numberFormat.format(d1));
                }
                if (list.size() >= 2) {
                    tv_rank_name2.setText(list.get(1).get("realName") + "");
                    double d2 = Double.parseDouble(list.get(1).get("revenueRate").toString());
                    tv_rank_num2.setText(position == 3 ? list.get(1).get("revenueRate").toString() : numberFormat.format(d2));
                }
                if (list.size() >= 3) {
                    tv_rank_name3.setText(list.get(2).get("realName") + "");
                    double d3 = Double.parseDouble(list.get(2).get("revenueRate").toString());
                    tv_rank_num3.setText(position == 3 ? list.get(2).get("revenueRate").toString() : numberFormat.format(d3));

                }
            }
            // Tapping any page sets stock to "indexRank" and sends the join check. The page index
            // sent later comes from vp_rank's current item when the reply arrives.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (!UserInfoUtil.init(context).getIsLogin(context)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        stock = "indexRank";
                        RequestMethod.isJoinGroupAndStock(context, FragmentStockTab.this, userId, token);
                    }
                }
            });
            container.addView(layout);
            return layout;
        }

        // 如果要对视图层级管理，需要重写该方法
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Fixed at four pages to match title_str and the four rank dots.
            return 4;
        }

        // 是否将显示的view与instantiateItem返回的Object相关联，一般return view == object即可。
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }


    /**
     * Removes the pending banner and notice callbacks so their runnables do not run against a
     * destroyed view. Each handler is null-checked because it may never have been created.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (handler2 != null) {
            handler2.removeCallbacks(runnable2);
        }
        super.onDestroy();
    }
}

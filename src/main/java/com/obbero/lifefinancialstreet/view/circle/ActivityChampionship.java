/*
 * Shows the matches open for guessing under one selected game type, with a rotating group-notice
 * banner and share actions. onCreate injects the views and sets listeners, then setData reads the
 * stored user id and token and, when both are present, requests the game types. The GET_GAME_TYPES
 * reply makes the first type current, requests its match list and builds the type pop-up menu;
 * picking a menu item requests that type's list. Every server reply comes back through result,
 * dispatched by request code, and the currentType it sets is what pull-down refresh, the share URL
 * and the share texts read. A Handler runnable advances the notice pager every 7 seconds until
 * onDestroy removes it.
 */
package com.obbero.lifefinancialstreet.view.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.GameTypeBean;
import com.obbero.lifefinancialstreet.bean.GuessListBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.ActivityGuessListingAdapter;
import com.obbero.lifefinancialstreet.view.adapter.TextPagerAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.DropDownAnim;
import com.obbero.lifefinancialstreet.view.customview.GameTypePopMenu;
import com.obbero.lifefinancialstreet.view.customview.ListViewForScrollView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.customview.VerticalViewPager;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.HashMap;

/***
 * 赛事竞猜页面
 */
public class ActivityChampionship extends BaseActivity implements
        TitleBar.TitleBarClickListener, View.OnClickListener, ListItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ScrollView> {

    @ViewInject(R.id.title_bar)
    private TitleBar titleBar;
    @ViewInject(R.id.scrollView)
    private PullToRefreshScrollView scrollview;
    @ViewInject(R.id.listView)
    private ListViewForScrollView listView;
    @ViewInject(R.id.tv_game_type)
    private TextView tv_game_type;
    @ViewInject(R.id.rl_game_type)
    private RelativeLayout rl_game_type;
    @ViewInject(R.id.ll_mine_guess)
    private LinearLayout llMineGuess;
    @ViewInject(R.id.ll_guess_ranking)
    private LinearLayout llGuessRanking;
    @ViewInject(R.id.notion_layout)
    private RelativeLayout notion_layout;
    @ViewInject(R.id.notice_vp)
    private VerticalViewPager notice_vp;
    @ViewInject(R.id.close_notice_iv)
    private ImageView close_notice_iv;

    /**
     * Replaced on each successful GUESS_LISTING reply, and read by onItemClick positions, so a
     * position always refers to the list the current adapter shows.
     */
    private ArrayList<GuessListBean> list; // 竞猜列表数据
    private GameTypePopMenu popupMenu; // 游戏类型弹窗
    /**
     * Index of the pop-up menu row hidden because its type is selected; reset to 0 whenever game
     * types load.
     */
    private int currentPosition; // 当前选择游戏类型item位置
    /**
     * Only filled from the "groupId" intent extra; while it is empty no notice request is made and
     * the banner stays hidden.
     */
    private String groupId; // 群ID
    /**
     * Shared by reference with textAdapter, so result clears and refills it in place and then
     * notifies, without creating a new adapter.
     */
    private ArrayList<HashMap<String, String>> textList; // 群公告数据
    private TextPagerAdapter textAdapter;
    private Handler handler;
    private Runnable runnable;
    private Animation animationDown;
    private Animation animationUp;
    /**
     * Null until the game types arrive; rightClick and pull-down refresh do nothing useful before
     * then, and the share callbacks use it to word their messages.
     */
    private GameTypeBean currentType; // 当前选择游戏类型
    private ActivityGuessListingAdapter adapter; // 竞猜列表适配器
    private String token;
    private String userId;
    private String typeId; // 当前游戏类型ID
    /**
     * Set only when a match's details are opened, then passed to the ranking screen; stays null
     * until a detail has been opened.
     */
    private String gameId;
    /**
     * Relative path built in rightClick; each share callback puts HttpUrlConfig.BASEURL in front
     * of it.
     */
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_championship);
        // Fills every @ViewInject field, so it has to run before setListener and setData use those
        // views.
        ViewUtils.inject(this);
        MobSDK.init(this);
        setListener();
        setData(true);
    }

    /**
     * b only decides whether a wait dialog is shown before the game type request; the pager,
     * banner timer and notice request are set up either way.
     */
    private void setData(boolean b) {
        PullToRefreshViewUtils.setText(scrollview, this, PullToRefreshViewUtils.PULL_FROM_START);
        textList = new ArrayList<HashMap<String, String>>();
        textAdapter = new TextPagerAdapter(this, textList);
        notice_vp.setAdapter(textAdapter);

        // The banner starts with an empty list; the runnable copes because with 0 items it just
        // keeps selecting item 0.
        startNoticeBanner();

        UserInfoBean userInfo = UserInfoUtil.init(this).getUserInfo();
        userId = userInfo.getUid();
        token = userInfo.getUsertoken();
        // An empty id or token sends the user to login and skips the game types; the notice
        // request below still runs with these values if a groupId extra exists.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            gotoLoginActivity();
        } else {
            if (b)
                showWaitDialog();
            RequestMethod.getGameTypes(this, this, userId, token);
        }
        getGroupNotice(false);
    }

    /**
     * 获取群公告
     */
    private void getGroupNotice(boolean show) {
        // Read on each call; if the extra is missing, any earlier groupId is kept.
        if (getIntent().hasExtra("groupId"))
            groupId = getIntent().getStringExtra("groupId");
        if (!TextUtils.isEmpty(groupId)) {
            if (show)
                showWaitDialog();
            RequestMethod.groupNoticeList(this, this, userId, token, groupId);
        }
    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);
        llMineGuess.setOnClickListener(this);
        llGuessRanking.setOnClickListener(this);
        close_notice_iv.setOnClickListener(this);
        scrollview.setOnRefreshListener(this);
        rl_game_type.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_championship, menu);
        return true;
    }

    /**
     * 公告轮播
     */
    private void startNoticeBanner() {
        // Created on the main thread, so the runnable below updates the pager on the UI thread.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                int currentItem = notice_vp.getCurrentItem();
                // Wraps around: with 3 notices, item 2 goes to 0, otherwise it advances by one;
                // with 0 or 1 notices it stays on 0.
                if (currentItem + 1 >= textAdapter.getCount()) {
                    currentItem = 0;
                } else {
                    currentItem++;
                }
                notice_vp.setCurrentItem(currentItem, true);
                // Reposts itself, so rotation continues every 7000 ms until onDestroy removes the
                // callback.
                handler.postDelayed(this, 7000);
            }
        };
        handler.postDelayed(runnable, 7000);
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {
        // Nothing can be shared until a game type is known, because both the URL and the share
        // text need it.
        if (currentType == null)
            return;
        // Example: userId u1, type 3 named X gives
        // /h/pagesStore/guessList/index.html?userId=u1&typeId=3&typeName=X; the values are joined
        // without URL encoding.
        showShareDialog();
        // 设置分享的URL_h5
        shareUrl = "/h/pagesStore/guessList/index.html" + "?userId=" + userId
                + "&typeId=" + currentType.getTypeId() + "&typeName="
                + currentType.getTypeName();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_mine_guess: // 我的竞猜
                HashMap<String, String> mineGuessStat = new HashMap<>();
                // Each entry first reports a statistics event tagged with its type code, then
                // opens the target screen.
                mineGuessStat.put("type", "481");
                RequestMethod.statisticNew(this, this, mineGuessStat);
                intent = new Intent(this, ActivityMineGuess.class);
                startActivity(intent);
                break;
            case R.id.ll_guess_ranking: // 竞猜排名
                HashMap<String, String> guessRankingStat = new HashMap<>();
                guessRankingStat.put("type", "482");
                RequestMethod.statisticNew(this, this, guessRankingStat);
                intent = new Intent(this, ActivityGuessRanking.class);
                // Carries the last match opened in onItemClick, or null if none has been opened.
                intent.putExtra("gameId", gameId); // 当前比赛ID
                startActivity(intent);
                break;
            case R.id.close_notice_iv: // 关闭 公告
                upNotictionLayout();
                break;
            case R.id.rl_game_type: // 当前游戏类型
                // The menu exists only after the game types have loaded successfully; before that
                // a tap does nothing.
                if (popupMenu != null)
                    popupMenu.showLocation(R.id.rl_game_type);
                break;
        }
    }

    /** 群公告下滑动画 */
    public void downNotictionLayout() {
        // Plays only while the layout is GONE, so repeated notice replies do not replay the drop;
        // the 50dp, 200 ms animation is built once and reused.
        if (notion_layout != null
                && notion_layout.getVisibility() == View.GONE) {
            if (animationDown == null) {
                animationDown = (new DropDownAnim(notion_layout,
                        DisplayUtil.dip2px(this, 50), true));
                animationDown.setDuration(200);
            }
            notion_layout.startAnimation(animationDown);
        }
    }

    /** 群公告上滑动画 */
    public void upNotictionLayout() {
        // Plays only while the layout is VISIBLE; the collapse animation is built once and reused,
        // like the expand one.
        if (notion_layout != null
                && notion_layout.getVisibility() == View.VISIBLE) {
            if (animationUp == null) {
                animationUp = (new DropDownAnim(notion_layout,
                        DisplayUtil.dip2px(this, 50), false));
                animationUp.setDuration(200);
            }
            notion_layout.startAnimation(animationUp);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the self-reposting runnable would keep running after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void result(String result, boolean isSuccess, int requestCode) {
        super.result(result, isSuccess, requestCode);
        // Any reply ends the pull-to-refresh spinner, including notice and game type replies.
        if (scrollview != null && scrollview.isRefreshing())
            scrollview.onRefreshComplete();
        Bundle bundle;
        switch (requestCode) {
            case HttpStaticApi.GROUP_NOTICE_LIST: // 群公告列表
                bundle = ParserUtil.parserGroupNoticeList(result);
                if (isSuccess) {
                    ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) bundle
                            .getSerializable("data");
                    // An empty notice list leaves the banner hidden and the previous entries
                    // untouched.
                    if (list == null || list.size() == 0)
                        return;
                    downNotictionLayout();
                    textList.clear();
                    textList.addAll(list);
                    textAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.makeShortText(this,
                            bundle.getString("message"));
                }
                break;
            case HttpStaticApi.GUESS_LISTING: // 比赛列表
                bundle = ParserUtil.parserGuessListing(result);
                if (isSuccess) {
                    list = (ArrayList<GuessListBean>) bundle
                            .getSerializable("data");
                    // Successful data replaces the whole adapter; null data keeps the list already
                    // on screen.
                    if (null != list) {
                        adapter = new ActivityGuessListingAdapter(this, list,
                                this);
                        listView.setAdapter(adapter);
                    }
                } else {
                    ToastUtil.makeShortText(this,
                            bundle.getString("message"));
                    // On failure the rows are cleared, so matches of a previous type do not stay
                    // under the new type label; a non-null list means its adapter was created with
                    // it.
                    if (null != list) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case HttpStaticApi.GET_GAME_TYPES: // 请求游戏类型列表
                bundle = ParserUtil.parserGameTypes(result);
                if (isSuccess) {
                    final ArrayList<GameTypeBean> gameTypeList = (ArrayList<GameTypeBean>) bundle
                            .getSerializable("data");
                    // The first type becomes current by default, and its match list is requested
                    // immediately.
                    tv_game_type.setText(gameTypeList.get(0).getTypeName());
                    currentType = gameTypeList.get(0);
                    currentPosition = 0;
                    RequestMethod.guessListing(this, this, userId, token, ""
                            + gameTypeList.get(0).getTypeId());
                    // Built once; later game type replies do not rebuild it, and the click handler
                    // keeps the gameTypeList from this first reply.
                    if (popupMenu == null) {
                        popupMenu = new GameTypePopMenu(this, gameTypeList);
                        // The selected type's row is hidden, so the menu offers only the other
                        // types.
                        popupMenu.getChild(0).setVisibility(View.GONE); // 第一个需要隐藏
                        popupMenu
                                .setOnItemClickListener(new GameTypePopMenu.OnItemClickListener() {
                                    @Override
                                    public void onClick(int item) {
                                        // Shows the previously selected row again before hiding
                                        // the new one, so the selected type is never listed.
                                        popupMenu.getChild(currentPosition)
                                                .setVisibility(View.VISIBLE);
                                        currentPosition = item;
                                        currentType = gameTypeList.get(item);
                                        tv_game_type.setText(currentType
                                                .getTypeName());
                                        popupMenu.getChild(item).setVisibility(
                                                View.GONE);
                                        showWaitDialog();
                                        RequestMethod.guessListing(
                                                ActivityChampionship.this,
                                                ActivityChampionship.this,
                                                userId, token, ""
                                                        + currentType
                                                                .getTypeId());
                                    }
                                });
                    }
                } else { // 失败
                    ToastUtil.makeShortText(this,
                            bundle.getString("message"));
                }
                break;
        }
    }

    @Override
    public void onItemClick2(int position, int what, int rightOrWrong) {

    }

    @Override
    protected void share(boolean b) {

    }

    @Override
    public void onItemClick(int position, int what) {
        switch (what) {
            case 1: // 查看详情
                // Remembered so that the ranking screen later receives the last match opened here.
                gameId = list.get(position).getGameId();
                Intent intent = new Intent(this, ActivityGameDetail.class);
                intent.putExtra("gameId", gameId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void weibo() {
        // A typeId of -1 uses the generic text without a type name, while other types prefix their
        // name; the link is the base URL plus the path built in rightClick.
        String shareLink = HttpUrlConfig.BASEURL + shareUrl;
        // Copies the launcher icon to storage to get a file path for the share image.
        String imagePath = ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher);
        String content = "";
        if (currentType.getTypeId() == -1)
            content = "赛事激战正酣，竞猜看球才有乐趣，快来参与吧！ 【Life金融街】";
        else
            content = currentType.getTypeName()
                    + "比赛激战正酣，竞猜看球才有乐趣，快来参与吧！ 【Life金融街】";
        shareWeibo(content, shareLink, null, imagePath);
    }

    @Override
    public void weixinFriend() {
        String shareLink = HttpUrlConfig.BASEURL + shareUrl;
        String imagePath = ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher);
        String content = "";
        if (currentType.getTypeId() == -1)
            content = "赛事激战正酣，竞猜看球才有乐趣，快来参与吧！";
        else
            content = currentType.getTypeName() + "比赛激战正酣，竞猜看球才有乐趣，快来参与吧！";
        shareWeixinFriend("Life金融街", content, shareLink, "", imagePath);
    }

    @Override
    public void weixinFriendCircle() {
        String shareLink = HttpUrlConfig.BASEURL + shareUrl;
        String imagePath = ImageUtils.copyResPNGToSD(this, R.drawable.ic_launcher);
        String content = "";
        if (currentType.getTypeId() == -1)
            content = "赛事激战正酣，竞猜看球才有乐趣，快来参与吧！【Life金融街】";
        else
            content = currentType.getTypeName()
                    + "比赛激战正酣，竞猜看球才有乐趣，快来参与吧！【Life金融街】";
        shareWeixinFriendCircle(content, "Life金融街", shareLink, "",
                imagePath);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        PullToRefreshViewUtils.setDataTime(ActivityChampionship.this,
                scrollview);
        // Reloads the current type's list; without a type no request is made, so the spinner is
        // ended here because no reply will arrive.
        if (currentType != null) {
            RequestMethod.guessListing(this, this, userId, token,
                    "" + currentType.getTypeId());
        } else {
            if (scrollview != null && scrollview.isRefreshing())
                scrollview.onRefreshComplete();
        }
    }

    /**
     * No action; setData configures this view to pull from the start only.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }
}

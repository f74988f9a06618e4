/*
 * Shows a pull-to-refresh, paged list of reward entries below two header views: an image banner
 * that advances on its own, and a bar with filter, create and mine buttons. A pinned copy of that
 * bar appears once the list scrolls past the headers. getData sends two requests, one for a list
 * page and one for the banner, and every answer returns to result keyed by its request code.
 * pageIndex and isReflush decide whether a page replaces or extends list. Creating or opening a
 * reward first asks the server about stock-contest membership; jumpType and rewardBean carry the
 * user's choice through that answer to the next screen, request or dialog.
 */
package com.obbero.lifefinancialstreet.view.stock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.RewardBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.ActivityRewardHomeAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.MyInputDialog;
import com.obbero.lifefinancialstreet.view.customview.RewardSelectPopupWindow;
import com.obbero.lifefinancialstreet.view.customview.StockDialog;
import com.obbero.lifefinancialstreet.view.life.WebActivity;
import com.obbero.lifefinancialstreet.view.login.ActivityUserAgreement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity itself is the refresh, click, scroll and item-click listener, and the HTTP callback
 * target passed to every RequestMethod call, so all of these events end in the methods below.
 */
public class ActivityRewardHome extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener
{
    private ImageView left_iv;
    private ImageView right_iv;
    private TextView right_tv;
    private TextView tv_reward_create_stop;
    private TextView tv_reward_mine_stop;
    private LinearLayout layout_reward_home_select_stop;
    private LinearLayout ll_reward_home_stop;
    private PullToRefreshListView lv;
    private ActivityRewardHomeAdapter adapter;
    /**
     * 1-based page number sent with each list request. It is reset to 1 on pull-down and on
     * resume, incremented on pull-up, and stepped back in result when a later page fails.
     */
    public int pageIndex = 1;
    /**
     * true makes the next list answer replace list; false appends to it.
     */
    public boolean isReflush = true;
    /**
     * Sent unchanged with every list request, together with peopleFull; both start empty.
     */
    public String isOpen = "";// 是否公开
    public String peopleFull = "";// 是否人满
    /**
     * The same instance is handed to the adapter and only mutated in place, so
     * notifyDataSetChanged is enough for the list to show changes.
     */
    private ArrayList<RewardBean> list;
    private RewardSelectPopupWindow popupWindow;
    private String userId;
    private String token;
    private String version;
    /**
     * Rows per page, sent as a string next to pageIndex.
     */
    private int pageSize = 20;

    // 界面头部控件
    private LinearLayout layoutIndicator;
    private TextView tv_reward_mine;
    private TextView tv_reward_create;
    private LinearLayout layout_reward_home_select;
    private UserInfoBean userInfo;
    private ViewPager viewpager;
    private ImagePagerAdapter pagerAdapter;
    private Handler handler;
    private Runnable runnable;
    private ArrayList<HashMap<String, String>> imgList;
    /**
     * One flag per banner position. It stays null until the first non-empty banner answer, and
     * until then onPageSelected returns before touching it.
     */
    private boolean[] bannerViewed = null;
    /**
     * The same delay is used between automatic advances and again after a finger lifts off the
     * pager.
     */
    int postDelayTime = 4000;// 首页banner延时
    String[] selectStr = new String[2];

    /**
     * Builds the rule page address by appending shareUrl to the base URL. shareUrl is an instance
     * field with an initializer, so it is already set here even though it is declared further
     * down.
     */
    private void gotoWebActivity()
    {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", HttpUrlConfig.BASEURL + shareUrl);
        intent.putExtra("originalUrl", HttpUrlConfig.BASEURL);
        intent.putExtra("canShare", false);
        intent.putExtra("title", "赏金令规则说明");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_home);

        // Cached once for the names and avatar passed to the detail screen and for the uid read in
        // the banner listener; getData reads user info again on every call.
        userInfo = UserInfoUtil.init(this).getUserInfo();

        // initView must run first because setListener and setData dereference the view fields it
        // fills; setData then creates the adapters and starts the first load.
        initView();
        setListener();
        setData();
    }

    private StockDialog stockDialog;

    private void initView()
    {
        left_iv = (ImageView) findViewById(R.id.left_iv);
        right_iv = (ImageView) findViewById(R.id.right_iv);
        right_tv = (TextView) findViewById(R.id.right_tv);
        lv = (PullToRefreshListView) findViewById(R.id.listView1);
        ll_reward_home_stop = (LinearLayout) findViewById(R.id.ll_reward_home_stop);
        tv_reward_mine = (TextView) findViewById(R.id.tv_reward_mine);
        tv_reward_create = (TextView) findViewById(R.id.tv_reward_create);
        layout_reward_home_select = (LinearLayout) findViewById(R.id.layout_reward_home_select);
        // BOTH enables pull-down, handled by onPullDownToRefresh, and pull-up, handled by
        // onPullUpToRefresh.
        PullToRefreshViewUtils.setText(lv, this, PullToRefreshViewUtils.BOTH);// 设置刷新样式
        LayoutInflater inflater = LayoutInflater.from(this);
        View headerView = inflater.inflate(R.layout.activity_reward_home_header,
                null);
        layoutIndicator = (LinearLayout) headerView
                .findViewById(R.id.layout_indicator);
        viewpager = (ViewPager) headerView.findViewById(R.id.viewpager);
        // The pager is scaled against the screen width with a 2.5 factor through DisplayUtil.
        DisplayUtil.setViewScale(viewpager, DisplayUtil.getScreenWidth(this), 2.5f);
        // This header repeats the bar with the same view ids as the pinned bar in the activity
        // layout. Its views must be looked up through headerView_stop, because the findViewById
        // calls above resolve to the activity-layout copies.
        View headerView_stop = inflater.inflate(R.layout.activity_reward_home_header_stop,
                null);
        tv_reward_mine_stop = (TextView) headerView_stop
                .findViewById(R.id.tv_reward_mine);
        tv_reward_create_stop = (TextView) headerView_stop
                .findViewById(R.id.tv_reward_create);

        layout_reward_home_select_stop = (LinearLayout) headerView_stop
                .findViewById(R.id.layout_reward_home_select_stop);
        ListView listView = lv.getRefreshableView();
        // Two headers now sit ahead of the data rows; onItemClick skips them through the adapter's
        // header count, and onScroll uses the first visible row index to tell when they are gone.
        listView.addHeaderView(headerView);
        listView.addHeaderView(headerView_stop);
        listView.setOnItemClickListener(this);

    }

    private void setListener()
    {
        // Scroll events drive the pinned bar's visibility in onScroll.
        lv.setOnScrollListener(this);
        lv.setOnRefreshListener(this);
        right_iv.setOnClickListener(this);
        right_tv.setOnClickListener(this);
        left_iv.setOnClickListener(this);
        // Each button and its header copy share an id, so one onClick case serves both; the two
        // filter layouts have different ids and are handled by two cases with the same action.
        tv_reward_create.setOnClickListener(this);
        tv_reward_mine.setOnClickListener(this);
        tv_reward_create_stop.setOnClickListener(this);
        tv_reward_mine_stop.setOnClickListener(this);
        layout_reward_home_select_stop.setOnClickListener(this);
        layout_reward_home_select.setOnClickListener(this);
    }

    private void setData()
    {

        list = new ArrayList<>();
        adapter = new ActivityRewardHomeAdapter(this, list, true);
        lv.setAdapter(adapter);
        imgList = new ArrayList<>();
        // The adapter keeps imgList, but getCount reads the outer imgList field; both are the same
        // object, so clearing and refilling it in result updates the pager.
        pagerAdapter = new ImagePagerAdapter(imgList);
        viewpager.setAdapter(pagerAdapter);
        // Pauses auto-advance while a finger drags and restarts the full delay when it lifts.
        // removeCallbacks before postDelayed keeps only one pending advance, so the banner does
        // not speed up. handler is assigned in startBanner, which runs before any touch can
        // arrive. Returning false lets the ViewPager still handle the swipe.
        viewpager.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if ((event.getAction() != MotionEvent.ACTION_DOWN))
                    if (event.getAction() == MotionEvent.ACTION_UP)
                    {
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, postDelayTime);// 添加定时器
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE)
                    {
                        handler.removeCallbacks(runnable);
                    }
                return false;
            }
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                // Moves the highlighted dot; fixIndicator skips missing dots, so fewer dots than
                // pages is tolerated.
                fixIndicator(imgList, position);

                // 记录已浏览的banner
                if (bannerViewed == null)
                    return;
                // Each position is marked only the first time it is selected. bannerViewed is at
                // least as long as the last banner list, so the index fits.
                if (!bannerViewed[position])
                {
                    bannerViewed[position] = true;
                    String id = imgList.get(position).get("indexSetId");
                    String uid = userInfo.getUid();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {

            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {

            }
        });
        // Started before any banner data exists. With zero pages the runnable computes 0 + 1 < 0
        // as false and selects page 0, then keeps rescheduling.
        startBanner();
        getData(true);

    }

    /**
     * The Handler is created on the main thread here, so the runnable runs on the UI thread and
     * may touch the pager. Each run picks the next page and wraps at the end: with 3 pages and
     * current item 2, 3 < 3 is false, so it returns to 0. It then reposts itself, and the loop
     * stops only when onDestroy removes it.
     */
    private void startBanner()
    {
        handler = new Handler();
        runnable = new Runnable()
        {
            @Override
            public void run()
            {
                int position;
                int currentItem = viewpager.getCurrentItem();
                int pagerSize = pagerAdapter.getCount();
                if (currentItem + 1 < pagerSize)
                {
                    position = currentItem + 1;
                } else
                {
                    position = 0;
                }
                viewpager.setCurrentItem(position, true);
                handler.postDelayed(this, postDelayTime);
            }
        };
        handler.postDelayed(runnable, postDelayTime);// 添加定时器
    }

    /**
     * Rebuilds one dot per banner item with the first one highlighted. A null list leaves the old
     * dots in place, while an empty list clears them.
     */
    private void initIndicator(ArrayList<HashMap<String, String>> list)
    {
        if (list != null)
        {
            layoutIndicator.removeAllViews();
            for (int i = 0; i < list.size(); i++)
            {
                ImageView imageView = new ImageView(this);
                imageView.setPadding(5, 5, 5, 5);
                if (i == 0)
                {
                    imageView.setImageResource(R.drawable.selected);
                } else
                {
                    imageView.setImageResource(R.drawable.select);
                }
                layoutIndicator.addView(imageView);
            }
        }
    }

    /**
     * Highlights only the dot at selected and resets the others, walking the data list's size and
     * skipping indexes that have no dot view.
     */
    private void fixIndicator(ArrayList<HashMap<String, String>> list, int selected)
    {
        if (list != null)
        {
            for (int i = 0; i < list.size(); i++)
            {
                ImageView imageView = (ImageView) layoutIndicator.getChildAt(i);
                if (imageView != null)
                {
                    if (i == selected)
                    {
                        imageView.setImageResource(R.drawable.selected);
                    } else
                    {
                        imageView.setImageResource(R.drawable.select);
                    }
                }
            }
        }
    }

    /**
     * Reads uid, token and version again on each call, so a login change is picked up, and keeps
     * uid and token in fields used by the later membership and status requests. A groupId extra in
     * the launch intent overwrites the field here.
     */
    public void getData(boolean isDialog)
    {
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        version = Utils.getVersionName(this);
        if (getIntent().hasExtra("groupId"))
        {
            groupId = getIntent().getStringExtra("groupId");
        }
        if (isDialog)
        {
            // result dismisses the wait dialog on the first answer to arrive, whichever of the two
            // requests it belongs to.
            showWaitDialog();
        }

        // 请求赏金令列表和banner
        RequestMethod.rewardHomeList(this, this, userId, token, isOpen,
                peopleFull, pageIndex + "", pageSize + "");
        // The banner is requested with every load, including pull-up pages, so the banner is
        // rebuilt each time.
        RequestMethod.lfIndexSet(this, this, "100", "");

    }

    /**
     * Created on first use and reused afterwards; showLocation gets the id of the bar that was
     * tapped, the header copy or the pinned one.
     */
    private void showPopupWindow(View view)
    {
        if (popupWindow == null)
        {
            popupWindow = new RewardSelectPopupWindow(this);
        }
        popupWindow.showLocation(view.getId());

    }

    /**
     * Pull-down starts over at page 1 in replace mode.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        isReflush = true;
        pageIndex = 1;
        // 刷新界面更新时间的显示
        PullToRefreshViewUtils.setDataTime(this, lv);
        getData(false);

    }

    /**
     * The page number is raised before the request. If that page fails, result steps it back: page
     * 3 failing returns pageIndex to 2, so the next pull-up asks for 3 again.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        isReflush = false;
        pageIndex++;
        // 刷新界面更新时间的显示
        PullToRefreshViewUtils.setDataTime(this, lv);
        getData(false);

    }

    /**
     * Relative path of the rule page, joined to HttpUrlConfig.BASEURL in gotoWebActivity.
     */
    private String shareUrl = "free/stockReward/stockRewardHelp.html";

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.layout_reward_home_select:
                // 筛选
                showPopupWindow(v);
                break;
            case R.id.layout_reward_home_select_stop:
                // 筛选
                showPopupWindow(v);
                break;
            case R.id.left_iv:
                // 返回
                finish();
                break;
            case R.id.right_iv:
            case R.id.right_tv:
                // 规则
                gotoWebActivity();
                break;
            // Create does not navigate directly. It sends the membership check, and the
            // IS_JOIN_GROUP_AND_STOCK branch of result reads jumpType, set to CREATE here, to pick
            // the next step.
            case R.id.tv_reward_create:
                // 创建赏金令
                showWaitDialog();
                RequestMethod.isJoinGroupAndStock(this, this, userId, token);
                jumpType = CREATE;

                RequestMethod.statisticNew(this, this, UserInfoUtil
                        .init(this).getUserInfo().getUid(), "532", "", "", "");

                break;
            // Opens the user's own reward screen with no membership check.
            case R.id.tv_reward_mine:
                // 赏金令组
                startActivity(new Intent(this, ActivityRewardMine.class));


                RequestMethod.statisticNew(this, this, UserInfoUtil
                        .init(this).getUserInfo().getUid(), "531", "", "", "");

                break;
            default:
                break;
        }
    }

    private static final int CREATE = 1;
    private static final int JOIN = 2;
    /**
     * Set to CREATE or JOIN just before the membership request; at its default of 0, neither
     * navigation branch in result or in the stock dialog runs.
     */
    private int jumpType;

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Removes the pending banner advance; otherwise the self-posting runnable would keep
        // rescheduling after the activity is gone.
        handler.removeCallbacks(runnable);
    }

    private String groupId;

    @Override
    public void result(String response, boolean success, int what)
    {
        // Every answer first closes the wait dialog and ends any refresh animation, then is
        // dispatched on what. Each branch parses the response before checking success, so the
        // failure message can be read from the bundle.
        super.result(response, success, what);
        dismissWaitDialog();
        if (lv != null && lv.isRefreshing())
            lv.onRefreshComplete();
        Bundle bundle;
        switch (what)
        {
            case HttpStaticApi.REWARD_HOME_LIST:
                // 赏金令列表
                bundle = ParserUtil.parserRewardHomeList(response);
                if (success)
                {
                    @SuppressWarnings("unchecked")
                    ArrayList<RewardBean> tempList = (ArrayList<RewardBean>) bundle
                            .getSerializable("data");
                    // A null page leaves the list untouched. An empty page in replace mode clears
                    // the list, and an empty page in append mode leaves pageIndex advanced.
                    if (tempList != null)
                    {
                        if (isReflush)
                        {
                            list.clear();
                            list.addAll(tempList);
                        } else
                        {
                            list.addAll(tempList);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else
                {
                    if (!isReflush && pageIndex > 1)
                        pageIndex--;
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.REWARD_STATUS:
                // 赏金令状态
                bundle = ParserUtil.parserRewardStatus(response);
                if (success)
                {
                    // The answer is checked in order: status 3 means cancelled and stops here;
                    // then not joined with isOpen non-zero opens the password dialog; then isJoin
                    // picks detail or outline. For example, isOpen 1 and isJoin 0 leads to the
                    // password dialog, and isOpen 0 and isJoin 0 leads to the outline.
                    RewardBean bean = (RewardBean) bundle
                            .getSerializable("data");
                    int status = bean.getStatus();
                    int isJoin = bean.getIsJoin();
                    // This local shadows the isOpen filter field only inside this case.
                    int isOpen = bean.getIsOpen();
                    if (status == 3)
                    {
                        ToastUtil.makeLongText(this, "此赏金令已取消！");
                        return;
                    }
                    // 未加入且需要密码时先输入密码
                    if (isOpen != 0 && isJoin == 0)
                    {
                        showInputDialog();
                        return;
                    }
                    if (isJoin == 1)
                    {// 加过
                        // Ids for the detail screen come from rewardBean, the tapped list item,
                        // not from the status answer; emId is passed both as userId and as
                        // groupId.
                        Intent intent = new Intent(this, ActivityRewardDetail.class);
                        intent.putExtra("rewardId", rewardBean.getRewardId());
                        intent.putExtra("userId", rewardBean.getEmId());
                        intent.putExtra("memberName", "");
                        intent.putExtra("myNickName", userInfo.getRealName());
                        intent.putExtra("myAvatarURLPath", userInfo.getImg());
                        intent.putExtra("groupNickName", "");
                        intent.putExtra("groupAvatarURLPath", "");
                        intent.putExtra("groupId", rewardBean.getEmId());
                        intent.putExtra("chatType", 2);
                        startActivity(intent);
                    } else
                    {// 没加过
                        Intent intent = new Intent(this, ActivityRewardOutline.class);
                        intent.putExtra("rewardId", rewardBean.getRewardId());
                        startActivity(intent);
                    }
                } else
                {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.IS_JOIN_GROUP_AND_STOCK:
                // 是否加入选手群和股票
                bundle = ParserUtil.parserIsJoinGroupAndStock(response);
                // groupId is replaced by the server's value. Only isJoinStock equal to "1"
                // continues; any other value opens the stock dialog, which has its own way
                // forward.
                if (success)
                {
                    String isJoinStock = bundle.getString("isJoinStock");
                    groupId = bundle.getString("groupId");
                    if (isJoinStock.equals("1"))
                    {
                        if (jumpType == CREATE)
                        {
                            Intent intent = new Intent(this, ActivityNewReward.class);
                            intent.putExtra("TYPE", -1);
                            startActivity(intent);
                        } else if (jumpType == JOIN && rewardBean != null)
                        {
                            // A new wait dialog is shown because result already dismissed the one
                            // opened for the membership check; the status answer comes back to the
                            // REWARD_STATUS branch.
                            showWaitDialog();
                            RequestMethod.rewardStatus(this, this, userId, token, rewardBean.getRewardId() + "");
                        }
                    } else
                    {
                        showStockDialog();
                    }
                } else
                {
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            case HttpStaticApi.HTTP_LFINDEXSET:
                // banner
                bundle = ParserUtil.parserLfIndexSet(response);
                if (success)
                {
                    @SuppressWarnings("unchecked")
                    ArrayList<HashMap<String, String>> temp = (ArrayList<HashMap<String, String>>) bundle
                            .getSerializable("data");
                    // The indicator is rebuilt before the emptiness check, so an empty banner
                    // clears the dots as well as hiding the pager, while a null banner hides the
                    // pager but keeps the old dots.
                    initIndicator(temp);// 标识

                    if (temp == null || temp.size() == 0)
                    {
                        viewpager.setVisibility(View.GONE);
                        return;
                    } else
                    {
                        viewpager.setVisibility(View.VISIBLE);
                    }

                    // The array is replaced only when it is too short, so it never shrinks and the
                    // flags set before a reload are kept.
                    if (bannerViewed == null || bannerViewed.length < temp.size())
                    {
                        bannerViewed = new boolean[temp.size()];
                    }
                    imgList.clear();
                    imgList.addAll(temp);// 填充
                    pagerAdapter.notifyDataSetChanged();
                }

                break;

            default:
                break;
        }
    }

    /**
     * The dialog and its listener are built once and reused. ok reads jumpType and rewardBean when
     * it is tapped, so a later create or join gets the current values. ok sends queryAccountId and
     * then continues at once without waiting for its answer.
     */
    private void showStockDialog()
    {

        if (stockDialog == null)
        {
            stockDialog = new StockDialog(this, R.style.MyDialogStyle);
            stockDialog
                    .setItemClickListener(new StockDialog.StockDialogItemClickListener()
                    {
                        private Intent intent;

                        @Override
                        public void ok()
                        {
                            RequestMethod.queryAccountId(
                                    ActivityRewardHome.this,
                                    ActivityRewardHome.this, userId, token);
                            if (jumpType == CREATE)
                            {
                                intent = new Intent(
                                        ActivityRewardHome.this,
                                        ActivityNewReward.class);
                                intent.putExtra("TYPE", -1);
                                startActivity(intent);
                            } else if (jumpType == JOIN)
                            {
                                RequestMethod.rewardStatus(ActivityRewardHome.this,
                                        ActivityRewardHome.this, userId, token, rewardBean.getRewardId() + "");
                            }

                        }

                        @Override
                        public void agreement()
                        {
                            intent = new Intent(
                                    ActivityRewardHome.this,
                                    ActivityUserAgreement.class);
                            // Opens the agreement screen with the type value "15" and a title.
                            intent.putExtra("type", "15");
                            intent.putExtra("title", "金融街模拟股票大赛规则");
                            startActivity(intent);
                        }

                        @Override
                        public void cancel()
                        {
                        }
                    });
            stockDialog.show();
        } else
        {
            stockDialog.show();
        }
    }

    /**
     * Builds a full-size ImageView per page on demand and loads the map's "image" address; a map
     * without that key leaves the page blank. The click handler looks up imgList at click time
     * with the captured position, so it reads whatever list is current when the tap happens.
     */
    class ImagePagerAdapter extends PagerAdapter
    {
        List<HashMap<String, String>> list = null;

        private ImagePagerAdapter(ArrayList<HashMap<String, String>> list)
        {
            this.list = list;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position)
        {
            ImageView img = new ImageView(ActivityRewardHome.this);
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            HashMap<String, String> map = list.get(position);
            if (map.containsKey("image"))
            {
                String path = map.get("image");
                ImageUtils.setImage(path, img);
            }
            img.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (imgList != null)
                    {
                        HashMap<String, String> map = imgList.get(position);
                        jumpType(map);
                    }
                }
            });
            container.addView(img);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // instantiateItem returns the view itself as the page key, so it can be removed
            // directly here, and isViewFromObject can compare by identity.
            container.removeView((View) object);
        }

        @Override
        public int getCount()
        {
            return imgList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            return arg0 == arg1;
        }
    }

    public static final int REQUESTCODE_CREATE_SUCCEESS = 1;

    // 输入密码对话框
    private void showInputDialog()
    {
        // Created anew each time, unlike the stock dialog. The typed text is compared with
        // rewardBean's password: a match opens detail or outline according to rewardBean's isJoin,
        // the same split as the status branch in result, and a mismatch only shows a toast.
        final MyInputDialog inputDialog = new MyInputDialog(
                ActivityRewardHome.this, R.style.MyDialog, 1);
        inputDialog.setItemClickListener(new MyInputDialog.ItemClickListener()
        {

            @Override
            public void ok()
            {
                String input = inputDialog.getInput();
                if (input.equals(rewardBean.getPassword()))
                {
                    if (rewardBean.getIsJoin() == 1)
                    {// 加过
                        startActivity(
                                new Intent(ActivityRewardHome.this, ActivityRewardDetail.class)
                                        .putExtra("rewardId", rewardBean.getRewardId())
                                        .putExtra("userId", rewardBean.getEmId())
                                        .putExtra("memberName", "")
                                        .putExtra("myNickName", userInfo.getRealName())
                                        .putExtra("myAvatarURLPath", userInfo.getImg())
                                        .putExtra("groupNickName", "")
                                        .putExtra("groupAvatarURLPath", "")
                                        .putExtra("groupId", rewardBean.getEmId())
                                        .putExtra("chatType", 2));
                    } else
                    {// 没加过
                        Intent intent = new Intent(ActivityRewardHome.this, ActivityRewardOutline.class);
                        intent.putExtra("rewardId", rewardBean.getRewardId());
                        startActivity(intent);
                    }
                } else
                {
                    ToastUtil.makeShortText(ActivityRewardHome.this, getString(R.string.reward_pw_error_prompt));
                }
            }

            @Override
            public void cancel()
            {

            }
        });
        inputDialog.show();
    }

    @Override
    public void onResume()
    {
        // onResume also runs right after onCreate, so a fresh launch reaches getData from both
        // setData and here. Coming back from another screen reloads page 1 in replace mode, which
        // drops any further pages that were loaded.
        super.onResume();
        pageIndex = 1;
        isReflush = true;
        getData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == -1)
        {
            pageIndex = 1;
            isReflush = true;
            getData(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // When the first visible row index reaches 2 the pinned bar is shown, and at 1 or below it
        // is hidden. Checking the current visibility first avoids calling setVisibility on every
        // scroll event.
        if (firstVisibleItem >= 2 && ll_reward_home_stop.getVisibility() == View.GONE)
        {
            ll_reward_home_stop.setVisibility(View.VISIBLE);
        } else if (firstVisibleItem <= 1 && ll_reward_home_stop.getVisibility() == View.VISIBLE)
        {
            ll_reward_home_stop.setVisibility(View.GONE);
        }
    }

    /**
     * The last tapped list item, read later by the status request, the status answer, the stock
     * dialog and the password dialog.
     */
    private RewardBean rewardBean;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // addHeaderView makes the ListView wrap its adapter in a HeaderViewListAdapter, so the
        // cast holds. Taps on header positions are ignored, and getItem on the wrapper already
        // accounts for the header offset.
        if (position < ((HeaderViewListAdapter) parent.getAdapter()).getHeadersCount())
        {
            return;
        }
        rewardBean = (RewardBean) parent.getAdapter().getItem(position);
        showWaitDialog();
        // Joining follows the same membership check as creating; jumpType JOIN makes the answer
        // lead to a status request for rewardBean.
        RequestMethod.isJoinGroupAndStock(this, this, userId, token);
        jumpType = JOIN;
    }
}

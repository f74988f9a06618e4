/*
 * Shows a list of corporations under a banner carousel for one of two modules, chosen by the
 * titleType extra ("1" or "2"). onCreate reads the extras, builds the list and its header, sends
 * the corp-list, banner and statistics requests, and starts a Handler loop that advances the
 * banner every postDelayTime ms. Replies arrive in result, keyed by method code. Banner entries
 * with an image feed the pager and dots, corp entries feed the list, and a membership reply
 * chooses the next screen. The upList field is shared by pages, dots and tap logging, so its
 * indices must match page positions.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.BannerDataType;
import com.obbero.lifefinancialstreet.bean.IndexBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.ActivityCoffeeDrinksAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityGroupDetail;
import com.obbero.lifefinancialstreet.view.customview.HackyViewPager;
import com.obbero.lifefinancialstreet.view.customview.StockDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.login.ActivityUserAgreement;
import com.obbero.lifefinancialstreet.view.stock.ActivityMyStock;
import com.obbero.lifefinancialstreet.view.stock.ActivityStockRanking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 咖啡酒吧、营养午餐
 */
public class ActivityCoffeeDrinks extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, ListItemClickListener {

    private TitleBar titleBar;
    private PullToRefreshListView listview;
    private List<IndexBean.Corp> list;
    private ActivityCoffeeDrinksAdapter adapter;
    private View header_view;    //listview头布局
    private ImagePagerAdapter pagerAdapter;

    /**
     * Banner entries, each with a non-empty "image" value, in page order. Index i is page i and
     * dot i.
     */
    private List<HashMap<String, String>> upList;
    private HackyViewPager viewpager;
    private LinearLayout layoutIndicator;   //幻灯轮播小圆点
    private UserInfoBean userInfo;
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Set by pull-down. While true, each CORP_LIST reply replaces the list instead of appending to
     * it.
     */
    private boolean flag;
    private StockDialog stockDialog;
    /**
     * These fields are filled from the membership reply and read when choosing the next screen.
     * The value "stockhome" in stock selects ActivityMyStock and "stockranklist" selects
     * ActivityStockRanking.
     */
    private String isJoinStock;
    private String isJoinGroup;
    private String groupId;
    private String stock;
    /**
     * Created in startBanner. The pager touch listener also uses it, and it can only fire after
     * setUpData has called startBanner.
     */
    private Handler handler;
    private Runnable runnable;
    //轮播时间间隔
    private int postDelayTime = 4000;
    private BannerDataType bdt = null;
    private String moduleId;

    private String titleType;

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // userInfo must be loaded before setData sends its uid. initView must run before setData
        // and setUpData, because they read titleType, moduleId, listview and viewpager, which it
        // sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coffee_drinks);
        userInfo = UserInfoUtil.init(this).getUserInfo();
        initView();
        setData();
        setUpData();
        setListener();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent.hasExtra("titleType")) {
            titleType = intent.getStringExtra("titleType");
        }
        if (intent.hasExtra("moduleId")) {
            moduleId = intent.getStringExtra("moduleId");
        }
        // "1" selects LUNCH and "2" selects COFFEE. Any other value leaves bdt null.
        if (titleType.equals("1")) {
            bdt = BannerDataType.LUNCH;
        } else if (titleType.equals("2")) {
            bdt = BannerDataType.COFFEE;
        }
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
        }
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle_text(title);
        listview = (PullToRefreshListView) findViewById(R.id.listView1);
        PullToRefreshViewUtils.setText(listview, this, PullToRefreshViewUtils.BOTH);
        header_view = getLayoutInflater().inflate(R.layout.activity_coffee_drinks_header, null);
        viewpager = (HackyViewPager) header_view.findViewById(R.id.viewpager);
        int screenWidth = DisplayUtil.getScreenWidth(this);
        DisplayUtil.setViewScale(viewpager, screenWidth, 2.5f);
        layoutIndicator = (LinearLayout) header_view.findViewById(R.id.layout_indicator);
        // The header is added here, before setData sets the adapter, which is the order ListView
        // on older Android versions requires for header views.
        listview.getRefreshableView().addHeaderView(header_view);
    }

    private void setData() {
        list = new ArrayList<IndexBean.Corp>();
        adapter = new ActivityCoffeeDrinksAdapter(this, list);
        adapter.setListItemClickListener(this);
        listview.setAdapter(adapter);
        showWaitDialog();
        // Each request replies through result with its own method code. The corp list is requested
        // with moduleId from the extras and the stored user's uid.
        RequestMethod.getCorpList(this, this, moduleId, userInfo.getUid());
        // For titleType "1" this sends banner code 13 and statistic 33, and for "2" it sends 11
        // and 32. Any other value sends neither.
        if (titleType.equals("1")) {
            RequestMethod.lfIndexSet(this, this, "13", "");
            RequestMethod.statisticNew(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), "33", "", "", "");
        } else if (titleType.equals("2")) {
            RequestMethod.lfIndexSet(this, this, "11", "");
            RequestMethod.statisticNew(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), "32", "", "", "");
        }
    }

    private void setUpData() {
        pagerAdapter = new ImagePagerAdapter();
        viewpager.setAdapter(pagerAdapter);
        upList = new ArrayList<>();
        //触摸viewPager时中断自动轮播
        viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN does nothing. MOVE cancels the pending advance, and UP reposts it, so
                // auto-advance resumes a full postDelayTime after the finger lifts. Removing
                // before posting keeps at most one advance pending.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, postDelayTime);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    /**
                     * 滑动时清空任务
                     */
                    handler.removeCallbacks(runnable);
                }
                // Returning false leaves the touch to the pager, so manual swiping still works.
                return false;
            }
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position matches the upList index because result keeps only entries with an
                // image and the adapter builds one page per entry.
                fixIndicator(upList, position);
                String indexSetId = upList.get(position).get("indexSetId");
                UserInfoUtil.init(ActivityCoffeeDrinks.this).getUserInfo().getUid();
                String typeId = "";
                if (titleType.equals("1")) {
                    typeId = "74";
                } else if (titleType.equals("2")) {
                    typeId = "73";
                }
                // A page change is logged with typeId 74 for titleType "1" or 73 for "2" and last
                // argument "0". A banner tap sends the same call with "1".
                RequestMethod.statisticNew(ActivityCoffeeDrinks.this, ActivityCoffeeDrinks.this, UserInfoUtil.init(ActivityCoffeeDrinks.this).getUserInfo().getUid(), typeId, "", indexSetId, "0");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Auto-advance starts once the pager and its listeners exist. It runs before any banner
        // data arrives.
        startBanner();
    }

    private void startBanner() {
        /**
         * 轮播用到的handler与runable
         */
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // With 3 pages on page 2, pos becomes 3, which is not below the count, so it wraps
                // to 0. With no pages the count is 0 and pos is always reset to 0.
                int pos = viewpager.getCurrentItem();
                pos++;
                if (pos >= pagerAdapter.getCount()) {
                    pos = 0;
                }
                viewpager.setCurrentItem(pos, true);
                // Reposting itself repeats the step every postDelayTime ms until onDestroy removes
                // it.
                handler.postDelayed(this, postDelayTime);
            }
        };
        handler.postDelayed(runnable, postDelayTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the repeating banner step so it no longer runs against the destroyed activity.
        handler.removeCallbacks(runnable);
    }

    private void initIndicator(List<HashMap<String, String>> list) {
        if (list != null) {
            // Adds one dot per entry. Dot 0 is drawn selected to match page 0, which shows first.
            for (int i = 0; i < list.size(); i++) {
                ImageView iv = new ImageView(this);
                iv.setPadding(5, 5, 5, 5);
                if (i == 0) {
                    iv.setImageResource(R.drawable.selected);
                } else {
                    iv.setImageResource(R.drawable.select);
                }
                layoutIndicator.addView(iv);
            }
        }
    }

    /**
     * 当viewPager滑动时，对应设置轮播小圆点
     *
     * @param position
     */
    private void fixIndicator(List<HashMap<String, String>> list, int position) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ImageView iv = (ImageView) layoutIndicator.getChildAt(i);
                // A position without a child view is skipped instead of dereferenced.
                if (iv != null) {
                    if (i == position) {
                        iv.setImageResource(R.drawable.selected);
                    } else {
                        iv.setImageResource(R.drawable.select);
                    }
                }
            }
        }
    }

    private void setListener() {
        listview.setOnRefreshListener(this);
        // Title bar taps come back to this activity, and leftClick closes the screen.
        titleBar.setTopBarClickListener(this);
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        PullToRefreshViewUtils.setDataTime(this, listview);
        // Makes the coming CORP_LIST reply replace the list rather than append to it.
        flag = true;
        pageIndex = 1;
        RequestMethod.getCorpList(this, this, moduleId, userInfo.getUid());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up requests nothing more. It only ends the refreshing state after 200 ms.
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                listview.onRefreshComplete();
            }
        }, 200);
    }

    @Override
    public void result(String result, boolean is, int method) {
        // The base class sees each reply first, then the method code chooses the parser and
        // handling.
        super.result(result, is, method);
        switch (method) {
            case HttpStaticApi.HTTP_LFINDEXSET:
                Bundle bundle = ParserUtil.parserLfIndexSet(result);
                if (is) {
                    // This local upList shadows the field. Its entries with an image are copied into
                    // the field because the banner click listeners read the field.
                    List<HashMap<String, String>> upList = (List<HashMap<String, String>>) bundle.getSerializable("data");
                    if (upList != null) {
                        this.upList.clear();
                        // For example, entries A (with image), B (empty image) and C (with image)
                        // leave upList as [A, C]. That gives two pages and two dots, and B is
                        // never shown.
                        for (HashMap<String, String> entry : upList) {
                            if (!TextUtils.isEmpty(entry.get("image"))) {
                                this.upList.add(entry);
                            }
                        }
                        // setData rebuilds pages and dots from the field list, so page i stays
                        // tied to this.upList index i for the tap listeners.
                        pagerAdapter.setData(this.upList);
                        pagerAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case HttpStaticApi.IS_JOIN_GROUP_AND_STOCK:
                Bundle result2 = ParserUtil.parserIsJoinGroupAndStock(result);
                if (is) {
                    Intent intent = null;
                    isJoinStock = result2.getString("isJoinStock");
                    isJoinGroup = result2.getString("isJoinGroup");
                    groupId = result2.getString("groupId");
                    // If the group and the stock are both joined, this opens the screen named by
                    // stock. If the group is joined but the stock is not, it shows the stock
                    // dialog. If the group is not joined, it opens ActivityGroupDetail for
                    // groupId.
                    if (isJoinGroup.equals("1")) {
                        if (isJoinStock.equals("1")) {
                            if (stock.equals("stockhome")) {
                                intent = new Intent(this, ActivityMyStock.class);
                            } else if (stock.equals("stockranklist")) {
                                intent = new Intent(this, ActivityStockRanking.class);
                            }
                            // Concatenating with "" sends groupId as a String, and the text "null"
                            // if the reply had none.
                            intent.putExtra("groupId", "" + groupId);
                            startActivity(intent);
                        } else {
                            showStockDialog();
                        }
                    } else {
                        intent = new Intent(this, ActivityGroupDetail.class);
                        intent.putExtra("groupId", "" + groupId);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.makeShortText(this, result2.getString("message"));
                }
                break;
            case HttpStaticApi.CORP_LIST:
                Bundle bundle2 = ParserUtil.parserCorpList(result);
                if (is) {
                    IndexBean beans = (IndexBean) bundle2.getSerializable("data");
                    // The first load has flag false and appends to the still-empty list.
                    if (flag) {
                        list.clear();
                    }
                    // A reply without data or without a corp list leaves the list unchanged but
                    // still notifies the adapter.
                    if (beans != null && beans.getCorpList() != null) {
                        list.addAll(beans.getCorpList());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.makeShortText(this, bundle2.getString("message"));
                }
                // Refreshing ends on success and on failure, so a pull does not stay spinning.
                if (listview != null && listview.isRefreshing()) {
                    listview.onRefreshComplete();
                }
                break;
        }
    }

    private void showStockDialog() {
        // The dialog and its listener are built once and then reused. Later calls only show it
        // again, and the listener reads stock and groupId at tap time.
        if (stockDialog == null) {
            stockDialog = new StockDialog(this, R.style.MyDialogStyle);
            stockDialog.setItemClickListener(new StockDialog.StockDialogItemClickListener() {
                Intent intent;

                @Override
                public void ok() {
                    // Confirming picks the same stock screen as the direct path in result, passing
                    // groupId as is.
                    if (stock.equals("stockhome")) {
                        intent = new Intent(ActivityCoffeeDrinks.this, ActivityMyStock.class);
                    } else if (stock.equals("stockranklist")) {
                        intent = new Intent(ActivityCoffeeDrinks.this, ActivityStockRanking.class);
                    }
                    intent.putExtra("groupId", groupId);
                    startActivity(intent);
                }

                @Override
                public void cancel() {

                }

                @Override
                public void agreement() {
                    // Opens ActivityUserAgreement with type "15" and a fixed rules title.
                    intent = new Intent(ActivityCoffeeDrinks.this, ActivityUserAgreement.class);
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

    @Override
    public void onItemClick(int i, int position) {
        // Uses i as the index into list. position is not read.
        IndexBean.Corp corp = list.get(i);
        Intent intent = new Intent(this, ChoicenessActivity.class);
        intent.putExtra("title", corp.getCorpName());
        intent.putExtra("userId", corp.getUserId());
        // The corp's moduleId is passed on as titleType, with its name as the title and its
        // userId.
        intent.putExtra("titleType", corp.getModuleId());
        startActivity(intent);
    }

    @Override
    public void onItemClick2(int i, int id, int position) {

    }

    /**
     * Holds one ready-made ImageView per banner entry with an image. Pages are never recreated,
     * only added to and removed from the container.
     */
    class ImagePagerAdapter extends PagerAdapter {

        List<ImageView> imgs = new ArrayList<ImageView>();

        public void setData(final List<HashMap<String, String>> data) {
            // Dots are built from the same list as the pages. Because result already filtered that
            // list, the dot count equals the page count.
            initIndicator(data);
            imgs.clear();
            if (data != null) {
                for (int i = 0, len = data.size(); i < len; i++) {
                    String url = data.get(i).get("image");
                    if (!TextUtils.isEmpty(url)) {
                        ImageView iv = new ImageView(ActivityCoffeeDrinks.this);
                        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT));
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageUtils.setImage(url, iv);
                        // The captured index reads the matching upList entry on tap. This holds
                        // because data is the same list as the upList field.
                        final int index = i;
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (upList != null) {
                                    HashMap<String, String> map = upList.get(index);
                                    String indexSetId = map.get("indexSetId");
                                    UserInfoUtil.init(ActivityCoffeeDrinks.this).getUserInfo().getUid();
                                    String typeId = "";
                                    if (titleType.equals("1")) {
                                        typeId = "74";
                                    } else if (titleType.equals("2")) {
                                        typeId = "73";
                                    }
                                    // Logs the tap with last argument "1", then hands the entry to
                                    // jumpType.
                                    RequestMethod.statisticNew(ActivityCoffeeDrinks.this, ActivityCoffeeDrinks.this, UserInfoUtil.init(ActivityCoffeeDrinks.this).getUserInfo().getUid(), typeId, "", indexSetId, "1");
                                    jumpType(map);
                                }
                            }
                        });
                        imgs.add(iv);
                    }
                }
            }
            // Tells the pager that getCount has changed so it rebuilds its pages.
            notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the view itself as the page key, which isViewFromObject compares by
            // identity.
            container.addView(imgs.get(position));
            return imgs.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. It stays in imgs and is added again when the page returns.
            container.removeView(imgs.get(position));
        }

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}

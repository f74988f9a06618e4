/*
 * Shows a pull-to-refresh list whose header holds an auto-rotating image banner and a search
 * entry, plus a category popup opened from the title bar's right button. The root view is built
 * once, in onCreateView. That call wires the views, starts the banner timer and sends three
 * requests: banner set, categories and index. Every response arrives in result(), which branches
 * on the request id. It refills imgList, categoryList or list in place and notifies the matching
 * adapter; the index response also triggers a rental-house request. One Handler/Runnable pair
 * drives the banner and is shared by the touch listener and onDestroy.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Cart;
import com.obbero.lifefinancialstreet.bean.IndexBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseFragment;
import com.obbero.lifefinancialstreet.view.circle.ActivityGroupDetail;
import com.obbero.lifefinancialstreet.view.customview.StockDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.login.ActivityUserAgreement;
import com.obbero.lifefinancialstreet.view.stock.ActivityMyStock;
import com.obbero.lifefinancialstreet.view.stock.ActivityStockRanking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生活Tab
 */
public class FragmentLifeTab extends BaseFragment implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Cached across onCreateView calls, so the view hierarchy and its loaded data are built only
     * once per fragment instance.
     */
    private View rootView;
    private TitleBar titleBar;
    private PullToRefreshListView lv;
    private LifeTabAdapter adapter;
    /**
     * Backs LifeTabAdapter. It is cleared and refilled in place on each index response, so the
     * adapter keeps the same reference.
     */
    private ArrayList<IndexBean> list;
    /**
     * Saved from the first onCreateView; showCategoryPop later uses it to inflate the popup
     * layout.
     */
    private LayoutInflater inflater;
    private ViewPager viewpager;
    private LinearLayout layoutIndicator;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Created in startBanner. The touch listener and onDestroy use this same handler and runnable
     * to pause, resume and stop the banner loop.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Banner entries, each a map that may hold "image" and "indexSetId".
     * ImagePagerAdapter.getCount, the page listener and the click handlers all read this field
     * directly.
     */
    private ArrayList<HashMap<String, String>> imgList;
    /**
     * Built lazily on the first show that has categories, then reused for every later show.
     */
    private PopupWindow categoryPop;
    private ImageView right_iv;
    /**
     * Filled from the category response. Entries 0 to 3 feed the four fixed rows of the popup,
     * each row with its own key set.
     */
    private ArrayList<HashMap<String, String>> categoryList;
    /**
     * Milliseconds between automatic banner advances, and also the wait before auto-advance
     * resumes after a touch ends.
     */
    int postDelayTime = 4000;
    /**
     * groupId and the two join flags come from the join-check response. stock is compared with
     * "stockhome" and "stockranklist" to pick the target screen.
     */
    private String groupId, isJoinGroup, isJoinStock, stock;
    private LinearLayout coffee_drinks_layout;
    private long enterTime = 0;

    private StockDialog stockDialog;

    /**
     * Exposes the visibility start stamp that the hide-time statistic report sends as enterTime.
     */
    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The time is stamped when the tab becomes visible. On hide, the visible interval is
        // reported as enterTime and departure in milliseconds; for a tab visible from the start,
        // enterTime is stamped when its view is first created.
        if (!hidden) {
            enterTime = System.currentTimeMillis();
        } else {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("type", "110");
            param.put("enterTime", enterTime + "");
            param.put("departure", System.currentTimeMillis() + "");
            RequestMethod.statisticNew(context, this, param);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // First call inflates and loads. A later call, such as after the fragment's view was torn
        // down, reuses the cached root instead.
        if (rootView == null) {
            this.inflater = inflater;
            enterTime = System.currentTimeMillis();
            rootView = inflater.inflate(R.layout.activity_life, null);
            // init must run before initData, because initData uses viewpager, which is found in
            // the header inflated here.
            init(rootView);
            initData();
        } else {
            // A View can have only one parent. The cached root must be detached from its old
            // container before it is returned, or adding it again throws IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        return rootView;
    }

    private void init(View view) {
        titleBar = (TitleBar) view.findViewById(R.id.title_bar);
        titleBar.setTopBarClickListener(this);
        titleBar.setRightVisibility(View.GONE);
        right_iv = (ImageView) rootView.findViewById(R.id.right_iv);
        lv = (PullToRefreshListView) view.findViewById(R.id.listView1);
        // Configures the pull labels for the pull-from-start mode.
        PullToRefreshViewUtils.setText(lv, getActivity(), PullToRefreshViewUtils.PULL_FROM_START);
        list = new ArrayList<IndexBean>();
        adapter = new LifeTabAdapter(getActivity(), list);
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_life_header, null);
        // The header is added before setAdapter, which older ListView versions require for headers
        // to show.
        lv.getRefreshableView().addHeaderView(headView);
        viewpager = (ViewPager) headView.findViewById(R.id.viewpager);
        // Sizes the banner from the screen width using the 2.5F factor.
        DisplayUtil.setViewScale(viewpager, DisplayUtil.getScreenWidth(getActivity()), 2.5F);
        layoutIndicator = (LinearLayout) headView.findViewById(R.id.layout_indicator);
        lv.setAdapter(adapter);
        lv.setOnRefreshListener(this);
        LinearLayout search_layout = (LinearLayout) headView.findViewById(R.id.layout_search);
        search_layout.setOnClickListener(this);
    }

    private void initData() {
        imgList = new ArrayList<HashMap<String, String>>();
        // The adapter is handed imgList itself, so clearing and refilling imgList later is enough
        // before notifyDataSetChanged.
        pagerAdapter = new ImagePagerAdapter(imgList);
        viewpager.setAdapter(pagerAdapter);
        categoryList = new ArrayList<HashMap<String, String>>();

        // 监听触摸事件：拖动时暂停轮播，抬起后恢复
        viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // DOWN is ignored, so a plain tap leaves the timer running; only a drag pauses it.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Removing before posting keeps exactly one pending advance, and restarts the
                    // full 4000 ms wait from the moment the finger lifts.
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, postDelayTime);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    // Drops the pending advance so the timer cannot switch pages in the middle of
                    // a drag.
                    handler.removeCallbacks(runnable);
                }
                // Returning false leaves the event to the ViewPager, so swiping still works.
                return false;
            }
        });

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the highlighted dot to the newly selected page.
                fixIndicator(imgList, position);
                HashMap<String, String> map = imgList.get(position);
                String indexSetId = map.get("indexSetId");
                String uid = UserInfoUtil.init(getActivity()).getUserInfo().getUid();
                // Reports the banner entry that was shown, passing "0" as the last argument; the
                // click handler sends the same call with "1".
                RequestMethod.statisticNew(context, FragmentLifeTab.this, UserInfoUtil.init(context).getUserInfo().getUid(), "72", "", indexSetId, "0");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        startBanner();
        pullData(true);
    }

    //banner机制
    private void startBanner() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Wraps around after the last page. With 3 images at item 2, current becomes 3,
                // which is >= 3, so it returns to 0. With no images, count is 0 and current also
                // becomes 0.
                int current = viewpager.getCurrentItem();
                current = current + 1;
                int count = pagerAdapter.getCount();
                current = current >= count ? 0 : current;
                viewpager.setCurrentItem(current, true);
                // Re-posts itself, so the loop runs until removeCallbacks is called with this
                // runnable.
                handler.postDelayed(this, postDelayTime);
            }
        };
        // The first automatic advance happens 4000 ms after start.
        handler.postDelayed(runnable, postDelayTime);
    }

    private void pullData(boolean showDialog) {
        if (showDialog) {
            // Only the initial load shows the wait dialog; pull-to-refresh passes false because
            // the list shows its own indicator.
            showWaitDialog();
        }
        String uid = UserInfoUtil.init(context).getUserInfo().getUid();
        // Three independent requests whose responses reach result() in any order; "10" and uid are
        // passed through as given.
        RequestMethod.lfIndexSet(getActivity(), this, "10", uid);
        RequestMethod.lfCategory(getActivity(), this, null, null);
        RequestMethod.index(getActivity(), this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        pullData(false);
    }

    /**
     * Rebuilds one dot per banner entry with the first marked selected. It is skipped when the
     * list is null or the fragment is detached from its activity.
     */
    private void initIndicator(ArrayList<HashMap<String, String>> list) {
        if (list != null && getActivity() != null) {
            layoutIndicator.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                ImageView image = new ImageView(getActivity());
                image.setPadding(5, 5, 5, 5);
                if (i == 0)
                    image.setImageResource(R.drawable.selected);
                else
                    image.setImageResource(R.drawable.select);
                layoutIndicator.addView(image);
            }
        }
    }

    private void fixIndicator(ArrayList<HashMap<String, String>> imgList, int position) {
        if (imgList != null) {
            for (int i = 0; i < imgList.size(); i++) {
                // getChildAt returns null past the last dot, so a dot count smaller than imgList
                // is skipped rather than crashing.
                ImageView image = (ImageView) layoutIndicator.getChildAt(i);
                if (image != null) {
                    if (i == position)
                        image.setImageResource(R.drawable.selected);
                    else
                        image.setImageResource(R.drawable.select);
                }
            }
        }
    }

    @Override
    public void rightClick() {
        // Toggles the popup and switches the icon. The dismiss listener also resets the icon when
        // the popup closes another way.
        if (categoryPop != null && categoryPop.isShowing()) {
            categoryPop.dismiss();
            right_iv.setImageResource(R.drawable.icon_category);
        } else {
            right_iv.setImageResource(R.drawable.icon_category_pre);
            showCategoryPop();
        }
    }

    // 分类PopupWindow
    private void showCategoryPop() {
        // With no categories loaded yet, the icon is reset and nothing is shown, so the popup is
        // never built from an empty list.
        if (categoryList.size() == 0) {
            right_iv.setImageResource(R.drawable.icon_category);
            return;
        }
        // Row titles and click listeners are attached only here at creation, so a later category
        // response does not retitle an existing popup.
        if (categoryPop == null) {
            View contentView = inflater.inflate(R.layout.pop_category, null);
            categoryPop = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // A background drawable plus outside-touchable lets a touch outside close the popup;
            // focusable lets the back key close it.
            categoryPop.setBackgroundDrawable(getResources().getDrawable(R.color.tran));
            categoryPop.setOutsideTouchable(true);
            categoryPop.setFocusable(true);
            categoryPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    right_iv.setImageResource(R.drawable.icon_category);
                }
            });

            //分类filter title
            if (categoryList.size() >= 4) {
                ((TextView) contentView.findViewById(R.id.textView1)).setText(categoryList.get(0).get("title"));
                ((TextView) contentView.findViewById(R.id.textView2)).setText(categoryList.get(1).get("title"));
                ((TextView) contentView.findViewById(R.id.textView3)).setText(categoryList.get(2).get("title"));
                ((TextView) contentView.findViewById(R.id.textView4)).setText(categoryList.get(3).get("title"));
            }

            // Row 0 has no size check; it relies on the non-empty check done before the popup is
            // shown. It opens ActivityCoffeeDrinks with the entry's title and type.
            contentView.findViewById(R.id.layout_lunch).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryPop.dismiss();
                    Map<String, String> map = categoryList.get(0);
                    String type = map.get("type");
                    String title = map.get("title");
                    Intent intent = new Intent(getActivity(), ActivityCoffeeDrinks.class);
                    intent.putExtra("title", title);
                    intent.putExtra("titleType", type);
                    startActivity(intent);
                }
            });
            contentView.findViewById(R.id.layout_coffee).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryPop.dismiss();
                    // Guards index 1. Without it, a list with only one category would throw when
                    // this row is tapped.
                    if (categoryList.size() <= 1) return;
                    Map<String, String> map = categoryList.get(1);
                    String type = map.get("type");
                    String title = map.get("title");
                    String categoryId = map.get("content");
                    Intent intent = new Intent(getActivity(), ActivityCoffeeDrinks.class);
                    intent.putExtra("title", title);
                    intent.putExtra("titleType", type);
                    startActivity(intent);
                }
            });
            // Row 2 passes categoryId, userId and title from entry 2 to CVSGoodActivity.
            contentView.findViewById(R.id.layout_cvs).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryPop.dismiss();
                    if (categoryList.size() <= 2) return;
                    final Intent intent = new Intent(getActivity(), CVSGoodActivity.class);
                    Map<String, String> map = categoryList.get(2);
                    String categoryId = map.get("categoryId");
                    String userId = map.get("userId");
                    String title = map.get("title");
                    intent.putExtra("userId", userId);
                    intent.putExtra("categoryId", categoryId);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
            });
            contentView.findViewById(R.id.layout_life).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryPop.dismiss();
                    if (categoryList.size() <= 3) return;
                    // Row 3 forwards entry 3's childType and childDescription as serviceType and
                    // description.
                    final Intent intent = new Intent(getActivity(), ActivityWaiter.class);
                    Map<String, String> map = categoryList.get(3);
                    String titleType = map.get("titleType");
                    String serviceType = map.get("childType");
                    String description = map.get("childDescription");
                    intent.putExtra("serviceType", serviceType);
                    intent.putExtra("description", description);
                    startActivity(intent);
                }
            });
        }
        // Anchors the popup directly below the title bar.
        categoryPop.showAsDropDown(titleBar);
    }

    @Override
    public void onClick(View v) {
        // Only the header's search layout is handled here; the title bar's right button arrives
        // through rightClick instead.
        switch (v.getId()) {
            case R.id.layout_search:
                startActivity(new Intent(getActivity(), ActivityGoodSearch.class));
                break;
        }
    }

    @Override
    public void result(String response, boolean isSuccess, int id) {
        super.result(response, isSuccess, id);
        // Any response ends the pull indicator, so it stops when the first of the refresh requests
        // returns.
        if (lv != null && lv.isRefreshing()) {
            lv.onRefreshComplete();
        }
        // 头部图片
        if (id == HttpStaticApi.HTTP_LFINDEXSET) {
            // The parser returns a Bundle holding "data" on success or "message" on failure.
            Bundle b = ParserUtil.parserLfIndexSet(response);
            if (isSuccess) {
                ArrayList<HashMap<String, String>> arrayList = (ArrayList<HashMap<String, String>>) b.getSerializable("data");
                // Dots are rebuilt before imgList is replaced. Null data leaves the current banner
                // images as they were.
                initIndicator(arrayList);
                if (arrayList != null) {
                    imgList.clear();
                    imgList.addAll(arrayList);
                    pagerAdapter.notifyDataSetChanged();
                }
            } else {
                String msg = b.getString("message");
                ToastUtil.makeShortText(getActivity(), msg);
            }
        } else if (id == HttpStaticApi.HTTP_LF_GATEGORY) {
            Bundle b = ParserUtil.parserLfCategory(response);
            if (isSuccess) {
                ArrayList<HashMap<String, String>> arrayList = (ArrayList<HashMap<String, String>>) b.getSerializable("data");
                if (arrayList != null) {
                    this.categoryList.clear();
                    // Replaced in place, so the popup listeners, which read categoryList at tap
                    // time, see the new entries.
                    this.categoryList.addAll(arrayList);
                }
            } else {
                String msg = b.getString("message");
                ToastUtil.makeShortText(getActivity(), msg);
            }
            // 租房列表
        } else if (id == HttpStaticApi.RENTAL_HOSISE_LIST) {
            // The house list is attached to every IndexBean of type "6", and the adapter is then
            // refreshed.
            Bundle b = ParserUtil.parserHouseList(response);
            if (isSuccess) {
                ArrayList arrayList = (ArrayList) b.getSerializable("data");
                if (this.list != null && this.list.size() != 0) {
                    for (IndexBean indexBean : this.list) {
                        if (indexBean.getType().equals("6")) {
                            indexBean.setHouseList(arrayList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                String msg = b.getString("message");
                ToastUtil.makeShortText(getActivity(), msg);
            }
            // 首页
        } else if (id == HttpStaticApi.HTTP_INDEX) {
            Bundle b = ParserUtil.parserIndex(response);
            if (isSuccess) {
                ArrayList<IndexBean> arrayList = (ArrayList<IndexBean>) b.getSerializable("data");
                if (arrayList != null) {
                    this.list.clear();
                    this.list.addAll(arrayList);
                    adapter.notifyDataSetChanged();
                    // Sent only after the index list is filled, since the rental response is
                    // attached to type "6" items already in the list.
                    RequestMethod.rentalHouseList(getActivity(), this);
                }
            } else {
                String msg = b.getString("message");
                ToastUtil.makeShortText(getActivity(), msg);
            }
            //是否加入群组和证券户
        } else if (id == HttpStaticApi.IS_JOIN_GROUP_AND_STOCK && isSuccess) {
            Bundle b = ParserUtil.parserIsJoinGroupAndStock(response);
            Intent intent = null;
            isJoinStock = b.getString("isJoinStock");//0 没加入 1.加入
            isJoinGroup = b.getString("isJoinGroup");//0 没加入 1.加入
            groupId = b.getString("groupId");
            // Not in the group opens the group detail screen. In the group and in stock opens the
            // screen chosen by stock. In the group but not in stock shows the stock dialog.
            if (isJoinGroup.equals("1")) {
                if (isJoinStock.equals("1")) {
                    // "stockhome" opens ActivityMyStock and "stockranklist" opens
                    // ActivityStockRanking; groupId is passed to either one.
                    if (stock.equals("stockhome")) {
                        intent = new Intent(getActivity(), ActivityMyStock.class);
                    } else if (stock.equals("stockranklist")) {
                        intent = new Intent(getActivity(), ActivityStockRanking.class);
                    }
                    intent.putExtra("groupId", groupId);
                    getActivity().startActivity(intent);
                } else {
                    showStockDialog();
                }
            } else {
                Intent intent1 = new Intent(getActivity(), ActivityGroupDetail.class);
                intent1.putExtra("groupId", groupId);
                getActivity().startActivity(intent1);
            }
        }
    }

    /**
     * The dialog and its listener are created once; later calls only show it again.
     */
    private void showStockDialog() {
        if (stockDialog == null) {
            stockDialog = new StockDialog(getActivity(), R.style.MyDialogStyle);
            stockDialog.setItemClickListener(new StockDialog.StockDialogItemClickListener() {
                // Shared by the agreement and ok callbacks, each of which assigns it before
                // starting an activity.
                Intent intent;

                @Override
                public void agreement() {
                    intent = new Intent(getActivity(), ActivityUserAgreement.class);
                    intent.putExtra("type", "15");
                    intent.putExtra("title", "金融街模拟股票大赛规则");
                    startActivity(intent);
                }

                @Override
                public void cancel() {

                }

                @Override
                public void ok() {
                    // ok picks the same target screen by stock as the direct path in result().
                    if (stock.equals("stockhome")) {
                        intent = new Intent(getActivity(), ActivityMyStock.class);
                    } else if (stock.equals("stockranklist")) {
                        intent = new Intent(getActivity(), ActivityStockRanking.class);
                    }
                    intent.putExtra("groupId", groupId);
                    startActivity(intent);
                }
            });
            stockDialog.show();
        } else {
            stockDialog.show();
        }
    }

    /**
     * Creates one full-size ImageView per banner entry. Each view is its own page key, which
     * isViewFromObject and destroyItem rely on.
     */
    class ImagePagerAdapter extends PagerAdapter {
        /**
         * Holds the same ArrayList as imgList, since initData passes imgList in.
         */
        List<HashMap<String, String>> list = null;

        private ImagePagerAdapter(ArrayList<HashMap<String, String>> arrayList) {
            list = arrayList;
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            ImageView image = new ImageView(context);
            image.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            // FIT_XY stretches the image to the banner's width and height.
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            HashMap<String, String> map = list.get(position);
            // Entries without an "image" key get an empty view that is still clickable.
            if (map.containsKey("image")) {
                String url = map.get("image");
                ImageUtils.setImage(url, image);
            }
            // Reads imgList at click time by the page's position, then reports the click and hands
            // the entry to jumpType.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imgList != null) {
                        // 统计banner点击
                        HashMap<String, String> map = imgList.get(position);
                        String indexSetId = map.get("indexSetId");
                        String uid = UserInfoUtil.init(getActivity()).getUserInfo().getUid();
                        RequestMethod.statisticNew(context, FragmentLifeTab.this, UserInfoUtil.init(context).getUserInfo().getUid(), "72", "", indexSetId, "1");
                        jumpType(map);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added; the object passed in is that same
            // ImageView.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            // Reads the fragment's imgList rather than the local list field; both refer to the
            // same ArrayList here.
            return imgList.size();
        }

    }

    @Override
    public void onResume() {
        // Empties the cart each time the fragment resumes.
        Cart.getSingleton();
        Cart.clear();
        String uid = UserInfoUtil.init(context).getUserInfo().getUid();
        // Requests the banner set on every resume. On first display this follows the request
        // already sent from initData.
        RequestMethod.lfIndexSet(this.getActivity(), this, "10", uid);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner loop so the runnable no longer drives the pager after the fragment is
        // destroyed.
        handler.removeCallbacks(runnable);
    }
}

/*
 * Shows discount modules two per list row beneath a banner that turns its own pages. On creation
 * it reads a module id from the launching intent and sends two requests: one for banner entries
 * and one for the module list. Both answer through result(), which fills the banner pager and the
 * paired-row adapter and ends any pull-to-refresh in progress. The banner header is attached only
 * when banner data arrives; initHeader() then builds the pager, its indicator dots and a Handler
 * loop that advances a page every four seconds, and onDestroy removes that loop's pending
 * callback. Tapping a module opens BlockPreferentialActivity, while a group/stock join response
 * routes to a stock screen, a stock dialog or a group detail page.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.BannerDataType;
import com.obbero.lifefinancialstreet.bean.IndexBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityGroupDetail;
import com.obbero.lifefinancialstreet.view.customview.StockDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.login.ActivityUserAgreement;
import com.obbero.lifefinancialstreet.view.stock.ActivityMyStock;
import com.obbero.lifefinancialstreet.view.stock.ActivityStockRanking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityBlockPreferentialMore extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>{
    private ImagePagerAdapter pagerAdapter;
    private ViewPager viewpager;
    private LinearLayout layoutIndicator;
    private ArrayList<HashMap<String,String>> imgList;
    private PullToRefreshListView lv;
    private BlockPreferentialAdapter adapter;
    private View header;
    private Handler handler;
    private Runnable runnable;
    /**
     * Milliseconds between automatic banner page changes, also the delay used to resume
     * auto-advance after a touch ends.
     */
    int postDelayTime = 4000;
    /**
     * One flag per banner entry, rebuilt at the size of each new banner response, marking which
     * pages have already had a slide view logged so each is reported once per load; null until
     * banner data arrives.
     */
    private boolean[] bannerViewed = null;

    /**
     * Shared by reference with BlockPreferentialAdapter; result() clears and refills this same
     * list, so notifyDataSetChanged is enough for the adapter to see new modules.
     */
    private ArrayList<IndexBean.Module> list;
    private ArrayList<HashMap<String, String>> categoryList;
    private ActivityBlockPreferentialMore ctx;
    /**
     * Read from the intent's "moduleId" extra and sent with the module-list request;
     * getStringExtra yields null when the extra is absent.
     */
    private String moduleId;
    /**
     * Taken from the join-check response and kept on the activity so the dialog's ok() can pass it
     * on later.
     */
    private String groupId;
    /**
     * Compared with "stockhome" and "stockranklist" to choose which stock screen to open after a
     * join check, both in result() and in the dialog's ok().
     */
    private String stock;
    /**
     * Created on the first showStockDialog() call and reused afterwards.
     */
    private StockDialog stockDialog;
    private TitleBar titleBar;
    private ImageView right_iv;
    private PopupWindow categoryPop;
    private LinearLayout coffee_drinks_layout;
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_preferential_more);
        ctx = this;
        moduleId = getIntent().getStringExtra("moduleId");

        // init() creates the list view, adapter and header view that result() touches, so it runs
        // before initData() sends the requests.
        init();
        initData();
    }

    private void init() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTopBarClickListener(this);
        titleBar.setRightVisibility(View.GONE);
        titleBar.setTitle_text("街区特惠");
        right_iv = (ImageView) findViewById(R.id.right_iv);
        lv = (PullToRefreshListView) findViewById(R.id.listView1);
        PullToRefreshViewUtils.setText(lv,ctx, PullToRefreshViewUtils.PULL_FROM_START);


        list = new ArrayList<>();
        adapter = new BlockPreferentialAdapter(ctx,list);
        // Both halves of a row carry their module in the view tag (set in getView), so this single
        // listener serves layout_1 and layout_2 alike.
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.layout_1:
                    case R.id.layout_2:
                        IndexBean.Module module = (IndexBean.Module) v.getTag();
                        Intent intent = new Intent(ctx, BlockPreferentialActivity.class);
                        intent.putExtra("moduleId", module.getModuleId());
                        intent.putExtra("title", module.getTitle());
                        ctx.startActivity(intent);
                        break;
                }
            }
        });
        // Inflated with no parent and kept for reuse; it becomes a list header only after a
        // non-empty banner response.
        header = LayoutInflater.from(ctx).inflate(R.layout.activity_block_more_header, null);

    }

    private void initData() {
        categoryList = new ArrayList<HashMap<String, String>>();
        pullData(true);
    }

    /**
     * @function:  初始化header
     */
    private void initHeader() {
        // A new list and pager adapter are made each time banner data arrives; result() fills
        // imgList right after this call, and the adapter reads that same list object.
        imgList = new ArrayList<HashMap<String,String>>();
        pagerAdapter = new ImagePagerAdapter(imgList);
        layoutIndicator = (LinearLayout) findViewById(R.id.layout_indicator);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching or dragging cancels the pending auto-advance, and lifting the finger schedules it
                // again. Returning false lets the ViewPager still handle the touch as a swipe.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    handler.removeCallbacks(runnable);
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    handler.postDelayed(runnable, postDelayTime);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    handler.removeCallbacks(runnable);
                }
                return false;
            }
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Moves the highlighted dot to the selected page before any view logging.
                fixIndicator(imgList,position);
                // Skips logging when the flag array has not been created yet or is shorter than
                // the page index.
                if (bannerViewed != null && position < bannerViewed.length) {
                    // 没有浏览过则请求浏览量
                    if (!bannerViewed[position]) {
                        // 改变状态
                        bannerViewed[position] = true;

                        // 请求浏览量
                        String indexSetId = imgList.get(position).get("indexSetId");
                        String uid = UserInfoUtil.init(ctx).getUserInfo().getUid();
                        // The position is handed to getType as a 1-based string, so page 0 is
                        // reported as "1".
                        RequestMethod.statisticBannerSlideLog(ctx,ctx,uid, BannerDataType.LIFE.getType(""+(position+1)),indexSetId);
                    }
                }

            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        startBanner();
    }

    /**
     * Removes any callback still pending on an earlier handler, then replaces the Handler and
     * Runnable, so repeated banner loads leave only one auto-advance loop posting.
     */
    private void startBanner() {
        // 广告轮播
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        handler = new Handler();
        runnable = new Runnable() {

            @Override
            public void run() {
                // Wraps past the last page: with 3 pages, item 2 gives index 3, which is reset to
                // 0.
                int index = (viewpager.getCurrentItem() + 1);
                if(index>=pagerAdapter.getCount()){
                    index = 0;
                }
                viewpager.setCurrentItem(index, true);
                // Reposting itself keeps the loop running every postDelayTime ms until its
                // callbacks are removed.
                handler.postDelayed(this, postDelayTime);
            }
        };
        handler.postDelayed(runnable, postDelayTime);
    }

    /**
     * @function: 网络请求打折数据
     * @param isShowDialog
     */
    private void pullData(boolean isShowDialog) {
        // Pull-to-refresh passes false because the list already shows its own refresh indicator.
        if (isShowDialog)
            showWaitDialog();
        // Both requests are sent together and answer independently through result(), where their
        // request codes tell them apart.
        String uid = UserInfoUtil.init(ctx).getUserInfo().getUid();

        //请求广告轮播数据
        RequestMethod.lfIndexSet(ctx, this, "17", uid);
        // 获取模块列表
        RequestMethod.getModuleList(ctx, this, moduleId, uid);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reloads banner and modules without the wait dialog; result() stops the refresh animation
        // when a response comes back.
        pullData(false);
    }

    /**
     * @function: 初始化下标数据
     * @param data
     */
    private void initIndicator(ArrayList<HashMap<String, String>> data) {
        // Rebuilds the dots from scratch, one per banner entry with the first selected, so reloads
        // do not pile up old dots; null data leaves the current dots as they are.
        if (data != null) {
            layoutIndicator.removeAllViews();
            ImageView iv;
            for (int i = 0; i < data.size(); i++) {
                iv = new ImageView(ctx);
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
     * @function: 轮播图片刷新下标
     * @param data
     * @param index
     */
    private void fixIndicator(ArrayList<HashMap<String, String>> data, int index) {
        if (data != null) {
            ImageView iv;
            for (int i = 0; i < data.size(); i++) {
                // Dots are matched to pages by child index; the null check skips any page without
                // a dot.
                iv = (ImageView) layoutIndicator.getChildAt(i);
                if (iv != null) {
                    if (i == index) {
                        iv.setImageResource(R.drawable.selected);
                    } else {
                        iv.setImageResource(R.drawable.select);
                    }
                }
            }
        }
    }

    @Override
    public void result(String back, boolean success, int requestCode) {
        super.result(back, success, requestCode);
        // Any response, of any request code and whether or not it succeeded, ends a running
        // pull-to-refresh, so the spinner stops even when a request fails.
        if (lv != null && lv.isRefreshing()) {
            lv.onRefreshComplete();
        }
        if (requestCode == HttpStaticApi.HTTP_LFINDEXSET) {// 轮播图
            if (success) {
                Bundle b = ParserUtil.parserLfIndexSet(back);
                ArrayList<HashMap<String, String>> data = (ArrayList<HashMap<String, String>>) b.getSerializable("data");
                // A missing or empty banner list leaves the header off the list.
                if(data!=null && data.size()>0){
                    ListView lv1 = lv.getRefreshableView();
                    lv1.setDividerHeight(DisplayUtil.dip2px(ctx,6));
                    // Removing before adding keeps a single copy of the header when banner data
                    // arrives again on refresh.
                    lv1.removeHeaderView(header);
                    lv1.addHeaderView(header);
                    // Runs after the header is attached and before the data is copied, because it
                    // creates the imgList and pagerAdapter that the following lines fill.
                    initHeader();
                    initIndicator(data);
                    if (data != null) {
                        // Sized to the new data so that every banner in this load is logged once
                        // when first shown.
                        bannerViewed = new boolean[data.size()];
                        imgList.clear();
                        imgList.addAll(data);
                        pagerAdapter.notifyDataSetChanged();
                    }
                }
                // The list adapter and the refresh listener are set only here, inside the
                // successful banner branch, so module rows and pull-to-refresh appear once a
                // banner response has succeeded; later refreshes set the same adapter again.
                this.lv.setAdapter(adapter);
                this.lv.setOnRefreshListener(this);
            }
        } else if (requestCode == HttpStaticApi.MODULE_LIST) {
            if (success) {
                Bundle bundle = ParserUtil.parserModuleList(back);
                IndexBean indexBean = (IndexBean) bundle.getSerializable("data");
                // A null bean or module list leaves the rows already shown unchanged.
                if (indexBean != null && indexBean.getModuleList() != null) {
                    list.clear();
                    list.addAll(indexBean.getModuleList());
                    adapter.notifyDataSetChanged();
                }
            }
        }
        else if (requestCode == HttpStaticApi.IS_JOIN_GROUP_AND_STOCK) {
            if (success) {
                Bundle bundle = ParserUtil.parserIsJoinGroupAndStock(back);
                Intent i = null;

                String isJoinStock = bundle.getString("isJoinStock");
                String isJoinGroup = bundle.getString("isJoinGroup");
                groupId = bundle.getString("groupId");
                // Joined group and joined stock opens the stock screen chosen by stock; joined
                // group without stock shows the stock dialog; any other group flag opens the group
                // detail page.
                if(isJoinGroup.equals("1")){
                    if(isJoinStock.equals("1")){

                        if (stock.equals("stockhome"))
                            i = new Intent(ctx, ActivityMyStock.class);
                        else if (stock.equals("stockranklist"))
                            i = new Intent(ctx, ActivityStockRanking.class);

                        i.putExtra("groupId",groupId);
                        ctx.startActivity(i);
                    }else{
                        showStockDialog();
                    }
                } else {
                    Intent intent = new Intent(ctx, ActivityGroupDetail.class);
                    intent.putExtra("groupId", groupId);
                    ctx.startActivity(intent);
                }
            }
        }
    }
    /**
     * Builds the dialog and its listener once and shows the same dialog on later calls; ok()
     * repeats result()'s stock-screen choice with the stored groupId, agreement() opens the rules
     * page and cancel() does nothing.
     */
    private void showStockDialog() {
        if (stockDialog == null) {
            stockDialog = new StockDialog(ctx, R.style.MyDialogStyle);
            stockDialog.setItemClickListener(new StockDialog.StockDialogItemClickListener() {
                Intent i;

                @Override
                public void ok() {
                    if (stock.equals("stockhome"))
                        i = new Intent(ctx, ActivityMyStock.class);
                    else if (stock.equals("stockranklist"))
                        i = new Intent(ctx, ActivityStockRanking.class);

                    i.putExtra("groupId",groupId);
                    startActivity(i);
                }

                @Override
                public void agreement() {
                    i= new Intent(ctx, ActivityUserAgreement.class);
                    i.putExtra("type","15");
                    i.putExtra("title", "金融街模拟股票大赛规则");
                    startActivity(i);
                }

                @Override
                public void cancel() {

                }
            });
            stockDialog.show();
        } else {
            stockDialog.show();
        }
    }
    /**
     * Each page is a plain ImageView that is also its own key, which is why isViewFromObject is an
     * identity check and destroyItem just removes it. getCount reads imgList while instantiateItem
     * reads the constructor's list; initHeader passes imgList, so both refer to one list.
     */
    class ImagePagerAdapter extends PagerAdapter{

        List<HashMap<String,String>> list = null;
        private ImagePagerAdapter(ArrayList<HashMap<String,String>> list){
            this.list = list;
        }

        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(ctx);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_XY stretches the picture to fill the whole page, not keeping its aspect ratio.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            HashMap<String,String> data = list.get(position);
            // An entry with no "image" key still gets a blank page that responds to taps.
            if(data.containsKey("image")){
                ImageUtils.setImage(data.get("image"),iv);
            }
            // Copied to a final local so the click listener can read the page position.
            final int index = position;
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Logs the click with the same 1-based position used for slide logs, then
                    // passes the banner entry to jumpType for navigation.
                    if (imgList != null) {
                        HashMap<String,String> banner = imgList.get(index);
                        String indexSetId = banner.get("indexSetId");
                        String uid = UserInfoUtil.init(ctx).getUserInfo().getUid();
                        RequestMethod.statisticBannerLog(ctx,ctx,uid, BannerDataType.LIFE.getType(""+(index + 1)), indexSetId);
                        jumpType(banner);
                    }
                }
            });
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }
    }

    /**
     * Lays modules out two per row: row i shows entries 2i and 2i+1 of the shared list.
     */
    class BlockPreferentialAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{

        private ArrayList<IndexBean.Module> list;
        private Context context;
        private LayoutInflater inflater;
        private View.OnClickListener onClickListener;

        public void setOnClickListener(View.OnClickListener listener){
            this.onClickListener = listener;
        }
        public BlockPreferentialAdapter(Context context,ArrayList<IndexBean.Module> list) {
            this.list = list;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Rounds up so an odd count gets a last half-filled row: 5 modules give (5+1)/2 = 3
            // rows.
            return list!= null?(list.size()+1)/2 : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder ;
            if(convertView == null){
                convertView = inflater.inflate(R.layout.item_item_life_tab_type_block_more,null);
                holder = new ViewHolder();
                holder.iv_picture1 = (ImageView) convertView.findViewById(R.id.iv_picture1);
                holder.tv_title_1 = (TextView) convertView.findViewById(R.id.tv_title_1);
                holder.tv_sub_1 = (TextView) convertView.findViewById(R.id.tv_sub_1);
                holder.iv_picture2 = (ImageView) convertView.findViewById(R.id.iv_picture2);
                holder.tv_title_2 = (TextView) convertView.findViewById(R.id.tv_title_2);
                holder.tv_sub_2 = (TextView) convertView.findViewById(R.id.tv_sub_2);
                holder.layout_1 = (LinearLayout) convertView.findViewById(R.id.layout_1);
                holder.layout_2 = (LinearLayout) convertView.findViewById(R.id.layout_2);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The left entry always exists: a row index below getCount means 2i is below the list
            // size, e.g. row 2 of 5 modules reads index 4.
            IndexBean.Module module = list.get(i * 2);
            ImageUtils.setImage(module.getImage(),holder.iv_picture1);
            holder.tv_title_1.setText(module.getTitle());
            holder.tv_sub_1.setText(module.getContent());
            holder.layout_1.setTag(module);
            // The module in the tag is what the activity's click listener reads back to open the
            // detail screen.
            holder.layout_1.setOnClickListener(onClickListener);
            // The right half is set VISIBLE again when filled because a recycled row may still be
            // hidden from an earlier odd last row; INVISIBLE rather than GONE keeps the left half
            // at its usual width.
            if(list.size() > i * 2 + 1){
                holder.layout_2.setVisibility(View.VISIBLE);
                IndexBean.Module module1 = list.get(i * 2 + 1);
                ImageUtils.setImage(module1.getImage(),holder.iv_picture2);
                holder.tv_title_2.setText(module1.getTitle());
                holder.tv_sub_2.setText(module1.getContent());
                holder.layout_2.setTag(module1);
                holder.layout_2.setOnClickListener(onClickListener);
            }else {
                holder.layout_2.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            IndexBean.Module module = (IndexBean.Module) ((BlockPreferentialAdapter)parent.getAdapter()).getItem(position);
            Intent intent = new Intent(context, BlockPreferentialActivity.class);
            intent.putExtra("moduleId", module.getModuleId());
            intent.putExtra("title",module.getTitle());
            context.startActivity(intent);
        }

        /**
         * Holds the row's child views in the row's tag so recycled rows skip repeated findViewById
         * lookups.
         */
        class ViewHolder {
            ImageView iv_picture1;
            TextView tv_title_1;
            TextView tv_sub_1;
            LinearLayout layout_1;

            ImageView iv_picture2;
            TextView tv_title_2;
            TextView tv_sub_2;
            LinearLayout layout_2;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the banner handler only exists once banner data has arrived
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }
}

/*
 * Shows a two-pane list: category names on the left and the shops of the selected category on the
 * right, all loaded by one request for the module id passed in the intent. onCreate wires both
 * lists and sends the request, and result() fills the category list and selects the first entry.
 * Selecting a category copies that category's shops into currentCorpList, which ShopAdapter reads
 * directly, and then redraws the divider lines. currentPosition is the index of the selected
 * category and is shared by the click handlers and onStop. Taps and time on screen are reported
 * through RequestMethod.statisticNew, and tapping a shop opens ActivityStoreDetail.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.ShopListBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.CartViewNew;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopCouponListActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    /**
     * Declared request code; nothing in this class reads it.
     */
    private static final int REQUEST_FOR_PREFERENTIAL_DETAIL = 3;

    private TitleBar titleBar;

    private ListView lv_category;
    private ListView lv_content;

    private ShopAdapter adapter;
    /**
     * Index of the selected category, starting at -1 so the first showDetails(0) call counts as a
     * change and loads the list.
     */
    private int currentPosition = -1;
    private String moduleId;
    /**
     * The same list object is handed to ShopAdapter, so it must be cleared and refilled in place,
     * never reassigned, or the adapter would keep showing the old list.
     */
    private List<ShopListBean.CorpsBean> currentCorpList = new ArrayList<>();

    /**
     * Replaced wholesale in result() with the parsed categories; each entry carries its own shop
     * list from getCorps().
     */
    private ArrayList<ShopListBean> shopListBeanArrayList = new ArrayList<>();
    private String corpName;
    private String userId;
    /**
     * Set in onStart and sent with onStop as the start of the visit, so each start/stop pair
     * reports one interval in milliseconds.
     */
    private long enterTime = 0;

    @Override
    public void onStart() {
        super.onStart();
        enterTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        HashMap<String, String> statisticMap = new HashMap<>();
        statisticMap.put("type", "1101");
        statisticMap.put("enterTime", enterTime + "");
        statisticMap.put("departure", System.currentTimeMillis() + "");
        // Module ids are sent only once categories exist; by then result() has called
        // showDetails(0), so currentPosition is at least 0.
        if (shopListBeanArrayList.size() != 0) {
            statisticMap.put("moduleParentId", shopListBeanArrayList.get(currentPosition).getModuleIdParentId() + "");//上级模块id
            statisticMap.put("moduleId", shopListBeanArrayList.get(currentPosition).getModuleId() + "");
        }
        RequestMethod.statisticNew(this, this, statisticMap);
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_preferential);

        init();

        initData();
    }

    private void init() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTopBarClickListener(this);
        lv_category = (ListView) findViewById(R.id.lv_category);
        lv_category.setOnItemClickListener(this);
        lv_category.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv_category.setVerticalScrollBarEnabled(false);

        lv_content = (ListView) findViewById(R.id.lv_content);
        lv_content.setOnItemClickListener(this);
        lv_content.setVerticalScrollBarEnabled(false);
        lv_content.setMotionEventSplittingEnabled(false);

        ((CartViewNew) findViewById(R.id.cartview)).setVisibility(View.GONE);

        // Bind the adapter to the shared, still-empty list; the empty view shows until a category
        // is selected.
        adapter = new ShopAdapter(this, currentCorpList);
        lv_content.setAdapter(adapter);
        View emptyView = findViewById(R.id.view_empty);
        lv_content.setEmptyView(emptyView);

        Bundle extras = getIntent().getExtras();
        // Without a "moduleId" extra the field stays null and is sent to the request as null.
        if (extras.containsKey("moduleId")) {
            moduleId = extras.getString("moduleId");
        }

        if (extras.containsKey("title")) {
            String title = extras.getString("title");
            titleBar.setTitle_text(title);
        }
    }

    /**
     * The wait dialog stays up until the base class handles the response; the reply arrives in
     * result() with requestCode SERVICE_MORE_CORP_LIST.
     */
    private void initData() {
        showWaitDialog();
        RequestMethod.serviceMoreCorpList(this, this, moduleId);
    }

    /**
     * 左侧列表和右侧列表点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Category tap. showDetails runs first, so currentPosition already equals the tapped
        // position when the category id is read below.
        if (parent == lv_category) {//左侧列表
            showDetails(position);

            //统计分类切换
            String categoryId = String.valueOf(shopListBeanArrayList.get(currentPosition).getCategoryId());
            HashMap<String, String> statisticMap = new HashMap<>();
            statisticMap.put("type", "311");
            statisticMap.put("moduleParentId", shopListBeanArrayList.get(position).getModuleIdParentId() + "");
            statisticMap.put("sort", position + "");
            statisticMap.put("moduleId", shopListBeanArrayList.get(position).getModuleId() + "");
            statisticMap.put("categoryId", categoryId);
            RequestMethod.statisticNew(this, this, statisticMap);
        } else if (parent == lv_content) {//右侧列表
            ShopListBean.CorpsBean bean = currentCorpList.get(position);

            //统计店铺首页
            final HashMap<String, String> statisticMap = new HashMap<>();
            statisticMap.put("type", "331");
            statisticMap.put("moduleParentId", shopListBeanArrayList.get(currentPosition).getModuleIdParentId() + "");
            statisticMap.put("sort", position + "");
            statisticMap.put("moduleId", shopListBeanArrayList.get(currentPosition).getModuleId() + "");
            statisticMap.put("categoryId", String.valueOf(shopListBeanArrayList.get(currentPosition).getCategoryId()));
            statisticMap.put("dataId", shopListBeanArrayList.get(currentPosition).getCorps().get(position).getUserId() + "");
            // Once the request reports back, the listener drops "type" and "sort" from this same
            // map object, which is also handed to the store detail screen.
            RequestMethod.statisticNew(this, new RequestListener() {
                @Override
                public void result(String result, boolean requestOK, int requestCode) {
                    statisticMap.remove("type");
                    statisticMap.remove("sort");
                }
            }, statisticMap);

            String userId = UserInfoUtil.init(this).getUserInfo().getUid();
            String corpId = bean.getUserId() + "";//店铺id
            Intent intent = new Intent(this, ActivityStoreDetail.class);
            intent.putExtra("userId", userId);
            intent.putExtra("corpId", corpId);
            intent.putExtra("statisticMap", statisticMap);
            startActivity(intent);
        }
    }

    @Override
    public void leftClick() {
        onBackPressed();
    }

    /**
     * A second tap on the category already shown is ignored, so the shop list is neither reloaded
     * nor scrolled back to the top.
     */
    private void showDetails(int position) {//显示右侧单个类列表
        if (currentPosition != position) {
            getProductList(position);

            hideDividerLine(position);
        }
    }

    /**
     * Runs 100 ms later on the handler of the thread that calls it, giving the list time to redraw
     * its rows first. It shows every visible row's divider again, then hides the divider under the
     * selected row and under the row above it.
     */
    private void hideDividerLine(final int position) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //在UI线程中刷新你的界面
                for (int i = 0; i < lv_category.getChildCount(); i++) {
                    View childAt = lv_category.getChildAt(i);
                    childAt.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                }
                if (position != 0) {
                    // getChildAt takes an on-screen index, so the adapter position is offset by
                    // the first visible position. For example, with the first visible position 3
                    // and position 5, the row above is child 1 and the selected row is child 2. A
                    // row that is off screen gives null and is skipped.
                    View viewUp = lv_category.getChildAt(position - 1 - lv_category.getFirstVisiblePosition());
                    if (viewUp != null) {
                        viewUp.findViewById(R.id.view_line).setVisibility(View.GONE);
                    }
                }
                View viewDown = lv_category.getChildAt(position - lv_category.getFirstVisiblePosition());
                if (viewDown != null) {
                    viewDown.findViewById(R.id.view_line).setVisibility(View.GONE);
                }
            }
        }, 100);
    }


    /**
     * Right-hand list adapter. data is the activity's currentCorpList, so getProductList's refill
     * followed by notifyDataSetChanged is what updates it.
     */
    class ShopAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private Context ctx;
        private List<ShopListBean.CorpsBean> data;

        private ShopAdapter(Context ctx, List<ShopListBean.CorpsBean> data) {
            this.ctx = ctx;
            this.data = data;
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are inflated once and then reused through the ViewHolder kept in the view's
            // tag, so every field a row shows must be set again on each bind.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_block_preferential_product, null);
                holder = new ViewHolder();
                holder.iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
                // The picture is sized once, when the row is created, to 70% of the screen width
                // with a factor of 1.78.
                DisplayUtil.setViewScale(holder.iv_picture, (int) (DisplayUtil.getScreenWidth(ctx) * 0.7), 1.78F);
                holder.tv_current_cost = (TextView) convertView.findViewById(R.id.tv_current_cost);
                holder.tv_original_cost = (TextView) convertView.findViewById(R.id.tv_original_cost);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.iv_add_good = (ImageView) convertView.findViewById(R.id.iv_add_good);
                holder.tv_sold_out = (TextView) convertView.findViewById(R.id.tv_sold_out);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ShopListBean.CorpsBean bean = data.get(position);

            // Hidden on every bind because a recycled row keeps whatever visibility it had before.
            holder.iv_add_good.setVisibility(View.GONE);
            //店铺图片
            ImageUtils.setImage(bean.getCorpImage(), holder.iv_picture);


            //店铺名称
            holder.tv_title.setText(bean.getCorpName());

            return convertView;
        }

        class ViewHolder {
            ImageView iv_picture, iv_add_good;
            TextView tv_current_cost, tv_title, tv_original_cost, tv_sold_out;
        }
    }


    /**
     * Marks the category as checked, records it as current, copies its shops into the shared list
     * and scrolls the shop list back to the top.
     */
    private void getProductList(int position) {//切换右边界面


        lv_category.setItemChecked(position, true);
        currentPosition = position;
        List<ShopListBean.CorpsBean> corps = shopListBeanArrayList.get(position).getCorps();
        currentCorpList.clear();
        currentCorpList.addAll(corps);

        adapter.notifyDataSetChanged();
        lv_content.smoothScrollToPosition(0);
    }

    @Override
    public void result(String result, boolean requestOK, int requestCode) {
        super.result(result, requestOK, requestCode);

        // Only a successful reply to the shop-list request is handled. A failed reply, or one the
        // parser returns null for, leaves the screen empty.
        if (requestCode == HttpStaticApi.SERVICE_MORE_CORP_LIST && requestOK) {
            Bundle bundle = ParserUtil.parserServiceMoreCorpList(result);
            if (bundle == null) {
                return;
            }

            shopListBeanArrayList = (ArrayList<ShopListBean>) bundle.getSerializable("data");
            // An empty or null category list returns without setting an adapter or selecting
            // anything, so currentPosition stays -1.
            if (shopListBeanArrayList != null && shopListBeanArrayList.size() > 0) {
                String[] categoryName = new String[shopListBeanArrayList.size()];
                String[] categoryId = new String[shopListBeanArrayList.size()];

                for (int i = 0; i < shopListBeanArrayList.size(); i++) {
                    ShopListBean shopListBean = shopListBeanArrayList.get(i);
                    categoryId[i] = String.valueOf(shopListBean.getCategoryId());
                    categoryName[i] = shopListBean.getCategoryName();
                }


                // Reads the field directly, so it always reflects the list assigned just above.
                lv_category.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return shopListBeanArrayList.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return shopListBeanArrayList.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // A new row is inflated for every position and convertView is ignored, so
                        // rows are not reused.
                        View itemView = LayoutInflater.from(ShopCouponListActivity.this).inflate(R.layout.textview_good_category, null);
                        ShopListBean shopListBean = shopListBeanArrayList.get(position);
                        ((TextView) itemView.findViewById(android.R.id.text1)).setText(shopListBean.getCategoryName());
                        return itemView;
                    }
                });
                // Selects the first category. Because currentPosition is still -1, this loads its
                // shops and hides its dividers.
                showDetails(0);
            }

        }
    }
}

/*
 * Shows a two-pane yellow-page list: buildings on the left, and on the right the companies of the
 * selected building, filtered by a multi-select industry popup. onCreate finds the views, then
 * sends two requests, one for buildings and one for industries, whose replies arrive in result().
 * The first company list, for building 0, loads only after both replies are in, whichever comes
 * last. Picking a building resets the filter to all industries and reloads. The popup's onSure
 * commits its checks into currentListFiled and currentFileds and reloads, while onCancle restores
 * the checks from the last commit. Tapping a company opens its detail activity.
 */
package com.obbero.lifefinancialstreet.view.circle;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.YellowPageBean;
import com.obbero.lifefinancialstreet.bean.YellowPageBuildingBean;
import com.obbero.lifefinancialstreet.bean.YellowPageFiledBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.FiledPopupWindow;
import com.obbero.lifefinancialstreet.view.customview.ScreenUtils;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityYellowPageList extends BaseActivity implements AdapterView.OnItemClickListener, FiledPopupWindow.OnFiledChangeListener {

    private static final int REQUEST_FOR_PREFERENTIAL_DETAIL = 3;
    //当前选中的楼座位置，-1表示尚未选中
    private int currentPosition = -1;
    /**
     * 当前选中行业的id，逗号分隔，全选时为空
     */
    private String currentFileds = "";
    private String corpName;
    /**
     * 当前选中行业的position与id
     */
    private ArrayList<HashMap<String, Integer>> currentListFiled = new ArrayList<HashMap<String, Integer>>();
    private LinearLayout ll_filed;
    private TextView tv_filed, tv_filed_count;
    private ImageView iv_filed_spread;
    /**
     * The industry popup is built over listFiled, and onFiledChange and onSure read the checked
     * flags from that list. A new popup replaces this one on every building change.
     */
    private FiledPopupWindow showFiledPop;
    /**
     * A dim overlay that is visible while the popup is open; the popup's dismiss listener hides
     * it.
     */
    private View view_shadow;
    /**
     * Replaced as a whole when the building reply arrives. Its indexes match the rows of
     * lv_category and currentPosition.
     */
    private ArrayList<YellowPageBuildingBean> listBuilding = new ArrayList<YellowPageBuildingBean>();
    /**
     * Refilled in place when the industry reply arrives, so the popup built in initData over this
     * same list object sees the data.
     */
    private ArrayList<YellowPageFiledBean> listFiled = new ArrayList<YellowPageFiledBean>();
    /**
     * The backing list of the company adapter. It is cleared and refilled in place on each list
     * reply.
     */
    private ArrayList<YellowPageBean> currentPageList = new ArrayList<YellowPageBean>();
    private LinearLayout ll_none_data;
    private ListView lv_category, lv_content;
    private YellowPageAdapter adapter;
    private TitleBar titleBar;
    private String userId;
    /**
     * buildingReady and filedReady are set once each reply has been handled; whichever reply is
     * handled second triggers the first load, for building 0.
     */
    private boolean buildingReady = false;
    private boolean filedReady = false;
    /**
     * Whether all industries were selected at the last commit. When true, currentFileds is sent
     * empty, and onCancle restores the popup to this value.
     */
    private Boolean isAllChecked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yellow_page_list);
        // init must run first, because initData attaches a click listener to ll_filed, which init
        // looks up.
        init();
        initData();
    }

    private void init() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTopBarClickListener(this);
        lv_category = (ListView) findViewById(R.id.lv_category);
        lv_category.setOnItemClickListener(this);
        // Single choice mode lets setItemChecked in getYellowPageList highlight just one building
        // at a time.
        lv_category.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv_category.setVerticalScrollBarEnabled(false);
        lv_content = (ListView) findViewById(R.id.lv_content);
        lv_content.setOnItemClickListener(this);
        lv_content.setVerticalScrollBarEnabled(false);
        lv_content.setMotionEventSplittingEnabled(false);
        //多行业筛选
        ll_filed = (LinearLayout) findViewById(R.id.ll_filed);
        tv_filed = (TextView) findViewById(R.id.tv_filed);
        tv_filed_count = (TextView) findViewById(R.id.tv_filed_count);
        view_shadow = findViewById(R.id.view_shadow);
        ll_none_data = (LinearLayout) findViewById(R.id.ll_none_data);
        iv_filed_spread = (ImageView) findViewById(R.id.iv_filed_spread);

        adapter = new YellowPageAdapter(this, currentPageList);
        lv_content.setAdapter(adapter);
        View view = findViewById(R.id.view_empty);
        // The empty view is shown in place of lv_content while currentPageList has no rows.
        lv_content.setEmptyView(view);

        Bundle bundle = getIntent().getExtras();
        // The title extra is optional; when it is present it becomes the title bar text and is
        // later forwarded to the detail screen.
        if (bundle.containsKey("title")) {
            String title = bundle.getString("title");
            titleBar.setTitle_text(title);
        }
    }

    private void initData() {
        // result() dismisses the wait dialog on every reply.
        showWaitDialog();
        // Both requests are sent at once and their replies may come back in either order; the
        // ready flags handle both orders.
        RequestMethod.yellowPageBuildingList(this, this);
        RequestMethod.yellowPageFiledList(this, this);
        // The popup is built while listFiled is still empty; the industry reply later fills that
        // same list.
        showFiledPop = new FiledPopupWindow(this, listFiled, this);
        ll_filed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFiledSelectPopup();
            }
        });
    }

    /**
     * 显示行业筛选pop
     */
    private void showFiledSelectPopup() {
        // The dismiss listener is set again on every show, because a building change replaces
        // showFiledPop and the new popup has no listener.
        showFiledPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_shadow.setVisibility(View.GONE);
                iv_filed_spread.setRotation(0);
            }
        });
        // The popup is shifted right by a quarter of the screen width, for example 270 px on a
        // 1080 px screen.
        showFiledPop.showAsDropDown(ll_filed, ScreenUtils.getScreenWidth(this) / 4, 0);
        view_shadow.setVisibility(View.VISIBLE);
        // The arrow points the other way while the popup is open, and the dismiss listener turns
        // it back to 0.
        iv_filed_spread.setRotation(180);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
        // The two lists share this handler, so the adapter view picks the branch.
        if (adapterView == lv_category) {
            //切换楼座，默认全部行业选中
            showFiledPop = null;
            // A fresh popup over the same listFiled drops any uncommitted checks left in the old
            // one.
            showFiledPop = new FiledPopupWindow(this, listFiled, this);
            //设置tv_filed的文字
            tv_filed.setText("全部行业");
            tv_filed_count.setVisibility(View.GONE);
            isAllChecked = true;

            // Rebuilds the committed selection with every industry at its index, as is done after
            // the industry reply.
            currentListFiled.clear();
            for (int i = 0; i < listFiled.size(); i++) {
                YellowPageFiledBean bean = listFiled.get(i);
                bean.setChecked(true);
                HashMap<String, Integer> map = new HashMap<>();
                map.put("position", i);
                map.put("id", bean.getId());
                currentListFiled.add(map);

            }
            // With isAllChecked true, currentFileds becomes empty, so the reload is not filtered.
            setCurrentFileds();
            //切换标签
            showFiledPop.performChildClick(0);
            // showDetails skips a building that is already selected, so a tap on the current
            // building reloads here to apply the reset filter.
            if (currentPosition == position)
                getYellowPageList(position);
            showDetails(position);
        } else if (adapterView == lv_content) {
            // The company id is passed as a string under "id". The title extra is forwarded only
            // when this activity received one.
            String id = currentPageList.get(position).getId() + "";
            Intent intent = new Intent(this, ActivityYellowPageDetail.class);
            if (getIntent().getExtras().containsKey("title")) {
                intent.putExtra("title", getIntent().getStringExtra("title"));
            }
            intent.putExtra("id", id);

            startActivity(intent);
        }
    }

    private void showDetails(int position) {
        // A position that is already selected is not reloaded here.
        if (currentPosition != position) {
            getYellowPageList(position);
            // Dividers are redrawn only when the selection moves to another building.
            hideDividerLine(position);
        }
    }

    /**
     * After 100 ms, shows the divider of every visible row, then hides the dividers of the
     * selected row and the row above it. Child indexes are positions minus the first visible
     * position: with first visible 3 and selected 5, children 1 and 2 lose their dividers. Rows
     * out of view give null from getChildAt and are skipped.
     */
    private void hideDividerLine(final int position) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < lv_category.getChildCount(); i++) {
                    lv_category.getChildAt(i).findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                }
                int first = lv_category.getFirstVisiblePosition();
                if (position != 0) {
                    View upView = lv_category.getChildAt(position - 1 - first);
                    if (upView != null)
                        upView.findViewById(R.id.view_line).setVisibility(View.GONE);
                }
                View view = lv_category.getChildAt(position - first);
                if (view != null)
                    view.findViewById(R.id.view_line).setVisibility(View.GONE);
            }
        }, 100);
    }

    /**
     * @param position ListView所选的位置
     */
    private void getYellowPageList(int position) {
        // Highlights the building row and records it as currentPosition before the request, so
        // onSure later reloads this same building.
        lv_category.setItemChecked(position, true);
        currentPosition = position;
        showWaitDialog();
        // The building id comes from listBuilding, so the building reply must have been handled
        // before this runs.
        String id = String.valueOf(listBuilding.get(currentPosition).getId());
        showWaitDialog();
        // Sends the committed industry ids: an empty string when all are selected, otherwise a
        // comma-separated list.
        RequestMethod.yellowPageList(this, this, id, currentFileds);

    }

    @Override
    public void result(String json, boolean success, int requestCode) {
        super.result(json, success, requestCode);
        // Every reply closes the wait dialog before the request code is checked.
        dismissWaitDialog();
        if (requestCode == HttpStaticApi.YELLOW_PAGE_BUILDING_LIST) {
            Bundle bundle = ParserUtil.parserYellowPageBuildingList(json);
            if (success) {
                if (bundle != null) {
                    // listBuilding is replaced rather than refilled. This works because the
                    // anonymous adapter below reads the field directly each time.
                    listBuilding = (ArrayList<YellowPageBuildingBean>) bundle.getSerializable("data");
                    if (listBuilding != null && listBuilding.size() > 0) {
                        final String[] strings = new String[listBuilding.size()];
                        final String[] ids = new String[listBuilding.size()];
                        for (int i = 0; i < listBuilding.size(); i++) {
                            YellowPageBuildingBean bean = listBuilding.get(i);
                            ids[i] = bean.getId() + "";
                            strings[i] = bean.getFirstName() + "\n" + bean.getSecondName();
                        }
                        // The adapter inflates a new row on every getView call. It adds the second
                        // name on a new line only when that name is non-empty, so first name "A"
                        // with second name "" shows one line, and "A" with "B" shows two.
                        lv_category.setAdapter(new BaseAdapter() {

                            @Override
                            public int getCount() {
                                return listBuilding.size();
                            }

                            @Override
                            public Object getItem(int position) {
                                return listBuilding.get(position);
                            }

                            @Override
                            public long getItemId(int position) {
                                return position;
                            }

                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                View v = LayoutInflater.from(ActivityYellowPageList.this).inflate(R.layout.textview_good_category, null);
                                TextView tvText = (TextView) v.findViewById(android.R.id.text1);
                                if (listBuilding.get(position).getSecondName().equals("")) {
                                    tvText.setText(listBuilding.get(position).getFirstName());
                                } else {
                                    tvText.setText(listBuilding.get(position).getFirstName() + "\n" + listBuilding.get(position).getSecondName());
                                }
                                return v;
                            }
                        });
                        // Only a non-empty building list marks the buildings ready, so an empty
                        // list never triggers the first load.
                        buildingReady = true;
                        if (filedReady)
                            showDetails(0);
                    }
                }
            } else {
                // On failure, the message parsed from the reply is shown as a toast.
                ToastUtil.makeShortText(this, bundle.getString("message"));
            }
        } else if (requestCode == HttpStaticApi.YELLOW_PAGE_FILED_LIST) {
            Bundle bundle = ParserUtil.parserYellowPageFiledList(json);
            if (success) {
                if (bundle != null) {
                    // Every industry starts checked, and the committed selection holds each
                    // industry's position and id, which matches the all-selected default.
                    ArrayList<YellowPageFiledBean> result = (ArrayList<YellowPageFiledBean>) bundle.getSerializable("data");
                    currentListFiled.clear();
                    for (int i = 0; i < result.size(); i++) {
                        YellowPageFiledBean bean = result.get(i);
                        bean.setChecked(true);
                        HashMap<String, Integer> map = new HashMap<>();
                        map.put("position", i);
                        map.put("id", bean.getId());
                        currentListFiled.add(map);
                    }
                    // listFiled is refilled in place, not replaced, so the popup built in initData
                    // still holds the current list.
                    listFiled.clear();
                    listFiled.addAll(result);
                    setCurrentFileds();
                    showFiledPop.performChildClick(0);
                    filedReady = true;
                    // If the buildings arrived first, this reply is the second, so it starts the
                    // load for building 0.
                    if (buildingReady)
                        showDetails(0);
                }
            } else {
                ToastUtil.makeShortText(this, bundle.getString("message"));
            }
        } else if (requestCode == HttpStaticApi.YELLOW_PAGE_LIST) {
            Bundle bundle = ParserUtil.parserYellowPageList(json);
            if (success) {
                if (bundle != null) {
                    ArrayList<YellowPageBean> newPageList = (ArrayList<YellowPageBean>) bundle
                            .getSerializable("data");
                    //刷新
                    if (newPageList != null) {
                        currentPageList.clear();
                        currentPageList.addAll(newPageList);
                        adapter.notifyDataSetChanged();
                        // The view scrolls back to the top so a new building or filter starts at
                        // its first company.
                        lv_content.smoothScrollToPosition(0);
                        // The no-data panel follows the new list: shown for zero rows, hidden
                        // otherwise.
                        ll_none_data.setVisibility(newPageList.size() == 0 ? View.VISIBLE : View.GONE);
                    } else {
                        // A missing list leaves the old rows in place but shows the no-data panel.
                        ll_none_data.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ToastUtil.makeShortText(this, bundle.getString("message"));
            }
        }
    }

    /**
     * Company rows over currentPageList. The adapter holds the same list object, so the refill in
     * result() plus notifyDataSetChanged updates the view.
     */
    class YellowPageAdapter extends BaseAdapter {

        private Context ctx;
        private ArrayList<YellowPageBean> data;
        private LayoutInflater inflater;
        private boolean[] isMultiSpeces;
        private int[] multiCount;
        private boolean isEnabled;

        public YellowPageAdapter(Context ctx, ArrayList<YellowPageBean> data) {
            super();
            this.ctx = ctx;
            this.data = data;
            inflater = LayoutInflater.from(ctx);
        }

        public int getCount() {
            return data == null ? 0 : data.size();
        }

        public Object getItem(int position) {
            return data.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Views are looked up and the picture is sized only when a row is first inflated.
            // Recycled rows reuse the ViewHolder stored in the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_block_preferential_product, null);
                holder = new ViewHolder();
                holder.iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
                // The picture is sized from 70% of the screen width, 756 px on a 1080 px screen,
                // with a 1.78 scale factor.
                DisplayUtil.setViewScale(holder.iv_picture, (int) (DisplayUtil.getScreenWidth(ctx) * 0.7), 1.78f);
                holder.tv_current_cost = (TextView) convertView.findViewById(R.id.tv_current_cost);
                holder.tv_original_cost = (TextView) convertView.findViewById(R.id.tv_original_cost);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.iv_add_good = (ImageView) convertView.findViewById(R.id.iv_add_good);
                holder.tv_sold_out = (TextView) convertView.findViewById(R.id.tv_sold_out);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            YellowPageBean bean = data.get(position);
            // Only the picture and company name are shown. The add icon and both cost views are
            // hidden on every bind, including recycled rows.
            holder.iv_add_good.setVisibility(View.GONE);
            ImageUtils.setImage(bean.getBgimg(), holder.iv_picture);
            holder.tv_title.setText(bean.getCompanyName() + "");
            holder.tv_current_cost.setVisibility(View.GONE);
            holder.tv_original_cost.setVisibility(View.GONE);
            return convertView;
        }

        class ViewHolder {
            ImageView iv_add_good, iv_picture;
            TextView tv_current_cost, tv_original_cost, tv_title, tv_sold_out;
        }

    }

    @Override
    public void onFiledChange() {
        String tvWaterName = "";
        int count = 0;
        for (int i = 0; i < listFiled.size(); i++) {
            if (listFiled.get(i).getChecked()) {
                count++;
                tvWaterName = listFiled.get(i).getFieldName();
            }
        }
        tv_filed_count.setText(count + "");
        if (showFiledPop.getIsAllChecked()) {//全选
            tv_filed_count.setVisibility(View.GONE);
            tv_filed.setText("全部行业");
        } else if (count == 1) {//单选
            tv_filed_count.setVisibility(View.GONE);
            tv_filed.setText(tvWaterName);
        } else {//多选
            tv_filed_count.setVisibility(View.VISIBLE);
            tv_filed.setText("行业");
        }
    }

    @Override
    public void onCancle() {
        // Drops uncommitted popup changes: restores the all flag, clears every check, checks again
        // each committed position, and redraws the header with the same three cases as
        // onFiledChange.
        showFiledPop.setIsAllChecked(isAllChecked);
        String tvWaterName = "";
        for (YellowPageFiledBean bean : listFiled) {
            bean.setChecked(false);
        }
        for (int i = 0; i < currentListFiled.size(); i++) {
            int position = currentListFiled.get(i).get("position");
            listFiled.get(position).setChecked(true);
            // After the loop this holds the name of the last committed industry, which is used
            // only when exactly one is committed.
            tvWaterName = listFiled.get(position).getFieldName();
        }
        tv_filed_count.setText(currentListFiled.size() + "");
        if (showFiledPop.getIsAllChecked()) {//全选
            tv_filed_count.setVisibility(View.GONE);
            tv_filed.setText("全部行业");
        } else if (currentListFiled.size() == 1) {//单选
            tv_filed_count.setVisibility(View.GONE);
            tv_filed.setText(tvWaterName);
        } else {//多选
            tv_filed_count.setVisibility(View.VISIBLE);
            tv_filed.setText("行业");
        }
    }

    @Override
    public void onSure() {
        // Commits the popup's state: the all flag, then every checked industry's position and id,
        // in list order.
        isAllChecked = showFiledPop.getIsAllChecked();
        currentListFiled.clear();
        for (int a = 0; a < listFiled.size(); a++) {
            if (listFiled.get(a).getChecked()) {
                HashMap<String, Integer> map = new HashMap<>();
                map.put("position", a);
                map.put("id", listFiled.get(a).getId());
                currentListFiled.add(map);
            }
        }
        setCurrentFileds();
        // Before any building is selected (currentPosition -1), the filter is only stored; the
        // first load will use it.
        if (currentPosition < 0)
            return;
        showWaitDialog();
        getYellowPageList(currentPosition);
    }

    /**
     * Joins the committed ids with commas, so ids 4, 7 and 9 give "4,7,9". When isAllChecked is
     * true, the result is the empty string instead.
     */
    private void setCurrentFileds() {
        StringBuilder sbFileds = new StringBuilder();
        for (int a = 0; a < currentListFiled.size(); a++) {
            sbFileds.append(currentListFiled.get(a).get("id"));
            if (a != currentListFiled.size() - 1)
                sbFileds.append(",");
        }
        currentFileds = isAllChecked ? "" : sbFileds.toString();
    }

}

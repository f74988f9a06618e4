/*
 * Shows one shop's or one module's goods in a single ListView, grouped by category. onCreateView
 * builds the list once, reads its arguments and requests the product list. result() parses the
 * reply, reorders the categories, flattens them into the shared list and records where each
 * category starts in categoryPosition. onScroll reads those start positions to report the visible
 * category to an OnScrollListener, and setJump reads them to scroll to a category.
 * setGoodListReference must be called before onCreateView, because the adapter is built on that
 * list and result() refills it in place.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Good;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseFragment;
import com.obbero.lifefinancialstreet.view.customview.CartPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CVSGoodFragment extends BaseFragment implements AbsListView.OnScrollListener, AdapterView
        .OnItemClickListener, View.OnTouchListener {
    /**
     * Cached root view, so that creating the view again reuses the list and does not send the
     * request a second time.
     */
    private ListView rootView;
    /**
     * Owned by the caller and shared with the adapter; it is cleared and refilled in place and
     * never replaced.
     */
    private List<Good> list;
    private ListView listview;
    private GoodAdapter adapter;
    private int index;
    private boolean usable;
    private boolean isBusiness;
    private CartPopupWindow showCartPop;
    private ChoicenessAdapter.OnCartListChangedListener onCartListChangedListener;
    private String deliveryCost;
    private String[] categoryIds;
    /**
     * One map per category, in list order: "position" is the index of the category's first good in
     * list, and "categoryId" is its id parsed to a long.
     */
    private ArrayList<HashMap<String, Long>> categoryPosition = new ArrayList<>();
    private int[] multiCount;
    private boolean[] isMultiSpeces;
    /**
     * Last scroll state passed to onScrollStateChanged; it is -1 until the first state change.
     */
    int scrollTag = -1;
    int edgeTag = 0;
    float lastY = 0;
    /**
     * Set by onTouch: 1 when the finger moved up between down and up, -1 when it moved down.
     */
    int direction = 0;
    private OnScrollListener onScrollListener;
    private String userId;
    private String moduleId;
    private String moduleParentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void setOnCartListChangedListener(ChoicenessAdapter.OnCartListChangedListener onCartListChangedListener) {
        this.onCartListChangedListener = onCartListChangedListener;
    }

    public void setGoodListReference(List<Good> list) {
        this.list = list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call builds the view. Later calls detach the cached view from its old
        // parent, because a View with a parent cannot be added to another container.
        if (rootView == null) {
            Bundle bundle = getArguments();
            index = bundle.getInt("index");
            isBusiness = bundle.getBoolean("isBusiness");
            usable = bundle.getBoolean("usable");
            categoryIds = (String[]) bundle.getSerializable("categoryIds");

            listview = new ListView(getActivity());
            listview.setDivider(new ColorDrawable(Color.parseColor("#EEEEEE")));
            listview.setDividerHeight(1);
            listview.setOnScrollListener(this);
            listview.setOnTouchListener(this);
            listview.setBackgroundResource(R.color.white);
            adapter = new GoodAdapter(getActivity(), list);
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(this);
            // Stops multi-touch from being split across rows, so only one row gets touch events at
            // a time.
            listview.setMotionEventSplittingEnabled(false);
            rootView = listview;
            showWaitDialog();
            // userId takes precedence over moduleId; shop mode passes userId as both arguments. If
            // neither key is present, no request is sent.
            if (bundle.containsKey("userId")) {
                userId = bundle.getString("userId");
                RequestMethod.getShopCategoryProductList(context, this, userId, userId);
            } else if (bundle.containsKey("moduleId")) {
                moduleId = bundle.getString("moduleId");
                RequestMethod.serviceMoreProductList(context, this, UserInfoUtil.init(context).getUserInfo().getUid(), moduleId);
            }
            if (bundle.containsKey("moduleParentId")) {
                moduleParentId = bundle.getString("moduleParentId");
            }

        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The good is read through the adapter, so the position matches the row that was tapped.
        // The result of the detail screen goes to the Activity with request code 2, not to this
        // fragment.
        Good good = (Good) parent.getAdapter().getItem(position);
        Intent intent = new Intent(getActivity(), ActivityGoodDetails.class);
        intent.putExtra("productId", "" + good.getProductId());
        getActivity().startActivityForResult(intent, 2);

        // Click statistic of type "38". sort is the row position; moduleParentId and moduleId may
        // be null in shop mode.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "38");
        params.put("moduleParentId", moduleParentId);
        params.put("sort", "" + position);
        params.put("moduleId", moduleId);
        params.put("categoryId", "" + good.getCorpCategoryId());
        params.put("bizId", "" + good.getProductId());
        RequestMethod.statisticNew(context, this, params);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            LogUtils.e("SCROLL_STATE_IDLE");
        } else if (scrollState == SCROLL_STATE_FLING) {
            LogUtils.e("SCROLL_STATE_FLING");
        } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            LogUtils.e("SCROLL_STATE_TOUCH_SCROLL");
        }
        // Kept so that onScroll reports a category only while the last recorded state is
        // touch-scroll or fling, and not while it is idle.
        scrollTag = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        LogUtils.e("last visible item =" + (firstVisibleItem + visibleItemCount));
        // Category i covers rows from its own position up to, but not including, the next
        // category's position; the last one runs to Integer.MAX_VALUE. With positions 0, 5 and 12,
        // firstVisibleItem 7 matches the category at 5. A category with no goods shares its
        // position with the next one, so its range is empty and it never matches. onScrollListener
        // must be set before the user scrolls a list that has categories.
        for (int i = 0; i < categoryPosition.size(); i++) {
            HashMap<String, Long> map = categoryPosition.get(i);

            Integer lowerPosition = Integer.MAX_VALUE;
            if (i < categoryPosition.size() - 1) {
                HashMap<String, Long> lowerMap = categoryPosition.get(i + 1);
                lowerPosition = lowerMap.get("position").intValue();
            }
            Long categoryId = map.get("categoryId");
            if (firstVisibleItem >= map.get("position") && firstVisibleItem < lowerPosition) {
                if (scrollTag == SCROLL_STATE_FLING || scrollTag == SCROLL_STATE_TOUCH_SCROLL) {
                    onScrollListener.onLocation(categoryId.intValue());
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the ListView to handle the touch as usual. Screen Y grows
        // downward, so lastY being greater than the up Y means an upward swipe. Equal values leave
        // direction unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (lastY < event.getY()) {
                    direction = -1;
                } else if (lastY > event.getY()) {
                    direction = 1;
                }
                break;
        }
        return false;
    }

    /**
     * For callers that change the shared list themselves.
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void result(String result, boolean succeed, int requestCode) {
        super.result(result, succeed, requestCode);
        // Only successful replies to the two product-list requests are handled here; every other
        // reply goes only to the base class.
        if ((requestCode == HttpStaticApi.SHOP_CATEGORY_PRODUCT_LIST || requestCode == HttpStaticApi.SERVICE_MORE_PRODUCT_LIST) && succeed) {
            Bundle bundle = ParserUtil.parserShopCategoryProductList(result);
            if (bundle != null) {
                // Each map holds "categoryId", "categoryName" and "list", the goods of that
                // category.
                ArrayList<HashMap<String, Object>> originalList = (ArrayList<HashMap<String, Object>>) bundle.getSerializable("data");
                if (originalList != null) {
                    // Cleared and refilled rather than reassigned, because the adapter holds this
                    // same list object.
                    list.clear();

                    list.addAll(transferData(sort(originalList)));

                    adapter.notifyDataSetChanged();

                    // Statistic of type "34" for the first category in the server's order, not the
                    // sorted order.
                    if (!originalList.isEmpty()) {
                        RequestMethod.statisticNew(context, this, UserInfoUtil.init(context).getUserInfo().getUid(), "34", userId, "", "", "", "" + originalList.get(0).get("categoryId"));
                    }
                }
            }
        }
    }

    /**
     * With no categoryIds argument, the server's order is kept. Otherwise the output follows
     * categoryIds: for categoryIds {"3","1"} and data for categories 1, 2 and 3, the result is 3
     * then 1. Categories missing from categoryIds are dropped, and an id listed twice copies its
     * category twice.
     */
    private List<HashMap<String, Object>> sort(ArrayList<HashMap<String, Object>> originalData) {
        if (categoryIds == null) {
            return originalData;
        }
        List<HashMap<String, Object>> sortedData = new ArrayList<>();
        for (int i = 0; i < categoryIds.length; i++) {
            String target = categoryIds[i];
            for (int j = 0; j < originalData.size(); j++) {
                HashMap<String, Object> map = originalData.get(j);
                String categoryId = (String) map.get("categoryId");
                if (categoryId.equals(target)) {
                    sortedData.add(map);
                }
            }

        }
        return sortedData;
    }

    /**
     * 把数据结构转换成l i s t结构
     */
    private List<Good> transferData(List<HashMap<String, Object>> data) {
        List<Good> converter = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                HashMap<String, Object> map = data.get(i);
                String categoryId = (String) map.get("categoryId");
                String categoryName = (String) map.get("categoryName");
                ArrayList<Good> goodList = (ArrayList<Good>) map.get("list");

                HashMap<String, Long> position = new HashMap<>();
                position.put("position", (long) converter.size());
                position.put("categoryId", Long.valueOf(categoryId));
                categoryPosition.add(position);

                if (goodList != null) {
                    converter.addAll(goodList);
                }
            }
        }
        return converter;
    }

    /**
     * getView reads goods from the fragment's list field, which is the same object passed in as
     * data.
     */
    class GoodAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<Good> data;

        public GoodAdapter(Context context, List<Good> data) {
            inflater = LayoutInflater.from(context);
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data != null ? data.size() : 0;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            final View v;
            // Rows use the shop layout when the arguments contain userId and item_choiceness
            // otherwise. Both layouts must provide all six ids looked up below.
            if (convertView == null) {
                Bundle bundle = getArguments();
                if (bundle.containsKey("userId")) {
                    convertView = inflater.inflate(R.layout.item_cvs_good_list, parent, false);
                } else {
                    convertView = inflater.inflate(R.layout.item_choiceness, parent, false);
                }
                holder = new ViewHolder();

                holder.iv_good = (ImageView) convertView.findViewById(R.id.iv_good);
                holder.iv_add_good = (ImageView) convertView.findViewById(R.id.iv_add_good);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
                holder.tv_current_cost = (TextView) convertView.findViewById(R.id.tv_current_cost);
                holder.tv_original_cost = (TextView) convertView.findViewById(R.id.tv_original_cost);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Good good = list.get(position);
            // Applied on every bind, because a recycled row must still show the old price struck
            // through.
            holder.tv_original_cost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            v = convertView;
            // The listener is set again on each bind so that the captured good and position belong
            // to the row now shown, not to the row the view was recycled from.
            holder.iv_add_good.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps that come too quickly after the previous one.
                    if (Utils.isFastClick()) return;

                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "312");
                    params.put("moduleParentId", moduleParentId);
                    params.put("sort", "" + position);
                    params.put("moduleId", moduleId);
                    params.put("categoryId", "" + good.getCorpCategoryId());
                    params.put("bizId", "" + good.getProductId());
                    RequestMethod.statisticNew(context, CVSGoodFragment.this, params);

                    // A new popup is made for each tap, with 1 as the starting amount and the
                    // good's image as the anchor. The window is dimmed to 0.6 while the popup is
                    // shown and set back to 1 on dismiss, which needs the adapter's context to be
                    // an Activity.
                    showCartPop = new CartPopupWindow(context, good, 1, holder.iv_good);
                    showCartPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = ((Activity) context)
                                    .getWindow().getAttributes();
                            lp.alpha = 1f;
                            ((Activity) context).getWindow().setAttributes(lp);
                        }
                    });
                    showCartPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    WindowManager.LayoutParams lp = ((Activity) context)
                            .getWindow().getAttributes();
                    lp.alpha = 0.6f;
                    ((Activity) context).getWindow().setAttributes(lp);
                }
            });
            String name = good.getName();
            holder.tv_name.setText(name + "");
            holder.tv_desc.setText(good.getUserName());
            holder.tv_current_cost.setText("¥" + good.getPrice() + "");
            holder.tv_original_cost.setText("¥" + good.getOldPrice() + "");
            // The old price is shown only when it differs from the current price. For equal prices
            // the row hides it, so a recycled row doesn't keep a stale one visible.
            if (!good.getPrice().equals(good.getOldPrice())) {
                holder.tv_original_cost.setVisibility(View.VISIBLE);
                holder.tv_original_cost.setText("¥" + good.getOldPrice());
            } else {
                holder.tv_original_cost.setVisibility(View.GONE);
            }

            ImageUtils.setImage(good.getImage(), holder.iv_good);

            return convertView;
        }

        class ViewHolder {
            ImageView iv_good;
            ImageView iv_add_good;
            TextView tv_name;
            TextView tv_desc;
            TextView tv_current_cost;
            TextView tv_original_cost;
        }
    }

    /**
     * Matches the target against the decimal string of each stored id, so "7" matches but "07"
     * does not. The first match wins. An empty category shares its position with the next one, so
     * jumping to it shows the next category's first good.
     */
    public void setJump(String categoryIdTarget) {
        for (int i = 0; i < categoryPosition.size(); i++) {
            HashMap<String, Long> map = categoryPosition.get(i);
            Long categoryId = map.get("categoryId");
            Long position = map.get("position");
            if (categoryIdTarget.equals(categoryId + "")) {
                listview.setSelection(position.intValue());
                break;
            }
        }
    }

    public void setScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * Of these callbacks, this class calls only onLocation, passing the id of the category at the
     * top of the visible rows.
     */
    interface OnScrollListener {
        void onScrollPrevious();

        void onScrollNext();

        void onLocation(int targetCategoryId);
    }
}

/*
 * Shows the user's cart grouped by shop and lets them check goods, edit, delete, move goods to
 * collection and start an order. Replies to addShopCart and updateShopCart come back through
 * result(), which splits each shop's goods into an orderable group (onList) and an off-sale group
 * (offList) and rebuilds checkedList, one sorted set of checked positions per onList entry at the
 * same index. Most local changes update these lists and then call submitModify, which sends the
 * whole cart back, so the reply redraws the screen. The title bar's right text switches between 编辑
 * (browse) and 完成 (edit mode), and most handlers branch on it. Ordering checks each shop's minimum
 * amount and business hours before opening the confirmation screen.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.bean.CartShopBean;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.bean.Good;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.listener.ItemCheckChangeListener;
import com.obbero.lifefinancialstreet.listener.ItemLongClickListener;
import com.obbero.lifefinancialstreet.listener.ListItemClickListener;
import com.obbero.lifefinancialstreet.util.StringUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.CartListAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;
import com.obbero.lifefinancialstreet.view.customview.CartListPopupMenu;
import com.obbero.lifefinancialstreet.view.customview.RecyclerViewForScrollView;
import com.obbero.lifefinancialstreet.view.customview.SingleButtonDialog;
import com.obbero.lifefinancialstreet.view.customview.StockTeamDialog;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.simple.eventbus.EventBus;

/**
 * 购物车
 */
public class ActivityCart extends BaseActivity implements ItemCheckChangeListener, ItemLongClickListener, ListItemClickListener, PullToRefreshBase.OnRefreshListener<ScrollView> {
    /**
     * Read from the stored user info in setData and again before each collect dialog opens; token
     * goes to saveCollection, while the other requests read the uid afresh from UserInfoUtil.
     */
    private String userId;
    private String token;
    /**
     * adapter renders onList and adapter1 renders offList; ShopCartAdapter compares itself with
     * adapter to decide whether a row may show the shortfall line.
     */
    private RecyclerView.Adapter adapter;
    private RecyclerView.Adapter adapter1;
    /**
     * Scratch list that submitModify clears and refills with every good from both groups before
     * each update request.
     */
    private List<Good> submitList = new ArrayList<>();
    /**
     * Holds one set per onList entry at the same index, with the positions of checked goods in
     * that shop's getCacheProductList(). The sets are sorted, so descending iteration can remove
     * goods from the back without shifting positions still to be visited. Any add or remove on
     * onList must be matched here.
     */
    private List<TreeSet<Integer>> checkedList = new ArrayList<>();
    private List<CartShopBean> onList = new ArrayList<>();
    private List<CartShopBean> offList = new ArrayList<>();
    /**
     * Sum of price times pnum over checked goods, rebuilt from zero by each calculate() call.
     */
    private BigDecimal totalPrice = BigDecimal.ZERO;
    private long enterTime = 0L;

    @Override
    public void onStart() {
        super.onStart();
        // Stamped on every start, so the time onStop reports covers only the latest visible
        // period.
        enterTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        // Reports type "1103" with the start and stop times in epoch milliseconds before the
        // activity stops; the reply comes back through result(), which handles no such request
        // number.
        Map<String, String> statisticMap = new HashMap<>();
        statisticMap.put("type", "1103");
        statisticMap.put("enterTime", enterTime + "");
        statisticMap.put("departure", System.currentTimeMillis() + "");
        RequestMethod.statisticNew(this, this, statisticMap);
        super.onStop();
    }

    private StockTeamDialog exitDialog;//放弃修改确认dialog
    private StockTeamDialog deleteDialog;//删除单个商品dialog
    private StockTeamDialog deleteCheckDialog;//删除所有勾选商品dialog
    private StockTeamDialog deleteOffDialog;//删除所有下架商品
    private StockTeamDialog collectDialog;//勾选商品移入收藏dialog
    private StockTeamDialog collectOneDialog;//单个商品移入收藏dialog
    private SingleButtonDialog unSendListDialog;//不满足起送要求订单
    /**
     * Built on the first long press and reused; its listener reads currentI and currentJ when an
     * item is tapped, so it acts on the latest long-pressed good.
     */
    private CartListPopupMenu cartListPopupMenu;
    /**
     * Set only by the long-press menu's share item; the three share callbacks read it and need it
     * to be set first.
     */
    private Good shreGood;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.rv_on)
    RecyclerViewForScrollView rv_on;
    @BindView(R.id.rv_off)
    RecyclerViewForScrollView rv_off;
    @BindView(R.id.rl_delete_off)
    RelativeLayout rl_delete_off;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_add_order)
    TextView tv_add_order;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_move_collect)
    TextView tv_move_collect;
    @BindView(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.cb_all)
    CheckBox cb_all;
    @BindView(R.id.rl_list_none)
    RelativeLayout rl_list_none;
    @BindView(R.id.tv_goto_look)
    TextView tv_goto_look;
    @BindView(R.id.tv_delete_off)
    TextView tv_delete_off;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        // Views must be bound before setListner and setData use them.
        ButterKnife.bind(this);
        setListner();
        setData();
    }

    @Override
    public void leftClick() {
        onBackPressed();
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        showWaitDialog();
        // Login and order confirmation both start with request code 1, and any return reloads the
        // cart. In edit mode this happens by performing a click on the title bar's right icon,
        // otherwise by fetching the cart again; result() dismisses the wait dialog.
        if (titleBar.getRight_text().equals("完成")) {
            titleBar.getRight_iv().performClick();
        } else {
            RequestMethod.addShopCart(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), null);
        }
    }

    @Override
    public void onBackPressed() {
        // Only in edit mode, with the right icon visible, does back ask for confirmation.
        // Confirming finishes the activity without submitting the edits.
        if (titleBar.getRight_iv().getVisibility() == View.VISIBLE && titleBar.getRight_text().equals("完成")) {
            // Built once and reused on later back presses.
            if (exitDialog == null) {
                exitDialog = new StockTeamDialog(this, R.style.MyDialog, "提示", "确定放弃修改？", "取消", "确定", getResources().getColor(R.color.main_theme_oranage),
                        getResources().getColor(R.color.main_theme_oranage), R.drawable.shape_red_stroke_white_solid_rect, R.drawable.shape_red_stroke_white_solid_rect);
                exitDialog.setItemClickListener(new StockTeamDialog.DialogItemClickListener() {
                    @Override
                    public boolean dialogOk(StockTeamDialog dialog) {
                        ActivityCart.this.finish();
                        return true;
                    }

                    @Override
                    public void dialogCancel() {
                        exitDialog.dismiss();
                    }
                });
            }
            exitDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    private void setListner() {
        scrollView.setOnRefreshListener(this);
        titleBar.setTopBarClickListener(this);
        // As a click listener it runs only on user taps; the setChecked calls made on cb_all
        // elsewhere do not reach it.
        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean check = cb_all.isChecked();
                // In edit mode the shop boxes are set without an hours check or a server update;
                // each shop box's checked-change listener pushes the state down to its goods.
                if (titleBar.getRight_text().equals("完成")) {
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        ((CheckBox) rv_on.getChildAt(i).findViewById(R.id.cb_good)).setChecked(check);
                    }
                } else {
                    if (check) {
                        StringBuilder sb = new StringBuilder();
                        boolean contain = false;
                        // Scans checkedList from the last shop down, which has the same length as
                        // onList, and adds the name of every shop in onList that is outside
                        // business hours. Any such shop blocks select-all.
                        for (int i = checkedList.size() - 1; i >= 0; i--) {
                            Iterator<Integer> iterator = checkedList.get(i).descendingIterator();
                            while (iterator.hasNext()) {
                                int k = iterator.next();
                            }
                            if (!isCropBusinessTime(onList.get(i))) {
                                // The opening quote goes in only before the first name.
                                if (sb.length() == 0) sb.append("\"");
                                sb.append(onList.get(i).getCorpName());
                                sb.append("、");
                                contain = true;
                            }
                        }

                        if (contain) {//有店铺不在营业时间
                            // Drops the trailing 、 before closing the quote; e.g. shops A and B
                            // give "A、B followed by the closing quote and the message.
                            sb.deleteCharAt(sb.length() - 1);
                            sb.append("\"商家不在营业时间，请重新选择商品下单。");
                            ToastUtil.makeLongText(ActivityCart.this, sb.toString());
                            // Reverts the tap so the box matches the unchanged selection.
                            cb_all.setChecked(false);
                        } else {
                            // Setting each shop row's box triggers that row's checked-change
                            // listener, which sets every cb_item in its goods list; submitModify
                            // then sends the cart.
                            for (int i = 0; i < adapter.getItemCount(); i++) {
                                ((CheckBox) rv_on.getChildAt(i).findViewById(R.id.cb_good)).setChecked(check);
                            }
                            submitModify();
                        }
                    } else {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            ((CheckBox) rv_on.getChildAt(i).findViewById(R.id.cb_good)).setChecked(check);
                        }
                        submitModify();
                    }
                }
            }
        });
    }

    /**
     * Both adapters hold these exact list objects, and the rest of the class only clears, adds to
     * or removes from them, so notifyDataSetChanged is enough to redraw.
     */
    private void setData() {
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        adapter = new ShopCartAdapter(onList);
        adapter1 = new ShopCartAdapter(offList);
        rv_on.setAdapter(adapter);
        rv_on.setLayoutManager(new LinearLayoutManager(this));
        rv_off.setLayoutManager(new LinearLayoutManager(this));
        rv_off.setAdapter(adapter1);

        showWaitDialog();
        // The first load; result() handles the reply under CART_ADD_SHOP.
        RequestMethod.addShopCart(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), null);
    }

    /**
     * 删除已下架dialog
     */
    private void showDeleteOffDialog() {
        if (deleteOffDialog == null) {
            deleteOffDialog = new StockTeamDialog(this, R.style.MyDialog, "提示", "确定要清除所有已下架商品？", "取消", "确定",
                    getResources().getColor(R.color.main_theme_oranage),
                    getResources().getColor(R.color.main_theme_oranage),
                    R.drawable.shape_red_stroke_white_solid_rect, R.drawable.shape_red_stroke_white_solid_rect
            );
            deleteOffDialog.setItemClickListener(new StockTeamDialog.DialogItemClickListener() {
                @Override
                public boolean dialogOk(StockTeamDialog dialog) {
                    // Clears every off-sale group locally, and submitModify then sends only the
                    // goods that remain. The title count is recomputed from the remaining pnum
                    // totals.
                    offList.clear();
                    submitModify();

                    if (getTotalListCount() == 0) {
                        titleBar.setTitle_text("购物车");
                    } else {
                        titleBar.setTitle_text("购物车(" + getTotalListCount() + ")");
                    }
                    adapter1.notifyDataSetChanged();
                    return true;
                }

                @Override
                public void dialogCancel() {
                    deleteOffDialog.dismiss();
                }
            });
        }
        deleteOffDialog.show();
    }

    /**
     * 删除勾选商品dialog
     */
    private void showDeleteDialog() {
        if (deleteCheckDialog == null) {
            deleteCheckDialog = new StockTeamDialog(this, R.style.MyDialog, "提示", "确定删除勾选商品？", "取消", "确定",
                    getResources().getColor(R.color.main_theme_oranage),
                    getResources().getColor(R.color.main_theme_oranage),
                    R.drawable.shape_red_stroke_white_solid_rect, R.drawable.shape_red_stroke_white_solid_rect
            );
            deleteCheckDialog.setItemClickListener(new StockTeamDialog.DialogItemClickListener() {
                @Override
                public boolean dialogOk(StockTeamDialog dialog) {
                    // deleteChosed changes the local lists first, so the following submitModify
                    // sends the cart without the checked goods.
                    deleteChosed();
                    submitModify();
                    return true;
                }

                @Override
                public void dialogCancel() {
                    deleteCheckDialog.dismiss();
                }
            });
        }
        deleteCheckDialog.show();
    }

    /**
     * 删除单个商品dialog
     */
    private int currentI;
    /**
     * currentI is the index into onList and currentJ the index into that shop's goods for the
     * latest long-pressed item. onItemLongClick sets them, and the single-good dialogs read them
     * when confirmed.
     */
    private int currentJ;

    private void showDeleteDialog(int i, int j) {
        // Built once; its confirm handler reads currentI and currentJ at the moment of the tap.
        if (deleteDialog == null) {
            deleteDialog = new StockTeamDialog(this, R.style.MyDialog, "提示", "您确定将商品删除吗？", "取消", "确定",
                    getResources().getColor(R.color.main_theme_oranage),
                    getResources().getColor(R.color.main_theme_oranage),
                    R.drawable.shape_red_stroke_white_solid_rect, R.drawable.shape_red_stroke_white_solid_rect
            );
            deleteDialog.setItemClickListener(new StockTeamDialog.DialogItemClickListener() {
                @Override
                public boolean dialogOk(StockTeamDialog dialog) {
                    deleteGood(currentI, currentJ);
                    submitModify();
                    return true;
                }

                @Override
                public void dialogCancel() {
                    deleteDialog.dismiss();
                }
            });
        }
        deleteDialog.show();
    }

    /**
     * 勾选商品移入收藏dialog，收藏成功后从购物车删除
     */
    private void showCollectDialog() {
        // Guests are sent to login with request code 1, and onActivityResult then reloads the cart
        // instead of opening the dialog.
        if (!UserInfoUtil.init(this).getIsLogin(this)) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivityForResult(loginIntent, 1);
            return;
        }
        // Re-read so the token sent with saveCollection reflects the current login.
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        if (collectDialog == null) {
            collectDialog = new StockTeamDialog(this, R.style.MyDialog, "提示", "您确定将商品移入收藏吗？", "取消", "确定",
                    getResources().getColor(R.color.main_theme_oranage),
                    getResources().getColor(R.color.main_theme_oranage),
                    R.drawable.shape_red_stroke_white_solid_rect, R.drawable.shape_red_stroke_white_solid_rect
            );
            collectDialog.setItemClickListener(new StockTeamDialog.DialogItemClickListener() {
                @Override
                public boolean dialogOk(StockTeamDialog dialog) {
                    // Adds one map per checked good with userId, type "0" and the product id as
                    // fId; the list is sent as a JSON array string.
                    final List<Map<String, String>> listGoodIds = new ArrayList<>();
                    for (int i = 0; i < checkedList.size(); i++) {
                        for (int k : checkedList.get(i)) {
                            final Good good = onList.get(i).getCacheProductList().get(k);
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("userId", UserInfoUtil.init(ActivityCart.this).getUserInfo().getUid());
                            map.put("type", "0");
                            map.put("fId", good.getProductId() + "");
                            listGoodIds.add(map);
                        }
                    }
                    //收藏
                    RequestMethod.saveCollection(ActivityCart.this, new RequestListener() {
                        @Override
                        public void result(String result, boolean isSuccess, int number) {
                            Bundle bundle = ParserUtil.parserBase(result);
                            // Only after the server accepts the collection are the checked goods
                            // removed locally and the cart resubmitted. On failure the server's
                            // message is shown and the cart stays as it was.
                            if (isSuccess) {
                                deleteChosed();
                                submitModify();
                            } else {
                                String msg = bundle.getString("message");
                                ToastUtil.makeShortText(ActivityCart.this, msg);
                            }
                        }
                    }, UserInfoUtil.init(ActivityCart.this).getUserInfo().getUid(), token, new JSONArray(listGoodIds).toString());
                    return true;
                }

                @Override
                public void dialogCancel() {
                    collectDialog.dismiss();
                }
            });
        }
        collectDialog.show();
    }

    /**
     * 单个商品移入收藏dialog，收藏成功后从购物车删除
     */
    private void showCollectDialog(int i, int j) {
        if (!UserInfoUtil.init(this).getIsLogin(this)) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivityForResult(loginIntent, 1);
            return;
        }
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();
        if (collectOneDialog == null) {
            collectOneDialog = new StockTeamDialog(this, R.style.MyDialog, "提示", "您确定将商品移入收藏吗？", "取消", "确定",
                    getResources().getColor(R.color.main_theme_oranage),
                    getResources().getColor(R.color.main_theme_oranage),
                    R.drawable.shape_red_stroke_white_solid_rect, R.drawable.shape_red_stroke_white_solid_rect
            );
            collectOneDialog.setItemClickListener(new StockTeamDialog.DialogItemClickListener() {
                @Override
                public boolean dialogOk(StockTeamDialog dialog) {
                    final List<Map<String, String>> listGoodIds = new ArrayList<>();
                    // The good is chosen by the long-press fields, which must still point at an
                    // existing good when the dialog is confirmed.
                    final Good good = onList.get(currentI).getCacheProductList().get(currentJ);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("userId", UserInfoUtil.init(ActivityCart.this).getUserInfo().getUid());
                    map.put("type", "0");
                    map.put("fId", good.getProductId() + "");
                    listGoodIds.add(map);
                    //收藏
                    RequestMethod.saveCollection(ActivityCart.this, new RequestListener() {
                        @Override
                        public void result(String result, boolean isSuccess, int number) {
                            Bundle bundle = ParserUtil.parserBase(result);
                            if (isSuccess) {
                                // This runs after the request returns and reads currentI and
                                // currentJ at that moment, not when the dialog was confirmed.
                                deleteGood(currentI, currentJ);
                                submitModify();
                            } else {
                                String msg = bundle.getString("message");
                                ToastUtil.makeShortText(ActivityCart.this, msg);
                            }
                        }
                    }, UserInfoUtil.init(ActivityCart.this).getUserInfo().getUid(), token, new JSONArray(listGoodIds).toString());
                    return true;
                }

                @Override
                public void dialogCancel() {
                    collectOneDialog.dismiss();
                }
            });
        }
        collectOneDialog.show();
    }

    /**
     * 删除已勾选商品
     */
    private void deleteChosed() {
        // Walks shops from last to first and goods from the highest checked position down, so
        // removing a good or an emptied shop never shifts a position still to be processed.
        // Example: checked {1,3} in a shop of 4 goods removes position 3, then 1, leaving the
        // original goods 0 and 2.
        for (int i = checkedList.size() - 1; i >= 0; i--) {
            Iterator<Integer> iterator = checkedList.get(i).descendingIterator();
            while (iterator.hasNext()) {
                int k = iterator.next();
                // k is a primitive int, so List.remove(int) removes by position, not by value.
                onList.get(i).getCacheProductList().remove(k);
                // The set is emptied as the loop runs, so afterwards checkedList holds no checked
                // positions.
                iterator.remove();
            }

            // A shop with no goods left is removed from onList, and its set is removed from
            // checkedList at the same index, which keeps the two lists aligned.
            if (onList.get(i).getCacheProductList().size() == 0) {
                onList.remove(i);
                checkedList.remove(i);
                if (getTotalListCount() == 0) {
                    titleBar.setTitle_text("购物车");
                } else {
                    titleBar.setTitle_text("购物车(" + getTotalListCount() + ")");
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * True when no shop has a checked position, including when checkedList is empty.
     */
    private boolean isChecedListEmpty() {
        for (TreeSet<Integer> integers : checkedList) {
            if (integers.size() != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 单个item删除后调用，更新界面
     */
    private void deleteGood(int i, int j) {
        // Removes the good at position j, then renumbers the shop's checked positions so they keep
        // pointing at the same goods.
        onList.get(i).getCacheProductList().remove(j);
        // contains and remove take an Integer, so j is boxed and matched by value. The order count
        // is refreshed only when the deleted good was checked.
        if (checkedList.get(i).contains(j)) {
            checkedList.get(i).remove(j);
            shiftCheckedAfter(i, j);
            refreshAddOrder();
        } else {
            shiftCheckedAfter(i, j);
        }
        if (onList.get(i).getCacheProductList().size() == 0) {
            onList.remove(i);
            checkedList.remove(i);
            if (getTotalListCount() == 0) {
                titleBar.setTitle_text("购物车");
            } else {
                titleBar.setTitle_text("购物车(" + getTotalListCount() + ")");
            }
        }
    }

    private void shiftCheckedAfter(int i, int j) {
        // Builds a fresh set without j, moving every position above j down by one; e.g. checked
        // {0,2,4} with j = 2 becomes {0,3}.
        TreeSet<Integer> shifted = new TreeSet<>();
        for (int k : checkedList.get(i)) {
            if (k != j) shifted.add(k > j ? k - 1 : k);
        }
        checkedList.set(i, shifted);
    }

    /**
     * 刷新下单中总数内容
     */
    private void refreshAddOrder() {
        // Counts units, not lines: it sums pnum over checked goods, so two checked goods with
        // quantities 2 and 3 show 下单(5).
        int countSum = 0;
        for (int i = 0; i < checkedList.size(); i++) {
            for (int k : checkedList.get(i)) {
                countSum += onList.get(i).getCacheProductList().get(k).getPnum();
            }
        }
        tv_add_order.setText("下单(" + countSum + ")");
    }

    @OnClick({R.id.tv_delete_off, R.id.tv_move_collect, R.id.tv_goto_look, R.id.tv_delete, R.id.tv_add_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete_off:
                showDeleteOffDialog();
                break;
            case R.id.tv_move_collect:
                // Delete and move-to-collection need at least one checked good; otherwise a toast
                // shows and no dialog opens.
                if (isChecedListEmpty()) {
                    ToastUtil.makeLongText(this, "请先选择商品");
                    return;
                } else {
                    showCollectDialog();
                }
                break;
            case R.id.tv_goto_look:
                // Clears the activity stack back to home before opening the home page on tab 0.
                MyApplication.finishActivityListToHome();
                Intent intent1 = new Intent(this, HomePageActivity.class);
                intent1.putExtra("tab", 0);
                startActivity(intent1);
                break;
            case R.id.tv_delete:
                if (isChecedListEmpty()) {
                    ToastUtil.makeLongText(this, "请先选择商品");
                    return;
                } else {
                    showDeleteDialog();
                }
                break;
            case R.id.tv_add_order:
                //统计点击立即下单
                HashMap<String, String> map1 = new HashMap<String, String>();
                // The click is reported with type "322" and the reply ignored. This happens before
                // the login check, so guests are reported too.
                map1.put("type", "322");
                RequestMethod.statisticNew(ActivityCart.this, new RequestListener() {
                    @Override
                    public void result(String result, boolean isSuccess, int number) {
                        //不处理
                    }
                }, map1);
                if (!UserInfoUtil.init(this).getIsLogin(this)) {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivityForResult(loginIntent, 1);
                    return;
                }
                Intent intent = new Intent(this, ActivitySureOrderGoods.class);
                List<CartShopBean> orderList = new ArrayList<>();
                // Collects the goods whose choose flag is 1 and clones each shop that has any, so
                // the cart's own beans keep their full product lists.
                for (int i = 0; i < onList.size(); i++) {
                    CartShopBean cartShopBean = onList.get(i);
                    ArrayList<Good> goodsg = new ArrayList<>();
                    boolean flag = false;
                    for (int k = 0; k < cartShopBean.getCacheProductList().size(); k++) {
                        Good good = cartShopBean.getCacheProductList().get(k);
                        if (cartShopBean.getCacheProductList().get(k).getChoose() == 1) {
                            goodsg.add(good);
                            flag = true;
                        }
                    }
                    if (flag) {
                        CartShopBean cartShopBean1 = cartShopBean.clone();
                        cartShopBean1.setCacheProductList(goodsg);
                        orderList.add(cartShopBean1);
                    }
                }

                // Stops here with a toast when no good is chosen.
                if (orderList.size() == 0) {
                    ToastUtil.makeShortText(this, "请选择商品");
                    return;
                }

                StringBuilder sb = new StringBuilder();
                boolean contain = false;
                // Minimum-order check: for each shop it sums price times pnum over the checked
                // positions and compares the result with getCorpTranConditionValue parsed as a
                // decimal. Example: minimum 20 with checked goods 8 × 1 and 5 × 2 totals 18, so
                // the shop is listed.
                for (int i = 0; i < onList.size(); i++) {
                    BigDecimal needSendTotal = BigDecimal.ZERO;
                    Iterator<Integer> iterator = checkedList.get(i).descendingIterator();
                    boolean notNull = false;
                    while (iterator.hasNext()) {
                        int k = iterator.next();
                        Good good = onList.get(i).getCacheProductList().get(k);
                        needSendTotal = needSendTotal.add(good.getPrice().multiply(BigDecimal.valueOf(good.getPnum())));
                        notNull = true;
                    }
                    BigDecimal min = new BigDecimal(onList.get(i).getCorpTranConditionValue());

                    if (notNull && min.compareTo(needSendTotal) > 0) {
                        // contain is set along with the opening quote, so it records that at least
                        // one shop fell short.
                        if (sb.length() == 0) {
                            sb.append("\"");
                            contain = true;
                        }
                        sb.append(onList.get(i).getCorpName());
                        sb.append("、");
                    }
                }

                // A new single-button dialog is built each time, and the order does not go ahead.
                if (contain) {
                    sb.deleteCharAt(sb.length() - 1);
                    sb.append("\"商家的商品不足起送金额，请继续挑选商品。");
                    unSendListDialog = new SingleButtonDialog(this, R.style.MyDialog, "提示", sb.toString(),
                            "知道了", getResources().getColor(R.color.main_theme_oranage),
                            R.drawable.shape_red_stroke_white_solid_rect);
                    unSendListDialog.setItemClickListener(new SingleButtonDialog.DialogItemClickListener() {
                        @Override
                        public boolean dialogOk() {
                            unSendListDialog.dismiss();
                            return true;
                        }

                        @Override
                        public void dialogCancel() {
                            unSendListDialog.dismiss();
                        }
                    });
                    unSendListDialog.show();
                    return;
                }

                // The business-hours check runs only after every shop passes the minimum, and only
                // shops with at least one checked position are tested.
                sb = new StringBuilder();
                contain = false;
                for (int i = checkedList.size() - 1; i >= 0; i--) {
                    Iterator<Integer> iterator = checkedList.get(i).descendingIterator();
                    boolean notNull = false;
                    while (iterator.hasNext()) {
                        int k = iterator.next();
                        notNull = true;
                    }
                    if (notNull && !isCropBusinessTime(onList.get(i))) {
                        if (sb.length() == 0) sb.append("\"");
                        sb.append(onList.get(i).getCorpName());
                        sb.append("、");
                        contain = true;
                    }
                }

                if (contain) {//有店铺不在营业时间
                    sb.deleteCharAt(sb.length() - 1);
                    sb.append("\"商家不在营业时间，请重新选择商品下单。");
                    ToastUtil.makeLongText(this, sb.toString());
                    return;
                }

                //corpService 最高的商家放在第一个
                BigDecimal maxTk = BigDecimal.ZERO;
                CartShopBean bestPrice = null;
                // Only a corpService strictly above zero can be chosen. On ties the earliest shop
                // wins, and when none is positive the order stays as built.
                for (int i = 0; i < orderList.size(); i++) {
                    CartShopBean good = orderList.get(i);
                    if (good.getCorpService().compareTo(maxTk) > 0) {
                        maxTk = good.getCorpService();
                        bestPrice = good;
                    }
                }
                if (bestPrice != null) {
                    orderList.remove(bestPrice);
                    orderList.add(0, bestPrice);
                }

                // The list goes as a Serializable extra; request code 1 makes onActivityResult
                // reload the cart when the confirmation screen returns.
                intent.putExtra("goods", (Serializable) orderList);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void rightClick() {
        super.rightClick();
        // Entering edit mode shows delete and move-to-collection and hides the total and the order
        // button; leaving it reverses this after submitting.
        if (titleBar.getRight_text().equals("编辑")) {
            titleBar.setRight_text("完成");
            tv_delete.setVisibility(View.VISIBLE);
            tv_move_collect.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.GONE);
            tv_total_price.setVisibility(View.GONE);
            tv_add_order.setVisibility(View.GONE);
            // Works on the laid-out child views directly, indexing rv_on's children by shop
            // position and each row's goods list by good position.
            for (int i = 0; i < rv_on.getAdapter().getItemCount(); i++) {
                View shopCart = rv_on.getChildAt(i);
                RecyclerViewForScrollView rv_good_list = (RecyclerViewForScrollView) shopCart.findViewById(R.id.rv_good_list);
                for (int k = 0; k < rv_good_list.getAdapter().getItemCount(); k++) {
                    View goodView = rv_good_list.getChildAt(k);
                    ((TextView) goodView.findViewById(R.id.tv_good_name)).setMaxLines(1);
                    goodView.findViewById(R.id.tv_number).setVisibility(View.INVISIBLE);
                    goodView.findViewById(R.id.chooseNumberTextView1).setVisibility(View.VISIBLE);
                    // A good with exactly one spec shows its fixed spec text; a good with any
                    // other number of specs shows the spec chooser.
                    if (onList.get(i).getCacheProductList().get(k).getSpecsList().size() == 1) {
                        goodView.findViewById(R.id.tv_spec).setVisibility(View.VISIBLE);
                        goodView.findViewById(R.id.tv_spec_choose).setVisibility(View.GONE);
                    } else {
                        goodView.findViewById(R.id.tv_spec).setVisibility(View.INVISIBLE);
                        goodView.findViewById(R.id.tv_spec_choose).setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (titleBar.getRight_text().equals("完成")) {
            // Leaving edit mode first unchecks every shop box, whose checked-change listeners
            // uncheck the goods in that row, then hides the keyboard and submits.
            cb_all.setChecked(false);
            for (int i = 0; i < onList.size(); i++) {
                ((CheckBox) rv_on.getChildAt(i).findViewById(R.id.cb_good)).setChecked(false);
            }

            //关闭输入键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            submitModify();

            titleBar.setRight_text("编辑");
            tv_delete.setVisibility(View.GONE);
            tv_move_collect.setVisibility(View.GONE);
            textView2.setVisibility(View.VISIBLE);
            tv_total_price.setVisibility(View.VISIBLE);
            tv_add_order.setVisibility(View.VISIBLE);
            // Puts each good row back into browse layout: two-line names, fixed spec and quantity
            // text.
            for (int i = 0; i < rv_on.getAdapter().getItemCount(); i++) {
                View shopCart = rv_on.getChildAt(i);
                RecyclerViewForScrollView rv_good_list = (RecyclerViewForScrollView) shopCart.findViewById(R.id.rv_good_list);
                for (int k = 0; k < rv_good_list.getAdapter().getItemCount(); k++) {
                    View goodView = rv_good_list.getChildAt(k);
                    ((TextView) goodView.findViewById(R.id.tv_good_name)).setMaxLines(2);
                    goodView.findViewById(R.id.tv_spec).setVisibility(View.VISIBLE);
                    goodView.findViewById(R.id.tv_spec_choose).setVisibility(View.INVISIBLE);
                    goodView.findViewById(R.id.tv_number).setVisibility(View.VISIBLE);
                    goodView.findViewById(R.id.chooseNumberTextView1).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 提交编辑
     */
    private void submitModify() {
        // Sends every good from both the orderable and off-sale groups in one update; result()
        // then rebuilds all lists from the reply.
        submitList.clear();
        for (CartShopBean good : onList) {
            submitList.addAll(good.getCacheProductList());
        }
        for (CartShopBean good : offList) {
            submitList.addAll(good.getCacheProductList());
        }

        showWaitDialog();
        RequestMethod.updateShopCart(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), submitList);
    }

    @Override
    public void result(String result, boolean isSuccess, int number) {
        super.result(result, isSuccess, number);
        // Ends a pull-to-refresh in progress, whichever request the reply belongs to.
        if (scrollView != null) {//刷新
            if (scrollView.isRefreshing()) {
                scrollView.onRefreshComplete();
            }
        }
        dismissWaitDialog();
        Bundle bundle;
        switch (number) {
            // Loading and updating share one reply format, the whole cart, so both go through the
            // same rebuild.
            case HttpStaticApi.CART_ADD_SHOP://全部数据
            case HttpStaticApi.CART_UPDATE_SHOP://修改
                bundle = ParserUtil.parserShopCart(result);
                if (isSuccess) {
                    //刷新底部tab购物车
                    EventBus.getDefault().postSticky(new EventBusBean(), "post_cart_num_change");

                    List<CartShopBean> shopCartBeanList = (List<CartShopBean>) bundle.getSerializable("data");
                    // All three lists are cleared in place. A null data list shows the empty
                    // state, hides the bottom bar and right button, and returns before the
                    // adapters are notified.
                    onList.clear();
                    offList.clear();
                    checkedList.clear();
                    if (shopCartBeanList == null) {
                        rl_list_none.setVisibility(View.VISIBLE);
                        rl_bottom.setVisibility(View.GONE);
                        titleBar.setRightVisibility(View.GONE);
                        return;
                    }
                    for (CartShopBean shopCartBean : shopCartBeanList) {
                        List<Good> onGoodList = new ArrayList<Good>();
                        List<Good> offGoodList = new ArrayList<Good>();
                        for (Good good : shopCartBean.getCacheProductList()) {
                            // A good is orderable only when status and specsStatus are both 1; any
                            // other value sends it to the shop's off-sale group.
                            if (good.getStatus() == 1 && good.getSpecsStatus() == 1) {
                                onGoodList.add(good);
                            } else {
                                offGoodList.add(good);
                            }
                        }
                        if (onGoodList.size() != 0) {
                            // A shop with both kinds appears twice: one clone in onList and one in
                            // offList, each with its own subset of goods.
                            CartShopBean shopCartBean1 = shopCartBean.clone();
                            shopCartBean1.setCacheProductList(onGoodList);
                            onList.add(shopCartBean1);
                            // Adds the set for the new shop, then rescans every shop and adds each
                            // good whose choose flag is 1. Sets ignore duplicates, so rescanning
                            // earlier shops changes nothing.
                            checkedList.add(new TreeSet<Integer>());
                            for (int i = 0; i < onList.size(); i++) {
                                for (int k = 0; k < onList.get(i).getCacheProductList().size(); k++) {
                                    if (onList.get(i).getCacheProductList().get(k).getChoose() == 1) {
                                        checkedList.get(i).add(k);
                                    }
                                }
                            }
                            refreshAddOrder();
                        }
                        if (offGoodList.size() != 0) {
                            CartShopBean shopCartBean1 = shopCartBean.clone();
                            shopCartBean1.setCacheProductList(offGoodList);
                            offList.add(shopCartBean1);
                        }

                        // The title is updated after each shop, so it ends with the full unit
                        // count.
                        if (getTotalListCount() == 0) {
                            titleBar.setTitle_text("购物车");
                        } else {
                            titleBar.setTitle_text("购物车(" + getTotalListCount() + ")");
                        }
                    }
                    adapter.notifyDataSetChanged();
                    adapter1.notifyDataSetChanged();
                    // The empty state, bottom bar and right button follow the server's shop count
                    // before the on/off split; the clear-off-sale row follows offList.
                    rl_delete_off.setVisibility(offList.size() == 0 ? View.GONE : View.VISIBLE);
                    rl_list_none.setVisibility(shopCartBeanList.size() == 0 ? View.VISIBLE : View.GONE);
                    rl_bottom.setVisibility(shopCartBeanList.size() == 0 ? View.GONE : View.VISIBLE);
                    titleBar.setRightVisibility(shopCartBeanList.size() == 0 ? View.GONE : View.VISIBLE);

                    // Recomputes the total for the new checked positions.
                    calculate();
                    if (titleBar.getRight_text().equals("完成")) {
                        // In edit mode the edit-style row layout is applied again 100 ms later,
                        // once the adapters have laid out the new rows, just as rightClick does on
                        // entering edit mode.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < rv_on.getAdapter().getItemCount(); i++) {
                                    View shopCart = rv_on.getChildAt(i);
                                    RecyclerViewForScrollView rv_good_list = (RecyclerViewForScrollView) shopCart.findViewById(R.id.rv_good_list);
                                    for (int k = 0; k < rv_good_list.getAdapter().getItemCount(); k++) {
                                        View goodView = rv_good_list.getChildAt(k);
                                        ((TextView) goodView.findViewById(R.id.tv_good_name)).setMaxLines(1);
                                        goodView.findViewById(R.id.tv_number).setVisibility(View.INVISIBLE);
                                        goodView.findViewById(R.id.chooseNumberTextView1).setVisibility(View.VISIBLE);
                                        if (onList.get(i).getCacheProductList().get(k).getSpecsList().size() == 1) {
                                            goodView.findViewById(R.id.tv_spec).setVisibility(View.VISIBLE);
                                            goodView.findViewById(R.id.tv_spec_choose).setVisibility(View.GONE);
                                        } else {
                                            goodView.findViewById(R.id.tv_spec).setVisibility(View.INVISIBLE);
                                            goodView.findViewById(R.id.tv_spec_choose).setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }, 100);
                    }
                } else {
                    // On failure the lists keep their current content and only the server message
                    // is shown.
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
        }
    }

    /**
     * 计算购物车项目之和
     */
    private int getTotalListCount() {
        // Sums pnum across both groups, so the title shows total units; e.g. quantities 2 and 1
        // give 购物车(3), and zero units leaves the title without a count.
        int count = 0;
        for (CartShopBean shopCartBean : onList) {
            for (Good good : shopCartBean.getCacheProductList()) {
                count += good.getPnum();
            }
        }
        for (CartShopBean shopCartBean : offList) {
            for (Good good : shopCartBean.getCacheProductList()) {
                count += good.getPnum();
            }
        }
        return count;
    }

    @Override
    public void onItemCheckChange(CheckBox cb, int groupPosition, int childPosition, boolean check, Good good) {
        // In edit mode only isCheck and checkedList change. choose, the flag that ordering and
        // submitModify carry, stays as it was, and no totals are recomputed.
        if (titleBar.getRight_text().equals("完成")) {
            good.setIsCheck(check);
            if (check) {
                checkedList.get(groupPosition).add(childPosition);
            } else {
                if (checkedList.get(groupPosition).contains(childPosition)) {
                    checkedList.get(groupPosition).remove(childPosition);
                }
            }
        } else {
            // Outside edit mode, checking a good in a closed shop is rejected with the shop's
            // hours and the box reverted; the early return also skips the shortfall and shop-box
            // updates.
            if (check) {
                //判断营业时间
                if (titleBar.getRight_text().equals("编辑")) {
                    if (!isCropBusinessTime(onList.get(groupPosition))) {
                        ToastUtil.showSingleToast(this, "商家当前不在营业时间，营业时间：" + getWorkTime(onList.get(groupPosition)));
                        cb.setChecked(false);
                        return;
                    }
                }
                checkedList.get(groupPosition).add(childPosition);
            } else {
                if (checkedList.get(groupPosition).contains(childPosition)) {
                    checkedList.get(groupPosition).remove(childPosition);
                }
            }
            // choose mirrors the check for ordering and the next submit, while isCheck drives the
            // shop box through modifyParentCheckBox.
            good.setChoose(check ? 1 : 0);
            good.setIsCheck(check);
            refreshAddOrder();
            calculate();
        }
        // Both modes refresh every shop's shortfall line and this shop's box.
        calculateSendPrice();
        modifyParentCheckBox(groupPosition);
    }

    /**
     * 计算总价
     */
    private void calculate() {
        // Rebuilds the total from zero. The total line shows only in browse mode (编辑) with at
        // least one checked good. Example: 2 × 3.50 plus 1 × 10.00 gives ¥17.00.
        totalPrice = BigDecimal.ZERO;
        boolean contain = false;
        for (int i = checkedList.size() - 1; i >= 0; i--) {
            Iterator<Integer> iterator = checkedList.get(i).descendingIterator();
            while (iterator.hasNext()) {
                int k = iterator.next();
                Good good = onList.get(i).getCacheProductList().get(k);
                totalPrice = totalPrice.add(good.getPrice().multiply(BigDecimal.valueOf(good.getPnum())));
                contain = true;
            }
        }
        if (contain && titleBar.getRight_text().equals("编辑")) {
            textView2.setVisibility(View.VISIBLE);
            tv_total_price.setVisibility(View.VISIBLE);
        } else {
            textView2.setVisibility(View.GONE);
            tv_total_price.setVisibility(View.GONE);
        }
        // The BigDecimal prints with its own scale, so no rounding or padding is applied here.
        tv_total_price.setText("¥" + totalPrice);
    }

    /**
     * 满足起送计算
     */
    private void calculateSendPrice() {
        // For each shop row, shows how much more must be added to reach the shop's minimum; e.g.
        // minimum 20 and checked total 18 show 还差¥2起送. The line is hidden when nothing is checked,
        // the total is zero or the minimum is already met.
        for (int p = checkedList.size() - 1; p >= 0; p--) {
            View shopView = rv_on.getChildAt(p);
            BigDecimal needSendTotal = BigDecimal.ZERO;
            Iterator<Integer> iterator = checkedList.get(p).descendingIterator();
            boolean contain = false;
            while (iterator.hasNext()) {
                int k = iterator.next();
                Good good = onList.get(p).getCacheProductList().get(k);
                needSendTotal = needSendTotal.add(good.getPrice().multiply(BigDecimal.valueOf(good.getPnum())));
                contain = true;
            }
            TextView tv_corp_price_need = (TextView) shopView.findViewById(R.id.tv_corp_price_need);
            BigDecimal min = new BigDecimal(onList.get(p).getCorpTranConditionValue());
            if (contain && needSendTotal.compareTo(BigDecimal.ZERO) > 0 && min.compareTo(needSendTotal) > 0) {
                tv_corp_price_need.setVisibility(View.VISIBLE);
                tv_corp_price_need.setText("还差¥" + min.subtract(needSendTotal) + "起送");
            } else {
                tv_corp_price_need.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取显示的字符串 营业时间
     *
     * @param shopCartBean
     * @return
     */
    private String getWorkTime(CartShopBean shopCartBean) {
        // Picks the hours to display: the all-days time when the type is 0 and it is set, else the
        // weekend time on Saturday or Sunday when set, else the weekday time. Returns an empty
        // string when none applies.
        int timeType = shopCartBean.getCorpTimeType();//营业时间类型，0时使用全部营业时间
        String time = shopCartBean.getCorpTime();//全部营业时间
        String time_week = shopCartBean.getCorpTimeWork();//周一到周五
        String time_weekend = shopCartBean.getCorpTimeNoWork();//六日
        String workTime = "";
        try {
            Date now = new Date();
            int weekOfDate = getWeekOfDate(now);
            if (timeType == 0 && !StringUtil.isEmpty(time)) {//全部
                workTime = time;
            } else if ((weekOfDate == 0 || weekOfDate == 6) && !StringUtil.isEmpty(time_weekend)) {
                workTime = time_weekend;
            } else {
                if (!StringUtil.isEmpty(time_week)) {
                    workTime = time_week;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return workTime;
    }

    /**
     * 获取当前商家是否在营业
     *
     * @param shopCartBean
     * @return
     */
    private boolean isCropBusinessTime(CartShopBean shopCartBean) {
        int timeType = shopCartBean.getCorpTimeType();//营业时间类型，0时使用全部营业时间
        String time = shopCartBean.getCorpTime();//全部营业时间
        String time_week = shopCartBean.getCorpTimeWork();//周一到周五
        String time_weekend = shopCartBean.getCorpTimeNoWork();//六日
        // Chooses one start-end range the same way as getWorkTime, using time_weekend to hold it,
        // and returns false when that falls to an unset weekday time.
        boolean inOrderTime = false;
        try {
            Date now = new Date();
            int weekOfDate = getWeekOfDate(now);
            if (timeType == 0 && !StringUtil.isEmpty(time)) {//全部
                time_weekend = time;
            } else if (weekOfDate != 0 && weekOfDate != 6 || StringUtil.isEmpty(time_weekend)) {//工作日，或周末未设营业时间
                if (StringUtil.isEmpty(time_week)) {
                    return false;
                }
                time_weekend = time_week;
            }

            // Splits at the first '-'; a string without it or with unparsable times throws and
            // lands in the catch, which returns false.
            String startTime = time_weekend.substring(0, time_weekend.indexOf("-"));
            String endTime = time_weekend.substring(time_weekend.indexOf("-") + 1, time_weekend.length());

            // The first pattern ends in a space, so today's date plus e.g. "09:00" parses as
            // yyyy-MM-dd HH:mm; a range "09:00-21:30" becomes today 09:00 to today 21:30.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd ");
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String currDate = format.format(now);
            Date startDate = format1.parse(currDate + startTime);
            Date endDate = format1.parse(currDate + endTime);

            // Open means strictly after the start and strictly before the end, both on today's
            // date.
            if (startDate.before(now) && endDate.after(now)) {
                inOrderTime = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            inOrderTime = false;
        }
        return inOrderTime;
    }

    /**
     * 0周日，1周一
     */
    public static int getWeekOfDate(Date dt) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives
        // 0 for Sunday through 6 for Saturday.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return w;
    }

    //share
    @Override
    public void weibo() {
        // Each share callback formats h5_goodsDetail with the product id for the link and adds a
        // thumbnail only when the good has an image.
        String thumImage = null;
        if (!TextUtils.isEmpty(shreGood.getImage())) {
            thumImage = HttpUrlConfig.BASE_IMG_URL + shreGood.getImage();
        }
        shareWeibo(shreGood.getName(), String.format(HttpUrlConfig.h5_goodsDetail, shreGood.getProductId()), thumImage, null);
    }

    @Override
    public void weixinFriend() {
        String url = String.format(HttpUrlConfig.h5_goodsDetail, shreGood.getProductId());
        String shareTitle = "Life金融街";
        String shareContent = shreGood.getName();
        String thumImage = null;
        if (!TextUtils.isEmpty(shreGood.getImage())) {
            thumImage = HttpUrlConfig.BASE_IMG_URL + shreGood.getImage();
        }
        shareWeixinFriend(shareTitle, shareContent, url, thumImage, null);
    }

    @Override
    public void weixinFriendCircle() {
        String url = String.format(HttpUrlConfig.h5_goodsDetail, shreGood.getProductId());
        String shareTitle = shreGood.getName();
        String shareContent = "Life金融街";
        String thumImage = null;
        if (!TextUtils.isEmpty(shreGood.getImage())) {
            thumImage = HttpUrlConfig.BASE_IMG_URL + shreGood.getImage();
        }
        shareWeixinFriendCircle(shareTitle, shareContent, url, thumImage, null);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onItemLongClick(View v, int groupPosition, int childPosition) {
        // Records the pressed position before the menu appears; the menu maps item 1 to share, 2
        // to collect and 3 to delete.
        currentI = groupPosition;
        currentJ = childPosition;
        if (cartListPopupMenu == null) {
            cartListPopupMenu = new CartListPopupMenu(this, new CartListPopupMenu.PopupMenuItemclickListener() {
                @Override
                public void onItemclick(int position) {
                    switch (position) {
                        case 1:
                            shreGood = onList.get(currentI).getCacheProductList().get(currentJ);
                            showShareDialog();
                            break;
                        case 2:
                            showCollectDialog(currentI, currentJ);
                            break;
                        case 3:
                            showDeleteDialog(currentI, currentJ);
                            break;
                    }
                }
            });
        }
        // Measuring with unspecified size gives both heights before showing; the negative y offset
        // of both heights places the menu above the pressed view.
        v.measure(0,0);
        cartListPopupMenu.getContentView().measure(0, 0);

        //在view上方显示菜单
        cartListPopupMenu.showAsDropDown(v, 0, -v.getMeasuredHeight() - cartListPopupMenu.getContentView().getMeasuredHeight(), 1);
    }

    /**
     * One row per shop, used for both onList and offList; only the instance held in adapter shows
     * the shortfall line.
     */
    class ShopCartAdapter extends RecyclerView.Adapter {
        List<CartShopBean> shopList;

        ShopCartAdapter(List<CartShopBean> shopList) {
            this.shopList = shopList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(ActivityCart.this).inflate(R.layout.cart_shop_list_item, null));
        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            //数据
            final ViewHolder viewHolder = ((ViewHolder) holder);
            final CartShopBean shopBean = shopList.get(position);

            //title
            viewHolder.view_separate.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            viewHolder.tv_shop_name.setText(shopBean.getCorpName());
            viewHolder.tv_corp_price.setText(shopBean.getCorpTranConditionValue().equals("0") ? "" : "¥" + shopBean.getCorpTranConditionValue() + "起送");
            // The shop box is hidden, keeping its space, when the shop's first good has status 0
            // or specsStatus 0.
            viewHolder.cb_good.setVisibility(shopBean.getCacheProductList().get(0).getStatus() == 0
                    || shopBean.getCacheProductList().get(0).getSpecsStatus() == 0 ? View.INVISIBLE : View.VISIBLE);
            //list
            viewHolder.rv_good_list.setLayoutManager(new LinearLayoutManager(ActivityCart.this));
            // Each bind creates a new goods adapter that knows the shop position and uses this
            // activity for check, long-press and click callbacks.
            viewHolder.rv_good_list.setAdapter(new CartListAdapter(ActivityCart.this, shopBean.getCacheProductList(), ActivityCart.this, ActivityCart.this, ActivityCart.this,position));
            //根据商品选中状态刷新商家check
            viewHolder.cb_good.setOnCheckedChangeListener(null);
            // choose 1 clears noneCheck and choose 0 clears allCheck, while other values affect
            // neither. The box changes only when it contradicts an all-or-none state, so a mixed
            // shop keeps its current state.
            boolean noneCheck = true, allCheck = true;
            for (Good good : shopList.get(position).getCacheProductList()) {
                if (good.getChoose() == 1) {
                    noneCheck = false;
                } else if (good.getChoose() == 0) {
                    allCheck = false;
                }
            }
            CheckBox box = viewHolder.cb_good;
            if (box.isChecked() && noneCheck) {
                box.setChecked(false);
            } else if (!box.isChecked() && allCheck) {
                box.setChecked(true);
            }
            // After the last row binds, the select-all box is reconciled.
            if (position == shopList.size() - 1) {//检查总选项
                changeCbAll();
            }
            viewHolder.cb_good.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Pushes the shop's state to every good box in the row, then reconciles
                    // select-all after a delay.
                    for (int i = 0; i < viewHolder.rv_good_list.getAdapter().getItemCount(); i++) {
                        CheckBox cb_item = (CheckBox) viewHolder.rv_good_list.getChildAt(i).findViewById(R.id.cb_item);
                        cb_item.setChecked(isChecked);
                    }
                    changeCbAll();
                }
            });

            viewHolder.cb_good.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode a tap relies only on the checked-change listener. In browse
                    // mode checking a closed shop is undone; otherwise the cart is submitted.
                    if (titleBar.getRight_text().equals("完成")) {
                    } else {
                        CheckBox cb = (CheckBox) v;
                        // The adapter position is read at tap time, so it matches the current
                        // onList index.
                        if (cb.isChecked() && !isCropBusinessTime(onList.get(holder.getAdapterPosition()))) {
                            cb.setChecked(false);
                        } else {
                            //提交修改
                            submitModify();
                        }
                    }
                }
            });

            //起送差额计算
            if (this == adapter) {
                // Computed as in calculateSendPrice; rows of the off-sale list always hide the
                // line.
                BigDecimal needSendTotal = BigDecimal.ZERO;
                Iterator<Integer> iterator = checkedList.get(position).descendingIterator();
                boolean contain = false;
                while (iterator.hasNext()) {
                    int k = iterator.next();
                    Good good = shopList.get(position).getCacheProductList().get(k);
                    needSendTotal = needSendTotal.add(good.getPrice().multiply(BigDecimal.valueOf(good.getPnum())));
                    contain = true;
                }
                TextView tv_corp_price_need = viewHolder.tv_corp_price_need;
                String corpTranConditionValue = shopList.get(position).getCorpTranConditionValue();
                BigDecimal min = new BigDecimal(corpTranConditionValue);
                if (contain && needSendTotal.compareTo(BigDecimal.ZERO) > 0 && min.compareTo(needSendTotal) > 0) {
                    tv_corp_price_need.setVisibility(View.VISIBLE);
                    tv_corp_price_need.setText("还差¥" + min.subtract(needSendTotal) + "起送");
                } else {
                    tv_corp_price_need.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tv_corp_price_need.setVisibility(View.GONE);
            }
        }


        @Override
        public int getItemCount() {
            return shopList.size();
        }

        /**
         * Fields are filled by ButterKnife through the generated binding class.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cb_good)
            CheckBox cb_good;
            @BindView(R.id.rl_shop)
            RelativeLayout rl_shop;
            @BindView(R.id.rv_good_list)
            RecyclerViewForScrollView rv_good_list;
            @BindView(R.id.tv_corp_price)
            TextView tv_corp_price;
            @BindView(R.id.tv_corp_price_need)
            TextView tv_corp_price_need;
            @BindView(R.id.tv_shop_name)
            TextView tv_shop_name;
            @BindView(R.id.view_separate)
            View view_separate;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * 判断商家是否全部已选
     */
    private void changeCbAll() {//全选或全不选
        // After 100 ms, once the row boxes have settled, it checks whether every shop box in rv_on
        // is checked and changes select-all only when it disagrees.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean allCheck = true;
                for (int i = 0; i < rv_on.getChildCount(); i++) {
                    if (!((CheckBox) rv_on.getChildAt(i).findViewById(R.id.cb_good)).isChecked()) {
                        allCheck = false;
                    }
                }

                if (cb_all.isChecked() && allCheck) {
                } else if (cb_all.isChecked() && !allCheck) {
                    cb_all.setChecked(false);
                } else if (!cb_all.isChecked() && allCheck) {
                    cb_all.setChecked(true);
                }
            }
        }, 100);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pull-to-refresh reloads the whole cart, and result() ends the refresh animation.
        showWaitDialog();
        RequestMethod.addShopCart(this, this, UserInfoUtil.init(this).getUserInfo().getUid(), null);
    }

    @Override
    public void onItemClick(int currentI, int currentJ) {

    }

    @Override
    public void onItemClick2(int currentI, int currentJ, int flag) {
        // With flag 1 outside edit mode the cart is submitted, unless the good is chosen while its
        // shop is closed.
        if (flag == 1) {
            if (!titleBar.getRight_text().equals("完成")) {
                if (onList.get(currentI).getCacheProductList().get(currentJ).getChoose() == 1 && !isCropBusinessTime(onList.get(currentI))) {
                } else {
                    submitModify();
                }
            }
        }

    }

    /**
     * 修改CheckBox总状态 
     *
     * @param groupPosition
     */
    private void modifyParentCheckBox(int groupPosition) {
        // Uses isCheck rather than choose, so it reflects both modes. Each good clears exactly one
        // flag, and the box changes only when it contradicts an all-or-none state.
        boolean noneCheck = true;
        boolean allCheck = true;
        for (Good good : onList.get(groupPosition).getCacheProductList()) {
            if (good.getIsCheck()) {
                noneCheck = false;
            } else {
                if (!good.getIsCheck()) {
                    allCheck = false;
                }
            }
        }
        // This local cb_all hides the select-all field and refers to the shop's own checkbox.
        CheckBox cb_all = (CheckBox) rv_on.getChildAt(groupPosition).findViewById(R.id.cb_good);
        if (cb_all.isChecked() && noneCheck) {
            cb_all.setChecked(false);
        } else if (!cb_all.isChecked() && allCheck) {
            cb_all.setChecked(true);
        }
    }
}

/*
 * Shows the user's followed goods and merchants in a pull-to-refresh list, loaded 20 per page, and
 * lets the user open or unfollow an entry. Each entry is a string map read by keys such as "type"
 * ("0" for goods, "1" for a merchant), "status", "fId" and "productType". init loads page 1;
 * pulling down reloads page 1 and pulling up requests the next page, with flag telling result
 * whether to replace the list or append to it. A tap opens a detail screen chosen by type and
 * product type and logs a visit; a long press confirms and requests an unfollow, and result
 * removes the row if the server agrees. Event bus subscribers remove or restore the most recently
 * tapped row.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.adapter.MyCollectionAdapter;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.life.ActivityGoodDetails;
import com.obbero.lifefinancialstreet.view.life.ActivityMerchantDetails;
import com.obbero.lifefinancialstreet.view.life.PreferentialDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的收藏-我的关注(显示关注的商品或商家列表)
 */
public class MyCollectionActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    @ViewInject(R.id.title_bar)
    private TitleBar titleBar;

    @ViewInject(R.id.lv_mycollection)
    private PullToRefreshListView lv_mycollection;

    @ViewInject(R.id.tv_tip)
    private TextView tv_tip;

    /**
     * 商品或商户集合
     */
    private ArrayList<HashMap<String, String>> list;

    /**
     * 适配器
     */
    private MyCollectionAdapter collectionAdapter;


    private String uid;
    private String token;

    /**
     * Event bus tags, matched by the two subscriber methods below.
     */
    private final String TAG_CANCEL = "tag_cancel";
    private final String TAG_ADD = "tag_add";

    /**
     * Pages start at 1. When flag is true, the next list reply replaces the list; when false, it
     * is appended.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private boolean flag;

    private AlertDialog.Builder builder;

    /**
     * Index into list of the row opened by the last tap, along with its map; the event subscribers
     * remove or restore this row.
     */
    private int current_position;
    private HashMap<String, String> current_map;

    /**
     * Index and map of the row picked by the last long press; the unfollow reply removes this
     * index.
     */
    private int current_position_long;
    private HashMap<String, String> current_map_long;

    private final String DELETE_SHOP = "是否取消对该商家的关注？";
    private final String DELETE_GOOD = "是否取消对该商品的关注？";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollection);
        // Fills the @ViewInject fields, so it must run before init and setListener, which use
        // them.
        ViewUtils.inject(this);
        init();
        setListener();
    }

    private void init() {
        list = new ArrayList<HashMap<String, String>>();
        collectionAdapter = new MyCollectionAdapter(this, list);
        PullToRefreshViewUtils.setText(lv_mycollection, this, PullToRefreshViewUtils.BOTH);
        lv_mycollection.setAdapter(collectionAdapter);
        UserInfoUtil userInfoUtil = UserInfoUtil.init(this);
        UserInfoBean userInfo = userInfoUtil.getUserInfo();
        uid = userInfo.getUid();
        token = userInfo.getUsertoken();

        showWaitDialog();
        // flag is still false here, so the first reply is appended to the empty list.
        RequestMethod.myCollectionList(this, uid, token, String.valueOf(pageIndex), String.valueOf(pageSize));
    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);
        lv_mycollection.setOnRefreshListener(this);
        lv_mycollection.setOnItemClickListener(this);
        // The long-click listener goes on the inner ListView returned by getRefreshableView.
        lv_mycollection.getRefreshableView().setOnItemLongClickListener(this);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        PullToRefreshViewUtils.setDataTime(this, lv_mycollection);

        flag = true;
        pageIndex = 1;
        RequestMethod.myCollectionList(this, uid, token, String.valueOf(pageIndex), String.valueOf(pageSize));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        PullToRefreshViewUtils.setDataTime(this, lv_mycollection);

        flag = false;
        // The page number goes up before the request; result steps it back if the request fails.
        pageIndex++;
        RequestMethod.myCollectionList(this, uid, token, String.valueOf(pageIndex), String.valueOf(pageSize));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts 1 to turn the adapter position into an index into list, because the first
        // position belongs to the pull-to-refresh header.
        current_position = position - 1;
        current_map = list.get(current_position);
        String fId = current_map.get("fId").toString();
        // A status of "0" means the item has been taken off sale, so the screen shows a toast and
        // opens nothing.
        if (current_map.get("type").equals("0")) {
            if (current_map.get("status").equals("0")) {
                ToastUtil.makeShortText(this, "该商品已下架");
                return;
            }
            String productType = current_map.get("productType");
            // Product types 1 to 3 open goods details with a title for each type, and type 4 opens
            // the preferential details screen; other types open nothing. Goods visits are logged
            // as "621" with fId in the goods slot.
            if ("1".equals(productType) || "2".equals(productType) || "3".equals(productType)) {
                Intent intent = new Intent(this, ActivityGoodDetails.class);
                if (productType.equals("1")) {
                    intent.putExtra("titleType", "1");
                    intent.putExtra("title", "金融街精选美食");
                } else if (productType.equals("2")) {
                    intent.putExtra("titleType", "2");
                    intent.putExtra("title", "金融街咖啡饮品");
                } else if (productType.equals("3")) {
                    intent.putExtra("titleType", "3");
                    intent.putExtra("title", "金融街便利商店");
                }
                intent.putExtra("productId", fId);
                intent.putExtra("flag", true);
                startActivity(intent);

                //商品访问统计
                RequestMethod.statisticNew(MyCollectionActivity.this, this, UserInfoUtil.init(this)
                        .getUserInfo().getUid(), "621", "", fId, "");

            } else if ("4".equals(productType)) {
                String userId = UserInfoUtil.init(this).getUserInfo().getUid();
                Intent intent = new Intent(this, PreferentialDetailsActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("productId", fId);

                startActivity(intent);

                //商品访问统计
                RequestMethod.statisticNew(MyCollectionActivity.this, this, UserInfoUtil.init(this)
                        .getUserInfo().getUid(), "621", "", fId, "");

            }
        } else if (current_map.get("type").equals("1")) {
            if (current_map.get("status").equals("0")) {
                ToastUtil.makeShortText(this, "该商户已下架");
                return;
            }

            Intent intent = new Intent(this, ActivityMerchantDetails.class);
            intent.putExtra("userId", fId);
            intent.putExtra("flag", true);
            startActivity(intent);

            //商家访问统计
            RequestMethod.statisticNew(MyCollectionActivity.this, this, UserInfoUtil.init(this)
                    .getUserInfo().getUid(), "622", fId, "", "");

        }

    }

    @Override
    public void result(String string, boolean isSuccess, int flag) {
        super.result(string, isSuccess, flag);
        switch (flag) {
            case HttpStaticApi.HTTP_MYCOLLECTIONLIST:
                Bundle resultData = ParserUtil.parserCollectionList(string);
                // On success the page either replaces the list or is appended to it, depending on
                // flag. The empty tip is shown only when the list ends up with no rows.
                if (isSuccess) {
                    ArrayList<HashMap<String, String>> data = (ArrayList<HashMap<String, String>>) resultData.getSerializable("data");
                    if (this.flag) {
                        list.clear();
                    }
                    list.addAll(data);
                    if (list.size() == 0) {
                        tv_tip.setVisibility(View.VISIBLE);
                    } else {
                        tv_tip.setVisibility(View.GONE);
                    }
                    collectionAdapter.notifyDataSetChanged();
                } else {
                    // A failed load-more steps the page number back so the next pull-up asks for
                    // the same page again; for example, if page 3 fails, pageIndex goes back to 2.
                    if (!this.flag && pageIndex > 1) {
                        pageIndex--;
                    }
                    ToastUtil.makeShortText(this, resultData.getString("message"));
                }
                // The refresh indicator is stopped whether the request succeeded or failed.
                if (lv_mycollection != null && lv_mycollection.isRefreshing()) {
                    lv_mycollection.onRefreshComplete();
                }
                break;
            case HttpStaticApi.HTTP_CANCEL_COLLECTION:
                Bundle addData = ParserUtil.parserBase(string);
                if (isSuccess) {
                    ToastUtil.makeShortText(this, "取消收藏");
                    // Removes the row saved by the long press that started this unfollow.
                    list.remove(current_position_long);
                    collectionAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.makeShortText(this, addData.getString("message"));
                }
                break;
        }
    }

    /**
     * 接收取消关注通知
     *
     * @param event 事件
     */
    @Subscriber(tag = TAG_CANCEL)
    public void receiveCancelEvent(EventBusBean event) {
        // Removes the row the user last tapped, using the index saved in onItemClick.
        list.remove(current_position);
        collectionAdapter.notifyDataSetChanged();

        // Removes the sticky event so it is not delivered a second time.
        EventBus.getDefault().removeStickyEvent(event.getClass(), TAG_CANCEL);
    }

    /**
     * 接收添加关注通知
     *
     * @param event 事件
     */
    @Subscriber(tag = TAG_ADD)
    public void receiveAddEvent(EventBusBean event) {
        if (current_map != null) {
            // Puts the saved map back at its old index; nothing happens if no row has been tapped
            // yet.
            list.add(current_position, current_map);
            collectionAdapter.notifyDataSetChanged();
        }

        EventBus.getDefault().removeStickyEvent(event.getClass(), TAG_ADD);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        current_position_long = position - 1;
        current_map_long = list.get(current_position_long);

        // The dialog appears only when status is not "1". Its message depends on the type, and one
        // builder is reused across long presses.
        if (!current_map_long.get("status").equals("1")) {
            if (builder == null) {
                builder = new AlertDialog.Builder(this);
            }
            builder.setMessage("0".equals(current_map_long.get("type")) ? DELETE_GOOD : DELETE_SHOP);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //请求取消收藏接口，成功后移除相应的列表项并刷新界面
                    String t_id = current_map_long.get("fId");
                    String type = current_map_long.get("type");
                    showWaitDialog();
                    RequestMethod.cancelCollection(MyCollectionActivity.this, uid, token, t_id, type);
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();

        }
        return true;
    }
}

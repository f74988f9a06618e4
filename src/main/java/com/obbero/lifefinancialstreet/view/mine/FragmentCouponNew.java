/*
 * Shows the signed-in user's coupons in a pull-to-refresh list and loads them from the server one
 * page at a time. onCreateView builds the views and sends the first request. A pull-down goes
 * through onRefresh and resets to page 1, while scrolling near the bottom advances pageIndex in
 * onScroll. Both paths call pullData, and each response arrives in result, which replaces or
 * appends rows in the list the adapter reads. onScroll and result share pageIndex and isLoadMore:
 * isLoadMore blocks more requests while a page is pending or after an empty page, and result rolls
 * pageIndex back when a later page fails.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Coupon;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.PullToRefreshViewUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.adapter.CouponAdapterNew;
import com.obbero.lifefinancialstreet.view.base.BaseFragment;
import com.obbero.lifefinancialstreet.view.life.CouponDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentCouponNew extends BaseFragment implements AbsListView.OnScrollListener,
        PullToRefreshBase.OnRefreshListener<ListView> {

    private PullToRefreshListView listview;
    private CouponAdapterNew adapter;
    private ArrayList<Coupon> list;
    private LinearLayout ll_no_content;

    /**
     * Pages count from 1; result treats page 1 as a full replacement of the rows and any higher
     * page as an append.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private boolean isLoadMore;
    private int type;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_coupon_list, null);
        initView(view);
        // initData must run after initView, because it attaches the adapter and listeners to the
        // listview found there and then sends the first request.
        initData();

        return view;
    }

    private void initView(View view) {
        listview = (PullToRefreshListView) view.findViewById(R.id.listView1);
        ll_no_content = (LinearLayout) view.findViewById(R.id.ll_no_content);

        PullToRefreshViewUtils.setText(listview, context, PullToRefreshViewUtils.PULL_FROM_START);
        listview.setOnRefreshListener(this);
    }

    private void initData() {
        list = new ArrayList<Coupon>();
        adapter = new CouponAdapterNew(context, list);

        listview.setAdapter(adapter);
        listview.setOnScrollListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The coupon is taken from the adapter of the clicked view rather than from list,
                // so the position is resolved by the same adapter that reported the click.
                Coupon c = (Coupon) parent.getAdapter().getItem(position);

                HashMap<String, String> params = new HashMap<String, String>();
                // A statistics request carrying the coupon id is sent before the detail screen
                // opens; its response reaches result, which only closes the dialog and the refresh
                // indicator for it.
                params.put("type", "6320");
                params.put("couponId", c.getCouponId() + "");
                RequestMethod.statisticNew(context, FragmentCouponNew.this, params);

                Intent intent = new Intent(context, CouponDetailActivity.class);
                intent.putExtra("type", c.getType().getId());
                intent.putExtra("couponId", c.getCouponId());
                startActivity(intent);
            }

        });

        pullData(true);

    }

    private void pullData(boolean isShowDialog) {

        // The user id and token are read again on every call, so each page request uses the
        // current login.
        String uid = UserInfoUtil.init(context).getUserInfo().getUid();
        String usertoken = UserInfoUtil.init(context).getUserInfo().getUsertoken();

        if (isShowDialog) showWaitDialog();
        // This only reflects connectivity at send time; the request is still sent while offline,
        // and result sets the final visibility.
        if (Utils.isNetworkConnected(context)) {
            ll_no_content.setVisibility(View.GONE);
        } else {
            ll_no_content.setVisibility(View.VISIBLE);
        }
        RequestMethod.getMyConponList(context, this, uid, usertoken, pageIndex + "", pageSize + "");
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down always restarts from page 1 with no wait dialog and clears the end-of-list
        // flag, so scrolling can load pages again.
        this.pageIndex = 1;
        isLoadMore = false;
        pullData(false);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void result(String result, boolean success, int requestCode) {
        super.result(result, success, requestCode);
        dismissWaitDialog();
        listview.onRefreshComplete();

        // A failed request for a later page steps back one page so the next crossing retries it:
        // if page 3 fails, pageIndex returns to 2, and the next scroll raises it to 3 again.
        if (!success && requestCode == HttpStaticApi.HTTP_GET_MY_CONPONLIST && pageIndex > 1) {
            pageIndex--;
            isLoadMore = false;
        }
        if (success && requestCode == HttpStaticApi.HTTP_GET_MY_CONPONLIST) {

            Bundle b = ParserUtil.parserGetMyCouponList(result);
            // Any code other than 1 counts as a failure: the page is rolled back as above,
            // existing rows are kept, and the empty view is shown.
            if (b.getInt("code") != 1) {
                if (pageIndex > 1) {
                    pageIndex--;
                    isLoadMore = false;
                }
                ll_no_content.setVisibility(View.VISIBLE);
                return;
            }

            @SuppressWarnings("unchecked")
            ArrayList<Coupon> temp = (ArrayList<Coupon>) b.getSerializable("data");
            // A non-empty page replaces the rows on page 1 and appends on later pages. An empty
            // page leaves isLoadMore true, so onScroll requests nothing more until a pull-down. On
            // page 1 an empty result also clears the rows and shows the empty view.
            if (temp != null && temp.size() > 0) {
                if (pageIndex == 1) {
                    list.clear();
                }
                isLoadMore = false;
                list.addAll(temp);
                adapter.notifyDataSetChanged();
                ll_no_content.setVisibility(View.GONE);
            } else {
                isLoadMore = true;
                if (pageIndex == 1) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    ll_no_content.setVisibility(View.VISIBLE);
                } else {
                    ll_no_content.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires once the last visible row reaches the second-to-last coupon: with 20 coupons, 12
        // first + 7 visible = 19. The flag keeps this to one request per crossing. An empty list
        // never matches.
        if (list.size() > 0 && firstVisibleItem + visibleItemCount >= list.size() - 1
                && isLoadMore == false) {
            isLoadMore = true;
            pageIndex++;
            pullData(true);
        }
    }
}

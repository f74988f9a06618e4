/*
 * Shows one shop's details: its title, image, hours, address, average price per person, phone, an
 * HTML description and a list of shop coupons. Loading starts in initData from the corpId intent
 * extra. It is repeated on pull-to-refresh, on a login event and when a launched screen returns
 * RESULT_OK. Each reply reaches result, which parses it into a Bundle and passes it to setData.
 * setData keeps the full coupon list in dataList and copies either the first three or all of them
 * into couponList, depending on isCouponSpread; couponList is what the adapter shows. The nested
 * adapter draws each coupon row, lets the user claim it or open its details, and toggles its rule
 * text between one line and full length.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CouponBeanNew;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.HtmlFormat;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.RecyclerViewForScrollView;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.mine.ActivityCouponListNew;
import com.obbero.lifefinancialstreet.view.mine.DiscountDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * <p>
 * <b>类功能描述</b>
 * 店铺详情
 * </p>
 */

public class ActivityStoreDetail extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    /**
     * Views from activity_store_detail, bound by ButterKnife in onCreate.
     */
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.linearLayout)
    RelativeLayout linearLayout;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView6)
    ImageView imageView6;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.textView2e)
    TextView textView2e;
    @BindView(R.id.textView2ee)
    TextView textView2ee;
    @BindView(R.id.iv_shop_call)
    ImageView ivShopCall;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_corp_time)
    TextView tvCorpTime;
    @BindView(R.id.tv_corp_address)
    TextView tvCorpAddress;
    @BindView(R.id.tv_corp_cost)
    TextView tvCorpCost;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.view_shu)
    View viewShu;
    @BindView(R.id.rv_shop_coupon)
    RecyclerViewForScrollView rvShopCoupon;
    @BindView(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.tv_spread)
    TextView tvSpread;
    @BindView(R.id.iv_spread)
    ImageView ivSpread;
    @BindView(R.id.ll_spread)
    LinearLayout llSpread;
    /**
     * Rows the adapter shows; the same instance is handed to MyAdapter, so it is cleared and
     * refilled in place, and each refill is followed by notifyDataSetChanged.
     */
    private ArrayList<CouponBeanNew> couponList = new ArrayList<>();
    /**
     * Full coupon list from the latest reply, replaced on each setData call; it is null when the
     * reply carries no list.
     */
    private ArrayList<CouponBeanNew> dataList = new ArrayList<>();
    /**
     * Shop id from the intent; it stays null when the extra is absent, and then initData sends no
     * request.
     */
    private String corpId;
    private MyAdapter adapter;
    /**
     * Shop phone from the latest reply; the call button does nothing while it is null or empty.
     */
    private String phone;
    /**
     * When empty or "0", the received-coupons entry is hidden, and the coupon title is hidden too
     * if the list is also empty.
     */
    private String receiverDisCount;
    /**
     * True when all coupons are shown rather than the first three; setData reads it, so a reload
     * keeps the current expanded or collapsed state.
     */
    private boolean isCouponSpread = false;
    @BindView(R.id.rl_coupon_title)
    RelativeLayout rl_coupon_title;
    @BindView(R.id.ll_coupon_received)
    LinearLayout llCouponReceived;

    /**
     * Latest parsed reply; reset to null at the start of every result call.
     */
    private Bundle bundle = null;

    /**
     * Any screen returning RESULT_OK reloads the shop, whatever the request code; both screens
     * started from here use request code 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            showWaitDialog();
            RequestMethod.getLfCorpDetail(ActivityStoreDetail.this, UserInfoUtil.init(ActivityStoreDetail.this).getUserInfo().getUid(), corpId);
        }
    }

    /**
     * Reloads with the uid stored after login, then removes the sticky login event so it is not
     * delivered again.
     */
    @Subscriber(tag = "tag_login")
    public void receiveLoginEvent(EventBusBean bean) {
        RequestMethod.getLfCorpDetail(ActivityStoreDetail.this, UserInfoUtil.init(ActivityStoreDetail.this).getUserInfo().getUid(), corpId);
        EventBus.getDefault().removeStickyEvent(bean.getClass(), "tag_login");
    }

    /**
     * Order matters: views must be bound before initData uses rvShopCoupon and before setListener
     * uses titleBar and scrollView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);
        ButterKnife.bind(this);
        ViewUtils.inject(this);
        initData();
        setListener();
    }

    /**
     * Without a corpId extra nothing is set up: no adapter is created and no request is sent.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("corpId")) {
            corpId = intent.getStringExtra("corpId");
            String uid = UserInfoUtil.init(this).getUserInfo().getUid();
            // The adapter keeps this couponList reference, which setData later refills.
            adapter = new MyAdapter(couponList, this);
            rvShopCoupon.setLayoutManager(new LinearLayoutManager(this));
            // Nested scrolling is off so the list moves with the enclosing pull-to-refresh scroll
            // view instead of scrolling on its own.
            rvShopCoupon.setNestedScrollingEnabled(false);
            rvShopCoupon.setAdapter(adapter);
            // The wait dialog opened here is dismissed in result when the reply arrives.
            showWaitDialog();
            RequestMethod.getLfCorpDetail(this, uid, corpId);
        }
    }

    /**
     * This activity is both the title bar click target and the refresh listener; leftClick closes
     * the screen and rightClick does nothing.
     */
    private void setListener() {
        titleBar.setTopBarClickListener(this);
        scrollView.setOnRefreshListener(this);
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {

    }

    @Override
    public void result(String results, boolean success, int requestCode) {
        super.result(results, success, requestCode);
        bundle = null;
        // Only shop-detail replies are handled here; the base class has already seen every reply,
        // and other request codes end in default.
        switch (requestCode) {
            case HttpStaticApi.HTTP_LF_CORP_DETAIL:
                bundle = ParserUtil.parserLfCorpDetail(results);
                // The dialog and the refresh spinner are closed on success and failure alike,
                // before any data is applied.
                dismissWaitDialog();
                scrollView.onRefreshComplete();
                if (success) {
                    setData(bundle);
                } else {
                    // On failure only the parsed message is toasted, and the screen keeps its
                    // previous content.
                    ToastUtil.makeShortText(this, bundle.getString("message"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 填充数据
     */
    private void setData(Bundle bundle) {
        titleBar.setTitle_text(bundle.getString("corpName"));
        ImageUtils.setImage(bundle.getString("corpImage"), ivHead);
        bundle.getString("corpAd");
        tvCorpTime.setText(bundle.getString("corpTime"));
        tvCorpAddress.setText(bundle.getString("corpAddress"));
        // Example: corpAvgPrice "45" shows as ¥45/人.
        tvCorpCost.setText("¥" + bundle.getString("corpAvgPrice") + "/人");
        phone = bundle.getString("corpTel");
        // A missing list leaves dataList null, so the whole coupon section below is skipped and
        // the description still loads.
        dataList = (ArrayList<CouponBeanNew>) bundle.getSerializable("list");
        if (dataList != null) {
            receiverDisCount = bundle.getString("receiverDisCount");
            // True when receiverDisCount is empty or "0". The title row is hidden only when this
            // holds and the list is empty; for example, "0" with 2 coupons keeps the title and
            // hides the received entry.
            boolean isShowCoupon = "".equals(receiverDisCount) || "0".equals(receiverDisCount);
            rl_coupon_title.setVisibility(isShowCoupon && dataList.size() == 0 ? View.GONE : View.VISIBLE);
            llCouponReceived.setVisibility(isShowCoupon ? View.GONE : View.VISIBLE);

            // The click sends statistic type 332 and opens the coupon list for this shop with
            // request code 1, so a RESULT_OK return reloads this screen.
            llCouponReceived.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> statisticMap = (HashMap<String, String>) getIntent().getSerializableExtra("statisticMap");
                    statisticMap.put("type", "332");
                    RequestMethod.statisticNew(ActivityStoreDetail.this, ActivityStoreDetail.this, statisticMap);

                    Intent intent = new Intent(ActivityStoreDetail.this, ActivityCouponListNew.class);
                    intent.putExtra("corpId", corpId);
                    startActivityForResult(intent, 1);
                }
            });
            // With more than three coupons the expand control appears and isCouponSpread picks
            // three or all; for example, 5 collapsed coupons show rows 0 to 2, while 3 or fewer
            // coupons show all rows and hide the control.
            if (dataList.size() > 3) {
                llSpread.setVisibility(View.VISIBLE);
                if (!isCouponSpread) {
                    tvSpread.setText("查看更多");
                    ivSpread.setImageResource(R.drawable.icon_red_arrow_down);
                    // subList is a view over dataList; addAll copies its items into couponList.
                    List<CouponBeanNew> list = dataList.subList(0, 3);
                    couponList.clear();
                    couponList.addAll(list);
                } else {
                    tvSpread.setText("收起");
                    ivSpread.setImageResource(R.drawable.icon_red_arrow_up);
                    couponList.clear();
                    couponList.addAll(dataList);
                }
            } else {
                llSpread.setVisibility(View.GONE);
                couponList.clear();
                couponList.addAll(dataList);
            }

            adapter.notifyDataSetChanged();
        }
        // Runs whether or not a coupon list came back, passing BASE_IMG_URL alongside the
        // description HTML.
        HtmlFormat.loadDataIntoWebView(webView, HttpUrlConfig.BASE_IMG_URL,
                bundle.getString("corpDescription"));
    }


    @OnClick({R.id.iv_shop_call, R.id.ll_spread})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shop_call:
                // Dials only when the latest reply gave a non-empty number.
                if (phone != null && !"".equals(phone)) {
                    Utils.takePhone1(this, phone);
                }
                break;
            case R.id.ll_spread:
                // Expanding sends statistic type 335 and shows all of dataList; collapsing sends
                // 336 and shows the first three. The control is visible only with more than three
                // coupons, so subList(0, 3) always has enough items.
                if (!isCouponSpread) {
                    HashMap<String, String> statisticMap = (HashMap<String, String>) getIntent().getSerializableExtra("statisticMap");
                    statisticMap.put("type", "335");
                    RequestMethod.statisticNew(this, this, statisticMap);

                    tvSpread.setText("收起");
                    ivSpread.setImageResource(R.drawable.icon_red_arrow_up);
                    couponList.clear();
                    couponList.addAll(dataList);
                    adapter.notifyDataSetChanged();
                    isCouponSpread = true;
                } else {
                    HashMap<String, String> statisticMap = (HashMap<String, String>) getIntent().getSerializableExtra("statisticMap");
                    statisticMap.put("type", "336");
                    RequestMethod.statisticNew(this, this, statisticMap);

                    tvSpread.setText("查看更多");
                    ivSpread.setImageResource(R.drawable.icon_red_arrow_down);
                    List<CouponBeanNew> list = dataList.subList(0, 3);
                    couponList.clear();
                    couponList.addAll(list);
                    adapter.notifyDataSetChanged();
                    isCouponSpread = false;
                }
                break;
        }
    }

    /**
     * Reloads with the current uid; result ends the refresh animation through onRefreshComplete.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        showWaitDialog();
        String uid = UserInfoUtil.init(this).getUserInfo().getUid();
        RequestMethod.getLfCorpDetail(this, uid, corpId);

    }

    /**
     * Adapter over the list it is given, which is couponList. Binding writes isGot back onto each
     * bean, and the claim button reads that value later.
     */
    class MyAdapter extends RecyclerView.Adapter {
        private ArrayList<CouponBeanNew> list;
        private Context context;

        MyAdapter(ArrayList<CouponBeanNew> list, Context context) {
            this.list = list;
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated with a null parent, so the RecyclerView's layout params are not applied to
            // the row's root.
            View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_shop, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder recyclerViewHolder, int i) {
            final MyAdapter.ViewHolder viewHolder = (MyAdapter.ViewHolder) recyclerViewHolder;
            final int position = i;
            final CouponBeanNew bean = list.get(position);
            // Status 0 shows 去使用 and marks the coupon as got. Otherwise the coupon is claimable
            // when limitNum is 0 or above num: limitNum 2 and num 1 give 立即领取, while limitNum 2
            // and num 2 give 去使用.
            if (bean.getStatus() == 0) {
                viewHolder.tv_get.setText("去使用");
                bean.setIsGot(true);
            } else {
                if (bean.getLimitNum() == 0 || bean.getLimitNum() > bean.getNum()) {
                    viewHolder.tv_get.setText("立即领取");
                    bean.setIsGot(false);
                } else {
                    viewHolder.tv_get.setText("去使用");
                    bean.setIsGot(true);
                }
            }
            // Concatenating with "" turns the numeric cost into text.
            viewHolder.tv_coupon_value.setText(bean.getDiscountCost() + "");

            viewHolder.tv_name.setText(bean.getDiscountName());
            // The rule row is shown only for a non-empty rule; the rule text is set either way.
            if (!bean.getRule().equals("")) {
                viewHolder.rl_rule.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rl_rule.setVisibility(View.GONE);
            }
            viewHolder.tv_rules.setText("使用规则：" + bean.getRule());

            // The minimum-order line appears unless orderCost is empty or "0"; for example, "50"
            // shows 满50元使用.
            if (!"".equals(bean.getOrderCost()) && !bean.getOrderCost().equals("0")) {
                viewHolder.tv_order_cost.setVisibility(View.VISIBLE);
                viewHolder.tv_order_cost.setText("满" + bean.getOrderCost() + "元使用");
            } else {
                viewHolder.tv_order_cost.setVisibility(View.GONE);
            }
            viewHolder.tv_coupon_time.setText("有效期：" +
                    Utils.getDateFormatNotime(bean.getValidBeginTime()) + "-" + Utils.getDateFormatNotime(bean.getValidEndTime()));

            // Logged-out users go to login. An unclaimed coupon sends a claim request and
            // statistic type 333. A claimed coupon sends statistic type 334 and opens its detail
            // screen.
            viewHolder.tv_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserInfoUtil.init(context).getIsLogin(context)) {
                        gotoLoginActivity();
                    } else {
                        if (!bean.getIsGot()) {
                            showWaitDialog();
                            RequestMethod.receiverCoupon(context, new RequestListener() {
                                @Override
                                public void result(String results, boolean success, int requestCode) {
                                    // Parsed before the success check so the failure branch can
                                    // read message and code.
                                    Bundle bundle = ParserUtil.parserBase(results);
                                    dismissWaitDialog();
                                    if (success) {
                                        ToastUtil.makeMiddleAnimToast(context, -1, "领取成功");
                                        viewHolder.tv_get.setText("去使用");
                                        bean.setIsGot(true);
                                    } else {
                                        String message = bundle.getString("message");
                                        int code = bundle.getInt("code");
                                        ToastUtil.makeMiddleAnimToast(context, -1, message);
                                        // Code 4 with receiveNum 0 drops this coupon and redraws
                                        // the section by the same rules as setData; any other
                                        // receiveNum marks the row as got.
                                        if (code == 4) {
                                            if (bean.getReceiveNum() == 0) {
                                                // couponList always holds the first three or all
                                                // items of dataList in the same order, so the bound
                                                // row position is also the coupon's index in
                                                // dataList.
                                                dataList.remove(position);
                                                if (dataList != null) {
                                                    String receiverDisCount = ActivityStoreDetail.this.receiverDisCount;
                                                    boolean isShowCoupon = "".equals(receiverDisCount) || "0".equals(receiverDisCount);
                                                    rl_coupon_title.setVisibility(isShowCoupon && dataList.size() == 0 ? View.GONE : View.VISIBLE);
                                                    llCouponReceived.setVisibility(isShowCoupon ? View.GONE : View.VISIBLE);

                                                    llCouponReceived.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            HashMap<String, String> statisticMap = (HashMap<String, String>) getIntent().getSerializableExtra("statisticMap");
                                                            statisticMap.put("type", "332");
                                                            RequestMethod.statisticNew(ActivityStoreDetail.this, ActivityStoreDetail.this, statisticMap);

                                                            Intent intent = new Intent(ActivityStoreDetail.this, ActivityCouponListNew.class);
                                                            intent.putExtra("corpId", corpId);
                                                            startActivityForResult(intent, 1);
                                                        }
                                                    });

                                                    // Same three-or-all selection as in setData, applied
                                                    // to the shortened list.
                                                    if (dataList.size() > 3) {
                                                        llSpread.setVisibility(View.VISIBLE);
                                                        if (!isCouponSpread) {
                                                            tvSpread.setText("查看更多");
                                                            ivSpread.setImageResource(R.drawable.icon_red_arrow_down);
                                                            List<CouponBeanNew> list = dataList.subList(0, 3);
                                                            couponList.clear();
                                                            couponList.addAll(list);
                                                        } else {
                                                            tvSpread.setText("收起");
                                                            ivSpread.setImageResource(R.drawable.icon_red_arrow_up);
                                                            couponList.clear();
                                                            couponList.addAll(dataList);
                                                        }
                                                    } else {
                                                        llSpread.setVisibility(View.GONE);
                                                        couponList.clear();
                                                        couponList.addAll(dataList);
                                                    }

                                                    adapter.notifyDataSetChanged();
                                                }

                                            } else {
                                                viewHolder.tv_get.setText("去使用");
                                                bean.setIsGot(true);
                                            }
                                        }
                                    }
                                }
                            }, UserInfoUtil.init(context).getUserInfo().getUid(), bean.getId() + "");

                            // The claim statistic carries couponId and the row position as sort;
                            // the callback removes both keys from this map once the statistic
                            // request answers.
                            HashMap<String, String> statisticMap = (HashMap<String, String>) getIntent().getSerializableExtra("statisticMap");
                            statisticMap.put("type", "333");
                            statisticMap.put("couponId", bean.getId() + "");
                            statisticMap.put("sort", position + "");
                            RequestMethod.statisticNew(ActivityStoreDetail.this, new RequestListener() {
                                @Override
                                public void result(String results, boolean success, int requestCode) {
                                    statisticMap.remove("couponId");
                                    statisticMap.remove("sort");
                                }
                            }, statisticMap);
                        } else {
                            HashMap<String, String> statisticMap = (HashMap<String, String>) getIntent().getSerializableExtra("statisticMap");
                            statisticMap.put("type", "334");
                            statisticMap.put("couponId", bean.getId() + "");
                            statisticMap.put("sort", position + "");
                            RequestMethod.statisticNew(ActivityStoreDetail.this, new RequestListener() {
                                @Override
                                public void result(String results, boolean success, int requestCode) {
                                    statisticMap.remove("couponId");
                                    statisticMap.remove("sort");
                                }
                            }, statisticMap);

                            // Opens the coupon's detail with request code 1; a RESULT_OK return
                            // reloads the shop.
                            Intent intent = new Intent(context, DiscountDetailActivity.class);
                            intent.putExtra("busDiscountId", bean.getId() + "");
                            startActivityForResult(intent, 1);
                        }
                    }
                }
            });
            // Restores the expanded or one-line state stored on the bean, because a recycled
            // holder may have shown another coupon before.
            if (bean.getIsSpread()) {
                viewHolder.tv_rules.setMaxLines(Integer.MAX_VALUE);
                viewHolder.iv_coupon_spread.setImageResource(R.drawable.icon_coupon_up);
            } else {
                viewHolder.tv_rules.setMaxLines(1);
                viewHolder.iv_coupon_spread.setImageResource(R.drawable.icon_coupon_down);
            }

            // Waits until the rule text is laid out to learn whether it overflows. One line with
            // ellipsized characters, or more than one line, shows the expand arrow. The listener
            // removes itself after its first pass.
            viewHolder.tv_rules.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {

                    if ((viewHolder.tv_rules.getLineCount() == 1 && viewHolder.tv_rules.getLayout().getEllipsisCount(0) > 0)
                            || viewHolder.tv_rules.getLineCount() > 1) {
                        viewHolder.iv_coupon_spread.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.iv_coupon_spread.setVisibility(View.GONE);
                    }
                    viewHolder.tv_rules.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }

            });

            // Toggles between one line and unlimited lines and stores the state on the bean, so a
            // rebind keeps it.
            viewHolder.iv_coupon_spread.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!bean.getIsSpread()) {
                        viewHolder.tv_rules.setMaxLines(Integer.MAX_VALUE);
                        viewHolder.iv_coupon_spread.setImageResource(R.drawable.icon_coupon_up);
                        bean.setIsSpread(true);
                    } else {
                        viewHolder.tv_rules.setMaxLines(1);
                        viewHolder.iv_coupon_spread.setImageResource(R.drawable.icon_coupon_down);
                        bean.setIsSpread(false);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts couponList rather than dataList, so a collapsed list shows at most three
            // rows.
            return list.size();
        }

        /**
         * Holds one coupon row's views, bound by ButterKnife in the constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_coupon_spread)
            ImageView iv_coupon_spread;
            @BindView(R.id.rl_rule)
            RelativeLayout rl_rule;
            @BindView(R.id.tv_get)
            TextView tv_get;
            @BindView(R.id.tv_coupon_value)
            TextView tv_coupon_value;
            @BindView(R.id.tv_order_cost)
            TextView tv_order_cost;
            @BindView(R.id.tv_coupon_time)
            TextView tv_coupon_time;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_rules)
            TextView tv_rules;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}

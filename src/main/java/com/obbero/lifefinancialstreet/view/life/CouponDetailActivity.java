/*
 * Displays the detail of a single coupon of one of two kinds, fetched from the server. onCreate
 * inflates the layout, binds every view field in initView, then calls initData. initData reads the
 * coupon type and id from the launching intent, switches to the matching layout section, and sends
 * the matching detail request with the stored user id and token. The response arrives in result,
 * which parses it and passes the coupon to showDetail. showDetail fills the views for that kind
 * and finishes with setCouponStatus, which applies the look for the coupon's status.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Coupon;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class CouponDetailActivity extends BaseActivity {
    private TitleBar titlebar;

    /**
     * User id and token of the signed-in user, read in initData and sent with each detail request.
     */
    private String userId, token;
    /**
     * Coupon kind decoded from the intent extra; it decides both the visible layout section and
     * which detail request is sent.
     */
    private Coupon.Type t;

    /**
     * Alternative layout sections; only one is made visible, by showXiaofeiquan for CashCoupon or
     * showDaijinquan for ECoupon.
     */
    private LinearLayout layout_xiaofeiquan, layout_daijinquan;
    private ImageView iv_coupont_status;
    private TextView tv_coupon_value;
    private TextView tv_coupon_name, tv_coupon_corp, tv_coupon_number, tv_coupon_number_2, tv_coupon_corp_tel, tv_coupon_used_way,
            tv_coupon_used_rule, tv_coupon_validity, tv_order_cost, tv_description, tv_shop_name, tv_coupon_time;
    private LinearLayout ll_coupon_number;
    /**
     * Card background; showDetail sets a per-kind image, and setCouponStatus may replace it with
     * the inactive one.
     */
    private RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_coupont_detail);
        // initView must run before initData, because initData already changes the visibility of
        // the bound layouts.
        initView();
        initData();
    }

    private void initView() {
        titlebar = (TitleBar) findViewById(R.id.title_bar);
        titlebar.setTopBarClickListener(this);

        tv_coupon_value = (TextView) findViewById(R.id.tv_coupon_value);

        tv_coupon_name = (TextView) findViewById(R.id.tv_coupon_name);
        tv_coupon_corp = (TextView) findViewById(R.id.tv_coupon_corp);
        tv_coupon_number = (TextView) findViewById(R.id.tv_coupon_number);
        tv_coupon_number_2 = (TextView) findViewById(R.id.tv_coupon_number_2);
        tv_coupon_corp_tel = (TextView) findViewById(R.id.tv_coupon_corp_tel);
        tv_coupon_used_way = (TextView) findViewById(R.id.tv_coupon_used_way);
        iv_coupont_status = (ImageView) findViewById(R.id.iv_coupont_status);

        tv_coupon_used_rule = (TextView) findViewById(R.id.tv_coupon_used_rule);
        tv_coupon_validity = (TextView) findViewById(R.id.tv_coupon_validity);
        tv_order_cost = (TextView) findViewById(R.id.tv_order_cost);
        tv_description = (TextView) findViewById(R.id.tv_description);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        tv_coupon_time = (TextView) findViewById(R.id.tv_coupon_time);

        layout_xiaofeiquan = (LinearLayout) findViewById(R.id.layout_xiaofeiquan);
        layout_daijinquan = (LinearLayout) findViewById(R.id.layout_daijinquan);

        ll_coupon_number = (LinearLayout) findViewById(R.id.ll_coupon_number);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
    }

    private void initData() {
        // Both values must be read before either branch below, since each request sends them.
        userId = UserInfoUtil.init(CouponDetailActivity.this).getUserInfo().getUid();
        token = UserInfoUtil.init(CouponDetailActivity.this).getUserInfo().getUsertoken();

        // Missing extras fall back to -1; a couponId of 42 is sent as "42", and a missing id is
        // sent as "-1".
        int type = getIntent().getIntExtra("type", -1);
        long couponId = getIntent().getLongExtra("couponId", -1);

        t = Coupon.Type.create(type);
        // For any type other than these two, neither branch runs: no dialog is shown, no request
        // is sent, and the layout keeps its inflated state.
        if (t == Coupon.Type.CashCoupon) {
            showWaitDialog();
            showXiaofeiquan();
            RequestMethod.findTicketDetail(this, this, userId, token, couponId + "");
        } else if (t == Coupon.Type.ECoupon) {
            showWaitDialog();
            showDaijinquan();
            RequestMethod.findCouponDetail(this, this, userId, token, couponId + "");
        }
    }

    @Override
    public void result(String url, boolean is_success, int what) {
        // The wait dialog is closed before dispatch, so it goes away for every response code,
        // including codes that neither case handles.
        super.result(url, is_success, what);
        dismissWaitDialog();
        switch (what) {
            // coupon detail request
            case HttpStaticApi.HTTP_FIND_COUPON_DETAIL:
                // The body is parsed before is_success is checked, so on failure the same bundle
                // supplies the "message" shown in the toast.
                Bundle eCoupon = ParserUtil.parserFindCouponDetail(url);
                if (is_success) {
                    Coupon eBean = (Coupon) eCoupon.getSerializable("data");
                    showDetail(eBean);
                } else {
                    ToastUtil.makeShortText(CouponDetailActivity.this, eCoupon.getString("message"));
                }
                break;
            // ticket detail request
            case HttpStaticApi.HTTP_FIND_TICKET_DETAIL:
                Bundle cCoupon = ParserUtil.parserFindTicketDetail(url);
                if (is_success) {
                    Coupon cBean = (Coupon) cCoupon.getSerializable("data");
                    showDetail(cBean);
                } else {
                    ToastUtil.makeShortText(CouponDetailActivity.this, cCoupon.getString("message"));
                }
                break;
        }
    }

    /**
     * Renders a parsed coupon, branching on the type carried by the coupon itself rather than on
     * t.
     */
    private void showDetail(Coupon coupon) {
        tv_coupon_value.setText(coupon.getCostPrice());
        if (coupon.getType() == Coupon.Type.ECoupon) {
            // INVISIBLE rather than GONE keeps the space of the number row in the layout for this
            // kind.
            ll_coupon_number.setVisibility(View.INVISIBLE);
            // The minimum spend appears only when it is non-zero; an order cost of 100 yields
            // "满100元使用".
            if (coupon.getOrderCost() != 0) {
                tv_order_cost.setVisibility(View.VISIBLE);
                tv_order_cost.setText("满" + coupon.getOrderCost() + "元使用");
            } else {
                tv_order_cost.setVisibility(View.GONE);
            }
            tv_coupon_used_rule.setText(coupon.getRule());
            tv_coupon_name.setText("代金券");
            tv_coupon_name.setBackground(getResources().getDrawable(R.drawable.shape_round_red_bg));
            tv_coupon_validity.setText("请在" + Utils.getDateFormatNotime(coupon.getValidEndTime()) + "前使用");
            // The leading spaces indent the first line of the description.
            tv_description.setText("                  " + coupon.getDescription());
            tv_shop_name.setText(coupon.getCorpName());
            tv_coupon_time.setText("有效期：" + Utils.getDateFormatNotime(coupon.getValidBeginTime()) + "-" + Utils.getDateFormatNotime(coupon.getValidEndTime()));
            relativeLayout.setBackgroundResource(R.drawable.icon_coupon_1);
        } else if (coupon.getType() == Coupon.Type.CashCoupon) {
            tv_coupon_name.setText("消费券");
            tv_coupon_name.setBackground(getResources().getDrawable(R.drawable.shape__round_blue_bg));
            tv_coupon_number.setText(coupon.getConsumerValue());
            tv_coupon_number_2.setText(coupon.getConsumerValue());
            ll_coupon_number.setVisibility(View.VISIBLE);
            tv_coupon_used_way.setText(coupon.getDescription());
            tv_coupon_corp_tel.setText(coupon.getCorpTel());
            tv_coupon_corp.setText(coupon.getCorpName());
            tv_description.setText("                  " + coupon.getDescription());
            tv_shop_name.setText(coupon.getCorpName());
            tv_coupon_time.setText("于" + coupon.getValidEndTime() + "购买");
            relativeLayout.setBackgroundResource(R.drawable.icon_coupon_2);
        }
        // This call must come after the per-kind styling, because for any status other than
        // Available it overwrites the card background and the name shape set above.
        setCouponStatus(coupon.getType(), coupon.getStatus());
    }

    private void showXiaofeiquan() {
        // Also hides the order-cost line, which the CashCoupon branch of showDetail never shows
        // again.
        layout_xiaofeiquan.setVisibility(View.VISIBLE);
        layout_daijinquan.setVisibility(View.GONE);
        tv_order_cost.setVisibility(View.GONE);
    }

    private void showDaijinquan() {
        layout_daijinquan.setVisibility(View.VISIBLE);
        layout_xiaofeiquan.setVisibility(View.GONE);
    }

    /**
     * status must be non-null, since switching on a null enum throws NullPointerException; a
     * status without a case here leaves the per-kind look unchanged.
     */
    private void setCouponStatus(Coupon.Type type, Coupon.Status status) {
        switch (status) {
            // Only Available keeps the kind-specific background and label shape; the other four
            // cases share the icon_coupon_4 card and the gray shape, and differ only in the status
            // icon.
            case Available:
                iv_coupont_status.setImageResource(R.drawable.icon_coupon_unused);
                break;
            case Used:
                iv_coupont_status.setImageResource(R.drawable.icon_coupon_used);
                relativeLayout.setBackgroundResource(R.drawable.icon_coupon_4);
                tv_coupon_name.setBackground(getResources().getDrawable(R.drawable.shape_round_gray_bg));
                break;
            case OutOfDate:
                iv_coupont_status.setImageResource(R.drawable.icon_coupon_disabled);
                relativeLayout.setBackgroundResource(R.drawable.icon_coupon_4);
                tv_coupon_name.setBackground(getResources().getDrawable(R.drawable.shape_round_gray_bg));
                break;
            case Freeze:
                iv_coupont_status.setImageResource(R.drawable.icon_coupon_frozen);
                relativeLayout.setBackgroundResource(R.drawable.icon_coupon_4);
                tv_coupon_name.setBackground(getResources().getDrawable(R.drawable.shape_round_gray_bg));
                break;
            case Canceled:
                iv_coupont_status.setImageResource(R.drawable.icon_coupon_canceled);
                relativeLayout.setBackgroundResource(R.drawable.icon_coupon_4);
                tv_coupon_name.setBackground(getResources().getDrawable(R.drawable.shape_round_gray_bg));
                break;
        }
    }

}

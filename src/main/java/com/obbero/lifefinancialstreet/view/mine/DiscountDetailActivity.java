/*
 * Shows the details of one coupon loaded from the server. onCreate finds the views, then initData
 * reads the logged-in user's id and token and requests the detail either by coupon id or by
 * business discount id, depending on which extra the intent carries; with neither extra no request
 * is sent and the screen stays unfilled. The response arrives in result, which parses it and fills
 * the views through showDetail, or shows the server's message on failure. setCouponStatus then
 * picks the status badge and the backgrounds from the numeric use status.
 */
package com.obbero.lifefinancialstreet.view.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Coupon;
import com.obbero.lifefinancialstreet.bean.CouponBeanNew;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

/**
 * Description: 优惠券详情
 */
public class DiscountDetailActivity extends BaseActivity {

    private TitleBar titlebar;
    private TextView tv_coupon_value, tv_coupon_name, tv_coupon_corp, tv_coupon_number_2, tv_coupon_corp_tel, tv_coupon_used_rule, tv_order_cost, tv_description;
    private ImageView iv_coupont_status;
    private TextView tv_shop_name, tv_coupon_time, tv_coupon_address;
    private LinearLayout ll_coupon_number;
    /**
     * Read once in initData and passed with the detail request.
     */
    private String userId, token;
    private RelativeLayout relativeLayout;
    private Coupon.Type t;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_detail);
        initView();
        initData();
    }

    private void initView() {
        titlebar = (TitleBar) findViewById(R.id.title_bar);
        // Registers this activity as the title bar's click listener.
        titlebar.setTopBarClickListener(this);
        tv_coupon_value = (TextView) findViewById(R.id.tv_coupon_value);
        tv_coupon_name = (TextView) findViewById(R.id.tv_coupon_name);
        tv_coupon_corp = (TextView) findViewById(R.id.tv_coupon_corp);
        tv_coupon_number_2 = (TextView) findViewById(R.id.tv_coupon_number_2);
        tv_coupon_corp_tel = (TextView) findViewById(R.id.tv_coupon_corp_tel);
        iv_coupont_status = (ImageView) findViewById(R.id.iv_coupont_status);
        tv_coupon_used_rule = (TextView) findViewById(R.id.tv_coupon_used_rule);
        tv_order_cost = (TextView) findViewById(R.id.tv_order_cost);
        tv_description = (TextView) findViewById(R.id.tv_description);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        tv_coupon_time = (TextView) findViewById(R.id.tv_coupon_time);
        tv_coupon_address = (TextView) findViewById(R.id.tv_coupon_address);
        ll_coupon_number = (LinearLayout) findViewById(R.id.ll_coupon_number);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
    }

    private void initData() {
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        token = UserInfoUtil.init(this).getUserInfo().getUsertoken();

        // If both extras are present, couponId is checked first and wins.
        if (getIntent().hasExtra("couponId")) {
            String couponId = getIntent().getStringExtra("couponId");
            showWaitDialog();
            // Only one of the two id arguments is filled; the other is passed as an empty string.
            RequestMethod.discountDetail(this, this, userId, token, couponId, "");
        } else if (getIntent().hasExtra("busDiscountId")) {
            // RESULT_OK is set before the request, so the caller gets OK even
            // if the detail fails to load.
            setResult(RESULT_OK);
            String discountId = getIntent().getStringExtra("busDiscountId");
            showWaitDialog();
            RequestMethod.discountDetail(this, this, userId, token, "", discountId);
        }
    }

    @Override
    public void result(String result, boolean flag, int type) {
        super.result(result, flag, type);
        // The wait dialog is dismissed before the type check, so it closes for any response,
        // success or failure.
        dismissWaitDialog();
        switch (type) {
            case HttpStaticApi.DISCOUNT_DETAIL:
                // The response is parsed before the flag is checked because the failure path also
                // reads its message from this bundle.
                Bundle bdl = ParserUtil.parserDiscountDetail(result);
                if (flag) {
                    CouponBeanNew data = (CouponBeanNew) bdl.getSerializable("data");
                    showDetail(data);
                } else {
                    ToastUtil.makeShortText(this, bdl.getString("message"));
                }
                break;
        }
    }

    private void showDetail(CouponBeanNew cbn) {
        tv_coupon_value.setText(cbn.getDiscountCost());
        // The name label always shows the fixed word for "coupon", whatever the data holds.
        tv_coupon_name.setText("优惠券");
        tv_coupon_number_2.setText(cbn.getConsumer());
        ll_coupon_number.setVisibility(View.VISIBLE);
        tv_coupon_corp_tel.setText(cbn.getCorpTel());
        tv_coupon_corp.setText(cbn.getCorpName());
        // The run of spaces pushes the discount name to the right, leaving the start of the line
        // blank.
        tv_description.setText("                  " + cbn.getDiscountName());
        tv_shop_name.setText(cbn.getCorpName());
        // Shows "valid:" followed by begin and end dates, each formatted without a time of day,
        // joined by a dash.
        tv_coupon_time.setText("有效期：" + Utils.getDateFormatNotime(cbn.getValidBeginTime()) + "-" + Utils.getDateFormatNotime(cbn.getValidEndTime()));
        tv_coupon_address.setText(cbn.getCorpAddress());
        // An empty or "0" order cost means no minimum spend and hides the line; for "50" the line
        // reads "spend 50 yuan to use" (满50元使用).
        if ("".equals(cbn.getOrderCost()) || cbn.getOrderCost().equals("0")) {
            tv_order_cost.setVisibility(View.GONE);
        } else {
            tv_order_cost.setVisibility(View.VISIBLE);
            tv_order_cost.setText("满" + cbn.getOrderCost() + "元使用");
        }
        tv_coupon_used_rule.setText(cbn.getRule());
        // Status is applied last, after all texts are set.
        setCouponStatus(cbn.getUseStatus());
    }

    //设置优惠券状态
    private void setCouponStatus(int couponStatus) {
        // Unused keeps the yellow name tag; used, expired and frozen share the gray background and
        // tag and differ only in the badge. Values outside 0 to 3 leave the layout's default
        // images.
        switch (couponStatus) {
            case 0: //未使用
                iv_coupont_status.setImageResource(R.drawable.icon_coupon_unused);
                relativeLayout.setBackgroundResource(R.drawable.icon_coupon_3);
                tv_coupon_name.setBackground(getResources().getDrawable(R.drawable.shape_round_yellow_bg));
                break;
            case 1: //已使用
                iv_coupont_status.setImageResource(R.drawable.icon_coupon_used);
                relativeLayout.setBackgroundResource(R.drawable.icon_coupon_4);
                tv_coupon_name.setBackground(getResources().getDrawable(R.drawable.shape_round_gray_bg));
                break;
            case 2: //已失效
                iv_coupont_status.setImageResource(R.drawable.icon_coupon_disabled);
                relativeLayout.setBackgroundResource(R.drawable.icon_coupon_4);
                tv_coupon_name.setBackground(getResources().getDrawable(R.drawable.shape_round_gray_bg));
                break;
            case 3: //已冻结
                iv_coupont_status.setImageResource(R.drawable.icon_coupon_frozen);
                relativeLayout.setBackgroundResource(R.drawable.icon_coupon_4);
                tv_coupon_name.setBackground(getResources().getDrawable(R.drawable.shape_round_gray_bg));
                break;
        }
    }
}

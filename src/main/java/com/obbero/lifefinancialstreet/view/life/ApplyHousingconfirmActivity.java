/*
 * Shows a read-only summary of a housing application passed in the "info" extra and, when the
 * confirm button is tapped, submits it as an order. onCreate binds the views, then initView reads
 * the user token, session id and user id from the stored profile and fills the labels from the
 * bean. onClick reads the same extra again, builds a parameter map and hands it to
 * RequestMethod.houseOrderSave. The callback closes the wait dialog and either opens the success
 * screen or finishes this screen and shows the server's message. The userId sent by onClick is set
 * in initView, so initView must run first.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.ApplyHouseInfoBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;

import java.util.TreeMap;

/**
 * Description 房产订单确认页面
 */

public class ApplyHousingconfirmActivity extends BaseActivity {
    /**
     * Each annotated view field is filled by ButterKnife.bind in onCreate and stays null until
     * then.
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.tv_house_spec)
    TextView tvHouseSpec;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.ll_spec_count)
    LinearLayout ll_spec_count;

    /**
     * Filled from the stored user profile in initView; userId becomes the userId request
     * parameter.
     */
    private String tk, sid, userId;
    /**
     * Gate checked in onClick before the login check; while it is false a tap sends nothing. It
     * starts true and the success callback sets it true.
     */
    private boolean isJump = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_house_confirm);
        // Binding must come before initView, which writes to the bound TextViews; calling initView
        // earlier would hit null fields.
        ButterKnife.bind(this);

        initView();
        setListner();
    }

    protected void initView() {
        UserInfoBean userInfoBean = UserInfoUtil.init(this).getUserInfo();
        tk = userInfoBean.getTk();
        sid = UserInfoUtil.init(this).getSid();
        userId = userInfoBean.getUid();
        // Without the "info" extra the labels keep their layout text, and onClick later gets a
        // null bean and returns without sending.
        if (getIntent().hasExtra("info")) {
            ApplyHouseInfoBean infoBean = (ApplyHouseInfoBean) getIntent().getSerializableExtra("info");
            tvName.setText(infoBean.getUserName());
            tvTel.setText(infoBean.getPhone());

            // Company, note, area and price all follow one rule: null or empty text
            // (TextUtils.isEmpty covers both) shows a placeholder in the gray color, otherwise the
            // value shows in black.
            if (TextUtils.isEmpty(infoBean.getCompanyName())) {
                tvCompany.setText("未填写");
                tvCompany.setTextColor(getResources().getColor(R.color.grayTextColor));
            } else {
                tvCompany.setText(infoBean.getCompanyName());
                tvCompany.setTextColor(getResources().getColor(R.color.blackTextColor));
            }

            if (TextUtils.isEmpty(infoBean.getNote())) {
                tvRemark.setText("未填写");
                tvRemark.setTextColor(getResources().getColor(R.color.grayTextColor));
            } else {
                tvRemark.setText(infoBean.getNote());
                tvRemark.setTextColor(getResources().getColor(R.color.blackTextColor));
            }

            if (TextUtils.isEmpty(infoBean.getIntentionalArea())) {
                tv_area.setText("未填写");
                tv_area.setTextColor(getResources().getColor(R.color.grayTextColor));
            } else {
                tv_area.setText(infoBean.getIntentionalArea());
                tv_area.setTextColor(getResources().getColor(R.color.blackTextColor));
            }

            if (TextUtils.isEmpty(infoBean.getIntentionalPrice())) {
                tv_price.setText("未填写");
                tv_price.setTextColor(getResources().getColor(R.color.grayTextColor));
            } else {
                tv_price.setText(infoBean.getIntentionalPrice());
                tv_price.setTextColor(getResources().getColor(R.color.blackTextColor));
            }

            tvHouseName.setText(infoBean.getHouseName());
            tvHouseSpec.setText(infoBean.getSpecs());
            // The count gets a leading "x", so a count of 2 shows as "x2".
            tvCount.setText("x" + infoBean.getCount());

            // The spec-and-count row is hidden when specs is null or empty.
            if (infoBean.getSpecs() == null || infoBean.getSpecs().equals("")) {
                ll_spec_count.setVisibility(View.GONE);
            } else {
                ll_spec_count.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void setListner() {
        titleBar.setTopBarClickListener(this);
    }

    /**
     * Checks run in this order: network (long toast if offline), then the isJump gate, then login
     * (opens LoginActivity if logged out); only after all three is the request built.
     */
    @OnClick(R.id.btn_sure)
    public void onClick() {
        if (Utils.isNetworkConnected(this)) {
            if (!isJump) {
                return;
            }
            if (UserInfoUtil.init(this).getIsLogin(this)) {
                // The bean is read from the intent again rather than kept from initView; it is
                // final so the callback can pass it to success.
                final ApplyHouseInfoBean infoBean = (ApplyHouseInfoBean) getIntent().getSerializableExtra("info");
                TreeMap<String, String> map = new TreeMap<>();
                if (infoBean == null) return;
                map.put("userId", userId);
                map.put("houseId", infoBean.getHouseId());
                map.put("houseName", infoBean.getHouseName());
                // Numeric values are turned into strings by appending "", e.g. a houseType of 1 is
                // sent as "1".
                map.put("houseType", infoBean.getHouseType() + "");
                // A specsId of 0 means no spec was chosen, and then both specsContent and specsId
                // are left out; a specsId of 5 adds specsId "5".
                if (infoBean.getSpecsId() != 0) {
                    map.put("specsContent", infoBean.getSpecs());
                    map.put("specsId", infoBean.getSpecsId() + "");
                }
                map.put("orderType", infoBean.getOrderType());
                map.put("orderName", infoBean.getUserName());
                map.put("orderPhone", infoBean.getPhone());
                map.put("areaId", infoBean.getAreaId() + "");
                map.put("projectId", infoBean.getProjectId() + "");

                // Unlike the labels, empty optional fields are sent as a fixed placeholder value
                // instead of being left out, so the request always carries all four of these keys.
                if (TextUtils.isEmpty(infoBean.getIntentionalArea())) {
                    map.put("intentionalArea", "无");
                } else {
                    map.put("intentionalArea", infoBean.getIntentionalArea());
                }

                if (TextUtils.isEmpty(infoBean.getIntentionalPrice())) {
                    map.put("intentionalPrice", "无");
                } else {
                    map.put("intentionalPrice", infoBean.getIntentionalPrice());
                }

                if (TextUtils.isEmpty(infoBean.getCompanyName())) {
                    map.put("orderCompany", "无");
                } else {
                    map.put("orderCompany", infoBean.getCompanyName());
                }

                if (TextUtils.isEmpty(infoBean.getNote())) {
                    map.put("orderNote", "无");
                } else {
                    map.put("orderNote", infoBean.getNote());
                }


                // The dialog is shown before the request, and the callback dismisses it first on
                // both outcomes.
                showWaitDialog();
                RequestMethod.houseOrderSave(this, new RequestListener() {
                    @Override
                    public void result(String response, boolean canUse, int resultCode) {
                        dismissWaitDialog();
                        // The response is parsed before the branch, but only the failure path
                        // reads its "message" entry.
                        Bundle bundle = ParserUtil.parserBase(response);
                        if (canUse) {
                            isJump = true;
                            success(infoBean);
                        } else {
                            // On failure the screen is finished before the toast, which still uses
                            // this activity as its context.
                            finish();
                            String errorStr = bundle.getString("message");
                            ToastUtil.makeShortText(ApplyHousingconfirmActivity.this, errorStr);
                        }
                    }
                }, map);
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else {
            ToastUtil.makeLongText(this, "请检查网络");
        }
    }

    /**
     * Opens the success screen with the order type under the "type" extra; this screen is not
     * finished here, so it stays on the back stack.
     */
    private void success(ApplyHouseInfoBean infoBean) {
        Intent intent = new Intent(this, HouseOrderSuccessfulActivity.class);
        intent.putExtra("type", infoBean.getOrderType());
        startActivity(intent);
    }
}

/*
 * Loads one company's detail and shows its name, industry type, phone, image and description. init
 * reads the floorId and corpId string extras and sends them with the user's uid and token.
 * result() handles the reply for CHAT_COMPANY_DETAIL, parses it into a CompanyDetailBean and hands
 * it to showDetail.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CompanyDetailBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

/**
 * 聊天--公司详情
 */
public class ActivityCompanyDetail extends BaseActivity {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_company_detail)
    TextView tvCompanyDetail;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    private UserInfoBean userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        ButterKnife.bind(this);
        // Read before init, which sends the uid and token with the request.
        userInfo = UserInfoUtil.init(this).getUserInfo();
        init();
    }

    private void init() {
        // Passing the activity as listener relies on BaseActivity implementing
        // TitleBar.TitleBarClickListener.
        titleBar.setTopBarClickListener(this);
        showWaitDialog();
        // Both ids are read as String extras, so callers must put them as strings; an absent extra
        // gives null here.
        String floorId = getIntent().getStringExtra("floorId");
        String corpId = getIntent().getStringExtra("corpId");
        showWaitDialog();
        RequestMethod.chatCompanyDetail(this, this, userInfo.getUid(), userInfo.getUsertoken(), floorId, corpId);
    }

    /**
     * Base handling runs first; a failed reply, another request code or a null parse result leaves
     * the screen as it was.
     */
    @Override
    public void result(String str, boolean isSuccess, int requestCode) {
        super.result(str, isSuccess, requestCode);
        if (isSuccess) {
            if (requestCode == HttpStaticApi.CHAT_COMPANY_DETAIL) {
                Bundle bundle = ParserUtil.parserChatCompanyDetail(str);
                if (bundle != null) {
                    CompanyDetailBean bean = (CompanyDetailBean) bundle.getSerializable("data");
                    showDetail(bean);
                }
            }
        }
    }

    /**
     * Each bean field goes straight into its view, and the image is loaded through ImageUtils into
     * ivHead.
     */
    private void showDetail(CompanyDetailBean company) {
        tvName.setText(company.getName());
        tvIndustry.setText(company.getType());
        tvPhone.setText(company.getPhone());
        ImageUtils.setImage(company.getImage(), ivHead);
        tvCompanyDetail.setText(company.getContent());
    }
}

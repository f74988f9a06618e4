/*
 * Collects applicant details for a house request. It shows the house name, specs and count from
 * the ApplyHouseInfoBean passed as the "info" extra, caps each text field's length with a toast,
 * and on submit fills the bean from the Intent with the entered values and opens
 * ApplyHousingconfirmActivity with it. ButterKnife.bind, through ApplyHousingActivity_ViewBinding,
 * fills the view fields before initView reads them. The final step of submit depends on the submit
 * button's selected state; that button is handed to EditTextValidatorNew together with the phone
 * and name fields.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.ApplyHouseInfoBean;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.customview.avalidations.EditTextValidatorNew;
import com.obbero.lifefinancialstreet.view.customview.avalidations.ValidationModel;

/**
 * Description:申请留房
 */
public class ApplyHousingActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_apply_name)
    EditText etApplyName;
    @BindView(R.id.et_apply_tel)
    EditText etApplyTel;
    @BindView(R.id.et_area)
    EditText et_area;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.et_apply_company)
    EditText etApplyCompany;
    @BindView(R.id.et_apply_remark)
    EditText etApplyRemark;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.tv_house_spec)
    TextView tvHouseSpec;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_spec_count)
    LinearLayout ll_spec_count;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_apply);
        // The @BindView fields are null until this call, so it must come before initView and
        // setListner.
        ButterKnife.bind(this);
        initView();
        setListner();
    }

    protected void initView() {
        EditTextValidatorNew editTextValidator1 = new EditTextValidatorNew(this);
        // The validator is given the submit button and the phone and name fields; submit later
        // proceeds only if that button is selected.
        editTextValidator1.setButton(btnSubmit)
                .add(new ValidationModel(etApplyTel, null))
                .add(new ValidationModel(etApplyName, null))
                .execute();
        // The "info" extra must be present: without it getSerializableExtra returns null and the
        // next line throws.
        ApplyHouseInfoBean bean = (ApplyHouseInfoBean) getIntent().getSerializableExtra("info");
        tvHouseName.setText(bean.getHouseName());
        tvHouseSpec.setText(bean.getSpecs());
        // The count is shown with an "x" prefix, e.g. a count of 2 reads "x2".
        tvCount.setText("x" + bean.getCount());
        // The spec-and-count row is hidden when specs is null or empty and shown otherwise.
        if (bean.getSpecs() == null || bean.getSpecs().equals("")) {
            ll_spec_count.setVisibility(View.GONE);
        } else {
            ll_spec_count.setVisibility(View.VISIBLE);
        }

    }

    protected void setListner() {
        titleBar.setTopBarClickListener(this);
        etApplyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Over 15 characters, e.g. a pasted 20-character name, the user gets a toast, the
                // text is cut back to its first 15 characters and the cursor is put at the end.
                // The setText call fires this watcher again with length 15, which passes, so it
                // does not loop.
                if (s.length() > 0) {
                    if (s.length() > 15) {
                        ToastUtil.makeLongText(ApplyHousingActivity.this, "姓名不能超过15个字");
                        etApplyName.setText(s.subSequence(0, 15));
                        etApplyName.setSelection(15);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etApplyTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same truncation pattern as the name field, with a 15-character cap for the phone
                // number.
                if (s.length() > 15) {
                    ToastUtil.makeLongText(ApplyHousingActivity.this, "联系电话不能超过15个字");
                    etApplyTel.setText(s.subSequence(0, 15));
                    etApplyTel.setSelection(15);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etApplyCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Company name is capped at 30 characters by the same truncate-and-toast pattern.
                if (s.length() > 30) {
                    ToastUtil.makeLongText(ApplyHousingActivity.this, "公司名称不能超过30个字");
                    etApplyCompany.setText(s.subSequence(0, 30));
                    etApplyCompany.setSelection(30);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etApplyRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remark is capped at 50 characters in the same way.
                if (s.length() > 50) {
                    ToastUtil.makeLongText(ApplyHousingActivity.this, "备注不能超过50个字");
                    etApplyRemark.setText(s.subSequence(0, 50));
                    etApplyRemark.setSelection(50);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_area.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Intended area and, below, intended price are both capped at 15 characters in the
                // same way.
                if (s.length() > 15) {
                    ToastUtil.makeLongText(ApplyHousingActivity.this, "意向面积不能超过15个字");
                    et_area.setText(s.subSequence(0, 15));
                    et_area.setSelection(15);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 15) {
                    ToastUtil.makeLongText(ApplyHousingActivity.this, "意向价格不能超过15个字");
                    et_price.setText(s.subSequence(0, 15));
                    et_price.setSelection(15);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.btn_submit})
    public void onClick(View view) {
        // Only the submit button is routed here by the @OnClick binding.
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String name = etApplyName.getText().toString();
        String phone = etApplyTel.getText().toString();
        // Name and phone must be non-empty; area and price have no checks here beyond their typing
        // caps.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.makeShortText(this, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.makeShortText(this, "请输入联系电话");
            return;
        }
        // These repeat the watchers' 30 and 50 limits as a last check before building the request.
        if (etApplyCompany.getText().toString().length() > 30) {
            ToastUtil.makeShortText(this, "公司名称不能超过30个字");
            return;
        }
        if (etApplyRemark.getText().toString().length() > 50) {
            ToastUtil.makeShortText(this, "备注不能超过50个字");
            return;
        }
        // The bean is fetched from the Intent again and filled in with the form's values.
        ApplyHouseInfoBean info = (ApplyHouseInfoBean) getIntent().getSerializableExtra("info");
        info.setUserName(name);
        info.setPhone(phone);
        info.setCompanyName(etApplyCompany.getText().toString());
        info.setIntentionalArea(et_area.getText().toString());
        info.setIntentionalPrice(et_price.getText().toString());
        info.setNote(etApplyRemark.getText().toString());
        // House name and specs are read back from the text views, which hold the values initView
        // put there.
        info.setHouseName(tvHouseName.getText().toString());
        info.setSpecs(tvHouseSpec.getText().toString());
        // If the button is not selected, submit ends here with no message.
        if (btnSubmit.isSelected()) {
            Intent intent = new Intent(this, ApplyHousingconfirmActivity.class);
            intent.putExtra("info", info);
            startActivity(intent);
        }
    }
}

/*
 * A bottom-sheet style popup that edits the invoice fields of a CarHistoryOrderBean and returns
 * the bean through SureListener when the user either submits or declines an invoice. Two radio
 * buttons switch between a personal form with one title field and a company form with a title and
 * a tax number, recording the choice in currentType. Text watchers cap each field's length. After
 * every text change or type change, checkButtonEnable recomputes whether submit is allowed. The
 * constructor pre-fills the form from the bean, and the submit handlers write the results back
 * into that same bean object.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CarHistoryOrderBean;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.Utils;

public class CarReceiptPopupWindow extends PopupWindow {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.textview5)
    TextView textview5;
    @BindView(R.id.rb_personal)
    RadioButton rbPersonal;
    @BindView(R.id.rb_company)
    RadioButton rbCompany;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_name_1)
    LinearLayout llName1;
    @BindView(R.id.et_name_2)
    EditText etName2;
    @BindView(R.id.ll_name_2)
    LinearLayout llName2;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.ll_number)
    LinearLayout llNumber;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.btn_no_need)
    TextView btn_no_need;

    private Context context;
    private int currentType = 0;   // 0表示个人，1表示公司

    /**
     * The bean is changed in place and handed to the listener, so the caller sees the same object
     * it passed in, or a new empty one when it passed null.
     */
    private CarHistoryOrderBean carHistoryOrderBean;
    private SureListener listener;

    public CarReceiptPopupWindow(Context context, CarHistoryOrderBean carHistoryOrderBean, SureListener listener) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.car_receipt_popup_window, null);
        // The ButterKnife binding must run before any of the annotated view fields are touched
        // below.
        ButterKnife.bind(this, rootView);
        this.setContentView(rootView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.pop_cart_anim_style);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.gray));
        this.setBackgroundDrawable(dw);

        this.context = context;

        this.listener = listener;
        this.carHistoryOrderBean = carHistoryOrderBean;
        if (this.carHistoryOrderBean == null) {
            this.carHistoryOrderBean = new CarHistoryOrderBean();
        }

        // The watchers are attached before the pre-fill below, so the setText calls there also go
        // through the length caps and checkButtonEnable.
        setTextWathcer(etName);
        setTextWathcer(etName2);
        setTextWathcer(etNumber);

        // Each listener acts only on the checked side of the change, so one click runs one branch:
        // it shows that form, hides the other, and records the type.
        rbPersonal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llName1.setVisibility(View.VISIBLE);
                    llName2.setVisibility(View.GONE);
                    llNumber.setVisibility(View.GONE);
                    currentType=0;
                    checkButtonEnable();
                }
            }
        });
        rbCompany.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llName1.setVisibility(View.GONE);
                    llName2.setVisibility(View.VISIBLE);
                    llNumber.setVisibility(View.VISIBLE);
                    currentType=1;
                    checkButtonEnable();
                }
            }
        });

        if (carHistoryOrderBean != null) {
            // performClick checks the radio button, which fires its change listener and switches
            // the layout and currentType before the text is filled in; a title type of 0 means
            // personal, and any other value means company.
            if (carHistoryOrderBean.getIsInvoice() == 1) {
                if (carHistoryOrderBean.getInvoiceTitleType() == 0) {
                    rbPersonal.performClick();
                    etName.setText(carHistoryOrderBean.getInvoiceTitle());
                } else {
                    rbCompany.performClick();
                    etName2.setText(carHistoryOrderBean.getInvoiceTitle());
                    etNumber.setText(carHistoryOrderBean.getTaxNo());
                }
            }
        }
        // The final check covers a bean whose isInvoice is not 1: no radio button is clicked, and
        // currentType stays at its initial personal value.
        checkButtonEnable();
    }

    /**
     * 输入内容监听
     */
    private void setTextWathcer(final EditText et) {
        // One watcher is shared by all three fields, and it tells them apart by view id.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The caps are 15 for the personal title, 30 for the company title and 20 for the
                // tax number. For example, pasting 18 characters into et_name shows a toast and
                // cuts the text to its first 15, with the cursor at 15. The setText call runs this
                // watcher again, but the length is then within the cap, so it stops.
                switch (et.getId()) {
                    case R.id.et_name:
                        if (s.length() > 15) {
                            ToastUtil.makeShortText(context, "最多不能超过15字");
                            et.setText(s.subSequence(0, 15));
                            et.setSelection(15);
                        }
                        break;

                    case R.id.et_name_2:
                        if (s.length() > 30) {
                            ToastUtil.makeShortText(context, "最多不能超过30字");
                            et.setText(s.subSequence(0, 30));
                            et.setSelection(30);
                        }
                        break;

                    case R.id.et_number:
                        if (s.length() > 20) {
                            ToastUtil.makeShortText(context, "最多不能超过20字");
                            et.setText(s.subSequence(0, 20));
                            et.setSelection(20);
                        }
                        break;
                }
                checkButtonEnable();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 检测按钮，是否可以点击
     */
    private void checkButtonEnable() {
        // For the personal type, submit is enabled when the title is non-empty according to
        // Utils.isEmpty. For the company type, both the title and the tax number must be
        // non-empty. The enabled state is set on btnSubmit.
        if (currentType == 0) {
            if (!Utils.isEmpty(etName.getText().toString())) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }
        } else {
            if (!Utils.isEmpty(etName2.getText().toString())) {
                if (!Utils.isEmpty(etNumber.getText().toString())) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            } else {
                btnSubmit.setEnabled(false);
            }


        }
    }

    /**
     * One handler serves the close icon, the decline button and the submit button, which are wired
     * in the generated binding class.
     */
    @OnClick({R.id.iv_cancel, R.id.tv_submit, R.id.btn_no_need})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.btn_no_need:
                // Declining keeps the selected title type but clears the title, and for the
                // company type also the tax number, before returning the bean.
                carHistoryOrderBean.setIsInvoice(0);
                if(currentType==0){
                    carHistoryOrderBean.setInvoiceTitleType(0);
                    carHistoryOrderBean.setInvoiceTitle("");
                }else{
                    carHistoryOrderBean.setInvoiceTitleType(1);
                    carHistoryOrderBean.setInvoiceTitle("");
                    carHistoryOrderBean.setTaxNo("");
                }
                listener.onSure(carHistoryOrderBean);
                dismiss();
                break;
            case R.id.tv_submit:
                // This check blocks only a field that is exactly empty, so text made only of
                // spaces passes and is stored as it is.
                if (currentType == 0) {
                    if(etName.getText().toString().equals("")){
                        ToastUtil.makeLongText(context,"请输入油费发票抬头");
                        return;
                    }
                } else {
                    if(etName2.getText().toString().equals("")){
                        ToastUtil.makeLongText(context,"请输入发票抬头");
                        return;
                    }
                    if(etNumber.getText().toString().equals("")){
                        ToastUtil.makeLongText(context,"请输入纳税人识别号");
                        return;
                    }
                }
                // Reached only after validation passes; each branch sets isInvoice to 1 and copies
                // the visible form's fields into the bean. In the personal branch the bean's tax
                // number is left as it was.
                carHistoryOrderBean.setIsInvoice(1);

                if(currentType==0){
                    carHistoryOrderBean.setInvoiceTitleType(0);
                    carHistoryOrderBean.setInvoiceTitle(etName.getText().toString());
                }else{
                    carHistoryOrderBean.setInvoiceTitleType(1);
                    carHistoryOrderBean.setInvoiceTitle(etName2.getText().toString());
                    carHistoryOrderBean.setTaxNo(etNumber.getText().toString());
                }
                listener.onSure(carHistoryOrderBean);
                dismiss();
                break;
        }
    }

    /**
     * Receives the edited bean after a submit or a decline, but not after the close icon, which
     * only dismisses.
     */
    public interface SureListener {
        void onSure(CarHistoryOrderBean carHistoryOrderBean);
    }


}

/*
 * Shows an order form for one service passed in as the "bean" extra, and forwards the filled-in
 * order to ActivitySureOrderAssistant. setServiceData builds one input row per service item and
 * shows the receiving and return address sections only when the service's status flags are 1. A
 * TextWatcher, the agreement checkbox and the address pickers all funnel into checkButtonEnable,
 * so the submit button is enabled only while every required item, every needed address and the
 * agreement are present. submit runs the same checks again, writes the row values back into the
 * item beans and starts the confirmation screen. onStart and onStop record the visit period and
 * send it as a statistic.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Address;
import com.obbero.lifefinancialstreet.bean.OrderAssistantBean;
import com.obbero.lifefinancialstreet.bean.ServiceListBean;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.login.ActivityUserAgreement;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 管家订单填写页面
 */
public class ActivityButlerOrderEdit extends BaseActivity implements TextWatcher {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Set only in init when the launching intent has a "bean" extra; onStop, submit,
     * checkButtonEnable and the click handler read it directly, so the screen expects that extra.
     */
    private ServiceListBean serviceListBean;
    @BindView(R.id.rl_select_receiving_address)
    RelativeLayout rlSelectReceivingAddress;
    @BindView(R.id.ll_address)
    RelativeLayout llAddress;
    @BindView(R.id.view_line_address_1)
    View viewLineAddress1;
    @BindView(R.id.ll_choose_address)
    LinearLayout llChooseAddress;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.icon_address)
    ImageView iconAddress;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_add)
    TextView tvAddressAdd;
    @BindView(R.id.tv_address_tag)
    TextView tvAddressTag;
    @BindView(R.id.tv_default_address)
    TextView tvDefaultAddress;
    @BindView(R.id.view_line_address_2)
    View viewLineAddress2;
    @BindView(R.id.ll_choose_address_2)
    LinearLayout llChooseAddress2;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;//勾选协议
    @BindView(R.id.et_remarks)
    EditText etRemarks;//备注
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.rl_select_receiving_address_2)
    RelativeLayout rlSelectReceivingAddress2;
    @BindView(R.id.ll_address_2)
    RelativeLayout llAddress2;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.tv_phone_2)
    TextView tvPhone2;
    @BindView(R.id.icon_address_2)
    ImageView iconAddress2;
    @BindView(R.id.tv_address_name_2)
    TextView tvAddressName2;
    @BindView(R.id.tv_address_add_2)
    TextView tvAddressAdd2;
    @BindView(R.id.tv_address_tag_2)
    TextView tvAddressTag2;
    @BindView(R.id.tv_default_address_2)
    TextView tvDefaultAddress2;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.image_2)
    ImageView image2;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.relativeLayout_2)
    RelativeLayout relativeLayout2;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult to decide which of
     * address and address2 a picker result updates.
     */
    public static final int SELECT_ADDRESS_SUCCESS = 1;//选择接车地址成功的请求码
    public static final int SELECT_ADDRESS_SUCCESS_2 = 2;//选择还车地址成功的请求码

    /**
     * Null until a picker returns an address, and set back to null when the picker reports it
     * deleted; submit and checkButtonEnable test it only when the matching status flag is 1.
     */
    private Address address;//接车服务地址
    private Address address2;//还车服务地址
    private String userId;
    /**
     * Wall-clock millis of the latest onStart, sent by onStop as the start of the visit.
     */
    private long enterTime = 0l;

    @Override
    public void onStart() {
        super.onStart();
        enterTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        // Maps the service type to a statistic code, e.g. "8" gives type "11014"; any value
        // outside "6" to "10" sends the map without a type entry.
        HashMap<String,String> map = new HashMap<>();
        String serviceType = serviceListBean.getServiceType();
        switch (serviceType){
            case "6":
                map.put("type","11012");
                break;
            case "7":
                map.put("type","11013");
                break;
            case "8":
                map.put("type","11014");
                break;
            case "9":
                map.put("type","11015");
                break;
            case "10":
                map.put("type","11011");
                break;
        }
        // Both times are epoch millis turned into strings, so the period is departure minus
        // enterTime.
        map.put("enterTime", enterTime + "");
        map.put("departure", System.currentTimeMillis() + "");
        RequestMethod.statisticNew(this, this, map);
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_butler_order_edit);
        // Views must be bound before init, because init and setServiceData use the bound fields at
        // once.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleBar.setTopBarClickListener(this);
        // Starts disabled; only checkButtonEnable turns it on, after the listeners set up in
        // setServiceData fire.
        btnSubmit.setEnabled(false);
        // Without the extra no rows or listeners are created and serviceListBean stays null.
        if (getIntent().hasExtra("bean")) {
            serviceListBean = (ServiceListBean) getIntent().getSerializableExtra("bean");
            setServiceData();
        }
    }

    /***
     * 填写相关订单信息
     */
    private void setServiceData() {
        tvServicePhone.setText(serviceListBean.getTelephone());
        tvAgreement.setText(serviceListBean.getProtocolName());
        // Rows are rebuilt from scratch so that child i of llOrderInfo always matches item i of
        // getItemList; submit and checkButtonEnable look up rows by that index.
        llOrderInfo.removeAllViews();
        for (int i = 0; i < serviceListBean.getItemList().size(); i++) {
            final ServiceListBean.ItemListBean itemListBean = serviceListBean.getItemList().get(i);
            final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(ActivityButlerOrderEdit.this).inflate(R.layout.item_butler_order_item, null);
            ((TextView) linearLayout.findViewById(R.id.tv)).setText(itemListBean.getItemName() + "：");
            ((ImageView) linearLayout.findViewById(R.id.iv)).setVisibility(itemListBean.getState() == 1 ? View.VISIBLE : View.INVISIBLE);
            ((EditText) linearLayout.findViewById(R.id.et)).setHint("请填写" + itemListBean.getItemName());
            // Hides the divider on the last row only; with three items, rows 0 and 1 keep it and
            // row 2 hides it.
            linearLayout.findViewById(R.id.view_line).setVisibility(i == serviceListBean.getItemList().size() - 1 ? View.GONE : View.VISIBLE);

            // A press anywhere on the row moves focus to its EditText and shows the keyboard;
            // returning true consumes every touch on the row itself.
            linearLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        EditText editText = linearLayout.findViewById(R.id.et);
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//弹出输入法
                    }
                    return true;
                }
            });
            // Only required rows (state 1, which also shows the iv marker) re-run
            // checkButtonEnable on typing; optional rows cannot change the button state.
            if (itemListBean.getState() == 1)
                ((EditText) linearLayout.findViewById(R.id.et)).addTextChangedListener(this);
            llOrderInfo.addView(linearLayout);
        }
        //接车地址
        llChooseAddress.setVisibility(serviceListBean.getReceivingAddressStatus() == 1 ? View.VISIBLE : View.GONE);
        // The divider follows the same flag as its address section, so a hidden section leaves no
        // stray line.
        viewLineAddress1.setVisibility(serviceListBean.getReceivingAddressStatus() == 1 ? View.VISIBLE : View.GONE);
        //还车地址
        llChooseAddress2.setVisibility(serviceListBean.getReturnAddressStatus() == 1 ? View.VISIBLE : View.GONE);
        viewLineAddress2.setVisibility(serviceListBean.getReturnAddressStatus() == 1 ? View.VISIBLE : View.GONE);
        // With money "100" and unit "次" this shows "服务费：100元/次"; with an empty unit it shows
        // "服务费：100".
        tvServicePrice.setText("服务费：" + serviceListBean.getServiceMoney() + (serviceListBean.getUnit().equals("") ? "" : "元/") + serviceListBean.getUnit());
        // setFlags replaces the paint's flag set, leaving the underline on the two tappable texts.
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvServicePhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        userId = UserInfoUtil.init(this).getUserInfo().getUid();
        // onActivityResult sets or clears these texts whenever an address is chosen or removed, so
        // watching them is how address changes re-run checkButtonEnable.
        tvAddressName.addTextChangedListener(this);
        tvAddressName2.addTextChangedListener(this);
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkButtonEnable();//检查提交按钮是否可点击
            }
        });
        // Remarks are optional but capped at 50 characters; the watcher also re-checks the button
        // on every edit.
        setTextWatcher(etRemarks,50);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On press down, a touch outside the focused EditText clears its focus and hides the
        // keyboard; isShouldHideInput returns true only for a non-null EditText, so view is set
        // whenever the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                if (view != null) {
                    view.clearFocus();
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go straight to the window and then to onTouchEvent, the same sequence
        // Activity.dispatchTouchEvent uses for events that are not a press down.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * 判断当前是否需要隐藏键盘
     */
    @Override
    public boolean isShouldHideInput(View view, MotionEvent ev) {
        // The hit box is the view's window rectangle stretched 35dp upward; at density 3, a view
        // at y=500 with height 100 gives top 395 and bottom 600, so a touch at y=420 keeps the
        // keyboard. Touches exactly on an edge count as outside.
        if (view != null && view instanceof EditText) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1] - DisplayUtil.dip2px(this, 35);
            int bottom = top + DisplayUtil.dip2px(this, 35) + view.getHeight();
            int right = left + view.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    /**
     * 设置EditText最大输入
     *
     * @param et
     * @param maxNum
     */
    public void setTextWatcher(final EditText et, final int maxNum) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Pasting 60 characters into a 50-character field keeps the first 50 and moves the
                // cursor to the end; setText fires this method again with length 50, which passes
                // the check.
                if (s.length() > maxNum) {//如果长度大于字数限制
                    ToastUtil.makeShortText(ActivityButlerOrderEdit.this, "最多输入" + maxNum + "字");
                    et.setText(s.subSequence(0, maxNum));//重新设置内容

                    et.setSelection(maxNum);
                }
                // Runs on every edit, including the truncated text above.
                checkButtonEnable();//检查提交按钮是否可点击
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Sends statistic type "325" with a listener that ignores the reply, then checks items,
     * addresses and agreement in the same order as checkButtonEnable, stopping with a toast at the
     * first failure.
     */
    private void submit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "325");
        map.put("serviceId", serviceListBean.getServiceId());
        RequestMethod.statisticNew(this, new RequestListener() {
            @Override
            public void result(String reason, boolean result, int resultcode) {

            }
        }, map);
        // Besides checking, this loop writes each row's text into its item bean, changing the list
        // that is later passed on as "itemList".
        for (int i = 0; i < serviceListBean.getItemList().size(); i++) {
            ServiceListBean.ItemListBean itemListBean = serviceListBean.getItemList().get(i);
            LinearLayout linearLayout = (LinearLayout) llOrderInfo.getChildAt(i);
            if (itemListBean.getState() == 1 && "".equals(((EditText) linearLayout.findViewById(R.id.et)).getText().toString())) {
                ToastUtil.makeLongText(this, "请填写" + itemListBean.getItemName());
                return;
            }
            String et = ((EditText) linearLayout.findViewById(R.id.et)).getText().toString();
            // An empty optional row is stored as "无", so no item value reaches the next screen
            // empty.
            if (et.equals(""))
                et = "无";
            itemListBean.setItemValue(et);
        }
        // These address checks run after the item loop, so when an item is also missing only the
        // item toast is shown.
        if (serviceListBean.getReceivingAddressStatus() == 1 && address == null) {
            ToastUtil.makeLongText(ActivityButlerOrderEdit.this, "请选择接车地址");
            return;
        }
        if (serviceListBean.getReturnAddressStatus() == 1 && address2 == null) {
            ToastUtil.makeLongText(ActivityButlerOrderEdit.this, "请选择还车地址");
            return;
        }

        if (!cbAgreement.isChecked()) {
            ToastUtil.makeLongText(this, "请勾选服务协议");
            return;
        }

        // The bean carries ids and money only; the full address objects travel as separate extras.
        OrderAssistantBean bean = new OrderAssistantBean();
        bean.setUserId(serviceListBean.getUserId());
        bean.setServiceId(serviceListBean.getServiceId());
        bean.setServiceMoney(serviceListBean.getServiceMoney());
        // The null check above guarantees address is set whenever its flag is 1.
        if (serviceListBean.getReceivingAddressStatus() == 1)
            bean.setAddressId(address.getAddressId() + "");
        if (serviceListBean.getReturnAddressStatus() == 1)
            bean.setCollectionAddressId(address2.getAddressId() + "");
        // Service type and module id come from the launching intent's extras, not from
        // serviceListBean.
        bean.setServiceType(getIntent().getStringExtra("type"));
        bean.setRemarks(etRemarks.getText().toString().equals("") ? "无" : etRemarks.getText().toString());
        bean.setSonModuleId(getIntent().getStringExtra("moduleId"));

        Intent intent = new Intent(this, ActivitySureOrderAssistant.class);
        intent.putExtra("title", getIntent().getStringExtra("title"));
        intent.putExtra("bean", bean);
        // The address extras are added only for shown sections, so the next screen gets "address"
        // and "address2" only when they apply.
        if (serviceListBean.getReceivingAddressStatus() == 1 && address != null)
            intent.putExtra("address", address);
        if (serviceListBean.getReturnAddressStatus() == 1 && address2 != null)
            intent.putExtra("address2", address2);
        intent.putExtra("price", serviceListBean.getServiceMoney());
        // The cast lets the list be sent with putExtra as a Serializable.
        intent.putExtra("itemList", (Serializable) serviceListBean.getItemList());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes handle three independent extras from the picker: "address" for a new
        // choice, "address_delete" for removal, and "address_list" for the addresses still
        // present.
        switch (requestCode) {
            case SELECT_ADDRESS_SUCCESS://接车地址选择成功
                if (data != null && data.hasExtra("address")) {
                    address = (Address) data.getSerializableExtra("address");//记录服务地址信息
                    String addressTag = address.getTagName();
                    if (!TextUtils.isEmpty(addressTag)) {
                        tvAddressTag.setText(addressTag);
                        tvAddressTag.setVisibility(View.VISIBLE);
                    } else {
                        tvAddressTag.setVisibility(View.GONE);
                    }
                    // The default label is shown only when isDefault is 1.
                    tvDefaultAddress.setVisibility(address.getIsDefault() == 1 ? View.VISIBLE : View.GONE);

                    // Swaps the empty "select address" row for the filled address card.
                    rlSelectReceivingAddress.setVisibility(View.GONE);
                    llAddress.setVisibility(View.VISIBLE);

                    tvName.setText(address.getName());
                    tvPhone.setText(address.getPhone());
                    String buildingName = address.getBuildingName();//楼盘名称
                    String street = address.getStreet();//街道
                    String addressName = address.getAddressName();//地址名称
                    // Building, street and address name are joined with no separator; the setText
                    // also triggers the watcher that re-checks the button.
                    tvAddressName.setText(buildingName + street + addressName);
                    llAddress.measure(0, 0);
                }

                // A true "address_delete" clears only the receiving address; emptying the text
                // fires the watcher, which disables the button when this address is required.
                if (data != null && data.hasExtra("address_delete")) {
                    if (data.getBooleanExtra("address_delete", false)) {
                        llAddress.setVisibility(View.GONE);
                        rlSelectReceivingAddress.setVisibility(View.VISIBLE);
                        address = null;
                        tvAddressName.setText("");
                    }
                }

                // Both addresses are checked against the list, since a deletion made in the picker
                // opened for one slot can remove the address held by the other.
                if (data != null && data.hasExtra("address_list")) {
                    checkAddressDeleted((List<Address>) data.getSerializableExtra("address_list"));
                    checkAddress2Deleted((List<Address>) data.getSerializableExtra("address_list"));
                }

                break;
            case SELECT_ADDRESS_SUCCESS_2://还车地址选择成功
                if (data != null && data.hasExtra("address")) {
                    address2 = (Address) data.getSerializableExtra("address");//记录服务地址信息
                    String addressTag2 = address2.getTagName();
                    if (!TextUtils.isEmpty(addressTag2)) {
                        tvAddressTag2.setText(addressTag2);
                        tvAddressTag2.setVisibility(View.VISIBLE);
                    } else {
                        tvAddressTag2.setVisibility(View.GONE);
                    }
                    tvDefaultAddress2.setVisibility(address2.getIsDefault() == 1 ? View.VISIBLE : View.GONE);

                    rlSelectReceivingAddress2.setVisibility(View.GONE);
                    llAddress2.setVisibility(View.VISIBLE);

                    tvName2.setText(address2.getName());
                    tvPhone2.setText(address2.getPhone());
                    String buildingName2 = address2.getBuildingName();//楼盘名称
                    String street2 = address2.getStreet();//街道
                    String addressName2 = address2.getAddressName();//地址名称
                    tvAddressName2.setText(buildingName2 + street2 + addressName2);
                    llAddress2.measure(0, 0);
                }
                // Here the flag clears only the return address.
                if (data != null && data.hasExtra("address_delete")) {
                    if (data.getBooleanExtra("address_delete", false)) {
                        llAddress2.setVisibility(View.GONE);
                        rlSelectReceivingAddress2.setVisibility(View.VISIBLE);
                        address2 = null;
                        tvAddressName2.setText("");
                    }
                }

                // Same cross-check as above, so the result from either picker keeps both slots
                // consistent with the list.
                if (data != null && data.hasExtra("address_list")) {
                    checkAddressDeleted((List<Address>) data.getSerializableExtra("address_list"));
                    checkAddress2Deleted((List<Address>) data.getSerializableExtra("address_list"));
                }

                break;
        }
    }

    /**
     * Ids are compared as strings; with address id 12, a list [5, 12] keeps it and [5] clears it.
     * A null list counts as deleted, and with no address set nothing happens.
     */
    public void checkAddressDeleted(List<Address> list) {
        if (address == null)
            return;
        boolean isDelete = true;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if ((list.get(i).getAddressId() + "").equals(address.getAddressId() + ""))
                    isDelete = false;
            }
        }
        if (isDelete) {
            llAddress.setVisibility(View.GONE);
            rlSelectReceivingAddress.setVisibility(View.VISIBLE);
            address = null;
            tvAddressName.setText("");
        }

    }

    /**
     * Same rule for address2, ending early on the first matching id; a null list or no match
     * resets the return section.
     */
    private void checkAddress2Deleted(List<Address> list) {
        if (address2 == null)
            return;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if ((list.get(i).getAddressId() + "").equals(address2.getAddressId() + ""))
                    return;
            }
        }
        llAddress2.setVisibility(View.GONE);
        rlSelectReceivingAddress2.setVisibility(View.VISIBLE);
        address2 = null;
        tvAddressName2.setText("");
    }

    /**
     * Applies the same rules as submit without toasts and without writing values; it assumes the
     * rows built by setServiceData, one per item, are still in llOrderInfo.
     */
    private void checkButtonEnable() {
        for (int i = 0; i < serviceListBean.getItemList().size(); i++) {
            ServiceListBean.ItemListBean itemListBean = serviceListBean.getItemList().get(i);
            LinearLayout linearLayout = (LinearLayout) llOrderInfo.getChildAt(i);
            if (itemListBean.getState() == 1 && "".equals(((EditText) linearLayout.findViewById(R.id.et)).getText().toString())) {
                btnSubmit.setEnabled(false);
                return;
            }
        }
        if (serviceListBean.getReceivingAddressStatus() == 1 && address == null) {
            btnSubmit.setEnabled(false);
            return;
        }
        if (serviceListBean.getReturnAddressStatus() == 1 && address2 == null) {
            btnSubmit.setEnabled(false);
            return;
        }

        if (!cbAgreement.isChecked()) {
            btnSubmit.setEnabled(false);
            return;
        }
        btnSubmit.setEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Fired by required item rows and both address name texts, so typing, choosing an address or
     * removing one all re-evaluate the button.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkButtonEnable();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Only the listed ids are routed here; the agreement checkbox and the item rows use their own
     * listeners.
     */
    @OnClick({R.id.tv_submit, R.id.tv_agreement, R.id.ll_choose_address, R.id.tv_service_phone, R.id.ll_choose_address_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit://提交服务
                HashMap<String, String> map = new HashMap<>();
                // Statistic type "322" is sent on every tap, before submit runs its checks.
                map.put("type", "322");
                map.put("serviceId", serviceListBean.getServiceId());
                RequestMethod.statisticNew(this, new RequestListener() {
                    @Override
                    public void result(String reason, boolean result, int resultcode) {

                    }
                }, map);
                submit();
                break;
            case R.id.tv_agreement://服务协议
                // Opens the agreement screen with the service's protocol text as "content".
                if (serviceListBean != null) {
                    Intent intent_agreement = new Intent(this, ActivityUserAgreement.class);
                    intent_agreement.putExtra("content", serviceListBean.getServiceProtocol());
                    startActivity(intent_agreement);
                }
                break;
            case R.id.tv_service_phone://服务商电话
                Utils.takePhone1(ActivityButlerOrderEdit.this, serviceListBean.getTelephone());
                break;
            case R.id.ll_choose_address://接车服务地址
                UserInfoUtil userInfoUtil = UserInfoUtil.init(this);
                // When not logged in, the login screen opens and no picker starts.
                if (!userInfoUtil.getIsLogin(this)) {
                    gotoLoginActivity();
                    return;
                }
                Intent intent = new Intent(ActivityButlerOrderEdit.this, ActivityReceivingAddress.class);
                // The current address id is passed only when one is already chosen.
                if (null != address)
                    intent.putExtra("addressId", address.getAddressId());
                startActivityForResult(intent, SELECT_ADDRESS_SUCCESS);
                break;
            case R.id.ll_choose_address_2://还车服务地址
                // Opens the same picker under request code 2, so its result fills address2.
                Intent intent2 = new Intent(ActivityButlerOrderEdit.this, ActivityReceivingAddress.class);
                if (null != address2)
                    intent2.putExtra("addressId", address2.getAddressId());
                startActivityForResult(intent2, SELECT_ADDRESS_SUCCESS_2);
                break;
        }

    }
}

/*
 * Runs an errand-order form inside ActivityAssistantBuy. It loads service type 4 from the server,
 * shows that service's description, price and open hours, and collects an item description, a
 * pickup address, a sign-for address, a pickup time and agreement consent. It then hands an
 * OrderAssistantBean to ActivitySureOrderAssistant. setServiceData fills the shared
 * epoch-millisecond fields timeStart, timeEnd, timePrepare and serviceDate, and calTime, submit
 * and checkButtonEnable all test one window against them: now rounded up to ten minutes plus the
 * lead time must not pass timeEnd, and raw now plus the lead time must reach timeStart. Text
 * watchers and the checkbox listener call checkButtonEnable on each change, and address choices
 * come back through onActivityResult.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Address;
import com.obbero.lifefinancialstreet.bean.OrderAssistantBean;
import com.obbero.lifefinancialstreet.bean.ServiceListBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.HttpUrlConfig;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestListener;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.DisplayUtil;
import com.obbero.lifefinancialstreet.util.HtmlFormat;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseFragment;
import com.obbero.lifefinancialstreet.view.login.ActivityUserAgreement;
import com.pickerview.OptionsPopupWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is its own options-picker listener, its own dismiss listener for the picker popup
 * and the text watcher for four views, so every callback below reads and writes the same fields.
 */
public class FragmentAssistantSend extends BaseFragment implements OptionsPopupWindow.OnOptionsSelectListener,
        PopupWindow.OnDismissListener,
TextWatcher{
    private View rootView;
    private OptionsPopupWindow optionsPopupWindow;

    /**
     * calTime rebuilds both lists as the picker columns. hoursList holds hour labels, with entry 0
     * being the immediate-service option, and minsList holds the ten-minute labels for the hour at
     * the same index, with an empty list at index 0.
     */
    private ArrayList<String> hoursList = new ArrayList<>();
    private ArrayList<ArrayList<String>> minsList = new ArrayList<>();

    private LayoutInflater inflater;
    /**
     * Set by a cast in init. The fragment calls the host's setTextWatcher and checkAddressDeleted
     * through it, so it only works inside ActivityAssistantBuy.
     */
    private ActivityAssistantBuy context;
    /**
     * True while the description container is at its full content height rather than the 100 dp
     * preview.
     */
    private boolean isExpand;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.textview)
    TextView textview;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.iv_spread)
    ImageView ivSpread;
    @BindView(R.id.webview_container)
    LinearLayout webviewContainer;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_good_weight)
    TextView tvGoodWeight;
    @BindView(R.id.et_good_name)
    EditText etGoodName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.icon_address)
    ImageView iconAddress;
    @BindView(R.id.image_2)
    ImageView image2;
    @BindView(R.id.icon_address_2)
    ImageView iconAddress2;
    @BindView(R.id.tv_address_tag)
    TextView tvAddressTag;
    @BindView(R.id.tv_default_address)
    TextView tvDefaultAddress;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.tv_phone_2)
    TextView tvPhone2;
    @BindView(R.id.tv_address_tag_2)
    TextView tvAddressTag2;
    @BindView(R.id.tv_default_address_2)
    TextView tvDefaultAddress2;
    @BindView(R.id.tv_address_name_2)
    TextView tvAddressName2;
    @BindView(R.id.rl_select_receiving_address)
    RelativeLayout rlSelectReceivingAddress;
    @BindView(R.id.ll_address)
    RelativeLayout llAddress;
    @BindView(R.id.rl_select_receiving_address_2)
    RelativeLayout rlSelectReceivingAddress2;
    @BindView(R.id.ll_address_2)
    RelativeLayout llAddress2;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_time_hint)
    TextView tvTimeHint;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    Unbinder unbinder;
    @BindView(R.id.rl_out_service)
    RelativeLayout rl_out_service;
    private String userId;
    private ServiceListBean serviceListBean;

    /**
     * address is the pickup address and address2 the sign-for address. Each is null until chosen
     * and goes back to null when the address screen or checkAddressDeleted reports it gone.
     */
    private Address address;
    private Address address2;

    /**
     * Window attributes cached on the first picker open, so that onDismiss can put alpha back to 1
     * after the picker dimmed it to 0.7.
     */
    private WindowManager.LayoutParams params;
    /**
     * Service window bounds in epoch milliseconds. A timeStart of 0 means the reply had no start
     * time, and every check treats that as outside service hours.
     */
    private long timeStart;
    private long timeEnd;
    /**
     * Lead time in milliseconds, converted from minutes in the service reply.
     */
    private long timePrepare;
    /**
     * Chosen pickup time in epoch milliseconds. It is -1 for immediate service and 0 before any
     * choice or after a stale choice was cleared in submit.
     */
    private long timeSelected;
    /**
     * Base instant of the service day in milliseconds. onOptionsSelect adds the picked hour and
     * minute offsets to it.
     */
    private long serviceDate;
    /**
     * Request codes that tell onActivityResult which address row opened the address screen.
     */
    public static final int SELECT_ADDRESS_SUCCESS = 1;
    public static final int SELECT_ADDRESS_SUCCESS_2 = 2;
    /**
     * Binding made on every onCreateView call; onDestroyView releases this one.
     */
    Unbinder unbinder1;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_point_blue)
    TextView tvPointBlue;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.ll_choose_address)
    LinearLayout llChooseAddress;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_address_add)
    TextView tvAddressAdd;
    @BindView(R.id.tv_address_add_2)
    TextView tvAddressAdd2;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.relativeLayout_2)
    RelativeLayout relativeLayout2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached across view recreations. On reuse it is detached from its
        // old parent so the new container can add it, because a view may have only one parent.
        if (rootView == null) {
            this.inflater = inflater;
            rootView = inflater.inflate(R.layout.fragment_assistant_send, null);
            unbinder = ButterKnife.bind(this, rootView);
            init(rootView);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Views are bound again on every call because onDestroyView unbinds unbinder1, which
        // clears the bound fields.
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void init(View rootView) {
        // The cast throws ClassCastException if the host is any activity other than
        // ActivityAssistantBuy.
        context = (ActivityAssistantBuy) getActivity();
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvServicePhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        userId = UserInfoUtil.init(context).getUserInfo().getUid();
        isExpand = false;

        // Submit starts disabled. Only checkButtonEnable turns it on, and only once every field
        // and the time window pass.
        btnSubmit.setEnabled(false);
        etGoodName.addTextChangedListener(this);
        // Watching the two address labels and the time hint means the setText calls in
        // onActivityResult, checkAddressDeleted and onOptionsSelect also rerun the enable check.
        tvAddressName.addTextChangedListener(this);
        tvAddressName2.addTextChangedListener(this);
        tvTimeHint.addTextChangedListener(this);

        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                checkButtonEnable();
            }
        });

        context.setTextWatcher(etGoodName,50);
        context.setTextWatcher(etRemarks,50);


        // The reply arrives in result with requestCode SERVICE_LIST, since this fragment is passed
        // as the listener.
        showWaitDialog();
        RequestMethod.serviceList(context, this, userId, "4");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder1.unbind();
    }

    @OnClick({R.id.iv_spread, R.id.ll_choose_address, R.id.ll_choose_address_2, R.id.ll_phone, R.id.rl_time, R.id
            .iv_close, R.id.tv_submit, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_spread:
                // Switches the description container between a 100 dp preview and its full content
                // height. The arrow icon shows which way the next tap will go.
                if (isExpand) {
                    ivSpread.setImageDrawable(getResources().getDrawable(R.drawable.icon_assistant_down));
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) webviewContainer
                            .getLayoutParams();
                    linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    linearParams.height = DisplayUtil.dip2px(context, 100);
                    isExpand = false;
                } else {
                    ivSpread.setImageDrawable(getResources().getDrawable(R.drawable.icon_assistant_up));
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) webviewContainer
                            .getLayoutParams();
                    linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    linearParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    isExpand = true;
                }
                break;
            case R.id.ll_choose_address:
                // Choosing a pickup address requires login. The current address id, if there is
                // one, is passed along, and the reply comes back under SELECT_ADDRESS_SUCCESS.
                if (UserInfoUtil.init(context).getIsLogin(context)) {
                    Intent intent = new Intent(context, ActivityReceivingAddress.class);
                    if (address != null) {
                        intent.putExtra("addressId", address.getAddressId());
                    }
                    startActivityForResult(intent, SELECT_ADDRESS_SUCCESS);
                } else {
                    gotoLoginActivity();
                }
                break;
            case R.id.ll_choose_address_2:
                // The sign-for address takes the same route, with request code
                // SELECT_ADDRESS_SUCCESS_2.
                Intent intent = new Intent(context, ActivityReceivingAddress.class);
                if (address2 != null) {
                    intent.putExtra("addressId", address2.getAddressId());
                }
                startActivityForResult(intent, SELECT_ADDRESS_SUCCESS_2);
                break;
            case R.id.ll_phone:
                Utils.takePhone1(context, "010-55501234");
                break;
            case R.id.rl_time:
                {
                    // The picker is built once and reused; this fragment receives its selection
                    // and dismiss callbacks.
                    if (optionsPopupWindow == null) {
                        // 创建OptionsPopupWindow选择器
                        optionsPopupWindow = new OptionsPopupWindow(context, 1);
                        optionsPopupWindow.setOnoptionsSelectListener(this);
                        optionsPopupWindow.setOnDismissListener(this);
                    }
                    // A zero start means setServiceData received no service window.
                    if (timeStart == 0) {
                        //不在服务时间
                        ToastUtil.makeLongText(context, "当前不在服务时间");
                    } else {
                        // The lists are rebuilt on each open so that the earliest slot follows the
                        // current time.
                        calTime();
                        // This is the same window test used by submit and checkButtonEnable. For
                        // example, now 10:03 rounds to 10:10, and with a 30-minute lead that gives
                        // 10:40, which must not be after timeEnd; raw now plus the lead, 10:33,
                        // must not be before timeStart.
                        if (getMinTenPlusTime(new Date().getTime()) + timePrepare <= timeEnd && new Date()
                                .getTime() + timePrepare >= timeStart) {
                            optionsPopupWindow.setPicker(hoursList, minsList, true);
                            // Preselects index 0, the immediate-service entry.
                            optionsPopupWindow.setSelectOptions(0, 0, 0);
                            optionsPopupWindow.showAtLocation(rlTime, Gravity.BOTTOM, 0, 0);
                            if (params == null) {
                                params = context.getWindow().getAttributes();
                            }
                            // Dims the host window while the picker is open; onDismiss restores
                            // it.
                            params.alpha = 0.7f;
                            context.getWindow().setAttributes(params);
                        } else {
                            ToastUtil.makeLongText(context, "当前不在服务时间");
                            return;
                        }
                    }
                }
                break;
            case R.id.iv_close:
                rl_out_service.setVisibility(View.GONE);
                break;
            case R.id.tv_submit:
                // Nothing happens until the service list has loaded. A statistics event of type
                // 322 is sent with its reply ignored, and then submit runs its checks.
                if (serviceListBean != null) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("type", "322");
                    params.put("serviceId", serviceListBean.getServiceId());
                    RequestMethod.statisticNew(context, new RequestListener() {
                        @Override
                        public void result(String json, boolean isSuccess, int requestCode) {
                        }
                    }, params);
                    submit();
                }
                break;
            case R.id.tv_agreement:
                if (serviceListBean != null) {
                    Intent intent1 = new Intent(context, ActivityUserAgreement.class);
                    intent1.putExtra("content", serviceListBean.getServiceProtocol());
                    startActivity(intent1);
                }
                break;
        }
    }

    private void submit() {
        // The window is checked again because time may have passed since the button was enabled.
        // The checks then report the first missing input, in the same order checkButtonEnable
        // uses.
        if (getMinTenPlusTime(new Date().getTime()) + timePrepare <= timeEnd && new Date().getTime() + timePrepare >=
                timeStart) {
            if (Utils.isEmpty(etGoodName.getText().toString())) {
                ToastUtil.makeLongText(context, "请填写物品描述");
            } else if (address == null) {
                ToastUtil.makeLongText(context, "请选择取物地址");
            } else if (address2 == null) {
                ToastUtil.makeLongText(context, "请选择签收地址");
            } else if (tvTimeHint.getText().toString().equals("请选择取件时间")) {
                ToastUtil.makeLongText(context, "请选择取件时间");
            } else if (!cbAgreement.isChecked()) {
                ToastUtil.makeLongText(context, "请勾选服务协议");
            } else {
                //选了服务时间,判断是否超时
                if (timeSelected != -1 && getMinTenPlusTime(new Date().getTime()) + timePrepare > timeSelected) {
                    ToastUtil.makeLongText(context, "您选择的服务时间已超时，请重新选择。");
                    tvTimeHint.setText("请选择取件时间");
                    tvTimeHint.setTextColor(Color.parseColor("#929292"));
                    timeSelected = 0;
                } else {
                    OrderAssistantBean bean = new OrderAssistantBean();
                    bean.setUserId(serviceListBean.getUserId());
                    bean.setServiceId(serviceListBean.getServiceId());
                    // Ids are turned into strings by concatenation with an empty string.
                    bean.setAddressId(address.getAddressId() + "");
                    bean.setCollectionAddressId(address2.getAddressId() + "");
                    bean.setServiceType("4");
                    // An empty remark is sent as the word for none.
                    bean.setRemarks(etRemarks.getText().toString().equals("") ? "无" : etRemarks.getText()
                            .toString());
                    bean.setProductDescri(etGoodName.getText().toString());
                    bean.setSonModuleId(context.getIntent().getStringExtra("moduleId"));
                    // Immediate service is sent as a label. A scheduled time is sent as epoch
                    // seconds, so 1,500,000 ms becomes "1500".
                    if (timeSelected == -1) {
                        bean.setReserveServiceTime("立即服务");
                    } else {
                        bean.setReserveServiceTime(timeSelected / 1000 + "");
                    }
                    Intent intent1 = new Intent(context, ActivitySureOrderAssistant.class);
                    intent1.putExtra("bean", bean);
                    intent1.putExtra("address", address);
                    intent1.putExtra("address2", address2);
                    intent1.putExtra("weight", serviceListBean.getKgExplain());
                    intent1.putExtra("price", serviceListBean.getServiceMoney());
                    context.startActivity(intent1);
                }
            }
        } else {
            ToastUtil.makeLongText(context, "当前不在服务时间");
        }
    }

    /**
     * Builds the picker columns in ten-minute steps. They run from the later of the rounded
     * service start and the rounded current time plus lead, up to timeEnd. Hours come from
     * Date.getHours in the device time zone; if the end hour is below the start hour, no hour rows
     * are added and only the immediate-service entry remains.
     */
    private void calTime() {

        //实际起始时间 取整后的时间
        Date serviceStartTime = new Date(getMinTenPlusTime(timeStart));
        // A booking cannot start before now plus the lead time, so the first slot moves later when
        // that falls past the service start. For example, start 09:00, now 10:03 and a 30-minute
        // lead give a first slot of 10:40.
        if (getMinTenPlusTime(new Date().getTime()) + timePrepare > serviceStartTime.getTime()) {
            serviceStartTime = new Date(getMinTenPlusTime(new Date().getTime()) + timePrepare);
        }
        Date serviceEndTime = new Date(timeEnd);
        hoursList.clear();
        minsList.clear();
        // Adds one row per hour from the start hour through the end hour. For example, 10:40 to
        // 12:25 gives rows 10, 11 and 12, with minutes 40 and 50, then 00 to 50, then 00, 10 and
        // 20.
        for (int i = 0; i <= serviceEndTime.getHours() - serviceStartTime.getHours(); i++) {
            minsList.add(new ArrayList<>());
            hoursList.add((serviceStartTime.getHours() + i) + "");
            // When start and end share an hour, slots run from the start minute up to the end
            // minute lowered to a multiple of ten.
            if (i == 0 && i == serviceEndTime.getHours() - serviceStartTime.getHours()) {//整个循环就循环1次
                int start = serviceStartTime.getMinutes();
                int end = serviceEndTime.getMinutes();
                // An end minute that is not a multiple of 10 is lowered: 45 gives 4 * 10 =
                // 40 as the last slot. An end minute of 40 is itself the last slot.
                if (end % 10 != 0) {
                    end = (end / 10) * 10;
                }
                for (int j = start; j <= end; ) {
                    // Minute 0 is labelled "00"; other values print as they are, so 40 becomes
                    // "40".
                    minsList.get(i).add(j == 0 ? (j + 0) + "0" : j + "");
                    j += 10;
                }
            } else if (i == 0) {//第一次
                int start = serviceStartTime.getMinutes();
                int end = 60;
                for (int j = start; j < end; ) {
                    minsList.get(i).add(j == 0 ? (j + 0) + "0" : j + "");
                    j += 10;
                }
            } else if (i == serviceEndTime.getHours() - serviceStartTime.getHours()) {//最后一次
                int start = 0;
                int end = serviceEndTime.getMinutes();
                if (end % 10 != 0) {
                    end = (end / 10) * 10;
                }
                for (int j = start; j <= end; ) {
                    minsList.get(i).add(j == 0 ? (j + 0) + "0" : j + "");
                    j += 10;
                }
            } else {
                // Hours in between get all six slots, 00 to 50.
                int start = 0;
                int end = 60;
                for (int j = start; j < end; ) {
                    minsList.get(i).add(j == 0 ? (j + 0) + "0" : j + "");
                    j += 10;
                }
            }
        }
        // Immediate service goes in at index 0 with an empty minute column. This moves each hour
        // to index i + 1, which is why onOptionsSelect treats options1 == 0 on its own.
        hoursList.add(0, "立即服务");
        minsList.add(0, new ArrayList<String>());
    }

    //把分钟向上取整到10的倍数,并去掉秒
    private long getMinTenPlusTime(long inMillis) {
        Date in = new Date(inMillis);
        int intMinNow = in.getMinutes();
        if (intMinNow % 10 != 0) {
            intMinNow = (intMinNow / 10 + 1) * 10;
        }
        // For example, 10:23:45.678 has minute 23 replaced by 30 and its 45 seconds removed,
        // giving 10:30:00.678; the division by 1000 then drops the 678 ms. Minute 55 becomes 60,
        // which rolls into the next hour.
        long out = inMillis - in.getMinutes() * 60 * 1000 - in.getSeconds() * 1000 + intMinNow * 60 * 1000;
        return out / 1000 * 1000;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes update their own address row the same way. resultCode is not checked,
        // so any reply carrying the matching extras is applied.
        switch (requestCode) {
            case SELECT_ADDRESS_SUCCESS:
                // The tag and default badge show only when present, the placeholder row is hidden,
                // and the label joins building, street and detail with no separator. Setting the
                // label fires the text watcher.
                if (data != null && data.hasExtra("address")) {
                    address = (Address) data.getSerializableExtra("address");
                    String address_tag = address.getTagName();
                    if (!TextUtils.isEmpty(address_tag)) {
                        tvAddressTag.setText(address_tag);
                        tvAddressTag.setVisibility(View.VISIBLE);
                    } else {
                        tvAddressTag.setVisibility(View.GONE);
                    }
                    tvDefaultAddress.setVisibility(address.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
                    rlSelectReceivingAddress.setVisibility(View.GONE);
                    llAddress.setVisibility(View.VISIBLE);
                    tvName.setText(address.getName());
                    tvPhone.setText(address.getPhone());
                    String buildingName = address.getBuildingName();
                    String streetName = address.getStreet();
                    String addressName = address.getAddressName();

                    tvAddressName.setText(buildingName + streetName + addressName);
                    llAddress.measure(0, 0);
                }
//                address删除
                if (data != null && data.hasExtra("address_delete")) {
                    boolean isDelete = data.getBooleanExtra("address_delete", false);
                    // Clearing the label also fires the text watcher, so submit is disabled again.
                    if (isDelete) {
                        llAddress.setVisibility(View.GONE);
                        rlSelectReceivingAddress.setVisibility(View.VISIBLE);
                        address = null;
                        tvAddressName.setText("");
                    }
                }
//                返回的全部地址集合里找不到当前地址,说明此地址已被删除,重置页面
                if (data != null && data.hasExtra("address_list")) {
                    List<Address> addressList = (List<Address>) data.getSerializableExtra("address_list");
                    //通过context,持有address_list,检查准备提交的所有地址是否被删除了
                    context.checkAddressDeleted(addressList);
                }
                break;
            case SELECT_ADDRESS_SUCCESS_2:
                if (data != null && data.hasExtra("address")) {
                    address2 = (Address) data.getSerializableExtra("address");
                    String address_tag = address2.getTagName();
                    if (!TextUtils.isEmpty(address_tag)) {
                        tvAddressTag2.setText(address_tag);
                        tvAddressTag2.setVisibility(View.VISIBLE);
                    } else {
                        tvAddressTag2.setVisibility(View.GONE);
                    }
                    tvDefaultAddress2.setVisibility(address2.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
                    rlSelectReceivingAddress2.setVisibility(View.GONE);
                    llAddress2.setVisibility(View.VISIBLE);
                    tvName2.setText(address2.getName());
                    tvPhone2.setText(address2.getPhone());
                    String buildingName = address2.getBuildingName();
                    String streetName = address2.getStreet();
                    String addressName = address2.getAddressName();

                    tvAddressName2.setText(buildingName + streetName + addressName);
                    llAddress2.measure(0, 0);
                }
//                address2删除
                if (data != null && data.hasExtra("address_delete")) {
                    // Same reset as for the pickup address, applied to the sign-for row.
                    boolean isDelete = data.getBooleanExtra("address_delete", false);
                    if (isDelete) {
                        llAddress2.setVisibility(View.GONE);
                        rlSelectReceivingAddress2.setVisibility(View.VISIBLE);
                        address2 = null;
                        tvAddressName2.setText("");
                    }
                }
//                返回的全部地址集合里找不到当前地址,说明此地址已被删除,重置页面
                if (data != null && data.hasExtra("address_list")) {
                    List<Address> addressList = (List<Address>) data.getSerializableExtra("address_list");
                    //通过context,持有address_list,检查准备提交的所有地址是否被删除了
                    context.checkAddressDeleted(addressList);
                }
                break;
        }
    }

    /**
     * Clears each selected address whose id is missing from the given list. A null list counts as
     * empty, so both selections are cleared. Ids are compared by their string form, so numeric and
     * text ids match when they print the same.
     */
    public void checkAddressDeleted(List<Address> addressList) {
        if (address != null) {
            boolean isDelete = true;
            if (addressList != null) {
                for (int i = 0; i < addressList.size(); i++) {
                    if (("" + addressList.get(i).getAddressId()).equals("" + address.getAddressId())) {
                        isDelete = false;
                    }
                }
            }
            // Resetting the label triggers checkButtonEnable through the watcher, which turns the
            // button off.
            if (isDelete) {
                llAddress.setVisibility(View.GONE);
                rlSelectReceivingAddress.setVisibility(View.VISIBLE);
                address = null;
                tvAddressName.setText("");
            }
        }
        if (address2 != null) {
            boolean isDelete = true;
            if (addressList != null) {
                for (int i = 0; i < addressList.size(); i++) {
                    if (("" + addressList.get(i).getAddressId()).equals("" + address2.getAddressId())) {
                        isDelete = false;
                    }
                }
            }
            if (isDelete) {
                llAddress2.setVisibility(View.GONE);
                rlSelectReceivingAddress2.setVisibility(View.VISIBLE);
                address2 = null;
                tvAddressName2.setText("");
            }
        }
    }

    @Override
    public void onDismiss() {
        // Restores the full opacity that the time-picker branch lowered; params is set there
        // before the picker is first shown.
        params.alpha = 1f;
        context.getWindow().setAttributes(params);
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        // options1 indexes hoursList and option2 indexes that hour's minutes; options3 is not
        // read. Index 0 shows just the immediate-service label, and other indexes show
        // hour:minute.
        tvTimeHint.setText(options1 == 0 ? hoursList.get(0) + "" : hoursList.get(options1) + ":" +
                minsList.get(options1).get(option2));
        tvTimeHint.setTextColor(Color.parseColor("#535353"));
        if (options1 == 0) {
            //选择立即服务,把选定时间 -1
            timeSelected = -1;
        } else {
            // For example, hour "14" and minute "30" add 14 × 3,600,000 + 30 × 60,000 = 52,200,000
            // ms to serviceDate.
            timeSelected = serviceDate + (Integer.valueOf(hoursList.get(options1)) * 60 * 60 * 1000 +
                    Integer.valueOf(minsList.get(options1).get(option2)) * 60 * 1000);
        }
    }

    @Override
    public void result(String json, boolean isSuccess, int requestCode) {
        super.result(json, isSuccess, requestCode);

        // Only SERVICE_LIST is handled. The first service in a non-empty list drives the page, an
        // empty or missing list shows the out-of-service banner, and a failure shows the server
        // message in a toast.
        switch (requestCode) {
            case HttpStaticApi.SERVICE_LIST:
                Bundle bundle = ParserUtil.parserServiceList(json);
                if (isSuccess) {
                    ArrayList<ServiceListBean> list = (ArrayList<ServiceListBean>) bundle.getSerializable("data");
                    if (list == null || list.size() == 0) {
                        rl_out_service.setVisibility(View.VISIBLE);
                    } else {
                        serviceListBean = list.get(0);
                        setServiceData();
                    }
                } else {
                    String message = bundle.getString("message");
                    ToastUtil.makeShortText(context, message);
                }
                break;
        }
    }

    private void setServiceData() {
        HtmlFormat.loadDataIntoWebView(webView, HttpUrlConfig.BASE_IMG_URL, serviceListBean.getServicerExplain());
        tvServicePrice.setText(serviceListBean.getServiceMoney() + "元 / 次");
        // Server times arrive in seconds and the lead time in minutes; all are converted to
        // milliseconds here.
        timeStart = serviceListBean.getServiceStarTime() * 1000L;
        timeEnd = serviceListBean.getServiceEndTime() * 1000L;
        timePrepare = serviceListBean.getAdvanceReservationTime() * 60 * 1000;
        serviceDate = serviceListBean.getServiceDate() * 1000L;
        tvGoodWeight.setText(serviceListBean.getKgExplain());
        // The banner shows when there is no start time, when the earliest rounded bookable time is
        // past the end, or when now plus the lead is still before the start.
        if (timeStart == 0L || (getMinTenPlusTime(new Date().getTime()) + timePrepare > timeEnd) || (new Date()
                .getTime() + timePrepare < timeStart)) {
            rl_out_service.setVisibility(View.VISIBLE);
        }
    }

    //根据当前输入状态启用或禁用提交按钮
    private void checkButtonEnable() {
        // Uses submit's window test and field order, so the button is on only when submit's field
        // checks would pass. The result depends on the clock at the last text or checkbox change.
        if (getMinTenPlusTime(new Date().getTime()) + timePrepare <= timeEnd && new Date().getTime() + timePrepare >=
                timeStart) {
            if (Utils.isEmpty(etGoodName.getText().toString())) {
                btnSubmit.setEnabled(false);
            } else if (address == null) {
                btnSubmit.setEnabled(false);
            } else if (address2 == null) {
                btnSubmit.setEnabled(false);
            } else if (tvTimeHint.getText().toString().equals("请选择取件时间")) {
                btnSubmit.setEnabled(false);
            } else if (!cbAgreement.isChecked()) {
                btnSubmit.setEnabled(false);

            } else {
                btnSubmit.setEnabled(true);
            }
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each text change in the watched views reruns the enable check; the other two watcher
        // callbacks do nothing.
        checkButtonEnable();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Returns true if any single input holds something: the item text, either address, a chosen
     * time or a ticked agreement. It returns false only when the item text is empty, both
     * addresses are null, the hint still shows its placeholder and the box is unchecked.
     */
    public boolean hasContentInput() {
        boolean result = false;
        if (!Utils.isEmpty(etGoodName.getText().toString())) {
            result = true;
        }
        if (address != null) {
            result = true;
        }
        if (address2 != null) {
            result = true;
        }
        if (!tvTimeHint.getText().toString().equals("请选择取件时间")) {
            result = true;
        }
        if (cbAgreement.isChecked()) {
            result = true;
        }
        return result;
    }
}

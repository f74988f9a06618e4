/*
 * Runs a booking form for a service with a bookable time window: `init` requests the service
 * definition and, for a logged-in user, the last order, and `result` uses these to fill the time
 * window, the price and any earlier input. The user picks a time from a 10-minute picker built by
 * `calTime`, enters a plate number, chooses a key address and a vehicle location through two
 * result-returning activities, and ticks the agreement. Every edit runs through
 * `checkButtonEnable`, which re-checks the same rules that `submit` enforces. `submit` then packs
 * the form into an `OrderAssistantBean` and opens the confirmation activity. The time fields, the
 * chosen address, the building and `timeSelected` are shared state read by all of these steps.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import android.view.animation.BounceInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Address;
import com.obbero.lifefinancialstreet.bean.CarHistoryOrderBean;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own listener for picker selections, popup dismissal and text edits, so the methods
 * below run as callbacks for widgets wired in `init` and `onViewClicked`.
 */
public class FragmentAssistantWash extends BaseFragment implements OptionsPopupWindow.OnOptionsSelectListener, PopupWindow.OnDismissListener, TextWatcher {
    /**
     * Request codes for the two activities started from `onViewClicked`. `onActivityResult`
     * switches on them to tell an address result from a building result.
     */
    public static final int SELECT_ADDRESS_SUCCESS = 1;
    public static final int SELECT_BUILDING = 2;

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.textview)
    TextView textview;
    @BindView(R.id.tv_time_hint)
    TextView tvTimeHint;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.et_assistant_car_info)
    EditText etAssistantCarInfo;
    @BindView(R.id.icon_address)
    ImageView iconAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address_tag)
    TextView tvAddressTag;
    @BindView(R.id.tv_default_address)
    TextView tvDefaultAddress;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.ll_address)
    RelativeLayout llAddress;
    @BindView(R.id.rl_select_receiving_address)
    RelativeLayout rlSelectReceivingAddress;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.rl_out_service)
    RelativeLayout rl_out_service;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.image_2)
    ImageView image2;
    @BindView(R.id.tv_address_add)
    TextView tvAddressAdd;
    @BindView(R.id.iv_spread)
    ImageView ivSpread;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_address_add_2)
    TextView tvAddressAdd2;
    @BindView(R.id.webview_container)
    LinearLayout webviewContainer;
    @BindView(R.id.rl_select_receiving_address_2)
    RelativeLayout rlSelectReceivingAddress2;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_choose_address)
    LinearLayout llChooseAddress;
    @BindView(R.id.ll_choose_address_2)
    LinearLayout llChooseAddress2;
    @BindView(R.id.et_address_detail_2)
    EditText etAddressDetail2;
    /**
     * Two binders are kept because the view is bound once at creation and again on every
     * `onCreateView`; only `unbinder1` is released in `onDestroyView`.
     */
    Unbinder unbinder;
    Unbinder unbinder1;

    /**
     * Window attributes cached the first time the picker opens, so that `onDismiss` can restore
     * the same object's alpha.
     */
    private WindowManager.LayoutParams params;

    private View rootView;
    private ActivityAssistantCar context;
    private OptionsPopupWindow optionsPopupWindow;
    private ServiceListBean serviceListBean;
    private Address address;
    /**
     * Tracks whether the explanation web view is expanded; `showAnimation` flips it on each tap.
     */
    private boolean isExpand;
    private LayoutInflater inflater;
    private String userId;
    /**
     * The last-order data from the server, kept so the building picker can be offered its history
     * list.
     */
    private CarHistoryOrderBean carHistoryOrderBean;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and initialises only once per fragment instance, so form contents and loaded
        // data survive the view being recreated.
        if (rootView == null) {
            this.inflater = inflater;
            rootView = inflater.inflate(R.layout.fragment_assistant_wash, null);
            unbinder = ButterKnife.bind(this, rootView);
            init(rootView);
        } else {
            // A cached root view may still be attached to its old container; it must be detached
            // before it is returned again, or adding it to the new container would fail.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // Binds again on every call so that `unbinder1` matches the binding that `onDestroyView`
        // releases.
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Wires the change listeners, then starts the two network requests; their responses arrive in
     * `result`.
     */
    private void init(View rootView) {
        context = (ActivityAssistantCar) getActivity();
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvServicePhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        userId = UserInfoUtil.init(context).getUserInfo().getUid();
        isExpand = false;
        // Starts disabled; only `checkButtonEnable` turns it on, once every required field passes.
        btnSubmit.setEnabled(false);

        // The address and time labels are watched as well as the edit texts. Setting their text
        // from an activity result, the picker or the history data therefore also re-runs
        // `checkButtonEnable`.
        tvAddressAdd2.addTextChangedListener(this);
        etAddressDetail2.addTextChangedListener(this);
        etAssistantCarInfo.addTextChangedListener(this);
        tvAddressName.addTextChangedListener(this);
        tvTimeHint.addTextChangedListener(this);
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkButtonEnable();

            }
        });

        context.setTextWatcher(etAssistantCarInfo, 10);
        context.setTextWatcher(etAddressDetail2, 30);
        context.setTextWatcher(etRemarks, 50);

        // The wait dialog is shown before the service-list request. The request passes this
        // fragment as its listener, so the reply comes back through `result`.
        showWaitDialog();
        RequestMethod.serviceList(context, this, userId, "1");
        // The history request needs a user token, so it is sent only for a logged-in user.
        if (UserInfoUtil.init(context).getIsLogin(context)) {
            String usertoken = UserInfoUtil.init(context).getUserInfo().getUsertoken();
            RequestMethod.historyOrderInfo(context, this, userId, usertoken, "1");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made by the latest `onCreateView`.
        unbinder1.unbind();
    }

    @OnClick({R.id.tv_agreement, R.id.tv_submit, R.id.rl_time, R.id.iv_spread, R.id.iv_close,
            R.id.ll_phone, R.id.ll_choose_address, R.id.ll_choose_address_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_time:
                // The picker is created lazily and reused, with this fragment set as both its
                // selection and dismissal listener.
                if (optionsPopupWindow == null) {
                    optionsPopupWindow = new OptionsPopupWindow(context, 1);
                    optionsPopupWindow.setOnoptionsSelectListener(this);
                    optionsPopupWindow.setOnDismissListener(this);
                }

                // A zero start time means no service window has been loaded yet, or the server
                // sent none, so no picker is shown.
                if (timeStart == 0l) {
                    ToastUtil.makeLongText(context, "当前不在服务时间");
                    return;
                }
                // The hour and minute lists are rebuilt on each open, because the earliest slot
                // moves forward with the current time.
                calTime();
                // Outside the window when the rounded-up current time plus the lead time passes
                // the end, or when the current time plus the lead time is still before the start.
                // For example, with an 18:00 end, a 30-minute lead and a current time of 17:35,
                // the value is 17:40 + 30 = 18:10, so the picker is refused.
                if (getMinTenPlusTime(new Date().getTime()) + timePrepare > timeEnd || new Date().getTime() + timePrepare < timeStart) {
                    ToastUtil.makeLongText(context, "当前不在服务时间");
                    return;
                }
                // The picker starts on the first hour and first minute, which is the earliest slot
                // allowed.
                optionsPopupWindow.setPicker(hoursList, minsList, true);
                optionsPopupWindow.setSelectOptions(0, 0, 0);
                optionsPopupWindow.showAtLocation(rlTime, Gravity.BOTTOM, 0, 0);

                if (params == null) {
                    params = context.getWindow().getAttributes();
                }
                // Dims the activity window while the picker is shown; `onDismiss` sets the alpha
                // back to 1.
                params.alpha = 0.7f;
                context.getWindow().setAttributes(params);
                break;
            case R.id.tv_agreement:
                //服务协议
                if (serviceListBean != null) {
                    Intent intent = new Intent(context, ActivityUserAgreement.class);
                    intent.putExtra("content", serviceListBean.getServiceProtocol());
                    startActivity(intent);
                }
                break;
            case R.id.tv_submit:
                if (serviceListBean != null) {

                    //统计
                    HashMap<String, String> statistics = new HashMap<>();
                    // The statistics call is sent with an empty listener, so its result is ignored
                    // and never blocks `submit`.
                    statistics.put("type", "322");
                    statistics.put("serviceId", serviceListBean.getServiceId());
                    RequestMethod.statisticNew(context, new RequestListener() {
                        @Override
                        public void result(String result, boolean success, int method) {

                        }
                    }, statistics);

                    submit();
                }
                break;
            case R.id.iv_spread:
                showAnimation();
                break;
            case R.id.iv_close:
                rl_out_service.setVisibility(View.GONE);
                break;
            case R.id.ll_phone:
                if (serviceListBean != null) {
                    Utils.takePhone1(context, serviceListBean.getTelephone());
                }
                break;
            case R.id.ll_choose_address:
                //选择车钥匙取送地址
                if (!UserInfoUtil.init(context).getIsLogin(context)) {
                    gotoLoginActivity();
                } else {
                    // The current address id goes to the address list, and the reply comes back
                    // under `SELECT_ADDRESS_SUCCESS`.
                    Intent intent = new Intent(context, ActivityReceivingAddress.class);
                    if (address != null) {
                        intent.putExtra("addressId", address.getAddressId());
                    }
                    startActivityForResult(intent, SELECT_ADDRESS_SUCCESS);
                }
                break;
            case R.id.ll_choose_address_2:
                //选择车辆取送地址
                Intent intent1 = new Intent(context, ActivitySelectBuilding.class);
                // Building selection needs no login. Past buildings from the last order are passed
                // only when that list is non-empty.
                intent1.putExtra("type", 2);
                if (carHistoryOrderBean != null && carHistoryOrderBean.getBuildingList() != null && carHistoryOrderBean.getBuildingList().size() != 0) {
                    intent1.putExtra("historyList", (Serializable) carHistoryOrderBean.getBuildingList());
                }
                startActivityForResult(intent1, SELECT_BUILDING);


                break;
        }
    }

    /**
     * Applies the same checks as `checkButtonEnable`, in the same order, and shows a toast for the
     * first one that fails. It then adds a check that the picked slot has not passed since it was
     * chosen.
     */
    private void submit() {
        // Re-checks the service window at submit time, because the page may have stayed open past
        // the end of the window.
        if (getMinTenPlusTime(new Date().getTime()) + timePrepare > timeEnd || new Date().getTime() + timePrepare < timeStart) {
            ToastUtil.makeLongText(context, "当前不在服务时间");
            return;
        }
        // The hint label doubles as the "no time chosen" flag: its placeholder text means no slot
        // has been picked.
        if (tvTimeHint.getText().toString().equals("请选择服务时间")) {
            ToastUtil.makeLongText(context, "请选择服务时间");
            return;
        } else if (Utils.isEmpty(etAssistantCarInfo.getText().toString())) {
            ToastUtil.makeLongText(context, "请填写车牌号");
            return;
        } else if (address == null) {
            ToastUtil.makeLongText(context, "请选择车钥匙取送地址");
            return;
        } else if (buildingName == null) {
            ToastUtil.makeLongText(context, "请选择车辆取送地址");
            return;
        } else if (buildingName.equals("其他") && etAddressDetail2.getText().toString().equals("")) {
            ToastUtil.makeLongText(context, "请填写车辆取送详细地址");
            return;
        } else if (!cbAgreement.isChecked()) {
            ToastUtil.makeLongText(context, "请勾选服务协议");
            return;
        } else if (timeSelected == -1) {
            //立即服务
        } else if (timeSelected != -1 && getMinTenPlusTime(new Date().getTime()) + timePrepare <= timeSelected) {
            //未超时
        } else {
            //超时,重新选择
            ToastUtil.makeLongText(context, "您选择的服务时间已超时，请重新选择。");
            // Resets the label and `timeSelected` so that the user has to open the picker again.
            // Changing the label also re-runs the button check through its text watcher.
            tvTimeHint.setText("请选择服务时间");
            tvTimeHint.setTextColor(Color.parseColor("#929292"));
            timeSelected = 0l;
            return;
        }

        // Reaching this point means every check passed, so `serviceListBean`, `address` and
        // `buildingName` are all non-null.
        OrderAssistantBean bean = new OrderAssistantBean();
        bean.setUserId(serviceListBean.getUserId());
        bean.setServiceId(serviceListBean.getServiceId());
        // Appending "" turns the numeric address id into the string the bean expects.
        bean.setAddressId(address.getAddressId() + "");

        bean.setServiceType("1");
        // An empty remark is sent as the literal "无" rather than as an empty string.
        bean.setRemarks(etRemarks.getText().toString().equals("") ? "无" : etRemarks.getText().toString());
        // The module id comes from the intent that opened the hosting activity, not from this
        // fragment's arguments.
        bean.setSonModuleId(context.getIntent().getStringExtra("moduleId"));
        bean.setCarColorAndNum(etAssistantCarInfo.getText().toString());
        bean.setBuildId(buildId);

        // The free-text location is included only when the chosen building is the "其他" entry, the
        // only case in which that field is shown.
        if (buildingName.equals("其他")) {
            bean.setCarAddressDescri(etAddressDetail2.getText().toString());
        }
        // -1 marks immediate service and is sent as a label. Any other value is epoch
        // milliseconds, sent as whole seconds.
        if (timeSelected == -1)
            bean.setReserveServiceTime("立即服务");
        else
            bean.setReserveServiceTime(timeSelected / 1000 + "");
        // Besides the bean, the address, price and building name are passed so the confirmation
        // screen can show them.
        Intent intent = new Intent(context, ActivitySureOrderAssistant.class);
        intent.putExtra("bean", bean);
        intent.putExtra("address", address);
        intent.putExtra("price", serviceListBean.getServiceMoney());
        intent.putExtra("building", buildingName);
        context.startActivity(intent);
    }

    //车辆取送地址id
    private String buildId;
    //车辆取送地址名称
    private String buildingName;

    //服务 开始时间
    private long timeStart;
    //结束时间
    private long timeEnd;
    //提前预约时间
    private long timePrepare;
    //服务日期(毫秒数)
    private long serviceDate;

    /**
     * Picker data: one hour label per row of `hoursList`, with the minute labels for that hour at
     * the same index in `minsList`. `calTime` rebuilds both.
     */
    private ArrayList<String> hoursList = new ArrayList<>();
    private ArrayList<ArrayList<String>> minsList = new ArrayList<>();

    /**
     * Builds 10-minute slots from the later of the rounded service start and the rounded current
     * time plus the lead time, up to the service end. Only the hour fields are compared, so the
     * loop runs once for each hour from the first slot's hour to the end hour.
     */
    private void calTime() {
        Date date1 = new Date();
        // Rounds the service start up to a 10-minute mark so that every slot lies on one.
        Date date3 = new Date(getMinTenPlusTime(timeStart));
        // Example: start 09:00, now 13:07, lead 30 minutes. 13:10 + 30 = 13:40 is later than
        // 09:00, so the first slot becomes 13:40.
        if (getMinTenPlusTime(date1.getTime()) + timePrepare > date3.getTime()) {
            date3 = new Date(getMinTenPlusTime(date1.getTime()) + timePrepare);
        }
        Date date2 = new Date(timeEnd);

        // Both lists are cleared because the picker is reused and each opening must reflect the
        // current time.
        hoursList.clear();
        minsList.clear();

        for (int i = 0; i <= date2.getHours() - date3.getHours(); i++) {
            minsList.add(new ArrayList<String>());
            // Hours are stored as plain strings without zero padding; `onOptionsSelect` parses
            // them back to integers.
            hoursList.add(date3.getHours() + i + "");


            //起始小时 == 0   && 起始结束小时相同
            if (i == 0 && i == date2.getHours() - date3.getHours()) {
                // This case covers a first slot and an end in the same hour. Example: first slot
                // 17:20 and end 17:47 give 20, 30 and 40.
                int temp = date3.getMinutes();
                int temp1 = date2.getMinutes();
                // An end minute that is not on a 10-minute mark drops back to the mark before it.
                // For example, 47 gives 40, so the last slot is :40.
                if (temp1 % 10 != 0) {
                    temp1 = temp1 / 10 * 10;
                }
                while (temp <= temp1) {
                    minsList.get(i).add(temp == 0 ? "00" : temp + "");
                    temp += 10;
                }
            } else if (i == 0) {
                // First of several hours: run from the first slot's minute to :50. For 13:40 this
                // gives 40 and 50.
                int temp = date3.getMinutes();
                while (temp < 60) {
                    minsList.get(i).add(temp == 0 ? "00" : temp + "");
                    temp += 10;
                }
            } else if (i == date2.getHours() - date3.getHours()) {
                // Last hour: from :00 up to the end minute, rounded down. An 18:00 end gives the
                // single label "00".
                int temp = date2.getMinutes();
                if (temp % 10 != 0) {
                    temp = temp / 10 * 10;
                }
                for (int j = 0; j <= temp; j += 10) {
                    minsList.get(i).add(j == 0 ? "00" : j + "");
                }
            } else {
                // Any hour in between offers all six slots, from 00 to 50.
                for (int j = 0; j < 60; j += 10) {
                    minsList.get(i).add(j == 0 ? "00" : j + "");
                }
            }
        }

    }

    /*
        时间换算  10分钟基准
         */
    private long getMinTenPlusTime(long currentTime) {
        // Rounds a timestamp up to the next 10-minute mark and drops seconds and milliseconds. A
        // time already on a mark keeps its minute.
        Date date = new Date(currentTime);
        int mins = date.getMinutes();
        // Example: minute 23 becomes 30. Minute 55 becomes 60, which the arithmetic below carries
        // into the next hour.
        if (date.getMinutes() % 10 != 0) {
            mins = (date.getMinutes() / 10 + 1) * 10;
        }

        // 14:23:45.678 minus 23 minutes and 45 seconds, plus 30 minutes, is 14:30:00.678; dividing
        // by 1000 and multiplying back gives 14:30:00.000.
        return (currentTime - date.getMinutes() * 60 * 1000 - date.getSeconds() * 1000 + mins * 60 * 1000) / 1000 * 1000;
    }

    /**
     * Handles the two pickers. The address branch may replace, clear or re-check the chosen
     * address, and the building branch stores the selected location.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_ADDRESS_SUCCESS:
                // Shows the returned address in place of the placeholder. Its tag and default
                // badge appear only when present.
                if (data != null && data.hasExtra("address")) {
                    address = (Address) data.getSerializableExtra("address");
                    String tagName = address.getTagName();
                    if (!TextUtils.isEmpty(tagName)) {
                        tvAddressTag.setText(tagName);
                        tvAddressTag.setVisibility(View.VISIBLE);
                    } else {
                        tvAddressTag.setVisibility(View.GONE);
                    }
                    tvDefaultAddress.setVisibility(address.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
                    rlSelectReceivingAddress.setVisibility(View.GONE);
                    llAddress.setVisibility(View.VISIBLE);
                    tvName.setText(address.getName());
                    tvPhone.setText(address.getPhone());
                    String address1 = address.getBuildingName();
                    String address2 = address.getStreet();
                    String address3 = address.getAddressName();
                    // The label is built from building, street and address name; setting it also
                    // fires the text watcher, which refreshes the submit button.
                    tvAddressName.setText(address1 + address2 + address3);
                    llAddress.measure(0, 0);
                }
                // The address screen can report that the selected address was deleted there, which
                // puts the form back to "no address".
                if (data != null && data.hasExtra("address_delete") && data.getBooleanExtra("address_delete", false)) {
                    llAddress.setVisibility(View.GONE);
                    rlSelectReceivingAddress.setVisibility(View.VISIBLE);
                    address = null;
                    tvAddressName.setText("");
                }
                // The remaining list is passed to the activity's `checkAddressDeleted`, which can
                // clear the selection if the address is no longer listed.
                if (data != null && data.hasExtra("address_list")) {
                    List<Address> addresses = (List<Address>) data.getSerializableExtra("address_list");
                    context.checkAddressDeleted(addresses);
                }
                break;
            case SELECT_BUILDING:
                // Stores the building name and id used by `submit`; the name shown in
                // `tvAddressAdd2` triggers its watcher.
                if (data != null && data.hasExtra("building_info")) {
                    String building_info = data.getStringExtra("building_info");
                    String buildingId = data.getStringExtra("buildId");
                    this.buildingName = building_info;
                    this.buildId = buildingId;
                    tvAddressAdd2.setText(building_info);
                    tvAddressAdd2.setTextColor(getResources().getColor(R.color.black_gray_category));

                    // The detail field is shown only for the "其他" entry, the same condition that
                    // `submit` and `checkButtonEnable` use to require it.
                    etAddressDetail2.setVisibility("其他".equals(tvAddressAdd2.getText().toString()) ? View.VISIBLE : View.GONE);
                    // A detail text is filled in only when a past "其他" entry was picked; otherwise
                    // any text already typed stays.
                    if ("其他".equals(tvAddressAdd2.getText().toString()) && data.getBooleanExtra("isHistory", false)) {
                        etAddressDetail2.setText(data.getStringExtra("carAddressDescri"));
                    }


                }
                break;
        }
    }

    /**
     * Clears the selected address when its id is not in the given list. A null list counts as
     * empty, so it clears too. With no address selected it does nothing.
     */
    public void checkAddressDeleted(List<Address> addresses) {
        if (address == null) return;
        boolean hasAddress = false;
        if (addresses != null) {
            for (int i = 0; i < addresses.size(); i++) {
                // Ids are compared as strings, so the id's type does not matter.
                if ((addresses.get(i).getAddressId() + "").equals(address.getAddressId() + "")) {
                    hasAddress = true;
                    break;
                }
            }
        }
        if (!hasAddress) {
            llAddress.setVisibility(View.GONE);
            rlSelectReceivingAddress.setVisibility(View.VISIBLE);
            address = null;
            tvAddressName.setText("");
        }
    }

    /**
     * Undoes the dimming applied when the picker opened. `params` is set before any popup is
     * shown, so it is non-null here.
     */
    @Override
    public void onDismiss() {
        params.alpha = 1F;
        context.getWindow().setAttributes(params);
    }

    /**
     * Epoch milliseconds of the chosen slot, or -1 for immediate service. It starts at 0 and is
     * set back to 0 when a chosen slot has expired.
     */
    private long timeSelected;

    /**
     * The third option index is ignored because the picker is given only hours and minutes.
     */
    @Override
    public void onOptionsSelect(int option1, int option2, int option3) {
        tvTimeHint.setText(hoursList.get(option1) + ":" + minsList.get(option1).get(option2));
        tvTimeHint.setTextColor(Color.parseColor("#535353"));
        // `serviceDate` is the day base. For hour "14" and minute "30" this adds 50,400,000 +
        // 1,800,000 = 52,200,000 ms to it.
        timeSelected = serviceDate + Integer.valueOf(hoursList.get(option1)) * 3600 * 1000 + Integer.valueOf(minsList.get(option1).get(option2)) * 60 * 1000;

    }

    /**
     * Routes each reply by its request constant; the base class `result` is called first.
     */
    @Override
    public void result(String result, boolean success, int method) {
        super.result(result, success, method);
        switch (method) {
            case HttpStaticApi.SERVICE_LIST:
                Bundle bundle1 = ParserUtil.parserServiceList(result);
                if (success) {
                    ArrayList<ServiceListBean> beans = (ArrayList<ServiceListBean>) bundle1.getSerializable("data");
                    // Only the first service in the list is used. An empty or missing list shows
                    // the out-of-service panel, and no time window is loaded.
                    if (beans != null && beans.size() != 0) {
                        serviceListBean = beans.get(0);

                        setServiceData();
                    }else{
                        rl_out_service.setVisibility(View.VISIBLE);
                    }
                } else {
                    String message = bundle1.getString("message");
                    ToastUtil.makeShortText(context, message);
                }
                break;
            case HttpStaticApi.CAR_HISTORY_ORDER_INFO:
                // The history reply is parsed before `success` is checked, so a failed reply still
                // yields its message.
                Bundle bundle = ParserUtil.parserHistoryOrderInfo(result);
                if (success) {
                    carHistoryOrderBean = (CarHistoryOrderBean) bundle.getSerializable("data");
                    // The form is pre-filled only when the reply holds order data.
                    if (carHistoryOrderBean != null)
                        setHistoryData(carHistoryOrderBean); //根据历史数据初始化界面
                } else {
                    String message = bundle.getString("message");
                    ToastUtil.makeShortText(context, message);
                }
                break;

        }
    }

    /**
     * Copies the service definition into the page and turns server times into millisecond fields
     * that the time checks and `calTime` use.
     */
    private void setServiceData() {
        ivSpread.setVisibility("".equals(serviceListBean.getServicerExplain()) ?
                View.GONE : View.VISIBLE); // 说明为空时不用显示展开
        tvServicePhone.setText(serviceListBean.getTelephone());
        HtmlFormat.loadDataIntoWebView(webView, HttpUrlConfig.BASE_IMG_URL, serviceListBean.getServicerExplain());
        tvServicePrice.setText(serviceListBean.getServiceMoney() + "元 / 次");

        // The server sends start, end and date in seconds; they are multiplied by 1000 to match
        // `Date` milliseconds.
        timeStart = serviceListBean.getServiceStarTime() * 1000L;
        timeEnd = serviceListBean.getServiceEndTime() * 1000L;
        // The lead time arrives in minutes; 30 minutes becomes 1,800,000 ms.
        timePrepare = serviceListBean.getAdvanceReservationTime() * 60 * 1000;
        serviceDate = serviceListBean.getServiceDate() * 1000L;

        // Uses the same window test as the picker and `submit`, so the out-of-service panel
        // appears at once when booking is not possible now.
        if (timeStart == 0l || getMinTenPlusTime(new Date().getTime()) + timePrepare > timeEnd || new Date().getTime() + timePrepare < timeStart) {
            rl_out_service.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pre-fills the form from the last order. Each text set here runs the watchers, so the submit
     * button state is refreshed as fields fill.
     */
    private void setHistoryData(CarHistoryOrderBean carHistoryOrderBean) {
        etAssistantCarInfo.setText(carHistoryOrderBean.getCarColorAndNum());
        // An address id of 0 means the last order has no address, and the placeholder is left in
        // place.
        if (carHistoryOrderBean.getAddressId() != 0) {
            address = new Address();
            address.setAddressId(carHistoryOrderBean.getAddressId());
            address.setAddressName(carHistoryOrderBean.getReceiverAddress());
            address.setName(carHistoryOrderBean.getReceiverName());
            address.setPhone(carHistoryOrderBean.getReceiverPhone());
            address.setTagName(carHistoryOrderBean.getTagName());
            String tagName = address.getTagName();
            if (!TextUtils.isEmpty(tagName)) {
                tvAddressTag.setText(tagName);
                tvAddressTag.setVisibility(View.VISIBLE);
            } else {
                tvAddressTag.setVisibility(View.GONE);
            }
            // The Address is built here without setting its default flag, so the badge follows
            // whatever `getIsDefault` returns for a new Address.
            tvDefaultAddress.setVisibility(address.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
            rlSelectReceivingAddress.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);
            tvName.setText(address.getName());
            tvPhone.setText(address.getPhone());
            String addr = address.getAddressName();
            tvAddressName.setText(addr + "");
            llAddress.measure(0, 0);
        }

        etAssistantCarInfo.setText(carHistoryOrderBean.getCarColorAndNum());

        // Only the first past building is preselected; the whole list is still offered later by
        // the building picker.
        if (carHistoryOrderBean.getBuildingList() == null || carHistoryOrderBean.getBuildingList().size() == 0) {
            //无车辆取送地址

        } else {
            buildId = carHistoryOrderBean.getBuildingList().get(0).getInfoId() + "";
            buildingName = carHistoryOrderBean.getBuildingList().get(0).getInfoContent();
            tvAddressAdd2.setText(carHistoryOrderBean.getBuildingList().get(0).getInfoContent());
            tvAddressAdd2.setTextColor(getResources().getColor(R.color.black_gray_category));

            etAddressDetail2.setVisibility("其他".equals(tvAddressAdd2.getText().toString()) ? View.VISIBLE : View.GONE);

            // The saved detail text is copied even when the field stays hidden.
            etAddressDetail2.setText(carHistoryOrderBean.getBuildingList().get(0).getCarAddressDescri());

        }
        etRemarks.setText(carHistoryOrderBean.getRemarks());
    }

    /**
     * Applies the same rules as `submit`, except the expired-slot check, and enables the button
     * only when every rule passes.
     */
    private void checkButtonEnable() {
        // Outside the service window the button stays disabled whatever the form holds.
        if (getMinTenPlusTime(new Date().getTime()) + timePrepare > timeEnd || new Date().getTime() + timePrepare < timeStart) {
            btnSubmit.setEnabled(false);
            return;
        }
        if (tvTimeHint.getText().toString().equals("请选择服务时间")) {
            btnSubmit.setEnabled(false);
        } else if (Utils.isEmpty(etAssistantCarInfo.getText().toString())) {
            btnSubmit.setEnabled(false);
        } else if (address == null) {
            btnSubmit.setEnabled(false);
        } else if (buildingName == null) {
            btnSubmit.setEnabled(false);
        } else if (buildingName.equals("其他") && etAddressDetail2.getText().toString().equals("")) {
            btnSubmit.setEnabled(false);
        } else if (!cbAgreement.isChecked()) {
            btnSubmit.setEnabled(false);
        } else {
            btnSubmit.setEnabled(true);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Every watched field runs the full check on each change.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkButtonEnable();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * True as soon as any one of time, plate, address, building or agreement has been set. Remarks
     * and the detail text are not counted.
     */
    public boolean hasContentInput() {
        boolean hasContentInput = false;
        if (!tvTimeHint.getText().toString().equals("请选择服务时间")) {
            hasContentInput = true;
        } else if (!Utils.isEmpty(etAssistantCarInfo.getText().toString())) {
            hasContentInput = true;
        } else if (address != null) {
            hasContentInput = true;
        } else if (buildingName != null) {
            hasContentInput = true;
        } else if (cbAgreement.isChecked()) {
            hasContentInput = true;
        }
        return hasContentInput;
    }


    /**
     * 执行展开收起动画
     */
    private void showAnimation() {

        // The container's height is what the animation changes; the web view inside it is measured
        // to find the expanded height.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webviewContainer.getLayoutParams();

        ValueAnimator animator;
        ObjectAnimator animator2;
        // Measuring with unspecified sizes gives the web view's full content height for the expand
        // target.
        webView.measure(0, 0);
        // Collapsing runs from the current height down to 100 dp, while expanding runs from 100 dp
        // up to the measured height; the arrow turns 180 degrees either way.
        if (isExpand) {
            animator = ValueAnimator.ofInt(layoutParams.height, DisplayUtil.dip2px(context, 100)).setDuration(300);
            animator2 = ObjectAnimator.ofFloat(ivSpread, "rotation", new float[]{180f, 360f}).setDuration(300);
        } else {
            animator = ValueAnimator.ofInt(DisplayUtil.dip2px(context, 100), webView.getMeasuredHeight()).setDuration(300);
            animator2 = ObjectAnimator.ofFloat(ivSpread, "rotation", new float[]{360f, 180f}).setDuration(300);
        }

        // Each frame writes the new height into the layout params and requests a layout so the
        // container resizes step by step.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                webviewContainer.getLayoutParams().height = height;
                webviewContainer.requestLayout();
            }
        });
        animator2.setInterpolator(new BounceInterpolator());
        animator.start();
        animator2.start();
        // The flag flips as soon as the animation starts, so a tap during the 300 ms animation
        // starts the opposite direction.
        isExpand = !isExpand;
    }

}

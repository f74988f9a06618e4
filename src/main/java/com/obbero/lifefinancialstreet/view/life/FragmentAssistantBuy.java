/*
 * Fragment for a purchase order form: product description, merchant name and address, a delivery
 * address chosen in another screen, a service time and agreement consent. At creation it requests
 * the service list, and result stores the first entry's price, description, time window and
 * advance time. Text watchers and the agreement checkbox call checkButtonEnable, so every edit and
 * every programmatic setText re-checks the submit button. The time row builds picker data with
 * calTime, and onOptionsSelect turns the choice into timeSelected. submit repeats the checks and
 * hands an OrderAssistantBean to ActivitySureOrderAssistant.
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

public class FragmentAssistantBuy extends BaseFragment implements OptionsPopupWindow.OnOptionsSelectListener, PopupWindow.OnDismissListener, TextWatcher {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.rl_out_service)
    RelativeLayout rl_out_service;
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    private LayoutInflater inflater;
    @BindView(R.id.et_good_name)
    EditText etGoodName;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_shop_address)
    EditText etShopAddress;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_time_hint)
    TextView tvTimeHint;
    @BindView(R.id.icon_address)
    ImageView iconAddress;
    @BindView(R.id.rl_select_receiving_address)
    RelativeLayout rlSelectReceivingAddress;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_choose_address)
    LinearLayout llChooseAddress;
    @BindView(R.id.iv_spread)
    ImageView ivSpread;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.textview)
    TextView textview;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_address)
    RelativeLayout llAddress;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    @BindView(R.id.webview_container)
    LinearLayout webviewContainer;
    @BindView(R.id.tv_point_blue)
    TextView tvPointBlue;
    @BindView(R.id.tv_address_add)
    TextView tvAddressAdd;
    @BindView(R.id.tv_date)
    TextView tvDate;
    Unbinder unbinder;

    /**
     * Request code for the address picker, matched again in onActivityResult.
     */
    public static final int SELECT_ADDRESS_SUCCESS = 2;
    @BindView(R.id.tv_address_tag)
    TextView tvAddressTag;
    @BindView(R.id.tv_default_address)
    TextView tvDefaultAddress;

    private Address address;
    /**
     * True while the description web view is shown at full height rather than clipped to 100dp.
     */
    private boolean isExpand;
    /**
     * Window attributes captured the first time the picker is shown; onDismiss reuses the same
     * object to undo the dimming.
     */
    private WindowManager.LayoutParams params;
    private ActivityAssistantBuy context;
    /**
     * Parallel to minsList: minsList.get(i) holds the minute labels for hoursList.get(i). Index 0
     * is the serve-now entry with an empty minute list.
     */
    private ArrayList<String> hoursList = new ArrayList<>();
    /**
     * Service window bounds in epoch milliseconds. Both stay 0 until setServiceData runs, and
     * timeStart == 0 is read as "no service data".
     */
    private long timeStart;
    private long timeEnd;
    /**
     * Required advance booking time, in milliseconds.
     */
    private long timePrepare;
    /**
     * Base day timestamp in milliseconds; picked hours and minutes are added to it.
     */
    private long serviceDate;
    private View rootView;
    private String userId;
    private ArrayList<ArrayList<String>> minsList = new ArrayList<>();
    /**
     * -1 means serve now, 0 means no time chosen (or a stale choice was cleared), and any other
     * value is the chosen epoch time in milliseconds.
     */
    private long timeSelected;
    private OptionsPopupWindow optionsPopupWindow;
    private ServiceListBean serviceListBean;
    /**
     * Unbinder from the bind done on every onCreateView call; onDestroyView releases this one.
     */
    Unbinder rebindUnbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation. init runs only once, and later calls
        // just detach the cached view from its old parent so it can be returned again.
        if (rootView == null) {
            this.inflater = inflater;
            rootView = inflater.inflate(R.layout.fragment_assistant_buy, null);
            unbinder=ButterKnife.bind(this,rootView);
            init(rootView);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        rebindUnbinder=ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void init(View view) {
        // The host activity must be ActivityAssistantBuy, or this cast throws ClassCastException.
        context = (ActivityAssistantBuy) getActivity();
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        tvServicePhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        // Reads the uid of the user stored by UserInfoUtil; it is sent with the service list
        // request.
        userId = UserInfoUtil.init(context).getUserInfo().getUid();
        isExpand = false;
        btnSubmit.setEnabled(false);

        etGoodName.addTextChangedListener(this);
        etShopName.addTextChangedListener(this);
        etShopAddress.addTextChangedListener(this);
        // tvAddressName and tvTimeHint are not user-editable, but watching them lets the setText
        // calls in onActivityResult, onOptionsSelect and submit re-run checkButtonEnable.
        tvAddressName.addTextChangedListener(this);
        tvTimeHint.addTextChangedListener(this);
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkButtonEnable();
            }
        });
        context.setTextWatcher(etGoodName,50);
        context.setTextWatcher(etShopAddress,30);
        context.setTextWatcher(etShopName,30);
        context.setTextWatcher(etRemarks,50);
        // The reply comes back through result with action SERVICE_LIST; until then the time window
        // fields stay 0.
        showWaitDialog();
        RequestMethod.serviceList(context, this, userId, "3");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
       rebindUnbinder.unbind();
    }

    @OnClick({R.id.iv_close, R.id.iv_spread, R.id.ll_choose_address, R.id.tv_submit, R.id.tv_agreement, R.id.ll_phone, R.id.rl_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Hides the out-of-service overlay that result or setServiceData may have shown.
                rl_out_service.setVisibility(View.GONE);
                break;
            case R.id.iv_spread:
                if (isExpand) {
                    ivSpread.setImageDrawable(getResources().getDrawable(R.drawable.icon_assistant_down));
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webviewContainer.getLayoutParams();
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    // Collapsed state clips the description web view's container to 100dp. The
                    // expanded branch lets it wrap its content.
                    layoutParams.height = DisplayUtil.dip2px(context, 100);
                    isExpand = false;
                } else {
                    ivSpread.setImageDrawable(getResources().getDrawable(R.drawable.icon_assistant_up));
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webviewContainer.getLayoutParams();
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    isExpand = true;
                }
                break;
            case R.id.ll_choose_address:
                if (!UserInfoUtil.init(context).getIsLogin(context)) {
                    gotoLoginActivity();
                } else {
                    Intent intent = new Intent(context, ActivityReceivingAddress.class);
                    if (address != null) {
                        // Passes the current address id to the picker screen; with none chosen
                        // yet, the extra is left out.
                        intent.putExtra("addressId", address.getAddressId());
                    }
                    startActivityForResult(intent, SELECT_ADDRESS_SUCCESS);
                }
                break;
            case R.id.ll_phone:
                Utils.takePhone1(context, "010-55501234");
                break;
            case R.id.rl_time:
                // The picker is created lazily, once, with this fragment as both its selection and
                // dismiss listener.
                if (optionsPopupWindow == null) {
                    optionsPopupWindow = new OptionsPopupWindow(context, 1);
                    optionsPopupWindow.setOnoptionsSelectListener(this);
                    optionsPopupWindow.setOnDismissListener(this);
                }

                // Service data not loaded or not available, so there is nothing to build a picker
                // from.
                if (timeStart == 0) {
                    ToastUtil.makeLongText(context, "当前不在服务时间");
                    break;
                }
                calTime();
                // Out-of-window test shared with submit, setServiceData and checkButtonEnable.
                // Example with a 30 min advance and an 18:00 end: at 17:43 the rounded 17:50 plus
                // 30 gives 18:20, which is past 18:00, so the picker is refused. The start test
                // uses the unrounded current time.
                if(getMinTenPlusTime(new Date().getTime()) + timePrepare > timeEnd || new Date().getTime() + timePrepare < timeStart){
                    ToastUtil.makeLongText(context, "当前不在服务时间");
                    break;
                }
                optionsPopupWindow.setPicker(hoursList, minsList, true);
                // Resets the wheel to index 0, the serve-now entry, each time it opens.
                optionsPopupWindow.setSelectOptions(0, 0, 0);
                optionsPopupWindow.showAtLocation(rlTime, Gravity.BOTTOM, 0, 0);
                if (params == null)
                    params = context.getWindow().getAttributes();
                // Dims the activity window while the picker is showing; onDismiss sets alpha back
                // to 1.
                params.alpha = 0.7f;
                context.getWindow().setAttributes(params);
                break;
            case R.id.tv_agreement:
                if (serviceListBean != null) {
                    Intent i = new Intent(context, ActivityUserAgreement.class);
                    i.putExtra("content", serviceListBean.getServiceProtocol());
                    startActivity(i);
                }
                break;
            case R.id.tv_submit:
                if (serviceListBean != null){
                    HashMap<String ,String> map=new HashMap<>();
                    map.put("type","322");
                    map.put("serviceId",serviceListBean.getServiceId());
                    // Posts a statistic with type 322 and this service's id; the reply is ignored,
                    // and submit runs without waiting for it.
                    RequestMethod.statisticNew(context, new RequestListener() {
                        @Override
                        public void result(String result, boolean success, int action) {

                        }
                    },map);
                    submit();
                }
                break;
            default:
        }
    }

    private void submit() {
        // The time window is checked again here because the page may have stayed open until the
        // window closed.
        if(getMinTenPlusTime(new Date().getTime()) + timePrepare > timeEnd || new Date().getTime() + timePrepare < timeStart ){
            ToastUtil.makeLongText(context, "当前不在服务时间");
            return;
        }

        if (Utils.isEmpty(etGoodName.getText().toString())) {
            ToastUtil.makeLongText(context, "请填写商品描述");
            return;
        }
        if (Utils.isEmpty(etShopName.getText().toString())) {
            ToastUtil.makeLongText(context, "请填写商家名称");
            return;
        }
        if (Utils.isEmpty(etShopAddress.getText().toString())) {
            ToastUtil.makeLongText(context, "请填写商家地址");
            return;
        }
        if (address == null) {
            ToastUtil.makeLongText(context, "请选择收货地址");
            return;
        }
        if (tvTimeHint.getText().toString().equals("请选择服务时间")) {
            ToastUtil.makeLongText(context, "请选择服务时间");
            return;
        }
        if (!cbAgreement.isChecked()) {
            ToastUtil.makeLongText(context, "请勾选服务协议");
            return;
        }
        // A chosen time counts as stale once it is earlier than the earliest time now allowed.
        // Example with a 30 min advance: a 10:20 choice made earlier, submitted at 09:55, gives
        // 10:00 + 30 = 10:30, which is past 10:20. The reset text re-triggers the watcher, so the
        // button turns off again.
        if (timeSelected != -1 && getMinTenPlusTime(new Date().getTime()) + timePrepare > timeSelected) {
            ToastUtil.makeLongText(context, "您选择的服务时间已超时，请重新选择。");
            tvTimeHint.setText("请选择服务时间");
            tvTimeHint.setTextColor(Color.parseColor("#929292"));
            timeSelected = 0;
            return;
        }
        OrderAssistantBean bean = new OrderAssistantBean();
        bean.setUserId(serviceListBean.getUserId());
        bean.setServiceId(serviceListBean.getServiceId());
        bean.setAddressId(address.getAddressId() + "");
        bean.setServiceType("3");
        // An empty remark is sent as the fixed placeholder text.
        bean.setRemarks(etRemarks.getText().toString().equals("") ? "无" : etRemarks.getText().toString());
        bean.setCorpName(etShopName.getText().toString());
        bean.setCorpAddress(etShopAddress.getText().toString());
        bean.setProductDescri(etGoodName.getText().toString());
        bean.setSonModuleId(context.getIntent().getStringExtra("moduleId"));
        if (timeSelected == -1) {
            bean.setReserveServiceTime("立即服务");
        } else
            bean.setReserveServiceTime(timeSelected / 1000 + "");
        Intent intent = new Intent(context, ActivitySureOrderAssistant.class);
        intent.putExtra("bean", bean);
        intent.putExtra("address", address);
        intent.putExtra("price", serviceListBean.getServiceMoney());
        context.startActivity(intent);
    }

    // Builds the hour/minute picker data in ten-minute steps; index 0 is the "serve now" entry.
    private void calTime() {
        // date1 becomes the first bookable slot: the service start rounded to ten minutes, or the
        // rounded current time plus the advance time if that is later. Example: start 09:00, end
        // 11:25, now 09:43, advance 30 min gives date1 10:20, hours 10 and 11, minutes 20 to 50
        // and 00 to 20.
        Date date = new Date();
        Date date1 = new Date(getMinTenPlusTime(timeStart));
        if (getMinTenPlusTime(date.getTime()) + timePrepare > date1.getTime()) {
            date1 = new Date(getMinTenPlusTime(date.getTime()) + timePrepare);
        }

        Date date2 = new Date(timeEnd);
        hoursList.clear();
        minsList.clear();


        // Walks the hours from date1 to date2 using local-time fields only, so both are taken as
        // the same day. If the end hour is earlier than the first slot's hour, no hours are added.
        // date1 minutes are always a multiple of ten because getMinTenPlusTime produced them.
        for (int i = 0; i <= date2.getHours() - date1.getHours(); i++) {
            minsList.add(new ArrayList<String>());
            hoursList.add((date1.getHours() + i) + "");


            // A single-hour range runs from the first slot's minute up to the floored end minute,
            // both ends included.
            if (i == 0 && i == date2.getHours() - date1.getHours()) {
                int m = date1.getMinutes();
                int max = date2.getMinutes();
                // An end minute off the ten-mark drops to its ten: 47 gives 40, and 40 stays 40.
                if (max % 10 != 0) {
                    max = max / 10;
                    max *= 10;
                }
                for (; m <= max; m += 10) {
                    minsList.get(i).add(m == 0 ? "00" : m + "");
                }
            } else if (i == 0) {
                for (int m = date1.getMinutes(); m < 60; m += 10) {
                    minsList.get(i).add(m == 0 ? "00" : m + "");
                }
            } else if (i == date2.getHours() - date1.getHours()) {
                int m = date2.getMinutes();
                if (m % 10 != 0) {
                    // An end minute off the ten-mark drops to its ten: 47 gives 40, and 1 to 9
                    // gives 00.
                    m = m / 10;
                    m *= 10;
                }
                for (int k = 0; k <= m; k += 10) {
                    minsList.get(i).add(k == 0 ? "00" : k + "");
                }
            } else {
                for (int m = 0; m < 60; m += 10) {
                    minsList.get(i).add(m == 0 ? "00" : m + "");
                }
            }
        }
        // Inserting at 0 shifts every real hour to index i + 1, which is why onOptionsSelect
        // treats index 0 as serve now.
        hoursList.add(0, "立即服务");
        minsList.add(0, new ArrayList<String>());
    }

    // Rounds the time up to the next ten-minute mark and drops seconds and milliseconds.
    private long getMinTenPlusTime(long time) {
        // Minutes 55 to 59 round to 60, and the arithmetic below carries that into the next hour's
        // :00.
        int m;
        Date date = new Date(time);
        m = date.getMinutes();
        if (m % 10 != 0) {
            m = m / 10 + 1;
            m *= 10;
        }
        // Example: 14:37:25.300 gives m = 40, so the result is 14:37:25.300 minus 37 min and 25 s
        // plus 40 min, which is 14:40:00.300. The divide and multiply by 1000 then drop the 300
        // ms. An exact 14:30:12 only loses its seconds.
        return ((time - date.getMinutes() * 60 * 1000 - date.getSeconds() * 1000 + m * 60 * 1000) / 1000) * 1000;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_ADDRESS_SUCCESS) {
            if (data != null && data.hasExtra("address")) {
                // A returned address replaces the current one, and its parts fill the address row.
                // Setting tvAddressName fires the watcher, so the submit button state updates.
                address = (Address) data.getSerializableExtra("address");
                String tagName = address.getTagName();
                if (!TextUtils.isEmpty(tagName)) {
                    tvAddressTag.setText(tagName);
                    tvAddressTag.setVisibility(View.VISIBLE);
                } else {
                    tvAddressTag.setVisibility(View.GONE);
                }
                if(address.getIsDefault() == 1){
                    tvDefaultAddress.setVisibility(View.VISIBLE);
                }else{
                    tvDefaultAddress.setVisibility(View.GONE);
                }
                rlSelectReceivingAddress.setVisibility(View.GONE);
                llAddress.setVisibility(View.VISIBLE);
                tvName.setText(address.getName());
                tvPhone.setText(address.getPhone());
                String building = address.getBuildingName();
                String floor = address.getStreet();
                String current = address.getAddressName();
                // The shown address joins building name, street and address name with no
                // separators.
                tvAddressName.setText(building + floor + current);
                llAddress.measure(0, 0);
            }
            // The picker reports that an address was deleted; the selection is cleared and the
            // empty address prompt is shown again.
            if (data != null && data.hasExtra("address_delete") && data.getBooleanExtra("address_delete", false)) {
                llAddress.setVisibility(View.GONE);
                rlSelectReceivingAddress.setVisibility(View.VISIBLE);
                address = null;
                tvAddressName.setText("");
            }

            if (data != null && data.hasExtra("address_list")) {
                // Unchecked cast of the serialized list; it is handed to the activity's own
                // checkAddressDeleted.
                List<Address> list = (List<Address>) data.getSerializableExtra("address_list");
                context.checkAddressDeleted(list);
            }
        }
    }

    public void checkAddressDeleted(List<Address> addressBeanList) {
        // With no address chosen there is nothing to check.
        if (address == null)
            return;
        boolean isDeleted = true;
        // A null or empty list leaves isDeleted true, so the current address is cleared. Ids are
        // compared as strings.
        if (addressBeanList != null) {
            for (int i = 0; i < addressBeanList.size(); i++) {
                if (("" + addressBeanList.get(i).getAddressId()).equals(address.getAddressId() + "")) {
                    isDeleted = false;
                    break;
                }
            }
        }
        if (isDeleted) {
            llAddress.setVisibility(View.GONE);
            rlSelectReceivingAddress.setVisibility(View.VISIBLE);
            address = null;
            tvAddressName.setText("");
        }

    }

    @Override
    public void onDismiss() {
        // params was set when the picker was shown, so it is non-null whenever this runs.
        params.alpha = 1f;
        context.getWindow().setAttributes(params);
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int option3) {
        // Index 0 shows the serve-now label. Other entries show hour:minute, for example "10:20".
        tvTimeHint.setText(options1 == 0 ? (hoursList.get(0) + "") : (hoursList.get(options1) + ":" + minsList.get(options1).get(option2)));
        tvTimeHint.setTextColor(Color.parseColor("#535353"));

        if (options1 == 0)
            timeSelected = -1;
        else
            timeSelected = serviceDate + Integer.valueOf(hoursList.get(options1)) * 3600 * 1000 + Integer.valueOf(minsList.get(options1).get(option2)) * 60 * 1000;
    }

    @Override
    public void result(String result, boolean success, int action) {
        super.result(result, success, action);
        switch (action) {
            case HttpStaticApi.SERVICE_LIST:
                // Parsing happens before checking success so that the failure branch can read the
                // server message from the same bundle.
                Bundle bundle=ParserUtil.parserServiceList(result);
                if(success){
                    ArrayList<ServiceListBean> list= (ArrayList<ServiceListBean>) bundle.getSerializable("data");
                    if (list != null && list.size() != 0){
                        // Only the first service in the list is used; an empty or missing list
                        // shows the out-of-service overlay.
                        serviceListBean=list.get(0);
                        setServiceData();
                    }else
                        rl_out_service.setVisibility(View.VISIBLE);
                }else{
                    String msg = bundle.getString("message");
                    ToastUtil.makeShortText(context, msg);
                }
                break;
        }
    }

    private void setServiceData() {
        HtmlFormat.loadDataIntoWebView(webView, HttpUrlConfig.BASE_IMG_URL, serviceListBean.getServicerExplain());
        tvServicePrice.setText(serviceListBean.getServiceMoney() + "元 / 次");
        // Server times come in seconds and are scaled to milliseconds; the advance time comes in
        // minutes.
        timeStart = serviceListBean.getServiceStarTime() * 1000L;
        timeEnd = serviceListBean.getServiceEndTime() * 1000L;
        timePrepare = serviceListBean.getAdvanceReservationTime() * 60 * 1000;
        serviceDate = serviceListBean.getServiceDate() * 1000L;
        // Shows the overlay when no start time came back or the current time falls outside the
        // window, using the same test as the time row.
        if(timeStart == 0 || getMinTenPlusTime(new Date().getTime()) + timePrepare > timeEnd || new Date().getTime() + timePrepare < timeStart)
            rl_out_service.setVisibility(View.VISIBLE);
    }

    private void checkButtonEnable(){
        // Before service data arrives timeEnd is 0, so any current time fails this test and the
        // button stays disabled.
        if(getMinTenPlusTime(new Date().getTime()) + timePrepare > timeEnd || new Date().getTime() + timePrepare < timeStart ){
            btnSubmit.setEnabled(false);
            return ;
        }
        if (Utils.isEmpty(etGoodName.getText().toString())) {
            btnSubmit.setEnabled(false);
            return;
        }
        if (Utils.isEmpty(etShopName.getText().toString())) {
            btnSubmit.setEnabled(false);
            return;
        }
        if (Utils.isEmpty(etShopAddress.getText().toString())) {
            btnSubmit.setEnabled(false);
            return;
        }
        if (address == null) {
            btnSubmit.setEnabled(false);
            return;
        }
        // The time is judged chosen by the hint text, not by timeSelected, so submit's stale-time
        // reset must also restore this exact text.
        if (tvTimeHint.getText().toString().equals("请选择服务时间")) {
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

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every character change in any watched field.
        checkButtonEnable();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Returns true if any field differs from its empty start: some text entered, an address
     * chosen, a time picked or the agreement ticked. The remarks field is not checked.
     */
    public boolean hasContentInput(){
        boolean change = false;
        if (!Utils.isEmpty(etGoodName.getText().toString())) {
            change=true;
        }
        if (!Utils.isEmpty(etShopName.getText().toString())) {
            change=true;
        }
        if (!Utils.isEmpty(etShopAddress.getText().toString())) {
            change=true;
        }
        if (address != null) {
            change=true;
        }
        if (!tvTimeHint.getText().toString().equals("请选择服务时间")) {
            change=true;
        }
        if (cbAgreement.isChecked()) {
            change=true;
        }
        return change;
    }
}

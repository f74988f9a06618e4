/*
 * Drives the order form for a refuelling assistant service. init requests the service list with
 * type "2". result fills the price, the description, the service window and the fuel-number and
 * station choices from the first entry, then, for a logged-in user, requests the last order to
 * prefill the form. Clicks, text watchers, radio listeners, the time picker, the receipt popup and
 * activity results each update fields such as address, buildingName, gasPetrol, gasStation,
 * timeSelected and the invoice values. Every such change reruns checkButtonEnable, which toggles
 * btnSubmit. A tap on tv_submit runs submit, which repeats the checks, builds an
 * OrderAssistantBean and opens the confirmation screen.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.obbero.lifefinancialstreet.view.customview.CarReceiptPopupWindow;
import com.obbero.lifefinancialstreet.view.customview.RadioGroupEx;
import com.obbero.lifefinancialstreet.view.login.ActivityUserAgreement;
import com.pickerview.OptionsPopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is its own time-picker listener, dismiss listener for that picker, text watcher for
 * the form fields and confirm listener for the receipt popup. It also receives HTTP results
 * through result, which overrides BaseFragment's.
 */
public class FragmentAssistantGas extends BaseFragment implements OptionsPopupWindow.OnOptionsSelectListener,
		PopupWindow.OnDismissListener, TextWatcher, CarReceiptPopupWindow.SureListener {
	/**
	 * Request codes for startActivityForResult; onActivityResult switches on these two values to
	 * tell the address and building screens apart.
	 */
	public static final int SELECT_ADDRESS_SUCCESS = 1;//选择地址成功
	public static final int SELECT_BUILDING = 2;//选择大厦成功
	@BindView(R.id.rb_pay_cash)
	RadioButton rbPayCash;
	@BindView(R.id.rb_pay_card)
	RadioButton rbPayCard;
	@BindView(R.id.rg_gas_payway)
	RadioGroup RgGasPayWay;
	@BindView(R.id.tv_service_price)
	TextView tvServicePrice;
	@BindView(R.id.tv_submit)
	TextView tvSubmit;
	@BindView(R.id.textview)
	TextView textview;
	@BindView(R.id.tv_service_phone)
	TextView tvServicePhone;
	@BindView(R.id.ll_phone)
	LinearLayout llPhone;
	@BindView(R.id.iv_spread)
	ImageView ivSpread;
	@BindView(R.id.webView)
	WebView webView;
	@BindView(R.id.webview_container)
	LinearLayout webviewContainer;
	@BindView(R.id.textview1)
	TextView textview1;
	@BindView(R.id.image)
	ImageView image;
	@BindView(R.id.image_2)
	ImageView image2;
	@BindView(R.id.textview2)
	TextView textview2;
	@BindView(R.id.rg_gas_number)
	RadioGroupEx rgGasNumber;
	@BindView(R.id.rg_gas_station)
	RadioGroupEx rgGasStation;
	@BindView(R.id.tv_date)
	TextView tvDate;
	@BindView(R.id.tv_time_hint)
	TextView tvTimeHint;
	@BindView(R.id.rl_time)
	RelativeLayout rlTime;
	@BindView(R.id.et_assistant_car_info)
	EditText etAssistantCarInfo;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_phone)
	TextView tvPhone;
	@BindView(R.id.tv_address_name)
	TextView tvAddressName;
	@BindView(R.id.tv_default_address)
	TextView tvDefaultAddress;
	@BindView(R.id.tv_address_tag)
	TextView tvAddressTag;
	@BindView(R.id.ll_address)
	RelativeLayout llAddress;
	@BindView(R.id.imageView)
	ImageView imageView;
	@BindView(R.id.imageView1)
	ImageView imageView1;
	@BindView(R.id.imageView2)
	ImageView imageView2;
	@BindView(R.id.iv_close)
	ImageView iv_close;
	@BindView(R.id.rl_out_service)
	RelativeLayout rl_out_service;
	@BindView(R.id.imageView3)
	ImageView imageView3;
	@BindView(R.id.icon_address)
	ImageView iconAddress;
	@BindView(R.id.tv_address_add)
	TextView tvAddressAdd;
	@BindView(R.id.linearLayout)
	LinearLayout linearLayout;
	@BindView(R.id.tv_address_add_2)
	TextView tvAddressAdd2;
	@BindView(R.id.et_address_detail_2)
	EditText etAddressDetail2;
	@BindView(R.id.relativeLayout)
	RelativeLayout relativeLayout;
	@BindView(R.id.ll_choose_address_2)
	LinearLayout llChooseAddress2;
	@BindView(R.id.rl_select_receiving_address_2)
	RelativeLayout rlSelectReceivingAddress2;
	@BindView(R.id.et_remarks)
	EditText etRemarks;
	@BindView(R.id.cb_agreement)
	CheckBox cbAgreement;
	@BindView(R.id.tv_agreement)
	TextView tvAgreement;
	@BindView(R.id.ll_choose_address)
	LinearLayout llChooseAddress;
	@BindView(R.id.rl_select_receiving_address)
	RelativeLayout rlSelectReceivingAddress;
	@BindView(R.id.rl_receipt)
	RelativeLayout rlReceipt;
	@BindView(R.id.tv_receipt)
	TextView tvReceipt;
	@BindView(R.id.iv_receipt_arrow)
	ImageView ivReceiptArrow;

	/**
	 * Service window bounds as epoch milliseconds, taken from the service's second values times
	 * 1000. timePrepare is the lead time, from minutes times 60000. timeStart of 0 means no window
	 * is loaded, and the time picker refuses to open.
	 */
	private long timeStart;
	private long timeEnd;
	private long timePrepare;
	private CarReceiptPopupWindow carReceiptPopupWindow;

	private LayoutInflater inflater;
	private View rootView;
	private ActivityAssistantCar context;
	private OptionsPopupWindow optionsPopupWindow;
	private ServiceListBean serviceListBean;
	/**
	 * Parallel lists for the picker, rebuilt by calTime. hoursList.get(i) is the hour and
	 * minsList.get(i) holds that hour's ten-minute marks as strings.
	 */
	private ArrayList<String> hoursList = new ArrayList<>();
	private ArrayList<ArrayList<String>> minsList = new ArrayList<>();
	private long timeSelected;//用户选择的服务时间
	private boolean isExpand;
	private Address address;
	/**
	 * Window attributes cached on the first opening of the time picker and reused to dim and then
	 * restore the window.
	 */
	private WindowManager.LayoutParams params;
	private String buildingName;
	private String buildId;
	private String userId;
	private CarHistoryOrderBean carHistoryOrderBean;
	/**
	 * Invoice and payment values sent with the order. They are set from the history order, the
	 * receipt popup and the payment radio group. isInvoice is 1 when an invoice is wanted;
	 * petrolCostWay is 0 for the online option and 1 otherwise.
	 */
	private int isInvoice = 0;
	private int invoiceType = 0;
	private int invoiceTitleType = 0;
	private int petrolCostWay = 0;
	private String invoiceTitle = "";
	private String taxNo = "";
	private String gasPetrol;
	private String gasStation;
	private long serviceDate;
	@BindView(R.id.btn_submit)
	Button btnSubmit;
	Unbinder unbinder;
	Unbinder unbinderSecond;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// rootView is kept across view recreation, so inflation, the first binding and init run
		// only once. Listeners and the service-list request are not repeated.
		if (rootView == null) {
			this.inflater = inflater;
			rootView = inflater.inflate(R.layout.fragment_assistant_gas, null);
			unbinder = ButterKnife.bind(this, rootView);
			init(rootView);
		} else {
			// A View can have only one parent. The kept rootView is removed from its old container
			// before it is returned, or adding it to the new container would throw.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		// Binding runs on every call, so fields point at rootView's children again after
		// onDestroyView has unbound them.
		unbinderSecond = ButterKnife.bind(this, rootView);
		return rootView;
	}

	private void init(View rootView) {
		// The cast requires the host to be ActivityAssistantCar; its setTextWatcher and
		// checkAddressDeleted are used later.
		context = (ActivityAssistantCar) getActivity();
		tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tvServicePhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		userId = UserInfoUtil.init(context).getUserInfo().getUid();
		isExpand = false;

		// The button starts disabled, and only checkButtonEnable turns it on.
		btnSubmit.setEnabled(false);
		// These views are also filled by setText from pickers, activity results and history.
		// Because programmatic setText fires onTextChanged as well, those updates recheck the
		// button too.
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

		// The checked button's label decides the payment way. For 线上支付, petrolCostWay is 0, the
		// receipt row becomes clickable, and isInvoice goes back to 1 if an invoice title is still
		// held. Any other label sets petrolCostWay to 1, greys and locks the row and clears
		// isInvoice, but it keeps invoiceTitle so switching back restores it.
		RgGasPayWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rbTemp = (RadioButton) context.findViewById(checkedId);
				String string = rbTemp.getText().toString();
				if (string.equals("线上支付")) {
					petrolCostWay = 0;
					tvReceipt.setTextColor(context.getResources().getColor(R.color.black_gray_category));
					ivReceiptArrow.setImageResource(R.drawable.icon_arrow_right_thin);
					rlReceipt.setClickable(true);
					if (invoiceTitle != null && !"".equals(invoiceTitle)) {
						isInvoice = 1;
					}
					tvReceipt.setText(isInvoice == 1 ? invoiceTitle : "不需要发票");
				} else {
					petrolCostWay = 1;
					tvReceipt.setTextColor(context.getResources().getColor(R.color.assistant_hint));
					ivReceiptArrow.setImageResource(R.drawable.icon_arrow_right_thin_gray);
					rlReceipt.setClickable(false);
					tvReceipt.setText("不需要发票");
					isInvoice = 0;
				}
			}
		});

		// The wait dialog stays up until the response reaches result; the service list must arrive
		// before the time, fuel and history parts can work.
		showWaitDialog();
		RequestMethod.serviceList(context, this, userId, "2");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Both bindings made in onCreateView are released. unbinder is nulled because the first
		// binding is made only once.
		unbinderSecond.unbind();
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}

	@OnClick({R.id.iv_close, R.id.ll_phone, R.id.iv_spread, R.id.rl_time, R.id.tv_submit, R.id.ll_choose_address,
			R.id.ll_choose_address_2, R.id.rl_receipt, R.id.tv_agreement})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_close:
				rl_out_service.setVisibility(View.GONE);
				break;
			case R.id.tv_submit:
				// Nothing happens until the service list has loaded. A statistics event with type
				// "322" and the service id is sent, its reply is ignored, and submit runs straight
				// away without waiting for it.
				if (serviceListBean != null) {
					HashMap<String, String> params = new HashMap<>();
					params.put("type", "322");
					params.put("serviceId", serviceListBean.getServiceId());
					RequestMethod.statisticNew(context, new RequestListener() {
						@Override
						public void result(String jsonString, boolean isSuccess, int type) {
						}
					}, params);
					submit();
				}
				break;
			case R.id.ll_phone:
				if (serviceListBean != null) {
					Utils.takePhone1(context, serviceListBean.getTelephone());
				}
				break;
			case R.id.iv_spread:
				showAnimation();
				break;
			case R.id.rl_time:
				// The picker is built once, with this fragment as both select and dismiss
				// listener, and then reused.
				if (optionsPopupWindow == null) {
					optionsPopupWindow = new OptionsPopupWindow(context, 1);
					optionsPopupWindow.setOnoptionsSelectListener(this);
					optionsPopupWindow.setOnDismissListener(this);
				}
				if (timeStart == 0) {
					ToastUtil.makeLongText(context, "当前不在服务时间");
					break;
				}
				// calTime must run before the window check and setPicker, so that the lists
				// reflect the current time.
				calTime();
				// The window is open when now, rounded up to the next ten-minute mark, plus the
				// lead is no later than timeEnd, and unrounded now plus the lead is no earlier
				// than timeStart. Example: lead 30 min, start 13:30, end 18:00, now 13:05 gives
				// 13:40 ≤ 18:00 and 13:35 ≥ 13:30, so the picker opens. At 12:50, 13:20 < 13:30,
				// so it is refused.
				if ((getMinTenPlusTime(new Date().getTime()) + timePrepare <= timeEnd
						&& new Date().getTime() + timePrepare >= timeStart)) {
				} else {
					ToastUtil.makeLongText(context, "当前不在服务时间");
					return;
				}
				optionsPopupWindow.setPicker(hoursList, minsList, true);
				optionsPopupWindow.setSelectOptions(0, 0, 0);
				optionsPopupWindow.showAtLocation(rlTime, Gravity.BOTTOM, 0, 0);
				// The window is dimmed while the picker shows; onDismiss sets alpha back to 1 with
				// the same cached params.
				if (params == null) {
					params = context.getWindow().getAttributes();
				}
				params.alpha = 0.7f;
				context.getWindow().setAttributes(params);
				break;
			case R.id.ll_choose_address:
				// Choosing the key address requires login. The current address id goes along, and
				// the picked address comes back in onActivityResult under SELECT_ADDRESS_SUCCESS.
				if (!UserInfoUtil.init(context).getIsLogin(context)) {
					gotoLoginActivity();
					return;
				}
				Intent intent1 = new Intent(context, ActivityReceivingAddress.class);
				if (address != null) {
					intent1.putExtra("addressId", address.getAddressId());
				}
				startActivityForResult(intent1, SELECT_ADDRESS_SUCCESS);
				break;
			case R.id.ll_choose_address_2:
				Intent intent2 = new Intent(context, ActivitySelectBuilding.class);
				intent2.putExtra("type", 2);
				// The building history list is passed only when the last order had at least one
				// building; otherwise just type 2 is sent.
				if (carHistoryOrderBean != null) {
					if (carHistoryOrderBean.getBuildingList() == null || carHistoryOrderBean.getBuildingList().size() == 0) {
					} else {
						intent2.putExtra("historyList", (Serializable) carHistoryOrderBean.getBuildingList());
					}
				}
				startActivityForResult(intent2, SELECT_BUILDING);
				break;
			case R.id.rl_receipt:
				// A new popup is built on each tap from the current carHistoryOrderBean. onSure
				// writes the chosen invoice back into that bean, so the next popup shows it.
				carReceiptPopupWindow = new CarReceiptPopupWindow(context, carHistoryOrderBean, this);
				carReceiptPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						WindowManager.LayoutParams lp = context.getWindow().getAttributes();
						lp.alpha = 1f;
						context.getWindow().setAttributes(lp);
					}
				});
				carReceiptPopupWindow.showAtLocation(btnSubmit, Gravity.BOTTOM, 0, 0);
				WindowManager.LayoutParams lp = context.getWindow().getAttributes();
				lp.alpha = 0.6f;
				context.getWindow().setAttributes(lp);
				break;
			case R.id.tv_agreement:
				if (serviceListBean != null) {
					Intent intent = new Intent(context, ActivityUserAgreement.class);
					intent.putExtra("content", serviceListBean.getServiceProtocol());
					startActivity(intent);
				}
				break;
		}
	}

	private void submit() {
		// Same open-window test as for the picker, repeated because time may have passed since the
		// form was filled.
		if ((getMinTenPlusTime(new Date().getTime()) + timePrepare <= timeEnd
				&& new Date().getTime() + timePrepare >= timeStart)) {
		} else {
			ToastUtil.makeLongText(context, "当前不在服务时间");
			return;
		}
		// The checks run in the same order as in checkButtonEnable, but here each one shows a
		// toast naming the first missing field.
		if (tvTimeHint.getText().toString().equals("请选择服务时间")) {
			ToastUtil.makeLongText(context, "请选择服务时间");
			return;
		}
		if (Utils.isEmpty(gasPetrol)) {
			ToastUtil.makeLongText(context, "请选择汽油编号");
			return;
		}
		if (Utils.isEmpty(gasStation)) {
			ToastUtil.makeLongText(context, "请选择汽油站");
			return;
		}
		if (Utils.isEmpty(etAssistantCarInfo.getText().toString())) {//车牌号
			ToastUtil.makeLongText(context, "请填写车牌号");
			return;
		}
		if (address == null) {
			ToastUtil.makeLongText(context, "请选择车钥匙取送地址");
			return;
		}
		if (buildingName == null) {
			ToastUtil.makeLongText(context, "请选择车辆取送地址");
			return;
		}
		// For the building option 其他 the free-text detail address is required, and later it is
		// sent as carAddressDescri.
		if (buildingName.equals("其他")) {
			if (etAddressDetail2.getText().toString().equals("")) {
				ToastUtil.makeLongText(context, "请填写车辆取送详细地址");
				return;
			}
		}

		if (!cbAgreement.isChecked()) {
			ToastUtil.makeLongText(context, "请勾选服务协议");
			return;
		}

		// A picked slot can go stale while the user fills the form. If now, rounded up, plus the
		// lead is past timeSelected, the label is reset to its prompt and the user must pick
		// again. The reset also disables the button through the text watcher.
		if (timeSelected != -1) {
			if (getMinTenPlusTime(new Date().getTime()) + timePrepare > timeSelected) {
				ToastUtil.makeLongText(context, "您选择的服务时间已超时，请重新选择。");
				tvTimeHint.setText("请选择服务时间");
				tvTimeHint.setTextColor(Color.parseColor("#929292"));
				timeSelected = 0;
				return;
			}
		}

		OrderAssistantBean bean = new OrderAssistantBean();
		bean.setServiceId(serviceListBean.getServiceId());
		bean.setUserId(serviceListBean.getUserId());
		bean.setAddressId(address.getAddressId() + "");
		bean.setServiceType("2");
		// An empty remark is sent as 无; setHistoryData turns 无 back into an empty field when
		// prefilling.
		bean.setRemarks(etRemarks.getText().toString().equals("") ? "无" : etRemarks.getText().toString());
		bean.setSonModuleId(context.getIntent().getStringExtra("moduleId"));
		bean.setBuildId(buildId);
		bean.setGasStation(gasStation);
		bean.setPetrolNo(gasPetrol);
		bean.setCarColorAndNum(etAssistantCarInfo.getText().toString());
		bean.setInvoiceType(invoiceType + "");
		bean.setIsInvoice(isInvoice + "");
		bean.setInvoiceTitle(invoiceTitle + "");
		bean.setInvoiceTitleType(invoiceTitleType + "");
		bean.setTaxNo(taxNo + "");
		bean.setPetrolCostWay(petrolCostWay + "");
		if (buildingName.equals("其他")) {
			bean.setCarAddressDescri(etAddressDetail2.getText().toString());
		}
		// An order for immediate service carries the label 立即服务; otherwise the slot goes as epoch
		// seconds, so 1,700,000,000,000 ms becomes "1700000000".
		if (timeSelected == -1) {
			bean.setReserveServiceTime("立即服务");
		} else {
			bean.setReserveServiceTime(timeSelected / 1000 + "");
		}

		// The order is not sent from here. The bean, address, price and building name go to
		// ActivitySureOrderAssistant, started on the host activity.
		Intent intent = new Intent(context, ActivitySureOrderAssistant.class);
		intent.putExtra("bean", bean);
		intent.putExtra("address", address);
		intent.putExtra("price", serviceListBean.getServiceMoney());
		intent.putExtra("building", buildingName);
		context.startActivity(intent);
	}

	/**
	 * Fills hoursList and minsList for the picker. Index i in both lists is the same hour, which
	 * onOptionsSelect relies on. The first slot is the later of rounded timeStart and rounded now
	 * plus the lead. Hours come from getHours, so the window must lie within one day; if the end
	 * hour is before the start hour, both lists stay empty. Example: start 14:40, end 16:45 gives
	 * hours 14, 15, 16. 14 has 40 and 50, 15 has 00 to 50, and 16 has 00 to 40.
	 */
	private void calTime() {
		Date dateNow = new Date();
		Date dateStart = new Date(getMinTenPlusTime(timeStart));
		// The first slot is the later of the rounded service start and the rounded current time
		// plus the lead.
		if (getMinTenPlusTime(dateNow.getTime()) + timePrepare > dateStart.getTime()) {
			dateStart = new Date(getMinTenPlusTime(dateNow.getTime()) + timePrepare);
		}
		Date endTime = new Date(timeEnd);

		hoursList.clear();
		minsList.clear();

		for (int i = 0; i <= endTime.getHours() - dateStart.getHours(); i++) {
			minsList.add(new ArrayList<String>());
			hoursList.add(dateStart.getHours() + i + "");
			int startMinutes, endMinutes;
			// The first hour is also the last, so its marks run from the start minute to the
			// rounded-down end minute.
			if (i == 0 && i == endTime.getHours() - dateStart.getHours()) {
				startMinutes = dateStart.getMinutes();
				endMinutes = endTime.getMinutes();
				// An end minute off a ten mark is rounded down to that mark, so 45 gives 40. A minute
				// already on a mark, such as 40, stays.
				if (endMinutes % 10 != 0) {
					endMinutes = endMinutes / 10 * 10;
				}
				for (int j = startMinutes; j <= endMinutes; j += 10) {
					minsList.get(i).add(j == 0 ? "00" : j + "");
				}
			} else if (i == 0) {
				for (int j = dateStart.getMinutes(); j < 60; j += 10) {
					minsList.get(i).add(j == 0 ? "00" : j + "");
				}
			} else if (i == endTime.getHours() - dateStart.getHours()) {
				endMinutes = endTime.getMinutes();
				if (endMinutes % 10 != 0) {
					endMinutes = endMinutes / 10 * 10;
				}
				for (int j = 0; j <= endMinutes; j += 10) {
					minsList.get(i).add(j == 0 ? "00" : j + "");
				}
			} else {
				for (int j = 0; j < 60; j += 10) {
					minsList.get(i).add(j == 0 ? "00" : j + "");
				}
			}
		}
	}

	/**
	 * Rounds a time up to the next ten-minute mark in the default time zone and drops seconds and
	 * milliseconds. Example: 14:33:27.500 gives minute 40, so 27 s and 33 min are removed, 40 min
	 * are added and the result is 14:40:00.000. 14:30:15 stays at minute 30 and gives 14:30:00,
	 * and 14:55 gives 15:00.
	 */
	private long getMinTenPlusTime(long milliseconds) {
		Date date = new Date(milliseconds);
		int second = date.getSeconds();
		int minute = date.getMinutes();
		if (minute % 10 != 0) {
			minute = (minute / 10 + 1) * 10;
		}
		return (milliseconds - second * 1000 - date.getMinutes() * 60 * 1000 + minute * 60 * 1000) / 1000 * 1000;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// resultCode is not checked; each case acts only on the extras actually present in the
		// returned intent.
		switch (requestCode) {
			case SELECT_ADDRESS_SUCCESS:
				if (intent != null && intent.hasExtra("address")) {
					address = (Address) intent.getSerializableExtra("address");
					String sTag = address.getTagName();
					if (!TextUtils.isEmpty(sTag)) {
						tvAddressTag.setText(sTag);
						tvAddressTag.setVisibility(View.VISIBLE);
					} else {
						tvAddressTag.setVisibility(View.GONE);
					}
					tvDefaultAddress.setVisibility(address.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
					rlSelectReceivingAddress.setVisibility(View.GONE);
					llAddress.setVisibility(View.VISIBLE);
					tvName.setText(address.getName());
					tvPhone.setText(address.getPhone());
					// This local buildingName hides the field of the same name; the vehicle pickup
					// building stays as it was. The text set on tvAddressName fires the watcher
					// and rechecks the button.
					String buildingName = address.getBuildingName();
					String street = address.getStreet();
					String addressName = address.getAddressName();
					tvAddressName.setText(buildingName + street + addressName);
					llAddress.measure(0, 0);
				}
				// A deletion flag is checked after the address extra, so when both are present the
				// address is cleared.
				if (intent != null && intent.hasExtra("address_delete") && intent.getBooleanExtra("address_delete", false)) {
					llAddress.setVisibility(View.GONE);
					rlSelectReceivingAddress.setVisibility(View.VISIBLE);
					address = null;
					tvAddressName.setText("");
				}
				if (intent != null && intent.hasExtra("address_list")) {
					List<Address> list = (List<Address>) intent.getSerializableExtra("address_list");
					context.checkAddressDeleted(list);
				}
				break;
			case SELECT_BUILDING:
				// The picked building name and id replace the current ones. The detail field is
				// shown only for 其他, and it is filled from the returned carAddressDescri only when
				// the pick came from history.
				if (intent != null && intent.hasExtra("building_info")) {
					String info = intent.getStringExtra("building_info");
					String id = intent.getStringExtra("buildId");
					buildingName = info;
					buildId = id;
					tvAddressAdd2.setText(info);
					tvAddressAdd2.setTextColor(getResources().getColor(R.color.black_gray_category));
					etAddressDetail2.setVisibility("其他".equals(tvAddressAdd2.getText().toString()) ? View.VISIBLE : View.GONE);
					if ("其他".equals(tvAddressAdd2.getText().toString())) {
						if (intent.getBooleanExtra("isHistory", false)) {
							etAddressDetail2.setText(intent.getStringExtra("carAddressDescri"));
						}
					}
				}
				break;
		}
	}

	/**
	 * Clears the selected address when its id is not in the given list. Ids are compared as
	 * strings; a null list counts as deleted. Example: a selected id 7 and list ids 3 and 9 give
	 * isDelete true, and the address card is hidden.
	 */
	public void checkAddressDeleted(List<Address> list) {
		if (address == null) {
			return;
		}
		boolean isDelete = true;
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if ((list.get(i).getAddressId() + "").equals(address.getAddressId() + "")) {
					isDelete = false;
					break;
				}
			}
		}
		if (isDelete) {
			llAddress.setVisibility(View.GONE);
			rlSelectReceivingAddress.setVisibility(View.VISIBLE);
			address = null;
			tvAddressName.setText("");
		}
	}

	@Override
	public void onDismiss() {
		// params is the one cached when the time picker was opened; this listener is attached only
		// to that picker.
		params.alpha = 1f;
		context.getWindow().setAttributes(params);
	}

	@Override
	public void onOptionsSelect(int options1, int option2, int options3) {
		// The label change fires the text watcher and so rechecks the button. The hour and minute
		// are added to serviceDate as offsets: "15" and "20" add 54,000,000 + 1,200,000 =
		// 55,200,000 ms.
		tvTimeHint.setText(hoursList.get(options1) + ":" + minsList.get(options1).get(option2));
		tvTimeHint.setTextColor(Color.parseColor("#535353"));
		timeSelected = serviceDate + (Integer.valueOf(hoursList.get(options1)) * 3600 * 1000) + (Integer.valueOf
				(minsList.get(options1).get(option2)) * 60 * 1000);
	}

	@Override
	public void result(String jsonString, boolean isSuccess, int type) {
		super.result(jsonString, isSuccess, type);
		Bundle bundle;
		String msg;
		// Responses are told apart by type. Only the first service entry is used; an empty list
		// shows the out-of-service banner. The history request is sent after setServiceData, so
		// the fuel radio buttons exist before setHistoryData tries to check them.
		if (type == HttpStaticApi.SERVICE_LIST) {
			bundle = ParserUtil.parserServiceList(jsonString);
			if (isSuccess) {
				ArrayList<ServiceListBean> list = (ArrayList<ServiceListBean>) bundle.getSerializable("data");
				if (list == null || list.size() == 0) {
					rl_out_service.setVisibility(View.VISIBLE);
				} else {
					serviceListBean = list.get(0);
					setServiceData();
					if (UserInfoUtil.init(context).getIsLogin(context)) {
						String token = UserInfoUtil.init(context).getUserInfo().getUsertoken();
						RequestMethod.historyOrderInfo(context, this, userId, token, "2");
					}
				}
			} else {
				msg = bundle.getString("message");
				ToastUtil.makeShortText(context, msg);
			}
		} else if (type == HttpStaticApi.CAR_HISTORY_ORDER_INFO) {
			bundle = ParserUtil.parserHistoryOrderInfo(jsonString);
			if (isSuccess) {
				carHistoryOrderBean = (CarHistoryOrderBean) bundle.getSerializable("data");
				if (carHistoryOrderBean != null) {
					setHistoryData(carHistoryOrderBean);
				}
			} else {
				msg = bundle.getString("message");
				ToastUtil.makeShortText(context, msg);
			}
		}
	}

	private void setServiceData() {
		tvServicePhone.setText(serviceListBean.getTelephone());
		HtmlFormat.loadDataIntoWebView(webView, HttpUrlConfig.BASE_IMG_URL, serviceListBean.getServicerExplain());
		ivSpread.setVisibility("".equals(serviceListBean.getServicerExplain()) ? View.GONE : View.VISIBLE);
		tvServicePrice.setText(serviceListBean.getServiceMoney() + "元 / 次");
		// Times from the service entry are seconds and are scaled to milliseconds; the lead time
		// is minutes. Outside the window the banner is shown at once, using the same test as the
		// picker with the comparisons reversed.
		timeStart = serviceListBean.getServiceStarTime() * 1000L;
		timeEnd = serviceListBean.getServiceEndTime() * 1000L;
		timePrepare = serviceListBean.getAdvanceReservationTime() * 60 * 1000;
		serviceDate = serviceListBean.getServiceDate() * 1000L;
		if (timeStart == 0
				|| (getMinTenPlusTime(new Date().getTime()) + timePrepare > timeEnd)
				|| new Date().getTime() + timePrepare < timeStart) {
			rl_out_service.setVisibility(View.VISIBLE);
		}
		if (serviceListBean.getGasolineNum() != null) {
			// Choices arrive as one string joined by "#". For example "92#95" becomes two buttons,
			// 92 and 95; split also drops trailing empty parts, so "92#95#" still gives two.
			String[] gasNum = serviceListBean.getGasolineNum().split("#");
			for (int i = 0; i < gasNum.length; i++) {
				RadioButton button = new RadioButton(context);
				button.setButtonDrawable(R.drawable.rb_assistatnt_gas_selector);
				button.setPadding(10, 0, 10, 0);
				button.setText(gasNum[i]);
				rgGasNumber.addView(button);
			}
		}

		if (serviceListBean.getGasStation() != null) {
			String[] stations = serviceListBean.getGasStation().split("#");
			for (int i = 0; i < stations.length; i++) {
				RadioButton button = new RadioButton(context);
				button.setButtonDrawable(R.drawable.rb_assistatnt_gas_selector);
				button.setPadding(10, 0, 10, 0);
				button.setText(stations[i]);
				rgGasStation.addView(button);
			}
		}
		// The listeners are attached after the buttons are added. Each stores the checked button's
		// text as the chosen value and rechecks the submit button.
		rgGasNumber.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rbTemp = (RadioButton) context.findViewById(rgGasNumber.getCheckedRadioButtonId());
				gasPetrol = rbTemp.getText().toString();
				checkButtonEnable();
			}
		});
		rgGasStation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rbTemp = (RadioButton) context.findViewById(rgGasStation.getCheckedRadioButtonId());
				gasStation = rbTemp.getText().toString();
				checkButtonEnable();
			}
		});
	}

	private void setHistoryData(CarHistoryOrderBean carHistoryOrderBean) {
		etAssistantCarInfo.setText(carHistoryOrderBean.getCarColorAndNum());
		// An address id of 0 means the last order has no key address. Otherwise an Address is
		// built from the order's receiver fields, and only addressName is shown, with no building
		// or street.
		if (carHistoryOrderBean.getAddressId() != 0) {
			address = new Address();
			address.setAddressId(carHistoryOrderBean.getAddressId());
			address.setAddressName(carHistoryOrderBean.getReceiverAddress());
			address.setName(carHistoryOrderBean.getReceiverName());
			address.setPhone(carHistoryOrderBean.getReceiverPhone());
			address.setTagName(carHistoryOrderBean.getTagName());
			String sTag = address.getTagName();
			if (!TextUtils.isEmpty(sTag)) {
				tvAddressTag.setText(sTag);
				tvAddressTag.setVisibility(View.VISIBLE);
			} else {
				tvAddressTag.setVisibility(View.GONE);
			}
			tvDefaultAddress.setVisibility(address.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
			rlSelectReceivingAddress.setVisibility(View.GONE);
			llAddress.setVisibility(View.VISIBLE);
			tvName.setText(address.getName());
			tvPhone.setText(address.getPhone());
			String addressName = address.getAddressName();
			tvAddressName.setText(addressName + "");
			llAddress.measure(0, 0);
		}
		etAssistantCarInfo.setText(carHistoryOrderBean.getCarColorAndNum());
		// Only the first history building is prefilled; its detail text is set even when the
		// detail field stays hidden.
		if (carHistoryOrderBean.getBuildingList() == null || carHistoryOrderBean.getBuildingList().size() == 0) {
		} else {
			buildId = carHistoryOrderBean.getBuildingList().get(0).getInfoId() + "";
			buildingName = carHistoryOrderBean.getBuildingList().get(0).getInfoContent();
			tvAddressAdd2.setText(carHistoryOrderBean.getBuildingList().get(0).getInfoContent());
			tvAddressAdd2.setTextColor(getResources().getColor(R.color.black_gray_category));
			etAddressDetail2.setVisibility("其他".equals(tvAddressAdd2.getText().toString()) ? View.VISIBLE : View.GONE);
			etAddressDetail2.setText(carHistoryOrderBean.getBuildingList().get(0).getCarAddressDescri());
		}

		etRemarks.setText(carHistoryOrderBean.getRemarks().equals("无") ? "" : carHistoryOrderBean.getRemarks());

		// The fuel number and station are matched to the new radio buttons by text. Checking one
		// fires the group listener, which sets gasPetrol or gasStation. A value with no matching
		// button leaves the choice empty.
		for (int i = 0; i < rgGasNumber.getChildCount(); i++) {
			RadioButton rb = (RadioButton) rgGasNumber.getChildAt(i);
			if (rb.getText().toString().equals(carHistoryOrderBean.getPetrolNo())) {
				rb.setChecked(true);
				break;
			}
		}
		for (int i = 0; i < rgGasStation.getChildCount(); i++) {
			RadioButton rb = (RadioButton) rgGasStation.getChildAt(i);
			if (rb.getText().toString().equals(carHistoryOrderBean.getGasStation())) {
				rb.setChecked(true);
				break;
			}
		}
		// The invoice values are set before the payment radio is checked, because that check fires
		// the payment listener, which reads invoiceTitle and may reset isInvoice.
		isInvoice = carHistoryOrderBean.getIsInvoice();
		invoiceTitleType = carHistoryOrderBean.getInvoiceTitleType();
		invoiceTitle = carHistoryOrderBean.getInvoiceTitle();
		taxNo = carHistoryOrderBean.getTaxNo();
		petrolCostWay = carHistoryOrderBean.getPetrolCostWay();
		if (petrolCostWay == 0) {
			rbPayCash.setChecked(true);
		} else {
			rbPayCard.setChecked(true);
		}
		if (isInvoice == 1) {
			tvReceipt.setText(invoiceTitle);
		}
	}

	/**
	 * The same conditions as submit, without the stale-slot check and the toasts. The first
	 * failing one disables the button, and all must pass to enable it.
	 */
	private void checkButtonEnable() {
		if ((getMinTenPlusTime(new Date().getTime()) + timePrepare <= timeEnd
				&& new Date().getTime() + timePrepare >= timeStart)) {
		} else {
			btnSubmit.setEnabled(false);
			return;
		}
		if (tvTimeHint.getText().toString().equals("请选择服务时间")) {
			btnSubmit.setEnabled(false);
			return;
		}
		if (Utils.isEmpty(gasPetrol)) {
			btnSubmit.setEnabled(false);
			return;
		}
		if (Utils.isEmpty(gasStation)) {
			btnSubmit.setEnabled(false);
			return;
		}
		if (Utils.isEmpty(etAssistantCarInfo.getText().toString())) {//车牌号
			btnSubmit.setEnabled(false);
			return;

		}
		if (address == null) {
			btnSubmit.setEnabled(false);
			return;
		}
		if (buildingName == null) {
			btnSubmit.setEnabled(false);
			return;
		}
		if (buildingName.equals("其他")) {
			if (etAddressDetail2.getText().toString().equals("")) {
				btnSubmit.setEnabled(false);
				return;
			}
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
		checkButtonEnable();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * Returns true as soon as any one of time, fuel number, station, plate, key address, building
	 * or agreement is set. Remarks, the detail address and invoice choices are not considered.
	 */
	public boolean hasContentInput() {
		boolean isTrue = false;
		if (!tvTimeHint.getText().toString().equals("请选择服务时间")) {
			isTrue = true;
		}
		if (!Utils.isEmpty(gasPetrol)) {
			isTrue = true;
		}

		if (!Utils.isEmpty(gasStation)) {
			isTrue = true;
		}
		if (!Utils.isEmpty(etAssistantCarInfo.getText().toString())) {//车牌号
			isTrue = true;
		}
		if (address != null) {
			isTrue = true;
		}
		if (buildingName != null) {
			isTrue = true;
		}
		if (cbAgreement.isChecked()) {
			isTrue = true;
		}
		return isTrue;
	}

	private void showAnimation() {
		ValueAnimator valueAnimator;
		ObjectAnimator animator;
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webviewContainer.getLayoutParams();
		// measure(0, 0) passes UNSPECIFIED specs, so getMeasuredHeight gives the web view's full
		// content height, which is the target when expanding.
		webView.measure(0, 0);
		// Collapsing animates the container from its current height to 100 dp, and expanding
		// animates it to the content height. The arrow turns from 180 back to 360 or from 360 to
		// 180. Each animation step writes the height and requests layout.
		if (isExpand) {
			valueAnimator = ValueAnimator.ofInt(layoutParams.height, DisplayUtil.dip2px(context, 100
			)).setDuration(300);
			animator = ObjectAnimator.ofFloat(ivSpread, "rotation", 180f, 360f).setDuration(300);
		} else {
			valueAnimator = ValueAnimator.ofInt(layoutParams.height, webView.getMeasuredHeight()).setDuration(300);
			animator = ObjectAnimator.ofFloat(ivSpread, "rotation", 360f, 180f).setDuration(300);
		}
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int h = (int) animation.getAnimatedValue();
				webviewContainer.getLayoutParams().height = h;
				webviewContainer.requestLayout();
			}
		});
		animator.setInterpolator(new BounceInterpolator());
		valueAnimator.start();
		animator.start();
		// The flag flips when the animation starts, so a second tap during the animation reverses
		// from the container's current height.
		isExpand = !isExpand;
	}

	@Override
	public void onSure(CarHistoryOrderBean carHistoryOrderBean) {
		// Only the invoice values change here; petrolCostWay and the payment radio stay as they
		// are.
		isInvoice = carHistoryOrderBean.getIsInvoice();
		invoiceTitleType = carHistoryOrderBean.getInvoiceTitleType();
		invoiceTitle = carHistoryOrderBean.getInvoiceTitle();
		taxNo = carHistoryOrderBean.getTaxNo();
		if (isInvoice == 1) {
			tvReceipt.setText(invoiceTitle);
		} else {
			tvReceipt.setText("不需要发票");
		}


		// With no history order, a new bean is created to hold the invoice choice, so later
		// receipt popups open with it.
		if (this.carHistoryOrderBean == null) {
			this.carHistoryOrderBean = new CarHistoryOrderBean();
		}
		this.carHistoryOrderBean.setIsInvoice(isInvoice);
		this.carHistoryOrderBean.setInvoiceTitleType(invoiceTitleType);
		this.carHistoryOrderBean.setInvoiceTitle(invoiceTitle);
		this.carHistoryOrderBean.setTaxNo(taxNo);
	}
}

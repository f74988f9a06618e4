/*
 * Shows one housing order's details: it reads the order number from the launching intent, asks the
 * server for that order, and fills the screen when the reply arrives. onCreate keeps a fixed
 * order: it binds the views first so the title bar listener can be set, then reads the order
 * number, then sends the request with the stored user id and token. The reply comes back through
 * result, which parses it and either passes the order to fillData or shows the server message as a
 * toast. fillData uses the order status to choose which of the verification-code and
 * rejection-reason rows are visible.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.RentalOrderBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

public class HousingOrderDetailActivity extends BaseActivity{
	/**
	 * Intent extra key for the order number to load.
	 */
	public static final String ORDER_NO = "orderNo";	
	@BindView(R.id.title_bar) TitleBar titleBar;
	@BindView(R.id.tv_order_number) TextView tvOrderNumber;
	@BindView(R.id.tv_order_status) TextView tvOrderStatus;
	@BindView(R.id.line_code) View lineCode;
	@BindView(R.id.layout_code) LinearLayout layoutCode;
	@BindView(R.id.line_reason) View lineReason;
	@BindView(R.id.tv_reason) TextView tvReason;
	@BindView(R.id.tv_house_name) TextView tvHouseName;
	@BindView(R.id.tv_house_desc) TextView tvHouseDesc;
	@BindView(R.id.tv_house_number) TextView tvHouseNumber;
	@BindView(R.id.tv_apply_name) TextView tvApplyName;
	@BindView(R.id.tv_apply_phone) TextView tvApplyPhone;
	@BindView(R.id.tv_sale_corp_name) TextView tvSaleCorpName;
	@BindView(R.id.tv_verification_code) TextView tvVerificationCode;
	@BindView(R.id.tv_area) TextView tv_area;
	@BindView(R.id.tv_price) TextView tv_price;
	@BindView(R.id.layout_reason) RelativeLayout layoutReason;
	/**
	 * Status of the last order filled in, set in fillData.
	 */
	private int type = 0;
	/**
	 * Stays empty when the intent carries no order-number extra.
	 */
	private String orderNo = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_housing_order_detail);
		ButterKnife.bind(this);
        setListner();
        getIntentData();
        getData();
	}
	private void getData() {
		UserInfoBean bean = UserInfoUtil.init(this).getUserInfo();
		String uid = bean.getUid();
		String token = bean.getUsertoken();
		// The wait dialog is closed in result, which receives this request's reply under the
		// HOUSE_ORDER_DETAIL code.
		showWaitDialog();
		RequestMethod.houseOrderDetail(this,this, uid,token, orderNo);
	}
	/**
	 * 填充数据
	 */
	private void fillData(RentalOrderBean bean){
		tvOrderNumber.setText(bean.getOrderNo());
		// Status 1 shows fixed text meaning "to be used" instead of the server's status
		// description.
		tvOrderStatus.setText(bean.getStatus() == 1?"待使用":bean.getStatusDesc());
	    type = bean.getStatus();
			// Status 1 and 2 show the code row and its divider with the verification code. Status
			// 4 shows the reason row and its divider with the rejection reason. Status 0 and 3
			// hide both. Any other value leaves the visibility unchanged.
			switch (type) {
				case 0:
					layoutCode.setVisibility(View.GONE);
					layoutReason.setVisibility(View.GONE);
					lineCode.setVisibility(View.GONE);
					lineReason.setVisibility(View.GONE);
					break;
				case 1:
					layoutCode.setVisibility(View.VISIBLE);
					layoutReason.setVisibility(View.GONE);
					lineCode.setVisibility(View.VISIBLE);
					lineReason.setVisibility(View.GONE);
					tvVerificationCode.setText( bean.getVerificationCode());//核销码
					break;
				case 2:
					layoutCode.setVisibility(View.VISIBLE);
					layoutReason.setVisibility(View.GONE);
					lineCode.setVisibility(View.VISIBLE);
					lineReason.setVisibility(View.GONE);
					tvVerificationCode.setText( bean.getVerificationCode());//核销码
					break;
				case 3:
					layoutCode.setVisibility(View.GONE);
					layoutReason.setVisibility(View.GONE);
					lineCode.setVisibility(View.GONE);
					lineReason.setVisibility(View.GONE);
					break;
				case 4:
					layoutCode.setVisibility(View.GONE);
					layoutReason.setVisibility(View.VISIBLE);
					lineCode.setVisibility(View.GONE);
					lineReason.setVisibility(View.VISIBLE);
					tvReason.setText( bean.getNotPassReason());//未通过原因
					break;
		}
		tvHouseName.setText( bean.getHouseName());//房源名称
		tvHouseDesc.setText( bean.getSpecsContent());//房型
		// An empty room-type text hides both the type and its quantity, so a count like "x2" never
		// appears without its type.
		if(bean.getSpecsContent().equals("")){
			tvHouseDesc.setVisibility(View.GONE);
			tvHouseNumber.setVisibility(View.GONE);
		}else{
			tvHouseDesc.setVisibility(View.VISIBLE);
			tvHouseNumber.setVisibility(View.VISIBLE);
		}
		tvHouseNumber.setText( "x"+ bean.getSpecsCount());//数量
		tvApplyName.setText( bean.getOrderName());//姓名
		tvApplyPhone.setText( bean.getOrderPhone());//电话
		tv_area.setText(bean.getIntentionalArea());//area
		tv_price.setText(bean.getIntentionalPrice());//price
		tvSaleCorpName.setText( bean.getOrderCompany());//公司
	}
	
	private void getIntentData(){
		Intent intent = getIntent();
		if(intent.hasExtra(ORDER_NO)){
			orderNo = intent.getStringExtra(ORDER_NO);
		}
	}
	protected void setListner() {
		titleBar.setTopBarClickListener(this);
	}
	@Override
	public void result(String result, boolean success, int code) {
		super.result(result, success, code);
		// Dismissed before the code check, so a reply to any request closes the dialog.
		dismissWaitDialog();
		Bundle bundle;
		// 18012: 房源订单详情请求
		if(code == HttpStaticApi.HOUSE_ORDER_DETAIL){
			bundle = ParserUtil.parserHouseOrderDetail(result);
			if(success){
				// A null order in a successful reply leaves the screen unfilled.
				RentalOrderBean bean =  (RentalOrderBean) bundle.getSerializable("data");
				if(bean !=null){
					fillData(bean);
				}
			}else{
				ToastUtil.makeShortText(HousingOrderDetailActivity.this, bundle.getString("message"));
			}
		}
	}
}

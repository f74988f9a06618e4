/*
 * Shows the payment-success screen for car orders, with one button that opens the order list and
 * one that returns home. The intent supplies the earned points and titleType, which fill the
 * points row and the order-status label in the same way as the general success screen. No title
 * text or title-bar listener is set up, and the back key gets the default handling.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

/**
 * 汽车支付成功页面
 */
public class ActivityPaySuccessCar extends BaseActivity implements
		View.OnClickListener {

	private TitleBar titleBar;
	private TextView order_list_tv;
	private TextView home_tv;
	private TextView tv_integral;
	private LinearLayout ll_integral;
	private String payOrderIntegral;
	private TextView tv_order_type;
	private String orderType;
	private final static int REQUEST_ORDER = 1;
	private String titleType;
	private String activityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_success_car);
		init();
		setListener();
	}

	/**
	 * 初始化
	 */
	private void init() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		order_list_tv = (TextView) findViewById(R.id.order_list_tv);
		home_tv = (TextView) findViewById(R.id.home_tv);
		tv_integral = (TextView) findViewById(R.id.tv_integral);
		tv_order_type = (TextView) findViewById(R.id.tv_order_type);
		ll_integral = (LinearLayout) findViewById(R.id.ll_integral);
		payOrderIntegral = getIntent().getStringExtra("payOrderIntegral");
		titleType = getIntent().getStringExtra("titleType");
		if (getIntent().hasExtra("activityId")) {
			activityId = getIntent().getStringExtra("activityId");
		}
		// Points are shown only when present; "0" or "0.0" hides the row. The status label is set
		// only inside this block.
		if (payOrderIntegral != null && !payOrderIntegral.equals("")) {
			tv_integral.setText(payOrderIntegral);
			if (payOrderIntegral.equals("0") || payOrderIntegral.equals("0.0")) {
				ll_integral.setVisibility(View.GONE);
			}
			// The titleType extra must be present whenever points are, because equals is called on
			// it without a null check.
			if (titleType.equals("6")) {
				orderType = "活动结束";
			} else {
				orderType = "订单完成";
			}
			tv_order_type.setText(orderType);
		}
	}

	/**
	 * 添加监听器
	 */
	private void setListener() {
		// Only these two views get listeners; the title bar is not wired here.
		order_list_tv.setOnClickListener(this);
		home_tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_list_tv:
			// 跳转至我的订单
			Intent intent = new Intent(this, MyOrderActivityNew.class);
			startActivity(intent);
			break;
		case R.id.home_tv:
			// 返回首页
			MyApplication.finishActivityListToHome();
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		// Every exit, including the default back key, passes through here and reports RESULT_OK.
		setResult(RESULT_OK);
		super.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key event passes straight through, so back uses the default handling, which closes
		// this screen.
		return super.onKeyDown(keyCode, event);
	}
}

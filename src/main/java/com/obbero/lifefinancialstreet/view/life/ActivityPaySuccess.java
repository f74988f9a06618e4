/*
 * Shows the payment-success screen using the title, earned points, titleType and an optional
 * activityId from the intent. A titleType of "6" switches the screen into activity mode: the
 * status reads as an ended activity and the link returns to that activity's detail screen. Any
 * other value links to the order list instead. Both the title bar's back button and the back key
 * send the user home through MyApplication, and every finish reports RESULT_OK.
 */
package com.obbero.lifefinancialstreet.view.life;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.circle.ActivityActivitysDetail;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

/**
 * 支付成功页面
 */
public class ActivityPaySuccess extends BaseActivity implements View.OnClickListener{

	private TitleBar titleBar;
	private TextView order_detail_tv;
	private String title;
	private TextView tv_integral;
	private LinearLayout ll_integral;
	private String payOrderIntegral;
	private TextView tv_order_type;
	private String orderType;
	private final static  int REQUEST_ORDER = 1;
	private String titleType;
	private String activityId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_success);
		init();
		setListener();
	}

	/**
	 * 初始化
	 */
	private void init(){
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		order_detail_tv = (TextView) findViewById(R.id.order_detail_tv);
		tv_integral = (TextView) findViewById(R.id.tv_integral);
		tv_order_type = (TextView) findViewById(R.id.tv_order_type);
		ll_integral = (LinearLayout) findViewById(R.id.ll_integral);
		title = getIntent().getStringExtra("title");
		payOrderIntegral = getIntent().getStringExtra("payOrderIntegral");
		titleType = getIntent().getStringExtra("titleType");
		if(getIntent().hasExtra("activityId")){
			activityId = getIntent().getStringExtra("activityId");
		}
		// The points row and the order-type label are updated only when points text is present; a
		// value of "0" or "0.0" hides the points row entirely.
		if (payOrderIntegral != null && !payOrderIntegral.equals("")) {
			tv_integral.setText(payOrderIntegral);
			if(payOrderIntegral.equals("0") || payOrderIntegral.equals("0.0")){
				ll_integral.setVisibility(View.GONE);
			}
			// The titleType extra is required here and in onClick, because equals is called on it
			// directly.
			if(titleType.equals("6")){
				orderType = "活动结束";
			}else{
				orderType = "订单完成";
			}
			tv_order_type.setText(orderType);
		}
		if(titleType.equals("6")){
			order_detail_tv.setText("点击返回活动详情");
		}
	}
	
	/**
	 * 添加监听器
	 */
	private void setListener(){
		order_detail_tv.setOnClickListener(this);
		titleBar.setTopBarClickListener(this);
		titleBar.setTitle_text(title);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_detail_tv:
			if(titleType.equals("6")){
				// With no activity id, a tap in activity mode does nothing.
				if(!TextUtils.isEmpty(activityId)){
					Intent intent = new Intent(this, ActivityActivitysDetail.class);
					// CLEAR_TOP brings an existing detail screen in the task forward and closes
					// the screens above it, instead of stacking a new copy.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("newsId", activityId);
					intent.putExtra("isOperation", true);
					startActivity(intent);
				}
			}else{
				//跳转至我的订单
				Intent intent = new Intent(this, MyOrderActivityNew.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void finish() {
		// RESULT_OK is set on every path that finishes this screen, so a caller waiting for a
		// result always sees success.
		setResult(RESULT_OK);
		super.finish();
	}
	@Override
	public void leftClick() {
		MyApplication.finishActivityListToHome();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// After going home, the key event still goes to the default handling.
		if(keyCode ==KeyEvent.KEYCODE_BACK){
			MyApplication.finishActivityListToHome();
		}
		return super.onKeyDown(keyCode, event);
	}
}

/*
 * Brings a "help me buy" order to its confirmation screen for subclasses: answerOrder sets the
 * replies for pay channels, coupons and the saved order, openConfirmation logs in and starts the
 * screen, and payPopup taps pay and returns the channel popup. answerOrder must come before
 * openConfirmation, because the screen requests the channels as it opens.
 */
package com.obbero.lifefinancialstreet.view.life;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.PopupWindow;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.bean.Address;
import com.obbero.lifefinancialstreet.bean.OrderAssistantBean;


/**
 * An assistant order ("help me buy", service type 3) at its confirmation, as FragmentAssistantBuy
 * hands it on, with the stand-in answering the channels, coupons and the saved order.
 */
public abstract class AssistantOrderSupport extends LifeTestSupport {

	/**
	 * The given amount goes into both actualCost and totalCost, so a test picks the amount it
	 * expects on the screen.
	 */
	protected void answerOrder(String actualCost) {
		server.answer("api/pay/getChannels.json", "{\"code\":1,\"data\":{\"payAlipay\":true,\"payWechat\":true,"
				+ "\"alipayAccountId\":3,\"wechatAccountId\":4}}");
		server.answer("api/conpon/findIsAvailableCouponNew.json", "{\"code\":1,\"data\":{\"commonCoup\":[],\"couponResultList\":[]}}");
		server.answer("api/orderNew/serviceOrder.json", "{\"code\":0,\"result\":{\"orderId\":\"A1\",\"actualCost\":\"" + actualCost
				+ "\",\"totalCost\":\"" + actualCost + "\",\"payOrderIntegral\":\"15\",\"titleType\":\"13\"}}");
	}

	protected ActivitySureOrderAssistant openConfirmation() throws Exception {
		// The logged-in userId "7" and the bean's own userId "88" are separate values.
		logIn();
		OrderAssistantBean bean = new OrderAssistantBean();
		bean.setUserId("88");
		bean.setServiceId("s3");
		bean.setAddressId("21");
		bean.setServiceType("3");
		bean.setRemarks("无");
		bean.setCorpName("星巴克");
		bean.setCorpAddress("金融大街2号");
		bean.setProductDescri("两杯咖啡");
		bean.setReserveServiceTime("立即服务");
		Address address = new Address();
		address.setAddressId(21);
		address.setName("张三");
		// The bean and the address are passed as Intent extras, with a price of "15".
		ActivitySureOrderAssistant confirm = start(ActivitySureOrderAssistant.class, new Intent(app, ActivitySureOrderAssistant.class)
				.putExtra("bean", bean).putExtra("address", address).putExtra("price", "15"));
		// The channel request being recorded shows the screen has started its loading.
		assertNotNull(idleUntil(() -> first("api/pay/getChannels.json"), 5000));
		// The supplier never returns a value, so this always pumps the looper for the full 300 ms
		// and lets pending replies arrive.
		idleUntil(() -> null, 300);
		return confirm;
	}

	/** Taps "pay": the order is saved and the channel popup comes up. */
	protected PopupWindow payPopup(ActivitySureOrderAssistant confirm) throws Exception {
		// Tapping pay first saves the order; the popup only opens after that.
		StartApp.tap(confirm.findViewById(R.id.tv_pay));
		assertNotNull(idleUntil(() -> first("api/orderNew/serviceOrder.json"), 5000));
		// This returns null if no popup shows within 5 seconds.
		return idleUntil(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 5000);
	}
}

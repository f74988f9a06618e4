/*
 * Checks how WXPayEntryActivity routes WeChat's pay result. Each test fills WxConstant with the
 * pending order (id A1, account 4, a title type and integral 15), starts the entry activity and
 * feeds it a PayResp. On ERR_OK, title type 1 queries the order and opens the success page, 11
 * opens the car success page, and 0 toasts and finishes. A failure or a cancel toasts and opens
 * the order list, on toPay or toClose.
 */
package com.obbero.lifefinancialstreet.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.view.life.ActivityPaySuccess;
import com.obbero.lifefinancialstreet.view.life.ActivityPaySuccessCar;
import com.obbero.lifefinancialstreet.view.life.LifeTestSupport;
import com.obbero.lifefinancialstreet.view.life.MyOrderActivityNew;
import com.obbero.lifefinancialstreet.view.pay.WxConstant;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WeChat hands the pay result to WXPayEntryActivity; 0, -1 and -2 each land where the code sends them. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest extends LifeTestSupport {

	/** The payment PayManager left pending, then WeChat starting the entry activity and handing it its result. */
	private WXPayEntryActivity result(String titleType, int errCode) {
		// The WxConstant fields are static and so outlive a test. Each run therefore sets all four
		// before the activity reads them.
		logIn();
		WxConstant.ORDERID = "A1";
		WxConstant.ACCOUNTID = "4";
		WxConstant.TITLETYPE = titleType;
		WxConstant.PAYORDERINTEGRAL = "15";
		WXPayEntryActivity entry = start(WXPayEntryActivity.class, new Intent(app, WXPayEntryActivity.class));
		PayResp resp = new PayResp();
		resp.errCode = errCode;
		// onResp is called directly, as the handler that receives WeChat's result would be.
		entry.onResp(resp);
		return entry;
	}

	@Test
	public void aPaidResultIsQueriedAndShowsTheSuccessPage() throws Exception {
		server.answer("api/pay/wechat/query.json", "{\"code\":1}");
		WXPayEntryActivity entry = result("1", BaseResp.ErrCode.ERR_OK);
		Intent success = started(entry, ActivityPaySuccess.class);
		// PAYORDERINTEGRAL must be passed on as payOrderIntegral.
		assertEquals("15", success.getStringExtra("payOrderIntegral"));
		// The query is awaited, since it can arrive after the page has started. It must send
		// ORDERID as outTradeNo and ACCOUNTID as accountId.
		BackendServer.Recorded query = idleUntil(() -> first("api/pay/wechat/query.json"), 5000);
		assertEquals("A1", query.params.get("outTradeNo"));
		assertEquals("4", query.params.get("accountId"));
	}

	@Test
	public void aPaidCarServiceShowsTheCarSuccessPage() throws Exception {
		WXPayEntryActivity entry = result("11", BaseResp.ErrCode.ERR_OK);
		started(entry, ActivityPaySuccessCar.class);
	}

	@Test
	public void aPaidSignUpSaysSoAndCloses() throws Exception {
		// Title type 0 on success only toasts 报名成功 (signed up) and finishes the activity.
		WXPayEntryActivity entry = result("0", BaseResp.ErrCode.ERR_OK);
		assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
	}

	@Test
	public void aFailedPaymentOpensTheOrdersToPay() throws Exception {
		WXPayEntryActivity entry = result("1", BaseResp.ErrCode.ERR_COMM);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// A failed payment leads to the orders still to pay.
		assertEquals("toPay", started(entry, MyOrderActivityNew.class).getStringExtra("type"));
	}

	@Test
	public void aCancelledServicePaymentOpensTheOrdersToClose() throws Exception {
		// Title type 13 with a user cancel opens the orders on the toClose tab instead.
		WXPayEntryActivity entry = result("13", BaseResp.ErrCode.ERR_USER_CANCEL);
		assertEquals("您已取消支付", ShadowToast.getTextOfLatestToast());
		assertEquals("toClose", started(entry, MyOrderActivityNew.class).getStringExtra("type"));
		assertNotNull(entry);
	}
}

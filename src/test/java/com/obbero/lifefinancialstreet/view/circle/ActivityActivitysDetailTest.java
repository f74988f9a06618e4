/*
 * Drives the activity detail screen against scripted replies: each test answers
 * api/news/detail.json with a join state, opens the screen with newsId 7 and checks the label of
 * join_tv and what a tap on join_layout does. A free sign-up goes through a popup and then a
 * confirmation dialog, and a cancel goes through the dialog alone. A paid sign-up continues to the
 * order confirmation screen and the chain getChannels, activeOrderSave, signatures. Dialogs are
 * confirmed by finding the 确定 button in the latest dialog's view tree.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.obbero.lifefinancialstreet.StartApp.tap;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An activity's sign-up button follows its state; signing up and cancelling reach the server. */
@RunWith(RobolectricTestRunner.class)
public class ActivityActivitysDetailTest extends CircleTestSupport {

	/** The detail screen as the street feed opens it, once the detail came. */
	private ActivityActivitysDetail open(String state) throws Exception {
		// Defaults to a free activity, with activeNeedCost 0 and activeCost 0.
		return open(state, "\"activeNeedCost\":0,\"activeCost\":0");
	}

	private ActivityActivitysDetail open(String state, String cost) throws Exception {
		// Both fragments are spliced in as raw JSON members, so each must be well-formed member
		// text such as "isJoin":0,"isFull":1 with no leading or trailing comma.
		server.answer("api/news/detail.json", "{\"code\":1,\"data\":{\"newsId\":\"7\",\"title\":\"读书会\",\"activeStatus\":1,"
				+ cost + ",\"lfNewsSupports\":[]," + state + "}}");
		ActivityActivitysDetail detail = Robolectric.buildActivity(ActivityActivitysDetail.class,
				new Intent(app, ActivityActivitysDetail.class).putExtra("newsId", "7")).setup().get();
		TextView join = (TextView) detail.findViewById(R.id.join_tv);
		// Waiting for join_tv to get text lets the detail reply be applied before the caller
		// asserts on the label.
		assertNotNull(idleUntil(() -> join.getText().length() > 0 ? true : null, 5000));
		return detail;
	}

	/**
	 * Depth-first search, children in order, for the first Button whose text is 确定; returns null
	 * when the tree holds none.
	 */
	private static Button okOf(View root) {
		if (root instanceof Button && "确定".contentEquals(((Button) root).getText())) {
			return (Button) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				Button found = okOf(((ViewGroup) root).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void confirm() {
		// Call only after an action has shown a dialog; with none shown the latest dialog is null
		// and this throws.
		Dialog dialog = ShadowDialog.getLatestDialog();
		tap(okOf(dialog.getWindow().getDecorView()));
	}

	@Test
	public void aFullActivityCannotBeJoined() throws Exception {
		ActivityActivitysDetail detail = open("\"isJoin\":0,\"isFull\":1");
		assertEquals("已满员", ((TextView) detail.findViewById(R.id.join_tv)).getText().toString());
		// A full activity leaves join_layout unclickable, so the sign-up path cannot start.
		assertFalse(detail.findViewById(R.id.join_layout).isClickable());
	}

	@Test
	public void aFreeActivityIsJoinedAfterTheConfirmation() throws Exception {
		server.answer("api/circle/joinActive.json", "{\"code\":1,\"message\":\"ok\"}");
		ActivityActivitysDetail detail = open("\"isJoin\":0,\"isFull\":0");
		assertEquals("立即报名", ((TextView) detail.findViewById(R.id.join_tv)).getText().toString());
		tap(detail.findViewById(R.id.join_layout));
		PopupWindow pop = shadowOf(app).getLatestPopupWindow();
		// The sign-up popup comes first, and its apply entry leads to the confirmation dialog.
		tap(pop.getContentView().findViewById(R.id.tv_apply));
		confirm();
		// newsId 7 travels as JSON inside the jsonData parameter, not as a parameter of its own.
		assertEquals("7", new JSONObject(sent("api/circle/joinActive.json").params.get("jsonData")).getString("newsId"));
		assertNotNull(idleUntil(() -> toast("报名成功"), 5000));
	}

	@Test
	public void aJoinedActivityCanBeCancelled() throws Exception {
		server.answer("api/circle/cancelJoinActive.json", "{\"code\":1,\"message\":\"ok\"}");
		ActivityActivitysDetail detail = open("\"isJoin\":1,\"isFull\":0");
		assertEquals("取消报名", ((TextView) detail.findViewById(R.id.join_tv)).getText().toString());
		tap(detail.findViewById(R.id.join_layout));
		// A joined activity goes straight to the confirmation dialog, with no popup.
		confirm();
		assertNotNull(sent("api/circle/cancelJoinActive.json"));
		assertNotNull(idleUntil(() -> toast("取消报名"), 5000));
	}

	/** A paid activity is ordered on the confirmation screen and paid with Alipay, whose stand-in answers unpaid (cancelled). */
	@Test
	public void aPaidActivityIsOrderedAndAnUnpaidPaymentIsReported() throws Exception {
		server.answer("api/pay/getChannels.json", "{\"code\":1,\"data\":{\"payAlipay\":true,\"alipayAccountId\":4}}");
		// This reply has code 0 and keeps the order under result; the signatures request that
		// follows still gets orderId o55, so the order screen reads this shape.
		server.answer("api/order/activeOrderSave.json", "{\"code\":0,\"result\":{\"orderId\":\"o55\",\"actualCost\":\"20\"}}");
		server.answer("api/pay/signatures.json", "{\"code\":1,\"data\":\"app_id=1&biz_content=x\"}");
		ActivityActivitysDetail detail = open("\"isJoin\":0,\"isFull\":0", "\"activeNeedCost\":1,\"activeCost\":20");
		assertEquals("报名并支付", ((TextView) detail.findViewById(R.id.join_tv)).getText().toString());
		tap(detail.findViewById(R.id.join_layout));
		tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_apply));
		confirm();
		com.obbero.lifefinancialstreet.view.life.ActivitySureOrderNew order =
				next(detail, com.obbero.lifefinancialstreet.view.life.ActivitySureOrderNew.class);
		assertNotNull(sent("api/pay/getChannels.json"));
		// Lets the channels reply be applied before rl_pay is tapped.
		idleUntil(() -> null, 300);
		tap(order.findViewById(R.id.rl_pay));
		assertNotNull(sent("api/order/activeOrderSave.json").params.get("order"));
		assertEquals("o55", sent("api/pay/signatures.json").params.get("orderId"));
		assertNotNull(idleUntil(() -> toast("您已取消支付"), 8000));
	}
}

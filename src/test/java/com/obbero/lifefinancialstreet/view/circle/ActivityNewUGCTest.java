/*
 * Opens the form for launching a UGC activity from the UGC list and checks its submit path.
 * openForm reaches the form through the create entry. fill types every field, ticks the agreement
 * and hands in one picture, and leaves the registration dates to the caller so the date-order
 * check can be driven. One test sends a complete form and expects the launch request, a success
 * toast and the screen closing. The others expect a toast naming the problem and no launch request
 * at all.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.obbero.lifefinancialstreet.StartApp.tap;

import android.content.Intent;
import android.widget.CheckBox;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.Images;
import com.obbero.lifefinancialstreet.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Launching a UGC activity from the UGC list's "发起活动", with the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class ActivityNewUGCTest extends CircleTestSupport {

	private ActivityNewUGC openForm() throws Exception {
		ActivityUGCMain main = Robolectric.buildActivity(ActivityUGCMain.class, new Intent(app, ActivityUGCMain.class)).setup().get();
		// Tapping the create entry starts the form, and next returns it as ActivityNewUGC.
		tap(main.findViewById(R.id.create_ugc_layout));
		return next(main, ActivityNewUGC.class);
	}

	/**
	 * Fields are filled through type on the content root, so each id must be present in the form's
	 * layout.
	 */
	private void fill(ActivityNewUGC form, String joinStart, String joinEnd) {
		type(form.findViewById(android.R.id.content), R.id.et_act_name, "周末徒步");
		type(form.findViewById(android.R.id.content), R.id.et_registration_start_date, joinStart);
		type(form.findViewById(android.R.id.content), R.id.et_registration_end_date, joinEnd);
		type(form.findViewById(android.R.id.content), R.id.et_act_start_date, "2030-05-10");
		type(form.findViewById(android.R.id.content), R.id.et_act_end_date, "2030-05-10");
		type(form.findViewById(android.R.id.content), R.id.et_act_start_time, "09:00");
		type(form.findViewById(android.R.id.content), R.id.et_act_end_time, "17:00");
		type(form.findViewById(android.R.id.content), R.id.et_act_loc, "西山");
		type(form.findViewById(android.R.id.content), R.id.et_act_participator_num, "30");
		type(form.findViewById(android.R.id.content), R.id.et_act_des, "一起走走");
		type(form.findViewById(android.R.id.content), R.id.et_act_contact_name, "Amy");
		type(form.findViewById(android.R.id.content), R.id.et_act_contact_phone, "13800000001");
		((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
		// This picture's URL is what the launch request later carries as images.
		Images picture = new Images();
		picture.setUrl("news/p1.jpg");
		ArrayList<Images> picked = new ArrayList<>();
		picked.add(picture);
		// as PhotoActivity hands the album's uploaded pictures over
		ActivityNewUGC.activityNewUGC.addImagesArray(picked);
	}

	@Test
	public void aFilledFormIsSentAndTheScreenCloses() throws Exception {
		server.answer("api/ugc/activeLaunch.json", "{\"code\":1,\"message\":\"ok\"}");
		ActivityNewUGC form = openForm();
		fill(form, "2030-05-01", "2030-05-08");
		tap(form.findViewById(R.id.tv_submit));
		BackendServer.Recorded launch = sent("api/ugc/activeLaunch.json");
		assertEquals("周末徒步", launch.params.get("title"));
		assertEquals("2030-05-08", launch.params.get("joinEndDate"));
		// The single picked picture's URL is sent as images, unchanged.
		assertEquals("news/p1.jpg", launch.params.get("images"));
		// No cost was typed in fill, so the activity is sent as free, with isNeedPrice 0.
		assertEquals("0", launch.params.get("isNeedPrice"));
		assertNotNull(idleUntil(() -> toast("提交成功，审核中"), 5000));
		// isFinishing shows the form closed itself after the success reply.
		assertTrue(form.isFinishing());
	}

	@Test
	public void anEmptyFormListsWhatIsMissingAndSendsNothing() throws Exception {
		ActivityNewUGC form = openForm();
		tap(form.findViewById(R.id.tv_submit));
		// With nothing filled, one toast lists every missing item in form order, separated by 、
		// after a fixed heading line.
		assertEquals("请完善信息：\n活动名称、报名时间、活动时间、活动地点、人数上限、活动介绍、活动图片、联系人、联系电话、活动发起须知",
				ShadowToast.getTextOfLatestToast());
		// No launch request was recorded, so the check stops the submit before any call is made.
		assertTrue(server.requests("api/ugc/activeLaunch.json").isEmpty());
	}

	@Test
	public void aPaidActivityNeedsAnAccountAndDatesMustBeInOrder() throws Exception {
		ActivityNewUGC form = openForm();
		fill(form, "2030-05-09", "2030-05-08");
		type(form.findViewById(android.R.id.content), R.id.et_act_participator_cost, "20");
		tap(form.findViewById(R.id.tv_submit));
		// Everything else is filled, so a cost of 20 makes a receiving account the only missing
		// item.
		assertEquals("请完善信息：\n银行账户", ShadowToast.getTextOfLatestToast());
		// Choosing the WeChat account and filling it in meets the account requirement.
		tap(form.findViewById(R.id.rb_weixin_account));
		type(form.findViewById(android.R.id.content), R.id.et_weixin_account, "wx_amy");
		// The probe never yields a value, so this call only lets queued main-thread work run for
		// 100 ms before the next submit.
		idleUntil(() -> null, 100);
		tap(form.findViewById(R.id.tv_submit));
		// Registration starts 2030-05-09 but ends 2030-05-08, so the order check fails. It is
		// reached only once the account is given, so missing fields are reported before date
		// order.
		assertEquals("报名截止日期不能早于报名开始日期", ShadowToast.getTextOfLatestToast());
		// Neither refused submit sent a launch request.
		assertTrue(server.requests("api/ugc/activeLaunch.json").isEmpty());
	}
}

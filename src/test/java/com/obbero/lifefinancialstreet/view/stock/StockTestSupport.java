package com.obbero.lifefinancialstreet.view.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.obbero.lifefinancialstreet.BackendTestSupport;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.util.RSACoder;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

/**
 * The stock tests' common ground: the backend stand-in, a logged-in user "u1" (phone
 * 13800000001) and the server's SMS key for the stock web pages.
 */
public abstract class StockTestSupport extends BackendTestSupport {

	private static String smsKey;
	private static String smsPrivateKey;

	@Before
	public void logInU1() throws Exception {
		UserInfoUtil info = UserInfoUtil.init(app);
		info.editor.clear().commit();
		info.putValue("userId", "u1");
		info.putValue("token", "t1");
		info.putValue("phone", "13800000001");
		info.putValue("realName", "Amy");
		MyApplication.userId = "u1";
		// as after the first-run agreement: images, chat and push set up
		((MyApplication) app).init();
		if (smsKey == null) {
			java.util.Map<String, Object> keys = RSACoder.initKey();
			smsKey = RSACoder.getPublicKey(keys);
			smsPrivateKey = RSACoder.getPrivateKey(keys);
		}
		RSACoder.smsPublicKey = smsKey;
		// butterknife's click debouncer is static: a click whose screen was gone before it re-armed
		// would swallow the next test's first click
		java.lang.reflect.Field armed = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
		armed.setAccessible(true);
		armed.setBoolean(null, true);
	}

	/** What the app encrypted with the SMS key (Base64 text), opened with the server's private half. */
	protected static String decrypt(String base64) throws Exception {
		return new String(RSACoder.decryptByPrivateKey(RSACoder.decryptBASE64(base64), smsPrivateKey), "UTF-8");
	}

	/** Runs the main looper (where Volley delivers replies) until the value is non-null or the time is up. */
	protected static <T> T idleUntil(Supplier<T> value, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		T result = null;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			result = value.get();
			if (result != null) {
				break;
			}
			Thread.sleep(20);
		}
		return result;
	}

	/** Lets the pending replies arrive. */
	protected static void settle() throws InterruptedException {
		idleUntil(() -> null, 600);
	}

	protected <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get();
	}

	/** The screen `from` started next, which must be of class cls, brought up. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
		Intent intent = started(from, cls);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The Intent `from` started next, which must be for class cls. */
	protected static Intent started(Activity from, Class<?> cls) throws Exception {
		Intent intent = idleUntil(() -> shadowOf(from).getNextStartedActivity(), 5000);
		assertNotNull("nothing was started", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The first request to the path, once it came. */
	protected BackendServer.Recorded first(String pathEnd) throws InterruptedException {
		return idleUntil(() -> server.requests(pathEnd).isEmpty() ? null : server.requests(pathEnd).get(0), 5000);
	}

	/** The latest toast once it shows this text, else null. */
	protected static String toast(String text) throws InterruptedException {
		return idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? text : null, 5000);
	}

	/** The home page on its stock tab, once the tab has its group and its notices. */
	protected com.obbero.lifefinancialstreet.view.base.HomePageActivity openStockTab() throws Exception {
		server.answer("api/circle/applyStockGroup.json", "{\"code\":1,\"data\":\"g1\"}");
		// the three buttons (contest, rewards, teams) show once the server names their pictures
		server.answer("api/stock/stockConfig.json", "{\"code\":1,\"data\":[{\"configType\":\"0\",\"imageUrl\":\"s0.png\"},"
				+ "{\"configType\":\"2\",\"imageUrl\":\"s2.png\"},{\"configType\":\"3\",\"imageUrl\":\"s3.png\"}]}");
		server.answer("api/reward/homeNoticeList.json", "{\"code\":1,\"data\":[{\"noticeId\":5,\"type\":0,\"busineId\":9,"
				+ "\"content\":\"张三发起了赏金令\"}]}");
		com.obbero.lifefinancialstreet.view.base.HomePageActivity home =
				open(com.obbero.lifefinancialstreet.view.base.HomePageActivity.class, new Intent().putExtra("tab", 3));
		assertNotNull(first("api/reward/homeNoticeList.json"));
		settle();
		return home;
	}

	/** Lays the activity's window out on a 360x640 screen, as the next frame would. */
	protected static void layout(Activity activity) {
		android.view.View decor = activity.getWindow().getDecorView();
		decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
				android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 720, 1280);
	}

	/** The latest dialog once it is of class cls and showing. */
	@SuppressWarnings("unchecked")
	protected static <T extends Dialog> T dialog(Class<T> cls) throws InterruptedException {
		return idleUntil(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return cls.isInstance(d) && d.isShowing() ? (T) d : null;
		}, 5000);
	}
}

package com.obbero.lifefinancialstreet.view.life;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obbero.lifefinancialstreet.BackendTestSupport;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

/**
 * Common ground of the housing, assistant and pay tests: the backend stand-in (each test gives its
 * own answers), a logged-in user, and helpers to follow the app's navigation.
 */
public abstract class LifeTestSupport extends BackendTestSupport {

	@Before
	public void startLoggedOut() {
		UserInfoUtil.init(app).editor.clear().commit();
	}

	@After
	public void runWhatIsPosted() {
		// Runs what the test left queued, e.g. butterknife's re-enabling of clicks after a debounced click.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void logIn() {
		UserInfoUtil.init(app).putValue("userId", "7");
		UserInfoUtil.init(app).putValue("phone", "13800000001");
		UserInfoUtil.init(app).putValue("token", "t1");
		MyApplication.userId = "7";
	}

	/** Runs the main looper until the value is non-null or the time is up. */
	public static <T> T idleUntil(Supplier<T> value, long millis) throws InterruptedException {
		return StartApp.idleUntil(value, millis);
	}

	/** Runs what is queued on the main looper (replies, butterknife's re-enabling of clicks). */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Taps the first view under root that shows this text (buttons without ids), as a user would. */
	protected static boolean clickText(android.view.View root, String text) {
		if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
			StartApp.tap(root);
			return true;
		}
		if (root instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (clickText(group.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Taps 确定 on the time picker that the screen just opened (its first row is selected). */
	protected static void pickFirstTime() {
		idle();
		android.widget.PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull("the time picker did not open", picker);
		if (!clickText(picker.getContentView(), "确定")) {
			throw new AssertionError("the time picker has no 确定");
		}
	}

	/** The latest toast once it shows this text, else null. */
	protected static String toast(String text) {
		return text.equals(ShadowToast.getTextOfLatestToast()) ? text : null;
	}

	/** The first request to the path, once it came. */
	protected BackendServer.Recorded first(String pathEnd) {
		return server.requests(pathEnd).isEmpty() ? null : server.requests(pathEnd).get(0);
	}

	protected BackendServer.Recorded last(String pathEnd) {
		return server.requests(pathEnd).isEmpty() ? null : server.requests(pathEnd).get(server.requests(pathEnd).size() - 1);
	}
}

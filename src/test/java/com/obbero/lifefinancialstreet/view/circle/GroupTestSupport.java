package com.obbero.lifefinancialstreet.view.circle;

import static com.obbero.lifefinancialstreet.StartApp.findText;

import android.app.Activity;
import android.content.Intent;

import com.obbero.lifefinancialstreet.BackendTestSupport;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

/**
 * Common ground of the groups, guessing, notices, yellow pages, big images and photo picking tests:
 * the backend stand-in and a user who is logged in (or not).
 */
public abstract class GroupTestSupport extends BackendTestSupport {

	@Before
	public void startLoggedOut() {
		UserInfoUtil.init(app).editor.clear().commit();
		MyApplication.userId = "";
	}

	protected void logIn() {
		UserInfoUtil.init(app).putValue("userId", "7");
		UserInfoUtil.init(app).putValue("token", "tk7");
		UserInfoUtil.init(app).putValue("phone", "13800000001");
	}

	protected <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get();
	}

	/** Runs the main looper until the value is non-null or the time is up. */
	protected static <T> T idleUntil(Supplier<T> value, long millis) throws InterruptedException {
		return StartApp.idleUntil(value, millis);
	}

	/** The latest toast once it shows this text, else null. */
	protected static String toast(String text) {
		return text.equals(ShadowToast.getTextOfLatestToast()) ? text : null;
	}

	/** Taps the button that shows this text under root. */
	protected static void press(android.view.View root, String text) {
		StartApp.tap(findText(root, text));
	}

	/** The text of the latest icon toast (ToastUtil.makeMiddleToast), once it is this text. */
	protected static String middleToast(String text) {
		android.widget.Toast latest = ShadowToast.getLatestToast();
		if (latest == null || !(latest.getView() instanceof android.view.ViewGroup)) {
			return null;
		}
		android.view.View tv = ((android.view.ViewGroup) latest.getView()).getChildAt(1);
		return tv instanceof android.widget.TextView && text.equals(((android.widget.TextView) tv).getText().toString()) ? text : null;
	}

	/** The requests to the path, once there are n. */
	protected BackendServer.Recorded request(String pathEnd, int n) throws InterruptedException {
		return idleUntil(() -> server.requests(pathEnd).size() >= n ? server.requests(pathEnd).get(n - 1) : null, 5000);
	}
}

package com.obbero.lifefinancialstreet.view.mine;

import static com.obbero.lifefinancialstreet.StartApp.findText;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.BackendTestSupport;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

/** The mine tests' common ground: the backend stand-in and a logged-in user 101. */
public abstract class MineTestSupport extends BackendTestSupport {

	@Before
	public void logIn101() {
		UserInfoUtil user = UserInfoUtil.init(app);
		user.editor.clear().commit();
		user.putValue("userId", "101");
		user.putValue("token", "tok1");
		user.putValue("phone", "13800000001");
		user.putValue("name", "小王");
		user.putValue("buildingName", "金融大厦");
		user.putValue("certificationStatus", "0");
		MyApplication.userId = "101";
		// what the splash does once the agreement is accepted
		MyApplication.getInstance().init();
	}

	/** Runs the main looper until the value is non-null or the time is up. */
	protected static <T> T idleUntil(Supplier<T> value, long millis) throws InterruptedException {
		return StartApp.idleUntil(value, millis);
	}

	protected <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent == null ? new Intent(app, cls) : intent.setClass(app, cls)).setup().get();
	}

	protected static Intent started(Activity from) throws Exception {
		return idleUntil(() -> shadowOf(from).getNextStartedActivity(), 5000);
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Waits until a toast with this text has shown. */
	protected static String toast(String text) throws Exception {
		return idleUntil(() -> ShadowToast.showedToast(text) ? text : null, 5000);
	}

	/** The latest dialog, once one shows. */
	protected static Dialog dialog() throws Exception {
		return idleUntil(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() && !(d instanceof android.app.ProgressDialog) ? d : null;
		}, 5000);
	}

	/** The first request to the path, once it came. */
	protected BackendServer.Recorded first(String pathEnd) throws Exception {
		return idleUntil(() -> server.requests(pathEnd).isEmpty() ? null : server.requests(pathEnd).get(0), 5000);
	}

	/** Taps the button with this text in the dialog. */
	protected static void press(Dialog dialog, String text) {
		View b = findText(dialog.getWindow().getDecorView(), text);
		assertNotNull(text, b);
		StartApp.tap(b);
	}

	/** JSON written with single quotes. */
	protected static String j(String text) {
		return text.replace('\'', '"');
	}

	/** Item `position` of the list (headers not counted) as the list shows it. */
	protected static View row(android.widget.ListView list, int position) {
		return StartApp.shownRow(list, position + list.getHeaderViewsCount());
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Waits for a toast whose own view shows this text (ToastUtil.makeMiddleToast). */
	protected static String middleToast(String text) throws Exception {
		return idleUntil(() -> {
			for (android.widget.Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
				if (t.getView() != null && findText(t.getView(), text) != null) {
					return text;
				}
			}
			return null;
		}, 5000);
	}

	protected static String today(int plusDays) {
		return new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(System.currentTimeMillis() + plusDays * 86400000L));
	}

	protected static void click(Activity activity, int id) {
		StartApp.tap(activity.findViewById(id));
	}
}

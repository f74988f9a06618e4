package com.obbero.lifefinancialstreet.view.life;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obbero.lifefinancialstreet.BackendTestSupport;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The shop tests' common ground: the backend stand-in with its sample data and a logged-out user. */
abstract class ShopTestSupport extends BackendTestSupport {

	@Before
	public void startLoggedOut() {
		UserInfoUtil.init(app).editor.clear().commit();
		MyApplication.userId = "";
		if (!ImageLoader.getInstance().isInited()) {
			// what the splash does once the user has agreed
			((MyApplication) app).init();
		}
	}

	@After
	public void stopRequests() {
		// butterknife's debounced clicks are let through again by a posted runnable: run it.
		shadowOf(Looper.getMainLooper()).idle();
		// requests still under way must not answer into the next test
		RequestQueue queue = ((MyApplication) app).getRequestQueue();
		queue.cancelAll(request -> true);
		queue.stop();
	}

	protected void logIn() {
		UserInfoUtil.init(app).putValue("userId", "7");
		UserInfoUtil.init(app).putValue("phone", "13800000001");
		UserInfoUtil.init(app).putValue("token", "t7");
		MyApplication.userId = "7";
	}

	protected <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get();
	}

	/** The text of the title bar's title. */
	protected static String title(TitleBar bar) {
		return ((TextView) bar.getChildAt(1)).getText().toString();
	}

	/** The shown TextView under root whose text is exactly text, once it is there. */
	protected static TextView text(View root, String text) throws Exception {
		return idleUntil(() -> find(root, text), 5000);
	}

	private static TextView find(View view, String text) {
		if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the list or grid item that holds this view. */
	protected static void tapItem(View inItem) {
		View item = inItem;
		while (!(item.getParent() instanceof AbsListView)) {
			item = (View) item.getParent();
		}
		AbsListView list = (AbsListView) item.getParent();
		StartApp.tapRow(list, list.getPositionForView(item));
	}

	/** The first request to the path, once it came. */
	protected BackendServer.Recorded first(String pathEnd) throws Exception {
		return idleUntil(() -> server.requests(pathEnd).isEmpty() ? null : server.requests(pathEnd).get(0), 5000);
	}

	/** The text once a toast showed it (other replies may toast after it), else null after a wait. */
	protected static String toast(String text) throws Exception {
		return idleUntil(() -> ShadowToast.showedToast(text) ? text : null, 5000);
	}
}

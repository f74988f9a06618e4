package com.obbero.lifefinancialstreet.view.circle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.obbero.lifefinancialstreet.BackendTestSupport;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

/** The circle tests' common ground: the backend stand-in and a logged-in, certified user "u1". */
public abstract class CircleTestSupport extends BackendTestSupport {

	@Before
	public void logInCertifiedU1() {
		UserInfoUtil info = UserInfoUtil.init(app);
		info.editor.clear().commit();
		info.putValue("userId", "u1");
		info.putValue("token", "t1");
		info.putValue("realName", "Amy");
		info.putValue("certificationStatus", "2");
		MyApplication.userId = "u1";
	}

	@After
	public void runWhatIsPosted() {
		// runs what the screens left posted (butterknife's click debounce re-enables itself so)
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the value is non-null or the time is up. */
	protected static <T> T idleUntil(Supplier<T> value, long millis) throws InterruptedException {
		return StartApp.idleUntil(value, millis);
	}

	/** The first request to the path, once it came (waits up to 5 s). */
	protected BackendServer.Recorded sent(String pathEnd) throws InterruptedException {
		return idleUntil(() -> server.requests(pathEnd).isEmpty() ? null : server.requests(pathEnd).get(0), 5000);
	}

	/** The text once a toast showed it, else null. */
	protected static String toast(String text) {
		return ShadowToast.showedToast(text) ? text : null;
	}

	/** The list's own rows, without the pull-to-refresh header. */
	protected static ListAdapter rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	protected static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}
}

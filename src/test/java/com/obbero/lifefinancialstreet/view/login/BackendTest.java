package com.obbero.lifefinancialstreet.view.login;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.tap;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.obbero.lifefinancialstreet.BackendTestSupport;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.util.RSACoder;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.life.WebActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The login and home tests' common ground: the backend stand-in, a logged-out user, and the
 * server's RSA key pair (its public half goes out as spuk and as the SMS key, its private half opens
 * what the app sent).
 */
abstract class BackendTest extends BackendTestSupport {

	private static String serverPublicKey;
	private static String serverPrivateKey;

	@Before
	public void startLoggedOut() throws Exception {
		UserInfoUtil.init(app).editor.clear().commit();
		MyApplication.userId = "";
		if (serverPublicKey == null) {
			Map<String, Object> keys = RSACoder.initKey();
			serverPublicKey = RSACoder.getPublicKey(keys);
			serverPrivateKey = RSACoder.getPrivateKey(keys);
		}
		RSACoder.smsPublicKey = serverPublicKey;
		server.answer("api/encrypt/session/builder.json",
				"{\"code\":0,\"result\":{\"spuk\":\"LIFE" + serverPublicKey + "\",\"sessionId\":\"s1\"}}");
	}

	/** What the app encrypted for the server (Base64 text). */
	protected static String decrypt(String base64) throws Exception {
		return new String(RSACoder.decryptByPrivateKey(RSACoder.decryptBASE64(base64), serverPrivateKey), "UTF-8");
	}

	/** The login screen, as a logged-out user reaches it: sharing a web page asks for the login first. */
	protected LoginActivity openLogin() throws Exception {
		Intent page = new Intent(app, WebActivity.class).putExtra("url", "https://www.portal.example/h5/a.html")
				.putExtra("canShare", true);
		WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
		tap(((TitleBar) web.findViewById(R.id.title_bar)).getRight_iv());
		return next(web, LoginActivity.class);
	}

	/** The view of the activity's page fragment of class cls. */
	protected static View page(FragmentActivity activity, Class<? extends Fragment> cls) throws Exception {
		return idleUntil(() -> {
			for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
				if (cls.isInstance(f) && f.getView() != null) {
					return f.getView();
				}
			}
			return null;
		}, 5000);
	}

	protected static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	/** The latest toast once it shows this text, else null. */
	protected static String toast(String text) {
		return text.equals(ShadowToast.getTextOfLatestToast()) ? text : null;
	}

	/** The first request to the path, once it came. */
	protected BackendServer.Recorded first(String pathEnd) {
		return server.requests(pathEnd).isEmpty() ? null : server.requests(pathEnd).get(0);
	}
}

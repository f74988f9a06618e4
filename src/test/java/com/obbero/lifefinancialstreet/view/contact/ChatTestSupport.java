package com.obbero.lifefinancialstreet.view.contact;


import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.ease.DemoHelper;
import com.obbero.lifefinancialstreet.ease.db.DemoDBManager;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * The chat part's tests' common ground: the backend stand-in and a logged-in user "u1" (app session and chat);
 * finding a shown text.
 */
public abstract class ChatTestSupport {

	protected BackendServer server;
	protected Application app;

	@Before
	public void startServerAndLogIn() throws Exception {
		server = new BackendServer(BackendServer.SAMPLE_DATA).start();
		System.setProperty("lfs.server", server.url());
		app = login();
	}

	@After
	public void stopServer() {
		System.clearProperty("lfs.server");
		server.stop();
	}

	/** Logs "u1" into the app session and the chat, with a fresh local chat database. */
	public static Application login() {
		Application app = RuntimeEnvironment.getApplication();
		UserInfoUtil info = UserInfoUtil.init(app);
		info.putValue("userId", "u1");
		info.putValue("token", "t1");
		info.putValue("realName", "Amy");
		info.putValue("name", "李艾米");
		MyApplication.userId = "u1";
		if (MyApplication.equipmentKey == null) {
			// Robolectric's device has no ANDROID_ID; a real one always has.
			MyApplication.equipmentKey = "device1";
		}
		EMClient.getInstance().logout(false, null);
		DemoDBManager.getInstance().closeDB();
		DemoHelper.getInstance().setCurrentUserName("u1");
		EMClient.getInstance().login("u1", "pw", new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(int code, String error) {
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
		return app;
	}

	/** The first view under root that shows exactly this text, or null. */
	public static TextView findText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = findText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}

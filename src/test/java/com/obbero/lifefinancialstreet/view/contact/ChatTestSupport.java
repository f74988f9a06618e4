package com.obbero.lifefinancialstreet.view.contact;

import android.app.Application;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.obbero.lifefinancialstreet.BackendTestSupport;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.ease.DemoHelper;
import com.obbero.lifefinancialstreet.ease.db.DemoDBManager;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** The chat tests' common ground: the backend stand-in and a logged-in user "u1" (app session and chat). */
public abstract class ChatTestSupport extends BackendTestSupport {

	@Before
	public void logInU1() {
		login();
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
		chatLogin();
		return app;
	}

	/** Logs "u1" into the chat, with a fresh local chat database and none of an earlier test's conversations. */
	public static void chatLogin() {
		EMClient.getInstance().logout(false, null);
		for (String id : EMClient.getInstance().chatManager().getAllConversations().keySet()) {
			EMClient.getInstance().chatManager().deleteConversation(id, true);
		}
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
	}
}

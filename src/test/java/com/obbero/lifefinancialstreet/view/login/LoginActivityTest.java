/*
 * Logs in through the login screen, reached from a web page's share button, by password and by SMS
 * code. Each test registers the server replies it needs, fills the fields of the fragment page and
 * taps login. It then reads the recorded requests, decrypting the encrypted fields with the
 * server's private key, and checks what the app stored, toasted or started. A successful password
 * login must also post exactly one tag_login event.
 */
package com.obbero.lifefinancialstreet.view.login;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.bean.EventBusBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.util.Md5Utils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.customview.MyAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/** Log in by password and by SMS code, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTest {

	/**
	 * Counts the tag_login events posted on the default EventBus while this object is registered.
	 */
	public static class Logins {
		int count;

		@Subscriber(tag = "tag_login")
		void onLogin(EventBusBean bean) {
			count++;
		}
	}

	/**
	 * Switches to the password page, fills in phone and password, taps login and returns the
	 * page's view.
	 */
	private View passwordPage(LoginActivity login, String phone, String password) throws Exception {
		// The has-password check is answered without data, unlike the isPassWord 0 reply further
		// down that brings up a dialog.
		server.answer("api/login/getUserIsPassword.json", "{\"code\":1}");
		tap(login.findViewById(R.id.tv_login_pw));
		View page = page(login, FragmentLoginPW.class);
		type(page, R.id.et_phone, phone);
		type(page, R.id.et_password, password);
		tap(page.findViewById(R.id.btn_login));
		return page;
	}

	@Test
	public void passwordLoginSendsTheEncodedPasswordStoresTheUserAndPostsTheLogin() throws Exception {
		server.answer("api/login/pwdLogin.json", "{\"code\":0,\"result\":{\"userId\":7,\"userType\":1,"
				+ "\"phone\":\"13800000001\",\"token\":\"t7\",\"name\":\"小明\",\"isNickName\":\"1\",\"isPassWord\":\"1\"}}");
		Logins logins = new Logins();
		// The counter is registered only for this test and unregistered in finally, so a failing
		// assertion cannot leave it counting later posts.
		EventBus.getDefault().register(logins);
		try {
			LoginActivity login = openLogin();
			passwordPage(login, "13800000001", "abc12345");

			BackendServer.Recorded sent = idleUntil(() -> first("api/login/pwdLogin.json"), 5000);
			assertEquals("13800000001", sent.params.get("phone"));
			// The password goes out as the MD5 of the typed text, encrypted with the server's
			// public key, and decrypt removes only the encryption.
			assertEquals(Md5Utils.string2MD5("abc12345"), decrypt(sent.params.get("password")));
			assertEquals("s1", sent.params.get("sid"));
			// The session id s1 from the builder reply is both sent and stored.
			assertEquals("s1", UserInfoUtil.init(app).getSid());
			// xpuk carries the same LIFE prefix as the spuk the builder returned.
			assertTrue(sent.params.get("xpuk").startsWith("LIFE"));
			// Success finishes the login screen and stores the user from the reply.
			assertNotNull(idleUntil(() -> login.isFinishing() ? Boolean.TRUE : null, 5000));
			UserInfoBean user = UserInfoUtil.init(app).getUserInfo();
			assertEquals("7", user.getUid());
			assertEquals("t7", user.getUsertoken());
			assertEquals("小明", user.getName());
			assertEquals("7", MyApplication.userId);
			assertEquals(1, logins.count);
		} finally {
			EventBus.getDefault().unregister(logins);
		}
	}

	@Test
	public void aRefusedPasswordShowsTheServersMessageAndLogsNobodyIn() throws Exception {
		server.answer("api/login/pwdLogin.json", "{\"code\":1,\"message\":\"密码错误\"}");
		LoginActivity login = openLogin();
		passwordPage(login, "13800000001", "abc12345");
		assertNotNull(idleUntil(() -> toast("密码错误"), 5000));
		// A refused login toasts the server's message, leaves the screen open and stores no login.
		assertFalse(login.isFinishing());
		assertFalse(UserInfoUtil.init(app).getIsLogin(app));
	}

	@Test
	public void anAccountWithoutAPasswordIsSentToTheSmsPage() throws Exception {
		server.answer("api/login/getUserIsPassword.json", "{\"code\":1,\"data\":{\"isPassWord\":\"0\"}}");
		LoginActivity login = openLogin();
		tap(login.findViewById(R.id.tv_login_pw));
		type(page(login, FragmentLoginPW.class), R.id.et_phone, "13800000006");
		// Typing the phone alone triggers the has-password check, and its isPassWord 0 reply
		// brings up the alert dialog.
		MyAlertDialog ask = idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MyAlertDialog
				? (MyAlertDialog) ShadowDialog.getLatestDialog() : null, 5000);
		assertEquals("13800000006", first("api/login/getUserIsPassword.json").params.get("phone"));
		tap(ask.findViewById(R.id.btn_ok));
		// Confirming returns the pager to item 0, the page the SMS tests use without switching.
		assertEquals(0, login.viewpager.getCurrentItem());
	}

	@Test
	public void smsLoginSendsTheCodeAndANewNumberGoesOnToTheNickname() throws Exception {
		// Both the code request and the code login are answered, and the login reply's isNickName
		// 0 sends the user on to the nickname screen.
		server.answer("api/login/getVerifyCode.json", "{\"code\":1,\"data\":{\"phone\":\"13800000002\"}}");
		server.answer("api/login/verifyCodeLogin.json", "{\"code\":0,\"result\":{\"userId\":8,\"isNickName\":\"0\"}}");
		LoginActivity login = openLogin();
		View page = page(login, FragmentLoginSMS.class);
		type(page, R.id.et_phone, "13800000002");
		tap(page.findViewById(R.id.btn_getcode));
		assertNotNull(idleUntil(() -> toast("验证码发送成功"), 5000));
		BackendServer.Recorded codeRequest = first("api/login/getVerifyCode.json");
		// When asking for a code, the phone is sent encrypted, along with type 2.
		assertEquals("13800000002", decrypt(codeRequest.params.get("phone")));
		assertEquals("2", codeRequest.params.get("type"));

		type(page, R.id.et_code, "123456");
		tap(page.findViewById(R.id.btn_login));
		Intent nickname = idleUntil(() -> shadowOf(login).getNextStartedActivity(), 5000);
		assertEquals(RegistNickNameActivity.class.getName(), nickname.getComponent().getClassName());
		BackendServer.Recorded sent = first("api/login/verifyCodeLogin.json");
		assertEquals("123456", sent.params.get("code"));
		// The code is sent twice: plain as code, and encrypted as xcode.
		assertEquals("123456", decrypt(sent.params.get("xcode")));
		// The nickname screen gets the phone and the code in the userinfoBundle extra.
		Bundle user = nickname.getBundleExtra("userinfoBundle");
		assertEquals("13800000002", user.getString("phone"));
		assertEquals("123456", user.getString("code"));
	}

	@Test
	public void smsLoginWithoutACodeAsksForItAndSendsNothing() throws Exception {
		LoginActivity login = openLogin();
		View page = page(login, FragmentLoginSMS.class);
		type(page, R.id.et_phone, "13800000002");
		tap(page.findViewById(R.id.btn_login));
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		// The absence of any session builder request shows the missing code was caught before
		// anything was encrypted or sent.
		assertTrue(server.requests("api/encrypt/session/builder.json").isEmpty());
	}

	@Test
	public void aWrongSmsCodeShowsTheServersMessage() throws Exception {
		// Code 3 with a message is a refusal: the message is toasted and nobody is logged in.
		server.answer("api/login/verifyCodeLogin.json", "{\"code\":3,\"message\":\"验证码错误\"}");
		LoginActivity login = openLogin();
		View page = page(login, FragmentLoginSMS.class);
		type(page, R.id.et_phone, "13800000002");
		type(page, R.id.et_code, "000000");
		tap(page.findViewById(R.id.btn_login));
		assertNotNull(idleUntil(() -> toast("验证码错误"), 5000));
		assertFalse(login.isFinishing());
		assertFalse(UserInfoUtil.init(app).getIsLogin(app));
	}
}

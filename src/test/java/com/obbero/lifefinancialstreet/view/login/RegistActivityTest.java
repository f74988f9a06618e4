/*
 * Drives sign-up end to end against the recorded backend. openRegist walks from the login screen's
 * password page to the sign-up link. fill types a complete form, ticks the agreement and submits.
 * The tests then read what the fake server recorded: the sign-up fields, the password login that
 * follows, the stored user and the profile screen offered next. A digits-only password must be
 * stopped before any request, and the agreement link must load the server's text into a web view.
 */
package com.obbero.lifefinancialstreet.view.login;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.util.Md5Utils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.customview.MyAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Register, and the user agreement it links to. */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest extends BackendTest {

	/**
	 * Reaches RegistActivity as a user would: first the password login tab, then the
	 * fast-registration link on that fragment. next returns the activity that the login screen
	 * started.
	 */
	private RegistActivity openRegist() throws Exception {
		LoginActivity login = openLogin();
		tap(login.findViewById(R.id.tv_login_pw));
		tap(page(login, FragmentLoginPW.class).findViewById(R.id.ll_fast_regist));
		return next(login, RegistActivity.class);
	}

	private void fill(RegistActivity regist, String password) {
		View form = regist.findViewById(android.R.id.content);
		type(form, R.id.et_phone, "13800000004");
		type(form, R.id.et_code, "654321");
		type(form, R.id.et_password, password);
		type(form, R.id.et_name, "小刚");
		View confirm = regist.findViewById(R.id.btn_confirm);
		// With every field filled, the confirm button stays disabled until the agreement box is
		// ticked, and the two asserts around the tap pin that gate.
		assertFalse(confirm.isEnabled());
		tap(regist.findViewById(R.id.cb_agreement)); // ticked last, as a user often does
		assertTrue(confirm.isEnabled());
		tap(confirm);
	}

	@Test
	public void registeringSendsTheFormLogsInAndOffersTheProfile() throws Exception {
		server.answer("api/login/userRegist.json", "{\"code\":1,\"data\":{\"userId\":10}}");
		server.answer("api/login/pwdLogin.json", "{\"code\":0,\"result\":{\"userId\":10,\"phone\":\"13800000004\",\"token\":\"t10\"}}");
		RegistActivity regist = openRegist();
		// "abc12345" has eight characters with both letters and digits, so it passes the local
		// password rule.
		fill(regist, "abc12345");

		BackendServer.Recorded sent = idleUntil(() -> first("api/login/userRegist.json"), 5000);
		// The password must travel in the request body, not in the URL, and the URL doubles as the
		// failure message.
		assertFalse(sent.url, sent.url.contains("password"));
		assertEquals("13800000004", sent.params.get("phone"));
		assertEquals("654321", sent.params.get("code"));
		// Sign-up sends the MD5 of the typed password rather than the password itself.
		assertEquals(Md5Utils.string2MD5("abc12345"), sent.params.get("password"));
		assertEquals("小刚", sent.params.get("realName"));
		BackendServer.Recorded login = idleUntil(() -> first("api/login/pwdLogin.json"), 5000);
		// The login that follows sign-up sends that same MD5 in encrypted form, so decrypt must
		// give the MD5 back.
		assertEquals(Md5Utils.string2MD5("abc12345"), decrypt(login.params.get("password")));
		// Waits for the success dialog, and by then user id 10 from the replies must be in the
		// stored user info.
		MyAlertDialog done = idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MyAlertDialog
				? (MyAlertDialog) ShadowDialog.getLatestDialog() : null, 5000);
		assertEquals("10", UserInfoUtil.init(app).getUserInfo().getUid());
		tap(done.findViewById(R.id.btn_ok));
		// The dialog's OK button goes on to the profile completion screen.
		assertEquals(RegistOneActivity.class.getName(), shadowOf(regist).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aPasswordWithoutLettersIsRefusedBeforeAnythingIsSent() throws Exception {
		RegistActivity regist = openRegist();
		// "12345678" has the length but no letter, so a toast refuses it and no sign-up request is
		// recorded.
		fill(regist, "12345678");
		assertEquals("密码应为8位字符且包含英文字母、数字", ShadowToast.getTextOfLatestToast());
		assertTrue(server.requests("api/login/userRegist.json").isEmpty());
	}

	@Test
	public void theAgreementLinkShowsTheServersText() throws Exception {
		server.answer("api/public/indexSet.json", "{\"code\":1,\"data\":[{\"title\":\"协议\",\"content\":\"<p>用户服务协议正文</p>\"}]}");
		RegistActivity regist = openRegist();
		tap(regist.findViewById(R.id.tv_agreement));
		ActivityUserAgreement agreement = next(regist, ActivityUserAgreement.class);
		assertNotNull(idleUntil(() -> first("api/public/indexSet.json"), 5000));
		// The agreement page asks for the index settings with type "2". The content field of the
		// reply must end up in the HTML passed to loadDataWithBaseURL.
		assertEquals("2", first("api/public/indexSet.json").params.get("type"));
		WebView web = (WebView) agreement.findViewById(R.id.webView1);
		assertNotNull(idleUntil(() -> {
			ShadowWebView.LoadDataWithBaseURL html = shadowOf(web).getLastLoadDataWithBaseURL();
			return html != null && html.data.contains("用户服务协议正文") ? html : null;
		}, 5000));
	}
}

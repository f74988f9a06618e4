/*
 * Follows the forgotten-password link from the password login page and asks for a verification
 * code for the typed phone. It then submits the code and a new password. The test checks the
 * recorded reset request, the success toast and that the screen closes.
 */
package com.obbero.lifefinancialstreet.view.login;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.util.Md5Utils;
import com.obbero.lifefinancialstreet.view.mine.ResetPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reset a forgotten password from the password login page. */
@RunWith(RobolectricTestRunner.class)
public class ResetPwdActivityTest extends BackendTest {

	@Test
	public void theCodeAndTheNewPasswordReachTheServer() throws Exception {
		server.answer("api/login/getVerifyCode.json", "{\"code\":1,\"data\":{\"phone\":\"13800000005\"}}");
		server.answer("api/login/forgetPwd.json", "{\"code\":1}");
		LoginActivity login = openLogin();
		tap(login.findViewById(R.id.tv_login_pw));
		tap(page(login, FragmentLoginPW.class).findViewById(R.id.tv_forget_pwd));
		ResetPwdActivity reset = next(login, ResetPwdActivity.class);
		View form = reset.findViewById(android.R.id.content);

		type(form, R.id.et_phone, "13800000005");
		tap(reset.findViewById(R.id.btn_getcode));
		assertNotNull(idleUntil(() -> toast("验证码发送成功"), 5000));
		// A code request made for a reset carries type "1".
		assertEquals("1", first("api/login/getVerifyCode.json").params.get("type"));
		type(form, R.id.et_code, "111111");
		type(form, R.id.et_password, "new12345");
		tap(reset.findViewById(R.id.btn_confirm));

		BackendServer.Recorded sent = idleUntil(() -> first("api/login/forgetPwd.json"), 5000);
		// The new password must not appear in the URL; only its MD5 goes in the body, as
		// newPassword.
		assertFalse(sent.url, sent.url.contains("Password"));
		assertEquals("13800000005", sent.params.get("phone"));
		assertEquals("111111", sent.params.get("code"));
		assertEquals(Md5Utils.string2MD5("new12345"), sent.params.get("newPassword"));
		assertNotNull(idleUntil(() -> toast("修改成功"), 5000));
		// After the success toast, the reset screen finishes itself.
		assertTrue(reset.isFinishing());
	}
}

/*
 * Logs in with a password for a user whose login reply flags no nickname, so the app opens the
 * nickname screen instead of finishing. The name entered there is sent together with the user id
 * from the login reply. After the success dialog, both the id and the name must be in the stored
 * user info.
 */
package com.obbero.lifefinancialstreet.view.login;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.customview.MyAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A user without a nickname sets one after logging in. */
@RunWith(RobolectricTestRunner.class)
public class RegistNickNameActivityTest extends BackendTest {

	@Test
	public void aPasswordUserWithoutANicknameSetsItAndIsLoggedIn() throws Exception {
		server.answer("api/login/getUserIsPassword.json", "{\"code\":1}");
		// isNickName "0" in this reply is what routes the login to RegistNickNameActivity.
		server.answer("api/login/pwdLogin.json", "{\"code\":0,\"result\":{\"userId\":9,\"phone\":\"13800000003\","
				+ "\"token\":\"t9\",\"isNickName\":\"0\",\"isPassWord\":\"1\"}}");
		server.answer("api/login/updateUserInfo.json", "{\"code\":0,\"result\":{}}");
		LoginActivity login = openLogin();
		tap(login.findViewById(R.id.tv_login_pw));
		View page = page(login, FragmentLoginPW.class);
		type(page, R.id.et_phone, "13800000003");
		type(page, R.id.et_password, "abc12345");
		tap(page.findViewById(R.id.btn_login));

		RegistNickNameActivity nickname = next(login, RegistNickNameActivity.class);
		type(nickname.findViewById(android.R.id.content), R.id.et_name, "小红");
		tap(nickname.findViewById(R.id.btn_complete));
		// The update carries userId 9 from the login reply, not a value typed on this screen.
		BackendServer.Recorded sent = idleUntil(() -> first("api/login/updateUserInfo.json"), 5000);
		assertEquals("9", sent.params.get("userId"));
		assertEquals("小红", sent.params.get("realName"));
		assertNotNull(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MyAlertDialog ? Boolean.TRUE : null, 5000));
		assertEquals("9", UserInfoUtil.init(app).getUserInfo().getUid());
		assertEquals("小红", UserInfoUtil.init(app).getUserInfo().getRealName());
	}
}

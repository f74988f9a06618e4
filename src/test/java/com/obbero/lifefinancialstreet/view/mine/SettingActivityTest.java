/*
 * Drives the settings screen and the screens it opens under Robolectric, checking both what they
 * show and what the shared fake backend `server` recorded. Each test opens an activity through the
 * MineTestSupport helpers (open, click, type, next, started), acts on it, then reads requests with
 * first(...) or toasts with toast(...). Every server answer a test relies on is registered before
 * the tap that sends its request. The photograph helper plays the camera round trip of the
 * feedback screen, so the deletion test can build up four uploaded photos before removing one.
 */
package com.obbero.lifefinancialstreet.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.util.Md5Utils;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.login.LoginActivity;
import com.obbero.lifefinancialstreet.view.photoaibum.ActivityShowBigPic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/** The settings screen, logging out, changing the password, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends MineTestSupport {

	@Test
	public void settingsPushSwitchDownloadChoiceAndAbout() throws Exception {
		// A null intent opens the screen as it would be opened from the mine tab, with the
		// logged-in user MineTestSupport provides.
		SettingActivity setting = open(SettingActivity.class, null);
		assertEquals(View.VISIBLE, setting.findViewById(R.id.btn_exit).getVisibility());
		assertEquals("仅WIFI网络", ((TextView) setting.findViewById(R.id.tv_download_state)).getText().toString());
		// One touch of the message switch is expected to write "0" into the stored user's
		// isAcceptMessage, so the switch starts in the accepting state.
		StartApp.touch(setting.findViewById(R.id.sw_message));
		assertEquals("0", UserInfoUtil.init(app).getUserInfo().getIsAcceptMessage());
		click(setting, R.id.rl_about);
		// next(...) takes the activity that setting started, here the about page opened by the row
		// tap.
		AboutActivity about = next(setting, AboutActivity.class);
		assertEquals("版本号：" + MyApplication.versionName, ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
	}

	@Test
	public void logoutClearsTheUserAndLeavesTheChat() throws Exception {
		// The chat client is logged in first so that the isLoggedInBefore check at the end proves
		// logout left the chat; the callbacks stay empty because only that flag is read.
		EMClient.getInstance().login("101", "pw", new com.hyphenate.EMCallBack() {
			public void onSuccess() {}
			public void onError(int code, String message) {}
			public void onProgress(int progress, String status) {}
		});
		// A stored "0" here must survive the logout, as the later isAcceptMessage check shows,
		// while the token is emptied.
		UserInfoUtil.init(app).putValue("isAcceptMessage", "0");
		SettingActivity setting = open(SettingActivity.class, null);
		click(setting, R.id.btn_exit);
		// The exit button only asks for confirmation; pressing the dialog's 确定 is what runs the
		// logout.
		press(dialog(), "确定");

		assertEquals("83", first("api/statistic/statisticNews.json").params.get("type"));
		assertFalse(UserInfoUtil.init(app).getIsLogin(app));
		assertEquals("", UserInfoUtil.init(app).getUserInfo().getUsertoken());
		assertEquals("0", UserInfoUtil.init(app).getUserInfo().getIsAcceptMessage());
		assertFalse(EMClient.getInstance().isLoggedInBefore());
		assertTrue(setting.isFinishing());
	}

	@Test
	public void loggedOutUserIsSentToLoginAndSeesNoExit() throws Exception {
		// exit() clears the login before the screen opens, so the exit button is hidden and the
		// password row sends the user to login instead.
		UserInfoUtil.init(app).exit();
		SettingActivity setting = open(SettingActivity.class, null);
		assertEquals(View.GONE, setting.findViewById(R.id.btn_exit).getVisibility());
		click(setting, R.id.rl_update_pwd);
		assertEquals(LoginActivity.class.getName(), started(setting).getComponent().getClassName());
	}

	@Test
	public void passwordChangeSendsBothPasswords() throws Exception {
		// This endpoint's success answer carries code 0, unlike the feedback endpoint below, which
		// answers code 1.
		server.answer("api/changePassword.json", "{\"code\":0,\"message\":\"ok\"}");
		SettingActivity setting = open(SettingActivity.class, null);
		click(setting, R.id.rl_update_pwd);
		UpdatePasswordActivity pwd = next(setting, UpdatePasswordActivity.class);
		type(pwd, R.id.et_old_pwd, "old12345");
		type(pwd, R.id.et_pwd, "new12345");
		type(pwd, R.id.et_confirm_pwd, "new12345");
		click(pwd, R.id.btn_update);
		// Both passwords leave the device as Md5Utils hashes, never as typed text.
		assertEquals(Md5Utils.string2MD5("old12345"), first("api/changePassword.json").params.get("oldPassword"));
		assertEquals(Md5Utils.string2MD5("new12345"), first("api/changePassword.json").params.get("newPassword"));
		// The phone is not typed on this screen; it is expected to be the logged-in user's number.
		assertEquals("13800000001", first("api/changePassword.json").params.get("phone"));
		assertNotNull(toast("修改成功"));
		assertTrue(pwd.isFinishing());
	}

	@Test
	public void passwordRules() throws Exception {
		// This error answer is only reached on the third attempt, after both local checks pass.
		server.answer("api/changePassword.json", "{\"code\":3,\"message\":\"原密码错误\"}");
		UpdatePasswordActivity pwd = open(UpdatePasswordActivity.class, null);
		type(pwd, R.id.et_old_pwd, "old12345");
		// Letters only, with the confirm field still empty: the strength check fails before the
		// two fields are compared.
		type(pwd, R.id.et_pwd, "abcdefgh");
		click(pwd, R.id.btn_update);
		assertNotNull(toast("密码应为8位字符且包含英文字母、数字"));
		type(pwd, R.id.et_pwd, "new12345");
		type(pwd, R.id.et_confirm_pwd, "new12346");
		click(pwd, R.id.btn_update);
		assertNotNull(toast("新密码和确认密码不一致"));
		// Neither refused attempt reached the server.
		assertTrue(server.requests("api/changePassword.json").isEmpty());

		type(pwd, R.id.et_confirm_pwd, "new12345");
		click(pwd, R.id.btn_update);
		// The server's own message is shown as the toast, and the screen stays open on failure.
		assertNotNull(toast("原密码错误"));
		assertFalse(pwd.isFinishing());
	}

	@Test
	public void feedbackSendsTheTextAndRefusesAnEmptyOne() throws Exception {
		server.answer("api/LfUserFeedback/save.json", "{\"code\":1,\"message\":\"ok\"}");
		SettingActivity setting = open(SettingActivity.class, null);
		click(setting, R.id.rl_question);
		QuestionBackActivity back = next(setting, QuestionBackActivity.class);
		// Whitespace alone counts as empty feedback.
		type(back, R.id.et_idea, "   ");
		click(back, R.id.btn_send);
		assertNotNull(toast("请输入反馈内容"));
		type(back, R.id.et_idea, "电梯太慢");
		click(back, R.id.btn_send);
		String json = first("api/LfUserFeedback/save.json").params.get("jsonData");
		// The feedback is posted as one jsonData string whose title is the typed text and whose
		// userId is the number 101, not a quoted string.
		assertTrue(json, json.contains("\"title\":\"电梯太慢\"") && json.contains("\"userId\":101"));
	}

	/** What the add button's 拍照 does: the camera hands back a picture, uploaded as photo number `n`, stored as `kept`. */
	private void photograph(QuestionBackActivity back, int n, String kept) throws Exception {
		// Each photo gets its own answer, so upload n stores the name `kept` passed in by the
		// caller.
		server.answer("api/uploadImage.json", "{\"code\":1,\"data\":\"" + kept + "\"}");
		back.takephoto();
		Intent camera = started(back);
		// A real JPEG is written at the camera intent's EXTRA_OUTPUT path, so the result handler
		// finds an image where it told the camera to write.
		try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		// The result carries no data intent, so the screen has to take the picture from that
		// output file.
		shadowOf(back).receiveResult(camera, Activity.RESULT_OK, null);
		// Polls up to 5000 ms until a view tagged with the photo's number appears in ll_photo,
		// meaning the upload finished and the photo is shown.
		assertNotNull(idleUntil(() -> back.findViewById(R.id.ll_photo).findViewWithTag(n), 5000));
	}

	@Test
	public void feedbackSendsThePhotosLeftAfterTheFirstOfFourIsDeleted() throws Exception {
		server.answer("api/LfUserFeedback/save.json", "{\"code\":1,\"message\":\"ok\"}");
		QuestionBackActivity back = open(QuestionBackActivity.class, null);
		for (int n = 0; n < 4; n++) {
			photograph(back, n, "fb" + n + ".jpg");
		}
		ViewGroup photos = (ViewGroup) back.findViewById(R.id.ll_photo);
		// With four photos the strip holds only the photos, with no add button.
		assertEquals(4, photos.getChildCount());
		// the first photo shown is the first taken; its viewer deletes it
		StartApp.tap(photos.getChildAt(0));
		// The viewer's "position" extra goes to removeImage, as the viewer's delete action would
		// do.
		back.removeImage(started(back, ActivityShowBigPic.class).getIntExtra("position", -1));
		// three photos, then the add button (id 0) again
		assertEquals(4, photos.getChildCount());
		// After the removal the add button returns as the fourth child.
		assertEquals(0, photos.getChildAt(3).getId());
		type(back, R.id.et_idea, "电梯太慢");
		click(back, R.id.btn_send);
		String json = first("api/LfUserFeedback/save.json").params.get("jsonData");
		// The remaining stored names are joined with commas in the order taken; fb0.jpg is gone.
		assertTrue(json, json.contains("\"imgs\":\"fb1.jpg,fb2.jpg,fb3.jpg\""));
	}
}

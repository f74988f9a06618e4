/*
 * Checks the first certification step. Next step is refused until both photos exist, and each
 * photo is uploaded as soon as it is taken. Only pressing next step sends the upload results in
 * the user update and opens AuthInformationActivity. photograph stands in for the camera app by
 * writing a small JPEG to the file the screen asked for.
 */
package com.obbero.lifefinancialstreet.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.obbero.lifefinancialstreet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Certification's first step, both ID photos taken and uploaded, then on to the professional info. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest extends MineTestSupport {

	/** Taps the slot, chooses the camera and hands back a picture as the camera app would. */
	private static void photograph(AuthenticationActivity auth, int slot) throws Exception {
		click(auth, slot);
		press(dialog(), "拍照");
		Intent camera = started(auth);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The screen names the output file through EXTRA_OUTPUT, and the picture is written there,
		// so the result intent can be null.
		File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream out = new FileOutputStream(shot)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		shadowOf(auth).receiveResult(camera, Activity.RESULT_OK, null);
	}

	@Test
	public void bothPhotosAreUploadedBeforeTheNextStep() throws Exception {
		// Both uploads get the same answer, so both image fields are expected to hold id/card.jpg.
		server.answer("api/user/uploadIDImage.json", "{\"code\":1,\"data\":\"id/card.jpg\"}");
		server.answer("api/login/updateUserInfo.json", "{\"code\":0}");
		AuthenticationActivity auth = open(AuthenticationActivity.class, null);
		click(auth, R.id.btn_nextstep);
		assertNotNull(toast("请上传照片"));

		photograph(auth, R.id.rl_idcard);
		assertNotNull(idleUntil(() -> server.requests("api/user/uploadIDImage.json").size() == 1 ? true : null, 5000));
		photograph(auth, R.id.rl_visitingcard);
		assertNotNull(idleUntil(() -> server.requests("api/user/uploadIDImage.json").size() == 2 ? true : null, 5000));
		// Idles a little longer so that a late update request would still be recorded before the
		// test asserts there is none.
		idleUntil(() -> null, 300);
		assertTrue(server.requests("api/login/updateUserInfo.json").isEmpty());

		click(auth, R.id.btn_nextstep);
		java.util.Map<String, String> sent = first("api/login/updateUserInfo.json").params;
		assertEquals("id/card.jpg", sent.get("idCardImageA"));
		assertEquals("id/card.jpg", sent.get("idCardImageB"));
		next(auth, AuthInformationActivity.class);
	}
}

/*
 * Opens a fuel order whose pay button reads 上传单据, follows that button to the receipt screen, and
 * takes a photo through the camera intent. The test writes a small JPEG to the file the intent
 * names and returns RESULT_OK. The photo is uploaded and adds a cell to the grid; on submit, the
 * path the upload returned is saved to the order, and the screen finishes with RESULT_OK. The
 * Gallery shadow stands in for saving to the media store during this run.
 */
package com.obbero.lifefinancialstreet.view.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.view.mine.ActivityCarAddPic;
import com.obbero.lifefinancialstreet.view.mine.OrderDetailAssistantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A fuel order paid by receipt ("上传单据" on its detail): a photo taken with the camera is
 * uploaded, and its address is saved to the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ActivityCarAddPicTest.Gallery.class)
public class ActivityCarAddPicTest extends LifeTestSupport {

	/** The device's gallery, which keeps the saved photo (Robolectric's ImageDecoder can't read a file). */
	@Implements(MediaStore.Images.Media.class)
	public static class Gallery {
		/**
		 * Returns the photo file's own URI in place of a media store entry, so the app goes on
		 * reading the file it wrote.
		 */
		@Implementation
		protected static String insertImage(ContentResolver resolver, String path, String name, String description) {
			return Uri.fromFile(new File(path)).toString();
		}
	}

	@Test
	public void aPhotoTakenIsUploadedAndSavedToTheOrder() throws Exception {
		logIn();
		// titleType 12, with petrolCostWay 1 in the service part, is the order this test expects
		// to show 上传单据.
		server.answer("api/order/detail.json", "{\"code\":1,\"data\":{\"orderId\":\"C1\",\"orderNo\":\"N3\",\"parentOrderId\":\"P3\","
				+ "\"userId\":\"7\",\"status\":1,\"title\":\"送油\",\"titleType\":12,\"createTime\":\"2026-12-17 09:00:00\",\"payWay\":0,"
				+ "\"twoPayWay\":0,\"actualCost\":0,\"picture\":\"\",\"cancelPeople\":\"0\",\"couponCost\":\"0\",\"corpServicePrice\":\"0\",\"transNote\":\"\",\"addressId\":21,"
				+ "\"receiverName\":\"张三\",\"receiverPhone\":\"13800000001\",\"receiverAddress\":\"3层\",\"corpOrders\":[{"
				+ "\"serviceCostTime\":\"\",\"operationCotsTime\":\"\",\"lfOrderService\":{\"serviceType\":\"2\",\"petrolCostWay\":\"1\","
				+ "\"reserveServiceTime\":\"2026-12-17 10:30\",\"buildId\":\"0\",\"collectionAddressId\":0,\"productDescri\":\"92号\","
				+ "\"corpAddress\":\"\",\"remarks\":\"\"},\"lfOrderServiceInfoRelation\":[]}]}}");
		server.answer("api/pay/getChannels.json", "{\"code\":1,\"data\":{\"payAlipay\":true,\"alipayAccountId\":3,\"wechatAccountId\":4}}");
		// The upload reply gives the picture path news/receipt1.jpg, which the save request must
		// later carry.
		server.answer("api/news/uploadNewsImage.json", "{\"code\":1,\"data\":\"news/receipt1.jpg\"}");
		server.answer("api/order/savePicture.json", "{\"code\":1}");
		OrderDetailAssistantActivity detail = start(OrderDetailAssistantActivity.class,
				new Intent(app, OrderDetailAssistantActivity.class).putExtra("orderId", "C1"));
		assertNotNull(idleUntil(() -> first("api/order/detail.json"), 5000));
		idleUntil(() -> null, 300);
		assertEquals("上传单据", ((TextView) detail.findViewById(R.id.tv_pay)).getText().toString());
		StartApp.tap(detail.findViewById(R.id.tv_pay));
		ActivityCarAddPic addPic = next(detail, ActivityCarAddPic.class);

		GridView grid = (GridView) addPic.findViewById(R.id.images_gv);
		// Tapping the first grid cell opens a dialog with a choice of buttons.
		StartApp.tapRow(grid, 0);
		// The buttons are the children of the first view inside the dialog's content frame.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			// Of those buttons, only the one labelled 拍照 is tapped.
			if ("拍照".equals(((Button) buttons.getChildAt(i)).getText().toString())) {
				StartApp.tap(buttons.getChildAt(i));
			}
		}
		Intent camera = shadowOf(addPic).getNextStartedActivity();
		// The started activity must be a camera capture.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// EXTRA_OUTPUT names the file where the app expects the photo, so the test writes the
		// picture there itself.
		File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream out = new FileOutputStream(shot)) {
			// A 40 by 30 bitmap compressed at quality 80 gives a readable JPEG.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		// Delivers RESULT_OK with no data, the way a camera that saved to EXTRA_OUTPUT answers.
		shadowOf(addPic).receiveResult(camera, Activity.RESULT_OK, null);
		assertNotNull(idleUntil(() -> first("api/news/uploadNewsImage.json"), 5000));
		// The grid must grow to two cells once the photo has been added.
		assertNotNull(idleUntil(() -> grid.getAdapter().getCount() == 2 ? true : null, 5000));

		StartApp.tap(addPic.findViewById(R.id.btn_submit));
		// The save request must carry this order's id and the uploaded path.
		BackendServer.Recorded saved = idleUntil(() -> first("api/order/savePicture.json"), 5000);
		assertEquals("C1", saved.params.get("orderId"));
		assertEquals("news/receipt1.jpg", saved.params.get("picture"));
		// Once saved, the screen finishes and hands RESULT_OK back to the detail.
		assertNotNull(idleUntil(() -> addPic.isFinishing() ? true : null, 5000));
		assertEquals(Activity.RESULT_OK, shadowOf(addPic).getResultCode());
	}
}

/*
 * Drives the welfare screens in Robolectric against a scripted backend. Each test opens an
 * activity from an Intent, taps through to the next screen, and then checks either the requests
 * the server recorded or what a screen showed. Answers are registered with server.answer before
 * the activity that needs them is set up, because setup runs the activity's create, start and
 * resume at once.
 */
package com.obbero.lifefinancialstreet.view.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.widget.GridView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.bean.Images;
import com.obbero.lifefinancialstreet.view.photoaibum.ActivityShowBigPic;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/** Launching a welfare project and following my welfare, from the welfare list. */
@RunWith(RobolectricTestRunner.class)
public class WelfareLaunchTest extends CircleTestSupport {

	/**
	 * Builds and resumes a fresh main welfare screen, so each test can tap its views right away.
	 */
	private ActivityMyPublicWelfareMain openWelfare() {
		return Robolectric.buildActivity(ActivityMyPublicWelfareMain.class,
				new Intent(app, ActivityMyPublicWelfareMain.class)).setup().get();
	}

	@Test
	public void myWelfareAsksForEachOfItsTabs() throws Exception {
		// An empty data array is enough here, because the test checks only the outgoing searchType
		// parameters and not what the tabs display.
		server.answer("api/commonweal/aboutMeCommonwealList.json", "{\"code\":1,\"data\":[]}");
		ActivityMyPublicWelfareMain main = openWelfare();
		StartApp.tap(main.findViewById(R.id.my_public_welfare_layout));
		next(main, ActivityMyPublicWelfare.class);
		// Each of the four tab types must appear in at least one recorded request. The order is
		// not checked, and the loop waits separately for each type.
		for (String type : new String[] {"0", "1", "2", "3"}) {
			// The lambda yields null while no recorded request carries this searchType, so
			// assertNotNull fails only if idleUntil gives up within 5000.
			assertNotNull(idleUntil(() -> server.requests("api/commonweal/aboutMeCommonwealList.json").stream()
					.anyMatch(r -> type.equals(r.params.get("searchType"))) ? true : null, 5000));
		}
	}

	@Test
	public void anEmptyProjectFormListsWhatIsMissing() throws Exception {
		ActivityMyPublicWelfareMain main = openWelfare();
		StartApp.tap(main.findViewById(R.id.create_public_welfare_layout));
		ActivityNewCommonweal form = next(main, ActivityNewCommonweal.class);
		StartApp.tap(form.findViewById(R.id.tv_submit));
		// The toast lists every missing field in the form's order, so changing the checks or their
		// order changes this expected text.
		assertEquals("请完善信息：\n项目目标、行政区域、受助单位、受助单位简介、背景说明、目标成果描述、相关图片、项目发起须知",
				ShadowToast.getTextOfLatestToast());
		// No launch request may have been recorded, which shows the local check runs before any
		// network call.
		assertTrue(server.requests("api/commonweal/commonwealLaunch.json").isEmpty());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void amendingARefusedProjectKeepsACopyOfItsImage() throws Exception {
		// serves any image, but refuses the network on the main thread as a device does
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(app).imageDownloader(new BaseImageDownloader(app) {
			@Override
			public InputStream getStream(String imageUri, Object extra) throws IOException {
				// This mirrors the platform rule, so the test fails if the amend flow fetches the
				// image on the main thread.
				if (Looper.myLooper() == Looper.getMainLooper()) {
					throw new NetworkOnMainThreadException();
				}
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				// An 8 by 8 bitmap compressed at quality 100 gives a small, non-empty PNG, which
				// is returned for every URI.
				Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
				return new ByteArrayInputStream(png.toByteArray());
			}
		}).build());
		// The test treats reviewStatus 2 as a refused review that shows btn_fix. The single image
		// path w/a.jpg is what the viewer must later report as the URL.
		server.answer("api/commonweal/commonwealDetail.json", "{\"code\":1,\"data\":{\"reviewStatus\":2,\"target\":\"助学\",\"images\":\"w/a.jpg\"}}");
		ActivityPublicWelfareDetailPrivate detail = Robolectric.buildActivity(ActivityPublicWelfareDetailPrivate.class,
				new Intent(app, ActivityPublicWelfareDetailPrivate.class).putExtra("activityId", 9)).setup().get();
		assertNotNull(idleUntil(() -> detail.findViewById(R.id.btn_fix).isShown() ? true : null, 5000));
		StartApp.tap(detail.findViewById(R.id.btn_fix));
		ActivityNewCommonweal form = next(detail, ActivityNewCommonweal.class);
		File folder = new File(app.getExternalFilesDir(null), "lifefinancialstreet");
		// The poll returns the file only once exactly one exists and it has bytes. A zero-length
		// file keeps the poll going, so an empty save fails the assertion below.
		File copy = idleUntil(() -> folder.listFiles() != null && folder.listFiles().length == 1 && folder.listFiles()[0].length() > 0
				? folder.listFiles()[0] : null, 5000);
		assertNotNull("the image is saved, not an empty file", copy);
		StartApp.tapRow((GridView) form.findViewById(R.id.images_gv), 0);
		// The extra is read back as the serialized ArrayList of Images that the form put into the
		// viewer's Intent.
		Images shown = ((ArrayList<Images>) started(form, ActivityShowBigPic.class).getSerializableExtra("image_list")).get(0);
		assertEquals("w/a.jpg", shown.getUrl());
		// The shown image keeps its remote URL, but its local path must point at the saved copy.
		assertEquals(copy.getPath(), shown.getPath());
	}
}

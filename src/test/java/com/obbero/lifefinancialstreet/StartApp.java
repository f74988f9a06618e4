package com.obbero.lifefinancialstreet;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;
import com.obbero.lifefinancialstreet.view.login.ActivitySplash;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.Supplier;

/**
 * The start command (README): runs the app from its launcher activity against the backend
 * stand-in and its sample data, as on a first run: splash, the home-setting dialog (OK), the home
 * page. Prints the texts each screen shows and writes target/start-home.png.
 * <pre>mvn -q test -Dtest=StartApp</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	private BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = new BackendServer(BackendServer.SAMPLE_DATA).start();
		System.setProperty("lfs.server", server.url());
	}

	@After
	public void stopServer() {
		System.clearProperty("lfs.server");
		server.stop();
	}

	@Test
	public void start() throws Exception {
		UserInfoUtil.init(RuntimeEnvironment.getApplication()).setIsFirstRead(RuntimeEnvironment.getApplication(), true);
		Activity splash = Robolectric.buildActivity(ActivitySplash.class, launcherIntent()).setup().get();
		Dialog dialog = idleUntil(() -> ShadowDialog.getLatestDialog(), 10000);
		assertNotNull("the home-setting dialog did not open", dialog);
		System.out.println("== " + splash.getClass().getSimpleName() + " + home-setting dialog");
		printTexts(dialog.getWindow().getDecorView());
		tap(dialog.findViewById(R.id.ok_btn));

		Intent home = idleUntil(() -> shadowOf(splash).getNextStartedActivity(), 10000);
		assertNotNull("the splash did not go on to the home page", home);
		Activity page = Robolectric.buildActivity(HomePageActivity.class, home).setup().get();
		idleUntil(() -> server.requests("api/life/index.json").isEmpty() ? null : Boolean.TRUE, 10000);
		idleUntil(() -> null, 1000);
		System.out.println("== " + page.getClass().getSimpleName());
		printTexts(page.getWindow().getDecorView());
		System.out.println("== requests the stand-in got");
		for (BackendServer.Recorded r : server.requests()) {
			System.out.println(r.method + " " + r.url);
		}
		File png = screenshot(page, new File("target/start-home.png"));
		System.out.println("== screenshot: " + png.getAbsolutePath());
	}

	public static Intent launcherIntent() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), ActivitySplash.class);
	}

	/**
	 * Runs the main looper (where Volley delivers replies), its clock moving on with the real one so
	 * that layout passes and delayed posts run, until the value is non-null or the time is up;
	 * returns the last value.
	 */
	public static <T> T idleUntil(Supplier<T> value, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		T result = null;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			result = value.get();
			if (result != null) {
				break;
			}
			Thread.sleep(20);
		}
		return result;
	}

	/**
	 * Taps the view as a user would: once the pending layout has run, it must be shown and have a
	 * width and a height, else a user couldn't see or tap it.
	 */
	public static void tap(View view) {
		assertShownWithSize(view);
		view.performClick();
	}

	/** A tap on a view that answers touches, not clicks (a SlideSwitch, a photo): the same check, then a touch. */
	public static void touch(View view) {
		assertShownWithSize(view);
		long now = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static void assertShownWithSize(View view) {
		assertNotNull("no such view", view);
		shadowOf(Looper.getMainLooper()).idle();
		String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
		assertTrue(name + " is not shown", view.isShown());
		assertTrue(name + " has no size: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
	}

	/** The row at this position of the list (headers counted) as the list shows it, scrolled to. */
	public static View shownRow(AbsListView list, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
			list.setSelection(position);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		assertNotNull("row " + position + " is not shown", row);
		return row;
	}

	/** Taps the row at this position of the list (headers counted), as a user would. */
	public static void tapRow(AbsListView list, int position) {
		View row = shownRow(list, position);
		assertTrue("row " + position + " is not shown", row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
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

	public static void printTexts(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				System.out.println(text.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}

	public static File screenshot(Activity activity, File file) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}

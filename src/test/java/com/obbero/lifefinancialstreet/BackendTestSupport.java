package com.obbero.lifefinancialstreet;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The tests' common ground: the backend stand-in on its sample data with the app pointed at it (the start's
 * setting), and the app under test. A subclass's own @Before runs after this one, its @After before the stop.
 */
public abstract class BackendTestSupport {

	public BackendServer server;
	public Application app;

	@Before
	public void startBackend() throws Exception {
		server = new BackendServer(BackendServer.SAMPLE_DATA).start();
		System.setProperty("lfs.server", server.url());
		app = RuntimeEnvironment.getApplication();
		if (MyApplication.equipmentKey == null) {
			// Robolectric's device has no ANDROID_ID (a real one always has); a null value fails Volley's post body.
			MyApplication.equipmentKey = "device1";
		}
	}

	@After
	public void stopBackend() {
		System.clearProperty("lfs.server");
		server.stop();
	}

	/** The screen `from` started next, which must be of class cls, brought up. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
		return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
	}

	/** The Intent `from` started next (waiting up to 5 s), which must be for class cls. */
	protected static Intent started(Activity from, Class<?> cls) throws Exception {
		Intent intent = idleUntil(() -> shadowOf(from).getNextStartedActivity(), 5000);
		assertNotNull("nothing was started", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}
}

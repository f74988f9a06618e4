package com.obbero.lifefinancialstreet;

import android.app.Application;

import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.server.BackendServer;

import org.junit.After;
import org.junit.Before;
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
}

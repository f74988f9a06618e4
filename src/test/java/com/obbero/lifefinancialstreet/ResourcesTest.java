package com.obbero.lifefinancialstreet;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The aapt -> Robolectric path: the app's resources load through R from the apk the build makes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
	@Test
	public void appNameLoadsFromTheResourceApk() {
		assertEquals("生活金融街", RuntimeEnvironment.getApplication().getString(R.string.app_name));
	}
}

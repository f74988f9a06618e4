/*
 * Crashes a real thread after CrashLogHandler is installed, then checks the files the handler
 * leaves behind and the handler it hands the exception to. A recording default handler is set
 * before construction so the crash has somewhere to go. Two files are back-dated on either side of
 * the seven-day limit.
 */
package com.obbero.lifefinancialstreet.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** An uncaught crash writes its log under crash_log, prunes logs older than seven days and is passed on. */
@RunWith(RobolectricTestRunner.class)
public class CrashLogHandlerTest {

	/**
	 * Read when the test instance is created, before the test swaps in its own handler, so restore
	 * leaves CrashLogHandler installed for no later test.
	 */
	private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void restore() {
		Thread.setDefaultUncaughtExceptionHandler(before);
	}

	@Test
	public void aCrashIsLoggedOldLogsArePrunedAndTheCrashIsPassedOn() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		final List<Throwable> passedOn = new ArrayList<>();
		// Set before the constructor so it is the handler in place when CrashLogHandler is
		// created.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
		new CrashLogHandler(app); // as MyApplication.onCreate installs it
		File dir = new File(app.getExternalFilesDir(null), "crash_log");
		dir.mkdirs();
		// This name matches the log pattern below, so the final count of 1 also proves the old
		// file was removed and was not counted.
		File old = new File(dir, "2000_01_01_00_00_00");
		File recent = new File(dir, "recent");
		new FileWriter(old).close();
		new FileWriter(recent).close();
		// 8 days is 691,200,000 ms, past the limit. The 6 days on the next line stays inside it.
		old.setLastModified(System.currentTimeMillis() - 8 * 24 * 3600 * 1000L);
		recent.setLastModified(System.currentTimeMillis() - 6 * 24 * 3600 * 1000L);

		Thread crashing = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		crashing.start();
		// join returns only after the thread's uncaught handler has run, so the log and the
		// pruning are done before the asserts.
		crashing.join();

		assertEquals(1, passedOn.size());
		assertFalse(old.exists());
		assertTrue(recent.exists());
		File[] logs = dir.listFiles((d, name) -> name.matches("\\d{4}_\\d{2}_\\d{2}_\\d{2}_\\d{2}_\\d{2}"));
		assertEquals(1, logs.length);
		assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("boom"));
	}
}

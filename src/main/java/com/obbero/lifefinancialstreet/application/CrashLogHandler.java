/*
 * Installs itself as the process-wide default uncaught-exception handler, writes each crash stack
 * trace to a timestamped file under the app's external files directory, prunes old crash files,
 * and then hands the exception to the handler that was installed before it.
 */
package com.obbero.lifefinancialstreet.application;

import android.content.Context;
import android.util.Log;

import com.obbero.lifefinancialstreet.util.LogUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashLogHandler implements Thread.UncaughtExceptionHandler {

	private final Thread.UncaughtExceptionHandler ueh;
	private final Context context;
	private final File crashFile;
	private static final long LOG_STORE_INTERVAL = 7 * 24 * 3600 * 1000L;
	private static final String CRASH_LOG = "crash_log";

	private static final String TAG = "CrashLogHandler";

	public CrashLogHandler(Context context) {
		this.context = context;
		// The previous default handler is captured before being replaced, so it can still be
		// called after logging.
		this.ueh = Thread.getDefaultUncaughtExceptionHandler();
		File extFile = context.getExternalFilesDir(null);
		Thread.setDefaultUncaughtExceptionHandler(this);
		if (extFile == null) {
			crashFile = null;
		} else {
			crashFile = new File(extFile, CRASH_LOG);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		LogUtil.e(TAG, "catch exception :" + Log.getStackTraceString(ex));
		// One file per second; a second crash within the same second overwrites the first, because
		// the writer does not append.
		String dateStr = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
		if (crashFile != null) {
			// crashFile is a directory; it is created on the first crash, and if that fails
			// nothing is written.
			if (!crashFile.exists() && !crashFile.mkdirs()) {
				LogUtil.e(TAG, "print crash file error: create directory fail!");
				transmitUncaughtException(thread, ex);
				return;
			}
			File file = new File(crashFile, dateStr);
			PrintWriter pw = null;
			try {
				pw = new PrintWriter(new FileWriter(file, false));
				ex.printStackTrace(pw);
			} catch (IOException e) {
				LogUtil.e(TAG, "print crash file error:" + Log.getStackTraceString(e));
			} finally {
				if (pw != null) {
					pw.close();
				}
			}

			// Runs after the new file is written, deleting any file last modified more than
			// LOG_STORE_INTERVAL (604,800,000 ms, seven days) ago.
			File[] logFiles = crashFile.listFiles();
			if (logFiles != null) {
				for (File f : logFiles) {
					if (System.currentTimeMillis() - f.lastModified() > LOG_STORE_INTERVAL) {
						f.delete();
					}
				}
			}
		}
		transmitUncaughtException(thread, ex);
	}

	private void transmitUncaughtException(Thread thread, Throwable ex) {
		ueh.uncaughtException(thread, ex);
	}
}

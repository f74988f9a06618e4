package com.obbero.lifefinancialstreet.util;

import android.net.Uri;

import java.io.File;

/**
 * Uri 工具类
 */
public class UriUtils {

	/** The file: Uri of the file, as handed to the camera and the crop screen. */
	public static Uri fromFile(File file) {
		return Uri.fromFile(file);
	}
}

// Stand-in for the Hyphenate IM SDK's EasyUtils: whether an activity is the only one in its task.
package com.hyphenate.util;

import android.app.Activity;

public class EasyUtils {
    public static boolean isSingleActivity(Activity activity) {
        return activity.isTaskRoot();
    }
}

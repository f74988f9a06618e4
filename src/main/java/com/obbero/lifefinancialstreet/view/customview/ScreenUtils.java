package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.obbero.lifefinancialstreet.util.DisplayUtil;

/**
 * Screen sizes in pixels: the screen, the status bar, and the virtual navigation bar.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtil.getScreenHeight(context);
    }

    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The real display height less the height apps may use: the navigation bar's height. */
    public static int getVirtualBarHeigh(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels - windowManager.getDefaultDisplay().getHeight();
    }
}

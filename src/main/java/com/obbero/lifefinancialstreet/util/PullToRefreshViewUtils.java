package com.obbero.lifefinancialstreet.util;

import android.content.Context;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新控件的统一设置: the mode and the Chinese labels of both ends.
 */
public class PullToRefreshViewUtils {

	public static final PullToRefreshBase.Mode BOTH = PullToRefreshBase.Mode.BOTH;
	public static final PullToRefreshBase.Mode PULL_FROM_START = PullToRefreshBase.Mode.PULL_FROM_START;

	/** Sets the mode and the labels: pull down to refresh, pull up to load more. */
	public static void setText(PullToRefreshBase<?> view, Context context, PullToRefreshBase.Mode mode) {
		view.setMode(mode);
		ILoadingLayout start = view.getLoadingLayoutProxy(true, false);
		start.setPullLabel("下拉刷新");
		start.setReleaseLabel("松开立即刷新");
		start.setRefreshingLabel("正在刷新...");
		ILoadingLayout end = view.getLoadingLayoutProxy(false, true);
		end.setPullLabel("上拉加载更多");
		end.setReleaseLabel("松开加载更多");
		end.setRefreshingLabel("正在加载...");
	}

	/** Shows the current time as the last update. */
	public static void setDataTime(Context context, PullToRefreshBase<?> view) {
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
		view.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新：" + time);
	}
}

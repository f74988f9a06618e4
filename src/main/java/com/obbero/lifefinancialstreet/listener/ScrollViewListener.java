/*
 * Forwards an ObservableScrollView's scroll change as its new and old x and y values.
 */
package com.obbero.lifefinancialstreet.listener;

import com.obbero.lifefinancialstreet.view.customview.ObservableScrollView;

public interface ScrollViewListener {
	void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}

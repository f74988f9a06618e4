package com.obbero.lifefinancialstreet.listener;

import android.support.v4.view.ViewPager;

/**
 * Keeps a looping pager turning one way. Its list is padded with a copy of the last item in
 * front and a copy of the first item at the end ([C, A, B, C, A]); when a padding copy comes to
 * rest the pager jumps, without animation, to the real item it copies.
 */
public class OneDirectionPageChangeListener implements ViewPager.OnPageChangeListener {

	private final ViewPager pager;

	public OneDirectionPageChangeListener(ViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state != ViewPager.SCROLL_STATE_IDLE || pager.getAdapter() == null) {
			return;
		}
		int count = pager.getAdapter().getCount();
		int current = pager.getCurrentItem();
		if (count > 2 && current == count - 1) {
			pager.setCurrentItem(1, false);
		} else if (count > 2 && current == 0) {
			pager.setCurrentItem(count - 2, false);
		}
	}
}

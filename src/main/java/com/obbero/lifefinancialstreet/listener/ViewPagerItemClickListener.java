/*
 * Reports a click on a ViewPager item by its position.
 */
package com.obbero.lifefinancialstreet.listener;

public interface ViewPagerItemClickListener {
	void onItemClick(int position);
}

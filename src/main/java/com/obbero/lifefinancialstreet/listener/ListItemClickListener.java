/*
 * Reports item clicks by position, with one or two levels of parent position.
 */
package com.obbero.lifefinancialstreet.listener;

public interface ListItemClickListener {
	void onItemClick(int position, int parentPosition);
	void onItemClick2(int position, int parentPosition, int parentParentPosition);
}

/*
 * Reports a long click on a view at a position inside a parent position.
 */
package com.obbero.lifefinancialstreet.listener;

import android.view.View;

public interface ItemLongClickListener {
	void onItemLongClick(View view, int position, int parentPosition);
}

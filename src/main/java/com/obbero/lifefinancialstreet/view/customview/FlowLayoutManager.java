/*
 * Arranges RecyclerView items in rows, left to right, wrapping to the next row when an item would
 * pass the right padding. Every layout pass detaches all views and then creates, measures and
 * places every item from position 0, with nothing left off-screen. With auto-measure on, the
 * RecyclerView sizes itself from where the items end up.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView layout manager that places the items left to right and wraps to a new row when
 * an item no longer fits (tag lists). It does not scroll.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Lets RecyclerView run onLayoutChildren while measuring and take its wrap_content size from
     * the placed items.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Existing views go to the scrap so getViewForPosition can hand them back in this pass
        // instead of building new ones.
        detachAndScrapAttachedViews(recycler);
        int maxRight = getWidth() - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        // Every item is laid out, visible or not; no scroll methods are overridden, so nothing is
        // added or recycled later.
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The x > getPaddingLeft() test keeps an item wider than the row on its own row
            // instead of leaving an empty row. Decorated sizes include item-decoration insets, and
            // margins are added on top.
            if (x + width + lp.leftMargin + lp.rightMargin > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecorated(view, x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + width, y + lp.topMargin + height);
            x += width + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, height + lp.topMargin + lp.bottomMargin);
        }
    }
}

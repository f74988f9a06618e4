/*
 * Adds spacing between RecyclerView items by filling the offset rectangle that the RecyclerView
 * asks for for each child. In a GridLayoutManager with two or more columns, each item gets half
 * the gap on each side that faces a neighbour, so two neighbours together make up about one full
 * gap. The row and column come from the adapter position and the item count. In a one-column grid,
 * and for any other layout manager, each item except the first gets the whole gap on its leading
 * edge.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView间距设置
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap between columns, and between items of a horizontal list, applied as a pixel offset. Grid
     * items get half of it on each inner side.
     */
    private int spaceHorizontal = 0;
    /**
     * Gap between rows, and between items of a vertical list, in pixels. Grid items get half of it
     * above and half below.
     */
    private int spaceVertical = 0;

    public SpaceItemDecoration(int spaceHorizontal, int spaceVertical) {
        this.spaceHorizontal = spaceHorizontal;
        this.spaceVertical = spaceVertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.LayoutManager mManager = parent.getLayoutManager();
        if (mManager instanceof GridLayoutManager) {

            // Column and row come from the adapter position: (position + 1) % spanCount is 1 in
            // the first column and 0 in the last, and position / spanCount is the row. For
            // example, with 3 columns and 7 items, position 3 is in the first column of row 1, and
            // the last row is (7 - 1) / 3 = 2, which holds position 6.
            int spanCount = ((GridLayoutManager) mManager).getSpanCount();

            // A single-column grid puts the full vertical gap above every item except the first.
            // The column checks below are skipped in this case.
            if (spanCount == 1) {

                if (parent.getChildPosition(view) != 0)
                    outRect.top = spaceVertical;
            }
            else if ((parent.getChildPosition(view) + 1) % spanCount == 1) {
                // 在第一列

                if (parent.getChildPosition(view) < spanCount) {
                    //    在第一行
                    outRect.bottom = spaceVertical / 2;
                    // First-row items get no top offset, so the grid starts flush at the top. This
                    // branch wins even when the grid has only one row. Halving uses integer
                    // division, so a vertical gap of 15 gives 7 per side and 14 between rows.
                    outRect.right = spaceHorizontal / 2;
                } else if (parent.getChildPosition(view) / spanCount == (parent.getAdapter().getItemCount() - 1) / spanCount) {
                    //    在最后一行
                    outRect.top = spaceVertical / 2;
                    // The last row is the row of the final adapter item, so items there get no
                    // bottom offset.
                    outRect.right = spaceHorizontal / 2;
                } else {

                    // Middle rows take half the gap above and half below, and first-column items
                    // get no left offset.
                    outRect.bottom = spaceVertical / 2;
                    outRect.top = spaceVertical / 2;
                    outRect.right = spaceHorizontal / 2;
                }
            } else if ((parent.getChildPosition(view) + 1) % spanCount == 0) {
                // 在最后一列
                if (parent.getChildPosition(view) < spanCount) {
                    //    在第一行
                    outRect.bottom = spaceVertical / 2;
                    outRect.left = spaceHorizontal / 2;
                } else if (parent.getChildPosition(view) / spanCount == (parent.getAdapter().getItemCount() - 1) / spanCount) {
                    //    在最后一行
                    outRect.top = spaceVertical / 2;
                    outRect.left = spaceHorizontal / 2;
                } else {

                    outRect.bottom = spaceVertical / 2;
                    outRect.top = spaceVertical / 2;
                    outRect.left = spaceHorizontal / 2;
                }
            } else {
                // With 2 columns, every position is in either the first or the last column, so
                // this middle-column branch runs only from 3 columns up.
                if (parent.getChildPosition(view) < spanCount) {
                    //    在第一行
                    outRect.bottom = spaceVertical / 2;
                    outRect.left = spaceHorizontal / 2;
                    outRect.right = spaceHorizontal / 2;
                } else if (parent.getChildPosition(view) / spanCount == (parent.getAdapter().getItemCount() - 1) / spanCount) {
                    //    在最后一行
                    outRect.top = spaceVertical / 2;
                    outRect.left = spaceHorizontal / 2;
                    outRect.right = spaceHorizontal / 2;
                } else {

                    outRect.bottom = spaceVertical / 2;
                    outRect.top = spaceVertical / 2;

                    outRect.left = spaceHorizontal / 2;
                    outRect.right = spaceHorizontal / 2;
                }
            }

        } else {
            // Any non-null manager passes this check. A null manager leaves all offsets at zero.
            if (mManager instanceof RecyclerView.LayoutManager) {

                if (parent.getChildPosition(view) != 0) {

                    // Orientation decides whether the single gap goes above each item or to its
                    // left. The first item gets neither.
                    int oritation = ((LinearLayoutManager) mManager).getOrientation();
                    if (oritation == OrientationHelper.VERTICAL) {
                        outRect.top = spaceVertical;
                    } else {
                        outRect.left = spaceHorizontal;
                    }

                }
            }
        }
    }
}

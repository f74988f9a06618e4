/*
 * Turns raw touches on a RecyclerView into item taps and long presses. Every event the
 * RecyclerView offers for interception is fed to a GestureDetector, which tells a single tap from
 * a long press. The matching callback then finds the child view under the touch point and reports
 * it with its adapter position. The listener never claims the touch stream, so scrolling and child
 * clicks keep working.
 */
package com.obbero.lifefinancialstreet.view.customview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for a RecyclerView: a tap on an item reaches onItemClick, a long press
 * onItemLongClick, each with the item's view and adapter position.
 */
public class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * Built once in the constructor; it keeps gesture state across the events that
     * onInterceptTouchEvent passes to it.
     */
    private final GestureDetector gestureDetector;

    public OnRecyclerItemClickListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on empty space or padding finds no child, and nothing is reported.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    // The position can be RecyclerView.NO_POSITION (-1) if the data changed since
                    // the last layout.
                    listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false lets the RecyclerView keep handling the gesture itself, so onTouchEvent
        // here is not given the stream.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}

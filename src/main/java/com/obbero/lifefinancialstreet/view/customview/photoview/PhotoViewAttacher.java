/*
 * Sets itself as the image view's touch listener and feeds each event to a pinch detector and a
 * tap detector. Both change zoom only through setScale, which scales the view itself with
 * setScaleX/Y between 1 and MAX_SCALE. Single taps go to the listener, and the parent is kept from
 * intercepting touches while the view is zoomed in.
 */
package com.obbero.lifefinancialstreet.view.customview.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Gives an ImageView pinch and double-tap zoom (1x to 3x) and reports a single tap, with its place
 * as a fraction of the view's width and height, to the OnPhotoTapListener.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    private static final float MAX_SCALE = 3f;
    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private OnPhotoTapListener onPhotoTapListener;

    public PhotoViewAttacher(ImageView view) {
        imageView = view;
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onPhotoTapListener != null) {
                    // Positions are fractions of the view size: a tap at x=270 in a view 1080
                    // pixels wide reports 0.25.
                    onPhotoTapListener.onPhotoTap(imageView, e.getX() / imageView.getWidth(), e.getY() / imageView.getHeight());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any scale above 1, even a small pinch, snaps back to 1; at 1 it jumps to 3.
                setScale(imageView.getScaleX() > 1f ? 1f : MAX_SCALE);
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the last scale event, so it is multiplied in: 2.5 ×
                // 1.5 = 3.75, which setScale clamps to 3.
                setScale(imageView.getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
        // This replaces any touch listener the view already had.
        view.setOnTouchListener(this);
    }

    private void setScale(float scale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener onPhotoTapListener) {
        this.onPhotoTapListener = onPhotoTapListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true below means the view's own onTouchEvent, and so any click listener on it,
        // never runs.
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (imageView.getParent() != null) {
            // While zoomed, a scrolling parent cannot take the drag; back at 1x it may intercept
            // again.
            imageView.getParent().requestDisallowInterceptTouchEvent(imageView.getScaleX() > 1f);
        }
        return true;
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}

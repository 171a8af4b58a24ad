/*
 * Turns a view's raw touch stream into tap, double-tap, long-press and four-way swipe callbacks.
 * Each MotionEvent passes through onTouch into a GestureDetector, whose private listener
 * recognizes the gesture and calls one of the empty hook methods at the end of the class, so
 * subclasses override only the hooks they need.
 */
package com.galvenia.takbeer.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * Built once per listener in the constructor and fed every event, because the detector keeps
     * state across the down, move and up events of one gesture.
     */
    private GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context c){
        gestureDetector = new GestureDetector(c, new GestureListener());
    }

    public boolean onTouch(final View view, final MotionEvent motionEvent){
        // The detector's result becomes the touch result, which tells the view whether the event
        // was consumed.
        return gestureDetector.onTouchEvent(motionEvent);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Minimum travel in pixels along the dominant axis, and minimum fling speed in pixels per
         * second, before any swipe hook fires.
         */
        private static final int SWIPE_THRESHOLD = 50;
        private static final int SWIPE_VELOCITY_THRESHOLD = 80;

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            // GestureDetector reports this on release without waiting to rule out a double tap, so
            // the first tap of a double tap can also reach onClick.
            OnSwipeTouchListener.this.onClick();
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            OnSwipeTouchListener.this.onDoubleClick();
            return super.onDoubleTap(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            OnSwipeTouchListener.this.onLongClick();
            super.onLongPress(e);
        }

        // Reports a swipe along the dominant axis once distance and velocity pass their thresholds
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                float distanceY = e2.getY() - e1.getY();
                float distanceX = e2.getX() - e1.getX();

                // The larger displacement picks the axis, and ties go vertical; for example dx
                // 120, dy -30 and velocityX 400 give onSwipeRight, while dx -40 stays under the
                // threshold and fires nothing.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    if (Math.abs(distanceX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (distanceX > 0)
                            OnSwipeTouchListener.this.onSwipeRight();
                        else
                            OnSwipeTouchListener.this.onSwipeLeft();
                    }
                } else {
                    if (Math.abs(distanceY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (distanceY > 0)
                            OnSwipeTouchListener.this.onSwipeDown();
                        else
                            OnSwipeTouchListener.this.onSwipeUp();
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return false;
        }
    }

    public void onSwipeRight() {}

    public void onSwipeLeft() {}

    public void onSwipeUp() {}

    public void onSwipeDown() {}

    public void onClick(){}

    public void onDoubleClick(){}

    public void onLongClick(){}

}

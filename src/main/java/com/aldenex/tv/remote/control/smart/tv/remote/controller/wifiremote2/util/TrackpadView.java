/*
 * Hands every touch to a GestureDetector and reports the gestures it recognises to
 * TrackpadListener: a single tap, a fling as one direction key, or a long press. A fling sends
 * exactly one key however far it travels. A slow drag that the detector does not class as a fling
 * sends nothing.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.wifiremote2.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import remote.RemoteKeys.KeyCode;

/**
 * Touch surface of the v2 remote: a tap, a swipe (reported as the direction key of its main axis)
 * or a long press.
 */
public class TrackpadView extends View {
    private TrackpadListener listener;
    private final GestureDetector detector;

    public TrackpadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector receive the rest of the gesture;
                // returning false would lose the tap, fling and long press.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null) listener.onTap();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The direction comes from the start and end positions, not from the velocities.
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (listener != null) {
                    // Ties go to the vertical axis. A fling of 50 px right and 120 px up gives
                    // DPAD_UP.
                    if (Math.abs(dx) > Math.abs(dy)) {
                        listener.onSwipe(dx > 0 ? KeyCode.KEYCODE_DPAD_RIGHT : KeyCode.KEYCODE_DPAD_LEFT);
                    } else {
                        listener.onSwipe(dy > 0 ? KeyCode.KEYCODE_DPAD_DOWN : KeyCode.KEYCODE_DPAD_UP);
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The long press is reported while the finger is still down.
                if (listener != null) listener.onLongPress();
            }
        });
    }

    public void setListener(TrackpadListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes only through the detector, whose return value says whether it handled
        // the event.
        return detector.onTouchEvent(event);
    }

    public interface TrackpadListener {
        void onTap();

        void onSwipe(KeyCode dir);

        void onLongPress();
    }
}

/*
 * Turns touches into remote keys for TrackpadListener. A touch records its start point. Each move,
 * and the final lift, converts the distance covered since the reference point into whole 40 dp
 * steps, sends that many arrow presses and moves the reference point. A touch that never reaches
 * one step counts as a tap and sends centre down and up on release. The tracking flag ignores
 * moves and lifts with no preceding down, and reset clears it after every gesture.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch pad: a tap is DPAD_CENTER down and up; a swipe sends the arrow key of its direction,
 * once for every step of the swipe's length.
 */
public class TrackpadView extends View {
    public interface TrackpadListener {
        void onCenterDown();

        void onCenterUp();

        void onKeyPress(int keyCode);
    }

    private TrackpadListener listener;
    private final float step;
    private float lastX;
    private float lastY;
    private boolean tracking;
    private boolean swiped;

    public TrackpadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 40 dp in pixels: on a density-3 screen one step is 120 px.
        step = 40 * context.getResources().getDisplayMetrics().density;
    }

    public void setListener(TrackpadListener listener) {
        this.listener = listener;
    }

    /**
     * Forgets a touch in progress.
     */
    public void reset() {
        tracking = false;
        swiped = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                tracking = true;
                // Each touch starts as a possible tap until a step is sent.
                swiped = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking) sendSwipeKeys(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                // A lift with no tracked down, or after a cancel, sends nothing.
                if (!tracking) return true;
                // The lift point is measured too, so movement since the last move event still
                // counts.
                sendSwipeKeys(event.getX(), event.getY());
                // Only a touch that produced no arrow key is a tap; any sent step suppresses the
                // centre press.
                if (!swiped && listener != null) {
                    listener.onCenterDown();
                    listener.onCenterUp();
                }
                reset();
                return true;
            case MotionEvent.ACTION_CANCEL:
                reset();
                return true;
            default:
                return true;
        }
    }

    private void sendSwipeKeys(float x, float y) {
        float dx = x - lastX;
        float dy = y - lastY;
        // Only the dominant axis counts; when both are equal the swipe goes vertical.
        boolean horizontal = Math.abs(dx) > Math.abs(dy);
        float distance = horizontal ? dx : dy;
        int keyCode = horizontal
                ? (dx < 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT)
                : (dy < 0 ? KeyEvent.KEYCODE_DPAD_UP : KeyEvent.KEYCODE_DPAD_DOWN);
        // Whole steps only. With a 120 px step a 300 px drag right gives 2 presses, and the
        // leftover 60 px is dropped because the reference then moves to the current point.
        int steps = (int) (Math.abs(distance) / step);
        // Below one step the reference point stays put, so small moves add up until they cross a
        // step.
        if (steps == 0) return;
        swiped = true;
        for (int i = 0; i < steps; i++) {
            if (listener != null) listener.onKeyPress(keyCode);
        }
        lastX = x;
        lastY = y;
    }
}

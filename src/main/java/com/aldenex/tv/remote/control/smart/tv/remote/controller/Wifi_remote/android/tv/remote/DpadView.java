package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * The touch surface over the arrow and OK buttons: a press in the middle third is DPAD_CENTER,
 * elsewhere the arrow of the side it is nearest. The key goes down on touch and up on release.
 */
public class DpadView extends View {
    public interface DpadListener {
        void onKeyDown(int keyCode);

        void onKeyUp(int keyCode);
    }

    private DpadListener listener;
    private int pressedKey = KeyEvent.KEYCODE_UNKNOWN;

    public DpadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(DpadListener listener) {
        this.listener = listener;
    }

    int keyAt(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        if (Math.abs(dx) < getWidth() / 6f && Math.abs(dy) < getHeight() / 6f) {
            return KeyEvent.KEYCODE_DPAD_CENTER;
        }
        // Compared in units of each half-size so a wide view still splits along its diagonals.
        if (Math.abs(dx) * getHeight() > Math.abs(dy) * getWidth()) {
            return dx < 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        return dy < 0 ? KeyEvent.KEYCODE_DPAD_UP : KeyEvent.KEYCODE_DPAD_DOWN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedKey = keyAt(event.getX(), event.getY());
                if (listener != null) listener.onKeyDown(pressedKey);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedKey != KeyEvent.KEYCODE_UNKNOWN && listener != null) {
                    listener.onKeyUp(pressedKey);
                }
                pressedKey = KeyEvent.KEYCODE_UNKNOWN;
                return true;
            default:
                return true;
        }
    }
}

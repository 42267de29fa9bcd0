/*
 * Draws four round face buttons in a diamond and turns touches on them into key down and up
 * events, and separately turns drags on a joystick view into held arrow keys. Both paths report
 * through send to one GamepadListener, with KeyEvent.ACTION_DOWN or ACTION_UP. pressedButton and
 * joystickKey each hold the key currently down for their path, KEYCODE_UNKNOWN when none, so each
 * down is followed by one up.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * The gamepad face buttons A, B, X and Y in a diamond (Y top, A bottom, X left, B right), each
 * sent down on touch and up on release, and the joystick view, whose direction from its center
 * holds the matching arrow key down.
 */
public class GamepadView extends View {
    public interface GamepadListener {
        void onGamepadKey(int action, int keyCode);
    }

    /**
     * Index i of KEYS, LABELS and COLORS describes one button, and center(i) places it: 0 top, 1
     * bottom, 2 left, 3 right, so the three arrays must stay in the same order.
     */
    private static final int[] KEYS = {KeyEvent.KEYCODE_BUTTON_Y, KeyEvent.KEYCODE_BUTTON_A,
            KeyEvent.KEYCODE_BUTTON_X, KeyEvent.KEYCODE_BUTTON_B};
    private static final String[] LABELS = {"Y", "A", "X", "B"};
    /**
     * ARGB fill colors, one per button; a pressed button is drawn white instead.
     */
    private static final int[] COLORS = {0xFFFACC15, 0xFF16A34A, 0xFF2563EB, 0xFFDC2626};

    private GamepadListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pressedButton = KeyEvent.KEYCODE_UNKNOWN;
    private int joystickKey = KeyEvent.KEYCODE_UNKNOWN;

    public GamepadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListener(GamepadListener listener) {
        this.listener = listener;
    }

    public void setJoystick(View joystick) {
        // The listener consumes every event of the joystick view and keeps at most one arrow key
        // down at a time.
        joystick.setOnTouchListener((v, event) -> {
            int key = KeyEvent.KEYCODE_UNKNOWN;
            int action = event.getActionMasked();
            // Any other action, including UP and CANCEL, leaves key unknown, which releases the
            // held arrow below.
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                float dx = event.getX() - v.getWidth() / 2f;
                float dy = event.getY() - v.getHeight() / 2f;
                // Inside a quarter of the size from the center the stick is at rest.
                if (Math.hypot(dx, dy) > Math.min(v.getWidth(), v.getHeight()) / 4f) {
                    // The larger offset picks the axis, and a tie goes vertical. Example: a 200 by
                    // 200 stick touched at (180, 110) gives dx 80 and dy 10, a distance of about
                    // 80.6, over the threshold of 50, so DPAD_RIGHT.
                    key = Math.abs(dx) > Math.abs(dy)
                            ? (dx < 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT)
                            : (dy < 0 ? KeyEvent.KEYCODE_DPAD_UP : KeyEvent.KEYCODE_DPAD_DOWN);
                }
            }
            // Only a change of direction sends events, the old key up before the new one down, so
            // moves that stay in one direction repeat nothing.
            if (key != joystickKey) {
                if (joystickKey != KeyEvent.KEYCODE_UNKNOWN) send(KeyEvent.ACTION_UP, joystickKey);
                if (key != KeyEvent.KEYCODE_UNKNOWN) send(KeyEvent.ACTION_DOWN, key);
                joystickKey = key;
            }
            return true;
        });
    }

    private void send(int action, int keyCode) {
        if (listener != null) listener.onGamepadKey(action, keyCode);
    }

    /**
     * Each center sits a sixth of the size in from one edge and halfway along the other axis.
     */
    private float[] center(int i) {
        float w = getWidth(), h = getHeight();
        switch (i) {
            case 0: return new float[]{w / 2, h / 6};
            case 1: return new float[]{w / 2, h * 5 / 6};
            case 2: return new float[]{w / 6, h / 2};
            default: return new float[]{w * 5 / 6, h / 2};
        }
    }

    /**
     * Returns the first button whose circle of radius min(width, height)/6 contains the point, or
     * KEYCODE_UNKNOWN if none does.
     */
    int keyAt(float x, float y) {
        float radius = Math.min(getWidth(), getHeight()) / 6f;
        for (int i = 0; i < KEYS.length; i++) {
            float[] c = center(i);
            if (Math.hypot(x - c[0], y - c[1]) <= radius) return KEYS[i];
        }
        return KeyEvent.KEYCODE_UNKNOWN;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Same radius as keyAt, so the drawn circles match the touch areas.
        float radius = Math.min(getWidth(), getHeight()) / 6f;
        paint.setTextSize(radius);
        for (int i = 0; i < KEYS.length; i++) {
            float[] c = center(i);
            paint.setColor(KEYS[i] == pressedButton ? Color.WHITE : COLORS[i]);
            canvas.drawCircle(c[0], c[1], radius, paint);
            paint.setColor(Color.BLACK);
            // Moving the baseline down by a third of the text size roughly centers the letter
            // vertically in its circle.
            canvas.drawText(LABELS[i], c[0], c[1] + radius / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press outside all circles still consumes the gesture but sends nothing; moves
                // are ignored, so a button stays down until the finger lifts even if it slides
                // off.
                pressedButton = keyAt(event.getX(), event.getY());
                if (pressedButton != KeyEvent.KEYCODE_UNKNOWN) send(KeyEvent.ACTION_DOWN, pressedButton);
                // Redraws so the pressed button shows white.
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedButton != KeyEvent.KEYCODE_UNKNOWN) send(KeyEvent.ACTION_UP, pressedButton);
                pressedButton = KeyEvent.KEYCODE_UNKNOWN;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}

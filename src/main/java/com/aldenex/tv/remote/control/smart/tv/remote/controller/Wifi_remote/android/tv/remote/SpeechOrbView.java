/*
 * Draws the microphone button and animates it while speech input runs. startListeningAnimation
 * creates an endlessly reversing ValueAnimator whose value scales the orb's radius, and
 * isListening reports only whether that animator exists. stopListeningAnimation cancels it and
 * resets the scale and the level. setSoundLevel stores a clamped level and redraws, and onDraw
 * turns that level into the width of the translucent ring.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The microphone button: a round orb labelled MIC. While listening it turns red and pulses, and a
 * ring around it grows with the sound level (0 to 100).
 */
public class SpeechOrbView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator pulse;
    private float pulseScale = 1f;
    private int soundLevel;

    public SpeechOrbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public void startListeningAnimation() {
        // Guards against a second start: a new animator would replace the reference, and the old
        // one would keep running uncancelled.
        if (pulse != null) return;
        pulse = ValueAnimator.ofFloat(0.9f, 1f);
        pulse.setDuration(600);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.addUpdateListener(animation -> {
            // Each frame stores a scale between 0.9 and 1 and redraws, so the orb shrinks and
            // grows over 600 ms each way.
            pulseScale = (float) animation.getAnimatedValue();
            invalidate();
        });
        pulse.start();
    }

    public void stopListeningAnimation() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        pulseScale = 1f;
        // The level is cleared too, so the next listen starts with no ring.
        soundLevel = 0;
        invalidate();
    }

    public boolean isListening() {
        return pulse != null;
    }

    public void setSoundLevel(int level) {
        // Clamped to 0..100: 150 becomes 100 and -5 becomes 0.
        soundLevel = Math.max(0, Math.min(100, level));
        invalidate();
    }

    public int getSoundLevel() {
        return soundLevel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The orb uses 60% of the smaller half-size. In a 200 x 100 view that is 30 px, or 27 px
        // at the low point of the pulse.
        float radius = Math.min(cx, cy) * 0.6f * pulseScale;
        if (isListening()) {
            paint.setColor(0x66DC2626);
            // The ring adds up to 40% of the half-size at level 100. In the 200 x 100 example at
            // full level it is 30 + 20 = 50 px, reaching the view's edge.
            canvas.drawCircle(cx, cy, radius + Math.min(cx, cy) * 0.4f * soundLevel / 100f, paint);
        }
        paint.setColor(isListening() ? 0xFFDC2626 : 0xFF334155);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(radius / 2);
        // The text size is half the radius, and the baseline drops by a sixth of the radius so the
        // label sits near the middle.
        canvas.drawText("MIC", cx, cy + radius / 6, paint);
    }
}

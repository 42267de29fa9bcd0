package listeners;

import android.os.SystemClock;
import android.view.View;

/** A click listener that drops a click coming within a second of the one before. */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final long INTERVAL_MS = 1000;
    private long lastClickTime = -INTERVAL_MS;

    public abstract void onDebouncedClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onDebouncedClick(v);
    }
}

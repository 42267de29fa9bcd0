package ui;

import android.util.Log;

/**
 * Reports errors the remote catches but cannot handle (no crash-reporting service: the log).
 */
public class ErrorReporter {
    public static void report(Throwable t) {
        Log.e("AtvRemote.ErrorReporter", "Reported error", t);
    }
}

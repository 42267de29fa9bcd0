// Stand-in for Crashlytics' Logger (firebase-crashlytics, not served): writes to logcat.
package crash.nativebridge;

import android.util.Log;

public class PayloadReader {
    private static final PayloadReader INSTANCE = new PayloadReader();

    public static PayloadReader getInstance() {
        return INSTANCE;
    }

    public void debug(String text) {
        Log.d("FirebaseCrashlytics", text);
    }

    public void verbose(String text) {
        Log.v("FirebaseCrashlytics", text);
    }
}

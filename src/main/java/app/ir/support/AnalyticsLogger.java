/*
 * Logs a Firebase Analytics event whose one bundle parameter repeats the event name as both key
 * and value.
 */
package app.ir.support;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {
    public static void logEvent(Context context,String title) {
        Bundle bundle = new Bundle();
        bundle.putString(title, title);
        FirebaseAnalytics.getInstance(context).logEvent(title, bundle);
    }
}

/*
 * Static helpers: logging a Firebase Analytics event, checking for a connected active network, and
 * showing a short toast whose failure is only logged. connectionLiveData is a shared observable
 * flag that this class never sets.
 */
package app.ir.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AppUtils {

    public static MutableLiveData<Boolean> connectionLiveData = new MutableLiveData<>();

    public static void logEvent(Context context,String title) {
        Bundle bundle = new Bundle();
        bundle.putString(title, title);
        FirebaseAnalytics.getInstance(context).logEvent(title, bundle);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check makes
        // that case report false.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    public static void showToast(Context context,String msg) {
        try {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.d("TAG", "showToast: " + e.getMessage());
        }
    }

}

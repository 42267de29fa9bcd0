/*
 * Tells whether the TV list can search. It hands the network check to AppUtils, tests the active
 * network's type for Wi-Fi or Ethernet, and reads the default Bluetooth adapter.
 * isConnectionAvailable combines the network check with the Bluetooth one.
 */
package util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.ir.support.AppUtils;

/**
 * Network and Bluetooth state checks for the TV list.
 */
public class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is absent or no network is active; every caller treats null as not
        // connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        return AppUtils.isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the active network counts: with Wi-Fi up but another network active, this returns
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isEthernetConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_ETHERNET;
    }

    public static boolean isBluetoothSupported(Context context) {
        // The context is unused; support here means the device has a default adapter.
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public static boolean isBluetoothEnabled(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** A TV can be searched for over the network or over Bluetooth. */
    public static boolean isConnectionAvailable(Context context) {
        // Either path is enough; for example, no network but Bluetooth on gives true.
        return isNetworkConnected(context) || isBluetoothEnabled(context);
    }
}

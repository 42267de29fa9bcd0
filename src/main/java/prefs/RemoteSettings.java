package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.ir.support.AppPrefs;

/**
 * Settings of the TV list. The connected TV's address is AppPrefs' saved IP (the one the v2 remote
 * stores), and the connection state is AppPrefs' user action counter (reset after the ad gate).
 */
public class RemoteSettings {
    private static RemoteSettings instance;
    private final AppPrefs appPrefs;
    private final SharedPreferences prefs;

    private RemoteSettings(Context context) {
        appPrefs = AppPrefs.getInstance(context);
        prefs = context.getSharedPreferences("remote_settings", Context.MODE_PRIVATE);
    }

    public static RemoteSettings getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteSettings(context.getApplicationContext());
        }
        return instance;
    }

    public String getConnectedIpAddress() {
        return appPrefs.getSavedIp();
    }

    public void setConnectionState(int state) {
        appPrefs.setUserActionCounter(state);
    }

    /** On until the first TV found has been connected to automatically. */
    public boolean isAutoConnectEnabled() {
        return prefs.getBoolean("auto_connect", true);
    }

    public void setAutoConnectEnabled(boolean enabled) {
        prefs.edit().putBoolean("auto_connect", enabled).apply();
    }
}

/*
 * Keeps the remote's state in one private SharedPreferences file, "remote_state", which every
 * static method reopens from the Context it is given, so nothing is held between calls. The
 * selected TV is stored as four keys. Its IP address alone decides whether a TV counts as
 * selected. Every write goes through apply, which queues the change without making the caller wait
 * for the disk.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote;

import android.content.Context;
import android.content.SharedPreferences;

import discovery.TvDevice;

/**
 * The remote's saved state: the selected TV, whether the terms were accepted and the disclosure
 * read, and the remote layout type (0 dpad, 1 trackpad, 2 gamepad).
 */
public class RemoteStateProvider {
    /** When set, MainCoreActivity leaves the service running while it is paused. */
    public static boolean keepServiceRunning = false;

    /**
     * Every accessor opens the same file by name, so the values always agree whichever Context is
     * passed.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("remote_state", Context.MODE_PRIVATE);
    }

    public static TvDevice getSelectedDevice(Context context) {
        SharedPreferences p = prefs(context);
        String ip = p.getString("device_ip", null);
        // No stored address means no TV was chosen, or setSelectedDevice(null) cleared it.
        if (ip == null) return null;
        // If only some keys exist, the name and type come back null and the port comes back 0.
        return new TvDevice(p.getString("device_name", null), ip,
                p.getInt("device_port", 0), p.getString("device_type", null));
    }

    public static void setSelectedDevice(Context context, TvDevice device) {
        SharedPreferences.Editor e = prefs(context).edit();
        if (device == null) {
            // All four keys go together, so getSelectedDevice then finds no address and returns
            // null.
            e.remove("device_name").remove("device_ip").remove("device_port").remove("device_type");
        } else {
            e.putString("device_name", device.getName()).putString("device_ip", device.getIpAddress())
                    .putInt("device_port", device.getPort()).putString("device_type", device.getServiceType());
        }
        e.apply();
    }

    public static boolean isTosAccepted(Context context) {
        return prefs(context).getBoolean("tos_accepted", false);
    }

    public static void setTosAccepted(Context context, boolean accepted) {
        prefs(context).edit().putBoolean("tos_accepted", accepted).apply();
    }

    public static boolean isDisclosureInformed(Context context) {
        return prefs(context).getBoolean("disclosure_informed", false);
    }

    public static void setDisclosureInformed(Context context, boolean informed) {
        prefs(context).edit().putBoolean("disclosure_informed", informed).apply();
    }

    public static int getRemoteType(Context context) {
        // Unset means 0, the dpad layout.
        return prefs(context).getInt("remote_type", 0);
    }

    public static void saveRemoteType(Context context, int type) {
        prefs(context).edit().putInt("remote_type", type).apply();
    }
}

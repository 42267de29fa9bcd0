package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote;

/**
 * An answer of the TV to one of the client's requests: its status (0 success).
 */
public class ClientEvent {
    public final int status;

    public ClientEvent(int status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return status == 0;
    }
}

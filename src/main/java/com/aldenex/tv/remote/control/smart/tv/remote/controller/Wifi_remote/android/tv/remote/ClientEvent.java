package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote;

/**
 * An answer of the TV to one of the client's requests: the packet type it answers and its status
 * (0 success).
 */
public class ClientEvent {
    public final int type;
    public final int status;

    public ClientEvent(int type, int status) {
        this.type = type;
        this.status = status;
    }

    public boolean isSuccess() {
        return status == 0;
    }
}

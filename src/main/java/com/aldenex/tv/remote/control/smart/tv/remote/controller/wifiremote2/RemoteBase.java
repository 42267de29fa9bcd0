/*
 * Base for remote sessions; constructing one fetches the shared ConnectionManager instance and
 * keeps it privately.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.wifiremote2;

import connection.ConnectionManager;

abstract class RemoteBase {
    private final ConnectionManager connectionManager;

    RemoteBase() {
        connectionManager = ConnectionManager.getInstance();
    }

}

package client;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote.BuildInfo;

import discovery.TvDevice;

/**
 * The TV the service is connected to: the device picked in the TV list and, once configured, its
 * build.
 */
public class ClientDevice {
    private final TvDevice device;
    private BuildInfo buildInfo;

    public ClientDevice(TvDevice device) {
        this.device = device;
    }

    public TvDevice getDevice() {
        return device;
    }

    public BuildInfo getBuildInfo() {
        return buildInfo;
    }

    public void setBuildInfo(BuildInfo buildInfo) {
        this.buildInfo = buildInfo;
    }

    @Override
    public String toString() {
        return String.valueOf(device);
    }
}

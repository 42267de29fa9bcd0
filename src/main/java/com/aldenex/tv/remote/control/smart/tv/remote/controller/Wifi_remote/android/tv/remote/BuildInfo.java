package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote;

/**
 * The TV's build, as its configure answer reports it.
 */
public class BuildInfo {
    public String buildId;
    public String manufacturer;
    public String model;
    public int sdk;
}

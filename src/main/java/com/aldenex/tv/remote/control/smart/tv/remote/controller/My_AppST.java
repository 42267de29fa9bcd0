/*
 * Application subclass whose onCreate runs before any activity. It stores itself in a static field
 * for getInstance, calls AdsInitializer.initialize, loads the AppPrefs instance and creates an
 * AppOpenManager_Test for this application. getInstance returns null until onCreate has run.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller;

import android.app.Application;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.ads.AppOpenManager_Test;

import ads.AdsInitializer;

import app.ir.support.AppPrefs;

public class My_AppST extends Application {
    private static com.aldenex.tv.remote.control.smart.tv.remote.controller.My_AppST instance;
    AppOpenManager_Test appOpenManager;
    AppPrefs adSettings;

    @Override
    public void onCreate() {
        super.onCreate();
        com.aldenex.tv.remote.control.smart.tv.remote.controller.My_AppST.instance = this;
        AdsInitializer.initialize(this);
        adSettings = AppPrefs.getInstance(this);
        appOpenManager = new AppOpenManager_Test(this);
    }

    public static com.aldenex.tv.remote.control.smart.tv.remote.controller.My_AppST getInstance() {
        return com.aldenex.tv.remote.control.smart.tv.remote.controller.My_AppST.instance;
    }
}

/*
 * Drives AppOpenManager_Test against the preferences that gate loading: with the show flag off no
 * request is made, and with it on the request count stops at the value of the firebase counter. A
 * show with no loaded ad runs the dismiss callback at once and asks for another load, and
 * resetAdState lets loading start again.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.ads;

import static org.junit.Assert.assertEquals;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.InstructionActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.My_AppST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.StartPathTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ir.support.AppPrefs;

/** The app-open ad's gates and its load limit; every load ends with no fill. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    @Test
    public void loadsStopAtTheLimitAndShowGoesOnWithoutAnAd() throws Exception {
        My_AppST app = (My_AppST) RuntimeEnvironment.getApplication();
        AppPrefs prefs = StartPathTest.freshPrefs(app);
        AppOpenManager_Test manager = new AppOpenManager_Test(app);
        manager.fetchAd(app);
        // Before the show flag is set, fetchAd makes no request.
        assertEquals(0, manager.requestCount);

        prefs.setOpenAppShowAd(true);
        prefs.setFirebaseOpenAppAdCounter(2);
        manager.fetchAd(app);
        manager.fetchAd(app);
        // The second fetch, made while the first is still loading, adds no request.
        assertEquals(1, manager.requestCount);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<String> dismissed = new ArrayList<>();
        InstructionActivity activity = Robolectric.buildActivity(InstructionActivity.class).setup().get();
        manager.showAd(activity, () -> dismissed.add("on"));
        assertEquals(List.of("on"), dismissed);
        // Showing with no ad ran the callback once and made the second load; the next fetch stays
        // at 2, the counter's limit, until resetAdState clears the count.
        assertEquals(2, manager.requestCount);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        manager.fetchAd(app);
        assertEquals(2, manager.requestCount);
        manager.resetAdState();
        manager.fetchAd(app);
        assertEquals(1, manager.requestCount);
    }
}

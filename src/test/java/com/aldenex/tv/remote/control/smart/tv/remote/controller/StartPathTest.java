/*
 * Walks the app's opening path under Robolectric: the first splash, then the splash with its Start
 * button, then the how-to screen, then the home screen. Robolectric does not launch the activities
 * a screen starts, so each test builds one activity, moves the main looper's clock, and reads the
 * started intent from the shadow; that intent is passed on to build the next screen. Every
 * deadline is checked on both sides: nothing happens just before it, and the screen changes at it.
 * Before each test, setUp clears AppPrefs' static state, because Robolectric gives each test a new
 * application.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.FirstSplashActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.addremote.AddRemoteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import app.ir.support.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    private Context context;

    /** AppPrefs keeps its SharedPreferences in a static field: point it at this test's app. */
    public static AppPrefs freshPrefs(Context context) throws Exception {
        // Both static fields are cleared so that getInstance below builds a new AppPrefs bound to
        // this context. Without this it could hand back the object left by an earlier test, whose
        // stored values would then leak into this one.
        Field prefs = AppPrefs.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        AppPrefs.instance = null;
        return AppPrefs.getInstance(context);
    }

    /**
     * Takes the oldest started intent the test hasn't read yet, or null when there is none; the
     * tests rely on that null to show that no screen was started.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Moves the main looper's clock forward by whole seconds and runs every task posted for that
     * span, so delayed handlers fire without real waiting.
     */
    private static void idle(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        freshPrefs(context);
    }

    /** Runs the splash up to its Start button and taps it; returns the screen it opens. */
    private Intent tapStart() {
        // setup() creates, starts, resumes and shows the splash at clock zero, and at that moment
        // the Start button must still be hidden.
        SplashActivityST splash = Robolectric.buildActivity(SplashActivityST.class).setup().get();
        View start = splash.findViewById(R.id.sp_continue);
        assertFalse(start.isShown());
        // Start becomes visible after 3 s of clock.
        idle(3);
        assertTrue(start.isShown());
        start.performClick();
        // The tap hides the button at once.
        assertFalse(start.isShown());
        // The next screen opens 8 s after the tap: nothing is started at 7 s, and at 8 s the
        // splash finishes and its intent is returned.
        idle(7);
        assertNull(next(splash));
        idle(1);
        assertTrue(splash.isFinishing());
        return next(splash);
    }

    @Test
    public void launchShowsSplashAfterTwoSeconds() {
        // The first splash hands over to SplashActivityST after 2 s: nothing is started at 1 s,
        // and at 2 s the intent names the splash and the first splash finishes.
        FirstSplashActivity first = Robolectric.buildActivity(FirstSplashActivity.class).setup().get();
        idle(1);
        assertNull(next(first));
        idle(1);
        assertEquals(SplashActivityST.class.getName(), next(first).getComponent().getClassName());
        assertTrue(first.isFinishing());
    }

    @Test
    public void splashesLeftWithBackOpenNothingLater() {
        ActivityController<FirstSplashActivity> first = Robolectric.buildActivity(FirstSplashActivity.class).setup();
        // Stopped before its 2 s are up, the first splash starts nothing, even 3 s later.
        first.pause().stop();
        idle(3);
        assertNull(next(first.get()));
        // Back in the app, the launch waits its two seconds again.
        first.restart().start().resume();
        idle(2);
        assertEquals(SplashActivityST.class.getName(), next(first.get()).getComponent().getClassName());

        first = Robolectric.buildActivity(FirstSplashActivity.class).setup();
        // Back pressed and the activity destroyed: the delay passes and nothing is started.
        first.get().onBackPressed();
        first.pause().stop().destroy();
        idle(3);
        assertNull(next(first.get()));

        ActivityController<SplashActivityST> splash = Robolectric.buildActivity(SplashActivityST.class).setup();
        idle(3);
        // Even after Start is tapped, Back and destroy keep the splash from opening a screen; the
        // 9 s covers the 8 s delay after the tap.
        splash.get().findViewById(R.id.sp_continue).performClick();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        idle(9);
        assertNull(next(splash.get()));
    }

    @Test
    public void firstRunStartOpensHowToThenHome() {
        // With fresh prefs the app counts as opened for the first time, so Start leads to
        // InstructionActivity. Its Continue then opens AddRemoteActivity and finishes the how-to.
        Intent howTo = tapStart();
        assertEquals(InstructionActivity.class.getName(), howTo.getComponent().getClassName());
        InstructionActivity instructions = Robolectric.buildActivity(InstructionActivity.class, howTo).setup().get();
        instructions.findViewById(R.id.instruction_continue).performClick();
        assertEquals(AddRemoteActivity.class.getName(), next(instructions).getComponent().getClassName());
        assertTrue(instructions.isFinishing());
    }

    @Test
    public void laterStartOpensHome() {
        // Once the first run is marked done, Start skips the how-to and goes straight home.
        AppPrefs.getInstance(context).setAppOpenFirstTime(false);
        assertEquals(AddRemoteActivity.class.getName(), tapStart().getComponent().getClassName());
    }

    @Test
    public void splashStoresRemoteConfigUnderAppPrefsKeys() {
        AppPrefs prefs = AppPrefs.getInstance(context);
        // Each value set here differs from what the splash stores, so every assertion below shows
        // that the splash overwrote it within 1 s.
        prefs.setShowAd(true);
        prefs.setRemoteAd(false);
        prefs.setFirebaseUserRemoteActionCounter(9);
        prefs.setUserRemoteActionCounter(2);
        Robolectric.buildActivity(SplashActivityST.class).setup();
        idle(1);

        // The values of res/xml/remote_config_defaults.xml, under the keys AppPrefs reads.
        SharedPreferences stored = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        // The keys are read raw, spelled exactly as AppPrefs stores them, so renaming a key breaks
        // these checks.
        assertFalse(stored.getBoolean("getIsShowAd", true));
        assertTrue(stored.getBoolean("isRemoteAd", false));
        assertEquals(50, stored.getInt("setFirebaseAdCounter", 0));
        assertEquals(1, stored.getInt("setFirbaseUserActionCounter", 0));
        // Through the getters as well: the remote-action limit set to 9 reads back as 5, and ads
        // are off.
        assertEquals(5, prefs.getFirebaseUserRemoteActionCounter());
        assertFalse(prefs.isShowAd());
        // The limits go to the limit keys; the running remote-action counter keeps its count.
        assertEquals(2, prefs.getUserRemoteActionCounter());
    }
}

/*
 * Drives SplashAdManager and InterstitialAdManager under Robolectric with fresh preferences. It
 * checks the counters they keep in AppPrefs, how many ad requests they make and the booleans they
 * hand back. Each test collects callback results in a list and compares them with the expected
 * sequence. No result is ever true, since no load fills.
 */
package ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.appcompat.app.AppCompatActivity;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.InstructionActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.StartPathTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.ir.support.AppPrefs;

/** The gates and counters of the interstitial managers; every ad load ends with no fill. */
@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {
    private AppPrefs prefs;
    private AppCompatActivity activity;
    /**
     * A new list for each test, because JUnit builds a new instance for every test method.
     */
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Fresh preferences, so counters and limits start from a known state.
        prefs = StartPathTest.freshPrefs(RuntimeEnvironment.getApplication());
        // The managers are singletons, so their state is reset here; otherwise counts from an
        // earlier test would carry over.
        SplashAdManager.getInstance().reset();
        InterstitialAdManager.getInstance().requestCount = 0;
        // A real activity, taken through its setup lifecycle, for the managers to show on.
        activity = Robolectric.buildActivity(InstructionActivity.class).setup().get();
    }

    @Test
    public void splashAdIsSkippedWhileAdsAreOff() {
        // setShowAd(true) is not called here, unlike the next test. The callback must answer false
        // at once, and neither the counter nor the request count may move.
        prefs.setUserActionCounter(0);
        SplashAdManager.getInstance().showSplash(activity, results::add);
        assertEquals(List.of(false), results);
        assertEquals(0, prefs.getUserActionCounter());
        assertEquals(0, SplashAdManager.getInstance().requestCount);
    }

    @Test
    public void splashAdCountsUserActionsUpToTheLimitThenRequests() {
        // A limit of three actions and two loads; starting from 1, two calls reach the limit.
        prefs.setShowAd(true);
        prefs.setFirebaseUserActionCounter(3);
        prefs.setFirebaseAdCounter(2);
        prefs.setUserActionCounter(1);
        SplashAdManager manager = SplashAdManager.getInstance();
        manager.showSplash(activity, results::add);
        manager.showSplash(activity, results::add);
        assertEquals(3, prefs.getUserActionCounter());
        // Below the limit no request is made.
        assertEquals(0, manager.requestCount);
        // At the limit: no ad is loaded, so it answers false and asks for one.
        manager.showSplash(activity, results::add);
        assertEquals(1, manager.requestCount);
        assertEquals(List.of(false, false, false), results);
        // Runs the main looper so the failed load reports back before the next show.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The no-fill answer lets the next show ask again, up to the load limit of 2.
        manager.showSplash(activity, results::add);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        manager.showSplash(activity, results::add);
        // The fourth and fifth shows add only one request between them, which stops at the load
        // limit of 2.
        assertEquals(2, manager.requestCount);
        assertFalse(results.contains(true));
    }

    @Test
    public void remoteInterstitialCountsKeyPressesUpToTheLimit() {
        // The remote limit is 3 and the counter starts at 1.
        prefs.setFirebaseUserRemoteActionCounter(3);
        prefs.setUserRemoteActionCounter(1);
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        manager.showInterstitialOnCounter(activity, results::add);
        // Each call below the limit adds one, so 1 becomes 2 and then 3.
        assertEquals(2, prefs.getUserRemoteActionCounter());
        manager.showInterstitialOnCounter(activity, results::add);
        manager.showInterstitialOnCounter(activity, results::add);
        // The third call leaves the count at 3, so the counter never passes the limit.
        assertEquals(3, prefs.getUserRemoteActionCounter());
        assertEquals(List.of(false, false, false), results);

        prefs.setRemoteAd(false);
        manager.showInterstitialOnCounter(activity, results::add);
        // With setRemoteAd(false), the counter still reads 3 after another call.
        assertEquals(3, prefs.getUserRemoteActionCounter());
    }
}

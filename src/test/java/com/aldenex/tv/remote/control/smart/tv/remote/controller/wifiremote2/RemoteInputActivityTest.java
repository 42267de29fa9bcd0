/*
 * Exercises the remote control screen end to end against an AndroidTvV2. Each test pairs through
 * PairingActivity, follows the Intent that screen starts into RemoteInputActivity, and then reads
 * what the TV recorded: keys as arrays whose first element is the key code, the count of remote
 * connections and whether the remote is active. Two tests reach pairing from the TV list in
 * MainCoreActivity, driving discovery by hand through Robolectric's NsdManager shadow. Others
 * cover the trackpad's gestures, the offer to add the TV to recents, disconnect, and a TV that
 * refuses a phone it did not pair. Setup, teardown and waitFor follow PairingActivityTest.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.wifiremote2;

import static com.aldenex.tv.remote.control.smart.tv.remote.controller.wifiremote2.PairingActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote.MainCoreActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote.RemoteStateProvider;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.AddToRecentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNsdManager;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ir.support.AppPrefs;
import devices.AndroidTvV2;
import discovery.TvDevice;
import pairing.PairingSession;
import prefs.RemoteSettings;

@RunWith(RobolectricTestRunner.class)
public class RemoteInputActivityTest {
    private AndroidTvV2 tv;

    @Before
    public void startTv() throws Exception {
        tv = new AndroidTvV2(0, 0);
        PairingSession.pairingPort = tv.pairingPort();
        RemoteSession.remotePort = tv.remotePort();
        // A known address is saved first, so later checks can tell whether pairing, disconnect or
        // a refusal replaced it.
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).setSavedIp("12.18.1.1");
    }

    @After
    public void stopTv() throws Exception {
        tv.close();
    }

    private RemoteInputActivity pairAndOpenRemote() throws Exception {
        // Uses the same extras as PairingActivityTest's start(), naming the TV at 127.0.0.1.
        return pairAndOpenRemote(new Intent(RuntimeEnvironment.getApplication(), PairingActivity.class)
                .putExtra("ipAd", "127.0.0.1").putExtra("dName", "Stand-in TV"));
    }

    /** Pairs through the PIN screen; returns the remote screen it opens, once connected. */
    private RemoteInputActivity pairAndOpenRemote(Intent intent) throws Exception {
        PairingActivity pairing = Robolectric.buildActivity(PairingActivity.class, intent).setup().get();
        // Waits until the TV has a PIN and the OK button is enabled, then types that same PIN, so
        // pairing always succeeds.
        waitFor(() -> tv.pin != null && pairing.findViewById(R.id.v2_pair_ok).isEnabled());
        ((EditText) pairing.findViewById(R.id.v2_pair_pin)).setText(tv.pin);
        pairing.findViewById(R.id.v2_pair_ok).performClick();
        waitFor(pairing::isFinishing);
        // Pairing must start RemoteInputActivity and pass on the address and name it was given.
        Intent next = shadowOf(pairing).getNextStartedActivity();
        assertEquals(RemoteInputActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("127.0.0.1", next.getStringExtra("ipAd"));
        assertEquals("Stand-in TV", next.getStringExtra("dName"));
        RemoteInputActivity remote = Robolectric.buildActivity(RemoteInputActivity.class, next).setup().get();
        // The remote screen is returned only once the TV counts 2 remote connections and reports
        // the remote active.
        waitFor(() -> tv.remoteConnections == 2 && tv.remoteActive);
        return remote;
    }

    @Test
    public void everyKeyOfTheRemoteReachesThePairedTv() throws Exception {
        RemoteInputActivity remote = pairAndOpenRemote();
        assertEquals(1, tv.pairings);
        // Each pair maps a button id to the key code the TV must receive for it: 20 buttons, among
        // them three digit keys and the four colour keys.
        int[][] keys = {
                {R.id.sd_power, KeyEvent.KEYCODE_POWER}, {R.id.sd_vol_up, KeyEvent.KEYCODE_VOLUME_UP},
                {R.id.sd_vol_down, KeyEvent.KEYCODE_VOLUME_DOWN}, {R.id.sd_mute, KeyEvent.KEYCODE_MUTE},
                {R.id.sd_ch_up, KeyEvent.KEYCODE_CHANNEL_UP}, {R.id.sd_ch_down, KeyEvent.KEYCODE_CHANNEL_DOWN},
                {R.id.sd_home, KeyEvent.KEYCODE_HOME}, {R.id.sd_back, KeyEvent.KEYCODE_BACK},
                {R.id.sd_pad_up, KeyEvent.KEYCODE_DPAD_UP}, {R.id.sd_pad_down, KeyEvent.KEYCODE_DPAD_DOWN},
                {R.id.sd_pad_left, KeyEvent.KEYCODE_DPAD_LEFT}, {R.id.sd_pad_right, KeyEvent.KEYCODE_DPAD_RIGHT},
                {R.id.sd_pad_ok, KeyEvent.KEYCODE_ENTER},
                {R.id.btn_zero, KeyEvent.KEYCODE_0}, {R.id.btn_five, KeyEvent.KEYCODE_5}, {R.id.btn_nine, KeyEvent.KEYCODE_9},
                {R.id.sd_red, KeyEvent.KEYCODE_PROG_RED}, {R.id.sd_green, KeyEvent.KEYCODE_PROG_GREEN},
                {R.id.sd_yellow, KeyEvent.KEYCODE_PROG_YELLOW}, {R.id.sd_blue, KeyEvent.KEYCODE_PROG_BLUE},
        };
        List<Integer> expected = new ArrayList<>();
        for (int[] key : keys) {
            remote.findViewById(key[0]).performClick();
            expected.add(key[1]);
        }
        // Keys can reach the TV after the clicks return, so the check waits until all 20 have
        // arrived.
        waitFor(() -> tv.keys.size() == keys.length);
        List<Integer> received = new ArrayList<>();
        // Each recorded key holds its code at index 0 and a second value at index 1, which must be
        // 3 for every key.
        for (int[] key : tv.keys) {
            received.add(key[0]);
            assertEquals(3, key[1]);
        }
        // Both lists are sorted before comparing, so arrival order does not matter, but each code
        // must arrive exactly as often as expected.
        received.sort(null);
        expected.sort(null);
        assertEquals(expected, received);
    }

    /**
     * Sends one gesture given as x,y pairs: the first point is ACTION_DOWN, the last ACTION_UP and
     * any between ACTION_MOVE, with event times 10 ms per array index after the down time. For
     * example, six values give DOWN at (20,50) at +0, MOVE at (120,55) at +20 and UP at (220,60)
     * at +40; a single pair would send only DOWN.
     */
    private static void touch(View view, float... points) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10L * i, action, points[i], points[i + 1], 0));
        }
    }

    @Test
    public void aTvPickedInTheTvListPairsAndGetsTheKeys() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Auto-connect is turned off, terms and disclosure are marked accepted and coarse location
        // is granted before MainCoreActivity is built.
        RemoteSettings.getInstance(app).setAutoConnectEnabled(false);
        RemoteStateProvider.setTosAccepted(app, true);
        RemoteStateProvider.setDisclosureInformed(app, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainCoreActivity core = Robolectric.buildActivity(MainCoreActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The system's NSD reports the stand-in TV under the v2 service type, on 127.0.0.1.
        ShadowNsdManager nsd = shadowOf((NsdManager) app.getSystemService(Context.NSD_SERVICE));
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName("Stand-in TV");
        found.setServiceType("_androidtvremote2._tcp");
        nsd.getDiscoveryListeners("_androidtvremote2._tcp").get(0).onServiceFound(found);
        NsdServiceInfo resolved = new NsdServiceInfo();
        resolved.setServiceName("Stand-in TV");
        resolved.setServiceType("_androidtvremote2._tcp");
        resolved.setHost(InetAddress.getByName("127.0.0.1"));
        resolved.setPort(tv.remotePort());
        nsd.getResolveListeners(found).get(0).onServiceResolved(resolved);
        shadowOf(Looper.getMainLooper()).idle();

        ListView hubs = core.findViewById(R.id.hubs);
        // Tapping row 0 starts an activity whose intent goes to pairAndOpenRemote in place of the
        // direct PairingActivity intent.
        hubs.performItemClick(hubs.getAdapter().getView(0, null, hubs), 0, 0);
        RemoteInputActivity remote = pairAndOpenRemote(shadowOf(core).getNextStartedActivity());
        remote.findViewById(R.id.sd_power).performClick();
        waitFor(() -> tv.keys.size() == 1);
        // The single key sent after pairing from the list reaches the TV as POWER.
        assertEquals(KeyEvent.KEYCODE_POWER, tv.keys.get(0)[0]);
    }

    @Test
    public void aTvResolvedForAnEarlierScanIsNotListedAfterARescan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RemoteSettings.getInstance(app).setAutoConnectEnabled(false);
        RemoteStateProvider.setTosAccepted(app, true);
        RemoteStateProvider.setDisclosureInformed(app, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainCoreActivity core = Robolectric.buildActivity(MainCoreActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowNsdManager nsd = shadowOf((NsdManager) app.getSystemService(Context.NSD_SERVICE));
        NsdServiceInfo old = new NsdServiceInfo();
        old.setServiceName("Old network TV");
        old.setServiceType("_androidtvremote2._tcp");
        // The old TV is found under the first scan's listener but not yet resolved.
        nsd.getDiscoveryListeners("_androidtvremote2._tcp").get(0).onServiceFound(old);
        // The network changes while that TV resolves: the TV list scans again and finds the stand-in.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName("Stand-in TV");
        found.setServiceType("_androidtvremote2._tcp");
        nsd.getDiscoveryListeners("_androidtvremote2._tcp").get(0).onServiceFound(found);
        // Both services resolve to the same address and port, the old one first, so only when it
        // was found decides which one may be listed.
        for (NsdServiceInfo info : new NsdServiceInfo[]{old, found}) {
            NsdServiceInfo resolved = new NsdServiceInfo();
            resolved.setServiceName(info.getServiceName());
            resolved.setServiceType("_androidtvremote2._tcp");
            resolved.setHost(InetAddress.getByName("127.0.0.1"));
            resolved.setPort(tv.remotePort());
            nsd.getResolveListeners(info).get(0).onServiceResolved(resolved);
        }
        shadowOf(Looper.getMainLooper()).idle();

        ListView hubs = core.findViewById(R.id.hubs);
        // Only the TV found after the rescan is listed; the one found before it is dropped even
        // though it resolved.
        assertEquals(1, hubs.getAdapter().getCount());
        assertEquals("Stand-in TV", ((TvDevice) hubs.getAdapter().getItem(0)).getName());
    }

    @Test
    public void theTrackpadsTapAndSwipesSendCenterAndDirections() throws Exception {
        RemoteInputActivity remote = pairAndOpenRemote();
        // The trackpad button makes the trackpad layout visible before any touch is sent.
        remote.findViewById(R.id.sd_trackpad).performClick();
        View trackpad = remote.findViewById(R.id.trackpad_lo);
        assertEquals(View.VISIBLE, trackpad.getVisibility());
        // Down and up at the same point, (50,50), is a tap and sends DPAD_CENTER.
        touch(trackpad, 50, 50, 50, 50);
        waitFor(() -> tv.keys.size() == 1);
        // x goes from 20 to 220 while y drifts only from 50 to 60, a horizontal swipe that sends
        // DPAD_RIGHT.
        touch(trackpad, 20, 50, 120, 55, 220, 60);
        waitFor(() -> tv.keys.size() == 2);
        // y goes from 220 down to 20 while x moves by 4, an upward swipe that sends DPAD_UP.
        touch(trackpad, 50, 220, 52, 120, 54, 20);
        waitFor(() -> tv.keys.size() == 3);
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP),
                Arrays.asList(tv.keys.get(0)[0], tv.keys.get(1)[0], tv.keys.get(2)[0]));
    }

    @Test
    public void aNewTvIsOfferedForRecentsAndDisconnectForgetsIt() throws Exception {
        RemoteInputActivity remote = pairAndOpenRemote();
        // The recents offer can start some time after the screen connects, so the intent is peeked
        // at until it appears and only then taken.
        waitFor(() -> shadowOf(remote).peekNextStartedActivity() != null);
        Intent recent = shadowOf(remote).getNextStartedActivity();
        assertEquals(AddToRecentActivity.class.getName(), recent.getComponent().getClassName());
        assertEquals("Stand-in TV", recent.getStringExtra("brand_name"));
        // The offer names the TV by its dName and marks it as WIFI.
        assertEquals("WIFI", recent.getStringExtra("tv_type"));

        remote.findViewById(R.id.disconnect_btn).performClick();
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn)).performClick();
        assertTrue(remote.isFinishing());
        assertEquals("12.18.1.1", AppPrefs.getInstance(remote).getSavedIp());
    }

    @Test
    public void theTvRefusesAPhoneItDidNotPair() throws Exception {
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).setSavedIp("127.0.0.1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoteInputActivity.class)
                .putExtra("ipAd", "127.0.0.1").putExtra("dName", "Stand-in TV");
        RemoteInputActivity remote = Robolectric.buildActivity(RemoteInputActivity.class, intent).setup().get();
        waitFor(remote::isFinishing);
        // The TV never counts a remote connection, the screen finishes with the
        // another_mobile_connected toast, and the saved address becomes 192.168.1.1.
        assertEquals(0, tv.remoteConnections);
        assertEquals(remote.getString(R.string.another_mobile_connected), ShadowToast.getTextOfLatestToast());
        assertEquals("192.168.1.1", AppPrefs.getInstance(remote).getSavedIp());
    }
}

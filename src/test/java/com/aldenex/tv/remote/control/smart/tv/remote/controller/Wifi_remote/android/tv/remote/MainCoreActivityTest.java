/*
 * Tests MainCoreActivity under Robolectric: the first-run terms and permission flow, TVs found
 * through the shadowed NsdManager, what choosing each service type starts, the no-TV and no-Wi-Fi
 * overlays, the drawer's modes, and a recreated activity. Most tests open it through openRemote,
 * which first marks the terms and disclosure done and grants coarse location. Discovery is
 * simulated by calling the listeners that the activity registered on the NSD shadow. Timed
 * behaviour is reached by moving the main looper's clock: 250 ms for the list's state refresh and
 * 12 s for the scan's check.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.wifiremote2.PairingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNsdManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import app.ir.support.AppPrefs;
import app.pairing.DeviceListFragment;
import prefs.RemoteSettings;
import ui.AboutFragment;
import ui.LicenseFragment;
import ui.PairingStatusFragment;

@RunWith(RobolectricTestRunner.class)
public class MainCoreActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // RemoteSettings and AppPrefs are singletons that outlive a test.
        RemoteSettings.getInstance(app).setAutoConnectEnabled(false);
        AppPrefs.getInstance(app).setSavedIp("12.18.1.1");
    }

    /**
     * Runs everything already due on the main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The terms accepted and the location granted, as after the first run. */
    private ActivityController<MainCoreActivity> openRemote() {
        RemoteStateProvider.setTosAccepted(app, true);
        RemoteStateProvider.setDisclosureInformed(app, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainCoreActivity> controller = Robolectric.buildActivity(MainCoreActivity.class).setup();
        idle();
        return controller;
    }

    /** The system's NSD reports a TV of the given service type on 127.0.0.1. */
    private static void tvFound(String type, String name) throws Exception {
        ShadowNsdManager nsd = shadowOf((NsdManager) RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE));
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(name);
        // Listeners are looked up by the type with its ._tcp suffix, so the same string is used
        // here.
        info.setServiceType(type + "._tcp");
        nsd.getDiscoveryListeners(type + "._tcp").get(0).onServiceFound(info);
        NsdServiceInfo resolved = new NsdServiceInfo();
        resolved.setServiceName(name);
        resolved.setServiceType(type + "._tcp");
        resolved.setHost(InetAddress.getByName("127.0.0.1"));
        resolved.setPort(6466);
        nsd.getResolveListeners(info).get(0).onServiceResolved(resolved);
        idle();
    }

    @Test
    public void firstRunTermsAcceptedLeadToTheTvList() {
        // Without accepted terms, the remote finishes during create and starts ST_FirstRunActivity
        // instead.
        MainCoreActivity refused = Robolectric.buildActivity(MainCoreActivity.class).create().get();
        assertTrue(refused.isFinishing());
        Intent firstRun = shadowOf(refused).getNextStartedActivity();
        assertEquals(ST_FirstRunActivity.class.getName(), firstRun.getComponent().getClassName());

        ST_FirstRunActivity first = Robolectric.buildActivity(ST_FirstRunActivity.class, firstRun).setup().get();
        idle();
        // The terms fragment shows its steps in a child container. The first positive tap accepts
        // the terms; the second marks the disclosure as read and requests coarse location.
        TosFragment tos = (TosFragment) first.getSupportFragmentManager().findFragmentById(R.id.first_run_container);
        tosStep(tos).findViewById(R.id.positive_button).performClick();
        idle();
        assertTrue(RemoteStateProvider.isTosAccepted(first));
        tosStep(tos).findViewById(R.id.positive_button).performClick();
        idle();
        assertTrue(RemoteStateProvider.isDisclosureInformed(first));
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(first).getLastRequestedPermission().requestedPermissions[0]);

        // No permission dialog appears here, so the granted result is delivered by hand; the
        // first-run screen then starts the remote.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        first.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent remote = shadowOf(first).getNextStartedActivity();
        assertEquals(MainCoreActivity.class.getName(), remote.getComponent().getClassName());

        MainCoreActivity core = Robolectric.buildActivity(MainCoreActivity.class, remote).setup().get();
        idle();
        // Once all three are done, the remote opens on the device list.
        assertTrue(core.currentFragment instanceof DeviceListFragment);
    }

    /**
     * Returns the view of whichever step the terms fragment is currently showing.
     */
    private static View tosStep(TosFragment tos) {
        Fragment step = tos.getChildFragmentManager().findFragmentById(R.id.tos_fragment_container);
        return step.getView();
    }

    @Test
    public void aTvFoundThroughNsdIsListedAndChosenGoesToItsPath() throws Exception {
        MainCoreActivity core = openRemote().get();
        // The list searches (and starts its 12 s check) before the TV is found.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Found under the _androidtvremote2 type, the TV appears as one row showing its service
        // name.
        tvFound("_androidtvremote2", "Living room TV");

        ListView hubs = core.findViewById(R.id.hubs);
        assertEquals(View.VISIBLE, hubs.getVisibility());
        assertEquals(1, hubs.getAdapter().getCount());
        View row = hubs.getAdapter().getView(0, null, hubs);
        assertEquals("Living room TV", ((TextView) row.findViewById(R.id.list_item_hub)).getText().toString());
        // The scan's 12 s check finds the list up and only hides the "looking for more" line.
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        assertTrue(hubs.isShown());
        assertEquals(View.GONE, core.findViewById(R.id.new_visible_layout).getVisibility());

        // Choosing that row starts PairingActivity with the IP in ipAd and the name in dName.
        hubs.performItemClick(row, 0, 0);
        Intent pairing = shadowOf(core).getNextStartedActivity();
        assertEquals(PairingActivity.class.getName(), pairing.getComponent().getClassName());
        assertEquals("127.0.0.1", pairing.getStringExtra("ipAd"));
        assertEquals("Living room TV", pairing.getStringExtra("dName"));
    }

    @Test
    public void aTvTheSystemLosesLeavesTheList() throws Exception {
        MainCoreActivity core = openRemote().get();
        tvFound("_androidtvremote2", "Living room TV");
        tvFound("_androidtvremote", "Bedroom TV");
        ListView hubs = core.findViewById(R.id.hubs);
        assertEquals(2, hubs.getAdapter().getCount());
        // Sorted by name.
        assertEquals("Bedroom TV", ((discovery.TvDevice) hubs.getAdapter().getItem(0)).getName());

        // A lost service is reported by name and type: only Bedroom TV goes, and Living room TV
        // becomes the first row.
        NsdServiceInfo lost = new NsdServiceInfo();
        lost.setServiceName("Bedroom TV");
        lost.setServiceType("_androidtvremote._tcp");
        ShadowNsdManager nsd = shadowOf((NsdManager) app.getSystemService(Context.NSD_SERVICE));
        nsd.getDiscoveryListeners("_androidtvremote._tcp").get(0).onServiceLost(lost);
        idle();
        assertEquals(1, hubs.getAdapter().getCount());
        assertEquals("Living room TV", ((discovery.TvDevice) hubs.getAdapter().getItem(0)).getName());
    }

    @Test
    public void noTvAfterTwelveSecondsOffersARescanAndCancelLeaves() {
        MainCoreActivity core = openRemote().get();
        // With no TV, the error overlay shows after the first refresh, and at 12 s a dialog offers
        // to scan again; its cancel finishes the activity.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, core.findViewById(R.id.no_devices_error_overlay).getVisibility());
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn_id).performClick();
        assertTrue(core.isFinishing());
    }

    @Test
    public void aV1TvChosenGoesToTheClientService() throws Exception {
        MainCoreActivity core = openRemote().get();
        tvFound("_androidtvremote", "Bedroom TV");
        ListView hubs = core.findViewById(R.id.hubs);
        // A null view still selects row 0. For a TV of type _androidtvremote, choosing it stores
        // the selected device and starts ClientListenerService, with no activity started.
        hubs.performItemClick(null, 0, 0);

        assertEquals("127.0.0.1", RemoteStateProvider.getSelectedDevice(core).getIpAddress());
        Intent service = shadowOf(core).getNextStartedService();
        assertEquals(ClientListenerService.class.getName(), service.getComponent().getClassName());
        assertNull(shadowOf(core).getNextStartedActivity());
    }

    @Test
    public void theDisconnectMenuDropsTheTv() throws Exception {
        // Binding to ClientListenerService returns CountingService's binder, so the remote runs
        // against a service whose refresh does nothing.
        CountingService service = new CountingService();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ClientListenerService.class), service.onBind(null));
        MainCoreActivity core = openRemote().get();
        tvFound("_androidtvremote", "Bedroom TV");
        ((ListView) core.findViewById(R.id.hubs)).performItemClick(null, 0, 0);
        idle();
        assertTrue(core.currentFragment instanceof PairingStatusFragment);
        // Once connected, the host switches to the remote the way applyConnectionState does.
        core.navigationDrawer.sendCommand(0);
        idle();
        assertTrue(core.currentFragment instanceof RemoteInputFragment);

        assertEquals("Bedroom TV", RemoteStateProvider.getSelectedDevice(core).getName());
        // The disconnect menu item is handled and clears the selected device.
        assertTrue(shadowOf(core).clickMenuItem(R.id.menu_action_disconnect));
        assertNull(RemoteStateProvider.getSelectedDevice(core));
    }

    @Test
    public void autoConnectRoutesAV2TvToPairing() throws Exception {
        // With auto-connect on, a found TV of type _androidtvremote2 goes straight to
        // PairingActivity without being stored as selected, and the setting is then turned off.
        RemoteSettings.getInstance(app).setAutoConnectEnabled(true);
        MainCoreActivity core = openRemote().get();
        tvFound("_androidtvremote2", "Living room TV");

        Intent pairing = shadowOf(core).getNextStartedActivity();
        assertEquals(PairingActivity.class.getName(), pairing.getComponent().getClassName());
        assertNull(RemoteStateProvider.getSelectedDevice(core));
        assertTrue(!RemoteSettings.getInstance(app).isAutoConnectEnabled());
    }

    @Test
    public void noWifiShowsTheNoWifiOverlay() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network and Bluetooth disabled: after the refresh the no-Wi-Fi overlay shows
        // and the list is hidden.
        shadowOf(cm).setActiveNetworkInfo(null);
        BluetoothAdapter.getDefaultAdapter().disable();
        MainCoreActivity core = openRemote().get();
        // The list refreshes its state 250 ms after a scan starts.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        assertEquals(View.VISIBLE, core.findViewById(R.id.no_wifi_error_overlay).getVisibility());
        assertEquals(View.GONE, core.findViewById(R.id.hubs).getVisibility());
    }

    @Test
    public void theDrawerSwitchesModes() {
        MainCoreActivity core = openRemote().get();
        // The drawer fragment's list takes the id of its <fragment> tag.
        ListView drawer = core.findViewById(R.id.navigation_drawer);

        // Drawer position 5 opens About; its wifi_text_button opens the licence, and Back returns
        // to About.
        drawer.performItemClick(null, 5, 5);
        idle();
        assertTrue(core.currentFragment instanceof AboutFragment);
        core.findViewById(R.id.wifi_text_button).performClick();
        idle();
        assertTrue(core.currentFragment instanceof LicenseFragment);
        core.onBackPressed();
        idle();
        assertTrue(core.currentFragment instanceof AboutFragment);

        // Position 0 shows the remote with remote type 0, and position 2 sets the type to 2.
        drawer.performItemClick(null, 0, 0);
        idle();
        assertTrue(core.currentFragment instanceof RemoteInputFragment);
        assertEquals(0, RemoteStateProvider.getRemoteType(core));
        drawer.performItemClick(null, 2, 2);
        idle();
        assertEquals(2, RemoteStateProvider.getRemoteType(core));

        // Position 3 returns to the device list.
        drawer.performItemClick(null, 3, 3);
        idle();
        assertTrue(core.currentFragment instanceof DeviceListFragment);
    }

    /** Counts the keys the remote hands to the service, and connects to no TV. */
    static class CountingService extends ClientListenerService {
        /**
         * Counts sendKey calls instead of sending them.
         */
        int keys;

        /**
         * Left empty so that this service never connects to a TV.
         */
        @Override
        public void refresh() {
        }

        @Override
        public void sendKey(int keyCode, int action) {
            keys++;
        }
    }

    @Test
    public void aRecreatedRemoteShowsNoErrorAndSendsEachKeyOnce() {
        // After recreate there must be no toast at all, and the new activity must again show the
        // device list.
        ActivityController<MainCoreActivity> controller = openRemote();
        MainCoreActivity old = controller.get();
        controller.recreate();
        idle();
        MainCoreActivity core = controller.get();
        assertNull(ShadowToast.getLatestToast());
        assertTrue(core.currentFragment instanceof DeviceListFragment);

        // The old and the new activity share one counting service, so any key the old activity
        // still sends also counts. A single number broadcast of 7 must give exactly 2 keys.
        CountingService service = new CountingService();
        old.clientService = service;
        core.clientService = service;
        LocalBroadcastManager.getInstance(core).sendBroadcastSync(
                new Intent(core.getString(R.string.numbers_intent_broadcast_intent))
                        .putExtra(core.getString(R.string.number_value_intent), 7));
        assertEquals(2, service.keys);
    }
}

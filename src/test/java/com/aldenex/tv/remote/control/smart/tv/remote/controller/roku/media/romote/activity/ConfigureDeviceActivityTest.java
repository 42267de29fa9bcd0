/*
 * Checks the Roku connect screen against a StandInRoku object opened for each test and closed
 * after it. A typed address that answers is saved under KEY_ADDRESS in the PREFS shared
 * preferences, reveals the remote panel and then carries key presses, which the test reads back
 * from roku.keys(). An address with nothing listening, or a blank field, saves nothing and shows
 * an error. The connection runs off the main thread, so waitFor alternates sleeps with looper
 * idles before each check.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.roku.media.romote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import standin.StandInRoku;

@RunWith(RobolectricTestRunner.class)
public class ConfigureDeviceActivityTest {

    private StandInRoku roku;
    private ConfigureDeviceActivity activity;

    @Before
    public void setUp() throws Exception {
        roku = new StandInRoku(0);
        activity = Robolectric.buildActivity(ConfigureDeviceActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        roku.close();
    }

    private String keptAddress() {
        // Null means no address has been saved.
        return activity.getSharedPreferences(ConfigureDeviceActivity.PREFS, Context.MODE_PRIVATE)
                .getString(ConfigureDeviceActivity.KEY_ADDRESS, null);
    }

    private void connect(String address) {
        ((EditText) activity.findViewById(R.id.roku_address_input)).setText(address);
        activity.findViewById(R.id.roku_connect_btn).performClick();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about 5 s; it does not fail by itself, so each caller asserts
        // after it.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void rokuThatAnswersIsKeptAndReceivesKeys() throws Exception {
        View panel = activity.findViewById(R.id.roku_remote_panel);
        assertEquals(View.GONE, panel.getVisibility());

        connect(roku.address());
        waitFor(() -> keptAddress() != null);
        assertEquals(roku.address(), keptAddress());
        assertEquals(View.VISIBLE, panel.getVisibility());

        activity.findViewById(R.id.roku_up).performClick();
        activity.findViewById(R.id.roku_ok).performClick();
        activity.findViewById(R.id.roku_volume_up).performClick();
        waitFor(() -> roku.keys().size() == 3);
        // Up, OK and volume up reach the device as Up, Select and VolumeUp, in click order.
        assertEquals(java.util.Arrays.asList("Up", "Select", "VolumeUp"), roku.keys());
    }

    @Test
    public void unreachableAddressAndEmptyFieldAreRefused() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket at the end of the try leaves
        // that port with nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String unreachable = "127.0.0.1:" + closedPort;
        connect(unreachable);
        TextView status = activity.findViewById(R.id.roku_status_text);
        // The not-found text embeds the address that was tried.
        String notFound = activity.getString(R.string.roku_not_found, unreachable);
        waitFor(() -> status.getText().toString().equals(notFound));
        assertEquals(notFound, status.getText().toString());
        assertNull(keptAddress());

        // An address of only spaces counts as empty: the field gets the enter-address error and
        // nothing is sent or saved.
        connect("  ");
        EditText input = activity.findViewById(R.id.roku_address_input);
        assertEquals(activity.getString(R.string.roku_enter_address), String.valueOf(input.getError()));
        assertNull(keptAddress());
        assertTrue(roku.keys().isEmpty());
    }
}

/*
 * Runs PairingActivity against an AndroidTvV2 whose ports it reads back, and checks the PIN
 * exchange. A wrong code is refused and a new code is asked for. The right code completes pairing,
 * finishes the screen and saves the TV's address. A TV that no longer answers ends the screen with
 * a failure toast. Before each test the static pairing and remote ports are set to this TV's ports
 * and a known address is saved, so a test can see whether the screen changed it. waitFor, shared
 * with RemoteInputActivityTest, alternates main-looper idling with short sleeps until a condition
 * holds.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.wifiremote2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.ir.support.AppPrefs;
import devices.AndroidTvV2;
import pairing.PairingSession;

@RunWith(RobolectricTestRunner.class)
public class PairingActivityTest {
    private AndroidTvV2 tv;

    @Before
    public void startTv() throws Exception {
        // The TV's ports are read back with pairingPort() and remotePort() and written into the
        // static port fields of PairingSession and RemoteSession before any activity is built.
        tv = new AndroidTvV2(0, 0);
        PairingSession.pairingPort = tv.pairingPort();
        RemoteSession.remotePort = tv.remotePort();
        // AppPrefs keeps its preferences in a static field, across tests too.
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).setSavedIp("12.18.1.1");
    }

    @After
    public void stopTv() throws Exception {
        // Closing the TV after each test frees its ports; close() may already have run in a test
        // that closed it early.
        tv.close();
    }

    /**
     * Tries the condition up to 1000 times, idling the main looper and sleeping 10 ms between
     * tries, which bounds the wait at about 10 s plus the idling time; one last idle and check
     * follow, and assertTrue fails the test if the condition still does not hold.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Starts PairingActivity with the ipAd and dName extras it reads, pointing it at 127.0.0.1.
     */
    private static PairingActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PairingActivity.class)
                .putExtra("ipAd", "127.0.0.1").putExtra("dName", "Stand-in TV");
        return Robolectric.buildActivity(PairingActivity.class, intent).setup().get();
    }

    private PairingActivity open() throws InterruptedException {
        PairingActivity activity = start();
        // The screen is ready once the TV has produced a PIN and the OK button is enabled.
        waitFor(() -> tv.pin != null && activity.findViewById(R.id.v2_pair_ok).isEnabled());
        return activity;
    }

    private static void enter(PairingActivity activity, String pin) {
        ((EditText) activity.findViewById(R.id.v2_pair_pin)).setText(pin);
        ((Button) activity.findViewById(R.id.v2_pair_ok)).performClick();
    }

    @Test
    public void aWrongCodeIsRefusedAndANewOneAskedFor() throws Exception {
        PairingActivity activity = open();
        String shown = tv.pin;
        // Sends a code that cannot match the shown one: 000000, or 111111 when the shown code is
        // 000000.
        enter(activity, shown.equals("000000") ? "111111" : "000000");
        // After one refusal the TV issues a new PIN that differs from the shown one, and the OK
        // button becomes usable again.
        waitFor(() -> tv.refusals == 1 && !shown.equals(tv.pin) && activity.findViewById(R.id.v2_pair_ok).isEnabled());
        assertEquals(activity.getString(R.string.v2_pair_wrong_pin),
                ((TextView) activity.findViewById(R.id.v2_pair_message)).getText().toString());
        // The refused code counted no pairing.
        assertEquals(0, tv.pairings);
        enter(activity, tv.pin);
        waitFor(activity::isFinishing);
        assertEquals(1, tv.pairings);
        assertEquals("127.0.0.1", AppPrefs.getInstance(activity).getSavedIp());
    }

    @Test
    public void aTvThatDoesNotAnswerClosesTheScreenWithAMessage() throws Exception {
        // The TV is closed before the screen starts, so nothing answers on its ports.
        tv.close();
        PairingActivity activity = start();
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.v2_pair_failed), ShadowToast.getTextOfLatestToast());
    }
}

package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import client.ClientDevice;
import discovery.TvDevice;
import standin.StandInTv;

/**
 * The v1 service against the stand-in TV on 127.0.0.1: what the remote screen does not reach.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientListenerServiceTest {
    private StandInTv tv;
    private ServiceController<ClientListenerService> controller;
    private ClientListenerService service;
    /**
     * A copy-on-write list, so a test can stream over it while callbacks are still adding entries.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * Holds the last non-null device any callback passed; onServiceLost passes none and leaves it
     * unchanged.
     */
    private ClientDevice lastDevice;

    /**
     * Polls for up to 5 s of wall-clock time. Each round runs what is queued on the main looper
     * and then sleeps 5 ms to give the connection time to progress; it throws AssertionError on
     * timeout.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Before
    public void setUp() throws Exception {
        // The port actually used is read back through tv.port() when the device is selected.
        tv = new StandInTv(0);
        RemoteStateProvider.setSelectedDevice(RuntimeEnvironment.getApplication(),
                new TvDevice("Stand-in TV", "127.0.0.1", tv.port(), "_androidtvremote"));
        controller = Robolectric.buildService(ClientListenerService.class).create();
        service = controller.get();
        // The listener is added before startCommand so the first events are recorded.
        service.addListener(new Recorder());
        controller.startCommand(0, 1);
    }

    @After
    public void tearDown() throws Exception {
        controller.destroy();
        tv.close();
    }

    /**
     * Waits for the TV to show a PIN, sends that PIN back, and waits for configureSuccess; tests
     * that need a paired link call this first.
     */
    private void pair() throws InterruptedException {
        await(() -> heard.contains("pairingRequired") && tv.pin() != null);
        service.sendPairingCode(tv.pin());
        await(() -> heard.contains("configureSuccess"));
    }

    @Test
    public void keysBeforePairingAndAWrongPinAreRefused() throws Exception {
        await(() -> heard.contains("pairingRequired") && tv.pin() != null);
        String pin = tv.pin();
        // A key sent before pairing must not reach the TV. The wrong PIN is 0001 when the real one
        // is 0000 and 0000 otherwise, so it always differs; it must bring an error and a second
        // pairingRequired, with no configureSuccess.
        service.sendKey(KeyEvent.KEYCODE_HOME, 0);
        service.sendPairingCode(pin.equals("0000") ? "0001" : "0000");
        await(() -> heard.stream().filter("pairingRequired"::equals).count() == 2);
        assertTrue(heard.contains("error"));
        assertFalse(heard.contains("configureSuccess"));
        assertTrue(tv.keys().isEmpty());

        // The PIN is read again for the retry, and the correct one completes pairing; the device
        // then reports the TV's model.
        service.sendPairingCode(tv.pin());
        await(() -> heard.contains("configureSuccess"));
        assertEquals("Stand-in TV", lastDevice.getBuildInfo().model);
    }

    @Test
    public void stopPairingTellsTheTvAndDisconnects() throws Exception {
        await(() -> heard.contains("pairingRequired"));
        // Stopping pairing must reach the TV as STOP_PAIRING, clear its PIN, and leave the service
        // DISCONNECTED.
        service.stopPairing();
        await(() -> heard.contains("disconnected") && tv.events().contains("STOP_PAIRING"));
        assertNull(tv.pin());
        assertEquals(ClientListenerService.State.DISCONNECTED, service.getState());
    }

    @Test
    public void composingDeleteAndEditorActionEditTheTvFieldAndItsStateComesBack() throws Exception {
        pair();
        tv.setText("hel");
        tv.showIme("Search");
        await(() -> heard.contains("showIme"));
        // Waits until the service's copy of the field holds the TV's text, so the edits below
        // start after hel.
        await(() -> "hel".equals(String.valueOf(service.getTextBeforeCursor(10, 0))));

        // Traced: hel plus the committed lo gives hello; composing wor and finishing gives
        // hellowor; deleting one character before the cursor gives hellowo. The search action
        // reaches the TV as EDITOR_ACTION 3, the value of IME_ACTION_SEARCH.
        service.commitText("lo", 1);
        service.setComposingText("wor", 1);
        service.finishComposingText();
        service.deleteSurroundingText(1, 0);
        service.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> tv.events().contains("EDITOR_ACTION 3"));
        assertEquals("hellowo", tv.text());
        // The edited text also comes back to the service through getExtractedText.
        await(() -> "hellowo".contentEquals(service.getExtractedText(null, 0).text));

        tv.hideIme();
        await(() -> heard.contains("hideIme"));
    }

    @Test
    public void aFieldWithoutAHintAndATextOver32KbKeepTheConnection() throws Exception {
        pair();
        // A field with no hint still produces showIme.
        tv.showIme(null);
        await(() -> heard.contains("showIme"));
        // A new char array is all '\0', so replacing it gives 33000 letters 'a', more than 32 KB
        // of text.
        tv.setText(new String(new char[33000]).replace('\0', 'a'));
        tv.hideIme();
        await(() -> heard.contains("hideIme"));
        // The link must survive that text: hideIme arrives, with no error and no disconnect.
        assertFalse(heard.contains("error") || heard.contains("disconnected"));
    }

    private class Recorder implements ClientListenerService.Listener {
        private void add(String what, ClientDevice device) {
            if (device != null) lastDevice = device;
            heard.add(what);
        }

        @Override public void onVoiceStart(ClientDevice d) { add("voiceStart", d); }
        @Override public void onVoiceStop(ClientDevice d) { add("voiceStop", d); }
        /**
         * Only voiceLevel keeps its argument in the recorded name.
         */
        @Override public void onVoiceLevel(ClientDevice d, int level) { add("voiceLevel " + level, d); }
        @Override public void onDisconnected(ClientDevice d) { add("disconnected", d); }
        @Override public void onFeatureInfo(ClientDevice d, ClientEvent e) { add("featureInfo", d); }
        @Override public void onConfigureSuccess(ClientDevice d) { add("configureSuccess", d); }
        @Override public void onConfigureFailure(ClientDevice d, int reason) { add("configureFailure", d); }
        @Override public void onDrawerStateChanged(ClientDevice d, boolean opened) { add("drawer", d); }
        @Override public void onConnectFailed(ClientDevice d) { add("connectFailed", d); }
        @Override public void onConnected(ClientDevice d) { add("connected", d); }
        @Override public void onConnecting(ClientDevice d) { add("connecting", d); }
        @Override public void onCommandResult(ClientDevice d, int c, Bundle r) { add("commandResult", d); }
        @Override public void onCompletionInfo(ClientDevice d, CompletionInfo[] c) { add("completions", d); }
        @Override public void onError(ClientDevice d, Exception e) { add("error", d); }
        @Override public void onHideIme(ClientDevice d) { add("hideIme", d); }
        @Override public void onMessageReceived(ClientDevice d, String t, Map<String, String> f, byte[] b) { add("message", d); }
        @Override public void onPairingRequired(ClientDevice d) { add("pairingRequired", d); }
        @Override public void onShowIme(ClientDevice d, EditorInfo e, boolean x, ExtractedText t) {
            // Every showIme must carry an EditorInfo, even for a field without a hint.
            assertNotNull(e);
            add("showIme", d);
        }
        @Override public void onServiceLost() { add("serviceLost", null); }
        @Override public void onStatusChanged(ClientDevice d, int s) { add("status", d); }
    }
}

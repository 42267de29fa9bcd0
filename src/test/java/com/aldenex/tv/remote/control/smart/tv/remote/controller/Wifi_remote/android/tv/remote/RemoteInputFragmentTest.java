/*
 * Drives MainCoreActivity end to end under Robolectric against a StandInTv listening on loopback.
 * setUp makes bindService hand the app a ClientListenerService built here. Each test then finds
 * the TV by answering NSD discovery and resolve callbacks by hand, picks it, types the PIN the TV
 * reports, and waits for RemoteInputFragment with the service ready. Controls are driven with
 * synthetic touches and clicks. The keys the TV records are checked as ordered (keycode, action)
 * pairs, 0 for down and 1 for up. The waiting helpers also pass any service start intents to that
 * same service, since Robolectric only records them.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote;

import static com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote.ClientListenerServiceTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.time.Duration;
import java.util.List;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.Connecting_issues_Act;

import app.pairing.DeviceListFragment;
import app.pairing.PairingFragment;
import prefs.RemoteSettings;
import standin.StandInTv;

/**
 * The v1 remote as a user reaches it: MainCoreActivity's TV list finds the stand-in TV through
 * NSD, the user picks it, pairs with the PIN the TV prints, and the remote screen's controls reach
 * the TV.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteInputFragmentTest {
    /**
     * The TV the app connects and pairs with; closed after every test.
     */
    private StandInTv tv;
    private Application app;
    /**
     * One instance serves both paths: its binder is what bindService returns, and it also receives
     * the start intents passed on by deliverServiceStarts.
     */
    private ServiceController<ClientListenerService> service;
    /**
     * Replaced mid-test in one case, so a fresh activity can meet a service that outlived the old
     * one.
     */
    private ActivityController<MainCoreActivity> controller;
    private MainCoreActivity activity;

    @Before
    public void setUp() throws Exception {
        tv = new StandInTv(0);
        app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so its permission checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO);
        RemoteStateProvider.setTosAccepted(app, true);
        // The user picks the TV (the first TV found is otherwise connected to on its own).
        RemoteSettings.getInstance(app).setAutoConnectEnabled(false);
        // The system's side of bindService: the app binds the service instance built here.
        service = Robolectric.buildService(ClientListenerService.class).create();
        // Has to be registered before the activity is set up below, because the activity may bind
        // while it starts.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ClientListenerService.class), service.get().onBind(null));
        controller = Robolectric.buildActivity(MainCoreActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        tv.close();
        // The audio source is static Robolectric state set by the voice test; it is cleared so
        // later tests don't inherit it.
        ShadowAudioRecord.clearSource();
    }

    /** Delivers the foreground-service starts the app asked for, as the system would. */
    private void deliverServiceStarts() {
        Intent started;
        // Drains the recorded start queue. The assert fails the test if the app starts any service
        // other than ClientListenerService, and every start goes to the one service instance.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            assertEquals(ClientListenerService.class.getName(), started.getComponent().getClassName());
            service.withIntent(started).startCommand(0, 1);
        }
    }

    /**
     * Each poll first delivers pending service starts. Conditions that rely on the service acting
     * on a start, such as pairing or connecting, can then move forward while waiting.
     */
    private void awaitApp(java.util.function.BooleanSupplier condition) throws InterruptedException {
        await(() -> {
            deliverServiceStarts();
            return condition.getAsBoolean();
        });
    }

    private RemoteInputFragment remote() {
        // Null until the remote fragment is current and has a view, so waits can use it as a
        // readiness check.
        return activity.currentFragment instanceof RemoteInputFragment
                && activity.currentFragment.getView() != null
                ? (RemoteInputFragment) activity.currentFragment : null;
    }

    private void findTvAndPick() throws Exception {
        NsdManager nsd = (NsdManager) app.getSystemService(Context.NSD_SERVICE);
        // The pick only works once the list fragment is resumed and has registered a browser for
        // the remote service type.
        await(() -> activity.currentFragment instanceof DeviceListFragment && activity.currentFragment.isResumed()
                && !shadowOf(nsd).getDiscoveryListeners("_androidtvremote._tcp").isEmpty());
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName("Stand-in TV");
        found.setServiceType("_androidtvremote._tcp");
        List<NsdManager.DiscoveryListener> browsers = shadowOf(nsd).getDiscoveryListeners("_androidtvremote._tcp");
        // Only the most recently registered browser is told about the TV.
        browsers.get(browsers.size() - 1).onServiceFound(found);
        NsdServiceInfo resolved = new NsdServiceInfo();
        resolved.setServiceName("Stand-in TV");
        resolved.setServiceType("_androidtvremote._tcp");
        // The resolved entry points the app at loopback and the TV's own port, which is how the
        // connection reaches it.
        resolved.setHost(InetAddress.getLoopbackAddress());
        resolved.setPort(tv.port());
        List<NsdManager.ResolveListener> resolvers = shadowOf(nsd).getResolveListeners(found);
        // Resolve listeners are looked up by the found entry; as with browsing, the newest one is
        // answered.
        resolvers.get(resolvers.size() - 1).onServiceResolved(resolved);
        ListView hubs = activity.currentFragment.getView().findViewById(R.id.hubs);
        // Exactly one row is expected, the TV just resolved.
        await(() -> hubs.getAdapter() != null && hubs.getAdapter().getCount() == 1);
        hubs.performItemClick(hubs.getAdapter().getView(0, null, hubs), 0, 0);
    }

    /**
     * Waits until the pairing screen has a view and the TV has issued a PIN, then types into the
     * field and presses OK.
     */
    private void typePin(String pin) throws InterruptedException {
        awaitApp(() -> activity.currentFragment instanceof PairingFragment
                && activity.currentFragment.getView() != null && tv.pin() != null);
        EditText pinField = activity.findViewById(R.id.pairing_pin);
        pinField.setText(pin);
        activity.findViewById(R.id.pairing_ok).performClick();
    }

    /** Messages the service has posted to the main looper and it has not run yet. */
    private static int postedByService() {
        int count = 0;
        MessageQueue queue = Looper.getMainLooper().getQueue();
        synchronized (queue) {
            for (Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
                if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith(ClientListenerService.class.getName())) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Runs the whole user flow in order: pick the TV, wait for its PIN, type it, and wait for the
     * remote screen with the service ready.
     */
    private RemoteInputFragment pairAndOpenRemote() throws Exception {
        findTvAndPick();
        awaitApp(() -> tv.pin() != null);
        typePin(tv.pin());
        awaitApp(() -> remote() != null && activity.isServiceReady);
        return remote();
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal; metaState is 0.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // obtain takes the event from a pool, so it goes back once dispatched.
        e.recycle();
    }

    /**
     * Takes flattened pairs. It waits for at least n/2 recorded keys, then asserts exactly n/2, so
     * extra keys fail the test. For example, (DPAD_UP, 0, DPAD_UP, 1) expects records [DPAD_UP, 0]
     * then [DPAD_UP, 1].
     */
    private void awaitKeys(int... codeActionPairs) throws InterruptedException {
        await(() -> tv.keys().size() >= codeActionPairs.length / 2);
        assertEquals(codeActionPairs.length / 2, tv.keys().size());
        for (int i = 0; i < codeActionPairs.length / 2; i++) {
            assertEquals("key " + i, codeActionPairs[2 * i], tv.keys().get(i)[0]);
            assertEquals("action " + i, codeActionPairs[2 * i + 1], tv.keys().get(i)[1]);
        }
    }

    @Test
    public void pickedTvPairsWithItsPinAndDpadNumberAndPowerKeysArriveAsDownUpPairs() throws Exception {
        RemoteInputFragment remote = pairAndOpenRemote();
        assertTrue(tv.isActive());

        View dpad = activity.findViewById(R.id.dpad);
        // Horizontal centre, 2 px from the top edge of the dpad; the expected keys show this lands
        // on DPAD_UP.
        touch(dpad, MotionEvent.ACTION_DOWN, dpad.getWidth() / 2f, 2);
        touch(dpad, MotionEvent.ACTION_UP, dpad.getWidth() / 2f, 2);
        activity.findViewById(R.id.btn_five).performClick();
        View power = activity.findViewById(R.id.power);
        touch(power, MotionEvent.ACTION_DOWN, 1, 1);
        touch(power, MotionEvent.ACTION_UP, 1, 1);
        // Advances the main looper clock 200 ms so delayed work posted by the touches runs before
        // the keys are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        awaitKeys(KeyEvent.KEYCODE_DPAD_UP, 0, KeyEvent.KEYCODE_DPAD_UP, 1,
                KeyEvent.KEYCODE_5, 0, KeyEvent.KEYCODE_5, 1,
                KeyEvent.KEYCODE_POWER, 0, KeyEvent.KEYCODE_POWER, 1);
        assertNotNull(remote);
    }

    @Test
    public void volumeChannelAndNavButtonsAndThePhoneVolumeKeysReachTheTv() throws Exception {
        pairAndOpenRemote();
        // Volume buttons take touch down and up, with the looper advanced after each one.
        for (int id : new int[]{R.id.volup, R.id.voldown}) {
            View v = activity.findViewById(id);
            touch(v, MotionEvent.ACTION_DOWN, 1, 1);
            touch(v, MotionEvent.ACTION_UP, 1, 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        activity.findViewById(R.id.chanel_up).performClick();
        activity.findViewById(R.id.chanel_down).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // These buttons are looked up in the fragment's view. The expected keys show play/pause
        // arriving as MEDIA_PLAY.
        for (int id : new int[]{R.id.back_btn, R.id.home_btn, R.id.play_pause_btn}) {
            View v = activity.currentFragment.getView().findViewById(id);
            touch(v, MotionEvent.ACTION_DOWN, 1, 1);
            touch(v, MotionEvent.ACTION_UP, 1, 1);
        }
        // The phone's hardware volume key goes through the activity's key handlers; it is the last
        // pair expected.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        awaitKeys(KeyEvent.KEYCODE_VOLUME_UP, 0, KeyEvent.KEYCODE_VOLUME_UP, 1,
                KeyEvent.KEYCODE_VOLUME_DOWN, 0, KeyEvent.KEYCODE_VOLUME_DOWN, 1,
                KeyEvent.KEYCODE_CHANNEL_UP, 0, KeyEvent.KEYCODE_CHANNEL_UP, 1,
                KeyEvent.KEYCODE_CHANNEL_DOWN, 0, KeyEvent.KEYCODE_CHANNEL_DOWN, 1,
                KeyEvent.KEYCODE_BACK, 0, KeyEvent.KEYCODE_BACK, 1,
                KeyEvent.KEYCODE_HOME, 0, KeyEvent.KEYCODE_HOME, 1,
                KeyEvent.KEYCODE_MEDIA_PLAY, 0, KeyEvent.KEYCODE_MEDIA_PLAY, 1,
                KeyEvent.KEYCODE_VOLUME_UP, 0, KeyEvent.KEYCODE_VOLUME_UP, 1);
    }

    @Test
    public void leavingRightAfterReleasingVolumeOrTappingMuteDoesNotCrash() throws Exception {
        pairAndOpenRemote();
        View volUp = activity.findViewById(R.id.volup);
        touch(volUp, MotionEvent.ACTION_DOWN, 1, 1);
        touch(volUp, MotionEvent.ACTION_UP, 1, 1);
        activity.findViewById(R.id.mute).performClick();
        // Tears the activity down straight after the taps, then runs what was queued. The test
        // passes as long as nothing throws.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void aScreenLeftAtThePinNoLongerAnswersTheServiceSoTheNextScreenPairs() throws Exception {
        findTvAndPick();
        awaitApp(() -> tv.pin() != null && activity.currentFragment instanceof PairingFragment);
        controller.pause().stop().destroy(); // the service built here lives on
        // A new activity, while the old service still holds the pairing that was left open;
        // pairing again has to succeed.
        controller = Robolectric.buildActivity(MainCoreActivity.class).setup();
        activity = controller.get();
        assertNotNull(pairAndOpenRemote());
    }

    @Test
    public void wrongPinShowsThePinScreenAgainAndTheRightOneOpensTheRemote() throws Exception {
        findTvAndPick();
        awaitApp(() -> tv.pin() != null);
        String pin = tv.pin();
        // A quick TV: its answer to the wrong PIN is posted while the app is still in the click, as
        // it stores the password flag; the main looper then runs it before later posts.
        SharedPreferences.OnSharedPreferenceChangeListener quickTv = (prefs, key) -> {
            long end = System.currentTimeMillis() + 5000;
            while (postedByService() < 2 && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        };
        SharedPreferences appPrefs = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
        appPrefs.registerOnSharedPreferenceChangeListener(quickTv);
        // Always differs from the real PIN: 0001 if the TV's is 0000, otherwise 0000.
        typePin(pin.equals("0000") ? "0001" : "0000");
        // Removed so later preference writes don't stall the main thread.
        appPrefs.unregisterOnSharedPreferenceChangeListener(quickTv);
        // One PAIRING_CODE event was sent, the PIN screen is back, and the TV has issued a new PIN
        // different from the first.
        awaitApp(() -> tv.events().stream().filter(e -> e.startsWith("PAIRING_CODE")).count() == 1
                && activity.currentFragment instanceof PairingFragment && !pin.equals(tv.pin()));
        assertNotNull("the PIN screen is back", activity.findViewById(R.id.pairing_pin));
        assertTrue(remote() == null);
        typePin(tv.pin());
        awaitApp(() -> remote() != null && activity.isServiceReady);
    }

    @Test
    public void trackpadSwipeSendsItsDirectionAndATapSendsCenter() throws Exception {
        pairAndOpenRemote();
        activity.findViewById(R.id.trackpad_btn).performClick();
        View trackpad = activity.findViewById(R.id.trackpad);
        assertEquals(View.VISIBLE, trackpad.getVisibility());
        // Forty density-independent pixels in pixels. At density 1 the step is 40, so the move
        // from x 5 to 46 covers 41 px, past the step.
        float step = 40 * activity.getResources().getDisplayMetrics().density;
        touch(trackpad, MotionEvent.ACTION_DOWN, 5, 5);
        touch(trackpad, MotionEvent.ACTION_MOVE, 5 + step + 1, 8);
        // A move past the step gives DPAD_RIGHT. The following tap moves only 1 px and gives
        // DPAD_CENTER.
        touch(trackpad, MotionEvent.ACTION_UP, 5 + step + 2, 8);
        touch(trackpad, MotionEvent.ACTION_DOWN, 5, 5);
        touch(trackpad, MotionEvent.ACTION_UP, 6, 5);
        awaitKeys(KeyEvent.KEYCODE_DPAD_RIGHT, 0, KeyEvent.KEYCODE_DPAD_RIGHT, 1,
                KeyEvent.KEYCODE_DPAD_CENTER, 0, KeyEvent.KEYCODE_DPAD_CENTER, 1);
    }

    @Test
    public void gamepadLayoutThenDpadLayoutShowsTheNavButtonsAgain() throws Exception {
        pairAndOpenRemote();
        // Mode 2 hides the nav buttons and shows the gamepad layout.
        activity.onFragmentModeChanged(2);
        View nav = activity.findViewById(R.id.nav_container);
        assertEquals(View.GONE, nav.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gamepad_layout).getVisibility());
        View gamepad = activity.findViewById(R.id.gamepad);
        // Lets layout run so the gamepad has a size before it is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(gamepad.getWidth() > 0);
        // Horizontal centre at five sixths of the height; the expected keys show it maps to
        // BUTTON_A.
        touch(gamepad, MotionEvent.ACTION_DOWN, gamepad.getWidth() / 2f, gamepad.getHeight() * 5 / 6f);
        touch(gamepad, MotionEvent.ACTION_UP, gamepad.getWidth() / 2f, gamepad.getHeight() * 5 / 6f);
        awaitKeys(KeyEvent.KEYCODE_BUTTON_A, 0, KeyEvent.KEYCODE_BUTTON_A, 1);

        activity.onFragmentModeChanged(0);
        assertEquals(View.VISIBLE, nav.getVisibility());
        // Checks going straight from mode 2 to mode 1, as well as to mode 0.
        activity.onFragmentModeChanged(2);
        activity.onFragmentModeChanged(1);
        assertEquals(View.VISIBLE, nav.getVisibility());
    }

    @Test
    public void manageConnectionOpensTheHelpPageInItsBackOnlyMode() throws Exception {
        pairAndOpenRemote();
        activity.findViewById(R.id.manage_connection).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(Connecting_issues_Act.class.getName(), help.getComponent().getClassName());
        // The extra is what tells the help page it was opened from the remote.
        assertTrue(help.getBooleanExtra("isFromCoreRemote", false));
    }

    @Test
    public void tvShowsTheKeyboardTypedTextReachesItsFieldAndItHidesTheKeyboard() throws Exception {
        RemoteInputFragment remote = pairAndOpenRemote();
        tv.showIme("Search");
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Waits for both the intercept view and the soft keyboard; the TV's hint text goes to
        // hintView.
        await(() -> remote.imeIntercept != null && shadowOf(imm).isSoftInputVisible());
        assertEquals("Search", remote.hintView.getText().toString());

        // Commits text the way a keyboard would, through the view's input connection; it reaches
        // the TV and stays in the local field.
        remote.imeIntercept.onCreateInputConnection(new EditorInfo()).commitText("hi", 1);
        await(() -> "hi".equals(tv.text()));
        assertEquals("hi", remote.imeIntercept.getText().toString());

        tv.hideIme();
        // Hiding on the TV clears the intercept view and closes the keyboard.
        await(() -> remote.imeIntercept == null && !shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void voiceBeginLevelAndEndMoveTheOrb() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Fills each read with a sine of amplitude 16384, half the short range, so the orb
                // sees a steady non-zero level.
                for (int i = 0; i < size; i++) data[offset + i] = (short) (16384 * Math.sin(i / 4.0));
                try {
                    // Paces reads at about 20 ms. An interrupt ends the read with 0 samples.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        pairAndOpenRemote();
        SpeechOrbView orb = activity.findViewById(R.id.mic_btn);
        orb.performClick();
        // Waits until listening with a level above 30; the TV must have logged VOICE_START by
        // then.
        await(() -> orb.isListening() && orb.getSoundLevel() > 30);
        assertTrue(tv.events().contains("VOICE_START"));
        orb.performClick();
        await(() -> !orb.isListening());
        assertTrue(tv.events().contains("VOICE_STOP"));
    }

    @Test
    public void whenTheTvDropsTheConnectionTheRemoteReconnectsWithoutAPin() throws Exception {
        pairAndOpenRemote();
        tv.dropConnections();
        // Two connections means the first plus one reconnect. The remote must be ready again
        // without going back to the pairing screen.
        awaitApp(() -> tv.connections() == 2 && remote() != null && activity.isServiceReady);
        assertFalse(activity.currentFragment instanceof PairingFragment);
        activity.findViewById(R.id.btn_zero).performClick();
        awaitKeys(KeyEvent.KEYCODE_0, 0, KeyEvent.KEYCODE_0, 1);
    }
}

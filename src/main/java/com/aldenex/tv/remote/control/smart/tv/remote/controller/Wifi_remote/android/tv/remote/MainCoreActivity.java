/*
 * Hosts the phone-side remote for a TV: it binds to ClientListenerService, keeps a small integer
 * connection state, and swaps the device list, PIN entry, pairing status, remote input, about and
 * license screens in the R.id.content container. Picking a device stores it through
 * RemoteStateProvider and calls bindClientService, which starts and binds the service.
 * onServiceConnected sets state 6 so that getConnectionState reads the live state from the
 * service. updateConnectionState passes only changed states to applyConnectionState, which updates
 * the drawer, the title and the stored input state. Events from the service come back through
 * clientListener, key presses arrive from local broadcasts and the hardware volume keys, and
 * onResume/onPause register, bind, unbind and stop around the visible period.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ForegroundServiceStartNotAllowedException;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.snackbar.Snackbar;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.InstructionActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.AddToRecentActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.addremote.AddRemoteActivity;

import ads.interstitial.SplashAdManager;
import client.ClientDevice;
import discovery.TvDevice;
import app.pairing.DeviceListFragment;
import app.pairing.PairingFragment;
import app.ir.support.AppPrefs;
import app.ir.support.BooleanPrefs;
import app.ir.support.NativeAdLoader;
import ui.AboutFragment;
import ui.AppRater;
import ui.ErrorReporter;
import ui.ImeInfoProvider;
import ui.LicenseFragment;
import ui.PairingStatusFragment;

import java.util.Map;

/**
 * This activity monitors and reports connection state including pairing.
 */
public class MainCoreActivity extends AppCompatActivity implements
        DeviceListFragment.SelectListener,
        PairingFragment.PairingListener,
        NavigationDrawerFragment.NavigationDrawerCallbacks,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        RemoteInputFragment.RemoteInputCallback,
        ImeInfoProvider {
    /**
     * Found in onCreate by R.id.navigation_drawer. resetInputState, onBackPressed and the
     * listener's drawer and status callbacks call it directly, so it must be set before any of
     * them run.
     */
    public NavigationDrawerFragment navigationDrawer;
    /**
     * Set true in onResume and false in onPause, but onPause returns before clearing it while the
     * permission-dialog preference is set. switchFragment refuses to swap screens while this is
     * false, and most listener callbacks only touch the UI when it is true.
     */
    public boolean isVisible = false;
    public boolean isDrawerOpen = false;
    /**
     * Set in onServiceConnected and cleared on disconnect or by the unbind in onPause.
     * bindClientService checks it so that a second bindService is not issued while a binding
     * already exists.
     */
    public boolean isServiceBound = false;
    /**
     * Registered with the service in onServiceConnected and removed in onDestroy. Voice,
     * completion and IME events reach remoteInputFragment only while that fragment is alive and is
     * the current screen, and most callbacks also log the event through logDeviceEvent.
     */
    public final ClientListenerService.Listener clientListener = new ClientListenerService.Listener() {
        // Limits logging of voice levels to the first level report of each voice session;
        // onVoiceStart and onVoiceStop reset it. Example: start, then levels 3, 5 and 7 produce
        // one sound-level log, and the next start allows another.
        private boolean soundLevelLogged = false;

        @Override
        public void onVoiceStart(ClientDevice device) {
            soundLevelLogged = false;
            if (isFragmentAlive(remoteInputFragment) && currentFragment == remoteInputFragment) {
                remoteInputFragment.startMicOrb();
            }
            logDeviceEvent(MainCoreActivity.this,
                    R.string.category_service,
                    R.string.action_start_voice,
                    device);
        }

        @Override
        public void onVoiceStop(ClientDevice device) {
            soundLevelLogged = false;
            if (isFragmentAlive(remoteInputFragment) && currentFragment == remoteInputFragment) {
                remoteInputFragment.stopVoice();
            }
            logDeviceEvent(MainCoreActivity.this,
                    R.string.category_service,
                    R.string.action_stop_voice,
                    device);
        }

        @Override
        public void onVoiceLevel(ClientDevice device, int level) {
            if (isFragmentAlive(remoteInputFragment) && currentFragment == remoteInputFragment) {
                remoteInputFragment.setVoiceLevel(level);
            }
            if (!soundLevelLogged) {
                soundLevelLogged = true;
                logDeviceEvent(MainCoreActivity.this,
                        R.string.category_service,
                        R.string.action_voice_sound_level,
                        device);
            }
        }

        @Override
        public void onDisconnected(ClientDevice device) {
            // Clearing readiness makes the handler's keep-alive and disconnect messages stop
            // calling setActive until the next configure success.
            isServiceReady = false;
            // A reconnect is tried only if a device is still stored and the screen is showing.
            // runOnUiThread runs at once when already on the UI thread and is queued otherwise;
            // the return inside run() ends only the Runnable, so updateConnectionState below still
            // runs.
            if (RemoteStateProvider.getSelectedDevice(MainCoreActivity.this) != null && isVisible) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tryConnectDevice()) {
                            return;
                        }
                    }
                });
            }
            if (isVisible) {
                updateConnectionState();
            }
            logDeviceEvent(MainCoreActivity.this,
                    R.string.category_service,
                    R.string.action_disconnected,
                    device);
        }
        @Override
        public void onFeatureInfo(ClientDevice device, ClientEvent event) {
            if (event.isSuccess()) {
                ClientListenerService service = clientService;
            }
        }

        @Override
        public void onConfigureSuccess(ClientDevice device) {
            // Marks the link usable; the handler's keep-alive (message 1) calls setActive(true)
            // only when this flag is true, so the keep-alive is scheduled here, and only while
            // visible.
            isServiceReady = true;
            if (isVisible) {
                scheduleKeepAlive();
            }
            logDeviceEvent(MainCoreActivity.this,
                    R.string.category_service,
                    R.string.action_configure_success,
                    device);
            logDeviceBuildInfo(device);
        }

        // Logs four build fields of the connected TV, returning early when either the device or
        // its build info is null; the SDK number is turned into text because logBuildInfo takes a
        // String.
        private void logDeviceBuildInfo(ClientDevice device) {
            if (device == null) {
                Log.w(TAG, "trying to log but device is null");
                return;
            }

            BuildInfo buildInfo = device.getBuildInfo();
            if (buildInfo == null) {
                Log.w(TAG, "trying to log but build info is null");
                return;
            }

            logBuildInfo(MainCoreActivity.this,
                    R.string.action_atv_build_id,
                    buildInfo.buildId);
            logBuildInfo(MainCoreActivity.this,
                    R.string.action_atv_build_manufacturer,
                    buildInfo.manufacturer);
            logBuildInfo(MainCoreActivity.this,
                    R.string.action_atv_build_model,
                    buildInfo.model);
            logBuildInfo(MainCoreActivity.this,
                    R.string.action_atv_build_sdk,
                    Integer.toString(buildInfo.sdk));
        }

        @Override
        public void onConfigureFailure(ClientDevice device, int reason) {
            // The stored device is dropped and the state applied directly rather than through
            // updateConnectionState, so the drawer and title refresh even when the state code has
            // not changed.
            isServiceReady = false;
            logDeviceEvent(MainCoreActivity.this,
                    R.string.category_service,
                    R.string.action_configure_failure,
                    device);
            clearDevice();
            applyConnectionState(getConnectionState());
        }
        @Override
        public void onDrawerStateChanged(ClientDevice device, boolean opened) {
            // Records the drawer state reported by the service and passes the same flag to the
            // drawer's setConnected.
            isDrawerOpen = opened;
            navigationDrawer.setConnected(opened);
        }

        @Override
        public void onConnectFailed(ClientDevice device) {
            // Clearing the device before updating state means later calls to tryConnectDevice,
            // from onResume or the connectivity receiver, return false instead of binding again.
            Log.e(TAG, "Client failed to connect... " + device);
            clearDevice();
            updateConnectionState();
            logDeviceEvent(MainCoreActivity.this,
                    R.string.category_service,
                    R.string.action_connect_failed,
                    device);
        }

        @Override
        public void onConnected(ClientDevice device) {
            updateConnectionState();
            logDeviceEvent(MainCoreActivity.this,
                    R.string.category_service,
                    R.string.action_connected,
                    device);
        }

        @Override
        public void onConnecting(ClientDevice device) {
            // A new connection attempt invalidates readiness until onConfigureSuccess sets it
            // again.
            isServiceReady = false;
            updateConnectionState();
            logDeviceEvent(MainCoreActivity.this,
                    R.string.category_service,
                    R.string.action_connecting,
                    device);
        }

        @Override
        public void onCommandResult(ClientDevice device, int command, Bundle result) {
            // NOP for now
        }

        @Override
        public void onCompletionInfo(ClientDevice device, CompletionInfo[] completions) {
            // Suggestions are shown only when the remote input screen is alive and current;
            // otherwise they are dropped.
            if (isFragmentAlive(remoteInputFragment) && currentFragment == remoteInputFragment) {
                remoteInputFragment.showCompletions(completions);
            }
            logDeviceEvent(MainCoreActivity.this,
                    R.string.category_service,
                    R.string.action_completion_info,
                    device);
        }

        @Override
        public void onError(ClientDevice device, Exception error) {
            // NOP for now
        }

        @Override
        public void onHideIme(ClientDevice device) {
            if (isFragmentAlive(remoteInputFragment) && currentFragment == remoteInputFragment) {
                remoteInputFragment.hideIme();
            }
            logDeviceEvent(MainCoreActivity.this,
                    R.string.category_service,
                    R.string.action_hide_ime,
                    device);
        }

        @Override
        public void onMessageReceived(ClientDevice device, String type,
                Map<String, String> fields, byte[] data) {
            // NOP for now
        }

        @Override
        public void onPairingRequired(ClientDevice device) {
            // When visible, the PIN screen is shown so the user can pair. When not visible no PIN
            // can be entered, so the device is forgotten and, if the service exists, the password
            // flag is cleared and pairing stopped.
            if (isVisible) {
                showPairFragment();
            } else {
                clearDevice();
                if (clientService != null) {
                    appPrefs.setPasswordConnected(false);
                    clientService.stopPairing();
                }
            }
            logDeviceEvent(MainCoreActivity.this,
                    R.string.category_service,
                    R.string.action_pairing_required,
                    device);
        }

        @Override
        public void onShowIme(ClientDevice device, EditorInfo editorInfo,
                boolean extractUi, ExtractedText extractedText) {
            // skipInputState is set by onConfigurationChanged; while set, the first show-IME event
            // after the remote screen is rebuilt keeps the editor state stored before rotation.
            // The flag is then cleared, so later events overwrite the stored state again.
            if (!skipInputState) {
                MainCoreActivity.this.extractedText = extractedText;
                MainCoreActivity.this.editorInfo = editorInfo;
            }
            skipInputState = false;
            // The keyboard is raised only when the remote input screen is alive, current and the
            // activity visible.
            if (isFragmentAlive(remoteInputFragment)
                    && currentFragment == remoteInputFragment
                    && isVisible) {
                remoteInputFragment.showInputMethod();
            }
            logDeviceEvent(MainCoreActivity.this,
                    R.string.category_service,
                    R.string.action_show_ime,
                    device);
        }

        @Override
        public void onServiceLost() {
            // Reuses the connection's own disconnect handler with a null name, so loss of the
            // service resets the fields and sets state 7 exactly as an unbind from the system
            // would.
            serviceConnection.onServiceDisconnected(null);
        }

        @Override
        public void onStatusChanged(ClientDevice device, int status) {
            // Only status codes 1 and 3 refresh the drawer; every other code is ignored here.
            switch (status) {
            case 1:
            case 3:
                navigationDrawer.refresh();
                break;
            default:
                break;
            }
        }
    };

    /**
     * Null until onServiceConnected and again after onServiceDisconnected. The key helpers below
     * call it inside try/catch, so a press while unbound is silently dropped.
     */
    public ClientListenerService clientService = null;
    /**
     * True only between onConfigureSuccess and the next connecting, disconnect or configure
     * failure; it gates setActive in the handler and the forwarding of hardware volume keys.
     */
    public boolean isServiceReady = false;

    /**
     * Registered in onResume and unregistered in onPause. It tries to reconnect when the network
     * reports connectivity or Bluetooth turns on, unless the state is already 1 (connected).
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean shouldReconnect = false;

            String action = intent.getAction();
            if (TextUtils.equals(ConnectivityManager.CONNECTIVITY_ACTION, action)) {
                // The extra defaults to false, so a connectivity broadcast without it counts as
                // having connectivity and triggers a reconnect attempt.
                shouldReconnect = !intent.getBooleanExtra(
                        ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

            } else if (TextUtils.equals(BluetoothAdapter.ACTION_STATE_CHANGED, action)) {
                // The default of -1 never equals STATE_ON, so a Bluetooth broadcast without a
                // state extra does not trigger a reconnect.
                shouldReconnect = BluetoothAdapter.STATE_ON == intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE, -1);
            }

            if (!shouldReconnect) return;

            // 1 = connected
            if (getConnectionState() == 1) return;

            // With no stored device tryConnectDevice returns false, and the current state is
            // applied directly so the drawer and title still refresh.
            if (!tryConnectDevice()) {
                applyConnectionState(getConnectionState());
            }

        }
    };

    private PairingStatusFragment pairingFragment = null;
    private DeviceListFragment deviceListFragment = null;
    /**
     * Reset to 0 each time the device list is shown and incremented by onDeviceListChanged.
     */
    private int selectCount = 0;

    /**
     * Message 1 is the keep-alive and message 2 the disconnect; both act only when the service
     * exists and is ready. scheduleKeepAlive and scheduleDisconnectCheck each remove all pending
     * messages first, so the latest call wins: if onPause posts a disconnect for one second later
     * and onResume follows within that second, the keep-alive cancels it.
     */
    final private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // keep alive
                case 1:
                    if (clientService != null && isServiceReady) {
                        clientService.setActive(true);
                    }
                    break;

                // disconnect
                case 2:
                    if (clientService != null && isServiceReady) {
                        clientService.setActive(false);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The state last passed to applyConnectionState by updateConnectionState. onResume sets it to
     * 0, which is not a state code, so the first update after resuming is always applied.
     */
    private int lastConnectionState = 0;
    /**
     * Layout mode 0, 1 or 2 of the remote screen, loaded in onCreate and saved by connectRemote.
     * It picks the option command sent on connect and the orientation chosen in updateOrientation.
     */
    private int remoteType = 0;
    private LicenseFragment licenseFragment = null;
    private PairingFragment pairFragment = null;

    public RemoteInputFragment remoteInputFragment = null;
    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Stores the service and registers the listener before anything reads state, so events
            // from the service reach this activity from the first update.
            clientService = ((ClientListenerService.LocalBinder) binder).getService();
            clientService.addListener(clientListener);
            isServiceBound = true;
            // 6 = state must be read from the service
            connectionState = 6;
            if (remoteInputFragment != null) {
                remoteInputFragment.setClientService(clientService);
            }
            // The state is updated before refresh, so screens reflect the bound service before the
            // service is asked to refresh.
            updateConnectionState();
            refreshClientService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Nulling the service and handing null to the remote screen stops both from sending
            // keys; state 7 then makes applyConnectionState reset the input state.
            clientService = null;
            isServiceBound = false;
            // 7 = no service
            connectionState = 7;
            if (remoteInputFragment != null) {
                remoteInputFragment.setClientService(null);
            }
            updateConnectionState();
        }
    };

    private Intent serviceIntent = null;

    /**
     * Only the codes 5, 6 and 7 are ever stored here; 1 to 4 are computed from the service by
     * getConnectionState while this holds 6.
     */
    public int connectionState = 7;

    public boolean isExiting = false;

    /**
     * Set in onStop and never cleared, so once the activity has been stopped onResume no longer
     * offers the Bluetooth dialog for this instance.
     */
    boolean wasStopped = false;


    /**
     * The extra chooses the half of the key press: true sends the release (action 1), false or
     * missing sends the press (action 0), so press and release can come from separate broadcasts.
     */
    private final BroadcastReceiver powerOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean forPowerOnly =
                    intent.getBooleanExtra(getResources().getString(R.string.stop_power_off_intent), false);
            if(forPowerOnly){
                releasePowerOff();
            }else {
                sendPowerOffPress();
            }

        }
    };

    /**
     * Sends only the press (action 0) of KEYCODE_TV.
     */
    private final BroadcastReceiver avTvReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendAvTvPress();
        }
    };

    /**
     * Sends only the release (action 1) of the mute key.
     */
    private final BroadcastReceiver muteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            releaseMute();
        }
    };

    /**
     * Values 0 to 9 map to the digit keys, 10 to mute and 11 and 12 to channel up and down; each
     * is sent as press then release by sendKeyPress. A missing extra reads as 0 and sends digit 0;
     * any other value is ignored. Example: value 7 sends KEYCODE_7 down then up.
     */
    private final BroadcastReceiver numberReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int channelNumbers = intent.getIntExtra(getResources().getString(R.string.number_value_intent), 0);
            switch (channelNumbers) {
                case 0:
                    sendKeyPress(KeyEvent.KEYCODE_0);
                    break;
                case 1:
                    sendKeyPress(KeyEvent.KEYCODE_1);
                    break;
                case 2:
                    sendKeyPress(KeyEvent.KEYCODE_2);
                    break;
                case 3:
                    sendKeyPress(KeyEvent.KEYCODE_3);
                    break;
                case 4:
                    sendKeyPress(KeyEvent.KEYCODE_4);
                    break;
                case 5:
                    sendKeyPress(KeyEvent.KEYCODE_5);
                    break;
                case 6:
                    sendKeyPress(KeyEvent.KEYCODE_6);
                    break;
                case 7:
                    sendKeyPress(KeyEvent.KEYCODE_7);
                    break;
                case 8:
                    sendKeyPress(KeyEvent.KEYCODE_8);
                    break;
                case 9:
                    sendKeyPress(KeyEvent.KEYCODE_9);
                    break;
                case 10:
                    sendKeyPress(KeyEvent.KEYCODE_MUTE);
                    break;
                case 11:
                    sendKeyPress(KeyEvent.KEYCODE_CHANNEL_UP);
                    break;
                case 12:
                    sendKeyPress(KeyEvent.KEYCODE_CHANNEL_DOWN);
                    break;
            }
        }
    };

    /**
     * A true extra presses volume down; false or missing presses volume up. Only the press is
     * sent; the matching release comes from volumeDownReceiver.
     */
    private final BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean setValumUP =
                    intent.getBooleanExtra(getResources().getString(R.string.is_volume_down), false);
            if(setValumUP){
                pressVolumeDown();
            }else {
                pressVolumeUp();
            }
        }
    };


    /**
     * Uses the same extra as volumeReceiver to choose which release to send, so a press/release
     * pair is two broadcasts with the same extra value.
     */
    private final BroadcastReceiver volumeDownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean setValumUP =
                    intent.getBooleanExtra(getResources().getString(R.string.is_volume_down), false);
            if(setValumUP){
                releaseVolumeDown();
            }else {
                releaseVolumeUp();

            }
        }
    };

    /**
     * Always releases volume down, whatever the extras.
     */
    private final BroadcastReceiver volumeDownNewReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            releaseVolumeDown();
        }
    };

    /**
     * Returns at once on Android 12 (S) and later. On older versions the dialog appears only when
     * an adapter exists and is off; it cannot be cancelled, so the user must choose one of the two
     * buttons, and the checkbox writes the preference that onResume reads before calling this.
     */
    private void showBluetoothDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            return;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean isBluetoothOn = false;
        if (bluetoothAdapter != null) {
            isBluetoothOn = bluetoothAdapter.isEnabled();
            if (!isBluetoothOn) {
                Dialog dialog = new Dialog(this);
                try {
                    // A transparent window background is attempted and any failure is ignored, so
                    // the dialog still shows.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                } catch (Exception e) {
                }
                dialog.setCancelable(false);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.bluetooth_dialoug);
                TextView turnOff = (TextView) dialog.findViewById(R.id.turn_off_bluetooth);
                TextView turnOn = (TextView) dialog.findViewById(R.id.turn_on_bluetooth);
                CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.dont_show_again);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        BooleanPrefs.getInstance().putBoolean2(getResources().getString(R.string.dont_show_again_pref), isChecked, getApplicationContext());
                    }
                });
                turnOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setBluetoothEnabled(true);
                        dialog.dismiss();
                    }
                });
                turnOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }

    }

    /**
     * Does nothing when the about screen is already current unless forced; the instance is created
     * once and reused.
     */
    private void showAboutFragment(boolean forceRefresh) {
        if (currentFragment instanceof AboutFragment && !forceRefresh) return;

        if (aboutFragment == null) {
            aboutFragment = new AboutFragment();
        }

        switchFragment(aboutFragment);
    }

    private AboutFragment aboutFragment = null;

    /**
     * When the pairing status screen is already current and not forced, it only pushes the current
     * state to it. Otherwise it schedules the disconnect message, which cancels any pending
     * keep-alive, and shows the screen.
     */
    private void showRemoteFragment(boolean forceRefresh) {
        if ((currentFragment instanceof PairingStatusFragment) && !forceRefresh) {

            sendRemoteOption();
            return;
        }

        if (pairingFragment == null) {
            pairingFragment = new PairingStatusFragment();
        }

        scheduleDisconnectCheck();
        switchFragment(pairingFragment);
    }

    /**
     * The PIN screen is created once and reused; calling this while it is already current does
     * nothing.
     */
    public void showPairFragment() {
        if (!(currentFragment instanceof PairingFragment)) {
            if (pairFragment == null) pairFragment = new PairingFragment();
            switchFragment(pairFragment);
            Log.d("mconnec", "mpairfrag");

        }
    }

    @Override
    public void onMicPermissionDenied() {
        // Offers a button that opens this app's system settings page so the microphone permission
        // can be granted.
        Snackbar snackbar = Snackbar.make(
                rootView, R.string.permission_mic_hint_text, Snackbar.LENGTH_LONG)
                .setAction(R.string.permission_mic_snackbar_button,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View clickedView) {
                                logActivityEvent(
                                        MainCoreActivity.this,
                                        R.string.category_app_permissions,
                                        R.string.snackbar_settings);
                                // Setting this preference before opening settings makes onPause
                                // return early while settings covers the activity, so the service
                                // stays bound; onResume clears it again.
                                final String PREF_TOAST_PERMISSION = getResources().getString(R.string.permission_dialoug_pref);
                                BooleanPrefs.getInstance().putBoolean2(PREF_TOAST_PERMISSION, true, getApplicationContext());
                                startActivity(new Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:" + getPackageName())));
                            }
                        });
        // The snackbar text may need more lines than the default to fit the hint.
        TextView snackbarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        snackbarText.setMaxLines(getResources().getInteger(R.integer.mic_snackbar_max_lines));
        snackbar.show();
    }

    @Override
    public void onFragmentModeChanged(int mode) {
        // Modes 0 to 2 open the remote screen in that layout, 3 opens the device list or status
        // screen, 4 shows the rating prompt after 250 ms unless the activity is exiting, and 5
        // shows the about screen; other values are ignored.
        switch (mode) {
            case 0:
                connectRemote(0);
                break;

            case 1:
                connectRemote(1);
                break;

            case 2:
                connectRemote(2);
                break;

            // devices
            case 3:
                // With no stored device the device list is shown; otherwise the pairing status
                // screen.
                if (RemoteStateProvider.getSelectedDevice(MainCoreActivity.this) == null) {
                    showDeviceListFragment(false);
                } else {
                    showRemoteFragment(false);
                }
                break;

            // review
            case 4:
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isExiting)
                            return;

                        AppRater.show(MainCoreActivity.this);
                    }
                }, 250);
                break;

            // about
            case 5:
                showAboutFragment(false);
                break;
        }
    }

    /**
     * Asks the bound service to refresh; does nothing when unbound.
     */
    public void refreshClientService() {
        if (clientService != null) {
            clientService.refresh();
        }
    }

    /**
     * While the remote input screen is current the hardware volume keys go to the TV as action 0
     * and are consumed, returning true even when the service is not ready, so the phone's own
     * volume does not change.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (currentFragment instanceof RemoteInputFragment
                && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            if (clientService != null && isServiceReady) {
                clientService.sendKey(keyCode, 0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Mirror of onKeyDown: sends action 1 for the same keys and consumes them.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (currentFragment instanceof RemoteInputFragment
                && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            if (clientService != null && isServiceReady) {
                clientService.sendKey(keyCode, 1);
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPairingCancelled() {
        // Pairing is stopped and the password flag cleared only when the service exists; the
        // device and input state are cleared either way.
        if (clientService != null) {
            clientService.stopPairing();
            appPrefs.setPasswordConnected(false);
        }

        clearDevice();
        resetInputState();

        logEvent(this,
                R.string.category_pairing,
                R.string.action_pairing_cancelled,
                RemoteStateProvider.getSelectedDevice(MainCoreActivity.this));
    }

    @Override
    public void onDeviceSelected(TvDevice device) {
        // The device is stored before binding because bindClientService ends with
        // updateConnectionState and later steps read the stored device.
        RemoteStateProvider.setSelectedDevice(MainCoreActivity.this, device);
        // ForegroundServiceStartNotAllowedException goes to ErrorReporter; other failures are
        // printed, and the device stays stored either way.
        try {
            bindClientService();
        } catch (ForegroundServiceStartNotAllowedException e) {
            ErrorReporter.report(e);
        } catch (Exception e) {
            e.printStackTrace();
        }

        logEvent(this,
                R.string.category_device_list,
                R.string.action_device_selected,
                RemoteStateProvider.getSelectedDevice(MainCoreActivity.this));
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onPinSubmitted(String code) {
        // The PIN is not sent straight away: SplashAdManager shows its splash first and the code
        // is sent from the callback, which also reports whether the user rated manually.
        SplashAdManager.getInstance().showSplash(MainCoreActivity.this, hasManualRating ->
                MainCoreActivity.this.onPairingCodeCompleted(code, hasManualRating));
    }

    public void clearDevice() {
        // With no stored device tryConnectDevice returns false, and callers such as onResume and
        // the connectivity receiver stop reconnecting.
        RemoteStateProvider.setSelectedDevice(getApplicationContext(), null);
    }

    /**
     * 1 connected, 2 connecting, 3 disconnected, 4 no connection, 5 binding,
     * 6 read from the service, 7 no service.
     */
    public int getConnectionState() {
        // Any stored code other than 6 is returned as is. For 6 the service's state is mapped to 1
        // to 4 (others to 7) without storing it, so the next call asks again; only a missing
        // service stores 7. Example: field 6 and the service CONNECTING returns 2 while the field
        // stays 6.
        if (connectionState != 6) {
            return connectionState;
        }

        if (clientService == null) {
            connectionState = 7;
            return connectionState;
        }

        int state;
        switch (clientService.getState()) {
            case CONNECTED:
                state = 1;
                break;

            case CONNECTING:
                state = 2;
                break;

            case DISCONNECTED:
                state = 3;
                break;

            case NO_CONNECTION:
                state = 4;
                break;

            default:
                state = 7;
                break;
        }

        return state;
    }

    @Override
    public void onNoConnection() {
        // The three device-list callbacks only set the action bar title to match the list's
        // situation.
        setActionBarTitle(getString(R.string.action_bar_title_no_wifi));
    }

    @Override
    public void onSearching() {
        setActionBarTitle(getString(R.string.action_bar_title_no_devices));
    }

    @Override
    public void onDeviceListChanged() {
        setActionBarTitle(getString(R.string.action_bar_title_select));
        final int CHECK_PAIRING_EVERY = 10;
        // selectCount is incremented on every list change and reset when the list is shown.
        if ((selectCount++) % CHECK_PAIRING_EVERY == 0) {

        }
    }

    /**
     * A fragment counts as alive only when it exists, is not being removed, is not detached and
     * still has a view; the view check excludes fragments whose view is not created yet or already
     * destroyed.
     */
    public boolean isFragmentAlive(Fragment fragment) {
        return (fragment != null) &&
                (!fragment.isRemoving()) &&
                (!fragment.isDetached()) &&
                (fragment.getView() != null);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Shows the Play services error dialog for the result; cancelling it finishes the
        // activity. getErrorDialog may return null, in which case nothing is shown.
        Log.w(TAG, "Gms version is not current, error dialog shown");
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        Dialog errorDialog = availability.getErrorDialog(this, result.getErrorCode(), 0, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        if (errorDialog != null) {
            errorDialog.show();
        }
    }

    @Override
    public EditorInfo getEditorInfo() {
        return editorInfo;
    }

    @Override
    public ExtractedText getExtractedText() {
        return extractedText;
    }

    @Override
    public void onStoreExtractedText(ExtractedText extractedText) {
        // Lets the remote screen replace the stored text, which is then returned by
        // getExtractedText.
        this.extractedText = extractedText;
    }

    public EditorInfo editorInfo;
    public void pressVolumeUp() {
        // Any exception, including a null service, is swallowed, so the press is simply lost when
        // unbound.
        try {
            clientService.sendKey(24, 0);

        } catch (Exception e) {

        }
    }

    public void pressVolumeDown() {
        // Checks for a null service instead of catching exceptions, so any other failure from
        // sendKey propagates.
        if (clientService!=null)
            clientService.sendKey(25, 0);
    }

    public  void releaseMute(){
        // Only a null service is caught here; any other exception propagates.
        try {
            clientService.sendKey(KeyEvent.KEYCODE_MUTE,1);
        }catch (NullPointerException e){

        }}

    public void releaseVolumeUp() {
        try {
            clientService.sendKey(24, 1);

        } catch (Exception e) {

        }

}
    public void sendPowerOffPress() {
        try {
            clientService.sendKey(26, 0);
        } catch (Exception e) {

        }
    }


  public  void releasePowerOff(){
       try {
           clientService.sendKey(26,1);
       }catch (Exception e){
       }}

    public void releaseVolumeDown(){

        try {
            clientService.sendKey(25, 1);

        } catch (Exception e) {

        }
    }

    public void sendAvTvPress() {
        try {
            clientService.sendKey(KeyEvent.KEYCODE_TV, 0);
        } catch (Exception e) {

        }
    }

    /**
     * Starts voice on the service when bound; the service's start event then reaches onVoiceStart.
     */
    public void startVoice() {
        if (clientService != null) {
            clientService.startVoice();
        }
    }

    private void showLicenseFragment() {
        // Does nothing when the license screen is already current; the instance is created once
        // and reused.
        if (currentFragment instanceof LicenseFragment) return;

        if (licenseFragment == null) licenseFragment = new LicenseFragment();

        switchFragment(licenseFragment);
    }

    public void showLicenseScreen() {
        showLicenseFragment();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_remote_menu, menu);
        setupActionBar();
        return super.onCreateOptionsMenu(menu);
    }

    public void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // Clearing all display options first and then enabling only home-as-up leaves exactly that
        // option set.
        actionBar.setDisplayOptions(0);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Reapplies the title cached by setActionBarTitle.
        actionBar.setTitle(titleText);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Disconnect only clears the stored device while the remote screen is alive; the
            // service binding is left as is.
            case R.id.menu_action_disconnect:
                if (isFragmentAlive(remoteInputFragment)) {
                    clearDevice();
                }
                return true;

            // The keyboard toggle runs only on a live remote screen, but the event is logged
            // regardless.
            case R.id.menu_action_keyboard:
                if (isFragmentAlive(remoteInputFragment)) remoteInputFragment.toggleKeyboard();
                logActivityEvent(this, R.string.category_button, R.string.action_keyboard);
                return true;

            // Instructions open only while the device list screen is alive.
            case R.id.menu_action_info:
                if (isFragmentAlive(deviceListFragment)) {
                    startActivity(new Intent(this, InstructionActivity.class));
                }
                return true;

            // A rescan starts only on a live device list; the event is logged regardless.
            case R.id.menu_action_refresh:
                if (isFragmentAlive(deviceListFragment)) deviceListFragment.startScan();
                logActivityEvent(this, R.string.category_button, R.string.action_refresh);
                return true;

            default:
                return false;
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first. PIN entry goes back to the status screen and license to
        // about; about and status re-apply the current state to choose a screen, except that
        // status while connecting (2) uses the default back.
        if (navigationDrawer.isOpen()) {
            navigationDrawer.closeDrawer(false);

        } else if (currentFragment instanceof PairingFragment) {
            showRemoteFragment(false);
        } else if (currentFragment instanceof LicenseFragment) {
            showAboutFragment(false);

        } else if (currentFragment instanceof AboutFragment) {
            applyConnectionState(getConnectionState());

        } else if (currentFragment instanceof PairingStatusFragment) {
            if (getConnectionState() == 2) {
                super.onBackPressed();
            } else {
                applyConnectionState(getConnectionState());
            }

        } else if (currentFragment instanceof RemoteInputFragment) {
            // The remote screen handles back first; only when it declines does the splash run and
            // exitApp follow.
            if (!((RemoteInputFragment) currentFragment).handleBack()) {
                SplashAdManager.getInstance().showSplash(MainCoreActivity.this, hasManualRating ->
                        MainCoreActivity.this.exitApp(hasManualRating));
            }
        } else {
            SplashAdManager.getInstance().showSplash(MainCoreActivity.this, hasManualRating ->
                    MainCoreActivity.this.exitApp(hasManualRating));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters all seven local receivers that onCreate registers.
        for (BroadcastReceiver receiver : new BroadcastReceiver[]{volumeReceiver, powerOffReceiver, avTvReceiver, numberReceiver, volumeDownReceiver, volumeDownNewReceiver, muteReceiver})
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        if (clientService != null) {
            clientService.removeListener(clientListener);
        }
        try {
            // isFirstResume turns false only in onStop, so this reset runs only if the activity
            // was stopped at least once: it drops the device, forces state 7 and applies it so the
            // input state is cleared.
            if (!isFirstResume) {
                scheduleDisconnectCheck();
                currentFragment = null;

                this.clearDevice();
                this.connectionState = 7;
                applyConnectionState(getConnectionState());
                resetInputState();

            }
            // The service is stopped in every case, and a NullPointerException from the teardown
            // is swallowed so the Bluetooth step below still runs.
            stopService(new Intent(this, ClientListenerService.class));
        } catch (NullPointerException e) {

        }
        try {
            // Tries to turn Bluetooth off on exit; any failure is ignored.
            setBluetoothEnabled(false);
        } catch (Exception e) {

        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Lets the window show over the lock screen and dismiss a keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The remote screen is rebuilt for the new configuration: nulling the reference makes
        // connectRemote create a new fragment, and skipInputState keeps the stored editor state
        // through the first show-IME event.
        if (currentFragment instanceof RemoteInputFragment) {
            updateOrientation();
            remoteInputFragment = null;
            skipInputState = true;
            connectRemote(remoteType);

        } else if (isSettingsFragment()) {
            // About, pairing status and device list screens are recreated; other screens are left
            // as they are.
            recreateCurrentFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without accepted terms the user is sent to ST_FirstRunActivity and nothing below runs.
        if (!RemoteStateProvider.isTosAccepted(this)) {
            Log.e(TAG, "Creating MainCoreActivity but TOS has not been acknowledged");
            startActivity(new Intent(this, ST_FirstRunActivity.class));
            finish();
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_remote);
        // A native ad is loaded into the layout's ad container.
        NativeAdLoader adLoader = new NativeAdLoader();
        FrameLayout nativeAdContainer = findViewById(R.id.native_container_id);
        adLoader.loadNativeAd(this, nativeAdContainer, false);
        findViewById(R.id.back_btn).setOnClickListener(this::onBackButtonClick);

        // The listener's pairing callbacks use appPrefs, so it is set before any binding can
        // happen.
        appPrefs = AppPrefs.getInstance(this);

        remoteType = RemoteStateProvider.getRemoteType(this);

        navigationDrawer =
                (NavigationDrawerFragment)
                        getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

        // Set up the drawer.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        rootView = drawerLayout;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.action_bar_text_color));
        drawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.action_bar_background));
        setSupportActionBar(toolbar);

        // The drawer is set up with the drawer layout and the support action bar installed just
        // above.
        navigationDrawer.setUp(drawerLayout, getSupportActionBar(), isExiting);

        // After recreation the fragment manager restores the content fragment, so it is read back
        // and the matching cached reference re-linked below.
        currentFragment = getSupportFragmentManager().findFragmentById(R.id.content);

        try {
            pairingFragment = currentFragment instanceof PairingStatusFragment ? (PairingStatusFragment) currentFragment : null;

        } catch (ClassCastException e) {
            Toast.makeText(MainCoreActivity.this, "Opps something went wrong please try again LIne number 529 CoreRemote ACT", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(MainCoreActivity.this, "Opps something went wrong please try again Line number 529 CoreRemote ACT", Toast.LENGTH_LONG).show();
        }
        if (currentFragment != null) {
            refreshTitleAndMenu();
            updateFragmentFlags();
            if (currentFragment instanceof DeviceListFragment) {
                deviceListFragment = (DeviceListFragment) currentFragment;

            } else if (currentFragment instanceof RemoteInputFragment) {
                remoteInputFragment = (RemoteInputFragment) currentFragment;
            } else if (currentFragment instanceof PairingStatusFragment) {
                pairingFragment = (PairingStatusFragment) currentFragment;
            } else if (currentFragment instanceof PairingFragment) {
                pairFragment = (PairingFragment) currentFragment;
            } else if (currentFragment instanceof AboutFragment) {
                aboutFragment = (AboutFragment) currentFragment;
            } else if (currentFragment instanceof LicenseFragment) {
                licenseFragment = (LicenseFragment) currentFragment;
            }

            // A restored remote screen takes its orientation from remoteType; every other screen
            // asks for sensor portrait.
            if (currentFragment instanceof RemoteInputFragment) {
                updateOrientation();
            } else {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }
        // All three branches register the same seven receivers with the same filters, so every API
        // level gets the same set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            LocalBroadcastManager.getInstance(this).registerReceiver(volumeReceiver, new IntentFilter(getResources().getString(R.string.volume_down_broadcast_intent)));
            LocalBroadcastManager.getInstance(this).registerReceiver(powerOffReceiver, new IntentFilter(getResources().getString(R.string.power_off_intent_broadcast_intent)));
            LocalBroadcastManager.getInstance(this).registerReceiver(avTvReceiver, new IntentFilter(getResources().getString(R.string.av_tv_intent_broadcast_intent)));
            LocalBroadcastManager.getInstance(this).registerReceiver(numberReceiver, new IntentFilter(getResources().getString(R.string.numbers_intent_broadcast_intent)));
            LocalBroadcastManager.getInstance(this).registerReceiver(volumeDownReceiver, new IntentFilter(getResources().getString(R.string.stop_volume_down_broadcast_intent)));
            LocalBroadcastManager.getInstance(this).registerReceiver(volumeDownNewReceiver, new IntentFilter(getResources().getString(R.string.stop_volume_down_broadcast_intent_new)));
            LocalBroadcastManager.getInstance(this).registerReceiver(muteReceiver, new IntentFilter(getResources().getString(R.string.stop_mute_broadcast_intent)));

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                LocalBroadcastManager.getInstance(this).registerReceiver(volumeReceiver, new IntentFilter(getResources().getString(R.string.volume_down_broadcast_intent)));
                LocalBroadcastManager.getInstance(this).registerReceiver(powerOffReceiver, new IntentFilter(getResources().getString(R.string.power_off_intent_broadcast_intent)));
                LocalBroadcastManager.getInstance(this).registerReceiver(avTvReceiver, new IntentFilter(getResources().getString(R.string.av_tv_intent_broadcast_intent)));
                LocalBroadcastManager.getInstance(this).registerReceiver(numberReceiver, new IntentFilter(getResources().getString(R.string.numbers_intent_broadcast_intent)));
                LocalBroadcastManager.getInstance(this).registerReceiver(volumeDownReceiver, new IntentFilter(getResources().getString(R.string.stop_volume_down_broadcast_intent)));
                LocalBroadcastManager.getInstance(this).registerReceiver(volumeDownNewReceiver, new IntentFilter(getResources().getString(R.string.stop_volume_down_broadcast_intent_new)));
                LocalBroadcastManager.getInstance(this).registerReceiver(muteReceiver, new IntentFilter(getResources().getString(R.string.stop_mute_broadcast_intent)));

            } else {
                LocalBroadcastManager.getInstance(this).registerReceiver(volumeReceiver, new IntentFilter(getResources().getString(R.string.volume_down_broadcast_intent)));
                LocalBroadcastManager.getInstance(this).registerReceiver(powerOffReceiver, new IntentFilter(getResources().getString(R.string.power_off_intent_broadcast_intent)));
                LocalBroadcastManager.getInstance(this).registerReceiver(avTvReceiver, new IntentFilter(getResources().getString(R.string.av_tv_intent_broadcast_intent)));
                LocalBroadcastManager.getInstance(this).registerReceiver(numberReceiver, new IntentFilter(getResources().getString(R.string.numbers_intent_broadcast_intent)));
                LocalBroadcastManager.getInstance(this).registerReceiver(volumeDownReceiver, new IntentFilter(getResources().getString(R.string.stop_volume_down_broadcast_intent)));
                LocalBroadcastManager.getInstance(this).registerReceiver(volumeDownNewReceiver, new IntentFilter(getResources().getString(R.string.stop_volume_down_broadcast_intent_new)));
                LocalBroadcastManager.getInstance(this).registerReceiver(muteReceiver, new IntentFilter(getResources().getString(R.string.stop_mute_broadcast_intent)));
            }
        }
    }
    /**
     * True until the first onStop; onDestroy uses it to decide whether to reset the connection
     * state.
     */
    Boolean isFirstResume = true;
    @Override
    public void onPause() {
        super.onPause();
        // While the permission-dialog preference is set the activity keeps its binding, receivers
        // and visibility, because the system settings screen is only covering it.
        final boolean hasShown = BooleanPrefs.getInstance().getBoolean(getResources().getString(R.string.permission_dialoug_pref), false, getApplicationContext()); if (hasShown) return;
        isVisible = false;

        // Half-typed input on the remote screen is cleared so it is not left pending while hidden.
        if (isFragmentAlive(remoteInputFragment) && remoteInputFragment.hasPendingInput()) {
            remoteInputFragment.clearInput();
        }

        if (clientService != null) {
            // The disconnect message fires after one second; unbindService does not call
            // onServiceDisconnected, so clientService is still set when message 2 sends
            // setActive(false). A resume within that second cancels it.
            scheduleDisconnectCheck();
            if (isServiceBound) {
                unbindService(serviceConnection);
                isServiceBound = false;
            }
        }

        // The service is stopped unless RemoteStateProvider.keepServiceRunning asks to keep it.
        if (!RemoteStateProvider.keepServiceRunning) {
            stopService(new Intent(this, ClientListenerService.class));
        }

        try {
            // The receiver may not be registered, because on S and later onResume registers it
            // only with the Bluetooth connect permission, so the resulting
            // IllegalArgumentException is caught.
            unregisterReceiver(connectivityReceiver);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // On the pairing status screen the menu is left as built; otherwise only the items for the
        // current screen are made visible.
        if (currentFragment instanceof PairingStatusFragment) {
            return super.onPrepareOptionsMenu(menu);
        }
        if (currentFragment instanceof RemoteInputFragment) {
            menu.findItem(R.id.menu_action_keyboard).setVisible(true);
            menu.findItem(R.id.menu_action_disconnect).setVisible(true);
        }
        if (currentFragment instanceof DeviceListFragment) {
            menu.findItem(R.id.menu_action_refresh).setVisible(true);
            menu.findItem(R.id.menu_action_info).setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without coarse location this starts ST_FirstRunActivity and finishes, but the rest of
        // onResume still runs in this call.
        checkLocationPermission();

        isVisible = true;

        // From Android 13 registration also needs the Bluetooth connect permission and passes an
        // explicit export flag; on 12 only the permission is checked; below 12 the receiver is
        // always registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED){
                Log.d("TAG", "BluetoothWork: Permission Okay, intent filter on resume");
                IntentFilter intentFilter = new IntentFilter();

                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

                registerReceiver(connectivityReceiver, intentFilter,RECEIVER_EXPORTED);
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // If API level 31 or higher, check for permission at run time
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED){
                Log.d("TAG", "BluetoothWork: Permission Okay, intent filter on resume");
                IntentFilter intentFilter = new IntentFilter();

                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

                registerReceiver(connectivityReceiver, intentFilter);
            }
        } else {
            IntentFilter intentFilter = new IntentFilter();

            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

            registerReceiver(connectivityReceiver, intentFilter);
        }

        boolean skipConnect = false;
        // About and license screens keep what they show and do not trigger a reconnect.
        if (currentFragment instanceof AboutFragment || currentFragment instanceof LicenseFragment) {
            skipConnect = true;
        }

        // 0 is not a state code, so the next updateConnectionState applies whatever state it
        // reads.
        lastConnectionState = 0;

        // A service still bound from earlier gets its keep-alive, which also cancels a disconnect
        // pending from onPause.
        if (clientService != null) {
            scheduleKeepAlive();
        }
        if (skipConnect) {
        } else {
            // With a stored device binding starts again; with none and no current screen, such as
            // after a switch refused while invisible, the state is applied to pick a screen.
            if (tryConnectDevice()) {
            } else if (currentFragment == null) {
                applyConnectionState(getConnectionState());
            }
        }

        // Clears the flag set before opening settings, so the next onPause runs fully.
        String PREF_TOAST_PERMISSION = getResources().getString(R.string.permission_dialoug_pref);
        BooleanPrefs.getInstance().putBoolean2(PREF_TOAST_PERMISSION, false, getApplicationContext());
        // The drawer is locked closed and its toolbar indicator hidden, so it cannot be opened by
        // gesture or from the toolbar.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar.setNavigationIcon(null);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The previous toggle is removed before adding the new one, so repeated resumes do not
        // pile up drawer listeners.
        if (drawerToggle != null) {
            drawerLayout.removeDrawerListener(drawerToggle);
        }
        drawerToggle = actionBarDrawerToggle;
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        try {
            getSupportActionBar().setHomeButtonEnabled(false);
        }catch (Exception e){

        }
        final boolean hasShown = BooleanPrefs.getInstance().getBoolean(getResources().getString(R.string.dont_show_again_pref), false, getApplicationContext());
        // The Bluetooth dialog is offered only when not opted out, not on the remote screen, and
        // before the activity has ever been stopped.
        if (hasShown || currentFragment instanceof RemoteInputFragment)
            return;
        else if (!hasShown && !wasStopped) {
            showBluetoothDialog();
        }

    }


    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onStop() {
        // Both flags record that the activity has been stopped; neither is reset afterwards.
        wasStopped = true;
        super.onStop();
        isFirstResume = false;
    }

    /**
     * Set by switchFragment and set to null when a switch is refused while invisible; the menu,
     * title, back handling and state handling all branch on its type.
     */
    public Fragment currentFragment;
    private AppPrefs appPrefs;
    private View rootView;

    private void updateFragmentFlags() {
        if (!(currentFragment instanceof DeviceListFragment)) {
            if (currentFragment instanceof RemoteInputFragment) {
                return;
            }
            if (!(currentFragment instanceof PairingStatusFragment)
                    && !(currentFragment instanceof PairingFragment)
                    && !(currentFragment instanceof AboutFragment)) {
                boolean isLicense = currentFragment instanceof LicenseFragment;
            }
        }
    }

    private void scheduleDisconnectCheck() {
        // Cancels any pending keep-alive, then posts message 2, which calls setActive(false) after
        // 1000 ms if the service is still ready.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(2, 1000L);
    }

    private void checkLocationPermission() {
        // Despite its name the flag holds whether coarse location is granted; when it is not, the
        // user is sent back to ST_FirstRunActivity and this activity finishes.
        boolean isFirstRun = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;

        if (!isFirstRun) {

            Log.w(TAG, "No location permission at run time. Rolling back to ST_FirstRunActivity.");
            startActivity(new Intent(this, ST_FirstRunActivity.class));
            finish();
        }
    }

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private ActionBarDrawerToggle drawerToggle;

    private void connectRemote(int type) {
        // The type is saved before switching so it survives restarts and is read by
        // updateOrientation and applyConnectionState.
        remoteType = type;
        RemoteStateProvider.saveRemoteType(this, remoteType);
        // An existing remote screen gets the new layout through setInputMode, which acts only when
        // that screen is current and visible; otherwise a new fragment is created.
        if (remoteInputFragment != null) {

            setInputMode(remoteType);
        } else {
            remoteInputFragment = new RemoteInputFragment();
        }

        // The service may still be null here; onServiceConnected passes it on later.
        remoteInputFragment.setClientService(clientService);
        scheduleKeepAlive();
        switchFragment(remoteInputFragment);
    }

    private void showDeviceListFragment(boolean forceRefresh) {
        // Does nothing when the list is already current unless forced; the counter restarts each
        // time the list is shown.
        if (currentFragment instanceof DeviceListFragment && !forceRefresh) return;

        if (deviceListFragment == null) {
            deviceListFragment = new DeviceListFragment();
        }
        selectCount = 0;
        switchFragment(deviceListFragment);
    }

    private boolean isSettingsFragment() {
        // These three screens are the ones recreated on configuration change and given an
        // unspecified orientation by switchFragment.
        return (currentFragment instanceof AboutFragment)
                || (currentFragment instanceof PairingStatusFragment)
                || (currentFragment instanceof DeviceListFragment);
    }

    private void exitApp(boolean hasManualRating){
        // A manual rating resets the user action counter; the service is stopped before the
        // default back closes the activity.
        if (hasManualRating)
            appPrefs.setUserActionCounter(0);
        stopService(new Intent(this, ClientListenerService.class));
        super.onBackPressed();
    }

    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    private void setOrientation(int orientation) {
    }

    private void bindClientService() {
        // The service is started as a foreground service so it runs beyond the binding; a start
        // failure is only printed and binding is still attempted.
        serviceIntent = new Intent(this, ClientListenerService.class);
        try{
            ContextCompat.startForegroundService(this, serviceIntent);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Binding happens only once; a second call while bound just re-reads the state.
        if (!isServiceBound) {

            bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
        }

        // State 5 marks the wait until onServiceConnected sets 6; it applies no connection action,
        // only updates the drawer and title. Example: the first selection shows state 5, then 6
        // reads CONNECTING as 2.
        if (clientService == null) {
            this.connectionState = 5;
        }

            this.updateConnectionState();
    }

    private void switchFragment(Fragment fragment) {
        // While invisible the switch is refused and currentFragment nulled, which makes onResume
        // apply the state again to choose a screen.
        if (!isVisible) {
            Log.w(TAG, "Called switchFragment() when activity is not visible.");
            currentFragment = null;
            return;
        }

        // currentFragment is assigned before isSettingsFragment is called, because that check
        // reads the field.
        currentFragment = fragment;
        if (fragment instanceof RemoteInputFragment) {
            updateOrientation();
        } else if (isSettingsFragment()) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment)
                .commit();
        refreshTitleAndMenu();
        updateFragmentFlags();
    }

    private void refreshTitleAndMenu() {
        updateTitle();
        invalidateOptionsMenu();
    }

    private void updateTitle() {
        // Starts from the default title; later checks for the current screen type replace it.
        String title = getString(R.string.action_bar_title_default);

        if (currentFragment instanceof RemoteInputFragment) {
            TvDevice device = RemoteStateProvider.getSelectedDevice(this);
            if (device != null) {
                // The static flag lets AddToRecentActivity open only once per process after a
                // device connects; the toast appears on every title update of the remote screen
                // with a device.
                if (!AddRemoteActivity.addRemoteFlag) {
                    AddRemoteActivity.addRemoteFlag = true;
                    Intent selectIntent = new Intent(MainCoreActivity.this, AddToRecentActivity.class);
                    selectIntent.putExtra("brand_name", device.getName());
                    selectIntent.putExtra("tv_type", "WIFI");
                    startActivity(selectIntent);
                }
                title = getString(R.string.action_bar_title_connected_to, device.getName());
                Toast.makeText(this, getString(R.string.connected_with_android_tv), Toast.LENGTH_LONG).show();
            }
        }

        if (currentFragment instanceof DeviceListFragment) {
            title = getString(R.string.action_bar_title_select);
        }

        if (currentFragment instanceof PairingStatusFragment) {
            // On the status screen the title shows connecting for state 2 and the device name for
            // state 1; other states keep the default.
            if (getConnectionState() == 2) {
                title = getString(R.string.action_bar_title_connecting);

            } else if (getConnectionState() == 1) {
                TvDevice device = RemoteStateProvider.getSelectedDevice(this);
                if (device != null) {
                    title = getString(R.string.action_bar_title_connected_to, device.getName());
                }
            }
        }

        if (currentFragment instanceof AboutFragment) {
            title = getString(R.string.action_bar_title_about);
        }

        if (currentFragment instanceof LicenseFragment) {
            title = getString(R.string.open_source_licenses);
        }

        setActionBarTitle(title);
    }

    private void setActionBarTitle(String title) {
        // Identical titles are skipped, and the cached text is what setupActionBar reapplies when
        // the menu is rebuilt.
        if (TextUtils.equals(title, titleText)) return;

        titleText = title;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(titleText);
        }
    }

    private void sendRemoteOption() {
        // Pushes the current state to the status screen only when visible, alive and current.
        if (isVisible && isFragmentAlive(pairingFragment)) {
            if (currentFragment instanceof PairingStatusFragment) {
                pairingFragment.setConnectionState(getConnectionState());
            }
        }
    }

    private void sendDrawerOption(int connectionState) {
        // The drawer gets the state code only while the activity is visible and the drawer alive.
        if (isVisible && isFragmentAlive(navigationDrawer)) {
            navigationDrawer.setDrawerOption(connectionState);
        }
    }

    private void setInputMode(int inputControl) {
        if (isVisible && isFragmentAlive(remoteInputFragment)) {
            if (currentFragment instanceof RemoteInputFragment) {
                // Only modes 0, 1 and 2 reach the fragment; other values are ignored.
                switch (inputControl) {
                    case 0:
                        this.remoteInputFragment.setLayoutMode(0);
                        break;

                    case 1:
                        this.remoteInputFragment.setLayoutMode(1);
                        break;

                    case 2:
                        this.remoteInputFragment.setLayoutMode(2);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    private void onPairingCodeCompleted(String pairingCode, boolean hasManualRating) {
        // A manual rating during the splash resets the user action counter.
        if (hasManualRating) {
            AppPrefs.getInstance(MainCoreActivity.this).setUserActionCounter(0);
        }

        // Shown before the code is sent, so that the TV's answer finds the status screen committed.
        showRemoteFragment(false);
        // The code is sent and the password flag set only when the service exists.
        if (clientService != null) {
            clientService.sendPairingCode(pairingCode);
            appPrefs.setPasswordConnected(true);
        }

        logEvent(MainCoreActivity.this,
                R.string.category_pairing,
                R.string.action_pairing_completed,
                RemoteStateProvider.getSelectedDevice(MainCoreActivity.this));
    }

    public static void logBuildInfo(Activity activity, int eventId, String info) {
    }

    public static void logActivityEvent(Activity activity, int category, int eventId) {
        // Looks up the stored device to attach to the event.
        TvDevice device = RemoteStateProvider.getSelectedDevice(activity);
        logEvent(activity, category, eventId, device);
    }

    public static void logDeviceEvent(Activity activity, int category, int eventId,
            ClientDevice clientDevice) {
        // A null client device gives a null TvDevice rather than an exception.
        TvDevice device = clientDevice != null ? clientDevice.getDevice() : null;
        logEvent(activity, category, eventId, device);
    }

    public static void logEvent(Activity activity,
            int categoryId,
            int eventId,
            TvDevice device) {
    }

    private static final String TAG = "AtvRemote.CrRmtActivity";

    private void recreateCurrentFragment() {
        // Nulling the cached instance forces a new fragment, and forceRefresh bypasses the
        // already-shown check; recreating the status screen also schedules the disconnect check.
        if (currentFragment instanceof AboutFragment) {
            aboutFragment = null;
            showAboutFragment(true);

        } else if (currentFragment instanceof PairingStatusFragment) {
            pairingFragment = null;
            showRemoteFragment(true);

        } else if (currentFragment instanceof DeviceListFragment) {
            deviceListFragment = null;
            showDeviceListFragment(true);

        } else {
            Log.e(TAG, "Should not recreate current fragment for landscape.");
        }
    }

    private void updateOrientation() {
        if (!(currentFragment instanceof RemoteInputFragment)) {
            Log.e(TAG, "Current fragment is not the RemoteInputFragment");
            return;
        }

        // Layouts 0 and 1 leave orientation unspecified, 2 asks for sensor landscape, and any
        // other value sensor portrait.
        switch (remoteType) {
            case 0:
            case 1:
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;

            case 2:
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;

            default:
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
        }
    }

    /**
     * Set by onConfigurationChanged and cleared by the next onShowIme or by resetInputState.
     */
    public boolean skipInputState;

    private void applyConnectionState(int connectionState) {
        // The drawer gets every state first, including 5 and 6, before the state-specific
        // handling.
        sendDrawerOption(connectionState);

        switch (connectionState) {
            // connected
            case 1:
                // When connected, the remote layout picks the option command; the keep-alive then
                // runs only if visible and the service is ready.
                switch (remoteType) {
                    case 0:
                        sendOptionCommand(0);
                        break;

                    case 1:
                        sendOptionCommand(1);
                        break;

                    case 2:
                        sendOptionCommand(2);
                        break;

                    default:
                        break;
                }
                if (isVisible && isServiceReady) {
                    scheduleKeepAlive();
                }
                break;

            // disconnected
            case 3:
                // On disconnect the remote screen is told to show option 3 and keeps the device
                // for reconnecting; on any other screen the device and input are dropped.
                isServiceReady = false;
                if (currentFragment instanceof RemoteInputFragment) {
                    sendOptionCommand(3);
                } else {
                    clearDevice();
                    resetInputState();
                }
                break;

            // no connection
            case 4:
                isServiceReady = false;
                resetInputState();
                break;

            // Binding (5) and the read-from-service marker (6) only update the drawer and title.
            case 5:
            case 6:
                break;

            // no service
            case 7:
                isServiceReady = false;
                resetInputState();
                break;

            // Any code outside 1 to 7 sends option 3 to the drawer.
            default:
                sendOptionCommand(3);
                break;
        }

        // The status screen is refreshed and the title recomputed after every applied state.
        if (currentFragment instanceof PairingStatusFragment) {
            sendRemoteOption();
        }

        updateTitle();
    }

    public void updateConnectionState() {
        // Only changes are applied. Example: last 2 and now 2 does nothing; when the service moves
        // to 1, the connect handling runs once.
        int state = getConnectionState();
        if (lastConnectionState != state) {
            lastConnectionState = state;
            applyConnectionState(state);
        }
    }

    public boolean tryConnectDevice() {
        // Returns false without binding when no device is stored, so callers can choose a
        // fallback; otherwise binding is started and true returned.
        if (RemoteStateProvider.getSelectedDevice(this) == null) return false;

        bindClientService();
        return true;
    }

    private void sendOptionCommand(int option) {
        // Commands reach the drawer only while visible and the drawer alive; resetInputState sends
        // command 3 directly, without this check.
        if (isVisible && isFragmentAlive(navigationDrawer)) {
            navigationDrawer.sendCommand(option);
        }
    }

    public void resetInputState() {
        // Drops stored editor state and the skip flag, asks the service to reset its input when
        // bound, and sends command 3 to the drawer.
        extractedText = null;
        editorInfo = null;
        skipInputState = false;
        if (clientService != null) {
            clientService.resetInput();
        }
        navigationDrawer.sendCommand(3);
    }

    public void scheduleKeepAlive() {
        // Cancels a pending disconnect and handles message 1 as soon as the handler runs, calling
        // setActive(true) if the service is ready.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(1);
    }

    public void sendKeyPress(int keyCode){
        // Press then release; a null service throws on the press, so nothing is sent and the
        // exception is swallowed.
        try {
            clientService.sendKey(keyCode, 0);
            clientService.sendKey(keyCode, 1);
        } catch (Exception e) {
        }
    }

    public boolean setBluetoothEnabled(boolean enable) {
        // A missing adapter makes isEnabled throw, and the catch returns false.
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            boolean isEnabled = bluetoothAdapter.isEnabled();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On S and later, enabling needs both connect and scan permissions; if either is
                // missing they are requested with request code 1211 and true is returned without
                // changing the adapter.
                if (enable && !isEnabled) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN
                        }, 1211);
                        return true;
                    }else {
                        return bluetoothAdapter.enable();
                    }
                }else if (!enable && isEnabled) {
                    // Disabling on S and later needs only the connect permission; without it true
                    // is returned and nothing changes.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                        return bluetoothAdapter.disable();
                    }else {
                        return true;
                    }
                }else {
                    return true;
                }

            } else {
                // Below S the adapter is switched directly; when it is already in the wanted state
                // the method falls through to return true.
                if (enable && !isEnabled) {
                    return bluetoothAdapter.enable();
                } else if (!enable && isEnabled) {
                    return bluetoothAdapter.disable();
                }
            }
            return true;
        } catch (Exception | Error e) {
            return false;
        }

    }

    /**
     * Text of the TV's current editor, set by onShowIme or onStoreExtractedText and cleared by
     * resetInputState.
     */
    public ExtractedText extractedText;
    /**
     * Last title shown, compared by setActionBarTitle to skip repeats and reapplied by
     * setupActionBar.
     */
    private CharSequence titleText;

}

/*
 * Shows the TV devices found by a DeviceScanner in a sorted list and switches between that list, a
 * searching overlay and a no-network overlay based on connectivity. onAttach builds the adapter
 * over the shared devices list, onStart creates the scanner, onResume registers a network and
 * Bluetooth receiver and starts a scan, and onPause and onStop undo these steps in reverse order.
 * Scan results arrive through ScanListener, which changes the list through the adapter and then
 * calls updateState to choose the visible layout. While the searching overlay is shown, a 12
 * second timeout arms a confirm dialog: OK rescans and Cancel finishes the host activity. A tapped
 * device passes through an ad gate and then goes to the listener, the remote screen or the pairing
 * screen.
 */
package app.pairing;

import app.base.BaseFragment;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.wifiremote2.PairingActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.wifiremote2.RemoteInputActivity;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;

import ads.interstitial.SplashAdManager;

import prefs.RemoteSettings;

import util.NetworkUtils;

import discovery.TvDevice;
import discovery.DeviceScanner;

public class DeviceListFragment extends BaseFragment {

    /**
     * The host activity must implement this, because onAttach throws ClassCastException otherwise.
     */
    public interface SelectListener {

        // Called when the device list has changed.
        public void onDeviceListChanged();

        // Called when no devices are listed and the search status is shown.
        public void onSearching();

        // Called when no network connection is available.
        public void onNoConnection();

        // Called when a device should be connected.
        public void onDeviceSelected(TvDevice device);
    }

    /**
     * Sorts {@link TvDevice} by name.
     */
    public final Comparator<TvDevice> deviceComparator =
            new Comparator<TvDevice>() {

                // The collator uses the default locale, so names sort by locale rules rather than
                // by raw character codes.
                final Collator c = Collator.getInstance();

                @Override
                public int compare(TvDevice a, TvDevice b) {
                    return c.compare(a.getName(), b.getName());
                }
            };

    /**
     * Registered in onResume for supplicant, connectivity and Bluetooth state changes, and
     * unregistered in onPause.
     */
    private final BroadcastReceiver wifiReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    /*
                     * Restart the scan on every connectivity change and refresh the state
                     * unless the fragment was resumed just before.
                     */
                    startScan();
                    // lastUpdateTime is only stamped in onResume, so only broadcasts within 200 ms
                    // of resuming skip the refresh. For example, a broadcast at 150 ms skips it,
                    // and the refresh posted by startScan at 250 ms covers it.
                    long time = System.currentTimeMillis();
                    if (time - lastUpdateTime > 200) updateState();
                }
            };
    /**
     * The same callback instance is passed to every startScan call.
     */
    private final ScanListener scanCallback = new ScanListener();
    /**
     * Posted by startScan to refresh the layout 250 ms after a scan starts, and removed in
     * onPause.
     */
    private final Runnable refreshRunnable =
            new Runnable() {
                @Override
                public void run() {
                    updateState();
                }
            };
    /**
     * Runs the delayed refresh and is passed to the scanner with the scan callback.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Wraps the devices list itself, so adapter add or sort and direct changes to devices act on
     * the same data. It is null until onAttach.
     */
    public ArrayAdapter<TvDevice> deviceAdapter;
    public ArrayList<TvDevice> devices = new ArrayList<>();
    public long lastUpdateTime = System.currentTimeMillis();
    public DeviceListFragment.SelectListener listener;
    RemoteSettings remoteSettings;
    View dialogView;
    private ListView hubList;
    private View noWifiOverlay;
    private View noDevicesOverlay;
    private WifiManager wifiManager;
    private Button noWifiButton;
    private TextView noWifiHint;
    private TextView noDevicesHint;
    private TextView noDevicesStatus;
    private DeviceScanner deviceScanner;
    /**
     * Both timeout fields are created in onViewCreated. Before that, startTimeout and
     * cancelTimeout do nothing.
     */
    private Handler timeoutHandler;
    private Runnable timeoutRunnable;
    private LinearLayout newVisibleLayout;
    AlertDialog dialog;
    /**
     * Prevents a second confirm dialog. It is set before the dialog is built and cleared by the
     * dismiss listener and by both buttons.
     */
    boolean dialogShowing = false;

    /**
     * Shows the searching layout with a status text for the current network and Bluetooth state.
     */
    private void showSearching(Context context) {

        if (context == null) {
            return;
        }

        // Each call restarts the 12 second timeout, so the dialog appears only after the overlay
        // has stayed up for that long.
        hubList.setVisibility(View.GONE);
        noDevicesOverlay.setVisibility(View.VISIBLE);
        startTimeout();

        noWifiOverlay.setVisibility(View.GONE);
        String status;
        String hint = null;
        // The status is chosen from network state (Wi-Fi, Ethernet or unknown) crossed with
        // Bluetooth state. If neither a network nor Bluetooth is available, the code falls through
        // to the no-network overlay.
        if (NetworkUtils.isNetworkConnected(context)) {
            String wifi = null;
            if (NetworkUtils.isWifiConnected(context)) {
                // Get the wifi ssid.
                if (wifiManager != null) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        // An SSID reported as "Home" with quotes is shown as Home.
                        wifi = stripQuotes(wifiInfo.getSSID());
                    }
                }
            } else if (NetworkUtils.isEthernetConnected(context)) {
                wifi =
                        context
                                .getResources()
                                .getString(R.string.searching_for_devices_ethernet);
            }

            // Fall back when the network name is unknown.
            if (TextUtils.isEmpty(wifi)) {
                wifi =
                        context
                                .getResources()
                                .getString(R.string.searching_for_devices_unknown_wifi);
            }

            if (!NetworkUtils.isBluetoothEnabled(context)) {
                // On API 30 and above (SDK_INT > 29), the _11 strings are used and no hint is set,
                // so the hint text is cleared.
                if (Build.VERSION.SDK_INT > 29) {
                    status =
                            context
                                    .getResources()
                                    .getString(
                                            R.string.searching_for_devices_on_network_11, wifi);
                } else {
                    status =
                            context
                                    .getResources()
                                    .getString(R.string.searching_for_devices_on_network, wifi);
                    hint =
                            context
                                    .getResources()
                                    .getString(
                                            R.string.searching_for_devices_bluetooth_off_hint);
                }
            } else {
                if (Build.VERSION.SDK_INT > 29) {
                    status =
                            context
                                    .getResources()
                                    .getString(
                                            R.string
                                                    .searching_for_devices_on_network_and_bluetooth_11,
                                            wifi);
                } else {
                    status =
                            context
                                    .getResources()
                                    .getString(
                                            R.string
                                                    .searching_for_devices_on_network_and_bluetooth,
                                            wifi);
                    hint =
                            context
                                    .getResources()
                                    .getString(R.string.searching_for_devices_hint);
                }
            }
        } else if (NetworkUtils.isBluetoothEnabled(context)) {
            status =
                    context
                            .getResources()
                            .getString(R.string.searching_for_devices_on_bluetooth);
            hint =
                    context.getResources()
                            .getString(R.string.searching_for_devices_wifi_off_hint);
        } else {
            // Returns before touching the status texts, because showNoWifi hides the searching
            // overlay anyway.
            showNoWifi(context);
            return;
        }

        noDevicesStatus.setText(status);
        // A null hint leaves the hint view empty.
        noDevicesHint.setText(hint);
    }

    /**
     * Shows error layout if there is no network connection.
     */
    private void showNoWifi(Context context) {

        if (context == null) {
            return;
        }

        hubList.setVisibility(View.GONE);
        noDevicesOverlay.setVisibility(View.GONE);
        noWifiOverlay.setVisibility(View.VISIBLE);

        final String hint;
        // A Bluetooth hint is given only when the device has Bluetooth but it is turned off.
        // Otherwise the hint is cleared.
        if (NetworkUtils.isBluetoothSupported(context) && !NetworkUtils.isBluetoothEnabled(context)) {
            hint =
                    context.getResources()
                            .getString(R.string.searching_for_devices_bluetooth_off_hint);
        } else {
            hint = "";
        }

        noWifiHint.setText(hint);

        int buttonText;
        // Wi-Fi turned on but not connected asks the user to connect. Wi-Fi turned off, or no
        // WifiManager, asks the user to enable it. The button opens Wi-Fi settings in both cases.
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            buttonText = R.string.action_connect_wifi;
        } else {
            buttonText = R.string.action_enable_wifi;
        }
        noWifiButton.setText(context.getResources().getString(buttonText));
    }

    /**
     * Builds a fresh dialog each time but reuses a single inflated dialogView. The dialog cannot
     * be cancelled, so only its two buttons close it.
     */
    private void showConfirmDialog() {
        try {
            if (dialog != null && dialogShowing) {
                return;
            } else {
                dialogShowing = true;
            }


            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            if (dialogView == null) {
                dialogView =
                        LayoutInflater.from(getActivity()).inflate(R.layout.after_progress_layout, null);
            }
            // A view can have only one parent, so the reused view is detached from the previous
            // dialog's container before setView.
            if (dialogView.getParent() != null) {
                ((ViewGroup) dialogView.getParent()).removeAllViews();
            }

            Button okayBtn = dialogView.findViewById(R.id.okay_btn_id);
            Button cancelBtn = dialogView.findViewById(R.id.cancel_btn_id);


            okayBtn.setOnClickListener(this::onOkayClicked);
            cancelBtn.setOnClickListener(this::onCancelClicked);

            try {
                dialog = builder.create();
                dialog.setView(dialogView);
                // Clears the guard however the dialog is closed, so a later timeout can show it
                // again.
                dialog.setOnDismissListener(
                        new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                dialogShowing = false;
                            }
                        });
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                // Ignored; the dialog is still shown below.
            }


            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                // Keep the default background.
            }

            try {
                dialog.setCancelable(false);
                dialog.show();
            } catch (WindowManager.BadTokenException bte) {
                bte.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (WindowManager.BadTokenException bte) {
            bte.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not cancel the timeout. If the timeout later fires while the list is showing,
     * onScanTimeout only hides newVisibleLayout.
     */
    private void showDeviceList() {
        hubList.setVisibility(View.VISIBLE);
        noDevicesOverlay.setVisibility(View.GONE);
        noWifiOverlay.setVisibility(View.GONE);
    }

    /**
     * The route is chosen in order. An "_androidtvremote" service with a listener goes to the
     * listener. A device whose IP matches the stored connected IP, compared case-insensitively,
     * opens the remote screen. Any other device opens pairing, with the IP and name sent as "ipAd"
     * and "dName" extras.
     */
    private void connectToDevice(TvDevice device, boolean confirmed) {
        // A confirmed ad gate resets the stored connection state to 0, while auto-connect passes
        // false and keeps it.
        if (confirmed) {
            // Only an ad gate confirmation resets the stored connection state.
            remoteSettings.setConnectionState(0);
        }

        if (listener != null && device.getServiceType() != null && device.getServiceType().equals("_androidtvremote")) {
            listener.onDeviceSelected(device);
        } else if (remoteSettings.getConnectedIpAddress().equalsIgnoreCase(device.getIpAddress())) {
            startActivity(new Intent(getActivity(), RemoteInputActivity.class)
                    .putExtra("ipAd", device.getIpAddress())
                    .putExtra("dName", device.getName()));
        } else {
            startActivity(new Intent(getActivity(), PairingActivity.class)
                    .putExtra("ipAd", device.getIpAddress())
                    .putExtra("dName", device.getName()));
        }
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read before the ad is shown, so the callback keeps this device even if the
        // list changes meanwhile.
        final TvDevice device = deviceAdapter.getItem(position);

        // The ad gate runs the callback and reports whether the action was confirmed.
        SplashAdManager.getInstance()
                .showSplash(
                        (AppCompatActivity) getActivity(),
                        (confirmed) -> {
                            connectToDevice(device, confirmed);
                        });
    }

    /**
     * Runs when no device was found before the scan timeout.
     */
    private void onScanTimeout() {
        // Runs on timeoutHandler 12 seconds after the last showSearching call. If the searching
        // overlay is still visible, it is replaced by the confirm dialog.
        if (noDevicesOverlay.getVisibility() == View.VISIBLE) {


            if (noDevicesOverlay.getVisibility() == View.VISIBLE) {
                noDevicesOverlay.setVisibility(View.GONE);
                showConfirmDialog();
            } else {
                Log.d("AtvRemote.DevcLstFrgmnt", "run: Else Block");
                newVisibleLayout.setVisibility(View.GONE);
            }
        } else {
            newVisibleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Restarting the scan clears the list, and the refresh posted 250 ms later shows the searching
     * overlay again, which rearms the timeout.
     */
    private void onOkayClicked(View v) {
        dialogShowing = false;
        try {
            startScan();


        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.dismiss();
    }

    /**
     * Cancel finishes the host activity, leaving the device search entirely.
     */
    private void onCancelClicked(View v) {
        dialogShowing = false;
        dialog.dismiss();
        if (getActivity() != null) {
            getHostActivity().finish();
        }
    }


    /**
     * Removes one pair of surrounding double quotes. For example, "\"Home\"" becomes Home. A
     * single quote character (length 1) and unquoted names are returned unchanged.
     */
    private static String stripQuotes(String s) {
        if (s == null) {
            return null;
        }
        int len = s.length();
        if (len > 1 && s.charAt(0) == '"' && s.charAt(len - 1) == '"') {
            return s.substring(1, len - 1);
        }
        return s;
    }

    /**
     * Removing the pending callback first keeps at most one timeout queued, so repeated calls push
     * the deadline back to 12000 ms from now.
     */
    void startTimeout() {
        if (timeoutHandler != null && timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
            timeoutHandler.postDelayed(timeoutRunnable, 12000);
        }
    }

    void cancelTimeout() {
        if (timeoutHandler != null && timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Picks the layout in order: with no connection, the no-network overlay and onNoConnection;
     * with an empty or missing adapter, the searching overlay and onSearching; otherwise the list.
     * It does nothing when the fragment has no activity.
     */
    public void updateState() {

        final Context context = getActivity();

        if (context == null) {
            return;
        }


        if (!NetworkUtils.isConnectionAvailable(context)) {
            showNoWifi(context);
            if (listener != null) {
                listener.onNoConnection();
            }
            return;
        }


        if (deviceAdapter == null || deviceAdapter.getCount() < 1) {
            showSearching(context);
            if (listener != null) {
                listener.onSearching();
            }
        } else {
            showDeviceList();
        }
    }

    /**
     * Besides binding the listener, this creates the adapter before onCreateView attaches it to
     * the list.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SelectListener) {
            listener = (SelectListener) context;
        } else {
            throw new ClassCastException(context + " must implement OnSelectListener");
        }

        // The layout id -1 is never used, because getView inflates list_item_hub itself and
        // recycles convertView when one is given.
        deviceAdapter =
                new ArrayAdapter<TvDevice>(context, -1, devices) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        if (convertView == null) {
                            convertView =
                                    LayoutInflater.from(parent.getContext())
                                            .inflate(R.layout.list_item_hub, parent, false);
                        }

                        TextView title =
                                convertView.findViewById(R.id.list_item_hub);
                        title.setText(getItem(position).getName());

                        // Marks the device whose IP equals the stored connected IP. This relies on
                        // remoteSettings having been set in onCreateView.
                        if (remoteSettings.getConnectedIpAddress().equalsIgnoreCase(getItem(position).getIpAddress())) {
                            convertView.findViewById(R.id.connection_status).setVisibility(View.VISIBLE);
                        } else {
                            convertView.findViewById(R.id.connection_status).setVisibility(View.GONE);
                        }
                        return convertView;
                    }
                };

        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_hub_list, container, false);

        hubList = v.findViewById(R.id.hubs);
        hubList.setAdapter(deviceAdapter);

        // remoteSettings is first set here, so row rendering and item clicks depend on the view
        // having been created.
        remoteSettings = RemoteSettings.getInstance(getActivity());
        hubList.setOnItemClickListener(this::onItemClick);

        noWifiOverlay = v.findViewById(R.id.no_wifi_error_overlay);
        noDevicesOverlay = v.findViewById(R.id.no_devices_error_overlay);


        noWifiButton = v.findViewById(R.id.no_wifi_error_button);
        newVisibleLayout = v.findViewById(R.id.new_visible_layout);
        noWifiButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }
                });

        noWifiHint = v.findViewById(R.id.no_wifi_error_hint);

        noDevicesHint = v.findViewById(R.id.no_devices_error_hint);
        noDevicesStatus = v.findViewById(R.id.no_devices_error_status);

        return v;
    }

    /**
     * Cancels the timeout so onScanTimeout cannot run after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        cancelTimeout();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Clearing the listener makes every callback site skip the host from now on.
        listener = null;
        cancelTimeout();
        super.onDetach();
    }

    /**
     * Reverses onResume: stops the scan, unregisters the receiver and drops any pending refresh.
     * The scan timeout is left running.
     */
    @Override
    public void onPause() {
        deviceScanner.stopScan();
        getActivity().unregisterReceiver(wifiReceiver);
        mainHandler.removeCallbacks(refreshRunnable);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stamped before the receiver is registered, so broadcasts that arrive right away fall
        // inside the 200 ms skip window.
        lastUpdateTime = System.currentTimeMillis();
        // Register for network changes
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        getActivity().registerReceiver(wifiReceiver, intentFilter);

        // Shows the list first; the refresh posted by startScan then switches to the searching
        // overlay if nothing was found.
        showDeviceList();
        startScan();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new scanner is created on each start because onStop releases the old one and sets it
        // to null.
        deviceScanner = new DeviceScanner(getActivity());
    }

    @Override
    public void onStop() {
        deviceScanner.release();
        deviceScanner = null;
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // during lifecycle callbacks.
        timeoutHandler = new Handler();
        timeoutRunnable = this::onScanTimeout;
    }

    /**
     * Clears the list and tells the adapter and listener before rescanning, so stale devices never
     * stay visible. Any pending refresh is replaced by one 250 ms later. Exceptions are swallowed,
     * for example when the scanner is null after onStop.
     */
    public void startScan() {
        try {
            devices.clear();
            deviceAdapter.notifyDataSetChanged();

            if (listener != null) {
                listener.onDeviceListChanged();
            }
            deviceScanner.stopScan();
            deviceScanner.startScan(scanCallback, mainHandler);
            // Post a refresh.
            mainHandler.removeCallbacks(refreshRunnable);
            mainHandler.postDelayed(refreshRunnable, 250);
        } catch (Exception e) {
            // Ignored; the scan is restarted on the next change.
        }
    }

    /**
     * Keeps the devices list in step with scan events. Every change that takes effect re-sorts
     * where needed, refreshes the layout and notifies the listener.
     */
    private class ScanListener extends DeviceScanner.ScanListener {

        @Override
        public void onDeviceFound(TvDevice device) {
            // Make sure we arent adding a duplicate device.
            if (!devices.contains(device)) {
                // Auto-connect fires for the first new device only, because the setting is turned
                // off before it connects; the device is still added to the list.
                if (remoteSettings.isAutoConnectEnabled()) {
                    // Auto-connect does not reset the stored connection state, because it passes
                    // confirmed as false, and it runs only when a listener is attached.
                    try {
                        remoteSettings.setAutoConnectEnabled(false);
                        if (listener != null) {
                            connectToDevice(device, false);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        Log.d("TAG", "onCreateView: "+e.getMessage());
                    }

                }
                deviceAdapter.add(device);
                // Sorting after each add keeps the list ordered by name. The updateState call then
                // switches from the searching overlay to the list once the first device arrives.
                deviceAdapter.sort(deviceComparator);
                deviceAdapter.notifyDataSetChanged();
                updateState();
                if (listener != null) {
                    listener.onDeviceListChanged();
                }
            }
        }

        @Override
        public void onDeviceRemoved(TvDevice device) {
            // An unknown device removes nothing and triggers no refresh.
            boolean removed = devices.remove(device);

            if (removed) {
                deviceAdapter.notifyDataSetChanged();

                updateState();
                if (listener != null) {
                    listener.onDeviceListChanged();
                }
            }
        }

        @Override
        public void onDeviceChanged(TvDevice oldDevice, TvDevice newDevice) {

            // The new device is added only if the old one was in the list, so a change for an
            // unknown device is ignored.
            boolean removed = devices.remove(oldDevice);

            if (removed) {
                deviceAdapter.add(newDevice);
                deviceAdapter.sort(deviceComparator);
                deviceAdapter.notifyDataSetChanged();

                updateState();
                if (listener != null) {
                    listener.onDeviceListChanged();
                }
            }
        }

        /**
         * Scan start, finish and error events do not change the layout; the refresh and the
         * timeout handle those states.
         */
        @Override
        public void onScanStarted() {
        }

        @Override
        public void onScanFinished() {
        }

        @Override
        public void onScanError(int errorCode) {
        }
    }
}

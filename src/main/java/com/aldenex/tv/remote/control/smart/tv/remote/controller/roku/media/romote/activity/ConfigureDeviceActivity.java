/*
 * Runs the address check and every keypress on one single-thread executor. Network calls stay off
 * the main thread and run in the order they were queued. checkAddress stores the address in the
 * "roku_device" preferences only after answersAsRoku confirms it. sendKey reads the address from
 * there, so keys go to the last confirmed device, not to whatever is typed in the field. Results
 * come back to the views through runOnUiThread.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.roku.media.romote.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Configures the Roku device the remote talks to. The user types the Roku's address; the screen
 * asks it for device-info through Roku's External Control Protocol (HTTP, port 8060) and keeps the
 * address only when a Roku answers. From then on each key is sent as an ECP keypress to that address.
 */
public class ConfigureDeviceActivity extends AppCompatActivity {

    /**
     * Package-visible, so code in the same package can read the kept address.
     */
    static final String PREFS = "roku_device";
    static final String KEY_ADDRESS = "roku_address";
    private static final int ECP_PORT = 8060;
    /**
     * Used as both the connect and the read timeout, so one unreachable address can hold the queue
     * for up to about six seconds.
     */
    private static final int TIMEOUT_MS = 3000;

    /**
     * One thread, so a slow check delays the keypresses queued behind it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private SharedPreferences prefs;
    private EditText addressInput;
    private TextView statusText;
    private View remotePanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_device);
        prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        addressInput = findViewById(R.id.roku_address_input);
        statusText = findViewById(R.id.roku_status_text);
        remotePanel = findViewById(R.id.roku_remote_panel);
        findViewById(R.id.roku_connect_btn).setOnClickListener(v -> checkAddress(addressInput.getText().toString().trim()));
        bindKey(R.id.roku_power, "Power");
        bindKey(R.id.roku_home, "Home");
        bindKey(R.id.roku_back, "Back");
        bindKey(R.id.roku_up, "Up");
        bindKey(R.id.roku_down, "Down");
        bindKey(R.id.roku_left, "Left");
        bindKey(R.id.roku_right, "Right");
        bindKey(R.id.roku_ok, "Select");
        bindKey(R.id.roku_volume_up, "VolumeUp");
        bindKey(R.id.roku_volume_down, "VolumeDown");
        bindKey(R.id.roku_mute, "VolumeMute");
        bindKey(R.id.roku_play_pause, "Play");

        // A previously confirmed address shows the key panel at once, without asking the device
        // again.
        String saved = prefs.getString(KEY_ADDRESS, null);
        if (saved != null) {
            addressInput.setText(saved);
            showConnected(saved);
        } else {
            remotePanel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the worker with the screen. The running request is interrupted and queued
        // keypresses are discarded.
        executor.shutdownNow();
        super.onDestroy();
    }

    private void bindKey(int viewId, String ecpKey) {
        findViewById(viewId).setOnClickListener(v -> sendKey(ecpKey));
    }

    /** The address as typed, with the ECP port added when the user gave none. */
    private static String baseUrl(String address) {
        return "http://" + (address.contains(":") ? address : address + ":" + ECP_PORT);
    }

    private void checkAddress(String address) {
        // An empty field is refused before any request is made.
        if (address.isEmpty()) {
            addressInput.setError(getString(R.string.roku_enter_address));
            return;
        }
        statusText.setText(getString(R.string.roku_checking, address));
        executor.execute(() -> {
            // Runs on the executor thread; the views are touched only inside runOnUiThread.
            boolean isRoku = answersAsRoku(address);
            runOnUiThread(() -> {
                if (isRoku) {
                    // Only a confirmed address is stored, replacing any earlier one.
                    prefs.edit().putString(KEY_ADDRESS, address).apply();
                    showConnected(address);
                } else {
                    // A failed check leaves the previously kept address and the panel as they
                    // were.
                    statusText.setText(getString(R.string.roku_not_found, address));
                }
            });
        });
    }

    private void showConnected(String address) {
        statusText.setText(getString(R.string.roku_connected, address));
        remotePanel.setVisibility(View.VISIBLE);
    }

    /** GET /query/device-info: a Roku answers 200 with a device-info document. */
    private static boolean answersAsRoku(String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(baseUrl(address) + "/query/device-info").openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any answer other than 200, such as a 404 from some other web server, means not a
            // Roku.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Collects the whole body in 4 KB chunks.
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                // A plain substring test for the device-info root element, not an XML parse.
                return body.toString("UTF-8").contains("<device-info");
            }
        } catch (IOException | IllegalArgumentException e) {
            // Bad input and network failures both end here. MalformedURLException is an
            // IOException, and they count as no Roku found.
            return false;
        } finally {
            // Runs on every path, including early returns and exceptions.
            if (connection != null) connection.disconnect();
        }
    }

    /** POST /keypress/<key> to the kept address. */
    private void sendKey(String ecpKey) {
        // Uses the kept address, not the field's text, so a newly typed address is used only after
        // it is confirmed.
        String address = prefs.getString(KEY_ADDRESS, null);
        if (address == null) return;
        executor.execute(() -> {
            boolean sent = false;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(baseUrl(address) + "/keypress/" + ecpKey).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                // ECP keypresses are POSTs with an empty body; opening and closing the output
                // stream sends it.
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.getOutputStream().close();
                // Only 200 counts as delivered. Any other code, a timeout or a refused connection
                // leads to the failure toast.
                sent = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            } catch (IOException ignored) {
            } finally {
                if (connection != null) connection.disconnect();
            }
            if (!sent) {
                // The toast names the address, so the user sees which device did not answer.
                runOnUiThread(() -> Toast.makeText(this, getString(R.string.roku_key_failed, address), Toast.LENGTH_SHORT).show());
            }
        });
    }
}

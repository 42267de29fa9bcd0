/*
 * Drives pairing with the v2 remote through RemoteSession. connect starts the session for the
 * address in "ipAd", and its callback sets the screen's state. onPinRequested enables the form. OK
 * sends the typed code and disables itself until the next request. onConnected opens
 * RemoteInputActivity with the same address and name, and onError shows a toast and closes.
 * pinSubmitted tells the first PIN request apart from a repeat after a code was sent. Each
 * callback moves its work to runOnUiThread before touching views.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.wifiremote2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

import connection.ConnectionCallback;

/**
 * The PIN screen of the v2 remote. RemoteSession pairs with the TV of the "ipAd" extra; the user
 * types the code the TV shows; once connected the remote screen opens for that TV.
 */
public class PairingActivity extends AppCompatActivity {
    RemoteSession session;
    private EditText pinInput;
    private TextView message;
    private Button okButton;
    private boolean pinSubmitted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pairing_v2);
        String ip = getIntent().getStringExtra("ipAd");
        String name = getIntent().getStringExtra("dName");
        ((TextView) findViewById(R.id.v2_pair_tv_name)).setText(name);
        message = findViewById(R.id.v2_pair_message);
        pinInput = findViewById(R.id.v2_pair_pin);
        okButton = findViewById(R.id.v2_pair_ok);
        // The listener is set before session exists, but a click can only come after onCreate has
        // assigned it.
        okButton.setOnClickListener(v -> {
            pinSubmitted = true;
            // Disabled so a code is sent only once; onPinRequested enables it again.
            okButton.setEnabled(false);
            message.setText(R.string.v2_pair_checking);
            session.submitPin(pinInput.getText().toString().trim());
        });
        // Created after the views are bound, because its callbacks update them.
        session = new RemoteSession(this);
        session.connect(ip, new ConnectionCallback() {
            @Override
            public void onConnected() {
                runOnUiThread(() -> {
                    // A late callback after the screen started closing, for example after an
                    // error, opens no second screen.
                    if (!isFinishing()) {
                        startActivity(new Intent(PairingActivity.this, RemoteInputActivity.class)
                                .putExtra("ipAd", ip).putExtra("dName", name));
                        finish();
                    }
                });
            }

            @Override
            public void onPinRequested() {
                // A second request means the TV refused the code and shows a new one.
                runOnUiThread(() -> {
                    // With pinSubmitted false this is the first request and asks for the code;
                    // otherwise a code was already sent, so it reports a wrong PIN.
                    message.setText(pinSubmitted ? R.string.v2_pair_wrong_pin : R.string.v2_pair_enter_pin);
                    // Clears the old entry for the new code.
                    pinInput.setText("");
                    okButton.setEnabled(true);
                });
            }

            @Override
            public void onError(String error) {
                runOnUiThread(() -> {
                    // Errors after the screen started closing are ignored, so no toast appears
                    // over another screen.
                    if (!isFinishing()) {
                        Toast.makeText(PairingActivity.this, R.string.v2_pair_failed, Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
            }
        });
    }
}

/*
 * Runs the first-start flow. TosFragment is shown once and reports back through onAccepted. That
 * method checks coarse location and either opens MainCoreActivity or asks for the permission. A
 * grant opens the remote, while a refusal or onExit closes this activity. openRemote finishes this
 * screen, so back from the remote does not return here.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

/**
 * First run of the Wi-Fi remote: the terms (TosFragment), then the location permission the TV
 * list needs, then the remote (MainCoreActivity).
 */
public class ST_FirstRunActivity extends AppCompatActivity implements TosFragment.Listener {
    private static final int LOCATION_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_run);
        // Only on a fresh start. After a recreate the fragment manager restores the existing
        // TosFragment, and a new replace would swap it for a fresh one and lose its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.first_run_container, new TosFragment())
                    .commit();
        }
    }

    @Override
    public void onAccepted() {
        // TosFragment calls this on every resume once both steps are done.
        if (isFinishing()) return;
        // If the permission was already granted, as on a later run, no dialog is shown.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            openRemote();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to any other request code are ignored.
        if (requestCode != LOCATION_REQUEST) return;
        // An empty result array, as when the request is interrupted, is treated as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openRemote();
        } else {
            // A refusal ends the flow without opening the remote.
            finish();
        }
    }

    @Override
    public void onExit() {
        finish();
    }

    private void openRemote() {
        startActivity(new Intent(this, MainCoreActivity.class));
        // Finishing keeps this screen out of the back stack.
        finish();
    }
}

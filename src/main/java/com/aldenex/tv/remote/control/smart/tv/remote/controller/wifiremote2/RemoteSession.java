/*
 * Handles one connection attempt to a device at a given address on port remotePort. connect builds
 * a RemoteConnection whose listener forwards success and errors to the caller and saves the
 * address on success. If the address equals the saved IP, the connection starts at once; otherwise
 * a PairingSession runs first and starts the same connection once paired. A progress dialog
 * appears when the pairing session is created and closes on a PIN request or after 3 seconds.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.wifiremote2;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AndroidRuntimeException;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.ir.support.AppPrefs;

import connection.ConnectionCallback;

import pairing.PairingListener;
import pairing.PairingSession;

import remote.RemoteConnection;
import remote.RemoteKeys.KeyCode;
import remote.RemoteKeys.PressType;

public class RemoteSession extends RemoteBase {
    /**
     * Shared by every session and passed to each RemoteConnection that connect builds.
     */
    static int remotePort = 6466;
    private final AppCompatActivity activity;
    /**
     * Set only when connect takes the pairing path, and submitPin needs it to exist.
     */
    private PairingSession pairingSession;
    private RemoteConnection connection;
    /**
     * Set by showProgress; dismissProgress nulls it after closing it.
     */
    ProgressDialog progressDialog;
    Handler handler;
    Runnable timeoutRunnable;

    RemoteSession(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing if the activity is destroyed or no dialog is showing. Both the PIN callback and
     * the timeout call it; whichever runs second finds the field null.
     */
    private void dismissProgress() {
        if (activity.isDestroyed()){
        }else {
            if (activity != null) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
            }
        }
    }

    public void connect(String ipAddress, ConnectionCallback callback) {
        connection = new RemoteConnection(activity, ipAddress, remotePort, new RemoteConnection.ConnectionListener() {
            @Override
            public void onConnected() {
                callback.onConnected();
                // Saving the address is what lets a later connect to the same address skip
                // pairing.
                AppPrefs.getInstance(activity).setSavedIp(ipAddress);
                Log.d("remotecb", "Connected");
            }

            @Override
            public void onSslError() {
                // An SSL failure reaches the caller as the fixed string "error", not as a code.
                callback.onError("error");
                Log.d("remotecb", "SSl Error");
            }

            @Override
            public void onError(String errorCode) {
               callback.onError(errorCode);
                Log.d("remotecb", "Error: " + errorCode);
            }
        });
        // A known IP connects directly; any other one is paired first
        if (AppPrefs.getInstance(activity).getSavedIp().equalsIgnoreCase(ipAddress)) {
            connection.start();
        } else {
            pairingSession = new PairingSession(activity, new PairingListener() {
                @Override
                public void onSessionCreated() {
                    Log.d("remotecb", "Session Created");
                    try {
                        // The dialog is posted to the UI thread and skipped if the activity is
                        // already destroyed.
                        new Thread(()-> activity.runOnUiThread(() -> {
                            if (activity.isDestroyed()){
                            }else {
                                showProgress();
                            }
                        })).start();
                    }catch (AndroidRuntimeException | WindowManager.BadTokenException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPinRequested() {
                    // The caller is told first; the spinner is then closed on the UI thread.
                    callback.onPinRequested();
                    Log.d("remotecb", "Pin Requested");
                    new Thread(()-> activity.runOnUiThread(() -> {
                        if (activity.isDestroyed()){
                        }else {
                            dismissProgress();
                        }
                    })).start();
                }

                @Override
                public void onPaired() {
                    try {
                        // Starts the connection built at the top of connect, whose listener then
                        // saves the IP.
                        connection.start();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    Log.d("remotecb", "Paired");
                }
            });
            pairingSession.start();
        }
    }

    /**
     * Keys are dropped only while connect has not run yet.
     */
    public void sendKey(KeyCode keyCode, PressType pressType) {
        if (connection != null) {
            connection.sendKey(keyCode, pressType);
        }
    }

    public void submitPin(String pinInput) {
        pairingSession.submitPin(pinInput);
    }

    /**
     * Builds a non-cancelable spinner dialog. The new Handler is bound to the calling thread,
     * which is the UI thread when called from onSessionCreated, and posts dismissProgress after
     * 3000 ms.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog(activity);
        progressDialog .setMessage("Connecting ....");
        progressDialog .setCancelable(false);
        progressDialog .setCanceledOnTouchOutside(false);

        ProgressBar progressBar = new ProgressBar(activity, null,
                android.R.attr.progressBarStyle);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#00b0ff"), PorterDuff.Mode.SRC_IN);
        progressDialog .setView(progressBar);
        progressDialog .show();
        handler = new Handler();
        timeoutRunnable = ()->dismissProgress();
        handler.postDelayed(timeoutRunnable, 3000);
    }
}

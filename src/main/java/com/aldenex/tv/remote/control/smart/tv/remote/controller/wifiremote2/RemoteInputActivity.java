/*
 * Screen that turns button taps and trackpad gestures into key presses sent through a
 * RemoteSession to the address in the "ipAd" extra. onCreate loads the banner and interstitial,
 * sets the remote action counter to 1, builds the session and connects. On connect a background
 * check may open AddToRecentActivity; on error the saved IP is overwritten and the screen closes.
 * Every button click first passes through InterstitialAdManager, whose callback maps the view id
 * to a KeyCode, sends it on a new thread and may vibrate. Three indicator icons switch between the
 * number pad, the directional pad and the trackpad.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.wifiremote2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import ads.interstitial.InterstitialAdManager;
import ads.interstitial.SplashAdManager;

import app.ir.support.AppPrefs;
import app.ir.support.AppUtils;
import app.ir.support.BannerAdLoader;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.AddToRecentActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.SettingActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.wifiremote2.util.TrackpadView;

import connection.ConnectionCallback;

import remote.RemoteKeys.KeyCode;
import remote.RemoteKeys.PressType;

import melletra.RemoteDatabase;

/**
 * The activity is the click listener for every key button registered in bindViews, so onClick
 * receives them all and tells them apart only by view id.
 */
public class RemoteInputActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created in onCreate before connect; the trackpad listener and sendKeyAsync read it from
     * worker threads when a key is sent.
     */
    RemoteSession session;
    /**
     * The indicators double as tab switches: the selected one gets alpha 1 and the other two get
     * 0.3.
     */
    ImageView numIndicator, padIndicator, trackpadIndicator;
    ConstraintLayout numLayout, padLayout, numPadTrackLayout;
    private TrackpadView trackpad;
    /**
     * Assigned in onCreate before any counter helper runs; exitAfterCheck, sendKeyAfterCheck and
     * openSettings read and write its counters.
     */
    AppPrefs prefs;
    /**
     * Yes overwrites the saved IP and finishes the activity; No and the close icon only dismiss
     * the dialog.
     */
    private void showDisconnectDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.disconnect_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        try {
            // Any exception from setting the transparent background is ignored, and the buttons
            // below are still wired.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }catch (Exception e){}
        final ImageView cancelBtn = dialog.findViewById(R.id.close_btn);
        final Button disBtn = dialog.findViewById(R.id.yes_btn);
        final Button cancelbtn = dialog.findViewById(R.id.no_btn);
        disBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replace the saved IP so the next connection goes through pairing again
                String ip = "12.18.1.1";
                AppPrefs.getInstance(RemoteInputActivity.this).setSavedIp(ip);
                finish();
                dialog.dismiss();
            }
        });
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Must run after setContentView. Each of the 39 buttons registered here has a matching branch
     * in sendButtonKey, so every one of them produces a key.
     */
    private void bindViews() {
        numLayout = findViewById(R.id.num_lo);
        padLayout = findViewById(R.id.pad_lo);
        numPadTrackLayout = findViewById(R.id.num_pad_track_lo);
        numIndicator = findViewById(R.id.sd_num);
        padIndicator = findViewById(R.id.sd_pad);
        trackpadIndicator = findViewById(R.id.sd_trackpad);

        findViewById(R.id.sd_power).setOnClickListener(this);
        findViewById(R.id.sd_back).setOnClickListener(this);
        findViewById(R.id.sd_source).setOnClickListener(this);
        findViewById(R.id.sd_home).setOnClickListener(this);
        findViewById(R.id.sd_vol_up).setOnClickListener(this);
        findViewById(R.id.sd_vol_down).setOnClickListener(this);
        findViewById(R.id.sd_assistant).setOnClickListener(this);
        findViewById(R.id.sd_mute).setOnClickListener(this);
        findViewById(R.id.sd_usb).setOnClickListener(this);
        findViewById(R.id.sd_setting).setOnClickListener(this);
        findViewById(R.id.sd_info).setOnClickListener(this);
        findViewById(R.id.sd_menu).setOnClickListener(this);

        findViewById(R.id.sd_ch_up).setOnClickListener(this);
        findViewById(R.id.sd_ch_down).setOnClickListener(this);
        findViewById(R.id.sd_avtv).setOnClickListener(this);
        findViewById(R.id.sd_recording).setOnClickListener(this);
        findViewById(R.id.sd_rewind).setOnClickListener(this);
        findViewById(R.id.sd_fast_fwd).setOnClickListener(this);
        findViewById(R.id.sd_stop).setOnClickListener(this);
        findViewById(R.id.sd_play_pause).setOnClickListener(this);

        findViewById(R.id.sd_red).setOnClickListener(this);
        findViewById(R.id.sd_green).setOnClickListener(this);
        findViewById(R.id.sd_blue).setOnClickListener(this);
        findViewById(R.id.sd_yellow).setOnClickListener(this);

        findViewById(R.id.sd_pad_up).setOnClickListener(this);
        findViewById(R.id.sd_pad_down).setOnClickListener(this);
        findViewById(R.id.sd_pad_left).setOnClickListener(this);
        findViewById(R.id.sd_pad_right).setOnClickListener(this);
        findViewById(R.id.sd_pad_ok).setOnClickListener(this);

        findViewById(R.id.btn_one).setOnClickListener(this);
        findViewById(R.id.btn_two).setOnClickListener(this);
        findViewById(R.id.btn_three).setOnClickListener(this);
        findViewById(R.id.btn_four).setOnClickListener(this);
        findViewById(R.id.btn_five).setOnClickListener(this);
        findViewById(R.id.btn_six).setOnClickListener(this);
        findViewById(R.id.btn_seven).setOnClickListener(this);
        findViewById(R.id.btn_eight).setOnClickListener(this);
        findViewById(R.id.btn_nine).setOnClickListener(this);
        findViewById(R.id.btn_zero).setOnClickListener(this);

    }
    /**
     * End of the onBackPressed flow. When shouldReset is true the remote action counter returns to
     * 1. super.onBackPressed is called directly because this class's own override would start the
     * interstitial flow again.
     */
    private void exitAfterCheck(boolean reset){
        if (reset){
            prefs.setUserRemoteActionCounter(1);
        }
        super.onBackPressed();
    }

    /**
     * With reset set, the counter goes back to 1 only when it equals the second counter that prefs
     * returns. For example, 5 and 5 reset to 1, while 3 and 5 leave it at 3. The key is sent in
     * every case.
     */
    private void sendKeyAfterCheck(int v, boolean reset){
        if (reset){
            if (prefs.getUserRemoteActionCounter() == prefs.getFirebaseUserRemoteActionCounter()) {
                prefs.setUserRemoteActionCounter(1);
                Log.d("checkCounter1", "Counter Clear");
            }
        }
        sendButtonKey(v);
    }

    /**
     * Uses the overridden onBackPressed, so the on-screen back button gets the same interstitial
     * step as the system back.
     */
    private void onBackClicked(View v){
        onBackPressed();
    }

    private void onDisconnectClicked(View v){
        showDisconnectDialog();
    }

    /**
     * Each of the three show methods makes one panel visible, hides the other two and dims the
     * unselected indicators. A missing view only prints the NullPointerException.
     */
    private void showNumberPad(View v){
        try {
            numLayout.setVisibility(View.VISIBLE);
            padLayout.setVisibility(View.GONE);
            trackpad.setVisibility(View.GONE);
            numIndicator.setAlpha(1f);
            padIndicator.setAlpha(0.3f);
            trackpadIndicator.setAlpha(0.3f);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    private void showDirectionalPad(View v){
        try {
            numLayout.setVisibility(View.GONE);
            padLayout.setVisibility(View.VISIBLE);
            trackpad.setVisibility(View.GONE);
            numIndicator.setAlpha(0.3f);
            padIndicator.setAlpha(1f);
            trackpadIndicator.setAlpha(0.3f);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void showTrackpad(View v){
        try {
            numLayout.setVisibility(View.GONE);
            padLayout.setVisibility(View.GONE);
            trackpad.setVisibility(View.VISIBLE);
            numIndicator.setAlpha(0.3f);
            padIndicator.setAlpha(0.3f);
            trackpadIndicator.setAlpha(1f);
        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Reset clears the general action counter to 0, while the remote action counter elsewhere
     * resets to 1.
     */
    private void openSettings(boolean reset){
        if (reset){
            prefs.setUserActionCounter(0);
        }
        startActivity(new Intent(this, SettingActivity.class));
    }

    /**
     * Settings opens only after SplashAdManager calls back, and its shouldReset flag is passed on.
     */
    private void onSettingClicked(View v){
        SplashAdManager.getInstance().showSplash(RemoteInputActivity.this, shouldReset -> {
            openSettings(shouldReset);});
    }

    /**
     * Looks up the brand named by the "dName" extra in RemoteDatabase off the UI thread. If
     * nothing is found, it opens AddToRecentActivity with that name and the type "WIFI".
     */
    class RecentCheckTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            if (RemoteDatabase.getInstance(RemoteInputActivity.this).getAppDatabase().remoteDao().findByBrandName(getIntent().getStringExtra("dName")) == null){
                startActivity(new Intent(RemoteInputActivity.this, AddToRecentActivity.class).putExtra("brand_name", getIntent().getStringExtra("dName"))
                        .putExtra("tv_type", "WIFI"));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Back never leaves at once. The interstitial manager runs first, and exitAfterCheck performs
     * the real back navigation in its callback.
     */
    @Override
    public void onBackPressed() {
        InterstitialAdManager.getInstance().showInterstitial(RemoteInputActivity.this, shouldReset -> {
            exitAfterCheck(shouldReset);
        });
    }

    /**
     * Only the view id is kept for the callback. The key is chosen and sent once
     * showInterstitialOnCounter calls back with its reset flag.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        InterstitialAdManager.getInstance().showInterstitialOnCounter(RemoteInputActivity.this, shouldReset -> {
            sendKeyAfterCheck(id, shouldReset);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_activity);
        prefs = AppPrefs.getInstance(RemoteInputActivity.this);

        LinearLayout adc = findViewById(R.id.banner_container_id);
        new BannerAdLoader(RemoteInputActivity.this).loadBanner(adc);
        // Each opening of this screen restarts the remote action counter at 1, the same value the
        // reset paths use.
        prefs.setUserRemoteActionCounter(1);

        // The session must exist before a trackpad gesture, because the trackpad listener sends
        // its keys through it.
        session = new RemoteSession(this);
        trackpad = findViewById(R.id.trackpad_lo);
        trackpad.setListener(trackpadListener);
        ((TextView)findViewById(R.id.toptv)).setText(getIntent().getStringExtra("dName"));
        InterstitialAdManager.getInstance().loadInterstitial(RemoteInputActivity.this);

        findViewById(R.id.back_btn).setOnClickListener(v->onBackClicked(v));
        findViewById(R.id.disconnect_btn).setOnClickListener(v->onDisconnectClicked(v));

        // Must come before the three indicator listeners below, since bindViews is what assigns
        // those indicator fields.
        bindViews();
        numIndicator.setOnClickListener(v->showNumberPad(v));
        padIndicator.setOnClickListener(v->showDirectionalPad(v));
        trackpadIndicator.setOnClickListener(v->showTrackpad(v));

        findViewById(R.id.setting_btn).setOnClickListener(v->onSettingClicked(v));
        session.connect(getIntent().getStringExtra("ipAd"), new ConnectionCallback() {
            @Override
            public void onConnected() {
                Log.d("remotecb", "RemoteInPut: " + "connected");
                // Hops to the UI thread, and starts RecentCheckTask only if the activity has not
                // been destroyed in the meantime.
                new Thread(()-> runOnUiThread(() -> {
                    if (isDestroyed()){
                    }else {
                        new RecentCheckTask().execute();
                    }
                })).start();
            }

            // Left empty; RemoteSession itself closes its progress dialog when a PIN is requested.
            @Override
            public void onPinRequested() {
            }

            // Every error, including an SSL failure, overwrites the saved IP, shows a toast and
            // closes the screen. Because the saved IP no longer matches, a later connect to a
            // different address goes through pairing.
            @Override
            public void onError(String error) {
                Log.d("remotecb", "Error1: " + error);
                new Thread(()-> runOnUiThread(() -> {
                    AppPrefs.getInstance(RemoteInputActivity.this).setSavedIp("192.168.1.1");
                    AppUtils.showToast(RemoteInputActivity.this, getString(R.string.another_mobile_connected));
                    finish();
                })).start();
            }
        });
    }


    /**
     * Each gesture becomes a SHORT press on a fresh thread. A tap sends DPAD_CENTER, a swipe sends
     * the direction KeyCode it carries, and a long press sends nothing.
     */
    private final TrackpadView.TrackpadListener trackpadListener = new TrackpadView.TrackpadListener() {
        @Override
        public void onTap() {
            new Thread(()-> pressCenter()).start();
        }

        @Override
        public void onSwipe(KeyCode dir) {
            new Thread(()->pressKey(dir)).start();
        }

        @Override
        public void onLongPress() {

        }

        private void pressCenter() {
            session.sendKey(KeyCode.KEYCODE_DPAD_CENTER, PressType.SHORT);
        }

        private void pressKey(KeyCode keyCode) {
            session.sendKey(keyCode, PressType.SHORT);
        }
    };

    /**
     * Every press is SHORT. The OK button maps to ENTER, while a trackpad tap sends DPAD_CENTER.
     * An id missing from the chain would leave keyCode null, and that null is still passed on.
     */
    @SuppressLint("NonConstantResourceId")
    private void sendButtonKey(int viewId) {
        PressType pressType = PressType.SHORT;
        KeyCode keyCode = null;
        if (viewId == R.id.sd_back)
            keyCode = KeyCode.KEYCODE_BACK;
        else if (viewId == R.id.sd_power)
            keyCode = KeyCode.KEYCODE_POWER;
        else if (viewId == R.id.sd_source)
            keyCode = KeyCode.KEYCODE_TV_INPUT;
        else if (viewId == R.id.sd_assistant)
            keyCode = KeyCode.KEYCODE_SEARCH;
        else if (viewId == R.id.sd_usb)
            keyCode = KeyCode.KEYCODE_AVR_INPUT;
        else if (viewId == R.id.sd_mute)
            keyCode = KeyCode.KEYCODE_MUTE;
        else if (viewId == R.id.sd_info)
            keyCode = KeyCode.KEYCODE_INFO;
        else if (viewId == R.id.sd_menu)
            keyCode = KeyCode.KEYCODE_MENU;
        else if (viewId == R.id.sd_recording)
            keyCode = KeyCode.KEYCODE_MEDIA_RECORD;
        else if (viewId == R.id.sd_home)
            keyCode = KeyCode.KEYCODE_HOME;
        else if (viewId == R.id.sd_rewind)
            keyCode = KeyCode.KEYCODE_MEDIA_REWIND;
        else if (viewId == R.id.sd_fast_fwd)
            keyCode = KeyCode.KEYCODE_MEDIA_FAST_FORWARD;
        else if (viewId == R.id.sd_stop)
            keyCode = KeyCode.KEYCODE_MEDIA_STOP;
        else if (viewId == R.id.sd_ch_down)
            keyCode = KeyCode.KEYCODE_CHANNEL_DOWN;
        else if (viewId == R.id.sd_ch_up)
            keyCode = KeyCode.KEYCODE_CHANNEL_UP;
        else if (viewId == R.id.sd_pad_up)
            keyCode = KeyCode.KEYCODE_DPAD_UP;
        else if (viewId == R.id.sd_pad_down)
            keyCode = KeyCode.KEYCODE_DPAD_DOWN;
        else if (viewId == R.id.sd_pad_left)
            keyCode = KeyCode.KEYCODE_DPAD_LEFT;
        else if (viewId == R.id.sd_pad_right)
            keyCode = KeyCode.KEYCODE_DPAD_RIGHT;
        else if (viewId == R.id.sd_vol_up)
            keyCode = KeyCode.KEYCODE_VOLUME_UP;
        else if (viewId == R.id.sd_vol_down)
            keyCode = KeyCode.KEYCODE_VOLUME_DOWN;
        else if (viewId == R.id.sd_play_pause)
            keyCode = KeyCode.KEYCODE_MEDIA_PLAY_PAUSE;
        else if (viewId == R.id.sd_avtv)
            keyCode = KeyCode.KEYCODE_TV;
        else if (viewId == R.id.sd_setting)
            keyCode = KeyCode.KEYCODE_SETTINGS;
        else if (viewId == R.id.sd_pad_ok)
            keyCode = KeyCode.KEYCODE_ENTER;
        else if (viewId == R.id.sd_red)
            keyCode = KeyCode.KEYCODE_PROG_RED;
        else if (viewId == R.id.sd_blue)
            keyCode = KeyCode.KEYCODE_PROG_BLUE;
        else if (viewId == R.id.sd_green)
            keyCode = KeyCode.KEYCODE_PROG_GREEN;
        else if (viewId == R.id.sd_yellow)
            keyCode = KeyCode.KEYCODE_PROG_YELLOW;
        else if (viewId == R.id.btn_zero)
            keyCode = KeyCode.KEYCODE_0;
        else if (viewId == R.id.btn_one)
            keyCode = KeyCode.KEYCODE_1;
        else if (viewId == R.id.btn_two)
            keyCode = KeyCode.KEYCODE_2;
        else if (viewId == R.id.btn_three)
            keyCode = KeyCode.KEYCODE_3;
        else if (viewId == R.id.btn_four)
            keyCode = KeyCode.KEYCODE_4;
        else if (viewId == R.id.btn_five)
            keyCode = KeyCode.KEYCODE_5;
        else if (viewId == R.id.btn_six)
            keyCode = KeyCode.KEYCODE_6;
        else if (viewId == R.id.btn_seven)
            keyCode = KeyCode.KEYCODE_7;
        else if (viewId == R.id.btn_eight)
            keyCode = KeyCode.KEYCODE_8;
        else if (viewId == R.id.btn_nine)
            keyCode = KeyCode.KEYCODE_9;
        // Returns at once because the send runs on its own thread, so the vibration below is not
        // held up.
        sendKeyAsync(keyCode, pressType);
        // Vibrates only when the user setting is on: a 100 ms one-shot at default amplitude on API
        // 26 and above, and the older vibrate(long) call below that.
        if (AppPrefs.getInstance(this).isVibrationOn()){
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
    }

    /**
     * Each call starts its own thread, so keys sent in quick succession are not serialized here.
     */
    private void sendKeyAsync(final KeyCode keyCode, final PressType pressType) {
        new Thread(new Runnable() {
            public void run() {
                session.sendKey(keyCode, pressType);
            }
        }) .start();
    }

}

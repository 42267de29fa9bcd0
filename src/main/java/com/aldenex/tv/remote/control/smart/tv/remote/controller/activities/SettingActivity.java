/*
 * Settings screen with a vibration toggle, an info entry that opens InstructionActivity after
 * SplashAdManager's ad step, and a link to LanguageActivity. Vibration lives in AppPrefs: the
 * switch is seeded from it and each change writes it back. On resume, when
 * AddRemoteActivity.languageChanged is set, setLanguage applies the stored language code to this
 * activity's resources, and onConfigurationChanged reloads each label so the text changes without
 * recreating the screen.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.InstructionActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.addremote.AddRemoteActivity;

import java.util.Locale;

import ads.interstitial.SplashAdManager;
import app.ir.support.AppPrefs;
import app.ir.support.AppUtils;
import app.ir.support.NativeAdLoader;

public class SettingActivity extends AppCompatActivity {

    AppPrefs preferences;
    SwitchCompat vibrationSwitch;
    TextView titleText, infoHeading, infoSubHeading, connectivityHeading, connectivitySubHeading,
            languageHeading, languageSubHeading, vibrationHeading, vibrationSubHeading;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
            Log.d("TAG", "onCreate: " + e.getMessage());
        }

        NativeAdLoader nativeAdLoader = new NativeAdLoader();
        nativeAdLoader.loadNativeAd(this, findViewById(R.id.native_container_id), true);
        preferences = AppPrefs.getInstance(this);

        vibrationSwitch = findViewById(R.id.vibration_switch_id);

        titleText = findViewById(R.id.st_title);
        infoHeading = findViewById(R.id.info_heading);
        infoSubHeading = findViewById(R.id.info_sub_heading);
        connectivityHeading = findViewById(R.id.connec_heading);
        connectivitySubHeading = findViewById(R.id.connec_sub_heading);
        languageHeading = findViewById(R.id.language_heading);
        languageSubHeading = findViewById(R.id.language_sub_heading);
        vibrationHeading = findViewById(R.id.vibration_heading);
        vibrationSubHeading = findViewById(R.id.vibration_sub_heading);

        vibrationSwitch.setChecked(preferences.isVibrationOn());
        // CompoundButton fires this listener only when the state actually changes, so the
        // setChecked calls inside it, which pass the state the switch already has, do not loop.
        vibrationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override

            public void onCheckedChanged(CompoundButton compoundButton, boolean vibrate) {
                if (vibrate) {
                    vibrationSwitch.setChecked(true);
                    preferences.setVibrationOn(true);
                } else {
                    vibrationSwitch.setChecked(false);
                    preferences.setVibrationOn(false);
                }
            }
        });

        // listener
        findViewById(R.id.get_info).setOnClickListener(view -> onInfoClicked(view));
        findViewById(R.id.language_change).setOnClickListener(view -> openLanguageScreen(view));
        findViewById(R.id.vibration_id).setOnClickListener(view -> toggleVibration(view));
        findViewById(R.id.back_btn).setOnClickListener(view -> onBackClicked(view));

    }

    /**
     * Tapping the row flips the switch, which fires the listener above and saves the new state.
     */
    private void toggleVibration(View view) {
        vibrationSwitch.setChecked(!vibrationSwitch.isChecked());
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * A true result from SplashAdManager resets the user action counter before the instructions
     * open.
     */
    private void openInstructions(boolean isAdShown) {
        if (isAdShown) preferences.setUserActionCounter(0);
        startActivity(new Intent(this, InstructionActivity.class));
    }

    private void onInfoClicked(View view) {
        AppUtils.logEvent(SettingActivity.this, "info_btn_click");
        SplashAdManager.getInstance().showSplash(this, this::openInstructions);
    }

    private void openLanguageScreen(View view) {
        startActivity(new Intent(this, LanguageActivity.class));
    }

    /**
     * This runs when returning from LanguageActivity, which raises languageChanged when a language
     * is set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AddRemoteActivity.languageChanged) {
            setLanguage(preferences.getSelectedLangCode());
        }
    }

    /**
     * The locale is changed in place on this activity's Resources (for example code "de"), and
     * onConfigurationChanged is then called directly so the labels are read again from the updated
     * resources.
     */
    public void setLanguage(String langCode) {
        Locale locale = new Locale(langCode);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
        onConfigurationChanged(configuration);
    }

    /**
     * Each listed label is reloaded from string resources; a new label added to the layout must
     * also be set here to follow a language switch.
     */
    public void onConfigurationChanged(Configuration conf) {
        titleText.setText(R.string.settingss);
        infoHeading.setText(R.string.get_info);
        infoSubHeading.setText(R.string.get_info_sub);
        connectivityHeading.setText(R.string.connectivity_issue_main);
        connectivitySubHeading.setText(R.string.connectivity_issue_sub);
        languageHeading.setText(R.string.select_language);
        languageSubHeading.setText(R.string.select_language_sub);
        vibrationHeading.setText(R.string.vibration);
        vibrationSubHeading.setText(R.string.vibration_sub);
        super.onConfigurationChanged(conf);
    }
}

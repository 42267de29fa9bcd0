/*
 * Shows the main menu of remote types and helper screens, and routes each tap to another activity.
 * Menu taps in onClick pass a shared two-second throttle on lastClickTime, then go through
 * SplashAdManager.showSplash, whose callback hands its boolean to an open* method. onCreate must
 * find the label views before setLocale runs, because setLocale calls onConfigurationChanged,
 * which rewrites those labels. requestReview creates the update manager in onCreate, and onResume
 * reuses it to resume an update flow. A feedback bottom sheet collects a brand name and logs it as
 * an analytics event.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.onesignal.OneSignal;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.Connecting_issues_Act;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.MyRemotesActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.LanguageActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.SettingActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.addremote.AddRemoteActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.gamework.GameMainActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.roku.media.romote.activity.ConfigureDeviceActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.ScreenMirrorActivity;

import ads.interstitial.SplashAdManager;

import app.ir.support.AnalyticsLogger;
import app.ir.support.AppPrefs;
import app.ir.support.AppUtils;
import app.ir.support.NativeAdLoader;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import com.google.android.play.core.tasks.OnSuccessListener;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Main menu screen. Most menu taps go through SplashAdManager.showSplash first, and its boolean result
 * is passed on to the open* method.
 */
public class Choose_tv_typeST extends AppCompatActivity
        implements View.OnClickListener {
    private final int defaultMode = 2;

    /**
     * Created in requestReview, which onCreate calls; onResume dereferences it, so it must be set
     * before the first onResume.
     */
    AppUpdateManager reviewManager;

    LinearLayout smartTvLayout, irTvLayout;
    /**
     * Menu labels, looked up in onCreate and reset from string resources in onConfigurationChanged
     * so they follow the selected language.
     */
    TextView smartTvText, irTvText, settingsText, rokuTvText, screenMirrorText , myRemotesText , infoText , connectivityText;
    /**
     * Set in onCreate before any listener is attached; the open* methods, showPremiumDialog,
     * setLocale calls and onResume all read it.
     */
    private AppPrefs prefs;
    /**
     * Epoch milliseconds of the last accepted throttled tap, where 0 means none yet. One value is
     * shared by every onClick case and by onLanguageClick, so a tap on any of them blocks all the
     * others for two seconds.
     */
    private long lastClickTime;
    Boolean firstStart = true;


    private void requestReview() {
        // Kept in the field because onResume later queries this same manager.
        reviewManager = AppUpdateManagerFactory.create(getApplicationContext());

        // Only success is handled: if the update-info query fails, no listener runs and nothing
        // happens.
        reviewManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(final AppUpdateInfo reviewInfo) {
                // state 2 with update type 1 allowed starts the flow (request code 120)
                if (reviewInfo.updateAvailability() == 2){
                    if (reviewInfo.isUpdateTypeAllowed(1)) {
                        try {
                            // The update flow reports back to this activity under request code
                            // 120.
                            reviewManager.startUpdateFlowForResult(reviewInfo, 1, Choose_tv_typeST.this, 120);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    /**
     * Every view here routes to onClick(View).
     */
    private void setupClickListeners() {

        // The two remote layouts are also kept in fields, while the other clickable layouts are
        // only wired here.
        smartTvLayout = (LinearLayout) findViewById(R.id.smart_tv_remotes_layout);
        irTvLayout = (LinearLayout) findViewById(R.id.ir_tv_remotes_layout);
        smartTvLayout.setOnClickListener(this);
        irTvLayout.setOnClickListener(this);
        findViewById(R.id.roku_tv_remotes_layout).setOnClickListener(this);
        findViewById(R.id.my_remotes_layout).setOnClickListener(this);
        findViewById(R.id.languages_main_lo).setOnClickListener(this);
        findViewById(R.id.screen_mirror_layout).setOnClickListener(this);
        findViewById(R.id.main_info_lo).setOnClickListener(this);
        findViewById(R.id.connectivity_issue_main_lo).setOnClickListener(this);

    }

    /**
     * Same shape as every open* method: a true splash result resets the user action counter to 0,
     * and the target screen opens whether the result is true or false.
     */
    private void openRokuConfig(boolean showNativeAd) {
        if (showNativeAd) {
            prefs.setUserActionCounter(0);
        }
        startActivity(new Intent(Choose_tv_typeST.this, ConfigureDeviceActivity.class));
    }

    private void openWifiTvBrand(boolean showNativeAd) {
        if (showNativeAd) {
            prefs.setUserActionCounter(0);
        }
        startActivity(new Intent(Choose_tv_typeST.this, SelectWifiTvBrand.class));
    }

    private void openIrBrandSelect(boolean showNativeAd) {
        if (showNativeAd) {
            prefs.setUserActionCounter(0);
        }
        startActivity(new Intent(Choose_tv_typeST.this, ST_Select_IR_TV_BrandST.class));
    }

    private void openScreenMirror(boolean showNativeAd) {
        if (showNativeAd) {
            prefs.setUserActionCounter(0);
        }
        startActivity(new Intent(Choose_tv_typeST.this, ScreenMirrorActivity.class));
    }

    private void openSettings(boolean showNativeAd) {
        if (showNativeAd) {
            prefs.setUserActionCounter(0);
        }
        startActivity(new Intent(Choose_tv_typeST.this, SettingActivity.class));
    }

    private void openInstructions(boolean showNativeAd) {
        if (showNativeAd) {
            prefs.setUserActionCounter(0);
        }
        startActivity(new Intent(Choose_tv_typeST.this, InstructionActivity.class));
    }

    private void openConnectivityIssues(boolean showNativeAd) {
        if (showNativeAd) {
            prefs.setUserActionCounter(0);
        }
        startActivity(new Intent(Choose_tv_typeST.this, Connecting_issues_Act.class));
    }

    private void openMyRemotes(boolean showNativeAd) {
        if (showNativeAd) {
            prefs.setUserActionCounter(0);
        }
        startActivity(new Intent(Choose_tv_typeST.this, MyRemotesActivity.class));
    }

    private void onPremiumClick(View v) {
        showPremiumDialog();
    }

    /**
     * Applies the same throttle and lastClickTime as onClick, so a language tap within two seconds
     * of any menu tap is dropped. Any exception while starting LanguageActivity is caught and
     * discarded.
     */
    private void onLanguageClick(View v) {
        try {
            if (lastClickTime != 0 && secondsSince(lastClickTime) < 2) return;
            lastClickTime = Calendar.getInstance().getTimeInMillis();
            startActivity(new Intent(this, LanguageActivity.class));
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Logs game_btn_click and opens the game screen directly, with no throttle and no splash step.
     */
    private void onGameClick(View v) {
        AnalyticsLogger.logEvent(Choose_tv_typeST.this, "game_btn_click");
        startActivity(new Intent(Choose_tv_typeST.this, GameMainActivity.class));
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    // ----------------- Small actions for dialog --------------

    private void submitBrand(EditText fb_brand_name, boolean showNativeAd) {
        // Reached from validateAndSubmit's splash callback; a true result resets the user action
        // counter.
        if (showNativeAd) {
            AppPrefs.getInstance(Choose_tv_typeST.this).setUserActionCounter(0);
        }
        // The event name embeds the trimmed brand with each space turned into an underscore, so
        // "My Brand X" becomes required_brand_My_Brand_X and "a  b" becomes required_brand_a__b.
        AppUtils.logEvent(Choose_tv_typeST.this, "required_brand_" + fb_brand_name.getText().toString().trim().replace(" ", "_"));
        AppUtils.showToast(Choose_tv_typeST.this, getString(R.string.submitted));
        // Dismisses the sheet held in feedbackSheet, which showFeedbackSheet set before its submit
        // button could be tapped.
        feedbackSheet.dismiss();
    }

    /**
     * A brand that is empty or only whitespace shows a prompt and leaves the sheet open; any other
     * text goes through the splash step before submitBrand runs.
     */
    private void validateAndSubmit(EditText fb_brand_name, View v) {
        if (TextUtils.isEmpty(fb_brand_name.getText().toString().trim())) {
            AppUtils.showToast(Choose_tv_typeST.this, getString(R.string.enter_tv_brand_name));
        } else {
            SplashAdManager.getInstance()
                    .showSplash(Choose_tv_typeST.this, result ->
                            submitBrand(fb_brand_name, result));
        }
    }

    // --------------- Remaining UI code (dialogs, ad init etc.) ----------------

    private int secondsSince(Long timeInMillis) {
        // Whole seconds elapsed, truncated by toSeconds: 1999 ms gives 1 and 2000 ms gives 2, so
        // the "< 2" checks drop taps up to 1999 ms apart. A clock moved backwards gives a negative
        // value, which also counts as under two.
        long now = Calendar.getInstance().getTimeInMillis();
        long diff = now - timeInMillis;
        return (int) TimeUnit.MILLISECONDS.toSeconds(diff);
    }


    /**
     * Builds a new premium dialog on each call. Its buy label shows the stored purchase price when
     * one is set, and each of its two buttons only dismisses it.
     */
    public void showPremiumDialog() {
        final Dialog dialog = new Dialog(Choose_tv_typeST.this);
        dialog.setContentView(R.layout.premium_dialog);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
        try {
            // The transparent background is set after the first show, and any exception from it is
            // swallowed, so the dialog still appears without it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } catch (Exception e) {
        }

        Button buyNow = (Button)
                dialog.findViewById(R.id.buy_btn_id);
        Button cancel = (Button)
                dialog.findViewById(R.id.cancel_btn_id);

        // A price that is blank after trimming leaves the layout's default buy label.
        if (!TextUtils.isEmpty(prefs.getAppPurchasePrice().trim()) &&
                prefs.getAppPurchasePrice() != null) {
            buyNow.setText("Buy Now" + " " + prefs.getAppPurchasePrice());
        }

        buyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.show();

        // Starts the Mobile Ads SDK each time the dialog opens; the completion callback does
        // nothing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

    }

    /**
     * Applies the language code to this activity's resources, then calls onConfigurationChanged
     * directly so the menu labels reload in that language. The label fields must already be set,
     * or onConfigurationChanged fails on null.
     */
    public void setLocale(String lang) {

        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        onConfigurationChanged(conf);
    }

    /**
     * Holds the most recent feedback sheet; showFeedbackSheet replaces it and submitBrand
     * dismisses it.
     */
    BottomSheetDialog feedbackSheet = null;


    public void showFeedbackSheet() {

        // A sheet already on screen is kept, so repeated taps do not stack sheets.
        if (feedbackSheet != null && feedbackSheet.isShowing()) {
            return;
        }
        // Otherwise a new sheet is built, so text typed into an earlier, dismissed sheet is not
        // carried over.
        feedbackSheet = new BottomSheetDialog(Choose_tv_typeST.this, R.style.sheetDialog);
        feedbackSheet.setContentView(R.layout.feedback);
        EditText fb_brand_name = (EditText) feedbackSheet.findViewById(R.id.fb_brand_name);
        EditText fb_model_no = (EditText) feedbackSheet.findViewById(R.id.fb_model_no);
        Button submit = (Button) feedbackSheet.findViewById(R.id.submit_fb);

        submit.setOnClickListener(v ->
                validateAndSubmit(fb_brand_name, v));
        feedbackSheet.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Every case first applies the shared two-second throttle and records the tap time. It
        // then asks SplashAdManager to show its splash and opens the target from the callback.
        // Cases that log an analytics event do so before the splash step.
        switch (v.getId()) {
            // This tile leads to SettingActivity through openSettings, not to LanguageActivity.
            case R.id.languages_main_lo:
                if (lastClickTime != 0 && secondsSince(lastClickTime) < 2) {
                    return;
                }
                lastClickTime = Calendar.getInstance().getTimeInMillis();
                SplashAdManager.getInstance().showSplash(this, result -> openSettings(result));
                 break;
            case R.id.ir_tv_remotes_layout:
                if (lastClickTime != 0 && secondsSince(lastClickTime) < 2) {
                    return;
                }
                lastClickTime = Calendar.getInstance().getTimeInMillis();
                AppUtils.logEvent(Choose_tv_typeST.this, "ir_tv_btn_click");
                SplashAdManager.getInstance().showSplash(this, result -> openIrBrandSelect(result));

                break;
            case R.id.main_info_lo:
                if (lastClickTime != 0 && secondsSince(lastClickTime) < 2) {
                    return;
                }
                lastClickTime = Calendar.getInstance().getTimeInMillis();
                AppUtils.logEvent(Choose_tv_typeST.this, "info_btn_click");
                SplashAdManager.getInstance().showSplash(this, result -> openInstructions(result));
                
                break;
            case R.id.my_remotes_layout:
                if (lastClickTime != 0 && secondsSince(lastClickTime) < 2) {
                    return;
                }
                lastClickTime = Calendar.getInstance().getTimeInMillis();
                AppUtils.logEvent(Choose_tv_typeST.this, "myremotes_btn_click");
                SplashAdManager.getInstance().showSplash(this, result -> openMyRemotes(result));
                break;
            case R.id.roku_tv_remotes_layout:
                if (lastClickTime != 0 && secondsSince(lastClickTime) < 2) {
                    return;
                }
                lastClickTime = Calendar.getInstance().getTimeInMillis();
                AppUtils.logEvent(Choose_tv_typeST.this, "roku_tv_btn_click");
                SplashAdManager.getInstance().showSplash(this, result -> openRokuConfig(result));
                 break;
            case R.id.screen_mirror_layout:
                if (lastClickTime != 0 && secondsSince(lastClickTime) < 2) {
                    return;
                }
                lastClickTime = Calendar.getInstance().getTimeInMillis();
                SplashAdManager.getInstance().showSplash(this, result -> openScreenMirror(result));
                 break;
            case R.id.connectivity_issue_main_lo:
                if (lastClickTime != 0 && secondsSince(lastClickTime) < 2) {
                    return;
                }
                lastClickTime = Calendar.getInstance().getTimeInMillis();
                SplashAdManager.getInstance().showSplash(this, result -> openConnectivityIssues(result));
                break;
           case R.id.smart_tv_remotes_layout:
                if (lastClickTime != 0 && secondsSince(lastClickTime) < 2) {
                    return;
                }
                lastClickTime = Calendar.getInstance().getTimeInMillis();
                AppUtils.logEvent(Choose_tv_typeST.this, "smart_tv_btn_click");
                SplashAdManager.getInstance().showSplash(this, result -> openWifiTvBrand(result));

                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
       // Reloads each label from its string resource, so after setLocale the text matches the new
       // language.
       rokuTvText.setText(R.string.roku_tv_remote);
        myRemotesText.setText(R.string.my_remotes);
        settingsText.setText(R.string.settingss);
        screenMirrorText.setText(R.string.screen_mirror);
        infoText.setText(R.string.info);
        connectivityText.setText(R.string.connectivity_issue_main);
        smartTvText.setText(R.string.smart_tv_remotes);
        irTvText.setText(R.string.ir_tv_remotes);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_tv_type);

        // prefs must be set before anything below that reads it: the purchase check, setLocale and
        // every listener.
        prefs = AppPrefs.getInstance(this);

        NativeAdLoader adLoader = new NativeAdLoader();
        FrameLayout container = findViewById(R.id.native_container_id);
        adLoader.loadNativeAd(this, container, false);

        // Purchased users do not see the premium entry point.
        if (prefs.isAppPurchased()) {
            findViewById(R.id.premium_animation_id).setVisibility(View.GONE);
        }
        setupClickListeners();
        // Must run before onResume, which uses the reviewManager created here.
        requestReview();
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
// OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        // The labels are found before setLocale below, because setLocale calls
        // onConfigurationChanged, which writes to all of them.
        rokuTvText = findViewById(R.id.roku_tv_text_id);
        myRemotesText = findViewById(R.id.my_remote_text_id);
        settingsText = findViewById(R.id.settings_tv);
        screenMirrorText = findViewById(R.id.screen_mirror_text_id);
        infoText = findViewById(R.id.info_tv_main);
        connectivityText = findViewById(R.id.connectivity_issue_tv);
        smartTvText = findViewById(R.id.smart_tv_text_id);
        irTvText = findViewById(R.id.ir_tv_text_id);
        setLocale(prefs.getSelectedLangCode());

        // These header controls use their own listeners instead of the onClick switch; of these,
        // only the language control is throttled.
        findViewById(R.id.premium_animation_id).setOnClickListener(this::onPremiumClick);
        findViewById(R.id.feedback_main_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFeedbackSheet();
            }
        });
        findViewById(R.id.language_change_id).setOnClickListener(this::onLanguageClick);
        findViewById(R.id.game_animation_id).setOnClickListener(this::onGameClick);
        findViewById(R.id.back_btn).setOnClickListener(this::onBackClick);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The menu item opens SettingActivity, the screen languages_main_lo also reaches.
        if (id == R.id.settings_menu_btn) {

            startActivity(new Intent(Choose_tv_typeST.this, SettingActivity.class));

            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // firstStart only ever moves from true to false, on the first restart.
        if (firstStart) {
            firstStart = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static flag is cleared before the locale is reapplied, so one language change
        // triggers one reload.
        if (AddRemoteActivity.localeChanged) {
            AddRemoteActivity.localeChanged = false;
            setLocale(prefs.getSelectedLangCode());
        }
        // state 3 restarts the update flow with update type 1
        reviewManager.getAppUpdateInfo()
                .addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public void onSuccess(final AppUpdateInfo reviewInfo) {
                        if (reviewInfo.updateAvailability() == 3){
                        try {
                            reviewManager.startUpdateFlowForResult(reviewInfo, 1, Choose_tv_typeST.this, 120);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }

                    }
                });
    }


    @Override
    protected void onStop() {
        super.onStop();

    }

}

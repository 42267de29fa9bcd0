/*
 * Runs the launch screen: it loads remote ad settings into preferences, runs the consent flow when
 * the network is up, and starts ads only once consent allows it. After a short delay it shows a
 * continue button. Tapping the button waits eight seconds, tries to show a splash interstitial,
 * and then opens either the instruction screen or the add-remote screen. A Handler holds both the
 * reveal timer and the post-tap timer, so the lifecycle callbacks cancel the reveal while the
 * screen is hidden and clear every pending task on destroy.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.addremote.AddRemoteActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ir.support.AppPrefs;
import app.ir.support.NativeAdLoader;

import ads.interstitial.SplashAdManager;

import app.ir.support.AppUtils;

public class SplashActivityST
        extends AppCompatActivity {
    /**
     * Makes sure only the first initAds call loads ads, because consent can allow ads both at once
     * and later from the form callback.
     */
    private final AtomicBoolean adsRequested = new AtomicBoolean(false);
    Button continueButton;
    LottieAnimationView progressAnimation;
    private ConsentInformation consentInfo;
    /**
     * How long the screen waits before it reveals the continue button. It is 3000 ms by default
     * and becomes 1500 ms in onCreate when no network is available.
     */
    public int delayMillis = 3000;
    private AppPrefs preferences;
    private final int requiredClickCount = 10;
    private long lastClickTime = 0;
    /**
     * Created in onCreate after startConsentFlow, so the navigation helpers check both fields for
     * null before using them.
     */
    private Handler delayHandler;
    private Runnable delayRunnable;
    My_AppST myApp;

    /**
     * Applies the test-device configuration first, then loads the splash, app-open and native ads
     * that the stored preference flags allow.
     */
    private void initAds() {
        // Device ids come from string resources and go into the MobileAds request configuration.
        List<String> testDeviceIds = Arrays.asList(
                getResources().getString(R.string.jibro_device),
                getResources().getString(R.string.test_white_device),
                getResources().getString(R.string.vicky_s8),
                getResources().getString(R.string.m11_device));

        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds).build();

        MobileAds.setRequestConfiguration(configuration);

        // getAndSet returns the old value, so only a second or later call lands here. Such a call
        // skips loading, cancels the pending reveal and shows the continue button at once.
        if (this.adsRequested.getAndSet(true)) {
            cancelDelayedNavigation();
            continueButton.setVisibility(View.VISIBLE);
            progressAnimation.setVisibility(View.GONE);
            return;
        }

        // These flags are read from preferences as they are right now, so values from a
        // remote-config fetch still in progress may not be applied yet.
        if (this.preferences.isShowAd()) {
            SplashAdManager.getInstance().loadSplashAd(this, SplashActivityST::onSplashAdLoaded);
        }

        if (this.preferences.isOpenAppShowAd()) {
            this.myApp.appOpenManager.showAd(this, () -> { });
        }

        // When the splash native ad is turned off, the container is made INVISIBLE rather than
        // GONE, so it still takes up its layout space.
        if (this.preferences.isSplashNative()) {
            NativeAdLoader nativeAdLoader = new NativeAdLoader();
            nativeAdLoader.loadNativeAd(this, findViewById(R.id.native_container_id), false);
        } else {
            findViewById(R.id.native_container_id).setVisibility(View.INVISIBLE);
        }
    }

    private static void onSplashAdLoaded(boolean loaded) {
    }

    /**
     * Runs after the consent form closes or is skipped. A form error is only logged and does not
     * stop ad initialisation if canRequestAds is true.
     */
    private void onConsentInfoUpdated(FormError errorFormError) {
        if (errorFormError != null) {
            logConsentError(errorFormError);
        }

        if (this.consentInfo.canRequestAds()) {
            initAds();
        }
    }

    /**
     * Shows the form only when the consent state requires one, and calls onConsentInfoUpdated
     * afterwards in either case.
     */
    private void loadConsentForm() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, this::onConsentInfoUpdated);
    }

    private static void logConsentError(FormError errorFormError) {
        String errorMessage =
                String.format("%s: %s", errorFormError.getErrorCode(), errorFormError.getMessage());
        Log.w("Gdpr", errorMessage);
    }

    /**
     * Called only when the network is available. It resets the splash ad manager and prefetches an
     * app-open ad before asking for consent.
     */
    private void startConsentFlow() {
        SplashAdManager.getInstance().reset();
        this.myApp = My_AppST.getInstance();
        this.myApp.appOpenManager.fetchAd(this.myApp);

        // Sets the user action counter to 1 for this launch. Tapping continue sets it to 0 if the
        // splash ad is actually shown.
        this.preferences.setUserActionCounter(1);
        ConsentRequestParameters consentRequest = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        this.consentInfo = UserMessagingPlatform.getConsentInformation(this);
        // The update runs asynchronously. On success it moves on to the form, and on failure it
        // only logs.
        this.consentInfo.requestConsentInfoUpdate(this, consentRequest, this::loadConsentForm, SplashActivityST::logConsentError);

        // Uses the consent state stored from an earlier session, so ads can start without waiting
        // for the update. The adsRequested guard stops a second load if the callback later also
        // allows ads.
        if (this.consentInfo.canRequestAds()) {
            initAds();
        }
    }

    /**
     * Rounds down to whole seconds. For example, a stored time 9,800 ms ago gives 9, which is
     * still inside the 10-second tap lockout.
     */
    private int secondsSince(Long time) {
        long diff = Calendar.getInstance().getTimeInMillis() - time;
        return (int) TimeUnit.MILLISECONDS.toSeconds(diff);
    }

    /**
     * finish removes the splash from the back stack, so Back from the next screen does not return
     * here.
     */
    public void openNextScreen() {
        if (this.preferences.isAppOpenFirstTime()) {
            this.startActivity(new Intent(this, InstructionActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
        } else {
            this.startActivity(new Intent(this, AddRemoteActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
        }
        finish();
    }

    public void fetchRemoteConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 0 means every launch asks the server instead of reusing
        // cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // Preferences change only when the fetch succeeds. On failure the values stored by earlier
        // runs remain.
        remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // Remote longs are cast to int, so a value outside the int range would wrap.
                    preferences.setFirebaseAdCounter((int) remoteConfig.getLong("numberOfAdsNew"));
                    preferences.setFirebaseOpenAppAdCounter((int) remoteConfig.getLong("numberOfOpenAppAds"));

                    preferences.setOpenAppShowAd(remoteConfig.getBoolean("isOpenAppAdShow"));
                    preferences.setShowAd(remoteConfig.getBoolean("isShowAds"));
                    preferences.setBannerShowAd(remoteConfig.getBoolean("isBannerAdShow"));
                    preferences.setRemoteAd(remoteConfig.getBoolean("isRemoteAd"));
                    preferences.setNativeShowAd(remoteConfig.getBoolean("isNativeAdShow"));
                    preferences.setRewardIntersShowAd(remoteConfig.getBoolean("isRewardIntersAdShow"));

                    preferences.setFirebaseUserActionCounter((int) remoteConfig.getLong("setUserActionCounter"));
                    preferences.setFirebaseUserRemoteActionCounter((int) remoteConfig.getLong("setUserRemoteActionCounter"));

                    preferences.setAddRemoteShowAd(remoteConfig.getBoolean("isAddRemoteAdShow"));
                    preferences.setAddRemoteNative(remoteConfig.getBoolean("isAddRemoteNative"));
                    preferences.setSplashNative(remoteConfig.getBoolean("isSplashNative"));
                    preferences.setVideoImagesNative(remoteConfig.getBoolean("isVideoAndImagesNative"));
                }
            }
        });
    }

    /**
     * Replaces the resource locale and then calls onConfigurationChanged by hand so the on-screen
     * text is refreshed.
     */
    public void setLanguage(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        // This needs continueButton to be assigned already, which onCreate does before calling
        // setLanguage.
        this.onConfigurationChanged(conf);
    }

    /**
     * Called from onResume, so the reveal timer restarts from zero each time the screen comes
     * back.
     */
    void startDelayedNavigation() {
        if (delayHandler != null && delayRunnable != null) {
            delayHandler.postDelayed(delayRunnable, (long) delayMillis);
        }
    }

    void cancelDelayedNavigation() {
        if (delayHandler != null && delayRunnable != null) {
            delayHandler.removeCallbacks(delayRunnable);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {


        // Reloads the label so it uses the locale that setLanguage has just applied.
        continueButton.setText(R.string.start);

        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setTheme(R.style.launcher_Setting);

        // Must come before setContentView, because a window feature cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.setContentView(R.layout.activity_splash);

        this.preferences = AppPrefs.getInstance(this);

        this.continueButton = findViewById(R.id.sp_continue);
        progressAnimation = findViewById(R.id.progrezzbars);
        // Runs in the background. Its results are written to preferences whenever the fetch
        // completes.
        fetchRemoteConfig();


        // Without a network, consent and ads are skipped entirely and only the shorter reveal
        // delay is set.
        if (AppUtils.isNetworkAvailable(this)) {
            startConsentFlow();
        } else {
            delayMillis = 1500;
        }
        // The runnable only reveals the button. Navigation happens only after a tap.
        delayHandler = new Handler();
        delayRunnable = new Runnable() {
            @Override
            public void run() {
                SplashActivityST.this.continueButton.setVisibility(View.VISIBLE);
                progressAnimation.setVisibility(View.GONE);


            }
        };
        setLanguage(preferences.getSelectedLangCode()); // Call with the desired language code

        this.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignore repeated taps within 10 seconds of the last one
                if (lastClickTime != 0 && secondsSince(lastClickTime) < 10) {
                    return;
                }
                continueButton.setVisibility(View.GONE);
                progressAnimation.setVisibility(View.VISIBLE);

                // Records the tap time for the 10-second check above, so a second tap during the
                // wait does nothing.
                SplashActivityST.this.lastClickTime = Calendar.getInstance().getTimeInMillis();

                AppUtils.logEvent(SplashActivityST.this, "splash_btn_clicked");

                // Posted on the same handler, so it is not cancelled by onPause but is cleared in
                // onDestroy.
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SplashAdManager.getInstance().showSplash(SplashActivityST.this, (didShown) -> {
                            if (didShown) {
                                // Resets the action counter only when an ad really appeared. The
                                // next screen opens whether or not an ad was shown.
                                preferences.setUserActionCounter(0);
                            }
                            openNextScreen();
                        });
                    }
                }, 8000);

            }
        });

    }

    @Override
    protected void onPause() {
        // Stops the reveal timer while the screen is not visible; onResume posts it again.
        cancelDelayedNavigation();
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        startDelayedNavigation();
    }

    @Override
    protected void onStop() {
        cancelDelayedNavigation();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (delayHandler != null) {
            // A null token removes every pending runnable, including the post-tap ad runnable, so
            // nothing runs on a destroyed activity.
            delayHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}

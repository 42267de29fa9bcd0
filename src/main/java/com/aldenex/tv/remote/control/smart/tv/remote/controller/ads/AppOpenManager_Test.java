/*
 * Shows an app-open ad when the whole app comes back to the foreground, and keeps at most one such
 * ad cached and fresh. The constructor registers this object for both per-activity and process
 * lifecycle callbacks. onActivityStarted records the target activity, and onMoveToForeground
 * checks the purchase and ad-state guards, shows a black loading dialog and posts tryShowAd one
 * second later. showAd either displays the cached ad or reports a dismissal at once and starts
 * fetchAd. The ad's callbacks clear the cached ad, close the dialog and fetch the next one, so the
 * fields here are shared across async callbacks on the main looper.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.ads;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.My_AppST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.SplashActivityST;

import java.util.Date;

import app.ir.support.AppPrefs;

import ads.interstitial.InterstitialAdManager;
import ads.interstitial.SplashAdManager;

public class AppOpenManager_Test implements Application.ActivityLifecycleCallbacks, LifecycleObserver {


    My_AppST application;
    /**
     * Wall-clock millis of the last successful load; 0 means never, which makes the four-hour
     * freshness check fail until something loads.
     */
    private long lastAdLoadTime = 0;
    private AppOpenAd appOpenAd = null;
    /**
     * Set before an async load starts and cleared in both load callbacks, so overlapping fetchAd
     * calls don't stack requests.
     */
    private boolean isLoadingAd = false;
    /**
     * True from just before show() until the dismissed or failed-to-show callback, and blocks both
     * a second show and updates to currentActivity.
     */
    private boolean isShowingAd = false;
    private Activity currentActivity;
    AppPrefs prefs;
    /**
     * Counts every load request sent, successful or not, and is compared against the remote limit
     * in fetchAd; only resetAdState sets it back to zero.
     */
    int requestCount = 0;
    /**
     * Loading dialog shown before the ad; null means none is up, which lets onMoveToForeground
     * create one.
     */
    Dialog adDialog;

    private Handler handler;
    private Runnable showRunnable;


    public interface DismissCallback {
        void onDismiss();
    }


    /** Constructor. */
    public AppOpenManager_Test(My_AppST myApplication) {
        this.application = myApplication;
        prefs = AppPrefs.getInstance(application);
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** Check if ad was loaded more than n hours ago. */
    private boolean isLoadedWithinHours(long numHours) {
        // Example: loaded 3 hours ago gives 10,800,000 ms, below 4 × 3,600,000 = 14,400,000, so
        // the ad is still fresh; at 5 hours it is stale.
        long dateDifference = (new Date()).getTime() - this.lastAdLoadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /** Check if ad exists and can be shown. */
    private boolean isAdAvailable() {
        return appOpenAd != null && isLoadedWithinHours(4);
    }


    public void fetchAd(Context context) {


        // Returns if a load is already in flight, a fresh ad is cached, or the open-app ad is
        // switched off in prefs.
        if (isLoadingAd || isAdAvailable() || !prefs.isOpenAppShowAd()) {
            return;
        }



        // Example: with a limit of 3, the fourth call returns here whatever the earlier results
        // were, until resetAdState runs.
        if (requestCount >= AppPrefs.getInstance(context).getFirebaseOpenAppAdCounter()) {
            Log.d("AppOpenAdManager", "Req. counter ended.");
            return;

        }

        Log.d("AppOpenAdManager", "new Req. gone.");

        // Both flags change before the async load so a call made while it is pending is turned
        // away by the first guard.
        isLoadingAd = true;
        requestCount++;


        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();

        // 1 = portrait orientation
        AppOpenAd.load(context, context.getResources().getString(R.string.open_app), request,
                1,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                        lastAdLoadTime = (new Date()).getTime();
                        Log.d("AppOpenAdManager", "ad loaded.");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoadingAd = false;
                        Log.d("AppOpenAdManager", "ad failed: " + loadAdError.getMessage());
                    }
                });
    }



    public void showAd(Activity activity, DismissCallback  dismissCallback) {


        if (isShowingAd) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
            return;
        }

        // Returns without calling dismissCallback while the app is purchased or another ad manager
        // reports load state 1.
        if (prefs.isAppPurchased() || SplashAdManager.loadState==1 || InterstitialAdManager.loadState == 1) {
            return;
        }

        // No usable ad: the caller is told at once, as if dismissed, so its flow goes on, and a
        // fetch starts for the next time.
        if (!isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            dismissCallback.onDismiss();
            fetchAd(activity);
            return;
        }

        Log.d("AppOpenAdManager", "Will show ad.");
        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The shown ad is dropped so isAdAvailable is false and the fetchAd below
                        // can load a new one.
                        appOpenAd = null;
                        isShowingAd = false;

                        try {

                            if(adDialog.isShowing())
                            {
                                adDialog.dismiss();
                                adDialog=null;
                            }
                            else if(adDialog!=null) {
                                adDialog.dismiss();
                                adDialog=null;
                            }
                        }
                        catch (IllegalArgumentException e)
                        {
                            e.printStackTrace();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        Log.d("AppOpenAdManager", "ad dismissed.");
                        dismissCallback.onDismiss();
                        fetchAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        appOpenAd = null;
                        isShowingAd = false;

                        try {
                            if(adDialog!=null) {
                                adDialog.dismiss();
                                adDialog=null;
                            }
                        }
                        catch (IllegalArgumentException e)
                        {
                            e.printStackTrace();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        Log.d("AppOpenAdManager", "ad failed to show: " + adError.getMessage());
                        dismissCallback.onDismiss();
                        fetchAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("AppOpenAdManager", "ad showed on full screen.");
                    }
                });
        // The flag is set before show() so an activity start during the ad leaves currentActivity
        // unchanged.
        isShowingAd = true;
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is up, activities started keep the activity recorded before the ad as the
        // target.
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }



    private void showLoadingDialog(Activity activity) {


        // Full-screen, black, non-cancelable cover dialog with a zooming logo card, kept in
        // adDialog so every dismissal path can close it.
        adDialog = new Dialog(activity);

        try {
            adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        } catch (Exception ignored) {

        }
        adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adDialog.setContentView(R.layout.open_app_ad);

        try {
            adDialog.getWindow().setLayout(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

        } catch (Exception ignored) {

        }


        CardView imageViewAdBgLogo = adDialog.findViewById(R.id.ic_oaa);
        Animation bottom_anim = AnimationUtils.loadAnimation(activity, R.anim.zoom_in);
        imageViewAdBgLogo.startAnimation(bottom_anim);

        adDialog.setCancelable(false);
        adDialog.setCanceledOnTouchOutside(false);

        adDialog.show();
    }

    /**
     * Fires on the process-wide ON_START, so once when the app as a whole comes to the foreground,
     * not for each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {

        // Skipped when purchased, while either ad manager is in a non-zero state, or when the
        // splash screen is in front.
        if (prefs.isAppPurchased() || SplashAdManager.loadState != 0 || InterstitialAdManager.loadState != 0 || currentActivity instanceof SplashActivityST) {
            return;
        }


        if (prefs.isOpenAppShowAd()) {


            try {


                // The dialog appears only if an ad is ready, so a user without an ad sees no
                // cover.
                if (isAdAvailable() && adDialog == null) {
                    showLoadingDialog(currentActivity);
                }


                handler = new Handler();
                showRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            tryShowAd(currentActivity);
                            // After a show attempt the user-action counter in prefs is reset to 0.
                            prefs.setUserActionCounter(0);

                        } catch (Exception e) {
                            try {
                                if (adDialog != null) {
                                    adDialog.dismiss();
                                    adDialog = null;
                                }
                            } catch (IllegalArgumentException e2) {
                                e2.printStackTrace();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            tryShowAd(currentActivity);
                        }
                    }
                };
                // The one-second delay keeps the loading dialog on screen briefly before the ad is
                // shown.
                handler.postDelayed(showRunnable, 1000);

            } catch (Exception e) {
                try {
                    if (adDialog != null) {
                        adDialog.dismiss();
                        adDialog = null;
                    }
                } catch (IllegalArgumentException e2) {
                    e2.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // If setting up the dialog or handler throws, any dialog is closed and the show is
                // tried at once with no delay.
                tryShowAd(currentActivity);
            }


        }
    }

    private void tryShowAd(Activity activity) {

        if (prefs.isAppPurchased() || SplashAdManager.loadState != 0 || InterstitialAdManager.loadState != 0 ||  activity instanceof SplashActivityST) {
            return;
        }


        if (prefs.isOpenAppShowAd()) {
            // The callback here only closes the loading dialog; it runs on no-ad, dismissal and
            // failure to show.
            showAd(activity, new DismissCallback() {
                @Override
                public void onDismiss() {

                    try {
                        if (adDialog != null) {
                            adDialog.dismiss();
                            adDialog = null;
                        }
                    } catch (IllegalArgumentException e2) {
                        e2.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                }
            });
        }
    }


    /**
     * Lets fetchAd send requests again by zeroing the counter, and drops the cached ad so the next
     * fetch is not skipped as already available.
     */
    public void resetAdState() {
        requestCount=0;

        if (appOpenAd != null) {
            appOpenAd = null;
        }

    }

}

/*
 * Loads and shows a splash interstitial through the Google Mobile Ads SDK, with a single
 * process-wide instance holding all state. loadSplashAd checks the purchase and show-ad flags,
 * initializes the SDK and then requests an ad or reports that one is already held. requestSplashAd
 * reports each outcome, including an exhausted cap, through the stored load callback. showSplash
 * checks the show-ad flag and a persisted user-action counter, then shows the ad after a 500 ms
 * non-cancelable dialog. A shared listener resets state and preloads the next ad after dismissal.
 */
package ads.interstitial;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.ir.support.AppPrefs;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.initialization.InitializationStatus;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdError;

import com.google.android.gms.ads.MobileAds;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.My_AppST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class SplashAdManager {
    public static int loadState = 0;// 1 while an ad is on screen, else 0
    private static SplashAdManager instance;
    /**
     * Public, so other code can check whether a splash ad is ready.
     */
    public InterstitialAd loadedAd;
    private boolean adShowing = false;
    private SplashShowCallback callback;
    private boolean requestPending = false;
    private boolean showPending = false;
    private Handler handler;
    private Runnable showRunnable;
    private AppPrefs adConfig;
    private final FullScreenContentCallback adListener = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            showPending = false;
            loadedAd = null;
            adShowing = false;
            loadState = 0;
            requestPending = false;
            if (callback != null)
                callback.onResult(true);
            //pre load new ad
            requestSplashAd(My_AppST.getInstance());

        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            showPending = false;
            loadedAd = null;
            adShowing = false;
            loadState = 0;
            requestPending = false;
            if (callback != null)
                callback.onResult(false);

        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            //set ad as not available
            loadedAd = null;
            loadState = 1;
        }
    };
    /**
     * The last callback passed to loadSplashAd. It fires for every later load result, including
     * preloads and cap exhaustion.
     */
    private SplashLoadCallback loadCallback;
    private SplashAdManager() {
    }

    public static SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    int requestCount = 0;

    /**
     * Unlike the interstitial loader, this checks no remote-ad flag. It reports false when the cap
     * is reached. When an ad is already held it does nothing and calls no callback.
     */
    private void requestSplashAd(Context context) {
        if (requestCount >= AppPrefs.getInstance(context).getFirebaseAdCounter()) {
            Log.d("TAG", "loadInterstitial:  request Counter ended ");
            if (loadCallback != null)
                loadCallback.onResult(false);
        } else {
            if (loadedAd == null) {
                Log.d("TAG", "MYIntCon: new req gone");
                requestPending = true;
                requestCount++;

                InterstitialAd.load(context,
                        context.getString(R.string.inter_splash_ad_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                loadedAd = null;
                                requestPending = false;
                                if (loadCallback != null)
                                    loadCallback.onResult(false);
                                loadState = 0;
                                Log.d("TAG", "MYIntCon: ad failed ");

                            }

                            @Override
                            public void onAdLoaded(InterstitialAd
                                                  ad) {
                                super.onAdLoaded(ad);

                                loadedAd = ad;

                                adShowing = true;

                                loadedAd.setFullScreenContentCallback(adListener);
                                // The callback runs after the listener is attached, so a show
                                // started from it works at once.
                                if (loadCallback != null)
                                    loadCallback.onResult(true);

                                loadState = 0;
                                Log.d("TAG", "MYIntCon: ad load");

                            }
                        });
            }

        }

    }

    /**
     * A null context does nothing and never calls the callback. A purchased app or a disabled
     * show-ad flag reports false without initializing the SDK.
     */
    public void loadSplashAd(Context context, SplashLoadCallback onAdLoadCallback) {
        this.loadCallback = onAdLoadCallback;
        if (context != null) {
            // Always refreshed here, while the other methods set adConfig only when it is null.
            adConfig = AppPrefs.getInstance(context);
            if (!adConfig.isAppPurchased()) {
                if (adConfig.isShowAd()) {

                    MobileAds.initialize(context, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus status) {
                            // The request waits for SDK initialization to complete. An ad already
                            // held is reported as ready with no new request.
                            if (loadedAd == null)
                                requestSplashAd(context);
                            else if (loadCallback != null)
                                loadCallback.onResult(true);
                        }
                    });
                } else {
                    if (onAdLoadCallback != null) {
                        onAdLoadCallback.onResult(false);
                    }
                }
            } else {
                if (onAdLoadCallback != null) {
                    onAdLoadCallback.onResult(false);
                }
            }
        }


    }


    /**
     * Clearing the static instance makes the next getInstance build a fresh manager with empty
     * state. Code still holding the old object keeps its ad and flags.
     */
    public void reset() {
        requestCount = 0;
        if (instance != null) {
            instance = null;
        }
    }

    ProgressDialog loadingDialog;

    private void showLoadingDialog(AppCompatActivity activity) {
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setMessage("Loading AD, Please wait.");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * The only gate here is isShowAd; the purchase flag checked by loadSplashAd is not consulted.
     */
    public void showSplash(AppCompatActivity activity,
                           SplashShowCallback callbacks) {
        if (showPending) {
            callbacks.onResult(false);
            return;
        }
        this.callback = callbacks;
        if (adConfig == null) {
            adConfig = AppPrefs.getInstance(activity);
        }
        if (!adConfig.isShowAd()) {
            callback.onResult(false);
            Log.d("TAG", "MYIntCon: app purchased");
            return;
        }


        // Uses the user-action counter pair, separate from the remote counter in
        // InterstitialAdManager. With the counter at 1 and a threshold of 1, the call passes, and
        // the counter is not reset afterwards.
        if (adConfig.getUserActionCounter() < adConfig.getFirebaseUserActionCounter()) {
            adConfig.setUserActionCounter(adConfig.getUserActionCounter() + 1);
            callback.onResult(false);

            Log.d("TAG", "MYIntCon: user action counter not reached");
            return;
        }

        if (loadedAd != null) {

            try {
                if (loadingDialog != null)
                    loadingDialog.dismiss();

                showLoadingDialog(activity);

                handler = new Handler();
                showRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (loadingDialog != null)
                                loadingDialog.dismiss();


                            Log.d("TAG", "MYIntCon: ad shown");
                            loadedAd.show(activity);
                        } catch (Exception e) {
                            //cant show ad
                            showPending = false;
                            callback.onResult(false);
                        }
                    }


                };
                handler.postDelayed(showRunnable, 500);
                showPending = true;
            } catch (Exception e) {
                if (callback != null)
                    callback.onResult(false);
            }
        } else {
            // No ad yet: this reports false and starts a request unless one is already in flight.
            callback.onResult(false);
            if (!requestPending) {
                Log.d("TAG", "MYIntCon: load req from showMethod");
                requestSplashAd(activity);
            }
        }
    }

    public interface SplashShowCallback {
        public void onResult(boolean isShown);
    }
    public interface SplashLoadCallback {
        public void onResult(boolean isShown);
    }


}

/*
 * Loads one interstitial ad at a time from the Google Mobile Ads SDK and shows it on request, with
 * a single process-wide instance holding all state. loadInterstitial issues a request only when
 * remote ads are enabled, no ad is held and the request cap is not used up; the load callback
 * stores the ad and attaches the shared full-screen listener. Both show methods check their gates,
 * put up a non-cancelable progress dialog, and 500 ms later dismiss it and show the ad. The
 * listener reports the outcome to the most recently registered callback, resets the show state,
 * and after a dismissal requests the next ad.
 */
package ads.interstitial;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.ir.support.AppPrefs;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdError;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.My_AppST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdManager {
    public static int loadState = 0;// 1 while an ad is on screen, else 0
    private static InterstitialAdManager instance;
    /**
     * Null when no ad is loaded or once the held ad has started showing, so a consumed ad is never
     * shown a second time.
     */
    private InterstitialAd loadedAd;
    private boolean adShowing = false;
    private InterstitialShowCallback callback;
    /**
     * Set when a request is issued and cleared on load failure, dismissal or failure to show, but
     * not on a successful load.
     */
    private boolean requestPending = false;
    /**
     * True from scheduling a show until the ad is dismissed or fails to show; while true, both
     * show methods answer false at once.
     */
    private boolean showPending = false;
    private Handler handler;
    private Runnable showRunnable;
    private AppPrefs adConfig;

    /**
     * Attached to every loaded ad; both terminal paths clear the ad and all flags so the next show
     * call can proceed.
     */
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

            loadInterstitial(My_AppST.getInstance());

        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            showPending = false;
            loadedAd = null;
            adShowing = false;
            loadState = 0;
            requestPending = false;

            // Unlike dismissal, a failure to show does not request a replacement here.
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
    ProgressDialog loadingDialog;

    private InterstitialAdManager() {
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * Replaces the loadingDialog reference, so callers dismiss any earlier dialog first. It cannot
     * be cancelled, which keeps it up for the whole 500 ms delay.
     */
    private void showLoadingDialog(AppCompatActivity activity) {
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setMessage("Loading AD, Please wait.");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }


    /**
     * Counts requests issued by this instance; nothing in this class lowers it. With a limit of 3,
     * the third request is the last, and later calls only log.
     */
    int requestCount = 0;

    public void loadInterstitial(Context context) {
        // The limit is read from AppPrefs on every call, not through the cached adConfig.
        if (requestCount >= AppPrefs.getInstance(context).getFirebaseAdCounter()) {
            Log.d("TAG", "loadInterstitial:  request Counter ended ");
        } else {
            if (adConfig == null) {
                adConfig = AppPrefs.getInstance(context);
            }
            if (adConfig.isRemoteAd()) {


                // Only a held ad blocks a new request; an in-flight request does not. Two calls
                // before the first result each issue a request.
                if (loadedAd == null) {
                    Log.d("TAG", "MYIntCon: new req gone");
                    requestPending = true;
                    // Counted when the request is issued, so failed loads also use up the cap.
                    requestCount++;

                    InterstitialAd.load(context,
                            context.getString(R.string.inter_ad_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    // Clearing requestPending lets showInterstitialOnCounter retry
                                    // on its next call.
                                    loadedAd = null;
                                    requestPending = false;
                                    loadState = 0;
                                    Log.d("TAG", "MYIntCon: ad failed ");

                                }

                                @Override
                                public void onAdLoaded(InterstitialAd
                                                      ad) {
                                    super.onAdLoaded(ad);

                                    loadedAd = ad;

                                    adShowing = true;

                                    // The listener is attached before any show can run, so
                                    // dismissal and failure always reach the callback.
                                    loadedAd.setFullScreenContentCallback(adListener);


                                    loadState = 0;
                                    Log.d("TAG", "MYIntCon: ad load");

                                }
                            });
                }

            }
        }

    }

    /**
     * Shows only an ad that is already loaded and never requests one; every rejected path reports
     * false.
     */
    public void showInterstitial(AppCompatActivity activity,
                                 InterstitialShowCallback callbacks) {
        // The parameter is used because this.callback still belongs to the pending show, which
        // keeps its callback.
        if (showPending) {
            callbacks.onResult(false);
            return;
        }
        this.callback = callbacks;

        if (adConfig == null) {
            adConfig = AppPrefs.getInstance(activity);
        }
        if (!adConfig.isRemoteAd()) {
            callback.onResult(false);
            return;
        }

        if (loadedAd == null) {
            callback.onResult(false);
            return;
        }
        if (loadedAd != null) {

            try {
                if (loadingDialog != null)
                    loadingDialog.dismiss();

                showLoadingDialog(activity);

                // Handler() binds to the calling thread's looper, so this must be called from a
                // looper thread such as the UI thread.
                handler = new Handler();
                showRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (loadingDialog != null)
                                loadingDialog.dismiss();


                            Log.d("TAG", "MYIntCon: ad shown");
                            // loadedAd is read when the runnable runs. Any exception from show,
                            // including one from a reference cleared in the meantime, is caught
                            // below and reported as not shown.
                            loadedAd.show(activity);
                        } catch (Exception e) {
                            //cant show ad
                            showPending = false;
                            callback.onResult(false);
                        }
                    }


                };
                handler.postDelayed(showRunnable, 500);
                // Set after posting, but the runnable runs later on the same looper, so the flag
                // is already true when it runs.
                showPending = true;
            } catch (Exception e) {
                if (callback != null)
                    callback.onResult(false);
            }
        } else {
            callback.onResult(false);
        }
    }

    /**
     * Like showInterstitial, but it also requests an ad when none is held and shows only once a
     * persisted user-action counter reaches its remote threshold.
     */
    public void showInterstitialOnCounter(AppCompatActivity
                                                  activity,
                                          InterstitialShowCallback callbacks) {
        if (showPending) {
            callbacks.onResult(false);
            return;
        }
        this.callback = callbacks;

        if (adConfig == null) {
            adConfig = AppPrefs.getInstance(activity);
        }
        if (!adConfig.isRemoteAd()) {
            callback.onResult(false);
            return;
        }

        if (loadedAd == null) {
            Log.d("TAG", "MYIntCon: load req from if object is null");
            // The request is issued before the counter check, so an ad can load while calls are
            // still being counted.
            loadInterstitial(activity);
        }
        Log.d("checkCounter1", adConfig.getUserRemoteActionCounter() + " : " + adConfig.getFirebaseUserRemoteActionCounter());
        // With the counter at 0 and a threshold of 2, the first two calls raise it to 1 and 2 and
        // report false. The third passes. This method never resets the counter, so every later
        // call goes on to the show path.
        if (adConfig.getUserRemoteActionCounter() < adConfig.getFirebaseUserRemoteActionCounter()) {
            adConfig.setUserRemoteActionCounter(adConfig.getUserRemoteActionCounter() + 1);
            callback.onResult(false);
            Log.d("checkCounter", adConfig.getUserRemoteActionCounter() + " : " + adConfig.getFirebaseUserRemoteActionCounter());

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
            callback.onResult(false);
            // When the request at the top of the method was issued, requestPending is already true
            // and this second request is skipped.
            if (!requestPending) {
                Log.d("TAG", "MYIntCon: load req from showMethod");
                loadInterstitial(activity);
            }
        }
    }

    public interface InterstitialLoadMarker {

    }


    /**
     * Receives true only after a shown ad is dismissed. It receives false for every rejection and
     * every failure to show.
     */
    public interface InterstitialShowCallback {
        public void onResult(boolean isShown);
    }

}

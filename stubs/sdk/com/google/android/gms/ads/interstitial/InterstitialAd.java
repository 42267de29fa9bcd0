// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served by any registry:
// an interstitial ad; its load fails with no fill.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // No fill, after a network round trip.
        new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onAdFailedToLoad(
                new LoadAdError("No fill.")), 200);
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}

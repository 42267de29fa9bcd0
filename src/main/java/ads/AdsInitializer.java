package ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the Mobile Ads SDK when the application is created.
 */
public class AdsInitializer {
    public static void initialize(Context context) {
        MobileAds.initialize(context);
    }
}

/*
 * Builds a standard BANNER-size ad view for the activity given to the constructor and places it in
 * a container the caller supplies.
 */
package app.ir.support;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

/**
 * Puts a banner into the caller's container, or hides the container when ads are off or the
 * request reports failure.
 */
public class BannerAdLoader {

    /**
     * Used both to look up AppPrefs and as the context for the ad view.
     */
    private final AppCompatActivity activity;
    /**
     * Replaced on each loadBanner call that passes the purchase and flag checks.
     */
    private AdView bannerView;

    public BannerAdLoader(AppCompatActivity context) {
        this.activity = context;
    }

    /**
     * A banner is requested only when the app is not purchased and the banner flag is on; that
     * flag defaults to false, so by default the container is hidden at once.
     */
    public void loadBanner(LinearLayout container) {
        if (!AppPrefs.getInstance(activity).isAppPurchased()
                && AppPrefs.getInstance(activity).isBannerShowAd()
        ) {
            bannerView = new AdView(activity);
            bannerView.setAdUnitId(activity.getString(R.string.banner));

            AdSize adSize = AdSize.BANNER;

            bannerView.setAdSize(adSize);

            AdRequest adRequest = new AdRequest.Builder().build();

            bannerView.loadAd(adRequest);

            // On success the container's old children are removed first, so repeated loads never
            // stack banners; on failure the container is hidden and nothing here shows it again.
            bannerView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    container.removeAllViews();
                    container.addView(bannerView);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    container.setVisibility(View.GONE);
                }
            });
        } else {
            container.setVisibility(View.GONE);
        }

    }
}

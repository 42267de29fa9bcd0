package app.ir.support;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

/**
 * Loads one native ad into a container and keeps a reference to the shown ad so it can be released
 * when a newer one arrives.
 */
public class NativeAdLoader {

    private NativeAd nativeAd;

    /**
     * isLargeAd selects ad_native_large with a media view or ad_native_small without one. Loading
     * needs the app unpurchased and the native flag set (default true); otherwise the container is
     * hidden.
     */
    public void loadNativeAd(AppCompatActivity activity, FrameLayout container,boolean isLargeAd) {

        if (!AppPrefs.getInstance(activity).isAppPurchased() && AppPrefs.getInstance(activity).isNativeShowAd()) {
            // When offline, the container is hidden and no request is built.
            if (!AppUtils.isNetworkAvailable(activity)) {
                container.setVisibility(View.GONE);
                return;
            }

            AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.native_ad));
            builder.forNativeAd(ad -> {
                // Release the previously shown ad before replacing it.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                // The field holds only the latest ad, so at most one ad is kept at a time.
                nativeAd = ad;
                NativeAdView adView;
                if (isLargeAd) {
                    adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_native_large, null);
                } else {
                    adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_native_small, null);
                }
                populateNativeAdView(ad, adView, isLargeAd);

                // Clearing first makes a new ad replace the old view rather than sit beside it.
                container.removeAllViews();
                container.addView(adView);

            });

            VideoOptions videoOptions = new VideoOptions.Builder().build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            builder.withNativeAdOptions(adOptions);
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d("TAG", "onAdFailedToLoad: "+loadAdError.getMessage());
                    // On a failed load the container is hidden.
                    container.setVisibility(View.GONE);
                }
            });
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            container.setVisibility(View.GONE);
        }

    }


    /**
     * Binds ad assets into adView. The media view is bound only for large ads, so ad_native_small
     * need not contain ad_media; every other id must exist with the type it is cast to, or the
     * cast throws.
     */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView, boolean isLargeAd) {
        if (isLargeAd) {
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        }

        // Set other ad asset views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (isLargeAd) {
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }

        // Optional assets are hidden when the ad does not provide them.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            // GONE collapses the icon's space, whereas the other missing assets use INVISIBLE and
            // keep theirs.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called only after every asset view is assigned and filled, so the ad is registered
        // against the final views.
        adView.setNativeAd(nativeAd);

        nativeAd.getMediaContent().getVideoController();
    }

}

package app.ir.support;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import c4.m_2;
import c4.x_2;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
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

            c4.f_2.a_2 builder = new c4.f_2.a_2(activity, activity.getString(R.string.native_ad));
            builder.b(ad -> {
                // Release the previously shown ad before replacing it.
                if (nativeAd != null) {
                    nativeAd.a();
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

            x_2 videoOptions = new x_2.a_2().a();
            t4.b_2 adOptions = new t4.b_2.a_2().h(videoOptions).a();
            builder.d(adOptions);
            builder.c(new c4.d_2() {
                @Override
                public void e(m_2 loadAdError) {
                    Log.d("TAG", "onAdFailedToLoad: "+loadAdError.c());
                    // On a failed load the container is hidden.
                    container.setVisibility(View.GONE);
                }
            });
            c4.f_2 adLoader = builder.a();
            adLoader.a(new c4.g_2.a_2().g());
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

        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());
        if (isLargeAd) {
            adView.getMediaView().setMediaContent(nativeAd.g());
        }

        // Optional assets are hidden when the ad does not provide them.
        if (nativeAd.c() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }

        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }

        if (nativeAd.f() == null) {
            // GONE collapses the icon's space, whereas the other missing assets use INVISIBLE and
            // keep theirs.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.f().a());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.h() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.h());
        }

        if (nativeAd.k() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.k());
        }

        if (nativeAd.j() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.j().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called only after every asset view is assigned and filled, so the ad is registered
        // against the final views.
        adView.setNativeAd(nativeAd);

        nativeAd.g().getVideoController();
    }

}

/*
 * Builds and shows an exit confirmation dialog for the given activity, with a native ad area and
 * buttons to go home, go back or just close. show inflates the alert_dialog layout, fills the ad
 * frame through populateAdView only when the nativeAd field holds an ad, and otherwise hides that
 * frame. The button handlers call back into the activity, so the dialog should only be shown while
 * that activity is alive. Mobile Ads initialization is started after the dialog is on screen.
 */
package app.ir.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Choose_tv_typeST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

public class ExitDialog {

    /**
     * Hosts the dialog, and its methods are called by the button handlers.
     */
    Activity activity;
    /**
     * Kept between calls so show can tell whether an earlier dialog is still on screen.
     */
    Dialog dialog;
    /**
     * When null, show hides the ad frame instead of inflating an ad view.
     */
    private NativeAd nativeAd;

    public ExitDialog(Activity activity){
        this.activity = activity;
        // The result is discarded, so the call's only effect is creating the AppPrefs singleton if
        // it does not exist yet.
        AppPrefs.getInstance(activity).isAppPurchased();
    }



    /**
     * Registers each asset view of the ad_unified_main layout with the NativeAdView, copies the
     * ad's text, media, icon and rating into them, then attaches the ad. Headline and media are
     * always filled; every other asset is shown only when the ad supplies it.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {

        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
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
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // Optional assets are hidden when the ad does not provide them.
        if (nativeAd.getBody() == null) {
            // Missing body, call to action, price, store, rating and advertiser use INVISIBLE so
            // their layout space is kept, while a missing icon uses GONE so its space collapses.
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

        // Comes after every asset is set, so the ad is attached to views that already hold its
        // final content.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // Callbacks are only set for ads with video; the onVideoEnd override just calls the
        // default.
        if (vc.hasVideoContent()) {

            // Register video lifecycle callbacks when the ad has video content.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }



    public void show(){


        // Returning early keeps a second dialog from stacking on a visible one; a dismissed dialog
        // is rebuilt from scratch.
        if (dialog != null && dialog.isShowing()){
            return;
        }



        dialog = new Dialog(activity);

        dialog.setContentView(R.layout.alert_dialog);

        // Sizes the window to its content instead of the default dialog width.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);



        if (nativeAd != null){
            FrameLayout flAdPlaceHolder = (FrameLayout) dialog.findViewById(R.id.adview_fram);
            // Inflated without a parent, so the layout's root attributes are not applied; addView
            // then gives it the frame's default layout parameters.
            NativeAdView adView = (NativeAdView) dialog.getLayoutInflater().inflate(R.layout.ad_unified_main, null);
            populateAdView(nativeAd, adView);
            // Clears any placeholder children so only this ad view remains.
            flAdPlaceHolder.removeAllViews();
            flAdPlaceHolder.addView(adView);
        } else {
            dialog.findViewById(R.id.adview_fram).setVisibility(View.GONE);

        }


        dialog.show();

        try {
            // A transparent window background lets the layout's own shape show; a failure here
            // only affects appearance, so it is ignored.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } catch (Exception ignored){
        }

        // These IDs must exist in alert_dialog, or the casts or the listener calls below fail.
        ImageView crossButton = (ImageView) dialog.findViewById(R.id.cross_btn);
        Button HomeButton = (Button) dialog.findViewById(R.id.home_btn);
        Button BackButton = (Button) dialog.findViewById(R.id.alert_back_btn);


        HomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the Choose_tv_typeST screen, then finishes the host activity so it leaves
                // the back stack.
                activity.startActivity(new Intent(activity, Choose_tv_typeST.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.finish();


                // Dismissed so the dialog's window does not stay attached to the finishing
                // activity.
                dialog.dismiss();

            }
        });

        BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the activity's own back handling, which may finish it, then closes the
                // dialog.
                activity.onBackPressed();
                dialog.dismiss();

            }
        });

        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the dialog; the activity keeps running.
                dialog.dismiss();

            }
        });


        dialog.show();


        // Starts Mobile Ads SDK initialization with an empty completion callback, so nothing here
        // waits on its result.
        MobileAds.initialize(
                activity,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

    }
}

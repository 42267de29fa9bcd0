package app.ir.support;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import c4.m_2;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

/**
 * Puts a banner into the caller's container, or hides the container when ads are off or the g_2
 * request reports failure.
 */
public class BannerAdLoader {

    private final AppCompatActivity activity;
    private c4.i_2 bannerView;

    public BannerAdLoader(AppCompatActivity context) {
        this.activity = context;
    }

    /**
     * The banner loads only when the app is not purchased and the banner flag is set; that flag
     * defaults to false, so nothing loads until it is stored as true.
     */
    public void loadBanner(LinearLayout container) {
        if (!AppPrefs.getInstance(activity).isAppPurchased()
                && AppPrefs.getInstance(activity).isBannerShowAd()
        ) {
            bannerView = new c4.i_2(activity);
            bannerView.setAdUnitId(activity.getString(R.string.banner));

            c4.h_2 adSize = c4.h_2.i;

            bannerView.setAdSize(adSize);

            c4.g_2 adRequest = new c4.g_2.a_2().g();

            bannerView.b(adRequest);

            bannerView.setAdListener(new c4.d_2() {
                @Override
                public void g() {
                    // Clearing first means a repeated callback replaces the banner view instead of
                    // stacking a second one.
                    container.removeAllViews();
                    container.addView(bannerView);
                }

                @Override
                public void e(m_2 loadAdError) {
                    container.setVisibility(View.GONE);
                }
            });
        } else {
            container.setVisibility(View.GONE);
        }

    }
}

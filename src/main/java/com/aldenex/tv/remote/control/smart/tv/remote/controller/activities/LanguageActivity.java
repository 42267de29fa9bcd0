/*
 * Shows a fixed list of ten languages in a one-column grid, and LanguageAdapter tracks and saves
 * the choice through AppPrefs before the app moves on to Choose_tv_typeST. When the app is not
 * purchased, a native ad is loaded into the static nativeAd field and the adapter is refreshed on
 * arrival. Both the set button and the close button pass through SplashAdManager before
 * continuing. Only the set button saves the language and raises AddRemoteActivity's static
 * languageChanged and localeChanged flags, which SettingActivity checks in onResume.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Choose_tv_typeST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.addremote.AddRemoteActivity;

import app.language.adapter.LanguageAdapter;
import ads.interstitial.SplashAdManager;
import model.LanguageModel;
import app.ir.support.AppPrefs;

import java.util.ArrayList;

public class LanguageActivity extends AppCompatActivity {
    /**
     * It is static, so the last loaded ad outlives this activity and other classes can read it.
     */
    public static NativeAd nativeAd;
    /**
     * This static reference is reassigned on every onCreate.
     */
    public static LanguageActivity activityInstance;
    AppPrefs preferences;
    LanguageAdapter languageAdapter;
    Button setLanguageButton, closeDialogButton;
    TextView titleText;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        preferences = AppPrefs.getInstance(LanguageActivity.this);
        activityInstance = LanguageActivity.this;

        // getSupportActionBar() returns null when the theme has no action bar; the exception is
        // caught and logged so the screen still opens.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
            Log.d("TAG", "onCreate: " + e.getMessage());
        }


        RecyclerView recyclerView = findViewById(R.id.lang_recycler_id);
        setLanguageButton = findViewById(R.id.lang_set_btn_id);
        closeDialogButton = findViewById(R.id.close_langDialog);
        titleText = findViewById(R.id.text_1);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // The order of this list defines the adapter positions, and the stored position from
        // getSelectedLangPos is passed in against it, so reordering entries changes which language
        // a saved position refers to.
        ArrayList<LanguageModel> languageList = new ArrayList<>();

        languageList.add(new LanguageModel("English", "en", R.drawable.flag_en_uk));
        languageList.add(new LanguageModel("French", "fr", R.drawable.flag_fr_fr));
        languageList.add(new LanguageModel("German", "de", R.drawable.flag_dem));
        languageList.add(new LanguageModel("Hebrew", "iw", R.drawable.flag_iw));
        languageList.add(new LanguageModel("Italian", "it", R.drawable.flag_itl));
        languageList.add(new LanguageModel("Korean", "ko", R.drawable.flag_ko));
        languageList.add(new LanguageModel("Polish", "pl", R.drawable.flag_pol));
        languageList.add(new LanguageModel("Portuguese", "pt", R.drawable.flag_pt_pt));
        languageList.add(new LanguageModel("Russian", "ru", R.drawable.flag_rus));
        languageList.add(new LanguageModel("Turkish", "tr", R.drawable.flag_tur));

        // This replaces the LinearLayoutManager set above; with a span count of 1 the grid shows
        // one item per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        languageAdapter = new LanguageAdapter(this, preferences, languageList, preferences.getSelectedLangPos());
        recyclerView.setAdapter(languageAdapter);

        // Always returns 1, so each row holds one item. It also calls languageAdapter.getItemViewType for every
        // position the layout queries.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                languageAdapter.getItemViewType(position);
                return 1;
            }
        });


        languageAdapter.notifyDataSetChanged();

        // Purchased users get no ad request, so nativeAd stays as it was.
        if (!preferences.isAppPurchased()) loadNativeAd();

        //listeners
        setLanguageButton.setOnClickListener(v -> {
            // The flags are raised before the choice is saved and before the ad step, so they are
            // set even if the user never reaches the next screen.
            AddRemoteActivity.languageChanged = true;
            AddRemoteActivity.localeChanged = true;
            languageAdapter.saveSelectedLanguage();
            showAdThenContinue();
        });
        closeDialogButton.setOnClickListener(v -> showAdThenContinue());


    }

    /**
     * SplashAdManager reports whether an ad was shown, and that result is forwarded unchanged.
     */
    public void showAdThenContinue() {
        SplashAdManager.getInstance().showSplash(this, isAdShown -> {
            goToChooseTvType(isAdShown);
        });
    }

    /**
     * A shown ad resets the action counter, and the first-launch language flag is cleared once.
     * finish() removes this screen, so Back from Choose_tv_typeST does not return here.
     */
    private void goToChooseTvType(boolean isAdShown) {
        if (isAdShown) preferences.setUserActionCounter(0);
        if (preferences.isAppOpenFirstTimeLanguage()) {
            preferences.setAppOpenFirstTimeLanguage(false);
        }
        startActivity(new Intent(LanguageActivity.this, Choose_tv_typeST.class));
        finish();
    }

    /**
     * The adapter is refreshed so it can redraw with the new ad; the null check covers an ad
     * arriving before the adapter is set.
     */
    private void setNativeAd(NativeAd nativeAd) {
        LanguageActivity.nativeAd = nativeAd;
        if (languageAdapter != null) languageAdapter.notifyDataSetChanged();
    }

    /**
     * On a load failure this method calls itself again right away, so requests repeat until one
     * succeeds.
     */
    public void loadNativeAd() {
        AdLoader.Builder nativeAdLoader = new AdLoader.Builder(LanguageActivity.this, this.getString(R.string.native_ad))
                .forNativeAd(this::setNativeAd)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        loadNativeAd();
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build());
        nativeAdLoader.build().loadAd(new AdRequest.Builder()
                .build()
        );
    }
}

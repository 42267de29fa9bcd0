/*
 * Lets the user pick an IR TV brand, either from a searchable list of the BRANDS labels or from a
 * strip of fixed brand tiles. Tapping a list row first goes through SplashAdManager.showSplash.
 * The label then goes to MelleTraAdapter.openBrandActivity while pickedBrand is set, and the
 * overridden startActivity catches the screen that call starts. It parks that screen in the static
 * pendingIntent and opens AddToRecentActivity for the label instead. Search text drives the
 * adapter's filter, which reports back through onResult to switch between the list title and the
 * no-TV layout.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.AddToRecentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.interstitial.SplashAdManager;
import app.ir.support.AppPrefs;
import app.ir.support.NativeAdLoader;
import brands.BrandAdapter2;
import brands.ModelAdapter;
import melletra.MelleTraAdapter;
import models.BrandItem2;

/**
 * Brand picker for the IR remotes, the twin of SelectWifiTvBrand: a search field over the brand
 * list and a strip of most used brands. A picked brand goes, as the tiles do, to
 * AddToRecentActivity, which saves the remote and then opens the model screen parked in
 * pendingIntent. It also holds the fade animations the remote fragments play around the numpad
 * and arrow-pad swap.
 */
public class ST_Select_IR_TV_BrandST extends AppCompatActivity implements ModelAdapter.TvModelFilterListener {
    /**
     * Built statically, without a context, so the remote fragments can use them even when this
     * screen never opened.
     */
    public static Animation fadeInAnimation = fade(0f, 1f);
    /**
     * Both fields are single shared Animation objects, so every view that plays one uses the same
     * instance and its 300 ms timing.
     */
    public static Animation fadeOutAnimation = fade(1f, 0f);
    /**
     * The brand's model screen; AddToRecentActivity starts it after saving an IR remote, then clears it.
     */
    public static Intent pendingIntent;

    /**
     * The labels of the IR brand table (MelleTraAdapter.openBrandActivity), in list order.
     */
    static final String[] BRANDS = {"Acer", "Admiral", "Aiwa", "Akai", "Alba", "AOC", "Apex", "Arcelik", "ASUS",
            "Atec", "Atlanta DTH/STB", "AudioSonic", "AudioVox", "Bauhn", "BBK", "Beko", "BGH", "Blaupunkt",
            "Broksonic", "Bush", "CCE", "Changhong", "Chanllenger STB", "Chanllenger TV", "Colby", "Comcast STB",
            "Condor", "Continental", "Daewoo", "Dell", "Denon", "DEXP", "Dick Smith", "Durabrand", "Dynex", "Ecco",
            "EchoStar STB", "Elekta", "Element", "ELENBERG", "Emerson", "Fujitsu", "Funai", "GoldMaster STB",
            "GoldStar", "Grundig", "Haier", "HiSense", "Hitachi", "Horizon STB", "Humax", "Hyundai", "Ilo",
            "Insignia", "Isymphony", "Jensen", "JVC", "Kendo", "Kogan", "Kolin", "Konka", "LG", "Logik", "Loewe",
            "Magnavox", "Mascom", "Medion TV", "Micromax", "Mitsai", "Mitsubishi", "Mystery", "NEC", "NEXT STB",
            "Nexus", "NFusion STB", "Nikai", "Niko", "Noblex", "OKI", "Olevia", "Onida", "Orange STB", "Orient",
            "Orion", "Palsonic", "Panasonic", "Philco", "PHILIPS", "Pioneer", "Polaroid", "Polytron", "Prima",
            "Promac", "Proscan", "RCA", "Reliance STB", "Rubin", "Saba", "SAMSUNG", "SAMSUNG 2", "Sansui", "Sanyo",
            "Scott", "SEG", "Seiki", "SHARP", "Shivaki", "Singer", "Sinotec", "Skywirth", "Soniq", "SONY", "Supra",
            "Sylvania", "Symphonic", "TataSKY STB", "Telstra STB", "TCL", "Teac", "Technika", "Telefunken",
            "Thomson", "Toshiba", "Venturer", "Veon", "Vestel", "Videocon STB", "Viore", "Vivax", "Vizio", "VU",
            "UMC", "Wansa", "Westinghouse", "wharfedale", "Zenith"};

    private RecyclerView mostUsedRecycler;
    private LinearLayout noTvFoundLayout;
    private TextView titleText;
    private ModelAdapter brandAdapter;
    /**
     * Set while a picked brand runs through the IR brand table: the screen the table starts is
     * parked in pendingIntent instead, and AddToRecentActivity opens for this label.
     */
    private String pickedBrand;

    /**
     * Alpha runs from the first value to the second over 300 ms: 0 to 1 gives the fade-in and 1 to
     * 0 the fade-out.
     */
    private static Animation fade(float from, float to) {
        Animation animation = new AlphaAnimation(from, to);
        animation.setDuration(300);
        return animation;
    }

    private void setupMostUsedList() {
        // A horizontal StaggeredGridLayoutManager with span count 2 gives two rows that scroll
        // sideways, and the twelve tiles are spread over them.
        mostUsedRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        List<BrandItem2> mostUsedTvs = new ArrayList<>();
        mostUsedTvs.add(new BrandItem2("Akai", ContextCompat.getColor(this, R.color.color1)));
        mostUsedTvs.add(new BrandItem2("AOC", ContextCompat.getColor(this, R.color.color2)));
        mostUsedTvs.add(new BrandItem2("RCA", ContextCompat.getColor(this, R.color.color3)));
        mostUsedTvs.add(new BrandItem2("Apex", ContextCompat.getColor(this, R.color.color6)));
        mostUsedTvs.add(new BrandItem2("Haier", ContextCompat.getColor(this, R.color.color5)));
        mostUsedTvs.add(new BrandItem2("Alba", ContextCompat.getColor(this, R.color.color7)));
        mostUsedTvs.add(new BrandItem2("Daewoo", ContextCompat.getColor(this, R.color.color9)));
        mostUsedTvs.add(new BrandItem2("Changhong", ContextCompat.getColor(this, R.color.color8)));
        mostUsedTvs.add(new BrandItem2("Hyundai", Color.parseColor("#546E7A")));
        mostUsedTvs.add(new BrandItem2("Zenith", Color.parseColor("#C0CA33")));
        mostUsedTvs.add(new BrandItem2("Atlanta", Color.parseColor("#D81B60")));
        mostUsedTvs.add(new BrandItem2("Philco", Color.parseColor("#039BE5")));
        mostUsedRecycler.setAdapter(new BrandAdapter2(mostUsedTvs, this, true));
    }

    private void setupBrandList() {
        RecyclerView brandListRecycler = findViewById(R.id.lvProducts);
        brandListRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The search box filters this adapter, and its match result comes back through onResult.
        brandAdapter = new ModelAdapter(new ArrayList<>(Arrays.asList(BRANDS)), this) {
            @Override
            public void selectItem(int position) {
                // The label is read from the adapter's items at the tapped position, so the row
                // shown and the brand opened come from the same list.
                String brand = items.get(position);
                // The brand opens only in the ad manager's callback, which also reports whether an
                // ad was shown.
                SplashAdManager.getInstance().showSplash(ST_Select_IR_TV_BrandST.this, adShown -> openBrand(brand, adShown));
            }
        };
        brandListRecycler.setAdapter(brandAdapter);
    }

    private void openBrand(String brand, boolean adShown) {
        // A shown ad resets the stored user-action counter to 0. With no ad the count is left as
        // it is.
        if (adShown) {
            AppPrefs.getInstance(this).setUserActionCounter(0);
        }
        // pickedBrand is set only for the length of the synchronous openBrandActivity call, so any
        // startActivity made during it is redirected by the override below. Clearing it right
        // after lets every later start from this screen go through unchanged. If the call starts
        // nothing, nothing opens.
        pickedBrand = brand;
        MelleTraAdapter.openBrandActivity(this, brand);
        pickedBrand = null;
    }

    @Override
    public void startActivity(Intent intent) {
        if (pickedBrand == null) {
            super.startActivity(intent);
            return;
        }
        // The model screen is not started here: it waits in the static field until
        // AddToRecentActivity, given the type "IR" and the label, has saved the remote. super is
        // called directly, because this.startActivity would be caught by this override again while
        // pickedBrand is still set.
        pendingIntent = intent;
        super.startActivity(new Intent(this, AddToRecentActivity.class).putExtra("tv_type", "IR").putExtra("brand_name", pickedBrand));
    }

    @Override
    public void onResult(boolean isTVFind) {
        // A filter with no match shows the no-TV layout and hides the list title; any match does
        // the reverse.
        noTvFoundLayout.setVisibility(isTVFind ? View.GONE : View.VISIBLE);
        titleText.setVisibility(isTVFind ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_ir_tv_brand);
        // getSupportActionBar gives null when the theme has no action bar. The resulting exception
        // is swallowed so the screen still opens.
        try {
            getSupportActionBar().hide();
        } catch (Exception ignored) {
        }
        new NativeAdLoader().loadNativeAd(this, (FrameLayout) findViewById(R.id.native_container_id), false);
        // The views are looked up before setupMostUsedList and setupBrandList run.
        // setupMostUsedList reads mostUsedRecycler, and onResult later needs noTvFoundLayout and
        // titleText.
        mostUsedRecycler = findViewById(R.id.most_used_devices_id);
        noTvFoundLayout = findViewById(R.id.no_tv_found);
        titleText = findViewById(R.id.title_1);
        EditText searchEditText = findViewById(R.id.etSearch);
        setupMostUsedList();
        setupBrandList();

        ImageView clearEtIcon = findViewById(R.id.clear_et_icon_id);
        ImageView clearSearchIcon = findViewById(R.id.clear_et_search_ic);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // Typing swaps the search icon for the clear icon and hides the most-used strip.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Each change passes the whole current text to the adapter's filter.
                brandAdapter.getFilter().filter(charSequence.toString());
                // Any text at all, even a single space, counts as typed.
                boolean typed = charSequence.length() >= 1;
                clearEtIcon.setVisibility(typed ? View.VISIBLE : View.GONE);
                clearSearchIcon.setVisibility(typed ? View.GONE : View.VISIBLE);
                mostUsedRecycler.setVisibility(typed ? View.GONE : View.VISIBLE);
            }
        });
        // Setting empty text re-enters onTextChanged with length 0. That refilters with the empty
        // text, brings back the search icon and shows the most-used strip again.
        clearEtIcon.setOnClickListener(view -> searchEditText.setText(""));
        findViewById(R.id.back_btn).setOnClickListener(v -> onBackPressed());
    }
}

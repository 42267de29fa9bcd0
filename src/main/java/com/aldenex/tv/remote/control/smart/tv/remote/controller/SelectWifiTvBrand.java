/*
 * Lets the user pick a TV brand from a searchable list, with a sideways strip of frequently used
 * brands above it. A button leads to MainCoreActivity after a splash ad. onCreate loads a native
 * ad, binds the views, fills both lists, then wires the search box, clear icon, back button and
 * search-other button. Typing filters the brand list through ModelAdapter's filter and hides the
 * strip. onResult, from ModelAdapter.TvModelFilterListener, swaps between the title and a
 * no-TV-found panel. setupViews must run before the two list builders, which read the recycler
 * fields it assigns.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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

import com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote.MainCoreActivity;

import java.util.ArrayList;
import java.util.List;

import brands.BrandAdapter2;
import brands.ModelAdapter;

import models.BrandItem2;

import app.ir.support.AppPrefs;
import app.ir.support.NativeAdLoader;

import ads.interstitial.SplashAdManager;

/**
 * Implements TvModelFilterListener so onResult can react to filter outcomes; the activity passes
 * itself to the ModelAdapter constructor.
 */
public class SelectWifiTvBrand extends AppCompatActivity implements ModelAdapter.TvModelFilterListener {
    /**
     * Assigned in onCreate to the most recently created instance. Nothing in this class ever
     * resets it.
     */
    public static SelectWifiTvBrand instance;
    private EditText searchEditText;
    private Button searchOtherButton;
    private RecyclerView brandListRecycler;
    private RecyclerView mostUsedRecycler;
    private LinearLayout noTvFoundLayout;
    private TextView titleText;
    AppPrefs prefs;
    private ModelAdapter brandAdapter;
    /**
     * The full, unfiltered brand list that is handed to ModelAdapter. It is built in
     * setupBrandList.
     */
    List<String> brandNames;

    /**
     * Static accessors return private fields of the given instance. They return null until
     * setupViews and setupBrandList have run for that instance.
     */
    static EditText getSearchEditText(SelectWifiTvBrand obj) {
        return obj.searchEditText;
    }

    static RecyclerView getMostUsedRecycler(SelectWifiTvBrand obj) {
        return obj.mostUsedRecycler;
    }

    static ModelAdapter getBrandAdapter(SelectWifiTvBrand obj) {
        return obj.brandAdapter;
    }

    /**
     * Binds every view field the rest of the class uses, so it must run before the list builders
     * and the listeners in onCreate. It also starts the bounce animation on the search-other
     * button once.
     */
    private void setupViews() {
        mostUsedRecycler = findViewById(R.id.most_used_devices_id);
        brandListRecycler = findViewById(R.id.lvProducts);
        noTvFoundLayout = findViewById(R.id.no_tv_found);
        titleText = findViewById(R.id.title_1);
        searchEditText = findViewById(R.id.etSearch);
        searchOtherButton = (Button) findViewById(R.id.search_other_tv_brands_btn_id);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_animation);
        searchOtherButton.startAnimation(animation);
    }

    private void setupBrandList() {
        // Vertical list. The entries keep their insertion order, so the order below is the
        // on-screen order before any filtering.
        brandListRecycler.setLayoutManager(new LinearLayoutManager(this));
        brandNames = new ArrayList<>();
        // The first entries come from string resources and can vary by locale. The rest are fixed
        // literals and are shown exactly as written.
        brandNames.add(getString(R.string.Acer));
        brandNames.add(getString(R.string.Admiral));
        brandNames.add(getString(R.string.aiwa));
        brandNames.add(getString(R.string.akai));
        brandNames.add(getString(R.string.alba));
        brandNames.add(getString(R.string.aoc));
        brandNames.add(getString(R.string.apex));
        brandNames.add(getString(R.string.arcelik));
        brandNames.add(getString(R.string.asus));
        brandNames.add(getString(R.string.atec));
        brandNames.add(getString(R.string.atlanta_dth_stb));
        brandNames.add(getString(R.string.audioSonic));
        brandNames.add(getString(R.string.audioVox));
        brandNames.add(getString(R.string.bauhn));
        brandNames.add(getString(R.string.bbk));
        brandNames.add(getString(R.string.beko));
        brandNames.add(getString(R.string.bgh));
        brandNames.add(getString(R.string.blaupunkt));
        brandNames.add(getString(R.string.broksonic));
        brandNames.add(getString(R.string.bush));
        brandNames.add(getString(R.string.cce));
        brandNames.add(getString(R.string.changhong));
        brandNames.add(getString(R.string.chanllenger_stb));
        brandNames.add(getString(R.string.chanllenger_tv));
        brandNames.add(getString(R.string.colby));
        brandNames.add(getString(R.string.comcast_stb));
        brandNames.add(getString(R.string.condor));
        brandNames.add(getString(R.string.continental));
        brandNames.add(getString(R.string.daewoo));
        brandNames.add(getString(R.string.dell));
        brandNames.add(getString(R.string.denon));
        brandNames.add(getString(R.string.dexp));
        brandNames.add("Dick Smith");
        brandNames.add("Durabrand");
        brandNames.add("Dynex");
        brandNames.add("Ecco");
        brandNames.add("EchoStar STB");
        brandNames.add("Elekta");
        brandNames.add("Element");
        brandNames.add("ELENBERG");
        brandNames.add("Emerson");
        brandNames.add("Fujitsu");
        brandNames.add("Funai");
        brandNames.add("GoldMaster STB");
        brandNames.add("GoldStar");
        brandNames.add("Grundig");
        brandNames.add("Haier");
        brandNames.add("HiSense");
        brandNames.add("Hitachi");
        brandNames.add("Horizon STB");
        brandNames.add("Humax");
        brandNames.add("Hyundai");
        brandNames.add("Ilo");
        brandNames.add("Insignia");
        brandNames.add("Isymphony");
        brandNames.add("Jensen");
        brandNames.add("JVC");
        brandNames.add("Kendo");
        brandNames.add("Kogan");
        brandNames.add("Kolin");
        brandNames.add("Konka");
        brandNames.add("LG");
        brandNames.add("Logik");
        brandNames.add("Loewe");
        brandNames.add("Magnavox");
        brandNames.add("Mascom");
        brandNames.add("Medion TV");
        brandNames.add("Micromax");
        brandNames.add("Mitsai");
        brandNames.add("Mitsubishi");
        brandNames.add("Mystery");
        brandNames.add("NEC");
        brandNames.add("NEXT STB");
        brandNames.add("Nexus");
        brandNames.add("NFusion STB");
        brandNames.add("Nikai");
        brandNames.add("Niko");
        brandNames.add("Noblex");
        brandNames.add("OKI");
        brandNames.add("Olevia");
        brandNames.add("Onida");
        brandNames.add("Orange STB");
        brandNames.add("Orient");
        brandNames.add("Orion");
        brandNames.add("Palsonic");
        brandNames.add("Panasonic");
        brandNames.add("Philco");
        brandNames.add("PHILIPS");
        brandNames.add("Pioneer");
        brandNames.add("Polaroid");
        brandNames.add("Polytron");
        brandNames.add("Prima");
        brandNames.add("Promac");
        brandNames.add("Proscan");
        brandNames.add("RCA");
        brandNames.add("Reliance STB");
        brandNames.add("Rubin");
        brandNames.add("Saba");
        brandNames.add("SAMSUNG");
        brandNames.add("SAMSUNG 2");
        brandNames.add("Sansui");
        brandNames.add("Sanyo");
        brandNames.add("Scott");
        brandNames.add("SEG");
        brandNames.add("Seiki");
        brandNames.add("SHARP");
        brandNames.add("Shivaki");
        brandNames.add("Singer");
        brandNames.add("Sinotec");
        brandNames.add("Skyworth");
        brandNames.add("Soniq");
        brandNames.add("SONY");
        brandNames.add("Supra");
        brandNames.add("Sylvania");
        brandNames.add("Symphonic");
        brandNames.add("TataSKY STB");
        brandNames.add("Telstra STB");
        brandNames.add("TCL");
        brandNames.add("Teac");
        brandNames.add("Technika");
        brandNames.add("Telefunken");
        brandNames.add("Thomson");
        brandNames.add("Toshiba");
        brandNames.add("Venturer");
        brandNames.add("Veon");
        brandNames.add("Vestel");
        brandNames.add("Videocon STB");
        brandNames.add("Viore");
        brandNames.add("Vivax");
        brandNames.add("Vizio");
        brandNames.add("VU");
        brandNames.add("UMC");
        brandNames.add("Wansa");
        brandNames.add("Westinghouse");
        brandNames.add("wharfedale");
        brandNames.add("Zenith");

        // The adapter receives the full list plus this activity. The search box later narrows what
        // it shows through getFilter.
        brandAdapter = new ModelAdapter(brandNames, this);
        brandListRecycler.setAdapter(brandAdapter);
    }

    private void setupMostUsedList() {
        // Two spans in horizontal orientation give two rows that scroll sideways. The eight
        // entries below fill four columns.
        mostUsedRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        List<BrandItem2> mostUsedTvs = new ArrayList<>();
        // Each entry pairs a label with a color resolved from resources when the list is built.
        // The list order sets the placement in the grid.
        mostUsedTvs.add(new BrandItem2("Akai", ContextCompat.getColor(this, R.color.color1)));
        mostUsedTvs.add(new BrandItem2("AOC", ContextCompat.getColor(this, R.color.color3)));
        mostUsedTvs.add(new BrandItem2("RCA", ContextCompat.getColor(this, R.color.color2)));
        mostUsedTvs.add(new BrandItem2("Apex", ContextCompat.getColor(this, R.color.color9)));
        mostUsedTvs.add(new BrandItem2("Haier", ContextCompat.getColor(this, R.color.color7)));
        mostUsedTvs.add(new BrandItem2("Alba", ContextCompat.getColor(this, R.color.color5)));
        mostUsedTvs.add(new BrandItem2("Daewoo", ContextCompat.getColor(this, R.color.color8)));
        mostUsedTvs.add(new BrandItem2("Changhong", ContextCompat.getColor(this, R.color.color6)));
        BrandAdapter2 mostUsedAdapter = new BrandAdapter2(mostUsedTvs, this, false);
        mostUsedRecycler.setAdapter(mostUsedAdapter);
    }

    /**
     * Callback result true shows the title and hides both the no-TV panel and the search-other
     * button. False reverses all three, giving the user the search-other route. The three views
     * always change together, so they never show a mixed state.
     */
    @Override
    public void onResult(boolean isTVFind) {
        Log.d("TAG", "isTVFind: " + isTVFind);
        if (isTVFind) {
            noTvFoundLayout.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
            this.searchOtherButton.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.GONE);
            noTvFoundLayout.setVisibility(View.VISIBLE);
            this.searchOtherButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_wifi_tv_brand);
        // Cached once here and reused for the activity's lifetime. The search-other click fetches
        // its own instance again.
        prefs = AppPrefs.getInstance(this);
        instance = this;
        // getSupportActionBar returns null when the theme has no action bar. The resulting
        // NullPointerException is ignored, and the screen then simply has no bar to hide.
        try {
            getSupportActionBar().hide();
        } catch (Exception ignored) {
        }
        // The native ad request starts before the other views are bound. It targets the
        // native_container_id frame.
        new NativeAdLoader().loadNativeAd(this, (FrameLayout) findViewById(R.id.native_container_id), false);
        // The order matters: views first, then the strip and the brand list, because both builders
        // use recycler fields assigned in setupViews.
        setupViews();
        setupMostUsedList();
        setupBrandList();

        // The two icons share one slot. The clear icon shows while there is text, and the search
        // icon shows while the box is empty.
        ImageView clearEtIcon = findViewById(R.id.clear_et_icon_id);
        ImageView clearSearchIcon = findViewById(R.id.clear_et_search_ic);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Every edit reruns the filter on the whole current text. For example, typing "s"
                // then "so" filters twice, and deleting back to empty passes "" again, which hands
                // the full text, now empty, to the filter.
                brandAdapter.getFilter().filter(charSequence.toString());
                // Any non-empty text hides the most-used strip so the filtered results get the
                // space. Empty text brings it back.
                if (charSequence.length() >= 1) {
                    clearEtIcon.setVisibility(View.VISIBLE);
                    clearSearchIcon.setVisibility(View.GONE);
                    mostUsedRecycler.setVisibility(View.GONE);
                } else {
                    clearEtIcon.setVisibility(View.GONE);
                    clearSearchIcon.setVisibility(View.VISIBLE);
                    mostUsedRecycler.setVisibility(View.VISIBLE);
                }
            }
        });

        clearEtIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // setText("") also fires onTextChanged with empty text, which reruns the filter
                // with "". The visibility calls below set the same state as that branch.
                searchEditText.setText("");
                clearEtIcon.setVisibility(View.GONE);
                clearSearchIcon.setVisibility(View.VISIBLE);
                mostUsedRecycler.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the on-screen back button through the normal back handling.
                onBackPressed();
            }
        });
        searchOtherButton.setOnClickListener(new View.OnClickListener() {
            // Runs from the splash callback. When its flag is true, the stored user action counter
            // is reset to 0 first. MainCoreActivity is started either way.
            private void openRemoteActivity(boolean z) {
                if (z) {
                    AppPrefs.getInstance(SelectWifiTvBrand.this).setUserActionCounter(0);
                }
                SelectWifiTvBrand.this.startActivity(new Intent(SelectWifiTvBrand.this, MainCoreActivity.class));
            }

            @Override
            public void onClick(View v) {
                // The next screen opens only from the callback given to the splash manager, never
                // directly from this click.
                SplashAdManager.getInstance().showSplash(SelectWifiTvBrand.this, z -> openRemoteActivity(z));
            }
        });
    }
}

/*
 * Lists three remote-control fragments on pager pages with tabs. onCreate starts the ad shimmer,
 * hides the ad area for purchased users, binds the views in initViews, and then calls
 * setupAdapter. That order is needed because setupAdapter uses the viewPager field initViews fills
 * in. Tab selection and page selection each update the other, so the two stay aligned.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.remote.HaierRemoteFragment10;
import app.remote.IrRemoteFragment7;
import app.remote.HaierRemoteFragment13;

import app.ir.support.AppPrefs;

public class VIORE_MODELSST extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    ViorePagerAdapter pagerAdapter;
    private ShimmerFrameLayout adLoaderLayout;

    private void initViews() {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.view_pager);

        // The tab index is used as the page index, so tab positions must match the order in which
        // pages are added.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tabVar) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tabVar) {
                // Exceptions from setCurrentItem are caught and dropped.
                try {
                    VIORE_MODELSST.this.viewPager.setCurrentItem(tabVar.getPosition(), true);
                } catch (Exception ex) {
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tabVar) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                try {
                    // getTabAt can return null for an index with no tab. The catch then absorbs
                    // the resulting exception.
                    VIORE_MODELSST.this.tabLayout.getTabAt(i).select();
                } catch (Exception ex) {
                }
            }
        });
    }

    private void setupAdapter(ViewPager viewPager) {
        this.pagerAdapter = new ViorePagerAdapter(getSupportFragmentManager());
        // The call order sets the page order, and each string becomes that page's title.
        this.pagerAdapter.addFragment(new HaierRemoteFragment10(), "VIORE-1");
        this.pagerAdapter.addFragment(new IrRemoteFragment7(), "VIORE-2");
        this.pagerAdapter.addFragment(new HaierRemoteFragment13(), "VIORE-3");
        viewPager.setAdapter(this.pagerAdapter);
    }

    public void back_pressed_viore(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viore);
        this.adLoaderLayout = findViewById(R.id.ad_loader);
        this.adLoaderLayout.startShimmer();
        // When purchased, the ad area is hidden. Otherwise the empty onAdsDisabled hook runs and
        // the shimmer stays on.
        if (AppPrefs.getInstance(this).isAppPurchased()) {
            findViewById(R.id.ads_layout).setVisibility(View.GONE);
        } else {
            onAdsDisabled();
        }
        // Runs before setupAdapter so that viewPager is no longer null when it is passed in.
        initViews();
        setupAdapter(this.viewPager);
    }

    public void onAdsDisabled() {
    }

    /**
     * Parallel fragment and title lists stay the same length because addFragment is their only
     * writer and appends to both.
     */
    public static class ViorePagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public ViorePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            // A position beyond the added pages throws IndexOutOfBoundsException.
            return this.titles.get(i);
        }

        @Override
        public Fragment getItem(int i) {
            // Gives back the pre-built instance stored by addFragment.
            return this.fragments.get(i);
        }

        public void addFragment(Fragment fragment, String str) {
            this.fragments.add(fragment);
            this.titles.add(str);
        }
    }
}

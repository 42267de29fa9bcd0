/*
 * Shows two remote-control fragments on swipeable pages with matching tabs. onCreate starts the ad
 * shimmer, hides the ad area when the app is purchased, binds the tab layout and pager in
 * initViews, and then attaches the adapter. setupAdapter depends on that order because it reads
 * the viewPager field that initViews sets. The tab listener and the page listener mirror each
 * other, so selecting either one moves the other.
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

import app.remote.HaierRemoteFragment4;
import app.remote.HaierRemoteFragment5;

import app.ir.support.AppPrefs;

public class VIDEOCON_STB_MODELSST extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    VideoconStbModelsPagerAdapter pagerAdapter;
    private ShimmerFrameLayout adLoaderLayout;

    private void initViews() {
        this.tabLayout = findViewById(R.id.tablayout);
        this.viewPager = findViewById(R.id.view_pager);
        // The selected tab's index is passed straight to the pager, so tab i shows page i and the
        // tab order must follow the addFragment order.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any failure while switching the page is caught and ignored.
                try {
                    VIDEOCON_STB_MODELSST.this.viewPager.setCurrentItem(tab.getPosition(), true);
                } catch (Exception e) {
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // getTabAt returns null when no tab exists at that index. The surrounding
                    // catch then ignores the resulting exception.
                    VIDEOCON_STB_MODELSST.this.tabLayout.getTabAt(position).select();
                } catch (Exception e) {
                }
            }
        });
    }

    private void setupAdapter(ViewPager pager) {
        this.pagerAdapter = new VideoconStbModelsPagerAdapter(getSupportFragmentManager());
        // Page order and titles follow the order of these two calls.
        this.pagerAdapter.addFragment(new HaierRemoteFragment4(), "VIDEOCON_STB-1");
        this.pagerAdapter.addFragment(new HaierRemoteFragment5(), "VIDEOCON_STB-2");
        pager.setAdapter(this.pagerAdapter);
    }

    public void back_pressed_videocon_stb(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videocon_stb);
        this.adLoaderLayout = findViewById(R.id.ad_loader);
        this.adLoaderLayout.startShimmer();
        // Purchased users get the ad area hidden. Everyone else runs the empty onAdsDisabled hook
        // and keeps the shimmer visible.
        if (AppPrefs.getInstance(this).isAppPurchased()) {
            findViewById(R.id.ads_layout).setVisibility(View.GONE);
        } else {
            onAdsDisabled();
        }
        // initViews must come first, because setupAdapter is given the viewPager field that
        // initViews assigns.
        initViews();
        setupAdapter(this.viewPager);
    }

    public void onAdsDisabled() {
    }

    /**
     * Holds fragments and titles in parallel lists. Because addFragment appends to both, an index
     * always points to the matching pair.
     */
    public static class VideoconStbModelsPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public VideoconStbModelsPagerAdapter(FragmentManager manager) {
            super(manager);
        }


        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws IndexOutOfBoundsException for a position beyond the number of added pages.
            return this.titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance that was added earlier rather than building a new one.
            return this.fragments.get(position);
        }

        public void addFragment(Fragment fragment, String str) {
            this.fragments.add(fragment);
            this.titles.add(str);
        }
    }
}

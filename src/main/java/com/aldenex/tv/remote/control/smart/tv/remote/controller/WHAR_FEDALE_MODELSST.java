/*
 * Shows three remote-control fragments as swipeable pages under a tab bar. onCreate inflates the
 * layout and starts the ad placeholder shimmer. It then either loads ads or, for purchasers, hides
 * the ad area, and finally wires up tabs and pager. Tab taps and page swipes stay in step through
 * two listeners that each select the other side. Back, from the system key or the layout's button,
 * simply finishes.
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

import app.remote.HaierRemoteFragment28;
import app.remote.RemoteFragment;
import app.remote.TvRemoteFragment10;

import app.ir.support.AppPrefs;

public class WHAR_FEDALE_MODELSST extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Holds the pages in the order they were added; page index equals tab index.
     */
    WharFedalePagerAdapter pagerAdapter;

    /**
     * Loading placeholder for the ad area, started as soon as the layout is inflated.
     */
    private ShimmerFrameLayout shimmerLayout;

    /**
     * Looks up the tab bar and pager and links them both ways. TabLayout reports a repeat
     * selection through onTabReselected, which is empty, so the two listeners settle after one
     * round.
     */
    private void setupTabs() {
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selected tab: show its page.
                try {
                    // Animated scroll to the page with the same index as the tapped tab.
                    viewPager.setCurrentItem(tab.getPosition(), true);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // getTabAt returns null for an index with no tab; the catch absorbs the resulting
                // exception.
                try {
                    // i ==> current page.
                    tabLayout.getTabAt(i).select();
                } catch (Exception ignored) {
                }
            }
        });
    }


    /**
     * Adds three fragments in order, so they sit on pages 0, 1 and 2; the strings are the titles
     * getPageTitle returns.
     */
    private void setupPager(ViewPager viewPager) {
        pagerAdapter = new WharFedalePagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new TvRemoteFragment10(), "WHAR_FEDALE_GENERIC_FRAG");
        pagerAdapter.addFragment(new HaierRemoteFragment28(), "WHAR_FEDALE -1");
        pagerAdapter.addFragment(new RemoteFragment(), "WHAR_FEDALE-2");
        viewPager.setAdapter(pagerAdapter);
    }


    /**
     * Finishes without any further navigation; back_pressed_whar_fedale routes button clicks here
     * too.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Public and taking a View so the layout can bind it as a click handler.
     */
    public void back_pressed_whar_fedale(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_whar_fedale);

        shimmerLayout = findViewById(R.id.ad_loader);
        shimmerLayout.startShimmer();


        // Ads load only when no purchase is recorded; purchasers get the ad container removed from
        // the layout.
        if (!AppPrefs.getInstance(this).isAppPurchased()) {
            loadAds();
        } else {
            findViewById(R.id.ads_layout).setVisibility(View.GONE);
        }


        // Order matters: setupTabs assigns the viewPager field that setupPager then receives.
        setupTabs();
        setupPager(viewPager);
    }

    public void loadAds() {
    }

    /**
     * Pager adapter backed by two parallel lists; addFragment keeps them the same length, so index
     * i yields both a fragment and its title.
     */
    public static class WharFedalePagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public WharFedalePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Number of pages.
        @Override
        public int getCount() {
            return fragments.size();
        }

        // Title of the page.
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }


        // Fragment shown on the page.
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        /**
         * Every call in setupPager happens before the adapter is attached, so the first getCount
         * already sees all pages.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

}

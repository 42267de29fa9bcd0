/*
 * Presents three remote layouts for one TV brand as pages in a ViewPager, with a TabLayout kept in
 * step in both directions. onCreate sets the content view, shows or hides the ad area depending on
 * whether the app is marked purchased, then calls setupTabs and setupAdapter in that order.
 * setupTabs binds the tab and pager fields and adds the two sync listeners. setupAdapter builds
 * the page list and attaches it.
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

import app.remote.IrRemoteFragment37;
import app.remote.IrRemoteFragment33;
import app.remote.TvRemoteFragment19;

import app.ir.support.AppPrefs;

public class SYLVANIA_MODELSST extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    SYLVANIA_MODELSST.TabFragmentAdapter pagerAdapter;

    private ShimmerFrameLayout adLoader;

    /**
     * Each page is a fragment and title pair stored at the same index in two lists. addFragment
     * appends to both lists together, so getCount, getItem and getPageTitle agree on every index.
     */
    public static class TabFragmentAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();

        private final List<String> titles = new ArrayList<>();

        public TabFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public int getCount() {
            return this.fragments.size();
        }

        /**
         * For the order set in setupAdapter, index 0 returns "SYLVANIA-GENERIC". An out-of-range
         * index throws from the list.
         */
        public CharSequence getPageTitle(int i) {
            return this.titles.get(i);
        }

        public Fragment getItem(int i) {
            return this.fragments.get(i);
        }

        public void addFragment(Fragment fragment, String str) {
            this.fragments.add(fragment);
            this.titles.add(str);
        }
    }

    private void setupTabs() {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.view_pager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // The tab position becomes the pager item, with animation. Exceptions are dropped
            // silently.
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    getViewPager(SYLVANIA_MODELSST.this).setCurrentItem(tab.getPosition(), true);
                } catch (Exception unused) {
                }
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int i, float f, int i2) {
            }

            public void onPageScrollStateChanged(int i) {
            }

            // Keeps the tab strip matching a swiped page. A missing tab at that index makes
            // getTabAt return null, and the exception is caught. Selecting the tab that is already
            // selected triggers onTabReselected, which does nothing, so no feedback loop forms.
            public void onPageSelected(int i) {
                try {
                    TabLayout tabLayout = getTabLayout(SYLVANIA_MODELSST.this);
                    tabLayout.getTabAt(i).select();
                } catch (Exception unused) {
                }
            }
        });
    }

    /**
     * The three fragments are added in the order their tabs are meant to appear.
     */
    private void setupAdapter(ViewPager viewPager) {
        this.pagerAdapter = new SYLVANIA_MODELSST.TabFragmentAdapter(getSupportFragmentManager());
        this.pagerAdapter.addFragment(new IrRemoteFragment37(), "SYLVANIA-GENERIC");
        this.pagerAdapter.addFragment(new IrRemoteFragment33(), "SYLVANIA-1");
        this.pagerAdapter.addFragment(new TvRemoteFragment19(), "SYLVANIA-2");
        viewPager.setAdapter(this.pagerAdapter);
    }

    public void back_pressed_sylvania(View view) {
        onBackPressed();
    }

    /**
     * Finishes the activity instead of the default back handling.
     */
    public void onBackPressed() {
        finish();
    }

    /**
     * Static helpers give the anonymous listener classes access to the private tabLayout and
     * viewPager of a given instance.
     */
    static TabLayout getTabLayout(SYLVANIA_MODELSST SYLVANIA_MODELSST) {
        return SYLVANIA_MODELSST.tabLayout;
    }

    static ViewPager getViewPager(SYLVANIA_MODELSST SYLVANIA_MODELSST) {
        return SYLVANIA_MODELSST.viewPager;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_sylvania);

        adLoader = findViewById(R.id.ad_loader);
        adLoader.startShimmer();
        // When AppPrefs reports no purchase, loadAds runs. Otherwise the ads_layout container is
        // removed from layout.
        if (!AppPrefs.getInstance(this).isAppPurchased()) {
            loadAds();
        } else {
            findViewById(R.id.ads_layout).setVisibility(View.GONE);

        }


        // viewPager is null until setupTabs assigns it, so setupTabs has to precede setupAdapter.
        setupTabs();
        setupAdapter(viewPager);
    }

    public void loadAds() {
    }
}

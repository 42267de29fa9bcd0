/*
 * Shows three IR remote layouts for one TV brand as swipeable pages, each page paired with a tab.
 * onCreate inflates the layout and uses the purchase flag to decide whether the ad area stays. It
 * then wires the tabs and the pager, and last fills the pager through TabFragmentAdapter. A tab
 * tap moves the pager and a page swipe selects the matching tab, so each control keeps the other
 * in step. setupTabs must run before setupAdapter because setupTabs is what assigns the viewPager
 * field.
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

import app.remote.HaierRemoteFragment53;
import app.remote.HaierRemoteFragment48;
import app.remote.RemoteFragment3;

import app.ir.support.AppPrefs;

public class SUPRA_MODELSST extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    SUPRA_MODELSST.TabFragmentAdapter pagerAdapter;

    private ShimmerFrameLayout adLoader;


    /**
     * Pager adapter backed by two parallel lists, where the fragment and the title at the same
     * index form one page. addFragment is the only way in and adds to both lists, so they always
     * stay the same length.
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
         * Looks up the title by page index. With the order used in setupAdapter, index 1 gives
         * "SUPRA-1". An index past the end throws from the list.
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

            // Smooth-scrolls the pager to the tapped tab's index. Any exception is swallowed, so a
            // failed move leaves the current page showing.
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    getViewPager(SUPRA_MODELSST.this).setCurrentItem(tab.getPosition(), true);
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

            // Selects the tab at the new page index. getTabAt returns null when there are fewer
            // tabs than pages, and the resulting exception is ignored. This does not loop back,
            // because selecting a tab that is already selected fires onTabReselected, not
            // onTabSelected.
            public void onPageSelected(int i) {
                try {
                    TabLayout tabLayout = getTabLayout(SUPRA_MODELSST.this);
                    tabLayout.getTabAt(i).select();
                } catch (Exception unused) {
                }
            }
        });
    }

    /**
     * Insertion order here is the page order: the generic layout at index 0, then "SUPRA-1" and
     * "SUPRA-2".
     */
    private void setupAdapter(ViewPager viewPager) {
        this.pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        this.pagerAdapter.addFragment(new HaierRemoteFragment53(), "SUPRA-GENERIC");
        this.pagerAdapter.addFragment(new HaierRemoteFragment48(), "SUPRA-1");
        this.pagerAdapter.addFragment(new RemoteFragment3(), "SUPRA-2");
        viewPager.setAdapter(this.pagerAdapter);
    }


    public void back_pressed_supra(View view) {
        onBackPressed();
    }

    /**
     * Back finishes this activity directly.
     */
    public void onBackPressed() {
        finish();
    }

    /**
     * Static accessors let the anonymous listeners reach the private views through an explicit
     * instance.
     */
    static TabLayout getTabLayout(SUPRA_MODELSST SUPRA_MODELSST) {
        return SUPRA_MODELSST.tabLayout;
    }

    static ViewPager getViewPager(SUPRA_MODELSST SUPRA_MODELSST) {
        return SUPRA_MODELSST.viewPager;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_supra);
        adLoader = findViewById(R.id.ad_loader);
        // The shimmer starts in both branches below, including when the ad container is hidden.
        adLoader.startShimmer();
        // The purchase status read from AppPrefs picks between calling loadAds and hiding the
        // whole ads_layout container.
        if (!AppPrefs.getInstance(this).isAppPurchased()) {
            loadAds();
        } else {
            findViewById(R.id.ads_layout).setVisibility(View.GONE);

        }
        // Tabs come first because setupTabs assigns viewPager, which is then passed to
        // setupAdapter. Swapping the two calls would pass null.
        setupTabs();
        setupAdapter(viewPager);
    }

    public void loadAds() {
    }
}

/*
 * Lets the user flip through seven remote-control layouts for one TV brand, with a tab strip and a
 * pager that follow each other. On creation the layout is set, the shimmer starts, and the
 * purchase flag picks between loadAds and hiding the ads area. setupTabs then finds the strip and
 * pager and attaches a listener to each that drives the other. setupAdapter fills the nested
 * adapter in page order and only then attaches it to the pager. Back actions finish the activity.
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

import app.remote.HaierRemoteFragment12;
import app.remote.HaierRemoteFragment3;
import app.remote.HaierRemoteFragment57;
import app.remote.HaierRemoteFragment9;
import app.remote.IrRemoteFragment3;
import app.remote.IrRemoteFragment41;
import app.remote.RemoteControlFragment3;
import app.ir.support.AppPrefs;

public class POLAROID_ModelsST extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private ShimmerFrameLayout shimmerLayout;
    TabPagerAdapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polaroid_models);

        shimmerLayout = findViewById(R.id.ad_loader);
        shimmerLayout.startShimmer();

        // Only an unpurchased app reaches loadAds; a purchased one drops ads_layout from the
        // layout with GONE.
        if (!AppPrefs.getInstance(this).isAppPurchased()) {
            loadAds();
        } else {
            findViewById(R.id.ads_layout).setVisibility(View.GONE);
        }

        setupTabs();

        // This uses the viewPager field assigned in setupTabs, so the two calls cannot be swapped.
        setupAdapter(viewPager);
    }

    private void setupTabs() {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.view_pager);



        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // Tapping a tab at position p scrolls to page p; the resulting onPageSelected
                    // re-selects that tab, and since it is already selected TabLayout only fires
                    // the empty onTabReselected.
                    viewPager.setCurrentItem(tab.getPosition(), true);
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                try {
                    // A null from getTabAt, when the page index has no matching tab, raises an
                    // exception that this catch absorbs, leaving the strip unchanged.
                    tabLayout.getTabAt(i).select();
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setupAdapter(ViewPager viewPager) {
        pagerAdapter = new POLAROID_ModelsST.TabPagerAdapter(getSupportFragmentManager());

        // Seven pages in call order: position 0 is "POLAROID-GENERIC", then "POLAROID-1" to
        // "POLAROID-6" at positions 1 to 6, so getCount is 7 and the last valid index is 6.
        pagerAdapter.addFragment(new HaierRemoteFragment12(), "POLAROID-GENERIC");
        pagerAdapter.addFragment(new HaierRemoteFragment57(), "POLAROID-1");
        pagerAdapter.addFragment(new IrRemoteFragment41(), "POLAROID-2");
        pagerAdapter.addFragment(new HaierRemoteFragment3(), "POLAROID-3");
        pagerAdapter.addFragment(new IrRemoteFragment3(), "POLAROID-4");
        pagerAdapter.addFragment(new RemoteControlFragment3(), "POLAROID-5");
        pagerAdapter.addFragment(new HaierRemoteFragment9(), "POLAROID-6");

        // Attaching the adapter after every addFragment call means the pager sees the full count
        // of 7 from its first layout.
        viewPager.setAdapter(pagerAdapter);
    }

    public void loadAds() {

    }

    /**
     * Matches the public void (View) form that android:onClick needs; the View itself is not read.
     */
    public void back_pressed_polaroid(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public static class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Index i in fragments and in titles refers to the same page; both lists grow only through
         * addFragment, which appends to each.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);

        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return titles.get(i);


        }


    }

}

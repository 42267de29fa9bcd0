/*
 * Shows four remote-control fragments as swipeable pages under a tab bar, with the ad area always
 * hidden. onCreate inflates the layout and hides the ads container. It then calls setupTabs, which
 * finds the tab bar and pager and links them both ways, and setupPager, which fills the adapter
 * and attaches it. setupTabs must run first because it assigns the viewPager field that setupPager
 * receives. Back, from the system key or the layout's button handler, finishes the screen.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.remote.RemoteControlFragment11;
import app.remote.IrRemoteFragment20;
import app.remote.HaierRemoteFragment37;
import app.remote.IrRemoteFragment24;

public class ZENITH_MODELSST extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Pages in insertion order; tab i maps to page i.
     */
    ZenithPagerAdapter pagerAdapter;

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

                    // Animated scroll to the page at the tapped tab's index.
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
                // getTabAt returns null when no tab exists at i; the catch swallows the resulting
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
     * Adds four fragments, filling pages 0 to 3; the strings are the titles getPageTitle returns.
     */
    private void setupPager(ViewPager viewPager) {
        pagerAdapter = new ZenithPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new RemoteControlFragment11(), "ZENITH_1_FRAG");
        pagerAdapter.addFragment(new IrRemoteFragment20(), "ZENITH_2_FRAG");
        pagerAdapter.addFragment(new HaierRemoteFragment37(), "ZENITH_3_FRAG");
        pagerAdapter.addFragment(new IrRemoteFragment24(), "ZENITH_4_FRAG");

        // Attached only after all fragments are added, so getCount already reports 4 when the
        // pager first asks.
        viewPager.setAdapter(pagerAdapter);
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Public and taking a View so the layout can bind it as a click handler.
     */
    public void back_pressed_zenith(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zenith);


        // Ads are hidden unconditionally here, with no purchase check.
        findViewById(R.id.ads_layout).setVisibility(View.GONE);


        // setupTabs comes first because it assigns the viewPager field passed on the next line.
        setupTabs();
        setupPager(viewPager);
    }

    /**
     * Adapter over two parallel lists kept the same length by addFragment; FragmentPagerAdapter
     * calls getItem only for a page whose fragment is not yet attached, and keeps created pages in
     * the fragment manager.
     */
    public static class ZenithPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public ZenithPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Title of the page.
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        // Number of pages.
        @Override
        public int getCount() {
            return fragments.size();
        }

        // Fragment shown on the page.
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}

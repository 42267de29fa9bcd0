/*
 * Hosts a two-page remote-control pager for one TV brand, with tabs that track the visible page.
 * onCreate inflates the layout and starts the shimmer. It then applies the purchase check, calling
 * loadAds or hiding the ads area. Next it runs setupTabs, which finds the strip and pager and adds
 * the two-way sync listeners. Finally setupAdapter fills and attaches the nested adapter, relying
 * on the pager that setupTabs found. The back key and back_pressed_prima both finish the screen.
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

import app.remote.HaierRemoteFragment16;
import app.remote.TvRemoteFragment5;
import app.ir.support.AppPrefs;

public class PRIMA_MODELSST extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private ShimmerFrameLayout shimmerLayout;
    PRIMA_MODELSST.TabPagerAdapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prima);

        shimmerLayout = findViewById(R.id.ad_loader);
        shimmerLayout.startShimmer();

        // AppPrefs is read on each creation, so a purchase flag changed elsewhere takes effect the
        // next time this activity is created.
        if (!AppPrefs.getInstance(this).isAppPurchased()) {
            loadAds();
        } else {
            findViewById(R.id.ads_layout).setVisibility(View.GONE);
        }

        setupTabs();

        // Ordering rule: viewPager is assigned in setupTabs, and passing it here before then would
        // give setAdapter a null receiver.
        setupAdapter(viewPager);
    }

    private void setupTabs() {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.view_pager);



        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // If the tab index has no page in the adapter, ViewPager clamps the index into
                    // range; the try block only guards against exceptions thrown inside the call.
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
                    // With two pages, i is 0 or 1 and selects the tab at that index, which keeps
                    // the strip in step after a swipe.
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
        pagerAdapter = new PRIMA_MODELSST.TabPagerAdapter(getSupportFragmentManager());

        // Page 0 is the HaierRemoteFragment16 instance titled "PRIMA-GENERIC", and page 1 the
        // TvRemoteFragment5 instance titled "PRIMA-1".
        pagerAdapter.addFragment(new HaierRemoteFragment16(), "PRIMA-GENERIC");
        pagerAdapter.addFragment(new TvRemoteFragment5(), "PRIMA-1");

        viewPager.setAdapter(pagerAdapter);
    }

    public void loadAds() {

    }

    /**
     * This public method takes a View so its signature fits what android:onClick calls.
     */
    public void back_pressed_prima(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public static class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * The two lists run in parallel by index and stay the same length, because addFragment
         * appends to both at once.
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

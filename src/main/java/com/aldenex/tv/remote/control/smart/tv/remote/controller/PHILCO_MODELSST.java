/*
 * Shows two remote-control pages for one TV brand in a ViewPager paired with a TabLayout. Unlike
 * screens with a purchase check, onCreate hides the ads area unconditionally and starts no
 * shimmer. It then finds the tab strip and pager and links their selection both ways. setupAdapter
 * then fills the nested adapter, in that order because it reads the pager found first.
 * back_pressed_philco and the back key both call finish.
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

import app.remote.HaierRemoteFragment54;
import app.remote.RemoteControlFragment14;

public class PHILCO_MODELSST extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    PHILCO_MODELSST.TabPagerAdapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_philco);


        // ads_layout is hidden on every launch here, with no AppPrefs lookup, so this screen never
        // shows the ads area.
        findViewById(R.id.ads_layout).setVisibility(View.GONE);

        setupTabs();

        // setupTabs must come first: it is where viewPager is looked up, and this call passes that
        // field on.
        setupAdapter(viewPager);
    }

    private void setupTabs() {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.view_pager);



        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // Tab positions start at 0, the same as pager items, so the tab index is used
                    // as the page index without conversion.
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
                    // Because reselecting the current tab only reaches the empty onTabReselected,
                    // this call does not bounce back into setCurrentItem.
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
        pagerAdapter = new PHILCO_MODELSST.TabPagerAdapter(getSupportFragmentManager());
        // Position 0 is titled "PHILCO-GENERIC" and position 1 "PHILCO-1"; the pager receives the
        // adapter only after both are added.
        pagerAdapter.addFragment(new HaierRemoteFragment54(), "PHILCO-GENERIC");
        pagerAdapter.addFragment(new RemoteControlFragment14(), "PHILCO-1");
        viewPager.setAdapter(pagerAdapter);
    }



    /**
     * The public void signature with a View parameter is the form android:onClick invokes.
     */
    public void back_pressed_philco(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;
        private final List<String> titles;

        /**
         * Both lists are created here before any addFragment call, so they start empty and
         * aligned.
         */
        public TabPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
            fragments = new ArrayList<>();
            titles = new ArrayList<>();

        }

        /**
         * Appending to both lists in one call keeps getItem(i) and getPageTitle(i) referring to
         * the same page.
         */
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

/*
 * Shows two remote layouts for one brand as swipeable pages linked to a tab row. It uses the same
 * two-way tab and pager syncing and the same parallel-list adapter as DURA_BRAND_ModelsST.
 * onCreate hides the ad area unconditionally, initViews then finds the views and wires the
 * listeners, and setupViewPager fills DaewooPagerAdapter, whose insertion order fixes the page
 * positions.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.remote.IrRemoteFragment39;
import app.remote.IrRemoteFragment43;

public class Daewoo_ModelsST extends AppCompatActivity
        implements View.OnClickListener {
    DaewooPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    ImageView backButton;

    /**
     * The listeners added here keep the selected tab and the current page in step in both
     * directions.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_btn);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // Exceptions from moving the pager are dropped.
                    viewPager.setCurrentItem(tab.getPosition(), true);
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                          int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // A missing tab makes getTabAt return null; the exception is caught, so the
                    // page change stands without a tab selection.
                    tabLayout.getTabAt(position).select();
                } catch (Exception e) {

                }
            }
        });

        backButton.setOnClickListener(this);
    }

    /**
     * Position 0 shows IrRemoteFragment43 under DAEWOO-GENERIC, and position 1 shows
     * IrRemoteFragment39 under DAEWOO-1.
     */
    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new DaewooPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new IrRemoteFragment43(), "DAEWOO-GENERIC");
        pagerAdapter.addFragment(new IrRemoteFragment39(), "DAEWOO-1");

        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Finishes directly; both the system back action and the back button end here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daewoo__models);
        // No purchase check here, so the ad area is always hidden.
        findViewById(R.id.ads_layout).setVisibility(View.GONE);
        // initViews assigns the viewPager field before setupViewPager receives it.
        initViews();
        setupViewPager(viewPager);
    }
    /**
     * The fragment and title lists grow together through addFragment, so index i in each refers to
     * the same page; a position outside them throws IndexOutOfBoundsException.
     */
    public static class DaewooPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> pageTitles = new ArrayList<>();

        public DaewooPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            pageTitles.add(title);
        }
    }
}

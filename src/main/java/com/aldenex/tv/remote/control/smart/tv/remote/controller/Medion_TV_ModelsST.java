/*
 * Offers four Medion TV remote layouts as pages in a ViewPager that is tied to a TabLayout.
 * onCreate inflates the screen and starts the shimmer. It hides the ads layout for a purchased
 * app, wires the views in initViews and only then builds the pager contents in setupViewPager. Tab
 * and pager listeners mirror each other's selection, and the adapter serves fragments and titles
 * by the index they were added at.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.remote.HaierRemoteFragment43;
import app.remote.HaierRemoteFragment50;
import app.remote.IrRemoteFragment25;
import app.remote.IrRemoteFragment27;

import app.ir.support.AppPrefs;

public class Medion_TV_ModelsST extends AppCompatActivity implements View.OnClickListener {
    ImageView backButton;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    FragmentAdapter adapter;
    private ShimmerFrameLayout adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medion__tv__models);
        adLoader = findViewById(R.id.ad_loader);
        // The shimmer runs regardless of the purchase state checked next.
        adLoader.startShimmer();
        if (!AppPrefs.getInstance(this).isAppPurchased())
            loadAds();
        else findViewById(R.id.ads_layout).setVisibility(View.GONE);
        // This order matters because initViews assigns viewPager; calling setupViewPager first
        // would pass null and throw at setAdapter.
        initViews();
        setupViewPager(viewPager);
    }

    public void loadAds() {

    }

    private void initViews() {
        backButton = findViewById(R.id.back_btn);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // moves the pager to the chosen tab
                try {
                    // The animated page change fires onPageSelected, which selects the tab that is
                    // already current; TabLayout treats that as a reselect, which is empty, so no
                    // further page change follows.
                    getViewPager(Medion_TV_ModelsST.this).setCurrentItem(tab.getPosition(), true);
                } catch (Exception e) {
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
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
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // keeps the tab row in step with the shown page
                try {
                    // When position has no tab, getTabAt returns null and the catch absorbs the
                    // failure, leaving the tab row unchanged.
                    getTabLayout(Medion_TV_ModelsST.this).getTabAt(position).select();
                } catch (Exception e) {
                }
            }
        });
        backButton.setOnClickListener(this);
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new FragmentAdapter(getSupportFragmentManager());
        // Calls are kept in page order: MEDION-GENERIC is position 0 and MEDION-3 is position 3,
        // for four pages in all.
        adapter.addFragment(new HaierRemoteFragment50(), "MEDION-GENERIC");
        adapter.addFragment(new IrRemoteFragment25(), "MEDION-1");
        adapter.addFragment(new HaierRemoteFragment43(), "MEDION-2");
        adapter.addFragment(new IrRemoteFragment27(), "MEDION-3");

        viewPager.setAdapter(adapter);
    }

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


    /**
     * Pairs each page's fragment with its tab title through two lists that grow in lockstep in
     * addFragment. FragmentPagerAdapter keeps created fragments in the FragmentManager and asks
     * getItem again only for positions it has not filled yet.
     */
    public static class FragmentAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        // page count
        @Override
        public int getCount() {
            return fragments.size();
        }

        // fragment of the page at position
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        // tab title of the page at position
        @Override
        public CharSequence getPageTitle(int position) {
            // Relies on titles having the same size as fragments, which holds because only
            // addFragment appends to either list.
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    /**
     * The static accessors let the listener classes read the private views of the given activity.
     */
    static ViewPager getViewPager(Medion_TV_ModelsST activity) {
        return activity.viewPager;
    }

    static TabLayout getTabLayout(Medion_TV_ModelsST activity) {
        return activity.tabLayout;
    }
}

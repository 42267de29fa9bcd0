/*
 * Shows six NEC remote layouts as pages of a ViewPager beneath a TabLayout. onCreate inflates the
 * layout, starts the shimmer, and hides the ads layout for a purchased app. It then calls
 * initViews to find the views and cross-link the tab and page listeners, and after that
 * setupViewPager to fill the adapter. The order in which fragments are added sets both the page
 * position and the title each page shows.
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

import app.remote.HaierRemoteFragment2;
import app.remote.TvRemoteFragment2;
import app.remote.IrTvRemoteFragment;
import app.remote.TvRemoteFragment20;
import app.remote.IrRemoteFragment38;
import app.remote.IrRemoteFragment40;

import app.ir.support.AppPrefs;

public class NEC_ModelsST extends AppCompatActivity implements View.OnClickListener {
    ImageView backButton;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    FragmentAdapter adapter;
    private ShimmerFrameLayout adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nec__models);
        adLoader = findViewById(R.id.ad_loader);
        // The shimmer is started for every launch, before the purchase flag is read.
        adLoader.startShimmer();
        if (!AppPrefs.getInstance(this).isAppPurchased())
            loadAds();
        else findViewById(R.id.ads_layout).setVisibility(View.GONE);
        // initViews has to come first: setupViewPager receives the viewPager field, which is null
        // until initViews assigns it.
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
                    // Once the pager moves, onPageSelected selects this same tab again; TabLayout
                    // reports that as a reselect, which does nothing, so the sync stops after one
                    // round.
                    getViewPager(NEC_ModelsST.this).setCurrentItem(tab.getPosition(), true);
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
                    // getTabAt yields null when no tab exists at this position; the catch block
                    // absorbs the exception so the page change stands.
                    getTabLayout(NEC_ModelsST.this).getTabAt(position).select();
                } catch (Exception e) {
                }
            }
        });
        backButton.setOnClickListener(this);
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new FragmentAdapter(getSupportFragmentManager());
        // Positions run in call order, from NEC -1 at position 0 to NEC -6 at position 5, for six
        // pages in all.
        adapter.addFragment(new TvRemoteFragment20(), "NEC -1");
        adapter.addFragment(new IrRemoteFragment38(), "NEC -2");
        adapter.addFragment(new IrRemoteFragment40(), "NEC -3");
        adapter.addFragment(new HaierRemoteFragment2(), "NEC -4");
        adapter.addFragment(new TvRemoteFragment2(), "NEC -5");
        adapter.addFragment(new IrTvRemoteFragment(), "NEC -6");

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
     * Holds parallel fragment and title lists that only addFragment extends, always by one entry
     * each, so index i in both describes the same page. FragmentPagerAdapter keeps the fragments
     * it creates in the FragmentManager and calls getItem only for a position with no fragment
     * there yet.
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
            // A position beyond the list makes get throw IndexOutOfBoundsException, the same as
            // getItem.
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    /**
     * The anonymous listeners call these with the enclosing activity to reach its private fields.
     */
    static ViewPager getViewPager(NEC_ModelsST activity) {
        return activity.viewPager;
    }

    static TabLayout getTabLayout(NEC_ModelsST activity) {
        return activity.tabLayout;
    }
}

/*
 * Shows several remote-control layouts for one TV brand as swipeable pages under a tab row.
 * onCreate inflates the layout, starts the shimmer, hides the ads area once AppPrefs reports a
 * purchase, then runs initViews and setupViewPager in that order. initViews links the tab row and
 * the pager so that choosing either one moves the other. setupViewPager fills a FragmentAdapter
 * whose insertion order fixes each page's position and title.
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

import app.remote.HaierRemoteFragment22;
import app.remote.HaierRemoteFragment25;
import app.remote.HaierRemoteFragment29;
import app.remote.IrRemoteFragment10;

import app.ir.support.AppPrefs;

public class Logik_ModelsST extends AppCompatActivity implements View.OnClickListener {
    ImageView backButton;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    FragmentAdapter adapter;
    private ShimmerFrameLayout adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logik_models);
        adLoader = findViewById(R.id.ad_loader);
        // The shimmer starts before the purchase check, so it runs whether or not the ads area
        // ends up hidden.
        adLoader.startShimmer();
        if (!AppPrefs.getInstance(this).isAppPurchased())
            loadAds();
        else findViewById(R.id.ads_layout).setVisibility(View.GONE);
        // initViews must run first because it assigns viewPager; swapping these calls would hand
        // null to setupViewPager and fail at setAdapter.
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
                    // Moving the pager fires onPageSelected, whose select() lands on the tab that
                    // is already selected; TabLayout reports that as a reselect, which does
                    // nothing, so the two listeners stop there instead of looping.
                    getViewPager(Logik_ModelsST.this).setCurrentItem(tab.getPosition(), true);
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
                    // getTabAt returns null for a position with no tab, and the catch then leaves
                    // the tab row as it was.
                    getTabLayout(Logik_ModelsST.this).getTabAt(position).select();
                } catch (Exception e) {
                }
            }
        });
        backButton.setOnClickListener(this);
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new FragmentAdapter(getSupportFragmentManager());
        // Insertion order sets the page index: position 0 is LOGIK-GENERIC and position 3 is
        // LOGIK-3.
        adapter.addFragment(new HaierRemoteFragment29(), "LOGIK-GENERIC");
        adapter.addFragment(new IrRemoteFragment10(), "LOGIK-1");
        adapter.addFragment(new HaierRemoteFragment22(), "LOGIK-2");
        adapter.addFragment(new HaierRemoteFragment25(), "LOGIK-3");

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
     * Keeps pages in two parallel lists that addFragment always grows together, so index i in both
     * describes the same page. FragmentPagerAdapter stores created fragments in the
     * FragmentManager and calls getItem only for a position it has no fragment for yet.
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
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    /**
     * The anonymous listeners reach the private views through these getters, passing the enclosing
     * activity.
     */
    static ViewPager getViewPager(Logik_ModelsST activity) {
        return activity.viewPager;
    }

    static TabLayout getTabLayout(Logik_ModelsST activity) {
        return activity.tabLayout;
    }
}

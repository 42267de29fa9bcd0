/*
 * Presents three Next satellite receiver remotes as pages in a ViewPager linked to a TabLayout.
 * onCreate sets the content view, starts the shimmer, hides the ads layout when AppPrefs shows a
 * purchase, then calls initViews and setupViewPager in that order. Two listeners keep the selected
 * tab and the shown page matched in both directions, and the adapter returns pages by the index
 * they were added at.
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

import app.remote.HaierRemoteFragment8;
import app.remote.IrRemoteFragment6;
import app.remote.IrRemoteFragment8;

import app.ir.support.AppPrefs;

public class Next_STB_ModelsST extends AppCompatActivity implements View.OnClickListener {
    ImageView backButton;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    FragmentAdapter adapter;
    private ShimmerFrameLayout adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_stb);
        adLoader = findViewById(R.id.ad_loader);
        // The shimmer starts before, and independently of, the purchase check below.
        adLoader.startShimmer();
        if (!AppPrefs.getInstance(this).isAppPurchased())
            loadAds();
        else findViewById(R.id.ads_layout).setVisibility(View.GONE);
        // Swapping these two calls would pass a null viewPager into setupViewPager, since only
        // initViews assigns it.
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
                    // The smooth page change fires onPageSelected, which selects the tab that is
                    // already current; that leads only to the empty onTabReselected, so nothing
                    // loops.
                    getViewPager(Next_STB_ModelsST.this).setCurrentItem(tab.getPosition(), true);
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
                    // If getTabAt finds no tab at this index, it returns null; the catch swallows
                    // the failure and the tab row stays as it was.
                    getTabLayout(Next_STB_ModelsST.this).getTabAt(position).select();
                } catch (Exception e) {
                }
            }
        });
        backButton.setOnClickListener(this);
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new FragmentAdapter(getSupportFragmentManager());
        // Insertion order is page order: the 2000 Series receiver is position 0 and the YE 15000HD
        // is position 2.
        adapter.addFragment(new HaierRemoteFragment8(), "Next_2000_Series_XCI_Satellite_Receivers");
        adapter.addFragment(new IrRemoteFragment6(), "Next_Minix_HD_YE_Series_Satellite_Receivers");
        adapter.addFragment(new IrRemoteFragment8(), "Next_YE_15000HD_Satellite_Receiver");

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
     * Pages live in two parallel lists that addFragment appends to together, so their sizes stay
     * equal and index i in both names one page. FragmentPagerAdapter keeps created fragments in
     * the FragmentManager and requests getItem only for positions not already filled.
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
            // Positions outside 0 to getCount()-1 throw IndexOutOfBoundsException.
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
     * These static getters are how the anonymous listeners read the given activity's private
     * views.
     */
    static ViewPager getViewPager(Next_STB_ModelsST activity) {
        return activity.viewPager;
    }

    static TabLayout getTabLayout(Next_STB_ModelsST activity) {
        return activity.tabLayout;
    }
}

/*
 * Lists five Mascom receiver remotes as pages in a ViewPager, with a TabLayout above it. onCreate
 * sets the layout, starts the shimmer, hides the ads layout when the app is marked as purchased,
 * and then calls initViews before setupViewPager. The two listeners that initViews adds keep the
 * tab row and the page in step in both directions. The adapter receives its fragments and titles
 * in a fixed order, and that order is the order of the pages.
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

import app.remote.HaierRemoteFragment39;
import app.remote.IrRemoteFragment16;
import app.remote.IrRemoteFragment17;
import app.remote.TvRemoteFragment14;
import app.remote.TvRemoteFragment15;

import app.ir.support.AppPrefs;

public class Mascom_ModelsST extends AppCompatActivity implements View.OnClickListener {
    ImageView backButton;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    FragmentAdapter adapter;
    private ShimmerFrameLayout adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mascom_models);
        adLoader = findViewById(R.id.ad_loader);
        // The shimmer is started unconditionally, ahead of the purchase check.
        adLoader.startShimmer();
        if (!AppPrefs.getInstance(this).isAppPurchased())
            loadAds();
        else findViewById(R.id.ads_layout).setVisibility(View.GONE);
        // setupViewPager receives the viewPager field, which only initViews sets, so this order is
        // required.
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
                    // setCurrentItem fires onPageSelected only when the item changes. The select()
                    // call made there hits the tab that is already current, which only triggers
                    // the empty onTabReselected, so the listeners do not call each other again.
                    getViewPager(Mascom_ModelsST.this).setCurrentItem(tab.getPosition(), true);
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
                    // If no tab exists at this position, getTabAt gives null and the exception is
                    // caught, so the page still changes.
                    getTabLayout(Mascom_ModelsST.this).getTabAt(position).select();
                } catch (Exception e) {
                }
            }
        });
        backButton.setOnClickListener(this);
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new FragmentAdapter(getSupportFragmentManager());
        // Page order follows these calls: position 0 is IrRemoteFragment17, titled
        // MASCOM_MC_200_RECEIVER, and position 4 is IrRemoteFragment16.
        adapter.addFragment(new IrRemoteFragment17(), "MASCOM_MC_200_RECEIVER");
        adapter.addFragment(new TvRemoteFragment14(), "MASCOM_MC_500_T_RECEIVER");
        adapter.addFragment(new TvRemoteFragment15(), "MASCOM_MC_SERIES_SATELLITE_1");
        adapter.addFragment(new HaierRemoteFragment39(), "MASCOM_MC_SERIES_SATELLITE_2");
        adapter.addFragment(new IrRemoteFragment16(), "MASCOM_MC2600HD_IRCI_PVR_SATELLITE_RECEIVER");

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
     * fragments and titles are parallel lists, appended together only by addFragment, so their
     * sizes match and getCount reflects both. An index outside 0 to getCount()-1 makes get throw
     * IndexOutOfBoundsException.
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
            // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for
            // the position yet; afterwards the stored fragment is reused.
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
     * Gives the anonymous listeners access to the private pager through the activity instance
     * passed in.
     */
    static ViewPager getViewPager(Mascom_ModelsST activity) {
        return activity.viewPager;
    }

    static TabLayout getTabLayout(Mascom_ModelsST activity) {
        return activity.tabLayout;
    }
}

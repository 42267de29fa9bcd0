/*
 * Lets the user switch between several remote-control fragments for one brand, either through tabs
 * or by swiping a ViewPager. onCreate handles the ad area first, hiding it when AppPrefs reports a
 * purchase. It then calls initViews to find the views and attach listeners that keep tab and page
 * selection in step. Finally, setupViewPager registers the fragments, and their order of addition
 * sets their page positions.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import app.ir.support.AppPrefs;

import app.remote.HaierRemoteFragment6;
import app.remote.IrRemoteFragment9;
import app.remote.RemoteControlFragment2;

/**
 * Shows the Haier remote fragments in tabs, one page per fragment added in setupViewPager.
 */
public class Haier_ModelsST extends AppCompatActivity
        implements View.OnClickListener {
    /**
     * Uses the adapter type declared in DURA_BRAND_ModelsST, and is set only inside
     * setupViewPager.
     */
    DURA_BRAND_ModelsST.DuraBrandPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    ImageView backButton;
    private ShimmerFrameLayout adLoader;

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
                    // Switches to the page whose index equals the tab position, with animation;
                    // any exception is caught and ignored, which leaves the page unchanged.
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
                    // Updates the tab strip after a swipe. Selecting an already selected tab fires
                    // only onTabReselected, which is empty, so nothing echoes back, and a null tab
                    // for an out-of-range position is swallowed.
                    tabLayout.getTabAt(position).select();
                } catch (Exception e) {

                }
            }
        });

        backButton.setOnClickListener(this);
    }

    /**
     * The page order is HaierRemoteFragment6 at index 0, IrRemoteFragment9 at index 1 and
     * RemoteControlFragment2 at index 2, so the third tab shows RemoteControlFragment2.
     */
    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new DURA_BRAND_ModelsST.DuraBrandPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new HaierRemoteFragment6(), "HAIER-GENERIC");
        pagerAdapter.addFragment(new IrRemoteFragment9(), "HAIER-1");
        pagerAdapter.addFragment(new RemoteControlFragment2(), "HAIER-2");

        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // back_btn is the only view that registers this listener, so a click here ends the screen
        // through onBackPressed.
        if (v.getId() == R.id.back_btn) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haier_models);
        adLoader = (ShimmerFrameLayout) findViewById(R.id.ad_loader);
        adLoader.startShimmer();
        // A purchased app skips loadAds and sets ads_layout to GONE, so the ad area takes no
        // space.
        if (!AppPrefs.getInstance(this).isAppPurchased()) {
            loadAds();
        } else {
            findViewById(R.id.ads_layout).setVisibility(View.GONE);
        }
        // initViews fills viewPager, which the next line passes on, so reversing these two calls
        // would hand setupViewPager a null pager.
        initViews();
        setupViewPager(viewPager);
    }
    public void loadAds()
    {
    }
}

/*
 * Shows one brand's remote-control fragments as swipeable pages and keeps a TabLayout and a
 * ViewPager in step with each other. onCreate first sets up the ad area and then calls setupTabs,
 * which finds both views and adds a listener in each direction. It then calls setupViewPager,
 * which fills the adapter and attaches it. The listeners and both setup methods share the
 * viewPager and tabLayout fields, so setupTabs has to run first. The adapter stores fragments and
 * titles in two parallel lists indexed by page position.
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

import app.remote.HaierRemoteFragment51;
import app.remote.HaierRemoteFragment47;

import app.ir.support.AppPrefs;

public class Palsonic_ModelsST extends AppCompatActivity {

    /**
     * Built in setupViewPager with two pages: position 0 has the title ending in GENERIC and
     * position 1 holds the other model.
     */
    PalsonicPagerAdapter adapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Shimmer placeholder inside the ad area; it is started in onCreate whatever the purchase
     * state is.
     */
    private ShimmerFrameLayout adLoader;

    /// getter
    static TabLayout getTabLayout(Palsonic_ModelsST activity) {
        // These static accessors let the anonymous listeners in setupTabs read the fields of the
        // outer instance.
        return activity.tabLayout;
    }

    static ViewPager getViewPager(Palsonic_ModelsST activity) {
        return activity.viewPager;
    }


    public static class PalsonicPagerAdapter extends FragmentPagerAdapter {

        /**
         * Parallel lists: index i in both lists describes page i, so addFragment must grow them
         * together.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public PalsonicPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its fragment manager has no fragment for
            // the position yet; a position outside 0 to size minus 1 throws.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * The call order fixes the page order, so the first fragment added becomes position 0.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }


    private void setupTabs() {

        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.view_pager);


        // A tab tap scrolls the pager smoothly; tapping the tab that is already selected goes to
        // onTabReselected, which does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab p0) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    getViewPager(Palsonic_ModelsST.this).setCurrentItem(tab.getPosition(), true);
                } catch (Exception e){

                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    // getTabAt returns null for a position that has no tab; the catch then
                    // swallows the exception and the tab row stays unchanged.
                    getTabLayout(Palsonic_ModelsST.this).getTabAt(position).select();
                } catch (Exception e){

                }
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });

    }

    private void setupViewPager(ViewPager viewPager) {

        adapter = new PalsonicPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HaierRemoteFragment51(), "PALSONIC-GENERIC");
        adapter.addFragment(new HaierRemoteFragment47(), "PALSONIC-1");

        viewPager.setAdapter(adapter);

    }


    public void back_pressed_palsonic(View v) {
        onBackPressed();
    }

    public void loadAds(){

    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of calling the superclass method.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_palsonic__models);

        adLoader = findViewById(R.id.ad_loader);
        adLoader.startShimmer();
        // If isAppPurchased reports false, loadAds runs and the ad area stays visible; otherwise
        // ads_layout is hidden as a whole.
        if(!AppPrefs.getInstance(this).isAppPurchased()){
            loadAds();

        } else {
            findViewById(R.id.ads_layout).setVisibility(View.GONE);
        }


        // setupTabs assigns viewPager, so this order is required; swapped, setupViewPager would
        // receive null and setAdapter would throw.
        setupTabs();
        setupViewPager(viewPager);
    }
}

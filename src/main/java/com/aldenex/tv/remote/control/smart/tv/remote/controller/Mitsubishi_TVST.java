/*
 * Presents three Mitsubishi remote layouts as pages of a ViewPager under a TabLayout. onCreate
 * loads the layout, starts the shimmer, and collapses the ads layout when AppPrefs says the app
 * was purchased. It then runs initViews, which binds the tab row and the pager to each other and
 * sets up the back button, and finally setupViewPager, which adds the pages in their display
 * order.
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

import app.remote.HaierRemoteFragment52;
import app.remote.RemoteFragment2;
import app.remote.IrRemoteFragment34;

import app.ir.support.AppPrefs;

public class Mitsubishi_TVST extends AppCompatActivity implements View.OnClickListener{
    ImageView backButton;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    FragmentAdapter adapter;
    private ShimmerFrameLayout adLoader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mitsubishi__tv);
        adLoader = findViewById(R.id.ad_loader);
        // The shimmer starts before the purchase check, whichever branch is taken.
        adLoader.startShimmer();
        if (!AppPrefs.getInstance(this).isAppPurchased())
            loadAds();
        else findViewById(R.id.ads_layout).setVisibility(View.GONE);
        // The call order is required: initViews sets the viewPager field that setupViewPager is
        // given, so reversing the two would pass null.
        initViews();
        setupViewPager(viewPager);
    }

    public void loadAds() {

    }

    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        backButton = findViewById(R.id.back_btn);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // moves the pager to the chosen tab
                try {
                    // After the pager moves, onPageSelected selects the tab that is already
                    // chosen; that only fires the empty reselect callback, so tab and pager do not
                    // bounce between each other.
                    getViewPager(Mitsubishi_TVST.this).setCurrentItem(tab.getPosition(), true);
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
                    // A missing tab at this position makes getTabAt return null; the catch
                    // swallows the exception and the page stays shown.
                    getTabLayout(Mitsubishi_TVST.this).getTabAt(position).select();
                } catch (Exception e) {
                }
            }
        });
        backButton.setOnClickListener(this);
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new FragmentAdapter(getSupportFragmentManager());
        // The first call fills position 0 (Mitsubishi_1) and the third fills position 2
        // (Mitsubishi_3), so reordering these lines reorders the tabs' pages.
        adapter.addFragment(new HaierRemoteFragment52(), "Mitsubishi_1");
        adapter.addFragment(new RemoteFragment2(), "Mitsubishi_2");
        adapter.addFragment(new IrRemoteFragment34(), "Mitsubishi_3");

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
     * Stores fragments and titles in two lists that addFragment keeps at equal length, so each
     * index names one page. FragmentPagerAdapter saves the fragments it creates in the
     * FragmentManager and calls getItem only for a position it has not yet filled.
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
            // Any position outside 0 to getCount()-1 raises IndexOutOfBoundsException from the
            // list.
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
     * The anonymous listeners use these getters to reach the activity's private views.
     */
    static ViewPager getViewPager(Mitsubishi_TVST activity) {
        return activity.viewPager;
    }

    static TabLayout getTabLayout(Mitsubishi_TVST activity) {
        return activity.tabLayout;
    }
}

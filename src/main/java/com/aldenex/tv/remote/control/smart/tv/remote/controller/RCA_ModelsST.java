/*
 * Presents five remote-control fragments for one brand as pages of a ViewPager, with a TabLayout
 * kept in sync in both directions. onCreate hides the ad area unconditionally and then calls
 * setupTabs, which finds the two views and registers a listener on each. It then calls
 * setupViewPager, which builds the adapter and attaches it. Both setup methods and the listeners
 * share the viewPager and tabLayout fields, so that call order matters. The adapter maps each page
 * position to a fragment and a title through two parallel lists.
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

import app.remote.HaierRemoteFragment19;
import app.remote.HaierRemoteFragment23;
import app.remote.HaierRemoteFragment27;
import app.remote.HaierRemoteFragment30;
import app.remote.RemoteControlFragment9;

public class RCA_ModelsST extends AppCompatActivity {

    /**
     * Holds five pages, numbered 0 through 4 in the order they are added in setupViewPager.
     */
    RcaPagerAdapter adapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Static accessors that the anonymous listeners use to reach the fields of the enclosing
     * activity.
     */
    static TabLayout getTabLayout(RCA_ModelsST activity) {
        return activity.tabLayout;
    }

    static ViewPager getViewPager(RCA_ModelsST activity) {
        return activity.viewPager;
    }


    public static class RcaPagerAdapter extends FragmentPagerAdapter {

        /**
         * Entry i of fragments and entry i of titles both describe page i, so the two lists must
         * stay the same length.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public RcaPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a position only when its fragment manager has none
            // cached there; any index outside 0 to 4 throws here.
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
         * Adds to both lists at once, so the lists stay aligned and the order of calls gives each
         * page its position.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }


    private void setupTabs() {

        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.view_pager);


        // A tab tap scrolls the pager with animation; tapping the selected tab again reaches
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
                    getViewPager(RCA_ModelsST.this).setCurrentItem(tab.getPosition(), true);
                } catch (Exception e){

                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    // getTabAt returns null when no tab is at that position, for example if the
                    // layout has fewer than five tabs; the catch absorbs the resulting exception.
                    getTabLayout(RCA_ModelsST.this).getTabAt(position).select();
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

        adapter = new RcaPagerAdapter(getSupportFragmentManager());
        // The page whose title ends in GENERIC goes first, so it is the page shown when the screen
        // opens.
        adapter.addFragment(new HaierRemoteFragment19(), "RCA-GENERIC");
        adapter.addFragment(new RemoteControlFragment9(), "RCA-TV");
        adapter.addFragment(new HaierRemoteFragment23(), "RCA-TV-1");
        adapter.addFragment(new HaierRemoteFragment27(), "RCA-TV-4");
        adapter.addFragment(new HaierRemoteFragment30(), "RCA-TV-5");

        viewPager.setAdapter(adapter);

    }


    public void back_pressed_rca(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Ends the activity directly instead of calling the superclass method.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rca_models);

        // No purchase check is done here, so the ad area is hidden on every launch.
        findViewById(R.id.ads_layout).setVisibility(View.GONE);


        // setupTabs sets the viewPager field that setupViewPager receives; reversed, the call
        // would pass null and throw.
        setupTabs();
        setupViewPager(viewPager);
    }



}

package com.aldenex.tv.remote.control.smart.tv.remote.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.s_2;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.remote.RemoteControlFragment7;
import app.remote.TvRemoteFragment6;
import app.ir.support.AppPrefs;

public class Nexus_TV_ModelsST extends AppCompatActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private ShimmerFrameLayout shimmerLayout;
    TabPagerAdapter pagerAdapter;
    ImageView backButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nexus_tv);

        shimmerLayout = findViewById(R.id.ad_loader);
        shimmerLayout.o();

        if (!AppPrefs.getInstance(this).isAppPurchased()) {
            loadAds();
        } else {
            findViewById(R.id.ads_layout).setVisibility(View.GONE);
        }

        setupTabs();

        setupAdapter(viewPager);
    }

    private void setupTabs() {
        backButton = findViewById(R.id.back_btn);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.view_pager);



        tabLayout.d(new TabLayout.d_2() {
            @Override
            public void b(TabLayout.Tab tab) {
                try {
                    viewPager.setCurrentItem(tab.g(), true);
                } catch (Exception e) {

                }
            }

            @Override
            public void c(TabLayout.Tab tab) {

            }

            @Override
            public void a(TabLayout.Tab tab) {

            }
        });


        viewPager.c(new ViewPager.j_2() {

            @Override
            public void a(int i, float v, int i1) {

            }

            @Override
            public void c(int i) {
                try {
                    tabLayout.getTabAt(i).l();
                } catch (Exception e) {

                }
            }

            @Override
            public void b(int i) {

            }
        });

        backButton.setOnClickListener(this);
    }

    private void setupAdapter(ViewPager viewPager) {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        pagerAdapter.addFragment(new RemoteControlFragment7(), "Nexus_Generic_FRAG");
        pagerAdapter.addFragment(new TvRemoteFragment6(), "Nexus-1");





        viewPager.setAdapter(pagerAdapter);
    }

    public void loadAds() {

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

    public static class TabPagerAdapter extends s_2 {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);

        }

        @Override
        public Fragment s(int i) {
            return fragments.get(i);
        }

        @Override
        public int d() {
            return fragments.size();
        }

        @Override
        public CharSequence f(int i) {
            return titles.get(i);


        }


    }


}

/*
 * Shows a pager of two remote fragments, titled "GOLD_MASTER_STB_2000-RECEIVER" and
 * "GOLD_MASTER_STB_35000-RECEIVER", whose selection mirrors a TabLayout. onCreate inflates the
 * layout and starts an ad shimmer. It hides the ads container when AppPrefs reports a purchase,
 * then runs setupViews and setupViewPager in that order, since the pager field is assigned in
 * setupViews. Tab taps scroll the pager, and page changes select the tab. Back from the button or
 * the system finishes the activity.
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

import app.remote.IrRemoteFragment22;
import app.remote.TvRemoteFragment17;

import app.ir.support.AppPrefs;

public class GOLD_MASTER_STB_ModelsST extends AppCompatActivity implements View.OnClickListener {
   /**
    * Assigned in setupViewPager; it holds the two pages and their titles.
    */
   GOLD_MASTER_STB_ModelsST.TabAdapter adapter;
   ImageView backButton;
   private ShimmerFrameLayout adLoader;
   private TabLayout tabLayout;
   private ViewPager viewPager;

   /**
    * Static accessor the anonymous listeners call to reach tabLayout; it returns null before
    * setupViews runs.
    */
   static TabLayout getTabLayout(GOLD_MASTER_STB_ModelsST tabbedActivity) {
      return tabbedActivity.tabLayout;
   }

   static ViewPager getViewPager(GOLD_MASTER_STB_ModelsST tabbedActivity) {
      return tabbedActivity.viewPager;
   }

   /**
    * Finds the back button, tabs and pager, then adds listeners so each follows the other's
    * selection.
    */
   private void setupViews() {
      this.backButton = (ImageView)this.findViewById(R.id.back_btn);
      this.tabLayout = (TabLayout)this.findViewById(R.id.tablayout);
      this.viewPager = (ViewPager)this.findViewById(R.id.view_pager);
      this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
         public void onTabUnselected(TabLayout.Tab tab) {
         }

         public void onTabSelected(TabLayout.Tab tab) {
            try {
               // Moves the pager to item tab.getPosition() with smooth scrolling, and discards any exception
               // thrown here.
               GOLD_MASTER_STB_ModelsST.getViewPager(GOLD_MASTER_STB_ModelsST.this).setCurrentItem(tab.getPosition(), true);
            } catch (Exception e) {
            }

         }

         public void onTabReselected(TabLayout.Tab tab) {
         }
      });
      // Keeps the tab highlight following swipes, the reverse of the tab listener.
      this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         public void onPageScrolled(int position, float positionOffset, int positionOffSetPixels) {
         }

         public void onPageScrollStateChanged(int position) {
         }

         public void onPageSelected(int position) {
            try {
               // When a tap caused this page change, the tab is already selected, so select() only
               // fires the empty onTabReselected and nothing repeats. A null from getTabAt, when
               // tabs are fewer than pages, raises an exception that is discarded.
               GOLD_MASTER_STB_ModelsST.getTabLayout(GOLD_MASTER_STB_ModelsST.this).getTabAt(position).select();
            } catch (Exception e) {
            }

         }
      });
      // The click arrives in this activity's onClick.
      this.backButton.setOnClickListener(this);
   }

   /**
    * Page 0 is IrRemoteFragment22 and page 1 is TvRemoteFragment17, following insertion order.
    */
   private void setupViewPager(ViewPager viewPager) {
      this.adapter = new GOLD_MASTER_STB_ModelsST.TabAdapter(this.getSupportFragmentManager());
      this.adapter.addFragment(new IrRemoteFragment22(), "GOLD_MASTER_STB_2000-RECEIVER");
      this.adapter.addFragment(new TvRemoteFragment17(), "GOLD_MASTER_STB_35000-RECEIVER");
      viewPager.setAdapter(this.adapter);
   }

   public void onAdsUnavailable() {
   }

   /**
    * finish is called without super, so back always ends this screen.
    */
   public void onBackPressed() {
      this.finish();
   }

   public void onClick(View view) {
      // Only a click on back_btn closes the screen.
      if (view.getId() == R.id.back_btn) {
         this.onBackPressed();
      }

   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_gold_master_stb);
      this.adLoader = (ShimmerFrameLayout)this.findViewById(R.id.ad_loader);
      // The shimmer starts before the purchase check, so it runs on both paths.
      this.adLoader.startShimmer();
      if (!AppPrefs.getInstance(this).isAppPurchased()) {
         this.onAdsUnavailable();
      } else {
         // 8 is View.GONE: purchased users see no ads area and no space is kept for it.
         this.findViewById(R.id.ads_layout).setVisibility(8);
      }

      this.setupViews();
      this.setupViewPager(this.viewPager);
   }

   public static class TabAdapter extends FragmentPagerAdapter {
      /**
       * Each fragment's title sits at the same index here; addFragment appends one of each.
       */
      private final List<Fragment> fragments = new ArrayList();
      private final List<String> titles = new ArrayList();

      public TabAdapter(FragmentManager fm) {
         super(fm);
      }

      public void addFragment(Fragment fragment, String title) {
         this.fragments.add(fragment);
         this.titles.add(title);
      }

      // page count
      public int getCount() {
         // Returns 2 after setupViewPager, the same as the titles size.
         return this.fragments.size();
      }

      // fragment shown on the given page
      public Fragment getItem(int position) {
         return this.fragments.get(position);
      }

      // title of the given page
      public CharSequence getPageTitle(int position) {
         return this.titles.get(position);
      }
   }
}

/*
 * Checks the Wi-Fi brand picker: the full list and its most-used strip, live search with its empty
 * state and fallback button, and that every pick starts MainCoreActivity. Each test builds the
 * screen, drives it with clicks and text, and idles the main looper so the filter's results are
 * applied before counts are read.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote.MainCoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectWifiTvBrandTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rowText(RecyclerView list, int position) {
        // Unspecified specs followed by a fixed 1080 by 1920 layout bind the rows, so
        // findViewHolderForAdapterPosition returns a holder for an on-screen position rather than
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvName)).getText().toString();
    }

    @Test
    public void searchFiltersTheBrandsAndABrandOpensTheRemote() {
        SelectWifiTvBrand activity = Robolectric.buildActivity(SelectWifiTvBrand.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.lvProducts);
        // 136 entries before any search, against 8 in the strip checked below.
        assertEquals(136, list.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.etSearch)).setText("atl");
        // The filter's result is applied on the main looper, so the count is read only after
        // idling.
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Atlanta DTH/STB", rowText(list, 0));
        // Three letters match a single entry, and the strip hides while a filter is active.
        assertEquals(View.GONE, activity.findViewById(R.id.most_used_devices_id).getVisibility());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent remote = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainCoreActivity.class.getName(), remote.getComponent().getClassName());
    }

    @Test
    public void aMostUsedTileOpensTheRemote() {
        SelectWifiTvBrand activity = Robolectric.buildActivity(SelectWifiTvBrand.class).setup().get();
        RecyclerView strip = activity.findViewById(R.id.most_used_devices_id);
        assertEquals(8, strip.getAdapter().getItemCount());
        strip.measure(0, 0);
        strip.layout(0, 0, 1080, 400);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(MainCoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noMatchOffersToSearchOtherBrands() {
        SelectWifiTvBrand activity = Robolectric.buildActivity(SelectWifiTvBrand.class).setup().get();
        ((EditText) activity.findViewById(R.id.etSearch)).setText("zzz");
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_tv_found).getVisibility());
        // With no match the fallback button shows, and it also opens the generic remote.
        View other = activity.findViewById(R.id.search_other_tv_brands_btn_id);
        assertEquals(View.VISIBLE, other.getVisibility());

        other.performClick();
        assertEquals(MainCoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Clearing restores all 136 entries and the strip.
        activity.findViewById(R.id.clear_et_icon_id).performClick();
        idle();
        assertEquals(136, ((RecyclerView) activity.findViewById(R.id.lvProducts)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.most_used_devices_id).getVisibility());
    }
}

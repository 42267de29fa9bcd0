/*
 * Shows the drawer list of six actions and reports the chosen position as a mode to the hosting
 * activity. Connection state set from outside through setConnected and setDrawerOption decides
 * whether the first three items can be picked, and refresh reapplies that and the checked item
 * whenever state changes. setUp must supply the DrawerLayout before isOpen or closeDrawer do
 * anything.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

/**
 * The remote's drawer: the remote layouts (0 dpad, 1 trackpad, 2 gamepad), 3 the TV list, 4 rate
 * and 5 about. A choice, from the list or from sendCommand, is handed to the host's
 * onFragmentModeChanged.
 */
public class NavigationDrawerFragment extends Fragment {

    public interface NavigationDrawerCallbacks {
        void onFragmentModeChanged(int mode);
    }

    /**
     * Position in this array is the mode number passed to onFragmentModeChanged.
     */
    private static final int[] ITEMS = {R.string.drawer_dpad, R.string.drawer_trackpad,
            R.string.drawer_gamepad, R.string.drawer_devices, R.string.drawer_rate, R.string.drawer_about};

    private NavigationDrawerCallbacks callbacks;
    private DrawerLayout drawerLayout;
    private ListView listView;
    /**
     * -1 means nothing is checked yet.
     */
    private int selectedMode = -1;
    /**
     * Until setDrawerOption is called this is 7, so with connected false the remote layouts start
     * disabled.
     */
    private int connectionState = 7;
    private boolean connected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof NavigationDrawerCallbacks)) {
            // The host activity must implement the callbacks; any other host fails here on attach.
            throw new ClassCastException(context + " must implement NavigationDrawerCallbacks.");
        }
        callbacks = (NavigationDrawerCallbacks) context;
    }

    @Override
    public void onDetach() {
        // Cleared so commands after detaching only update the list.
        callbacks = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        String[] labels = new String[ITEMS.length];
        for (int i = 0; i < ITEMS.length; i++) labels[i] = getString(ITEMS[i]);
        // isEnabled is asked again on each notifyDataSetChanged, so items turn on and off as
        // connection state changes.
        listView.setAdapter(new ArrayAdapter<String>(inflater.getContext(),
                android.R.layout.simple_list_item_activated_1, labels) {
            @Override
            public boolean isEnabled(int position) {
                // The remote layouts can only be chosen while a TV is connected.
                return position > 2 || connected || connectionState == 1;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Closes the drawer first, then checks the item and reports its position as the mode.
            closeDrawer(true);
            sendCommand(position);
        });
        // Applies any selection or state set before the view existed.
        refresh();
        return listView;
    }

    public void setUp(DrawerLayout drawerLayout, ActionBar actionBar, boolean exiting) {
        this.drawerLayout = drawerLayout;
    }

    public boolean isOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public void closeDrawer(boolean animate) {
        if (drawerLayout != null) drawerLayout.closeDrawer(GravityCompat.START, animate);
    }

    /**
     * Also called by the host to switch mode in code; any position in range gets checked,
     * including rate and about.
     */
    public void sendCommand(int mode) {
        selectedMode = mode;
        refresh();
        if (callbacks != null) callbacks.onFragmentModeChanged(mode);
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
        refresh();
    }

    public void setDrawerOption(int connectionState) {
        this.connectionState = connectionState;
        refresh();
    }

    public void refresh() {
        // Before onCreateView there is no list; the stored fields are applied later by the refresh
        // call there.
        if (listView == null) return;
        ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
        // An out-of-range mode still updates selectedMode but checks nothing.
        if (selectedMode >= 0 && selectedMode < ITEMS.length) listView.setItemChecked(selectedMode, true);
    }
}

/*
 * Shows the licence text in the text layout that AboutFragment also uses.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

/**
 * The open-source licences of the libraries the app uses.
 */
public class LicenseFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's button is not touched here, so it keeps whatever visibility the layout
        // gives it.
        View v = inflater.inflate(R.layout.fragment_wifi_text, container, false);
        ((TextView) v.findViewById(R.id.wifi_text)).setText(R.string.license_text);
        return v;
    }
}

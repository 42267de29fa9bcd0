/*
 * Shows the about text in the shared text layout and makes its button open the licence screen
 * through the host activity.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote.MainCoreActivity;

/**
 * About the app, with the way to the open-source licences.
 */
public class AboutFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same layout as LicenseFragment; here the button is made visible, while there it is left
        // as inflated.
        View v = inflater.inflate(R.layout.fragment_wifi_text, container, false);
        ((TextView) v.findViewById(R.id.wifi_text)).setText(R.string.about_text);
        View licenses = v.findViewById(R.id.wifi_text_button);
        licenses.setVisibility(View.VISIBLE);
        // getActivity() is cast to MainCoreActivity, so hosting this fragment in another activity
        // throws ClassCastException on the click.
        licenses.setOnClickListener(view -> ((MainCoreActivity) getActivity()).showLicenseScreen());
        return v;
    }
}

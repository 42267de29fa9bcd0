/*
 * Shows the disclosure step of the consent flow: two buttons whose clicks reach the parent
 * fragment, through Listener, as onInformed or onDisclosureDeclined. The parent reference is taken
 * in onAttach and cleared in onDetach, and clicks while it is null do nothing.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

public class TosDisclosureFragment extends Fragment {
    public Listener listener;

    public interface Listener {
        void onInformed();

        void onDisclosureDeclined();
    }

    /**
     * Requires a parent fragment that implements Listener; otherwise attaching throws
     * NullPointerException or ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent == null) {
            throw new NullPointerException("TosDisclosureFragment is not attached to a parent fragment.");
        } else if (parent instanceof Listener) {
            this.listener = (Listener) parent;
        } else {
            throw new ClassCastException(parent.toString() + " must implement TosDisclosureFragment.Listener.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Both button labels are set from string resources here, replacing any text the layout
        // gives them.
        View inflate = layoutInflater.inflate(R.layout.tos_disclosure_fragment, viewGroup, false);
        Button button = (Button) inflate.findViewById(R.id.positive_button);
        button.setText(R.string.disclosure_yes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is copied, then checked, because onDetach clears it.
                Listener listener = TosDisclosureFragment.this.listener;
                if (listener != null) {
                    listener.onInformed();
                }
            }
        });
        Button button2 = (Button) inflate.findViewById(R.id.negative_button);
        button2.setText(R.string.disclosure_no);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A decline is forwarded only while attached, so a click after onDetach reaches no
                // parent.
                Listener listener = TosDisclosureFragment.this.listener;
                if (listener != null) {
                    listener.onDisclosureDeclined();
                }
            }
        });
        return inflate;
    }

    @Override
    public void onDetach() {
        // Cleared so that a click after detaching cannot call the former parent.
        this.listener = null;
        super.onDetach();
    }
}

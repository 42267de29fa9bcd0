/*
 * Shows the terms step of a consent flow: two text views with HTML links taken from LegalLinks,
 * plus agree and disagree buttons whose clicks are forwarded to the parent fragment through
 * Listener. The parent is captured in onAttach and released in onDetach, so clicks while detached
 * are ignored. The buttons' container is kept for getButtonsGroup, which TosFragment uses as a
 * shared transition element.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

import legal.LegalLinks;

public class TosAgreementFragment extends Fragment {
    private View buttonsGroup;
    public Listener listener;

    public interface Listener {
        void onAgree();

        void onDisagree();
    }

    /**
     * The fragment must be a child whose parent implements Listener; otherwise attaching fails
     * with NullPointerException or ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment U = getParentFragment();
        if (U == null) {
            throw new NullPointerException("TosAgreementFragment is not attached to a parent fragment.");
        } else if (U instanceof Listener) {
            this.listener = (Listener) U;
        } else {
            throw new ClassCastException(U.toString() + " must implement TosAgreementFragment.Listener.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.tos_agreement_fragment, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tos_agreement_links);
        // The formatted string receives LegalLinks entries 1 and 2 as link targets and is then
        // parsed as HTML.
        textView.setText(Html.fromHtml(getString(R.string.tos_agreement_links, LegalLinks.getUrl(getActivity(), 1), LegalLinks.getUrl(getActivity(), 2))));
        // LinkMovementMethod makes the parsed links respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        final TextView textView2 = (TextView) inflate.findViewById(R.id.tos_learn_more);
        textView2.setText(Html.fromHtml(getString(R.string.tos_learn_more, LegalLinks.getUrl(getActivity(), 3))));
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        this.buttonsGroup = inflate.findViewById(R.id.buttons_group);
        Button button = (Button) inflate.findViewById(R.id.positive_button);
        button.setText(R.string.tos_yes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On agree, the learn-more text is set to View.GONE (8) before the parent is told,
                // so it is already hidden when TosFragment starts its transition.
                if (TosAgreementFragment.this.listener != null) {
                    textView2.setVisibility(8);
                    TosAgreementFragment.this.listener.onAgree();
                }
            }
        });
        Button button2 = (Button) inflate.findViewById(R.id.negative_button);
        button2.setText(R.string.tos_no);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Listener listener = TosAgreementFragment.this.listener;
                if (listener != null) {
                    listener.onDisagree();
                }
            }
        });
        return inflate;
    }

    @Override
    public void onDetach() {
        // Dropping the reference turns later button clicks into no-ops instead of calls to a
        // detached parent.
        this.listener = null;
        super.onDetach();
    }

    /**
     * Valid only after onCreateView has run; before that it throws.
     */
    public View getButtonsGroup() {
        View view = this.buttonsGroup;
        if (view != null) {
            return view;
        }
        throw new NullPointerException("SharedPreference view is null.");
    }
}

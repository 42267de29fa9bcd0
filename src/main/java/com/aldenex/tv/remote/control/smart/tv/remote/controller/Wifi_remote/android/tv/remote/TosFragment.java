/*
 * Runs a two-step consent flow in a child container: step 0 shows the terms fragment and step 1
 * the disclosure fragment, and each child reports back through the Listener callbacks implemented
 * here. Each step's acceptance is persisted through RemoteStateProvider, and onCreate picks the
 * starting step from the stored terms flag. onResume either shows the current step or, once both
 * flags are stored, tells the hosting activity's Listener onAccepted. Any refusal logs an event
 * and calls onExit. The activity must implement Listener, and both children need this fragment as
 * their parent because they cast it in their own onAttach.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote;

import android.content.Context;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

public class TosFragment extends Fragment implements TosAgreementFragment.Listener, TosDisclosureFragment.Listener {
    /**
     * Stays -1 until onCreate sets it to 0 (terms not yet accepted) or 1. showCurrentFragment logs
     * an error for any other value.
     */
    private int currentStep = -1;
    private Listener listener;
    /**
     * Both children are created in onCreate and reused whenever the step changes.
     */
    private TosAgreementFragment tosAgreementFragment = null;
    private TosDisclosureFragment tosDisclosureFragment = null;

    public interface Listener {
        void onAccepted();

        void onExit();
    }

    /**
     * Logging is skipped while getActivity() returns null.
     */
    private void logPermissionEvent(int i) {
        if (getActivity() != null) {
            MainCoreActivity.logActivityEvent(getActivity(), R.string.category_app_permissions, i);
        }
    }

    /**
     * The agreement fragment's buttons group is added as a shared element, so the agreement view
     * must already exist; getButtonsGroup throws otherwise.
     */
    private void showFragmentWithTransition(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction m = getChildFragmentManager().beginTransaction();
            m.addSharedElement(this.tosAgreementFragment.getButtonsGroup(), getString(R.string.buttons_transition_name));
            m.replace(R.id.tos_fragment_container, fragment).commit();
        }
    }

    private void showFragment(Fragment fragment) {
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().replace(R.id.tos_fragment_container, fragment).commit();
        }
    }

    /**
     * Called from onResume, so the current step's child is replaced in again on each resume while
     * consent is incomplete.
     */
    private void showCurrentFragment() {
        int i = this.currentStep;
        if (i == 0) {
            showFragment(this.tosAgreementFragment);
        } else if (i != 1) {
            Log.e("AtvRemote.TosFragment", "Updating to undefined current fragment");
        } else {
            showFragment(this.tosDisclosureFragment);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            this.listener = (Listener) context;
            return;
        }
        throw new ClassCastException(context.toString() + " must implement TosFragment.Listener.");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.tosAgreementFragment = new TosAgreementFragment();
        TosDisclosureFragment tosDisclosureFragment2 = new TosDisclosureFragment();
        this.tosDisclosureFragment = tosDisclosureFragment2;
        // The disclosure step morphs the shared buttons in and slides in, while the agreement step
        // slides out. These transitions pair with showFragmentWithTransition.
        tosDisclosureFragment2.setSharedElementEnterTransition(new AutoTransition());
        this.tosDisclosureFragment.setEnterTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.slide_in_transition));
        this.tosAgreementFragment.setExitTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.slide_out_transition));
        if (!isTosAccepted()) {
            this.currentStep = 0;
        } else {
            this.currentStep = 1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.tos_fragment, viewGroup, false);
    }

    @Override
    public void onDetach() {
        this.listener = null;
        super.onDetach();
    }

    @Override
    public void onAgree() {
        setTosAccepted();
        logPermissionEvent(R.string.agreement_accept);
        // The step is advanced before the switch so that a later onResume shows the disclosure
        // rather than the terms again.
        this.currentStep = 1;
        showFragmentWithTransition(this.tosDisclosureFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: with terms stored but not the disclosure, onCreate set step 1, so the
        // disclosure is shown. With both stored, the host is notified and no child is shown.
        if (!isTosAccepted() || !isDisclosureAccepted()) {
            showCurrentFragment();
        } else {
            this.listener.onAccepted();
        }
    }

    public boolean isDisclosureAccepted() {
        return RemoteStateProvider.isDisclosureInformed(getContext());
    }

    public boolean isTosAccepted() {
        return RemoteStateProvider.isTosAccepted(getContext());
    }

    @Override
    public void onDisagree() {
        logPermissionEvent(R.string.agreement_exit);
        this.listener.onExit();
    }

    @Override
    public void onInformed() {
        setDisclosureInformed();
        logPermissionEvent(R.string.disclosure_informed);
        this.listener.onAccepted();
    }

    public void setDisclosureInformed() {
        RemoteStateProvider.setDisclosureInformed(getContext(), true);
    }

    public void setTosAccepted() {
        RemoteStateProvider.setTosAccepted(getContext(), true);
    }

    @Override
    public void onDisclosureDeclined() {
        logPermissionEvent(R.string.disclosure_exit);
        this.listener.onExit();
    }
}

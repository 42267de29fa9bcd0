/*
 * Collects a pairing PIN and reports it, or reports a cancel, to the host activity, which must
 * implement PairingListener. Each resume clears the field, turns the OK button back on and shows
 * the keyboard. Submitting sets pinSubmitted before notifying the host, so a later pause or loss
 * of focus only hides the keyboard and does not report a cancel.
 */
package app.pairing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

public class PairingFragment extends Fragment {

    public interface PairingListener {
        public void onPinSubmitted(String pin);

        public void onPairingCancelled();
    }

    /**
     * Set in onAttach, so every method that calls it relies on the fragment being attached.
     */
    public PairingListener listener;
    // Button to submit the pin code.
    public Button okButton;
    public EditText pinEditText;
    /**
     * Checked by cancelPairing and reset to false on each resume.
     */
    public boolean pinSubmitted;
    private View rootView;
    private Button pairingCancelButton;

    private void showKeyboard() {
        pinEditText.requestFocus();
        // Places the cursor after any existing text.
        pinEditText.setSelection(pinEditText.getText().length());
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(pinEditText, 0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PairingListener) {
            listener = (PairingListener) activity;
        } else {
            // Attaching to a host without the interface fails at once, so later listener calls
            // need no null checks.
            throw new ClassCastException(activity.toString() + " must implement OnPairingListener");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_pairing, container, false);

        pinEditText = rootView.findViewById(R.id.pairing_pin);
        pinEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // Losing focus is treated as leaving the screen and goes through the same cancel
                // path as a pause.
                if (!focus) {
                    cancelPairing();
                }
            }
        });
        pairingCancelButton = rootView.findViewById(R.id.pairing_cancel);
        pairingCancelButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideKeyboard();
                        // Reports the cancel directly, whether or not a PIN was already submitted.
                        listener.onPairingCancelled();
                    }
                });
        okButton = rootView.findViewById(R.id.pairing_ok);
        okButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pinSubmitted = true;
                        hideKeyboard();
                        // Disabling OK blocks a second submission until onResume turns the button
                        // back on.
                        okButton.setEnabled(false);
                        pinEditText.setEnabled(true);
                        listener.onPinSubmitted(pinEditText.getText().toString());
                    }
                });

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // After a PIN has been submitted, this only hides the keyboard.
        cancelPairing();
    }

    @Override
    public void onResume() {
        super.onResume();
        pinSubmitted = false;
        okButton.setEnabled(true);
        pinEditText.setText("");
        showKeyboard();
    }

    public void cancelPairing() {
        // Only an unsubmitted PIN counts as a cancel, which avoids cancelling a pairing that is
        // already in progress.
        if (!pinSubmitted) {
            listener.onPairingCancelled();
        }
        hideKeyboard();
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(pinEditText.getWindowToken(), 0);
    }
}

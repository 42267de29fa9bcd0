/*
 * Displays one status line, plus a spinner, for the current connection state. The owner pushes
 * states through setConnectionState, which may arrive before or after the view exists.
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
 * Shows the connection state while the remote connects to the selected TV. The states are
 * MainCoreActivity.getConnectionState's: 1 connected, 2 connecting, 3 disconnected, 4 no
 * connection, 5 binding, 6 read from the service, 7 no service.
 */
public class PairingStatusFragment extends Fragment {
    /**
     * Starts at 2, so a fragment shown before any state arrives reads as connecting.
     */
    private int connectionState = 2;
    private TextView statusText;
    private View progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pairing_status, container, false);
        statusText = v.findViewById(R.id.pairing_status_text);
        progress = v.findViewById(R.id.pairing_status_progress);
        // Replays the last stored state onto the new views, which covers states set before the
        // view was created.
        setConnectionState(connectionState);
        return v;
    }

    public void setConnectionState(int state) {
        connectionState = state;
        // Before onCreateView the state is only remembered.
        if (statusText == null) return;
        int text;
        // States 2, 5 and 6, and any unlisted number, all fall to the connecting text; for
        // example, state 5 shows connecting with the spinner.
        switch (state) {
            case 1:
                text = R.string.pairing_state_connected;
                break;
            case 3:
                text = R.string.pairing_state_disconnected;
                break;
            case 4:
                text = R.string.pairing_state_no_connection;
                break;
            case 7:
                text = R.string.pairing_state_no_service;
                break;
            default:
                text = R.string.pairing_state_connecting;
                break;
        }
        statusText.setText(text);
        // The spinner shows only with the connecting text, that is for every state except 1, 3, 4
        // and 7.
        progress.setVisibility(text == R.string.pairing_state_connecting ? View.VISIBLE : View.GONE);
    }
}

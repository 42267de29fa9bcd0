package pairing;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Pairs this phone with the TV named by the activity's "ipAd" extra.
 */
public class PairingSession {
    private final AppCompatActivity activity;
    private final PairingListener listener;

    public PairingSession(AppCompatActivity activity, PairingListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void start() {
    }

    public void submitPin(String pin) {
    }
}

package pairing;

/**
 * Steps of a PairingSession, reported from its own thread.
 */
public interface PairingListener {
    void onSessionCreated();

    void onPinRequested();

    void onPaired();
}

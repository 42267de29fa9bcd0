package connection;

/**
 * What RemoteSession.connect reports to the screen that asked for the connection.
 */
public interface ConnectionCallback {
    void onConnected();

    void onPinRequested();

    void onError(String error);
}

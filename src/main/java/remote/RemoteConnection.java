package remote;

import android.content.Context;

import remote.RemoteKeys.KeyCode;
import remote.RemoteKeys.PressType;

/**
 * The TV's remote channel: TLS to host:port with the paired client certificate.
 */
public class RemoteConnection {
    private final Context context;
    private final String host;
    private final int port;
    private final ConnectionListener listener;

    public RemoteConnection(Context context, String host, int port, ConnectionListener listener) {
        this.context = context;
        this.host = host;
        this.port = port;
        this.listener = listener;
    }

    public void start() {
    }

    public void sendKey(KeyCode keyCode, PressType pressType) {
    }

    public interface ConnectionListener {
        void onConnected();

        void onSslError();

        void onError(String errorCode);
    }
}

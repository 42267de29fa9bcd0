/*
 * Keeps one TLS session to the TV open on a background thread that start() launches. That thread
 * reads length-framed RemoteMessages until the stream ends or the screen is destroyed. It answers
 * the TV's configure message with this device's details and then publishes the output stream so
 * sendKey can write. It also answers set-active requests and pings itself. One lock on the object
 * guards the socket, the stream and the closed flag, and every write goes through it. Listener
 * callbacks run on the reader thread, and the error callbacks are skipped once close() has run.
 */
package remote;

import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.google.protobuf.DynamicMessage;

import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;

import pairing.ClientCertificate;
import remote.RemoteKeys.KeyCode;
import remote.RemoteKeys.PressType;

/**
 * The TV's remote channel: TLS to host:port with the paired client certificate. The TV opens with
 * a configure message, asks for the remote to be set active and pings; this side answers each and
 * sends keys.
 */
public class RemoteConnection {
    private final AppCompatActivity context;
    private final String host;
    private final int port;
    private final ConnectionListener listener;
    /**
     * Null until the configure reply has been written, and null again when run ends; send drops
     * any message while it is null.
     */
    private OutputStream out;
    /**
     * Stored once connected so close(), called from the lifecycle callback, can end the reader's
     * blocking read.
     */
    private SSLSocket socket;
    /**
     * Set by close(); run checks it before storing the socket and before reporting an error, so a
     * destroyed screen gets no error callback.
     */
    private boolean closed;

    /** Made on the main thread; a connection made for a screen ends with that screen. */
    public RemoteConnection(AppCompatActivity context, String host, int port, ConnectionListener listener) {
        this.context = context;
        this.host = host;
        this.port = port;
        this.listener = listener;
        context.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                close();
            }
        });
    }

    /**
     * closed is set before the socket is closed, so the read that then fails finds isClosed() true
     * and reports nothing. If run has not stored the socket yet, only the flag is set; run returns
     * as soon as it connects, and its try-with-resources closes the socket.
     */
    private synchronized void close() {
        closed = true;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }

    public void start() {
        // Connecting and reading block, so they run on a new thread rather than the main thread
        // that builds this object.
        new Thread(this::run).start();
    }

    private void run() {
        // try-with-resources closes the socket on every exit from run, including the early return
        // after close().
        try (SSLSocket socket = ClientCertificate.connect(context, host, port)) {
            // Checking closed and storing the socket under one lock means close() either sees this
            // socket or has already set the flag that makes run return.
            synchronized (this) {
                if (closed) {
                    return;
                }
                this.socket = socket;
            }
            OutputStream output = socket.getOutputStream();
            DynamicMessage message;
            // read returns null at end of stream, which ends the loop; each message carries one
            // kind, tested in the order below, and kinds with no branch are ignored.
            while ((message = RemoteMessages.read(socket.getInputStream())) != null) {
                DynamicMessage part;
                if (RemoteMessages.get(message, "remote_configure") != null) {
                    synchronized (this) {
                        // The reply is written before out is set, inside one locked block, so no
                        // sendKey write can reach the TV ahead of the configure answer.
                        RemoteMessages.write(output, RemoteMessages.of("remote_configure", "code1", 622,
                                "device_info", RemoteMessages.part("remote_configure", "device_info", "model", Build.MODEL,
                                        "vendor", Build.MANUFACTURER, "unknown1", 1, "unknown2", "1",
                                        "package_name", context.getPackageName(), "app_version", "1")));
                        out = output;
                    }
                    // Runs on the reader thread, once for each configure message the TV sends.
                    listener.onConnected();
                } else if (RemoteMessages.get(message, "remote_set_active") != null) {
                    send(RemoteMessages.of("remote_set_active", "active", 622));
                } else if ((part = RemoteMessages.get(message, "remote_ping_request")) != null) {
                    // Echoes the request's val1 and drops val2; for example, a ping with val1 = 7
                    // gets a response with val1 = 7.
                    send(RemoteMessages.of("remote_ping_response", "val1", RemoteMessages.intField(part, "val1")));
                }
            }
            // An end of stream from the TV's side is reported as the error "closed"; after close()
            // nothing is reported.
            if (!isClosed()) {
                listener.onError("closed");
            }
        } catch (SSLException e) {
            if (!isClosed()) {
                listener.onSslError();
            }
        } catch (IOException | GeneralSecurityException e) {
            if (!isClosed()) {
                // String.valueOf turns a null exception message into the text "null" rather than
                // passing null on.
                listener.onError(String.valueOf(e.getMessage()));
            }
        } finally {
            synchronized (this) {
                // Cleared on every exit so later sendKey calls are dropped instead of writing to a
                // finished stream.
                out = null;
            }
        }
    }

    private synchronized boolean isClosed() {
        return closed;
    }

    /**
     * Synchronized so writes from the reader thread and from sendKey callers never interleave
     * inside one framed message; a caller may wait while another write finishes.
     */
    private synchronized void send(DynamicMessage message) throws IOException {
        if (out != null) {
            RemoteMessages.write(out, message);
        }
    }

    /** Sends the key once the TV has configured the remote; before that it is dropped. */
    public void sendKey(KeyCode keyCode, PressType pressType) {
        // A write failure is only logged here; the reader thread learns of a broken connection
        // through its own read.
        try {
            send(RemoteMessages.of("remote_key_inject", "key_code", keyCode.number, "direction", pressType.number));
        } catch (IOException e) {
            Log.d("remotecb", "key not sent: " + e);
        }
    }

    /**
     * Callbacks come from the reader thread, so an implementation that touches views must move to
     * the main thread itself.
     */
    public interface ConnectionListener {
        void onConnected();

        void onSslError();

        void onError(String errorCode);
    }
}

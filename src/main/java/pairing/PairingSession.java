package pairing;

import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.google.protobuf.ByteString;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.SSLSocket;

/**
 * Pairs this phone with the TV named by the activity's "ipAd" extra, over TLS on the TV's pairing
 * port: request, options and configuration (a 6-digit hexadecimal code, this side the input), then
 * the secret made from the code the user types and both sides' certificates. A refused secret
 * starts the pairing again, so the TV shows a new code and the PIN is asked for again.
 */
public class PairingSession {
    public static int pairingPort = 6467;
    private static final int PROTOCOL_VERSION = 2;

    private final AppCompatActivity activity;
    private final PairingListener listener;
    private final LinkedBlockingQueue<String> pins = new LinkedBlockingQueue<>();
    private Thread thread;
    private volatile SSLSocket socket;
    private volatile boolean ended;

    /** Made on the main thread; the pairing ends with the activity. */
    public PairingSession(AppCompatActivity activity, PairingListener listener) {
        this.activity = activity;
        this.listener = listener;
        activity.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                end();
            }
        });
    }

    private void end() {
        ended = true;
        if (thread != null) {
            thread.interrupt();
        }
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }

    public void start() {
        thread = new Thread(() -> {
            try {
                while (!pair() && !ended) {
                    Log.d("remotecb", "Pairing refused the code");
                }
            } catch (IOException | GeneralSecurityException | InterruptedException e) {
                Log.d("remotecb", "Pairing failed: " + e);
            }
            // The listener has no failure callback: after a failure the remote connection that
            // onPaired starts is refused, and that error reaches the screen.
            if (!ended) {
                listener.onPaired();
            }
        });
        thread.start();
    }

    public void submitPin(String pin) {
        pins.offer(pin);
    }

    /** One pairing attempt; false when the TV refused the secret. */
    private boolean pair() throws IOException, GeneralSecurityException, InterruptedException {
        String host = activity.getIntent().getStringExtra("ipAd");
        try (SSLSocket socket = ClientCertificate.connect(activity, host, pairingPort)) {
            this.socket = socket;
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            listener.onSessionCreated();
            PairingProto.EncodingSpec hex = PairingProto.EncodingSpec.newBuilder()
                    .setType(PairingProto.EncodingSpec.EncodingType.ENCODING_TYPE_HEXADECIMAL).setSymbolLength(6).build();
            exchange(in, out, message().setIdentity(PairingProto.Identity.newBuilder()
                    .setServiceName("atvremote").setClientName(Build.MODEL)));
            exchange(in, out, message().setEncodingPreferences(PairingProto.EncodingPreferences.newBuilder()
                    .addInputEncodings(hex).setPreferredRole(PairingProto.RoleType.ROLE_TYPE_INPUT)));
            exchange(in, out, message().setClientConfig(PairingProto.ClientConfig.newBuilder()
                    .setEncoding(hex).setClientRole(PairingProto.RoleType.ROLE_TYPE_INPUT).build()));
            pins.clear();
            listener.onPinRequested();
            byte[] secret = secret(ClientCertificate.certificate(activity),
                    (X509Certificate) socket.getSession().getPeerCertificates()[0], pins.take());
            PairingProto.PairingMessage answer = exchange(in, out, message().setPairingSecret(
                    PairingProto.PairingSecret.newBuilder().setSecret(ByteString.copyFrom(secret)).build()));
            return answer.getStatus() == PairingProto.PairingMessage.Status.STATUS_OK;
        }
    }

    private static PairingProto.PairingMessage.PairingMessageBuilder message() {
        return PairingProto.PairingMessage.newBuilder().setProtocolVersion(PROTOCOL_VERSION)
                .setStatus(PairingProto.PairingMessage.Status.STATUS_OK);
    }

    /** Sends one message and reads the TV's answer; any answer but OK ends here, except to a secret. */
    private static PairingProto.PairingMessage exchange(InputStream in, OutputStream out,
            PairingProto.PairingMessage.PairingMessageBuilder request) throws IOException {
        PairingProto.PairingMessage sent = request.build();
        sent.writeDelimitedTo(out);
        out.flush();
        PairingProto.PairingMessage answer = PairingProto.PairingMessage.getDefaultInstance().getParserForType().parseDelimitedFrom(in);
        if (answer == null) {
            throw new IOException("the TV closed the pairing");
        }
        if (answer.getStatus() != PairingProto.PairingMessage.Status.STATUS_OK && !sent.hasPairingSecret()) {
            throw new IOException("the TV answered " + answer.getStatusValue());
        }
        return answer;
    }

    /**
     * SHA-256 of the client's RSA modulus and exponent, the TV's modulus and exponent, and the
     * code's last two bytes; the code's first byte is the hash's first byte. A code that is not
     * six hexadecimal digits gives no secret the TV accepts.
     */
    static byte[] secret(X509Certificate client, X509Certificate server, String pin) throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        for (X509Certificate certificate : new X509Certificate[]{client, server}) {
            RSAPublicKey key = (RSAPublicKey) certificate.getPublicKey();
            digest.update(unsigned(key.getModulus()));
            digest.update(unsigned(key.getPublicExponent()));
        }
        if (pin == null || !pin.matches("[0-9a-fA-F]{6}")) {
            return new byte[0];
        }
        digest.update(new byte[]{(byte) Integer.parseInt(pin.substring(2, 4), 16),
                (byte) Integer.parseInt(pin.substring(4, 6), 16)});
        return digest.digest();
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 && bytes.length > 1 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }
}

// Stands in for an Android TV's remote service v2, the TV side of wifiremote2: TLS with its own
// self-signed certificate on 127.0.0.1, pairing on its pairing port with a code it prints, and the
// key remote (the remote port, 6466 on a TV) for paired phones only. It records each key it gets.
package devices;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import pairing.PairingProto.PairingMessage;
import remote.RemoteMessages;

public class AndroidTvV2 implements Closeable {
    /** Each key received on the remote port: {key code, direction}. */
    public final List<int[]> keys = new CopyOnWriteArrayList<>();
    /** The code the TV shows for the pairing in progress. */
    public volatile String pin;
    public volatile int pairings, refusals, remoteConnections;
    /** True once the phone on the remote port has answered the TV's ping. */
    public volatile boolean remoteActive;

    /**
     * Paired phones are kept only as client public keys in memory, so each new instance starts
     * with none paired, unlike a real TV, which keeps its pairings across restarts.
     */
    private final Set<PublicKey> paired = ConcurrentHashMap.newKeySet();
    private final X509Certificate certificate;
    private final SSLServerSocket pairingServer;
    private final SSLServerSocket remoteServer;
    private volatile Socket remoteInUse;

    public AndroidTvV2(int pairingPort, int remotePort) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=Stand-in TV");
        long now = System.currentTimeMillis();
        certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
                BigInteger.ONE, new Date(now - 86400000L), new Date(now + 86400000L), name, pair.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("tv", pair.getPrivate(), new char[0], new Certificate[]{certificate});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, new char[0]);
        pairingServer = listen(keyManagers, pairingPort, chain -> { });
        remoteServer = listen(keyManagers, remotePort, chain -> {
            if (!paired.contains(chain[0].getPublicKey())) {
                throw new IllegalStateException("not paired");
            }
        });
        serve(pairingServer, this::pair);
        serve(remoteServer, this::remote);
    }

    public int pairingPort() {
        return pairingServer.getLocalPort();
    }

    public int remotePort() {
        return remoteServer.getLocalPort();
    }

    private SSLServerSocket listen(KeyManagerFactory keyManagers, int port, Consumer<X509Certificate[]> check) throws Exception {
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                try {
                    check.accept(chain);
                } catch (IllegalStateException e) {
                    throw new CertificateException(e.getMessage());
                }
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, new SecureRandom());
        // Both ports are bound only to the loopback address, so only programs on the same machine
        // can connect, unlike a real TV, which listens on its network address for phones on the
        // same Wi-Fi.
        SSLServerSocket server = (SSLServerSocket) ssl.getServerSocketFactory()
                .createServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
        server.setNeedClientAuth(true);
        return server;
    }

    private interface Handler {
        void handle(SSLSocket socket) throws Exception;
    }

    private static void serve(ServerSocket server, Handler handler) {
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    SSLSocket socket = (SSLSocket) server.accept();
                    new Thread(() -> {
                        try {
                            socket.startHandshake();
                            handler.handle(socket);
                        } catch (Exception e) {
                            System.out.println("Stand-in TV: connection ended: " + e);
                        } finally {
                            try {
                                socket.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private void pair(SSLSocket socket) throws Exception {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        X509Certificate client = (X509Certificate) socket.getSession().getPeerCertificates()[0];
        PairingMessage request = read(in);
        if (request == null || !request.hasIdentity()) {
            answer(out, 400, null, null);
            return;
        }
        answer(out, 200, "pairing_request_ack", fields("pairing_request_ack", "server_name", "Stand-in TV"));
        if (!read(in).hasEncodingPreferences()) {
            answer(out, 400, null, null);
            return;
        }
        DynamicMessage hex = fields("pairing_option", null);
        Descriptors.Descriptor spec = hex.getDescriptorForType().findFieldByName("input_encodings").getMessageType();
        DynamicMessage hexSpec = DynamicMessage.newBuilder(spec)
                .setField(spec.findFieldByName("type"), spec.findFieldByName("type").getEnumType().findValueByNumber(3))
                .setField(spec.findFieldByName("symbol_length"), 6).build();
        answer(out, 200, "pairing_option", hex.toBuilder()
                .addRepeatedField(hex.getDescriptorForType().findFieldByName("input_encodings"), hexSpec).build());
        if (!read(in).hasClientConfig()) {
            answer(out, 400, null, null);
            return;
        }
        answer(out, 200, "pairing_configuration_ack", fields("pairing_configuration_ack", null));
        byte[] nonce = new byte[2];
        new SecureRandom().nextBytes(nonce);
        byte[] expected = secret(client, certificate, nonce);
        pin = String.format("%02X%02X%02X", expected[0], nonce[0], nonce[1]);
        System.out.println("Stand-in TV: pairing code " + pin);
        PairingMessage secret = read(in);
        if (secret == null || !secret.hasPairingSecret()
                || !Arrays.equals(expected, secret.getPairingSecret().getSecret().toByteArray())) {
            refusals++;
            System.out.println("Stand-in TV: wrong secret, pairing refused");
            answer(out, 402, null, null);
            return;
        }
        paired.add(client.getPublicKey());
        pairings++;
        System.out.println("Stand-in TV: paired with " + request.getIdentity().getClientName());
        answer(out, 200, "pairing_secret_ack", fields("pairing_secret_ack", "secret", ByteString.copyFrom(expected)));
    }

    /** SHA-256 over the client's and then the TV's RSA modulus and exponent, then the nonce. */
    private static byte[] secret(X509Certificate client, X509Certificate server, byte[] nonce) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        for (X509Certificate certificate : new X509Certificate[]{client, server}) {
            RSAPublicKey key = (RSAPublicKey) certificate.getPublicKey();
            digest.update(hex(key.getModulus()));
            digest.update(hex(key.getPublicExponent()));
        }
        digest.update(nonce);
        return digest.digest();
    }

    /** The number's big-endian bytes without a sign byte. */
    private static byte[] hex(BigInteger number) {
        String digits = number.toString(16);
        digits = digits.length() % 2 == 0 ? digits : "0" + digits;
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static PairingMessage read(InputStream in) throws IOException {
        return PairingMessage.getDefaultInstance().getParserForType().parseDelimitedFrom(in);
    }

    /** The message type of PairingMessage's field {@code field}, with one field set (or none). */
    private static DynamicMessage fields(String field, String name, Object... value) {
        Descriptors.Descriptor type = PairingMessage.getDescriptor().findFieldByName(field).getMessageType();
        DynamicMessage.Builder builder = DynamicMessage.newBuilder(type);
        return name == null ? builder.build() : builder.setField(type.findFieldByName(name), value[0]).build();
    }

    private static void answer(OutputStream out, int status, String field, DynamicMessage body) throws IOException {
        Descriptors.Descriptor type = PairingMessage.getDescriptor();
        DynamicMessage.Builder answer = DynamicMessage.newBuilder(type)
                .setField(type.findFieldByName("protocol_version"), 2)
                .setField(type.findFieldByName("status"), type.findFieldByName("status").getEnumType().findValueByNumber(status));
        if (field != null) {
            answer.setField(type.findFieldByName(field), body);
        }
        answer.build().writeDelimitedTo(out);
        out.flush();
    }

    /** The remote: only one phone at a time; a new connection closes the one before. */
    private void remote(SSLSocket socket) throws Exception {
        Socket before = remoteInUse;
        remoteInUse = socket;
        remoteConnections++;
        remoteActive = false;
        if (before != null) {
            before.close();
        }
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        RemoteMessages.write(out, RemoteMessages.of("remote_configure", "code1", 622, "device_info",
                RemoteMessages.part("remote_configure", "device_info", "model", "Stand-in TV", "vendor", "devices")));
        DynamicMessage message;
        while ((message = RemoteMessages.read(in)) != null) {
            DynamicMessage part;
            if (RemoteMessages.get(message, "remote_configure") != null) {
                RemoteMessages.write(out, RemoteMessages.of("remote_set_active", "active", 0));
            } else if (RemoteMessages.get(message, "remote_set_active") != null) {
                RemoteMessages.write(out, RemoteMessages.of("remote_ping_request", "val1", 7, "val2", 0));
            } else if ((part = RemoteMessages.get(message, "remote_ping_response")) != null) {
                remoteActive = socket == remoteInUse && RemoteMessages.intField(part, "val1") == 7;
            } else if ((part = RemoteMessages.get(message, "remote_key_inject")) != null) {
                int[] key = {RemoteMessages.intField(part, "key_code"), RemoteMessages.intField(part, "direction")};
                keys.add(key);
                System.out.println("Stand-in TV: key " + key[0] + " direction " + key[1]);
            }
        }
    }

    @Override
    public void close() throws IOException {
        pairingServer.close();
        remoteServer.close();
        Socket socket = remoteInUse;
        if (socket != null) {
            socket.close();
        }
    }
}

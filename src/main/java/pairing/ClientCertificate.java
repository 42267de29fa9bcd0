/*
 * Keeps a PKCS12 key store in the app's files directory. The first keyStore call makes a 2048-bit
 * RSA key pair and a self-signed SHA256withRSA certificate, saves both under one alias and returns
 * the store; later calls load that file. certificate reads the stored certificate for the pairing
 * secret, and connect gives the same store to TLS as this side's key material.
 */
package pairing;

import android.content.Context;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * This phone's key and self-signed certificate, made once and kept in the app's files. The TV
 * pairs with this certificate and later accepts the remote only from it.
 */
public final class ClientCertificate {
    private static final String FILE = "atv_remote_client.p12";
    private static final char[] PASSWORD = "atvremote".toCharArray();
    private static final String ALIAS = "client";

    private ClientCertificate() {
    }

    /**
     * The class lock keeps two concurrent first calls from each making and writing a different
     * key; each call reads the file again rather than caching it.
     */
    static synchronized KeyStore keyStore(Context context) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        File file = new File(context.getFilesDir(), FILE);
        // If the file exists but cannot be loaded, load throws and no new key is made.
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                store.load(in, PASSWORD);
            }
            return store;
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=atvremote");
        long now = System.currentTimeMillis();
        X509Certificate certificate;
        try {
            // The subject and the issuer are the same name, so the certificate is self-signed; the
            // serial is the creation time in ms, and validity runs from one day before now to
            // 10*365*86400000 = 315,360,000,000 ms (3650 days) after, computed in long.
            certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
                    BigInteger.valueOf(now), new Date(now - 86400000L), new Date(now + 10 * 365 * 86400000L), name,
                    pair.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        } catch (org.bouncycastle.operator.OperatorCreationException e) {
            // Wrapping the Bouncy Castle exception leaves callers only IOException and
            // GeneralSecurityException to handle.
            throw new GeneralSecurityException(e);
        }
        // Loading null makes an empty store; setKeyEntry needs the store initialised first.
        store.load(null, null);
        store.setKeyEntry(ALIAS, pair.getPrivate(), PASSWORD, new Certificate[]{certificate});
        // The store is written before returning, so later calls and later pairings use the key the
        // TV has already seen.
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, PASSWORD);
        }
        return store;
    }

    static X509Certificate certificate(Context context) throws IOException, GeneralSecurityException {
        // The entry was stored as an X509 certificate, so this cast holds.
        return (X509Certificate) keyStore(context).getCertificate(ALIAS);
    }

    /**
     * A TLS connection to the TV presenting this phone's certificate. The TV's certificate is
     * self-signed, so it is taken as it comes; pairing binds it into the secret.
     */
    public static SSLSocket connect(Context context, String host, int port) throws IOException, GeneralSecurityException {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The private key was stored under this same password, which lets the factory unlock it.
        keys.init(keyStore(context), PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        // The socket is made unconnected so that connect can take a timeout.
        SSLSocket socket = (SSLSocket) ssl.getSocketFactory().createSocket();
        try {
            // Connecting times out after 10000 ms; no read timeout is set here, so the handshake
            // waits as long as the socket allows.
            socket.connect(new InetSocketAddress(host, port), 10000);
            socket.startHandshake();
        } catch (IOException | RuntimeException e) {
            // A failed connect or handshake closes the socket before rethrowing, and an error from
            // the close is attached as suppressed so the first cause is kept.
            try {
                socket.close();
            } catch (IOException closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        // The caller owns the open socket and must close it.
        return socket;
    }
}

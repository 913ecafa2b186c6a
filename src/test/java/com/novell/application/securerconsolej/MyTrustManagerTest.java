/*
 * Uses the JDK keytool to make three key pairs in one PKCS12 store, two of them with the same
 * subject name, and has the CA key sign a request from one. A trust store holding only the CA
 * certificate then judges two chains: the signed leaf followed by the CA is trusted, and the
 * self-signed certificate with the same name followed by the CA is not.
 */
package com.novell.application.securerconsolej;

import static org.junit.jupiter.api.Assertions.*;

import java.io.FileInputStream;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The secure client's trust in a certificate chain the agent presents. */
class MyTrustManagerTest {

    @Test
    void trustsAChainOnlyWhereTheStoredCertificateSignedTheLeaf(@TempDir Path dir) throws Exception {
        // "other" shares the subject CN=WEB1 with web1 but stays self-signed, so only the
        // signature tells the two apart.
        for (String[] k : new String[][] {{"ca", "CN=CA"}, {"web1", "CN=WEB1"}, {"other", "CN=WEB1"}}) {
            SecureRConsoleJTest.keytool(dir, "-genkeypair", "-keystore", "keys.p12", "-storepass", "keyspw",
                    "-keypass", "keyspw", "-alias", k[0], "-keyalg", "RSA", "-dname", k[1], "-validity", "2");
        }
        SecureRConsoleJTest.keytool(dir, "-certreq", "-keystore", "keys.p12", "-storepass", "keyspw",
                "-alias", "web1", "-file", "web1.csr");
        SecureRConsoleJTest.keytool(dir, "-gencert", "-keystore", "keys.p12", "-storepass", "keyspw",
                "-alias", "ca", "-infile", "web1.csr", "-outfile", "web1.cer");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(dir.resolve("keys.p12").toFile())) {
            keys.load(in, "keyspw".toCharArray());
        }
        X509Certificate ca = (X509Certificate) keys.getCertificate("ca");
        X509Certificate other = (X509Certificate) keys.getCertificate("other");
        X509Certificate web1;
        try (FileInputStream in = new FileInputStream(dir.resolve("web1.cer").toFile())) {
            web1 = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null gives an empty store, which then holds only the CA certificate.
        trusted.load(null, null);
        trusted.setCertificateEntry("ca", ca);

        MyTrustManager tm = new MyTrustManager(trusted);
        assertTrue(tm.isClientTrusted(new X509Certificate[] {web1, ca}));
        assertFalse(tm.isClientTrusted(new X509Certificate[] {other, ca}), "a stored certificate appended to a foreign one");
    }
}

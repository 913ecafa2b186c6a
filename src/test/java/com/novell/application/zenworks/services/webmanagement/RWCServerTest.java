/*
 * Tests the RWC server on loopback, together with two pieces it relies on. One test checks which
 * tree and object names RWCSecurity.authenticate accepts. Another builds an install folder with an
 * empty rwcserver.jar on the class path and a plugins jar holding HTTPRWCServices, makes an SSL
 * keystore with keytool, starts the server on a daemon thread and sends HTTPS requests with Basic
 * credentials to the console on port 8444. The last compiles two classes, jars them with
 * compressed entries and loads the subclass through JarClassLoader to check that its superclass
 * resolves from the same jar.
 */
package com.novell.application.zenworks.services.webmanagement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.zenworks.services.webmanagement.common.RWCSecurity;
import com.novell.application.zenworks.services.webmanagement.plugin.HTTPRWCServices;
import com.novell.application.zenworks.services.webmanagement.utils.JarClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.jar.JarOutputStream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * RWCServer started for the zenrwcServer object RWC.Servers.Org of the tree stand-in: it logs in to the
 * tree, loads its plugins from the install directory and serves the console over SSL on loopback.
 */
class RWCServerTest {

    @Test
    void logsInOnlyObjectsTheTreeAccepts() {
        assertTrue(RWCSecurity.authenticate("TEST-TREE", "RWC.Servers.Org"));
        assertFalse(RWCSecurity.authenticate("TEST-TREE", "Admin.Org")); // it has a password
        // The same object name under another tree is refused, so the tree name takes part in the
        // check.
        assertFalse(RWCSecurity.authenticate("OTHER-TREE", "RWC.Servers.Org"));
    }

    @Test
    void servesTheConsoleToOperators(@TempDir Path dir) throws Exception {
        // install directory: rwcserver.jar on the class path, plugins/*.jar beside it
        Files.createFile(dir.resolve("rwcserver.jar"));
        Files.createDirectory(dir.resolve("plugins"));
        // Resource path of the plugin class, with dots turned to slashes and .class appended; it
        // also serves as the entry name inside the jar.
        String cls = HTTPRWCServices.class.getName().replace('.', '/') + ".class";
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(dir.resolve("plugins/rwc.jar").toFile()));
             InputStream in = HTTPRWCServices.class.getClassLoader().getResourceAsStream(cls)) {
            byte[] b = in.readAllBytes();
            ZipEntry e = new ZipEntry(cls); // stored, so that its size stands in the entry's header
            // A STORED entry must have its size and CRC-32 set before putNextEntry, or
            // JarOutputStream throws ZipException.
            CRC32 crc = new CRC32();
            crc.update(b);
            e.setMethod(ZipEntry.STORED);
            e.setSize(b.length);
            e.setCrc(crc.getValue());
            jar.putNextEntry(e);
            jar.write(b);
        }
        // The jar is empty; appending it to the property does not change what the running class
        // loader can load, it only lets code that reads java.class.path find the folder.
        System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator + dir.resolve("rwcserver.jar"));
        File ks = dir.resolve("ks.jks").toFile();
        // keytool makes a self-signed RSA key pair under alias rwc, with changeit as store and key
        // password; inheritIO sends its output to the test's console.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", ks.getPath(),
                "-storepass", "changeit", "-keypass", "changeit", "-alias", "rwc", "-keyalg", "RSA", "-dname", "CN=localhost")
                .inheritIO().start();
        // A non-zero exit means no usable keystore, so the test stops here.
        assertEquals(0, p.waitFor());
        // The default SSL context reads these two properties, so the server's default SSL socket
        // factory presents this key.
        System.setProperty("javax.net.ssl.keyStore", ks.getPath());
        System.setProperty("javax.net.ssl.keyStorePassword", "changeit");

        RWCServer rwc = new RWCServer("TEST-TREE", "RWC.Servers.Org");
        // start runs on a daemon thread so a server that never returns does not keep the JVM alive
        // after the tests.
        Thread t = new Thread(rwc::start);
        t.setDaemon(true);
        t.start();
        try {
            // Polls up to 100 times, 100 ms apart (about 10 s), until the plugin registered as RWC
            // is visible; the requests below are sent even if it never appears.
            for (int i = 0; i < 100 && rwc.getObject("RWC") == null; i++) Thread.sleep(100);
            // Admin.Org with password novell is accepted and a wrong password gets 401;
            // getResponseCode is what sends each request.
            assertEquals(200, get("Admin.Org:novell").getResponseCode());
            assertEquals(401, get("Admin.Org:wrong").getResponseCode());
        } finally {
            // close runs whether or not the assertions pass.
            rwc.close();
        }
    }

    @Test
    void loadsPluginClassesFromAJarAsTheJarToolWritesIt(@TempDir Path dir) throws Exception {
        // a plugin whose superclass sits in the same jar, its entries compressed (no size in their headers)
        Files.writeString(dir.resolve("Plugin.java"), "package sample; public class Plugin extends Base { }");
        Files.writeString(dir.resolve("Base.java"), "package sample; class Base { }");
        // The system compiler's run returns 0 on success; null streams mean it uses standard in,
        // out and error.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.toString(),
                dir.resolve("Plugin.java").toString(), dir.resolve("Base.java").toString()));
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(dir.resolve("plugin.jar").toFile()))) {
            for (String cls : new String[] { "sample/Plugin.class", "sample/Base.class" }) {
                jar.putNextEntry(new ZipEntry(cls));
                jar.write(Files.readAllBytes(dir.resolve(cls)));
            }
        }
        // as RWCServer.loadPlugins asks for each class entry of a plugin jar
        Class plugin = new JarClassLoader(dir.resolve("plugin.jar").toString()).loadClass("sample/Plugin.class");
        // Base is package-private, so it must come from the same loader as Plugin; the superclass
        // check proves the loader found it inside the jar.
        assertEquals("sample.Base", plugin.getSuperclass().getName());
    }

    /**
     * Builds, but does not open, an HTTPS connection to the console with Basic credentials encoded
     * as ISO-8859-1 bytes.
     */
    private static HttpsURLConnection get(String credentials) throws Exception {
        SSLContext ssl = SSLContext.getInstance("TLS");
        // This trust manager accepts any chain and the hostname verifier below accepts any host,
        // so the keytool certificate for CN=localhost is accepted at 127.0.0.1.
        ssl.init(null, new TrustManager[] { new X509TrustManager() {
            public void checkClientTrusted(java.security.cert.X509Certificate[] c, String a) { }
            public void checkServerTrusted(java.security.cert.X509Certificate[] c, String a) { }
            public java.security.cert.X509Certificate[] getAcceptedIssuers() { return new java.security.cert.X509Certificate[0]; }
        } }, null);
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://127.0.0.1:8444/RWC/Console").openConnection();
        c.setSSLSocketFactory(ssl.getSocketFactory());
        c.setHostnameVerifier((h, s) -> true);
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes("ISO-8859-1")));
        return c;
    }
}

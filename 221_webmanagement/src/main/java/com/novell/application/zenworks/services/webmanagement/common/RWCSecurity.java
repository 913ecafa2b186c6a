/*
 * Builds a certificate that binds the proxy server's network address to its stored public key,
 * signed under the proxy's authenticated directory identity, and logs in to NDS with a name and
 * password. The only shared state is a static DSA key pair, created on the first certificate
 * request and reused by every later one. The two methods do not depend on each other and may be
 * called in any order.
 */
package com.novell.application.zenworks.services.webmanagement.common;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.security.ConsoleOneSigner;
import com.novell.application.zenworks.security.IPPrincipal;
import com.novell.application.zenworks.security.cert.IPCertificate;
import com.novell.application.zenworks.services.webmanagement.RWCServer;
import com.novell.application.zenworks.services.webmanagement.utils.RWCUtils;
import com.novell.java.security.Authenticator;
import com.novell.service.security.NdsServiceIdentity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.InetAddress;
import java.security.Certificate;
import java.security.KeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signer;
import java.util.Date;

public class RWCSecurity
{

    /**
     * Created lazily by genIPCertificate and held for the life of the class; it is never written
     * out, so each new process makes a new pair.
     */
    private static KeyPair c1KeyPair = null;

    /**
     * Error codes passed to ZenError when the stored public key cannot be read back.
     */
    private static final int IO_FAILED = 1;

    private static final int CLASS_LOAD_FAILED = 2;

    public static Certificate genIPCertificate(RWCServer proxyServer, Date expDate) throws KeyException, SPIException, NoSuchAlgorithmException
    {
        /*
         * We get the server's public key from the proxy's ObjectEntry, and create a certificate with this public key tied to the IP address of this proxy server.
         */

        ObjectEntry pServerEntry = proxyServer.getObjectEntry(); // no SPI
        // problems are caught
        // here

        ObjectEntry proxyobj;
        // Resolves the identity the namespace is authenticated as for this entry; that identity
        // becomes the certificate's signer below.
        NDSNamespace ns = (NDSNamespace) pServerEntry.getObjectType().getNamespace();
        proxyobj = ns.getAuthenticatedIdentity(pServerEntry);

        PublicKey publicKey;
        byte pubKey[] = proxyServer.getPublicKey();
        InetAddress addr = proxyServer.getNetworkAddress();
        // Both the key bytes and the address are required; a missing one is reported as
        // KeyException before any deserialisation.
        if (pubKey == null)
        {
            throw new KeyException("ZFSRemoteWebConsole has no public key.");
        }
        else if (addr == null)
        {
            throw new KeyException("ZFSRemoteWebConsole has no network address.");
        }

        ByteArrayInputStream byteIn = null;
        try
        {
            byteIn = new ByteArrayInputStream(pubKey);
            ObjectInputStream objIn = new ObjectInputStream(byteIn);

            // The stored bytes must be a Java-serialized PublicKey; a stream error or an unknown
            // class becomes a ZenError with the matching code, and an object of another type fails
            // the cast with ClassCastException.
            publicKey = (PublicKey) objIn.readObject();
        }
        catch (java.io.IOException io_e)
        {
            throw new ZenError(IO_FAILED, "com.novell.application.zenworks.ted.util.TEDSecurity");
        }
        catch (java.lang.ClassNotFoundException cnf_e)
        {
            throw new ZenError(CLASS_LOAD_FAILED, "com.novell.application.zenworks.ted.util.TEDSecurity");
        }

        // Only the first call generates keys, as DSA with a 512-bit modulus;
        // NoSuchAlgorithmException reaches the caller if no provider offers DSA.
        if (c1KeyPair == null)
        {
            KeyPairGenerator kpg;
            kpg = KeyPairGenerator.getInstance("DSA");
            kpg.initialize(512);
            c1KeyPair = kpg.generateKeyPair();
        }

        // Each signer carries its own proxy identity but the same shared key pair.
        Signer c1Signer = new ConsoleOneSigner(proxyobj);
        c1Signer.setKeyPair(c1KeyPair);

        IPPrincipal p = new IPPrincipal(addr);
        // Ties the principal built from the proxy's address to the deserialised key, valid until
        // expDate.
        Certificate c = new IPCertificate(p, publicKey, c1Signer, expDate);

        return c;
    }

    public static boolean authenticate(String password, String authName)
    {
        try
        {
            // The identity string is the name and the password joined by a dot before parsing.
            NdsServiceIdentity si = NdsServiceIdentity.parse(authName + "." + password);
            RWCUtils.success("Authenticating to NDS...");
            Authenticator.login(si);
            RWCUtils.success("Successfully Authenticated to NDS!");
            return true;
        }
        catch (Exception e)
        {
            // Any failure in parsing or login returns false, and the exception is dropped without
            // logging.
            return false;
        }
    }

}

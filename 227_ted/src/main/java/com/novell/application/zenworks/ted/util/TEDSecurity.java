/*
 * Builds a certificate for a distributor from its Java-serialized public key and its network
 * address, signed by a signer for the namespace's authenticated identity. The signing key pair is
 * a 1024-bit DSA pair made on the first call and kept in a static field, so every later
 * certificate reuses it.
 */
package com.novell.application.zenworks.ted.util;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.security.ConsoleOneSigner;
import com.novell.application.zenworks.security.IPPrincipal;
import com.novell.application.zenworks.security.cert.IPCertificate;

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

/*
 Used for security related methods.
 */
public class TEDSecurity {
	/**
	 * Null until the first genIPCertificate call; after that, each certificate is signed with this
	 * same pair.
	 */
	private static KeyPair c1KeyPair = null;
	/**
	 * Codes passed to ZenError when the key data cannot be read or its class cannot be loaded.
	 */
	private static final int IO_FAILED = 1;
	private static final int CLASS_LOAD_FAILED = 2;

	/**
	 * Generates a IP certificate
	 * 
	 * @param td
	 *          IP address is extracted from this
	 * @param end
	 *          Expiration time/date for the cert
	 * @throws KeyException
	 * @throws SPIException
	 * @return a Certificate for the specified TEDDistributor
	 */
	public static Certificate genIPCertificate(TEDDistributor td, Date end) throws KeyException, SPIException, NoSuchAlgorithmException {
		ObjectEntry distributorObjEntry = td.getObjectEntry();
		AuthenticationNamespace ns = (NDSNamespace) distributorObjEntry.getObjectType().getNamespace();
		ObjectEntry oe = null;
		synchronized (ns) {
			oe = ns.getAuthenticatedIdentity(distributorObjEntry);
		}
		byte[] keyData = td.getPublicKey();
		InetAddress ipAddress = td.getNetworkAddress();
		PublicKey pk = null;
		ObjectInputStream is;
		Signer s;
		// A null key or address ends the call with KeyException before any deserializing or key
		// generation.
		if (keyData == null) {
			throw new KeyException("Distributor has no public key.");
		}
		if (ipAddress == null) {
			throw new KeyException("Distributor has no network address.");
		}
		try {
			is = new ObjectInputStream(new ByteArrayInputStream(keyData));
			// The key bytes must hold a serialized PublicKey object; a different serialized type
			// would fail this cast.
			pk = (PublicKey) is.readObject();
		} catch (IOException e) {
			// The method does not declare ZenError, so callers receive it as an unchecked
			// throwable.
			throw new ZenError(IO_FAILED, "com.novell.application.zenworks.ted.util.TEDSecurity");
		} catch (ClassNotFoundException e) {
			throw new ZenError(CLASS_LOAD_FAILED, "com.novell.application.zenworks.ted.util.TEDSecurity");
		}

		if (c1KeyPair == null) {
			KeyPairGenerator keyGen = KeyPairGenerator.getInstance("DSA");
			keyGen.initialize(1024);
			KeyPair keypair = keyGen.generateKeyPair();
			c1KeyPair = keypair;
		}
		// The certificate ties the distributor's IP principal to its own public key, with expiry
		// end.
		s = new ConsoleOneSigner(oe);
		s.setKeyPair(c1KeyPair);
		IPPrincipal client = new IPPrincipal(ipAddress);
		return new IPCertificate(client, pk, s, end);
	}
}

package com.novell.application.servman.plugins;

import com.novell.application.zenworks.portbroker.PortBroker;
import com.novell.application.zenworks.security.ZENIdentity;
import com.novell.application.zenworks.security.ZENIdentityScope;
import com.novell.application.zenworks.security.cert.IPCertificate;
import com.novell.application.zenworks.security.cert.ZENCertificateException;
import com.novell.application.zenworks.services.webmanagement.agent.RequestHandler;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.Certificate;
import java.security.Identity;
import java.security.KeyException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

/**
 * This class represents the ZFS agent for the
 * PortBroker service.  This agent listens on a random
 * port for connections from the PortBroker and then
 * connects back on the local port the PortBroker sends
 * to handle the request.
 */
public class ZFSAgent extends Thread implements com.novell.application.zenworks.services.webmanagement.common.SecurityAccess
{
	/**
	 * Set to true to turn on debugging.
	 */
	public static boolean DEBUG = true;

	/**
	 * Listening socket; run replaces it when it is found closed.
	 */
	private ServerSocket serverSocket = null;
	/**
	 * Passed to each RequestHandler.
	 */
	private HTTPRWCHook hook = null;
	private String domainName;

	// The service name the agent is registered under with the PortBroker
	public static final String WEB_MANAGEMENT = "com.novell.application.zenworks.services.webmanagement";

	public static final String REG_NAME = "Policy Package Agent";
	/**
	 * Static, so it is shared by all instances and created only while still null in
	 * loadIdentities.
	 */
	private static ZENIdentityScope identityScope;
	/**
	 * One DSA Signature, shared by all request threads through getSignature.
	 */
	private Signature verifySignature;
 	/**
 	 * Parent of the security subdirectory; static, and reassigned by each constructor.
 	 */
 	private static File securityRoot;


	/**
	 * Constructs and binds a new server socket
	 * to receive request from the PortBroker service
	 */
	public ZFSAgent(HTTPRWCHook apihook) throws Exception
	{
		hook = apihook;

		// open a server socket on any free port
		try
		{
			// Port 0 lets the system pick a free port, and that is the port registered below.
			serverSocket = new ServerSocket(0);
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}

		// register with the portbroker.
		int ret = PortBroker.registerAgent(REG_NAME, WEB_MANAGEMENT, "ZFS", serverSocket.getLocalPort());

		// Only a return of 1 counts as success; any other code is put into the exception message.
		if (ret != 1)
		{
			throw new Exception("Error occurred registering agent with portbroker - " + ret);
		}

		if (DEBUG)
			System.out.println("Successfully registered " + REG_NAME + " - "+WEB_MANAGEMENT+" with the PortBroker.");

		// Daemon thread, so it does not keep the JVM alive; it gets the registration name and 15.
		Thread t = new KeepAlive(REG_NAME, 15);
		t.setName("KeepAlive");
		t.setDaemon(true);
		t.start();
		if (DEBUG)
			System.out.println("Waiting for connections...");

		// On NetWare the sys volume path is used directly; elsewhere the same directory is reached
		// through a UNC path of the form \\<host address>\sys\rwc\.
		if (System.getProperty("os.name").startsWith("NetWare"))
 		{
		    securityRoot = new File("sys:\\rwc\\");
	    }
		else
		{
			String ipaddress = InetAddress.getLocalHost().getHostAddress();
	        securityRoot = new File("\\\\" + ipaddress + "\\sys\\rwc\\");
	        if (!securityRoot.exists())
	            securityRoot = null;
	    }

		// By this point the agent is already registered and KeepAlive is running; identities are
		// loaded before the Signature is created.
		if ((securityRoot != null) && (securityRoot.exists()))
		{
		    loadIdentities();
		    verifySignature = Signature.getInstance("DSA");
		}
		else
		    throw new Exception("No security directory");

    }


	/**
	 * Accepts connections from the PortBroker and hands
	 * each request to a separate RequestHandler thread.
	 */
	public void run()
	{
		// Loops forever; each failure is printed and the loop goes on to the next accept.
		while (true)
		{
			try
			{
				Socket httpSocket = serverSocket.accept();

				// Only connections from this machine are accepted
				InetAddress peer = httpSocket.getInetAddress();
				// A peer is accepted if it is a loopback address or an address bound to one of
				// this host's network interfaces.
				if (!peer.isLoopbackAddress() && NetworkInterface.getByInetAddress(peer) == null)
				{
					httpSocket.close();
					continue;
				}

				int port;
				try
				{
					// The 10-second timeout limits the wait for the port int, and the finally
					// block closes this socket whether or not the read succeeds.
					httpSocket.setSoTimeout(10000);

					// Create a DataInputStream from the InputStream
					DataInputStream dis =
						new DataInputStream(httpSocket.getInputStream());

					// The first thing we recieve from the PortBroker is the
					// port we are to talk back to
					port = dis.readInt();
				}
				finally
				{
					httpSocket.close();
				}

				// Create a new Socket on  the localhost at the port
				// we're supposed to talk to
				Socket clientSocket =
					new Socket("127.0.0.1", port);
				// The connection handed to the handler gets the same 10-second read timeout.
				clientSocket.setSoTimeout(10000);

				// Create a separate thread to process this request
				Thread t = new RequestHandler(clientSocket, hook, this);
				t.setName("RequestHandler");
				// Daemon handler threads do not keep the JVM alive.
				t.setDaemon(true);
				t.start();
			}

			catch (Throwable t)
			{
				t.printStackTrace();
				try
				{
					// Only a closed listening socket is replaced with one on a new free port.
					// Nothing here reports that port to the PortBroker. If binding fails, the
					// old socket is kept.
					if (serverSocket.isClosed())
						serverSocket = new ServerSocket(0);
				}
				catch (IOException ioe){}
			}
		}
	}


    /**
     * Looks up the scope by IP address and falls back to loading "<address>.cer" from disk. If any
     * IPCertificate on the identity has expired, the identity is removed from the scope and null
     * is returned; e.g. a cached identity whose certificate expired after startup is dropped on
     * its next lookup.
     */
    public synchronized Identity getIdentity(String IPAddress) {
        Identity id = identityScope.getIdentity(IPAddress);
        if (id==null)
            id = loadIdentity(IPAddress);
        if (id != null)
        {
            Certificate[] certs = id.certificates();

            for(int i=0; i < certs.length; i++)
            {
                if(certs[i] instanceof IPCertificate)
                {
                    IPCertificate ipcert = (IPCertificate)certs[i];
                    Calendar junk =Calendar.getInstance();
                    Date now = junk.getTime();
                    Date expiration = ipcert.getExpiration();
                    long now_l = now.getTime();
                    long expiration_l = expiration.getTime();

                    if (now_l > expiration_l) {
                        id = null;
                        deleteIdentity(IPAddress);
                        return id;
                    }
               }
            }
        }
        return id;
    }

    public synchronized Signature getSignature() {
      return verifySignature;
    }


    /**
     * Accepts names ending in ".cer"; the match is case-sensitive.
     */
    class CertificateFilter implements FilenameFilter
    {
        public boolean accept(File dir, String name)
        {
            return (name.endsWith(".cer"));
        }
    }

    /**
     * Creates the security directory if it is missing, opens the scope from identities.obj once
     * per process, then loads every .cer file; the identities returned are not used here.
     */
    private void loadIdentities() throws IOException, KeyManagementException
    {
        File securitydir = new File(securityRoot, "security");
        if (!securitydir.exists())
            securitydir.mkdir();

        if (identityScope == null) {
            File scopeFile = new File(securitydir, "identities.obj");
            identityScope = ZENIdentityScope.newIdentityScope(scopeFile);
        }

        String[] certFiles = securitydir.list(new CertificateFilter());
        if (certFiles != null)
        {
            for(int i = 0; i < certFiles.length; i++)
                loadIdentity(new File(securitydir, certFiles[i]));
        }
    }

    /**
     * Any IOException, such as a missing certificate file, gives null.
     */
    private Identity loadIdentity(String IPAddress) {
        try {
            File securitydir = new File(securityRoot, "security");
            File certFile = new File(securitydir,IPAddress+".cer");
            return loadIdentity(certFile);
        }
        catch (IOException e) {}
        return null;
    }

    /**
     * An unexpired certificate is verified and wrapped in a ZENIdentity named after its principal;
     * an expired one has its file deleted. Both the expired case and a verification or key error
     * give null, while an IOException is passed to the caller.
     */
    private Identity loadIdentity(File certFile) throws IOException
    {
        Identity id = null;

        try
        {
            FileInputStream fis = new FileInputStream(certFile);
            IPCertificate ipcert;
            try
            {
                ipcert = IPCertificate.getInstance(fis);
            }
            finally
            {
                fis.close();
            }

            Calendar junk =Calendar.getInstance();
            Date now = junk.getTime();
            Date expiration = ipcert.getExpiration();
            long now_l = now.getTime();
            long expiration_l = expiration.getTime();

            // At exactly the expiration millisecond the file counts as expired here, while
            // getIdentity's strict greater-than still accepts a cached identity.
            if (now_l < expiration_l) {
                ipcert.verify();
                Principal princ = ipcert.getPrincipal();
                id = new ZENIdentity(princ.getName(), identityScope);
                id.addCertificate(ipcert);
            }
            else {
              certFile.delete();
            }
        }
        catch (NoSuchAlgorithmException e)
        {
            System.out.println("Algorithm was not found.");
        }
        catch(ZENCertificateException e)
        {
            System.out.println("The following certificate file is invalid: " + certFile.getName());
        }
        catch(SignatureException e)
        {
            System.out.println("The following certificate has been tampered with: " + certFile.getName());
        }
        catch(KeyException e)
        {
            System.out.println("The following certificate file has a bad key: " + certFile.getName());
        }

        return id;
    }

    /**
     * A null address removes every identity in the scope; otherwise only the one for that address
     * is removed. A failed removal is printed, not thrown.
     */
    private void deleteIdentity(String IPAddress)
    {
        Identity id;

        if (IPAddress != null)
        {
            id = identityScope.getIdentity(IPAddress);
            try
            {
                identityScope.removeIdentity(id);
            }
            catch(Exception e)
            {
                System.out.println("Failed to remove identity: " + id.getName());
            }
        }
        else
        {
            Enumeration allIdentity = identityScope.identities();

            while(allIdentity.hasMoreElements())
            {
                Identity current = (Identity)allIdentity.nextElement();
                try
                {
                    identityScope.removeIdentity(current);
                }
                catch(Exception e)
                {
                    System.out.println("Failed to remove identity: " + current.getName());
                }
            }
        }
    }
}

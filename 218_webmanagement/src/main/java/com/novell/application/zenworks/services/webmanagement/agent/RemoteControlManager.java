/*
 * Runs as a thread that serves a RemoteControl's commands over loopback connections. The
 * constructor opens a listening socket on a free local port. run() builds the MethodCache, finds
 * the security directory, loads certificate identities and prepares a DSA Signature. It then
 * repeatedly accepts a connection, reads a callback port from it, connects back to that port and
 * hands the new socket to a daemon RequestHandler. Through SecurityAccess, handlers obtain
 * identities with unexpired certificates and the shared Signature.
 */
package com.novell.application.zenworks.services.webmanagement.agent;

import com.novell.application.zenworks.security.ZENIdentity;
import com.novell.application.zenworks.security.ZENIdentityScope;
import com.novell.application.zenworks.security.cert.IPCertificate;
import com.novell.application.zenworks.security.cert.ZENCertificateException;
import com.novell.application.zenworks.services.webmanagement.common.SecurityAccess;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.InetAddress;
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
import java.util.Locale;

public class RemoteControlManager extends Thread implements SecurityAccess{
    private RemoteControl remoteControl;
    private MethodCache methodCache;
    private Locale locale;
    private boolean shutdown = false;
    private ServerSocket serverSocket;
    private int millisecondsTimeOut;
    /**
     * Static, so every instance shares the directory found by the most recent run().
     */
    private static File securityRoot;
  
    /**
     * Static and created only by the first loadIdentities call; later instances reuse it.
     */
    private static ZENIdentityScope identityScope;
    private Signature verifySignature;    
    
    /**
     * Port of the listening socket, -1 until one is open; it changes when the socket is recreated
     * after an error.
     */
    private int msgPort = -1;
    
    class CertificateFilter implements FilenameFilter {

        public boolean accept (File dir, String name ){
            return name.endsWith(".cer");
        }    
    }
    
    /**
     * The socket is opened here, so msgPort is normally known before start() is called.
     */
    public RemoteControlManager(RemoteControl the_remoteControl, int the_millisecondsTimeOut){
        this.remoteControl = the_remoteControl;
        this.millisecondsTimeOut = the_millisecondsTimeOut;
        initServerSocket();
    }


    /**
     * Any failure during setup, including a missing security directory, ends the thread silently
     * without accepting connections.
     */
    public void run(){
        try {
            locale = Locale.getDefault();

            remoteControl.setLocale(locale);

            methodCache = new MethodCache(remoteControl, locale);

            methodCache.init();

	        // The RWCSecurityLoc property overrides the location. Otherwise NetWare uses the sys
	        // volume path, and other systems use a UNC path built from this host's IP address,
	        // kept only if it exists.
	        String sRootPath = System.getProperty("RWCSecurityLoc");
	        if (null != sRootPath) {
	        	securityRoot = new File(sRootPath);
	        	
	        } else {
	            if (System.getProperty("os.name").startsWith("NetWare")) {
	                securityRoot = new File("sys:\\rwc\\");
	            } else {
	                String address = InetAddress.getLocalHost().getHostAddress();
	                securityRoot  = new File("\\\\" + address + "\\sys\\rwc\\");
	                if (!securityRoot.exists()) {
	                    securityRoot = null;
	                }
	            }
	        }
            
            if (securityRoot == null || !securityRoot.exists()) {
                throw new Exception("No security directory");
            }
            
            loadIdentities();                       

            verifySignature = Signature.getInstance("DSA");
            
            
        } catch (Exception e) {
            return;
        }
                
        while (!shutdown && serverSocket != null) {
            try {
                Socket client = serverSocket.accept();
                int port;
                try {
                    client.setSoTimeout(millisecondsTimeOut);
                    DataInputStream dis = new DataInputStream(client.getInputStream());
                    // The peer sends a 4-byte big-endian int naming a loopback port; this side
                    // then closes that connection and connects to the port instead.
                    port = dis.readInt();
                } catch (IOException e) {
                    // A peer that sends no port in time is dropped; the listening socket keeps its port.
                    continue;
                } finally {
                    client.close();
                }
                try {
                    client = new Socket("127.0.0.1", port);
                } catch (IOException e) {
                    // A callback port that refuses the connection drops this request; the listening socket keeps its port.
                    continue;
                }
                // The command table is rebuilt before dispatch whenever the RemoteControl reports
                // a change.
                if (remoteControl.getModified()) {
                    methodCache.init();
                }

                // The same timeout applies to the callback connection.
                client.setSoTimeout(millisecondsTimeOut);

                // A daemon thread, so running handlers don't keep the JVM alive; every handler
                // shares the one MethodCache.
                Thread theThread = new RequestHandler (client, methodCache, this);
                theThread.setName("RequestHandler");
                theThread.setDaemon(true);
                theThread.start();
            } catch (Exception ex) {
                // shutdown() sets the flag before closing the socket, so the exception from
                // accept() ends the thread here instead of reopening the socket.
                if (shutdown) {
                    return;
                }
                ex.printStackTrace();
                try {
                    serverSocket.close();
                } catch (Exception e) {}
                // The field must be cleared first because initServerSocket returns early while a
                // socket is set. The new socket gets a new port, which updates msgPort; if it
                // cannot open, the loop ends.
                serverSocket = null;
                initServerSocket();
            }
        }
    }//run

    
    /**
     * Checks twice, sleeping one second after each check, so it waits up to about two seconds for
     * a port; it returns -1 if none is known.
     */
    public int getServerSocketPort(){        
        for (int i = 0; i < 2; i++) {
            if(msgPort != -1) {
                return msgPort;
            }
            try {
                Thread.currentThread().sleep(1000);
            } catch (InterruptedException e) {}
        }
        return msgPort;
    }
    
    
    public String getServerSocketName(){        
        return "com.novell.application.zenworks.services.webmanagement";
    }
    
    
    /**
     * Looks in the shared scope first, then loads name.cer from the security directory. If any
     * IPCertificate of the identity has passed its expiration time, the identity is removed from
     * the scope and null is returned.
     */
    public synchronized Identity getIdentity(String aName) {
        Identity id = identityScope.getIdentity(aName);
        if (null == id) {
            id = loadIdentity(aName);
        }
        if (null != id) {
            Certificate[] certs = id.certificates();
            for (int i = 0; i < certs.length; i++) {
                if (certs[i] instanceof IPCertificate) {
                    Date expiration = ((IPCertificate)certs[i]).getExpiration();
                    Date cdate = Calendar.getInstance().getTime();
                    // Reject the identity if its certificate has expired
                    if (cdate.getTime() > expiration.getTime()) {
                        id = null;
                        deleteIdentity(aName);
                        return id;
                    }
                }
            }
        }
        return id;
    } // getIdentity()
    
    
    public synchronized Signature getSignature() {
        return verifySignature;
    } // getSignature()    
    
    
    public void shutdown() {
        shutdown = true;
        cleanup();
    }
    
    
    private void initServerSocket(){
        try {
            if(serverSocket != null){
                return;
            }
            serverSocket = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));

            msgPort = serverSocket.getLocalPort();
        } catch (Exception e) {
            System.out.println("Exception creating server socket: " + e.getMessage());
            e.printStackTrace();
            serverSocket = null;
        }
    }    
    
  
    /**
     * Creates the security subdirectory if it is absent and loads every .cer file in it. An
     * IOException from any file aborts the load and, through run(), stops the whole service.
     */
    private void loadIdentities() throws KeyManagementException, IOException {
        // Load identities and certificates
        File securityDir = new File(securityRoot, "security");
        if (!securityDir.exists()) {            
            securityDir.mkdir();
        }
        if (null == identityScope) {
            identityScope = ZENIdentityScope.newIdentityScope(new File(securityDir, "identities.obj"));
        }
        String files[] = securityDir.list( new CertificateFilter());
        if (null != files) {
            for (int i = 0; i < files.length; i++) {
                File certFile = new File(securityDir, files[i]);
                loadIdentity(certFile); 

            }
        }
    } // loadIdentities()
   
    
    /**
     * Returns null when the file's canonical path falls outside the security directory, as with a
     * name like "../x". The appended separator makes a sibling directory such as securityX fail
     * the prefix test.
     */
    private Identity loadIdentity(String name) {
        File certFile;
        // Try loading certificate
        try {
            File securityDir = new File(securityRoot, "security");
            certFile = new File(securityDir, name + ".cer");
            String dirPath = securityDir.getCanonicalPath();
            if (!dirPath.endsWith(File.separator)) {
                dirPath = dirPath + File.separator;
            }
            if (!certFile.getCanonicalPath().startsWith(dirPath)) {
                return null;
            }
            return loadIdentity(certFile);
        } catch (IOException ex) {
            return null;
        }
    } // loadIdentity()


    /**
     * Builds an identity named after the certificate's principal only when the certificate has not
     * expired and verifies; an expired file is deleted from disk. Certificate errors are printed
     * and give null, while an IOException reaches the caller.
     */
    private Identity loadIdentity(File file) throws IOException {
        Identity id = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            FileInputStream file32 = null;
            IPCertificate cert = IPCertificate.getInstance(fis);
            Date expiration = cert.getExpiration();
            Date cdate = Calendar.getInstance().getTime();
            // Only accept the certificate if it has not expired
            if (cdate.getTime() < expiration.getTime()) {
                cert.verify();
                Principal aPrincipal = cert.getPrincipal(); 
                id = new ZENIdentity(aPrincipal.getName(), identityScope);
                id.addCertificate(cert);              
            } else {
                file.delete();
            }
        } catch (NoSuchAlgorithmException e) {
            System.out.println("Algorithm was not found.");
        } catch (ZENCertificateException e) {
            System.out.println("The following certificate file is invalid: " + file.getName());
        } catch (SignatureException e) {
            System.out.println("The following certificate has been tampered with: "
                               + file.getName());
        } catch (KeyException e) {
            System.out.println("The following certificate file has a bad key: " + file.getName());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {}
            }
        }
        return id;
    } // loadIdentity()

    

    /**
     * A null name removes every identity in the scope; a failed removal is printed and the rest
     * continue.
     */
    private void deleteIdentity (String name) {
        if (null != name) {    
            Identity id = identityScope.getIdentity(name);    
            try {
                identityScope.removeIdentity(id);
            } catch (Exception e) {            
                System.out.println("Failed to remove identity: " + id.getName());
            }
        } else {
            Enumeration e = identityScope.identities();
            while (e.hasMoreElements()) {
                Identity id = (Identity) e.nextElement();
                try {
                    identityScope.removeIdentity(id);
                } catch (Exception ex) {            
                    System.out.println("Failed to remove identity: "+ id.getName() );
                }                   
            }
        }
    } // deleteIdentity()
    
    
    /**
     * Closing the server socket unblocks the accept() call waiting in run().
     */
    private void cleanup() {
        remoteControl = null;
        methodCache = null;
        locale = null;
        if(serverSocket != null){
            try {
                serverSocket.close();
            } catch (IOException e) {}
            serverSocket = null;
        }
    }
    
    
    protected void finalize() throws Throwable {
        cleanup(); 
        super.finalize();
        
    }
}

package com.novell.application.install.bordermanager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class ImportSSLCert {

    static final String ACTION = "Authenticate";
    static final String ACTION_CONTINUE = "QueryContinue";
    private static final String XSL_FILE = "/portal/services/com.novell.nps.configManager.directoryConfig.DirectoryConfigWizard/skins/default/devices/default/DirectoryConfigAuthenticate.xsl";
    private static final String SUBMIT_NEXT = "NEXT";

    private static final String PARAMETER_SERVER_LDAP = "PARAMETER_SERVER_LDAP";
    private static final String PARAMETER_SERVER_LDAP_PORT = "PARAMETER_SERVER_LDAP_PORT";
    private static final String PARAMETER_SERVER_LDAP_SSL = "PARAMETER_SERVER_LDAP_SSL";
    private static final String PARAMETER_ADMIN_DN = "PARAMETER_ADMIN_DN";
    private static final String PARAMETER_ADMIN_PASSWORD = "PARAMETER_ADMIN_PASSWORD";
    private static final String PARAMETER_PSP = "PARAMETER_PSP";

    private static final String XML_TAG_ERROR = "ERROR";

    private static final String ERROR_ADMIN_DN = "ERROR_ADMIN_DN";
    private static final String ERROR_ADMIN_PASSWORD = "ERROR_ADMIN_PASSWORD";
    private static final String ERROR_LDAP_ACCESS = "ERROR_LDAP_ACCESS";
    private static final String ERROR_INSUFFICIENT_RIGHTS = "ERROR_INSUFFICIENT_RIGHTS";

    private static final String HEADER_SERVER_HOST = "host";

    private static final String SERVER_LDAP_PORT_DEFAULT = "389"; // IANA's assignment for LDAP's port
    private static final String SERVER_LDAP_PORT_SSL_DEFAULT = "636";// IANA's assignment for LDAPS's port

    private static final int RIGHTS_REQUIRED = 6;

    private static final String CONTEXT_NAME = "TLS";
    private static final String CERTIFICATE_TYPE = "X.509";
    private static final String SERVLET_PROPERTIES_FILE_PATH = "WEB-INF/PortalServlet.properties";
	public static final String ALL_ATTRIBUTES_RIGHTS = "[All Attributes Rights]";

    /**
        Provider name used to obtain an SSL context and create a socket
    */
    private static final String PROVIDER_NAME_SSL = "SunJSSE";

    /**
        Following system property, if appropriately set, is interpreted by JSSE to be the name
        of the file that contains trusted certificates.
    */
    private static final String SYSTEM_PROPERTY_TRUSTSTORE_FILE = "javax.net.ssl.trustStore";

    /**
        Truststore file relative to java.home that is used in preference to the default one if it exists.
    */
    private static final String TRUSTSTORE_FILE_OVERRIDE = "/lib/security/jssecacerts";

    /**
        This file will be found in an environment that uses the standard Java keystore/truststore.
        It is part of the Java distribution.
    */
    private static final String TRUSTSTORE_FILE_DEFAULT = "/lib/security/cacerts";
    
    /**
        Following system property, if appropriately set, is interpreted by JSSE to be the password
        for the truststore.
    */
    private static final String SYSTEM_PROPERTY_KEYSTORE_PASSWORD = "javax.net.ssl.trustStorePassword";
    
    /**
        This string is used by default if SYSTEM_PROPERTY_KEYSTORE_PASSWORD is not set.
    */
    private static final String KEYSTORE_PASSWORD_DEFAULT = "changeit";
    
    private static final String CERTIFICATE_ALIAS_PREFIX = "iManagerFramework";

    private static final String DT = "DirectoryConfigAuthenticate"; // debug tag

    String m_sError = null; // error message

    // LDAP
    String m_sServerLDAP = null; // LDAP server hostname or IP address
    String m_sPortServerLDAP = SERVER_LDAP_PORT_DEFAULT; // LDAP service port on which LDAP server is listening
    boolean m_bSSLServerLDAP = false; // whether we are using SSL for LDAP
    String m_sAdminDN = ""; // admin's relative DN with respect to the SL container DN
    String m_sAdminPassword = null;
    
    // PSP information
    String m_sPSPServerLDAP = null; // PSP LDAP server hostname or IP address
    String m_sPSPPortServerLDAP = null; // PSP LDAP service port on which PSP server is listening
    boolean m_bPSPSSLServerLDAP = false; // whether we are using SSL for LDAP

    String m_sPSPPCODN = null;

/*  ========================================================================
    Inner classes
    ======================================================================== */ 

    /**
        Accepts any certificate, so that the server's certificate can be
        fetched for import into the truststore.
    */
    public static class InternalTrustManager 
        implements X509TrustManager
    {

            public void checkClientTrusted(java.security.cert.X509Certificate[] chain, java.lang.String authType) 
                throws CertificateException
            {
            }

            public void checkServerTrusted(java.security.cert.X509Certificate[] chain, java.lang.String authType)
                throws CertificateException
            {
            }

            public java.security.cert.X509Certificate[] getAcceptedIssuers()
            {
                return null;
            }
    }

    /**
        This function will import certificates from a specific host and port if it is necessary.
        It handles only the typical case when the keystore is kept in a file.
        If the keystore is actually in some other type of permanent storage, this technique
        will not work and the procedure to add a certificate to the keystore/truststore
        must be done manually (see java documentation for keytool).
    */
    public static void importCertificate(String hostname, int port) 
        throws NoSuchProviderException, NoSuchAlgorithmException, KeyManagementException, IOException, KeyStoreException, CertificateException
    {
	    File truststoreFile = findTrustStore();
	    char[] passphrase = findTrustStorePassword();

        System.out.println("Reading in keystore: " + truststoreFile.getAbsolutePath());

	    KeyStore truststore = KeyStore.getInstance(KeyStore.getDefaultType());
	    FileInputStream fin = new FileInputStream(truststoreFile);
	    try {
	        truststore.load(fin, passphrase);
	    } finally {
	        fin.close();
	    }

        String certificateAlias = CERTIFICATE_ALIAS_PREFIX + hostname + ":" + port;

        System.out.println("Checking for certificate alias: " + certificateAlias);
	    if (! truststore.containsAlias(certificateAlias)) {
            System.out.println("Certificate alias " + certificateAlias + " not found.");
            System.out.println("Get an SSL context and initialize it.");
	        SSLContext context = SSLContext.getInstance(CONTEXT_NAME, PROVIDER_NAME_SSL);
            TrustManager[] trustManagers = {new InternalTrustManager() };
			context.init(null, trustManagers, null);
    	    System.out.println("Open a socket to the host: " + hostname + ":" + port);
            SSLSocket sslSocket = (SSLSocket) context.getSocketFactory().createSocket(hostname, port);
	        Certificate[] cert;
	        try {
	            System.out.println("Get a session.");
	            SSLSession session = sslSocket.getSession();

	            System.out.println("Get the certificate.");
	            cert = session.getPeerCertificates();
	        } finally {
	            sslSocket.close();
	        }
		    CertificateFactory cf = CertificateFactory.getInstance(CERTIFICATE_TYPE);

	        if (cert != null) {
	            Certificate cAdapter = cf.generateCertificate(new ByteArrayInputStream(cert[0].getEncoded()));

	            System.out.println("See if certificate is already there, but under a different alias.");
	            boolean certificateIsAlreadyThere = false;
	            try {
	                String result = truststore.getCertificateAlias(cAdapter);
	                if (null == result) {
		                System.out.println("Certificate is not there. Put it in.");
	                } else {
		                System.out.println("Certificate is there as alias: " + result);
                        certificateIsAlreadyThere = true;
                    }
	            } catch (Throwable t) {
	                // do nothing - just treat it as not there
	            }

                if (! certificateIsAlreadyThere) {
    	            System.out.println("Certificate is not there. Put it in.");
	                truststore.setCertificateEntry(certificateAlias, cAdapter);
    
	                System.out.println("Now write keystore back out.");

	                FileOutputStream fout = new FileOutputStream(truststoreFile);
	                try {
	                    truststore.store(fout, passphrase);
	                } finally {
	                    fout.close();
	                }
                }
            }
        } else {
            System.out.println("\tAlias exists. Certificate already imported.");
        }
    }

    public static File findTrustStore()
    {
        File truststoreFile = null;
        java.io.File fm = null;
        
        String trustStoreEnvVar = System.getProperty(SYSTEM_PROPERTY_TRUSTSTORE_FILE);
        if (null != trustStoreEnvVar) {
            truststoreFile = new File(trustStoreEnvVar);
            if (! truststoreFile.exists()) {
                System.out.println("The specified keystore does not exist: " + trustStoreEnvVar);
            }
        } else {
            // The first name to look for is the jssecacerts file.

            String javaHome = System.getProperty("java.home");
            StringBuffer jsseCacerts = new StringBuffer(javaHome);
            jsseCacerts.append(TRUSTSTORE_FILE_OVERRIDE);

            File f = new File(jsseCacerts.toString());
            if (f.isFile()) {
                truststoreFile = f;
            }
            else {
                StringBuffer caCacerts = new StringBuffer(javaHome);
                caCacerts.append(TRUSTSTORE_FILE_DEFAULT);
                f = new File(caCacerts.toString());
                truststoreFile = f;
            }
        }
        
        return truststoreFile;
    }
    
    public static char[] findTrustStorePassword()
    {
        char[] passwd = null;
        
        String keyStoreEnvVar = System.getProperty(SYSTEM_PROPERTY_KEYSTORE_PASSWORD);
        if (null != keyStoreEnvVar) {
            passwd = keyStoreEnvVar.toCharArray();
        } else {
	        passwd = KEYSTORE_PASSWORD_DEFAULT.toCharArray();
        }

        return passwd;
    }
}

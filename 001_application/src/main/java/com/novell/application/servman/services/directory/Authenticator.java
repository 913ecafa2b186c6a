/*
 * Works out this server's DN and tree name and records whether they count as authenticated. The
 * constructor reads system properties for the current OS id and sets m_bCanAuthenticate.
 * authenticate() must then be called, because getServerDN and getTreeName return null until
 * m_bIsAuthenticated is set. On OS id 1, authenticate logs in as the SAS object, reads its host
 * server, and replaces the DN, tree and SAS name with values taken from the parsed credentials.
 */
package com.novell.application.servman.services.directory;

import com.novell.application.servman.services.SystemOS;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;
import com.novell.application.zenworks.services.ndsutils.NDSUtilsException;
import com.novell.java.security.KeyManagementException;
import com.novell.java.security.LoginException;
import com.novell.service.security.NdsServiceIdentity;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * Finds this server's DN and tree. On OS id 2 (Windows NT) and 3 (Linux) they come from system
 * properties. On OS id 1 it logs in as the SAS object and reads that object's host server.
 */
public class Authenticator {
    protected String m_ServerDN;
    protected String m_TreeName;
    protected String m_SASObject;
    protected boolean m_bIsAuthenticated = false;
    protected boolean m_bCanAuthenticate = false;

    public Authenticator() {
        switch (SystemOS.getOSID()) {
        case 2:
        case 3:
            m_ServerDN = System.getProperty("SM.ServerDN");
            if (m_ServerDN == null) {
                m_bCanAuthenticate = false;
            } else {
                m_bCanAuthenticate = true;
            }
            m_TreeName = System.getProperty("SM.treeName");
            // This second check overrides the first, so m_bCanAuthenticate ends true only when
            // both properties are set; for example, a DN with no tree gives false.
            if (m_TreeName == null || m_ServerDN == null) {
                m_bCanAuthenticate = false;
            } else {
                m_bCanAuthenticate = true;
            }
            break;
        case 1:
            m_SASObject = System.getProperty("SM.SASObject");
            if (m_SASObject == null) {
                m_bCanAuthenticate = false;
            }  else {
                m_bCanAuthenticate = true;
            }
            break;
        default:
            // Any other OS id can never authenticate, so authenticate() does nothing and both
            // getters keep returning null.
            m_bCanAuthenticate = false;
        }
            
    }

    
    
    public void authenticate()
            throws ObjectNotFoundException, Exception
    {
        // When authentication is not possible the call returns quietly instead of throwing,
        // leaving m_bIsAuthenticated false.
        if (m_bCanAuthenticate) {
            switch (SystemOS.getOSID())
            {
                case 2:
                case 3:
                    // nothing to do; the values were read directly from the properties.
                    m_bIsAuthenticated = true;
                    break;

                case 1:
                    // m_bIsAuthenticated is set only after this returns, so any exception it
                    // throws leaves the object unauthenticated.
                    performSASAuthentication();
                    m_bIsAuthenticated = true;
                    break;

                default:
                    break;
            }
        }
    }

    private void performSASAuthentication()
            throws ObjectNotFoundException, NDSUtilsException, NamingException, KeyManagementException
    {
        NdsServiceIdentity credentials = NdsServiceIdentity.parse(m_SASObject);

        try {
            com.novell.java.security.Authenticator.login(credentials);
        } catch (LoginException e) {
			// A failed login is reported as a missing object, named by the parsed user name.
			throw new ObjectNotFoundException(credentials.getUsername() );
		}

        //  read the host server of the object
        //

        DirContext context = NDSUtils.CreateContext(credentials.getUsername(), credentials
                .getUserDomain());

        String array[];
        // The finally block closes the context even when the attribute read throws.
        try {
            array = NDSUtils.ReadMVStrings(context, "Host Server");
        } finally {
            context.close();
        }

        // Only the first value of the multi-valued attribute is used; a null array or a null first
        // value is treated as no host server.
        if ((array == null) || (array[0] == null))
            throw new ObjectNotFoundException(credentials.getUsername());
        credentials.setInfo(array[0]);
        m_ServerDN = credentials.getInfo();
        m_TreeName = credentials.getUserDomain();
        m_SASObject = credentials.getUsername();
    }

    public String getServerDN() {
        if (m_bIsAuthenticated) {
            return m_ServerDN;
        } else {
            return null;
        }
    }

    public String getTreeName() {
        if (m_bIsAuthenticated) {
            return m_TreeName;
        } else {
            return null;
        }
    }

    public boolean isAuthenticated() {
        return m_bIsAuthenticated;
    }

    public boolean canAuthenticate() {
        return m_bCanAuthenticate;
    }
}

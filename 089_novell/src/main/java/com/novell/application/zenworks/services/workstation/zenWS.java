package com.novell.application.zenworks.services.workstation;

import com.novell.java.security.Authenticator;
import com.novell.java.security.LoginException;
import com.novell.java.security.LogoutException;
import com.novell.service.security.NdsIdentity;
import com.novell.service.security.NdsIdentityScope;

/**
 * The directory identity a workstation service runs under: logs in to a tree as an object (a
 * server or a policy, which have no password) and out again.
 */
public class zenWS
{
    private NdsIdentity identity = null;

    /**
     * @return the scope of directory identities
     */
    public static NdsIdentityScope getScope()
    {
        return new NdsIdentityScope("[NDS]");
    }

    /**
     * Logs in as an object of a tree.
     */
    public void getIDex(String treeName, String objectDN) throws LoginException
    {
        NdsIdentity id = new NdsIdentity(objectDN, new NdsIdentityScope(treeName, getScope()));
        Authenticator.login(id);
        identity = id;
    }

    /**
     * Logs out the identity getIDex or getID logged in; nothing when there is none.
     */
    public void clearIDex() throws LogoutException
    {
        if (identity != null)
        {
            NdsIdentity id = identity;
            identity = null;
            Authenticator.logout(id);
        }
    }

    /** getIDex that reports a refused login on the console. */
    public void getID(String treeName, String objectDN)
    {
        try
        {
            getIDex(treeName, objectDN);
        }
        catch (LoginException le)
        {
            System.err.println(le);
        }
    }

    /** clearIDex that reports a refused logout on the console. */
    public void clearID()
    {
        try
        {
            clearIDex();
        }
        catch (LogoutException le)
        {
            System.err.println(le);
        }
    }
}

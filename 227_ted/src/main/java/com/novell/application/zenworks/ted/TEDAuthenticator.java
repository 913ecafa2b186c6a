/*
 * Logs in to NDS with a name built from a user and a context, but only when the os.name property
 * starts with "NetWare". On any other system it returns true without logging in. Any exception is
 * printed and yields false.
 */
package com.novell.application.zenworks.ted;

import com.novell.java.security.Authenticator;
import com.novell.service.security.NdsServiceIdentity;

class TEDAuthenticator 
{
    public static boolean Authenticate(String context, String username)
    {
        try
        {
            //  The NDS login is only done on NetWare.
            if (System.getProperty("os.name").startsWith(("NetWare")))
            {
                // Joins the parts with a dot, for example "user" and "ctx" become "user.ctx".
                String name = username + "." + context;
                NdsServiceIdentity identity = NdsServiceIdentity.parse(name);
                System.out.println("Authenticating to NDS...");
                Authenticator.login(identity); 
                System.out.println("Successfully Authenticated to NDS!");
            }
        }
        catch(Exception auth_ex)
        {
           auth_ex.printStackTrace();
           // This also covers a missing os.name property, which throws a NullPointerException
           // before any login is attempted.
           return(false);
        }   
        return(true);
    }
}

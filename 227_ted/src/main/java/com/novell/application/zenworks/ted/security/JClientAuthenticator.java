/*
 * Logs into the directory through a namespace class loaded by name, and keeps the password in a
 * file under the private directory. authenticate tries the saved password first; without one it
 * logs in with the default password, changes it to a generated one and saves that, so later runs
 * use the saved password. Failures surface as AgentAuthenticationException, or as ZenError when
 * the namespace class cannot be created, and clearDSLoginLock does nothing here.
 */
package com.novell.application.zenworks.ted.security;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.ted.agents.AgentAuthenticationException;

import java.io.File;
import java.io.IOException;

/**
 * Provide a means to login via JClient.
 */
public final class JClientAuthenticator extends Authenticator
{
	private static final int BAD_NS1 = 1;
	private static final int BAD_NS2 = 2;

	private static final String PROVIDER = "com.novell.admin.ns.nds.jclient.NDSNamespaceImpl";

	/**
	 * Constructor
	 */
	public JClientAuthenticator(String domain, String name, String defPass, boolean isExternal)
	{
		this(domain, name, defPass, isExternal, SecurityEngine.getPrivateDir());
	}



	/**
	 * Constructor
	 */
	private JClientAuthenticator(String domain, String name, String defPass, boolean isExternal, File privDir)
	{
		super(domain, name, defPass);

		// isExternal selects the sub or the dist password file; both live in the same private
		// directory.
		if (isExternal)
		{
			pwFile = new File(privDir, SUB_PASSWORD_FILE);
		}
		else
		{
			pwFile = new File(privDir, DIST_PASSWORD_FILE);
		}

	}

	/**
	 * Logs into NDS. When no saved password exists, logs in with the default password,
	 * replaces it with a generated one and saves that.
   	 *
   	 * @throws AgentAuthenticationException
 	*/
	public void authenticate() throws AgentAuthenticationException
	{

		try
		{
			Class nsClass = Class.forName(PROVIDER);
			ns = (AdminNamespace)nsClass.newInstance();

			AuthenticationNamespace authNS = (AuthenticationNamespace)ns;

			char [] pw = getPassword();

			if(pw != null)
			{
				authNS.authenticate(name, domain, new String(pw));
				// The authenticated identity is taken from the first initial object entry.
				authOE = authNS.getAuthenticatedIdentity((((NamespaceSnapin)ns).getInitialObjectEntries())[0]);
			}
			else if (defPass != null)
			{
				authNS.authenticate(name, domain, defPass);
				ObjectEntry [] roots = ((NamespaceSnapin)ns).getInitialObjectEntries();
				pw = genPassword();
				// authOE must be set before changePassword, which takes it as the entry to change;
				// the new password is saved only after the change call returns.
				authOE = authNS.getAuthenticatedIdentity(roots[0]);
				((AuthenticationNamespace)ns).changePassword(authOE, defPass, new String(pw));
				savePassword(pw);
			}
			else
			{
				throw new AgentAuthenticationException("Null password.");
			}

		}

		catch(ClassNotFoundException cnfe)
		{
			throw new AgentAuthenticationException("Namespace implimentation not found.");
		}
		catch(IllegalAccessException iae)
		{
			// The numeric codes tell the two reflection failures apart in the ZenError.
			throw new ZenError(BAD_NS1, getClass());
		}
		catch(InstantiationException ie)
		{
			throw new ZenError(BAD_NS2, getClass());
		}
		catch(SnapinException e)
		{
			throw new AgentAuthenticationException(e.getLocalizedMessage());
		}
		catch(IOException e)
		{
			throw new AgentAuthenticationException("Unable to read/save password.");
		}
		
	}



	public void clearDSLoginLock() 
	{
	}

}

/*
 * Logs into the directory through the JNDI namespace class once file agents have given up their
 * directory logins. authenticate first polls DSLoginLock every five seconds until its file agent
 * count is zero, then takes the "NAL" lock and repeats the login until authOE is set, allowing up
 * to five SnapinException failures. Password handling matches the other authenticator: the saved
 * password first, otherwise the default one is replaced by a generated, saved password.
 * clearDSLoginLock releases the "NAL" lock taken here.
 */
package com.novell.application.zenworks.ted.security;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.security.DSLoginLock;
import com.novell.application.zenworks.ted.agents.AgentAuthenticationException;
import com.novell.application.zenworks.ted.util.TEDUtil;

import java.io.File;
import java.io.IOException;

/**
 * The JNDIAuthenticator is for logging into eDirectory using the JNDI protocol.
 */
public final class JNDIAuthenticator extends Authenticator
{
	private static final int BAD_NS1 = 1;
	private static final int BAD_NS2 = 2;
	private static final int BAD_NS3 = 3;

	private static final String PROVIDER = "com.novell.admin.ns.nds.jndi.NDSNamespaceImpl";

	/**
	 * Set during authenticate; clearDSLoginLock releases the lock by name, not through this field.
	 */
	private DSLoginLock dsLock = null;

	/**
	 * Constructor
	 */
	public JNDIAuthenticator(String domain, String name, String defPass, boolean isExternal)
	{

		this(domain, name, defPass, isExternal, SecurityEngine.getPrivateDir());
	}



	/**
	 * Constructor
	 */
	private JNDIAuthenticator(String domain, String name, String defPass, boolean isExternal, File privDir)
	{

		super(domain, name, defPass);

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
	 * Logs into NDS once no file agent is using a DS login. When no saved password exists,
	 * logs in with the default password, replaces it with a generated one and saves that.
	 * Failed logins are retried up to five times.
   	 *
   	 * @throws AgentAuthenticationException
 	*/
	public void authenticate() throws AgentAuthenticationException
	{
		int tries = 0;

		TEDUtil.error("JNDIAuthenticator: " + name + " " + domain + " login exists.");

		// poll until no file agent holds a DS login
		int dsUse = DSLoginLock.getFileAgentCount();
		boolean firstTime = true;
		// Only the first wait is logged, so a long wait writes one line rather than one every five
		// seconds.
		while(dsUse != 0)
		{
			if (firstTime)
			{
				TEDUtil.error("JNDIAuthenticator WAITING: " + name + " " + domain + " login exists.");
				firstTime = false;
			} 
			try {
			   Thread.currentThread().sleep(5000);
			} catch(InterruptedException ex) {
			   // The interrupt flag is restored before giving up so callers can still see it.
			   Thread.currentThread().interrupt();
			   throw new AgentAuthenticationException("Interrupted while waiting for DS login.");
			}

			dsUse = DSLoginLock.getFileAgentCount();
		}

		TEDUtil.error("JNDIAuthenticator FINISHED WAITING: " + name + " " + domain + " login exists.");

		dsLock = DSLoginLock.getInstance("NAL");
		// Loops until setOE finds an identity; each pass creates a fresh namespace and rereads the
		// password file.
		while(authOE == null)
		{
			try
			{
				tries++;
				Class nsClass = Class.forName(PROVIDER);
				ns = (AdminNamespace)nsClass.newInstance();

				AuthenticationNamespace authNS = (AuthenticationNamespace)ns;

				char [] pw = getPassword();

				if(pw != null)
				{
					TEDUtil.error("JNDIAuthenticator: " + name + " " + domain + " new login.");
					authNS.authenticate(name, domain, new String(pw));
					// Unlike the JClient path, the identity comes from the entry whose root
					// matches the domain, not simply from the first entry.
					setOE(((NamespaceSnapin)ns).getInitialObjectEntries());
				}
				else if (defPass != null)
				{
					TEDUtil.error("JNDIAuthenticator: " + name + " " + domain + " new login.");
					authNS.authenticate(name, domain, defPass);
					setOE(((NamespaceSnapin)ns).getInitialObjectEntries());
					pw = genPassword();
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
				throw new ZenError(BAD_NS1, getClass());
			}
			catch(InstantiationException ie)
			{
				throw new ZenError(BAD_NS2, getClass());
			}
			catch(SnapinException e)
			{
				authOE = null;
				// tries counts every pass, so failures on passes 1 to 4 are logged and retried at
				// once with no pause, and the fifth failure throws.
				if (tries < 5)
				{
					TEDUtil.error("Fail to authenticate. Will retry more times");
					TEDUtil.error(e.getLocalizedMessage());
				}
				else
				{
					throw new AgentAuthenticationException(e.getLocalizedMessage());
				}
			}
			catch(IOException e)
			{
				throw new AgentAuthenticationException("Unable to read/save password.");
			}
		}
		
	}

	public void clearDSLoginLock()
	{
		 DSLoginLock.release("NAL");
	}

	private void setOE(ObjectEntry[] eds) throws SPIException, AgentAuthenticationException
	{
		for(int index = 0; index < eds.length; index++)
		{
			// Root names are compared ignoring case, and the first match wins.
			if(eds[index].getRoot().getName().equalsIgnoreCase(domain))
			{
				authOE = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(eds[index]);
				return;
			}
		}

		// Reached when no initial entry has a root named after the domain, including when the
		// array is empty.
		throw new AgentAuthenticationException("Unable to determine authenticated identity.");
	}

}

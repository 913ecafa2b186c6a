/*
 * Sets the "LDAP Allow Clear Text Password" attribute to true on the LDAP group linked to a server
 * in a directory tree. setLDAPClearTextPassword builds a JNDI environment for the tree and server
 * context and authenticates the admin through authenticateAdminUser, which places a session in
 * that environment. It then follows the server's "LDAP Server" attribute to the LDAP server
 * object, and that object's "LDAP Group" attribute to the group, prints the group's attributes and
 * replaces the flag. Failures surface as RuntimeException, and closeContext closes both contexts
 * in every case.
 */
package com.novell.application.install.iscsi;

import com.novell.java.security.Authenticator;
import com.novell.java.security.Identity;
import com.novell.java.security.KeyManagementException;
import com.novell.java.security.LoginException;
import com.novell.service.nds.NdsBoolean;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.security.NdsPasswordIdentity;
import com.novell.service.security.Password;
import com.novell.service.session.Authenticatable;
import com.novell.service.session.Session;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionException;
import com.novell.service.session.SessionManagerFactory;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public class iscsiUtil
{
	public void iscsiUtil()
	{
	}

	/**
	 * Logs uName in to treename with a password identity on a new private session. The session is
	 * stored in env under "java.naming.session.manager", and setLDAPClearTextPassword later builds
	 * its InitialDirContext from that same env. Each checked failure is printed and rethrown
	 * wrapped in RuntimeException, so the caller stops before any directory work.
	 */
	protected void authenticateAdminUser(String treename, String uName, String passwd, Hashtable env)
	{
		Session session;
		Identity identity;
		NdsPasswordIdentity passwordid;
		Authenticatable authenticatable = null;


		/* authenticate the admin user to the tree */
		try
		{
			/* create session, e.g., get tree and authenticate to tree */
			session = SessionManagerFactory.getPrivate(new SessionEnv());
			env.put("java.naming.session.manager",session);
			authenticatable = null;

			authenticatable = (Authenticatable)session.getSession(treename);
			identity = authenticatable.createIdentity(uName);
			passwordid = new NdsPasswordIdentity(identity);
			passwordid.setPassword(new Password(passwd));
			Authenticator.login(passwordid);

		}
		catch (KeyManagementException ex)
		{
			System.out.println(":error authenticating as "+uName);
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
		catch (SessionException ex)
		{
			ex.printStackTrace();
			System.out.println(":error authenticating as "+uName);
			throw new RuntimeException(ex);
		}
		catch (LoginException ex)
		{
			ex.printStackTrace();
			System.out.println(":error authenticating as "+uName);
			throw new RuntimeException(ex);
		}
	}

	public void setLDAPClearTextPassword(String treeName, String serverContext, String serverName, String adminID, String adminPwd)
	{
		/* declare local variables */
		String contextString = null;
		String ldapServer = "";
		String ldapGroup = "";
		Hashtable env = null;
		InitialDirContext initialContext = null;
		DirContext ldapContext = null;
		boolean foundServer = false;
		boolean foundGroup = false;


		contextString = "nds://"+treeName+"/"+ serverContext;
		System.out.println("Initial context is " + contextString);

		env = new Hashtable();

		env.put(Context.INITIAL_CONTEXT_FACTORY,"com.novell.service.nds.naming.NdsInitialContextFactory");
		env.put(Context.PROVIDER_URL, contextString);


		// Must run before InitialDirContext is created, because it adds the session to env.
		authenticateAdminUser(treeName, adminID, adminPwd, env);

		try
		{
			initialContext = new InitialDirContext(env);

			System.out.println("Server name is "+serverName);
			Attributes attr = null;

			attr = initialContext.getAttributes(serverName);

			/* Get all the attributes by iterating as shown */
			NamingEnumeration ae = attr.getAll();
			while (ae.hasMoreElements() || foundServer == false)
			{
				Attribute at = (Attribute)ae.next();
				System.out.println("\nAttribute ID: " + at.getID());

				if (at.getID().compareToIgnoreCase("LDAP Server") == 0)
				{
					// The value is a distinguished name, and only its part before the first '.' is
					// kept; for example, "SRV1-LDAP.sales.example" gives "SRV1-LDAP".
					NdsDistinguishedName name = (NdsDistinguishedName)at.get();

					int periodDelim = name.getDistinguishedName().indexOf('.');
					ldapServer = name.getDistinguishedName().substring(0,periodDelim);
					System.out.println("LDAP server is " + ldapServer);
					foundServer = true;
				}
			}

			// The LDAP server object is read the same way to find its LDAP Group.
			attr = initialContext.getAttributes(ldapServer);
			ae = attr.getAll();
			while (ae.hasMoreElements() || foundGroup == false)
			{
				Attribute at = (Attribute)ae.next();
				System.out.println("\nAttribute ID: " + at.getID());

				if (at.getID().compareToIgnoreCase("LDAP Group") == 0)
				{
					NdsDistinguishedName name = (NdsDistinguishedName)at.get();

					int periodDelim = name.getDistinguishedName().indexOf('.');
					ldapGroup = name.getDistinguishedName().substring(0,periodDelim);
					System.out.println("LDAP group is " + ldapGroup);
					foundGroup = true;
				}
			}

			// lookup returns the group as a DirContext, whose attributes are then read and changed
			// through the empty name.
			Object ldapDirObj = initialContext.lookup(ldapGroup);

			if (ldapDirObj != null)
			{
				System.out.println("found LDAP Group");
				ldapContext = (DirContext) ldapDirObj;
				Attributes attributes = ldapContext.getAttributes("");

				/* Print out the size. */
				System.out.println("\nThere are " + attributes.size() + " attributes in this attribute set.");
				ae = attributes.getAll();
				while (ae.hasMoreElements())
				{
					Attribute at = (Attribute)ae.next();
					System.out.println("\nAttribute ID: " + at.getID());

					Enumeration e = at.getAll();
					while (e.hasMoreElements())
					{
						Object obj = e.nextElement();
						System.out.print("Attribute Value: " + obj);
						System.out.println(" (" + obj.getClass().getName() + ")");
					}
				}
				// Reads the clear-text flag only to print which of the requested attribute IDs the
				// group returns.
				Attributes testAttr = ldapContext.getAttributes("", new String[]{"LDAP Allow Clear Text Password"});
				System.out.println("Find attr");
				NamingEnumeration ptr = testAttr.getAll();
				while (ptr.hasMore())
				{
					Attribute at = (Attribute)ptr.next();
					System.out.println("attribute: "+at.getID());
				}
				System.out.println("Setting new attribute");
				Attribute newAttr = null;
				Attributes newAttrSet = new BasicAttributes();
				newAttrSet.put("LDAP Allow Clear Text Password", new NdsBoolean(true));

				NamingEnumeration nePtr = newAttrSet.getAll();
				while (nePtr.hasMore())
				{
					newAttr = (Attribute)nePtr.next();
					System.out.println("New attribute: "+newAttr.getID());
					Enumeration e = newAttr.getAll();
					while (e.hasMoreElements())
					{
						Object obj = e.nextElement();
						System.out.print("New Attribute Value: " + obj);
						System.out.println(" (" + obj.getClass().getName() + ")");
					}
				}
				try
				{
					System.out.println("Replacing attribute");
					// REPLACE_ATTRIBUTE leaves the attribute holding only the true value, whether
					// or not it existed before.
					ldapContext.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE,newAttrSet);
				}
				catch (NamingException ne)
				{
					System.out.println("Exception remaining name "+ne.getRemainingName());
					System.out.println("failed to add clear text attribute " + ne.getExplanation());
					System.out.println("Resolved name = " + ne.getResolvedName());
					ne.printStackTrace();
					// Rethrown after printing so the outer catch wraps it in RuntimeException.
					throw ne;
				}
			}
			else
				System.out.println("did not find LDAP Group");
		}
		catch (Exception e)
		{
			System.out.println("\nException thrown: " + e);
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		finally
		{
			// Closes the group context before the initial context; either may be null when an
			// earlier step failed.
			closeContext(ldapContext);
			closeContext(initialContext);
		}
	}

	/**
	 * Closes ctx unless it is null, and only prints a NamingException, so a failed first close
	 * does not skip the second.
	 */
	private void closeContext(Context ctx)
	{
		if (ctx != null)
		{
			try
			{
				ctx.close();
			}
			catch (NamingException ne)
			{
				ne.printStackTrace();
			}
		}
	}

	/**
	 * Runs the whole flow with sample tree, context, server and admin values.
	 */
	public void test()
	{
		setLDAPClearTextPassword("TEST_TREE","O=example","TEST_SERVER","CN=admin.O=example","<password>");
	}
}

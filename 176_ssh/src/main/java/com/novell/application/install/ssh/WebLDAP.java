package com.novell.application.install.ssh;

import java.security.Provider;

import java.security.Security;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * <p>A class to take the dns name of an NDS container and
 * map it into an LDAP context (dn) for use with JNDI.
 */
public class WebLDAP {


   	WebLDAP() {
   	}


   	/**		
   	 * Get an LDAP context from the provided dns name of an NDS
 	 */
   
	public String createLDAPFromNDS( 
			String dn,		//this is the dns name of the NDS container
			String server)	// this is the servername where the operation takes place
	{
		String ldapcontext = null;
		Hashtable env = new Hashtable();
		String hostname = null;
		
		// A null or empty server falls back to the local host.
		if ((server == null) || 
			(server.length() == 0))
			hostname = "localhost";
		else
			hostname = server;

		// setup needed ldap props
		env.put(Context.INITIAL_CONTEXT_FACTORY,"com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL,"ldap://"+hostname+":389");

		DirContext ctx = null;
		try {
			ctx = new InitialDirContext(env);
			NamingEnumeration searchresult = null;
		
			// with dummy search control
			SearchControls searchControl = new SearchControls();
		    // with some random filter
		    String filter = new String("(objectclass=*)");

			String curtag = "";
			String searchtarget = "";

			// make sure we start with a .
			String packed = dn;
			// The leading dot gives even a one-part name a separator for lastIndexOf. Stripping
			// down to "" then ends the loop. A null dn throws here and makes the method return
			// null.
			if (!packed.startsWith("."))
			  {
				packed = "." + packed;
			  }
		    
		    // Walks the dotted name from its rightmost component leftward, one directory level per
		    // pass. For "sales.acme", the first pass searches the root for a name ending in
		    // "=acme", e.g. "o=acme". The second searches under "o=acme" for "=sales", giving
		    // "ou=sales,o=acme".
		    do
			  {
				searchresult = ctx.search(searchtarget, filter, searchControl);

				// strip off the name of the node from dn
				int lastnodeindex = packed.lastIndexOf(".");
				String zstr = packed.substring(lastnodeindex+1);
				packed = packed.substring(0,lastnodeindex);
				// A bare component gets "=" so the suffix match needs a whole value after the
				// attribute name.
				if (zstr.indexOf('=') == -1) // add in leaf node plane
				  {
					zstr = "=" + zstr;
				  }
				zstr = zstr.toLowerCase();
			  
				// THIS IS BOGUS. Should be using string match
				// because endswith is not exactly right but it
				// is there by default. just checking if at end
				//
				while(searchresult.hasMore())
				  {
					// look for a match
					SearchResult curobj = (SearchResult) searchresult.next();

					String nodename = new String(curobj.getName());
					String tranname = nodename.toLowerCase();
					if (tranname.endsWith(zstr))
					  {
						// If nothing matches, the target stays as it was and the next component is
						// sought at the same level.
						if (!searchtarget.equals(""))
						  searchtarget = "," + searchtarget;
						searchtarget = nodename + searchtarget;
						break;
					  }
				  }

				// this so we can see when finished
				curtag = packed;
			  }
			while (!curtag.equals(""));
			ctx.close();
			ldapcontext = searchtarget;
		}
		catch(Exception e)
		{
			// Any failure, including a failed bind or search, yields null rather than a partial
			// DN.
			e.printStackTrace();
			if (ctx != null)
			  {
				try { ctx.close(); } catch (Exception ce) { }
			  }
			ldapcontext = null;
		} 
		
		return ldapcontext;
	}

	public void setupSSLProvider()
	{
		WebUtil mywebutil = new WebUtil();
		
		mywebutil.WebLog("WebUtil>> Trying to addProvider");
		mywebutil.WebCon("WebUtil>> Trying to addProvider");
		// Registers the SSL provider with the JVM for later secure connections.
		Security.addProvider(Security.getProvider("SunJSSE"));
		return;
	}
}

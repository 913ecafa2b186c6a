package com.novell.application.installwizard.nwfileutil;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * File-system lookups of NetWare servers made through the directory.
 */
public class CommonNWFSUtil
{
	public static final String NDS_CONTEXT_FACTORY = "com.novell.service.nds.naming.NdsInitialContextFactory";

	/**
	 * The names of the volumes hosted by a server: the "Host Resource Name" of every Volume
	 * object of the default tree whose "Host Server" is the server's full name. Null when the
	 * tree cannot be searched.
	 */
	public static Vector getVolumeInfo(String serverDN)
	{
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, NDS_CONTEXT_FACTORY);
		String server = serverDN.startsWith(".") ? serverDN.substring(1) : serverDN;
		DirContext ctx = null;
		try {
			ctx = new InitialDirContext(env);
			SearchControls sc = new SearchControls();
			sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
			sc.setReturningAttributes(new String[] {"Host Resource Name"});
			NamingEnumeration en = ctx.search("", "(&(Object Class=Volume)(Host Server=" + server + "))", sc);
			Vector volumes = new Vector();
			while (en.hasMore()) {
				Attribute a = ((SearchResult)en.next()).getAttributes().get("Host Resource Name");
				if (a != null && a.size() > 0)
					volumes.addElement(a.get().toString());
			}
			return volumes;
		} catch (NamingException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (ctx != null)
					ctx.close();
			} catch (NamingException e) { }
		}
	}
}

package com.novell.admin.ns.nds.jndi;

import com.novell.java.security.Authenticator;
import com.novell.java.security.Identity;
import com.novell.service.security.XplatIdentityScope;

/**
 * The login service of the NDS namespace. The namespace calls refreshTreeCache after dropping its
 * own caches, and the browse utilities before listing the trees logged in to: the namespace's
 * cache of logged-in trees then holds every tree the client is logged in to, also where the login
 * was not made through the namespace.
 */
public class AuthenticatorServiceSnapin
{
	public static void refreshTreeCache()
	{
		Identity[] ids = Authenticator.getIdentities(new XplatIdentityScope("[NDS]"));
		for (int i = 0; i < ids.length; i++)
		{
			String tree = ((Identity) ids[i].getScope()).getName();
			if (!NDSNamespaceImpl.authenticatedUserCache.containsKey(tree))
				NDSNamespaceImpl.authenticatedUserCache.put(tree, tree + "/" + ids[i].getName());
		}
	}
}

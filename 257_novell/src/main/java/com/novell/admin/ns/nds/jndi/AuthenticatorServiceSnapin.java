package com.novell.admin.ns.nds.jndi;

/**
 * The login service of the NDS namespace. The namespace calls refreshTreeCache after dropping its
 * own caches, and the browse utilities before listing the trees logged in to. The trees are read
 * from the directory at each listing here, so no list of trees is held and none has to be read again.
 */
public class AuthenticatorServiceSnapin
{
	public static void refreshTreeCache()
	{
	}
}

/*
 * Stand-in for the NMAS Java API's directory helpers: the login policy object is the
 * "Login Policy" object in the tree's Security container.
 */
package com.novell.security.japi.nmas;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;

public class NMASDSUtil
{
	/** The login policy object under the Security container, or null when there is none. */
	public static ObjectEntry getLoginPolicyObject(NDSNamespace namespace, ObjectEntry securityContainer)
	{
		try
		{
			return ((AdminNamespace)namespace).getObjectEntry(securityContainer, "Login Policy");
		}
		catch (Exception e)
		{
			return null;
		}
	}
}

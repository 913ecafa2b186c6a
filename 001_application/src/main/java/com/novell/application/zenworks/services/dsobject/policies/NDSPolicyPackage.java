package com.novell.application.zenworks.services.dsobject.policies;

import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;
import com.novell.application.zenworks.services.policies.NDSPolicyLocator;

import java.util.Vector;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * A policy package and the policies it holds. The package's class names the kind of objects it
 * serves and so the type attribute holding its policies' flags.
 */
public class NDSPolicyPackage extends DSObject
{
	public NDSPolicyPackage(String dn, String treeName)
	{
		super(dn, treeName);
	}

	/** @return the attribute holding the flags of this package's policies */
	public String getTypeAttribute() throws NamingException
	{
		String c = getClassName();
		if (c.equalsIgnoreCase("zenServiceLocationPackage"))
			return "zenpolServiceLocationType";
		if (c.equalsIgnoreCase("zenContainerPackage"))
			return "zenpolContainerType";
		if (c.equalsIgnoreCase("zenUserPackage"))
			return "zenpolUserType";
		if (c.equalsIgnoreCase("zenWorkstationPackage"))
			return "zenpolWorkstationType";
		return "zenpolServerType";
	}

	/**
	 * @param enabledOnly true to leave out the policies whose enabled bit is clear
	 * @return the policies of the package (NDSPolicy)
	 */
	public Vector getPolicies(boolean enabledOnly) throws NamingException
	{
		Vector result = new Vector();
		String type = getTypeAttribute();
		DirContext ctx = NDSUtils.CreateContext(m_dn, m_treeName);
		try
		{
			NamingEnumeration children = ctx.list("");
			while (children.hasMore())
			{
				String child = ((NameClassPair) children.next()).getName();
				NDSPolicy p = new NDSPolicy(child + "." + m_dn, m_treeName, type);
				if (!enabledOnly || (p.getFlags() & NDSPolicyLocator.POLICY_ENABLED) != 0)
					result.addElement(p);
			}
		}
		finally
		{
			NDSUtils.CloseContext(ctx);
		}
		return result;
	}
}

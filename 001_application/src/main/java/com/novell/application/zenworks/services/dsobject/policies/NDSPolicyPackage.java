package com.novell.application.zenworks.services.dsobject.policies;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.services.console.Console;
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

	/**
	 * The package named dn in the tree of root.
	 * @throws SPIException (UniqueSPIException) when the tree has no such object
	 */
	public NDSPolicyPackage(ObjectEntry root, String dn) throws SPIException
	{
		super(root, dn);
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
	 * @return the policies of the package (NDSPolicy); those read before a directory error
	 */
	public Vector getPolicies(boolean enabledOnly)
	{
		Vector result = new Vector();
		DirContext ctx = null;
		try
		{
			String type = getTypeAttribute();
			ctx = NDSUtils.CreateContext(m_dn, m_treeName);
			NamingEnumeration children = ctx.list("");
			while (children.hasMore())
			{
				String child = ((NameClassPair) children.next()).getName();
				NDSPolicy p = new NDSPolicy(child + "." + m_dn, m_treeName, type);
				if (!enabledOnly || (p.getFlags() & NDSPolicyLocator.POLICY_ENABLED) != 0)
					result.addElement(p);
			}
		}
		catch (NamingException e)
		{
			Console.Output("Unable to read the policies of " + m_dn + ": " + e.getMessage(), 1);
		}
		finally
		{
			NDSUtils.CloseContext(ctx);
		}
		return result;
	}
}

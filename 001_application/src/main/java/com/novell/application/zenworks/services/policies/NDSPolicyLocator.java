package com.novell.application.zenworks.services.policies;

import com.novell.application.zenworks.services.ndsutils.NDSUtils;
import com.novell.service.nds.NdsPath;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * Finds the policies in effect for a directory object. Policy packages are associated with
 * objects through the objects' "zenpolPolicy" attribute (a path value naming the package); the
 * search starts at the object and goes up through its containers to the search policy's top.
 * The policies are the children of those packages that carry the type attribute asked for
 * (such as "zenpolServerType"), whose value holds the policy flags: bit 0 enables the policy
 * and the platform bits (0x7E000000), when any is set, must meet the platform mask.
 * Effective search keeps only the nearest policy of each class.
 */
public class NDSPolicyLocator
{
	public static final String A_ZENPOL_POLICY = "zenpolPolicy";
	public static final long POLICY_ENABLED = 0x00000001L;
	public static final long PLATFORM_BITS = 0x7E000000L;

	/**
	 * @param tree tree of the object
	 * @param dn dotted name of the object
	 * @param platformMask platforms that apply (policy platform bits)
	 * @param objectMask kinds of objects that apply (not checked on the policy)
	 * @param typeAttribute attribute a policy of the wanted kind carries
	 * @param effective true to keep only the nearest policy of each class
	 * @param searchPolicy how far up to search, or null for the root
	 * @return the policies found, nearest first; null when none is found
	 */
	public static Vector GetPolicies(String tree, String dn, long platformMask, long objectMask,
		String typeAttribute, boolean effective, NDSSearchPolicy searchPolicy) throws NamingException
	{
		Vector result = new Vector();
		Hashtable classes = new Hashtable();
		Hashtable packagesSeen = new Hashtable();
		String top = searchPolicy == null ? null : searchPolicy.getTopDN();
		String level = dn;
		while (level != null)
		{
			DirContext ctx = NDSUtils.CreateContext(level, tree);
			Vector packages = new Vector();
			try
			{
				Enumeration e = NDSUtils.ReadAttributeValues(ctx, "", A_ZENPOL_POLICY);
				while (e != null && e.hasMoreElements())
				{
					Object v = e.nextElement();
					String packageDN = v instanceof NdsPath ? ((NdsPath) v).getVolumeName()
						: NDSUtils.ValueToString(v);
					if (packageDN != null && packagesSeen.put(packageDN.toUpperCase(), packageDN) == null)
						packages.addElement(packageDN);
				}
			}
			finally
			{
				NDSUtils.CloseContext(ctx);
			}
			for (int i = 0; i < packages.size(); i++)
				AddPackagePolicies(tree, (String) packages.elementAt(i), platformMask, typeAttribute,
					effective, classes, result);
			if (level.length() == 0 || (top != null && level.equalsIgnoreCase(top)))
				break;
			level = NDSUtils.getParentDN(level);
		}
		return result.size() == 0 ? null : result;
	}

	/**
	 * The policies in effect for the object: the nearest of each class.
	 * @return the policies, nearest first; null when none is found
	 */
	public static Vector getEffectivePolicies(String tree, String dn, long platformMask,
		long objectMask, String typeAttribute) throws NamingException
	{
		return GetPolicies(tree, dn, platformMask, objectMask, typeAttribute, true, null);
	}

	/**
	 * The policy of the given class in effect for the object.
	 * @return a vector holding that policy; null when none is found
	 */
	public static Vector getSpecificEffectivePolicies(String tree, String dn, long platformMask,
		long objectMask, String typeAttribute, String policyClass) throws NamingException
	{
		Vector all = getEffectivePolicies(tree, dn, platformMask, objectMask, typeAttribute);
		if (all == null)
			return null;
		Vector result = new Vector();
		for (int i = 0; i < all.size(); i++)
		{
			NDSPolicy policy = (NDSPolicy) all.elementAt(i);
			if (policy.getPolicyClassName().equalsIgnoreCase(policyClass))
				result.addElement(policy);
		}
		return result.size() == 0 ? null : result;
	}

	private static void AddPackagePolicies(String tree, String packageDN, long platformMask,
		String typeAttribute, boolean effective, Hashtable classes, Vector result) throws NamingException
	{
		DirContext ctx;
		try
		{
			ctx = NDSUtils.CreateContext(packageDN, tree);
		}
		catch (NamingException e)
		{
			// a package that is gone is skipped
			return;
		}
		try
		{
			NamingEnumeration children = ctx.list("");
			while (children.hasMore())
			{
				String child = ((NameClassPair) children.next()).getName();
				Attributes attrs = ctx.getAttributes(child, new String[] { "Object Class", typeAttribute });
				Attribute type = attrs.get(typeAttribute);
				Attribute oc = attrs.get("Object Class");
				if (type == null || oc == null)
					continue;
				long flags = ((Number) type.get()).longValue();
				if ((flags & POLICY_ENABLED) == 0)
					continue;
				if ((flags & PLATFORM_BITS) != 0 && (flags & platformMask & PLATFORM_BITS) == 0)
					continue;
				String className = NDSUtils.ValueToString(oc.get(0));
				if (effective && classes.put(className.toUpperCase(), className) != null)
					continue;
				result.addElement(new NDSPolicy(child + "." + packageDN, className, packageDN, tree));
			}
		}
		finally
		{
			NDSUtils.CloseContext(ctx);
		}
	}
}

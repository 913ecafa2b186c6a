package com.novell.application.zenworks.admin.ndssnapins.classes.shared;

import java.util.Vector;

/**
 * Which policy packages go with which directory objects. A package is associated with containers
 * and with the objects of its kind (its "zenpolAssociation" lists them, their "zenpolPolicy"
 * lists it back); the policies in a package carry the type attribute of the package's kind, whose
 * value holds the policy flags (policyConst.ZENDM_*).
 */
public class PolicyUtil
{
	private static final String[] CONTAINERS = { policyConst.C_ORGANIZATION,
		policyConst.C_ORGANIZATIONAL_UNIT, policyConst.C_COUNTRY, policyConst.C_LOCALITY };

	/** package class, the type attribute of its policies, the object classes of its kind */
	private static final String[][] PACKAGES = {
		{ policyConst.C_ZEN_SERVER_PACKAGE, policyConst.A_ZENPOL_SERVER_TYPE,
			policyConst.C_NCP_SERVER, policyConst.C_SERVER, policyConst.C_ZEN_SERVER_GROUP },
		{ policyConst.C_ZEN_USER_PACKAGE, policyConst.A_ZENPOL_USER_TYPE,
			policyConst.C_USER, policyConst.C_GROUP },
		{ policyConst.C_ZEN_WORKSTATION_PACKAGE, policyConst.A_ZENPOL_WORKSTATION_TYPE,
			policyConst.C_WORKSTATION, policyConst.C_ZEN_WORKSTATION_GROUP },
		{ policyConst.C_ZEN_CONTAINER_PACKAGE, policyConst.A_ZENPOL_CONTAINER_TYPE },
		{ policyConst.C_ZEN_SERVICE_LOCATION_PACKAGE, policyConst.A_ZENPOL_SERVICE_LOCATION_TYPE } };

	private static boolean isContainer(String className)
	{
		for (int i = 0; i < CONTAINERS.length; i++)
			if (CONTAINERS[i].equalsIgnoreCase(className))
				return true;
		return false;
	}

	/**
	 * @param className class of an object
	 * @return the package classes that may be associated with it (containers take every kind)
	 */
	public static Vector getPackageFilter(String className)
	{
		Vector filter = new Vector();
		for (int i = 0; i < PACKAGES.length; i++)
			for (int j = 1; j < PACKAGES[i].length; j++)
				if (isContainer(className) || (j > 1 && PACKAGES[i][j].equalsIgnoreCase(className)))
				{
					filter.addElement(PACKAGES[i][0]);
					break;
				}
		return filter;
	}

	/**
	 * @param className class of a policy package
	 * @return the object classes the package may be associated with: containers and the objects
	 * of its kind
	 */
	public static Vector getPolicyFilter(String className)
	{
		Vector filter = new Vector();
		for (int i = 0; i < CONTAINERS.length; i++)
			filter.addElement(CONTAINERS[i]);
		for (int i = 0; i < PACKAGES.length; i++)
			if (PACKAGES[i][0].equalsIgnoreCase(className))
				for (int j = 2; j < PACKAGES[i].length; j++)
					filter.addElement(PACKAGES[i][j]);
		return filter;
	}

	/**
	 * @param className class of an object, or of a policy package
	 * @return the type attribute of the policies that apply to it (the container type for
	 * containers and other classes)
	 */
	public static String getPolicyType(String className)
	{
		for (int i = 0; i < PACKAGES.length; i++)
			for (int j = 0; j < PACKAGES[i].length; j++)
				if (j != 1 && PACKAGES[i][j].equalsIgnoreCase(className))
					return PACKAGES[i][1];
		return policyConst.A_ZENPOL_CONTAINER_TYPE;
	}
}

package com.novell.zenworks.desktop.inventory.common;

/**
 * The roles an inventory service can take (the values of zeninvRole that the service manager
 * knows, see InventoryService) grouped under the four basic roles of the service's property
 * page, named after the service manager's property files: Root, Int, Leaf and Standalone. A
 * basic role chooses whether a database (DATABASE bit) and workstations (WORKSTATION bit) are
 * optional or always there.
 */
public class InvServiceInfo
{
	private static final String[] ROLE_NAMES = {"Root", "Int", "Leaf", "Standalone"};

	/** The roles, and the basic role (index into ROLE_NAMES) of each. */
	private static final int[] ROLES = {20, 29, 2, 3, 18, 19, 1, 17, 25};
	private static final int[] BASIC = {0, 0, 1, 1, 1, 1, 2, 2, 3};

	/** @return the names of the basic roles */
	public static String[] getRoleNames()
	{
		return ROLE_NAMES.clone();
	}

	/** @return the index of the role among all roles, -1 for a role not known */
	public static int getBasicRoleIndex(int role)
	{
		for (int i = 0; i < ROLES.length; i++)
			if (ROLES[i] == role)
				return i;
		return -1;
	}

	/** @return the basic role (index of its name) of a role, -1 for a role not known */
	public static int getBasicStringIndex(int role)
	{
		int i = getBasicRoleIndex(role);
		return i < 0 ? -1 : BASIC[i];
	}

	public static String getBasicRoleString(int basicIndex)
	{
		return basicIndex < 0 ? null : ROLE_NAMES[basicIndex];
	}

	/** @return whether the role at the index (getBasicRoleIndex) has a database */
	public static boolean getDatabaseState(int roleIndex)
	{
		return roleIndex >= 0 && (ROLES[roleIndex] & InventoryService.DATABASE) != 0;
	}

	/** @return whether the role at the index (getBasicRoleIndex) takes workstation scans */
	public static boolean getWorkstationState(int roleIndex)
	{
		return roleIndex >= 0 && (ROLES[roleIndex] & InventoryService.WORKSTATION) != 0;
	}

	/** @return whether every role of the basic role has a database */
	public static boolean isDatabaseMandatory(int basicIndex)
	{
		return allHave(basicIndex, InventoryService.DATABASE);
	}

	/** @return whether every role of the basic role takes workstation scans */
	public static boolean isWorkstationMandatory(int basicIndex)
	{
		return allHave(basicIndex, InventoryService.WORKSTATION);
	}

	/**
	 * @return the role of the basic role with a database and workstations as chosen, where the
	 *         basic role offers the choice
	 */
	public static int getRoleForName(int basicIndex, boolean database, boolean workstation)
	{
		int found = -1;
		for (int i = 0; i < ROLES.length; i++) {
			if (BASIC[i] != basicIndex)
				continue;
			if ((isDatabaseMandatory(basicIndex) || getDatabaseState(i) == database)
				&& (isWorkstationMandatory(basicIndex) || getWorkstationState(i) == workstation))
				return ROLES[i];
			if (found < 0)
				found = ROLES[i];
		}
		return found;
	}

	/**
	 * @return how a change between two roles (indexes of getBasicRoleIndex) is taken: 0 refused
	 *         (a role not known), 1 allowed, 2 allowed and the database changes with it, 3 allowed
	 *         only while no inventory policy is associated, as the service stops taking
	 *         workstation scans
	 */
	public static int getRoleChangeValue(int fromIndex, int toIndex)
	{
		if (fromIndex < 0 || toIndex < 0)
			return 0;
		if (getWorkstationState(fromIndex) && !getWorkstationState(toIndex))
			return 3;
		return getDatabaseState(fromIndex) != getDatabaseState(toIndex) ? 2 : 1;
	}

	/** @return the key of the page's message for a refused (ERROR3) or allowed (ERROR6) change */
	public static String getRoleChangeError(int fromIndex, int toIndex)
	{
		return getRoleChangeValue(fromIndex, toIndex) == 0 ? "ERROR3" : "ERROR6";
	}

	private static boolean allHave(int basicIndex, int bit)
	{
		boolean any = false;
		for (int i = 0; i < ROLES.length; i++) {
			if (BASIC[i] == basicIndex) {
				if ((ROLES[i] & bit) == 0)
					return false;
				any = true;
			}
		}
		return any;
	}
}

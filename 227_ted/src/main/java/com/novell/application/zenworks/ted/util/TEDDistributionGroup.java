package com.novell.application.zenworks.ted.util;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.util.NSModel;

/**
 * A group of distributions (zentedDistributionGroup2 object): its members ("Member"; each names
 * the group in "Group Membership") are sent on the channels of the group's channel list, kept
 * like a distribution's.
 */
public class TEDDistributionGroup extends TEDDistribution {

	public TEDDistributionGroup(ObjectEntry oe) {
		super(oe);
	}

	public TEDDistributionGroup(NSObject nsObj) {
		super(nsObj);
	}

	/** The member distributions; null when there are none. */
	public TEDDistribution[] getMembers() throws SPIException {
		verifyNSObject();
		ObjectEntry[] entries = NSModel.getDN(oe, nsObj, "Member");
		if (entries == null)
			return null;
		TEDDistribution[] members = new TEDDistribution[entries.length];
		for (int i = 0; i < entries.length; i++)
			members[i] = new TEDDistribution(entries[i]);
		return members;
	}

	/** Makes the given distributions the members of the group; null empties it. */
	public void setMembers(TEDDistribution[] members)
			throws SPIException, NamespaceException, SnapinVetoException, ComponentCreationException {
		setLinks("Member", "Group Membership", members);
	}
}

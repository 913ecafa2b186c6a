package com.novell.application.zenworks.ted.util;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.util.NSModel;

/**
 * A group of subscribers (zentedSubscriberGroup2 object): its members ("Member"; each member
 * names the group in "Group Membership") receive the channels of the group's channel list.
 */
public class TEDSubscriberGroup extends TEDSubscriberNode {

	public TEDSubscriberGroup(ObjectEntry oe) {
		super(oe);
	}

	public TEDSubscriberGroup(NSObject nsObj) {
		super(nsObj);
	}

	/** The members of the group; null when it has none. */
	public TEDSubscriberNode[] getMembers() throws SPIException {
		verifyNSObject();
		ObjectEntry[] entries = NSModel.getDN(oe, nsObj, "Member");
		if (entries == null)
			return null;
		TEDSubscriberNode[] members = new TEDSubscriberNode[entries.length];
		for (int i = 0; i < entries.length; i++)
			members[i] = subscriberNode(entries[i]);
		return members;
	}

	/** Makes the given nodes the members of the group; null empties it. */
	public void setMembers(TEDSubscriberNode[] members)
			throws SPIException, NamespaceException, SnapinVetoException, ComponentCreationException {
		setLinks("Member", "Group Membership", members);
	}
}

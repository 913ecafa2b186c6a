package com.novell.application.zenworks.ted.util;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.util.NSModel;

import java.util.Hashtable;
import java.util.Vector;

public class TEDSubscriberNode extends TEDHostNode {
	protected TEDSubscriberNode(ObjectEntry oe) {
		super(oe);
	}

	protected TEDSubscriberNode(NSObject nsObj) {
		super(nsObj);
	}

	/**
	 * Get the associated channels for the subscriber.
	 * 
	 * @return array of TEDChannelListFacade objects
	 * @throws SPIException
	 */
	public TEDChannelListFacade[] getChannels() throws SPIException {
		verifyNSObject();
		TEDChannelListFacade channels[] = null;
		TEDChannel channel;
		ObjectEntry channelObjEntry;
		TypedNameFacade tn[] = null;
		Vector v;
		String value;
		String tree;
		tn = NSModel.getTypedName(oe, nsObj, "zentedChannelList");
		if (tn != null) {
			v = new Vector(10);
			for (int i = 0; i < tn.length; i++) {
				value = tn[i].getObject();
				if (objCache == null) {
					tree = oe.getRoot().getName();
					channelObjEntry = ((AdminNamespace) namespace).getObjectEntry(new StringBuffer(String.valueOf(tree)).append("/").append(value).toString());
					channel = new TEDChannel(channelObjEntry);
				} else {
					channel = (TEDChannel) objCache.getObject(value, true);
				}

				v.addElement(new TEDChannelListFacade(channel, tn[i].getLevel(), tn[i].getInterval()));
			}
			channels = new TEDChannelListFacade[v.size()];
			v.copyInto(channels);
		}
		return channels;
	}

	/**
	 * Set the associated channels for the subscriber.
	 * 
	 * @param ce
	 *          an array of TEDChannelListFacade objects
	 * @throws NamespaceException
	 * @throws SPIException
	 * @throws ComponentCreationException
	 */
	public void setChannels(TEDChannelListFacade[] ce) throws SPIException, NamespaceException, ComponentCreationException {
		verifyNSObject();

		if (ce == null) {
			deleteChannels(getChannels());
			return;
		}

		deleteChannels(getChannels());
		addChannels(ce);
	}

	/**
	 * Add channels
	 * 
	 * @param ce
	 *          an array of TEDChannelListFacade objects to be added
	 * @throws ComponentCreationException
	 * @throws NamespaceException
	 * @throws SPIException
	 */
	public void addChannels(TEDChannelListFacade[] ce) throws SPIException, NamespaceException, ComponentCreationException {
		verifyNSObject();
		NSObject details;
		if (ce != null) {
			synchronized (namespace) {
				for (int i = 0; i < ce.length; i++) {
					String fullName = namespace.getUnrootedName(ce[i].getChannel().getObjectEntry());
					details = (NSObject) syncTable.get(fullName);
					if (details == null) {
						details = ((AdminNamespace) namespace).getDetails(ce[i].getChannel().getObjectEntry());
						syncTable.put(fullName, details);
					}
					NSModel.makeTypedNameRelation(nsObj, details, "zentedChannelList", "zentedSubscriberList", 0L, 0L, ce[i].getLevel(), ce[i].getInterval());
				}
			}
		}

	}

	/**
	 * Delete channels
	 * 
	 * @param ce
	 *          an array of TEDChannelListFacade objects to be deleted
	 * @throws NamespaceException
	 * @throws SPIException
	 */
	public void deleteChannels(TEDChannelListFacade[] ce) throws SPIException, NamespaceException {
		verifyNSObject();
		NSObject details;
		if (ce != null) {
			synchronized (namespace) {
				for (int i = 0; i < ce.length; i++) {
					String fullName = namespace.getUnrootedName(ce[i].getChannel().getObjectEntry());
					details = (NSObject) syncTable.get(fullName);
					if (details == null) {
						details = ((AdminNamespace) namespace).getDetails(ce[i].getChannel().getObjectEntry());
						syncTable.put(fullName, details);
					}
					NSModel.removeTypedNameRelation(nsObj, details, "zentedChannelList", "zentedSubscriberList", -1L, -1L, -1L, -1L);
				}
			}
		}
	}

	/** The subscriber groups the node belongs to ("Group Membership"); null when none. */
	public TEDSubscriberGroup[] getGroupMembership() throws SPIException {
		verifyNSObject();
		ObjectEntry[] entries = NSModel.getDN(oe, nsObj, "Group Membership");
		if (entries == null)
			return null;
		TEDSubscriberGroup[] groups = new TEDSubscriberGroup[entries.length];
		for (int i = 0; i < entries.length; i++)
			groups[i] = new TEDSubscriberGroup(entries[i]);
		return groups;
	}

	/** Makes the node a member of the given groups only; null takes it out of all. */
	public void setGroupMembership(TEDSubscriberGroup[] groups)
			throws SPIException, NamespaceException, SnapinVetoException, ComponentCreationException {
		setLinks("Group Membership", "Member", groups);
	}

	/**
	 * The channels the node receives through its groups: the DN of each group with channels,
	 * to a Vector of its TEDChannelListFacade entries; null when the node is in no group.
	 */
	public Hashtable getGroupChannels() throws SPIException {
		TEDSubscriberGroup[] groups = getGroupMembership();
		if (groups == null)
			return null;
		Hashtable table = new Hashtable();
		for (int i = 0; i < groups.length; i++) {
			TEDChannelListFacade[] channels = groups[i].getChannels();
			if (channels != null) {
				Vector v = new Vector();
				for (int j = 0; j < channels.length; j++)
					v.addElement(channels[j]);
				table.put(groups[i].getDN(), v);
			}
		}
		return table;
	}
}

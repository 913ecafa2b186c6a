package com.novell.application.zenworks.ted.util;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.util.NSModel;

import org.jdom.Element;
import org.jdom.JDOMException;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

/*
 Used to retrieving subscriber information.
 */
public class TEDSubscriber extends TEDSubscriberNode {
	/**
	 * Constructs a new TEDSubscriber
	 * 
	 * @param oe
	 *          class ObjectEntry
	 */
	public TEDSubscriber(ObjectEntry oe) {
		super(oe);
	}

	/**
	 * Constructs a new TEDSubscriber
	 * 
	 * @param nsObj
	 *          class NSObject
	 */
	public TEDSubscriber(NSObject nsObj) {
		super(nsObj);
	}

	/**
	 * Retrieves the schedule for the subscriber.
	 * 
	 * @param mergePolicies
	 *          if true then the schedule from parent policies is a substitute for that
	 *          of the subscriber's
	 * @return byte[] if there is no schedule then null
	 * @throws SPIException
	 */
	public byte[] getSchedule(boolean mergePolicies) throws SPIException {
		verifyNSObject();

		byte[] value = null;
		HexValue hv;
		Enumeration en = NSModel.getAttribute(oe, nsObj, "zentedSchedule");
		if (oe.getObjectType().getName().equals("zentedPolicy2")) {
			if ((en != null) && en.hasMoreElements()) {
				hv = (HexValue) en.nextElement();
				value = hv.getValue();
			}
		} else {
			if (mergePolicies == true) {
				if (usePolicySchedule()) {
					TEDPolicy policy = getPolicy();
					if (policy != null) {
						value = policy.getSchedule();
					} else {
						if ((en != null) && en.hasMoreElements()) {
							hv = (HexValue) en.nextElement();
							value = hv.getValue();
						}
					}
				} else {
					if ((en != null) && en.hasMoreElements()) {
						hv = (HexValue) en.nextElement();
						value = hv.getValue();
					}
				}
			} else {
				if ((en != null) && en.hasMoreElements()) {
					hv = (HexValue) en.nextElement();
					value = hv.getValue();
				}
			}
		}
		return value;
	}

	/**
	 * Identifies whether the subscriber object is for a NetWare 4.x server
	 * 
	 * @return boolean True if the node is a NetWare 4.x server and false if not.
	 * @throws SPIException
	 */
	public boolean isNetware4x() throws SPIException {
		verifyNSObject();
		boolean netware4x = false;
		String classAttrs[];
		String className = "Version";
		ObjectEntry server = getServer();
		if (server != null) {
			classAttrs = NSModel.getStrings(server, null, className);
			if ((classAttrs != null) && classAttrs[0].toUpperCase().startsWith("NOVELL NETWARE 4")) {
				netware4x = true;
			}
		}
		return netware4x;
	}

	/** Sets the subscriber's extract schedule (a Schedule's stored form); null clears it. */
	public void setSchedule(byte[] schedule) throws SPIException, NamespaceException, ComponentCreationException {
		setValue("zentedSchedule", NDSSyntax.SYN_OCTET_STRING, schedule);
	}

	/** The container the subscriber works in (zentedWorkingContext); null when not set. */
	public ObjectEntry getWorkingContext() throws SPIException {
		verifyNSObject();
		TypedNameFacade[] name = NSModel.getTypedName(oe, nsObj, "zentedWorkingContext");
		return name == null || name.length == 0 ? null
			: ((NDSNamespace) oe.getObjectType().getNamespace()).getObjectEntry(oe.getRoot(), name[0].getObject());
	}

	/** Sets the working context; null clears it. */
	public void setWorkingContext(ObjectEntry context) throws SPIException, NamespaceException, SnapinVetoException, ComponentCreationException {
		verifyNSObject();
		// a typed name (the container, level 0, interval 0), as the application agent reads it
		NSModel.setValueComponents(oe, nsObj, "zentedWorkingContext", context == null ? null : new ValueComponent[] {
			NDSSyntax.SYN_TYPED_NAME.createValueComponent(new Vector(Arrays.asList(new Object[] {
				((NDSNamespace) oe.getObjectType().getNamespace()).getUnrootedName(context), new Long(0), new Long(0)})))});
	}

	/** The version of the engine the subscriber was made for (its XML information's ZFSVersion); null when unknown. */
	public String getTEDVersion() throws SPIException {
		try {
			Element version = getXMLInfo("ZFSVersion");
			return version == null ? null : version.getText();
		} catch (JDOMException e) {
			return null;
		}
	}

	/** The channels listed on the subscriber itself, without those of its groups. */
	public TEDChannelListFacade[] getDirectChannels() throws SPIException {
		return getChannels();
	}
}

/*
 * Represents a directory object of class zentedChannel2 and writes it from data parsed out of an
 * XML element. readFromXML fills the name, subscriber list and distribution list. update then
 * writes the CN and a schedule attribute, and doTrustees adds the two lists. Fields hold only what
 * the last readFromXML call parsed, so it must run before the other two calls. Directory failures
 * in either write are printed and rethrown as an SPIException built by one shared static factory.
 */
package com.novell.application.installwizard.dsutil;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.application.zenworks.services.dsobject.DSObjectAttribute;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.services.scheduler.schedule.ScheduleCreationException;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;

/**
 * A channel object (class zentedChannel2) in the directory, filled from XML data,
 * with its subscriber and distribution lists.
 */
public class DSChannel extends DSObject implements DSCreationInterface
{
	/**
	 * Null when the XML had no NAME child; update then writes no CN attribute.
	 */
	private String m_objectName;

	/**
	 * Both lists are cleared at the start of readFromXML, so reading a second element replaces the
	 * values rather than adding to them.
	 */
	private Vector m_subscriberList = new Vector();
	private Vector m_distributionList = new Vector();

	private static final String CLASSNAME = "zentedChannel2";

	private String exceptionMsg;

	/**
	 * The factory is shared by every instance; each catch in update and doTrustees wraps its
	 * exception through newException.
	 */
	private static final SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");
	
	public DSChannel( ObjectEntry oe, String containerDN)
			throws SPIException
	{
		super(oe, containerDN, CLASSNAME);
	}

	public void update()
			throws SPIException
	{
		Vector attributes = new Vector();

		if (m_objectName != null)
		{
			DSObjectAttribute attr = new DSObjectAttribute(super.m_objectEntry, "CN", 1, m_objectName);
			attributes.addElement(attr);
		}

		try
		{
			// If the schedule cannot be created, its message is printed and update goes on without
			// this attribute.
			DSObjectAttribute attr = new DSObjectAttribute(super.m_objectEntry, "zentedSchedule", 7, Schedule.createSchedule(
					0).toByteArray());
			attributes.addElement(attr);
		}
		catch (ScheduleCreationException sce)
		{
			System.out.println(sce.getMessage());
		}

		// The array is sized from the vector, so it holds zero to two attributes depending on the
		// name and schedule steps.
		DSObjectAttribute[] attrArray = new DSObjectAttribute[attributes.size()];
		attributes.copyInto(attrArray);

		// Add failures are logged and rethrown as an SPIException.
		try
		{
			// Add the attributes to the object
			super.addAttributes(attrArray, true);
		}
		catch (NamespaceException e)
		{
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw nsSpiException.newException(e);
		}
		catch (ComponentCreationException e)
		{
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw nsSpiException.newException(e);
		}
		catch (SnapinVetoException e)
		{
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw nsSpiException.newException(e);
		}
	}

	public void doTrustees()
			throws SPIException
	{
		Vector attributes = new Vector();

		// Empty lists are skipped. If both are empty, addAttributes still runs with an empty
		// array.
		if (m_subscriberList.size() > 0)
		{
			DSObjectAttribute attr = new DSObjectAttribute(super.m_objectEntry, "zentedSubscriberList", 10, m_subscriberList);
			attr.setAddValue(true);
			attributes.addElement(attr);
		}

		if (m_distributionList.size() > 0)
		{
			DSObjectAttribute attr = new DSObjectAttribute(super.m_objectEntry, "zentedDistributionList", 10, m_distributionList);
			attr.setAddValue(true);
			attributes.addElement(attr);
		}

		DSObjectAttribute[] attrArray = new DSObjectAttribute[attributes.size()];
		attributes.copyInto(attrArray);

		try
		{
			// Add the attributes to the object
			super.addAttributes(attrArray, true);
		}
		catch (NamespaceException e)
		{
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw nsSpiException.newException(e);
		}
		catch (ComponentCreationException e)
		{
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw nsSpiException.newException(e);
		}
		catch (SnapinVetoException e)
		{
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw nsSpiException.newException(e);
		}
	}

	/**
	 * Always null, since this class sets no object-specific error text.
	 */
	public String getErrorMessage()
	{
		// if there is anything specific to say about an object failing then you can set an error message here.
		return null;
	}

	public void setExceptionMessage(String msg)
	{
		exceptionMsg = msg;
	}

	public String getExceptionMessage()
	{
		return exceptionMsg;
	}

	/**
	 * Always true, so a caller that checks it retries trustees for every channel.
	 */
	public boolean shouldRetryTrustees()
	{
		return true;
	}

	/**
	 * Missing SUBSCRIBER or DISTRIBUTION children leave the matching list empty, which doTrustees
	 * then skips.
	 */
	public void readFromXML(Element objectElt)
	{
		Element val = objectElt.getChild("NAME");
		m_objectName = (val != null) ? val.getTextTrim() : null;

		m_subscriberList.removeAllElements();
		List valueList = objectElt.getChildren("SUBSCRIBER");
		for (Iterator i = valueList.iterator(); i.hasNext();)
		{
			Element strElt = (Element) i.next();

			String strVal = strElt.getTextTrim();
			m_subscriberList.addElement(strVal);
		}

		m_distributionList.removeAllElements();
		valueList = objectElt.getChildren("DISTRIBUTION");
		for (Iterator i = valueList.iterator(); i.hasNext();)
		{
			Element strElt = (Element) i.next();

			String strVal = strElt.getTextTrim();
			m_distributionList.addElement(strVal);
		}

	}
}

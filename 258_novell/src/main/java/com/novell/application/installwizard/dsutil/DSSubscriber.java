/*
 * Describes a subscriber directory object of class zentedSubscriber2, built on the host-node
 * behaviour of DSHostNode. readFromXML reads the parent, working context, channel names and
 * schedule choice, and fillInAttributeVector turns them into attributes for the write. doTrustees
 * then runs a fixed series of steps: working-context rights, the inherited version step, trustee
 * assignments in both directions, the channel list and the password. Most steps are guarded by a
 * success flag, so a repeated call skips what already worked, and the first failure is thrown only
 * after all steps have run. getErrorMessage and shouldRetryTrustees read the same flags, and
 * updateXMLInfo records in a TEDNode whether the password must be set.
 */
package com.novell.application.installwizard.dsutil;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.application.zenworks.services.dsobject.DSObjectAttribute;
import com.novell.application.zenworks.services.dsobject.ObjectACLValue;
import com.novell.application.zenworks.services.dsobject.TypedNameValue;
import com.novell.application.zenworks.services.namespace.NamespaceUtils;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.services.scheduler.schedule.ScheduleCreationException;
import com.novell.application.zenworks.ted.util.TEDNode;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.JDOMException;

public class DSSubscriber extends DSHostNode implements DSCreationInterface
{
	private static final String CLASSNAME = "zentedSubscriber2";
	private static final SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");
	private String m_parentSubscriber;
	/**
	 * Channel names in XML order; emptied on each readFromXML, so reading again does not duplicate
	 * them.
	 */
	private Vector m_channelList;
	private String m_workingContext;
	private String m_password;
	/**
	 * Set by updateXMLInfo when the TED node already carries SetPassword or the object has a
	 * non-empty Public Key; it is one of the triggers checked by shouldSetPassword.
	 */
	private boolean m_shouldResetPassword = false;

	/** true if we successfully added the rights to the subscriber version. */
	private boolean m_versionAdded = false;
	/** true if we successfully added the trustee rights for the subscriber to itself. */
	private boolean m_subTrusteeAdded = false;
	/** true if we successfully made the subscriber's server a trustee of the subscriber. */
	private boolean m_serverTrusteeAdded = false;
	/** true if we successfully made the subscriber a trustee of its server. */
	private boolean m_serverTrusteeAdded2 = false;
	/**
	 * Set after the working-context step even when no working context is configured, since there
	 * is then nothing to do.
	 */
	private boolean m_workingContextAdded = false;
	/**
	 * Set once the password step has run, whether or not a password was actually written.
	 */
	private boolean m_passwordSet = false;
	/**
	 * False when the XML SCHEDULE text is None in any letter case; it chooses which schedule a new
	 * object receives.
	 */
	private boolean m_addSchedule = true;

	public DSSubscriber(ObjectEntry parentContainer, String name) throws SPIException
	{
		super(parentContainer, name, CLASSNAME);
		m_channelList = new Vector();
	}

	protected void fillInAttributeVector(Vector attributes)
	{
		super.fillInAttributeVector(attributes);

		// The parent and working context are written only when present in the XML.
		if (m_parentSubscriber != null)
			attributes.addElement(new DSObjectAttribute(m_objectEntry, "zentedParentSubscriber",
				10, m_parentSubscriber));
		if (m_workingContext != null)
		{
			attributes.addElement(new DSObjectAttribute(m_objectEntry, "zentedWorkingContext",
				10, m_workingContext));
		}
		// The schedule attribute is added only for newly created objects; it is not written for
		// existing ones.
		if (m_bIsNewObject)
		{
			try
			{
				if (m_addSchedule)
				{
					attributes.addElement(new DSObjectAttribute(m_objectEntry, "zentedSchedule",
						7, Schedule.createSchedule(10).toByteArray()));
				}
				else
				{
					attributes.addElement(new DSObjectAttribute(m_objectEntry, "zentedSchedule",
						7, Schedule.createSchedule(0).toByteArray()));
				}
			}
			catch (ScheduleCreationException ex)
			{
				// If building the schedule fails, the error is only printed and the object is
				// written without a schedule.
				System.out.println(ex.getMessage());
			}
		}
	}

	/**
	 * This method sets up the working context rights, the trustee assignments,
	 * the channel list and the password.
	 */
	public void doTrustees() throws SPIException
	{
		// Holds only the first SPIException; later failures are dropped so that the earliest cause
		// is reported.
		SPIException storedException = null;

		// Do the working context first
		try
		{
			if (m_workingContextAdded == false)
			{
				if (m_workingContext != null)
				{
					// The working context DN is resolved from the tree root.
					ObjectEntry workingContextOE = m_ns.getObjectEntry(getObjectEntry().getRoot(), m_workingContext);
					NamespaceUtils.setupWorkingContextRights((NDSNamespace) m_ns, getObjectEntry(), workingContextOE, null);
				}
				m_workingContextAdded = true;
			}
		} 
		catch (SPIException ex)
		{
			if (storedException == null)
				storedException = ex;
		} 
		catch (NamespaceException e)
		{
			// Namespace and veto failures are printed but not stored, so doTrustees can return
			// normally with the flag still false.
			e.printStackTrace();
		} 
		catch (SnapinVetoException e)
		{
			e.printStackTrace();
		}

		// Do trustee for version
		try
		{
			// The inherited step also reruns while the working context is missing. For example, if
			// a first call fails only the working context, a second call repeats super.doTrustees.
			if (!m_versionAdded || !m_workingContextAdded)
			{
				super.doTrustees();
				m_versionAdded = true;
			}
		} 
		catch (SPIException ex)
		{
			if (storedException == null)
				storedException = ex;
		}

		// Do trustee for itself...
		if (m_subTrusteeAdded == false)
		{
			try
			{
				int rights = 2;
				addTrustee(new ObjectACLValue("[All Attributes Rights]",
				                              getDN(),
				                              rights));
				m_subTrusteeAdded = true;
			} 
			catch (SPIException ex1)
			{
				if (storedException == null)
					storedException = ex1;
			}
		}

		// Do trustee for Server
		if (super.m_serverDN != null)
		{
			// On the Subscriber side
			if (m_serverTrusteeAdded == false)
			{
				// Trusteeship runs both ways: here the server becomes a trustee of this
				// subscriber, and below the subscriber becomes a trustee of the server object.
				try
				{
					int rights = 32;
					addTrustee(new ObjectACLValue("[All Attributes Rights]",
					                              super.m_serverDN,
					                              rights));
					m_serverTrusteeAdded = true;
				} 
				catch (SPIException ex1)
				{
					if (storedException == null)
						storedException = ex1;
				}
			}

			// Do trustee on the server side
			if (!m_serverTrusteeAdded2)
			{
				try
				{
					// The server object is opened from the tree root by its DN.
					DSObject serverObj = new DSObject(getObjectEntry().getRoot(), super.m_serverDN);
					int rights = 32;
					serverObj.addTrustee(new ObjectACLValue("[All Attributes Rights]",
					                                        getDN(),
					                                        rights));
					m_serverTrusteeAdded2 = true;
				}
				catch (SPIException ex1)
				{
					if (storedException == null)
						storedException = ex1;
				}
			}
		}

		// Channel list
		Vector values = new Vector(m_channelList.size());
		// The channel list has no flag, so it is written on every call. Its failures are printed
		// and become the stored exception when no earlier step failed.
		for (int i = 0; i < m_channelList.size(); i++)
			values.addElement(new TypedNameValue((String) m_channelList.elementAt(i), 0, 1));

		// Nothing is written when no CHANNEL element was read.
		if (m_channelList.size() > 0)
		{
			DSObjectAttribute di = new DSObjectAttribute(m_objectEntry, "zentedChannelList", 10, values);
			try
			{
				DSObjectAttribute[] dsAttributes = new DSObjectAttribute[1];
				dsAttributes[0] = di;
				addAttributes(dsAttributes, true);
			} 
			catch (NamespaceException ex)
			{
				System.out.println(ex.getMessage());
				ex.printStackTrace();
				if (storedException == null)
					storedException = nsSpiException.newException(ex);
			} 
			catch (ComponentCreationException ex1)
			{
				System.out.println(ex1.getMessage());
				ex1.printStackTrace();
				if (storedException == null)
					storedException = nsSpiException.newException(ex1);
			} 
			catch (SnapinVetoException ex2)
			{
				System.out.println(ex2.getMessage());
				ex2.printStackTrace();
				if (storedException == null)
					storedException = nsSpiException.newException(ex2);
			}
		}

		// reset password
		try
		{
			// The flag is set even when shouldSetPassword declines, so the decision is made once
			// per object.
			if (m_passwordSet == false)
			{
				if (shouldSetPassword())
					setPassword(m_password);
				m_passwordSet = true;
			}
		} 
		catch (SPIException ex)
		{
			if (storedException == null)
				storedException = ex;
		}

		// Thrown only after every step has been tried, so one failure does not stop the later
		// steps.
		if (storedException != null)
			throw storedException;
	}

	/**
	 * Get the error message for those things that didn't succeed.
	 */
	public String getErrorMessage()
	{
		// Builds a header line, then one line per failed step in this order: self trustee,
		// server-to-subscriber, subscriber-to-server, working context. A failed version or
		// password step adds no line. For example, with a server DN set and both server steps
		// failed, the text has three lines.
		String lineSeparator = System.getProperty("line.separator");
		StringBuffer errMsg = new StringBuffer(Res.getString("ERROR_SUB"));
		errMsg.append(lineSeparator);

		String subDN = getDN();
		if (m_subTrusteeAdded == false)
		{
			// {0} is made a trustee of {1}; here the subscriber is named as a trustee of itself.
			errMsg.append(Res.getFormattedString("ERROR_TRUSTEE",
			                                     new String[] { subDN,
			                                                    Res.getString("ITSELF"),
			                                                    Res.getString("READ"),
			                                                    Res.getString("ALL_ATTRIBUTES") }));
			errMsg.append(lineSeparator);
		}

		if (super.m_serverDN != null)
		{
			if (m_serverTrusteeAdded == false)
			{
				errMsg.append(Res.getFormattedString("ERROR_TRUSTEE",
				                                     new String[] { super.m_serverDN,
				                                                    subDN,
				                                                    Res.getString("SUPERVISOR"),
				                                                    Res.getString("ALL_ATTRIBUTES") }));
				errMsg.append(lineSeparator);
			}

			if (m_serverTrusteeAdded2 == false)
			{
				errMsg.append(Res.getFormattedString("ERROR_TRUSTEE",
				                                     new String[] { subDN,
				                                                    super.m_serverDN,
				                                                    Res.getString("SUPERVISOR"),
				                                                    Res.getString("ALL_ATTRIBUTES") }));
				errMsg.append(lineSeparator);
			}
		}

		if (m_workingContextAdded == false)
		{
			// This line is fixed English text rather than a resource lookup.
			errMsg.append("The rights to the working context were not set up for " +
				  			subDN +
				  			".  You should set the working context in ConsoleOne or iManager.");
			errMsg.append(lineSeparator);
		}

		return errMsg.toString();

	} // getErrorMessage

	/**
	 * Do we need to retry the trustee assignment?
	 */
	public boolean shouldRetryTrustees()
	{
		// True only when the working context, self trustee and version steps all failed. For
		// example, if only the working context succeeded, the answer is false.
		if (m_workingContextAdded == false && m_subTrusteeAdded == false &&
			m_versionAdded == false)
			return true;
		return false;
	}

	public void readFromXML(Element subscriber)
	{
		super.readFromXML(subscriber);

		Element element = subscriber.getChild("PARENT");
		m_parentSubscriber = (element != null ? element.getTextTrim() : null);

		element = subscriber.getChild("WORKING_CONTEXT");
		m_workingContext = (element != null ? element.getTextTrim() : null);

		m_channelList.removeAllElements();

		List channels = subscriber.getChildren("CHANNEL");
		Iterator channelElements = channels.iterator();
		while (channelElements.hasNext())
		{
			m_channelList.addElement(((Element) channelElements.next()).getTextTrim());
		}

		// A missing SCHEDULE yields null, which does not match None, so the schedule stays
		// enabled.
		m_addSchedule = !("None".equalsIgnoreCase(subscriber.getChildTextTrim("SCHEDULE")));
	}

	public void setSubscriberPassword(String pw)
	{
		m_password = pw;
	}

	/**
	 * Should we set the password?
	 */
	private boolean shouldSetPassword()
	{
		// Needs password setting enabled on the host node and a known password, plus one trigger:
		// a working context, the reset flag, or a server whose OS string is netware in any case.
		// For example, with a password but no working context on a non-netware server, it returns
		// true only if m_shouldResetPassword is set.
		if (m_setPassword && m_password != null &&
			(m_workingContext != null || m_shouldResetPassword ||
			 (super.m_serverDN != null && super.m_os != null && super.m_os.equalsIgnoreCase("netware"))))
		{
			return true;
		}
		return false;
	}

	protected void updateXMLInfo(TEDNode childNode) throws SPIException, NamespaceException, ComponentCreationException, JDOMException, IOException
	{
		// An existing SetPassword element means the decision was recorded earlier, so the reset
		// flag is set and nothing is written back.
		Element element = childNode.getXMLInfo("SetPassword");
		if (element != null)
			m_shouldResetPassword = true;
		else
		{
			// A non-empty Public Key attribute on the object also turns on the reset flag.
			byte[] publicKey = getByteArrayAttribute("Public Key");

			if (publicKey != null && publicKey.length > 0)
				m_shouldResetPassword = true;

			// Recording SetPassword on the node lets a later run take the first branch and skip
			// the Public Key check.
			if (shouldSetPassword())
			{
				element = new Element("SetPassword");
				element.setText("true");
				childNode.setXMLInfo(element);
			}
		}
	}
}

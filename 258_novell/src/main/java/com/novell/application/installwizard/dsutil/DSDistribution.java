/*
 * Creates a distribution object in the directory from an XML description. readFromXML reads its
 * fields: the first element under AGENT_DATA is turned back into XML text, and each CHANNEL
 * element adds one name to the channel list. update writes each field that was given, along with a
 * schedule built by the scheduler library. doTrustees writes the channel list and the parent
 * distributor, so those links are added in a separate step after the object itself. This class
 * always asks for a retry and never reports an error message of its own.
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

import java.io.IOException;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class DSDistribution extends DSObject implements DSCreationInterface 
{
	private final static String CLASSNAME =    "zentedDistribution2";

    private String m_objectName;
    private String m_distributor;
    private String m_agentName;
    private String m_agentData;
    /**
     * Boolean and Integer objects rather than primitives, so null can mean the element was absent,
     * in which case update writes no attribute for it.
     */
    private Boolean m_sendImmediate;
    private Boolean m_extractImmediate;
    private Integer m_maxRevisions;
    private String exceptionMsg;
    /**
     * Cleared at the start of each readFromXML call, so a second read replaces the list instead of
     * adding to it.
     */
    private Vector m_channelList = new Vector();
    private static final SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

    public DSDistribution(ObjectEntry objEntry, String DN)
    throws SPIException 
    {
		super(objEntry, DN, CLASSNAME);
	}


	public void update() 
	throws SPIException 
	{
        Vector v = new Vector();
        
        if (m_objectName != null) {
			v.addElement(new DSObjectAttribute(m_objectEntry, "CN", 
					      1,  m_objectName));
        }
        
        if (m_agentName!=null) {
			v.addElement(new DSObjectAttribute(m_objectEntry, "zentedAgentName", 
					      1,  m_agentName));
        }
        
        if (m_agentData!=null) {
			v.addElement(new DSObjectAttribute(m_objectEntry, "zentedXMLAgentData", 
					      1,  m_agentData));
        }
        
        if (m_extractImmediate!=null) {
        	v.addElement(new DSObjectAttribute(m_objectEntry, "zentedExtractImmediate", 
	        		0,  m_extractImmediate));
        }
        
        if (m_sendImmediate!=null) {
            	v.addElement(new DSObjectAttribute(m_objectEntry, "zentedSendImmediate", 
            		0,  m_sendImmediate));
        }
        
        if (m_maxRevisions!=null) {
		        v.addElement(new DSObjectAttribute(m_objectEntry, "zentedMaxRevisions", 
		        	4, m_maxRevisions));
        }
        
        // The schedule is always included unless its creation throws; then the message is printed,
        // the attribute is left out, and update goes on.
        try {
            v.addElement(new DSObjectAttribute(m_objectEntry, "zentedSchedule", 
                7, Schedule.createSchedule(0).toByteArray()));
        } catch (ScheduleCreationException sce) {
            System.out.println(sce.getMessage());
        }


		DSObjectAttribute attrs[] = new DSObjectAttribute[v.size()];
		v.copyInto(attrs);
		// Each of these failures is printed, wrapped by nsSpiException.newException and rethrown
		// as an SPIException.
		try {
			addAttributes(attrs, true);
		} catch (NamespaceException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw nsSpiException.newException(e);
		} catch (ComponentCreationException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw nsSpiException.newException(e);
		} catch (SnapinVetoException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw nsSpiException.newException(e);
		}
	}

	/** 
	 *  Adds the channel list and the parent distributor.
	 */
	public void doTrustees() 
	throws SPIException 
	{

		Vector v = new Vector();
		
		// Only the channel list is marked with setAddValue(true); the parent distributor attribute
		// is not.
		if (m_channelList.size() > 0) {
        	DSObjectAttribute attr = new DSObjectAttribute(m_objectEntry, "zentedChannelList",
                10, m_channelList);
            attr.setAddValue(true);
        	v.addElement(attr);
		}

        if (m_distributor != null) {
        	v.addElement(new DSObjectAttribute(m_objectEntry, "zentedParentDistributor", 10, m_distributor));
        }

        // With no channels and no distributor this array is empty, but addAttributes is still
        // called.
        DSObjectAttribute attrs[] = new DSObjectAttribute[v.size()];
        v.copyInto(attrs);
		try {
			addAttributes(attrs, true);
		} catch (NamespaceException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw nsSpiException.newException(e);
		} catch (ComponentCreationException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw nsSpiException.newException(e);
		} catch (SnapinVetoException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw nsSpiException.newException(e);
		}
			
	}


	public String getErrorMessage()
	{
		// Always null, while shouldRetryTrustees always returns true.
		return null;
	}
	
	public void setExceptionMessage(String msg)
	{
		this.exceptionMsg = msg;
	}
	
	public String getExceptionMessage()
	{
		return this.exceptionMsg;
	}

	public boolean shouldRetryTrustees()
	{
		return true;
	}

	public void readFromXML(Element env)
	{
		// getChildTextTrim returns null when the child is absent, which leaves these fields unset
		// for update.
		m_objectName = env.getChildTextTrim("NAME");
		m_distributor = env.getChildTextTrim("DISTRIBUTOR");
		m_agentName = env.getChildTextTrim("AGENT_NAME");
		Element data = env.getChild("AGENT_DATA");
		if (data != null) {
			List l = data.getChildren();
			if (l.size() > 0) { 
				Element xml = (Element) l.get(0);
				// The element is written with a default XMLOutputter into a string; an IOException
				// leaves m_agentData unchanged.
				XMLOutputter out = new XMLOutputter();
				StringWriter sw = new StringWriter();
				try {
					// Only the first child element is kept as the agent data.
					out.output(xml, sw);
					m_agentData = sw.toString();
				} catch (IOException ex) {}
			}
		}
		String override = env.getChildTextTrim("SEND_IMMEDIATE");
		if (override!=null) {
			// The match is case-insensitive, so "TRUE" gives TRUE and any other text, such as
			// "yes", gives FALSE.
			m_sendImmediate = ("true".equalsIgnoreCase(override) ? Boolean.TRUE : Boolean.FALSE);
		}
		override = env.getChildTextTrim("EXTRACT_IMMEDIATE");
		if (override!=null) {
			m_extractImmediate = ("true".equalsIgnoreCase(override)? Boolean.TRUE : Boolean.FALSE);
		}
		override = env.getChildTextTrim("MAX_REVISIONS");
		if (override != null) {
			try {
				// Text that is not a number, such as "ten", leaves m_maxRevisions unchanged, which
				// is null on the first read.
				m_maxRevisions = new Integer(override);
			} catch (NumberFormatException ex) { }
		}
		// Each CHANNEL element's trimmed text is added in document order.
		m_channelList.removeAllElements();
		for(Iterator iter=env.getChildren("CHANNEL").iterator();iter.hasNext();)
		{
			Element ele = (Element)iter.next();
			m_channelList.addElement(ele.getTextTrim());
		}


	}

}

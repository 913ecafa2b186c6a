/*
 * Creates and fills one directory database object from XML. readFromXML picks a name and either a
 * host server or a network address, and update writes each of these that is set, together with a
 * fixed JDBC SID service value, as attributes. doTrustees then grants a Public trustee entry and
 * removes whichever of the two location attributes was not chosen. The m_shouldRetry flag is
 * cleared only when that grant succeeds, and both shouldRetryTrustees and getErrorMessage read it,
 * so they reflect the last doTrustees call.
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
import com.novell.application.zenworks.services.dsobject.ObjectACLValue;

import java.util.Vector;

import org.jdom.Element;

public class DSDatabase extends DSObject implements DSCreationInterface 
{
	/**
	 * Object class name handed to the DSObject constructor.
	 */
	private final static String CLASSNAME =    "zendbDatabase";
	private String m_objectName;
	private String m_hostServer;
	private String m_hostAddress;
	
	/**
	 * Nothing in this class changes this value, so update always writes it.
	 */
	private String m_sidService = "?SERVICENAME=ZFSLOG&JCONNECTVERSION=4";
	
	/**
	 * Stays true until the Public trustee grant in doTrustees succeeds.
	 */
	protected boolean m_shouldRetry = true; 
	protected String m_exceptionMessage; 

	private static final SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

	public DSDatabase(ObjectEntry objEntry, String DN)
	throws SPIException 
	{
		super(objEntry, DN, CLASSNAME);
	}


	public void update() 
	throws SPIException 
	{
		// Only non-null fields become attributes; for example NAME and HOST_SERVER alone give
		// three entries: CN, Host Server and the SID service.
		Vector v = new Vector();

		if (m_objectName != null) 
			v.addElement(new DSObjectAttribute(m_objectEntry, "CN", 1,  m_objectName));

		if (m_hostServer!=null)
			v.addElement(new DSObjectAttribute(m_objectEntry, "Host Server", 3, m_hostServer));
		if (m_hostAddress!=null)
			v.addElement(new DSObjectAttribute(m_objectEntry, "Network Address", 5, m_hostAddress));

		
		if(m_sidService!=null) {
			v.addElement(new DSObjectAttribute(m_objectEntry, "zendbJDBCSIDService", 7, m_sidService));
		}
		
		DSObjectAttribute attrs[] = new DSObjectAttribute[v.size()];
		v.copyInto(attrs);
		// The three exceptions caught below are printed and then rethrown as an SPIException.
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
	 *  Setup trustees on the database.
	 */
	public void doTrustees() throws SPIException 
	{

		SPIException e = null;
				
		ObjectACLValue acl = new ObjectACLValue("[All Attributes Rights]", "[Public]", 3);
		// The failure is held rather than thrown so the attribute cleanup below still runs.
		try {
			addTrustee(acl);
			m_shouldRetry = false;
		} catch (SPIException spiE) {
			e = spiE;
		}

		// Whichever location field is set decides which attribute is removed, so that only one of
		// the two remains on the object.
		if (m_hostServer!=null) {
			// Dont' set both the host server and the network address field.
			removeAttribute("Network Address");
		} else if (m_hostAddress != null) {
			// Dont' set both the host server and the network address field.
			removeAttribute("Host Server");
		}


		// The trustee failure is raised only after the cleanup has been done.
		if (e!=null) {
			throw e;
		}
	}
	
	public String getErrorMessage()
	{
		String err = null;
		
		// Null once the grant has succeeded; otherwise a formatted message that ends with the
		// platform line separator.
		if (m_shouldRetry)
		{
			err = Res.getFormattedString("ERROR_TRUSTEE", new String[]{Res.getString("PUBLIC"), 
					getDN(), Res.getString("READ_COMPARE"), 
							Res.getString("ALL_ATTRIBUTES")}) + System.getProperty("line.separator");
		}

		return err;
	}

	public boolean shouldRetryTrustees()
	{
		return m_shouldRetry;
	}
	
	public void setExceptionMessage(String msg)
	{
		m_exceptionMessage = msg;
	}
	
	public String getExceptionMessage()
	{
		return m_exceptionMessage;
	}
	
	public void readFromXML(Element element)
	{
		Element nameElement = element.getChild("NAME");
		m_objectName = (nameElement!=null ? nameElement.getTextTrim() : null);
		nameElement = element.getChild("HOST_SERVER");
		m_hostServer = (nameElement!=null ? nameElement.getTextTrim() : null);
		// JDOM's getTextTrim gives an empty string, not null, for an empty element, so even an
		// empty HOST_SERVER element stops NET_ADDRESS from being read.
		if (m_hostServer==null)
		{
			nameElement = element.getChild("NET_ADDRESS");
			m_hostAddress = (nameElement!=null ? nameElement.getTextTrim() : null);
		}
	}

}

/*
 * Creates a distributor object built on DSHostNode, and gives it its rights and links. readFromXML
 * reads the base host fields, flattens nested ROUTE_NODE elements into a subscriber list of parent
 * and child ids, and collects the DISTRIBUTION names. fillInAttributeVector adds that subscriber
 * list, numbered from one, to the base attributes. doTrustees runs a series of steps, and a flag
 * records each one that succeeded. Most steps check their flag first, so a repeated call skips
 * what already worked. getErrorMessage and shouldRetryTrustees read the same flags.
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
import com.novell.application.zenworks.services.dsobject.TypedNameValue;

import java.util.Iterator;
import java.util.Vector;

import org.jdom.Element;

public class DSDistributor extends DSHostNode implements DSCreationInterface 
{
	private final static String CLASSNAME =    "zentedDistributor2";
	/**
	 * Value passed to setPassword(String) when the inherited m_setPassword flag asks for a
	 * password.
	 */
	private final static String PASSWORD = "distributor_password";
	
    private Vector m_subscriberList;
    private Vector m_distributionList;
    
    /**
     * Each flag records that one step of doTrustees succeeded; getErrorMessage and
     * shouldRetryTrustees read them.
     */
    private boolean m_passwordSet = false;
    private boolean m_versionAdded = false;
    private boolean m_distTrusteesAdded = false;
    private boolean m_rootTrusteesAdded = false;
    private boolean m_appCopiesTrusteeAdded = false;
    private boolean m_appCopies2TrusteeAdded = false;
    private boolean m_serverTrusteeAdded = false;
    /**
     * Text of the last failure to write the distribution list; it is reset to null after a
     * successful write.
     */
    private String m_distListError = null;

    private static final SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

    
	public DSDistributor(ObjectEntry objEntry, String DN)
	throws SPIException 
	{
		super(objEntry, DN, CLASSNAME);
		m_subscriberList  = new Vector();
		m_distributionList = new Vector();
	}

	public boolean isNew()
	{
		return m_bIsNewObject;
	}


	protected void fillInAttributeVector(Vector v) 
	{
		super.fillInAttributeVector(v);
		
		// Intervals follow list position: three route nodes get 1, 2 and 3. setInterval changes
		// the stored TypedNameValue objects themselves, so m_subscriberList holds these numbers
		// too.
		if (m_subscriberList.size() > 0) {
			Vector mySubList = new Vector(m_subscriberList.size());
			
			for (int i = 0; i < m_subscriberList.size(); i++) {
				TypedNameValue tpv = (TypedNameValue) m_subscriberList.elementAt(i);
				tpv.setInterval(i+1);
				mySubList.addElement(tpv);
			}
			v.addElement(new DSObjectAttribute(m_objectEntry, "zentedSubscriberList", 
					      10, mySubList));
		}
	}

	/** 
	 *  Sets the password and the trustees of the distributor, its tree root
	 *  and its host server, then adds the distribution list.
	 *  The first error is rethrown after all steps have been tried.
	 */
	public void doTrustees() throws SPIException 
	{
		// Only the first failure is kept, so the exception rethrown at the end is the earliest
		// one.
		SPIException e = null;
		try {
			if (m_versionAdded == false) {
				super.doTrustees();
				m_versionAdded = true;
			}
		} catch (SPIException spiE) {
			e = spiE;
		}

		try {
			// m_passwordSet becomes true even when no password was requested, so getErrorMessage
			// lists only a setPassword call that failed.
			if (m_passwordSet == false && super.m_setPassword) {
				// Set the password
				setPassword(PASSWORD);
			}
			m_passwordSet = true;
		} catch (SPIException spiE) { if (e==null) { e = spiE; } }
		
		// This grant has no guard flag, so it is tried again on every call.
		ObjectACLValue allRightsOn = new ObjectACLValue("[All Attributes Rights]", getDN(), 7);
		try {
			addTrustee(allRightsOn);
			m_distTrusteesAdded = true;
		} catch (SPIException spiE) { if (e==null) { e = spiE; } }

		// The inherited flag is cleared whatever happened; shouldRetryTrustees in this class works
		// from the step flags instead.
		m_shouldRetry = false;

		// The tree root receives the next three trustee entries.
		DSObject tree = getRoot();

		ObjectACLValue aclVal = new ObjectACLValue("[All Attributes Rights]", getDN(), 2);
		try {
			if (m_rootTrusteesAdded == false) {
				tree.addTrustee(aclVal);
				m_rootTrusteesAdded = true;
			}

		} catch (SPIException spiE) {
			if (e==null) {
				e = spiE;
			}
		}

		// These two entries give rights on the two application-copies attributes at the root.
		aclVal = new ObjectACLValue("zenappstedApplicationCopies", getDN(), 68);
		try {
			if (m_appCopiesTrusteeAdded == false) {
				tree.addTrustee(aclVal);
				m_appCopiesTrusteeAdded  = true;
			}
		} catch (SPIException spiE) {
			if (e==null) {
				e = spiE;
			}
		}
		aclVal = new ObjectACLValue("zenappstedApplicationCopies2", getDN(), 68);
		try {
			if (m_appCopies2TrusteeAdded == false) {
				tree.addTrustee(aclVal);
				m_appCopies2TrusteeAdded = true;
			}
		} catch (SPIException spiE) {
			if (e==null) {
				e = spiE;
			}
		}

		// The flag is also set when m_serverDN is null, since there is then nothing to grant.
		if (m_serverTrusteeAdded == false) {
			try {
				if (m_serverDN != null) {
					// Give the distributor supervisor rights on all attributes of its host server.
					DSObject dist = new DSObject(tree.getObjectEntry(), m_serverDN);
					aclVal = new ObjectACLValue("[All Attributes Rights]", getDN(), 32);
					dist.addTrustee(aclVal);
				}

				m_serverTrusteeAdded = true;
			} catch (SPIException spiE) {
				if (e==null) {
					e = spiE;
				}
			}
		}

		// This runs whatever failed above. Its exceptions are printed and kept for getErrorMessage,
		// and are rethrown below only when no earlier step failed.
		if (m_distributionList.size() > 0) {
        	DSObjectAttribute attr = new DSObjectAttribute(m_objectEntry, "zentedDistributionList",
                									10, m_distributionList);
            attr.setAddValue(true);
        	DSObjectAttribute attrs[] = new DSObjectAttribute[]{attr};
			try {
				addAttributes(attrs, true);
				m_distListError = null;
			} catch (NamespaceException ex) {
				m_distListError = ex.toString();
				if (e==null) { e = nsSpiException.newException(ex); }
				System.out.println(ex.getMessage());
				ex.printStackTrace();
			} catch (ComponentCreationException ex) {
				m_distListError = ex.toString();
				if (e==null) { e = nsSpiException.newException(ex); }
				System.out.println(ex.getMessage());
				ex.printStackTrace();
			} catch (SnapinVetoException ex) {
				m_distListError = ex.toString();
				if (e==null) { e = nsSpiException.newException(ex); }
				System.out.println(ex.getMessage());
				ex.printStackTrace();
			}
		}
		if (e!=null) {
			throw e;
		}

	}


	/**
	 *  Lists each step of doTrustees that did not succeed.
	 */
	public String getErrorMessage()
	{
		// Always returns a non-null string: a heading line, then one line for each step still
		// marked as not done, so it is the heading alone when every step succeeded.
		String line = System.getProperty("line.separator");
		StringBuffer ret = new StringBuffer(Res.getString("ERROR_DIST"));
        ret.append(line);
        String myDN = getDN();

		if (m_passwordSet == false) {
			ret.append(Res.getFormattedString("SET_PASSWORD", myDN)).append(line);
		}

		if (m_distTrusteesAdded == false) {
			ret.append(Res.getFormattedString("ERROR_TRUSTEE", new String[]{myDN, 
					Res.getString("ITSELF"), Res.getString("READ_WRITE_COMPARE"), 
												Res.getString("ALL_ATTRIBUTES")})).append(line);
		}
		if (m_rootTrusteesAdded == false) {
			ret.append((Res.getFormattedString("ERROR_TRUSTEE", new String[]{myDN, 
					Res.getString("ROOT"), Res.getString("READ"), 
															Res.getString("ALL_ATTRIBUTES")})));
			ret.append(line);
		}      

		// Failures on the two application-copies entries are reported together as a single line.
		if ((m_appCopiesTrusteeAdded == false) || (m_appCopies2TrusteeAdded == false)) {
			ret.append((Res.getFormattedString("ERROR_TRUSTEE", new String[]{myDN, 
					Res.getString("ROOT"), Res.getString("WRITE_INHERIT"), 
					Res.getString("APPS_ATTRIBUTES")}))).append(line);
		}      

		if ((m_serverTrusteeAdded == false) && (m_serverDN != null)) {
			ret.append((Res.getFormattedString("ERROR_TRUSTEE", new String[]{myDN, 
					m_serverDN, Res.getString("SUPERVISOR"), 
					Res.getString("ALL_ATTRIBUTES")}))).append(line);
		}      

		if (m_distListError != null) {
			ret.append(m_distListError).append(line);
		}
		
		return ret.toString();
	}

    public boolean shouldRetryTrustees()
    {
    	// True only when all three of these steps failed; for example, if the version step
    	// succeeded but the trustee failed, this returns false.
    	return (m_distTrusteesAdded == false && m_versionAdded == false && m_passwordSet == false);
    }

	public void readFromXML(Element env)
	{
		// Base host fields are read first; both lists are then cleared so that a repeated read
		// does not add to them.
		super.readFromXML(env);
		m_subscriberList.removeAllElements();
		// Top-level route nodes get parent id 0, and their ids start at 1.
		readRoute(env, 0, 1);
		
		m_distributionList.removeAllElements();
		for(Iterator iter=env.getChildren("DISTRIBUTION").iterator();iter.hasNext();)
		{
			Element child = (Element)iter.next();
			m_distributionList.addElement(child.getTextTrim());
		}	
	}
	
	public void setPassword(boolean pwd)
	{
		// Sets the inherited flag that decides whether doTrustees sets a password at all.
		super.m_setPassword = pwd;
	}
	protected int readRoute(Element xml, int parent, int myId)
	{
		// Walks the ROUTE_NODE elements recursively, recording each node's name
		// with its parent's id and its own id; returns the next free id.
		for(Iterator iter = xml.getChildren("ROUTE_NODE").iterator();iter.hasNext();)
		{
			Element ele = (Element)iter.next();
			String name = ele.getChildTextTrim("NAME");
			TypedNameValue tv = new TypedNameValue(name, parent, myId);
			
			m_subscriberList.addElement(tv);
			
			// The value returned by the recursion becomes the next sibling's id. For example, A
			// with children B and C, followed by D, gives A(0,1), B(1,2), C(1,3), D(0,4), and the
			// call returns 5.
			myId = readRoute(ele, myId, myId + 1);
		}
		return myId;

	}
}

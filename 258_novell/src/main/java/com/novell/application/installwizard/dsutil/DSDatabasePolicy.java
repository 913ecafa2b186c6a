/*
 * Creates a database location policy object in the directory. update writes only its CN.
 * doTrustees does the rest in a fixed order: two trustee entries naming the policy's own DN, then
 * a reference to the database and an association with a service location package. The package must
 * already exist for that association to be added. Any step in doTrustees that fails records a
 * readable reason in m_errorMessage and rethrows the error. getErrorMessage then adds advice to
 * create the policy by hand.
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
import com.novell.application.zenworks.services.dsobject.PathValue;

import java.util.Vector;

import org.jdom.Element;

public class DSDatabasePolicy extends DSObject implements DSCreationInterface 
{

	/**
	 * Object class name, public so it can be read from outside, and passed to the DSObject
	 * constructor.
	 */
	public static final String CLASSNAME = "zenlocDatabaseLocationPolicy";

	private String m_objectName;
	private String m_database;
	private String m_policyPackage;

	protected boolean m_shouldRetry = true;
	protected String m_exceptionMessage;
	/**
	 * Set just before each rethrow in doTrustees; while it is null, getErrorMessage returns null.
	 */
	protected String m_errorMessage;

	private static final SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

	public DSDatabasePolicy(ObjectEntry objEntry, String DN)
	throws SPIException {
		super(objEntry, DN, CLASSNAME);
	}

	public void update()
	throws SPIException
	{
		// Only CN is written here; the database and package attributes wait until doTrustees.
		Vector v = new Vector();

        if (m_objectName != null) 
            v.addElement(new DSObjectAttribute(m_objectEntry, "CN", 
                1, m_objectName));

        DSObjectAttribute attrs[] = new DSObjectAttribute[v.size()];
        v.copyInto(attrs);
		// In this method the three exceptions are printed but not rethrown, so update returns
		// normally after such a failure.
		try {
			addAttributes(attrs, true);
		} catch (NamespaceException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		} catch (ComponentCreationException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		} catch (SnapinVetoException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
    }


    public void doTrustees() 
    throws SPIException 
    {
		try {
	        // If this first grant fails, the method leaves before m_shouldRetry is cleared.
	        ObjectACLValue acl = new ObjectACLValue("[Entry Rights]", getDN(), 1);
	        addTrustee(acl);
		} catch (SPIException spiE) {
			m_errorMessage = new StringBuffer().append("Could not add the required rights to the database policy: ").append(getDN()).toString();
			throw spiE;
		}
        // Cleared as soon as the first grant succeeds, so shouldRetryTrustees returns false even
        // when a later step fails.
        m_shouldRetry = false;
        
		try {
	        ObjectACLValue allRightsOn = new ObjectACLValue("[All Attributes Rights]", getDN(), 3);
	        addTrustee(allRightsOn);
		} catch (SPIException spiE) {
			m_errorMessage = new StringBuffer().append("Could not add the required rights to the database policy: ").append(getDN()).toString();
			throw spiE;
		}

        Vector v = new Vector();
        // A missing DATABASE element leaves this null, and then no database attribute is written.
        if (m_database != null) {
        	v.addElement(new DSObjectAttribute(m_objectEntry, "zenlocZFSDatabaseObject", 
        			3, m_database));
        }
        
        if (m_policyPackage != null) {
            try {
                // Fails if the policy package does not exist.
                new DSObject(getTreeOE(), m_policyPackage);
	        	// The association is stored as a PathValue that carries the package DN and the
	        	// package class name.
	        	v.addElement(new DSObjectAttribute(m_objectEntry, "zenpolAssociation", 
	        			8, 
	        			new PathValue(0, m_policyPackage, 
	        					"zenServiceLocationPackage")));
	        } catch (SPIException spiE) {
	            // Only a failure of the lookup or the value construction reaches here; the
	            // attribute is written later.
	            m_errorMessage = new StringBuffer().append("Could not find the policy package: ").append(m_policyPackage).toString();
	            throw spiE;
	        }

        }
        
        // The write is skipped when neither DATABASE nor SERVICE_LOCATION_PACKAGE was given.
        if (v.size() > 0) {
	        DSObjectAttribute attrs[] = new DSObjectAttribute[v.size()];
	        v.copyInto(attrs);
			try {
				addAttributes(attrs, true);
			} catch (NamespaceException e) {
				System.out.println(e.getMessage());
				e.printStackTrace();
				m_errorMessage = new StringBuffer().append("Could not update the database policy: ").append(getDN()).toString();
				throw nsSpiException.newException(e);
			} catch (ComponentCreationException e) {
				System.out.println(e.getMessage());
				e.printStackTrace();
				m_errorMessage = new StringBuffer().append("Could not update the database policy: ").append(getDN()).toString();
				throw nsSpiException.newException(e);
			} catch (SnapinVetoException e) {
				System.out.println(e.getMessage());
				e.printStackTrace();
				m_errorMessage = new StringBuffer().append("Could not update the database policy: ").append(getDN()).toString();
				throw nsSpiException.newException(e);
			} catch (SPIException spiE) {
	            m_errorMessage = new StringBuffer().append("Could not update the database policy: ").append(getDN()).toString();
	            throw spiE;
	        }
        }
    }

	/**
	 * A missing child element leaves its field null, and the matching step in update or doTrustees
	 * is then skipped.
	 */
	public void readFromXML(Element env)
	{
		Element name = env.getChild("NAME");
		m_objectName = ( (name != null) ? name.getTextTrim() : null);
		name = env.getChild("DATABASE");
		m_database = ( (name != null) ? name.getTextTrim() : null);
		name = env.getChild("SERVICE_LOCATION_PACKAGE");
		m_policyPackage = ( (name != null) ? name.getTextTrim() : null);
	}


	/* (non-Javadoc)
     * @see com.novell.application.installwizard.dsutil.DSCreationInterface#shouldRetryTrustees()
     */
    public boolean shouldRetryTrustees() 
    {
        return m_shouldRetry;
    }

	/* (non-Javadoc)
     * @see com.novell.application.installwizard.dsutil.DSCreationInterface#getErrorMessage()
     */
    public String getErrorMessage() 
    {
        // For example, the stored reason "Could not find the policy package: X" is returned with
        // the manual-creation advice added after it.
        if ( m_errorMessage == null ) {
        	return null;
        }
        return new StringBuffer().append(m_errorMessage).append(".  You will need to create the Database Location Policy manually for your Distributors to log to the database.").toString();
    }
    


	public void setExceptionMessage(String msg)
	{
		m_exceptionMessage = msg;
	}
	
	public String getExceptionMessage()
	{
		return m_exceptionMessage;
	}
	

}

/*
 * Creates or updates a service location package directory object of class
 * zenServiceLocationPackage from an XML description. readFromXML fills the name, the database
 * policy DN and the association DNs; update writes the CN, and doTrustees writes the database
 * policy link and the associations. handleAssociations removes older package entries from each
 * associated object's zenpolPolicy attribute and adds a path value pointing back here. It then
 * returns the association attribute that doTrustees writes on this object. With every field still
 * null, update writes an empty attribute array and doTrustees writes nothing, so readFromXML must
 * run first.
 */
package com.novell.application.installwizard.dsutil;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.application.zenworks.services.dsobject.DSObjectAttribute;
import com.novell.application.zenworks.services.dsobject.PathValue;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;

public class DSServiceLocationPackage extends DSObject implements DSCreationInterface
{
	public static final String CLASSNAME = "zenServiceLocationPackage";

	private String m_objectName;
	private String m_databasePolicy;
	/**
	 * Association DNs in XML order; stays null when readFromXML saw no ASSOCIATION child, which
	 * makes doTrustees skip handleAssociations.
	 */
	private String[] m_associations;

	protected boolean m_shouldRetry;
	protected String m_exceptionMessage;
	protected String m_errorMessage;
	/**
	 * Set by doTrustees when handleAssociations throws an SPIException; the database policy
	 * attribute is still written in that case.
	 */
	private boolean associationFailed;
	/**
	 * Set by doTrustees only when the final attribute write throws an SPIException, just before
	 * that exception is rethrown.
	 */
	private boolean updateFailed;

	/**
	 * Shared factory that turns namespace, creation and veto exceptions into SPIExceptions tied to
	 * the NS resource bundle.
	 */
	private static final SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

	public DSServiceLocationPackage(ObjectEntry parentContainer, String name) throws SPIException
	{
		super(parentContainer, name, CLASSNAME);
		// Starts true; handleAssociations clears it after the first association is linked.
		m_shouldRetry = true;
		associationFailed = false;
		updateFailed = false;
	}

	/**
	 * Writes only CN. With no NAME element an empty attribute array is passed on. Namespace,
	 * component-creation and veto failures are printed and rethrown as an SPIException.
	 */
	public void update() throws SPIException
	{
		Vector attributes = new Vector();

		if (m_objectName != null)
			attributes.addElement(new DSObjectAttribute(m_objectEntry, "CN", 1, m_objectName));

		// The array is sized from the vector, so it holds either one CN attribute or none.
		DSObjectAttribute[] dsAttributes = new DSObjectAttribute[attributes.size()];
		attributes.copyInto(dsAttributes);
		try
		{
			addAttributes(dsAttributes, true);
		}
		catch (NamespaceException ex)
		{
			System.out.println(ex.getMessage());
			ex.printStackTrace();
			throw nsSpiException.newException(ex);
		} 
		catch (ComponentCreationException ex1)
		{
			System.out.println(ex1.getMessage());
			ex1.printStackTrace();
			throw nsSpiException.newException(ex1);
		} 
		catch (SnapinVetoException ex2)
		{
			System.out.println(ex2.getMessage());
			ex2.printStackTrace();
			throw nsSpiException.newException(ex2);
		}
	}

	/**
	 * This method adds the database policy and the associations.
	 */
	public void doTrustees() throws SPIException
	{
		DSObjectAttribute dbPolicyAttribute = null;
		Vector attributes = new Vector();
		// Do DB Policy
		if (m_databasePolicy != null)
		{
			dbPolicyAttribute = new DSObjectAttribute(m_objectEntry, "zenpolPolicy", 8,
			                                          new PathValue(1073741825,
			                                                        m_databasePolicy,
			                                                        "zenlocDatabaseLocationPolicy"));
			attributes.addElement(dbPolicyAttribute);
		}

		// Associations
		if (m_associations != null)
		{
			try
			{
				// A null result means no association was linked. If an SPIException is thrown
				// instead, the policy attribute already queued is still written below.
				DSObjectAttribute assocAttribute = handleAssociations();
				if (assocAttribute != null)
					attributes.addElement(assocAttribute);
			}
			catch (SPIException ex)
			{
				associationFailed = true;
			}
		}

		// With neither a policy nor a linked association, nothing is written and the method
		// returns quietly.
		if (attributes.size() > 0)
		{
			DSObjectAttribute[] dsAttributes = new DSObjectAttribute[attributes.size()];
			attributes.copyInto(dsAttributes);
			try
			{
				addAttributes(dsAttributes, true);
			}
			catch (NamespaceException ex)
			{
				// Unlike update, these three failures are only printed and the method returns
				// normally; only an SPIException escapes.
				System.out.println(ex.getMessage());
				ex.printStackTrace();
			} 
			catch (ComponentCreationException ex1)
			{
				System.out.println(ex1.getMessage());
				ex1.printStackTrace();
			} 
			catch (SnapinVetoException ex2)
			{
				System.out.println(ex2.getMessage());
				ex2.printStackTrace();
			}
			catch (SPIException ex3)
			{
				updateFailed = true;
				throw ex3;
			}
		}
	}

	/**
	 * Deal with the associations
	 */
	private DSObjectAttribute handleAssociations() throws SPIException
	{
		DSObjectAttribute assocAttribute = null;
		DSObject associatedObject = null;

		// The same back-pointer to this package, built from its DN and CLASSNAME, is added to
		// every associated object.
		PathValue pv = new PathValue(0, getDN(), CLASSNAME);
		Vector values = new Vector();

		for (int i = 0; i < m_associations.length; i++)
		{
			// Each association is attempted on its own: namespace, creation and veto failures are
			// printed and the loop moves on. An SPIException is not caught here and ends the whole
			// method.
			try
			{
				// Associated DNs are resolved from the tree root, not from this object's
				// container.
				associatedObject = new DSObject(getTreeOE(), m_associations[i]);
				ObjectAttribute oAttribute = associatedObject.getDetails().getAttribute("zenpolPolicy");
				if (oAttribute != null)
				{
					// Remove the previous location policy of this type.
					Vector componentsToRemove = new Vector();
					Enumeration componentList = oAttribute.getValueComponents();
					while (componentList.hasMoreElements())
					{
						ValueList vl = (ValueList) componentList.nextElement();
						// Matching components are collected first and removed only after the
						// enumeration ends, so the list isn't changed while it is walked. Only
						// entries whose third element names the package class are removed; other
						// policy types stay.
						if (vl.getElementAt(2).toString().equals(DSServiceLocationPackage.CLASSNAME))
						{
							componentsToRemove.addElement(vl);
						}
					}

					// remove all the found components
					for (int j = 0; j < componentsToRemove.size(); j++)
					{
						oAttribute.removeComponent((ValueComponent) componentsToRemove.elementAt(j));
					}
				}

				DSObjectAttribute[] assocLocMap = new DSObjectAttribute[1];
				assocLocMap[0] = new DSObjectAttribute(associatedObject.getObjectEntry(), "zenpolPolicy", 8, pv);
				assocLocMap[0].setAddValue(true);

				associatedObject.addAttributes(assocLocMap, true);
				// Cleared on the first success and never set back, even if later associations
				// fail.
				m_shouldRetry = false;
				// Only linked associations are recorded. For example, with three DNs where the
				// second throws a NamespaceException, values ends up holding the first and third.
				values.addElement(new PathValue(0, m_associations[i], associatedObject.getClassName()));
			}
			catch (NamespaceException ex)
			{
				System.out.println(ex.getMessage());
				ex.printStackTrace();
			} 
			catch (ComponentCreationException ex1)
			{
				System.out.println(ex1.getMessage());
				ex1.printStackTrace();
			} 
			catch (SnapinVetoException ex2)
			{
				System.out.println(ex2.getMessage());
				ex2.printStackTrace();
			}
		}

		// Returns null when no association was linked, which doTrustees treats as nothing to add.
		if (values.size() > 0)
		{
			assocAttribute = new DSObjectAttribute(getObjectEntry(), "zenpolAssociation", 8, values);
			assocAttribute.setAddValue(true);
		}

		return assocAttribute;
	}

	public void readFromXML(Element xml)
	{
		Element element = null;
		Iterator elements = null;

		element = xml.getChild("NAME");
		// A missing NAME leaves the name null, so update writes no CN.
		m_objectName = (element != null ? element.getTextTrim() : null);

		element = xml.getChild("DATABASE_POLICY");
		m_databasePolicy = (element != null ? element.getTextTrim() : null);

		// associations
		List associations = xml.getChildren("ASSOCIATION");
		// With no ASSOCIATION children, the previous array is kept rather than cleared.
		if (associations != null && associations.size() > 0)
		{
			m_associations = new String[associations.size()];
			elements = associations.iterator();
			int index = 0;
			// The index guard keeps the loop inside the array sized from the same list.
			while (index < m_associations.length && elements.hasNext())
			{
				element = (Element) elements.next();
				m_associations[index] = element.getTextTrim();
				index++;
			}
		}
	}

	public boolean shouldRetryTrustees()
	{
		// Always reports that no retry is needed.
		return false;
	}

	public String getErrorMessage()
	{
		// Always null: no error text is produced for this object.
		return null;
	}

	public void setExceptionMessage(String exceptionMessage)
	{
		m_exceptionMessage = exceptionMessage;
	}

	public String getExceptionMessage()
	{
		return m_exceptionMessage;
	}
}

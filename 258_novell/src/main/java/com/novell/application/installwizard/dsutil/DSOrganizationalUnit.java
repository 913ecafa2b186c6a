/*
 * Creates or updates an Organizational Unit directory object from install XML. readFromXML keeps
 * only the name, and update writes it as the OU attribute. The other DSCreationInterface methods
 * do no trustee work: doTrustees is empty, getErrorMessage returns null and shouldRetryTrustees
 * always returns true. Callers can store an exception message and read it back.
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

import java.util.Vector;

import org.jdom.Element;

public class DSOrganizationalUnit extends DSObject implements DSCreationInterface
{
    private final static String CLASSNAME = "Organizational Unit";

    /**
     * Only stored and returned here; no code in this class sets it on its own.
     */
    private   String exceptionMsg;

    private   String m_objectName;

    private static final SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

    public DSOrganizationalUnit(ObjectEntry objectEntry, String name)
    throws SPIException
    {
        super(objectEntry, name, CLASSNAME);
    }

    /**
     * Only OU is written, and only when a name was read. Namespace, creation and veto errors are
     * printed and rethrown as an SPIException.
     */
    public void update()
    throws SPIException
    {
        Vector attributeList = new Vector();

            // When no name was read, the list stays empty and addAttributes is called with an
            // empty array.
            if (m_objectName != null)
                attributeList.addElement(new DSObjectAttribute(m_objectEntry, "OU",
                                                               1, m_objectName));

        DSObjectAttribute[] dsOA = new DSObjectAttribute[attributeList.size()];
        attributeList.copyInto(dsOA);
        try {
            addAttributes(dsOA, true);
        }catch (NamespaceException ex)
         {
                System.out.println(ex.getMessage());
                // printStackTrace with no argument writes to standard error, while the message
                // above goes to standard output.
                ex.printStackTrace();
                throw nsSpiException.newException(ex);
        }
        catch (ComponentCreationException e)
        {
                System.out.println(e.getMessage());
                e.printStackTrace();
                throw nsSpiException.newException(e);
        }
        catch (SnapinVetoException e1)
        {
                System.out.println(e1.getMessage());
                e1.printStackTrace();
                throw nsSpiException.newException(e1);
        }
    }

    public void doTrustees()
    throws SPIException
    {
    }

    public String getErrorMessage()
    {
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

    public boolean shouldRetryTrustees()
    {
            return true;
    }

    /**
     * A missing NAME element leaves the name null, which replaces any earlier value.
     */
    public void readFromXML(Element xml)
    {
        Element element = xml.getChild(DSInstallConstants.xmlName);
        m_objectName = (element != null? element.getTextTrim() : null);
    }
}

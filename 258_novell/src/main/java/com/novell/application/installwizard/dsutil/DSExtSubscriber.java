/*
 * Describes an external subscriber directory object of class zentedExternalSubscriber2, built on
 * DSHostNode. readFromXML fills the inherited fields plus a working context, and
 * fillInAttributeVector turns them into attributes for the inherited update. doTrustees grants
 * rights after the base version step. Two flags record which trustee steps have finished, and
 * getErrorMessage reads them to report the first step still pending, so it gives a useful result
 * only after doTrustees.
 */
package com.novell.application.installwizard.dsutil;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.application.zenworks.services.dsobject.DSObjectAttribute;
import com.novell.application.zenworks.services.dsobject.ObjectACLValue;

import java.util.Vector;

import org.jdom.Element;

public class DSExtSubscriber extends DSHostNode implements DSCreationInterface
{
    private final static String CLASSNAME = "zentedExternalSubscriber2";

    private   String m_workingContext;

    /**
     * Set true once the working-context step has run, even when there is no context, so a repeated
     * doTrustees does not add that trustee again.
     */
    private   boolean m_contextTrusteeAdded = false;
    private   boolean m_serverTrusteeAdded  = false;

    public DSExtSubscriber(ObjectEntry objectEntry, String name)
    throws SPIException
    {
        super(objectEntry, name, CLASSNAME);
    }

    protected void fillInAttributeVector(Vector attributeList)
    {
        super.fillInAttributeVector(attributeList);
        if (m_objectName != null)
            attributeList.addElement(new DSObjectAttribute(m_objectEntry, "CN",
                                                           1, m_objectName));
        if (m_serverDN != null)
            attributeList.addElement(new DSObjectAttribute(m_objectEntry, "zentedServer",
                                                           10, m_serverDN));
        if (m_networkAddress != null)
            attributeList.addElement(new DSObjectAttribute(m_objectEntry, "Network Address",
                                                           5, m_networkAddress));
        // Written only when WORKING_CONTEXT was read; an absent element leaves the field null and
        // adds nothing.
        if (m_workingContext != null)
            attributeList.addElement(new DSObjectAttribute(m_objectEntry, "zentedWorkingContext",
                                                           10, m_workingContext));
    }

    public void doTrustees()
        throws SPIException
    {
        super.doTrustees();

        addTrustee(new ObjectACLValue("[All Attributes Rights]", getDN(), 2));
        // Cleared only after the addTrustee above returns; if that call throws,
        // shouldRetryTrustees still reports the inherited true.
        m_shouldRetry = false;

        if (m_serverTrusteeAdded == false)
        {
            m_serverTrusteeAdded = true;
        }

        if (m_contextTrusteeAdded == false)
        {
            if (m_workingContext != null)
            {
                // Opens the context object under the same root and grants this object's DN rights
                // on it; if this throws, the flag below stays false and getErrorMessage reports
                // ERROR_MODIFY_CONTEXT.
                DSObject contextObj = new DSObject(getObjectEntry().getRoot(), m_workingContext);
                contextObj.addTrustee(new ObjectACLValue("[All Attributes Rights]", getDN(), 15));
            }
            m_contextTrusteeAdded = true;
        }
    }

    public String getErrorMessage()
    {
        // Checks the flags in the same order doTrustees sets them; after a full run both are true
        // and null is returned.
        if (m_serverTrusteeAdded == false)
            return Res.getFormattedString("ERROR_MODIFY_SERVER", m_serverDN);
        else if (m_contextTrusteeAdded == false)
            return Res.getFormattedString("ERROR_MODIFY_CONTEXT", m_workingContext);
        else
            return null;
    }

    public void readFromXML(Element xml)
    {
        super.readFromXML(xml);

        Element element = xml.getChild(DSInstallConstants.xmlWorkingContext);
        m_workingContext = (element != null? element.getTextTrim() : null);
    }

}

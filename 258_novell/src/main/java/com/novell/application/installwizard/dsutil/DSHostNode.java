/*
 * Base for directory host objects that the install wizard builds from XML. readFromXML fills
 * protected fields, fillInAttributeVector turns the non-null ones into typed attributes, and
 * update writes them in one call; subclasses extend both to add their own attributes. doTrustees
 * stores version and server details in the node's XML info, once per instance, and subclasses add
 * their trustee work after calling it. setServerInfo and setOSString must be called before the
 * first successful doTrustees, because later calls skip that block. Retry and error state are
 * exposed through shouldRetryTrustees and the abstract getErrorMessage.
 */
package com.novell.application.installwizard.dsutil;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.installwizard.InstallConstants;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.application.zenworks.services.dsobject.DSObjectAttribute;
import com.novell.application.zenworks.ted.util.TEDNode;
import com.novell.application.zenworks.ted.util.TEDObject;

import java.io.IOException;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.JDOMException;

public abstract class DSHostNode extends DSObject implements DSCreationInterface
{
    protected String        m_objectName;
    protected String        m_serverDN;
    protected String        m_networkAddress;
    protected String        m_workingDirectory;
    protected String        m_logFile;
    /**
     * Parsed from the XML text; null means the matching attribute is left out of the write.
     */
    protected Integer       m_logFileLevel;
    protected Integer       m_consoleLevel;

    /**
     * Becomes true only after the version info has been written, so a failed attempt is repeated
     * on the next doTrustees.
     */
    private   boolean       m_versionAdded = false;

    /**
     * Starts true and is returned by shouldRetryTrustees; a subclass may clear it once its own
     * trustee work succeeds.
     */
    protected boolean       m_shouldRetry = true;
    /**
     * False only when the SET_PASSWORD attribute reads false in any case; see readFromXML.
     */
    protected boolean       m_setPassword = true;

    /**
     * Written into ServerInfo as ServerDN and ServerTree, and only when m_extServer is non-null.
     */
    protected String        m_extServer;
    protected String        m_extServerTree;
    protected String        m_os;

    protected String        m_exceptionMessage;

    /**
     * Shared by every instance to wrap namespace, creation and veto errors in an SPIException
     * using the named resource bundle.
     */
    private static final SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

    public DSHostNode(ObjectEntry objectEntry, String name, String className)
    throws SPIException
    {
        super(objectEntry, name, className);
    }

    /**
     * Gathers attributes through fillInAttributeVector, which subclasses extend, and writes them
     * in one addAttributes call. Namespace, creation and veto errors are printed to standard
     * output and rethrown as an SPIException.
     */
    public void update()
    throws SPIException
    {
        Vector attributeList = new Vector();
        fillInAttributeVector(attributeList);

        // Copies the vector into the array that addAttributes takes; an empty vector still leads
        // to a call with no attributes.
        DSObjectAttribute[] dsOA = new DSObjectAttribute[attributeList.size()];
        attributeList.copyInto(dsOA);
        try {
            addAttributes(dsOA, true);
        }catch (NamespaceException ex)
         {
                System.out.println("NamespaceException");
                System.out.println(ex.getMessage());
                ex.printStackTrace(System.out);
                throw nsSpiException.newException(ex);
        }
        catch (ComponentCreationException e)
        {
                System.out.println("ComponentCreationException");
                System.out.println(e.getMessage());
                e.printStackTrace(System.out);
                throw nsSpiException.newException(e);
        }
        catch (SnapinVetoException e)
        {
                System.out.println("SnapinVetoException");
                System.out.println(e.getMessage());
                e.printStackTrace(System.out);
                throw nsSpiException.newException(e);
        }
    }

    /**
     * Each field adds its attribute only when it is non-null, so values absent from the XML are
     * not written; subclasses call this first and then append their own.
     */
    protected void fillInAttributeVector(Vector attributeList)
    {
        if (m_objectName != null)
            attributeList.addElement(new DSObjectAttribute(m_objectEntry, "CN",
                                                           1, m_objectName));

        if (m_serverDN != null)
            attributeList.addElement(new DSObjectAttribute(m_objectEntry, "zentedServer",
                                                           10, m_serverDN));

        if (m_networkAddress != null)
            attributeList.addElement(new DSObjectAttribute(m_objectEntry, "Network Address",
                                                           5, m_networkAddress));

        if (m_workingDirectory != null)
            attributeList.addElement(new DSObjectAttribute(m_objectEntry, "zentedWorkingDirectory",
                                                           7, m_workingDirectory));

        if (m_logFile != null)
            attributeList.addElement(new DSObjectAttribute(m_objectEntry, "zenconLogFile",
                                                           7, m_logFile));

        if (m_logFileLevel != null)
            attributeList.addElement(new DSObjectAttribute(m_objectEntry, "zenconLogFileLevel",
                                                           4, m_logFileLevel));

        if (m_consoleLevel != null)
            attributeList.addElement(new DSObjectAttribute(m_objectEntry, "zenconConsoleLevel",
                                                           4, m_consoleLevel));

        // Set up the policy values
        if (m_bIsNewObject)
        {
            // Both policy flags are written as false only for a new object, so an existing object
            // keeps its current values.
            attributeList.addElement(new DSObjectAttribute(m_objectEntry, "zentedUsePolicySettings",
                                                           0, new Boolean(false)));
            attributeList.addElement(new DSObjectAttribute(m_objectEntry, "zentedUsePolicyMessaging",
                                                           0, new Boolean(false)));
        }
    }

    /* Adds version and server information to the node once. */
    public void doTrustees()
        throws SPIException
        {
          // Every exception inside is printed and swallowed, so this method does not throw from
          // here; a failure shows only as m_versionAdded staying false.
          try
          {
          // Add version information to the node
            if (m_versionAdded == false)
            {
                            // This adds ZFS module information to the node.
                TEDNode posNode = new TEDNode(getObjectEntry());
                Element ZFSInfo = new Element ("ZFSVersion");
                ZFSInfo.setText("6.5.1");
                posNode.setXMLInfo(ZFSInfo);

                Element serverInfo = null;
                try
                {
                    // Starts from the ServerInfo already stored on the node so that values not set
                    // below are kept; a parse error is ignored, and a null result is replaced by a
                    // new empty element.
                    serverInfo = posNode.getXMLInfo("ServerInfo");
                }
                catch (JDOMException jde)
                {}
                if (serverInfo == null)
                {
                    serverInfo = new Element ("ServerInfo");
                }

                // Handle external server dn and tree name if we have one
                if (m_extServer != null)
                {
                    // The tree is written only together with the server DN, even when the tree
                    // value is null.
                    InstallConstants.setXMLValue(serverInfo, "ServerDN", m_extServer);
                    InstallConstants.setXMLValue(serverInfo, "ServerTree", m_extServerTree);
                }

                if (m_os != null)
                {
                    InstallConstants.setXMLValue(serverInfo, "ServerOS", m_os);
                }

                posNode.setXMLInfo(serverInfo);
                // Hook for subclasses to add their own XML info before the single write below; it
                // does nothing here.
                updateXMLInfo(posNode);
                ((TEDObject) posNode).update();
                // Set only after update returns, so an exception leaves it false and the next call
                // repeats the whole block.
                m_versionAdded = true;
            }

          }catch (NamespaceException ex)
         {
                System.out.println("NamespaceException");
                System.out.println(ex.getMessage());
                ex.printStackTrace(System.out);
          }
         catch (ComponentCreationException e)
         {
                System.out.println("ComponentCreationException");
                System.out.println(e.getMessage());
                e.printStackTrace(System.out);
         }
         catch (SnapinVetoException e)
         {
                System.out.println("ComponentCreationException");
                System.out.println(e.getMessage());
                e.printStackTrace(System.out);
         }
         catch (Exception ex)
         {
                // Catches anything the specific handlers miss, including runtime errors from the
                // hook.
                System.out.println("Exception");
                System.out.println(ex.getMessage());
                ex.printStackTrace(System.out);

          }
        }

    /**
     * Called with the node after ServerInfo is set and before update. The default does nothing,
     * and any of the listed exceptions it throws is caught by doTrustees.
     */
    protected void updateXMLInfo(TEDNode posNode)
        throws SPIException, NamespaceException, ComponentCreationException, JDOMException, IOException
    {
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

    public abstract String getErrorMessage();

    /**
     * Each missing child element sets its field to null, so a second read replaces all earlier
     * values instead of merging with them.
     */
    public void readFromXML(Element xml)
    {
        Element element = xml.getChild(DSInstallConstants.xmlName);
        m_objectName = (element != null? element.getTextTrim() : null);

        element = xml.getChild(DSInstallConstants.xmlServerDN);
        m_serverDN = (element != null? element.getTextTrim() : null);

        element = xml.getChild(DSInstallConstants.xmlNetAddress);
        m_networkAddress = (element != null? element.getTextTrim() : null);

        element = xml.getChild(DSInstallConstants.xmlWorkingDir);
        m_workingDirectory = (element != null? element.getTextTrim() : null);

        element = xml.getChild(DSInstallConstants.xmlLogFile);
        m_logFile = (element != null? element.getTextTrim() : null);

        element = xml.getChild(DSInstallConstants.xmlLogFileLevel);
        // The trimmed text must be a decimal integer; otherwise new Integer throws
        // NumberFormatException and the fields after it are not read.
        if (element != null)
            m_logFileLevel = new Integer(element.getTextTrim());
        else
            m_logFileLevel = null;

        element = xml.getChild(DSInstallConstants.xmlConsoleLevel);
        if (element != null)
            m_consoleLevel = new Integer(element.getTextTrim());
        else
            m_consoleLevel = null;

        // A missing attribute gives null, which does not equal false, so m_setPassword stays true;
        // only values such as false or FALSE turn it off.
        m_setPassword = "false".equalsIgnoreCase(xml.getAttributeValue(DSInstallConstants.xmlSetPassword)) == false;
    }

    /**
     * Stored for doTrustees; the values reach the node only if they are set before its first
     * successful run.
     */
    public void setServerInfo(String extServer, String tree)
    {
        m_extServer = extServer;
        m_extServerTree = tree;
    }

    public void setOSString(String os)
    {
        m_os = os;
    }

}

/*
 * Holds the element and attribute names that the install XML uses for directory objects. The
 * readFromXML methods look up children by these exact strings, and JDOM matches names
 * case-sensitively, so a value changed here must also change in the XML.
 */
package com.novell.application.installwizard.dsutil;

/**
 * This class contains keywords found in XML encoding a DS object and its attributes.
 */
public class DSInstallConstants
{
    // XML Keywords
    public static final String xmlServer              = "SERVER";
    public static final String xmlDistributor         = "DISTRIBUTOR";
    public static final String xmlExternalSubscriber  = "EXT_SUBSCRIBER";
    public static final String xmlSubscriber           = "SUBSCRIBER";
    public static final String xmlDistribution        = "DISTRIBUTION";
    public static final String xmlChannel             = "CHANNEL";
    public static final String xmlDatabase            = "DATABASE";
    public static final String xmlDatabasePolicy      = "DATABASE_POLICY";
    public static final String xmlServiceLocationPackage = "SERVICE_LOCATION_PACKAGE";
    public static final String xmlOU = "OU";

    public static final String xmlNoCreate            = "NO_CREATE";

    public static final String xmlTree                = "TREE";
    /**
     * Read by both DSHostNode and DSOrganizationalUnit as the object name.
     */
    public static final String xmlName                = "NAME";
    public static final String xmlContainer           = "CONTAINER";
    public static final String xmlNetAddress          = "NET_ADDRESS";
    public static final String xmlServerDN            = "SERVER_DN";
    public static final String xmlWorkingDir          = "WORKING_DIR";
    public static final String xmlLogFile             = "LOG_FILE";

    /**
     * DSHostNode parses the text of both elements as an integer, so each must hold a plain decimal
     * number.
     */
    public static final String xmlLogFileLevel        = "LOG_FILE_LEVEL";
    public static final String xmlConsoleLevel        = "CONSOLE_LEVEL";

    public static final String xmlRouteNode           = "ROUTE_NODE";
    public static final String xmlParent              = "PARENT";
    /**
     * Read only by DSExtSubscriber; when it is absent, no working-context attribute or trustee is
     * added.
     */
    public static final String xmlWorkingContext      = "WORKING_CONTEXT";
    /**
     * Looked up as an attribute of the object element, not as a child; only the value false, in
     * any case, turns password setting off.
     */
    public static final String xmlSetPassword         = "SET_PASSWORD";

    public static final String xmlAgentName           = "AGENT_NAME";
    public static final String xmlAgentData           = "AGENT_DATA";

    public static final String xmlExtractImmediate    = "EXTRACT_IMMEDIATE";
    public static final String xmlSendImmediate       = "SEND_IMMEDIATE";

    public static final String xmlMaxRevisions        = "MAX_REVISIONS";

    public static final String xmlPolicyName          = "POLICY_NAME";
    public static final String xmlPolicyContainer     = "POLICY_CONTAINER";


    public static final String xmlHostServer          = "HOST_SERVER";

    public static final String xmlSIDService          = "SID_SERVICE";

    public static final String xmlAssociation         = "ASSOCIATION";




}

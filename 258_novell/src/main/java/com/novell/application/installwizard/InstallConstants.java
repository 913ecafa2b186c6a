/*
 * Holds fixed name strings, inheriting any from DSInstallConstants, plus static helpers that write
 * values into a JDOM element tree. setXMLValue and setXMLValues decide which child elements to
 * create, reuse or remove. Both pass the text formatting to setXMLText, which writes a Boolean as
 * Y or N and anything else as its string form. A single SAXBuilder is kept in a public static
 * field for parsing.
 */
package com.novell.application.installwizard;

import com.novell.application.installwizard.dsutil.DSInstallConstants;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Extending DSInstallConstants lets callers reach its constants and these through one class name;
 * the class has no instance state.
 */
public class InstallConstants extends DSInstallConstants
{
   
   //------------------------------------------------------------------------
   // Page names
   //------------------------------------------------------------------------
   
   public static final String xmlRootNode        = "ZFS_INSTALL";
   /**
    * Every field here is a public static final String set from a literal, so it is a compile-time
    * constant: classes that use it copy the value in when they are compiled, and changing a value
    * needs those classes recompiled before they see it.
    */
   public static final String xmlZFSData         = "ZFS_DATA";
   public static final String xmlPage            = "PAGE";
   public static final String xmlLicensePage     = "ZFS_LICENSE_PAGE";
   public static final String xmlInstallTypePage = "ZFS_INSTALL_TYPE_PAGE";
   public static final String xmlProductsPage    = "ZFS_PRODUCTS_PAGE";
   public static final String xmlOptionsPage     = "ZFS_OPTIONS_PAGE";
   public static final String xmlTreePage        = "ZFS_TREE_PAGE";
   public static final String xmlLicensingPage   = "ZFS_LICENSING_PAGE";
   public static final String xmlInstallCompsPage= "PD_INSTALL_COMPS_PAGE";
   public static final String xmlInstallPathPage = "PD_INSTALL_PATH_PAGE";
   public static final String xmlRoutesPage      = "PD_ROUTES_PAGE";
   public static final String xmlChannelPage     = "PD_CHANNEL_PAGE";
   public static final String xmlDatabasePage    = "PD_DATABASE_PAGE";
   public static final String xmlObjectPage      = "PD_OBJECTS_PAGE";
   public static final String xmlDistributorPage = "PD_DIST_OPTIONS_PAGE";
   public static final String xmlSubscriberPage  = "PD_SUB_OPTIONS_PAGE";
   public static final String xmlSummaryPage     = "ZFS_SUMMARY_PAGE";
   public static final String xmlWebCompsPage    = "PD_WEB_COMPS_PAGE";
   public static final String xmlMigrationSubscriberPage  = "PD_MIGR_SUB_PAGE";
   public static final String xmlMigrationDistributorPage = "PD_MIGR_DIST_PAGE";
   public static final String xmlUpgradeTablePage = "PD_UPGRADE_TABLE_PAGE";
   public static final String xmlSelectProductsPage = "ZFS_SEL_PRODUCTS_PAGE";
   
   //------------------------------------------------------------------------
   // TED Servers Database Information Page
   //------------------------------------------------------------------------
   public static final String xmlTEDDatabasePage = "TED_DB_PAGE";
   
   //------------------------------------------------------------------------
   // Page item names
   //------------------------------------------------------------------------

   // Page Level Items
   public static final String xmlPath            = "PATH";
   public static final String xmlDN              = "DN";
   public static final String xmlDisplayName     = "DISPLAY_NAME";
   public static final String xmlConnectionName  = "CONNECTION_NAME";
   public static final String xmlShortName       = "SHORT_NAME";
   public static final String xmlDNSName         = "DNS_NAME";
   public static final String xmlIPAddress       = "IP_ADDRESS";
   public static final String xmlType            = "TYPE";
   public static final String xmlDistribution    = "DISTRIBUTION";
   public static final String xmlInventory       = "INVENTORY";
   public static final String xmlRemoteControl   = "REMOTE_CONTROL";
   public static final String xmlRPCServer       = "RPC_SERVER";
   public static final String xmlCopyFiles       = "COPY_FILES";
   public static final String xmlCreateObjects   = "CREATE_OBJECTS";
   
   // Tree Page Items
   public static final String xmlVersion2        = "VERSION_2";
   public static final String xmlTreeName        = "TREE_NAME";
   public static final String xmlExtendSchema    = "EXTEND_SCHEMA";
   public static final String xmlUserName        = "USER_NAME";
   public static final String xmlTreeIP          = "TREE_IP";

   // Web Comps Page Items
   public static final String xmlInstallWebComps = "INSTALL_WEB_COMPS";
   public static final String xmlInstallWebManagement = "INSTALL_WEB_MAN";
   public static final String xmlInstallWebProxy = "INSTALL_WEB_PROXY";
   public static final String xmlServletPath     = "INSTALL_WEB_PATH";
   public static final String xmlPDServer        = "PD_SERVER";
   
   // Install Comps Page Items
   public static final String xmlInstallConsoleOne = "PD_COMPS_C1";
   public static final String xmlInstallDatabase = "PD_COMPS_DATABASE";
   public static final String xmlInstallDistributor = "PD_COMPS_DIST";
   public static final String xmlInstallSubscriber = "PD_COMPS_SUB";
   public static final String xmlInstallRemoteConsole = "PD_COMPS_RC";

   // Install Path Page Items
   public static final String xmlInstallPath     = "PD_INST_PATH";
   public static final String xmlLaunchOnStartup = "PD_INST_PATH_STARTUP";
   public static final String xmlLaunchImmediately = "PD_INST_PATH_START_IMMEDIATE";
   public static final String xmlPauseJVM       = "PD_INST_PATH_PAUSE";

   // Database Page Items
   public static final String xmlDatabasePath    = "PD_INST_PATH_DB";
   public static final String xmlTEDDir         = "PD_INST_PATH_WORK";
   public static final String xmlTrustedTree    = "PD_INST_PATH_TREE";
   
   // Object Page Items
   public static final String xmlModWorkingDir   = "OBJ_MOD_WORK_DIR";
   public static final String xmlModLogFile      = "OBJ_MOD_LOG_FILE";
   public static final String xmlModPath         = "OBJ_MOD_PATH";
   public static final String xmlSubWorkingContext= "SUB_WORKING_CONTEXT";
   public static final String xmlExtSubName      = "EXT_SUB_NAME";
   public static final String xmlExtSubCont      = "EXT_SUB_CONT";
   public static final String xmlErrPolicyDist   = "TED";
   public static final String xmlErrDatabase     = "DATABASE";
   public static final String xmlErrServer       = "SERVER";
   
   // TED Server Database Page Items
   public static final String xmlDistributorDN   = "DIST_DN";
   public static final String xmlSubscriberDN    = "SUB_DN";
   public static final String xmlUserModified       = "USER_MODIFIED";
    
   /**
    * Created once when the class is initialized and shared by every caller through this field; the
    * field is not final, so any code can replace it.
    */
   static public SAXBuilder builder = new SAXBuilder();

   /**
    * Remove all the children of name and then replace them with
    * a child for each item in values.
    */
   static public void setXMLValues(Element root,
                                   String name,
                                   Object values[])
   {
      // All children with this name are removed before any are added, so the result holds exactly
      // one element per array entry, in array order. For example, values {"a","b"} under name N
      // leaves two N children with text a and b. A null array only removes them.
      root.removeChildren(name);
      int i;
      if (values != null)
      {
         for (i=0; i < values.length; i++)
         {
            Element child = new Element(name);
            root.addContent(child);
            // Each entry goes through setXMLText, so a null entry still produces an element, with
            // no text, rather than being skipped.
            setXMLText(child, values[i]);
         }
      }
   }

   static public void setXMLValue(Element root,
                                  String name,
                                  int value)
   {
      // Boxing sends the int to the Object overload; an Integer is never null or a String, so an
      // element is always written, and 7 becomes the text "7".
      setXMLValue(root, name, new Integer(value));
   }
   
   static public void setXMLValue(Element root,
                                  String name,
                                  boolean value)
   {
      // The boxed Boolean reaches setXMLText, so setXMLValue(root, "X", true) leaves an X child
      // with text Y.
      setXMLValue(root, name, new Boolean(value));
   }
   
   static public void setXMLValue(Element root,
                                  String name,
                                  Object value)
   {
      // Remove all the children of name if value is null or an empty string
      if (value == null || ((value instanceof String) && ((String)value).length() <= 0))
      {
            root.removeChildren(name);
      }
      else
      {
         // Don't create a new element, if one exists already with that name
         Element child = root.getChild(name);
         if (child == null)
         {
            child = new Element(name);
            // A new child is appended after the root's existing content.
            root.addContent(child);
         }
         setXMLText(child, value);
      }
   }

   static public void setXMLText(Element node,
                                 Object value)
   {
      if (value == null)
      {
         // setXMLValue never passes null here, because it removes the element instead; a null
         // entry from setXMLValues does arrive here.
         node.setText(null);
      }
      else if (value instanceof Boolean)
      {
         // Booleans are stored as the letters Y and N, not true and false, so code reading this
         // XML must compare against those letters.
         node.setText(((Boolean)value).booleanValue()?"Y":"N");
      }
      else if (value instanceof String)
      {
         node.setText((String)value);
      }
      else
      {
         // Any other type, such as Integer, is written as its toString text.
         node.setText(value.toString());
      }
   }
   
}

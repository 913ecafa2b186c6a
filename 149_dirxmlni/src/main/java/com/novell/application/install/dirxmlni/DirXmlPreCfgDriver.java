/*
 * Places pre-configured driver XML files for an install product node into the ConsoleOne snap-in
 * directory and the iManager driver directory. When the node is validated, nodeValidateSelection
 * looks for both tools, points the matching shipping-profile install locations at their
 * directories, and refuses the selection if neither is present. Before install, preInstallValidate
 * turns the selected child nodes into a 14-slot flag array. It uses that array to show an LDAP
 * port notice for some drivers and to rename existing files of the selected drivers to a ".save"
 * name. Message boxes read their text from the message file loaded in initialize, so initialize
 * must run before either validation call.
 */
package com.novell.application.install.dirxmlni;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallObject;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.Profile;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.dirxml.drivers.DriverCommonUtil;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.File;

/**
 * Every lifecycle override except hasChoiceScreen calls its superclass version first and then adds
 * its own step; keep that order when changing a hook.
 */
public class DirXmlPreCfgDriver extends InstallProduct
{
	static final long serialVersionUID = 1271852617855529096L;

	//***********************************************************************************
   // Classwide variables
   //***********************************************************************************

   public static  String      		installLocationPath = null;

   /**
    * Base name given to PropertiesMsgFile in initialize; the DirXML.* message keys used by both
    * message boxes are looked up in that file.
    */
   private static String            DIRXML_PROPERTIES_FILE = "DirXmlInstall";

   private       	 	  		NDSInterface      ndsInterface_ = null;
   /**
    * Stays null until initialize runs, so a message box shown before initialize would throw a
    * NullPointerException when it reads its title.
    */
   private       					PropertiesMsgFile mf_;
   private       				    boolean           silentMode_ = false;
   private static String			schemaHelpFile = "schema.html";
   
   // Indexes into the array of selected-driver flags
  
  private static final int I_AD         = 0;
  /**
   * These indexes, together with I_AD at 0, are positions in the array built by
   * getOurSelectedChildren and read by checkForLDAPDrivers and saveExistingDotXMLFiles; they run 0
   * to 13 and must stay below NUM_DRIVERS.
   */
  private static final int I_EDIR       = 1;
  private static final int I_NTDOMAIN   = 2;
  private static final int I_NOTES      = 3;
  private static final int I_EXCHG      = 4;
  private static final int I_GROUPWISE  = 5;
  private static final int I_LDAP       = 6;
  private static final int I_DELIMTEXT  = 7;
  private static final int I_CUSTOM     = 8;
  private static final int I_SAP        = 9;
  private static final int I_JDBC       = 10;
  private static final int I_PEOPLESOFT = 11;
  private static final int I_WORKFLOW   = 12;
  private static final int I_SIF        = 13;
  
  /**
   * Prefixes compared with startsWith against the names of selected child nodes, so a child named,
   * for example, "SAPCONFDRIVER_X" still counts as the SAP driver.
   */
  private static final String OBJ_NAME_AD             = "ADCONFDRIVER";
  private static final String OBJ_NAME_EXCHG          = "EXCHANGECONFDRIVER";
  private static final String OBJ_NAME_NOTES          = "LOTUSCONFDRIVER";
  private static final String OBJ_NAME_LDAP           = "LDAPCONFDRIVER";
  private static final String OBJ_NAME_EDIR           = "EDIRCONFDRIVER";
  private static final String OBJ_NAME_NTDOMAIN       = "NTDOMAINCONFDRIVER";
  private static final String OBJ_NAME_DELIMTEXT      = "DELIMITEDTEXTCONFDRIVER";
  private static final String OBJ_NAME_GROUPWISE      = "GWCONFDRIVER";
  private static final String OBJ_NAME_SAP            = "SAPCONFDRIVER";
  private static final String OBJ_NAME_JDBC           = "JDBCCONFDRIVER";
  private static final String OBJ_NAME_PS             = "PSCONFDRIVER";
  private static final String OBJ_NAME_WORKFLOW       = "WORKFLOWCONFDRIVER";
  private static final String OBJ_NAME_SIF            = "SIFCONFDRIVER";
  
  /**
   * Size of the flag array; it equals the count of I_ indexes (0 to 13), and
   * getOurSelectedChildren clears exactly this many slots.
   */
  private static final int NUM_DRIVERS   = 14;


  /**
   * File names renamed by saveExistingDotXMLFiles in both target directories; LDAP, GroupWise,
   * SAP, PeopleSoft, Workflow and SIF have two files each and JDBC has three, all handled together
   * when their one flag is set.
   */
  private static final String PRE_CFG_AD         = "AD-Driver.xml";
  private static final String PRE_CFG_EXCHG      = "Ex55-Driver.xml";
  private static final String PRE_CFG_NOTES        = "notesimport.xml";
  private static final String PRE_CFG_LDAP1       = "LDAPMirrorSample.xml";
  private static final String PRE_CFG_LDAP2       = "LDAPSimplePlacementSample.xml";
  private static final String PRE_CFG_EDIR       = "eDir-Driver.xml";
  private static final String PRE_CFG_NTDOMAIN   = "NT-Driver.xml";

  private static final String PRE_CFG_DELIMTEXT  = "DelimitedTextCSVSample.xml";

  private static final String PRE_CFG_GROUPWISE1     = "GroupWise55-60.xml";
  private static final String PRE_CFG_GROUPWISE2     = "GroupWise65.xml";
  private static final String PRE_CFG_SAP1          = "SAPDriverConfig.xml";
  private static final String PRE_CFG_SAP2          = "SAPDriverRemoteConfig.xml";

  private static final String PRE_CFG_JDBC_DB2     = "DB2Driver.xml";
  private static final String PRE_CFG_JDBC_ORACLE      = "OracleDriver.xml";
  private static final String PRE_CFG_JDBC_MSSQL      = "MSSQLDriver.xml";
  private static final String PRE_CFG_PEOPLESOFT1      = "Peoplesoft36.xml";
  private static final String PRE_CFG_PEOPLESOFT2      = "Peoplesoft40.xml";
  private static final String PRE_CFG_WORKFLOW1      = "WorkflowRoomNumberSample.xml";
  private static final String PRE_CFG_WORKFLOW2      = "WorkflowWelcomeSample.xml";
  private static final String PRE_CFG_SIF1      = "SIFStudent.xml";
  private static final String PRE_CFG_SIF2      = "SIFStaff.xml";


  //***********************************************************************************
  // Constructor(s)
  //***********************************************************************************
  
  public DirXmlPreCfgDriver()
  {
        super();
  }


  //***********************************************************************************
  // Method(s)
  //***********************************************************************************


  public void initialize()  
  {
      super.initialize();
      System.out.println("DirXmlPreCfgDriver.initialize()");
      InstallLocale utf8Loc = new InstallLocale();
 	  // The message file is built here from a fresh InstallLocale; nodeValidateSelection and
 	  // checkForLDAPDrivers depend on it being set before they show a message box.
 	  mf_ = new PropertiesMsgFile(utf8Loc,DIRXML_PROPERTIES_FILE);
  }


  /**
   * Reports a choice screen only when Util.getOSType() returns 1; any other value returns false,
   * including 2, for which registerSettingsPanels adds its own panel instead.
   */
  public boolean hasChoiceScreen()
  {
      if (Util.getOSType() == 1)
      {
          return true;
      }
      return false;
  }


   // ********************* nodeValidateSelection ****************************
   /**
    *  Testing if the Node might want to change back to 'not selected'
    */
   public boolean  nodeValidateSelection()
   {
	   super.nodeValidateSelection();
	   // Set to 1 once a ConsoleOne location is found; it decides, when iManager is missing,
	   // whether the selection can stand.
	   int consoleOneFound = 0;
	   System.out.println("DirXmlPreCfgDriver.nodeValidateSelection()");
	   // An unselected node needs no location work and stays unselected, so nothing below runs.
	   if ( !selected() ) return false;

	   // Stores the ConsoleOne location in the public static field where other code can read it;
	   // null means ConsoleOne was not found, and the snap-in location is then left alone.
	   installLocationPath = ConsoleOneInterfaceFactory.getInstance().getConsoleOneInstallLocation();

	   if (installLocationPath == null)
	   {
	          System.out.println("ConsoleOne not found, look for IManager to be installed");
	   }
	   else
	   {
			// Points the DRIVER_RULES_DST install location at the snap-in directory; for example
			// "/opt/c1" gives "/opt/c1/snapins/dirxml".
			turnOffLocationPanel("DRIVER_RULES_DST",installLocationPath+File.separator+"snapins"+File.separator+"dirxml");
			consoleOneFound = 1;
	   }
	   //Check for IManager, regardless on consoleone is installed or not
	   if(DirXmlPluginsProduct.isIManagerInstalled())
	   {
		   String iManagerLoc = DirXmlPluginsProduct.getIManagerLocation();
		   // For example "/srv/imanager" gives "/srv/imanager/DirXML.Drivers", the same directory
		   // saveExistingDotXMLFiles later renames files in.
		   String iManagerDriverLoc = iManagerLoc + File.separator + "DirXML.Drivers";
		   System.out.println("Copy PreCfg files to " + iManagerDriverLoc);
		    //Turnoff the Driver rules copy location panel if IManager exists
			turnOffLocationPanel("DRIVER_RULES_IMANAGER_DST",iManagerDriverLoc);
     		// With iManager present the selection holds whether or not ConsoleOne was found.
     		return true;
	    }
	    else
	    {
		   System.out.println("iManager is not installed, Dont copy the xml files");
		   // Neither tool was found: warn the user and return false so the node does not stay
		   // selected.
		   if(consoleOneFound == 0)
		   {
			   // Console One not found AND IManager not found, throw a message box saying install consoleone or iManager first
	       		new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
             		mf_.getMessage("DirXML.consoleoneNotInstalledTitle"),
             		mf_.getMessage("DirXML.consoleoneNotInstalledMsg"),
             		3, 0).dispose();
			   // Returning false here is the only path that rejects a selected node.
			   return false;
           }
  		   //If ConsoleOne is found, just return true
  		   return true;
	    }
	}


  public void registerSettingsPanels(PanelManager pm)
  {
	   super.registerSettingsPanels(pm);
	   System.out.println("RemoteLoaderInstallProduct.registerSettingsPanels()");
	   // On OS type 2 put up our driver choice panel
	   if (Util.getOSType() == 2)
	   {
	        // The panel is initialized with this product before it is added under this node's ID
	        // name; for OS type values other than 2 no extra panel is registered.
	        PropertyPanel gl = new DriverChoicePanel();
	        gl.initialize(this);
	        pm.addPanel(this.getIDName(), gl);
	   }
  }

  public void preInstallValidate(InstallLocationProxy loc)
  {
  super.preInstallValidate(loc);
  System.out.println("DirXmlPreCfgDriver.preInstallValidate()");
  // The flags are computed once and passed to both steps, so the LDAP notice and the renames
  // always cover the same set of drivers.
  boolean[] selected = getOurSelectedChildren();
  checkForLDAPDrivers(selected);
  // Runs after the LDAP notice has been shown, using the same flags.
  saveExistingDotXMLFiles(selected);
}

public void applySettings()
{
   // Only defers to the superclass and logs; this product applies no settings of its own.
   super.applySettings();
   System.out.println("DirXmlPreCfgDriver.applySettings()");

}


// Renames the existing pre-configured driver files of every selected driver
// to "<file>.save" in the ConsoleOne snapin and iManager driver directories.
private void saveExistingDotXMLFiles(boolean[] selected_)
{
	String  snapinLoc = null;
	// Both directories stay null when their tool is missing; every rename below checks for null or
	// empty before using one.
	String  iManagerDriverLoc = null;
	DriverCommonUtil dcu_ = new DriverCommonUtil();
	
		//Getting SnapIn Location
		String consoleOneLoc_  = ConsoleOneInterfaceFactory.getInstance().getConsoleOneInstallLocation();
		System.out.println("ConsoleOne install location: "+consoleOneLoc_);
		if(consoleOneLoc_ != null)
		{	
			// Adds a trailing separator only when it is missing, so "/opt/c1" and "/opt/c1/" both
			// give "/opt/c1/snapins/dirxml" with no doubled separator.
			if(!consoleOneLoc_.endsWith(File.separator))
			{
				consoleOneLoc_ = new String(consoleOneLoc_+File.separator);
			}
			snapinLoc = new String(consoleOneLoc_ + "snapins"+File.separator+"dirxml");		
			System.out.println("snapinLoc = "+snapinLoc);
		}
		String iManagerLoc = DirXmlPluginsProduct.getIManagerLocation();
		// With no snap-in directory and no iManager location there is nowhere to rename in, so the
		// method returns before reading any flag.
		if( (snapinLoc == null || snapinLoc.equals("")) &&
		( iManagerLoc == null || iManagerLoc.equals("")))
		{
			return;
		}
		//Get IManager driver Loc
		if( iManagerLoc != null && !iManagerLoc.equals(""))
		{
			// Built the same way as in nodeValidateSelection, so the files renamed here sit where
			// the DRIVER_RULES_IMANAGER_DST location points.
			iManagerDriverLoc = iManagerLoc + File.separator+"DirXML.Drivers";
		}
		
		// Reused for every path; each block sets it before its own rename.
		String file1 = null;
		//for every driver selected 
		if(selected_[I_AD])
		{
		  // Each driver block follows one pattern: rename its files in the snap-in directory, then
		  // in the iManager directory. For example, with snapinLoc "/opt/c1/snapins/dirxml",
		  // AD-Driver.xml there becomes AD-Driver.xml.save. Blocks for unselected drivers leave
		  // their files alone.
		  if(snapinLoc != null && !snapinLoc.equals(""))
		  {
			  file1 = snapinLoc  + File.separator + PRE_CFG_AD;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		  if( iManagerDriverLoc != null && !iManagerDriverLoc.equals(""))
		  {
			  file1 = iManagerDriverLoc  + File.separator + PRE_CFG_AD;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		}//AD eof
		if(selected_[I_EXCHG])
		{
		  if(snapinLoc != null && !snapinLoc.equals(""))
		  {
			  file1 = snapinLoc  + File.separator + PRE_CFG_EXCHG;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		  if( iManagerDriverLoc != null && !iManagerDriverLoc.equals(""))
		  {
			  file1 = iManagerDriverLoc  + File.separator + PRE_CFG_EXCHG;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		}//Exchg eof
		if(selected_[I_NOTES])
		{
		  if(snapinLoc != null && !snapinLoc.equals(""))
		  {
			  file1 = snapinLoc  + File.separator + PRE_CFG_NOTES;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		  if( iManagerDriverLoc != null && !iManagerDriverLoc.equals(""))
		  {
			  file1 = iManagerDriverLoc  + File.separator + PRE_CFG_NOTES;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		}//Notes eof
		
		if(selected_[I_LDAP])
		{
		  if(snapinLoc != null && !snapinLoc.equals(""))
		  {
			  // Both LDAP sample files are renamed under the one LDAP flag.
			  file1 = snapinLoc  + File.separator + PRE_CFG_LDAP1;
			  dcu_.renameFile(file1, file1 + ".save");
			  file1 = snapinLoc  + File.separator + PRE_CFG_LDAP2;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		  if( iManagerDriverLoc != null && !iManagerDriverLoc.equals(""))
		  {
			  file1 = iManagerDriverLoc  + File.separator + PRE_CFG_LDAP1;
			  dcu_.renameFile(file1, file1 + ".save");
			  file1 = iManagerDriverLoc  + File.separator + PRE_CFG_LDAP2;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		}//Ldap eof
		if(selected_[I_EDIR])
		{
		  if(snapinLoc != null && !snapinLoc.equals(""))
		  {
			  file1 = snapinLoc  + File.separator + PRE_CFG_EDIR;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		  if( iManagerDriverLoc != null && !iManagerDriverLoc.equals(""))
		  {
			  file1 = iManagerDriverLoc  + File.separator + PRE_CFG_EDIR;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		}//EDir eof
		if(selected_[I_NTDOMAIN])
		{
		  if(snapinLoc != null && !snapinLoc.equals(""))
		  {
			  file1 = snapinLoc  + File.separator + PRE_CFG_NTDOMAIN;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		  if( iManagerDriverLoc != null && !iManagerDriverLoc.equals(""))
		  {
			  file1 = iManagerDriverLoc  + File.separator + PRE_CFG_NTDOMAIN;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		}//NT eof

		if(selected_[I_DELIMTEXT])
		{
		  if(snapinLoc != null && !snapinLoc.equals(""))
		  {
			  file1 = snapinLoc  + File.separator + PRE_CFG_DELIMTEXT;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		  if( iManagerDriverLoc != null && !iManagerDriverLoc.equals(""))
		  {
			  file1 = iManagerDriverLoc  + File.separator + PRE_CFG_DELIMTEXT;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		}//DelimitedText eof
		if(selected_[I_GROUPWISE])
		{
		  if(snapinLoc != null && !snapinLoc.equals(""))
		  {
			  // Both GroupWise files are renamed, whichever one the user will use.
			  file1 = snapinLoc  + File.separator + PRE_CFG_GROUPWISE1;
			  dcu_.renameFile(file1, file1 + ".save");
			  file1 = snapinLoc  + File.separator + PRE_CFG_GROUPWISE2;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		  if( iManagerDriverLoc != null && !iManagerDriverLoc.equals(""))
		  {
			  file1 = iManagerDriverLoc  + File.separator + PRE_CFG_GROUPWISE1;
			  dcu_.renameFile(file1, file1 + ".save");
			  file1 = iManagerDriverLoc  + File.separator + PRE_CFG_GROUPWISE2;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		}//Groupwise eof	
		
		if(selected_[I_SAP])
		{
		  if(snapinLoc != null && !snapinLoc.equals(""))
		  {
			  file1 = snapinLoc  + File.separator + PRE_CFG_SAP1;
			  dcu_.renameFile(file1, file1 + ".save");
			  file1 = snapinLoc  + File.separator + PRE_CFG_SAP2;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		  if( iManagerDriverLoc != null && !iManagerDriverLoc.equals(""))
		  {
			  file1 = iManagerDriverLoc  + File.separator + PRE_CFG_SAP1;
			  dcu_.renameFile(file1, file1 + ".save");
			  file1 = iManagerDriverLoc  + File.separator + PRE_CFG_SAP2;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		}//SAP eof	
		if(selected_[I_JDBC])
		{
		  if(snapinLoc != null && !snapinLoc.equals(""))
		  {
			  // All three JDBC database files are renamed under the single JDBC flag, Oracle
			  // first, then DB2, then MSSQL.
			  file1 = snapinLoc  + File.separator + PRE_CFG_JDBC_ORACLE;
			  dcu_.renameFile(file1, file1 + ".save");
			  file1 = snapinLoc  + File.separator + PRE_CFG_JDBC_DB2;
			  dcu_.renameFile(file1, file1 + ".save");
			  file1 = snapinLoc  + File.separator + PRE_CFG_JDBC_MSSQL;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		  if( iManagerDriverLoc != null && !iManagerDriverLoc.equals(""))
		  {
			  file1 = iManagerDriverLoc  + File.separator + PRE_CFG_JDBC_ORACLE;
			  dcu_.renameFile(file1, file1 + ".save");
			  file1 = iManagerDriverLoc  + File.separator + PRE_CFG_JDBC_DB2;
			  dcu_.renameFile(file1, file1 + ".save");
			  file1 = iManagerDriverLoc  + File.separator + PRE_CFG_JDBC_MSSQL;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		}//JDBC eof	
		if(selected_[I_PEOPLESOFT])
		{
		  if(snapinLoc != null && !snapinLoc.equals(""))
		  {
			  file1 = snapinLoc  + File.separator + PRE_CFG_PEOPLESOFT1;
			  dcu_.renameFile(file1, file1 + ".save");
			  file1 = snapinLoc  + File.separator + PRE_CFG_PEOPLESOFT2;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		  if( iManagerDriverLoc != null && !iManagerDriverLoc.equals(""))
		  {
			  file1 = iManagerDriverLoc  + File.separator + PRE_CFG_PEOPLESOFT1;
			  dcu_.renameFile(file1, file1 + ".save");
			  file1 = iManagerDriverLoc  + File.separator + PRE_CFG_PEOPLESOFT2;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		}//Peoplesoft eof
		if(selected_[I_WORKFLOW])
		{
		  if(snapinLoc != null && !snapinLoc.equals(""))
		  {
			  file1 = snapinLoc  + File.separator + PRE_CFG_WORKFLOW1;
			  dcu_.renameFile(file1, file1 + ".save");
			  file1 = snapinLoc  + File.separator + PRE_CFG_WORKFLOW2;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		  if( iManagerDriverLoc != null && !iManagerDriverLoc.equals(""))
		  {
			  file1 = iManagerDriverLoc  + File.separator + PRE_CFG_WORKFLOW1;
			  dcu_.renameFile(file1, file1 + ".save");
			  file1 = iManagerDriverLoc  + File.separator + PRE_CFG_WORKFLOW2;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		}//Workflow eof

		if(selected_[I_SIF])
		{
		  if(snapinLoc != null && !snapinLoc.equals(""))
		  {
			  // SIF is the last block; after it the method returns with no result, so a caller
			  // cannot tell which renames took place.
			  file1 = snapinLoc  + File.separator + PRE_CFG_SIF1;
			  dcu_.renameFile(file1, file1 + ".save");
			  file1 = snapinLoc  + File.separator + PRE_CFG_SIF2;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		  if( iManagerDriverLoc != null && !iManagerDriverLoc.equals(""))
		  {
			  file1 = iManagerDriverLoc  + File.separator + PRE_CFG_SIF1;
			  dcu_.renameFile(file1, file1 + ".save");
			  file1 = iManagerDriverLoc  + File.separator + PRE_CFG_SIF2;
			  dcu_.renameFile(file1, file1 + ".save");
		  }
		}//SIF eof
		
} // eof saveExistingDotXMLFiles()

/**
* Shows the LDAP port information message when the AD, Exchange or LDAP
* pre-configured drivers are selected.
**/

private void checkForLDAPDrivers(boolean[] selected_)
{
	// AD (with more than 3 children), Exchange or LDAP selected
	if(  				(getChildCnt() > 3 && selected_[I_AD]) 
                     || selected_[I_EXCHG]
                     || selected_[I_LDAP]
                  )
                  {
                  	  // AD counts only when the node has more than 3 children, while Exchange or
                  	  // LDAP alone is enough; with 3 children and only AD selected no notice is
                  	  // shown, with 4 children it is.
                  	  System.out.println("Exchg, LDAP, and/or AD were selected." );
                      //display the message box.
                      DriverCommonUtil      dcu_ = new DriverCommonUtil();
              		  // The box takes its parent frame from DriverCommonUtil and its title and
              		  // text from mf_, so initialize must already have run.
              		  new MessageBox(dcu_.getFrameParent(),   
                                     mf_.getMessage("DirXML.LDAPPortInfoTitle"),
                                     mf_.getMessage("DirXML.LDAPPortInfoMsg"),
                                     3, 1).dispose();
				}
	
} // eof checkForLDAPDrivers()


// returns an array of boolean flags (indexed using the I_XXXXXX constants)
// representing whether or not each of the pre-configured drivers were selected
// from the panel displayed to the user.
//
private boolean[] getOurSelectedChildren()
{
  InstallObjectProxy ionp      = null;
  long             selectedChildCnt = 0;
  String nodeName;

  // The literal 14 matches NUM_DRIVERS; Java already fills a new boolean array with false, and the
  // loop below only makes that start explicit.
  boolean[] retArray = new boolean[14];
  System.out.println("DirXmlPreCfgDriver.getOurSelectedChildren()");

  for (int i=0; i < NUM_DRIVERS; i++)
    retArray[i] = false;
    
  // The count is read once; getSelectedChild is then asked for indexes 0 to count minus 1, so an
  // empty selection returns all false.
  selectedChildCnt = getSelectedChildCnt();
  System.out.println("getChildCnt = " + getChildCnt());
  System.out.println("getDestinationLocationCnt = " + getDestinationLocationCnt());
  System.out.println("getDisplayableChildCnt = " + getDisplayableChildCnt());
  System.out.println("getNumberOfFiles = " + getNumberOfFiles());
  System.out.println("getProcessChildCnt = " + getProcessChildCnt());
  System.out.println("Selected childCount = " + selectedChildCnt);
  // Go through the selected children and flag each known driver by its name prefix
  for (int i=0; i< selectedChildCnt; i++)
  {
    ionp = getSelectedChild(i);
    // A null child stops the scan: children after it are not flagged, but the flags set so far are
    // still returned.
    if(ionp == null)
    {
      System.out.println("Error:  We have a null child!");
      break;
    }
    nodeName = ionp.getName();
    System.out.println("Selected child nodeName = " + nodeName);

    System.out.println("Is My node selected = ");
    
    // The first matching prefix wins. No current prefix begins another, so the order of this chain
    // does not change results, but a new prefix that begins an existing one must be tested before
    // it. Names matching no prefix are ignored, and a repeated prefix only sets the same flag
    // again.
    if (nodeName.startsWith(OBJ_NAME_AD))
    {
       retArray[I_AD] = true;
    }
    else if (nodeName.startsWith(OBJ_NAME_EXCHG))
    {
       retArray[I_EXCHG] = true;
       System.out.println("Exchange Selected");
    }
    else if (nodeName.startsWith(OBJ_NAME_NOTES))
    {
       retArray[I_NOTES] = true;
       System.out.println("Notes Selected");
    }
    else if (nodeName.startsWith(OBJ_NAME_LDAP))
    {
       retArray[I_LDAP] = true;
    }
    else if (nodeName.startsWith(OBJ_NAME_EDIR))
    {
       retArray[I_EDIR] = true;
    }
    else if (nodeName.startsWith(OBJ_NAME_NTDOMAIN))
    {
       retArray[I_NTDOMAIN] = true;
    }
    else if (nodeName.startsWith(OBJ_NAME_GROUPWISE))
    {
       retArray[I_GROUPWISE] = true;
    }
 else if (nodeName.startsWith(OBJ_NAME_SAP))
    {
       retArray[I_SAP] = true;
       System.out.println("SAP Selected");
    }
    else if (nodeName.startsWith(OBJ_NAME_JDBC))
    {
       retArray[I_JDBC] = true;
       System.out.println("JDBC Selected");
    }
    else if (nodeName.startsWith(OBJ_NAME_PS))
    {
       retArray[I_PEOPLESOFT] = true;
       System.out.println("PS Selected");
    }
    else if (nodeName.startsWith(OBJ_NAME_WORKFLOW))
    {
       retArray[I_WORKFLOW] = true;
       System.out.println("WorkFlow Selected");
    }
    else if (nodeName.startsWith(OBJ_NAME_SIF))
    {
       retArray[I_SIF] = true;
       System.out.println("SIF Selected");
    }
    else if (nodeName.startsWith(OBJ_NAME_DELIMTEXT))
    {
       retArray[I_DELIMTEXT] = true;
    }
  } // eo2 for i
  return(retArray);
} // eof getOurSelectedChildren()

/**
 * Looks up, ignoring case, the shipping-profile install location named driversDiv, validates it,
 * and sets its absolute path to locationPath; if nothing matches, no location changes.
 */
private void turnOffLocationPanel(String driversDiv , String locationPath)
{
  System.out.println("DirXmlPreCfgDriver.turnOffLocationPanel()");
  try
  {
	//Get the shipping profile
    Profile top = ToolKit.getDefaultToolKit().getShippingProfile();
    // A missing profile or a null location list leaves every location unchanged.
    if(top != null)
    {
    	//Get list of all LOcations
    	com.novell.application.install.Enum loc = top.findObjects(InstallLocation.class.getName(),null,null);
    	
    	if(loc != null)
    	{
    		InstallLocation locObj = null;
	    	String copy_var = new String(driversDiv);
	    	//Loop through all LOcations untill DRIVERS DIV is found
	    	while(loc.hasMoreElements())
	    	{
	    		// The loop breaks on the first match and leaves locObj on it; with no match locObj
	    		// ends on the last element, or null for an empty list, which the name check after
	    		// the loop rejects.
	    		locObj = (InstallLocation) loc.nextElement();
	    		// Check for valid locObj and break from while loop if found
	    		if ( ( locObj != null ) && ( ( (InstallObject) locObj).getName().equalsIgnoreCase(copy_var)) )
	    			break;
	    	}

	    	//If the DRIVERS DIV location object is found, validate it and
	    	//set its absolute path to the given location
	    	if ( ( locObj != null ) && ( ( (InstallObject) locObj).getName().equalsIgnoreCase(driversDiv)) )
	    	{
	    		// The location is validated before its path is replaced.
	    		locObj.validate();
	    		System.out.println("Change the precfgdriver dest loc"+locationPath);
	       	 	locObj.setAbsoluteLocationPath(locationPath,true);
	    	}
    	}
    }
  }
  catch (Exception e)
  {
    // Any exception is printed and swallowed, so nodeValidateSelection carries on and is not told
    // the location was not changed.
    e.printStackTrace();
  }

} // EOF turnOffLocationPanel()

} // eof Class DirXmlPreCfgDriver

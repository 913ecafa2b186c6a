/*
 * Drives the VPN part of the install as a node in the product tree. registerSettingsPanels copies
 * the tree, server and context names from the grandparent BMLicenseConfiguration node and adds an
 * LDAP settings panel when its VPN flag is on. preInstallValidate clears the VPN directory and may
 * strip one grandchild component from the selection. ipApplySettings extends the directory schema
 * over LDAP, installs the VPN plugin package and, on qualifying upgrades, migrates the old VPN
 * configuration. Options and credentials live in static fields shared by these methods, so
 * treeName is set only once registerSettingsPanels has run. Each reporting step writes one
 * summary-log row under NBM_InstLog.serialNo and then increments it.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.classes.vpnUpgrade;
import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

import java.io.File;
import java.io.Serializable;

import javax.swing.JFrame;

public class BMVPNSpecific extends InstallProduct implements Serializable
{
//Declare all the class variables here
    private transient String name                                = null;
    private transient String version                             = null;
    /**
     * Holds the panel created in registerSettingsPanels; because it is static, a later
     * registration replaces the earlier one.
     */
    private static transient LDAPConfiguration ldapConfigurationui;
	private static vpnUpgrade vpnUpgd;

    /**
     * Static options read by preInstallValidate and ipApplySettings: useClearText false switches
     * LDAP to SSL with exportedCertificateFile, installiManager and migrateVPN gate the plugin
     * install and the migration, and LDAPport is handed to the schema extender.
     */
    static boolean useClearText                                    = true;
    static boolean installiManager                               = true;
    static boolean migrateVPN                                   = true;
    static String  exportedCertificateFile                       = null;
    static int    LDAPport;

    /**
     * Base name of the localized message file that each method opens through PropertiesMsgFile
     * with the driver's locale.
     */
    static String bmMsgFile                                      = "bm";
    /**
     * Static connection details; treeName, serverName and serverContext are filled in
     * registerSettingsPanels and read by the schema extension, the migration and the filter
     * writing.
     */
    static String userName                                   = null;
    static String treeName		                               = null;
    static String serverName				               = null;
    static String serverContext			               = null;
    
    
    final static long serialVersionUID = 6389452687760726876L;

    //Declare all the class variables above here

    public BMVPNSpecific()
    {
		// Marks this node as not displayable, the same call preInstallValidate makes on the
		// component it removes.
		unSetDisplayable();
		    		
    }

    public void registerSettingsPanels(PanelManager settingsManager)
    {
	ToolKit toolKit = new ToolKit();
	PropertiesMsgFile BMmsgFile = new PropertiesMsgFile
		(Driver.getInstance().getLocale(), bmMsgFile,null);
	BMLicenseConfiguration nbmConfig=null;
	// The configuration node is expected two levels up, as the parent at index 0 of the parent at
	// index 0; the cast throws ClassCastException if another type sits there.
	nbmConfig = (BMLicenseConfiguration) getParent(0).getParent(0);
	if(nbmConfig!=null)
	{
		treeName	 	= nbmConfig.treeName;
		serverName		= nbmConfig.serverName;
		serverContext	 	= nbmConfig.serverContext;
	}

		//Get the vpn flag
	boolean vpn = nbmConfig.getVPN();
	
	// An LDAP settings panel is registered only when VPN is chosen; otherwise nothing is added and
	// ldapConfigurationui keeps any earlier value.
	if (vpn == true)
        {
		String htmlfilename = new String("LDAPConfig.html");
		String uname = new String(BMmsgFile.getMessage("BorderManager.title"));
		String firstcomp = "ldapconfig";
		int index = 0;
		String panelname = "interface";
		
		System.out.println("Displaying VPN Schema Extension Screen");
				
		// The panel gets this node, an empty string, the localized title, its HTML page and the
		// component id "ldapconfig0", and it is registered under this node's ID name as
		// "interface0".
		ldapConfigurationui = new LDAPConfiguration(this,"", uname, htmlfilename, firstcomp+index);
		settingsManager.addPanel(getIDName(), panelname+index, ldapConfigurationui);
       }
    }


    /**
    *    Inherited from InstallProduct, unhinge ourselves from the BOM
    *    if the operating system version is not correct
    */
    public void preInstallValidate(InstallLocationProxy location)
    {
	// The parent validation runs first. Then, if clear-text passwords are not allowed, LDAP is
	// switched to SSL with the exported certificate file before any schema work in
	// ipApplySettings.
	super.preInstallValidate(location);
	//  Use SSL for LDAP when clear text passwords are not allowed
	if(!useClearText)
		BMExtendSchemaUsingICE.setSSLUsageForLDAP(exportedCertificateFile);

		
	String vpndirpath = "sys:\\public\\brdrmgr\\vpn";

	PropertiesMsgFile BMmsgFile = new PropertiesMsgFile
		(Driver.getInstance().getLocale(), bmMsgFile,null);
		    
	File vpndir = new File(vpndirpath);
	InstallLog logFile =(new ToolKit()).getLogFile();
	try
	{
		// The removal happens in the constructor; a failure is only logged with the path appended,
		// so validation continues either way.
		new DeleteDirectory(vpndirpath);
	}
	catch(InstallException instex)
	{
		logFile.writeLogFile(this, 1,
			0,
			BMmsgFile.getMessage("ErrorMsgNotTranslatable.deleteDir")+vpndirpath);
	}
	// The pruning below runs only when installiManager is off or the OS major version is 5. With
	// the option on and, say, major version 6, the method ends here and the component stays
	// selected.
	if ( installiManager && (BMLicenseConfiguration.os_version.getMajor() != 5))
	{
		// The VPNDOTNPM component is only dropped on OS major version 5 or when iManager is deselected
		return;
	}

	long count = getChildCnt();
    	//Get the number of child nodes

    	System.out.println("BMVPN Child count ="+count);
    
	// Walks the direct children to find the VPN files module by its trimmed ID name, then walks
	// that module's children for the component to drop.
	for (int i = 0; i < count; i++)
	{
		InstallNodeProxy childTmp=null;
		childTmp=getChild(i);
		String childName=((InstallObjectProxy)childTmp).getIDName().trim();
		System.out.println("Child name "+i+" = "+childName);


		
			// check for BMVPN module 
		if(childName.equals("Novell:Border Manager VPN Files:1.0.0"))
		{
			// Now look for VPNDOTNPM
			long gccount = childTmp.getChildCnt(); 
			//Get the number of child nodes
			System.out.println("BMVPN Grandchild count = " + gccount);
			
			for (int j = 0; j < gccount; j++)
			{
			
				InstallObjectProxy gchildTmp=childTmp.getChild(j);
				String gchildName=gchildTmp.getIDName().trim();

				System.out.println("Grandchild name "+j+" = "+gchildName);
				// The matched component is deselected, hidden and made unchangeable, and its
				// children-inclusive flag is cleared, so the user cannot select it again.
				if( gchildName.equals("Novell:VPNDOTNPM:1.0.0"))
				{
					((InstallNode)gchildTmp).unSelect();
					((InstallNode)gchildTmp).unSetDisplayable();
					((InstallNode)gchildTmp).unSetChangeable();
					((InstallNode)gchildTmp).unSetChildrenInclusive();
				}
						
			}
		}
	}
	
    }


    public java.lang.String getUserName()
    {
        return userName;
    }

    public void setUserName(java.lang.String userName)
    {
        this.userName = userName;
    }

    /**
     * Called when settings are applied. It runs the schema extension, then the plugin install,
     * then, for qualifying upgrades only, the VPN configuration migration and filter writing, and
     * reports each outcome in the summary log.
     */
    public void ipApplySettings(InstallNodeProxy inp)
    {
	Object obj = null;
	ToolKit tk = new ToolKit();
	PropertiesMsgFile BMmsgFile = new PropertiesMsgFile
		(Driver.getInstance().getLocale(), bmMsgFile,null);

	BMLicenseConfiguration nbmConfig=null;
	nbmConfig = (BMLicenseConfiguration) getParent(0).getParent(0);

	// Schema definition files, plus the matching error and log file paths, passed to the extender
	// under the "VPN" label.
	String [] schemaFiles = {"sys:\\system\\schema\\Svc.ldf", 
			"sys:\\system\\schema\\Bmvpn.ldf",
			"sys:\\system\\schema\\Fso.ldf",
			"sys:\\system\\schema\\Dsply.ldf",
			"sys:\\system\\schema\\Repos.ldf",
			"sys:\\system\\schema\\Policy.ldf",
			"sys:\\system\\schema\\Nvlplcy.ldf",
			"sys:\\system\\schema\\Vpnr.ldf"};
		    
		    /*Install Log Related Files*/
		    
	String [] errorFiles = {"sys:\\ni\\data\\vpnerr0.txt", 
			"sys:\\ni\\data\\vpnerr1.txt",
			"sys:\\ni\\data\\vpnerr2.txt",
			"sys:\\ni\\data\\vpnerr3.txt",
			"sys:\\ni\\data\\vpnerr4.txt",
			"sys:\\ni\\data\\vpnerr5.txt",
			"sys:\\ni\\data\\vpnerr6.txt",
			"sys:\\ni\\data\\vpnerr7.txt"};

	    String [] logFiles = {"sys:\\ni\\data\\vpnlog.txt"};
    
    	String userName=getUserName();    
	// The password is fetched from CpData under the user name as stored, before the leading dot is
	// removed.
	String pwd=CpData.getData(userName);
	
    	String origUserName=userName;
 	System.out.println("BMVPNSpecific complete: Allow cleartext passwd="+useClearText);
	// A leading dot is dropped before LDAP use, so ".admin.org" becomes "admin.org"; a null name
	// is passed on unchanged.
	if (userName!= null && userName.startsWith("."))
		userName = userName.substring(1);
    
	System.out.println("LDAP port used by user = "+LDAPport);
	
    	BMExtendSchemaUsingICE VPNextendSchemaUsingICE = new BMExtendSchemaUsingICE("VPN", schemaFiles, errorFiles, logFiles,LDAPport);
	
    	// On failure the summary row carries the cause recorded in
    	// BMExtendSchemaUsingICE.schextFailCause with commas removed, and the user sees an
    	// information box; the install still goes on to the plugin step.
    	if (VPNextendSchemaUsingICE.extendSchema(userName, pwd, treeName))
   	{
    		System.out.println("Extend Schema Inputs were all proper");
		System.out.println("Successful VPN Schema Extension");
		NBM_InstLog.writeToNBM_Inst(String.valueOf((NBM_InstLog.serialNo)), BMmsgFile.getMessage("InstLog.VPNschEx") , BMmsgFile.getMessage("InstLog.OK") , "", "");

    	}
    	else 
    	{
		// Falls back to a new frame as the dialog owner when the driver has no UI frame.
		JFrame driverUI = null;
		driverUI = tk.getDriverUI();
		if(driverUI == null)
			 driverUI = new JFrame(); 
		    //Log Entry to Install Summary Log for redirecting error
	      	NBM_InstLog.writeToNBM_Inst(String.valueOf((NBM_InstLog.serialNo)), BMmsgFile.getMessage("InstLog.VPNschEx") , BMmsgFile.getMessage("InstLog.ERROR") , NBM_InstLog.removeComma(BMExtendSchemaUsingICE.schextFailCause), BMmsgFile.getMessage("InstLog.vpnschexlink") );
      		MessageBox create = new MessageBox(driverUI, BMmsgFile.getMessage("BorderManager.information"), BMmsgFile.getMessage("BorderManager.VPNschexInfo"), 3, 1);
		System.out.println("Failed VPN Schema Extension");
	}
	(NBM_InstLog.serialNo)++;
	    
	// Runs after the schema row's serial is incremented, so the plugin step's summary row gets the
	// next number.
	installVPNSnapins(BMmsgFile);

	if (BMLicenseConfiguration.bm_version == null) // No need of migration in case of fresh install.
		return;

	System.out.println("Before calling VPN Migrate : option = " + migrateVPN);

	// Migration needs an upgrade, the migrateVPN option and a previous version string other than
	// "3.8.0".
	if (BMTest.borderManagerUpgrade && (migrateVPN == true) &&!BMLicenseConfiguration.bm_verStr.equals("3.8.0"))
	{
		// doVPNConfigMigration reads the static serverName and serverContext, which here still
		// hold the values copied in registerSettingsPanels; the reassignment after it refreshes
		// them for the filter writer.
		doVPNConfigMigration(userName, pwd, BMmsgFile);
		serverName		= nbmConfig.serverName;
		serverContext	= nbmConfig.serverContext;

		writeVPNFiltersonUpgrade wpf = new writeVPNFiltersonUpgrade(treeName,serverName,serverContext);
	}
    } 


   /**
    * Installs the VPN plugin package and writes one summary row for one of three outcomes: skipped
    * on OS major version 5, installed or skipped by option when an iManager major version 2 is
    * found, and skipped otherwise. Returns false only when the package install reports an error
    * string.
    */
   private boolean installVPNSnapins(PropertiesMsgFile BMmsgFile)
   {
	String userInstallDir = new String();
	ToolKit tk = new ToolKit();
	boolean err = true;

	if ( BMLicenseConfiguration.os_version.getMajor() == 5)
	{
		//Log entry details to Install Summary Log: Skipping iManger Plugin Install for VPN on NW 5.1
		NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo), BMmsgFile.getMessage("InstLog.VPNiMansnapin"), BMmsgFile.getMessage("InstLog.SKIPPING"), BMmsgFile.getMessage("InstLog.iManNW51") , "" );
	}
	else  if ((BMLicenseConfiguration.iMan_verStr!=null)&&(BMLicenseConfiguration.iMan_version.getMajor()==2))
	{
		if ( !installiManager )
		{
				System.out.println("Skipping iManager VPN plugin install as option was deselected by user.");
				//Log Entry to Install Summary Log for skipping iManager plugin install for VPN
				NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo), BMmsgFile.getMessage("InstLog.VPNiMansnapin"), BMmsgFile.getMessage("InstLog.SKIPPING") , BMmsgFile.getMessage("InstLog.iMandeselect") , "" );
		}
		//Install the plugins
		else
		{
	    		String npmfilename = new String("sys:\\tomcat\\4\\webapps\\nps\\packages\\vpn.npm");

			String errstr=BMLicenseConfiguration.iManager20plugin(npmfilename);
			// A null or blank error string counts as success; anything else is logged, shown to
			// the user and makes the method return false.
			if ( errstr != null && !errstr.trim().equals(""))
			{
				//Log entry details to Install Summary Log: iManager Plugin Install for VPN failed
				NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo), BMmsgFile.getMessage("InstLog.VPNiMansnapin"), BMmsgFile.getMessage("InstLog.ERROR") , BMmsgFile.getMessage("InstLog.iMansnapinErr")+" Exception at VPN Plugin Install", BMmsgFile.getMessage("InstLog.iManlink") );
    				String[] args={ new String(errstr)};
    				System.out.println("Exception at VPN Plugin Install: " + errstr);
				err = false;
    				BMUtil.writeToNiLog(this,BMmsgFile.getMessage("ErrorMsg.VPNSnapinfailed",args),1,1);
								JFrame driverUI = null;
				driverUI = tk.getDriverUI();
				if(driverUI == null)
					 driverUI = new JFrame(); 
    				MessageBox create = new MessageBox(driverUI, BMmsgFile.getMessage("BorderManager.information"), BMmsgFile.getMessage("ErrorMsg.VPNSnapinfailed",args), 3, 1);
			}
			else 
			{
	    			System.out.println("Successful VPN Plugin Install!!!");
	    			BMUtil.writeToNiLog(this,BMmsgFile.getMessage("BorderManager.VPNSnapinSuccess"),1,0);
				//Log Entry to Install Summary Log for Successful iManager plugin install to VPN
				NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo), BMmsgFile.getMessage("InstLog.VPNiMansnapin"), BMmsgFile.getMessage("InstLog.OK") , "" , "" );
			}

		}
	}
	else
	{
			System.out.println("Skipping iManager plugins for VPN as iManager2.0 is not installed");
			BMUtil.writeToNiLog(this,BMmsgFile.getMessage("IPMsgNotTranslatable.noiManvpnplugin"),1,0);
			//Log Entry to Install Summary Log: Skipping iManger Plugin Install for VPN  as iManager 2.0 is not installed
			NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo), BMmsgFile.getMessage("InstLog.VPNiMansnapin"), BMmsgFile.getMessage("InstLog.SKIPPING") , BMmsgFile.getMessage("InstLog.iMannot20") , "" );
	}
	(NBM_InstLog.serialNo)++;
	return err;	
   }
	    	    
	   
		/* Migrate the VPN configuration of an upgraded installation */
		
 public void doVPNConfigMigration( String userName,  String pwd,  PropertiesMsgFile BMmsgFile)
 {
	String MsgKey = "VPNUpgd.err";
	
	vpnUpgd = new vpnUpgrade();

	int errno = vpnUpgd.callvpnUpgradefromInstall(serverName, serverContext, userName, pwd,treeName);

	// Codes 1 to 33 are appended to the key, so errno 5 gives "VPNUpgd.err5". A code outside 0 to
	// 33 leaves the bare "VPNUpgd.err" key, which the failure branch then looks up.
	switch(errno)
	{
		case 0: break;
		case 1: MsgKey = MsgKey.concat("1");
			break;
		case 2: MsgKey = MsgKey.concat("2");
			break;
		case 3: MsgKey = MsgKey.concat("3");
			break;
		case 4: MsgKey = MsgKey.concat("4");
			break;
		case 5: MsgKey = MsgKey.concat("5");
			break;
		case 6: MsgKey = MsgKey.concat("6");
			break;
		case 7: MsgKey = MsgKey.concat("7");
			break;
		case 8: MsgKey = MsgKey.concat("8");
			break;
		case 9: MsgKey = MsgKey.concat("9");
			break;
		case 10: MsgKey = MsgKey.concat("10");
			break;
		case 11: MsgKey = MsgKey.concat("11");
			break;
		case 12: MsgKey = MsgKey.concat("12");
			break;
		case 13: MsgKey = MsgKey.concat("13");
			break;
		case 14: MsgKey = MsgKey.concat("14");
			break;
		case 15: MsgKey = MsgKey.concat("15");
			break;
		case 16: MsgKey = MsgKey.concat("16");
			break;
		case 17: MsgKey = MsgKey.concat("17");
			break;
		case 18: MsgKey = MsgKey.concat("18");
			break;
		case 19: MsgKey = MsgKey.concat("19");
			break;
		case 20: MsgKey = MsgKey.concat("20");
			break;
		case 21: MsgKey = MsgKey.concat("21");
			 break;
		case 22: MsgKey = MsgKey.concat("22");
			 break;
		case 23: MsgKey = MsgKey.concat("23");
			 break;
		case 24: MsgKey = MsgKey.concat("24");
			 break;
		case 25: MsgKey = MsgKey.concat("25");
			 break;
		case 26: MsgKey = MsgKey.concat("26");
			 break;
		case 27: MsgKey = MsgKey.concat("27");
			 break;
		case 28: MsgKey = MsgKey.concat("28");
			 break;
		case 29: MsgKey = MsgKey.concat("29");
			 break;
		case 30: MsgKey = MsgKey.concat("30");
			 break;
		case 31: MsgKey = MsgKey.concat("31");
			 break;
		case 32: MsgKey = MsgKey.concat("32");
			 break;
		case 33: MsgKey = MsgKey.concat("33");
			 break;
	}
			
	if(errno==0)
	{
					//VPN Configuration Migration is successful
		System.out.println("VPN Configuration Migration Successful");
		BMUtil.writeToNiLog(this, BMmsgFile.getMessage("VPNUpgd.success"),1, 0);	
		//Log entry to Install Summary Log for successful VPN Migration
		NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo), BMmsgFile.getMessage("InstLog.vpnUpgd") , BMmsgFile.getMessage("InstLog.OK") , "" , ""  );
		// On success the user is shown the "VPNUpgd.ACL" message rather than a plain success
		// notice.
		new MessageBox(BMmsgFile.getMessage("BorderManager.information"), BMmsgFile.getMessage("VPNUpgd.ACL"), 3, 1);
	}
	else
	{
				//VPN Configuration Migration Failed
		System.out.println( "Err=" + MsgKey + " ;VPN Configuration Migration Failed : " + errno );
		BMUtil.writeToNiLog(this, BMmsgFile.getMessage(MsgKey),1, 0);	
		//Log entry to Install Summary Log for VPN Migration Failed
		NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo), BMmsgFile.getMessage("InstLog.vpnUpgd") , BMmsgFile.getMessage("InstLog.WARNING")+"/"+BMmsgFile.getMessage("InstLog.ERROR") , BMmsgFile.getMessage(MsgKey) , BMmsgFile.getMessage("InstLog.vpnUpgdlink") );
		new MessageBox(BMmsgFile.getMessage("BorderManager.information"), BMmsgFile.getMessage(MsgKey), 3, 1);
	}
	(NBM_InstLog.serialNo)++;
 }	
}

/*
 * Handles the RADIUS part of a BorderManager and NMAS install, keeping its choices and migration
 * inputs in static fields. Before selection the flags are cleared. registerSettingsPanels records
 * the product, tree and user names from the install tree and adds a RadiusInfoUI panel. During
 * complete it may append a RADIUS load line to startbrd.ncf. When migration is requested, complete
 * loads RADMIG.NLM on the destination server, waits for it, and calls the native migration with
 * the stored dasDN, password and option fields. It then records the outcome in the CSV install log
 * and unloads the NLM.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallContainer;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallModule;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.PanelManager;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ToolKit;
import com.novell.application.security.install.radius.RADMIGWrap;

import java.io.Serializable;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public class NMASRadius extends InstallModule implements Serializable
{
    /**
     * Handles the RADIUS scenarios for BorderManager and NMAS.
     * Its main methods:
     *  registerSettingsPanels-adds a UI asking for info needed to do the migration
     *  preSelection-sets the value of the class variable radiusInstall to false
     *  updateNCFForRadius- updates the startbrd.ncf file to load RADIUS.NLM
     *  checkLoginPolicyObject-checks whether the Login Policy objects from BorderManager 
     *  already exist.
     *  complete-after the file copy phase is done, complete loads RADMIG.NLM to 
     *  perform the actual migration
     */
    transient ConfigFile au;
    static String nmasMsgFile = "nmasi";
    /**
     * complete reads radiusInstall to decide whether to edit startbrd.ncf, and reads doMigration
     * to decide whether to run the migration.
     */
    static boolean radiusInstall = false;
    static boolean installSnapins = false;
    static boolean doMigration = false;
    static String brdrmgr;
    static RadiusInfoUI radiusinfoui;
    static String treeName;
    static String userName;
    /**
     * dasDN, password, convertPasswords, replaceExisting and subTreeRoot are passed unchanged to
     * the migration call in complete.
     */
    static String dasDN;
    static String password;
    static int convertPasswords, replaceExisting;
    static String subTreeRoot;
    static final long serialVersionUID = 29168645563562261L;
    
    public NMASRadius()
    {
        unSetDisplayable();
    }

    /**
     * Clears the three static flags before selection, so values left by an earlier run in the same
     * process don't carry over; always returns true.
     */
    public boolean preSelectionAnalyze()
    {
        ToolKit tk 	= new ToolKit();
        PropertiesMsgFile msgFile = new PropertiesMsgFile( Driver.getInstance().getLocale(), nmasMsgFile, null);

        System.out.println("PreSelectionAnalyze of NMAS Radius");
        radiusInstall = false;
        installSnapins = false;
	doMigration = false;
        return true;
    }

    /* Registers the RadiusInfoUI panel, taking the tree and user names
       from the parent NMASInstallProduct.
    */
    public void registerSettingsPanels(PanelManager pm)
    {
        super.registerSettingsPanels(pm);
        
        // Walks three levels up the install tree and casts the result, so a different tree shape
        // throws ClassCastException here.
        BMLicenseConfiguration licensenode = (BMLicenseConfiguration)((InstallContainer)(this)).getParent(0).getParent(0).getParent(0);
	brdrmgr = new String(licensenode.brdrmgr);
        PropertiesMsgFile msgFile = new PropertiesMsgFile( Driver.getInstance().getLocale(), nmasMsgFile, null);
        String panelTitle = new String(msgFile.getMessage("NDSIsp.NMASIDescName"));
        String helpFile = new String("radiusUIHelp.html");

        System.out.println("NMASRadius.registerSettingsPanels");

        // checkLoginPolicyObject relies on this tree name; if it stays null, that check returns
        // false without contacting the directory.
        treeName = ((NMASInstallProduct)(this.getParent(0))).getTreeName();
	userName = ((NMASInstallProduct)(this.getParent(0))).getUserName();
 
        radiusinfoui = new RadiusInfoUI(this, "", panelTitle, helpFile, "RadiusInfoUI");
        pm.addPanel(this.getIDName(), radiusinfoui);
    }

    protected void updateNCFForRadius()
    {
        int index = 0, index2 = 0;
        String baseDir = "sys:\\system";
        
        System.out.println("Config file update function in updateNCFForBMAS is called");

        try
        {
            // If startbrd.ncf can't be opened, the method only prints the error and returns, and
            // RADIUS is not added.
            au = ConfigFile.open(baseDir, "startbrd.ncf", false);
        }
        catch (Exception e)
        {
            System.out.println("opening startbrd.ncf: " + e);
            return;
        }

        index = au.search("load radius.nlm");
        index2 = au.search("load radius");
        // The line is added only when both searches return -1, so a file that already loads RADIUS
        // gets no second command.
        if (index == -1 && index2 == -1)
        {
            String command = "LOAD RADIUS.NLM";

            // Both inserts are anchored on the END text: the blank line goes in first, then the
            // LOAD RADIUS.NLM command.
            au.insertLine("", "END");
	    au.insertLine(command , "END");

        }

        au.close();

      return;
    }

    public void ipApplySettings(InstallNodeProxy pxyN)
    {
    }
    
    public boolean checkLoginPolicyObject()
    {
        DirContext ctx			= null;
	PropertiesMsgFile msgFile	= new PropertiesMsgFile( 
	   Driver.getInstance().getLocale(), nmasMsgFile, null);

        if(treeName != null)
	{
	   System.out.println("The BMLicenseConfiguration node is present");
	   System.out.println("Tree name = " + treeName);
	
	   Hashtable env = new Hashtable();
	   // Connects through the NDS JNDI provider, with the tree name as the provider URL.
	   env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
	   env.put(Context.PROVIDER_URL, treeName);
 
	   DirContext dirContext = null;
	   try
	   {
	      ctx = null;
	      dirContext = null;
	      ctx = new InitialDirContext(env);
	   
	      // Returns true only when this object carries a SAS:Policy Services value. A missing
	      // object or any other failure lands in the catch, which logs it and returns false.
	      dirContext = (DirContext) ctx.lookup("Login Policy.Security");
	      String[] attrs = new String[1];
      	   
	      //the attribute to read
	      attrs[0] = "SAS:Policy Services";

	      Attributes attributesValues = dirContext.getAttributes("", attrs);
	      if (attributesValues.get(attrs[0]) != null)
	      {
	      	System.out.println("BMAS LPOs Exist");
		return true;
	      }
	      else
	      {
	      	System.out.println("No BMAS LPOs Exist");
	      	return false;
	      }
	   }
	   catch (Exception e)
	   {
	      e.printStackTrace(System.out);
	      BMUtil.writeToNiLog(this, msgFile.getMessage("ErrorMsg.checkLoginPolicyObject"), 1, 1);
	      return false;
	   }
	   finally
	   {
	      // Each close is wrapped separately, so a failure closing one context does not stop the
	      // other from closing.
	      try { if (dirContext != null) dirContext.close(); } catch (Exception e) { }
	      try { if (ctx != null) ctx.close(); } catch (Exception e) { }
	   }
        }
        else
        {
	   System.out.println("There is no License config node");
           return false;
        }
    } 
    
    public void complete(InstallLocationProxy instl)
    {
      // The NCF edit runs before the superclass completion step.
      if (radiusInstall) {	
        updateNCFForRadius();
      }
      super.complete( instl );
	
      PropertiesMsgFile msgFile	= new PropertiesMsgFile( 
	   Driver.getInstance().getLocale(), nmasMsgFile, null);
      PropertiesMsgFile bmMsgFile	= new PropertiesMsgFile( 
	   Driver.getInstance().getLocale(), "bm", null);	   
      if (doMigration) {
	    // The -99 is replaced by the migration result whenever RADMIG is found loaded.
	    int rc = -99;
	    RemoteNLMProxy nlmProxy = null;	    
	    
	    
	    try {	 
	       // If the proxy can't be created, nlmProxy stays null, so the wait loop and the
	       // migration are skipped and the not-loaded branch logs the failure.
	       nlmProxy = new RemoteNLMProxy(this.getDestinationLocation(0).getFileLocation().getServerName());

	       nlmProxy.executeConsoleCommand("load RADMIG -j");
	    }
	    catch (InstallException ie) {
	       System.out.println("Exception trying to RemoteNLMProxy");
	    }
	    
	    /* Before you call the migration routine, DO 1 CHECK. ie is RADMIG.NLM loaded?????*/
	    int nlmwaitcount = 0;
	    // Polls at most 20 times with 2000 ms sleeps, so the wait lasts about 40 seconds at most.
	    // It stops early once the NLM reports loaded.
	    while(nlmwaitcount < 20 && nlmProxy != null && !nlmProxy.isNLMLoaded("RADMIG")) {
	       	try { Thread.sleep(2000); }
	       	catch(InterruptedException ie) { }
	       nlmwaitcount++;	       
	    }  /* Time out here after 40sec */	  

      	    // Checked again because the loop can also end by timing out.
      	    if(nlmProxy != null && nlmProxy.isNLMLoaded("RADMIG")) {
	       rc =  RADMIGWrap.MigrateBMASEncryptedData(
				dasDN,
        			password,
        			convertPasswords,
        			replaceExisting,
        			subTreeRoot);
	       	
	       // Any non-zero result is an error. For example, rc 5 becomes the single message
	       // argument "5" for both the log row and the message box.
	       if (rc != 0) {
	          System.out.println("Error in Radmig = " + rc);

		  String errrc[] = new String[1];
		  errrc[0] = (new Integer(rc)).toString();

		  /* write in the log file */
		  NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo), 
		     bmMsgFile.getMessage("InstLog.radmig"), bmMsgFile.getMessage("InstLog.ERROR"), 
		     bmMsgFile.getMessage("InstLog.radmigerr", errrc), bmMsgFile.getMessage("InstLog.radmiglink"));
				
		  MessageBox msgBox = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), 
		     msgFile.getMessage("NMAS.radiusMigrateFailedTitle"), 
		     msgFile.getMessage("NMAS.radiusMigrateError", errrc), 
		     3, 0);	       
	     
		  msgBox.dispose();
               }
	       else {
                  /* write in the log file */
		  NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo), 
		     bmMsgFile.getMessage("InstLog.radmig"), bmMsgFile.getMessage("InstLog.OK"), 
		     "", "");
               }	       	    
            }  
	    else {      
	       BMUtil.writeToNiLog(this, msgFile.getMessage("ErrorMsg.loadRadmig"), 1, 1);

		 /* write in the log file */
	        NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo), 
		    bmMsgFile.getMessage("InstLog.radmig"), bmMsgFile.getMessage("InstLog.ERROR"), 
		    bmMsgFile.getMessage("InstLog.radmignlmerr"), bmMsgFile.getMessage("InstLog.radmiglink"));

               System.out.println("Could not load radmig.nlm");
	     }
	
	    // Unloading is attempted whether or not the migration ran; a failure here is only logged.
	    try {
	       if (nlmProxy != null)
	          nlmProxy.unloadRemoteNLM("RADMIG.NLM");
	    }
	    catch (Exception e) {
                System.out.println("Unload of RADMIG did not work");
	  	BMUtil.writeToNiLog(this, msgFile.getMessage("ErrorMsg.unloadRadmig"), 1, 1);
	    }		
	    // Advanced once per migration attempt, after the row was written with the current value,
	    // so the next log row gets the next number.
	    NBM_InstLog.serialNo++;
	} 
    }
}

/*
 * Adds the print-services product to the installer framework. initialize reads the response file
 * into one shared NDPSInstallInfo. registerSettingsPanels shows a panel that edits that same
 * object, and saveSettingsToResponseFile writes it back after setResdirNodes has turned its flags
 * into node selections. validateSelectionState allows the product only when the web server product
 * is selected or already present, and asks the user on the choice screen. applySettings edits the
 * server's web configuration and old files after copying, and remove undoes the autoexec.ncf and
 * httpd.conf edits on uninstall.
 */
package com.novell.application.install.ndps;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.service.nds.NdsObject;

import java.io.File;
import java.util.BitSet;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

public class NDPSInstallProduct extends InstallProduct
      implements java.lang.Cloneable
{
   /**
    * Every instance field below is transient, so serialization stores none of this class's own
    * state.
    */
   static final long serialVersionUID = 7787526047578909119L;

   private transient boolean initialized = false;
   /**
    * The settings panel, created only in registerSettingsPanels and only when showUI is true; it
    * stays null otherwise.
    */
   transient NDPSCustomSelect NDPSCustomUI;
   transient NDPSInstallInfo ndpsInstInfo;
   transient ToolKit tk;
   /**
    * Server name passed to ConfigFile.open when remove edits autoexec.ncf.
    */
   transient String destServer;
   transient boolean isRemoteInstall;
   /**
    * Decides whether the settings panel is added. initialize sets it from the silent-install flag
    * and then from the response file's Prompt key.
    */
   transient boolean showUI = true;

   /***************************************************************
    *
    **************************************************************/
   public void applySettings()
   {
       // Runs the post-copy server changes in a fixed order. Each step logs and swallows its own
       // failure so later steps still run: move the old login ippdocs folder aside, add the
       // include to httpd.conf, drop the products database entry in modes 0 to 2, rewrite
       // ipp.conf, delete old client packages from htdocs, and set the toolkit's reset flag.
       System.out.println(" iPrint: applySettings()");

	File dstdir, bkpdir, htdocs_dstdir;

	String servername = NSIAuthenticator.getServerName();

	// Checking to see if this Product is being installed locally or remotely
	if(Util.getOStype() == 1) {
		System.out.println("iPrint: We are local.");
		dstdir= new File(servername+"\\sys:\\login\\ippdocs");
		bkpdir = new File(servername+"\\sys:\\login\\ippdocs.old");
		htdocs_dstdir = new File(servername+"\\sys:\\apache2\\htdocs\\ippdocs");
	}
	else {
		System.out.println("iPrint: We are remote.");
		dstdir= new File("\\\\"+servername+"\\SYS\\login\\ippdocs");
		bkpdir = new File("\\\\"+servername+"\\SYS\\login\\ippdocs.old");
		htdocs_dstdir = new File("\\\\"+servername+"\\SYS\\apache2\\htdocs\\ippdocs");
	}

	// Try to rename the ippdocs directory
	if ( !dstdir.renameTo(bkpdir) ) {
	    System.out.println("iPrint: Rename of "+servername+"\\sys:\\login\\ippdocs directory failed");
	}
	else {
	    System.out.println("iPrint: Rename of "+servername+"\\sys:\\login\\ippdocs directory to ippdocs.old succeeded");
	}  

	// Modify the httpd.conf file to include ipp.conf
	try
	{
		String filePathName = "SYS:\\Apache2\\conf";
		String fileName = "httpd.conf";
		ConfigFile iFile;
		System.out.println ("iPrint - Opening "+"sys:\\apache2\\conf\\httpd.conf"+" on server "+servername);
		iFile = ConfigFile.open (servername,filePathName,fileName);

		String[] searchString = {"include", "iprint/ipp.conf"};
		int index = -1;
		index = ((ConfigFileEditor)iFile).search(searchString, 0, true);
		if (index == -1)
		{	
			iFile.insertLine("##### Begin Novell iPrint configuration #####", "END");
			iFile.insertLine("include iprint/ipp.conf", "END");
			iFile.insertLine("##### End Novell iPrint configuration #####", "END");
			System.out.println ("iPrint - Inserted #include iprint/ipp.conf into file sys:\\apache2\\conf\\httpd.conf");
		}
		else
		{
			System.out.println ("iPrint - ipp.conf already included in sys:\\apache2\\conf\\httpd.conf");
		}
		((ConfigFileEditor)iFile).close();
	iFile = null;
	}
	catch (InstallException ie)
	{
		System.out.println ("iPrint - Couldn't add to httpd.conf");
	}

	// Reads the mode through the tk field built in initialize, so initialize must have run before
	// applySettings.
	int InstallMode = tk.getInstallMode();
	System.out.println("iPrint install Mode: "+ InstallMode);

	/* Upgrade modes */
	if (InstallMode == 2   ||
      	    InstallMode == 0           ||
      	    InstallMode == 1   )
	{
		System.out.println("iPrint - Upgrade being performed");
		String pdbServerName = servername;

		NInPDB pdb = new NInPDB(pdbServerName);

		/* Remove IPRINT entry from the PDB. */
		
		pdb.removeEntryFromProductsDat("IPRINT");
	}

	// modifyIPPCfgFile reports its caught failures as a false return, so this step only logs and
	// the old-file cleanup still follows.
	if (modifyIPPCfgFile(servername) == false)
		System.out.println("iPrint - Could not modify SYS:\\apache2\\iprint\\ipp.conf file");
	else
		System.out.println ("iPrint - Sucessfully modified SYS:\\apache2\\iprint\\ipp.conf file");

	// delete the iprint client files from the previous install
	try{
		// Only names with the client package prefix match, so other files in htdocs stay. If the
		// folder is missing, listFiles gives null, files.length throws, and the catch logs it. The
		// result of each delete is not checked.
		File[] files = htdocs_dstdir.listFiles(new ClientRPMFileFilter());
		for(int i=0;i<files.length;i++)
		{
			System.out.println("Deleting old iprint file: "+files[i].getName());
			files[i].delete();
		}
	}
	catch(Exception e){
		System.out.println("Error deleting iprint files: "+e.toString());
	}	

	// This local hides the tk field, so the reset flag is set on the default toolkit rather than
	// on the instance created in initialize.
	ToolKit tk = ToolKit.getDefaultToolKit();
	tk.setResetApache(true);
   }

   /**********************************************************************
   *
   **********************************************************************/
   private boolean checkIfProductIsInstalled(String productName,
                                             String prodRegKey,
                                             String promptKey,
                                             boolean isChoiceScreen)
   {
      // The checks stop at the first true, so the products database is opened only when the
      // product is neither selected in this session nor in the installed profile. When all three
      // miss, a choice screen asks the user and returns that answer. Elsewhere the result is true;
      // for example, a web server absent everywhere with isChoiceScreen false still passes.
      if((isProductSelectedForInstall(productName)   == true) ||
         (isProductInInstalledProfile(productName)   == true) ||
         (isProductInProductsDatFile(prodRegKey)     == true))
	    return true;

      if(isChoiceScreen == true)
         return showProductDependenceMessage(promptKey);

      return true;
   }

   /***************************************************************
    *
    **************************************************************/
   public void complete(InstallLocationProxy installLocation)
   {
   }

   /***************************************************************
    *
    **************************************************************/
   private Hashtable getEnvironmentInstance(String Tree)
   {
      // Builds a JNDI environment that names the directory's initial context factory and uses the
      // tree name as the provider URL. modifyIPPCfgFile passes the tree name from
      // NSIAuthenticator.
      Hashtable env = new Hashtable();
      env.put(Context.INITIAL_CONTEXT_FACTORY,
            "com.novell.service.nds.naming.NdsInitialContextFactory");
      env.put(Context.PROVIDER_URL, Tree);

      return env;
   }

   /***************************************************************
    *
    **************************************************************/
   public void initialize()
   {
      // The superclass runs first. tk and ndpsInstInfo must exist before ndpsGetResponseFileInfo,
      // which reads through tk and writes into ndpsInstInfo. The silent check here is repeated
      // there, and a Prompt key, when present, overrides it.
      super.initialize();
      tk = new ToolKit();
      ndpsInstInfo = new NDPSInstallInfo();

      if(tk.isSilentInstall() == true)
         showUI = false;

      ndpsGetResponseFileInfo();
      System.out.println(" iPrint: End of Initialize()");
   }

   /***************************************************************
    *
    **************************************************************/
   private boolean isProductInInstalledProfile(String productName)
   {
      try
      {
         // Looks the product up by name in the installed profile of the first destination
         // location. Any Throwable is logged and counted as not installed.
         Driver driver = Driver.getInstance();
         InstallNodeProxy node = null;

         System.out.println("iPrint: About to check installed profile to see if "+productName+" is installed.");

         node = Profile.findNode(driver.getInstalledProfile(getDestinationLocation(0)), productName);
         if (node != null) return true;
      }
      catch(Throwable e)
      {
         System.err.println("An unexpected error occured");
      }

      return false;
   }

   /***************************************************************
    *
    **************************************************************/
   private boolean isProductInProductsDatFile(String productName)
   {
      // Stays false unless both open and getProductInfo return 0. close is attempted only after a
      // successful open, and a failed close leaves the result unchanged. Any Throwable also yields
      // false.
      boolean isInProductsDatFile = false;

      try
      {
	 	int rc;
		String servername = NSIAuthenticator.getServerName();
		System.out.println("iPrint in isProductInProductsDatFile(), ServerName: "+
				servername);

		NInPDB pdb = new NInPDB(servername);

		rc = pdb.open();
		if ( rc == 0 ) {   // open() was successful.
		    rc = pdb.getProductInfo(productName);
		    if ( rc == 0 ) {   // did find the product
			isInProductsDatFile = true;
			System.out.println("iPrint: Found "+productName+" in PDB database");
		    }
		    else {
			System.out.println("iPrint: Did not find "+productName+" in PDB database");
		    }
		    rc = pdb.close();
		    if ( rc != 0 ) {   // did not close
			System.out.println("iPrint: Could not close PDB database");	
		    }
		}
		else {
			System.out.println("iPrint: Could not open PDB database");
		}

      }
      catch(Throwable e)
      {
         System.err.println("An unexpected error occured");
      }

      return isInProductsDatFile;
   }

   /***************************************************************
    *
    **************************************************************/
   private boolean isProductSelectedForInstall(String productName)
   {
      boolean isProduct = false;

      try
      {
         Driver driver = Driver.getInstance();
         InstallNodeProxy node = null;

         // Uses the shipping profile, so the answer is the node's selected state in this session.
         // It is false when no node has that name or when an error is caught.
         node = Profile.findNode(driver.getShippingProfile(), productName);

         if(node != null) {
		System.out.println(  "iPrint: "+productName+
			" node found returning state: "+node.selected());
		isProduct = node.selected();
		}
      }
      catch(Throwable e)
      {
         System.err.println("An unexpected error occured");
      }

      return isProduct;
   }

   /******************************************************************
   *
   ******************************************************************/
	private boolean modifyIPPCfgFile (String servername)
	{
		// Rewrites the AuthName and AuthLDAPURL lines of ipp.conf, then sets the file's
		// attributes. It returns false when an InstallException or NamingException is caught,
		// otherwise true. The text edits come first, so a false from the attribute step can follow
		// an ipp.conf that was already changed.
		ConfigFileEditor ippFile = null;

		String filePathName = "SYS:\\apache2\\iprint";
		String fileName = "ipp.conf";
		String[] searchString;
		String searchStr;
		int index = -1;
		int insertIndex = -1;
       	 	System.out.println("iPrint in modifyIPPCfgFile");

        try
        {
               	ippFile = (ConfigFileEditor) ConfigFile.open (servername, filePathName, fileName);

                    // Host name for the AuthLDAPURL line, the IP address if it can't be resolved
                    String ipAddr = TargetNode.getServerProxy().getPrimaryIpAddress();
                    String hostName = TargetNode.getServerProxy().getHostName(ipAddr);
                    if (hostName == null) hostName = ipAddr;

		// The tree name serves both as the JNDI provider URL and as the AuthName value. The server
		// context is joined to the server name to form the lookup name; for example, server SRV1
		// in context Sales.Corp gives SRV1.Sales.Corp.
		String context = NSIAuthenticator.getTreeName();

		String context2 = NSIAuthenticator.getServerContext();

		Hashtable env = getEnvironmentInstance(context);
		Context ctx = new InitialDirContext(env);
		ctx.addToEnvironment("java.naming.nds.typelessNames", new Boolean(false));

		NdsObject qualifiedServerName = null;
		String server = servername + "." + context2;
		qualifiedServerName = (NdsObject)ctx.lookup(server);
		String nameWithType = qualifiedServerName.getDistinguishedName();
		// Cutting after the first '.' drops the server's own component. Example:
		// CN=SRV1.OU=Sales.O=Corp gives OU=Sales.O=Corp, and the next line keeps what follows the
		// last '.', O=Corp. With no '.', indexOf returns -1 and substring(0) keeps the whole
		// string.
		String nameWithoutType = nameWithType.substring(nameWithType.indexOf('.')+1);
		// Root most container of the server's distinguished name
		String baseDN = nameWithoutType.substring(nameWithoutType.lastIndexOf('.')+1);

		// Replace AuthName with the tree name
		searchString = new String[1];
		searchString[0] = "AuthName";
		// Only the first AuthName line is rewritten, in place, with six leading spaces and the
		// tree name in quotes. A missing line is only logged.
		index = ippFile.search(searchString, 0, true);
		if (index == -1)
		{
			System.out.println("iPrint - IPP.conf Could not find line for AuthName");
		}
		else
		{
			searchStr = "      AuthName \""+context+"\"";
			ippFile.writeLine(searchStr, index);
		}

                    index = -1;
                    searchString = new String[1];
                    searchString[0] = "AuthLDAPURL";
                    index = ippFile.search(searchString, 0, true);
                    insertIndex = index;

                    if (index == -1)
                    {
                        System.out.println("iPrint - IPP.conf Could not find line for AuthLDAPURL");
                    }
                    else
                    {
                        String line;
                        line = "##### Use server IP or DNS as the hostname with root most container as baseDN";
                        ippFile.writeLine(line, index);

                        line = "##### AuthLDAPURL \"ldaps://"+hostName+"/"+baseDN+"???(objectClass=user)"+"\"";
                        ippFile.insertLine(line, insertIndex + 1 );

                        line = "##### Use localhost as the hostname with no baseDN (root)";
                        ippFile.insertLine( line, insertIndex + 2);

                        line = "      AuthLDAPURL \"ldaps://localhost:636/???(objectClass=user)\"";
                        ippFile.insertLine( line, insertIndex + 3);
                    }

			// clean up
			ippFile.close();
			ippFile = null;

        }
        catch (InstallException e)
        {
            System.out.println("iPrint-iPrint: Could not open file , ( InstallException )");
            return false;
        }
        catch (NamingException e)
        {
            System.out.println("iPrint-iPrint: NamingException:" + e.toString());
            return false;
        }


		// Modify the rights for ipp.conf

		BitSet bits = new BitSet();
		// Sets bits 1 to 4 in the set passed to setStreamAttributes for ipp.conf; bit 0 and bits
		// above 4 stay clear.
		bits.set(3);
		bits.set(4);
		bits.set(1);
		bits.set(2);


		try
		{
			FileLocation fileLoc =
			          new FileLocation("SYS:\\apache2\\iprint");

			// validate(true, false) runs on the SYS:\apache2\iprint location before the attributes
			// are set. An InstallException from either call returns false.
			fileLoc.validate(true, false);

			fileLoc.setStreamAttributes("ipp.conf", bits);
		}
		catch (InstallException ie)
		{
			System.out.println("iPrint: Could not change rights for file ipp.conf. InstallException )");
			return false;
		}

		return true;
	}

   /******************************************************
    *
    ******************************************************/
   public void ndpsGetResponseFileInfo()
   {
      // Reads from this product's own section, named by getIDName. These are the keys
      // saveSettingsToResponseFile writes, so a saved file reloads to the same settings.
      ResponseFile rf = tk.getResponseFile();

      // Installation Panel
      String install = rf.getString(getIDName(), "Prompt");
      // A missing Prompt falls back to the silent-install flag. A present value shows the panel
      // only for yes or true in any case, so YES shows it and 1 or no hides it.
      if( install == null)
      {
         if(tk.isSilentInstall() == false)
            showUI = true;
         else
            showUI = false;
      }
      else
      {
         if(install.equalsIgnoreCase("yes") || install.equalsIgnoreCase("true"))
            showUI = true;
         else
            showUI = false;
      }

      // Resdir Panel
      String copyResdir = rf.getString(getIDName(), "CopyResdir");
      // For each Copy key, a missing value leaves the current ndpsInstInfo field as it is. Any
      // present value other than yes or true, case ignored, sets it false.
      if( copyResdir != null)
      {
         if(copyResdir.equalsIgnoreCase("yes") || copyResdir.equalsIgnoreCase("true"))
            ndpsInstInfo.copyResdir = true;
         else
            ndpsInstInfo.copyResdir = false;
      }

      String resdirPath = rf.getString(getIDName(), "ResdirPath");
      // ResdirPath is copied as given, with no check. setResdirNodes later uses it as the absolute
      // path of the resdir destination.
      if( resdirPath != null)
      ndpsInstInfo.resdirPath = resdirPath;

      // Printer Drivers Panel
      String copyHP = rf.getString(getIDName(), "CopyHP");
      if( copyHP != null)
      {
         if(copyHP.equalsIgnoreCase("yes") || copyHP.equalsIgnoreCase("true"))
            ndpsInstInfo.copyHP = true;
         else
            ndpsInstInfo.copyHP = false;
      }

      String copyKyocera = rf.getString(getIDName(), "CopyKyocera");
      if( copyKyocera != null)
      {
         if(copyKyocera.equalsIgnoreCase("yes") || copyKyocera.equalsIgnoreCase("true"))
            ndpsInstInfo.copyKyocera = true;
         else
            ndpsInstInfo.copyKyocera = false;
      }

      String copyLexmark = rf.getString(getIDName(), "CopyLexmark");
      if( copyLexmark != null)
      {
         if(copyLexmark.equalsIgnoreCase("yes") || copyLexmark.equalsIgnoreCase("true"))
            ndpsInstInfo.copyLexmark = true;
         else
            ndpsInstInfo.copyLexmark = false;
      }

      String copyIBM = rf.getString(getIDName(), "CopyIBM");
      if( copyIBM != null)
      {
         if(copyIBM.equalsIgnoreCase("yes") || copyIBM.equalsIgnoreCase("true"))
            ndpsInstInfo.copyIBM = true;
         else
            ndpsInstInfo.copyIBM = false;
      }

      String copyOki = rf.getString(getIDName(), "CopyOki");
      if( copyOki != null)
      {
         if(copyOki.equalsIgnoreCase("yes") || copyOki.equalsIgnoreCase("true"))
            ndpsInstInfo.copyOki = true;
         else
            ndpsInstInfo.copyOki = false;
      }

      String copyQMS = rf.getString(getIDName(), "CopyQMS");
      if( copyQMS != null)
      {
         if(copyQMS.equalsIgnoreCase("yes") || copyQMS.equalsIgnoreCase("true"))
            ndpsInstInfo.copyQMS = true;
         else
            ndpsInstInfo.copyQMS = false;
      }

      String copyXerox = rf.getString(getIDName(), "CopyXerox");
      if( copyXerox != null)
      {
         if(copyXerox.equalsIgnoreCase("yes") || copyXerox.equalsIgnoreCase("true"))
            ndpsInstInfo.copyXerox = true;
         else
            ndpsInstInfo.copyXerox = false;
      }
   }

   /***************************************************************
    *
    **************************************************************/
   public void registerSettingsPanels(PanelManager pm)
   {
      // Superclass panels are registered first. The product panel is added under this product's ID
      // only when showUI is true. It gets the same ndpsInstInfo that setResdirNodes and
      // saveSettingsToResponseFile later read, so panel edits reach both.
      super.registerSettingsPanels(pm);
      System.out.println(" iPrint: Just Inside registerSettingsPanels");

      if(showUI == true)
      {
           NDPSCustomUI = new NDPSCustomSelect(ndpsInstInfo, this);
           pm.addPanel(getIDName(), NDPSCustomUI);
      }
   }

	/**
	 * On uninstall, removes the broker load line from autoexec.ncf
	 * and the iPrint include from httpd.conf.
	 *
	 */ 
   public int remove(InstallLocationProxy loc)
   { 
	// The local tk comes from the default toolkit, so remove does not rely on initialize. Edits
	// happen only when the installation mode string is uninstall, case ignored; in any other mode
	// the method returns 0 and changes nothing.
	com.novell.application.install.util.ToolKit tk = ToolKit.getDefaultToolKit();
      if(tk.getInstallationMode().equalsIgnoreCase("uninstall"))
	{
	   	PropertiesMsgFile resources = new PropertiesMsgFile(Driver.getInstance().getLocale(), "ndps", null);
		ConfigFileEditor 	configFile;
      		
		try
      	{
		    String sysconfigArray[] = new String [2];
			sysconfigArray[0] = "load";
			sysconfigArray[1] = "broker";  
			int lineNumber = -1;

            // autoexec.ncf is opened on destServer, while httpd.conf below is opened on
            // NSIAuthenticator's server name.
            configFile = (ConfigFileEditor) ConfigFile.open (destServer, "SYS:\\SYSTEM", "autoexec.ncf");

			lineNumber = configFile.search (sysconfigArray,0, true);
			if(lineNumber != -1)
			{
				while(configFile.isCommentLine(lineNumber))
				{
					lineNumber = configFile.search (sysconfigArray,lineNumber + 1, true);
					if (lineNumber == -1)
						 break;
				}
				if(lineNumber != -1)
					 configFile.deleteLine(lineNumber);
			}
		    configFile.close();
			configFile = null;
		} 
		catch (InstallException ie)
	    { 
			// A failure to open or edit autoexec.ncf shows a message and returns 1 before
			// httpd.conf is touched.
			new MessageBox(Driver.getInstance().getDriverUI(), resources.getMessage("NDPSInstall.Title"),resources.getMessage("NDPSInstall.CantOpenAutoNCF")); 
	    	return 1;
		}


       try
        {
            ConfigFileEditor httpd2File;
            String filePathName = "SYS:\\Apache2\\conf";
            String fileName = "httpd.conf";
            String[] searchString;
            int index = -1;

            // The begin marker, the include and the end marker are each searched for and deleted
            // on their own. A missing line is skipped while the others are still removed. Each
            // search restarts at 0, which stays correct after a delete shifts later lines.
            httpd2File = (ConfigFileEditor) ConfigFile.open (NSIAuthenticator.getServerName(), filePathName, fileName);

            // Find begin marker
            searchString = new String[4];
            searchString[0] = "#####";
            searchString[1] = "Begin";
            searchString[2] = "Novell";
            searchString[3] = "iPrint";
            index = httpd2File.search(searchString, 0, true);
            if (index != -1) { httpd2File.deleteLine(index); }
            // Find include iprint/ipp.conf
            searchString = new String[2];
            searchString[0] = "include";
            searchString[1] = "iprint/ipp.conf";
            index = httpd2File.search(searchString, 0, true);
            if (index != -1) { httpd2File.deleteLine(index); }

            // Find end
            searchString = new String[4];
            searchString[0] = "#####";
            searchString[1] = "End";
            searchString[2] = "Novell";
            searchString[3] = "iPrint";
            index = httpd2File.search(searchString, 0, true);
            if (index != -1) { httpd2File.deleteLine(index); }

            httpd2File.close();
            httpd2File = null;
        }
        catch (InstallException ie)
        {
	   	System.out.println("iPrint Uninstall - Cannot remove include from sys:/Apache2/conf/httpd.conf");
		 return 1;
      	}
	}

   	// Returns 0 when not uninstalling or when both files were handled; 1 comes only from the two
   	// catch blocks above.
   	return 0;
   }    

   /***************************************************************
    *
    **************************************************************/
   public void saveSettingsToResponseFile()
   {
      // The node selection state is set in setResdirNodes() before saving.

      System.out.println(" iPrint: Beginning of saveSettingsToResponseFile()");
      setResdirNodes();

      String resVal;
      ResponseFile rf = tk.getResponseFile();
      InstallLocationProxy location;

      resVal = "NONE";
      try
      {
         // The Settings section maps this product's ID to the ID of its first destination
         // location. It holds NONE when there is none or the lookup throws.
         if(getDestinationLocationCnt(true) > 0)
         {
            location = getDestinationLocation(0);
            resVal = location.getIDName();
         }
      }
      catch(Exception e)
      {}

      rf.putString("Settings", getIDName(), resVal);
      resVal = (showUI == true) ? "true" : "false";
      rf.putString(getIDName(), "Prompt", resVal);

      // Booleans are stored as the strings true and false, which ndpsGetResponseFileInfo accepts
      // on reload.
      resVal = (ndpsInstInfo.copyResdir == true) ? "true" : "false";
      rf.putString(getIDName(), "CopyResdir", resVal);
      rf.putString(getIDName(), "ResdirPath", ndpsInstInfo.resdirPath);

      resVal = (ndpsInstInfo.copyHP == true) ? "true" : "false";
      rf.putString(getIDName(), "CopyHP", resVal);

      resVal = (ndpsInstInfo.copyKyocera == true) ? "true" : "false";
      rf.putString(getIDName(), "CopyKyocera", resVal);

      resVal = (ndpsInstInfo.copyLexmark == true) ? "true" : "false";
      rf.putString(getIDName(), "CopyLexmark", resVal);

      resVal = (ndpsInstInfo.copyIBM == true) ? "true" : "false";
      rf.putString(getIDName(), "CopyIBM", resVal);

      resVal = (ndpsInstInfo.copyOki == true) ? "true" : "false";
      rf.putString(getIDName(), "CopyOki", resVal);

      resVal = (ndpsInstInfo.copyQMS == true) ? "true" : "false";
      rf.putString(getIDName(), "CopyQMS", resVal);

      resVal = (ndpsInstInfo.copyXerox == true) ? "true" : "false";
      rf.putString(getIDName(), "CopyXerox", resVal);

      super.saveSettingsToResponseFile();
   }

   /***************************************************************
    *
    **************************************************************/
   public void setResdirNodes()
   {
      System.out.println(" iPrint - Inside setResdirNodes method");
	   boolean copyres = false;
	   InstallNodeProxy prnrdvr, resdir, vendor;
	   PropertiesMsgFile resources = new PropertiesMsgFile(Driver.getInstance().getLocale(), "ndps", null);

   	// With resource copying off, only the NDPSResourceFiles child is deselected and the method
   	// returns. The vendor nodes under it keep whatever state they had.
   	if(ndpsInstInfo.copyResdir==false)	 // If resdir is not checked
      {
   		// Unselect the resource files node
		   long numres = getChildCnt();
		   for(long res=0; res < numres;res++)
		   {
			   resdir = getChild(res);
			   if(resdir.getName().equals("NDPSResourceFiles"))
			   {
				   System.out.println(" iPrint - NDPS setResdirNodes::Main copy checkbox unselected, unselect RESDIR");
				   resdir.select(copyres);	// If not selected, don't install printer drivers.
			   }
      	}
	     return;
	   }

      if(ndpsInstInfo.copyResdir==true)	 // If resdir is checked
      {
		   // Set the resdir destination to the path from the textbox/response file.
   		InstallLocation location;

		   try
   		{
                       // Only the first persistent location DST%ndps%resdir in the shipping
                       // profile is pointed at resdirPath, and nothing changes if there is none. A
                       // ProfileException shows a message, but the node selection below still
                       // runs.
                       com.novell.application.install.Enum dstLocs =
                           Profile.findPersistent(tk.getShippingProfile(), "DST%ndps%resdir", true);

      		if(dstLocs.hasMoreElements())
		      {
   		    	location = (InstallLocation)dstLocs.nextElement();
    				location.setAbsoluteLocationPath(ndpsInstInfo.resdirPath, true);
	   	   }
		   }
   		catch(ProfileException e)
	   	{
         new MessageBox(Driver.getInstance().getDriverUI(),resources.getMessage("NDPSInstall.Title"), resources.getMessage("NDPSInstall.CantGetShippingProfile"));
	     }

		  // If it's selected
         copyres = true;
		   // Walks the resource node, then NDPSPrndrv, then the vendor nodes, and sets each
		   // vendor's selection from its copy flag. A vendor name not listed keeps its state.
		   // Every child named NDPSResourceFiles is handled, not just the first.
		   long numres = getChildCnt();
		   for(long res=0; res < numres;res++)
		   {
			   resdir = getChild(res);
			   if(resdir.getName().equals("NDPSResourceFiles"))
			   {
				   resdir.select(copyres);	// If selected, reset node

      			long numdrivers = resdir.getChildCnt();
      			for(long drivers=0;drivers<numdrivers;drivers++)
      			{
         			prnrdvr=resdir.getChild(drivers);

			if(prnrdvr.getName().equals("NDPSPrndrv"))
            		{
	            		long numcom=prnrdvr.getChildCnt();
		            	for(long com=0;com<numcom;com++)
			            {
				            vendor=prnrdvr.getChild(com);

						if(vendor.getName().equals(("NDPSPrndrv-HP")))
						{
							if(ndpsInstInfo.copyHP == true)
								vendor.select(true);
							else
								vendor.select(false);
						} else
						if(vendor.getName().equals(("NDPSPrndrv-Xerox")))
						{
							if(ndpsInstInfo.copyXerox == true)
								vendor.select(true);
							else
								vendor.select(false);
						} else
						if(vendor.getName().equals(("NDPSPrndrv-Kyocera")))
						{
							if(ndpsInstInfo.copyKyocera == true)
								vendor.select(true);
							else
	                           vendor.select(false);
						} else
						if(vendor.getName().equals(("NDPSPrndrv-Lexmark")))
						{
							if(ndpsInstInfo.copyLexmark == true)
								vendor.select(true);
							else
	                           vendor.select(false);
						} else
						if(vendor.getName().equals(("NDPSPrndrv-IBM")))
						{
							if(ndpsInstInfo.copyIBM == true)
								vendor.select(true);
							else
	                           vendor.select(false);
						} else
						if(vendor.getName().equals(("NDPSPrndrv-Oki")))
						{
							if(ndpsInstInfo.copyOki == true)
								vendor.select(true);
							else
	                           vendor.select(false);
						} else					
						if(vendor.getName().equals(("NDPSPrndrv-QMS")))
						{
							if(ndpsInstInfo.copyQMS == true)
								vendor.select(true);
							else
	                           vendor.select(false);
						}
			         }
		         }
		      }
	      }
	   }
      }
	   return;
   }
   
	/********************************************************************
	 * Displays a message box containing the string specified by 'key'
	 * and returns whether the install may continue.
	 ********************************************************************/ 
	private boolean showProductDependenceMessage(String key)
	{
		// Serves both dependency checks. dispose runs before the answer is tested.
		try
        {
			PropertiesMsgFile resources = new PropertiesMsgFile(Driver.getInstance().getLocale(), "ndps", null);
			String title = resources.getMessage("NDPSInstall.Title");
			String text = resources.getMessage(key);
			// Style 6 and the trailing 2 go unchanged to MessageBox. Only a display result of 3
			// returns false; any other result, or any exception, lets the install go on.
			int style = 6;

			MessageBox messageBox = new MessageBox(Driver.getInstance().getDriverUI(), title, text, style, 2);

			int answer = messageBox.display();
            messageBox.dispose();
	            
			if (answer == 3) return false;
			else return true;
		}
		catch (Exception e)
		{
			System.err.println("An unexpected error occured durring the validation of selected state");
			return true;
		}
	}
			      
      /***************************************************************
       *
       **************************************************************/
	   public boolean validateSelectionState(boolean selected, boolean isChoiceScreen)
   	{
		// Returns false only when the web server dependency is missing and the dialog returns 3.
		// The selected argument is only logged.
		System.out.println(" iPrint: ValidateSelectionState, Selected: "+selected);
		System.out.println(" iPrint: ValidateSelectionState, ChoiceScreen: "+isChoiceScreen);
  		PropertiesMsgFile resources = new PropertiesMsgFile(Driver.getInstance().getLocale(), "ndps", null);

		// Only allow the product install if Apache2 is available.

		int installMode = tk.getInstallMode();	  
		System.out.println("iPrint: ValidateSelectionState, Install mode: "+installMode);
	
			// In modes 4 and 5 only the current selection of the web server product counts, and
			// the method returns here, skipping the installed-profile and products-database
			// checks. Outside a choice screen a missing selection still returns true.
			if ((installMode == 5) || (installMode == 4))
			{
				// Check that Apache2 is selected
				if (!Util.isProductSelected("Apache2 Webserver"))
				{
					System.out.println("iPrint: ValidateSelectionState, Apache2 Webserver not selected");
					if(isChoiceScreen)
						return showProductDependenceMessage("NDPSInstall.ApacheNotSelected");
					else return true;
				}
				else return true;
			}

		// In other modes a web server that is already installed is also accepted, whether found in
		// the installed profile or by its AP2WEB entry in the products database.
		if (!checkIfProductIsInstalled("Apache2 Webserver", "AP2WEB", "NDPSInstall.ApacheNotSelected", isChoiceScreen))
		{
			System.out.println("iPrint: checkIfProduct - return false");
			return false;
		}
		return true;
   	}
}

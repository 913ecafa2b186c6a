package com.novell.application.install.consoleone.njclv2;

import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.File;
import java.io.Serializable;

/**
 * The NJCLv2 snapin represents the NJCLv2 software on NetWare
 */
public class NJCLv2 extends InstallProduct
						implements Serializable
{
   // constants

   static final long serialVersionUID = 5152873939377501060L;

   //constructor
   public NJCLv2()
   {
   }

	/**
	 * Returns the root to install under. OS type 1 gives "sys:". Type 2 gives a drive root built
	 * from the ConsoleOne destination. Any other type returns an empty string.
	 */
	private static String getPath()
	{		
		String path = "";
		
		if (Util.getOSType() == 1)
		{
			path = "sys:";
		}
		//This is a Windows installed snapin
		else if (Util.getOStype() == 2 )
		{
			// If the lookup below fails, the exception is only logged and path keeps its previous
			// value.
			Profile profile = ToolKit.getDefaultToolKit().getShippingProfile();
			
			try
			{
				InstallNode node = (InstallNode) Profile.findNode(profile, "ConsoleOne");		
				InstallLocation installLocation = (InstallLocation) node.getDestinationLocation(0);
				// Only the character at index 8 of this location is kept below, so a location with
				// 'F' there becomes "F:\". The location needs at least nine characters, or
				// substring throws StringIndexOutOfBoundsException.
				path = installLocation.getPath();
				
				// The drive letter is taken from position 8 of the ConsoleOne location
				path = path.substring(8,9) + ":\\";
			}
			catch (ProfileException ex)
			{
				System.out.println("getPath(njclv2) - ProfileException: " + ex);
			}
			catch (InstallException ex)
			{
				System.out.println("getPath(njclv2) - InstallException: " + ex);
			}
		}	
		
		System.out.println("getPath(njclv2) - path: " + path);			
		return path;		
	}

	/**
	 * Returns true if the NJCLv2 snapin is already installed
	 */
	private static boolean isInstalled(String path)
	{
		// With "sys:" this checks sys:\java\njclv2\lib\njclv2.jar.
		File jar = NINativeRoutines.getLocalFile(path + "\\java\\njclv2\\lib\\njclv2.jar");
		
		boolean njclv2Exist = jar.exists();
		System.out.println("isInstalled(njclv2) - NJCLv2 exist: " + njclv2Exist);	
		
		return njclv2Exist;
	}

	/**
	 * Returns true if the path holds a NetWare system volume (system\autoexec.ncf exists)
	 */
	private static boolean isSysVolume(String path)
	{
		// With "sys:" this checks sys:\system\autoexec.ncf.
		File file = NINativeRoutines.getLocalFile(path + "\\system\\autoexec.ncf");
		boolean isSysVolume = file.exists();
		System.out.println("isSysVolume(njclv2) - Is this netware?: " + isSysVolume);
		return isSysVolume;
	}


   /**
    * Override the parent's preselectionAnalyze so we can modify what
    * is selected or not
    *
    * @return      true
    */
   public boolean preSelectionAnalyze()
   {
	  // The parent runs first so that the select or unSelect made here is the final choice.
	  super.preSelectionAnalyze();

 	  System.out.println("preSelectionAnalyze(njclv2) - Entering");
	  
	  // The same path drives the sys volume check, the installed check and the new destination.
	  String 	path = getPath();  
			
	  // Do not install if we are not going into a system volume
	  if (!isSysVolume(path))
	  {
		System.out.println("preSelectionAnalyze(njclv2) - Not a sys volume");

		this.unSelect();
	  }
	  else
	  {
		 // Do nothing if it is already installed
		 if (isInstalled(path))
		 {
			System.out.println("preSelectionAnalyze(njclv2) - Already Installed");

			this.unSelect();
		 }
		else
		{
		   // Otherwise, Default NJCLv2 to selected
		   System.out.println("preSelectionAnalyze(njclv2) - Installing NJCLv2");
   
		   this.select();
   
		   // Set the destination path(s)
		   try
		   {
			  System.out.println("preSelectionAnalyze(njclv2) - Changing location");

			  // Only the first destination location is moved to the computed root.
			  FileLocation fileloc = this.getDestinationLocation(0).getFileLocationObject();
			  fileloc.setPath(path);
			  fileloc.validate(true, false);
		   }
		   catch (Exception ex)
		   {
			  System.out.println("preInstallValidate(njclv2) - Exception: " + ex);
		   }
		}
	  }
	  
      // Always true, even when the product is unselected or the location change failed.
      return true;
   }

	/**
	 * @param loc       The location whose FileLocation object gets the new path
	 * @param path      The new path to set
	 */
	private static void setPath(InstallLocationProxy loc, String path)
	{
		try
		{
			FileLocation fileloc;
	
			fileloc = loc.getFileLocationObject();			
			fileloc.setPath(path);
			fileloc.validate(true, false);
	
			System.out.println("setNISPath - Path: " + fileloc.getPath());	
		}
		catch (InstallException ex)
		{
			System.out.println("setNISPath - InstallException: " + ex);
		}
	}
}

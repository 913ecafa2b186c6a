package com.novell.application.install.consoleone.nw;

import com.novell.application.install.InstallLocation;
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
 * The NW snapin represents the NW software on NetWare
 */
public class NW extends InstallProduct
						implements Serializable
{
   // constants

   static final long serialVersionUID = 5152873939377501060L;

   //constructor
   public NW()
   {
   }

	/**
	 * Same rules as NJCLv2. OS type 1 gives "sys:", type 2 gives a drive root, and any other type
	 * gives an empty string.
	 */
	private static String getPath()
	{		
		String path = "";
		
		if (Util.getOSType() == 1)
		{
			path = "sys:";
		}
		//This is a Windows installed snapin
		else if (Util.getOSType() == 2 )
		{
			Profile profile = ToolKit.getDefaultToolKit().getShippingProfile();
			
			try
			{
				InstallNode node = (InstallNode) Profile.findNode(profile, "ConsoleOne");		
				InstallLocation installLocation = (InstallLocation) node.getDestinationLocation(0);
				// Only index 8 of this location is kept below, so 'F' there gives "F:\". A shorter
				// or empty location makes substring throw StringIndexOutOfBoundsException.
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
		
		System.out.println("getPath(nw) - path: " + path);			
		return path;		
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
	  // The parent runs first so that this override's selection wins.
	  super.preSelectionAnalyze();

 	  System.out.println("preSelectionAnalyze(nw) - Entering");
	  
	  String 	path = getPath();  
			
	  // Do not install if we are not going into a system volume
	  if (!isSysVolume(path))
	  {
		System.out.println("preSelectionAnalyze(nw) - Not a sys volume");

		this.unSelect();
	  }
	  else
	  {
		// No installed check is made here, so any sys volume selects the product.
		System.out.println("preSelectionAnalyze(nw) - Installing NetWare Files");

		this.select();
   
		   // Set the destination path(s)
		   try
		   {
			  System.out.println("preSelectionAnalyze(nw) - Changing location");

			  // Only destination location 0 is retargeted.
			  FileLocation fileloc = this.getDestinationLocation(0).getFileLocationObject();			
			  fileloc.setPath(path);
			  fileloc.validate(true, false);
		   }
		   catch (Exception ex)
		   {
			  System.out.println("preInstallValidate(nw) - Exception: " + ex);
		   }
	  }
	  
      // Always true, whatever was selected.
      return true;
   }	
}

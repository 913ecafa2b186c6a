/*
 * Carries out two namespace menu actions. One creates a new package through a wizard. The other
 * inserts an existing .spk file picked in a file chooser. Both do nothing when the shell or the
 * entry is null, and both act only when the entry's namespace is an SSPNamespace, passing the
 * collected name or path on to it.
 */
package com.novell.application.servman.admin.ssp.classes.packagens;

import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.servman.admin.ssp.classes.common.NFileChooser;
import com.novell.application.servman.admin.ssp.classes.common.util;

import java.io.File;

import javax.swing.JFileChooser;

public class SSPNamespaceMenuHandler
{
	public static void createNewPackage(Shell shell, ObjectEntry oe)
	{
		if (shell == null || oe == null) 
		{
			return;
		}
	
		SoftwarePackageWizard w = new SoftwarePackageWizard(shell);
		w.run();
		
		// A cancelled wizard adds nothing.
		if (w.isSuccessFul())
		{
			String packageName = w.getPackageName();
			String fileName = w.getFileName();
			NamespaceSnapin ns = oe.getObjectType().getNamespace();
			
			if (ns instanceof SSPNamespace) 
			{
				((SSPNamespace)ns).addPackage(packageName, fileName);
			}							
		}
	}

	public static void insertExistingPackage(Shell shell, ObjectEntry oe) 
	{
		if (shell == null || oe == null) 
		{
			return;
		}
		//Create a file chooser		
		JFileChooser fchooser= new NFileChooser("\\");
		//create a file filter
		NFileFilter spkFile = new NFileFilter("spk", Res.getString(Res.SPK_FILE_TYPE_DESCRIPTION));

		// Directories can be approved as well as files. That is why the selection is checked with
		// isFile below rather than assumed to be a package file.
		fchooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		//add the filter to the chooser
		fchooser.addChoosableFileFilter(spkFile);
		//set the current filter of the chooser to be showing spk files only
		fchooser.setFileFilter(spkFile);

		System.out.println("Current filter is: "+spkFile.getDescription());
		
		if(fchooser.showOpenDialog(shell.getShellFrame()) == JFileChooser.APPROVE_OPTION)
		{
			File file = fchooser.getSelectedFile();						
			
			// Only an existing regular file is added, and it is passed as an absolute path.
			if (file.isFile())
			{
				NamespaceSnapin ns = oe.getObjectType().getNamespace();
				
				if (ns instanceof SSPNamespace) 
				{
					((SSPNamespace)ns).addExistingPackage(file.getAbsolutePath());
				}							
			}
			else
			{
				// The message starts with the INVALID_PACKAGE text and adds a detail line when one
				// applies. For example, approving directory "pkgs" appends a blank line and then
				// IS_A_DIRECTORY formatted with "pkgs". A selection that exists but is neither a
				// file nor a directory gets only the base text.
				String errorMsg = Res.getString("INVALID_PACKAGE");
				
				System.out.println("This is the file name: "+file.getName());
				
				if (file.isDirectory()) 
				{
					errorMsg = errorMsg + "\n\n" + Res.getFormattedString("IS_A_DIRECTORY", file.getName());
				}
				else if (!file.exists()) 
				{
					errorMsg = errorMsg + "\n\n" + Res.getFormattedString("INVALID_FILE_NAME", file.getName());
				}
				
				util.displayError(shell.getShellFrame(), CommonRes.getString("ERROR"), errorMsg);
			}
		}//end of if(fchooser.showOpenDi.....
	}
}

/*
 * Static menu actions for a package entry in the console tree: adding a component to the package
 * file, running the compile wizard and acting on its outcome, and removing the package through the
 * SSP namespace. Each action returns at once when the shell or the entry is null.
 */
package com.novell.application.servman.admin.ssp.classes.spackage;

import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.servman.admin.ssp.classes.common.InputDialog;
import com.novell.application.servman.admin.ssp.classes.common.util;
import com.novell.application.servman.admin.ssp.classes.packagens.SSPNamespace;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;
import com.novell.utility.nmsgbox.NMsgBox;

import java.io.File;

public class PackageMenuHandler
{

	/**
	 * Asks for a component name until CreateComponent accepts one or the user cancels. Any
	 * exception is shown to the user and ends the method.
	 */
	public static void createComponent(Shell shell, ObjectEntry oe)
	{
		if (shell == null || oe == null)
			return;

		try
		{
			String packageFile = oe.getName();
			SoftwarePackageFile spf = new SoftwarePackageFile(packageFile);
			boolean done = false;
			// The component ID is generated once, so every retry after a rejected name reuses it.
			String temp, compId = spf.createUniqueComponentID();
			while (!done)
			{
				InputDialog dlg = new InputDialog(shell.getShellFrame(), Res.getString("NEW_COMPONENT"), Res.getString("COMPONENT_NAME"), "", true);
				if (dlg.doModal())
				{
					temp = dlg.getPrimary();
					// The package file is committed and the tree refreshed only when a name is
					// accepted. A cancel leaves the loop without committing.
					if (spf.CreateComponent(compId, temp))
					{
						spf.Commit();
						spf = null;						
						
						// reload the tree entry
						shell.refreshTreeEntry(oe);
						done = true;
					}
					else
					{
						util.displayError(shell.getShellFrame(), CommonRes.getString("ERROR"), Res.getFormattedString("INVALID_COMPONENT_NAME", temp));
					}
				}
				else
					done = true;
			}
		}
		catch (Exception e)
		{
			util.displayError(shell.getShellFrame(), CommonRes.getString("ERROR"), e.toString());
			return;
		}
	}
	
	public static void compilePackage(Shell shell, ObjectEntry oe)
	{
		if (shell == null || oe == null)
			return;
		CompilePackageWizard excuser = new CompilePackageWizard(shell, oe);
		excuser.run();
		// When the wizard did not succeed but reached the progress page, the compile is stopped.
		// If that compile had already finished, its output file is deleted.
		if (!excuser.isSuccessFul() && excuser.hasBeenInProgressPage())
		{
			excuser.stopCompile();
			if (excuser.isCompileSuccessful())
			{
				String fName = excuser.getCompiledFileName();
				excuser.dispose();
		
				// allow some delay for files to close...
				int failsafe = 10, tries = 0;
				// Polls every 100 ms. tries runs from 0 to 11 before tries > failsafe breaks, so
				// the file is looked for up to 12 times, about 1.2 seconds, and is left in place
				// if it never appears.
				File f = new File(fName);
				while (true)
				{
					try
					{
						Thread.sleep(100);
					}
					catch (InterruptedException e)
					{
					}
					
					// once the compiled file exists, delete it
					if (f.exists())
					{
						f.delete();
						break;
					}
					
					if (tries > failsafe)
						break;
					tries++;
				}
			}
		}
		else if (excuser.isSuccessFul() && excuser.isCompileSuccessful())
		{
			// After a finished wizard and compile, the namespace records the compiled file name
			// against the entry's name. Other namespace types are ignored.
			NamespaceSnapin snapin = oe.getObjectType().getNamespace();				
			String pkgName = oe.getName();
			
			if (snapin instanceof SSPNamespace)
			{
				((SSPNamespace)snapin).setCompiledPackageFileName(pkgName, excuser.getCompiledFileName());
			}
		}
	}
	
	public static void removePackage(Shell shell, ObjectEntry oe)
	{
		if (shell == null || oe == null)
			return;
			
		NamespaceSnapin snapin = oe.getObjectType().getNamespace();				
		if (snapin instanceof SSPNamespace)
		{
			SSPNamespace sspNS = (SSPNamespace)snapin;
	
			NMsgBox nmb = new NMsgBox(shell.getShellFrame(),Res.getString("REMOVE_PACKAGE"),Res.getFormattedString("REMOVE_PACKAGE_MESSAGE", oe.getName()),2);
			nmb.show();
			
			// Removal happens only when the pressed button code equals 8. Any other button leaves
			// the package in place.
			if ( nmb.getPressedButton() == 8)
			{
				sspNS.removePackage(oe.getName());
			}
		}
	}
}

/*
 * Declares what a node must offer: a keep-settings flag with setter and getter, destination and
 * location lookups, a file location, and IsCobra.
 */
package com.novell.application.install.ssh;

import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;

interface GenericNode_Interface
{

	public void KeepConfigSettings(boolean bkeepsetting);
	public boolean GetKeepSettings();
	public String GetTheDestLoc();
	public String myGetLocationString() throws InstallException;
	
	public boolean IsCobra();
	public FileLocation GetFileLoc() throws InstallException;
	
}

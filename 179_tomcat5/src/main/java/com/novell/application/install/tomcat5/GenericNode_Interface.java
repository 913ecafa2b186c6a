package com.novell.application.install.tomcat5;

import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;

/**
 * 
 * This interface is part of the Tomcat5 config node
 * 
 */
interface GenericNode_Interface
{
	/**
	 * @param keep
	 *            boolean true:preserve the configuration settings, false:don't
	 *            preserve settings
	 * 
	 *            sets the flag to keep (or not) any configuration information
	 *            provided by the user
	 * 
	 * @return void
	 */
	public void KeepConfigSettings(boolean keep);

	/**
	 * returns the current state of the flag indicating whether (or not) to keep
	 * any configuration information provided by the user
	 * 
	 * @return boolean true:preserve the configuration settings, false:don't
	 *         preserve the settings
	 */
	public boolean GetKeepSettings();

	/**
	 * returns an identifying string associated with the selected destination.
	 * 
	 * @return String a unique identifying string
	 */
	public String GetTheDestLoc();

	/**
	 * Returns a String representing the base path
	 * 
	 * @return String the basepath
	 */
	public String myGetLocationString()
			throws InstallException;

	/**
	 * Returns a boolean indicating whether or not the calling product
	 * ([product]config) is part of a Cobra-style installation
	 * 
	 * @return boolean true:this is a cobra-style install, false:this is not a
	 *         cobra-style install
	 */
	public boolean IsCobra();

	/**
	 * Returns an instance of FileLocation
	 * 
	 * @return FileLocation the current file location
	 */
	public FileLocation GetFileLoc() throws InstallException;

}

package com.novell.application.install;

import javax.swing.JFrame;

/**
 * Product License Proxy interface
 *
 */
public interface ProductLicenseProxy extends InstallObjectProxy
{
	/**
	 * This is a setup method to prepare the object for install
	 * @return void
	 */
	public void preInstallValidate();

	/**
	 * This method actual installs the specified object
	 * @return void
	 */
	public void install();

	/**
	 * This method constructs property panel and adds to the ppm
	 */
	public void registerPanels(PanelManager pm, int displayFlags, String nodeID );

	/**
	 * This method is used to save attributes in the object to the response file
	 */
	public void saveSettingsToResponseFile();

	/**
	 * This method is used to validate a license
	 */
	public int validate( LicenseEnvelope leve, JFrame mainFrame, String defaultInstallRootDir, String productName, int displayFlag, byte[] keyValue); 

	/**
	 * Reports whether this object holds a valid license, unlike validate, which checks a given
	 * envelope and returns an int.
	 */
	public boolean hasAValidLicense();
	
    /**
     * This method clones the object
     */
    public Object clone()
    	throws CloneNotSupportedException;
}

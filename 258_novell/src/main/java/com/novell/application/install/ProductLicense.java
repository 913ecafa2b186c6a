package com.novell.application.install;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import javax.swing.JFrame;

/**
 * ProductLicense.java
 *
 * This is the base-class that you need to extend for your product.
 * Your job is to override all abstract methods listed here
 *
 */

public abstract class ProductLicense extends InstallObject
					implements Cloneable, Serializable, ProductLicenseProxy
{

	/**
	 * Keep this value unchanged, or instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	static final long serialVersionUID = 5350623001134148011l;

	/**
	 * Cached proxy returned by serialClone when set
	 */
	transient ProductLicenseProxy serialIpProduct = null;

	/**
	 * Check that the certificate files the product needs are present.
	 */
	public abstract boolean checkForNeededCertificates( );

	/**
	* Override the clone method and Ensure that all object instances are also cloned
	* @return the object as a clone
	*/
	public Object clone( ) throws CloneNotSupportedException
	{
		// Only super.clone is called, so no field is copied further here.
		ProductLicense rpl = (ProductLicense) super.clone( );

		return rpl;
	}

	/**
	 * Generate a new cert file name in the given directory.  The return
	 * value will be null if we can't find a suitable cert file name,
	 * otherwise, there will be a valid filename returned.
	 *
	 */
	public static final String getNewCertFileName( String certDir )
	{
		// Returns only the file name, not the full path. For example, if lic0001.lic and
		// lic0002.lic exist, the result is "lic0003.lic".
		String sep = System.getProperty( "file.separator" );

		String certPath = certDir + sep;

		String lic = "lic";

		int i = 1;

		String path = null;

		boolean found = false;

		boolean exists = true;

		// Numbers 1 to 999 are tried, so the name never goes past lic0999.lic, and null is
		// returned when all 999 exist. For example, 7 gives "lic0007.lic", 42 gives "lic0042.lic"
		// and 100 gives "lic0100.lic".
		int max = 1000;

		// keep looking through certfiles while fewer than 1K files have been looked at
		while( ( exists == true ) && ( i < max ) )
		{

			// try to name the cert s.t. it can be sorted ie) lic0001.lic, lic0002.lic
			// will keep going up rather than looping over
			String temp = "";
			if ( i < 10 )
			{
				temp = "000";
			}
			else if ( i < 100 )
			{
				temp = "00";
			}
			else if ( i < 1000 )
			{
				temp = "0";
			}

			path = lic + temp + i + ".lic";

			String licName = certPath + path;

			// Stops at the first free number, so a gap left by a missing file is filled before any
			// higher number.
			if( ( new File( licName ) ).exists( ) == false )
			{
				exists = false;

				found = true;

			}

			i++;

		}

		if ( found == true )
		{

			return path;

		}

		return null;

	}

	/**
	 * This checks the current license
	 *
	 * @return boolean false if this fails to work
	 */
	public abstract boolean hasAValidLicense( );

	/**
	* If the product is not licensed then install it
	*/

	public abstract void install( );

	/**
	 * Does nothing by default; subclasses may override it.
	 */
	public void preInstallValidate() { }

	/**
	* This executes the deserialization process
	* @param in
	* @throws IOException
	* @throws ClassNotFoundException
	*/
	private void readObject( java.io.ObjectInputStream in )
												throws IOException, ClassNotFoundException, ProfileException
	{
		// Only default reading runs, so the transient serialIpProduct comes back null.
		in.defaultReadObject( );
	}

	/**
	 * Register the products panels.  The PanelManager Object which is passed
	 * to this routine, will group together the panels manipulating them as a
	 * single unit.
	 */

	public abstract void registerPanels(PanelManager panelManager, int state,
																		String id);

	/**
	 * reset the Cert file list to empty.
	 *
	 * @return     void
	 */
	public abstract void resetCertificateList( );

	/**
	 * Save information for a response file
	 */

	public abstract void saveSettingsToResponseFile( );

    /**
	* Construct the proxy object to be streamed in place of this object
	* @return InstallObjectProxy the cloned object to be streamed
	*/
	public InstallObjectProxy serialClone(  )
	{
		// A set serialIpProduct is returned as is. Otherwise a new IpProductLicense is filled with
		// this object's attributes and custom data.
		if( serialIpProduct != null )
		{
			return serialIpProduct;
		}

		IpProductLicense ipProduct = new IpProductLicense( );

		fillAttributes( ipProduct );

		serializeCustom( ipProduct );

		serialIpObject = ipProduct;

		serialIpProduct = ipProduct;

		return ipProduct;
	}

	/**
	* Verify that the license count entered is valid
	*
	* @param info           - The pseudo license cert file used to create the
	*                         real cert file.
	* @param parent         - JFrame of the parent dialog
	* @param certDir        - Default cert directory
	* @param fileType       - Name of cert file
	* @param certCount      - Number of certs to be installed for this product
	* @param baKey          - key data
	* @return                 integer indicating result
	*/
	public abstract int validate(	LicenseEnvelope info, JFrame parent, String certDir,
									String fileType, int certCount, byte[] baKey );

}

package com.novell.zenworks.licensing;

/**
 * The license state of one product in a tree, as ZENLicensing.getLicenseInfo reads it from the
 * tree's ZENWorksLicenses object.
 */
public class ZENLicenseInfo
{
	/** true once a valid activation code is stored for the product */
	public boolean isLicensed = false;

	/** true where the license object could not be read */
	public boolean configError = false;

	/** whole days since the evaluation period began */
	public long numberOfDaysSinceEvalInstall = 0;

	/** start of the evaluation period, in milliseconds since 1970 */
	public long timeOfEvalStart = 0;
}

package com.novell.application.install;

/**
 * The top of an install tree: the node that holds the install-wide settings
 * and the vendor names shared by all objects of a profile.
 */
public interface RootNodeProxy extends InstallNodeProxy
{
	/**
	 * Returns the shared copy of a vendor name, registering it when it is new.
	 */
	public VendorStringProxy registerVendorName(VendorStringProxy vendor);

	/**
	 * The ';'-separated folders, relative to the main profile, that hold the
	 * other profiles (*.pdb) merged into it.
	 */
	public String getPDBDirectory();
}

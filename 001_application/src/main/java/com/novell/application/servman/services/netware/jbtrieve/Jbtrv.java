package com.novell.application.servman.services.netware.jbtrieve;

import com.novell.application.servman.services.SystemOS;

/**
 * The products database of a NetWare server (SYS:SYSTEM\PRODUCTS.DAT), a Btrieve file reached
 * through the jservman native library. A record is a product: its ID, version, description and
 * the configuration and uninstall NLMs. The record operations work on the current record and
 * return the Btrieve status, 0 for success.
 */
public class Jbtrv
{
	private static boolean s_loaded = false;

	/**
	 * @exception Exception off NetWare, which has no Btrieve
	 */
	public Jbtrv() throws Exception
	{
		if (SystemOS.getOSID() != SystemOS.OS_NETWARE)
			throw new Exception("Btrieve is only available on NetWare");
		synchronized (Jbtrv.class)
		{
			if (!s_loaded)
			{
				System.loadLibrary("jservman");
				s_loaded = true;
			}
		}
	}

	/** Opens the products database. */
	public native int open();

	public native void close();

	/** Reads the record of a product, or the first record for "". */
	public native int getProductInfo(String productID);

	/** Makes the record of a product the current one. */
	public native int find(String productID);

	/** Writes the current record, adding it when its ID is new. */
	public native int updateProductInfo();

	public native int remove(String productID);

	/** The fields of the current record, as the database keeps them (zero-padded bytes) */
	public native byte[] getCurProductID();

	public native byte[] getProductVersion();

	public native byte[] getProductDescription();

	public native void setCurProductID(String productID);

	public native void setProductVersion(String version);

	public native void setProductDescription(String description);

	public native void setConfigNLM(String nlm);

	public native void setConfigTextFile(String textFile);

	public native void setUninstallNLM(String nlm);
}

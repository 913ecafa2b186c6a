package com.novell.application.install;

/**
 * The flat copy of a InstallNode that serialClone() builds to be sent over the
 * wire: the attributes, with the rest of the object in its custom
 * serialized bytes. It also keeps the product ID and file list that product
 * and file group nodes copy into it.
 */
public class IpInstallNode extends InstallNode
{
	private String productID;
	private byte[] fileList;

	public IpInstallNode()
	{
		super();
	}

	public String getProductID()
	{
		return (productID == null) ? "" : productID;
	}

	public void setProductID(String productID)
	{
		this.productID = productID;
	}

	public byte[] getFileList()
	{
		return fileList;
	}

	public void setFileList(byte[] files)
	{
		fileList = files;
	}

	/**
	 * A flat copy is already the form sent over the wire.
	 */
	public InstallObjectProxy serialClone()
	{
		return this;
	}
}

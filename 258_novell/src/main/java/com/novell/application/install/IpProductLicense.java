package com.novell.application.install;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

import javax.swing.JFrame;

/**
 * The flat copy of a ProductLicense that serialClone() builds to be sent over
 * the wire. It carries the attributes and the license's own serialized bytes;
 * the license calls are passed to the license read back from those bytes.
 */
public class IpProductLicense extends InstallObject implements ProductLicenseProxy
{
	static final long serialVersionUID = 1618033988749894848L;

	private transient ProductLicenseProxy license;

	public IpProductLicense()
	{
		super();
	}

	private ProductLicenseProxy getLicense()
	{
		if (license == null && getCustomSerialized() != null)
		{
			try
			{
				ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(getCustomSerialized()));
				license = (ProductLicenseProxy) in.readObject();
				in.close();
			} catch (Exception e)
			{
				e.printStackTrace();
				System.out.println("IpProductLicense.getLicense:cannot read " + getCustomName());
			}
		}
		return license;
	}

	public void preInstallValidate()
	{
		if (getLicense() != null)
			getLicense().preInstallValidate();
	}

	public void install()
	{
		if (getLicense() != null)
			getLicense().install();
	}

	public void registerPanels(PanelManager pm, int displayFlags, String nodeID)
	{
		if (getLicense() != null)
			getLicense().registerPanels(pm, displayFlags, nodeID);
	}

	public void saveSettingsToResponseFile()
	{
		if (getLicense() != null)
			getLicense().saveSettingsToResponseFile();
	}

	public int validate(LicenseEnvelope leve, JFrame mainFrame, String defaultInstallRootDir,
		String productName, int displayFlag, byte[] keyValue)
	{
		if (getLicense() == null)
			return -1;
		return getLicense().validate(leve, mainFrame, defaultInstallRootDir, productName, displayFlag, keyValue);
	}

	public boolean hasAValidLicense()
	{
		return getLicense() != null && getLicense().hasAValidLicense();
	}

	/**
	 * A flat copy is already the form sent over the wire.
	 */
	public InstallObjectProxy serialClone()
	{
		return this;
	}
}

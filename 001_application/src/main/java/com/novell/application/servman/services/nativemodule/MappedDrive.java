package com.novell.application.servman.services.nativemodule;

/**
 * A drive letter of this machine mapped to a network path, as Services.GetMappedDrives returns it.
 */
public class MappedDrive
{
	private String localName;
	private String remoteName;
	private int driveType;

	/**
	 * @param driveType 1 for a NetWare drive, 2 for a Windows drive
	 */
	public MappedDrive(String localName, String remoteName, int driveType)
	{
		this.localName = localName;
		this.remoteName = remoteName;
		this.driveType = driveType;
	}

	public String getLocalName() { return localName; }
	public String getRemoteName() { return remoteName; }
	public int getDriveType() { return driveType; }
}

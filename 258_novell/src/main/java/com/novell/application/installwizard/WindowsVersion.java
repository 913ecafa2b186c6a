package com.novell.application.installwizard;

/**
 * A Windows release the installation accepts: the "CurrentVersion" number (major.minor), the
 * lowest service pack, and whether it is a server or a workstation edition.
 */
public class WindowsVersion
{
	public static final WindowsVersion WIN_2000_WS_SP4 = new WindowsVersion("Windows 2000 Professional SP4", 5, 0, 4, false);
	public static final WindowsVersion WIN_2000_SERVER_SP3 = new WindowsVersion("Windows 2000 Server SP3", 5, 0, 3, true);
	public static final WindowsVersion WIN_2000_SERVER_SP4 = new WindowsVersion("Windows 2000 Server SP4", 5, 0, 4, true);
	public static final WindowsVersion WIN_2003_SERVER_STANDARD = new WindowsVersion("Windows Server 2003 Standard", 5, 2, 0, true);
	public static final WindowsVersion WIN_2003_SERVER_ENTERPRISE = new WindowsVersion("Windows Server 2003 Enterprise", 5, 2, 0, true);
	public static final WindowsVersion WIN_XP_WS_SP1 = new WindowsVersion("Windows XP SP1", 5, 1, 1, false);

	private final String m_name;
	public final int majorVersion;
	public final int minorVersion;
	public final int servicePack;
	public final boolean server;

	public WindowsVersion(String name, int major, int minor, int servicePack, boolean server)
	{
		m_name = name;
		majorVersion = major;
		minorVersion = minor;
		this.servicePack = servicePack;
		this.server = server;
	}

	/** True when a machine of this version, service pack and kind meets this minimum. */
	public boolean isMetBy(int major, int minor, int sp, boolean isServer)
	{
		return major == majorVersion && minor == minorVersion && isServer == server && sp >= servicePack;
	}

	public String toString()
	{
		return m_name;
	}
}

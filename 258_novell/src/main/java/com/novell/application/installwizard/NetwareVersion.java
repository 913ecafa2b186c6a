package com.novell.application.installwizard;

/**
 * A NetWare release the installation accepts: the OS version (major.minor) and the lowest
 * support pack.
 */
public class NetwareVersion
{
	public static final NetwareVersion NETWARE_51_SP6 = new NetwareVersion(5, 10, 6);
	public static final NetwareVersion NETWARE_51_SP7 = new NetwareVersion(5, 10, 7);
	public static final NetwareVersion NETWARE_60_SP3 = new NetwareVersion(6, 0, 3);
	public static final NetwareVersion NETWARE_60_SP4 = new NetwareVersion(6, 0, 4);
	public static final NetwareVersion NETWARE_65_SP1 = new NetwareVersion(6, 50, 1);

	public final int majorVersion;
	public final int minorVersion;
	public final int supportPack;

	public NetwareVersion(int major, int minor, int supportPack)
	{
		majorVersion = major;
		minorVersion = minor;
		this.supportPack = supportPack;
	}

	/** True when a server of this version and support pack meets this minimum. */
	public boolean isMetBy(int major, int minor, int sp)
	{
		return major == majorVersion && minor == minorVersion && sp >= supportPack;
	}

	public String toString()
	{
		return "NetWare " + majorVersion + "." + minorVersion + " SP" + supportPack;
	}
}

package com.novell.application.installwizard;

/**
 * A version of the workstation client the installation accepts: major.minor, the lowest
 * service pack and its letter revision ("1a" is pack 1, revision 'a').
 */
public class Client32Version
{
	public static final Client32Version CLIENT_4_90_SP1a = new Client32Version(4, 90, 1, 'a');

	public final int majorVersion;
	public final int minorVersion;
	public final int servicePack;
	public final char revision;

	public Client32Version(int major, int minor, int servicePack, char revision)
	{
		majorVersion = major;
		minorVersion = minor;
		this.servicePack = servicePack;
		this.revision = revision;
	}

	/** True when a client of this version meets this minimum (same major.minor, a newer or equal pack). */
	public boolean isMetBy(int major, int minor, int sp, char rev)
	{
		if (major != majorVersion || minor != minorVersion)
			return false;
		return sp > servicePack || (sp == servicePack && Character.toLowerCase(rev) >= revision);
	}

	public String toString()
	{
		return majorVersion + "." + minorVersion + " SP" + servicePack + revision;
	}
}

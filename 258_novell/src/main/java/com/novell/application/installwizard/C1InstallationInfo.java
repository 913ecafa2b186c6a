package com.novell.application.installwizard;

/**
 * A ConsoleOne version (dotted numbers, e.g. 1.3.6). As a minimum it names a release; as the
 * result of a check it holds what was found on the machine, or null when none was found.
 */
public class C1InstallationInfo
{
	public static final C1InstallationInfo C1_1_3_6 = new C1InstallationInfo("1.3.6");

	private String m_version;

	public C1InstallationInfo()
	{
	}

	public C1InstallationInfo(String version)
	{
		m_version = version;
	}

	public String getVersion()
	{
		return m_version;
	}

	public void setVersion(String version)
	{
		m_version = version;
	}

	/** Compares dotted versions number by number; a missing number counts as 0. */
	public static int compare(String a, String b)
	{
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
			if (p != q)
				return p < q ? -1 : 1;
		}
		return 0;
	}

	private static int number(String s)
	{
		int n = 0;
		for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)); i++)
			n = n * 10 + (s.charAt(i) - '0');
		return n;
	}

	public String toString()
	{
		return m_version;
	}
}

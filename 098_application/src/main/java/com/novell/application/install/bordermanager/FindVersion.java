package com.novell.application.install.bordermanager;

/**
 * A product or module version, major.minor.revision, read from a version string such as
 * "6.5", "3.7.0" or "3.6.2A" (the digits at the start of each dot-separated part count; a part
 * that is missing or has no digits gives 0) or given as three numbers.
 */
public class FindVersion
{
    private int major;
    private int minor;
    private int revision;

    public FindVersion(String version)
    {
        String[] parts = version == null ? new String[0] : version.trim().split("\\.");
        major = parts.length > 0 ? leadingNumber(parts[0]) : 0;
        minor = parts.length > 1 ? leadingNumber(parts[1]) : 0;
        revision = parts.length > 2 ? leadingNumber(parts[2]) : 0;
    }

    public FindVersion(int major, int minor, int revision)
    {
        this.major = major;
        this.minor = minor;
        this.revision = revision;
    }

    private static int leadingNumber(String s)
    {
        s = s.trim();
        int end = 0;
        while (end < s.length() && Character.isDigit(s.charAt(end)))
            end++;
        return end == 0 ? 0 : Integer.parseInt(s.substring(0, end));
    }

    public int getMajor()
    {
        return major;
    }

    public int getMinor()
    {
        return minor;
    }

    public int getRevision()
    {
        return revision;
    }

    /** The version as "major.minor.revision". */
    public String getVersion()
    {
        return major + "." + minor + "." + revision;
    }

    public String toString()
    {
        return getVersion();
    }
}

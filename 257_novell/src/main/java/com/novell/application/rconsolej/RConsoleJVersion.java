package com.novell.application.rconsolej;

/**
 * Settings based upon standard NetWare Version strings.
 */
public class RConsoleJVersion {

    /**
     * Returns the High order value of the version number.
     * @return int High order version number.
     */
    public static int getVersionHi() {
        return m_versionHi;
    }

    /**
     * Returns the Low order value of the version number.
     * @return int Low order version number.
     */
    public static int getVersionLo() {
        return m_versionLo;
    }

    /**
     * Returns the revision number as a string.
     * @return String Revision number.
     */
    public static String getRevisionString() {
        return m_revision;
    }

    /**
     * Returns the version number in a string, as high, low and revision
     * separated by dots.
     * @return String Version number string.
     */
    public static String getVersionString() {
        // With the fields below, this gives "6.6.00(0000)".
        return new StringBuffer().append(getVersionHi()).append(".").append(
                getVersionLo()).append(".").append(getRevisionString())
                .toString();
    }

    /**
     * Returns the product name string.
     * @return String Product name string.
     */
    public static String getProductName() {
        return m_productName;
    }

    /**
     * Return the Copyright String with product name and version.
     * @return String Copyright string.
     */
    public static String getCopyrightString() {
        return new StringBuffer().append(getProductName()).append(
                ", Version ").append(getVersionString()).append(", ").append(
                m_copyright).toString();
    }

    /**
     * Nothing here assigns these fields after initialisation; they are only read through the
     * getters.
     */
    private static int m_versionHi = 6;

    private static int m_versionLo = 6;

    private static String m_revision = "00(0000)";

    private static String m_productName = "RConsoleJ";

    private static String m_copyright = "Copyright (c) 1998, 2004, Example Vendor Co.";
}

package com.novell.application.zenworks.admin.ndssnapins.classes.policypackage;

/**
 * Shares the zenServerPackage attribute with NetWare. Only the value "zenpolLinuxPlatform" tells
 * Linux packages apart.
 */
public final class LinuxServerPolicySnapin extends PolicySnapin
{
    public LinuxServerPolicySnapin()
    {
        super("zenServerPackage", //Attribute name
              "zenpolLinuxPlatform", //attribute value
              "zenforservers", //Help file name
              "serverpackagelinux", //Section name in help file
              "LINUX_SERVER_POLICIES", //Resource key
              policypackage.getString("POLICY_PAGE_TAB"),
              policypackage.getString("LINUX_SERVER_POLICY_PAGE_MENU"),
              policypackage.getString("LINUX_SERVER_POLICY_PAGE_NAME"),
              policypackage.getString("LINUX_SERVER_POLICY_PAGE_DESCRIPTION"));
   }
}

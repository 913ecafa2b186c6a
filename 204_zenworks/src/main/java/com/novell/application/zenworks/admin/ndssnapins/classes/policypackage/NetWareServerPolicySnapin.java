package com.novell.application.zenworks.admin.ndssnapins.classes.policypackage;

/**
 * Shares the zenServerPackage attribute with Linux. Only the value "zenpolNetWarePlatform" tells
 * NetWare packages apart.
 */
public final class NetWareServerPolicySnapin extends PolicySnapin
{
    public NetWareServerPolicySnapin()
    {
        super("zenServerPackage", //Attribute name
              "zenpolNetWarePlatform", //attribute value
              "zenforservers", //Help file name
              "serverpackagenetware", //Section name in help file
              "NETWARE_SERVER_POLICIES", //Resource key
              policypackage.getString("POLICY_PAGE_TAB"),
              policypackage.getString("NETWARE_SERVER_POLICY_PAGE_MENU"),
              policypackage.getString("NETWARE_SERVER_POLICY_PAGE_NAME"),
              policypackage.getString("NETWARE_SERVER_POLICY_PAGE_DESCRIPTION"));
   }
}

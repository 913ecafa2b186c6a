package com.novell.application.zenworks.admin.ndssnapins.classes.policypackage;

/**
 * All behaviour comes from PolicySnapin. Container packages are matched by the "Platform
 * Independent" value of zenContainerPackage, and this page shares the POLICY_PAGE_TAB tab.
 */
public final class ContainerPolicySnapin extends PolicySnapin
{
    public ContainerPolicySnapin()
    {
        super("zenContainerPackage", //Attribute name
              "Platform Independent", //attribute value
              "zenforservers", //Help file name
              "containerpackage", //Section name in help file
              "CONTAINER_POLICIES", //Resource key
              policypackage.getString("POLICY_PAGE_TAB"),
              policypackage.getString("GENERAL_PAGE_MENU"),
              policypackage.getString("CONTAINER_POLICY_PAGE_NAME"),
              policypackage.getString("CONTAINER_POLICY_PAGE_DESCRIPTION"));
   }
}

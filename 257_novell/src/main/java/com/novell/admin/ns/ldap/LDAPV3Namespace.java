package com.novell.admin.ns.ldap;

import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * The namespace of a directory read over LDAP version 3.
 */
public interface LDAPV3Namespace extends AdminNamespace {

    /**
     * Report the name of the object without the root of its directory.
     */
    public String getUnrootedName(ObjectEntry oe);
}

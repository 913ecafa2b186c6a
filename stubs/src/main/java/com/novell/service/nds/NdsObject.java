// Stand-in for the directory client library's NdsObject: the JNDI context of one directory entry.
package com.novell.service.nds;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;

public interface NdsObject extends DirContext, NdsIteratorFactory, com.novell.service.nds.naming.Partitionable {
    String getTreeName();
    String getDistinguishedName();
    String getBaseClass();
    java.util.Date getModificationTime();
    int getObjectFlags();
    long getSubordinateCount();

    NdsObjectRights getObjectEffectiveRights(String trustee) throws NamingException;
    NdsObjectRights getObjectEffectiveRights(NdsObject trustee) throws NamingException;
    NdsAttributeRights getAttributeEffectiveRights(String trustee) throws NamingException;
    NdsAttributeRights getAttributeEffectiveRights(String trustee, String attr) throws NamingException;
    NdsAttributeRights getAttributeEffectiveRights(NdsObject trustee) throws NamingException;
    NdsAttributeRights getAttributeEffectiveRights(NdsObject trustee, String attr) throws NamingException;
    NamingEnumeration<NdsAttributeRights> getAttributesEffectiveRights(String trustee, String[] attrs) throws NamingException;
    NamingEnumeration<NdsAttributeRights> getAttributesEffectiveRights(NdsObject trustee, String[] attrs) throws NamingException;

    /** The children of name whose class is className (null: any) and whose name matches the pattern (null: any, '*' wildcards). */
    NamingEnumeration<?> list(String name, String className, String pattern) throws NamingException;
    /** The children of name; with containersOnly only those that can hold entries. */
    NamingEnumeration<?> list(String name, boolean containersOnly) throws NamingException;
}

package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.Rights;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;

import java.util.Date;

/**
 * The namespace of the directory tree. Both back-ends (JNDI and JClient) implement it; names
 * are "TREE/" for a tree root and "TREE/cn.ou.o" for an object, unrooted names drop "TREE/".
 */
public interface NDSNamespace extends AdminNamespace, AuthenticationNamespace {

    /**
     * The unique id of the namespace snap-in.
     */
    public static final String name = "NDS";

    /**
     * Report the name of the object without its tree: "admin.acme" for "ACME_TREE/admin.acme".
     */
    public String getUnrootedName(ObjectEntry oe);

    /**
     * Report the name of the object with the naming attribute of each part: "CN=admin.O=acme".
     */
    public String getFullyTypedName(ObjectEntry oe);

    /**
     * Report the parts of the name of the object, the object first.
     */
    public String[] getNameComponents(ObjectEntry oe);

    public ObjectAttribute getAttribute(ObjectEntry oe, String attributeName) throws SPIException;

    public void setAttribute(ObjectEntry oe, ObjectAttribute attribute) throws SPIException;

    public Rights getPropertyEffectiveRights(ObjectEntry oe, ObjectEntry trustee, String property) throws SPIException;

    public ObjectType[] getObjectType(ObjectEntry oe, String[] names) throws SPIException;

    public PartitionService getPartitionService(ObjectEntry oe) throws SPIException;

    public String getDereferencedAliasObjectDN(ObjectEntry oe) throws SPIException;

    public Date getLastModificationTime(ObjectEntry oe) throws SPIException;

    public boolean isServerUp(ObjectEntry serverOE);

    public boolean isSkadsServer(ObjectEntry serverOE) throws SPIException;

    public void authenticateServer(String serverName) throws SPIException;

    public void unAuthenticate(ObjectEntry oe, String password) throws SPIException;
}

// Stand-in for the directory client library's context of an Organizational Role entry (see NdsDirContext).
package com.novell.service.nds.naming.local;

import com.novell.service.nds.tree.DsTree;

import java.util.Hashtable;

public class OrganizationalRoleDirContext extends NdsDirContext {
    OrganizationalRoleDirContext(DsTree tree, DsTree.Entry entry, String principal, Hashtable<Object, Object> env) {
        super(tree, entry, principal, env);
    }
}

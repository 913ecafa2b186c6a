// Stand-in for the directory client library's context of a Locality entry (see NdsDirContext).
package com.novell.service.nds.naming.local;

import com.novell.service.nds.tree.DsTree;

import java.util.Hashtable;

public class LocalityDirContext extends NdsDirContext {
    LocalityDirContext(DsTree tree, DsTree.Entry entry, String principal, Hashtable<Object, Object> env) {
        super(tree, entry, principal, env);
    }
}

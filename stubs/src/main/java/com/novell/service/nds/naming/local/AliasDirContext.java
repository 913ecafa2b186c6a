// Stand-in for the directory client library's context of an Alias entry (see NdsDirContext).
package com.novell.service.nds.naming.local;

import com.novell.service.nds.tree.DsTree;

import java.util.Hashtable;

public class AliasDirContext extends NdsDirContext {
    AliasDirContext(DsTree tree, DsTree.Entry entry, String principal, Hashtable<Object, Object> env) {
        super(tree, entry, principal, env);
    }
}

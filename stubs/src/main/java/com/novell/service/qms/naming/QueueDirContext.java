// Stand-in for the client library's context of a print queue entry of the directory tree.
package com.novell.service.qms.naming;

import com.novell.service.nds.naming.local.NdsDirContext;
import com.novell.service.nds.tree.DsTree;

import java.util.Hashtable;

public class QueueDirContext extends NdsDirContext {
    public QueueDirContext(DsTree tree, DsTree.Entry entry, String principal, Hashtable<Object, Object> env) {
        super(tree, entry, principal, env);
    }
}

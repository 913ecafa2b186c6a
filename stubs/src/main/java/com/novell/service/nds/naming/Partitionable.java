// Stand-in for the directory client library's Partitionable: contexts that can give the partition holding them.
package com.novell.service.nds.naming;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

public interface Partitionable {
    /** The partition holding the named entry: its lookup(server name) gives that server's replica
     *  (attributes "Type", "Replica Number", "Partition"). */
    DirContext getPartition(String name) throws NamingException;
}

// Stand-in for the file-system client library's NetwareFile (a file or directory of a server volume).
package com.novell.service.file.nw;


import javax.naming.NamingException;

public interface NetwareFile extends javax.naming.directory.DirContext, com.novell.java.io.NFile {
    DirectoryEntryInformation getDirectoryEntryInformation() throws NamingException;
    /** Changes the fields of info that its modify mask names (or mask, when info's mask is 0). */
    void setDirectoryEntryInformation(DirectoryEntryInformation info, int mask) throws NamingException;
    TrusteeEnumerator getTrusteeEnumerator() throws NamingException;
    /** op 1 adds (or replaces), 2 changes, 3 removes a trustee. */
    void setTrustee(Trustee trustee, int op) throws NamingException;
    EffectiveRights getEffectiveRights() throws NamingException;
    EAEnumerator getEAEnumerator() throws NamingException;
}

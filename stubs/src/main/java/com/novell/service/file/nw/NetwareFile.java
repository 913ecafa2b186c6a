// Stand-in for the file-system client library's NetwareFile (a file or directory of a server volume).
package com.novell.service.file.nw;


import javax.naming.NamingException;

public interface NetwareFile extends javax.naming.directory.DirContext, com.novell.java.io.NFile {
    DirectoryEntryInformation getDirectoryEntryInformation();
    /** Changes the fields of info that its modify mask names (or mask, when info's mask is 0). */
    void setDirectoryEntryInformation(DirectoryEntryInformation info, int mask);
    TrusteeEnumerator getTrusteeEnumerator();
    /** op 1 adds (or replaces), 2 changes, 3 removes a trustee. */
    void setTrustee(Trustee trustee, int op);
    EffectiveRights getEffectiveRights();
    EAEnumerator getEAEnumerator();
    /** op 1 sets (adds or replaces), 3 removes an extended attribute. */
    void setExtendedAttribute(ExtendedAttribute ea, int op) throws NamingException;
}

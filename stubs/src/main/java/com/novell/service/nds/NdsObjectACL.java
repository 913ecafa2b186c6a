// Stand-in for the directory client library's NdsObjectACL (syntax 17). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsObjectACL extends AbstractNdsValue {
    private final String protectedAttr, subject;
    private final long privileges;
    public NdsObjectACL(String protectedAttr, String subject, long privileges) {
        this.protectedAttr = protectedAttr; this.subject = subject; this.privileges = privileges;
    }
    public String getProtectedAttrName() { return protectedAttr; }
    public String getSubjectName() { return subject; }
    public long getPrivileges() { return privileges; }
    public int getNdsSyntaxId() { return 17; }
    Object key() { return new Object[] { protectedAttr.toLowerCase(), subject.toLowerCase(), privileges }; }
    public String toString() { return protectedAttr + ";" + subject + ";" + privileges; }
}

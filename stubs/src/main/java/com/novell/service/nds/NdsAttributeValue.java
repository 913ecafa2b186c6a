// Stand-in for the directory client library's NdsAttributeValue (interface of every attribute value). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public interface NdsAttributeValue extends java.io.Serializable {
    int getNdsSyntaxId();
}

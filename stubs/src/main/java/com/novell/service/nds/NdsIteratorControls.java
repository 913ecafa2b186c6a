// Stand-in for the directory client library's NdsIteratorControls: options of a virtual-list iterator (defaults only).
package com.novell.service.nds;

public class NdsIteratorControls implements java.io.Serializable {
    public NdsIteratorControls() { }
}

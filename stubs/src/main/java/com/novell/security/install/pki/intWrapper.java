// Stand-in for the int holder of the PKI server's install library: a value a native call of JNIWrap
// hands back to its caller (the failing step's code of createPKIObjects).
package com.novell.security.install.pki;

public class intWrapper {
    private int val;

    public intWrapper(int val) { this.val = val; }

    public int getVal() { return val; }

    public void setVal(int val) { this.val = val; }
}

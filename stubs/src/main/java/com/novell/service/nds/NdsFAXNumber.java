// Stand-in for the directory client library's NdsFAXNumber (syntax 11). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsFAXNumber extends AbstractNdsValue {
    private final String number;
    private final long bitCount;
    private final byte[] parameters;
    public NdsFAXNumber(String number, long bitCount, byte[] parameters) {
        this.number = number; this.bitCount = bitCount; this.parameters = parameters == null ? new byte[0] : parameters.clone();
    }
    public String getTelephoneNumber() { return number; }
    public long getBitCount() { return bitCount; }
    public byte[] getParameters() { return parameters.clone(); }
    public int getNdsSyntaxId() { return 11; }
    Object key() { return new Object[] { number, bitCount, parameters }; }
    public String toString() { return number; }
}

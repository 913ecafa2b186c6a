// Stand-in for the directory client library's NdsStream (syntax 21; the value is the stream attribute's content). Works on the in-memory tree of com.novell.service.nds.tree.DsTree.
package com.novell.service.nds;

public class NdsStream extends AbstractNdsValue {
    private final byte[] data;
    public NdsStream(java.io.InputStream in) {
        try { data = in == null ? new byte[0] : in.readAllBytes(); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
    }
    public NdsStream(byte[] data) { this.data = data.clone(); }
    public java.io.InputStream getInputStream() { return new java.io.ByteArrayInputStream(data); }
    public byte[] getBytes() { return data.clone(); }
    public int getNdsSyntaxId() { return 21; }
    Object key() { return data; }
}

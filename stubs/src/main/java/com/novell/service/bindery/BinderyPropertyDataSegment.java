// Stand-in for the bindery client library's BinderyPropertyDataSegment: one 128-byte segment of a bindery
// property; a set property's segment holds object IDs.
package com.novell.service.bindery;

public class BinderyPropertyDataSegment implements java.io.Serializable {
    private final byte[] data;

    /** length bytes of data from offset, padded to 128. */
    public BinderyPropertyDataSegment(byte[] data, int offset, int length) {
        this.data = new byte[128];
        System.arraycopy(data, offset, this.data, 0, Math.min(length, 128));
    }

    public byte[] getByteData() { return data.clone(); }

    /** Whether the segment holds object IDs (any non-zero 4-byte ID). */
    public boolean isSet() {
        for (byte b : data) if (b != 0) return true;
        return false;
    }

    /** The object IDs of a set segment (big-endian, up to 32). */
    public int[] getSetData() {
        java.util.List<Integer> l = new java.util.ArrayList<>();
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(data);
        while (b.remaining() >= 4) { int id = b.getInt(); if (id != 0) l.add(id); }
        return l.stream().mapToInt(Integer::intValue).toArray();
    }
}

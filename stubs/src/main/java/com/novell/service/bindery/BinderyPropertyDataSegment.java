// Stand-in for the bindery client library's BinderyPropertyDataSegment: one 128-byte segment of a bindery
// property; a set property's segments hold object IDs.
package com.novell.service.bindery;

public class BinderyPropertyDataSegment implements java.io.Serializable {
    private final byte[] data = new byte[128];
    private final int flags;

    /** Segment number segment (from 0) of a property with flags (1 dynamic, 2 set): data, padded to 128. */
    public BinderyPropertyDataSegment(byte[] data, int segment, int flags) {
        System.arraycopy(data, 0, this.data, 0, Math.min(data.length, 128));
        this.flags = flags;
    }

    public byte[] getByteData() { return data.clone(); }

    /** Whether the segment belongs to a set property (holds object IDs). */
    public boolean isSet() { return (flags & 2) != 0; }

    /** The object IDs of a set segment (big-endian, up to 32; 0 ends the list). */
    public int[] getSetData() {
        java.util.List<Integer> l = new java.util.ArrayList<>();
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(data);
        while (b.remaining() >= 4) { int id = b.getInt(); if (id != 0) l.add(id); }
        return l.stream().mapToInt(Integer::intValue).toArray();
    }
}

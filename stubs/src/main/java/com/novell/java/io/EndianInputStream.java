// Stand-in for the client library's EndianInputStream: reads little-endian ("LoHi") numbers from bytes.
package com.novell.java.io;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class EndianInputStream extends DataInputStream {
    public EndianInputStream(byte[] data) { super(new ByteArrayInputStream(data)); }

    public int readLoHiInt() throws IOException {
        int a = readUnsignedByte(), b = readUnsignedByte(), c = readUnsignedByte(), d = readUnsignedByte();
        return a | b << 8 | c << 16 | d << 24;
    }

    public short readLoHiShort() throws IOException {
        int a = readUnsignedByte(), b = readUnsignedByte();
        return (short) (a | b << 8);
    }
}

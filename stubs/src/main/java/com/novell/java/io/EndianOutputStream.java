// Stand-in for the client library's EndianOutputStream: writes little-endian ("LoHi") numbers.
package com.novell.java.io;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class EndianOutputStream extends DataOutputStream {
    public EndianOutputStream(OutputStream out) { super(out); }

    public void writeLoHiInt(int v) throws IOException {
        write(v & 255); write(v >>> 8 & 255); write(v >>> 16 & 255); write(v >>> 24 & 255);
    }

    public void writeLoHiShort(short v) throws IOException { write(v & 255); write(v >>> 8 & 255); }

    public void writeByte(byte b) throws IOException { write(b); }
}

package com.novell.admin.common.util;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads the little-endian ("LoHi") values of a directory reply buffer: 32-bit numbers, strings of
 * 16-bit characters ended by a 0 character, and padding to 4-byte boundaries.
 */
public class EndianInputStream extends DataInputStream {

    private final int length;

    public EndianInputStream(byte[] data) {
        super(new ByteArrayInputStream(data));
        length = data.length;
    }

    /** Bytes read so far. */
    private int position() throws IOException {
        return length - available();
    }

    public int readLoHiInt() throws IOException {
        int a = readUnsignedByte(), b = readUnsignedByte(), c = readUnsignedByte(), d = readUnsignedByte();
        return a | b << 8 | c << 16 | d << 24;
    }

    /**
     * The characters up to the 0 character, which is read too.
     */
    public String readLoHiChars() throws IOException {
        StringBuffer text = new StringBuffer();
        while (true) {
            int lo = readUnsignedByte(), hi = readUnsignedByte();
            char c = (char) (lo | hi << 8);
            if (c == 0) break;
            text.append(c);
        }
        return text.toString();
    }

    /**
     * Skips to the next multiple of 4 bytes from the start of the buffer.
     */
    public void align32() throws IOException {
        int pad = (4 - position() % 4) % 4;
        for (int i = 0; i < pad && available() > 0; i++) readUnsignedByte();
    }
}

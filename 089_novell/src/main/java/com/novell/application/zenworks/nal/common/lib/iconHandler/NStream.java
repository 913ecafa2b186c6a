package com.novell.application.zenworks.nal.common.lib.iconHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file read at any position, with the little-endian numbers of Windows executable, icon and
 * bitmap files, and the hex text of such numbers.
 */
class NStream extends RandomAccessFile
{
    public NStream(File file, String mode) throws FileNotFoundException
    {
        super(file, mode);
    }

    /** An unsigned 16-bit little-endian number. */
    public int readWord() throws IOException
    {
        int b0 = read();
        int b1 = read();
        if ((b0 | b1) < 0) throw new java.io.EOFException();
        return b0 | (b1 << 8);
    }

    /** A 32-bit little-endian number. */
    public int readDWord() throws IOException
    {
        int lo = readWord();
        int hi = readWord();
        return lo | (hi << 16);
    }

    /** A signed 32-bit little-endian number, as a long. */
    public long readLongX() throws IOException
    {
        return readDWord();
    }

    /** A signed 32-bit little-endian number. */
    public int read_long() throws IOException
    {
        return readDWord();
    }

    /** The read position. */
    public int getPos() throws IOException
    {
        return (int) getFilePointer();
    }

    /** Moves the read position. */
    public void setPos(int pos) throws IOException
    {
        seek(pos);
    }

    public static String byteToHex(byte b)
    {
        return toHex(b & 0xFF, 2);
    }

    public static String wordToHex(int w)
    {
        return toHex(w & 0xFFFF, 4);
    }

    public static String dwordToHex(int d)
    {
        return toHex(d & 0xFFFFFFFFL, 8);
    }

    public static String longToHex(int l)
    {
        return toHex(l & 0xFFFFFFFFL, 8);
    }

    private static String toHex(long value, int digits)
    {
        StringBuffer sb = new StringBuffer(Long.toHexString(value).toUpperCase());
        while (sb.length() < digits) sb.insert(0, '0');
        return "0x" + sb.toString();
    }
}

/*
 * Holds one string value as a CMF entry of type 7. The constructors set that type, and the
 * Entry-copying constructor checks it. The value lives in m_Value and may also keep its raw bytes
 * in m_bytes. The binary flag on Read and Write decides whether those raw bytes are kept and
 * written, or whether the string is encoded instead. Write sets m_iSize before super.Write sends
 * the header, then writes the value's bytes.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BaseStrEntry extends Entry
    {
    public static final int SUBTYPE_BASE_STR_NAME = 1;
    public static final int SUBTYPE_BASE_STR_CAPTION = 2;
    public static final int SUBTYPE_BASE_STR_DESC = 2;
    public static final int SUBTYPE_BASE_STR_PATH = 3;
    public static final int SUBTYPE_BASE_STR_DESCRIPTION = 4;
    public static final int SUBTYPE_BASE_STR_DRIVEMAPPINGS = 5;
    public static final int SUBTYPE_BASE_STR_ICON = 6;
    public static final int SUBTYPE_BASE_STR_PARAM = 7;
    public static final int SUBTYPE_BASE_STR_PRINTERPORTS = 8;
    public static final int SUBTYPE_BASE_STR_SHUTDOWNSCRIPT = 9;
    public static final int SUBTYPE_BASE_STR_STARTUPSCRIPT = 10;
    public static final int SUBTYPE_BASE_STR_WORKINGDIRECTORY = 11;
    public static final int SUBTYPE_BASE_STR_ERROR_LOG_PATH = 12;
    public static final int SUBTYPE_BASE_STR_VERSION_STRING = 13;
    public static final int SUBTYPE_BASE_STR_MONITOR_MODULE = 14;
    public static final int SUBTYPE_BASE_STR_ADMIN_NOTES = 15;
    public static final int SUBTYPE_BASE_STR_LC_EMAIL_ATTR = 16;
    public static final int SUBTYPE_BASE_STR_LC_DESKTOP_NAME = 17;

    public String m_Value;

    /**
     * Raw bytes of the value, kept only when the entry is built from bytes or read in binary mode.
     * When this is null, getBytes encodes m_Value instead.
     */
    private byte[] m_bytes;

    public String toString()
        {
        String str = super.toString();
        str += ";";
        str += m_Value;
        return str;
        }

    public void Read(DataInputStream dataInputStream)
        throws IOException
        {
        // Reads the value as an octet string and leaves m_bytes as it was.
        m_Value = ReadOctetString(dataInputStream);
        }

    /**
     * The record for a value given as bytes (such as a stream attribute's contents; null for
     * none).
     */
    public BaseStrEntry(byte[] bytes)
        {
        m_iType = 7;
        // A null array becomes an empty one, so m_Value becomes "" and getBytes returns a
        // zero-length array.
        m_bytes = bytes == null ? new byte[0] : bytes;
        m_Value = new String(m_bytes);
        }

    /** The record for a text value. */
    public BaseStrEntry(String value)
        {
        m_iType = 7;
        m_Value = value;
        }

    public String getValue()
        {
        return m_Value;
        }

    /** @return the value as bytes */
    public byte[] getBytes()
        {
        // Prefers the kept raw bytes. Otherwise it encodes m_Value with the platform default
        // charset, or returns an empty array when there is no value.
        return m_bytes != null ? m_bytes : m_Value == null ? new byte[0] : m_Value.getBytes();
        }

    /**
     * Reads the body; with binary the value is kept as its bytes too.
     */
    public void Read(DataInputStream dataInputStream, boolean binary)
        throws IOException
        {
        byte[] b = ReadByteArray(dataInputStream);
        // Without binary, m_bytes is cleared so later calls encode m_Value rather than reuse bytes
        // from an earlier value.
        m_bytes = binary ? b : null;
        m_Value = new String(b);
        }

    /**
     * Writes the record; with binary the bytes of the value are written as they are.
     */
    public void Write(DataOutputStream dataOutputStream, boolean binary)
        throws IOException
        {
        // In text mode a null value is written as an empty string.
        byte[] b = binary ? getBytes() : (m_Value == null ? "" : m_Value).getBytes();
        // A 5-byte value gives the header size plus 4 plus 5. The size must be set here because
        // super.Write writes the header next.
        m_iSize = CalcHeaderSize() + 4 + b.length;
        super.Write(dataOutputStream);
        WriteByteArray(dataOutputStream, b);
        }

    public void Write(DataOutputStream dataOutputStream)
        throws IOException
        {
        // Text mode ignores m_bytes and encodes m_Value.
        Write(dataOutputStream, false);
        }

    public BaseStrEntry(Entry entry)
        throws IOException
        {
        super(entry);
        // The header fields come from an entry already read from the stream. Any type other than 7
        // is rejected before the body is read.
        if (entry.m_iType != 7)
            throw new IOException("INVALID CMF TYPE");
        }

    }

package com.novell.application.zenworks.nal.common.lib.data;

import com.novell.application.zenworks.services.cmf.Entry;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One property of an MSI application object's package (attribute zenappPackageProperties): the
 * version of the record, a 4-byte word, then the property's name and its value, each with its
 * 4-byte length and ending in a null, as the distribution's application object writes its
 * TRANSFORMS property.
 */
public class PackagePropertyData
{
    public static final int CURR_VERSION = 1;

    private int m_version = CURR_VERSION;
    private String m_name = "";
    private String m_value = "";

    public PackagePropertyData(String name, String value)
    {
        m_name = name;
        m_value = value;
    }

    public PackagePropertyData(InputStream is) throws IOException
    {
        DataInputStream dis = new DataInputStream(is);

        m_version = Entry.Readnuint32(dis);
        m_name = trim(Entry.ReadOctetString(dis));
        m_value = trim(Entry.ReadOctetString(dis));
    }

    public String getName()
    {
        return m_name;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public String getValue()
    {
        return m_value;
    }

    public void setValue(String value)
    {
        m_value = value;
    }

    public byte[] toByteArray()
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try
        {
            DataOutputStream dos = new DataOutputStream(bos);
            Entry.Writenuint32(dos, m_version);
            Entry.WriteOctetString(dos, m_name + '\0');
            Entry.WriteOctetString(dos, m_value + '\0');
        }
        catch (IOException e)
        {
            // a byte array stream does not fail
        }
        return bos.toByteArray();
    }

    /** The text without its ending null. */
    private static String trim(String s)
    {
        return s.endsWith("\0") ? s.substring(0, s.length() - 1) : s;
    }
}

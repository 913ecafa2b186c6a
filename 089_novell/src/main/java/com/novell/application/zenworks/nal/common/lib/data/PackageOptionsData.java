package com.novell.application.zenworks.nal.common.lib.data;

import com.novell.application.zenworks.services.cmf.Entry;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The install options of an MSI application object (attribute zenappPackageOptions): the user
 * interface level of the install and its install flags, each a 4-byte word.
 */
public class PackageOptionsData
{
    public int m_uiLevel;
    public int m_installFlags;

    public PackageOptionsData()
    {
    }

    public PackageOptionsData(InputStream is) throws IOException
    {
        DataInputStream dis = new DataInputStream(is);

        m_uiLevel = Entry.Readnuint32(dis);
        m_installFlags = Entry.Readnuint32(dis);
    }

    public byte[] toByteArray()
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try
        {
            DataOutputStream dos = new DataOutputStream(bos);
            Entry.Writenuint32(dos, m_uiLevel);
            Entry.Writenuint32(dos, m_installFlags);
        }
        catch (IOException e)
        {
            // a byte array stream does not fail
        }
        return bos.toByteArray();
    }
}

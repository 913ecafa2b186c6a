package com.novell.application.zenworks.nal.common.lib.data;

import com.novell.application.zenworks.services.cmf.Entry;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One source of an MSI application object's package (attributes zenappPackagePaths,
 * zenappFaultTolPaths, zenappLoadBalPaths): the version of the record and its precedence in the
 * list, 4-byte words, then the path with its 4-byte length.
 */
public class PackagePathData
{
    public static final int CURR_VERSION = 1;

    public int m_version = CURR_VERSION;
    public int m_precedence;
    public String m_path = "";

    public PackagePathData()
    {
    }

    public PackagePathData(int version, int precedence, String path)
    {
        m_version = version;
        m_precedence = precedence;
        m_path = path;
    }

    public PackagePathData(InputStream is) throws IOException
    {
        DataInputStream dis = new DataInputStream(is);

        m_version = Entry.Readnuint32(dis);
        m_precedence = Entry.Readnuint32(dis);
        m_path = Entry.ReadOctetString(dis);
    }

    public byte[] toByteArray()
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try
        {
            DataOutputStream dos = new DataOutputStream(bos);
            Entry.Writenuint32(dos, m_version);
            Entry.Writenuint32(dos, m_precedence);
            Entry.WriteOctetString(dos, m_path);
        }
        catch (IOException e)
        {
            // a byte array stream does not fail
        }
        return bos.toByteArray();
    }
}

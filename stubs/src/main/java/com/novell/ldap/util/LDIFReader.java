/*
 * Stand-in for the LDAP SDK's LDIF reader (com.novell.ldap.util.LDIFReader): reads an LDIF file
 * with com.unboundid.ldif.LDIFReader and hands out each record as a request; a content record
 * (an entry without changetype) becomes an add.
 */
package com.novell.ldap.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import com.novell.ldap.LDAPMessage;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldif.LDIFAddChangeRecord;
import com.unboundid.ldif.LDIFChangeRecord;
import com.unboundid.ldif.LDIFException;
import com.unboundid.ldif.LDIFRecord;

public class LDIFReader
{
    private final com.unboundid.ldif.LDIFReader reader;
    private String version = "1";
    private boolean request;

    public LDIFReader(InputStream in) throws IOException
    {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; )
            all.write(buf, 0, n);
        byte[] data = all.toByteArray();
        BufferedReader lines = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(data), "UTF-8"));
        boolean first = true;
        for (String line; (line = lines.readLine()) != null; )
        {
            String low = line.toLowerCase();
            if (first && low.startsWith("version:"))
                version = line.substring(8).trim();
            if (low.startsWith("changetype:"))
                request = true;
            if (line.length() > 0 && !line.startsWith("#"))
                first = false;
        }
        reader = new com.unboundid.ldif.LDIFReader(new ByteArrayInputStream(data));
    }

    public String getVersion()
    {
        return version;
    }

    /** True when the file holds change records, false when it holds entries only. */
    public boolean isRequest()
    {
        return request;
    }

    /** The next record as a request, or null at the end of the file. */
    public LDAPMessage readMessage() throws IOException
    {
        LDIFRecord record;
        try
        {
            record = reader.readLDIFRecord();
        }
        catch (LDIFException e)
        {
            throw new IOException(e.getMessage(), e);
        }
        if (record == null)
            return null;
        if (record instanceof Entry)
            return new LDAPMessage(new LDIFAddChangeRecord((Entry)record));
        return new LDAPMessage((LDIFChangeRecord)record);
    }
}

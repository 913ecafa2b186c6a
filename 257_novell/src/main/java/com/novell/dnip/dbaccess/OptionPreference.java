/*
 * Base class for preferences stored as bytes that begin with two big-endian ints, the type and the
 * data length, followed by a part each subclass reads and writes. initialize(byte[]) keeps the
 * bytes, parses the header and passes the stream on to extractPrefSpecificInfo. initialize(int,
 * int) sets the header and clears the bytes, so getByteArray rebuilds them by writing the header
 * and calling getPrefSpecificByteArray. The built array is cached until initialize runs again.
 */
package com.novell.dnip.dbaccess;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class OptionPreference
{
    // Preference Types
    public static final int DHCP_OPTION_TYPE  = 1;
    public static final int AUDIT_TRAIL_TYPE  = 2;
    public static final int SNMP_TYPE         = 3;

    /**
     * Cached encoding; null means getByteArray must rebuild it.
     */
    protected byte[]  prefByteArray;
    protected int     prefType;
    protected int     prefDataLen;

    /**
     * Decodes the preference from its byte representation
     * @param newByteArray
     */
    protected void initialize(byte [] newByteArray)
    {
        this.prefByteArray = newByteArray;
        // Reset first so a header that fails to read leaves zeros rather than old values.
        prefType = 0;
        prefDataLen = 0;

        ByteArrayInputStream bais = null;
        DataInputStream dais = null;

        bais = new ByteArrayInputStream(prefByteArray);
        dais = new DataInputStream(bais);

        try 
        {
            prefType = dais.readInt();
            prefDataLen = dais.readInt();
            // The subclass reads from the stream just past the 8-byte header.
            extractPrefSpecificInfo(dais);
        }
        catch (IOException e)
        {
            // Nothing to do
        }
    }

    protected void initialize(int prefType, int prefDataLen) 
    {
        prefByteArray = null;
        this.prefType = prefType;
        this.prefDataLen = prefDataLen;     
    }

    public byte [] getByteArray()
    {
        if (prefByteArray == null)
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream daos = new DataOutputStream(baos);

            try
            {
                daos.writeInt(prefType);
                daos.writeInt(prefDataLen);
                // prefDataLen is written as stored, not computed from what the subclass writes.
                getPrefSpecificByteArray(daos);
            }
            catch (IOException e)
            {
                // Nothing to do
            }
            prefByteArray = baos.toByteArray();
        }
        return prefByteArray;
    }

    public abstract String toString();

    public int getPrefType()
    {
        return prefType;
    }

    public int getPrefDataLength()
    {
        return prefDataLen;
    }

    protected abstract void getPrefSpecificByteArray(DataOutputStream daos) throws IOException;
    protected abstract void extractPrefSpecificInfo(DataInputStream dais) throws IOException;

}

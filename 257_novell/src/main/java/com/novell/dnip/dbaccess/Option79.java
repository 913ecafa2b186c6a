/*
 * Holds a scope option either as raw bytes or as a scope string with a two-byte character code.
 * Bytes are decoded lazily by init the first time toString, a getter or the setter runs; init
 * reads the code and treats the remaining bytes as the scope. initialize(String) marks the object
 * decoded so init never runs. getByteArray re-encodes the code and scope when no bytes are cached.
 */
package com.novell.dnip.dbaccess;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Option79 implements DataObject
{

    /**
     * Character code used when none has been decoded.
     */
    public static int US_ASCII = 3;

    //-- Class Data --//
    private byte     data[];
    private String   scope;
    private int      charCode;

    /**
     * false means data has not been decoded yet.
     */
    private boolean  initDone;

    //-- ctors --//
    public Option79() 
    {    
        initialize();
    }

    public Option79(byte [] dataArray) 
    {
        initialize(dataArray);
    }

    public Option79(String scopeString) 
    {
        initialize(scopeString);
    }

   
    /** @see com.novell.dnip.dbaccess.DataObject#initialize(byte[]) */
    public void initialize(byte[] dhcpData)
    {
        initialize();
        data = dhcpData;
    }

    /** @see com.novell.dnip.dbaccess.DataObject#initialize() */
    public void initialize()
    {
        data     = null;
        scope    = null;
        charCode = US_ASCII;
        initDone = false;
    }

    /** @see com.novell.dnip.dbaccess.DataObject#initialize(java.lang.String) */
    public void initialize(String scopeString)
    {
        data     = null;
        charCode = US_ASCII;
        // Marked as decoded because there are no bytes to parse.
        initDone = true;
        scope    = scopeString;
    }

    /**
     * Initialize with available data
     */
    private void init()
    {
        initDone = true;

        if (data == null) 
        {
            return;
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dais = new DataInputStream(bais);

        try
        {
            charCode = dais.readUnsignedShort();
            // The scope is everything after the two-byte code; 7 bytes, for example, give a 5-byte
            // scope. With fewer than two bytes, readUnsignedShort throws EOFException, which is
            // caught, and scope stays null.
            byte sBytes[] = new byte[data.length - 2];
            dais.read(sBytes);
            // Uses the platform default charset; charCode is not applied.
            scope = new String(sBytes);
        } catch (IOException e) {
            // Nothing to do...
        }
    }

    public String toString()
    {
        if (initDone == false)
        {
            init();
        }
        return scope;
    }

    public byte[] getByteArray()
    {
        if (data == null)
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream daos = new DataOutputStream(baos);
            try
            {
                daos.writeShort(charCode);
                // A null scope encodes as just the two code bytes.
                if (scope != null)
                {
                    daos.write(scope.getBytes());
                }
            }
            catch (IOException e) {
                // Nothing to do...
            }
            data = baos.toByteArray();
        }
        return data;
    }

    public String getServiceScopeString()
    {
        if (initDone == false)
        {
            init();
        } 
        return scope;
    }

    public void setServiceScopeString(String serviceScopeString)
    {
        if (initDone == false)
        {
            init();
        }
        // Decoded first, so the character code read from the data is kept; clearing data makes
        // getByteArray encode the new scope.
        scope = serviceScopeString;
        data  = null;
    }
}

/*
 * Records a server up-procedure of type 1030 as one 32-bit value, with SERVER_RESET,
 * SERVER_RESTART and SERVER_DOWN as its named choices. Write sizes the entry as the header plus 4
 * and puts the value after the header; Read takes back only that value.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class UpProcedureEntry extends Entry
{
    public int value = 0;
	
    public static final int SERVER_RESET = 0x0001;
    public static final int SERVER_RESTART = 0x0002;
    public static final int SERVER_DOWN = 0x0003;
    
    public UpProcedureEntry() 
    {
        m_iType = 1030;
        m_iSubType = 0;
        m_iSize = 0;
    }
    
    public UpProcedureEntry(Entry toCopy) throws IOException 
    {
        super(toCopy);
        if (toCopy.m_iType != 1030)
            throw new IOException("INVALID CMF TYPE");
    }
    
    public String toString() 
    {
        // Appends the value and a trailing semicolon; for example, value 2 adds ";2;" after the
        // base text.
        return new String(super.toString() + ";" + value + ";");
    }
    
    public void Write(DataOutputStream output) throws IOException 
    {
        // Header size + the single value field
        m_iSize = CalcHeaderSize() + 4;
                  
        super.Write(output);
        
        Writenuint32(output, value);
       
    }
    
    public void Read(DataInputStream input) throws IOException 
    {
        value = Readnuint32(input);
    }
}

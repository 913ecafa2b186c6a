/*
 * Carries one SET parameter of type 1003: its name, category, value type, flag, current value,
 * limits, when it takes effect, and three "set from" fields. commandType decides how the value is
 * stored. For SUBTYPE_SET_STRING it travels as a string in commandValueString; for any other type
 * it travels as a 64-bit number in commandValueInt. Write and Read both branch on commandType at
 * the same point in the field order, so any layout change has to be made in both.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SetCommandsEntry extends Entry
{
    /**
     * The strings default to empty, so Write works on a fresh instance.
     */
    public String commandName = "";
    public String commandValueString = "";
    public int    commandCategory = 0;
    public int    commandType = 0;
    public int    commandFlag = 0;
    public long   commandValueInt = 0;
    public String commandCategoryName = "";
    public String commandDescription = "";
    public long   commandLowerLimit = 0;
    public long   commandUpperLimit = 0;
    public int    commandTakesEffect = 0;
    public int    commandSetFromConsole = 0;
    public int    commandSetFromAutoexec = 0;
    public int    commandSetFromStartup = 0; 
	
    /**
     * These are the value kinds compared with commandType; only SUBTYPE_SET_STRING changes the
     * layout that is written.
     */
    public static final int   SUBTYPE_SET_NUMBER     = 0x0000;
    public static final int   SUBTYPE_SET_BOOLEAN    = 0x0001;
    public static final int   SUBTYPE_SET_TICK       = 0x0002;
    public static final int   SUBTYPE_SET_BLOCKSHIFT = 0x0003;
    public static final int   SUBTYPE_SET_TIMEOFFSET = 0x0004;
    public static final int   SUBTYPE_SET_STRING     = 0x0005;
    public static final int   SUBTYPE_SET_TRIGGER    = 0x0006;
    
    public SetCommandsEntry() 
    {
        m_iType = 1003;
        m_iSubType = 0;
        m_iSize = 0;
    }
    
    /**
     * The body fields keep their defaults until Read runs.
     */
    public SetCommandsEntry(Entry toCopy) throws IOException 
    {
        super(toCopy);
        if (toCopy.m_iType != 1003)
            throw new IOException("INVALID CMF TYPE");
    }
    
    public String toString() 
    {
        // Starts with the base class text and appends every field, separated by semicolons. Both
        // value forms appear here, though only one of them is written.
        return new String(super.toString() + ";" + commandName + ";" +
                commandCategory + ";" +
                commandType + ";" +
                commandFlag + ";" +
                commandValueString + ";" +
                commandValueInt + ";" +
                commandCategoryName + ";" +
                commandDescription + ";" +
                commandLowerLimit + ";" +
                commandUpperLimit + ";" +
                commandTakesEffect + ";" +
                commandSetFromConsole + ";" +
                commandSetFromAutoexec + ";" +
                commandSetFromStartup);
                
    }
    
    public void Write(DataOutputStream output) throws IOException 
    {
        // Get the data that var length fields hold , and then calc the size of m_iSize
        byte[] bCommandName = commandName.getBytes();
        byte[] bCommandCategoryName = commandCategoryName.getBytes();
        byte[] bCommandDescription = commandDescription.getBytes();   
        // Stays null unless the value is a string, and it is used only on that branch.
        byte[] bCommandValueString = null;
        int    commandValueSize = 0;
        
        // A string value costs 4 plus its bytes; any other type takes a fixed 8 bytes for the
        // 64-bit number.
        if (commandType == SUBTYPE_SET_STRING)
        {
            bCommandValueString = commandValueString.getBytes();
            commandValueSize = 4 + bCommandValueString.length;
        }
        else
        {
            commandValueSize = 8;
        }
        
        // Header size + Size of fields
        m_iSize = CalcHeaderSize() + 
                  (4 + bCommandName.length + 
                  4 +
                  4 + 
                  4 + 
                  commandValueSize + 
                  4 + bCommandCategoryName.length + 
                  4 + bCommandDescription.length +
                  8 +
                  8 +
                  4 + 
                  4 + 
                  4 + 
                  4);
                  
        super.Write(output);
        
        WriteOctetString(output,bCommandName);
        
        Writenuint32(output, commandCategory);
        
        Writenuint32(output, commandType);
        
        Writenuint32(output, commandFlag);
        
        // This must test commandType exactly as Read does, or the reader would expect the wrong
        // value form.
        if (commandType == SUBTYPE_SET_STRING)
            WriteOctetString(output,bCommandValueString);
        else
            Writenuint64(output, commandValueInt);
        
        WriteOctetString(output,bCommandCategoryName);
        
        WriteOctetString(output,bCommandDescription);
        
        Writenuint64(output, commandLowerLimit);
        
        Writenuint64(output, commandUpperLimit);
        
        Writenuint32(output, commandTakesEffect);
        
        Writenuint32(output, commandSetFromConsole);
        
        Writenuint32(output, commandSetFromAutoexec);
        
        Writenuint32(output, commandSetFromStartup);

    }
    
    public void Read(DataInputStream input) throws IOException 
    {
        commandName = ReadOctetString(input);
                
        commandCategory = Readnuint32(input);
        
        commandType = Readnuint32(input);
        
        commandFlag = Readnuint32(input);
        
        // Prints the value type to standard output on every read.
        System.out.println("read commandType = " + commandType);
        
        // commandType has already been read by this point, so the value form is known before its
        // bytes are consumed.
        if (commandType == SUBTYPE_SET_STRING)
            commandValueString = ReadOctetString(input);
        else
            commandValueInt = Readnuint64(input);
    
        commandCategoryName = ReadOctetString(input);
        
        commandDescription = ReadOctetString(input);
        
        commandLowerLimit = Readnuint64(input);
    
        commandUpperLimit = Readnuint64(input);
        
        commandTakesEffect = Readnuint32(input);
        
        commandSetFromConsole = Readnuint32(input);
        
        commandSetFromAutoexec = Readnuint32(input);
        
        commandSetFromStartup = Readnuint32(input);
    }
}

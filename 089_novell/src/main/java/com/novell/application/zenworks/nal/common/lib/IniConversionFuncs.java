package com.novell.application.zenworks.nal.common.lib;

import com.novell.application.zenworks.nal.common.lib.aot.Entry;
import com.novell.application.zenworks.nal.common.lib.aot.IdentEntry;
import com.novell.application.zenworks.nal.common.lib.aot.NewSectionEntry;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Converts an INI file into the entries of an application object's INI settings: a section entry
 * for each [section] and a value entry for each identifier=value line under it, all of the file
 * named by the file's name. An implementation reports progress through callbackFunc.
 */
public abstract class IniConversionFuncs
{
    public abstract int callbackFunc(Object extra, String buf, int size);

    /**
     * @return a stream of the entries, starting with the stream stamp
     */
    public DataInputStream readIniFile(Object extra, String iniFilePath) throws IOException
    {
        File iniFile = new File(iniFilePath);
        byte[] file = iniFile.getName().getBytes();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        Entry.StampStream(out);

        BufferedReader in = new BufferedReader(new FileReader(iniFile));
        try
        {
            byte[] section = null;
            for (String line = in.readLine(); line != null; line = in.readLine())
            {
                line = line.trim();
                if (line.startsWith("[") && line.endsWith("]"))
                {
                    section = line.substring(1, line.length() - 1).trim().getBytes();
                    new NewSectionEntry(1, 0, file, section).Write(out);
                    callbackFunc(extra, line, (int) iniFile.length());
                }
                else if (section != null && line.indexOf('=') > 0 && !line.startsWith(";"))
                {
                    int eq = line.indexOf('=');
                    String identifier = line.substring(0, eq).trim();
                    new IdentEntry(1, 0, file, section, identifier.getBytes(), line.substring(eq + 1).trim().getBytes()).Write(out);
                    callbackFunc(extra, identifier, (int) iniFile.length());
                }
            }
        }
        finally
        {
            in.close();
        }
        return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }
}

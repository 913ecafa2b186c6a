/*
 * Registry root that starts with a Users and a Computers subkey in both constructors, created
 * before any stream is read, and serialises the whole tree through the inherited key read and
 * write methods using the platform's default character set.
 */
package com.novell.admin.snapins.WmPolicies;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class AdmRegistryHive extends AdmRegistryKey
{
    public String USER    = "Users";
    public String MACHINE = "Computers";
    
    public AdmRegistryHive()
    {
        createSubkey(USER);
        createSubkey(MACHINE);
    }
    
    public AdmRegistryHive(InputStream in) throws IOException
    {
        createSubkey(USER);
        createSubkey(MACHINE);
        read(in);
    }
    
    protected AdmRegistryKey getUser()
    {
        return this.getSubkey(USER);
    }
    
    protected AdmRegistryKey getMachine()
    {
        return this.getSubkey(MACHINE);
    }
    
    /**
     * The flush is needed because the buffered writer is not closed, which leaves the stream open
     * for the caller.
     */
    public void write(OutputStream out) throws IOException
    {
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out));
        
        super.write(writer);
        writer.flush();
    }
    
    public void read(InputStream in) throws IOException
    {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        
        super.read(reader);
    }
}

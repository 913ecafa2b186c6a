package com.novell.application.zenworks.ted.agents;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds patch settings parsed from the distribution configuration; fields keep their defaults when
 * no patch entry is found.
 */
public class TEDAgentDistributionConfig {

    public String revision = null;
    public boolean patching = false;  // patching is off by default
    public boolean binary = false; // binary patch is off by default
    
    /**
     * This method parses the configuration data collected from the Distribution 
     * configuration in the Console.
     * @param vector - array of the distribution configuration parameters, each
     * 	a UTF string of ';'-separated fields
     * @return true if a patch configuration entry was found and parsed
     */
    public boolean setConfig(Vector vector)
    {
        boolean patched = false;
        if (vector!=null)  
        {
            for (int i=0; i<vector.size(); i++)
            {
                String str = null;
               
                try 
                {
                    // Each element must be a byte[] written in DataOutput UTF form. e.g. "0;5;1;1"
                    // gives revision "5" with patching on and binary on.
                    byte[] ba = (byte[])vector.elementAt(i);
                    InputStream bas = new ByteArrayInputStream(ba);
                    DataInputStream ds = new DataInputStream(bas);
                    str = ds.readUTF();
                    
                    StringTokenizer st = new StringTokenizer(str,";");
                    // A string with too few fields throws NoSuchElementException, which this
                    // method does not catch.
                    String id = (String)st.nextElement();
                    
                    // patch control entry
                    if (id.equals("0"))
                    {
                        revision = (String)st.nextElement(); 

                        // Get the patch settings
                        String patchOperation = (String)st.nextElement();
                        // Any value other than "1" turns patching off.
                        if (patchOperation.equals("1"))
                            patching = true;
                        else
                            patching = false;
                        
                        // get the patch type
                        if (st.hasMoreElements())
                        {    
                            String patchType = (String)st.nextElement();
                            if (patchType.equals("1"))
                                binary = true;
                            else
                                binary = false;
                         }
                        
                        
                        bas.close();
                        ds.close();
                        patched = true;  // all went well
                        // Only the first entry with id "0" is used; any later entries are ignored.
                        break;
                    }
                    
                }
                catch (IOException e)
                {
      				// An unreadable entry is skipped, and the loop goes on to the next one.
      				e.printStackTrace();
                }
            }
        }
        return patched;
    }
    
}

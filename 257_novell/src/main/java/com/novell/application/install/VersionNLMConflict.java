/*
 * Decides whether a module file being copied would replace a version at the destination that is
 * the same or newer. The constructor flags the file as a module when its name ends in one of five
 * extensions, in upper or lower case. versionCompare reads a version triple from each location's
 * copy of the file, formats each as text such as 4.05b for getSrcVersion and getDestVersion, and
 * compares them field by field. Reading a version scans the first 255 bytes for a module signature
 * and a version marker, then decodes three numbers from the bytes after the marker.
 */
package com.novell.application.install;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class VersionNLMConflict
{
    /**
     * Shared by every instance as scratch space for the header read; its 256 bytes hold the 255
     * that are read.
     */
    private static byte[] buffer = new byte[256];
    String[] names = { "NLM", "NAM", "HAM", "CDM", "LAN" };
    String[] names1 = { "nlm", "nam", "ham", "cdm", "lan" }; 
    FileLocation src;
    FileLocation dest;
    String file;
    boolean isNLM = false;

    public VersionNLMConflict(FileLocation sourceLocation,FileLocation destLocation ,String fileName )
    {
        file = fileName;
        src = sourceLocation;
        dest = destLocation;
        // Only the end of the name is checked, so "X.NLM" and "x.nlm" match but mixed case such as
        // "x.Nlm" does not.
        for(int i=0;i<names.length;i++)
        {
            if(file.endsWith(names[i]))
            {
                isNLM = true;
                break;
            }         
        }
        if(!isNLM)
        {
           for(int i=0;i<names1.length;i++)
           {
             if(file.endsWith(names1[i]))
             {
                 isNLM = true;
                 break;
             }
           }
                     
        }

    }

    public boolean isItANLM()
    {
        return isNLM;
    }

    public boolean versionCompare()
    {
         int destcycleindex = 0;
         destver = getDestinationFileVersion(dest);
         
         if(null != destver)
         {
             if(destver[2] > 0)
             {
                 // Cycle 1 maps to 'a', 2 to 'b' and so on; cycle 0 adds no letter.
                 destcycleindex = (int)destver[2]-1;
             }
             destinationNLM = Long.toString(destver[0]);
             destinationNLM += ".";
             // Minor versions below 10 get a leading zero, so {4, 5, 2} formats as "4.05b" and {5,
             // 12, 0} as "5.12".
             if(destver[1] < 10)
             {
               destinationNLM += "0";
               destinationNLM += Long.toString(destver[1]);
             }
             else
             {
               destinationNLM += Long.toString(destver[1]);  
             }
             if(destver[2] > 0)
             {
               destinationNLM += cycles[destcycleindex]; 
             }
             
            System.out.println("The version of the destination file is " + destinationNLM );
         }
        
         int srccycleindex = 0;
         // The same reader serves the source; despite its name it works on any location passed in.
         srcver = getDestinationFileVersion(src);
         if(null != srcver)
         {              
          if(srcver[2] > 0)
          {
              srccycleindex = (int) srcver[2] -1;
          }
          srcNLM = Long.toString(srcver[0]);
          srcNLM += ".";
          if(srcver[1] < 10)
          {
            srcNLM += "0";
            srcNLM += Long.toString(srcver[1]);
          }
          else
          {
            srcNLM += Long.toString(srcver[1]);
          }
          if(srcver[2] > 0)
          {
            srcNLM += cycles[srccycleindex];   
          }
          
          System.out.println("The version of the src file is " + srcNLM);
         }
         
         // Returns true when the destination is newer or equal, decided by major, then minor, then
         // cycle. Dest 4.05b against src 4.05a gives true, and 4.05 against 4.10 gives false. If
         // either version could not be read, the result is false.
         if((null != destver) && (null != srcver))
         {
           if(destver[0] > srcver[0])
           {
              return true;              
           }
           else if((destver[0] == srcver[0]) && destver[1] > srcver[1])
           {
              return true;               
           }
           else if((destver[0] == srcver[0]) && (destver[1] == srcver[1]) && destver[2]>srcver[2])
           {
              return true;               
           }
           else if((destver[0] == srcver[0]) && (destver[1] == srcver[1]) && (destver[2] == srcver[2]))
           {
              return true;               
           }
           else
           {
              return false;               
           }
          
         }
         else 
         {
              return false;       
         }

    }
    String srcmajorver;
    String srcminorver;
    String srccycle;
    String destmajorver;
    String destminorver;
    String destcycle;
    private char cycles[] = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i',
            'j',
            'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x',
            'y', 'z' };

    private String destinationNLM;
    private String srcNLM;
    
    
    public String getSrcVersion()
    {
        return srcNLM;        
    }

    public String getDestVersion()
    {
        return destinationNLM;        
    }

    private long[] destver;
    private long[] srcver;
    /**
     * Returns {major, minor, cycle}, or null when the header lacks the signature text or the
     * version marker, the first read hits end of stream, or an exception occurs while a stream is
     * open.
     */
    private long[] getDestinationFileVersion(FileLocation destfl)
    {
        InputStream is = null;
        int i = 0;
        int index = 0;
        
     
        long[] destver = new long[3];
        
        
        try {            
             {
                  is = destfl.getInputStream(file);                 
                  if (is != null)
                  {
                    DataInputStream dis = new DataInputStream(is);                            

                    if (dis != null)
                    {      
                          // Marks the start so the stream can be rewound after scanning; the
                          // 255-byte limit matches the read below.
                          if(dis.markSupported())                            
                             dis.mark(255);
                          if((i = dis.read(buffer,0,255)) != -1)
                          {
                            String temp = new String(buffer,0,i);
                            if(temp.indexOf("NetWare Loadable Module") != -1)
                            {
                               if((index = temp.indexOf("VeRsIoN#")) != -1)
                               {
                                 // Moves past the 8-character marker so reading starts at the
                                 // version bytes.
                                 index = index + 8;                                 
                                 if(dis.markSupported())
                                 {
                                   dis.reset();
                                   dis.skipBytes(index);
                                 }
                                 else
                                 {
                                   // Without mark support the file is reopened, and the bytes up
                                   // to the version are read into the buffer and discarded.
                                   is.close();
                                   is = null;
                                   is = destfl.getInputStream(file);
                                   dis = new DataInputStream(is);
                                   if(dis.read(buffer,0,index) == -1)                                   
                                        return null;
                                 }                                   
                                 getVersion(dis,destver);                            
                               }
                               else
                               {
                                  destver = null;
                               }
                            }
                            else
                            {
                               destver = null;
                            }
                          }
                          else
                          {
                            destver = null;
                          }                         
                    }
                 } 
  
            }
      }
      catch (Exception ex)
      {
         if (is != null)
         {
            try { is.close(); } catch(IOException ex1){}
            is = null;
            return null;
         }
      }

     // The stream is closed on every path that did not throw, and close errors are ignored.
     try
     {
         if (is != null)
            is.close();
         is = null;             
     }
     catch(IOException ex)
     {
     }
     return destver;
    }

    /**
     * Reads three groups of four bytes and stores in each slot the bitwise OR of that group's
     * bytes. An exception stops the reading and leaves the later slots as they were.
     */
    private void getVersion(DataInputStream dis,long destver[])
    {
       try{                                   
                byte b1 = (byte)dis.readByte();
                int h1 = b1;
                h1 |= dis.readByte();
                b1 = (byte)dis.readByte();
                h1 |= b1;
                h1 |= dis.readByte();                           
                destver[0] = h1;                       
                b1 = (byte)dis.readByte();
                h1 = b1;
                h1 |= dis.readByte();
                b1 = (byte)dis.readByte();
                h1 |= b1;
                h1 |= dis.readByte();            
                destver[1] = h1;
                b1 = (byte)dis.readByte();
                h1 = b1;
                h1 |= dis.readByte();
                b1 = (byte)dis.readByte();
                h1 |= b1;
                h1 |= dis.readByte();            
                destver[2] = h1;
       } 
        catch (Exception ex)
        {
        }      
    }  
           
}

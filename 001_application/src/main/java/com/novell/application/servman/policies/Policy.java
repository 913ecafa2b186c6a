/*
 * Base of the policy types: it keeps the policy's PolicyInfo and the number of entries that follow
 * the leading count entry in the policy's serialized form. read() finds the file named by the
 * info's userInfo, opens the policy's data stream by DN and hands it to read(DataInputStream).
 * Subclasses override that method and call this version first, so the count is read before their
 * own entries. write mirrors this with the count entry first and subclass entries after, so both
 * sides must handle the same entries. The little-endian helpers are for subclasses that read or
 * write raw 32-bit fields.
 */
package com.novell.application.servman.policies;

import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.GenericIntEntry;
import com.novell.application.zenworks.services.dsobject.policies.NDSPolicy;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

public abstract class Policy implements PolicyInterface {
   
   //****************************************************************************
   // Public Abstract Methods
   //****************************************************************************

   public abstract String[] getPolicyClasses();

   public abstract void readPolicy( NDSPolicy policy ) throws PolicyIOException;

   //****************************************************************************
   // Data Members
   //****************************************************************************

   protected PolicyInfo m_info;

   /**
    * The number of entries after the count entry; read sets it from the stream, and subclasses set
    * it when they build their entries or before they write.
    */
   int m_numEntries;

   //****************************************************************************
   // Constructors
   //****************************************************************************

   public Policy()
   {
	   m_numEntries = 0;
   }
   
   public Policy( PolicyInfo info )
   {
	   m_info = info;
	   m_numEntries = 0;
   }

   //****************************************************************************
   // Public Methods
   //****************************************************************************

   public PolicyInfo getInfo()
   {
	   return(m_info);
   }

   public void setPolicyInformation( PolicyInfo info )
   {
	   m_info = info;
   }

   public String getDN()
   {
	   // m_info is null after the no-argument constructor, so these getters need
	   // setPolicyInformation or the PolicyInfo constructor first.
	   return(m_info.policyDN);
   }

   public String getTreeName()
   {
	   return(m_info.treeName);
   }

   public String getClassName()
   {
	   return(m_info.policyClass);
   }

   public void read() throws PolicyIOException
   {
	   // userInfo holds the path of the policy file; SearchPolicy.getAllPolicies fills it with the
	   // file's absolute path.
	   File f = new File(m_info.userInfo);

	   if (f.exists())
	   {
		   try
		   {
			   PolicyFile pf = new PolicyFile(f, true);

			   try
			   {
				   read(pf.getPolicyDataInputStream(m_info.policyDN));
			   }
			   finally
			   {
				   // Closed in finally so the file is released even when parsing the stream fails.
				   pf.close();
			   }
		   }
		   catch (Exception e)
		   {
			   // Every failure, including a PolicyIOException from the stream read, is rethrown as
			   // a new PolicyIOException that keeps only the message.
			   throw new PolicyIOException(e.getMessage());
		   }
	   }
	   else
	   {
		   throw new PolicyIOException("Policy file missing: " + m_info.userInfo);
	   }
   }
   
   public void read( DataInputStream in ) throws PolicyIOException
   {
      Entry entry = new Entry();

      try
      {
         entry.ReadHeader(in);

         // The first entry must be the count entry of type 1010; any other type fails the whole
         // read.
         if (entry.m_iType == 1010)
         {
            // read global information
            GenericIntEntry numEntries = new GenericIntEntry(entry);
            numEntries.Read(in, false);

            // Subclass read methods use this value to decide how many entries, if any, follow.
            m_numEntries = numEntries.value;
         }
         else
         {
            throw new IOException("Error reading the server downing policy");
         }
      }
      catch (IOException eIO)
      {
         throw new PolicyIOException(eIO.getMessage());
      }
   }

   public void write( DataOutputStream out ) throws PolicyIOException
   {
      GenericIntEntry numEntries = new GenericIntEntry();
      // Subclasses set m_numEntries before calling this, so the count matches the entries they
      // write right after it.
      numEntries.value = m_numEntries;

      try
      {
         numEntries.Write(out);
      }
      catch (IOException eIO)
      {
         throw new PolicyIOException(eIO.getMessage());
      }
   }
   
   // Reads a little-endian 32-bit value.
   protected int Readnuint32( DataInputStream in ) throws IOException
   {
         byte[] b = new byte[4];
         b[0] = b[1] = b[2] = b[3] = (byte)0;

         // readFully throws EOFException when fewer than four bytes remain.
         in.readFully(b);

         // Byte 0 is the least significant, so bytes 01 02 03 04 give 0x04030201; the & 0xff keeps
         // a negative byte such as (byte)0xFF from sign-extending over the higher bits.
         int data    = 0;
         data |= ((b[3] & 0xff) << 24);
         data |= ((b[2] & 0xff) << 16);
         data |= ((b[1] & 0xff) << 8);
         data |= (b[0] & 0xff);
         return(data);
   }

   // Writes a little-endian 32-bit value.
   protected void Writenuint32( DataOutputStream out, int iData ) throws IOException
   {
      byte[] b = new byte[4];
         
      // Each cast keeps the low byte before the value shifts down eight bits, so 0x04030201 is
      // written as 01 02 03 04, the reverse of DataOutputStream.writeInt.
      b[0] = (byte)iData;
      iData = iData >>> 8;

      b[1] = (byte)iData;
      iData = iData >>> 8;

      b[2] = (byte)iData;
      iData = iData >>> 8;

      b[3] = (byte)iData;

      out.write(b, 0, 4);
   }

}

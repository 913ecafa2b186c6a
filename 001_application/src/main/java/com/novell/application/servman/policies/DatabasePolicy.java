/*
 * Holds the list of database server addresses for the zenlocDatabaseLocationPolicy class as one
 * string-array entry. readPolicy fills it from the directory and setHosts from a caller; write and
 * read then carry it through a policy stream after the base class's entry count. The count is 1
 * once addresses are set and 0 otherwise, so read knows whether an address entry follows.
 */
package com.novell.application.servman.policies;

import com.novell.application.zenworks.services.cmf.BaseStrEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.StringArrayEntry;
import com.novell.application.zenworks.services.dsobject.policies.NDSPolicy;
import com.novell.application.zenworks.services.ndsutils.DBConfig;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;

public class DatabasePolicy extends Policy
{

   //****************************************************************************
   // Data Members
   //****************************************************************************

   private StringArrayEntry   m_host;
   BaseStrEntry m_driver;

   //****************************************************************************
   // Public Methods
   //****************************************************************************

   public DatabasePolicy()
   {
   }

   public DatabasePolicy( PolicyInfo info )
   {
      super(info);
   }

   public String[] getPolicyClasses()
   {
      String[] classes = new String[1];

      classes[0] = "zenlocDatabaseLocationPolicy";
      return(classes);
   }
   
   public void readPolicy( NDSPolicy policy ) throws PolicyIOException
   {
      // The count is cleared first and set to 1 only after the addresses are built, so a failed
      // directory read leaves the count at 0.
      m_numEntries = 0;

      try
      {
         DBConfig config = com.novell.application.zenworks.services.dsobject.policies.DatabasePolicy.readEntirePolicy(policy);

         // The array is sized from the collection and filled in its iteration order, so two
         // configured addresses give a two-element array.
         String[] ipAddresses = new String[config.m_IPAddresses.size()];
         int i = 0;

         Iterator ipAddressIt = config.m_IPAddresses.iterator();
         while( ipAddressIt.hasNext() )
         {
            ipAddresses[i++] = (String)ipAddressIt.next();
         }
         m_host = new StringArrayEntry(ipAddresses);
         // Read looks for subtype 202, together with type 1100, when it loads this entry back from
         // a stream.
         m_host.m_iSubType = 202;

         m_numEntries = 1;
      }
      catch( Exception e )
      {
         // Any failure, including one from the directory read, is reported as a PolicyIOException
         // that carries only the exception's text.
         throw new PolicyIOException(e.toString());
      }
   }

   public void read( DataInputStream in ) throws PolicyIOException
   {
      super.read(in);

      try
      {
         // The base read has just set the count from the stream; with 0 no address entry was
         // written, so none is read.
         if (m_numEntries > 0)
         {
            Entry entry = new Entry();

            entry.ReadHeader(in);

            // A header of any other type or subtype is passed over, and m_host keeps whatever
            // value it had before.
            if (entry.m_iType == 1100 && entry.m_iSubType == 202)
            {
               m_host = new StringArrayEntry(entry);
               m_host.Read(in, false);
            }
         }
      }
      catch (IOException eIO)
      {
         throw new PolicyIOException(eIO.getMessage());
      }

   }

   public void write( DataOutputStream out ) throws PolicyIOException
   {
      super.write(out);

      try
      {
         // With no addresses set, only the base count entry is written.
         if (m_host != null)
            m_host.Write(out, false);

      }
      catch (IOException eIO)
      {
         throw new PolicyIOException(eIO.getMessage());
      }

   }

   /**
    * Sets the addresses of the database servers, as readPolicy reads them from the directory.
    */
   public void setHosts( String[] hosts )
   {
      m_host = new StringArrayEntry(hosts);
      m_host.m_iSubType = 202;
      // A count of 1 makes write's header tell read that an address entry follows.
      m_numEntries = 1;
   }

   public String[] getServerIPAddresses()
   {
      // Returns null, not an empty array, until readPolicy, read or setHosts has supplied the
      // addresses.
      if (m_host != null)
         return(m_host.getStrings());
      else
         return(null);
   }

}

/*
 * Holds the ten parts of a zenzfsServerDowningPolicy: seven byte-string parts and three string
 * lists. readPolicy fills all ten from directory attributes and tags each with a subtype. write
 * emits the count 10 and then the ten entries, and read routes each entry back to its field by
 * type and subtype. The getters hand out the loaded data as new byte streams or string arrays, or
 * null for a part that was never loaded.
 */
package com.novell.application.servman.policies;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.zenworks.services.cmf.BaseStrEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.StringArrayEntry;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.application.zenworks.services.dsobject.policies.NDSPolicy;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class ServerDowningPolicy extends Policy {

   //****************************************************************************
   // Data Members
   //****************************************************************************

   BaseStrEntry m_procedure;
   /**
    * With m_procedure, the fields down to m_processes are byte-string parts tagged with subtypes
    * 101 to 107 in declaration order and read back under entry type 7.
    */
   BaseStrEntry m_conditions;
   BaseStrEntry m_broadcastMessage;
   BaseStrEntry m_targetedMessage;
   BaseStrEntry m_logging;
   BaseStrEntry m_alertInfo;
   BaseStrEntry m_processes;
   /**
    * The three string lists are tagged with subtypes 200, 201 and 202 and read back under entry
    * type 1100.
    */
   StringArrayEntry m_alertList;
   StringArrayEntry m_emailTargets;
   StringArrayEntry m_conditionalConnections;

   //****************************************************************************
   // Public Methods
   //****************************************************************************

   public ServerDowningPolicy()
   {
   }
   
   public ServerDowningPolicy( PolicyInfo info )
   {
      super(info);
   }

   public String[] getPolicyClasses()
   {
      String[] classes = new String[1];

      classes[0] = "zenzfsServerDowningPolicy";
      return(classes);
   }

   /**
    * Each byte attribute is wrapped as it is; the entry count is not set here, because write sets
    * it just before writing.
    */
   public void readPolicy( NDSPolicy policy ) throws PolicyIOException
   {
      // procedure
      m_procedure = new BaseStrEntry(((DSObject)policy).getByteArrayStreamAttribute("zenzfsProcedure"));
      // Read's switch uses this subtype to route the entry back into m_procedure; the next six
      // parts use 102 to 107 in the same way.
      m_procedure.m_iSubType = 101;

      // conditions
      m_conditions = new BaseStrEntry(((DSObject)policy).getByteArrayStreamAttribute("zenzfsConditions"));
      m_conditions.m_iSubType = 102;

      // broadcast message
      m_broadcastMessage = new BaseStrEntry(((DSObject)policy).getByteArrayStreamAttribute("zenzfsBroadcastMessage"));
      m_broadcastMessage.m_iSubType = 103;

      // targeted message
      m_targetedMessage = new BaseStrEntry(((DSObject)policy).getByteArrayStreamAttribute("zenzfsTargetedMessage"));
      m_targetedMessage.m_iSubType = 104;

      // logging
      m_logging = new BaseStrEntry(((DSObject)policy).getByteArrayStreamAttribute("zenzfsLogging"));
      m_logging.m_iSubType = 105;

      // alert information
      m_alertInfo = new BaseStrEntry(((DSObject)policy).getByteArrayStreamAttribute("zenzfsAlertInformation"));
      m_alertInfo.m_iSubType = 106;

      // processes
      m_processes = new BaseStrEntry(((DSObject)policy).getByteArrayStreamAttribute("zenzfsProcesses"));
      m_processes.m_iSubType = 107;

      // alert list: entries on the policy's own volume keep their path,
      // others are replaced by the first network address of their volume object
      PathFacade[] facades = ((DSObject)policy).getPathAttributes("zenzfsAlertList");

	  Vector localAlertList = new Vector();
      for (int i = 0; i < facades.length; i++)
      {
         String vol = facades[i].getVolume();

         if (vol.equalsIgnoreCase(((DSObject)policy).getDN()))
            localAlertList.addElement(facades[i].getPath());
         else
         {
            try
            {
               // The volume name is resolved as an object under the policy's root, and its Network
               // Address attribute is read as address strings.
               String[] addresses = new DSObject(((DSObject)policy).getRoot().getObjectEntry(), vol).getIPAddressStrings("Network Address");
               // Only the first address is kept; a volume with no address, or one whose lookup
               // throws SPIException, is left out, so the list can be shorter than facades.
               if (addresses != null && addresses.length > 0)
                  localAlertList.addElement(addresses[0]);
               
            }
            catch (SPIException eSPI)
            {
               // The failure is logged, and the loop goes on with the next alert-list entry.
               Console.OutputStackTrace(eSPI, 6);
            }
         }
      }

      String[] as = new String[localAlertList.size()];
      localAlertList.copyInto(as);
      m_alertList = new StringArrayEntry(as);
      m_alertList.m_iSubType = 200;

      // email targets
      Vector v = ((DSObject)policy).getResolvedEmailTargets();
      as = new String[v.size()];
      // The resolved targets are copied into a string array in the Vector's order.
      v.copyInto(as);

      m_emailTargets = new StringArrayEntry(as);
      m_emailTargets.m_iSubType = 201;

      // conditional connections
      m_conditionalConnections = new StringArrayEntry(((DSObject)policy).getStringAttributes("zenzfsConditionalConnectionList"));
      // Read matches this list by subtype 202 under type 1100.
      m_conditionalConnections.m_iSubType = 202;

   }

   public void read( DataInputStream in ) throws PolicyIOException
   {
      super.read(in);

      Entry entry = new Entry();

      try
      {
         // Loops once for each counted entry; a field whose entry is absent keeps its previous
         // value, which may be null.
         for (int i = 0; i < m_numEntries; i++)
         {
            entry.ReadHeader(in);

            // Type 7 entries are byte strings read with the flag true and type 1100 entries are
            // string arrays read with false, the same flags write uses for each part.
            if (entry.m_iType == 7)
            {
               switch (entry.m_iSubType)
               {
                  case 101:
                     m_procedure = new BaseStrEntry(entry);
                     m_procedure.Read(in, true);
                     break;

                  case 102:
                     m_conditions = new BaseStrEntry(entry);
                     m_conditions.Read(in, true);
                     break;

                  case 103:
                     m_broadcastMessage = new BaseStrEntry(entry);
                     m_broadcastMessage.Read(in, true);
                     break;

                  case 104:
                     m_targetedMessage = new BaseStrEntry(entry);
                     m_targetedMessage.Read(in, true);
                     break;

                  case 105:
                     m_logging = new BaseStrEntry(entry);
                     m_logging.Read(in, true);
                     break;

                  case 106:
                     m_alertInfo = new BaseStrEntry(entry);
                     m_alertInfo.Read(in, true);
                     break;

                  case 107:
                     m_processes = new BaseStrEntry(entry);
                     m_processes.Read(in, true);
                     break;
               }
            }
            else if (entry.m_iType == 1100)
            {
               switch (entry.m_iSubType)
               {
                  case 200:
                     m_alertList = new StringArrayEntry(entry);
                     m_alertList.Read(in, false);
                     break;

                  case 201:
                     m_emailTargets = new StringArrayEntry(entry);
                     m_emailTargets.Read(in, false);
                     break;

                  case 202:
                     m_conditionalConnections = new StringArrayEntry(entry);
                     m_conditionalConnections.Read(in, false);
                     break;
               }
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
      // Fixed at 10 because all ten parts follow; every field must be non-null, as after
      // readPolicy or a read of a full stream, or the Write calls throw NullPointerException.
      m_numEntries = 10;
      super.write(out);

      try
      {
         // Read routes entries by subtype, so their order here is free, but the count written
         // above must equal the number of entries written.
         m_procedure.Write(out, true);
         m_conditions.Write(out, true);
         m_broadcastMessage.Write(out, true);
         m_targetedMessage.Write(out, true);
         m_logging.Write(out, true);
         m_alertInfo.Write(out, true);
         m_processes.Write(out, true);
         m_alertList.Write(out, false);
         m_emailTargets.Write(out, false);
         m_conditionalConnections.Write(out, false);
      }
      catch (IOException eIO)
      {
         throw new PolicyIOException(eIO.getMessage());
      }
   }

   public InputStream getProcedure()
   {
      // Each call wraps the stored bytes in a new stream, so each caller reads from the start.
      if (m_procedure != null)
         return(new ByteArrayInputStream(m_procedure.getBytes()));
      else
         return(null);
   }

   public InputStream getConditions()
   {
      if (m_conditions != null)
         return(new ByteArrayInputStream(m_conditions.getBytes()));
      else
         return(null);
   }

   public InputStream getBroadcastMessage()
   {
      if (m_broadcastMessage != null)
         return(new ByteArrayInputStream(m_broadcastMessage.getBytes()));
      else
         return(null);
   }

   public InputStream getTargetedMessage()
   {
      // Unlike the other getters, this one also returns null for an empty targeted message, so
      // callers treat an empty message like a missing one.
      if (m_targetedMessage != null && m_targetedMessage.getBytes().length > 0)
         return(new ByteArrayInputStream(m_targetedMessage.getBytes()));
      else
         return(null);
   }

   public InputStream getLogging()
   {
      if (m_logging != null)
         return(new ByteArrayInputStream(m_logging.getBytes()));
      else
         return(null);
   }

   public InputStream getAlertInformation()
   {
      if (m_alertInfo != null)
         return(new ByteArrayInputStream(m_alertInfo.getBytes()));
      else
         return(null);
   }

   public InputStream getProcesses()
   {
      if (m_processes != null)
         return(new ByteArrayInputStream(m_processes.getBytes()));
      else
         return(null);
   }

   public String[] getAlertList()
   {
      // The string-list getters return null, not an empty array, when the part was never loaded.
      if (m_alertList != null)
         return(m_alertList.getStrings());
      else
         return(null);
   }

   public String[] getEmailTargets()
   {
      if (m_emailTargets != null)
         return(m_emailTargets.getStrings());
      else
         return(null);
   }

   public String[] getConditionalConnections()
   {
      if (m_conditionalConnections != null)
         return(m_conditionalConnections.getStrings());
      else
         return(null);
   }
}

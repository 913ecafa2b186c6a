/*
 * Describes one disk requirement record of subtype 3: a location code, a constraint code, a
 * numeric value and a volume name. Read fills them from a stream after the parent's read, and
 * Write sends them back in the same order after the common header. isValid adds field rules on top
 * of the parent's check. The constructors default to a system-volume location with constraint 8
 * and value 0.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class DiskRequirementEntry extends RequirementEntry {

   /**
    * Holds one of the three location codes declared below; VOLUME is the only one for which
    * isValid demands a non-empty m_Volume.
    */
   public int m_Location;
   public int m_Constraint;
   public int m_Value;
   public String m_Volume;

   public static final int DOS_PARTITION = 1;
   public static final int SYS_VOLUME = 2;
   public static final int VOLUME = 3;

   public void toPrintStream(PrintStream ps) {
     super.toPrintStream(ps);
     ps.println("Constraint = " + m_Constraint);
     ps.println("Value = " + m_Value);
   }

   public void Read(DataInputStream dis) throws IOException {
      super.Read(dis);
      m_Location = Readnuint32(dis);
      m_Constraint = Readnuint32(dis);
      m_Value = Readnuint32(dis);
      m_Volume = ReadOctetString(dis);
   }


   public void Write(DataOutputStream dos) throws IOException {
      byte []volume;
      volume = m_Volume.getBytes();
      // The volume is encoded with the platform charset, so its byte length can differ from its
      // character count; volume "VOL1" gives 4+4+4+4+4, the header plus 20.
      m_iSize = CalcHeaderSize() + 4 + 4 + 4 + 4 + volume.length;
      super.Write(dos);
      Writenuint32(dos,m_Location);
      Writenuint32(dos,m_Constraint);
      Writenuint32(dos,m_Value);
      WriteOctetString(dos, volume);
   }

   public boolean isValid(){
     //If volume type then must specify volume
     if (m_Location == DiskRequirementEntry.VOLUME 
         && m_Volume.equals("")) return false;
     // minimum value depends on the constraint code
     switch (m_Constraint) {
       // Constraints 4, 7 and 9 need at least 1, constraint 6 at least 2, and 8 at least 0; for
       // example constraint 6 with value 1 fails, and other codes accept any value.
       case 4:
       case 7:
       case 9:
         if (m_Value < 1) return false;
         break;
       case 6:  {
         if (m_Value < 2) return false;
       }
       break;
      case 8:
        if (m_Value < 0) return false;
        break;
     }
     //true by default
     return super.isValid();
   }

   public DiskRequirementEntry(Entry entry) throws IOException {
     super(entry);
     if (entry.m_iSubType != 3)
       throw new IOException("INVALID CMF TYPE");
   }

   public DiskRequirementEntry() {
     this("",SYS_VOLUME,"",8,0);
   }

   public DiskRequirementEntry(String Label) {
    this(Label,SYS_VOLUME,"",8,0);
   }

   public DiskRequirementEntry(String Label, int Location, String Volume,
                               int Constraint, int Value) {
     super(3, Label);
     m_Location = Location;
     m_Volume = Volume;
     m_Constraint = Constraint;
     // Negative values are clamped, so -5 is stored as 0.
     m_Value = Math.max(0,Value);
   }
}

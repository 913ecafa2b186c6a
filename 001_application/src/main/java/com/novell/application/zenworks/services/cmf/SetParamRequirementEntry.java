/*
 * Extends a requirement of subtype SUBTYPE_SETPARAM with a nested SetCommandsEntry, whose name
 * becomes the display name. Reading takes the display name first, then a complete nested entry
 * with its own header. Writing emits the requirement part first, then the nested entry's own
 * header and body.
 */
package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class SetParamRequirementEntry extends RequirementEntry {
   public SetCommandsEntry m_SetCommand;

   public SetParamRequirementEntry() {
      this(new SetCommandsEntry());
   }

   /**
    * m_SetCommand stays null until Read builds it.
    */
   public SetParamRequirementEntry(Entry toCopy) throws IOException {
     super(toCopy);
     if (toCopy.m_iSubType != SUBTYPE_SETPARAM) {
        throw new IOException("INVALID CMF TYPE");
     }
   }

   public SetParamRequirementEntry(SetCommandsEntry SetCommand) {
      super(RequirementEntry.SUBTYPE_SETPARAM, SetCommand.commandName);
      m_SetCommand = SetCommand;
   }

   @Override
   public void toPrintStream(PrintStream output_stream) {
      super.toPrintStream(output_stream);
      m_SetCommand.toPrintStream(output_stream);
   }

   @Override
   public void Read(DataInputStream input) throws IOException {
      super.Read(input);
      // A plain Entry reads the nested header first. The SetCommandsEntry copy constructor then
      // requires type 1003 before the nested body is read.
      Entry temp = new Entry();
      temp.Read(input);
      if (temp.m_iSubType == 1003)
         throw new IOException("Error reading SetParamRequirementEntry:SetCommandsEntry");
      else
         m_SetCommand = new SetCommandsEntry(temp);
      m_SetCommand.Read(input);
   }

   @Override
   public void Write(DataOutputStream output) throws IOException {
      // This is sorta hoaky.  Call super method to get sizes set up correctly
      m_iSize = 0;
      super.Write(output);
      // The nested entry computes and writes its own size and header, so it is not counted in this
      // entry's m_iSize.
      m_SetCommand.Write(output);
   }

   /* returns true if this is a valid cmf entry */
   @Override
   public boolean isValid() {
      return super.isValid();
   }

};

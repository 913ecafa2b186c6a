/*
 * Supplies the title and help page for a schedule page whose behavior is inherited from
 * SchedulePage; the title comes from the extractScheduleKey resource in TEDBrowserResources.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

public class ExtractSchedulePage extends SchedulePage
{
   private TaskContext context;

   public ExtractSchedulePage( TaskContext context )
   {
      this.context = context;
   }

   public String getName( TaskContext context )
   {
      return eMFrameUtils.getLocalizedString( "TEDBrowserResources", 
                                              "TED.STR.extractScheduleKey", 
                                              context );
   }

   public java.lang.String getHelpFilename()
   {
      return "zfs/Edit_Sub_Schedule.htm";
   }
}

/*
 * Filter panel whose help page is always the new-vs-existing choice page, whatever help name the
 * caller passes to the constructor.
 */
package com.novell.application.install.ndsnt;

import com.novell.application.install.Filter;
import com.novell.application.install.FilterUI;

public class CustomFilterGUI extends FilterUI
{
   public CustomFilterGUI(Filter filter, String tabName, String help, String name)
   {
      super(filter, tabName, help, name);
      
      // Always use the new-vs-existing help page.
      setHelpFile("newVsExistChoice.html");
      System.out.println("Set help with: newVsExistChoice.html");
   }
}

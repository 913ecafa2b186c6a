/*
 * Registers this filter's one settings panel with the panel manager: the panel is built on the
 * first call and reused, flag 2 or 1 is cleared when the filter is not shown in the custom or main
 * view, and silent mode adds nothing.
 */
package com.novell.application.install.ndsnt;

import com.novell.application.install.Filter;
import com.novell.application.install.PanelManager;
import com.novell.application.install.util.ToolKit;

public class CustomFilter extends Filter
{
   // For serialization
   static final long serialVersionUID = -5400543516450797825L;


   //----------------------------------------------------------------------- 
   // Private member variables.               
   //-----------------------------------------------------------------------
   private transient CustomFilterGUI filterUI = null;



   /**
    * "Register" the panels that this filter wants to utilize.
    */
   public void registerPanels(PanelManager panelManager, int order, String addType)
   {
      if (filterUI == null)
      {
         // The panel name is built from the order, so order 3 gives "filter3".
         filterUI = new CustomFilterGUI(this, getTabName(), 
                                   "newVsExistChoice.html", "filter" + order);
      }
      
      if (!displayInCustom())
         filterUI.unSetDisplayFlags(2);
      
      if (!displayInMain())
         filterUI.unSetDisplayFlags(1);
      
      if (!(new ToolKit()).getSilentMode())
         panelManager.addPanel(addType, filterUI);
   }
}

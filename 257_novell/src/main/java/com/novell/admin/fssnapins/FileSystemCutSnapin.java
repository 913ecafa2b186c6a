package com.novell.admin.fssnapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.jfssnapins.Engine;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.fs.FSRights;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;

import java.awt.event.KeyEvent;

public final class FileSystemCutSnapin extends FileSystemBaseSnapin 
{
  protected void Init()
  {
		super.menuName = FileSystem.getString("KEY_FS_CUT_SNAPIN_MENU_NAME");
		super.toolTip = FileSystem.getString("KEY_FS_CUT_SNAPIN_TOOLTIP");
		// A fixed string rather than a resource key, placing the item under the Edit menu.
		super.menuLocation = "Edit";
    super.snapinName = FileSystem.getString("KEY_FS_CUT_SNAPIN_NAME");
    super.snapinDescription =FileSystem.getString("KEY_FS_CUT_SNAPIN_DESC");
    super.processGif = "cut.gif";

  }

  static public void process(Shell shellObj)
  {
  		Engine.cut(shellObj);
  }//END OF process() CUT

  public void execute()
  {
    process( shell );		
  } // end of execute()
  
  /** cutting requires delete and read rights **/
   protected boolean hasRights(ObjectEntry daemon )
   {
      FSNamespace ns = (FSNamespace)daemon.getObjectType().getNamespace();
      FSRights rightsObj;
      try
	  	{
			rightsObj = (FSRights)ns.getObjectEffectiveRights(daemon);
			// A failure to read effective rights disables the action rather than propagating.
			if((rightsObj.hasDeleteRights()) && (rightsObj.hasReadRights()))
	  	  	{
	  	  		return true;
	  	  	}
	  	  else
	  	  {
	  	  	return false;
	  	  }
	  	}//end of "try"
	  catch (SPIException spie)
	  {
			return false;
	  } //end of catch    
	  } // end of hasRights( ObjectEntry ent )

	// Ctrl+X triggers the cut
	public void keyPressed(KeyEvent e)
	{
		// The key is matched by its display text, and Ctrl must be held.
		if((KeyEvent.getKeyText(e.getKeyCode()).equals("X")) && (e.isControlDown()))
		{
			execute();
    		e.consume(); // to prohibit the invocation of the same action twice
		}
	}
	
	
} // end of class FileSystemCutSnapin

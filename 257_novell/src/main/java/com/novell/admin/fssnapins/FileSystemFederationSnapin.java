/*
 * Maps an NDS object entry to a file-system object entry. A non-Volume entry is mapped under its
 * own name. A Volume is mapped under "server/resource", built from its Host Server and Host
 * Resource Name attributes. The last input/result pair is kept in static fields shared by every
 * instance, so repeating the same entry skips the lookups. initSnapin must run first because the
 * stored shell supplies the file-system namespace.
 */
package com.novell.admin.fssnapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MapObjectEntrySnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;

/**
* Map the NDS tree Node to a FileSystem TreeNode
* @see com.novell.application.console.snapin.InitSnapinInfo
* @see com.novell.application.console.snapin.MapObjectEntrySnapin
*/

public class FileSystemFederationSnapin implements MapObjectEntrySnapin
{
  private Shell shell;
  /**
   * Last input entry, compared by reference in mapObjectEntry.
   */
  private static ObjectEntry cachedparentOE = null; 
  private static ObjectEntry cachedfileSystemOE = null;

  public String getSnapinName()
  {
  		return FileSystem.getString("KEY_FEDERATION_SNAPIN_NAME");
  }
  public String getSnapinDescription()
  {
  		return FileSystem.getString("KEY_FEDERATION_SNAPIN_DESCRIPTION");
  }
  public boolean initSnapin(InitSnapinInfo prompt)
  {
    shell = prompt.getShell();
    return true;
  }
  public void shutdownSnapin()
  {
  }
  public ObjectEntry mapObjectEntry(ObjectEntry oe)
  {
      FSNamespace fsn = null;
      NDSNamespace ndsn = null;
      ObjectEntry feder = null;
      ObjectAttribute[] attrs;
      String temp = null;
      String vName = null;
      String hsName = null;
      String hrName = null;
      int index;
      
      temp = oe.getObjectType().getName();
      try
      {
      	// Only the identical ObjectEntry instance hits the cache. An equal but distinct entry is
      	// mapped again.
      	if(oe == cachedparentOE) 
      	{
          	return cachedfileSystemOE;
      	}
  		fsn = (FSNamespace)shell.getNamespaceSnapin(FSNamespace.name);
        // Requires the input entry to belong to the NDS namespace, or the cast throws.
        ndsn = (NDSNamespace)oe.getObjectType().getNamespace();
        
        if(!temp.equals("Volume"))
        { 
        	vName = oe.getName();
        }
        else
        {
            attrs = ndsn.getAttributes(oe, new String[] { "Host Server" });

            ValueComponent vc = (ValueComponent)attrs[0].getValueComponents().nextElement();
            hsName = ((StringValue)vc).getValue();
            // Keeps the part before the first dot, so "FS1.Org" becomes "FS1". A name without a
            // dot is kept whole.
            index = hsName.indexOf('.');
            if(index != -1)
            {
              	hsName = hsName.substring(0,index);
            }
            attrs = ndsn.getAttributes(oe, new String[] { "Host Resource Name" });
            // A missing attribute and an empty value both fall back to "SYS".
            if(attrs[0] == null)
            	hrName =  "SYS";
            else
            {
            	vc = (ValueComponent)attrs[0].getValueComponents().nextElement();
            	hrName = ((StringValue)vc).getValue();
            }	
            if(hrName.equals(""))
            {
            	hrName = "SYS";
            }
            // For example, server "FS1" with resource "DATA" gives "FS1/DATA".
            vName = hsName + "/" + hrName;

        }
        feder = fsn.createObjectEntry( oe, vName );
       } catch (SPIException ex) {
         // Both error paths return null before the cache is touched, so failures are never cached.
         new NSPIExceptionMsgBox(shell, ex).setVisible(true);
         return null;
      } catch (NamespaceException ex) {
         ex.printStackTrace();
         return null;
      }
      // Replaces the previous cached pair with this successful mapping.
      cachedparentOE = oe;
      cachedfileSystemOE = feder;
      return feder;
    }
    
  

}

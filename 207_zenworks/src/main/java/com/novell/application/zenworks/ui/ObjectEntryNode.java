/*
 * Wraps a directory ObjectEntry in a list node so NList widgets can show it and give it back
 * through getObjectEntry.
 */
package com.novell.application.zenworks.ui;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NListNode;

import javax.swing.ImageIcon;

public final class ObjectEntryNode extends NListNode
{
	private ObjectEntry oe;
	
	public ObjectEntryNode(String text, ImageIcon icon, ObjectEntry oe)
	{
		super( text, icon );
		this.oe=oe;
	}

   public ObjectEntryNode( ObjectEntry oe )
   {
      this.oe = oe;
      // The cast assumes the entry's namespace is an NDSNamespace, and the icon file name is the
      // object type name plus .gif.
      setText( ((NDSNamespace)oe.getObjectType().getNamespace()).getUnrootedName(oe) );
      setIcon( uicommon.getImageIcon(oe.getObjectType().getName() + ".gif") );
   }
   
	public ObjectEntry getObjectEntry()
	{
		return oe;
	}
}

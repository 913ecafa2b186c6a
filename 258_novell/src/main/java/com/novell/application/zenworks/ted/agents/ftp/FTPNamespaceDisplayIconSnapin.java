/*
 * Supplies console display icons for FTP namespace entries by mapping an object type name to an
 * image file loaded through uicommon.getImageIcon. The entry-based overload looks up the entry's
 * type name and delegates to the string overload, and initSnapin keeps the shell it is given.
 */
package com.novell.application.zenworks.ted.agents.ftp;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.DisplayIconSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;

import java.util.Hashtable;

import javax.swing.Icon;

public class FTPNamespaceDisplayIconSnapin implements DisplayIconSnapin
{	
    private Shell shell;
    private Hashtable imageCache = new Hashtable(10);

    static final CommDummyImageObserver io = new CommDummyImageObserver();
	
	/**
	 * Only in_objType selects the icon and in_className is ignored; any type other than the three
	 * named ones, such as a plain file, falls back to File.gif.
	 */
	public Icon getDisplayIcon( String in_className, String in_objType )
	{
	    String name;
	    if (in_objType.equals("FTPRoot")){
	        name = "NCP Server.gif";
	    } else if (in_objType.equals("FTPDirectory")){
	        name = "folder.gif";
	    } else if (in_objType.equals("FTPSymbolicLinkFile")){
	        name = "SymbolicLink.gif";
	    } else {
	        name = "File.gif";
	    }
        return uicommon.getImageIcon( name );
	}
	
	public Icon getDisplayIcon( ObjectEntry in_entry )
	{
		// Passing null as the class name is harmless because the string overload never reads it.
		return getDisplayIcon( null, in_entry.getObjectType().getName() );
	}
	
	public boolean doesIconChangePerEntry( ObjectType type )
	{
		// Reports true for every type, since the icon is chosen from each entry's own object type
		// name.
		return true;
	}
	
	public String getSnapinName()
	{
		return( "Display Icon" );
	}
	
	public String getSnapinDescription()
	{
		return( "Display Icon" );
	}
	
	public boolean initSnapin( InitSnapinInfo in_info )
	{
		// We need the shell
		this.shell = in_info.getShell();
		// Initialization always reports success.
		return true;
	}

	
	public void shutdownSnapin()
	{
		return;
	}
	
}

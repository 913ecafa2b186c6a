/*
 * Adds one item to the shell's File menu and keeps it enabled only while the shell has a current
 * selection. initSnapin must run before getMenuItems, because getMenuItems uses the shell and
 * context stored there. The selection listener is registered in initSnapin and removed in
 * shutdownSnapin.
 */
package com.novell.admin.ndssnapins.rights;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.context.MenuSnapinContext;

import javax.swing.JMenuItem;

//=======================================================================
public class TrusteesMenuSnapin implements MenuSnapin, ShellSelectionListener
{
	// ----------------------------------------------------------
	//					Globals
	// ----------------------------------------------------------	
	Shell					shell;
	/**
	 * Resolved once, when the class loads, from the resource strings.
	 */
	private final static String 		snapin_name 		= new String( rights.getString("trusteesMenuSanpinNameKey"));
	private final static String 		snapin_description	= new String( rights.getString("trusteesMenuSnapinDescKey"));
	private final static String 		menuLocation		= "File";
	/**
	 * Only its first character is used, as the menu item's mnemonic.
	 */
	private final static String			mnemonic			= new String(rights.getString("trusteesMenuSnapinMnemonicKey"));
	private MenuSnapinContext			context;
	private JMenuItem					trusteeMenuItem;
	

	// ----------------------------------------------------------
	//					Public Methods
	// ----------------------------------------------------------
	public void setInstanceData ( Object instance )
	{
		// Instance data is not used.
	}

	/**
	 * Each call builds a new item and replaces trusteeMenuItem, so selectionChanged enables or
	 * disables only the most recently built item. The listener receives the context's object
	 * collection as returned at this call.
	 */
	public JMenuItem[] getMenuItems()
	{
		JMenuItem[] items = new JMenuItem[1];
		trusteeMenuItem = new JMenuItem(rights.getString("objectTrusteesItemKey"), mnemonic.charAt(0));
		trusteeMenuItem.addActionListener( new MenuActionListener(shell, context.getObjectCollection() ));
		items[0] = trusteeMenuItem;

		return items;
	}

	public String getMenuLocation()
	{
		return menuLocation;
	}

	public String getSnapinName() 
	{
		return snapin_name;
	}

	public String getSnapinDescription() 
	{
		return snapin_description;
	}
	
	
	public boolean initSnapin(InitSnapinInfo info) 
	{
		shell = info.getShell();
		shell.addShellSelectionListener( this );
		context = (MenuSnapinContext)info.getSnapinContext();
		return true;
	}

	public void shutdownSnapin() 
	{
		shell.removeShellSelectionListener( this );		
	}


	/**
	 * Disables the item when nothing is selected and enables it otherwise.
	 */
	public void selectionChanged( ShellSelectionEvent se)
	{
		// Selection events can arrive before getMenuItems has built the item.
		if(trusteeMenuItem != null)
		{
			trusteeMenuItem.setEnabled( !shell.getCurrentSelections().hasNoElements() );
		}
	}
	
}

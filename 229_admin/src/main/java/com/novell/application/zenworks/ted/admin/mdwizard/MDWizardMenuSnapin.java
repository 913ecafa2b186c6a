/*
 * Adds one console menu item that opens the MD wizard, either in the Tools menu or in a
 * right-click popup. initSnapin must run first: it stores the shell, takes the selected objects
 * from whichever kind of context the console passed, builds the item, and disables it when more
 * than one object is selected. Clicking the item runs actionPerformed, which opens a new wizard on
 * the stored shell, and shutdownSnapin detaches the listener again.
 */
package com.novell.application.zenworks.ted.admin.mdwizard;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.zenworks.ted.admin.ndssnapins.TEDSnapins;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;


public class MDWizardMenuSnapin implements MenuSnapin, PopupMenuSnapin, ActionListener {

	private Shell shell;
	private JMenuItem manualMI;
	private ObjectEntryCollection collection;
	private SnapinContext  context;

	public boolean initSnapin(InitSnapinInfo info) {
		shell = info.getShell();

		context = info.getSnapinContext();
		
	    // Any context that is not a popup context is cast to MenuSnapinContext, so any other
	    // context type would fail here with a ClassCastException.
	    if (context instanceof PopupMenuSnapinContext) {
		   collection =((PopupMenuSnapinContext)context).getObjectCollection();
		} else {
		   collection  = ((MenuSnapinContext)context).getObjectCollection();
		}
		
		manualMI = new JMenuItem();
		manualMI.addActionListener((ActionListener)this);
		Loc.setText(manualMI, TEDSnapins.getString("mdMenuItemKey"));
		
		// The wizard works on a single selected object only
		if(collection.hasMultipleElements())
			manualMI.setEnabled(false);
		else
			manualMI.setEnabled(true);
			
		return true;
	}

	public JMenuItem[] getMenuItems() {
		return new JMenuItem[] { manualMI };
	}

	public String getMenuLocation() {
	    
	    // This repeats the context test from initSnapin: the popup case gets an empty location,
	    // and the main menu case puts the item under Tools.
	    if (context instanceof PopupMenuSnapinContext) {
			return "";
		} else {
			return "Tools";
		}
				
	}

	public void shutdownSnapin() {
		manualMI.removeActionListener((ActionListener) this);
	}

	public String getSnapinName() {
		return TEDSnapins.getString("mdSnapinNameKey");
	}

	public String getSnapinDescription() {
		return TEDSnapins.getString("mdSnapinDesKey");
	}


	
	public void actionPerformed(ActionEvent e) 
	{	
		new MDWizard(shell).show();
	}
	
}

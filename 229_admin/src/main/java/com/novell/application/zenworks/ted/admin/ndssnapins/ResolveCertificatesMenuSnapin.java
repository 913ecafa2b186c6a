/*
 * Serves both the File menu and the right-click popup with one item that opens a
 * certificate-resolution dialog for the whole selection. initSnapin checks which kind of context
 * the console gave, takes the selected objects from it, and for a multiple selection enables the
 * item only when every object is one of three TED node classes and all share one class. A single
 * selection leaves the item in Swing's default enabled state. getMenuLocation reuses the stored
 * context to choose between the popup and "File". actionPerformed copies every selected object
 * into a Vector for ResolveCertificatesDlg, and shutdownSnapin detaches the listener.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.zenworks.ted.ui.ResolveCertificatesDlg;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JMenuItem;

public class ResolveCertificatesMenuSnapin 
	implements MenuSnapin, PopupMenuSnapin, ActionListener {

	private Shell shell;
	private JMenuItem resolveMI;
	private ObjectEntryCollection collection;
	private SnapinContext context;

	public boolean initSnapin(InitSnapinInfo info) 
	{
		String osName;

		osName	 = System.getProperty("os.name");
		if (osName.toLowerCase().startsWith("netware") == true)
			return false;

		shell = info.getShell();
		context = info.getSnapinContext();
		// Every context that is not a popup context is cast to MenuSnapinContext; any other kind
		// throws ClassCastException.
		if (context instanceof PopupMenuSnapinContext)
			collection = ((PopupMenuSnapinContext) context).getObjectCollection();
		else
			collection = ((MenuSnapinContext) context).getObjectCollection();

		resolveMI = new JMenuItem();
		Loc.setText(resolveMI, TEDSnapins.getString("resolveCertKey"));
		
		// With several selected objects, enable only if all are TED nodes of the same class
		if (collection.hasMultipleElements()) {
			boolean enabled = true;
			Enumeration enumObjects = collection.elements();
			// Stays null until the first accepted object, whose class name then becomes the one
			// the rest must match.
			String prevType = null;
			while (enumObjects.hasMoreElements()) {
				String name = ((ObjectEntry)enumObjects.nextElement()).getObjectType().getName();
				// Two zentedSubscriber2 objects keep the item enabled; zentedSubscriber2 with
				// zentedDistributor2 passes this test but fails the match below; any other class
				// disables it at once.
				if (!name.equals("zentedSubscriber2") && !name.equals("zentedExternalSubscriber2") && !name.equals("zentedDistributor2")) {
					enabled = false;
					break;
				}
				if (prevType == null) {
					prevType = name;
				}
				else if (!name.equals(prevType)) {
					enabled = false;
					break;
				}
			}
			resolveMI.setEnabled(enabled);
		}
		resolveMI.addActionListener(this);
		return true;
	}


	public JMenuItem[] getMenuItems() {
		JMenuItem menuList[] = new JMenuItem[1];
		menuList[0] = resolveMI;
		return menuList;
	}

	public String getMenuLocation() {
		// Uses the same context test as initSnapin, so popup use gets an empty location and menu
		// use gets "File".
		if (context instanceof PopupMenuSnapinContext)
			return "";
		return "File";
	}


	public void shutdownSnapin() {
		// After this, clicks on the item no longer reach this instance.
		resolveMI.removeActionListener(this);
		return;
	}


	public String getSnapinName() {
		return TEDSnapins.getString("resolveSnapinNameKey");
	}


	public String getSnapinDescription() {
		return TEDSnapins.getString("resolveSnapinDesKey");
	}

	public void actionPerformed(ActionEvent event) {
		
		if (event.getSource() == resolveMI) {
			Enumeration enumObjects = collection.elements();
			// Holds the ObjectEntry objects themselves, not name strings; 5 is only the initial
			// capacity and the Vector grows for larger selections.
			Vector names = new Vector(5);
			while (enumObjects.hasMoreElements()) {
				names.addElement(enumObjects.nextElement());
			}

			NDialog resolveDlg = new ResolveCertificatesDlg(shell, names);
			resolveDlg.show();
		}
	}
}
